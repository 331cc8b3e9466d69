/*
 * Checks the navigation drawer on the driver and inspector main screens. Each test logs a user in,
 * loads the app data and builds the main activity, then compares the drawer header and menu titles
 * with the user's profile. It taps items through open and checks which activity each tap starts.
 * The driver test starts WorkManager first so it can read the work tagged "tracking-prod" before
 * and after logout; logout must clear the logged user and the stored userData string and cancel
 * that work.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.Data;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J19 Drawer and logout (MainMenuActivity, on the users' main screens).
 */
public class DrawerTest extends AppTestBase {

    @Test
    public void driverHeaderAndItemsThenLogoutStopsTracking() throws Exception {
        // WorkManager is started before the main screen is built so the tracking work the screen
        // enqueues can be queried later through tracking.
        WorkManager workManager = startWorkManager();
        logIn(DRIVER, DRIVER_PASSWORD);
        loadAppData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertHeader(main, "João da Silva", "Motorista", "joao.silva@example.com", "Transportes que Realizei");
        // Tapping nav_carriages on the driver screen starts MainActivity again. open reads the
        // next started activity, so if a tap started nothing, getNextStartedActivity would return
        // null and open would throw.
        assertEquals(MainActivity.class, open(main, R.id.nav_carriages));
        assertEquals(MyCarriagesActivity.class, open(main, R.id.nav_my_carriages));
        assertEquals(AccountActivity.class, open(main, R.id.nav_account));
        assertEquals(ContactActivity.class, open(main, R.id.nav_contact));

        // the in-progress list started tracking; logout stops it
        waitFor("tracking", () -> !tracking(workManager).isEmpty());
        // Logout is tapped only after tracking work exists; otherwise the CANCELLED loop below
        // would run over an empty list and prove nothing.
        assertEquals(LoginActivity.class, open(main, R.id.nav_logout));
        assertFalse(WebServices.hasLoggedUser());
        assertNull(Data.loadString("userData", null));
        // Every work item under the tag must be CANCELLED, not just the first.
        for (WorkInfo work : tracking(workManager))
            assertEquals(WorkInfo.State.CANCELLED, work.getState());
    }

    @Test
    public void inspectorHeaderAndItemsLeadToTheInspectorScreens() throws Exception {
        startWorkManager();
        logIn(INSPECTOR, INSPECTOR_PASSWORD);
        loadAppData();
        MainActivityInspector main = Robolectric.buildActivity(MainActivityInspector.class).setup().get();

        assertHeader(main, "Carlos Pereira", "Vistoriador", "carlos.pereira@example.com", "Transportes que Vistoriei");
        // no payments for an inspector
        NavigationView nav = main.findViewById(R.id.nav_view);
        // findItem still returns the payments item, so its visibility is what shows that the
        // inspector does not get it.
        assertFalse(nav.getMenu().findItem(R.id.nav_my_payments).isVisible());
        assertEquals(MainActivityInspector.class, open(main, R.id.nav_carriages));
        assertEquals(AccountInspectorActivity.class, open(main, R.id.nav_account));
    }

    /**
     * Reads the drawer's first header view and compares its four text views with the expected
     * values. The version label is the same fixed string for both users, while the my-carriages
     * title differs between driver and inspector.
     */
    private static void assertHeader(Activity screen, String name, String type, String email, String myCarriages) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals(name, ((TextView) header.findViewById(R.id.main_menu_user_name)).getText().toString());
        assertEquals(type, ((TextView) header.findViewById(R.id.main_menu_user_type)).getText().toString());
        assertEquals(email, ((TextView) header.findViewById(R.id.main_menu_user_email)).getText().toString());
        assertEquals("Versão 1.9.3", ((TextView) header.findViewById(R.id.main_menu_version)).getText().toString());
        assertEquals(myCarriages, nav.getMenu().findItem(R.id.nav_my_carriages).getTitle().toString());
    }

    /** Opens the drawer and taps the item; returns the screen it started. */
    private static Class<?> open(Activity screen, int item) throws Exception {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation (false), so its state is immediate when the item
        // action runs.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
        // Turns the intent recorded by the Robolectric shadow into a Class so callers can compare
        // it directly with activity classes. Class.forName throws if the name cannot be loaded.
        return Class.forName(shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Blocks on the future returned for the tag. Checked exceptions from get are wrapped in
     * RuntimeException, so callers, including the lambda passed to waitFor, need not handle them.
     */
    private static List<WorkInfo> tracking(WorkManager workManager) {
        try {
            return workManager.getWorkInfosByTag("tracking-prod").get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
