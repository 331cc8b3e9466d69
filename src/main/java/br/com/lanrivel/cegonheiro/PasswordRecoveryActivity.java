/*
 * Lets a user request a new password using a phone number. onCreate inflates the layout, wires the
 * two buttons and prepares the form. The form's single field is masked as a phone number, can be
 * prefilled from a phone extra, and is validated as required and by length. recoverPassword runs
 * only when validation passes and sends the number to the web service behind a loading dialog. On
 * success it returns RESULT_OK with an alert message to the calling activity and finishes; on
 * failure it shows the error and stays open.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.lanrivel.cegonheiro.databinding.ActivityPasswordRecoveryBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentPasswordRecoveryBinding;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.InputMask;
import br.com.lanrivel.cegonheiro.util.UI;
import br.com.lanrivel.cegonheiro.validators.Length;
import br.com.lanrivel.cegonheiro.validators.Required;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import org.json.JSONObject;

/**
 * Activity de recuperação de senha do usuário.
 */
public class PasswordRecoveryActivity extends BackButtonActivity {
    private AwesomeValidation validator;

    private ActivityPasswordRecoveryBinding binding;
    private ContentPasswordRecoveryBinding contentPasswordRecoveryBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPasswordRecoveryBinding.inflate(getLayoutInflater());
        contentPasswordRecoveryBinding = binding.contentPasswordRecovery;
        setContentView(binding.getRoot());

        // setupForm runs after setContentView because it registers validations by view id on this
        // activity, which needs the layout attached.
        this.setupToolBar();
        this.setupListeners();
        this.setupForm();
    }

    /**
     * Configura os eventos
     */
    public void setupListeners() {

        // Botão Recuperar Senha
        contentPasswordRecoveryBinding.btnRecoverPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recoverPassword();
            }
        });

        // Botão Cancelar
        contentPasswordRecoveryBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voltar para a activity chamador
                finish();
            }
        });
    }

    /**
     * Inicializa o formulário.
     */
    public void setupForm() {
        // Aplicar máscara no campo DDD / Telefone
        contentPasswordRecoveryBinding.inputEmail.addTextChangedListener(InputMask.mask(contentPasswordRecoveryBinding.inputEmail, InputMask.FORMAT_PHONE));

        // A caller can pass the number in a phone extra; without that extra the field is left
        // untouched.
        Intent parentActivityIntent = getIntent();

        if (parentActivityIntent.hasExtra("phone")) {
            contentPasswordRecoveryBinding.inputEmail.setText(parentActivityIntent.getStringExtra("phone"));
        }

        // Inicializar o form validador
        this.validator = new AwesomeValidation(ValidationStyle.BASIC);
        // Aplicar rule de campo obrigatório no campo telefone
        this.validator.addValidation(this, R.id.input_email, new Required(), R.string.error_field_required);
        // Both rules target input_email, so validate() fails when the field is empty or when the
        // text breaks the Length(15) rule, and each failure has its own message.
        this.validator.addValidation(this, R.id.input_email, new Length(15), R.string.error_invalid_phone);
    }

    /**
     * Efetuar recuperação da Senha
     */
    public void recoverPassword() {
        if (this.validator.validate()) {
            UI.hideKeyboard(this);

            // Only beforeResult closes this dialog; onSuccess and onFail leave it alone.
            final ProgressDialog dialog = UI.showLoading("Aguarde", true, this.getActivityContext());

            WebServices.recoverPassword(contentPasswordRecoveryBinding.inputEmail.getText().toString(), new IRequestListener() {
                @Override
                public void beforeResult() {
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    // The call is qualified with the outer class because the listener has its own
                    // onSuccess(JSONObject), and an unqualified call would not resolve to the
                    // activity's method.
                    PasswordRecoveryActivity.this.onSuccess();
                }

                @Override
                public void onFail(String errorMessage) {
                    UI.showError(errorMessage, getActivityContext());
                }
            });
        }
    }

    public void onSuccess() {
        Intent intent = new Intent();
        intent.putExtra("alert", "Uma nova senha foi enviada para você por SMS. Você deverá recebê-la em alguns minutos.");
        // This is the only setResult in the activity. The cancel button finishes without setting a
        // result.
        setResult(RESULT_OK, intent);

        finish();
    }
}
