/*
 * Covers the login screen and the screens it starts: login for a driver and an inspector, field
 * errors and a wrong password, the signup offer for an unknown phone, password recovery and the
 * first signup step. Screens started by LoginActivity are read through nextStarted and built by
 * hand from that intent. Their results are fed back with receiveResult, so the alerts that login
 * shows can be checked. Helpers build the login screen, read a field error, wait for a shown
 * AlertDialog and click an item in a dialog list.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import br.com.lanrivel.cegonheiro.network.WebServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * J2 Log in, J3 Password recovery, J4 Driver signup step 1: LoginActivity and the screens it starts.
 */
public class LoginTest extends AppTestBase {

    // ---- J2 Log in ----

    @Test
    public void logInOpensTheDriverMainScreen() {
        LoginActivity login = startLogin();

        // The typed digits "11912345678" read back as DRIVER, so the field formats the phone as it
        // is typed.
        type(login, R.id.input_email, "11912345678");
        assertEquals(DRIVER, text(login, R.id.input_email));
        // The password area appears after a known phone is typed, so the test waits for it to
        // become visible before typing the password.
        waitFor("password area", () -> login.findViewById(R.id.container_additional).getVisibility() == View.VISIBLE);
        type(login, R.id.input_password, DRIVER_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // Login finishes itself after starting the main screen.
        assertTrue(login.isFinishing());
        assertEquals(DRIVER, WebServices.getUser().getUsername());
    }

    @Test
    public void inspectorLogsInToTheInspectorScreen() {
        LoginActivity login = startLogin();

        type(login, R.id.input_email, INSPECTOR);
        waitFor("password area", () -> login.findViewById(R.id.container_additional).getVisibility() == View.VISIBLE);
        type(login, R.id.input_password, INSPECTOR_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();

        // The inspector's account opens MainActivityInspector instead of MainActivity.
        assertEquals(MainActivityInspector.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void loginStaysWithTheFieldMessagesOrTheWrongPasswordMessage() {
        LoginActivity login = startLogin();

        // An empty form flags both fields as required.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Campo obrigatório", error(login, R.id.input_email));
        assertEquals("Campo obrigatório", error(login, R.id.input_password));

        // "1191234" has too few digits for a phone, and "abc" is below the password minimum.
        type(login, R.id.input_email, "1191234");
        type(login, R.id.input_password, "abc");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Telefone inválido", error(login, R.id.input_email));
        assertEquals("Valor muito curto", error(login, R.id.input_password));

        type(login, R.id.input_email, DRIVER);
        waitFor("password area", () -> login.findViewById(R.id.container_additional).getVisibility() == View.VISIBLE);
        type(login, R.id.input_password, "errada1");
        login.findViewById(R.id.btn_login).performClick();
        // The wrong password is refused by the server, so the toast arrives later; no screen is
        // started and no user is logged in.
        waitFor("error toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Usuário ou senha inválidos"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(WebServices.hasLoggedUser());

        // the same refusal answered with status 200
        server.refusalsWithStatus200 = true;
        // refusalsWithStatus200 makes the server send the refusal with a 200 status. The toast
        // count is taken first because the message text matches the previous toast.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        waitFor("error toast", () -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Usuário ou senha inválidos"));
        assertFalse(WebServices.hasLoggedUser());
    }

    @Test
    public void unknownPhoneOffersSignupAndAnInspectorIsToldWhomToContact() {
        loadAppData();
        LoginActivity login = startLogin();

        type(login, R.id.input_email, "11955554444");
        // An unknown phone brings up an alert offering signup, and the password area stays hidden.
        AlertDialog offer = waitForAlert();
        assertEquals(View.GONE, login.findViewById(R.id.container_additional).getVisibility());
        press(offer, DialogInterface.BUTTON_POSITIVE);
        // Item 1 of the choice list is the inspector option; it leads to a message with a contact
        // address and starts no screen.
        clickItem((AlertDialog) latestDialog(), 1);   // "Sou Vistoriador"

        assertTrue(message(latestDialog()).contains("contato@cegonheiro.example.com"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- J3 Password recovery ----

    @Test
    public void passwordRecoverySendsTheSmsAndLoginShowsTheAlert() {
        LoginActivity login = startLogin();
        type(login, R.id.input_email, DRIVER);
        login.findViewById(R.id.link_password_recovery).performClick();
        // The typed phone is passed on to the recovery screen, which shows it already filled in.
        Intent started = nextStarted(login);
        assertEquals(PasswordRecoveryActivity.class.getName(), started.getComponent().getClassName());

        PasswordRecoveryActivity recovery = Robolectric.buildActivity(PasswordRecoveryActivity.class, started).setup().get();
        assertEquals(DRIVER, text(recovery, R.id.input_email));
        recovery.findViewById(R.id.btn_recover_password).performClick();
        waitFor("recovery done", recovery::isFinishing);

        assertEquals(DRIVER, server.passwordRecoveries().get(0).optString("username"));
        assertEquals(Activity.RESULT_OK, shadowOf(recovery).getResultCode());
        // The recovery result is delivered back to login by hand because the two activities were
        // built separately; login then shows the SMS alert.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, shadowOf(recovery).getResultIntent());
        assertTrue(message(waitForAlert()).contains("nova senha foi enviada para você por SMS"));
    }

    @Test
    public void passwordRecoveryRefusesAMissingMalformedOrUnknownPhone() {
        // Built without an intent, so the phone field starts empty.
        PasswordRecoveryActivity recovery = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();

        recovery.findViewById(R.id.btn_recover_password).performClick();
        assertEquals("Campo obrigatório", error(recovery, R.id.input_email));
        type(recovery, R.id.input_email, "1191");
        recovery.findViewById(R.id.btn_recover_password).performClick();
        assertEquals("Telefone inválido", error(recovery, R.id.input_email));

        // "11955554444" is well formed but has no account on the server, so the refusal comes as a
        // toast and no recovery is recorded.
        type(recovery, R.id.input_email, "11955554444");
        recovery.findViewById(R.id.btn_recover_password).performClick();
        waitFor("error toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Nenhuma conta encontrada com este telefone.", ShadowToast.getTextOfLatestToast());
        assertFalse(recovery.isFinishing());
        assertTrue(server.passwordRecoveries().isEmpty());
    }

    // ---- J4 Driver signup, step 1 ----

    @Test
    public void signupCreatesTheAccountThenLoginLogsIn() throws Exception {
        LoginActivity login = startLogin();
        type(login, R.id.input_email, "11955554444");
        press(waitForAlert(), DialogInterface.BUTTON_POSITIVE);
        // Item 0 is the driver option. The started signup intent carries the typed phone already
        // formatted as "(11) 95555-4444".
        clickItem((AlertDialog) latestDialog(), 0);   // "Sou Motorista"
        Intent started = nextStarted(login);
        assertEquals("(11) 95555-4444", started.getStringExtra("phone"));
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, started).setup().get();

        type(signup, R.id.input_name, "Pedro Alves");
        // CPF and birth date are typed as digits and stored formatted: "12345678901" becomes
        // "123.456.789-01" and "01021990" becomes "1990-02-01".
        type(signup, R.id.input_cpf, "12345678901");
        type(signup, R.id.input_birth_date, "01021990");
        type(signup, R.id.input_password, "segredo1");
        type(signup, R.id.input_password_confirm, "segredo1");
        signup.findViewById(R.id.btn_signup).performClick();
        waitFor("signup done", signup::isFinishing);

        assertEquals("123.456.789-01", server.user("(11) 95555-4444").getJSONObject("specific_user").optString("cpf"));
        assertEquals("1990-02-01", server.user("(11) 95555-4444").getJSONObject("specific_user").optString("birth_date"));
        // Feeding the signup result back makes login show the success alert, whose positive button
        // logs the new user in and opens MainActivity.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, shadowOf(signup).getResultIntent());
        AlertDialog success = waitForAlert();
        assertTrue(message(success).startsWith("Cadastro realizado com sucesso!"));
        press(success, DialogInterface.BUTTON_POSITIVE);

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("(11) 95555-4444", WebServices.getUser().getUsername());
    }

    @Test
    public void signupShowsTheFieldMessagesAndTheServerRefusal() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();

        // An empty submit flags name, phone and password as required.
        signup.findViewById(R.id.btn_signup).performClick();
        assertEquals("Campo obrigatório", error(signup, R.id.input_name));
        assertEquals("Campo obrigatório", error(signup, R.id.input_phone));
        assertEquals("Campo obrigatório", error(signup, R.id.input_password));

        type(signup, R.id.input_name, "Pedro");
        type(signup, R.id.input_phone, DRIVER);
        type(signup, R.id.input_cpf, "123456");
        type(signup, R.id.input_birth_date, "0102");
        type(signup, R.id.input_password, "segredo1");
        type(signup, R.id.input_password_confirm, "segredo2");
        signup.findViewById(R.id.btn_signup).performClick();
        // "Pedro" alone is rejected as not a full name, and the short CPF, the short date and the
        // differing confirmation each get their own error.
        assertEquals("Informe o nome completo", error(signup, R.id.input_name));
        assertEquals("CPF inválido", error(signup, R.id.input_cpf));
        assertEquals("Data inválida", error(signup, R.id.input_birth_date));
        assertEquals("As senhas não conferem", error(signup, R.id.input_password));

        // a phone that already has an account
        type(signup, R.id.input_name, "Pedro Alves");
        type(signup, R.id.input_cpf, "12345678901");
        type(signup, R.id.input_birth_date, "01021990");
        type(signup, R.id.input_password_confirm, "segredo1");
        signup.findViewById(R.id.btn_signup).performClick();
        waitFor("error toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Já existe uma conta com este telefone.", ShadowToast.getTextOfLatestToast());
        assertFalse(signup.isFinishing());
    }

    // ---- helpers ----

    private static LoginActivity startLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns the field's error as a String, or null when the field has none, so callers can
     * compare it with assertEquals.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Waits until the latest dialog is an AlertDialog and is showing, then returns it; a dismissed
     * dialog does not satisfy the wait.
     */
    private static AlertDialog waitForAlert() {
        waitFor("alert", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        return (AlertDialog) latestDialog();
    }

    /**
     * Clicks a list item through the Robolectric shadow of the dialog's ListView, then settles so
     * the resulting dialog or activity start is in place before the caller looks for it.
     */
    private static void clickItem(AlertDialog dialog, int index) {
        shadowOf(dialog.getListView()).performItemClick(index);
        settle();
    }
}
