package br.com.lanrivel.cegonheiro.models;

/**
 * The serving cell at a tracking point: mobile country and network codes, location area code and
 * cell id, as text (each may be empty).
 */
public class TelephonyNetworkInfo {
    private String mcc;
    private String mnc;
    private String lac;
    private String cellId;

    public TelephonyNetworkInfo(String mcc, String mnc, String lac, String cellId) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cellId = cellId;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getLac() {
        return lac;
    }

    public String getCellId() {
        return cellId;
    }

    @Override
    public String toString() {
        return "mcc=" + mcc + " mnc=" + mnc + " lac=" + lac + " cellId=" + cellId;
    }
}
