/*
 * Runs the vehicle inspection screen for one car of a carriage at one route action (gathering or
 * delivery), with ids read from the launching intent. Each onResume calls loadData, which fetches
 * the carriage through CarriageService; onGetCarriageResponse then picks the route action and car
 * and initUI rebuilds the panel and category list. Plate, km and tank-level inputs are copied into
 * the car by setPanelItems before any exit, and finish always stores the carriage and car through
 * InspectionStorage. The car photo goes through an instruction dialog and the camera, and comes
 * back to onPhotoResult after the carriage has been reloaded.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import br.com.lanrivel.cegonheiro.adapters.InspectionCategoryListAdapter;
import br.com.lanrivel.cegonheiro.databinding.ActivityInspectionCategoriesBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentInspectionCategoriesBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageAction;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.InspectionCategory;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.models.TankLevel;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.services.CarriageService;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.storages.InspectionStorage;
import br.com.lanrivel.cegonheiro.util.Form;
import br.com.lanrivel.cegonheiro.util.Image;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.Text;
import br.com.lanrivel.cegonheiro.util.UI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InspectionCategoriesActivity extends BackButtonActivity implements AdapterView.OnItemSelectedListener, Native.IPhotoResultActivity {

    private ActivityInspectionCategoriesBinding binding;
    private ContentInspectionCategoriesBinding contentInspectionCategoriesBinding;

    private Carriage carriage;
    private CarriageCar carriageCar;
    private CarriageRouteAction carriageRouteAction;
    private InspectionCategoryListAdapter adapter;
    private ListView listView;

    private List levelsNames = new ArrayList();
    private List levelsIds = new ArrayList();
    private Integer evo_tank_level_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The carriage is not loaded here but in onResume, so the screen is rebuilt from freshly
        // fetched data every time it comes back to the front.
        super.onCreate(savedInstanceState);

        binding = ActivityInspectionCategoriesBinding.inflate(getLayoutInflater());
        contentInspectionCategoriesBinding = binding.contentInspectionCategories;


        setContentView(binding.getRoot());

        setupToolBar();
        getSupportActionBar().setTitle("Vistoria de Veículo");

        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The panel inputs go into the car whenever the screen is left (the camera, another
        // app): the next resume rebuilds the panel from it.
        if (!isFinishing() && carriageCar != null) setPanelItems();
    }

    @Override
    public void onBackPressed() {

        // The panel inputs are saved first so the completeness check below and the store done in
        // finish both see the latest plate, km and tank level.
        setPanelItems();
        // The local inspection flag is recomputed for the current action only, so a gathering
        // inspection leaves the delivery state untouched.
        carriageCar.setHasInspectionLocalFlag(carriageCar.isEVOInspectionComplete(carriageRouteAction.getAction()));

        finish();
    }

    @Override
    public void finish() {
        // Every exit goes through here, including the early finish when the car or route action is
        // not found, so the storage write happens before the activity closes.
        InspectionStorage.save(getActivityContext(), carriage, carriageCar);
        super.finish();
        UI.siblingExitAnimation(this);
    }

    public void setupListeners() {

        contentInspectionCategoriesBinding.btnFinish.setOnClickListener(new View.OnClickListener() {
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

        contentInspectionCategoriesBinding.spinnerTankLevel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false lets the spinner still handle the touch and open its dropdown
                // after the keyboard is hidden.
                UI.hideKeyboard();
                return false;
            }
        });


        contentInspectionCategoriesBinding.btnAttachPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVehiclePhotoInstructions();
            }
        });

        contentInspectionCategoriesBinding.checkboxNoPlate.setOnCheckedChangeListener((button, isChecked) -> {

            // Checking "no plate" clears the field and locks it, so an empty plate passes the
            // check in complete; unchecking only re-enables the field and leaves it empty.
            if (isChecked) {
                contentInspectionCategoriesBinding.inputPlate.setText("");
                contentInspectionCategoriesBinding.inputPlate.setEnabled(false);
            } else {
                contentInspectionCategoriesBinding.inputPlate.setEnabled(true);
            }

        });

    }

    public void showVehiclePhotoInstructions() {

        final InspectionCategoriesActivity activity = this;

        View content = getLayoutInflater().inflate(R.layout.content_vehicle_photo_instructions, null);
        new AlertDialog.Builder(this)
                .setView(content)
                .setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The photo result comes back through onActivityResultAfterOnResume, which
                        // ends in onPhotoResult on this activity.
                        Native.takePhoto(activity);
                    }
                })
                .create()
                .show();

    }


    // Copies the panel inputs (plate, km, tank level) into the car for the current action
    private void setPanelItems() {


        if (carriageRouteAction.getAction() == CarriageAction.TYPE_GATHERING) {

            // The plate is written only when editing is allowed, and an empty field becomes null
            // instead of an empty string; the delivery branch never touches the plate.
            if (carriageCar.isPlateEditEnabled())
                carriageCar.setPlate(contentInspectionCategoriesBinding.inputPlate.getText().toString().isEmpty() ? null : contentInspectionCategoriesBinding.inputPlate.getText().toString());

            try {
                // Text that is not a number, such as "12a", throws in parseInt and is stored as
                // null, the same as an empty field.
                carriageCar.setKmGathering(contentInspectionCategoriesBinding.inputKm.getText().toString().isEmpty() ? null : Integer.parseInt(contentInspectionCategoriesBinding.inputKm.getText().toString()));
            } catch (Exception e) {
                carriageCar.setKmGathering(null);
            }
            // evo_tank_level_id is the id picked in the spinner, or null while the hint row is
            // selected.
            carriageCar.setTankLevelIdGathering(evo_tank_level_id);

        } else {
            try {
                carriageCar.setKmDelivery(contentInspectionCategoriesBinding.inputKm.getText().toString().isEmpty() ? null : Integer.parseInt(contentInspectionCategoriesBinding.inputKm.getText().toString()));
            } catch (Exception e) {
                carriageCar.setKmDelivery(null);
            }
            carriageCar.setTankLevelIdDelivery(evo_tank_level_id);
        }

    }


    protected void loadData() {

        // A missing extra gives 0, which is passed to the service as the carriage id.
        final Integer carriageId = getIntent().getIntExtra("evo_carriage_id", 0);

        ProgressDialog progress = UI.showLoading("Aguarde", false, getActivityContext());
        CarriageService.getCarriage(carriageId, true, new IServiceListener() {
            @Override
            public void beforeLoadExternalData() {
                // The dialog is shown only when the service reports it is about to load external
                // data, and dismissed before either result callback runs.
                progress.show();
            }

            @Override
            public void beforeResult() {
                progress.dismiss();
            }

            @Override
            public void onSuccess(Object data) {
                onGetCarriageResponse((Carriage) data);
            }

            @Override
            public void onFail(String errorMessage) {
                UI.showError (errorMessage, getActivityContext());
                // A failed load closes the screen after showing the error.
                InspectionCategoriesActivity.this.finish();
            }

        });
    }

    public void onGetCarriageResponse(Carriage carriage) {

        System.err.println("onGetCarriageResponse()");

        Intent intent = getIntent();
        final Integer carriageCarId = intent.getIntExtra("evo_carriage_car_id", 0);
        final Integer routeActionId = intent.getIntExtra("evo_carriage_action_route_id", 0);

        this.carriage = carriage;
        // Both lookups use ids from the launching intent; a missing extra gives 0.
        this.carriageRouteAction = carriage.getCarriageActionRoute(routeActionId);
        this.carriageCar = carriage.getCar(carriageCarId);

        if (this.carriageRouteAction == null || this.carriageCar == null) {
            // If either lookup returns null the screen closes at once, before any view is filled.
            finish();
            return;
        } else {
            initUI();
        }

        updateImageAttachmentUI();

        // A pending activity result is replayed only now, after the car exists, so a photo can be
        // attached to it.
        if (activityResult != null) {
            onActivityResultAfterOnResume (activityResult.getRequestCode(), activityResult.getResultCode(), activityResult.getData());
            activityResult = null;
        }
    }

    private void initUI() {

        initTankLevelSpinner();

        Shipper shipper = carriageCar.getShipper();
        String plate = Text.emptyIfNull(carriageCar.getPlate());

        Integer km;
        Integer tankLevelId;

        // The plate row is shown when the car already has a plate or editing is allowed; the
        // no-plate checkbox only when the stored plate is empty.
        contentInspectionCategoriesBinding.containerPlate.setVisibility(carriageCar.hasPlate() || carriageCar.isPlateEditEnabled() ? View.VISIBLE : View.GONE);
        contentInspectionCategoriesBinding.checkboxNoPlate.setVisibility(plate.isEmpty() ? View.VISIBLE : View.GONE);
        contentInspectionCategoriesBinding.inputPlate.setText(plate);
        Form.setEditTextEnabled(contentInspectionCategoriesBinding.inputPlate, carriageCar.isPlateEditEnabled());


        contentInspectionCategoriesBinding.textH1.setText(carriageCar.getIdentifier());
        contentInspectionCategoriesBinding.textH2.setText(carriageCar.getModelDescription());
        contentInspectionCategoriesBinding.textH3.setText(shipper.getName());

        adapter = new InspectionCategoryListAdapter(this, WebServices.inspectionCategories, carriageRouteAction.getAction());
        listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The click position indexes the same WebServices.inspectionCategories list the
                // adapter was built from.
                InspectionCategory item = WebServices.inspectionCategories.get(position);
                openCategory(item);
            }
        });

        if (carriageRouteAction.getAction() == CarriageAction.TYPE_GATHERING) {
            km = carriageCar.getKmGathering();
            tankLevelId = carriageCar.getTankLevelIdGathering();
            contentInspectionCategoriesBinding.sectionVehiclePhoto.setVisibility(shipper.getRequireVehiclePhotoOnGathering() == 1 ? View.VISIBLE : View.GONE);
        } else {
            // Delivery shows its own km and tank level, falling back to the gathering values while
            // they are null; for example, km gathering 1200 and km delivery null puts 1200 in the
            // field.
            km = carriageCar.getKmDelivery() == null ? carriageCar.getKmGathering() : carriageCar.getKmDelivery();
            tankLevelId = carriageCar.getTankLevelIdDelivery() == null ? carriageCar.getTankLevelIdGathering() : carriageCar.getTankLevelIdDelivery();
            contentInspectionCategoriesBinding.sectionVehiclePhoto.setVisibility(shipper.getRequireVehiclePhotoOnDelivery() == 1 ? View.VISIBLE : View.GONE);
        }


        if (km != null) {
            contentInspectionCategoriesBinding.inputKm.setText("" + km);
        }

        if (tankLevelId != null) {

            int index = levelsIds.indexOf(tankLevelId);
            if (index > -1) {
                // Spinner positions are shifted by one for the hint row: with levelsIds [5, 7, 9]
                // and tankLevelId 7, index is 1 and the spinner selects position 2. An id not in
                // the list leaves the spinner on the hint.
                contentInspectionCategoriesBinding.spinnerTankLevel.setSelection(index + 1);
            }

        }

    }


    public void openCategory(InspectionCategory category) {
        // Inputs are copied and stored before the items screen opens, so nothing typed here is
        // lost while that screen is in front.
        setPanelItems();
        InspectionStorage.save(getActivityContext(), carriage, carriageCar);
        Intent intent = new Intent(getApplicationContext(), InspectionItemsActivity.class);
        intent.putExtra("evo_inspection_category_id", category.getId());
        intent.putExtra("evo_carriage_id", carriage.getId());
        intent.putExtra("evo_carriage_car_id", carriageCar.getId());
        intent.putExtra("evo_carriage_action_route_id", carriageRouteAction.getId());
        startActivity(intent);
        UI.siblingEnterAnimation(this);
    }

    public void complete() {

        // The checks run in order and the first failure shows its message and stops: plate (only
        // when editable and "no plate" is unchecked), photo when the action requires one, km, tank
        // level, then every category.
        if (carriageCar.isPlateEditEnabled() && contentInspectionCategoriesBinding.inputPlate.getText().toString().isEmpty() && !contentInspectionCategoriesBinding.checkboxNoPlate.isChecked()) {
            UI.showError ("Informe a placa do veículo.", getActivityContext());
            return;
        }

        if (carriageCar.requireImageOn(carriageRouteAction.getAction()) && carriageCar.getImage() == null) {
            UI.showError("É necessário anexar foto do veículo.", getActivityContext());
            return;
        }

        // Only emptiness is checked here; a non-numeric km passes and is stored as null by
        // setPanelItems.
        if (contentInspectionCategoriesBinding.inputKm.getText().toString().isEmpty()) {
            UI.showError ("Informe a quilometragem do veículo.", getActivityContext());
            return;
        }

        if (evo_tank_level_id == null) {
            UI.showError ("Selecione o nível do tanque do veículo.", getActivityContext());
            return;
        }



        for (InspectionCategory category : WebServices.inspectionCategories) {
            if (!carriageCar.isEVOInspectionCategoryComplete(category.getId(), carriageRouteAction.getAction())) {
                // The first incomplete category, in list order, is named in the error.
                UI.showError ("A vistoria de \"" + category.getName() + "\" não está completa.", getActivityContext());
                return;
            }
        }

        // On success the same path as the back button runs: store inputs, set the local flag,
        // finish.
        onBackPressed();
    }

    public void allOk() {
        // Every item of every category is marked ok with no validation; the adapter refresh
        // redraws the category states.
        carriageCar.markAllItemsAllCategoriesOk();
        adapter.notifyDataSetChanged();
    }

    private void initTankLevelSpinner() {

        contentInspectionCategoriesBinding.spinnerTankLevel.setOnItemSelectedListener(this);

        // Both lists are rebuilt on each initUI so repeated resumes do not append duplicate
        // levels. levelsNames always holds one more entry than levelsIds: the name at position p
        // matches the id at p - 1.
        levelsNames = new ArrayList();
        levelsIds = new ArrayList();
        levelsNames.add("Selecione o nível do tanque...");

        for (TankLevel tankLevel : WebServices.tankLevels) {
            levelsNames.add(tankLevel.getName());
            levelsIds.add(tankLevel.getId());
        }


        ArrayAdapter<String> tankLevelAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, levelsNames) {

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view =  super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) view;
                // Both colours are set because recycled dropdown views may carry the other colour.
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            // The first item is only a hint and cannot be selected
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };

        contentInspectionCategoriesBinding.spinnerTankLevel.setAdapter(tankLevelAdapter);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The selected view can be null, so styling is skipped then while the id is still updated.
        if (view != null) {
            TextView tv = (TextView) view; // your spinner corresponding textView
            tv.setPadding(0, 0, 0, 0);
            tv.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(InspectionCategoriesActivity.this, R.drawable.ic_car_fuel), null, null, null);
            tv.setCompoundDrawablePadding(20);
        }

        // Position 0 is the hint and gives null; position 3 maps to levelsIds.get(2).
        evo_tank_level_id = (position > 0 ? (Integer) levelsIds.get(position - 1) : null);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Clearing the id makes complete reject the form until a level is picked again.
        evo_tank_level_id = null;
    }


    protected void onActivityResultAfterOnResume(int requestCode, int resultCode, Intent data) {
        // Called from onGetCarriageResponse once the carriage is loaded.
        Native.onTakePhotoActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPhotoResult(File photo, String errorMessage, Intent data) {

        System.err.println("onPhotoResult()");

        // A null photo means the capture failed and the car image is left as it was.
        if (photo == null) {
            UI.showError("Erro ao anexar a foto: " + errorMessage, getActivityContext());
        } else {
            try {
                // The file is compressed before it is set on the car; if compression throws, the
                // car keeps its previous image and the label is not changed.
                Image.compress (photo);
                carriageCar.setImage(photo);
                updateImageAttachmentUI();
                System.err.println("onPhotoResult() 2");
            } catch (Exception e) {
                UI.showError("Erro ao comprimir foto: " + e.getMessage(), getActivityContext());
                e.printStackTrace();
            }
        }

    }

    public void updateImageAttachmentUI() {
        File image = carriageCar.getImage();
        // The label shows only whether the car currently holds an image, in the success or error
        // colour.
        contentInspectionCategoriesBinding.labelAttachPhoto.setText(image != null ? "Anexada" : "Não anexada");
        contentInspectionCategoriesBinding.labelAttachPhoto.setTextColor (image != null ? getResources().getColor (R.color.colorSuccess) : getResources().getColor (R.color.colorError));
    }

    //getters
    public Carriage getCarriage () {
        return carriage;
    }

    public CarriageCar getCarriageCar () {
        return carriageCar;
    }

}
