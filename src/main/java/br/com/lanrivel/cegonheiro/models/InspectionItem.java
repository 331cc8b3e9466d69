/*
 * Inspection checklist item built from JSON: fromJSON reads four keys, creates the item, passes it
 * to ModelPool.addOrReplace and returns that call's result cast back to InspectionItem.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One checklist item of an inspection category. The icon is a drawable name; the category id comes
 * from "evo_inspection_category_id".
 */
public class InspectionItem extends NamedModel {
    private String icon;
    private int inspectionCategoryId;

    public InspectionItem(int id, String name, String icon, int inspectionCategoryId) {
        super(id, name);
        this.icon = icon;
        this.inspectionCategoryId = inspectionCategoryId;
    }

    public String getIcon() {
        return icon;
    }

    public int getInspectionCategoryId() {
        return inspectionCategoryId;
    }

    /**
     * The arguments are read left to right before the item exists, so a missing "name" or "icon"
     * throws JSONException and addOrReplace is never called.
     */
    public static InspectionItem fromJSON(JSONObject obj) throws JSONException {
        return (InspectionItem) ModelPool.getInstance().addOrReplace(
                new InspectionItem(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name"),
                        obj.getString("icon"),
                        JSONHelper.getInt(obj, "evo_inspection_category_id")
                )
        );
    }
}
