package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The person responsible at a route stop. Keys "id", "name", "phone" and "email"; only the email may
 * be missing or null (it then reads as "").
 */
public class Contact extends NamedModel {
    private String phone;
    private String email;

    public Contact(int id, String name, String phone, String email) {
        super(id, name);
        this.phone = phone;
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public static Contact fromJSON(JSONObject obj) throws JSONException {
        return (Contact) ModelPool.getInstance().addOrReplace(
                new Contact(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name"),
                        obj.getString("phone"),
                        obj.isNull("email") ? "" : obj.getString("email")
                )
        );
    }
}
