package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bank offered for the driver's account (appData "banks").
 * Keys "id" and "name"; the latest parse of an id replaces the pooled one.
 */
public class Bank extends NamedModel {
    public Bank(int id, String name) {
        super(id, name);
    }

    public static Bank fromJSON(JSONObject obj) throws JSONException {
        return (Bank) ModelPool.getInstance().addOrReplace(
                new Bank(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name")
                )
        );
    }
}
