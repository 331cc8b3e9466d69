package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Common steps of the route action jobs (J10-J13): the seeded driver logged in with the app data
 * loaded, screens opened, inspections and sign-offs, dialogs. Returning from screens and camera
 * shots are AppTestBase's.
 */
public abstract class RouteActionTestBase extends AppTestBase {
    // Carriage 101 (status 5): car 1001 of "Montadora Alfa" (EVO inspection, supervisor password),
    // car 1002 of "Importadora Beta" (own inspection, hand-written signature)
    static final int CARRIAGE = 101, GATHERING = 5011, DELIVERY = 5012;
    static final int ALFA_CAR = 0, BETA_CAR = 1;

    @Before
    public void driverLoggedIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        logIn(DRIVER, DRIVER_PASSWORD);
        loadAppData();
    }

    /** The route action screen opened directly, its vehicles listed. */
    static ActivityController<CarriageActionActivity> openRouteAction(int carriageId, int routeActionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarriageActionActivity.class)
                .putExtra("evo_carriage_id", carriageId).putExtra("evo_carriage_action_route_id", routeActionId);
        return open(CarriageActionActivity.class, intent);
    }

    /** Builds the screen an intent starts and waits until its carriage or shipper has loaded. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        waitFor(type.getSimpleName() + " data", () -> !loading());
        return c;
    }

    /** A "Aguarde" dialog is on screen while a screen loads its data from the API. */
    static boolean loading() {
        for (Dialog d : shownDialogs())
            if (d.isShowing() && d instanceof android.app.ProgressDialog)
                return true;
        return false;
    }

    static void tapVehicle(ActivityController<CarriageActionActivity> ac, int position) {
        ListView vehicles = ac.get().findViewById(R.id.list_vehicles);
        vehicles.performItemClick(null, position, position);
        settle();
    }

    static void select(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        settle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static void press(int which) {
        alert().getButton(which).performClick();
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * An EVO inspection of the car at the position with every item OK: plate (when given), km and
     * tank level typed first, then the vehicle photo when asked; "finalizar" stores it.
     */
    static void inspectAllOk(ActivityController<CarriageActionActivity> ac, int position, String plate, boolean vehiclePhoto) throws Exception {
        tapVehicle(ac, position);
        ShadowActivity.IntentForResult request = started(ac);
        ActivityController<InspectionCategoriesActivity> ic = open(InspectionCategoriesActivity.class, request.intent);
        InspectionCategoriesActivity a = ic.get();
        if (plate != null)
            type(a, R.id.input_plate, plate);
        type(a, R.id.input_km, "15");
        select(a, R.id.spinner_tank_level, 3);
        if (vehiclePhoto) {
            click(a, R.id.btn_attach_photo);
            press(AlertDialog.BUTTON_POSITIVE);
            photoTaken(ic);
        }
        click(a, R.id.btn_all);
        click(a, R.id.btn_finish);
        assertEquals(true, a.isFinishing());
        back(ac, request, a);
    }

    /** The supervisor password screen the route action opened, filled in and confirmed. */
    static void signOffWithPassword(ActivityController<CarriageActionActivity> ac, String login, String password) {
        ShadowActivity.IntentForResult request = started(ac);
        ActivityController<CarriageActionSupervisorAuthPasswordActivity> pc = open(CarriageActionSupervisorAuthPasswordActivity.class, request.intent);
        type(pc.get(), R.id.input_login, login);
        type(pc.get(), R.id.input_password, password);
        click(pc.get(), R.id.btn_ok);
        back(ac, request, pc.get());
    }

    /** The signature screen the route action opened: name given, signature drawn, confirmed. */
    static void signOffWithSignature(ActivityController<CarriageActionActivity> ac, String name) {
        ShadowActivity.IntentForResult request = started(ac);
        ActivityController<CarriageActionSupervisorAuthSignatureActivity> sc = open(CarriageActionSupervisorAuthSignatureActivity.class, request.intent);
        ((EditText) alert().findViewById(R.id.text_name)).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
        sign(sc.get(), 30);
        click(sc.get(), R.id.btn_ok);
        back(ac, request, sc.get());
    }

    /** A stroke of the given number of touch points on the signature pad. */
    static void sign(Activity a, int points) {
        View pad = ((ViewGroup) a.findViewById(R.id.signature_view)).getChildAt(0);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i < points; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 10 + i * 5, 10 + (i % 7) * 6, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, points, MotionEvent.ACTION_UP, 10 + points * 5, 10, 0));
    }
}
