/*
 * Lists the required and optional inspection items of one category for one car and route action,
 * and opens InspectionItemActivity for the item picked. Each resume reloads the carriage through
 * CarriageService, cache first, then a fresh fetch if any piece is missing. A pending result from
 * the item screen is replayed only after that reload, and it refreshes both lists. The all-OK
 * button marks the category's items in memory. The finish button stores the car only when the
 * category is complete for the action.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import br.com.lanrivel.cegonheiro.adapters.InspectionItemListAdapter;
import br.com.lanrivel.cegonheiro.databinding.ActivityInspectionItemsBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentInspectionItemsBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.InspectionCategory;
import br.com.lanrivel.cegonheiro.models.InspectionItem;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.services.CarriageService;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.storages.InspectionStorage;
import br.com.lanrivel.cegonheiro.util.UI;

public class InspectionItemsActivity extends BackButtonActivity {
    /**
     * Request code for the item screen, matched again in onActivityResultAfterOnResume.
     */
    private static final int REQUEST_DAMAGE = 1;

    private Carriage carriage;
    private CarriageCar carriageCar;
    private CarriageRouteAction carriageRouteAction;
    private InspectionCategory inspectionCategory;
    private InspectionItemListAdapter requiredItemsAdapter;
    private ListView listViewRequired;
    private ListView listViewOptional;
    private InspectionItemListAdapter optionalItemsAdapter;
    private ActivityInspectionItemsBinding binding;
    private ContentInspectionItemsBinding contentInspectionItemsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityInspectionItemsBinding.inflate(getLayoutInflater());
        contentInspectionItemsBinding = binding.contentInspectionItems;
        setContentView(binding.getRoot());

        setupToolBar();
        getSupportActionBar().setTitle("Vistoria de Veículo");

        contentInspectionItemsBinding.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });

        binding.btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allOk();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, including after an item screen closes.
        loadData(true);
    }

    /**
     * Same flow as the item screen: the dialog is shown from beforeLoadExternalData and hidden in
     * beforeResult, and a failure shows the message and closes.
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
     * If the car, category or route action is missing on a cached pass, it retries once with a
     * fresh fetch. A second miss shows an error and leaves the screen as it is, without filling
     * the lists.
     */
    public void onGetCarriageResponse(Carriage carriage, boolean useCache) {

        Intent intent = getIntent();
        Integer carriageCarId = intent.getIntExtra("evo_carriage_car_id", 0);
        Integer inspectionCategoryId = intent.getIntExtra("evo_inspection_category_id", 0);
        Integer carriageActionRouteId = intent.getIntExtra("evo_carriage_action_route_id", 0);

        this.carriage = carriage;
        this.carriageCar = this.carriage.getCar(carriageCarId);
        this.inspectionCategory = WebServices.getInspectionCategory(inspectionCategoryId);
        this.carriageRouteAction = this.carriage.getCarriageActionRoute(carriageActionRouteId);

        if(this.carriageCar == null || this.carriageRouteAction == null || this.inspectionCategory == null || carriageRouteAction ==null){
            if(useCache) {
                loadData(false);
            }
            else{
                UI.showError("Erro ao carregar dados. Reinicie o aplicativo.", getActivityContext());
            }
            return ;
        }

        contentInspectionItemsBinding.textH1.setText(this.carriageCar.getIdentifier());
        contentInspectionItemsBinding.textH2.setText(this.carriageCar.getShipper().getName());
        contentInspectionItemsBinding.textH3.setText(this.inspectionCategory.getName());

        //listview required
        requiredItemsAdapter = new InspectionItemListAdapter(this,
                this.inspectionCategory.getRequiredItems(), carriageRouteAction.getAction());

        listViewRequired = findViewById(R.id.listRequired);
        listViewRequired.setAdapter(requiredItemsAdapter);
        requiredItemsAdapter.notifyDataSetChanged();

        //listview optional
        optionalItemsAdapter = new InspectionItemListAdapter(this,
                this.inspectionCategory.getOptionalItems(), carriageRouteAction.getAction());

        listViewOptional = findViewById(R.id.listOptional);
        listViewOptional.setAdapter(optionalItemsAdapter);
        optionalItemsAdapter.notifyDataSetChanged();
        // The optional header is hidden when the category has no optional items.
        contentInspectionItemsBinding.textOptional.setVisibility(this.inspectionCategory.getOptionalItems().size()>0?View.VISIBLE:View.GONE);

        // A stored result is replayed only after both adapters exist, since the handler refreshes
        // them.
        if(activityResult!=null){
            onActivityResultAfterOnResume(activityResult.getRequestCode(), activityResult.getResultCode(), activityResult.getData());
            activityResult = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        UI.siblingExitAnimation(this);
    }

    /**
     * Sends the five ids that InspectionItemActivity reads back. The fields must already be
     * loaded, because each one is dereferenced here.
     */
    public void openItem(InspectionItem inspectionItem) {

        Intent intent = new Intent(getApplicationContext(), InspectionItemActivity.class);
        intent.putExtra("evo_inspection_category_id", inspectionCategory.getId());
        intent.putExtra("evo_carriage_id", carriage.getId());
        intent.putExtra("evo_carriage_car_id", carriageCar.getId());
        intent.putExtra("evo_inspection_item_id", inspectionItem.getId());
        intent.putExtra("evo_carriage_action_route_id", carriageRouteAction.getId());
        startActivityForResult(intent, REQUEST_DAMAGE);

        UI.siblingEnterAnimation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only RESULT_OK shows the success message, but both lists refresh for any result code from
     * the item screen.
     */
    protected void onActivityResultAfterOnResume(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_DAMAGE){

            if(resultCode == RESULT_OK){
                UI.showSuccess("Foto/avaria registrada!", getActivityContext());
            }

            requiredItemsAdapter.notifyDataSetChanged();
            optionalItemsAdapter.notifyDataSetChanged();
        }
    }

    public void allOk() {
        // This changes the car in memory only; complete() is what stores it.
        carriageCar.markAllItemsOk(this.inspectionCategory.getId());
        requiredItemsAdapter.notifyDataSetChanged();
        optionalItemsAdapter.notifyDataSetChanged();
    }

    public void complete() {

        // The completeness check uses the current action, so the same category may be complete for
        // one action and not for another.
        if(!carriageCar.isEVOInspectionCategoryComplete(this.inspectionCategory.getId(), carriageRouteAction.getAction())){
            UI.showError("A vistoria não está completa.", getActivityContext());
            return;
        }

        InspectionStorage.save(getActivityContext(), carriage, carriageCar);

        // Leaves through onBackPressed after saving, rather than calling finish() directly.
        onBackPressed();
    }

    /**
     * Returns null until the first successful load.
     */
    public Carriage getCarriage() {
        return carriage;
    }

    public CarriageCar getCarriageCar() {
        return carriageCar;
    }
}
