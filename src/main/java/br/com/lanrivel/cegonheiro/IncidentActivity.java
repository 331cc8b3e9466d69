/*
 * Lets a driver record an incident for one route action of a carriage and send it with a proof
 * photo. On each resume, loadData fetches the carriage by the intent's id, onGetCarriageResponse
 * picks the route action, and initUI rebuilds the vehicle checkboxes and the two spinners from the
 * draft held in OccurrenceStorage. Spinner listeners, the checkboxes and the camera callback keep
 * incident_type, incident_reason, checkBoxes and proofPhoto. getForm gathers these both for the
 * draft saved in onPause and for send. finish clears the draft, so it is discarded only when the
 * screen exits.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.databinding.ActivityIncidentBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentIncidentBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.IncidentForm;
import br.com.lanrivel.cegonheiro.models.IncidentReason;
import br.com.lanrivel.cegonheiro.models.IncidentType;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.services.CarriageService;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.storages.OccurrenceStorage;
import br.com.lanrivel.cegonheiro.ui.FirstDisabledArrayAdapter;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.UI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implementing Native.IPhotoResultActivity lets Native.onTakePhotoActivityResult hand the camera
 * outcome back through onPhotoResult.
 */
public class IncidentActivity extends BackButtonActivity implements Native.IPhotoResultActivity {

    private ActivityIncidentBinding binding;
    private ContentIncidentBinding contentIncidentBinding;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        binding = ActivityIncidentBinding.inflate(getLayoutInflater());
        contentIncidentBinding = binding.contentIncident;
        setContentView(binding.getRoot());

        setupToolBar();
        getSupportActionBar().setTitle("Registro de Ocorrência");
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Loading here rather than in onCreate means a return from the camera fetches the carriage
        // again and rebuilds the form from the saved draft.
        loadData();
    }

    @Override
    protected void onPause () {
        super.onPause();
        // Leaving for any reason (the camera, another app) keeps the form for the next resume.
        // finish() has cleared it by now on an exit.
        if (!isFinishing() && checkBoxes != null) OccurrenceStorage.save(getActivityContext(), getForm());
    }

    @Override
    public void onBackPressed () { finish(); }

    @Override
    public void finish () {
        super.finish();
        System.err.println("[IncidentActivity] finish()");
        // By now isFinishing is true, so onPause skips its save and the draft stays cleared. This
        // covers the back button, a successful send, a failed load and a missing route action.
        OccurrenceStorage.clear(getActivityContext());
        UI.siblingExitAnimation(this);
    }

    protected void loadData () {
        // A missing extra gives id 0, which is passed on to CarriageService as is.
        Integer carriageId = getIntent().getIntExtra("evo_carriage_id", 0);
        ProgressDialog loading = UI.showLoading("Aguarde", false, getActivityContext());
        // The loading dialog appears only when the service calls beforeLoadExternalData, and it is
        // dismissed in beforeResult, before either result callback.
        CarriageService.getCarriage(carriageId, true, new IServiceListener() {
            @Override
            public void beforeLoadExternalData () {
                loading.show();
            }

            @Override
            public void beforeResult () {
                loading.dismiss();
            }

            @Override
            public void onSuccess (Object data) {
                Carriage carriage = (Carriage) data;
                onGetCarriageResponse(carriage);
            }

            @Override
            public void onFail (String message) {
                // A failed load shows the message and leaves the screen, which also discards the
                // draft.
                UI.showError(message, getActivityContext());
                finish();
            }
        });
    }

    private CarriageRouteAction carriageRouteAction;
    public void onGetCarriageResponse (Carriage carriage) {
        // The route action is looked up by the second intent extra; when nothing matches, the
        // screen ends instead of building the form.
        Integer action_route_id = getIntent().getIntExtra("evo_carriage_action_route_id", 0);
        carriageRouteAction = carriage.getCarriageActionRoute(action_route_id);
        if (carriageRouteAction == null) {
            finish();
        } else {
            initUI();
        }

        // A photo result that arrived before the carriage loaded is applied only now, after initUI
        // has rebuilt the form.
        if (activityResult != null) {
            onActivityResultAfterOnResume(activityResult.getRequestCode(), activityResult.getResultCode(), activityResult.getData());
            activityResult = null;
        }
    }

    private void initUI () {
        System.err.println("[IncidentActivity] initUI()");
        // The draft supplies the observation, the checked vehicle ids and both spinner choices, so
        // this also restores what onPause saved before the camera opened.
        IncidentForm form = OccurrenceStorage.load(getActivityContext());

        contentIncidentBinding.inputObservation.setText(form.getObservation());

        LinearLayout containerVehicles = contentIncidentBinding.containerVehicles;
        // initUI runs on every resume: the vehicles are listed anew, not added again.
        containerVehicles.removeAllViews();
        List<CarriageCar> carriageCars = carriageRouteAction.getCars();
        List<Integer> checkedVehicles = form.getVehiclesIds();
        checkBoxes = new ArrayList<>();
        for (CarriageCar car : carriageCars) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(car.getPlate());
            // Each checkbox's view id is the car id, which getForm reads back to build the vehicle
            // list.
            checkBox.setId(car.getId());
            // A null id list in the draft leaves every box unchecked.
            checkBox.setChecked(checkedVehicles != null && checkedVehicles.contains(car.getId()));
            containerVehicles.addView(checkBox);
            checkBoxes.add(checkBox);
        }

        // The name lists start with a placeholder at index 0 that the id lists lack, so spinner
        // position i maps to the id at i - 1. Without appData, both spinners hold only the
        // placeholder.
        incidentTypesIDs = new ArrayList<>();
        incidentTypesNames = new ArrayList<>();
        incidentTypesNames.add("Selecione...");
        if (WebServices.appData != null) {
            for ( IncidentType type : WebServices.incidentTypes ) {
                incidentTypesNames.add(type.getName());
                incidentTypesIDs.add(type.getId());
            }
        }
        FirstDisabledArrayAdapter adapter = new FirstDisabledArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, incidentTypesNames);
        contentIncidentBinding.spinnerType.setAdapter(adapter);

        contentIncidentBinding.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected ( AdapterView<?> adapterView, View view, int i, long l ) {
                // Example: with type ids [7, 9] the spinner shows positions 0 to 2. Position 2
                // gives 9, and the placeholder at 0 gives null.
                incident_type = i > 0 ? incidentTypesIDs.get(i - 1) : null;
            }
            @Override
            public void onNothingSelected ( AdapterView<?> adapterView ) { incident_type = null; }
        });
        // The listener is installed before restoring, so the selection made here sets
        // incident_type. Adding one to indexOf turns an id back into a position: 9 becomes 2, and
        // an id no longer offered gives -1 + 1 = 0, the placeholder.
        Integer incidentType = form.getIncidentType();
        if (incidentType != null) {
            contentIncidentBinding.spinnerType.setSelection(incidentTypesIDs.indexOf(incidentType) + 1);
        }

        incidentReasonsIDs = new ArrayList<>();
        incidentReasonsNames = new ArrayList<>();
        incidentReasonsNames.add("Selecione...");
        if (WebServices.appData != null) {
            for ( IncidentReason reason : WebServices.incidentReasons ) {
                incidentReasonsNames.add(reason.getName());
                incidentReasonsIDs.add(reason.getId());
            }
        }
        adapter = new FirstDisabledArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, incidentReasonsNames);
        contentIncidentBinding.spinnerReason.setAdapter(adapter);

        contentIncidentBinding.spinnerReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected ( AdapterView<?> adapterView, View view, int i, long l ) {
                // Same offset as the type spinner: position i maps to the reason id at i - 1, and
                // the placeholder maps to null.
                incident_reason = i > 0 ? incidentReasonsIDs.get(i - 1) : null;
            }
            @Override
            public void onNothingSelected ( AdapterView<?> adapterView ) { incident_reason = null; }
        });
        Integer incidentReason = form.getIncidentReason();
        if (incidentReason != null) {
            contentIncidentBinding.spinnerReason.setSelection(incidentReasonsIDs.indexOf(incidentReason) + 1);
        }

        contentIncidentBinding.btnCheckNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                // Acts on checkBoxes, the list built by the latest initUI, so only the vehicles
                // currently shown are changed.
                for ( CheckBox checkBox : checkBoxes ) {
                    checkBox.setChecked(false);
                }
            }
        });
        contentIncidentBinding.btnCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                for ( CheckBox checkBox : checkBoxes ) {
                    checkBox.setChecked(true);
                }
            }
        });

        // The photo is not in storage: the one attached stays with the screen, and a pending
        // camera result applied after initUI replaces it.
        contentIncidentBinding.btnAttachPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) { takePhoto(); }
        });
        // The label follows proofPhoto held on this instance, so an attached photo still shows
        // after a trip to the camera as long as the activity object survives.
        setAttachmentLabel(contentIncidentBinding.labelAttachPhoto, proofPhoto != null);

        contentIncidentBinding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) { send(); }
        });
    }

    public void takePhoto () {
        // onPause saves the form before the camera opens: the next resume rebuilds every field
        // from storage.
        Native.takePhoto(this);
    }

    @Override
    protected void onActivityResultAfterOnResume ( int requestCode, int resultCode, Intent data ) {
        // Passes the result to Native, whose outcome comes back through onPhotoResult.
        Native.onTakePhotoActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPhotoResult ( File file, String errorMessage, Intent data ) {
        boolean hasFile = file != null;
        setAttachmentLabel(contentIncidentBinding.labelAttachPhoto, hasFile);
        // A null file also drops any earlier photo, so a failed retake leaves nothing attached and
        // send will refuse.
        this.proofPhoto = hasFile ? file : null;
        if (hasFile) {
            UI.showSuccess("Foto anexada.", getActivityContext());
        } else {
            UI.showError(errorMessage, getActivityContext());
        }
    }

    /**
     * Null until initUI runs; onPause tests it so that no form is built before the screen exists.
     */
    private List<CheckBox> checkBoxes;

    private List<Integer> incidentTypesIDs;
    private List<String> incidentTypesNames;
    /**
     * Holds the selected id, or null while the placeholder is shown; only the spinner listeners
     * write it, and the same goes for incident_reason.
     */
    private Integer incident_type = null;

    private List<Integer> incidentReasonsIDs;
    private List<String> incidentReasonsNames;
    private Integer incident_reason = null;

    /**
     * Set only by onPhotoResult and not part of the saved draft.
     */
    private File proofPhoto = null;

    /**
     * Called by onPause for the draft and by send. It needs initUI to have run, since it reads
     * checkBoxes and carriageRouteAction.
     */
    public IncidentForm getForm () {
        List<Integer> vehicles_ids = new ArrayList<>();
        for ( CheckBox checkBox : checkBoxes ) {
            if (checkBox.isChecked()) {
                vehicles_ids.add(checkBox.getId());
            }
        }
        String observation = contentIncidentBinding.inputObservation.getText().toString();
        return new IncidentForm(carriageRouteAction.getId(), incident_type, incident_reason, vehicles_ids, observation, proofPhoto);
    }

    public void send () {
        // The checks run in the order type, reason, photo and stop at the first one missing.
        // Vehicles and observation may be empty.
        if (incident_type == null) {
            UI.showError("Selecione o tipo de ocorrência.", getActivityContext());
            return;
        } else if (incident_reason == null) {
            UI.showError("Selecione o motivo da ocorrência.", getActivityContext());
            return;
        } else if (proofPhoto == null) {
            UI.showError("É necessário anexar uma imagem que comprove a ocorrência.", getActivityContext());
            return;
        }

        IncidentForm model = getForm();
        System.out.println(model.toString());

        ProgressDialog loading = UI.showLoading("Aguarde", true, getActivityContext());
        // The dialog is dismissed before either result. On failure the screen stays open with the
        // form as entered.
        WebServices.sendIncidentForm(model, new IRequestListener() {
            @Override
            public void beforeResult () { loading.dismiss(); }
            @Override
            public void onSuccess ( JSONObject response ) { onResponse(response, model); }
            @Override
            public void onFail ( String message ) { UI.showError(message, getActivityContext()); }
        });
    }

    private void onResponse ( JSONObject response, IncidentForm model ) {
        Intent intent = new Intent();
        // The caller gets RESULT_OK both as the result code and as the "result" extra; finish then
        // clears the draft.
        intent.putExtra("result", RESULT_OK);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setAttachmentLabel ( TextView textView, boolean attached ) {
        // initUI and onPhotoResult both go through here, so the text and the colour always change
        // together.
        textView.setText(attached ? "Anexada" : "Não anexada");
        textView.setTextColor( attached ?
            getResources().getColor(R.color.colorSuccess) :
            getResources().getColor(R.color.colorNegative));
    }
}
