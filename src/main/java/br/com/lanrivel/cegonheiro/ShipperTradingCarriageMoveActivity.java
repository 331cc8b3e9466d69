/*
 * Shows one shipper trading carriage move offered to the driver and lets the driver register
 * interest in it. Each onResume fetches the move from ModelPool by the id in the launching intent
 * and rebuilds the screen. The rebuilt screen shows the route, the shipper's name and logo, car
 * counts, and a gathering/delivery list built from the move's data. The contact button opens
 * ContactActivity, and the vehicles button lists the move's cars. The carriage button asks for a
 * bid only after the availability checkbox is ticked. A confirmed bid is posted to the web
 * service, and on success the activity finishes with the sibling exit animation.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.lanrivel.cegonheiro.adapters.ShipperTradingCarriageMovesListAdapter;
import br.com.lanrivel.cegonheiro.databinding.ActivityShipperTradingCarriageMoveBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentShipperTradingCarriageMoveBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageAction;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.Contact;
import br.com.lanrivel.cegonheiro.models.ModelPool;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.models.ShipperTradingCar;
import br.com.lanrivel.cegonheiro.models.ShipperTradingCarriageMove;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.UI;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShipperTradingCarriageMoveActivity extends BackButtonActivity implements IDriverBidAlertListener {
    private ShipperTradingCarriageMove shipperTradingCarriageMove;
    private ShipperTradingCarriageMovesListAdapter routeAdapter;

    private ActivityShipperTradingCarriageMoveBinding binding;
    private ContentShipperTradingCarriageMoveBinding contentShipperTradingCarriageMoveBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShipperTradingCarriageMoveBinding.inflate(getLayoutInflater());
        contentShipperTradingCarriageMoveBinding = binding.contentShipperTradingCarriageMove;
        setContentView(binding.getRoot());

        this.setupToolBar();

        // Listeners are bound once here, while the move they read is looked up in onResume.
        this.initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();

        // A missing extra yields 0, which the check below treats as nothing to show, so the screen
        // is not filled.
        Integer shipperTradingCarriageMoveId = intent.getIntExtra("evo_shipper_tradding_carriage_move_id", 0);

        if (shipperTradingCarriageMoveId > 0) {
            // Runs on every resume, so the move is looked up again and the whole UI rebuilt each
            // time the activity comes back to the front. The pool is expected to hold a
            // ShipperTradingCarriageMove under this id.
            shipperTradingCarriageMove = ModelPool.getInstance().get(ShipperTradingCarriageMove.class, shipperTradingCarriageMoveId);

            initUI();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // The exit animation follows every finish, including the one after a successful bid.
        UI.siblingExitAnimation(this);
    }

    protected void initEvents() {
        contentShipperTradingCarriageMoveBinding.btnVehiclesList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVehiclesList();
            }
        });

        contentShipperTradingCarriageMoveBinding.buttonDoCarriage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCarriage();
            }
        });

        contentShipperTradingCarriageMoveBinding.buttonContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
                startActivity(intent);
            }
        });
    }

    protected void initUI() {
        contentShipperTradingCarriageMoveBinding.textRouteActionInstructions.setVisibility(View.GONE);

        contentShipperTradingCarriageMoveBinding.textBid.setVisibility(View.GONE);

        // The bid text is hidden first and shown only when the move carries non-null bid user
        // data, so each rebuild on resume resets it.
        if (shipperTradingCarriageMove.hasNotNullUserData("bid")) {
            contentShipperTradingCarriageMoveBinding.textBid.setVisibility(View.VISIBLE);
        }

        Shipper shipper = shipperTradingCarriageMove.getShipperTrading().getShipper();

        // Trajeto
        contentShipperTradingCarriageMoveBinding.textRoute.setText(shipperTradingCarriageMove.getRouteDescription());

        // Status always shows the choosing-driver label, whatever the move holds. The observation
        // and value below are fixed texts as well.
        contentShipperTradingCarriageMoveBinding.textStatus.setText(Carriage.DRIVER_LABEL_FOR_STATUS_CHOOSING_DRIVER);

        // Transportadora
        contentShipperTradingCarriageMoveBinding.textCompany.setText(shipper.getName());

        // Observation
        contentShipperTradingCarriageMoveBinding.textObservation.setText("Nenhuma observação.");

        // Valor a combinar
        contentShipperTradingCarriageMoveBinding.textValue.setText("Valor a Combinar");

        // Número de veículos
        contentShipperTradingCarriageMoveBinding.textCars.setText(shipperTradingCarriageMove.getCars().size() + " veículos.");

        // For example, 2 limited cars show "2 veículos c/ limitação", while 0 hides the line.
        int carsWithLimitationCount = shipperTradingCarriageMove.getCarsWithLimitation().size();

        if (carsWithLimitationCount > 0) {
            contentShipperTradingCarriageMoveBinding.textCarsDesc.setVisibility(View.VISIBLE);
            contentShipperTradingCarriageMoveBinding.textCarsDesc.setText(carsWithLimitationCount + " veículos c/ limitação");
        }
        else {
            contentShipperTradingCarriageMoveBinding.textCarsDesc.setVisibility(View.GONE);
        }

        // Each rebuild creates a new adapter over the two route actions from
        // generateFakeCarriageRoutesList.
        routeAdapter = new ShipperTradingCarriageMovesListAdapter(this, generateFakeCarriageRoutesList());

        contentShipperTradingCarriageMoveBinding.listRoute.setAdapter(routeAdapter);

        routeAdapter.notifyDataSetChanged();

        ImageLoader imageLoader = AppController.getInstance().getImageLoader();

        // Logo da transportadora
        NetworkImageView thumbNail = findViewById(R.id.thumbnail);

        // The logo is fetched through the app-wide Volley ImageLoader taken from AppController.
        thumbNail.setImageUrl(shipper.getLogoSquareSmall(), imageLoader);
    }

    /**
     * Builds the route list shown in listRoute: one gathering action and one delivery action for
     * the move's parks and dates. Both actions hold every car of the move, converted to
     * CarriageCar.
     */
    public List<CarriageRouteAction> generateFakeCarriageRoutesList() {
        List<CarriageCar> carriageCars = new ArrayList<>();

        CarriageCar carriageCar;

        // Cars are numbered from 1 in the move's order, so three cars get indexes 1, 2 and 3.
        int index = 1;
        for (ShipperTradingCar shipperTradingCar : shipperTradingCarriageMove.getCars()) {
            carriageCar = new CarriageCar(
                index,
                shipperTradingCarriageMove.getShipperTrading().getShipper(),
                shipperTradingCar.getCode(),
                shipperTradingCar.getPlate(),
                shipperTradingCar.getBrand(),
                shipperTradingCar.getModel(),
                shipperTradingCar.getColor(),
                shipperTradingCar.getYear(),
                shipperTradingCar.getChassi(),
                shipperTradingCar.getLimitation(),
                shipperTradingCar.getObservation()
            );

            carriageCars.add(carriageCar);

            index++;
        }

        // One Contact object is shared by both actions.
        Contact contact = new Contact(1, "", "", "");

        CarriageRouteAction carriageRouteActionGathering = new CarriageRouteAction(
            1,
            shipperTradingCarriageMove.getParkGathering(),
            shipperTradingCarriageMove.getDateGathering(),
            CarriageAction.TYPE_GATHERING,
            contact,
            false,                                               // Libera DESCarga
            false,                                               // Perdido
            carriageCars,
            new HashMap<>()
        );

        // This action uses the same carriageCars list object as the gathering action, so both
        // steps show the same cars.
        CarriageRouteAction carriageRouteActionDelivery = new CarriageRouteAction(
            1,
            shipperTradingCarriageMove.getParkDelivery(),
            shipperTradingCarriageMove.getDateDelivery(),
            CarriageAction.TYPE_DELIVERY,
            contact,
            false,                                                  // Libera DESCarga
            false,                                                  // Perdido
            carriageCars,
            new HashMap<>()
        );

        // Gathering goes first and delivery second in the returned list.
        List<CarriageRouteAction> carriageRouteActionList = new ArrayList<>();
        carriageRouteActionList.add(carriageRouteActionGathering);
        carriageRouteActionList.add(carriageRouteActionDelivery);

        return carriageRouteActionList;
    }

    public void openVehiclesList() {
        String title = "Lista de Veículos do Transporte";

        // Shows all cars of the move, not only those with a limitation.
        autoDismissDialog(UI.displayCarriageCarsListAlert(title, shipperTradingCarriageMove.getCars(), this));
    }

    public void doCarriage() {
        // The availability checkbox gates the bid: when it is unchecked, a warning is shown and
        // nothing is sent.
        if (contentShipperTradingCarriageMoveBinding.acceptCarriage.isChecked()) {
            // This activity implements IDriverBidAlertListener, whose onDriverBidConfirm receives
            // the gathering date and slot count for the bid.
            autoDismissDialog(UI.alertDriverBid(this, shipperTradingCarriageMove.getDateGathering()));
        }
        else {
            String title = "Atenção";
            String msg = "Você precisa confirmar que possui disponibilidade para coleta e entrega nos locais e datas informados.";

            autoDismissDialog(UI.alert(title, msg, this));
        }
    }

    @Override
    public void onDriverBidConfirm(String gatheringDate, int slots) {
        // Only beforeResult dismisses this dialog, and a failure shows the error while keeping the
        // activity open.
        final ProgressDialog dialog = UI.showLoading("Aguarde", true, this.getActivityContext());

        // Posts the move id together with the date and slots received in this listener call.
        WebServices.sendShipperTradingCarriageMoveDriverBid(
            shipperTradingCarriageMove.getId(),
            gatheringDate,
            slots,
            new IRequestListener() {
                @Override
                public void beforeResult() {
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    onDriverBidConfirmResponse(response);
                }

                @Override
                public void onFail(String errorMessage) {
                    UI.showError(errorMessage, getActivityContext());
                }
        });
    }

    public void onDriverBidConfirmResponse(JSONObject response) {
        UI.showSuccess("Seu interesse no transporte foi comunicado à transportadora!", getActivityContext());

        // Finishing here runs the overridden finish, so the exit animation plays after the success
        // message.
        finish();
    }
}
