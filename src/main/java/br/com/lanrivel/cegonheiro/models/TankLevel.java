package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fuel-level option of an inspection (appData "tank_levels").
 * Keys "id" and "name"; the latest parse of an id replaces the pooled one.
 */
public class TankLevel extends NamedModel {
    public TankLevel(int id, String name) {
        super(id, name);
    }

    public static TankLevel fromJSON(JSONObject obj) throws JSONException {
        return (TankLevel) ModelPool.getInstance().addOrReplace(
                new TankLevel(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name")
                )
        );
    }
}
