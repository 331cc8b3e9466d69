/*
 * Holds one car's answer to one inspection item for one stage (type): a status code, an
 * observation, an optional image and a list of status ids naming the kinds of damage. Setting
 * STATUS_NO_DAMAGE wipes the status ids and the observation. fromJSON builds the item, registers
 * it with ModelPool.addOrReplace and then fills the status ids on the returned object.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;
import br.com.lanrivel.cegonheiro.network.WebServices;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarriageCarInspectionItem implements IModel {

	public static int STATUS_NO_INSPECTION = 1;
	public static int STATUS_NO_DAMAGE = 2;
	public static int STATUS_HAS_DAMAGE_OR_MISSING = 3;

	private int id;
	private int inspectionItemId;

	private int carriageCarId;
	private int status;
	private String observation;
	private int type;
	private File image;

	private List<Integer> statuses;

	/**
	 * Used when a car creates a blank item; in both constructors the status id list starts empty
	 * and is filled later.
	 */
	public CarriageCarInspectionItem(int id, int carriageCarId, int inspectionItemId, int status, String observation, int type) {
		this.id = id;
		this.carriageCarId = carriageCarId;
		this.inspectionItemId = inspectionItemId;
		this.status = status;
		this.observation = observation;
		this.type = type;

		statuses = new ArrayList<>();
	}
	
	/**
	 * Takes no car id, so carriageCarId stays at 0.
	 */
	public CarriageCarInspectionItem(int id, int inspectionItemId, int status, String observation, int type, File image) {
		this.id = id;
		this.inspectionItemId = inspectionItemId;
		this.status = status;
		this.observation = observation;
		this.type = type;
		this.image = image;

		statuses = new ArrayList<>();
	}

	@Override
	public Integer getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getInspectionItemId() {
		return inspectionItemId;
	}

	public void setInspectionItemId(int inspectionItemId) {
		this.inspectionItemId = inspectionItemId;
	}

	public int getCarriageCarId() {
		return carriageCarId;
	}

	public void setCarriageCarId(int carriageCarId) {
		this.carriageCarId = carriageCarId;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Marking an item as undamaged also drops its status ids and resets the observation to an
	 * empty string, so no stale damage details remain; other statuses leave both untouched.
	 */
	public void setStatus(int status) {
		this.status = status;
		if (status == STATUS_NO_DAMAGE) {
			setStatuses(new ArrayList<Integer>());
			setObservation("");
		}
	}

	public String getObservation() {
		return observation;
	}

	public void setObservation(String observation) {
		this.observation = observation;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public File getImage() {
		return image;
	}

	public void setImage(File image) {
		this.image = image;
	}

	public List<Integer> getStatuses() {
		return statuses;
	}

	public void setStatuses(List<Integer> statuses) {
		this.statuses = statuses;
	}

	public void clearStatuses() {
		statuses = new ArrayList<>();
	}
	
	// status id 5 marks the item as absent
	public boolean hasOnlyStatusAbsent() {
		return statuses.size() == 1 && statuses.get(0).intValue() == 5;
	}
	
	/**
	 * Joins the looked-up names, each followed by a semicolon: two ids give "nameA;nameB;", and an
	 * empty list gives an empty string.
	 */
	public String getStatusesText() {
		String text = "";
		
		for (Integer statusId : statuses) {
			text += WebServices.getInspectionItemStatusById(statusId).getName()+";";
		}
		
		return text;
	}

	public static CarriageCarInspectionItem fromJSON(JSONObject jsonObject) throws JSONException {
		ModelPool modelPool = ModelPool.getInstance();

		CarriageCarInspectionItem carriageCarInspectionItem = (CarriageCarInspectionItem) modelPool.addOrReplace(new CarriageCarInspectionItem(JSONHelper.getInt(jsonObject, "id"), JSONHelper
				.getInt(jsonObject, "evo_carriage_car_id"), JSONHelper.getInt(jsonObject, "evo_inspection_item_id"), JSONHelper.getInt(jsonObject, "status"), jsonObject
				.getString("observation"), JSONHelper.getInt(jsonObject, "type")));

		// Each entry is cast to Integer, so the JSON array must hold whole numbers. The list is
		// set after pooling, so the returned object carries it.
		JSONArray statusesJson = jsonObject.getJSONArray("statuses");
		List<Integer> statuses = new ArrayList<>();
		for (int j = 0; j < statusesJson.length(); j++) {
			statuses.add((Integer) statusesJson.get(j));
		}
		carriageCarInspectionItem.setStatuses(statuses);

		return carriageCarInspectionItem;
	}
	
	@Override
	public String toString() {
		return "ID: "+getId()+", InspectionItemId: "+getInspectionItemId()+", Statuses: "+getStatuses()+", Observation: "+getObservation();
	}

}
