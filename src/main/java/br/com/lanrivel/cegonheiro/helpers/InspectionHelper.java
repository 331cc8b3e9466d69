/*
 * Builds and queries per-car inspection records for a carriage, and decides whether an inspection
 * item needs a photo. addInspectionItems walks every item of every category in
 * WebServices.inspectionCategories for one car. It creates a missing record for the given action
 * type, or fills one still marked as not inspected, and seeds delivery records from the car's
 * gathering record. It then stores the car through the ModelPool singleton. The photo checks come
 * in pairs, with getPhotoRequiredReason returning a reason code and isPhotoRequired a boolean.
 * Both send gathering items, and delivery items whose shipper repeats the gathering settings,
 * through the same gathering rules.
 */
package br.com.lanrivel.cegonheiro.helpers;

import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageAction;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionItem;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.InspectionCategory;
import br.com.lanrivel.cegonheiro.models.InspectionItem;
import br.com.lanrivel.cegonheiro.models.ModelPool;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.network.WebServices;

import java.util.ArrayList;
import java.util.List;

public class InspectionHelper {

    /**
     * Reason codes returned by getPhotoRequiredReason: 0 means no photo is needed, and each other
     * value names why one is.
     */
    public static final int REASON_NO_PHOTO_REQUIRED = 0,
                            REASON_ALWAYS = 1,
                            REASON_HAS_DAMAGE = 2,
                            REASON_HAS_DIVERGENCE = 3;

    /**
     * True when the car has an inspection for the action, or when the route action is done and
     * car.userDoActionSameAsInspection holds for that action.
     */
    public static boolean hasInspectionExtended(CarriageRouteAction action, CarriageCar car) {
        return car.hasInspection(action.getAction()) || (action.isDone() && car.userDoActionSameAsInspection(action.getAction()));
    }

    /**
     * Runs addInspectionItems on each car, so each car is also written back to the model pool.
     */
    public static void addInspectionItemsAll(Carriage carriage, int type) {
        for (CarriageCar car : carriage.getCars())
            addInspectionItems(car, type);
    }

    public static void addInspectionItems(CarriageCar car, int type) {
        for (InspectionCategory category : WebServices.inspectionCategories) {
            for (InspectionItem item : category.getAllItems()) {
                // Defaults used when there is nothing to copy: not inspected, an empty observation
                // and an empty status list.
                int status = CarriageCarInspectionItem.STATUS_NO_INSPECTION;
                String observation = "";
                List<Integer> statuses = new ArrayList<>();

                // a delivery inspection starts from the values of the gathering inspection
                if (type == CarriageAction.TYPE_DELIVERY) {
                    // A gathering record for the same item supplies the status, observation and
                    // statuses; when there is none, the defaults above stay.
                    CarriageCarInspectionItem gatheringInspection = car.getCarriageCarInspectionItem(item.getId(), CarriageAction.TYPE_GATHERING);

                    if (gatheringInspection != null) {
                        status = gatheringInspection.getStatus();
                        observation = gatheringInspection.getObservation();
                        statuses = gatheringInspection.getStatuses();
                    }
                }

                // An existing record is overwritten only while its status is still
                // STATUS_NO_INSPECTION, so answers already given are kept.
                CarriageCarInspectionItem inspection = car.getCarriageCarInspectionItem(item.getId(), type);

                if (inspection == null) {
                    inspection = new CarriageCarInspectionItem(
                        0,
                        car.getId(),
                        item.getId(),
                        status,
                        observation,
                        type
                    );
                    inspection.setStatuses(statuses);

                    car.addCarriageCarInspectionItem(inspection);
                } else
                    if (inspection.getStatus() == CarriageCarInspectionItem.STATUS_NO_INSPECTION) {
                        inspection.setStatus(status);
                        inspection.setObservation(observation);
                        inspection.setStatuses(statuses);
                    }
            }
        }

        // Runs after all items are handled, even when no record was created or changed.
        ModelPool.getInstance().addOrReplace(car);
    }

    public static void persistInspections(Carriage carriage) {
    }

    public static boolean isUniquePlate(Carriage carriage, CarriageCar target) {
        return isUniquePlate(carriage, target, target.getPlate());
    }

    /**
     * Returns false when another car has the same non-null plate. Ids are compared with intValue,
     * so they are compared by value and not as Integer references, and the target itself is
     * skipped. Example: cars 1 'ABC' and 2 'XYZ', with target 2 and plate 'ABC', give false. A
     * null plate argument never matches, because equals is called on the other car's plate.
     */
    public static boolean isUniquePlate(Carriage carriage, CarriageCar target, String plate) {
        for (CarriageCar car : carriage.getCars())
            if (car.getId().intValue() != target.getId().intValue())
                if (car.getPlate() != null && car.getPlate().equals(plate))
                    return false;

        return true;
    }

    /**
     * Gathering items use the gathering rules. For delivery items the shipper's setting picks one
     * of three outcomes: repeat the gathering rules, require a photo only on divergence, or, for
     * any other setting, require none.
     */
    public static int getPhotoRequiredReason(CarriageCar car, CarriageCarInspectionItem currentInspectionItem) {
        Shipper shipper = car.getShipper();

        if (currentInspectionItem.getType() == CarriageAction.TYPE_GATHERING)
            return getPhotoGatheringRequiredReason(car, currentInspectionItem);

        if (shipper.getRequireInspectionPhotoOnDelivery() == Shipper.REQUIRE_INSPECTION_PHOTO_DELIVERY_REPEAT_SETTINGS)
            return getPhotoGatheringRequiredReason(car, currentInspectionItem);

        // A divergence is a delivery status that differs from the gathering status of the same
        // item; an item not yet inspected at delivery never counts.
        if (
                shipper.getRequireInspectionPhotoOnDelivery() == Shipper.REQUIRE_INSPECTION_PHOTO_DELIVERY_ONLY_IF_DIVERGENCE &&
                currentInspectionItem.getStatus() != CarriageCarInspectionItem.STATUS_NO_INSPECTION
        ) {
            // Precondition: a gathering record must exist for this item, since getStatus is called
            // on the result without a null check.
            CarriageCarInspectionItem gatheringInspection = car.getCarriageCarInspectionItem(currentInspectionItem.getInspectionItemId(), CarriageAction.TYPE_GATHERING);

            // Example: gathering STATUS_NO_DAMAGE against delivery STATUS_HAS_DAMAGE_OR_MISSING
            // gives REASON_HAS_DIVERGENCE, unless hasOnlyStatusAbsent is true.
            if (gatheringInspection.getStatus() != currentInspectionItem.getStatus())
                return currentInspectionItem.hasOnlyStatusAbsent() ? REASON_NO_PHOTO_REQUIRED : REASON_HAS_DIVERGENCE;
        }

        return REASON_NO_PHOTO_REQUIRED;
    }

    /**
     * Gathering rules. A damaged or missing item needs a photo when the shipper requires one for
     * damage, unless hasOnlyStatusAbsent is true. An undamaged item needs one only when the
     * shipper wants photos of every gathering item. Any other status needs none.
     */
    private static int getPhotoGatheringRequiredReason(CarriageCar car, CarriageCarInspectionItem currentInspectionItem) {
        Shipper shipper = car.getShipper();

        if (currentInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING) {
            if (currentInspectionItem.hasOnlyStatusAbsent())
                return REASON_NO_PHOTO_REQUIRED;

            if (shipper.requireInspectionPhotoOnGatheringIfDamaged())
                return REASON_HAS_DAMAGE;
        } else if (currentInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_NO_DAMAGE && shipper.requireInspectionPhotoAllGatheringAlways()) {
            return REASON_ALWAYS;
        }

        return REASON_NO_PHOTO_REQUIRED;
    }

    /**
     * Mirrors getPhotoRequiredReason branch by branch: true exactly where that method returns
     * something other than REASON_NO_PHOTO_REQUIRED, so a change to one must be repeated in the
     * other.
     */
    public static boolean isPhotoRequired(CarriageCar car, CarriageCarInspectionItem currentInspectionItem) {
        Shipper shipper = car.getShipper();

        if (currentInspectionItem.getType() == CarriageAction.TYPE_GATHERING)
            return isPhotoGatheringRequired(car, currentInspectionItem);

        if (shipper.getRequireInspectionPhotoOnDelivery() == Shipper.REQUIRE_INSPECTION_PHOTO_DELIVERY_REPEAT_SETTINGS)
            return isPhotoGatheringRequired(car, currentInspectionItem);

        if (
                shipper.getRequireInspectionPhotoOnDelivery() == Shipper.REQUIRE_INSPECTION_PHOTO_DELIVERY_ONLY_IF_DIVERGENCE &&
                currentInspectionItem.getStatus() != CarriageCarInspectionItem.STATUS_NO_INSPECTION
        ) {
            // Same precondition as the reason method: a gathering record for the item must exist.
            CarriageCarInspectionItem gatheringInspection = car.getCarriageCarInspectionItem(currentInspectionItem.getInspectionItemId(), CarriageAction.TYPE_GATHERING);

            if (gatheringInspection.getStatus() != currentInspectionItem.getStatus())
                return !currentInspectionItem.hasOnlyStatusAbsent();
        }

        return false;
    }

    /**
     * Boolean form of getPhotoGatheringRequiredReason, with the same outcome for each status.
     */
    private static boolean isPhotoGatheringRequired(CarriageCar car, CarriageCarInspectionItem currentInspectionItem) {
        Shipper shipper = car.getShipper();

        if (currentInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING) {
            if (shipper.requireInspectionPhotoOnGatheringIfDamaged())
                return !currentInspectionItem.hasOnlyStatusAbsent();
        } else
        if (currentInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_NO_DAMAGE)
            return shipper.requireInspectionPhotoAllGatheringAlways();

        return false;
    }
}
