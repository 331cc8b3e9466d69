package br.com.lanrivel.cegonheiro.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The city of a park's address. Keys "name" and "uf".
 */
public class City {
    private String name;
    private String uf;

    public City(String name, String uf) {
        this.name = name;
        this.uf = uf;
    }

    /**
     * For example "Santos - SP".
     */
    public String getNameAndUf() {
        return name + " - " + uf;
    }

    public static City fromJSON(JSONObject obj) throws JSONException {
        return new City(obj.getString("name"), obj.getString("uf"));
    }
}
