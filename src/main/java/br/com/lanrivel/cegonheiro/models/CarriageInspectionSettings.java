/*
 * Holds a shipper's inspection rules as read from server JSON: the inspection type, the
 * supervisor-confirmation type and whether gathering and delivery require inspection.
 * requireInspection picks the stage flag with the same gathering-or-delivery rule used by the
 * other models.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CarriageInspectionSettings {
	
	protected boolean requireInspectionOnGathering;
	protected boolean requireInspectionOnDelivery;
	protected int shipperId;
	protected int inspectionType;
	protected int requireOppositeConfirmationOnInspection;

	public CarriageInspectionSettings(int shipperId, int inspectionType, int requireOppositeConfirmationOnInspection, boolean requireInspectionOnGathering, boolean requireInspectionOnDelivery) {
		this.shipperId = shipperId;
		this.inspectionType = inspectionType;
		this.requireOppositeConfirmationOnInspection = requireOppositeConfirmationOnInspection;
		this.requireInspectionOnGathering = requireInspectionOnGathering;
		this.requireInspectionOnDelivery = requireInspectionOnDelivery;
	}
	
	public int getShipperId() {
		return shipperId;
	}
	
	public int getInspectionType() {
		return inspectionType;
	}
	
	/**
	 * Any value other than CarriageActionSupervisorAuthentication.TYPE_NONE means confirmation is
	 * needed; getSupervisorAuthentication returns the raw value.
	 */
	public boolean requireSupervisorAuthentication() {
		return requireOppositeConfirmationOnInspection != CarriageActionSupervisorAuthentication.TYPE_NONE;
	}
	
	public int getSupervisorAuthentication() {
		return requireOppositeConfirmationOnInspection;
	}
	
	public boolean requireInspectionOnGathering() {
		return requireInspectionOnGathering;
	}
	
	public boolean requireInspectionOnDelivery() {
		return requireInspectionOnDelivery;
	}
	
	// action 1 is gathering, anything else is delivery
	public boolean requireInspection(int action) {
		return action == CarriageAction.TYPE_GATHERING ? requireInspectionOnGathering() : requireInspectionOnDelivery();
	}
	
	/**
	 * The two stage flags are integers in the JSON and become true only when they equal exactly 1,
	 * so 0 or 2 yields false.
	 */
	public static CarriageInspectionSettings fromJSON(JSONObject jsonObject) throws JSONException {
		ModelPool.getInstance();
		return new CarriageInspectionSettings(
				JSONHelper.getInt(jsonObject,"evo_shipper_id"), 
				JSONHelper.getInt(jsonObject,"inspection_type"),
				JSONHelper.getInt(jsonObject, "require_opposite_confirmation_on_inspection"), 
				JSONHelper.getInt(jsonObject, "require_inspection_on_gathering") == 1, 
				JSONHelper.getInt(jsonObject, "require_inspection_on_delivery") == 1
			);
	}

}
