/*
 * Exercises the driver's account screen. Setup logs in as the driver, loads the app data, grants
 * the camera permission, builds AccountActivity and waits until the name field is filled from the
 * account info. Tests edit fields, attach document photos through photograph, press the save
 * button and then check the server's stored user and uploads, the toasts and alerts, and the user
 * reloaded through WebServices. The controller is kept in screen so a test can recreate the
 * activity and still deliver a camera result to the new instance.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import br.com.lanrivel.cegonheiro.network.WebServices;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * J14 Driver account: AccountActivity (the drawer's "Minha conta" for a driver).
 */
public class DriverAccountTest extends AppTestBase {
    /**
     * Kept alongside account because recreate and photoTaken work on the controller, while field
     * and bank read from whichever activity instance account currently points to.
     */
    private ActivityController<AccountActivity> screen;
    private AccountActivity account;

    @Before
    public void openAccount() {
        logIn(DRIVER, DRIVER_PASSWORD);
        loadAppData();
        // The permission is granted before the activity is built, so it is already in place when
        // the attach buttons are tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen = Robolectric.buildActivity(AccountActivity.class).setup();
        account = screen.get();
        // Waiting on the name field ensures the account data has arrived before any test reads or
        // overwrites the form.
        waitFor("account-info", () -> field(R.id.input_name).length() > 0);
    }

    @Test
    public void driverEditsDataAndDocumentsAndSaves() throws Exception {
        assertEquals("João da Silva", field(R.id.input_name).getText().toString());
        assertEquals("123.456.789-09", field(R.id.input_cpf).getText().toString());
        assertEquals("17/05/1980", field(R.id.input_birth_date).getText().toString());
        // The spinner starts on the driver's stored bank, which relies on the app data loaded in
        // setup; the validator test shows position 0 when appData is null.
        assertEquals("001 - Banco do Brasil", bank().getSelectedItem());

        field(R.id.input_email).setText("joao.novo@example.com");
        // Selecting position 3 is expected to be saved as evo_bank_id 3, so with this test data
        // the spinner position and the bank id line up.
        bank().setSelection(3);
        field(R.id.input_password).setText("nova1234");
        field(R.id.input_password_confirm).setText("nova1234");
        // Each of the four attach buttons is photographed with RESULT_OK. The upload check below
        // expects exactly four names, one per button.
        for (int button : new int[] {R.id.btn_attach_antt, R.id.btn_attach_cm, R.id.btn_attach_dl, R.id.btn_attach_carreta})
            photograph(button, Activity.RESULT_OK);

        // back from the camera the typed values and the labels stay
        assertEquals("joao.novo@example.com", field(R.id.input_email).getText().toString());
        assertEquals("Anexado", text(account, R.id.label_attach_carreta));
        assertEquals("Documento anexado.", ShadowToast.getTextOfLatestToast());

        account.findViewById(R.id.btn_signup2).performClick();
        // Saving finishes asynchronously, so the test waits for the success alert before reading
        // the server state.
        waitFor("success alert", () -> "Dados atualizados com sucesso!".equals(latestAlertMessage()));

        JSONObject driver = server.user(DRIVER).getJSONObject("specific_user");
        assertEquals("joao.novo@example.com", driver.getString("email"));
        assertEquals(3, driver.getInt("evo_bank_id"));
        // The new password lands on the top-level user object, while email and bank sit under
        // specific_user.
        assertEquals("nova1234", server.user(DRIVER).getString("password"));
        List<String> sent = new ArrayList<>();
        // Every upload must target the account-update endpoint. Names are collected so the
        // expected set and the count of four are checked separately, which catches both a missing
        // file and a duplicate.
        for (JSONObject upload : server.uploads()) {
            assertEquals("/driver/account-update", upload.getString("endpoint"));
            sent.add(upload.getString("name"));
        }
        assertTrue(sent.containsAll(List.of("UserData[file_antt]", "UserData[file_cavalo_mecanico]",
                "UserData[file_driver_license]", "UserData[file_carreta]")));
        assertEquals(4, sent.size());

        // Reloading the logged user shows that the new email and password came through the save,
        // not only the form.
        WebServices.loadLoggedUser();
        assertEquals("joao.novo@example.com", WebServices.getUser().getEmail());
        assertEquals("nova1234", WebServices.getUser().getPassword());
    }

    @Test
    public void validatorMessagesAndBankCheckKeepTheFormHere() throws Exception {
        field(R.id.input_name).setText("Ana");
        field(R.id.input_phone).setText("");
        field(R.id.input_cpf).setText("123.456");
        field(R.id.input_birth_date).setText("1205");
        field(R.id.input_bank_agency).setText("");
        field(R.id.input_password).setText("abc");
        // One click must flag every invalid field at once: "Ana" is too short, "123.456" and
        // "1205" are incomplete, the empty phone and agency are required, and "abc" is too short
        // for a password.
        account.findViewById(R.id.btn_signup2).performClick();

        assertEquals("Valor muito curto", field(R.id.input_name).getError().toString());
        assertEquals("Campo obrigatório", field(R.id.input_phone).getError().toString());
        assertEquals("CPF inválido", field(R.id.input_cpf).getError().toString());
        assertEquals("Data inválida", field(R.id.input_birth_date).getError().toString());
        assertEquals("Campo obrigatório", field(R.id.input_bank_agency).getError().toString());
        assertEquals("Valor muito curto", field(R.id.input_password).getError().toString());

        field(R.id.input_name).setText("João da Silva");
        field(R.id.input_phone).setText("(11) 91234-5678");
        field(R.id.input_cpf).setText("123.456.789-09");
        field(R.id.input_birth_date).setText("17/05/1980");
        field(R.id.input_bank_agency).setText("1234-5");
        field(R.id.input_password).setText("nova1234");
        field(R.id.input_password_confirm).setText("outra123");
        account.findViewById(R.id.btn_signup2).performClick();
        // With every other field corrected, only the password mismatch is flagged, and the earlier
        // name error has been cleared.
        assertEquals("As senhas não conferem", field(R.id.input_password).getError().toString());
        assertNull(field(R.id.input_name).getError());

        // Clearing the password removes the mismatch, so the only failing check left is the bank
        // at position 0. That check reports through a toast rather than a field error.
        field(R.id.input_password).setText("");
        bank().setSelection(0);
        // settle lets the spinner's selection change be delivered before the click.
        settle();
        account.findViewById(R.id.btn_signup2).performClick();
        assertEquals("Selecione o banco.", ShadowToast.getTextOfLatestToast());

        // None of the failed attempts reached the server: the stored email is unchanged and
        // nothing was uploaded.
        assertEquals("joao.silva@example.com", server.user(DRIVER).getJSONObject("specific_user").getString("email"));
        assertTrue(server.uploads().isEmpty());

        // without the app data no bank is listed: the driver's bank stays to be chosen
        WebServices.appData = null;
        account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor("account-info", () -> field(R.id.input_name).length() > 0);
        settle();
        assertEquals(0, bank().getSelectedItemPosition());
    }

    @Test
    public void cancelledPhotoAndServerRefusal() throws Exception {
        // An OK photo followed by a cancelled one on the same button leaves the label at "Não
        // anexado", so the cancel undoes the earlier attachment, and a camera error toast is
        // shown.
        photograph(R.id.btn_attach_antt, Activity.RESULT_OK);
        photograph(R.id.btn_attach_antt, Activity.RESULT_CANCELED);
        assertEquals("Não anexado", text(account, R.id.label_attach_antt));
        assertEquals("Erro ao acessar a câmera.", ShadowToast.getTextOfLatestToast());

        // passes the form's length rule, refused by the server
        field(R.id.input_phone).setText("(11) 9123-45678");
        account.findViewById(R.id.btn_signup2).performClick();
        waitFor("refusal", () -> "Telefone inválido.".equals(ShadowToast.getTextOfLatestToast()));
        // the same refusal answered with status 200
        server.refusalsWithStatus200 = true;
        int toasts = ShadowToast.shownToastCount();
        account.findViewById(R.id.btn_signup2).performClick();
        waitFor("refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Telefone inválido.", ShadowToast.getTextOfLatestToast());
        // The phone stored on the server is still the original, and neither refused save uploaded
        // any file.
        assertEquals("(11) 91234-5678", server.user(DRIVER).getJSONObject("specific_user").getString("phone"));
        assertTrue(server.uploads().isEmpty());
    }

    @Test
    public void photoArrivingAfterTheScreenWasRecreatedIsAttached() throws Exception {
        // Android recreates the screen while the camera app is open
        account.findViewById(R.id.btn_attach_cm).performClick();
        // The camera request is captured from the controller before recreate, so its result can be
        // delivered to the new activity under the same request.
        ShadowActivity.IntentForResult shot = started(screen);
        screen.recreate();
        account = screen.get();
        photoTaken(screen, shot, Activity.RESULT_OK);
        assertEquals("Documento anexado.", ShadowToast.getTextOfLatestToast());
        assertEquals("Anexado", text(account, R.id.label_attach_cm));
    }

    /**
     * Reads from the current account activity, so after a recreate or rebuild it finds the new
     * instance's views.
     */
    private EditText field(int id) {
        return account.findViewById(id);
    }

    private Spinner bank() {
        return account.findViewById(R.id.spinner_bank);
    }

    /**
     * The user taps 'Anexar'; the camera app writes its photo to the file the app handed it and
     * comes back: the screen is stopped meanwhile and resumed after the result, as on a device.
     */
    private void photograph(int button, int resultCode) throws Exception {
        account.findViewById(button).performClick();
        photoTaken(screen, resultCode);
    }
}
