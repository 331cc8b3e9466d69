/*
 * Holds the data gathered for one action on a carriage route: the route and action ids, inspection
 * items, inspection photos and supervisor authentications. Both constructors start the
 * authentication list empty, so adding and searching work at once, while inspections stay null
 * until set. hasCarriageActionSupervisorAuthenticationFor searches that list by shipper id.
 */
package br.com.lanrivel.cegonheiro.models;

import java.util.ArrayList;
import java.util.List;

public class CarriageRouteActionDTO {
    public static final int TYPE_GATHERING = 1;
    public static final int TYPE_DELIVERY = 2;

    private int carriageRouteId;
    private int carriageRouteActionId;

    /**
     * No constructor sets this, so getInspections returns null until setInspections is called.
     */
    private List<CarriageCarInspectionItem> inspections;
    private List<CarriageCarInspectionPhoto> inspectionsPhotos;
    private List<CarriageActionSupervisorAuthentication> authentications;

    public CarriageRouteActionDTO() {
        inspectionsPhotos = new ArrayList<>();
        authentications = new ArrayList<CarriageActionSupervisorAuthentication>();
    }

    /**
     * Keeps the given photo list itself rather than a copy; authentications still start empty.
     */
    public CarriageRouteActionDTO(List<CarriageCarInspectionPhoto> inspectionsPhotos) {
        this.inspectionsPhotos = inspectionsPhotos;
        authentications = new ArrayList<CarriageActionSupervisorAuthentication>();
    }

    public int getCarriageRouteId() {
        return carriageRouteId;
    }

    public void setCarriageRouteId(int carriageRouteId) {
        this.carriageRouteId = carriageRouteId;
    }

    public int getCarriageRouteActionId() {
        return carriageRouteActionId;
    }

    public void setCarriageRouteActionId(int carriageRouteActionId) {
        this.carriageRouteActionId = carriageRouteActionId;
    }

    public List<CarriageActionSupervisorAuthentication> getAuthentications() {
        return authentications;
    }

    public void setAuthentications(List<CarriageActionSupervisorAuthentication> authentications) {
        this.authentications = authentications;
    }

    /**
     * Appends without a duplicate check; relies on the list being non-null, which the constructors
     * ensure unless setAuthentications was given null.
     */
    public void addAuthentication(CarriageActionSupervisorAuthentication authentication) {
        this.authentications.add(authentication);
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, so a list obtained earlier from
     * getAuthentications keeps its entries.
     */
    public void clearAuthentications(){
        this.authentications = new ArrayList<>();
    }

    /**
     * Stops at the first authentication whose shipper id equals the given shipper's id, compared
     * with Integer.equals so two separate boxed ids of 200 still match; an empty list gives false.
     */
    public boolean hasCarriageActionSupervisorAuthenticationFor(Shipper shipper) {
        boolean returnValue = false;
        for (CarriageActionSupervisorAuthentication authentication : this.authentications) {
            if (authentication.getShipper().getId().equals(shipper.getId())) {
                returnValue = true;
                break;
            }
        }

        return returnValue;
    }

    public List<CarriageCarInspectionItem> getInspections() {
        return inspections;
    }

    public void setInspections(List<CarriageCarInspectionItem> inspections) {
        this.inspections = inspections;
    }

    public List<CarriageCarInspectionPhoto> getInspectionsPhotos() {
        return inspectionsPhotos;
    }

    public void setInspectionsPhotos(List<CarriageCarInspectionPhoto> inspectionsPhotos) {
        this.inspectionsPhotos = inspectionsPhotos;
    }

}
