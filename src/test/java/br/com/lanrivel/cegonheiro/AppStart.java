package br.com.lanrivel.cegonheiro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app (InitActivity) under Robolectric against a running API stand-in and prints the
 * screens it opens with their texts. Not a test (surefire does not pick it up by name); run it
 * with -Dtest=AppStart, the stand-in's URL in -Dstandin.url (default http://localhost:8080).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void startApp() {
        Constants.WEBSERVICES_URL = System.getProperty("standin.url", "http://localhost:8080");
        System.out.println("[app] API: " + Constants.WEBSERVICES_URL);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        Activity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Init → Login (or → the main screen when a user is stored), then whatever that opens
        for (int step = 0; step < 3; step++) {
            Intent next = waitForNextActivity(activity);
            print(activity);
            if (next == null)
                break;
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    // Idles the main looper while Volley answers, until the activity starts another one or 10 s pass
    private static Intent waitForNextActivity(Activity activity) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null)
                return next;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("[app] Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[app] Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    // The texts of the visible TextViews and Buttons (a field's hint when it is empty)
    private static void printTexts(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null)
                text = "[" + textView.getHint() + "]";
            if (!text.isEmpty())
                System.out.println("[app]   " + text);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
