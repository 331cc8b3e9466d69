package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.models.ModelPool;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.stub.ApiStandIn;
import br.com.lanrivel.cegonheiro.util.Native;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the job tests: a fresh API stand-in per test, in-process on a free port, with the app
 * pointed at it; the app's static state cleared, since Robolectric keeps it between tests. Also
 * the steps several jobs share: screens, dialogs, and the camera's round trip.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    // Seeded accounts (stubs/server/seed.json)
    protected static final String DRIVER = "(11) 91234-5678";
    protected static final String DRIVER_PASSWORD = "senha123";
    protected static final String NEW_DRIVER = "(11) 98765-4321";
    protected static final String NEW_DRIVER_PASSWORD = "senha456";
    protected static final String INSPECTOR = "(21) 99876-5432";
    protected static final String INSPECTOR_PASSWORD = "vistoria1";

    protected ApiStandIn server;

    @Before
    public void startStandIn() throws Exception {
        server = ApiStandIn.start(0);
        Constants.WEBSERVICES_URL = server.url();

        WebServices.logoutUser();
        WebServices.appData = null;
        WebServices.contactInfo = null;
        WebServices.pushToken = null;
        clearModelPool();
        // FileProvider keeps the roots of the first test's files folder: each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Native caches the permissions it found granted: each test grants its own
        for (Native.Permission permission : Native.REQUIRED_PERMISSIONS)
            permission.setGranted(false);
    }

    /**
     * Drops the ModelPool the app built, as a new process would start without one.
     */
    protected static void clearModelPool() throws Exception {
        Field pool = ModelPool.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
    }

    /**
     * The app's requests go to a server that no longer listens.
     */
    protected static void unreachableServer() throws Exception {
        ApiStandIn gone = ApiStandIn.start(0);
        gone.stop();
        Constants.WEBSERVICES_URL = gone.url();
    }

    /**
     * Sets WorkManager up as the manifest's androidx.startup InitializationProvider does when the
     * process starts (Robolectric creates a provider only when it is first resolved); the
     * instances an earlier test left are dropped first.
     */
    protected static WorkManager startWorkManager() throws Exception {
        for (Field instance : new Field[] {AppInitializer.class.getDeclaredField("sInstance"),
                WorkManagerImpl.class.getDeclaredField("sDelegatedInstance"),
                WorkManagerImpl.class.getDeclaredField("sDefaultInstance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Robolectric.setupContentProvider(InitializationProvider.class, "br.com.lanrivel.cegonheiro.androidx-startup");
        return WorkManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * Runs what the main looper has queued.
     */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds: Volley answers on its own threads and
     * delivers on the main looper.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            settle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    /**
     * Logs in through the app's own WebServices, as the login screen does; a user logged in
     * before is logged out first, so the wait is for this login.
     */
    protected static void logIn(String username, String password) {
        WebServices.logoutUser();
        WebServices.doLogin(username, password, new IRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {}

            @Override
            public void onFail(String message) {
                fail("login failed: " + message);
            }
        });
        waitFor("login", WebServices::hasLoggedUser);
    }

    /**
     * Loads /app/appdata (reference lists) as InitActivity does.
     */
    protected static void loadAppData() {
        WebServices.loadAppData(true, new IRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {}

            @Override
            public void onFail(String message) {
                fail("appdata failed: " + message);
            }
        }, null);
        waitFor("appdata", () -> WebServices.appData != null);
    }

    /**
     * The dialog on screen, newest first.
     */
    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static List<Dialog> shownDialogs() {
        return ShadowDialog.getShownDialogs();
    }

    /**
     * The newest alert dialog on screen, or null.
     */
    protected static AlertDialog alert() {
        for (int i = shownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = shownDialogs().get(i);
            if (d.isShowing() && d instanceof AlertDialog)
                return (AlertDialog) d;
        }
        return null;
    }

    /**
     * The message of the newest alert dialog on screen, or null.
     */
    protected static String alertMessage() {
        AlertDialog d = alert();
        return d == null ? null : message(d);
    }

    /**
     * The message of the latest dialog when it is an alert on screen, or null.
     */
    protected static String latestAlertMessage() {
        Dialog dialog = latestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? message(dialog) : null;
    }

    /**
     * The dialog's message, or null when it has none.
     */
    protected static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The alert dialog's title, or null when it has none.
     */
    protected static String title(Dialog dialog) {
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /**
     * Presses the dialog's button, then runs what it queued on the main looper.
     */
    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    /**
     * The text of the screen's TextView (or field).
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field's text, then runs what its watchers queued on the main looper.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        settle();
    }

    /**
     * Clicks the view, then runs what the click queued on the main looper.
     */
    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    /**
     * Clicks the list's row at the position, with the row's view as the adapter builds it.
     */
    protected static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * The next screen the activity starts, waited for.
     */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The carriage screen, loaded.
     */
    protected static ActivityController<CarriageActivity> openCarriage(int carriageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarriageActivity.class).putExtra("evo_carriage_id", carriageId);
        ActivityController<CarriageActivity> c = Robolectric.buildActivity(CarriageActivity.class, intent).setup();
        ListView route = c.get().findViewById(R.id.list_route);
        waitFor("carriage " + carriageId, () -> route.getAdapter() != null && route.getAdapter().getCount() > 0);
        return c;
    }

    /**
     * The screen the caller started, the caller put in the background as Android does.
     */
    protected static ShadowActivity.IntentForResult started(ActivityController<? extends Activity> caller) {
        ShadowActivity.IntentForResult request = shadowOf(caller.get()).getNextStartedActivityForResult();
        assertNotNull("a screen was started", request);
        shadowOf(caller.get()).getNextStartedActivity();
        caller.pause().stop();
        return request;
    }

    /**
     * Back on the caller with the result the finished screen set.
     */
    protected static void back(ActivityController<? extends Activity> caller, ShadowActivity.IntentForResult request, Activity finished) {
        shadowOf(caller.get()).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        caller.restart().resume();
        settle();
    }

    /**
     * The camera app: writes a real PNG where EXTRA_OUTPUT points and returns RESULT_OK.
     */
    protected static void photoTaken(ActivityController<? extends Activity> caller) throws Exception {
        photoTaken(caller, Activity.RESULT_OK);
    }

    /**
     * The camera app: writes a real PNG where EXTRA_OUTPUT points and returns the result code
     * (RESULT_CANCELED: the user left it).
     */
    protected static void photoTaken(ActivityController<? extends Activity> caller, int resultCode) throws Exception {
        photoTaken(caller, started(caller), resultCode);
    }

    /**
     * The camera app answers the shot the caller asked for (Android may have recreated the caller
     * meanwhile).
     */
    protected static void photoTaken(ActivityController<? extends Activity> caller, ShadowActivity.IntentForResult shot, int resultCode) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Activity a = caller.get();
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (InputStream in = a.getResources().openRawResource(R.drawable.car_damage); OutputStream o = new FileOutputStream(file)) {
            in.transferTo(o);
        }
        shadowOf(a).receiveResult(shot.intent, resultCode, null);
        caller.restart().resume();
        settle();
    }
}
