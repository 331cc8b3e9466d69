package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the job tests: a fresh API stand-in per test, in-process on a free port, with the app
 * pointed at it; the app's static state cleared, since Robolectric keeps it between tests.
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
        Field pool = ModelPool.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
        // FileProvider keeps the roots of the first test's files folder: each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Native caches the permissions it found granted: each test grants its own
        for (Native.Permission permission : Native.REQUIRED_PERMISSIONS)
            permission.setGranted(false);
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
     * Runs the main looper until the condition holds: Volley answers on its own threads and
     * delivers on the main looper.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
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
     * Logs in through the app's own WebServices, as the login screen does.
     */
    protected static void logIn(String username, String password) {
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
}
