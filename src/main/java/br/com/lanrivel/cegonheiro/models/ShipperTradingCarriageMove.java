/*
 * Holds one shipper-trading carriage move: gathering and delivery parks, their dates, a route
 * description and the cars carried. fromJSON builds the parks and cars from nested JSON, then
 * passes a new move to the shared ModelPool through addIfNotExist and continues with the instance
 * the pool returns. The shipper trading and user data are set on that returned instance
 * afterwards. getCarsWithLimitation filters the car list, and getCarriageListItemType tags the
 * move for a carriage list.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;
import br.com.lanrivel.cegonheiro.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipperTradingCarriageMove extends BaseModel implements IModel, ICarriageListItem {
    private ShipperTrading shipperTrading;
    private int id;
    private Park parkGathering;
    private Park parkDelivery;
    private Date dateGathering;
    private Date dateDelivery;
    private String routeDescription;
    private List<ShipperTradingCar> cars;

    public ShipperTradingCarriageMove(int id, Park parkGathering, Park parkDelivery, Date dateGathering, Date dateDelivery, String routeDescription, List<ShipperTradingCar> cars) {
        this.id = id;
        this.parkGathering = parkGathering;
        this.parkDelivery = parkDelivery;
        this.dateGathering = dateGathering;
        this.dateDelivery = dateDelivery;
        this.routeDescription = routeDescription;
        this.cars = cars;
    }

    public Integer getId() {
        return id;
    }

    public Park getParkGathering() {
        return parkGathering;
    }

    public void setParkGathering(Park parkGathering) {
        this.parkGathering = parkGathering;
    }

    public Park getParkDelivery() {
        return parkDelivery;
    }

    public void setParkDelivery(Park parkDelivery) {
        this.parkDelivery = parkDelivery;
    }

    public Date getDateGathering() {
        return dateGathering;
    }

    public void setDateGathering(Date dateGathering) {
        this.dateGathering = dateGathering;
    }

    public Date getDateDelivery() {
        return dateDelivery;
    }

    public void setDateDelivery(Date dateDelivery) {
        this.dateDelivery = dateDelivery;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public void setRouteDescription(String routeDescription) {
        this.routeDescription = routeDescription;
    }

    public List<ShipperTradingCar> getCars() {
        return cars;
    }

    /**
     * Builds a new list holding only the cars whose hasLimitation is true, in their original
     * order. With no such cars the result is empty. A null car list makes the for-each throw
     * NullPointerException.
     */
    public List<ShipperTradingCar> getCarsWithLimitation(){
        List<ShipperTradingCar> out = new ArrayList<>();
        for (ShipperTradingCar c : cars){
            if (c.hasLimitation()){
                out.add(c);
            }
        }
        return out;
    }

    public void setCars(List<ShipperTradingCar> cars) {
        this.cars = cars;
    }

    public ShipperTrading getShipperTrading() {
        return shipperTrading;
    }

    public void setShipperTrading(ShipperTrading shipperTrading) {
        this.shipperTrading = shipperTrading;
    }

    /**
     * Parses a move from JSON; "cars", "date_gathering", "date_delivery" and "route_description"
     * must be present, or JSONException is thrown.
     */
    public static ShipperTradingCarriageMove fromJSON(JSONObject json) throws JSONException {
        ModelPool pool = ModelPool.getInstance();

        // An absent or JSON-null park key yields a null park rather than an exception.
        Park parkGathering = json.isNull("park_gathering") ? null : Park.fromJSON(json.getJSONObject("park_gathering"));
        Park parkDelivery = json.isNull("park_delivery") ? null : Park.fromJSON(json.getJSONObject("park_delivery"));

        List<ShipperTradingCar> cars = new ArrayList<>();

        JSONArray carsJson = json.getJSONArray("cars");
        for (int i = 0; i < carsJson.length(); i++) {
            cars.add(ShipperTradingCar.fromJSON(carsJson.getJSONObject(i)));
        }

        // The cast result from the pool is kept, so the setters below act on whatever instance the
        // pool holds for this move.
        ShipperTradingCarriageMove move = (ShipperTradingCarriageMove) pool.addIfNotExist(
                new ShipperTradingCarriageMove(JSONHelper.getInt(json, "id"),
                parkGathering, parkDelivery,
                DateUtil.fromString(json.getString("date_gathering")),
                DateUtil.fromString(json.getString("date_delivery")),
                json.getString("route_description"),
                cars
        ));

        // Without this key the move's shipper trading is left unchanged.
        if (json.has("shipper_trading")){
            move.setShipperTrading(ShipperTrading.fromJSON(json.getJSONObject("shipper_trading")));
        }

        if (json.has("user_data")){
            // optJSONObject gives null when the value is not a JSON object.
            move.setUserData(json.optJSONObject("user_data"));
        }

        return move;
    }

    @Override
    public int getCarriageListItemType() {
        return TYPE_SHIPPER_TRADING_CARRIAGE_MOVE;
    }




}
