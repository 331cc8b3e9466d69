/*
 * Collects a supervisor's name and hand-drawn signature for a shipper and returns them to the
 * calling activity. After the shipper named by the intent's evo_shipper_id is fetched, initUI
 * shows its name and, while no name is stored, opens a name prompt. OK turns the drawing into a
 * Base64 string and checks name, stroke size and signature. It then returns shipper id, name and
 * base64Signature as RESULT_OK; Cancel returns RESULT_CANCELED. The alertDialog field tracks the
 * open prompt so it is not shown twice and is closed when the activity pauses or is destroyed.
 */
package br.com.lanrivel.cegonheiro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.databinding.ActivityCarriageActionSupervisorAuthSignatureBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentCarriageActionSupervisorAuthSignatureBinding;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.services.ShipperService;
import br.com.lanrivel.cegonheiro.ui.signature.CaptureSignatureView;
import br.com.lanrivel.cegonheiro.ui.signature.Signature;
import br.com.lanrivel.cegonheiro.util.Image;
import br.com.lanrivel.cegonheiro.util.UI;

public class CarriageActionSupervisorAuthSignatureActivity extends BaseActivity {

    private ActivityCarriageActionSupervisorAuthSignatureBinding activityBinding;
    private ContentCarriageActionSupervisorAuthSignatureBinding contentBinding;

    private Shipper shipper;
    /**
     * Stays empty until the prompt accepts a name of at least three characters; initUI and
     * validate both treat empty as missing.
     */
    private String name = "";
    /**
     * Refilled from the canvas on each OK press, before validation runs.
     */
    private String signature = "";
    private Signature signatureComponent;
    private CaptureSignatureView captureSignatureView;

    /**
     * Non-null only while the name prompt is open. displayDialog uses it as a guard against a
     * second prompt, and dismissDialog clears it.
     */
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityBinding = ActivityCarriageActionSupervisorAuthSignatureBinding.inflate(getLayoutInflater());

        contentBinding = activityBinding.contentCarriageActionSupervisorAuthSignature;

        setContentView(activityBinding.getRoot());

        signatureComponent = new Signature(this, null);
        signatureComponent.setBackgroundColor(Color.WHITE);

        // Only this view is added to the layout, so both the strokes measured in validate and the
        // bitmap sent back come from it.
        captureSignatureView = new CaptureSignatureView(this, null);

        contentBinding.signatureView.addView(captureSignatureView);

        contentBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick();
            }
        });

        contentBinding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetClick();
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
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onPause() {
        // Closing the prompt here keeps its window from outliving the activity. After onResume,
        // initUI opens a fresh prompt if no name was accepted, and any text already typed is lost.
        dismissDialog();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    protected void loadData() {
        Intent intent = getIntent();
        Integer shipperId = intent.getIntExtra("evo_shipper_id", 0);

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
                finish();
            }
        });
    }

    public void onGetShipperResponse(Shipper shipper) {
        this.shipper = shipper;
        initUI();
    }

    protected void initUI() {
        // The prompt opens only while name is empty, so the reload on each resume does not ask
        // again once a name is set.
        contentBinding.shipperName.setText(this.shipper.getName());

        if (this.name.isEmpty()) {
            displayDialog();
        }
    }

    public void displayDialog() {
        if (this.alertDialog != null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());

        final View customLayout = LayoutInflater.from(this).inflate(R.layout.content_supervisor_name_alert, null);

        final EditText nameField = customLayout.findViewById(R.id.text_name);

        builder.setView(customLayout);

        builder.setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The prompt is closed and cleared before the name is checked, so a rejected name
                // leaves no prompt open. It reopens only on the next onResume or through the alert
                // in validate.
                dismissDialog();

                String name = nameField.getText().toString();

                // Names shorter than three characters are refused; for example, "Al" (2) is
                // rejected and "Ana" (3) is stored. Spaces count toward the length.
                if(name.length() < 3) {
                    System.err.println("error");
                    UI.showError("Informe o nome.", getActivityContext());
                    return;
                }

                onNameProvided(name);
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        // A prompt cancelled ("Cancelar" or back) is cleared too, so it can be opened again.
        builder.setOnCancelListener(dialogInterface -> alertDialog = null);

        AlertDialog dialog = builder.create();
        // Touching outside does not close the prompt, so it ends only through its buttons or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        this.alertDialog = dialog;
        dialog.show();
    }

    private void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void onNameProvided(String name) {
        this.name = name;
    }

    public void onOkClick() {
        Bitmap bitmap = captureSignatureView.getBitmap();
        // The conversion runs before validate, so the empty-signature check sees the drawing from
        // this press.
        signature = Image.toBase64(bitmap);

        if (validate()) {
            Intent intent = new Intent();

            // The shipper must have loaded before OK, since its id goes into the result.
            intent.putExtra("evo_shipper_id", this.shipper.getId());
            intent.putExtra("name", name);
            intent.putExtra("base64Signature", signature);
            CarriageActionSupervisorAuthSignatureActivity.this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Checks run in the order name, stroke size, signature string, and stop at the first failure.
     * The name alert's button reopens the prompt, so the supervisor can enter the name without
     * leaving the screen.
     */
    public boolean validate() {
        if (name.isEmpty()) {
            UI.alert("Erro", "Informe o nome do supervisor da coleta/entrega.", CarriageActionSupervisorAuthSignatureActivity.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    displayDialog();
                }
            });
            return false;
        }

        // A drawing whose getTouchSize is below Constants.MIN_HAND_SIGNATURE_SIZE is refused, even
        // if it left marks on the canvas.
        if(captureSignatureView.getTouchSize() < Constants.MIN_HAND_SIGNATURE_SIZE) {
            UI.alert("Erro", "Assinatura muito pequena ou não realizada.", CarriageActionSupervisorAuthSignatureActivity.this);
            return false;
        }

        if(signature.isEmpty()) {
            UI.alert("Erro", "A assinatura não foi realizada.", CarriageActionSupervisorAuthSignatureActivity.this);
            return false;
        }

        return true;
    }

    public void onResetClick() {
        // Only the canvas is cleared; an accepted name is kept.
        captureSignatureView.clearCanvas();
    }

    public void onCancelClick() {
        System.err.println("onCancelClick");
        // An empty intent is still attached, so the caller gets a non-null data object with no
        // extras.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

}
