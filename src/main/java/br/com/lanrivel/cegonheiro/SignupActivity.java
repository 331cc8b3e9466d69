/*
 * Runs the first signup step: it collects name, phone, CPF, birth date and, when phone
 * confirmation is off, a password, then sends them as a DriverSignup through WebServices.signup. A
 * phone passed in the Intent prefills its field, and the phone, CPF and date inputs are masked as
 * the user types. On success the server's message, the phone and the password are returned to the
 * caller as the activity result, and the screen finishes.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.databinding.ActivitySignupBinding;
import br.com.lanrivel.cegonheiro.models.DriverSignup;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.DateUtil;
import br.com.lanrivel.cegonheiro.util.InputMask;
import br.com.lanrivel.cegonheiro.util.UI;
import br.com.lanrivel.cegonheiro.validators.EqualTo;
import br.com.lanrivel.cegonheiro.validators.Length;
import br.com.lanrivel.cegonheiro.validators.MaxLength;
import br.com.lanrivel.cegonheiro.validators.MinLength;
import br.com.lanrivel.cegonheiro.validators.MinWords;
import br.com.lanrivel.cegonheiro.validators.Required;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import org.json.JSONObject;

public class SignupActivity extends BaseActivity {

    private ActivitySignupBinding binding;
    private AwesomeValidation validator;

    boolean firstFocus;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        firstFocus = true;

        Intent intent = getIntent();
        // Lets the caller prefill the phone; the mask attached later in setupForm formats any
        // further edits.
        if(intent.hasExtra("phone"))
        {
            String phone = intent.getStringExtra("phone");
            binding.inputPhone.setText(phone);
        }

        setupListeners();
        setupForm();
    }

    public void setupListeners()
    {
        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signup();
            }
        });

        binding.linkLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }

    public void setupForm()
    {
        // The password section and its validations below depend on the same constant, so a hidden
        // password field is never validated.
        binding.sectionPassword.setVisibility(Constants.REQUIRE_PHONE_CONFIRMATION ? View.GONE : View.VISIBLE);

        // The Length rules further down apply to the masked text, so the expected counts include
        // whatever separators these masks insert.
        binding.inputPhone.addTextChangedListener(InputMask.mask(binding.inputPhone, InputMask.FORMAT_PHONE));
        binding.inputCpf.addTextChangedListener(InputMask.mask(binding.inputCpf, InputMask.FORMAT_CPF));
        binding.inputBirthDate.addTextChangedListener(InputMask.mask(binding.inputBirthDate, InputMask.FORMAT_DATE));

        validator = new AwesomeValidation(ValidationStyle.BASIC);

        // A field can carry several rules, each with its own error message.
        validator.addValidation(this, R.id.input_name, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_name, new MinLength(4), R.string.error_short_value);
        validator.addValidation(this, R.id.input_name, new MaxLength(75), R.string.error_long_value);
        validator.addValidation(this, R.id.input_name, new MinWords(2), R.string.error_full_name);

        validator.addValidation(this, R.id.input_phone, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_phone, new Length(15), R.string.error_invalid_phone);

        validator.addValidation(this, R.id.input_cpf, new Length(14), R.string.error_invalid_cpf);
        validator.addValidation(this, R.id.input_birth_date, new Length(10), R.string.error_invalid_date);

        if(!Constants.REQUIRE_PHONE_CONFIRMATION)
        {
            validator.addValidation(this, R.id.input_password, new Required(), R.string.error_field_required);
            validator.addValidation(this, R.id.input_password, new MinLength(4), R.string.error_short_value);
            validator.addValidation(this, R.id.input_password, new MaxLength(25), R.string.error_long_value);
            // The password must match the confirmation field; the confirmation itself is only
            // required to be non-empty.
            validator.addValidation(this, R.id.input_password, new EqualTo(binding.inputPasswordConfirm), R.string.error_password_inequal);

            validator.addValidation(this, R.id.input_password_confirm, new Required(), R.string.error_field_required);
        }
    }

    public void signup()
    {
        if(!validator.validate())
            return;

        UI.hideKeyboard(this);

        // The birth date is parsed from the masked text by DateUtil. The password is read even
        // when its section is hidden.
        DriverSignup driverSignup = new DriverSignup (
                binding.inputName.getText().toString(),
                binding.inputCpf.getText().toString(),
                DateUtil.fromString(binding.inputBirthDate.getText().toString()),
                "",
                binding.inputPhone.getText().toString(),
                binding.inputPassword.getText().toString());

        final ProgressDialog dialog = UI.showLoading("Aguarde", true, this.getActivityContext());

        WebServices.signup(driverSignup, new IRequestListener() {
            @Override
            public void beforeResult() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A response without a "message" key throws here and is reported as a generic
                    // connection error.
                    String message = response.getString("message");
                    onSignupSuccess(message);
                }
                catch (Exception exception) {
                    UI.showError("Erro ao conectar ao servidor.", getActivityContext());
                }
            }

            @Override
            public void onFail(String error) {
                UI.showError(error, getActivityContext());
            }
        });
    }

    public void onSignupSuccess(String message)
    {
        // The phone and password are returned so the caller can reuse them after this screen
        // closes.
        Intent intent = new Intent();
        intent.putExtra("alert", message);
        intent.putExtra("phone", binding.inputPhone.getText().toString());
        intent.putExtra("password", binding.inputPassword.getText().toString());

        setResult(RESULT_OK, intent);

        // The fields are cleared only after their values have been copied into the result Intent.
        binding.inputName.setText("");
        binding.inputPhone.setText("");
        binding.inputPassword.setText("");

        finish();
    }
}
