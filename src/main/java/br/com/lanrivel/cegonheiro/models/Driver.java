/*
 * Moves one driver's profile between JSON and memory. fromJSON builds an instance from a JSON
 * object, and toJson writes the fields back under the same keys. After construction only
 * registerComplete can change, through its setter, so a later toJson is the way that change
 * reaches any JSON form.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;
import br.com.lanrivel.cegonheiro.util.DateUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The driver data of a type-2 user ("specific_user") and a carriage's "driver". Only "id", "name"
 * and "phone" are required, since a carriage's driver may carry nothing else; the other keys read
 * as null when missing or null, and "register_complete" as false. toJson writes the same keys
 * (null values left out), so the stored logged user reads back unchanged.
 */
public class Driver implements ISpecificUser {
    /**
     * The only identifier written back as "id"; it is a primitive, so it can never be null in
     * toJson.
     */
    private int id;
    private String name;
    private String email;
    private String phone;
    private String cpf;
    /**
     * Read with DateUtil.fromAPIDateFormat and written with DateUtil.toAPIDateFormat, so both must
     * use the same pattern for a written driver to parse back to the same date.
     */
    private Date birthDate;
    private String bankAgency;
    private String bankAccount;
    /**
     * Integer rather than int, so a missing bank id can be held as null instead of being read as
     * 0.
     */
    private Integer evoBankId;
    private String fileAntt;
    private String fileCavaloMecanico;
    private String fileDriverLicense;
    private String fileCarreta;
    /**
     * A primitive boolean, so it is always written by toJson and always has a value after
     * fromJSON.
     */
    private boolean registerComplete;

    public Driver(int id, String name, String email, String phone, String cpf, Date birthDate,
                  String bankAgency, String bankAccount, Integer evoBankId, String fileAntt,
                  String fileCavaloMecanico, String fileDriverLicense, String fileCarreta,
                  boolean registerComplete) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.cpf = cpf;
        this.birthDate = birthDate;
        this.bankAgency = bankAgency;
        this.bankAccount = bankAccount;
        this.evoBankId = evoBankId;
        this.fileAntt = fileAntt;
        this.fileCavaloMecanico = fileCavaloMecanico;
        this.fileDriverLicense = fileDriverLicense;
        this.fileCarreta = fileCarreta;
        this.registerComplete = registerComplete;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isRegisterComplete() {
        return registerComplete;
    }

    /**
     * Changes only this object; nothing here writes it out, so callers that keep the driver as
     * JSON must call toJson again.
     */
    public void setRegisterComplete(boolean registerComplete) {
        this.registerComplete = registerComplete;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("id", id);
        json.put("name", name);
        json.put("email", email);
        json.put("phone", phone);
        json.put("cpf", cpf);
        // The date goes through the same DateUtil pair that fromJSON uses, so a birth date read
        // from "birth_date" is written back under that key in the matching format.
        json.put("birth_date", DateUtil.toAPIDateFormat(birthDate));
        json.put("bank_agency", bankAgency);
        json.put("bank_account", bankAccount);
        json.put("evo_bank_id", evoBankId);
        json.put("file_antt", fileAntt);
        json.put("file_cavalo_mecanico", fileCavaloMecanico);
        json.put("file_driver_license", fileDriverLicense);
        json.put("file_carreta", fileCarreta);
        // Written as a JSON boolean, which obj.optBoolean in fromJSON reads back directly.
        json.put("register_complete", registerComplete);

        return json;
    }

    public static Driver fromJSON(JSONObject obj) throws JSONException {
        // Arguments are positional and several adjacent ones are Strings, so a reordering here or
        // in the constructor would silently put a value in the wrong field. obj.getString throws
        // JSONException when "name" or "phone" is absent, which stops the whole parse.
        return new Driver(
                JSONHelper.getInt(obj, "id"),
                obj.getString("name"),
                JSONHelper.optString(obj, "email"),
                obj.getString("phone"),
                JSONHelper.optString(obj, "cpf"),
                DateUtil.fromAPIDateFormat(JSONHelper.optString(obj, "birth_date")),
                JSONHelper.optString(obj, "bank_agency"),
                JSONHelper.optString(obj, "bank_account"),
                JSONHelper.getInt(obj, "evo_bank_id"),
                JSONHelper.optString(obj, "file_antt"),
                JSONHelper.optString(obj, "file_cavalo_mecanico"),
                JSONHelper.optString(obj, "file_driver_license"),
                JSONHelper.optString(obj, "file_carreta"),
                obj.optBoolean("register_complete", false)
        );
    }
}
