package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A damage-status option of an inspection item (appData inspection.statuses).
 * Keys "id" and "name"; the latest parse of an id replaces the pooled one.
 */
public class InspectionItemStatus extends NamedModel {
    public InspectionItemStatus(int id, String name) {
        super(id, name);
    }

    public static InspectionItemStatus fromJSON(JSONObject obj) throws JSONException {
        return (InspectionItemStatus) ModelPool.getInstance().addOrReplace(
                new InspectionItemStatus(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name")
                )
        );
    }
}
