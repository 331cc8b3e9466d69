/*
 * Handles sign-in by phone and password. The phone field has a mask watcher and a second watcher
 * that, once the masked text reaches 15 characters, asks the server whether the account exists. A
 * known account reveals the password area, and an unknown one offers signup. Signup leads to the
 * driver signup screen or shows contact text for inspectors. Login validates the form, calls the
 * server and, on success, opens the main screen chosen by UserHelper and finishes this one. A
 * driver signup that returns a phone and password fills the form with the watchers off and clicks
 * login by itself.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.databinding.ActivityLoginBinding;
import br.com.lanrivel.cegonheiro.helpers.UserHelper;
import br.com.lanrivel.cegonheiro.models.Driver;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.InputMask;
import br.com.lanrivel.cegonheiro.util.UI;
import br.com.lanrivel.cegonheiro.validators.Length;
import br.com.lanrivel.cegonheiro.validators.MaxLength;
import br.com.lanrivel.cegonheiro.validators.MinLength;
import br.com.lanrivel.cegonheiro.validators.Required;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private static final int REQUEST_SIGNUP = 1;
    private static final int REQUEST_PASSWORD_RECOVERY = 2;

    /**
     * When true, login() skips the validator; it is set only for the automatic login after signup
     * and is cleared right after it.
     */
    private boolean ignoreValidation;

    private boolean inRequest;

    private AwesomeValidation validator;

    /**
     * Both watchers are built once, lazily, and kept so that removeTextChangedListener is later
     * given the same instances that were added.
     */
    private TextWatcher phoneMaskWatcher = null;
    private TextWatcher phoneFillWatcher = null;
    private ActivityLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        inRequest = false;
        ignoreValidation = false;

        setupListeners();

        setupForm();

        // The version label is only informative, so a failed package lookup is just printed and
        // the label keeps its layout text.
        try {
            TextView txtVersion = findViewById(R.id.txt_version);
            txtVersion.setText("Versão " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) { e.printStackTrace(); }

        checkAppVersion();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the user can't
        // leave this screen for an earlier activity.
        moveTaskToBack(true);
    }

    private void setEmailTextWatchersEnabled(boolean enabled) {
        if (phoneMaskWatcher == null)
            phoneMaskWatcher = InputMask.mask(binding.inputEmail, InputMask.FORMAT_PHONE);

        if (phoneFillWatcher == null)
            phoneFillWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onPhoneChange();
                }

                @Override
                public void afterTextChanged(Editable s) { }
            };

        // Calls should alternate between true and false, since enabling twice in a row would
        // attach each watcher a second time; the shown callers alternate.
        if (enabled) {
            binding.inputEmail.addTextChangedListener(phoneMaskWatcher);
            binding.inputEmail.addTextChangedListener(phoneFillWatcher);
        } else {
            binding.inputEmail.removeTextChangedListener(phoneMaskWatcher);
            binding.inputEmail.removeTextChangedListener(phoneFillWatcher);
        }
    }

    public void setupListeners() {
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            login();
            }
        });

        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { gotoSignup(); }
        });

        binding.linkPasswordRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { gotoPasswordRecovery(); }
        });
    }

    public void setupForm() {
        // The password area starts hidden and appears only after the lookup reports an existing
        // account, or during the automatic login after signup.
        binding.containerAdditional.setVisibility(View.GONE);

        setEmailTextWatchersEnabled(true);

        validator = new AwesomeValidation(ValidationStyle.BASIC);

        validator.addValidation(LoginActivity.this, R.id.input_email, new Required(), R.string.error_field_required);
        // 15 is the same length onPhoneChange waits for before it starts its lookup, so a number
        // that passes here is one that was looked up.
        validator.addValidation(LoginActivity.this, R.id.input_email, new Length(15), R.string.error_invalid_phone);

        validator.addValidation(LoginActivity.this, R.id.input_password, new Required(), R.string.error_field_required);
        validator.addValidation(LoginActivity.this, R.id.input_password, new MinLength(4), R.string.error_short_value);
        validator.addValidation(LoginActivity.this, R.id.input_password, new MaxLength(25), R.string.error_long_value);
    }

    public void onPhoneChange() {
        // Any edit that leaves the text shorter or longer than 15 hides the password area again
        // and lets the next complete number start a new lookup.
        if (binding.inputEmail.getText().toString().length() == 15) {
            // The watcher fires on every edit, so this flag lets only one existence lookup run at
            // a time. It is cleared only in onAccountExistenceResponse or when the text leaves 15
            // characters.
            if (inRequest) return;

            inRequest = true;

            ProgressDialog dialog = UI.showLoading("Aguarde", true, getActivityContext());

            WebServices.checkAccountExistence(binding.inputEmail.getText().toString(), new IRequestListener() {
                @Override
                public void beforeResult() { dialog.dismiss(); }

                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // A response without a boolean "exist" lands in the catch and shows a
                        // generic connection error instead.
                        onAccountExistenceResponse(response.getBoolean("exist"));
                    } catch (Exception e) {
                        UI.showError("Erro ao conectar ao servidor.", getActivityContext());
                    }
                }

                @Override
                public void onFail(String error) {
                    UI.showError(error, getActivityContext());
                }
            });
        } else {
            binding.containerAdditional.setVisibility(View.GONE);

            inRequest = false;
        }
    }

    public void onAccountExistenceResponse(boolean exist) {
        inRequest = false;

        if (exist) {
            binding.containerAdditional.setVisibility(View.VISIBLE);

            // The password is cleared so that one typed for an earlier number isn't sent with the
            // new one.
            binding.inputPassword.setText("");
            binding.inputPassword.requestFocus();
        } else {
            binding.containerAdditional.setVisibility(View.GONE);

            UI.alert("Crie/Atualize Sua Conta", "O telefone informado não foi encontrado em nossa base de dados."
                            + "\n\nPreencha o formulário a seguir para criar ou atualizar sua conta e acessar o aplicativo ACME!",
                    "Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Confirming goes straight to the role choice, where the driver path
                            // carries the typed phone along.
                            gotoSignup();
                        }
                    },
                    null, null,
                    getActivityContext()
            );
        }
    }

    public void login() {
        // validate() marks each failing field with its error string and returns false, so nothing
        // is sent until every rule passes.
        if (!ignoreValidation && !validator.validate())
            return;

        UI.hideKeyboard(this);

        // Inside the anonymous listener, an unqualified onSuccess() would resolve to the
        // listener's own onSuccess(JSONObject) and fail to compile, so the activity is captured
        // here.
        LoginActivity self = this;

        ProgressDialog dialog = UI.showLoading("Aguarde", true, getActivityContext());

        WebServices.doLogin(binding.inputEmail.getText().toString(), binding.inputPassword.getText().toString(), new IRequestListener() {
            @Override
            public void beforeResult() { dialog.dismiss(); }

            @Override
            public void onSuccess(JSONObject object) { self.onSuccess(); }

            @Override
            public void onFail(String error) {
                UI.showError(error, getActivityContext());
            }
        });
    }

    /**
     * Both branches open the same activity from UserHelper. finish() then drops this screen so
     * that Back from the main screen doesn't return to it.
     */
    public void onSuccess() {
        User user = WebServices.getUser();

        if (user.isDriver()) {
            Driver specificUser = (Driver) user.getSpecificUser();

            startActivity(new Intent(getApplicationContext(), UserHelper.getUserMainActivity()));
        } else
            startActivity(new Intent(getApplicationContext(), UserHelper.getUserMainActivity()));

        finish();
    }

    public void gotoSignup() {
        UI.alert("Quem é você?", null, new String[] { "Sou Motorista", "Sou Vistoriador" }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                dialogInterface.dismiss();

                // Index 0 is the first option, the driver; any other index goes to the inspector
                // path.
                if (index == 0)
                    gotoDriverSignup();
                else
                    gotoInspectorSignup();
            }
        }, LoginActivity.this);
    }

    public void gotoDriverSignup() {
        Intent it = new Intent(getApplicationContext(), SignupActivity.class);

        // The phone field's current text, complete or not, travels as the "phone" extra.
        it.putExtra("phone", binding.inputEmail.getText().toString());

        startActivityForResult(it, REQUEST_SIGNUP);
    }

    public void gotoInspectorSignup() {
        // When contactInfo is present, its "email" and "whatsapp" values go into the message. If
        // either key is missing, getString throws and no alert is shown at all.
        if (WebServices.contactInfo != null) {
            try {
                UI.alert("Cadastro de Vistoriador", "Para se cadastrar, entre em contato com a ACME! no e-mail " + WebServices.contactInfo.getString("email") +" ou fone/whatsapp " + WebServices.contactInfo.getString("whatsapp"), this);
            } catch (Exception ex) { }
        } else
            UI.alert("Cadastro de Vistoriador", "Para se cadastrar, entre em contato com a ACME! através do site www.acme-transportes.example.", this);
    }

    public void gotoPasswordRecovery() {
        Intent it = new Intent(getApplicationContext(), PasswordRecoveryActivity.class);

        it.putExtra("phone", binding.inputEmail.getText().toString());

        startActivityForResult(it, REQUEST_PASSWORD_RECOVERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code is accepted here; only a non-null Intent matters, and its "alert" extra
        // is the message shown.
        if (requestCode == REQUEST_SIGNUP) {
            if (data != null) {
                UI.alert("Sucesso", data.getStringExtra("alert"), "Ok", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         if (data.hasExtra("phone") && data.hasExtra("password")) {
                             // The watchers come off first so that setting the phone below neither
                             // reformats it nor starts a lookup that would clear the password just
                             // filled in.
                             setEmailTextWatchersEnabled(false);

                             ignoreValidation = true;
                             binding.containerAdditional.setVisibility(View.VISIBLE);
                             binding.inputEmail.setText(data.getStringExtra("phone"));
                             binding.inputPassword.setText(data.getStringExtra("password"));

                             // This goes through login(), and ignoreValidation (set just above)
                             // lets it skip the validator. The flag and the watchers are then
                             // back as they were, for a login the user retries.
                             binding.btnLogin.performClick();
                             ignoreValidation = false;
                             setEmailTextWatchersEnabled(true);
                         }
                     }
                 },
                 null, null,
                 this);
            }
        } else if (requestCode == REQUEST_PASSWORD_RECOVERY) {
            // Password recovery only reports its "alert" message, and the form is left untouched.
            if (data != null)
                UI.alert("Sucesso", data.getStringExtra("alert"), this);
        }
    }
}
