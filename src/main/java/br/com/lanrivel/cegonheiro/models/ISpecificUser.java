/*
 * Requires a toJson method that serializes the implementer and may throw JSONException.
 */
package br.com.lanrivel.cegonheiro.models;

import org.json.JSONException;
import org.json.JSONObject;

public interface ISpecificUser {
    public JSONObject toJson() throws JSONException;
}
