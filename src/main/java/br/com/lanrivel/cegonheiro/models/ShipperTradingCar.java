/*
 * A car tied to a shipper trading that adds a pooled integer id to the fields it gets from Car.
 * fromJSON parses an optional category and builds the car from JSON keys. It pools the car only if
 * no ShipperTradingCar with that id is pooled yet, and otherwise returns the existing one.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShipperTradingCar extends Car implements IModel {
    /**
     * Held here because the Car constructor takes no id; it is this car's ModelPool key.
     */
    protected int id;

    public ShipperTradingCar(
            int id,
            String code,
            String plate,
            String brand,
            String model,
            String color,
            Integer year,
            String chassi,
            String limitation,
            String observation,
            CarCategory category
    ) {
        super(
                code,
                plate,
                brand,
                model,
                color,
                year,
                chassi,
                limitation,
                observation,
                category
        );

        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }

    public static ShipperTradingCar fromJSON(JSONObject obj) throws JSONException {
        // Get pool instance
        ModelPool modelPool = ModelPool.getInstance();

        // Get category
        CarCategory category = null;
        // A missing or JSON-null "category" leaves category null.
        if (!obj.isNull("category")) {
            category = CarCategory.fromJSON(obj.getJSONObject("category"));
        }

        ShipperTradingCar car = new ShipperTradingCar(
                JSONHelper.getInt(obj, "id"),
                obj.getString("code"),
                obj.getString("plate"),
                obj.getString("brand"),
                obj.getString("model"),
                obj.getString("color"),
                JSONHelper.getInt(obj, "year"),
                obj.getString("chassi"),
                obj.getString("limitation"),
                obj.getString("observation"),
                category
        );

        // Keyed under ShipperTradingCar, so the id cannot clash with other model classes that
        // share the same number.
        return (ShipperTradingCar) modelPool.addIfNotExist(car);
    }
}
