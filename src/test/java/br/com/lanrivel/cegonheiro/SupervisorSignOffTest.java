/*
 * Drives the two supervisor sign-off screens under Robolectric and checks what they hand back or
 * refuse. The first test opens each screen directly with a shipper id and reads its result intent.
 * The second reaches the password screen from the route action after a vehicle photo and an all-OK
 * inspection, then checks that cancelling starts nothing further and sends nothing to the server.
 * The third walks through the signature screen's name prompt and its size check. Each dialog is
 * answered before the next click, since the screens show their refusals as alerts or toasts.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J12 Supervisor sign-off: the password screen (Montadora Alfa) and the hand-written signature
 * screen (Importadora Beta) that the route action opens before registering.
 */
public class SupervisorSignOffTest extends RouteActionTestBase {

    @Test
    public void signOffScreensReturnLoginPasswordOrNameAndSignature() {
        // Shipper 1 is expected to show as "Montadora Alfa" and shipper 2 as "Importadora Beta",
        // so the screens read the shipper id from the intent that forShipper builds.
        ActivityController<CarriageActionSupervisorAuthPasswordActivity> pc = open(CarriageActionSupervisorAuthPasswordActivity.class, forShipper(CarriageActionSupervisorAuthPasswordActivity.class, 1));
        assertEquals("Montadora Alfa", ((TextView) pc.get().findViewById(R.id.shipper_name)).getText().toString());
        type(pc.get(), R.id.input_login, "supervisor.alfa");
        type(pc.get(), R.id.input_password, "alfa2024");
        click(pc.get(), R.id.btn_ok);
        // The result intent echoes the shipper id back next to the credentials, so the caller can
        // tell which shipper a result belongs to.
        Intent password = shadowOf(pc.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pc.get()).getResultCode());
        assertEquals(1, password.getIntExtra("evo_shipper_id", 0));
        // Login and password are joined with "/" so that one assertion checks both extras.
        assertEquals("supervisor.alfa/alfa2024", password.getStringExtra("login") + "/" + password.getStringExtra("password"));

        ActivityController<CarriageActionSupervisorAuthSignatureActivity> sc = open(CarriageActionSupervisorAuthSignatureActivity.class, forShipper(CarriageActionSupervisorAuthSignatureActivity.class, 2));
        assertEquals("Importadora Beta", ((TextView) sc.get().findViewById(R.id.shipper_name)).getText().toString());
        nameGiven("Marcos Souza");
        sign(sc.get(), 30);
        click(sc.get(), R.id.btn_ok);
        Intent signature = shadowOf(sc.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(sc.get()).getResultCode());
        assertEquals(2, signature.getIntExtra("evo_shipper_id", 0));
        assertEquals("Marcos Souza", signature.getStringExtra("name"));
        // The signature comes back as a Base64 PNG. decodeByteArray returns null for bytes it
        // can't decode, which would fail the test here, and a width above 1 shows that a real
        // drawing was encoded.
        byte[] png = Base64.decode(signature.getStringExtra("base64Signature"), Base64.DEFAULT);
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).getWidth() > 1);
    }

    @Test
    public void passwordScreenAsksLoginAndPasswordAndItsCancelStopsTheRegistration() throws Exception {
        // The route action must have its vehicle photo and inspection before button_action asks
        // for the sign-off, so these steps come first.
        ActivityController<CarriageActionActivity> ac = openRouteAction(CARRIAGE, GATHERING);
        tapVehicle(ac, BETA_CAR);
        photoTaken(ac);
        inspectAllOk(ac, ALFA_CAR, "ABC1D23", true);
        click(ac.get(), R.id.button_action);
        ShadowActivity.IntentForResult request = started(ac);
        // The password screen is opened with the route action's own request, so its result later
        // goes back to that pending request.
        ActivityController<CarriageActionSupervisorAuthPasswordActivity> pc = open(CarriageActionSupervisorAuthPasswordActivity.class, request.intent);
        click(pc.get(), R.id.btn_ok);
        // An empty login is checked before the password. Only once the login is filled does the
        // next OK report the missing password.
        assertEquals("Informe o login.", alertMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        type(pc.get(), R.id.input_login, "supervisor.alfa");
        click(pc.get(), R.id.btn_ok);
        assertEquals("Informe a senha.", alertMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        // Failed checks only show an alert and keep the screen open for another try.
        assertFalse(pc.get().isFinishing());

        click(pc.get(), R.id.btn_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pc.get()).getResultCode());
        // Delivering the cancelled result to the route action must not open another screen or send
        // anything. Both uploads and registrations stay empty.
        back(ac, request, pc.get());
        assertNull(shadowOf(ac.get()).getNextStartedActivityForResult());
        assertTrue(server.uploads().isEmpty() && server.registrations().isEmpty());
    }

    @Test
    public void signatureScreenAsksANameOfThreeLettersAndASignatureOfTheMinimumSize() {
        ActivityController<CarriageActionSupervisorAuthSignatureActivity> sc = open(CarriageActionSupervisorAuthSignatureActivity.class, forShipper(CarriageActionSupervisorAuthSignatureActivity.class, 2));
        CarriageActionSupervisorAuthSignatureActivity a = sc.get();
        // "Jo" has only two letters, so Continuar is refused with a toast and no dialog stays up.
        nameGiven("Jo");
        assertEquals("Informe o nome.", toast());
        assertNull(alert());

        click(a, R.id.btn_ok);                                  // the missing name reopens the prompt
        assertEquals("Informe o nome do supervisor da coleta/entrega.", alertMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_NEGATIVE);                     // "Cancelar" on the prompt
        // After Cancelar no dialog is left, yet a later OK still brings the prompt back, because
        // the name is still missing.
        assertNull(alert());
        click(a, R.id.btn_ok);
        press(AlertDialog.BUTTON_POSITIVE);
        nameGiven("Ana");

        sign(a, 30);
        // Reset wipes the accepted stroke, so OK must refuse again with the too-small message.
        click(a, R.id.btn_reset);
        click(a, R.id.btn_ok);
        assertEquals("Assinatura muito pequena ou não realizada.", alertMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        // A stroke drawn with 10 is refused and one with 20 is accepted, so the screen's minimum
        // lies between what those two draw.
        sign(a, 10);
        click(a, R.id.btn_ok);
        assertEquals("Assinatura muito pequena ou não realizada.", alertMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        sign(a, 20);
        click(a, R.id.btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Ana", shadowOf(a).getResultIntent().getStringExtra("name"));
    }

    /** The intent the route action starts a sign-off screen with. */
    private static Intent forShipper(Class<? extends Activity> screen, int shipperId) {
        // The explicit intent carries only evo_shipper_id, the one extra these tests give the
        // screens.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("evo_shipper_id", shipperId);
    }

    /** The name typed in the prompt, "Continuar" pressed. */
    private static void nameGiven(String name) {
        ((EditText) alert().findViewById(R.id.text_name)).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
    }
}
