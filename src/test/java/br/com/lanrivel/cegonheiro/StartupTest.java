/*
 * Starts InitActivity, the launcher, in several situations and checks where it leads. A fresh
 * start goes to Login, and a stored user goes to the screen matching their type and registration.
 * A denied location permission gives a warning and then Login, and a server that is down gives an
 * error alert. Each run builds a new InitActivity. A stored user is made by logging in and then
 * clearing WebServices' in-memory user by reflection, so only the persisted login remains. The
 * local nextStarted waits for the first started intent that names a component.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.lang.reflect.Field;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J1 Start-up: InitActivity, the launcher (also issue 2's "InitActivity starts").
 */
public class StartupTest extends AppTestBase {
    /**
     * One day in milliseconds, used to age the photo files.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void startsPreparesPhotosLoadsAppDataAndOpensLogin() throws Exception {
        grantLocation();
        File folder = new File(Constants.INSPECTION_PHOTOS_FOLDER);
        folder.mkdirs();
        // One photo is 11 days old and one is 9: start-up must delete the first and keep the
        // second, so its cut-off lies between 9 and 11 days.
        File old = photo(folder, "old.jpg", 11), recent = photo(folder, "recent.jpg", 9);

        InitActivity init = startInit();

        assertEquals(LoginActivity.class.getName(), nextStarted(init).getComponent().getClassName());
        assertEquals("1.9.3 (PROD)", ((TextView) init.findViewById(R.id.version)).getText().toString());
        // App data is loaded at start-up, not only after login, and the bank list holds five
        // banks.
        assertNotNull(WebServices.appData);
        assertEquals(5, WebServices.banks.size());
        assertTrue(folder.isDirectory());
        assertFalse(old.exists());
        assertTrue(recent.exists());
    }

    @Test
    public void storedUserIsRoutedByTypeAndRegistration() throws Exception {
        grantLocation();

        // Four starts run in turn; each storeUser replaces the stored user and clears the
        // in-memory one first.
        storeUser(NEW_DRIVER, NEW_DRIVER_PASSWORD);
        assertEquals(Signup2Activity.class.getName(), nextStarted(startInit()).getComponent().getClassName());

        storeUser(DRIVER, DRIVER_PASSWORD);
        assertEquals(MainActivity.class.getName(), nextStarted(startInit()).getComponent().getClassName());

        storeUser(INSPECTOR, INSPECTOR_PASSWORD);
        assertEquals(MainActivityInspector.class.getName(), nextStarted(startInit()).getComponent().getClassName());

        // the stored password no longer valid: the server's message, then Login with no stored user
        storeUser(DRIVER, DRIVER_PASSWORD);
        // After the stored login, the server's password changes, so InitActivity's automatic login
        // must fail.
        changePassword(DRIVER);
        InitActivity init = startInit();
        waitFor("login error alert", () -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(message(latestDialog()).contains(Constants.LOGIN_ERROR_STRING));
        // Login opens only after the alert is confirmed, and by then no user is logged in.
        press((AlertDialog) latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), nextStarted(init).getComponent().getClassName());
        assertFalse(WebServices.hasLoggedUser());
    }

    @Test
    public void deniedLocationWarnsAndStartsAnyway() {
        // No location permission is granted here, so InitActivity first asks with its own
        // explanation dialog.
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();

        AlertDialog ask = (AlertDialog) latestDialog();
        assertTrue(message(ask).contains("autorizar o acesso à sua localização"));
        press(ask, DialogInterface.BUTTON_POSITIVE);

        ShadowActivity.PermissionsRequest request = shadowOf(init).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        // The denial is fed in by calling the callback directly, with two denied results.
        init.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });

        AlertDialog warning = (AlertDialog) latestDialog();
        assertTrue(message(warning).contains("permissões necessárias não foram concedidas"));
        press(warning, DialogInterface.BUTTON_POSITIVE);

        // Start-up goes on to Login despite the denial.
        assertEquals(LoginActivity.class.getName(), nextStarted(init).getComponent().getClassName());
    }

    @Test
    public void serverDownShowsTheErrorAlert() {
        grantLocation();
        // With the server stopped, the start-up request fails: the alert text starts with a fixed
        // prefix, and no screen is started.
        server.stop();

        InitActivity init = startInit();

        waitFor("error alert", () -> latestDialog() != null && message(latestDialog()).startsWith("Erro ao iniciar o aplicativo: "));
        assertNull(shadowOf(init).getNextStartedActivity());
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static InitActivity startInit() {
        return Robolectric.buildActivity(InitActivity.class).setup().get();
    }

    private static Intent nextStarted(InitActivity init) {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = new Intent[1];
        // skips the system's permission prompt
        waitFor("next screen", () -> (next[0] = shadowOf(init).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Logs in, then forgets the user in memory, as after a restart: only the stored one remains. */
    private static void storeUser(String username, String password) throws Exception {
        logIn(username, password);
        // WebServices keeps the logged user in a private static field; setting it to null by
        // reflection leaves only the persisted copy for the next start.
        Field user = WebServices.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(null, null);
        clearModelPool();
    }

    /** The password changes on the server (recovery by SMS). */
    private static void changePassword(String username) {
        boolean[] done = new boolean[1];
        // The app's own recovery call changes the password on the server; only success is handled,
        // and waitFor blocks until onSuccess sets the flag.
        WebServices.recoverPassword(username, new IRequestListener() {
            @Override
            public void onSuccess(JSONObject response) { done[0] = true; }
        });
        waitFor("password recovery", () -> done[0]);
    }

    private static File photo(File folder, String name, int daysOld) throws Exception {
        File file = new File(folder, name);
        // The file is empty, since only its modification time matters; that time is set back by
        // daysOld days, which for 11 days is 950,400,000 ms, with the product kept in long because
        // DAY is long.
        file.createNewFile();
        file.setLastModified(System.currentTimeMillis() - daysOld * DAY);
        return file;
    }
}
