package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;
import br.com.lanrivel.cegonheiro.util.DateUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inspector data of a type-8 user ("specific_user"), also the form of the inspector account
 * update. Keys "id", "name", "email", "phone", "cpf" and "birth_date"; cpf and birth_date read as
 * null when missing or null. toJson writes the same keys (null values left out), so the stored
 * logged user reads back unchanged. Note the constructor takes the email before the name.
 */
public class Inspector implements ISpecificUser {
    private int id;
    private String email;
    private String name;
    private String phone;
    private String cpf;
    private Date birthDate;

    public Inspector(int id, String email, String name, String phone, String cpf, Date birthDate) {
        this.id = id;
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.cpf = cpf;
        this.birthDate = birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCpf() {
        return cpf;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("id", id);
        json.put("name", name);
        json.put("email", email);
        json.put("phone", phone);
        json.put("cpf", cpf);
        json.put("birth_date", DateUtil.toAPIDateFormat(birthDate));

        return json;
    }

    public static Inspector fromJSON(JSONObject obj) throws JSONException {
        return new Inspector(
                JSONHelper.getInt(obj, "id"),
                obj.getString("email"),
                obj.getString("name"),
                obj.getString("phone"),
                JSONHelper.optString(obj, "cpf"),
                DateUtil.fromAPIDateFormat(JSONHelper.optString(obj, "birth_date"))
        );
    }
}
