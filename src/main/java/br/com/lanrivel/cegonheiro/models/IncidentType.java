package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An incident type (appData "frustration_types").
 * Keys "id" and "name"; the latest parse of an id replaces the pooled one.
 */
public class IncidentType extends NamedModel {
    public IncidentType(int id, String name) {
        super(id, name);
    }

    public static IncidentType fromJSON(JSONObject obj) throws JSONException {
        return (IncidentType) ModelPool.getInstance().addOrReplace(
                new IncidentType(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name")
                )
        );
    }
}
