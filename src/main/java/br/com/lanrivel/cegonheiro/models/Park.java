package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A yard or place of a route stop. Keys "id", "name" and "address" ({@link Address}), all
 * required.
 */
public class Park extends NamedModel {
    private Address address;

    public Park(int id, String name, Address address) {
        super(id, name);
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public static Park fromJSON(JSONObject obj) throws JSONException {
        return (Park) ModelPool.getInstance().addOrReplace(
                new Park(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name"),
                        Address.fromJSON(obj.getJSONObject("address"))
                )
        );
    }
}
