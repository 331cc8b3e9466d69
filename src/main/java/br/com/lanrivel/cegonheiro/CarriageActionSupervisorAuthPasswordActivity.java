/*
 * Asks a shipper's supervisor for a login and password and returns them to the calling activity.
 * loadData reads the shipper id from the intent extra, fetches the shipper through ShipperService
 * and shows its name. OK validates both fields and returns them with the shipper id as RESULT_OK,
 * while Cancel returns RESULT_CANCELED with an empty intent. The fetch repeats on every onResume.
 */
package br.com.lanrivel.cegonheiro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.lanrivel.cegonheiro.databinding.ActivityCarriageActionSupervisorAuthPasswordBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentCarriageActionSupervisorAuthPasswordBinding;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.services.ShipperService;
import br.com.lanrivel.cegonheiro.util.UI;

public class CarriageActionSupervisorAuthPasswordActivity extends BackButtonActivity {

    private ActivityCarriageActionSupervisorAuthPasswordBinding activityBinding;
    private ContentCarriageActionSupervisorAuthPasswordBinding contentBinding;

    /**
     * Null until the first successful load; onOkClick reads its id.
     */
    private Shipper shipper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityBinding = ActivityCarriageActionSupervisorAuthPasswordBinding.inflate(getLayoutInflater());

        contentBinding = activityBinding.contentCarriageActionSupervisorAuthPassword;

        setContentView(activityBinding.getRoot());

        contentBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick();
            }
        });

        contentBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    protected void loadData() {
        Intent intent = getIntent();
        // getIntExtra yields 0 when the extra is missing, and that 0 is still sent to
        // ShipperService.
        Integer shipperId = intent.getIntExtra("evo_shipper_id", 0);

        // The dialog is shown only from beforeLoadExternalData and dismissed in beforeResult, so
        // ShipperService decides whether it appears.
        ProgressDialog dialog = UI.showLoading("Aguarde", false, getActivityContext());

        ShipperService.get(shipperId, true, new IServiceListener() {
            @Override
            public void beforeLoadExternalData() {
                dialog.show();
            }

            @Override
            public void beforeResult() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object result) {
                onGetShipperResponse((Shipper) result);
            }

            @Override
            public void onFail(String message) {
                UI.showError(message, getActivityContext());
                // A failed load closes the screen without calling setResult, so the caller
                // receives Android's default RESULT_CANCELED with no data.
                finish();
            }
        });
    }

    public void onGetShipperResponse(Shipper shipper) {
        this.shipper = shipper;
        initUI();
    }

    protected void initUI() {
        contentBinding.shipperName.setText(this.shipper.getName());
    }

    /**
     * The shipper must have loaded before OK, since its id goes into the result. The result reuses
     * the evo_shipper_id key of the incoming intent.
     */
    public void onOkClick() {
        if (validate()) {

            Intent intent = new Intent();

            intent.putExtra("evo_shipper_id", this.shipper.getId());
            intent.putExtra("login", contentBinding.inputLogin.getText().toString());
            intent.putExtra("password", contentBinding.inputPassword.getText().toString());
            CarriageActionSupervisorAuthPasswordActivity.this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Checks the login before the password and stops at the first empty one, so only one alert
     * shows at a time. Text made only of spaces counts as filled.
     */
    public boolean validate() {
        if (contentBinding.inputLogin.getText().toString().isEmpty()) {
            UI.alert("Erro", "Informe o login.", CarriageActionSupervisorAuthPasswordActivity.this);
            return false;
        }

        if (contentBinding.inputPassword.getText().toString().isEmpty()) {
            UI.alert("Erro", "Informe a senha.", CarriageActionSupervisorAuthPasswordActivity.this);
            return false;
        }

        return true;
    }

    public void onCancelClick() {
        // An empty intent is still attached, so the caller gets a non-null data object with no
        // extras.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

}
