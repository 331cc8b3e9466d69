/*
 * Lets the signed-in driver view and edit their account. On creation it fills the bank spinner
 * from WebServices.appData, sets input masks and validation rules, then fetches the account and
 * copies it into the form. Each attach button records the pending document in currentDoc and opens
 * the camera through Native; the result comes back through onActivityResult to onPhotoResult,
 * which stores the file in the matching field and updates its label. submit validates the form,
 * requires a bank picked in the spinner, and sends a DriverAccount built from the fields and
 * files. On success, the locally stored user gets the new email and, if one was typed, the new
 * password.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.databinding.ActivityAccountBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentAccountBinding;
import br.com.lanrivel.cegonheiro.models.DriverAccount;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.ui.FirstDisabledArrayAdapter;
import br.com.lanrivel.cegonheiro.util.DateUtil;
import br.com.lanrivel.cegonheiro.util.InputMask;
import br.com.lanrivel.cegonheiro.util.JSON;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.UI;
import br.com.lanrivel.cegonheiro.validators.EqualTo;
import br.com.lanrivel.cegonheiro.validators.Length;
import br.com.lanrivel.cegonheiro.validators.MaxLength;
import br.com.lanrivel.cegonheiro.validators.MinLength;
import br.com.lanrivel.cegonheiro.validators.Required;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the spinner listener so evo_bank_id follows the selected bank, and the photo callback
 * so Native can hand back the captured file.
 */
public class AccountActivity extends MainMenuActivity implements AdapterView.OnItemSelectedListener, Native.IPhotoResultActivity {

    private static final int REQUEST_MAIN = 0;

    private ActivityAccountBinding binding;
    private ContentAccountBinding contentAccountBinding;

    private AwesomeValidation   validator;
    /**
     * banksNames starts with the placeholder entry and banksIds does not, so spinner position p
     * maps to banksIds at p - 1.
     */
    private List<String>        banksNames  = new ArrayList<>();
    private List<Integer>       banksIds    = new ArrayList<>();
    /**
     * Null means no real bank is selected, and submit refuses to send in that state.
     */
    private Integer             evo_bank_id = null;

    /**
     * The files stay null until a photo is taken on this screen, and any that are still null are
     * passed to DriverAccount as null.
     */
    File fileAntt;
    File fileCm;
    File fileDl;
    File fileCarreta;

    /**
     * Holds "antt", "dl", "cm" or "carreta", set just before the camera opens so onPhotoResult
     * knows which slot the photo fills.
     */
    String currentDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountBinding.inflate(getLayoutInflater());
        contentAccountBinding = binding.barAccount.contentAccount;

        setContentView(binding.getRoot());
        super.init();

        // The document the camera was taking, when Android recreated the screen meanwhile
        if (savedInstanceState != null)
            currentDoc = savedInstanceState.getString("currentDoc");

        setupListeners();
        setupForm();
        // Loaded once: coming back from the camera must keep the typed values and attachment labels
        loadData();
    }

    public void setupListeners()
    {
        contentAccountBinding.btnSignup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        contentAccountBinding.btnAttachAntt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachAntt();
            }
        });

        contentAccountBinding.btnAttachCm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachCm();
            }
        });

        contentAccountBinding.btnAttachDl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachDl();
            }
        });

        contentAccountBinding.btnAttachCarreta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachCarreta();
            }
        });

        // The spinner only gets its adapter later, in setupForm via initBankSpinner.
        contentAccountBinding.spinnerBank.setOnItemSelectedListener(this);
    }

    public void setupForm()
    {
        initBankSpinner();

        // Both masks format the text as it is typed, so the Length checks below count the masked
        // characters (14 for CPF, 10 for the birth date).
        contentAccountBinding.inputCpf.addTextChangedListener(
            InputMask.mask(
                contentAccountBinding.inputCpf,
                InputMask.FORMAT_CPF
            )
        );

        contentAccountBinding.inputBirthDate.addTextChangedListener(
            InputMask.mask(
                contentAccountBinding.inputBirthDate,
                InputMask.FORMAT_DATE
            )
        );

        // A field can carry several rules, and validate() fails if any rule fails. The password
        // must also match the confirmation field through EqualTo.
        validator = new AwesomeValidation(ValidationStyle.BASIC);
        validator.addValidation(this, R.id.input_name, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_name, new MinLength(4), R.string.error_short_value);
        validator.addValidation(this, R.id.input_phone, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_phone, new Length(15), R.string.error_short_value);
        validator.addValidation(this, R.id.input_email, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_cpf, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_cpf, new Length(14), R.string.error_invalid_cpf);
        validator.addValidation(this, R.id.input_birth_date, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_birth_date, new Length(10), R.string.error_invalid_date);
        validator.addValidation(this, R.id.input_password, new MinLength(4), R.string.error_short_value);
        validator.addValidation(this, R.id.input_password, new MaxLength(25), R.string.error_long_value);
        validator.addValidation(this, R.id.input_password, new EqualTo(this.contentAccountBinding.inputPasswordConfirm), R.string.error_password_inequal);
        validator.addValidation(this, R.id.input_bank_agency, new Required(), R.string.error_field_required);
        validator.addValidation(this, R.id.input_bank_account, new Required(), R.string.error_field_required);
    }


    public void loadData()
    {
        ProgressDialog dialog;
        // The dialog is closed only in beforeResult, so that callback has to run for it to
        // disappear.
        dialog = UI.showLoading("Aguarde", true, getActivityContext());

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
            public void onFail(String message) {
                UI.showError(message, getActivityContext());
            }
        });
    }


    /**
     * Expects the shape {"user": {"specific_user": {...}}}. getString throws on a missing key, and
     * the catch below then skips the remaining steps: if "cpf" is absent, the CPF, birth date,
     * bank fields, labels and bank selection are left untouched, while name, email and phone are
     * already filled.
     */
    public void onAccountInfoResponse(JSONObject response)
    {
        try
        {
            response = response.getJSONObject("user");
            JSONObject driver = response.getJSONObject("specific_user");
            contentAccountBinding.inputName.setText(driver.getString("name"));
            contentAccountBinding.inputEmail.setText(driver.getString("email"));
            contentAccountBinding.inputPhone.setText(driver.getString("phone"));
            contentAccountBinding.inputCpf.setText(driver.getString("cpf"));
            // A null result, from a date the parser cannot read, leaves the birth-date field
            // blank.
            Date birthDate = DateUtil.fromAPIDateFormat(driver.getString("birth_date"));
            if (birthDate != null) {
                contentAccountBinding.inputBirthDate.setText(DateUtil.toLocaleDateFormat(birthDate));
            }
            contentAccountBinding.inputBankAgency.setText(driver.getString("bank_agency"));
            contentAccountBinding.inputBankAccount.setText(driver.getString("bank_account"));

            // The labels only reflect the paths stored on the server; the File fields stay null,
            // so submit sends only documents photographed in this session.
            setAttachmentLabel(contentAccountBinding.labelAttachAntt, !JSON.nullOrEmptyString(driver, "file_antt"));
            setAttachmentLabel(contentAccountBinding.labelAttachCm, !JSON.nullOrEmptyString(driver, "file_cavalo_mecanico"));
            setAttachmentLabel(contentAccountBinding.labelAttachDl, !JSON.nullOrEmptyString(driver, "file_driver_license"));
            setAttachmentLabel(contentAccountBinding.labelAttachCarreta, !JSON.nullOrEmptyString(driver, "file_carreta"));

            // The lookup turns the server's bank id into its position in banksIds. For ids [5, 9,
            // 12] and evo_bank_id 9 the loop stops with bankIndex = 1, and the spinner row is 2. It
            // depends on banksIds being filled by initBankSpinner in setupForm, which runs before
            // the loadData that triggers this response.
            if (driver.has("evo_bank_id") && !driver.isNull("evo_bank_id")) {
                int evoBankId = driver.getInt("evo_bank_id");
                int bankIndex = 0;
                for (int id : banksIds) {
                    if (evoBankId == id) {
                        break;
                    }
                    bankIndex++;
                }
                // Position 0 of the spinner is the placeholder entry, kept for an id not listed
                if (bankIndex < banksIds.size())
                    contentAccountBinding.spinnerBank.setSelection(bankIndex + 1);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void submit()
    {
        // On failure, AwesomeValidation marks the failing fields itself, so nothing more is shown
        // here.
        if (!validator.validate()) {
            return;
        }

        // This also catches an empty bank list. When appData was null, the spinner holds only the
        // placeholder and no bank can be picked.
        if (evo_bank_id == null) {
            UI.showError("Selecione o banco.", getActivityContext());
            return;
        }

        UI.hideKeyboard(this);

        // Parses the masked text typed by the user, not the API format used when loading.
        Date birthDate = DateUtil.fromString(contentAccountBinding.inputBirthDate.getText().toString());
        String password = contentAccountBinding.inputPassword.getText().toString();

        // The arguments follow DriverAccount's constructor order, which places the driver license
        // before the cavalo mecânico file, unlike the on-screen order.
        DriverAccount model = new DriverAccount(
            contentAccountBinding.inputName.getText().toString(),
            contentAccountBinding.inputEmail.getText().toString(),
            contentAccountBinding.inputPhone.getText().toString(),
            contentAccountBinding.inputCpf.getText().toString(),
            birthDate,
            password,
            evo_bank_id,
            contentAccountBinding.inputBankAgency.getText().toString(),
            contentAccountBinding.inputBankAccount.getText().toString(),
            fileAntt,
            fileDl,
            fileCm,
            fileCarreta
        );

        ProgressDialog dialog;
        dialog = UI.showLoading("Aguarde", true, getActivityContext());

        WebServices.updateAccountDriver(model, new IRequestListener() {
            @Override
            public void beforeResult() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                onUpdateAccountDriverResponse(response, model);
            }

            @Override
            public void onFail(String message) {
                UI.showError(message, getActivityContext());
            }
        });
    }

    /**
     * The server response is not read here. Success only updates the stored user so the saved
     * email and password stay in step with the account.
     */
    private void onUpdateAccountDriverResponse(JSONObject response, DriverAccount model)
    {
        try
        {
            User user = WebServices.getLoggedUser();
            user.setEmail(model.getEmail());
            // An empty password field means the stored password is kept.
            if (!model.getPassword().isEmpty()) {
                user.setPassword(model.getPassword());
            }
            WebServices.saveLoggedUser();

            UI.alert("Sucesso", "Dados atualizados com sucesso!", this.getActivityContext());
        }
        catch (Exception e) {
           // Any exception while updating the stored user is shown as an error alert in place of
           // the success alert.
           UI.alert("Erro", e.getMessage(), getActivityContext());
        }
    }

    private void setAttachmentLabel(TextView field, boolean attached)
    {
        String str      = (attached ? "Anexado"  : "Não anexado");
        // Green-style and red-style colors come from the app's colorSuccess and colorNegative
        // resources.
        int color       = attached ? getResources().getColor(R.color.colorSuccess) : getResources().getColor(R.color.colorNegative);

        field.setText(str);
        field.setTextColor(color);
    }

    /**
     * Setting currentDoc must happen before takePhoto; otherwise the result would be routed to the
     * previously chosen document.
     */
    private void attachAntt()
    {
        currentDoc = "antt";
        Native.takePhoto(this);
    }

    private void attachDl() {
        currentDoc = "dl";
        Native.takePhoto(this);
    }

    private void attachCm()
    {
        currentDoc = "cm";
        Native.takePhoto(this);
    }

    private void attachCarreta()
    {
        currentDoc = "carreta";
        Native.takePhoto(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate, so the pending document survives the activity being
        // destroyed while the camera is open.
        outState.putString("currentDoc", currentDoc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Native checks the request and result codes itself and then calls onPhotoResult on this
        // activity.
        Native.onTakePhotoActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPhotoResult(File file, String errMsg, Intent mainIntent) {
        System.out.println("[AccountActivity] onPhotoResult");
        System.out.println("[AccountActivity] currentDoc: " + currentDoc);
        // A null file, from a failed or cancelled capture, clears any photo taken earlier for that
        // document and marks it as not attached, even if the server had one.
        boolean attached = (file != null);

        if (currentDoc.equals("antt")) {
            setAttachmentLabel(contentAccountBinding.labelAttachAntt, attached);
            fileAntt = (attached ? file : null);
        }
        else if (currentDoc.equals("dl")) {
            setAttachmentLabel(contentAccountBinding.labelAttachDl, attached);
            fileDl = (attached ? file : null);
        }
        else if (currentDoc.equals("cm")) {
            setAttachmentLabel(contentAccountBinding.labelAttachCm, attached);
            fileCm = (attached ? file : null);
        }
        else if (currentDoc.equals("carreta")) {
            setAttachmentLabel(contentAccountBinding.labelAttachCarreta, attached);
            fileCarreta = (attached ? file : null);
        }

        if (attached) {
            UI.showSuccess("Documento anexado.", getActivityContext());
        }
        else {
            UI.showError(errMsg, getActivityContext());
        }
    }

    private void initBankSpinner()
    {
        // Rebuilt from scratch with the placeholder first. If the JSON is bad partway through, the
        // banks read before the bad entry are kept.
        banksNames = new ArrayList<>();
        banksIds = new ArrayList<>();
        banksNames.add("Selecione seu banco...");

        if (WebServices.appData != null) {
            try {
                JSONArray jsonBanks = WebServices.appData.getJSONArray("banks");
                for (int i = 0; i < jsonBanks.length(); i++) {
                    JSONObject jsonBank = (JSONObject) jsonBanks.get(i);
                    banksNames.add(jsonBank.getString("name"));
                    banksIds.add(jsonBank.getInt("id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The adapter receives banksNames including the placeholder, so adapter positions are one
        // ahead of the banksIds indexes.
        FirstDisabledArrayAdapter arrayAdapter = new FirstDisabledArrayAdapter(
            AccountActivity.this,
            R.layout.support_simple_spinner_dropdown_item,
                banksNames
        );

        contentAccountBinding.spinnerBank.setAdapter(arrayAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // With banksIds [5, 9, 12], position 3 gives banksIds.get(2) = 12, and position 0 (the
        // placeholder) gives null.
        evo_bank_id = (i > 0) ? banksIds.get(i - 1) : null;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Clearing the id makes submit demand a bank again.
        evo_bank_id = null;
    }
}
