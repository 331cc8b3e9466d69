/*
 * Covers the inspector's account screen, which setup opens after logging in as the inspector and
 * waiting for the name field to be filled. One test changes name, email, birth date and password,
 * then checks the server's stored user and the reloaded logged user. The other test checks the
 * form's own errors and then a phone the server refuses, after which both stored passwords keep
 * the old value.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import br.com.lanrivel.cegonheiro.network.WebServices;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * J15 Inspector account: AccountInspectorActivity (the drawer's "Minha conta" for an inspector).
 */
public class InspectorAccountTest extends AppTestBase {
    private AccountInspectorActivity account;

    @Before
    public void openAccount() {
        logIn(INSPECTOR, INSPECTOR_PASSWORD);
        // Unlike the driver account setup, no app data is loaded before this screen is built.
        account = Robolectric.buildActivity(AccountInspectorActivity.class).setup().get();
        waitFor("account-info", () -> field(R.id.input_name).length() > 0);
    }

    @Test
    public void inspectorEditsDataAndSaves() throws Exception {
        assertEquals("carlos.pereira@example.com", field(R.id.input_email).getText().toString());
        assertEquals("(21) 99876-5432", field(R.id.input_phone).getText().toString());
        assertEquals("111.222.333-96", field(R.id.input_cpf).getText().toString());
        assertEquals("28/02/1985", field(R.id.input_birth_date).getText().toString());

        field(R.id.input_name).setText("Carlos Pereira Lima");
        field(R.id.input_email).setText("carlos.lima@example.com");
        // the user clears the masked field and types the digits
        field(R.id.input_birth_date).setText("");
        field(R.id.input_birth_date).setText("01031985");
        field(R.id.input_password).setText("vistoria2");
        field(R.id.input_password_confirm).setText("vistoria2");
        account.findViewById(R.id.btn_signup2).performClick();
        waitFor("success alert", () -> "Dados atualizados com sucesso!".equals(latestAlertMessage()));

        // The password is on the outer user object; name, email and birth date are under
        // specific_user.
        JSONObject user = server.user(INSPECTOR), inspector = user.getJSONObject("specific_user");
        assertEquals("Carlos Pereira Lima", inspector.getString("name"));
        assertEquals("carlos.lima@example.com", inspector.getString("email"));
        assertEquals("1985-03-01", inspector.getString("birth_date"));
        assertEquals("vistoria2", user.getString("password"));
        WebServices.loadLoggedUser();
        assertEquals("carlos.lima@example.com", WebServices.getUser().getEmail());
        assertEquals("vistoria2", WebServices.getUser().getPassword());
    }

    @Test
    public void formRulesAndServerRefusal() throws Exception {
        field(R.id.input_cpf).setText("");
        field(R.id.input_password).setText("vistoria2");
        field(R.id.input_password_confirm).setText("vistoria3");
        account.findViewById(R.id.btn_signup2).performClick();
        // The CPF and password errors both appear after a single click.
        assertEquals("Campo obrigatório", field(R.id.input_cpf).getError().toString());
        assertEquals("As senhas não conferem", field(R.id.input_password).getError().toString());

        // passes the form's rules, refused by the server; the stored password stays
        field(R.id.input_cpf).setText("111.222.333-96");
        field(R.id.input_password_confirm).setText("vistoria2");
        // "(21) 9987-65432" keeps the digit count of the stored number but groups it differently,
        // so the local checks pass and only the server refuses it.
        field(R.id.input_phone).setText("(21) 9987-65432");
        account.findViewById(R.id.btn_signup2).performClick();
        waitFor("refusal", () -> "Telefone inválido.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save must not change the password, neither on the server nor in the logged
        // user held by WebServices.
        assertEquals(INSPECTOR_PASSWORD, server.user(INSPECTOR).getString("password"));
        assertEquals(INSPECTOR_PASSWORD, WebServices.getUser().getPassword());
    }

    private EditText field(int id) {
        return account.findViewById(id);
    }
}
