package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A vehicle category, read with a car's "category".
 * Keys "id" and "name"; the latest parse of an id replaces the pooled one.
 */
public class CarCategory extends NamedModel {
    public CarCategory(int id, String name) {
        super(id, name);
    }

    public static CarCategory fromJSON(JSONObject obj) throws JSONException {
        return (CarCategory) ModelPool.getInstance().addOrReplace(
                new CarCategory(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name")
                )
        );
    }
}
