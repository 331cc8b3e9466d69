/*
 * Represents one stop on a carriage route: a park, a date, a gathering or delivery action, a
 * responsible contact and the cars handled there. Besides the route-level hasInspection flag, a
 * map keyed by car id records whether each car has an inspection at this stop. fromJSON parses the
 * contact, the park and every car, fills that map, and registers the result in ModelPool.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;
import br.com.lanrivel.cegonheiro.util.DateUtil;
import br.com.lanrivel.cegonheiro.util.Locale;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarriageRouteAction implements IModel {

	private int id;
	private Park park;
	private Date date;
	private int action;
	private Contact responsible;
	private boolean done;
	private boolean hasInspection;
	/**
	 * Keyed by CarriageCar id and filled in fromJSON with one entry per car.
	 */
	private Map<Integer, Boolean> hasInspectionMap;
	private List<CarriageCar> cars;

	public CarriageRouteAction(int id, Park park, Date date, int action, Contact responsible, boolean done, boolean hasInspection, List<CarriageCar> cars, Map<Integer, Boolean> hasInspectionMap) {
		this.id = id;
		this.park = park;
		this.date = date;
		this.action = action;
		this.responsible = responsible;
		this.done = done;
		this.hasInspection = hasInspection;
		this.cars = cars;
		this.hasInspectionMap = hasInspectionMap;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public Park getPark() {
		return park;
	}

	public Date getDate() {
		return date;
	}
	
	/**
	 * A null date gives an empty string instead of a formatted one.
	 */
	public String getDateFormatted(){
		if (date != null) {
			return Locale.getDateTimeFormatter().format(date);
		} else {
			return "";
		}
	}

	public int getAction() {
		return action;
	}

	// action 1 is gathering, anything else is delivery
	public String getActionLabel() {
		return action == CarriageAction.TYPE_GATHERING ? "Coleta" : "Entrega";
	}

	public void setPark(Park park) {
		this.park = park;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public List<CarriageCar> getCars() {
		return cars;
	}

	public void setCars(List<CarriageCar> cars) {
		this.cars = cars;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Contact getResponsible() {
		return responsible;
	}

	public void setResponsible(Contact responsible) {
		this.responsible = responsible;
	}

	public boolean hasInspection() {
		return hasInspection;
	}
	
	/**
	 * A car that is absent from the map counts as having no inspection.
	 */
	public boolean hasInspectionForCar(CarriageCar car) {
		if (hasInspectionMap.containsKey(car.getId()))
			return hasInspectionMap.get(car.getId());
		return false;
	}

	/**
	 * Linear search by id that returns the first match, or null when none matches.
	 */
	public CarriageCar getCar(int carId) {
		for (CarriageCar carriageCar : cars) {
			if (carriageCar.getId() == carId)
				return carriageCar;
		}
		return null;
	}

	/**
	 * A null car list yields an empty list instead of failing.
	 */
	public List<CarriageCar> getCarsWithLimitation() {
		ArrayList<CarriageCar> carsWithLimitation = new ArrayList<CarriageCar>();
		
		if (cars != null) {
			for (CarriageCar car : cars) {
				if (car.hasLimitation()) {
					carsWithLimitation.add(car);
				}
			}
		}
		
		return carsWithLimitation;
	}
	
	public static CarriageRouteAction fromJSON(JSONObject routeActionJson) throws JSONException {
		ModelPool modelPool = ModelPool.getInstance();

		Contact responsible = Contact.fromJSON(routeActionJson.getJSONObject("responsible"));
		Park park = Park.fromJSON(routeActionJson.getJSONObject("park"));

		List<CarriageCar> carriageCars = new ArrayList<>();
		JSONArray carsJson = routeActionJson.getJSONArray("cars");
		Map<Integer, Boolean> hasInspectionMap = new HashMap<>();
		// A car JSON without has_inspection is recorded as false, and when two entries share a car
		// id the later one wins in the map.
		for (int j = 0; j < carsJson.length(); j++) {
			JSONObject item = carsJson.getJSONObject(j);
			CarriageCar car = CarriageCar.fromJSON(item);
			carriageCars.add(car);
			if (item.has("has_inspection"))
				hasInspectionMap.put(car.getId(), item.getBoolean("has_inspection"));
			else
				hasInspectionMap.put(car.getId(), false);
		}

		// The stored object is whatever addOrReplace returns, not necessarily the one constructed
		// here.
		return (CarriageRouteAction) modelPool.addOrReplace(new CarriageRouteAction(JSONHelper.getInt(routeActionJson, "id"), park, DateUtil.fromString(routeActionJson
				.getString("date")), JSONHelper.getInt(routeActionJson, "action"), responsible, routeActionJson.getBoolean("is_done"), routeActionJson.getBoolean("has_inspection"), carriageCars,
				hasInspectionMap));
	}

	public boolean allVehiclesHavePrevDelivery() {
		return true;
	}

	public boolean allVehiclesHavePrevGathering() {
		return true;
	}

}
