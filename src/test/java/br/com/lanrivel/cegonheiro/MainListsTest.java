package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * J6 driver main lists (MainActivity with MainInProgress and MainAvailable) and J7 inspector main
 * list (MainActivityInspector).
 */
public class MainListsTest extends AppTestBase {

    private MainActivity main;
    private MainFragment inProgress, available;
    private ListView currents, availables;

    @Test
    public void driverMainShowsBothListsAndOpensTheirItems() {
        openDriverMain(DRIVER, DRIVER_PASSWORD);

        // running carriages: "Em Andamento" first; the welcome message once
        assertTrue(inProgress.isVisible());
        assertFalse(available.isVisible());
        assertEquals(3, currents.getAdapter().getCount());
        assertEquals(1, welcomeMessages());

        tap(main.findViewById(R.id.menu_available));
        assertTrue(available.isVisible());
        // carriages 103, 104, 105, then the two cargo moves of trading 201
        assertEquals(5, availables.getAdapter().getCount());

        tapRow(availables, 0);
        Intent carriage = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CarriageActivity.class.getName(), carriage.getComponent().getClassName());
        assertEquals(103, carriage.getIntExtra("evo_carriage_id", 0));
        tapRow(availables, 3);
        Intent move = shadowOf(main).getNextStartedActivity();
        assertEquals(ShipperTradingCarriageMoveActivity.class.getName(), move.getComponent().getClassName());
        assertEquals(2011, move.getIntExtra("evo_shipper_tradding_carriage_move_id", 0));
    }

    @Test
    public void pagingReloadAfterResultAndPullToRefreshAlsoWhenTheyFail() throws Exception {
        openDriverMain(DRIVER, DRIVER_PASSWORD);

        // the end of the scroll asks for page 2, which is empty: the last page
        scrollToEnd(inProgress.getScrollView());
        assertEquals(2, inProgress.currentPage);
        waitFor("page 2", () -> inProgress.reachedLastPage);
        assertEquals(3, currents.getAdapter().getCount());

        // meanwhile carriage 104 is accepted: it leaves the available list for the running one
        acceptCarriage(104);

        // an OK result from the carriage reloads the shown list from page 1, replacing its rows
        tapRow(currents, 0);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        waitFor("reload", () -> currents.getAdapter().getCount() != 3);
        assertEquals(4, currents.getAdapter().getCount());
        assertEquals(1, inProgress.currentPage);
        assertFalse(inProgress.reachedLastPage);

        // the server can't be reached: a failed refresh stops its spinner, a failed page is asked
        // for again
        unreachableServer();
        scrollToEnd(inProgress.getScrollView());
        waitFor("page 2 failed", () -> !inProgress.loadingPage);
        assertEquals(1, inProgress.currentPage);
        pullToRefresh(inProgress.getSwipeRefresh());
        waitFor("refresh failed", () -> !inProgress.getSwipeRefresh().isRefreshing());
        assertEquals(4, currents.getAdapter().getCount());
        Constants.WEBSERVICES_URL = server.url();
        scrollToEnd(inProgress.getScrollView());
        assertEquals(2, inProgress.currentPage);
        waitFor("page 2", () -> inProgress.reachedLastPage);

        // the available list's request has no error listener of its own
        unreachableServer();
        tap(main.findViewById(R.id.menu_available));
        pullToRefresh(available.getSwipeRefresh());
        waitFor("refresh failed", () -> !available.getSwipeRefresh().isRefreshing());
        assertEquals(5, availables.getAdapter().getCount());
        Constants.WEBSERVICES_URL = server.url();
        pullToRefresh(available.getSwipeRefresh());
        waitFor("refresh", () -> availables.getAdapter().getCount() == 4);
        assertFalse(available.getSwipeRefresh().isRefreshing());
    }

    @Test
    public void declinedNotificationRationaleStillChecksForUpdates() {
        loadAppData();
        logIn(DRIVER, DRIVER_PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("welcome message", () -> welcomeMessage() != null);
        tap(welcomeMessage().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Notificações", title(alert()));
        tap(alert().getButton(AlertDialog.BUTTON_NEGATIVE));
        waitFor("update check", () -> updateChecks() > 0);
    }

    @Test
    public void driverWithoutRunningCarriagesStartsOnAvailable() {
        openDriverMain(NEW_DRIVER, NEW_DRIVER_PASSWORD);

        assertTrue(available.isVisible());
        assertFalse(inProgress.isVisible());
        assertEquals(View.VISIBLE, inProgress.getView().findViewById(R.id.text_empty).getVisibility());
        // 103, 105 and the two cargo moves; 104 waits for the other driver's acceptance
        assertEquals(4, availables.getAdapter().getCount());
    }

    @Test
    public void refusedLoginOnTheListsLeadsBackToLogin() throws Exception {
        loadAppData();
        logIn(DRIVER, DRIVER_PASSWORD);
        WebServices.getLoggedUser().setPassword("trocada");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor("login error", () -> latestDialog() != null && "Erro de Login".equals(title(latestDialog())));
        tap(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(WebServices.hasLoggedUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inspectorMainListsCarriagesToInspectAndOpensOne() throws Exception {
        startWorkManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        loadAppData();
        logIn(INSPECTOR, INSPECTOR_PASSWORD);
        MainActivityInspector main = Robolectric.buildActivity(MainActivityInspector.class).setup().get();
        ListView carriages = main.findViewById(R.id.list);
        waitFor("carriages", () -> carriages.getAdapter() != null);

        // carriage 108 carries cars of Locadora Gama, whose inspections are the inspector's
        assertEquals(1, carriages.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.text_empty).getVisibility());

        // the welcome message once; its OK leads to one update check (no Play Store: it fails)
        assertEquals(1, welcomeMessages());
        tap(welcomeMessage().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("update check", () -> updateChecks() > 0);
        assertEquals(1, updateChecks());

        // the include's id replaces the id of content_main_inspector's root, the refresh layout
        SwipeRefreshLayout refresher = main.findViewById(R.id.content_main_inspector);
        pullToRefresh(refresher);
        waitFor("refresh", () -> !refresher.isRefreshing());
        tapRow(main.findViewById(R.id.list), 0);
        Intent carriage = shadowOf(main).getNextStartedActivity();
        assertEquals(CarriageActivity.class.getName(), carriage.getComponent().getClassName());
        assertEquals(108, carriage.getIntExtra("evo_carriage_id", 0));
    }

    // ---- steps ----

    /** The driver's main screen, logged in, with both lists loaded. */
    private void openDriverMain(String username, String password) {
        loadAppData();
        logIn(username, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        inProgress = fragment(main, "2");
        available = fragment(main, "1");
        currents = list(inProgress, R.id.list_current);
        availables = list(available, R.id.list);
        waitFor("both lists", () -> currents.getAdapter() != null && availables.getAdapter() != null);
    }

    private static MainFragment fragment(MainActivity main, String tag) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static ListView list(MainFragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** Scrolls to the bottom; the next frame would then tell the scroll listeners. */
    private static void scrollToEnd(ScrollView scroll) {
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        try {
            Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
            dispatch.setAccessible(true);
            dispatch.invoke(scroll.getViewTreeObserver());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The pull gesture ends, after the spinner's animation, in the layout's OnRefreshListener;
     * Robolectric runs no view animations, so the listener is called as the layout would.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void acceptCarriage(int id) {
        boolean[] done = {false};
        WebServices.acceptCarriage(id, false, new IRequestListener() {
            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitFor("accept", () -> done[0]);
    }

    private static int welcomeMessages() {
        int count = 0;
        for (Dialog dialog : shownDialogs())
            if (isWelcomeMessage(dialog))
                count++;
        return count;
    }

    private static AlertDialog welcomeMessage() {
        for (Dialog dialog : shownDialogs())
            if (isWelcomeMessage(dialog))
                return (AlertDialog) dialog;
        return null;
    }

    private static boolean isWelcomeMessage(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message != null && message.getText().toString().startsWith("Bem-vindo ao Cegonheiro!");
    }

    /** Each failed in-app update info request of the Play library logs this once. */
    private static int updateChecks() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore"))
            if (item.msg.contains("AppUpdateService : onError"))
                count++;
        return count;
    }
}
