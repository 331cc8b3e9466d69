/*
 * A pooled inspection category with id, name and icon that holds two lists of inspection items,
 * required and optional. fromJSON parses both item arrays first, then pools a new category,
 * replacing any with the same id, and attaches the lists to it. getAllItems joins the two lists
 * into a fresh list with required items first.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionCategory implements IModel {
    private int id;
    private String name;
    private String icon;

    private List<InspectionItem> requiredItems;
    private List<InspectionItem> optionalItems;

    /**
     * Both lists start empty so addRequiredItem and addOptionalItem work on a freshly built
     * category.
     */
    public InspectionCategory(int id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.requiredItems = new ArrayList<InspectionItem>();
        this.optionalItems = new ArrayList<InspectionItem>();
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Builds a new list on each call, so changing the result leaves the category's lists alone,
     * though the items are shared; 2 required and 1 optional give 3 items, the required two first.
     */
    public List<InspectionItem> getAllItems() {
        List<InspectionItem> allItems = new ArrayList<>();

        allItems.addAll(this.requiredItems);
        allItems.addAll(this.optionalItems);

        return allItems;
    }


    public List<InspectionItem> getRequiredItems() {
        return requiredItems;
    }

    /**
     * Stores the given list itself, so later addRequiredItem calls also change the caller's list.
     */
    public void setRequiredItems(List<InspectionItem> requiredItems) {
        this.requiredItems = requiredItems;
    }

    public void addRequiredItem(InspectionItem item) {
        this.requiredItems.add(item);
    }

    public List<InspectionItem> getOptionalItems() {
        return optionalItems;
    }

    public void setOptionalItems(List<InspectionItem> optionalItems) {
        this.optionalItems = optionalItems;
    }

    public void addOptionalItem(InspectionItem item) {
        this.optionalItems.add(item);
    }

    public static InspectionCategory fromJSON(JSONObject obj) throws JSONException {
        // Get Pool instance
        ModelPool modelPool = ModelPool.getInstance();

        // Get Required Items
        List<InspectionItem> requiredItems = new ArrayList<InspectionItem>();
        // getJSONArray throws JSONException if the key is missing or not an array, so both item
        // arrays must be present even when empty.
        JSONArray auxRequiredItems = obj.getJSONArray("required_items");
        for (int i = 0; i < auxRequiredItems.length(); i++) {
            requiredItems.add(
                    InspectionItem.fromJSON(
                            auxRequiredItems.getJSONObject(i)
                    )
            );
        }

        // Get Optional Items
        List<InspectionItem> optionalItems = new ArrayList<InspectionItem>();
        JSONArray auxOptionalItems = obj.getJSONArray("optional_items");
        for (int i = 0; i < auxOptionalItems.length(); i++) {
            optionalItems.add(
                    InspectionItem.fromJSON(
                            auxOptionalItems.getJSONObject(i)
                    )
            );
        }

        // The category is pooled holding the constructor's empty lists; since addOrReplace returns
        // the very instance it stored, setting the parsed lists below also updates the pooled
        // object.
        InspectionCategory category = (InspectionCategory) modelPool.addOrReplace(
                new InspectionCategory(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name"),
                        obj.getString("icon")
                )
        );
        category.setRequiredItems(requiredItems);
        category.setOptionalItems(optionalItems);

        return category;
    }
}
