/*
 * Completes a driver's registration by collecting a bank, agency and account, plus four
 * camera-captured documents stored in DocumentAttachmentManager under the keys "antt", "cm", "dl"
 * and "carreta". Each capture is reported back through onAttachmentSuccess or onAttachmentFail,
 * which update the matching status label. submit() runs the field validator, then the attachment
 * check, then the bank check, and sends a DriverSignupComplete through WebServices.signup2 only if
 * all three pass. On success the locally stored logged driver is marked complete and saved, and
 * MainActivity is opened. The bank spinner's name list carries one leading placeholder, so its
 * positions are offset by one from the id list that evo_bank_id is read from.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.databinding.ActivitySignup2Binding;
import br.com.lanrivel.cegonheiro.databinding.ContentSignup2Binding;
import br.com.lanrivel.cegonheiro.exceptions.FormValidationException;
import br.com.lanrivel.cegonheiro.models.Bank;
import br.com.lanrivel.cegonheiro.models.Driver;
import br.com.lanrivel.cegonheiro.models.DriverSignupComplete;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.DocumentAttachmentManager;
import br.com.lanrivel.cegonheiro.util.DocumentAttachmentManagerListener;
import br.com.lanrivel.cegonheiro.util.UI;
import br.com.lanrivel.cegonheiro.validators.Required;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Signup2Activity extends BaseActivity implements AdapterView.OnItemSelectedListener,
        DocumentAttachmentManagerListener {

    private ActivitySignup2Binding binding;
    private ContentSignup2Binding contentSignup2Binding;
    private DocumentAttachmentManager documentAttachmentManager;

    private AwesomeValidation validator;

    /**
     * Index 0 of banksNames is the placeholder, so name position i corresponds to banksIds index i
     * - 1.
     */
    private List<String> banksNames = new ArrayList<>();
    private List<Integer> banksIds = new ArrayList<>();
    /**
     * Holds the id of the chosen bank; null means no real bank is selected, and submit() refuses
     * to send in that case.
     */
    private Integer evo_bank_id = null;

    /**
     * Request codes passed to startActivityForResult when leaving this screen; their results also
     * reach onActivityResult and are handed to the attachment manager.
     */
    private static final int REQUEST_MAIN = 0;
    private static final int REQUEST_LOGIN = 1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignup2Binding.inflate(getLayoutInflater());
        contentSignup2Binding = binding.contentSignup2;
        setContentView(binding.getRoot());

        // Registering this activity as listener is what routes capture results to
        // onAttachmentSuccess and onAttachmentFail; it happens before the attach buttons are
        // wired.
        documentAttachmentManager = DocumentAttachmentManager.instance();
        documentAttachmentManager.setListener(this);

        setupListeners();
        setupForm();
    }

    public void setupListeners() {

        contentSignup2Binding.btnSignup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        contentSignup2Binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        contentSignup2Binding.btnAttachAntt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachAntt();
            }
        });

        contentSignup2Binding.btnAttachCm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachCm();
            }
        });

        contentSignup2Binding.btnAttachDl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachDl();
            }
        });

        contentSignup2Binding.btnAttachCarreta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachCarreta();
            }
        });

        contentSignup2Binding.spinnerBank.setOnItemSelectedListener(this);
    }

    public void setupForm()
    {
        initBankSpinner();

        // Only the agency and account inputs go through this validator; the bank choice and the
        // attachments are checked separately in submit().
        validator = new AwesomeValidation(ValidationStyle.BASIC);

        validator.addValidation(this, R.id.input_bank_agency, new Required(),
                R.string.error_field_required);
        validator.addValidation(this, R.id.input_bank_account, new Required(),
                R.string.error_field_required);
    }

    /**
     * Checks the keys in the fixed order antt, cm, dl, carreta and stops at the first one without
     * an attachment. The exception only carries that key's message to the single catch, which
     * shows it and returns false.
     */
    public boolean validateAttachments()
    {
        try {
            if (documentAttachmentManager.getAttachment("antt") == null) {
                throw new FormValidationException("É necessário anexar o documento ANTT.");
            }

            else if (documentAttachmentManager.getAttachment("cm") == null) {
                throw new FormValidationException("É necessário anexar o documento do cavalo mecânico.");
            }

            else if (documentAttachmentManager.getAttachment("dl") == null) {
                throw new FormValidationException("É necessário anexar a carteira de motorista.");
            }

            else if (documentAttachmentManager.getAttachment("carreta") == null) {
                throw new FormValidationException("É necessário anexar o documento da carreta.");
            }

        } catch (FormValidationException exception) {
            UI.showError(exception.getMessage(), getActivityContext());
            return false;
        }

        return true;
    }

    public void submit()
    {
        // The order matters to the user: field errors are marked first, then the first missing
        // document is reported, then the bank. Any failure returns before the keyboard is hidden
        // or a request is made.
        if(!validator.validate())
            return;

        if(!validateAttachments())
            return;

        if(evo_bank_id == null)
        {
            UI.showError("Selecione o banco.", getActivityContext());
            return;
        }

        UI.hideKeyboard(this);

        // Attachments are read from the manager again here, so the last capture stored for each
        // key is what is sent.
        final DriverSignupComplete model = new DriverSignupComplete(
                evo_bank_id,
                contentSignup2Binding.inputBankAgency.getText().toString(),
                contentSignup2Binding.inputBankAccount.getText().toString(),
                documentAttachmentManager.getAttachment("antt"),
                documentAttachmentManager.getAttachment("dl"),
                documentAttachmentManager.getAttachment("cm"),
                documentAttachmentManager.getAttachment("carreta")
        );

        // The dialog is closed from beforeResult rather than from each outcome callback.
        final ProgressDialog dialog = UI.showLoading("Aguarde", true, getActivityContext());

        WebServices.signup2(model, new IRequestListener() {
            @Override
            public void beforeResult() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                onSignup2Response(response, model);
            }

            @Override
            public void onFail(String error) {
                UI.showError(error, getActivityContext());
            }
        });
    }

    /**
     * Reads nothing from the response. It casts the logged user's specific user to Driver, flags
     * the registration complete and persists it. Any exception, including a failed cast, is shown
     * as an error, and MainActivity is then not opened.
     */
    public void onSignup2Response(JSONObject response, DriverSignupComplete data)
    {
        try {
            Driver driver = (Driver)WebServices.getLoggedUser().getSpecificUser();
            driver.setRegisterComplete(true);

            WebServices.saveLoggedUser();

            UI.showSuccess("Cadastro finalizado com sucesso!", getActivityContext());

            this.onSuccess();
        } catch (Exception exception) {
            UI.showError(exception.getMessage(), getActivityContext());
        }
    }

    public void cancel()
    {
        // The user is logged out before the login screen opens. This activity is not finished, so
        // it stays on the back stack.
        WebServices.logoutUser();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void onSuccess()
    {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivityForResult(intent, REQUEST_MAIN);
    }

    private void attachAntt()
    {
        documentAttachmentManager.attachFromCamera("antt");
    }

    private void attachCm()
    {
        documentAttachmentManager.attachFromCamera("cm");
    }

    private void attachDl()
    {
        documentAttachmentManager.attachFromCamera("dl");
    }

    private void attachCarreta()
    {
        documentAttachmentManager.attachFromCamera("carreta");
    }

    /**
     * Every result is forwarded, whatever its request code, and super is not called. The manager
     * is left to recognise its own capture results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        documentAttachmentManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachmentSuccess(String key, Uri attachment) {
        // The key selects which label to update, and a key outside the four known ones updates
        // none. A null Uri resets the label to the not-attached text in the error color.
        if(key.equals("antt"))
        {
            contentSignup2Binding.labelAttachAntt.setText(attachment == null ? "Não anexado" : "Anexado");
            contentSignup2Binding.labelAttachAntt.setTextColor(attachment == null ? getResources().getColor(R.color.colorError) : getResources().getColor(R.color.colorSuccess));
        }

        else if(key.equals("cm"))
        {
            contentSignup2Binding.labelAttachCm.setText(attachment == null ? "Não anexado" : "Anexado");
            contentSignup2Binding.labelAttachCm.setTextColor(attachment == null ? getResources().getColor(R.color.colorError) : getResources().getColor(R.color.colorSuccess));
        }

        else if(key.equals("dl"))
        {
            contentSignup2Binding.labelAttachDl.setText(attachment == null ? "Não anexado" : "Anexado");
            contentSignup2Binding.labelAttachDl.setTextColor(attachment == null ? getResources().getColor(R.color.colorError) : getResources().getColor(R.color.colorSuccess));
        }

        else if(key.equals("carreta"))
        {
            contentSignup2Binding.labelAttachCarreta.setText(attachment == null ? "Não anexado" : "Anexado");
            contentSignup2Binding.labelAttachCarreta.setTextColor(attachment == null ? getResources().getColor(R.color.colorError) : getResources().getColor(R.color.colorSuccess));
        }

        // The success message appears only when a Uri was actually delivered.
        if(attachment != null)
            UI.showSuccess("Documento anexado.", getActivityContext());
    }

    @Override
    public void onAttachmentFail(String error) {
        // The error text passed in is not shown; the user always sees the same fixed message.
        UI.showError("Documento não anexado.", getActivityContext());
    }

    private void initBankSpinner()
    {
        // Both lists are recreated, so calling this again does not duplicate entries. For example,
        // banks [A id 7, B id 9] give names [placeholder, A, B] and ids [7, 9].
        banksNames = new ArrayList<>();
        banksIds = new ArrayList<>();

        banksNames.add("Selecione seu banco...");

        for (Bank bank : WebServices.banks) {
            banksNames.add(bank.getName());
            banksIds.add(bank.getId());
        }

        // The first entry is a disabled, grayed-out placeholder
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, banksNames) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                // Relies on the dropdown item layout's root view being a TextView.
                TextView tv = (TextView) view;

                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }

                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // The placeholder cannot be picked from the dropdown. It is still what the spinner
                // shows at first, and that initial position 0 leaves evo_bank_id null.
                return position != 0;
            }
        };

        contentSignup2Binding.spinnerBank.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Shifts back by the placeholder offset. With the example above, position 2 gives
        // banksIds.get(1), which is 9, and position 0 gives null.
        evo_bank_id = position > 0 ? banksIds.get(position - 1) : null;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Clears the choice so that submit() asks for a bank again.
        evo_bank_id = null;
    }
}
