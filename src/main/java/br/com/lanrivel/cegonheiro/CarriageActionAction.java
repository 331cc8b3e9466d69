/*
 * Drives the screen where the logged user inspects the vehicles of one route action of a carriage
 * and then registers that action. Every resume reloads the carriage through CarriageService,
 * rebuilds the vehicle list and buttons, and then replays any pending activity result, because the
 * inspection, camera, supervisor and incident screens all return while that reload is running. The
 * action button runs validation, an optional warning about skipped inspections, one supervisor
 * authentication per shipper that needs one, and finally an upload of a DTO built from locally
 * flagged cars while a progress dialog is shown. A successful upload or incident report sets the
 * host activity's result and finishes it.
 */
package br.com.lanrivel.cegonheiro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import br.com.lanrivel.cegonheiro.adapters.CarriageCarListAdapter;
import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.databinding.FragmentCarriageActionActionBinding;
import br.com.lanrivel.cegonheiro.helpers.DebuggerHelper;
import br.com.lanrivel.cegonheiro.helpers.InspectionHelper;
import br.com.lanrivel.cegonheiro.helpers.UserHelper;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageAction;
import br.com.lanrivel.cegonheiro.models.CarriageActionSupervisorAuthentication;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionItem;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionPhoto;
import br.com.lanrivel.cegonheiro.models.CarriageInspectionSettings;
import br.com.lanrivel.cegonheiro.models.CarriageRouteActionDTO;
import br.com.lanrivel.cegonheiro.models.InspectionCategory;
import br.com.lanrivel.cegonheiro.models.InspectionItem;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.IProgressListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.services.CarriageService;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.storages.InspectionStorage;
import br.com.lanrivel.cegonheiro.util.Image;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.Text;
import br.com.lanrivel.cegonheiro.util.UI;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Passed to CarriageCarListAdapter as its ICarriageAction, and implements
 * Native.IPhotoResultActivity so camera results can reach onPhotoResult. The inherited carriage
 * and carriageRouteAction fields are replaced on every load in onGetCarriageResponse.
 */
public class CarriageActionAction extends CarriageActionFragment implements ICarriageAction, Native.IPhotoResultActivity {

    /**
     * Internal tags that pair each launcher's callback with a branch of
     * onActivityResultAfterOnResume; they are never handed to Android as request codes, so their
     * values only need to differ from one another.
     */
    private static final int REQUEST_CODE_AUTH = 1;
    private static final int REQUEST_CODE_FRUSTRATION = 2;
    private static final int REQUEST_CODE_INSPECTION_OWN = 3;

    /**
     * Set in onCreateView and read by initUI and the list click handler to reach the buttons and
     * texts.
     */
    private FragmentCarriageActionActionBinding binding;
    /**
     * Host activity cached in onCreate; used to build intents and dialogs and to set the result
     * and finish.
     */
    private Activity activity = null;
    /**
     * Upload progress dialog; showProgressDialog replaces it and dismissProgressDialog closes it
     * only while it is showing.
     */
    private ProgressDialog progressDialog = null;

    // fragment state
    protected CarriageRouteActionDTO carriageRouteActionDTO = null;
    /**
     * Recreated on every initUI call; notified whenever a car's plate, photo or flags change. The
     * DTO field above is created only once, so supervisor authentications gathered before leaving
     * for another screen survive later reloads.
     */
    protected CarriageCarListAdapter adapter;

    /**
     * Both ids go into the arguments bundle: loadData reads the carriage id and
     * onGetCarriageResponse the route action id, so the fragment can be rebuilt from these two
     * values alone.
     */
    public static CarriageActionAction newInstance(Integer carriageId, Integer carriageActionRouteId) {
        CarriageActionAction fragment = new CarriageActionAction();
        fragment.setArguments(createBundle(carriageId, carriageActionRouteId));
        return fragment;
    }

    /**
     * The four launchers are registered in onCreate because AndroidX only accepts
     * registerForActivityResult before the fragment reaches the created state; each one is later
     * used to start a single screen.
     */
    private ActivityResultLauncher<Intent> evoInspectionActivityResultLauncher;
    private ActivityResultLauncher<Intent> ownInspectionActivityResultLauncher;
    private ActivityResultLauncher<Intent> authActivityResultLauncher;
    private ActivityResultLauncher<Intent> frustrationActivityResultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        // The EVO inspection result only goes into a local and changes no state; the list is
        // refreshed by the reload that onResume starts on return.
        evoInspectionActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                    }
                });

        // This and the next two callbacks do not act at once: they pass tag, result code and data
        // to setActivityResultStore, and onGetCarriageResponse later replays a pending
        // activityResult through onActivityResultAfterOnResume, after carriage, DTO and adapter
        // have been rebuilt.
        ownInspectionActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        setActivityResultStore(REQUEST_CODE_INSPECTION_OWN, result.getResultCode(), result.getData());
                    }
                });

        authActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        setActivityResultStore(REQUEST_CODE_AUTH, result.getResultCode(), result.getData());
                    }
                });

        frustrationActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        setActivityResultStore(REQUEST_CODE_FRUSTRATION, result.getResultCode(), result.getData());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCarriageActionActionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the upload dialog if it is still showing, so it does not outlive the view it was
        // opened from.
        dismissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which includes each return from the inspection, camera, supervisor
        // and incident screens.
        loadData();
    }

    /**
     * Handles a replayed result by its tag. A cancelled auth or incident screen changes nothing,
     * which stops the registration flow until the action button is tapped again.
     */
    public void onActivityResultAfterOnResume(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_AUTH) {
            // On success the authentication is added to the DTO and
            // requireSupervisorAuthentications runs again, which either opens the next shipper's
            // screen or starts the upload.
            if(resultCode == Activity.RESULT_OK) {
                // A missing shipper extra yields 0, and that value is then used for both the
                // shipper and the settings lookup.
                Integer shipperId = data.getIntExtra("evo_shipper_id", 0);

                // get shipper
                Shipper shipper = carriage.getShipper(shipperId);
                CarriageInspectionSettings carriageInspectionSettings = carriage.getInspectionSettingsForShipper(shipperId);

                // create authentication
                CarriageActionSupervisorAuthentication carriageActionSupervisorAuthentication = new CarriageActionSupervisorAuthentication(shipper);
                // The type comes from the shipper's settings and also decides which extras are
                // copied: login and password, or name and base64 signature; any other type keeps
                // only shipper and type.
                carriageActionSupervisorAuthentication.setType(carriageInspectionSettings.getSupervisorAuthentication());

                if(carriageInspectionSettings.getSupervisorAuthentication() == CarriageActionSupervisorAuthentication.TYPE_PASSWORD) {
                    carriageActionSupervisorAuthentication.setLogin(data.getStringExtra("login"));
                    carriageActionSupervisorAuthentication.setPassword(data.getStringExtra("password"));
                } else if(carriageInspectionSettings.getSupervisorAuthentication() == CarriageActionSupervisorAuthentication.TYPE_HANDWRITTEN_SIGNATURE) {
                    carriageActionSupervisorAuthentication.setName(data.getStringExtra("name"));
                    carriageActionSupervisorAuthentication.setBase64Signature(data.getStringExtra("base64Signature"));
                }

                // added authentication
                carriageRouteActionDTO.addAuthentication(carriageActionSupervisorAuthentication);

                // => keep checking
                requireSupervisorAuthentications();
            }
        } else if(requestCode == REQUEST_CODE_FRUSTRATION) {
            // The incident screen succeeded, so the host activity finishes with
            // RESULT_ACTION_FRUSTRATION instead of RESULT_ACTION_OK.
            if(resultCode == Activity.RESULT_OK) {
                // propagate success RESULT FRAGMENT => MAIN
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", CarriageActivity.RESULT_ACTION_FRUSTRATION);
                activity.setResult(CarriageActivity.RESULT_ACTION_FRUSTRATION, returnIntent);
                activity.finish();
            }
        } else if(requestCode == REQUEST_CODE_INSPECTION_OWN) {
            // The camera result is passed on with this fragment as the
            // Native.IPhotoResultActivity, which is how it can arrive in onPhotoResult.
            Native.onTakePhotoActivityResult(this, Native.NATIVE_REQUEST_TAKE_PHOTO, resultCode, data);
        }
    }

    protected void loadData() {
        int carriageId = getArguments().getInt(ARG_CARRIAGE_ID);

        // The dialog is shown by beforeLoadExternalData and dismissed by beforeResult, so both
        // happen before onSuccess or onFail is delivered.
        final ProgressDialog dialog = UI.showLoading("Aguarde", false, getActivity());
        CarriageService.getCarriage(carriageId, true, new IServiceListener() {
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
                Carriage carriage = (Carriage) data;
                onGetCarriageResponse(carriage);
            }

            @Override
            public void onFail(String message) {
                // On failure only the error is shown; onGetCarriageResponse does not run, so the
                // UI and any pending result stay as they were.
                UI.showError(message, getActivity());
            }
        });
    }

    /**
     * Rebuilds state from the freshly loaded carriage. The steps run in this order so that the
     * pending result, replayed last, sees the new carriage, route action, DTO and adapter.
     */
    public void onGetCarriageResponse(Carriage carriage) {
        int carriageActionRouteId = getArguments().getInt(ARG_CARRIAGE_ACTION_ROUTE_ID);

        // set carriage
        this.carriage = carriage;

        // get carriage action by complete route
        this.carriageRouteAction = carriage.getCarriageActionRoute(carriageActionRouteId);

        // is empty?
        if(this.carriageRouteActionDTO == null)
            this.carriageRouteActionDTO = new CarriageRouteActionDTO();

        // add inspection items for all shippers
        InspectionHelper.addInspectionItemsAll(this.carriage, this.carriageRouteAction.getAction());

        // load stored values
        InspectionStorage.loadAll(getActivity(), this.carriage);

        // init state
        initUI();

        // is processing some action result
        if(this.activityResult != null) {
            // Cleared after the replay so the same result is handled once and not again on the
            // next resume.
            onActivityResultAfterOnResume(this.activityResult.getRequestCode(), this.activityResult.getResultCode(), this.activityResult.getData());
            this.activityResult = null;
        }
    }

    @Override
    public boolean isPlateEditable() {
        // Plate edits from the list are turned off here; the plate is instead asked for in
        // editPlate(CarriageCar) before an own-type photo, when the car allows it.
        return false;
    }

    /**
     * Interface callback from the list; left empty because plate editing through the list is off.
     */
    @Override
    public void editPlate(int position) {
    }

    /**
     * Wires the list and buttons, then picks texts and the action button's visibility from what
     * the logged user may register. Any exception shows its message and leaves the remaining setup
     * undone.
     */
    protected void initUI() {
        try {
            ListView list = getView().findViewById(R.id.list_vehicles);
            list.setAdapter(adapter = new CarriageCarListAdapter(activity, this, carriage, carriageRouteAction));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped position indexes carriageRouteAction.getCars() directly.
                    CarriageCar carriageCar = carriageRouteAction.getCars().get(position);

                    boolean canRegisterInspection = false;

                    try {
                        // A failing permission check counts as not allowed, so the tap is ignored.
                        canRegisterInspection = UserHelper.canRegisterInspection(carriage, carriageCar, carriageRouteAction);
                    } catch(Exception ignored) { }

                    if(!canRegisterInspection)
                        return;

                    // An inspection opens only when the car has no extended inspection and the
                    // action button is visible, so once the button is hidden, for example after
                    // the action is done, taps do nothing.
                    if (!InspectionHelper.hasInspectionExtended(carriageRouteAction, carriageCar))
                        if (binding.buttonAction.getVisibility() == View.VISIBLE)
                            startInspection(carriageCar);
                }
            });
            adapter.notifyDataSetChanged();

            binding.buttonAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onActionClick();
                }
            });
            binding.buttonFrustration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFrustrationClick();
                }
            });
            binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                }
            });
            binding.buttonInspectionDebug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    populateTooManyDamages();
                }
            });

            // dynamic labels
            String labelAction = carriageRouteAction.getActionLabel();

            // Every optional element starts hidden and is only shown again by the rules below.
            binding.buttonInspectionDebug.setVisibility(View.GONE);
            binding.textDone.setVisibility(View.GONE);
            binding.buttonAction.setVisibility(View.GONE);
            binding.textRegister.setText("Vistorias e Registro de " + labelAction);
            binding.textInspectionRequired.setVisibility(View.GONE);
            binding.textStepAction.setText("2. REGISTRAR A " + labelAction.toUpperCase());

            boolean userRegisterSomeActionOf = UserHelper.userRegisterSomeActionOf(carriageRouteAction);
            boolean userRegisterSomeInspectionOf = UserHelper.userRegisterSomeInspectionOf(carriageRouteAction);

            boolean isDone = carriageRouteAction.isDone();
            boolean hasInspection = carriageRouteAction.hasInspection();
            boolean hasEnterAllKms;
            // For a gathering this needs every vehicle to have a previous delivery; for any other
            // action, a previous gathering.
            if (carriageRouteAction.getAction() == CarriageAction.TYPE_GATHERING) {
                hasEnterAllKms = carriageRouteAction.allVehiclesHavePrevDelivery();
            } else {
                hasEnterAllKms = carriageRouteAction.allVehiclesHavePrevGathering();
            }

            // button action
            if(userRegisterSomeActionOf)
                binding.buttonAction.setText("Registrar " + labelAction + " e finalizar");
            else if(userRegisterSomeInspectionOf)
                binding.buttonAction.setText("Registrar Vistoria");

            String textInstructions;
            // Without action or inspection rights the screen only lists the vehicles and offers no
            // button.
            if(!userRegisterSomeActionOf && !userRegisterSomeInspectionOf) {
                textInstructions = "Veículos da " + labelAction;
                binding.buttonAction.setVisibility(View.GONE);
            } else {
                // With action rights, with or without inspection rights, the button shows only
                // when hasEnterAllKms is true and the action is not done; with only inspection
                // rights it shows while the route action has no inspection. Example: action
                // rights, all kms entered, isDone false gives visible; the same with isDone true
                // gives hidden.
                if(userRegisterSomeInspectionOf)
                    textInstructions = "Toque no veículo para realizar a vistoria.";
                else
                    textInstructions = "Veículos da " + labelAction + ".";

                // both
                if(userRegisterSomeActionOf && userRegisterSomeInspectionOf)
                    binding.buttonAction.setVisibility((hasEnterAllKms && !isDone) ? View.VISIBLE : View.GONE);

                    // only action
                else if(userRegisterSomeActionOf && !userRegisterSomeInspectionOf)
                    binding.buttonAction.setVisibility((hasEnterAllKms && !isDone) ? View.VISIBLE : View.GONE);

                    // only inspection
                else if(!userRegisterSomeActionOf && userRegisterSomeInspectionOf)
                    binding.buttonAction.setVisibility(!hasInspection ? View.VISIBLE : View.GONE);

                // no actions
                else {
                    binding.buttonAction.setVisibility(View.GONE);
                    System.out.println("[CarriageActionAction] NOTHING.");
                }
            }

            binding.textInspectionInstructions.setText(textInstructions);
            binding.textActionInstructions.setText("Para concluir toque no botão abaixo.");

            // apenas em debug/desenvolvimento - tratar avarias
            binding.buttonInspectionDebug.setVisibility(!Constants.PRODUCTION && !isDone ? View.VISIBLE : View.GONE);
        } catch(Exception e) {
            // Errors while building the UI are only displayed; listeners set before the failure
            // stay attached.
            UI.showError(e.getMessage(), getView().getContext());
        }
    }

    /**
     * Hard failures from validateInspectionData stop here; cars that should, but need not, be
     * inspected only produce a warning that the user may override.
     */
    public void onActionClick() {
        boolean dataIsValid = validateInspectionData();
        if(!dataIsValid)
            return;

        // get vehicles id.
        String[] plates = getUndoneInspectionVehicles();
        if(plates.length != 0) {
            // Example: plates ABC1234 and XYZ9876 are joined as "ABC1234,XYZ9876" with no space,
            // and the plural texts and the button label "Realizar Vistorias" are used.
            String details = plates.length == 1 ?
                    ("A vistoria do veículo " + plates[0] + " não foi realizada. É recomendável que a vistoria seja realizada antes de continuar.\n\nPara realizar a vistoria basta tocar no item correspondente ao veículo na lista.\n\nDeseja prosseguir com o Registro de " + carriageRouteAction.getActionLabel() + "?") :
                    ("As vistorias dos veículos " + String.join(",", plates) + " não foram realizadas. É recomendável que as vistorias sejam realizadas antes de continuar.\n\nPara realizar as vistorias basta tocar nos itens correspondentes aos veículo na lista.\n\nDeseja prosseguir com o Registro de " + carriageRouteAction.getActionLabel() + "?");

            // The first button only closes the dialog so the user can tap the cars; the second
            // proceeds to supervisor authentication anyway.
            UI.alert("Vistorias Não Realizadas", details, ("Realizar Vistoria" + (plates.length == 1 ? "" : "s")),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }, "Registrar " + carriageRouteAction.getActionLabel() + " mesmo assim",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            requireSupervisorAuthentications();
                        }
                    }, getView().getContext());
        } else {
            // proceed
            requireSupervisorAuthentications();
        }
    }

    /**
     * Returns false after showing the first problem found; every check throws so that all failures
     * reach the single catch.
     */
    public boolean validateInspectionData() {
        try {
            User loggedUser = WebServices.getLoggedUser();

            // unique plates
            for (CarriageCar carriageCar : carriageRouteAction.getCars()) {
                // Only cars with a plate are compared, so several cars without a plate never count
                // as duplicates.
                if (carriageCar.hasPlate()) {
                    boolean forCurrentRouteIsDuplicatePlate = !InspectionHelper.isUniquePlate(carriage, carriageCar);
                    if (forCurrentRouteIsDuplicatePlate)
                        throw new Exception("Placa " + carriageCar.getPlate() + " repetida.");
                }
            }

            // validate vehicles inspection
            for (CarriageCar carriageCar : carriageRouteAction.getCars()) {
                Shipper shipper = carriageCar.getShipper();
                CarriageInspectionSettings carriageInspectionSettings = carriage.getInspectionSettingsForShipper(shipper.getId());

                // A car blocks the action when its shipper's settings require inspection for this
                // action type and assign that inspection to the logged user's type, and the car
                // has neither the local flag set after a photo nor an inspection recorded on the
                // route action.
                if (carriageInspectionSettings.getInspectionType() != Shipper.INSPECTION_TYPE_NO_INSPECTION) {
                    if (carriageRouteAction.getAction() == CarriageAction.TYPE_GATHERING && carriageInspectionSettings.requireInspectionOnGathering() && shipper.getUserInspectionGathering() == loggedUser.getType()) {
                        if (!carriageCar.hasInspectionLocalFlag() && !carriageRouteAction.hasInspectionForCar(carriageCar))
                            throw new Exception("A vistoria do veículo " + carriageCar.getIdentifier() + " não foi concluída. Toque no veículo para realizar a vistoria.");
                    } else if (carriageRouteAction.getAction() == CarriageAction.TYPE_DELIVERY && carriageInspectionSettings.requireInspectionOnDelivery() && shipper.getUserInspectionDelivery() == loggedUser.getType()) {
                        if (!carriageCar.hasInspectionLocalFlag() && !carriageRouteAction.hasInspectionForCar(carriageCar))
                            throw new Exception("A vistoria do veículo " + carriageCar.getIdentifier() + " não foi concluída. Toque no veículo para realizar a vistoria.");
                    }
                }
            }

            return true;
        } catch (Exception e) {
            UI.showError(e.getMessage(), getView().getContext());
            return false;
        }
    }

    /**
     * This is the non-blocking counterpart. It lists cars whose inspection is not required but is
     * assigned to the logged user, and which have neither the local flag nor a recorded inspection.
     * On an exception an alert is shown and the identifiers collected so far are still returned.
     */
    public String[] getUndoneInspectionVehicles() {
        List<String> licensePlatesUndoneInspection = new ArrayList<String>();

        try {
            User loggedUser = WebServices.getLoggedUser();

            // validate vehicles inspection
            for(CarriageCar carriageCar : carriageRouteAction.getCars()) {
                Shipper shipper = carriageCar.getShipper();
                CarriageInspectionSettings carriageInspectionSettings = carriage.getInspectionSettingsForShipper(shipper.getId());

                // The else-if below belongs to the if on the next line, and that whole pair is the
                // body of this unbraced if, so cars whose own inspection type is NO_INSPECTION
                // skip both checks.
                if(carriageCar.getInspectionType() != Shipper.INSPECTION_TYPE_NO_INSPECTION)
                    if(carriageRouteAction.getAction() == CarriageAction.TYPE_GATHERING && !carriageInspectionSettings.requireInspectionOnGathering() && shipper.getUserInspectionGathering() == loggedUser.getType()) {
                        if(!carriageCar.hasInspectionLocalFlag() && !carriageRouteAction.hasInspectionForCar(carriageCar)) {
                            licensePlatesUndoneInspection.add(carriageCar.getIdentifier());
                        }
                    }
                    else if(carriageRouteAction.getAction() == CarriageAction.TYPE_DELIVERY && !carriageInspectionSettings.requireInspectionOnDelivery() && shipper.getUserInspectionDelivery() == loggedUser.getType()) {
                        if(!carriageCar.hasInspectionLocalFlag() && !carriageRouteAction.hasInspectionForCar(carriageCar))
                            licensePlatesUndoneInspection.add(carriageCar.getIdentifier());
                    }
            }
        } catch (Exception e) {
            UI.alert("Erro", e.getMessage(), getView().getContext());
        }

        // plates msg information
        return licensePlatesUndoneInspection.toArray(new String[]{});
    }

    // SUPERVISOR AUTHENTICATION
    private void requireSupervisorAuthentications() {
        // check if require supervisor authentication for each shipper
        for(CarriageCar carriageCar : carriageRouteAction.getCars()) {
            // Cars are scanned in list order; the first shipper still lacking an authentication
            // opens its screen and ends this call, and its result re-enters here. Example: cars of
            // shippers A, A, B that all require it lead to A's screen, then B's, then
            // registerActionInspection.
            Shipper shipper = carriageCar.getShipper();
            CarriageInspectionSettings carriageInspectionSettings = carriage.getInspectionSettingsForShipper(shipper.getId());

            if(carriageInspectionSettings.requireSupervisorAuthentication()
                    && !carriageRouteActionDTO.hasCarriageActionSupervisorAuthenticationFor(carriageCar.getShipper())) {
                gotoInspectionAuth(shipper);
                return;
            }
        }

        // no have authorization or don't need... proceed...
        registerActionInspection();
    }

    public void gotoInspectionAuth(Shipper shipper) {
        // Picks the password or signature screen from the shipper's settings; any other type is
        // reported through DebuggerHelper and nothing is launched, which halts the flow. The auth
        // result handler reads evo_shipper_id back from the returned data.
        CarriageInspectionSettings carriageInspectionSettings = carriage.getInspectionSettingsForShipper(shipper.getId());

        Intent intent = null;
        if(carriageInspectionSettings.getSupervisorAuthentication() == CarriageActionSupervisorAuthentication.TYPE_PASSWORD) {
            intent = new Intent(activity.getApplicationContext(), CarriageActionSupervisorAuthPasswordActivity.class);
        } else if(carriageInspectionSettings.getSupervisorAuthentication() == CarriageActionSupervisorAuthentication.TYPE_HANDWRITTEN_SIGNATURE) {
            intent = new Intent(activity.getApplicationContext(), CarriageActionSupervisorAuthSignatureActivity.class);
        } else {
            DebuggerHelper.onUnexpectedState(activity);
            return;
        }

        // put extras
        intent.putExtra("evo_shipper_id", shipper.getId());

        // start activity
        authActivityResultLauncher.launch(intent);
    }

    // REGISTAR ACAO OU VISTORIA
    public void registerActionInspection() {
        // hide the keyboard
        UI.hideKeyboard(this.activity);

        // reset progress & open dialog
        this.showProgressDialog();

        // fill dto
        this.fillDTO();

        // Formats percentages with no decimals: a fraction of 0.456 becomes 45.6 and is shown as
        // "46%". The keyboard is hidden, the dialog opened and the DTO filled before this, so the
        // upload starts from current data.
        final DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(0);

        // pass action === carriage
        WebServices.registerActionInspection(carriageRouteAction, carriageRouteActionDTO, "/app/register-action-inspection", new IProgressListener() {
            @Override
            public void onBegin(int countBlocks) {
                // Max is at least 1 so a zero-block upload still gives a valid bar; each
                // onProgress adds one step, so the bar reaches max after countBlocks calls while
                // the title shows the reported fraction.
                if(progressDialog != null) {
                    progressDialog.setProgress(0);
                    progressDialog.setMax(countBlocks == 0 ? 1 : countBlocks);
                }
            }

            @Override
            public void onProgress(float fractionCompleted) {
                if(progressDialog != null) {
                    progressDialog.setTitle(df.format(fractionCompleted * 100.0f) + "%");
                    progressDialog.incrementProgressBy(1);
                }
            }

            @Override
            public void onEnd(int errorsCount) {
                // Any failed photo goes to onError, so the activity stays open and the action
                // button can start a new attempt.
                dismissProgressDialog();
                // Photos that failed every try were not sent, so the local data is kept.
                if (errorsCount > 0)
                    onError(errorsCount + " foto(s) da vistoria não foram enviadas.");
                else
                    onSuccess();
            }

            @Override
            public void onFatalError(String message) {
                // A fatal error also skips onSuccess, leaving flags, photos and stored data in
                // place.
                dismissProgressDialog();
                onError(message);
            }
        });
    }

    /**
     * Clearing authentications when the message carries the supervisor flag makes
     * requireSupervisorAuthentications ask every shipper again on the next attempt; other errors
     * keep them.
     */
    public void onError(String message) {
        if(message.contains(Constants.SUPERVISOR_AUTH_ERROR_FLAG))
            this.carriageRouteActionDTO.clearAuthentications();

        UI.alert("Erro", message, activity);
    }

    // FRUSTRATION
    public void onFrustrationClick() {
        // Opens the incident screen for this carriage and route action; its result comes back
        // under REQUEST_CODE_FRUSTRATION.
        Intent intent = new Intent(activity.getApplicationContext(), IncidentActivity.class);
        intent.putExtra("evo_carriage_id", this.carriage.getId());
        intent.putExtra("evo_carriage_action_route_id", this.carriageRouteAction.getId());

        // start activity
        frustrationActivityResultLauncher.launch(intent);
    }

    // INSPECTION
    public void startInspection(CarriageCar carriageCar) {
        // Cars of any other inspection type open nothing.
        if (carriageCar.getInspectionType() == Shipper.INSPECTION_TYPE_EVO)
            startEVOInspection(carriageCar);
        else if (carriageCar.getInspectionType() == Shipper.INSPECTION_TYPE_OWN)
            startOwnInspection(carriageCar);
    }

    public void startEVOInspection(CarriageCar carriageCar) {
        // The extras identify route action, car and carriage for the categories screen.
        Intent intent = new Intent(activity.getApplicationContext(), InspectionCategoriesActivity.class);
        intent.putExtra("evo_carriage_action_route_id", this.carriageRouteAction.getId());
        intent.putExtra("evo_carriage_car_id", carriageCar.getId());
        intent.putExtra("evo_carriage_id", this.carriage.getId());
        evoInspectionActivityResultLauncher.launch(intent);
    }

    public void startOwnInspection(CarriageCar carriageCar) {
        // When the car allows editing, the plate is asked for first and the photo follows once it
        // is saved.
        if (carriageCar.isPlateEditEnabled())
            editPlate(carriageCar);
        else
            attachInspectionImage(carriageCar);
    }

    public void attachInspectionImage(CarriageCar carriageCar) {
        // create intent
        Intent cameraIntent = Native.getTakePhotoIntent(getActivity());
        // The car id is stored before the camera opens because the camera result carries no car;
        // onPhotoResult reads it back.
        InspectionStorage.saveTakingPhotoCarriageCar(getActivity(), carriageCar.getId());

        // launch
        ownInspectionActivityResultLauncher.launch(cameraIntent);
    }

    public void editPlate(CarriageCar carriageCar) {
        // creates an alertDialog with an editText
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.input_plate, null);

        final EditText input = promptsView.findViewById(R.id.input);
        input.setText(Text.emptyIfNull(carriageCar.getPlate()));

        UI.alert("Informe a Placa do Veículo", promptsView, "Salvar e Fotografar Vistoria", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The plate is taken as typed, with no check here; duplicates are caught
                        // later by validateInspectionData.
                        String plate = input.getText().toString();
                        carriageCar.setPlate(plate);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();

                        // get image
                        attachInspectionImage(carriageCar);
                    }
                }, "Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }, activity);
    }

    /**
     * Clears local flags, images and stored inspection data so a later visit does not resend them,
     * then finishes the host activity with RESULT_ACTION_OK.
     */
    public void onSuccess() {
        // clean state
        for(CarriageCar carriageCar : carriageRouteAction.getCars()) {
            carriageCar.setHasInspectionLocalFlag(false);
            carriageCar.setImage(null);
        }

        // clean inspection storage
        InspectionStorage.clear(getActivity(), carriage);

        // propagate success RESULT FRAGMENT => MAIN
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", CarriageActivity.RESULT_ACTION_OK);
        activity.setResult(CarriageActivity.RESULT_ACTION_OK, returnIntent);
        activity.finish();
    }

    public void cancel() {
        // propagate cancel RESULT to FRAGMENT => MAIN
        Intent returnIntent = new Intent();
        // The caller sees RESULT_CANCELED; unsent local inspection data stays in storage.
        activity.setResult(Activity.RESULT_CANCELED, returnIntent);
        activity.finish();
    }

    @Override
    public Carriage getCarriage() {
        return this.carriage;
    }

    @Override
    public void onPhotoResult(File file, String errorMessage, Intent data) {
        // A value of 0 means no car was recorded before the camera opened, so the result is
        // dropped.
        int carriageCarId = InspectionStorage.getTakingPhotoCarriageCar(getActivity());
        if(carriageCarId == 0)
            return;

        CarriageCar carriageCar = carriage.getCar(carriageCarId);

        // A photo is compressed first, then replaces the car's photo for this action type, since
        // gathering and delivery keep separate ones, and sets the local flag so fillDTO includes
        // the car; the car is then saved to storage.
        if(file != null) {
            try {
                // compress image
                Image.compress(file);

                // set image
                CarriageCarInspectionPhoto carriageCarInspectionPhoto = carriageCar.getCarriageCarInspectionPhoto(carriageRouteAction.getAction());
                if(carriageCarInspectionPhoto == null)
                    carriageCar.setCarriageCarInspectionPhoto(new CarriageCarInspectionPhoto(carriageCar, file), carriageRouteAction.getAction());
                else
                    carriageCarInspectionPhoto.setPhoto(file);

                carriageCar.setHasInspectionLocalFlag(true);

                // save
                InspectionStorage.save(getActivity(), carriage, carriageCar);

                UI.showSuccess("Documento anexado.", getView().getContext());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                UI.showError("Erro ao comprimir foto: " + e.getMessage(), getView().getContext());
                e.printStackTrace();
            }
        } else {
            // Without a file the car's photo and local flag for this action are cleared and saved,
            // so a failed retake also drops an earlier photo from the upload.
            UI.showError("Erro ao anexar a foto: " + errorMessage, getView().getContext());

            carriageCar.setHasInspectionLocalFlag(false);
            carriageCar.setCarriageCarInspectionPhoto(null, carriageRouteAction.getAction());

            // save
            InspectionStorage.save(getActivity(), carriage, carriageCar);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Debug helper reachable only from buttonInspectionDebug, which initUI shows outside
     * production and while the action is not done. It fills every car with a damaged state on
     * every item, each carrying a photo.
     */
    public void populateTooManyDamages() {
        File image = null;
        try {
            // One image resource is copied to a file once and shared by every item; if that fails
            // nothing is changed.
            image = br.com.lanrivel.cegonheiro.util.File.getResource(this.activity, R.drawable.car_damage, "simulacao-avaria.png");
        } catch(IOException e) {
            UI.showError("Erro ao criar imagem da avaria " + e.getMessage(), getView().getContext());
            return;
        }

        // Plates are numbered per car: the first gets "HCV9010", the next "HCV9011", and so on.
        int plateSuffix = 10;
        for (CarriageCar carriageCar :carriageRouteAction.getCars()) {
            // TANK
            carriageCar.setTankLevelIdGathering(3);
            // KM
            carriageCar.setKmGathering(10);
            // TANK
            carriageCar.setTankLevelIdDelivery(3);
            // KM
            carriageCar.setKmDelivery(10);

            // set plates
            carriageCar.setPlate("HCV90" + plateSuffix++);

            // Every required and optional item of every category gets the damaged status, a status
            // list of [1] and the shared image.
            for(InspectionCategory ic : WebServices.inspectionCategories) {
                // has damage
                for(InspectionItem ii : ic.getRequiredItems()) {
                    CarriageCarInspectionItem carriageCarInspectionItem = carriageCar.getCarriageCarInspectionItem(ii.getId(), carriageRouteAction.getAction());

                    List<Integer> statuses = new ArrayList<Integer>();
                    statuses.add(1);

                    carriageCarInspectionItem.setStatus(CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING); // sempre colocamos STATUS_HAS_DAMAGE_OR_MISSING e setamos a imagem..
                    carriageCarInspectionItem.setStatuses(statuses);
                    carriageCarInspectionItem.setImage(image);
                }

                for(InspectionItem ii : ic.getOptionalItems()) {
                    CarriageCarInspectionItem carriageCarInspectionItem = carriageCar.getCarriageCarInspectionItem(ii.getId(), carriageRouteAction.getAction());

                    List<Integer> statuses = new ArrayList<Integer>();
                    statuses.add(1);

                    carriageCarInspectionItem.setStatus(CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING); // sempre colocamos STATUS_HAS_DAMAGE_OR_MISSING e setamos a imagem..
                    carriageCarInspectionItem.setStatuses(statuses);
                    carriageCarInspectionItem.setImage(image);
                }
            }

            // The flag makes fillDTO include each car, and saveAll persists them so a reload keeps
            // the simulated data.
            carriageCar.setHasInspectionLocalFlag(true);
        }

        adapter.notifyDataSetChanged();

        InspectionStorage.saveAll(getActivity(), carriage);
    }

    /**
     * Only cars with the local flag are sent: EVO cars add all their items for this action, OWN
     * cars their photo when one exists, other types nothing. Example: a flagged EVO car, a flagged
     * OWN car without photo and an unflagged EVO car yield only the first car's items.
     * Authentications already in the DTO are left untouched.
     */
    private void fillDTO() {
        carriageRouteActionDTO.setCarriageRouteId(this.carriage.getId());
        carriageRouteActionDTO.setCarriageRouteActionId(this.carriageRouteAction.getId());

        List<CarriageCarInspectionItem> carriageCarInspectionItems = new ArrayList<>();
        List<CarriageCarInspectionPhoto> carriageCarInspectionPhotos = new ArrayList<>();

        for(CarriageCar carriageCar : this.carriageRouteAction.getCars()) {
            // dont send duplicate data
            if(!carriageCar.hasInspectionLocalFlag())
                continue;

            int inspectionType = carriageCar.getInspectionType();

            if(inspectionType == Shipper.INSPECTION_TYPE_EVO) {
                // go in each category and add to the items :D
                carriageCarInspectionItems.addAll(carriageCar.getCarriageCarInspectionItems(this.carriageRouteAction.getAction()));
            } else if(inspectionType == Shipper.INSPECTION_TYPE_OWN) {
                CarriageCarInspectionPhoto carriageCarInspectionPhoto = carriageCar.getCarriageCarInspectionPhoto(this.carriageRouteAction.getAction());

                // it has
                if(carriageCarInspectionPhoto != null)
                    carriageCarInspectionPhotos.add(carriageCarInspectionPhoto);
            }
        }

        carriageRouteActionDTO.setInspections(carriageCarInspectionItems);
        carriageRouteActionDTO.setInspectionsPhotos(carriageCarInspectionPhotos);
    }

    private void showProgressDialog() {
        // close if already exist (its necessary!)
        dismissProgressDialog();

        // show new dialog
        progressDialog = UI.showLoading("Estamos registrando a " + carriageRouteAction.getActionLabel().toLowerCase() + "/vistorias...\nIsso pode demorar alguns minutos... AGUARDE!", false, activity);

        // showLoading may return null, in which case the progress callbacks also skip their
        // updates.
        if(progressDialog != null) {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already closed, so onEnd, onFatalError,
        // onDestroyView and showProgressDialog can all call it.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
