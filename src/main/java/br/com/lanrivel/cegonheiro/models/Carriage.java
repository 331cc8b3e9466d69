/*
 * Holds one carriage job: its status, shipping company, driver, document files, value, dates,
 * route actions, cars and per-shipper inspection settings. fromJSON parses the nested objects and
 * arrays and builds an instance. It passes that instance through the ModelPool singleton's
 * addOrReplace, uses the object returned, and attaches user data to it. Lookups scan the lists
 * linearly by id. Status codes map to color resources, and the shipper list is rebuilt from the
 * cars on each request.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Carriage extends BaseModel implements IModel, ICarriageListItem {

    /**
     * Status codes as received in the status field. canSeeRouteDetails relies on their numeric
     * order and treats 5 and above as visible, so STATUS_CANCELED (99) passes that check too.
     */
    public static int
            STATUS_ELECTRONIC_TRADING = 2,
            STATUS_CHOOSING_DRIVER = 3,
            STATUS_WAITING_ACCEPTING = 4,
            STATUS_WAITING_GATHERING = 5,
            STATUS_IN_TRANSIT = 6,
            STATUS_DELIVERED = 7,
            STATUS_CANCELED = 99;

    public static String
            DRIVER_LABEL_FOR_STATUS_CHOOSING_DRIVER = "Procurando Motorista";

    protected int id,
                status;
    protected String statusLabel;
    protected ShippingCompany shippingCompany;
    protected Driver driver;
    protected String  fileCTE,
                      fileMDFE,
                      fileCF,
                      observation,
                      firstGatheringDate,
                      lastDeliveryDate;
    /**
     * Freight value; fromJSON uses 0 when value_carriage is missing or null.
     */
    protected double  valueCarriage;
    private String routeDescription;
    private List<CarriageRouteAction> carriageRouteActions;
    private List<CarriageCar> cars;
    private List<CarriageInspectionSettings> inspectionSettings;

    /**
     * The lists are stored by reference, so later changes to them show through the getters.
     */
    public Carriage(
        int id,
        int status,
        String statusLabel,
        ShippingCompany shippingCompany,
        Driver driver,
        String fileCTE,
        String fileMDFE,
        String fileCF,
        double valueCarriage,
        String observation,
        String firstGatheringDate,
        String lastDeliveryDate,
        String routeDescription,
        List<CarriageRouteAction> carriageRouteActions,
        List<CarriageCar> cars,
        List<CarriageInspectionSettings> inspectionSettings
    ) {
        this.id = id;
        this.status = status;
        this.statusLabel = statusLabel;
        this.shippingCompany = shippingCompany;
        this.fileCTE = fileCTE;
        this.fileMDFE = fileMDFE;
        this.fileCF = fileCF;
        this.observation = observation;
        this.firstGatheringDate = firstGatheringDate;
        this.lastDeliveryDate = lastDeliveryDate;
        this.valueCarriage = valueCarriage;
        this.driver = driver;
        this.routeDescription = routeDescription;
        this.carriageRouteActions = carriageRouteActions;
        this.cars = cars;
        this.inspectionSettings = inspectionSettings;
    }

    @Override
    public Integer getId() {
        return id;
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

    public ShippingCompany getShippingCompany() {
        return shippingCompany;
    }

    public void setShippingCompany(ShippingCompany shippingCompany) {
        this.shippingCompany = shippingCompany;
    }

    public Driver getDriver() {
        return driver;
    }

    public List<CarriageRouteAction> getCarriageRouteActions() {
        return carriageRouteActions;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public String getFileCTE() {
        return fileCTE;
    }

    public void setFileCTE(String fileCTE) {
        this.fileCTE = fileCTE;
    }

    public String getFileMDFE() {
        return fileMDFE;
    }

    public void setFileMDFE(String fileMDFE) {
        this.fileMDFE = fileMDFE;
    }

    public String getFileCF() {
        return fileCF;
    }

    public void setFileCF(String fileCF) {
        this.fileCF = fileCF;
    }

    public List<CarriageCar> getCars() {
        return cars;
    }

    /**
     * Builds a new list on each call, in the order of the cars, holding only cars whose
     * hasLimitation is true; it is empty when none do.
     */
    public List<CarriageCar> getCarsWithLimitation() {
        ArrayList<CarriageCar> carsWithLimitation = new ArrayList<>();

        for (CarriageCar car : cars)
            if (car.hasLimitation())
                carsWithLimitation.add(car);

        return carsWithLimitation;
    }

    /**
     * Linear search, with the Integer id unboxed to compare with carId; the first match wins, and
     * null means no car has that id.
     */
    public CarriageCar getCar(int carId) {
        for (CarriageCar car : cars)
            if (car.getId() == carId)
                return car;

        return null;
    }

    /**
     * Same linear search over the route actions, returning null when no id matches.
     */
    public CarriageRouteAction getCarriageActionRoute(int actionRouteId) {
        for (CarriageRouteAction actionRoute : carriageRouteActions)
            if (actionRoute.getId() == actionRouteId)
                return actionRoute;

        return null;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getFirstGatheringDate() {
        return firstGatheringDate;
    }

    public void setFirstGatheringDate(String firstGatheringDate) {
        this.firstGatheringDate = firstGatheringDate;
    }

    public String getLastDeliveryDate() {
        return lastDeliveryDate;
    }

    public void setLastDeliveryDate(String lastDeliveryDate) {
        this.lastDeliveryDate = lastDeliveryDate;
    }

    public double getValueCarriage() {
        return valueCarriage;
    }

    /**
     * Uses the device's default-locale currency format and puts a space after each '$'. In a
     * locale whose text is 'R$1.500,50' this yields 'R$ 1.500,50'. A symbol already followed by a
     * space gets a second one.
     */
    public String getValueCarriageFormatted() {
        return NumberFormat.getCurrencyInstance().format(valueCarriage).replace("$", "$ ");
    }

    public void setValueCarriage(double valueCarriage) {
        this.valueCarriage = valueCarriage;
    }

    /**
     * Example: status 6 gives true, while 4 (waiting for acceptance) gives false.
     */
    public boolean canSeeRouteDetails() {
        return getStatus() >= STATUS_WAITING_GATHERING;
    }

    /**
     * First settings entry with this shipper id, or null.
     */
    public CarriageInspectionSettings getInspectionSettingsForShipper(int shipperId) {
        for (CarriageInspectionSettings inspectionSettings : inspectionSettings)
            if (inspectionSettings.getShipperId() == shipperId)
                return inspectionSettings;

        return null;
    }

    /**
     * False when the carriage has no settings for the shipper; otherwise the answer comes from
     * that entry.
     */
    public boolean requireInspectionOnGathering(int shipperId) {
        CarriageInspectionSettings inspectionSettings = getInspectionSettingsForShipper(shipperId);

        if (inspectionSettings != null)
            return inspectionSettings.requireInspectionOnGathering();

        return false;
    }

    /**
     * Same fallback as requireInspectionOnGathering: false without settings for the shipper.
     */
    public boolean requireInspectionOnDelivery(int shipperId) {
        CarriageInspectionSettings inspectionSettings = getInspectionSettingsForShipper(shipperId);

        if (inspectionSettings != null)
            return inspectionSettings.requireInspectionOnDelivery();

        return false;
    }

    /**
     * Keys such as cars, carriageRouteActions, inspectionsSettings, status_label, the file and
     * date keys and routeDescription are read with getters that throw JSONException when absent.
     * shippingCompany, driver, observation and value_carriage may be missing or null.
     */
    public static Carriage fromJSON(JSONObject carriageJSON) throws JSONException {
        ModelPool modelPool = ModelPool.getInstance();

        ShippingCompany shippingCompany = !carriageJSON.isNull("shippingCompany") ? ShippingCompany.fromJSON(carriageJSON.getJSONObject("shippingCompany")) : null;
        Driver driver = !carriageJSON.isNull("driver") ? Driver.fromJSON(carriageJSON.getJSONObject("driver")) : null;

        List<CarriageCar> cars = new ArrayList<>();
        JSONArray carsJSON = carriageJSON.getJSONArray("cars");

        // Cars and route actions keep the array order, which isFirstUndoneActionRoute depends on.
        for (int i = 0; i < carsJSON.length(); i++)
            cars.add(CarriageCar.fromJSON(carsJSON.getJSONObject(i)));

        List<CarriageRouteAction> carriageRouteActions = new ArrayList<>();
        JSONArray carriageRouteActionsJSON = carriageJSON.getJSONArray("carriageRouteActions");

        for (int i = 0; i < carriageRouteActionsJSON.length(); i++)
            carriageRouteActions.add(CarriageRouteAction.fromJSON(carriageRouteActionsJSON.getJSONObject(i)));

        List<CarriageInspectionSettings> inspectionSettings = new ArrayList<>();
        // The payload key is spelled inspectionsSettings.
        JSONArray inspectionSettingsJSON = carriageJSON.getJSONArray("inspectionsSettings");

        for (int i = 0; i < inspectionSettingsJSON.length(); i++)
            inspectionSettings.add(CarriageInspectionSettings.fromJSON(inspectionSettingsJSON.getJSONObject(i)));

        double valueCarriage = 0;

        if (carriageJSON.has("value_carriage") && !carriageJSON.isNull("value_carriage"))
            valueCarriage = carriageJSON.getDouble("value_carriage");

        // A missing or empty id or status makes getInt return null, and unboxing it into the int
        // parameter throws NullPointerException. The instance returned by addOrReplace, cast to
        // Carriage, is the one given user data and returned.
        Carriage carriageInstance = (Carriage)modelPool.addOrReplace(new Carriage(
            JSONHelper.getInt(carriageJSON, "id"),
            JSONHelper.getInt(carriageJSON, "status"),
            carriageJSON.getString("status_label"),
            shippingCompany,
            driver,
            carriageJSON.getString("file_cte"),
            carriageJSON.getString("file_mdfe"),
            carriageJSON.getString("file_cf"),
            valueCarriage,
            !carriageJSON.isNull("observation") ? carriageJSON.getString("observation") : null,
            carriageJSON.getString("date_first_gathering"),
            carriageJSON.getString("date_last_delivery"),
            carriageJSON.getString("routeDescription"),
            carriageRouteActions,
            cars,
            inspectionSettings
        ));

        // user_data is applied only when the key is present; a null value gives no user data.
        if (carriageJSON.has("user_data"))
            carriageInstance.setUserData(carriageJSON.optJSONObject("user_data"));

        return carriageInstance;
    }

    /**
     * Maps a status to a color resource id. Waiting-gathering and canceled share colorError, and
     * unlisted statuses, such as 2 or 3, fall back to colorNone.
     */
    public static int getStatusColor(int status) {
        if (status == STATUS_WAITING_ACCEPTING)
            return R.color.colorNone;

        if (status == STATUS_WAITING_GATHERING)
            return R.color.colorError;

        if (status == STATUS_IN_TRANSIT)
            return R.color.colorAccent;

        if (status == STATUS_DELIVERED)
            return R.color.colorSuccess;

        if (status == STATUS_CANCELED)
            return R.color.colorError;

        return R.color.colorNone;
    }

    /**
     * The loop skips done actions and stops at the first undone one, so the result is true only
     * when the target is that action. Example: with A done, B undone and C undone, target B gives
     * true and target C gives false. Ids are compared with equals.
     */
    public boolean isFirstUndoneActionRoute(CarriageRouteAction targetCarriageRouteAction) {
        if (targetCarriageRouteAction.isDone())
            return false;

        for (CarriageRouteAction actionRoute : carriageRouteActions) {
            if (actionRoute.isDone()) continue;

            if (actionRoute.getId().equals(targetCarriageRouteAction.getId()))
                return true;

            break;
        }

        return false;
    }

    /**
     * Adds each car's shipper once, in first-seen order; duplicates are judged by contains, and so
     * by Shipper's equals.
     */
    public List<Shipper> getShippers() {
        List<Shipper> shippers = new ArrayList<>();

        for (CarriageCar car : cars) {
            Shipper shipper = car.getShipper();

            if (!shippers.contains(shipper))
                shippers.add(shipper);
        }

        return shippers;
    }

    /**
     * Rebuilds the shipper list on each call, then returns the first shipper with this id, or
     * null.
     */
    public Shipper getShipper(int shipperId) {
        for (Shipper shipper : getShippers())
            if (shipper.getId() == shipperId)
                return shipper;

        return null;
    }

    /**
     * Names come in the same first-seen order as getShippers.
     */
    public List<String> getShippersNames() {
        List<Shipper> shippers = getShippers();
        List<String> shipperNames = new ArrayList<>();

        for (Shipper shipper : shippers)
            shipperNames.add(shipper.getName());

        return shipperNames;
    }

    @Override
    public int getCarriageListItemType() {
        return TYPE_CARRIAGE;
    }
}
