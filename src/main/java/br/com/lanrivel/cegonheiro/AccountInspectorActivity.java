/*
 * Shows the logged-in inspector's account form: it fills the fields from the server, checks them,
 * and sends the changes back. onCreate inflates the layout, runs the base init, then wires the
 * button, sets up the input masks and validation rules, and starts loading. The loaded account
 * info fills the fields. Pressing the button checks every rule, builds an Inspector from the
 * fields and sends it with the password. On success, the locally stored logged user is updated
 * with the new e-mail and, if one was typed, the new password.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import br.com.lanrivel.cegonheiro.databinding.ActivityAccountInspectorBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentAccountInspectorBinding;
import br.com.lanrivel.cegonheiro.models.Inspector;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.DateUtil;
import br.com.lanrivel.cegonheiro.util.InputMask;
import br.com.lanrivel.cegonheiro.util.UI;
import br.com.lanrivel.cegonheiro.validators.EqualTo;
import br.com.lanrivel.cegonheiro.validators.Length;
import br.com.lanrivel.cegonheiro.validators.MaxLength;
import br.com.lanrivel.cegonheiro.validators.MinLength;
import br.com.lanrivel.cegonheiro.validators.Required;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * REQUEST_MAIN is not read anywhere in this class.
 */
public class AccountInspectorActivity extends MainMenuActivity {
    private static final int REQUEST_MAIN = 0;
    private ContentAccountInspectorBinding contentAccountInspectorBinding;
    private ActivityAccountInspectorBinding binding;
    private AwesomeValidation validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountInspectorBinding.inflate(getLayoutInflater());
        contentAccountInspectorBinding = binding.barAccountInspector.contentAccountInspector;
        setContentView(binding.getRoot());

        // Inicia controller base
        super.init();
        // The validation rules look up views by id in the activity, so setContentView must run
        // before setupForm.
        setupListeners();
        setupForm();
        loadData();
    }

    public void setupListeners() {
        contentAccountInspectorBinding.btnSignup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void setupForm() {
        // The masks are attached before loadData fills the fields, so values set later by setText
        // also pass through these TextWatchers.
        contentAccountInspectorBinding.inputCpf.addTextChangedListener(InputMask.mask(contentAccountInspectorBinding.inputCpf, InputMask.FORMAT_CPF));
        contentAccountInspectorBinding.inputBirthDate.addTextChangedListener(InputMask.mask(contentAccountInspectorBinding.inputBirthDate, InputMask.FORMAT_DATE));

        validator = new AwesomeValidation(ValidationStyle.BASIC);

        // A field can have several rules, and each rule has its own error string. The fixed
        // lengths 14 and 10 match a punctuated CPF such as 123.456.789-09 and a date such as
        // 31/12/1990. The phone length of 15 matches a value such as (11) 91234-5678.
        validator.addValidation(this, R.id.input_name, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_name, new MinLength(4), R.string.error_short_value);
        validator.addValidation(this, R.id.input_phone, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_phone, new Length(15), R.string.error_short_value);
        validator.addValidation(this, R.id.input_email, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_cpf, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_cpf, new Length(14), R.string.error_invalid_cpf);
        validator.addValidation(this, R.id.input_birth_date, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_birth_date, new Length(10), R.string.error_invalid_date);
        // The password has no Required rule; when it is left empty,
        // onUpdateAccountInspectorResponse keeps the stored password unchanged.
        validator.addValidation(this, R.id.input_password, new MinLength(4), R.string.error_short_value);
        validator.addValidation(this, R.id.input_password, new MaxLength(25), R.string.error_long_value);
        // EqualTo compares the password with the confirmation field, so both must hold the same
        // text for validate() to pass.
        validator.addValidation(this, R.id.input_password, new EqualTo(contentAccountInspectorBinding.inputPasswordConfirm), R.string.error_password_inequal);
    }

    public void loadData() {
        final ProgressDialog dialog = UI.showLoading("Aguarde", true, getActivityContext());
        // The loading dialog is closed in beforeResult; neither onSuccess nor onFail closes it.
        WebServices.loadAccountInfo(new IRequestListener() {
            @Override
            public void beforeResult() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                onAccountInfoResponse(response);
            }

            @Override
            public void onFail(String error_message) {
                UI.showError(error_message, getActivityContext());
            }
        });
    }

    /**
     * Reads user.specific_user from the response and writes its values into the fields in order:
     * name, e-mail, phone, CPF, birth date. If a key is missing, the JSONException stops the
     * filling at that point. For example, a missing "phone" leaves name and e-mail filled and the
     * rest empty. The error is only printed.
     */
    public void onAccountInfoResponse(JSONObject response) {
        try {
            JSONObject specific_user = response.getJSONObject("user").getJSONObject("specific_user");

            // Preenche o campo nome
            contentAccountInspectorBinding.inputName.setText(specific_user.getString("name"));

            // Preenche o campo e-mail
            contentAccountInspectorBinding.inputEmail.setText(specific_user.getString("email"));

            // Preenche o campo telefone
            contentAccountInspectorBinding.inputPhone.setText(specific_user.getString("phone"));

            // Preenche o campo CPF
            contentAccountInspectorBinding.inputCpf.setText(specific_user.getString("cpf"));

            // The API date string is parsed and shown in the locale format. If parsing returns
            // null, the birth date field stays as it was.
            Date birthDate = DateUtil.fromAPIDateFormat(specific_user.getString("birth_date"));
            if (birthDate != null) {
                contentAccountInspectorBinding.inputBirthDate.setText(DateUtil.toLocaleDateFormat(birthDate));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens unless every rule set in setupForm passes. The birth date is parsed back
     * from the text shown in the field. The password is not stored in the Inspector; it is sent as
     * a separate argument and passed on to the success handler.
     */
    public void submit() {
        if (validator.validate()) {
            UI.hideKeyboard(this);

            Date birthDate = DateUtil.fromString(contentAccountInspectorBinding.inputBirthDate.getText().toString());
            final String password = contentAccountInspectorBinding.inputPassword.getText().toString();

            // Cria um objeto inspetor
            final Inspector model = new Inspector(
                    0,
                    contentAccountInspectorBinding.inputEmail.getText().toString(),
                    contentAccountInspectorBinding.inputName.getText().toString(),
                    contentAccountInspectorBinding.inputPhone.getText().toString(),
                    contentAccountInspectorBinding.inputCpf.getText().toString(),
                    birthDate);

            final ProgressDialog dialog = UI.showLoading("Aguarde", true, getActivityContext());
            WebServices.updateAccountInspector(model, password, new IRequestListener() {
                @Override
                public void beforeResult() {
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    onUpdateAccountInspectorResponse(response, model, password);
                }

                @Override
                public void onFail(String error_message) {
                    UI.showError(error_message, getActivityContext());
                }
            });
        }
    }

    /**
     * Only the e-mail and, when it is not empty, the password are copied to the stored logged user
     * before saving. The other fields stay as the server holds them. Any exception thrown while
     * updating or saving is shown in an "Erro" alert instead of the success message.
     */
    public void onUpdateAccountInspectorResponse(JSONObject response, Inspector model, String password) {
        try {
            User user = WebServices.getLoggedUser();
            user.setEmail(model.getEmail());
            if (!password.isEmpty()) {
                user.setPassword(password);
            }
            WebServices.saveLoggedUser();

            UI.alert("Sucesso", "Dados atualizados com sucesso!", getActivityContext());
        } catch (Exception e) {
            UI.alert("Erro", e.getMessage(),  getActivityContext());
        }
    }
}
