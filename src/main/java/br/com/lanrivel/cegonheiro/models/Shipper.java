/*
 * Pooled record of a shipper company: a name, two logo references and integer settings for who
 * does gathering and delivery, who inspects each, and when inspection or vehicle photos are
 * required. fromJSON maps JSON keys onto constructor arguments and stores the result in ModelPool,
 * replacing any shipper with the same id. equals and hashCode use only the id, so two parses of
 * one shipper compare equal even if their settings differ. Two photo settings are exposed as
 * booleans that are true only for the value 1; the others return their raw code.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Shipper implements IModel {

    /**
     * Codes 1 to 3 named for the inspection type; the field is a plain int, so the constructor
     * accepts any value.
     */
    public static int INSPECTION_TYPE_OWN = 1;
    public static int INSPECTION_TYPE_EVO = 2;
    public static int INSPECTION_TYPE_NO_INSPECTION = 3;

    /**
     * Codes named for the delivery photo setting, which getRequireInspectionPhotoOnDelivery
     * returns raw for callers to compare.
     */
    public static int REQUIRE_INSPECTION_PHOTO_DELIVERY_REPEAT_SETTINGS = 1;
    public static int REQUIRE_INSPECTION_PHOTO_DELIVERY_ONLY_IF_DIVERGENCE = 2;

    private int id;
    private String name;
    private String logoSquareSmall;
    private String logoHorizontalSmall;

    private int inspectionType;

    /**
     * These and the settings below are stored as raw ints from the JSON; this class gives meaning
     * only to the two read as booleans.
     */
    private int userTypeDoGathering;
    private int userTypeDoDelivery;

    private int userInspectionGathering;
    private int userInspectionDelivery;

    private int requireInspectionPhotoOnGatheringIfDamaged;
    private int requireInspectionPhotoOnGatheringAlways;
    private int requireInspectionPhotoOnDelivery;
    private int requireVehiclePhotoOnGathering;
    private int requireVehiclePhotoOnDelivery;

    /**
     * Assigns each argument unchanged; the order must match the positional call in fromJSON, where
     * adjacent int arguments could be swapped without any compile error.
     */
    public Shipper(int id,
                   String name,
                   String logoSquareSmall,
                   String logoHorizontalSmall,
                   int inspectionType,
                   int userTypeDoGathering,
                   int userTypeDoDelivery,
                   int userInspectionGathering,
                   int userInspectionDelivery,
                   int requireInspectionPhotoOnGatheringIfDamaged,
                   int requireInspectionPhotoOnGatheringAlways,
                   int requireInspectionPhotoOnDelivery,
                   int requireVehiclePhotoOnGathering,
                   int requireVehiclePhotoOnDelivery) {
        this.id = id;
        this.name = name;
        this.logoSquareSmall = logoSquareSmall;
        this.logoHorizontalSmall = logoHorizontalSmall;
        this.inspectionType = inspectionType;
        this.userTypeDoGathering = userTypeDoGathering;
        this.userTypeDoDelivery = userTypeDoDelivery;
        this.userInspectionGathering = userInspectionGathering;
        this.userInspectionDelivery = userInspectionDelivery;
        this.requireInspectionPhotoOnGatheringIfDamaged = requireInspectionPhotoOnGatheringIfDamaged;
        this.requireInspectionPhotoOnGatheringAlways = requireInspectionPhotoOnGatheringAlways;
        this.requireInspectionPhotoOnDelivery = requireInspectionPhotoOnDelivery;
        this.requireVehiclePhotoOnGathering = requireVehiclePhotoOnGathering;
        this.requireVehiclePhotoOnDelivery = requireVehiclePhotoOnDelivery;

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

    public String getLogoSquareSmall() {
        return logoSquareSmall;
    }

    public void setLogoSquareSmall(String logoSquareSmall) {
        this.logoSquareSmall = logoSquareSmall;
    }

    public String getLogoHorizontalSmall() {
        return logoHorizontalSmall;
    }

    public void setLogoHorizontalSmall(String logoHorizontalSmall) {
        this.logoHorizontalSmall = logoHorizontalSmall;
    }

    public int getInspectionType() {
        return inspectionType;
    }

    public void setInspectionType(int inspectionType) {
        this.inspectionType = inspectionType;
    }

    public int getUserTypeDoGathering() {
        return userTypeDoGathering;
    }

    public void setUserTypeDoGathering(int userTypeDoGathering) {
        this.userTypeDoGathering = userTypeDoGathering;
    }

    public int getUserTypeDoDelivery() {
        return userTypeDoDelivery;
    }

    public void setUserTypeDoDelivery(int userTypeDoDelivery) {
        this.userTypeDoDelivery = userTypeDoDelivery;
    }

    public int getUserInspectionGathering() {
        return userInspectionGathering;
    }

    public void setUserInspectionGathering(int userInspectionGathering) {
        this.userInspectionGathering = userInspectionGathering;
    }

    public int getUserInspectionDelivery() {
        return userInspectionDelivery;
    }

    public void setUserInspectionDelivery(int userInspectionDelivery) {
        this.userInspectionDelivery = userInspectionDelivery;
    }

    /**
     * True only for exactly 1; 0, 2 or any other value gives false.
     */
    public boolean requireInspectionPhotoOnGatheringIfDamaged() {
        return requireInspectionPhotoOnGatheringIfDamaged == 1;
    }

    /**
     * Reads the field filled from the JSON key require_inspection_photo_all, and is true only when
     * it is 1.
     */
    public boolean requireInspectionPhotoAllGatheringAlways() {
        return requireInspectionPhotoOnGatheringAlways == 1;
    }

    /**
     * Returns the raw code rather than a boolean, so callers can compare it with the
     * REQUIRE_INSPECTION_PHOTO_DELIVERY codes.
     */
    public int getRequireInspectionPhotoOnDelivery() {
        return requireInspectionPhotoOnDelivery;
    }

    public int getRequireVehiclePhotoOnGathering() {
        return requireVehiclePhotoOnGathering;
    }

    public int getRequireVehiclePhotoOnDelivery() {
        return requireVehiclePhotoOnDelivery;
    }

    /**
     * Compares ids with Integer.equals, so two separate Shipper objects with id 300 are equal;
     * anything that is not a Shipper, null included, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;

        if (obj instanceof Shipper) {
            isEqual = ((Shipper) obj).getId().equals(this.getId());
        }

        return isEqual;
    }

    /**
     * Hashes only the id, matching equals, so shippers that are equal always share a hash code in
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Several keys differ from field names, e.g. logo_squaresm fills logoSquareSmall and
     * require_inspection_photo fills requireInspectionPhotoOnGatheringIfDamaged. A missing string
     * key throws JSONException before anything is pooled.
     */
    public static Shipper fromJSON(JSONObject obj) throws JSONException {
        return (Shipper) ModelPool.getInstance().addOrReplace(
                new Shipper(
                        JSONHelper.getInt(obj, "id"),
                        obj.getString("name"),
                        obj.getString("logo_squaresm"),
                        obj.getString("logo_horizontalsm"),
                        JSONHelper.getInt(obj, "inspection_type"),
                        JSONHelper.getInt(obj, "user_type_gathering"),
                        JSONHelper.getInt(obj, "user_type_delivery"),
                        JSONHelper.getInt(obj, "user_type_inspection_gathering"),
                        JSONHelper.getInt(obj, "user_type_inspection_delivery"),
                        JSONHelper.getInt(obj, "require_inspection_photo"),
                        JSONHelper.getInt(obj, "require_inspection_photo_all"),
                        JSONHelper.getInt(obj, "require_inspection_photo_on_delivery"),
                        JSONHelper.getInt(obj, "require_vehicle_photo_on_gathering"),
                        JSONHelper.getInt(obj, "require_vehicle_photo_on_delivery")
                )
        );

    }
}
