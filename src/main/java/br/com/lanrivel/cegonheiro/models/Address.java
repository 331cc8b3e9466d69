package br.com.lanrivel.cegonheiro.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A park's address. Keys "description" (shown as text), "gps_description" (the query given to the
 * navigation app) and "city" ({@link City}).
 */
public class Address {
    private String description;
    private String gpsDescription;
    private City city;

    public Address(String description, String gpsDescription, City city) {
        this.description = description;
        this.gpsDescription = gpsDescription;
        this.city = city;
    }

    public String getDescription() {
        return description;
    }

    public String getGpsDescription() {
        return gpsDescription;
    }

    public City getCity() {
        return city;
    }

    public static Address fromJSON(JSONObject obj) throws JSONException {
        return new Address(
                obj.getString("description"),
                obj.getString("gps_description"),
                City.fromJSON(obj.getJSONObject("city"))
        );
    }
}
