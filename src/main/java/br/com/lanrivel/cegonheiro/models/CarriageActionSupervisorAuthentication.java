package br.com.lanrivel.cegonheiro.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A supervisor's sign-off for one shipper, sent in the "authentications" array of a route action.
 * The TYPE_ values are those of the carriage's "require_opposite_confirmation_on_inspection":
 * a password sign-off fills login and password, a handwritten one fills name and signature.
 */
public class CarriageActionSupervisorAuthentication {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PASSWORD = 1;
    public static final int TYPE_HANDWRITTEN_SIGNATURE = 2;

    private Shipper shipper;
    private int type;
    private String login;
    private String password;
    private String name;
    private String base64Signature;

    public CarriageActionSupervisorAuthentication(Shipper shipper) {
        this.shipper = shipper;
        this.type = TYPE_NONE;
    }

    public Shipper getShipper() {
        return shipper;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBase64Signature(String base64Signature) {
        this.base64Signature = base64Signature;
    }

    /**
     * Keys "evo_shipper_id", "type", "login", "password", "name" and "base64_signature"; null
     * values are left out.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("evo_shipper_id", shipper.getId());
        json.put("type", type);
        json.put("login", login);
        json.put("password", password);
        json.put("name", name);
        json.put("base64_signature", base64Signature);

        return json;
    }
}
