/*
 * Base for models that may carry an optional JSON object of user data, with checks and lookups
 * that tolerate its absence.
 */
package br.com.lanrivel.cegonheiro.models;

import org.json.JSONObject;

public abstract class BaseModel {

    private JSONObject userData;

    // user data related operations

    public boolean hasUserData() {
        return userData != null;
    }

    public boolean hasUserData(String key) {
        if (userData != null)
            return userData.has(key);

        return false;
    }

    public boolean hasNotNullUserData(String key) {
        return userData != null && userData.has(key) && !userData.isNull(key);
    }

    /**
     * Returns null both for a missing key and when the lookup throws; a JSON null value comes back
     * as JSONObject.NULL, which hasNotNullUserData tells apart.
     */
    public Object getUserData(String key) {
        try {
            if (hasUserData(key))
                return userData.get(key);
        } catch (Exception ignored) {}

        return null;
    }

    public JSONObject getUserData() {
        return userData;
    }

    public void setUserData(JSONObject userData) {
        this.userData = userData;
    }

}
