package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An incident reason (appData "frustration_reasons").
 * Keys "id" and "name"; the latest parse of an id replaces the pooled one.
 */
public class IncidentReason extends NamedModel {
    public IncidentReason(int id, String name) {
        super(id, name);
    }

    public static IncidentReason fromJSON(JSONObject obj) throws JSONException {
        return (IncidentReason) ModelPool.getInstance().addOrReplace(
                new IncidentReason(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name")
                )
        );
    }
}
