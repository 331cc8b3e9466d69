/*
 * A driver's receipt: date, amount, description, status code with its label, linked carriage id
 * and description, and a file URL. fromJSON builds one from a JSON object and registers it in the
 * shared ModelPool, replacing any receipt already pooled under the same id, so later lookups by id
 * see the newest parse. Two helpers turn the date and the value into display strings.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;
import br.com.lanrivel.cegonheiro.util.DateUtil;
import br.com.lanrivel.cegonheiro.util.Locale;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverReceipt implements IModel {
    public int id;
    public Date date;
    public double value;
    public String description;
    public int status;
    public String statusLabel;
    public int evo_carriage_id;
    public String carriageDescription;
    public String fileUrl;

    public DriverReceipt(int id,
                         Date date,
                         double value,
                         String description,
                         int status,
                         String statusLabel,
                         int evo_carriage_id,
                         String carriageDescription,
                         String fileUrl) {
        this.id = id;
        this.date = date;
        this.value = value;
        this.description = description;
        this.status = status;
        this.statusLabel = statusLabel;
        this.evo_carriage_id = evo_carriage_id;
        this.carriageDescription = carriageDescription;
        this.fileUrl = fileUrl;
    }

    /**
     * Boxes the int id so the receipt can be keyed in ModelPool through IModel.
     */
    @Override
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    /**
     * The formatter comes from br.com.lanrivel.cegonheiro.util.Locale, the project's helper, not
     * java.util.Locale.
     */
    public String getDateFormatted() {
        DateFormat formatter = Locale.getDateTimeFormatter();
        return formatter.format(this.date);
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public double getValue() {
        return value;
    }

    /**
     * getCurrencyInstance with no argument uses the device's default locale, so symbol and
     * separators follow device settings; under US English, 1234.5 becomes "$1,234.50".
     */
    public String getValueFormatted() {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        return nf.format(this.value);
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public int getEvo_carriage_id() {
        return evo_carriage_id;
    }

    public void setEvo_carriage_id(int evo_carriage_id) {
        this.evo_carriage_id = evo_carriage_id;
    }

    public String getCarriageDescription() {
        return carriageDescription;
    }

    public void setCarriageDescription(String carriageDescription) {
        this.carriageDescription = carriageDescription;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Ints go through JSONHelper.getInt and the date string through DateUtil.fromString; a missing
     * string or double key throws JSONException before anything is pooled. The result is the
     * receipt just built, because addOrReplace returns its argument.
     */
    public static DriverReceipt fromJSON(JSONObject obj) throws JSONException {
        return (DriverReceipt) ModelPool.getInstance().addOrReplace(
                new DriverReceipt(
                    JSONHelper.getInt(obj, "id"),
                    DateUtil.fromString(obj.getString("date")),
                    obj.getDouble("value"),
                    obj.getString("description"),
                    JSONHelper.getInt(obj, "status"),
                    obj.getString("status_label"),
                    JSONHelper.getInt(obj, "evo_carriage_id"),
                    obj.getString("carriage_description"),
                    obj.getString("file")
                )
        );
    }
}
