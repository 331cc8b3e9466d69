/*
 * Represents an application user with a numeric type code and, for drivers and inspectors, a
 * type-specific profile. fromJSON parses the basic fields, registers the user in the shared
 * ModelPool through addOrReplace, then sets the password hash and specific profile on the instance
 * the pool returns. toJson writes the same keys back, including "password_hash" and the specific
 * profile. Only the driver and inspector types get dedicated handling in parsing and in the type
 * string and label helpers.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements IModel {
    /**
     * Integer type codes compared against the type field; only TYPE_TRUCK_DRIVER and
     * TYPE_INSPECTOR are checked by the methods here.
     */
    public static final int TYPE_EVO = 1;
    public static final int TYPE_TRUCK_DRIVER = 2;
    public static final int TYPE_CUSTOMER_COMPANY = 3;
    public static final int TYPE_FLEETER = 4;
    public static final int TYPE_SHIPPING_COMPANY = 5;
    public static final int TYPE_PARK = 6;
    public static final int TYPE_CUSTOMER = 7;
    public static final int TYPE_INSPECTOR = 8;

    private int id;
    private String name;
    private String username;
    private String email;
    private int type;
    private String password;
    private boolean hasRunningCarriages;
    private ISpecificUser specificUser;

    public User(int id, String name, String username, String email, int type, boolean hasRunningCarriages) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.email = email;
        this.type = type;
        this.hasRunningCarriages = hasRunningCarriages;
    }

    public Integer getId() {
        return id;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isHasRunningCarriages() {
        return hasRunningCarriages;
    }

    public void setHasRunningCarriages(boolean hasRunningCarriages) {
        this.hasRunningCarriages = hasRunningCarriages;
    }

    public Boolean isDriver() {
        return type == User.TYPE_TRUCK_DRIVER;
    }

    public Boolean isInspector() {
        return type == User.TYPE_INSPECTOR;
    }

    /**
     * Maps the type to "driver", "inspector" or "other"; every other code, including unknown ones,
     * falls into "other".
     */
    public String getTypeStr(){
        if (isDriver()){
            return "driver";
        }else if (isInspector()){
            return "inspector";
        }else{
            return "other";
        }
    }

    /**
     * Same three-way split as getTypeStr, but returning Portuguese labels for display.
     */
    public String getTypeLabel(){
        if (isDriver()){
            return "Motorista";
        }else if (isInspector()){
            return "Vistoriador";
        }else{
            return "Outro";
        }
    }

    public ISpecificUser getSpecificUser() {
        return specificUser;
    }

    public void setSpecificUser(ISpecificUser specificUser) {
        this.specificUser = specificUser;
    }

    /**
     * Requires specificUser to be set, since its toJson is called directly; fromJSON sets it only
     * for drivers and inspectors. The password is written under "password_hash", the key fromJSON
     * reads.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("id", getId());
        json.put("name", getName());
        json.put("username", getUsername());
        json.put("email", getEmail());
        json.put("type", getType());
        json.put("specific_user", specificUser.toJson());
        json.put("password_hash", getPassword());

        return json;
    }

    /**
     * Reads the user, registers it in the pool, then fills in the optional password and the
     * type-specific profile.
     */
    public static User fromJSON(JSONObject json) throws JSONException {
        ModelPool pool = ModelPool.getInstance();

        // Absent key defaults to 0; only exactly 1 becomes true, so a value of 2 gives false.
        int hasRunningCarriages = json.has("has_running_carriages")? JSONHelper.getInt(json, "has_running_carriages") : 0;

        User user = (User) pool.addOrReplace(
                new User(JSONHelper.getInt(json, "id"), json.getString("name"),
                json.getString("username"), json.getString("email"),
                JSONHelper.getInt(json, "type"), hasRunningCarriages == 1
            )
        );

        // With no "password_hash" key the password is left unchanged.
        if (json.has("password_hash")){
            user.setPassword(json.getString("password_hash"));
        }

        // For these two types "specific_user" must be a JSON object, or getJSONObject throws
        // JSONException.
        if (user.getType() == TYPE_TRUCK_DRIVER) {
            user.setSpecificUser(Driver.fromJSON(json.getJSONObject("specific_user")));
        }else if (user.getType() == TYPE_INSPECTOR) {
            user.setSpecificUser(Inspector.fromJSON(json.getJSONObject("specific_user")));
        }

        return user;
    }


}
