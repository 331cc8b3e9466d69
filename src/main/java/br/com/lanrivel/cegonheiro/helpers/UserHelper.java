package br.com.lanrivel.cegonheiro.helpers;

import br.com.lanrivel.cegonheiro.AccountActivity;
import br.com.lanrivel.cegonheiro.AccountInspectorActivity;
import br.com.lanrivel.cegonheiro.MainActivity;
import br.com.lanrivel.cegonheiro.MainActivityInspector;
import br.com.lanrivel.cegonheiro.exceptions.NoUserDataException;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageAction;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.network.WebServices;

/**
 * What the logged user sees and may do, by user type. Each car's shipper says which user type
 * registers the gathering/delivery and which one inspects the car on it. Action 1 is gathering,
 * anything else is delivery.
 */
public class UserHelper {

    /**
     * The inspector's main screen for an inspector, the driver's otherwise.
     */
    public static Class<?> getUserMainActivity() {
        return isInspector() ? MainActivityInspector.class : MainActivity.class;
    }

    public static Class<?> getUserAccountActivity() {
        return isInspector() ? AccountInspectorActivity.class : AccountActivity.class;
    }

    /**
     * True when the logged user registers the action for at least one of its cars.
     */
    public static boolean userRegisterSomeActionOf(CarriageRouteAction action) throws NoUserDataException {
        int userType = WebServices.getLoggedUser().getType();

        for (CarriageCar car : action.getCars())
            if (getUserTypeDoAction(car.getShipper(), action.getAction()) == userType)
                return true;

        return false;
    }

    /**
     * True when the logged user inspects at least one of the action's cars that need inspection.
     */
    public static boolean userRegisterSomeInspectionOf(CarriageRouteAction action) throws NoUserDataException {
        int userType = WebServices.getLoggedUser().getType();

        for (CarriageCar car : action.getCars())
            if (car.needsInspection() && getUserTypeInspection(car.getShipper(), action.getAction()) == userType)
                return true;

        return false;
    }

    /**
     * The logged user may start the car's inspection: the user inspects it and it needs one.
     */
    public static boolean canRegisterInspection(Carriage carriage, CarriageCar car, CarriageRouteAction action) throws NoUserDataException {
        return car.needsInspection() && isWhoRegisterInspection(carriage, car, action);
    }

    /**
     * The logged user is the one who inspects the car on this action.
     */
    public static boolean isWhoRegisterInspection(Carriage carriage, CarriageCar car, CarriageRouteAction action) throws NoUserDataException {
        return getUserTypeInspection(car.getShipper(), action.getAction()) == WebServices.getLoggedUser().getType();
    }

    private static boolean isInspector() {
        return WebServices.hasLoggedUser() && WebServices.getUser().isInspector();
    }

    private static int getUserTypeDoAction(Shipper shipper, int action) {
        return action == CarriageAction.TYPE_GATHERING ? shipper.getUserTypeDoGathering() : shipper.getUserTypeDoDelivery();
    }

    private static int getUserTypeInspection(Shipper shipper, int action) {
        return action == CarriageAction.TYPE_GATHERING ? shipper.getUserInspectionGathering() : shipper.getUserInspectionDelivery();
    }
}
