/*
 * Carrier company record built from JSON: fromJSON reads the six keys into a new instance, hands
 * it to ModelPool.addOrReplace and returns that call's result cast to ShippingCompany.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The carrier company of a carriage ("shippingCompany"). Keys "id", "name", "responsible",
 * "whatsapp", "phone" and "email", all required.
 */
public class ShippingCompany extends NamedModel {
    private String responsible;
    private String whatsapp;
    private String phone;
    private String email;

    /**
     * Five String parameters follow the id; the argument order in fromJSON must match this one,
     * since swapping phone and whatsapp would still compile.
     */
    public ShippingCompany(int id, String name, String responsible, String whatsapp, String phone, String email) {
        super(id, name);
        this.responsible = responsible;
        this.whatsapp = whatsapp;
        this.phone = phone;
        this.email = email;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The keys are read left to right before construction, so the first missing one throws
     * JSONException and the pool is left untouched.
     */
    public static ShippingCompany fromJSON(JSONObject obj) throws JSONException {
        return (ShippingCompany) ModelPool.getInstance().addOrReplace(
                new ShippingCompany(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name"),
                        obj.getString("responsible"),
                        obj.getString("whatsapp"),
                        obj.getString("phone"),
                        obj.getString("email")
                )
        );
    }
}
