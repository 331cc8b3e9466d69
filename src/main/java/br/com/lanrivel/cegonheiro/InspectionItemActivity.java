/*
 * Edits one inspection item of one car for one route action: on every resume the carriage is
 * fetched through CarriageService, and the car, route action, item and its per-car record are
 * resolved from intent extras before the screen is filled. The damage and no-damage buttons set
 * the record's status at once, setInspectionItemStatusSelected edits the statuses list, and a
 * camera result attaches a compressed photo to the record. ok() validates and writes statuses and
 * observation back, then closes. Every close goes through finish(), which stores carriage and car
 * with InspectionStorage. The handlers touch the record, so they check that the data is loaded
 * first.
 */
package br.com.lanrivel.cegonheiro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import br.com.lanrivel.cegonheiro.adapters.InspectionItemStatusListAdapter;
import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.databinding.ActivityInspectionItemBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentInspectionItemBinding;
import br.com.lanrivel.cegonheiro.exceptions.FormValidationException;
import br.com.lanrivel.cegonheiro.helpers.InspectionHelper;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionItem;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.InspectionCategory;
import br.com.lanrivel.cegonheiro.models.InspectionItem;
import br.com.lanrivel.cegonheiro.models.InspectionItemStatus;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.services.CarriageService;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.storages.InspectionStorage;
import br.com.lanrivel.cegonheiro.util.Image;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.UI;

import java.io.File;
import java.util.List;

public class InspectionItemActivity extends NoBackButtonActivity implements Native.IPhotoResultActivity {

    static int REQUEST_TAKE_PHOTO = 2;
    private ListView listView;
    private Carriage carriage;
    private CarriageCar carriageCar;
    private CarriageRouteAction carriageRouteAction;
    private InspectionItemStatusListAdapter adapter;
    private InspectionItem inspectionItem;
    /**
     * Record for this item, car and action; status, observation and image changes all land here.
     * It is null until a load succeeds.
     */
    CarriageCarInspectionItem carriageCarInspectionItem;
    /**
     * Read from the record at load and edited by setInspectionItemStatusSelected; only ok() hands
     * it back with setStatuses, and only when the status is not no-damage.
     */
    private List<Integer> statuses;
    private ContentInspectionItemBinding contentInspectionItemBinding;
    private Uri currentPhoto;
    private ActivityInspectionItemBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInspectionItemBinding.inflate(getLayoutInflater());
        contentInspectionItemBinding = binding.contentInspectionItem;
        setContentView(binding.getRoot());
        setupToolBar();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera, so all fields are rebuilt
        // from the cached carriage first.
        loadData(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The typed observation goes into the item whenever the screen is left (the camera,
        // another app): the next resume rebuilds the screen from it.
        if (!isFinishing() && carriageCarInspectionItem != null)
            carriageCarInspectionItem.setObservation(contentInspectionItemBinding.textObservation.getText().toString());
    }

    /**
     * The carriage id comes from the evo_carriage_id extra, or 0 if absent. The dialog is shown
     * from beforeLoadExternalData and dismissed in beforeResult. A failure shows the service
     * message and closes the screen.
     */
    protected void loadData(boolean useCache){
        Integer id = this.getIntent().getIntExtra("evo_carriage_id", 0);
        ProgressDialog dialog = UI.showLoading("Aguarde", false, getActivityContext());
        CarriageService.getCarriage(id, useCache, new IServiceListener() {
            @Override
            public void beforeLoadExternalData() {
                dialog.show();
            }

            @Override
            public void beforeResult() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object data) {
                onGetCarriageResponse((Carriage) data, useCache);
            }

            @Override
            public void onFail(String message) {
                UI.showError(message, getActivityContext());
                finish();
            }
        });
    }

    /**
     * The carriage itself is not checked; these four are what the handlers dereference.
     */
    protected boolean isDataLoaded(){
        return  carriageCar != null &&
                carriageRouteAction != null &&
                inspectionItem != null &&
                carriageCarInspectionItem != null;
    }

    protected boolean checkDataLoaded(){
        if(!isDataLoaded()){
            UI.showError(Constants.DATA_LOAD_ERROR_MESSAGE, getActivityContext());
            return false;
        }
        return true;
    }

    /**
     * If any piece is missing on a cached pass, it retries once with useCache false; a second miss
     * shows an error and closes. For example, if a cached carriage lacks the car, loadData(false)
     * runs, and if the fresh carriage also lacks it, finish() follows.
     */
    public void onGetCarriageResponse(Carriage carriage, boolean useCache) {

        Intent intent = getIntent();
        Integer carriageCarId = intent.getIntExtra("evo_carriage_car_id", 0);
        Integer inspectionCategoryId = intent.getIntExtra("evo_inspection_category_id", 0);
        Integer inspectionItemId = intent.getIntExtra("evo_inspection_item_id", 0);
        Integer carriageActionRouteId = intent.getIntExtra("evo_carriage_action_route_id", 0);

        this.carriage = carriage;
        this.carriageCar = this.carriage.getCar(carriageCarId);
        this.carriageRouteAction = this.carriage.getCarriageActionRoute(carriageActionRouteId);

        inspectionItem = WebServices.getInspectionItem(inspectionItemId);
        // Looked up by both the item id and the route action's action, so one item keeps a
        // separate record per action.
        carriageCarInspectionItem = (this.carriageCar != null && carriageRouteAction != null && inspectionItem != null)
                ? this.carriageCar.getCarriageCarInspectionItem(inspectionItem.getId(), carriageRouteAction.getAction())
                : null;

        if(!isDataLoaded()){
            if(useCache) {
                loadData(false);
            }
            else{
                UI.showError(Constants.DATA_LOAD_ERROR_MESSAGE, getActivityContext());
                finish();
            }
            return ;
        }

        InspectionCategory inspectionCategory = WebServices.getInspectionCategory(inspectionCategoryId);

        // performClick runs the same listeners as a tap, which shows or hides the damage section
        // and sets the button label. Any other status clicks neither button, so the layout's
        // default visibility stays.
        if(carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING){
            contentInspectionItemBinding.hasDamage.performClick();
        }
        else if(carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_NO_DAMAGE){
            contentInspectionItemBinding.noDamage.performClick();
        }

        contentInspectionItemBinding.textH1.setText(this.carriageCar.getIdentifier());
        contentInspectionItemBinding.textH2.setText(this.carriageCar.getShipper().getName());
        contentInspectionItemBinding.textH3.setText(inspectionCategory.getName());
        contentInspectionItemBinding.textH4.setText(inspectionItem.getName());
        contentInspectionItemBinding.textObservation.setText(carriageCarInspectionItem.getObservation());

        statuses = carriageCarInspectionItem.getStatuses();

        // The adapter gets every status from WebServices.inspectionItemStatuses along with this
        // activity and the current action.
        adapter = new InspectionItemStatusListAdapter(this,
                WebServices.inspectionItemStatuses, carriageRouteAction.getAction());
        listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        updateImageAttachmentUI();
        updateButtonsLabels();

        // A result that arrived before the data was ready is replayed now that the record exists.
        // It is cleared so it is handled only once.
        if(activityResult!=null){
            onActivityResultAfterOnResume(activityResult.getRequestCode(), activityResult.getResultCode(), activityResult.getData());
            activityResult = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like OK, so the screen only closes once validation passes.
        ok();
    }

    @Override
    public void finish() {
        // Every close path runs this, so whatever carriage and carriageCar hold at that moment is
        // stored, whether the user confirmed or canceled.
        InspectionStorage.save(getActivityContext(), carriage, carriageCar);
        super.finish();
        UI.siblingExitAnimation(this);
    }

    public void setupListeners() {
        contentInspectionItemBinding.hasDamage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasDamage();
            }
        });

        contentInspectionItemBinding.noDamage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasNotDamage();
            }
        });

        final Activity activity = this;
        contentInspectionItemBinding.btnAttachPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo comes back through the activity result path, which reaches
                // onPhotoResult after the next reload.
                Native.takePhoto(activity);
            }
        });

        contentInspectionItemBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });

        contentInspectionItemBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void hasDamage(){
        if(checkDataLoaded()) {
            // The status is written to the record right away, not when OK is pressed.
            carriageCarInspectionItem.setStatus(CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING);
            contentInspectionItemBinding.damageSection.setVisibility(View.VISIBLE);
            updateButtonsLabels();
        }
    }

    private void hasNotDamage(){

        if(checkDataLoaded()) {

            carriageCarInspectionItem.setStatus(CarriageCarInspectionItem.STATUS_NO_DAMAGE);
            contentInspectionItemBinding.damageSection.setVisibility(View.GONE);
            updateButtonsLabels();
        }
    }

    public void ok(){
        if(checkDataLoaded() && validate()) {

            // No damage drops every stored status. The local list is left untouched, so switching
            // back before closing still shows the earlier choices.
            if(carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_NO_DAMAGE){
                carriageCarInspectionItem.clearStatuses();
            }
            else{
                carriageCarInspectionItem.setStatuses(statuses);
            }

            carriageCarInspectionItem.setObservation(contentInspectionItemBinding.textObservation.getText().toString());

            Intent result = new Intent();
            // The item id is returned with the result; the list screen refreshes its rows on any
            // result code.
            result.putExtra("evo_inspection_item_id", inspectionItem.getId());
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    public void cancel(){
        // Runs the same checks as ok(), but writes neither statuses nor observation back before
        // returning RESULT_CANCELED.
        if(checkDataLoaded() && validate()) {

            Intent result = new Intent();
            result.putExtra("evo_inspection_item_id", inspectionItem.getId());
            setResult(Activity.RESULT_CANCELED, result);
            finish();
        }
    }

    /**
     * The damage rules apply only when the status is has-damage: there must be at least one status
     * or some observation text, and 5 may not be combined with others. For example, [5, 2] is
     * rejected and [5] passes. The photo rule applies for any status while no image is attached.
     * The first broken rule's message is shown and false is returned.
     */
    public boolean validate(){
        try{
            if(carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING) {

                if(statuses.isEmpty() && contentInspectionItemBinding.textObservation.getText().length()==0){
                    throw new FormValidationException("Selecione uma avaria ou preencha o campo observação.");
                }
                // status 5 marks the item as missing
                if(statuses.contains(5) && statuses.size()>1){
                    throw new FormValidationException("Um item não pode estar ausente e danificado ao mesmo tempo.");
                }
            }

            if(carriageCarInspectionItem.getImage() == null){
                // Reason codes other than the three checked let the item pass without a photo.
                int reason = InspectionHelper.getPhotoRequiredReason(carriageCar, carriageCarInspectionItem);
                if(reason == InspectionHelper.REASON_ALWAYS){
                    throw new FormValidationException("O embarcador exige anexação de fotos para todos itens da vistoria.");
                }
                else if(reason == InspectionHelper.REASON_HAS_DAMAGE){
                    throw new FormValidationException("O embarcador exige anexação de fotos para itens com avarias.");
                }
                else if(reason == InspectionHelper.REASON_HAS_DIVERGENCE){
                    throw new FormValidationException("O embarcador exige anexação de fotos para itens divergentes com a coleta.");
                }
            }

        }
        catch (FormValidationException ex){
            UI.showError(ex.getMessage(), getActivityContext());
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the superclass runs here; the photo is handled in onActivityResultAfterOnResume
        // once onGetCarriageResponse finds activityResult set.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The label and colour reflect whether image is set.
     */
    public void updateImageAttachmentUI() {
        File file = carriageCarInspectionItem.getImage();
        contentInspectionItemBinding.labelAttachPhoto.setText(file != null ? "Anexada" : "Não anexada");
        contentInspectionItemBinding.labelAttachPhoto.setTextColor(file != null ? getResources().getColor(R.color.colorSuccess) : getResources().getColor(R.color.colorError));
    }

    protected void onActivityResultAfterOnResume(int requestCode, int resultCode, Intent data) {
        // Every request code is passed on to Native without filtering here.
        Native.onTakePhotoActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPhotoResult(File file, String error, Intent data) {

        // A null file means the capture failed, and the error text is shown. Otherwise the file is
        // compressed before it is attached. If compression throws, the image is not set and the
        // label keeps its previous state.
        if(file==null){
            UI.showError("Erro ao anexar a foto: " + error, getActivityContext());
        }
        else {

            try {
                Image.compress(file);
                carriageCarInspectionItem.setImage(file);
                updateImageAttachmentUI();
            } catch (Exception ex) {
                UI.showError("Erro ao comprimir foto: " + ex.getMessage(), getActivityContext());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only the OK label depends on the status; the cancel label is set only in
     * setInspectionItemStatusSelected.
     */
    public void updateButtonsLabels() {

        if(carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING){
            contentInspectionItemBinding.btnOk.setText("REGISTRAR AVARIAS(S)");
        }
        else{
            contentInspectionItemBinding.btnOk.setText("SALVAR");
        }
    }

    public CarriageCar getCarriageCar() {
        return carriageCar;
    }

    public InspectionItem getInspectionItem() {
        return inspectionItem;
    }

    /**
     * Adds the id only if it is absent and removes it only if present, so the list never holds
     * duplicates. The labels then follow the list size: selecting 2 and deselecting it leaves size
     * 0, which gives SALVAR FOTO and VOLTAR. These labels replace the ones from
     * updateButtonsLabels until its next call.
     */
    public void setInspectionItemStatusSelected(InspectionItemStatus status, boolean selected) {

        if(selected){
            if(!statuses.contains(status.getId())) {
                statuses.add(status.getId());
            }
        }
        else{
            if(statuses.contains(status.getId())) {
                statuses.remove(status.getId());
            }
        }

        if(statuses.size()>0){
            contentInspectionItemBinding.btnOk.setText("REGISTRAR AVARIAS(S)");
            contentInspectionItemBinding.btnCancel.setText("CANCELAR AVARIA(S)");
        }
        else{
            contentInspectionItemBinding.btnOk.setText("SALVAR FOTO");
            contentInspectionItemBinding.btnCancel.setText("VOLTAR");
        }
    }
}
