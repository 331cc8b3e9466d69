/*
 * Collects an incident report on a route action: type and reason codes, affected vehicle ids, a
 * free-text observation and an optional photo file. The fields are boxed or reference types so a
 * value not yet chosen can stay null, and the no-argument constructor starts them all null for a
 * form filled in step by step through setters. toString gives a one-line summary of the entered
 * values.
 */
package br.com.lanrivel.cegonheiro.models;

import java.io.File;
import java.util.List;

public class IncidentForm {
    private Integer carriageRouteActionId;
    private Integer incidentType;
    private Integer incidentReason;
    private List<Integer> vehiclesIds;
    private String observation;
    private File photo;

    /**
     * Every field is set to null, the same value Java would assign by default.
     */
    public IncidentForm() {
        this.carriageRouteActionId = null;
        this.incidentType = null;
        this.incidentReason = null;
        this.vehiclesIds = null;
        this.observation = null;
        this.photo = null;
    }

    public IncidentForm(Integer carriageRouteActionId,
                        Integer incidentType,
                        Integer incidentReason,
                        List<Integer> vehiclesIds,
                        String observation,
                        File photo) {
        this.carriageRouteActionId = carriageRouteActionId;
        this.incidentType = incidentType;
        this.incidentReason = incidentReason;
        this.vehiclesIds = vehiclesIds;
        this.observation = observation;
        this.photo = photo;
    }

    public Integer getCarriageRouteActionId() {
        return carriageRouteActionId;
    }

    public void setCarriageRouteActionId(Integer carriageRouteActionId) {
        this.carriageRouteActionId = carriageRouteActionId;
    }

    public Integer getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(Integer incidentType) {
        this.incidentType = incidentType;
    }

    public Integer getIncidentReason() {
        return incidentReason;
    }

    public void setIncidentReason(Integer incidentReason) {
        this.incidentReason = incidentReason;
    }

    public List<Integer> getVehiclesIds() {
        return vehiclesIds;
    }

    public void setVehiclesIds(List<Integer> vehiclesIds) {
        this.vehiclesIds = vehiclesIds;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public File getPhoto() {
        return photo;
    }

    public void setPhoto(File photo) {
        this.photo = photo;
    }

    /**
     * Leaves out carriageRouteActionId; null fields print as "null" and the list prints in
     * List.toString form, e.g. "Incident Type: 3; Incident Reason: null; Vehicles IDs: [10, 12];
     * Observation: null; Photo: Não Anexada". The photo is reported only as present or absent.
     */
    @Override
    public String toString() {
        StringBuilder message = new StringBuilder();

        message.append("Incident Type: ").append(this.incidentType)
                .append("; Incident Reason: ").append(this.incidentReason)
                .append("; Vehicles IDs: ").append(this.vehiclesIds)
                .append("; Observation: ").append(this.observation)
                .append("; Photo: ").append(this.photo != null ? "Anexada" : "Não Anexada");

        return message.toString();
    }
}
