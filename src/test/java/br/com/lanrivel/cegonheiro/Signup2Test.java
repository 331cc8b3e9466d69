/*
 * Drives Signup2Activity, the second signup step, for a newly registered driver who is logged in
 * with app data loaded before each test. The first test fills the bank fields, attaches four
 * documents through CropImageActivity with a gallery answer, and picks a bank. It then checks the
 * server's stored driver and the uploads. The second test checks each guard that stops the submit,
 * and the cancel path back to Login. The attach and pressButton helpers tap through the cropper's
 * buttons by label and hand its result back to the signup screen by hand.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import br.com.lanrivel.cegonheiro.models.Driver;
import br.com.lanrivel.cegonheiro.network.WebServices;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J5 Driver signup, step 2: Signup2Activity, with the documents through the cropper stand-in.
 */
public class Signup2Test extends AppTestBase {

    @Before
    public void newDriver() {
        logIn(NEW_DRIVER, NEW_DRIVER_PASSWORD);
        loadAppData();
    }

    @Test
    public void bankAccountAndDocumentsCompleteTheRegistration() throws Exception {
        // The camera permission is granted before the screen is built; without it the attach
        // buttons only show an explanation dialog, as the second test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Signup2Activity signup = Robolectric.buildActivity(Signup2Activity.class).setup().get();

        type(signup, R.id.input_bank_agency, "4321");
        type(signup, R.id.input_bank_account, "55555-0");
        // Each picture gets its own width, 40 to 43, so every upload can later be matched to the
        // document it was attached for.
        attach(signup, R.id.btn_attach_antt, picture("antt.jpg", 40));
        attach(signup, R.id.btn_attach_cm, picture("cm.jpg", 41));
        attach(signup, R.id.btn_attach_dl, picture("dl.jpg", 42));
        attach(signup, R.id.btn_attach_carreta, picture("carreta.jpg", 43));
        assertEquals("Anexado", text(signup, R.id.label_attach_dl));

        signup.findViewById(R.id.btn_signup2).performClick();
        // The first submit has everything filled except the bank, so it fails on the bank alone.
        assertEquals("Selecione o banco.", ShadowToast.getTextOfLatestToast());
        ((Spinner) signup.findViewById(R.id.spinner_bank)).setSelection(2);   // "033 - Santander"
        settle();
        signup.findViewById(R.id.btn_signup2).performClick();

        // The second submit goes on to MainActivity, and the server then holds a complete
        // registration whose bank id, 2, matches spinner position 2.
        assertEquals(MainActivity.class.getName(), nextStarted(signup).getComponent().getClassName());
        JSONObject driver = server.user(NEW_DRIVER).getJSONObject("specific_user");
        assertTrue(driver.getBoolean("register_complete"));
        assertEquals(2, driver.getInt("evo_bank_id"));
        assertEquals("55555-0", driver.getString("bank_account"));
        // each document's field carries the image picked for it
        String[] fields = { "User[file_antt]", "User[file_cavalo_mecanico]", "User[file_driver_license]", "User[file_carreta]" };
        // Each upload's width, read back from the stored JPEG, must be 40 plus the index of its
        // field. User[file_driver_license] is index 2, so its picture must be 42 wide (dl.jpg). A
        // field missing from the list gives index -1 and an expected width of 39, which no picture
        // has, so a stray field also fails.
        for (JSONObject upload : server.uploads())
            assertEquals(upload.getString("name"), 40 + Arrays.asList(fields).indexOf(upload.getString("name")),
                    ImageIO.read(new ByteArrayInputStream(server.uploadData(upload.getInt("id")))).getWidth());
        // Exactly four uploads means no document was sent twice.
        assertEquals(4, server.uploads().size());
        // The app's in-memory user is updated as well as the server's copy.
        assertTrue(((Driver) WebServices.getUser().getSpecificUser()).isRegisterComplete());
    }

    @Test
    public void missingFieldsOrDocumentsStopTheSubmitAndCancelGoesBackToLogin() throws Exception {
        Signup2Activity signup = Robolectric.buildActivity(Signup2Activity.class).setup().get();

        // An empty form marks both bank fields before anything else is checked.
        signup.findViewById(R.id.btn_signup2).performClick();
        assertEquals("Campo obrigatório", ((EditText) signup.findViewById(R.id.input_bank_agency)).getError().toString());
        assertEquals("Campo obrigatório", ((EditText) signup.findViewById(R.id.input_bank_account)).getError().toString());

        // without the camera permission the attach button explains why it is needed
        signup.findViewById(R.id.btn_attach_antt).performClick();
        assertTrue(message(latestDialog()).contains("acesso à câmera"));
        // No cropper is started while the permission is missing.
        assertNull(shadowOf(signup).getNextStartedActivity());

        // a cropper left with "Cancelar" attaches nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signup.findViewById(R.id.btn_attach_antt).performClick();
        Intent cropIntent = shadowOf(signup).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        pressButton(crop, "Cancelar");
        // The cancelled cropper's result is delivered by hand, and the label must stay at its
        // not-attached text.
        shadowOf(signup).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals("Não anexado", text(signup, R.id.label_attach_antt));

        type(signup, R.id.input_bank_agency, "4321");
        type(signup, R.id.input_bank_account, "55555-0");
        signup.findViewById(R.id.btn_signup2).performClick();
        // With the bank fields filled but no document attached, ANTT is reported and nothing
        // reaches the server.
        assertEquals("É necessário anexar o documento ANTT.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.uploads().isEmpty());

        signup.findViewById(R.id.btn_cancel).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(signup).getComponent().getClassName());
        // Cancel also logs the new driver out.
        assertFalse(WebServices.hasLoggedUser());
    }

    // ---- helpers ----

    /** A JPEG of the width in the app's cache, as a gallery would offer it. */
    private static File picture(String name, int width) throws Exception {
        // The file is written in the cache dir so the gallery answer can be a file Uri; the height
        // is fixed at 30, and only the width is checked later.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Presses the attach button, then in the cropper: "Galeria", the gallery answers with the
     * picture, "Confirmar"; the cropper's result goes back to the screen.
     */
    private static void attach(Activity screen, int button, File picture) {
        screen.findViewById(button).performClick();
        // The intent the cropper was started with is kept, because the same intent must key the
        // result handed back at the end.
        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();   // the same start, off the list of started screens
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();

        // Galeria makes the cropper ask for content, and the test answers that request as a
        // gallery would, with the picture's file Uri.
        pressButton(crop, "Galeria");
        Intent gallery = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(crop).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        pressButton(crop, "Confirmar");

        // Without this hand-off the signup screen never sees the crop, and the document's label
        // stays not attached.
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        settle();
    }

    /**
     * Finds a cropper button by its text. It looks only at the LinearLayout children of the
     * content's root layout and presses the first visible button with the label. Hidden buttons
     * are passed over, so a label shown only in some states is not pressed by mistake; when
     * nothing matches, it throws an AssertionError naming the label.
     */
    private static void pressButton(Activity activity, String label) {
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof LinearLayout) {
                LinearLayout bar = (LinearLayout) root.getChildAt(i);
                for (int j = 0; j < bar.getChildCount(); j++) {
                    // Each child of a button bar is cast to Button, so any other kind of child
                    // throws ClassCastException here.
                    Button b = (Button) bar.getChildAt(j);
                    if (b.getText().toString().equals(label) && b.isShown()) {
                        b.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no button " + label);
    }
}
