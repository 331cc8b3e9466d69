/*
 * Shows one route action of a carriage and the people tied to it, with buttons that pass phone
 * numbers, addresses and email to the Native helpers. The fragment reads the carriage id from its
 * arguments and fetches the carriage through CarriageService. It stores the carriage and its
 * matching route action in the inherited carriage and carriageRouteAction fields, then fills the
 * binding in initUI. Views are filled only after the service answers, and a new fetch runs on
 * every onResume.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.lanrivel.cegonheiro.databinding.FragmentCarriageActionInfoBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.Contact;
import br.com.lanrivel.cegonheiro.models.Driver;
import br.com.lanrivel.cegonheiro.services.CarriageService;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.UI;

public class CarriageActionInfo extends CarriageActionFragment {

    /**
     * Set in onCreateView and read by initUI. initUI can rely on it because loadData is started
     * only from onViewCreated and onResume, after the view exists.
     */
    private FragmentCarriageActionInfoBinding binding;

    /**
     * loadData and onGetCarriageResponse read the arguments that createBundle writes. Create the
     * fragment only through this method.
     */
    public static CarriageActionInfo newInstance(Integer carriageId, Integer carriageActionRouteId) {
        CarriageActionInfo fragment = new CarriageActionInfo();
        fragment.setArguments(createBundle(carriageId, carriageActionRouteId));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCarriageActionInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first display onViewCreated is followed by onResume, so the carriage is requested
        // twice, and each call builds its own loading dialog.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    protected void loadData() {
        // Bundle.getInt returns 0 when the key is absent, so a fragment created without
        // newInstance asks for carriage 0.
        int carriageId = getArguments().getInt(ARG_CARRIAGE_ID);

        // The dialog is shown only from beforeLoadExternalData and dismissed in beforeResult, so
        // CarriageService decides whether it ever appears.
        ProgressDialog dialog = UI.showLoading("Aguarde", false, getActivity());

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
            public void onSuccess(Object result) {
                // The result arrives as Object and is cast here; a result of any other type throws
                // ClassCastException.
                onGetCarriageResponse((Carriage) result);
            }

            @Override
            public void onFail(String message) {
                UI.showError(message, getActivity());
            }
        });
    }

    public void onGetCarriageResponse(Carriage carriage) {
        // The route action id is looked up on every response, so carriageRouteAction always
        // belongs to the carriage just received.
        int carriageActionRouteId = getArguments().getInt(ARG_CARRIAGE_ACTION_ROUTE_ID);
        this.carriage = carriage;
        this.carriageRouteAction = carriage.getCarriageActionRoute(carriageActionRouteId);
        initUI();
    }

    /**
     * Text and click listeners are set again on every response. The title and action line come
     * from the action label; for example, a label "Coleta" gives "Informações da Coleta" and
     * "LOCAL DA COLETA". The responsible contact, park and park address are dereferenced directly,
     * so each must be non-null.
     */
    protected void initUI() {
        String actionLabel = carriageRouteAction.getActionLabel();
        Contact responsible = carriageRouteAction.getResponsible();

        binding.textTitle.setText("Informações da " + actionLabel);
        binding.textAction.setText("LOCAL DA " + actionLabel.toUpperCase());
        binding.textAddress.setText(carriageRouteAction.getPark().getName() + " - " + carriageRouteAction.getPark().getAddress().getDescription());
        binding.textPerson.setText(responsible.getName());
        binding.textDate.setText(carriageRouteAction.getDateFormatted());

        // The responsible contact, the GPS address and the driver are captured when initUI runs.
        // The shipping-company buttons below instead re-read carriage.getShippingCompany() on each
        // click.
        binding.buttonWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Native.openWhatsappConversation(responsible.getPhone());
            }
        });

        binding.buttonCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Native.callPhoneCheckPermission(getActivity(), responsible.getPhone());
            }
        });

        String address = carriageRouteAction.getPark().getAddress().getGpsDescription();

        System.out.println(address);

        binding.buttonGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Native.openGpsNavigation(address);
            }
        });

        // Sections without data are hidden with GONE. VISIBLE is set explicitly because a later
        // response may carry data that an earlier one lacked.
        if (carriage.getShippingCompany() == null) {
            binding.sectionShippingCompany.setVisibility(View.GONE);
        } else {
            binding.sectionShippingCompany.setVisibility(View.VISIBLE);
            binding.textShippingCompany.setText(carriage.getShippingCompany().getName());
            binding.textShippingCompanyPerson.setText(carriage.getShippingCompany().getResponsible());
            binding.buttonWhatsappShippingCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Native.openWhatsappConversation(carriage.getShippingCompany().getWhatsapp());
                }
            });
            binding.buttonCallShippingCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Native.callPhoneCheckPermission(getActivity(), carriage.getShippingCompany().getPhone());
                }
            });
            binding.buttonEmailShippingCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mail subject joins the route description and the carriage id, so
                    // carriage 42 gives "Transporte <route> (42)". The body is empty.
                    Native.openMail(carriage.getShippingCompany().getEmail(), "Transporte " + carriage.getRouteDescription() + " (" + carriage.getId() + ")", "");
                }
            });
        }

        Driver driver = carriage.getDriver();

        if (driver == null) {
            binding.sectionDriver.setVisibility(View.GONE);
        } else {
            binding.sectionDriver.setVisibility(View.VISIBLE);
            binding.textDriver.setText(driver.getName());
            binding.buttonWhatsappDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Native.openWhatsappConversation(driver.getPhone());
                }
            });
            binding.buttonCallDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Native.callPhoneCheckPermission(getActivity(), driver.getPhone());
                }
            });
        }


    }
}
