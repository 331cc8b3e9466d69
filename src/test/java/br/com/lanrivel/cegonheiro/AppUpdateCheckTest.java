package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J22 App update check: BaseActivity.checkAppVersion through the real Play in-app update
 * library. There is no Play Store here: the update info request fails, the check (which has no
 * failure listener) shows nothing, and the screens that call it stay open.
 */
public class AppUpdateCheckTest extends AppTestBase {

    @Test
    public void withoutPlayStoreNoAlertAndTheScreensStayOpen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertPlayRequestFails(login);
        assertFalse(login.isFinishing());
        assertTrue(shownDialogs().isEmpty());

        // the driver's main screen reaches the check after the welcome message and the
        // notification permission
        logIn(DRIVER, DRIVER_PASSWORD);
        loadAppData();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("welcome message", () -> showing("Mensagem") != null);
        showing("Mensagem").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertPlayRequestFails(main);
        assertFalse(main.isFinishing());
        assertNull(showing("Aplicativo Desatualizado"));
    }

    /** The same request checkAppVersion makes, through the same library, answered by now. */
    private static void assertPlayRequestFails(Activity activity) {
        Task<AppUpdateInfo> info = AppUpdateManagerFactory.create(activity).getAppUpdateInfo();
        waitFor("update info", info::isComplete);
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, ((InstallException) info.getException()).getErrorCode());
    }

    private static AlertDialog showing(String title) {
        for (Dialog dialog : shownDialogs()) {
            TextView text = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (dialog.isShowing() && text != null && title.equals(text.getText().toString()))
                return (AlertDialog) dialog;
        }
        return null;
    }
}
