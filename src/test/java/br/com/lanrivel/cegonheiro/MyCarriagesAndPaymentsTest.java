/*
 * Drives the history and payments screens through Robolectric, using the test server's data. Each
 * test waits for the list's adapter before asserting, since rows exist only once the data has
 * loaded. History is checked for three users: a driver with past carriages, an inspector, and a
 * new driver with none, whose empty-state view must show. Payments are reached from the main
 * screen's navigation drawer. The intent that starts is then used to build MyPaymentsActivity, so
 * the screen is created as the drawer would start it.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J16 my carriages (MyCarriagesActivity) and J17 my payments (MyPaymentsActivity, from the drawer).
 */
public class MyCarriagesAndPaymentsTest extends AppTestBase {

    @Test
    public void driverHistoryOpensACarriage() {
        logIn(DRIVER, DRIVER_PASSWORD);
        MyCarriagesActivity screen = Robolectric.buildActivity(MyCarriagesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        waitFor("history", () -> list.getAdapter() != null);

        assertEquals("Transportes que Realizei", text(screen, R.id.text_title));
        // delivered 106 and 109, canceled 107
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 is carriage 106, the first in the history, and its id reaches CarriageActivity as
        // the evo_carriage_id extra.
        tapRow(list, 0);
        Intent carriage = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarriageActivity.class.getName(), carriage.getComponent().getClassName());
        assertEquals(106, carriage.getIntExtra("evo_carriage_id", 0));
    }

    @Test
    public void historyByRole() {
        logIn(INSPECTOR, INSPECTOR_PASSWORD);
        MyCarriagesActivity inspector = Robolectric.buildActivity(MyCarriagesActivity.class).setup().get();
        ListView list = inspector.findViewById(R.id.list);
        waitFor("inspector's history", () -> list.getAdapter() != null);
        // The title depends on the logged user's role, so the same activity reads differently for
        // drivers and inspectors.
        assertEquals("Transportes que Vistoriei", text(inspector, R.id.text_title));
        assertEquals(1, list.getAdapter().getCount());

        logIn(NEW_DRIVER, NEW_DRIVER_PASSWORD);
        MyCarriagesActivity newDriver = Robolectric.buildActivity(MyCarriagesActivity.class).setup().get();
        // The new driver has no history, so only the adapter's arrival is awaited and then the
        // empty-state view must be visible.
        waitFor("new driver's history", () -> ((ListView) newDriver.findViewById(R.id.list)).getAdapter() != null);
        assertEquals(View.VISIBLE, newDriver.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void driverOpensPaymentsFromTheDrawerAndAPaidReceipt() {
        logIn(DRIVER, DRIVER_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_my_payments).isVisible());
        // performIdentifierAction runs the menu item's action as a tap would, without the drawer
        // having to be opened.
        drawer.getMenu().performIdentifierAction(R.id.nav_my_payments, 0);
        Intent payments = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPaymentsActivity.class.getName(), payments.getComponent().getClassName());

        // Building the activity from the drawer's intent carries over whatever extras MainActivity
        // put on it.
        MyPaymentsActivity screen = Robolectric.buildActivity(MyPaymentsActivity.class, payments).setup().get();
        ListView list = screen.findViewById(R.id.list);
        waitFor("receipts", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());

        // 'ver recibo' only on the paid ones (801, 802), not on the pending 803
        View paid = list.getAdapter().getView(0, null, list), pending = list.getAdapter().getView(2, null, list);
        assertEquals("Pago", ((TextView) paid.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.btn_view_bill).getVisibility());
        View bill = paid.findViewById(R.id.btn_view_bill);
        assertEquals(View.VISIBLE, bill.getVisibility());
        bill.performClick();
        // The started intent wraps the receipt's ACTION_VIEW intent in EXTRA_INTENT, as
        // Intent.createChooser builds it, so the real intent is read from that extra.
        Intent view = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "/files/recibo-801.pdf", view.getDataString());
    }
}
