/*
 * Shows one vehicle carriage to a driver and lets them bid on it, accept it, open its route stops,
 * and open or e-mail its documents. Each onResume clears the screen and refetches the carriage by
 * the id in the launching intent. onGetCarriageResponse stores the carriage and builds the UI,
 * then replays any held activity result, so a route-stop outcome is acted on only after fresh data
 * arrives. updateTexts fills the fields from the carriage, and updateUIByCarriageStatus switches
 * visibility by status. Route stops open CarriageActionActivity for a result, and finished actions
 * end with RESULT_OK and finish.
 */
package br.com.lanrivel.cegonheiro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import br.com.lanrivel.cegonheiro.adapters.CarriageActionRouteListAdapter;
import br.com.lanrivel.cegonheiro.databinding.ActivityCarriageBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentCarriageBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.services.CarriageService;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.Text;
import br.com.lanrivel.cegonheiro.util.UI;

import org.json.JSONObject;

/**
 * Implements IDriverBidAlertListener so the bid dialog opened in doCarriage can hand the chosen
 * date and slots back to onDriverBidConfirm.
 */
public class CarriageActivity extends BackButtonActivity implements IDriverBidAlertListener {

	/**
	 * Result codes for the route-stop screen; 1 and 2 do not clash with the platform's RESULT_OK
	 * (-1) or RESULT_CANCELED (0).
	 */
	public static final int RESULT_ACTION_OK = 1;
	public static final int RESULT_ACTION_FRUSTRATION = 2;

	/**
	 * Request code used when opening CarriageActionActivity and matched in
	 * onActivityResultAfterOnResume.
	 */
	private final static int REQUEST_CARRIAGE_ACTION_ROUTE = 2;

	private ActivityCarriageBinding binding;
	private ContentCarriageBinding contentCarriageBinding;

	/**
	 * Null until the first fetch succeeds; the click handlers and updateTexts dereference it, so
	 * they depend on that fetch having completed.
	 */
	private Carriage carriage = null;
	private CarriageActionRouteListAdapter routeAdapter;

	private CarriageRouteAction currentCarriageRouteAction = null;
	
	/**
	 * Document kind ("cte", "mdfe" or "cf") set by the last e-mail button pressed; the e-mail
	 * dialog's Ok handler reads it at click time and sends it as the file type.
	 */
	private String selectedEmailFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityCarriageBinding.inflate(getLayoutInflater());
		contentCarriageBinding = binding.contentCarriage;

		setContentView(binding.getRoot());

		this.setupToolBar();
		this.initEvents();
		// Runs the status layout with 0 before any carriage exists, which at least hides the
		// accept section and sets the status colour for that value.
		this.updateUIByCarriageStatus(0);
	}

	/**
	 * Runs on every return to the screen, including coming back from a route stop, so the carriage
	 * is refetched each time.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		try {
            // Blank the fields so values from an earlier visit do not show while the refetch runs.
            contentCarriageBinding.textRoute.setText("");
            contentCarriageBinding.textStatus.setText("");
			contentCarriageBinding.textCars.setText("");
            contentCarriageBinding.textObservation.setText("");
            contentCarriageBinding.textCompany.setText("");
            User loggedUser = WebServices.getLoggedUser();

            // Inspectors never see the carriage value section.
            contentCarriageBinding.sectionValue.setVisibility(loggedUser.isInspector() ? View.GONE : View.VISIBLE);

            // Documents stay hidden until updateTexts finds at least one file.
            contentCarriageBinding.sectionDocuments.setVisibility(View.GONE);

			// A missing extra yields id 0, which is still sent to the service.
			Integer carriageId = this.getIntent().getIntExtra("evo_carriage_id", 0);

			// The loading dialog is created here but shown only if the service reports that it is
			// loading external data; beforeResult dismisses it before either outcome callback.
			final ProgressDialog dialog = UI.showLoading("Aguarde", false, this.getActivityContext());

			CarriageService.getCarriage(carriageId, false, new IServiceListener() {

				@Override
				public void beforeLoadExternalData() {
					dialog.show();
				}

				@Override
				public void beforeResult() {
					dialog.dismiss();
				}

				@Override
				public void onSuccess(Object response) {
					onGetCarriageResponse((Carriage) response);
				}

				@Override
				public void onFail(String message) {
					// A login failure goes to onLoginError; any other failure shows the message
					// and closes the screen, since there is no carriage to display.
					if (WebServices.isLoginError(message)) {
						onLoginError();
					} else {
						UI.showError(message, getActivityContext());
						finish();
					}
				}
			});

			// Runs right after the request is dispatched, without waiting for its result.
			Native.askForLocationEnable();
		} catch (Exception c) {
			UI.alert("Erro", c.getMessage(), this.getActivityContext());
		}
	}

	/**
	 * Called on each successful fetch. The held activity result is replayed after initUI so its
	 * handlers see the fresh carriage, then cleared so it is handled only once.
	 */
	public void onGetCarriageResponse(Carriage response) {
		this.carriage = response;
		this.initUI();

		if (activityResult != null) {
			this.onActivityResultAfterOnResume(activityResult.getRequestCode(), activityResult.getResultCode(), activityResult.getData());
			activityResult = null;
		}
	}

	/**
	 * Overridden so every path that closes the screen, whether an error, a confirmed bid or a
	 * finished action, plays the sibling exit animation.
	 */
	@Override
	public void finish() {
		super.finish();

		UI.siblingExitAnimation(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected void initEvents() {
		contentCarriageBinding.btnVehiclesList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openVehiclesList();
			}
		});

		contentCarriageBinding.listRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The list position is mapped through the carriage's own route-action list, so the
				// adapter must present the actions in that same order.
				CarriageRouteAction carriageRouteAction = carriage.getCarriageRouteActions().get(position);
				openCarriageActionRoute(carriageRouteAction.getId());
			}
		});

		contentCarriageBinding.buttonDoCarriage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doCarriage();
			}
		});

		contentCarriageBinding.shareCteDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadCTE();
			}
		});

        contentCarriageBinding.shareCteEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCTEEmail();
            }
        });

		contentCarriageBinding.shareMdfeDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadMDFE();
			}
		});

		contentCarriageBinding.shareMdfeEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMDFEEmail();
			}
		});

		contentCarriageBinding.shareCfDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadCF();
			}
		});

		contentCarriageBinding.shareCfEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCFEmail();
			}
		});

		contentCarriageBinding.buttonContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivityContext(), ContactActivity.class);
				startActivity(intent);
			}
		});

	}

	protected void initUI() {
		contentCarriageBinding.textBid.setVisibility(View.GONE);

		// The bid label shows only when the carriage has non-null user data under "bid".
		if(carriage.hasNotNullUserData("bid")) {
			contentCarriageBinding.textBid.setVisibility(View.VISIBLE);
		}
		
		this.updateTexts();
		
		// A new adapter is built on each load so it wraps the carriage object just fetched.
		this.routeAdapter = new CarriageActionRouteListAdapter(this, carriage);

		contentCarriageBinding.listRoute.setAdapter(this.routeAdapter);
		this.routeAdapter.notifyDataSetChanged();

		// Runs after updateTexts, so for the six handled statuses its fixed status text replaces
		// the label that updateTexts set.
		this.updateUIByCarriageStatus(carriage.getStatus());
	}
	
	protected void updateTexts() {
		contentCarriageBinding.textRoute.setText(this.carriage.getRouteDescription());
		contentCarriageBinding.textStatus.setText(this.carriage.getStatusLabel());
		
		contentCarriageBinding.textCompany.setText(Text.joinList(", ", this.carriage.getShippersNames()));

		// An empty observation is replaced by a placeholder sentence.
		contentCarriageBinding.textObservation.setText(this.carriage.getObservation().isEmpty() ? "Nenhuma observação." : this.carriage.getObservation());

		contentCarriageBinding.textRouteActionInstructions.setText("Toque nos itens abaixo para ver detalhes e realizar a vistoria e coleta/entrega dos veículos.");

		// A value of 0 is shown as a to-be-agreed label instead of a formatted amount.
		if (this.carriage.getValueCarriage() == 0)
			contentCarriageBinding.textValue.setText("A Combinar");
		else
			contentCarriageBinding.textValue.setText(this.carriage.getValueCarriageFormatted());

		contentCarriageBinding.textCars.setText(this.carriage.getCars().size() + " veículos.");

		// For example, 3 cars with limitations shows "3 veículos c/ limitação", while 0 hides the
		// line.
		int totalLimitations = this.carriage.getCarsWithLimitation().size();

		if(totalLimitations > 0) {
			contentCarriageBinding.textCarsDesc.setVisibility(View.VISIBLE);
			contentCarriageBinding.textCarsDesc.setText(totalLimitations + " veículos c/ limitação");
		} else {
			contentCarriageBinding.textCarsDesc.setVisibility(View.GONE);
		}

		// The section appears when at least one of the three file strings is non-empty, and then
		// each row shows only for its own file; with only a CTE file, the section shows just the
		// CTE row.
		if(this.carriage.getFileCTE().isEmpty() && this.carriage.getFileMDFE().isEmpty() && this.carriage.getFileCF().isEmpty()) {
			contentCarriageBinding.sectionDocuments.setVisibility(View.GONE);
		} else {
			contentCarriageBinding.sectionDocuments.setVisibility(View.VISIBLE);

			contentCarriageBinding.sectionDocumentCte.setVisibility(this.carriage.getFileCTE().isEmpty() ? View.GONE : View.VISIBLE);
			contentCarriageBinding.sectionDocumentMdfe.setVisibility(this.carriage.getFileMDFE().isEmpty() ? View.GONE : View.VISIBLE);
			contentCarriageBinding.sectionDocumentCf.setVisibility(this.carriage.getFileCF().isEmpty() ? View.GONE : View.VISIBLE);
		}
	}

	public void openVehiclesList() {
		this.autoDismissDialog(UI.displayCarriageCarsListAlert("Lista de Veículos do Transporte", this.carriage.getCars(), this));
	}

	/**
	 * The availability checkbox must be ticked first. In choosing-driver status the bid dialog
	 * opens with the date of the first route action and reports back through onDriverBidConfirm;
	 * in waiting-accepting status the server is asked to assign the carriage. Any other status
	 * does nothing.
	 */
	public void doCarriage() {
		if(contentCarriageBinding.acceptCarriage.isChecked()) {
			if(carriage.getStatus() == Carriage.STATUS_CHOOSING_DRIVER) {
				CarriageRouteAction carriageRouteAction = this.carriage.getCarriageRouteActions().get(0);
				this.autoDismissDialog(UI.alertDriverBid(this, carriageRouteAction.getDate()));
			} else if(carriage.getStatus() == Carriage.STATUS_WAITING_ACCEPTING) {
				UI.hideKeyboard(this);

				final ProgressDialog dialog = UI.showLoading("Alocando o transporte para você... aguarde!", true, this);

				// Success updates the screen locally through onCarriageSuccess rather than
				// refetching.
				WebServices.acceptCarriage(this.carriage.getId(), false, new IRequestListener() {
					@Override
					public void beforeResult() {
						dialog.dismiss();
					}

					@Override
					public void onSuccess(JSONObject response) {
						onAcceptCarriageResponse(response);
					}

					@Override
					public void onFail(String message) {
						UI.showError(message, getActivityContext());
					}
				});
			}
		} else {
			UI.alert("Atenção",
				"Você precisa confirmar que possui disponibilidade para coleta e entrega nos locais e datas informados.", this);
		}
	}

	public void onAcceptCarriageResponse(JSONObject response) {
		this.onCarriageSuccess();
	}

	public void onCarriageSuccess() {
		// The status changes only on the local object, then the texts and layout are redrawn for
		// the gathering stage.
		this.carriage.setStatus(Carriage.STATUS_WAITING_GATHERING);
		this.updateTexts();
		this.updateUIByCarriageStatus(Carriage.STATUS_WAITING_GATHERING);
		UI.alert("Transporte de Veículos",
				"Parabéns, o transporte é seu! " + "\n\n" +
				"1) Esteja no local de coleta na data e horário informado!" + "\n" +
				"2) Use este aplicativo também para registrar a coleta e entrega do(s) veículo(s).", this.getActivityContext());
	}

	public void onCarriageActionSuccess() {
		// The screen reports RESULT_OK and closes only when the user taps Ok.
		UI.alert("Sucesso!", "Parabéns, a operação foi realizada com sucesso! Obrigado por usar a EVO!", "Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				onActionSuccess();
			}
		}, null, null, getActivityContext());
	}

	public void onCarriageFrustration() {
		UI.alert("Sucesso!", "A ocorrência foi registrada com sucesso!", "Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				onActionSuccess();
			}
		}, null, null, getActivityContext());
	}

	/**
	 * Returns RESULT_OK with an empty intent so the launching screen can tell that the carriage
	 * changed.
	 */
	public void onActionSuccess() {
		Intent data = new Intent();
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	public void updateUIByCarriageStatus(int status) {

		// The accept section is hidden first and shown again only for the choosing-driver and
		// waiting-accepting statuses, so every other status leaves it hidden.
		contentCarriageBinding.sectionDoCarriage.setVisibility(View.GONE);

		contentCarriageBinding.textStatus.setTextColor(getResources().getColor(Carriage.getStatusColor(status)));

		// Redraws the route list so its rows reflect the new status; this is skipped before the
		// first load, when no adapter exists.
		if (this.routeAdapter != null)
			this.routeAdapter.notifyDataSetChanged();

		// Statuses not matched below keep whatever text and instruction visibility were already
		// set.
		if (status == Carriage.STATUS_CHOOSING_DRIVER) {
			contentCarriageBinding.textStatus.setText("Procurando Motorista.");
			contentCarriageBinding.textRouteActionInstructions.setVisibility(View.GONE);
			contentCarriageBinding.sectionDoCarriage.setVisibility(View.VISIBLE);
		} else if (status == Carriage.STATUS_WAITING_ACCEPTING) {
			contentCarriageBinding.textStatus.setText("Aguardando aceite.");
			contentCarriageBinding.textRouteActionInstructions.setVisibility(View.GONE);
			contentCarriageBinding.sectionDoCarriage.setVisibility(View.VISIBLE);
		} else if (status == Carriage.STATUS_WAITING_GATHERING) {
			contentCarriageBinding.textStatus.setText("Aguardando coleta.");
			contentCarriageBinding.textRouteActionInstructions.setVisibility(View.VISIBLE);
		} else if (status == Carriage.STATUS_IN_TRANSIT) {
			contentCarriageBinding.textStatus.setText("Em trânsito.");
			contentCarriageBinding.textRouteActionInstructions.setVisibility(View.VISIBLE);
		} else if (status == Carriage.STATUS_DELIVERED) {
			contentCarriageBinding.textStatus.setText("Transporte Concluído.");
			contentCarriageBinding.textRouteActionInstructions.setVisibility(View.GONE);
		} else if (status == Carriage.STATUS_CANCELED) {
			contentCarriageBinding.textStatus.setText("Cancelado.");
			contentCarriageBinding.textRouteActionInstructions.setVisibility(View.GONE);
		}
	}

	/**
	 * Hands the stored file reference to Native.openFile; the button is visible only when that
	 * reference is non-empty.
	 */
	protected void downloadCTE() {
		Native.openFile(this.carriage.getFileCTE());
	}

    protected void sendCTEEmail() {
		this.selectedEmailFile = "cte";
		this.showSendFileByMailDialog();
    }

	protected void downloadMDFE() {
		Native.openFile(this.carriage.getFileMDFE());
	}

	protected void sendMDFEEmail() {
		this.selectedEmailFile = "mdfe";
		this.showSendFileByMailDialog();
	}

	protected void downloadCF() {
		Native.openFile(this.carriage.getFileCF());
	}

	protected void sendCFEmail() {
		this.selectedEmailFile = "cf";
		this.showSendFileByMailDialog();
	}

	/**
	 * The Ok handler reads selectedEmailFile when clicked, so the e-mail goes out for whichever
	 * document button opened the dialog. An empty address shows an error and skips the server
	 * call; any other text is sent as typed.
	 */
	public void showSendFileByMailDialog() {
		// Inflated with the documents section as parent for layout parameters but not attached to
		// it, since the view is placed in the dialog.
		View view = LayoutInflater.from(this).inflate(R.layout.input_email, contentCarriageBinding.sectionDocuments, false);

		EditText input = view.findViewById(R.id.input);

		UI.alert("Enviar por e-mail", view, "Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String email = input.getText().toString();

				if(email.length() == 0) {
					UI.showError("Informe ao menos um endereço de e-mail.", getActivityContext());
				} else {
					dialog.dismiss();
					sendFileByMail(email, selectedEmailFile);
				}
			}
		}, "Cancelar", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}, this);
	}

	/**
	 * Asks the server to e-mail the given document type for this carriage; the loading dialog is
	 * dismissed before either result.
	 */
	public void sendFileByMail(String email, String fileType) {
		final ProgressDialog dialog = UI.showLoading("Aguarde", true, getActivityContext());

		WebServices.sendFileByEmail(this.carriage.getId(), email, fileType, new IRequestListener() {
			@Override
			public void beforeResult() {
				dialog.dismiss();
			}

			@Override
			public void onSuccess(JSONObject response) {
				UI.showSuccess("Arquivo enviado com sucesso.", getActivityContext());
			}

			@Override
			public void onFail(String message) {
				UI.showError(message, getActivityContext());
			}
		});
	}

	/**
	 * Only forwards to the superclass; route-action results are acted on in
	 * onActivityResultAfterOnResume, which onGetCarriageResponse calls with the held result once
	 * the refetch finishes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only REQUEST_CARRIAGE_ACTION_ROUTE is handled. Code 1 shows the success alert and code 2 the
	 * occurrence alert, and both end in onActionSuccess; any other result code, cancel included,
	 * is ignored.
	 */
	protected void onActivityResultAfterOnResume(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CARRIAGE_ACTION_ROUTE:
				if(resultCode == RESULT_ACTION_OK) {
					this.onCarriageActionSuccess();
                } else if(resultCode == RESULT_ACTION_FRUSTRATION) {
                    this.onCarriageFrustration();
                }
				break;
		}
	}

	/**
	 * Called by the bid dialog with the chosen gathering date and free slots, which are posted
	 * with the carriage id; success closes the screen through onDriverBidConfirmResponse.
	 */
	@Override
	public void onDriverBidConfirm(String gatheringDate, int slots) {
		final ProgressDialog dialog = UI.showLoading("Aguarde", true, getActivityContext());

		WebServices.sendCarriageDriverBid(carriage.getId(), gatheringDate, slots, new IRequestListener() {
			@Override
			public void beforeResult() {
				dialog.dismiss();
			}

			@Override
			public void onSuccess(JSONObject response) {
				onDriverBidConfirmResponse(response);
			}

			@Override
			public void onFail(String message) {
				UI.showError(message, getActivityContext());
			}
		});
	}

	public void onDriverBidConfirmResponse(JSONObject response) {
		UI.showSuccess("Seu interesse no transporte foi comunicado à transportadora!", this.getActivityContext());
		this.finish();
	}

	public void openCarriageActionRoute(int carriageActionRouteId) {
		this.currentCarriageRouteAction = carriage.getCarriageActionRoute(carriageActionRouteId);

		// The route screen opens only when the carriage allows route details; otherwise the tap
		// does nothing. The carriage id and route-action id go as extras, and the outcome returns
		// under REQUEST_CARRIAGE_ACTION_ROUTE.
		if(carriage.canSeeRouteDetails()) {
			Intent intent = new Intent(this.getApplicationContext(), CarriageActionActivity.class);
			intent.putExtra("evo_carriage_id", this.carriage.getId());
			intent.putExtra("evo_carriage_action_route_id", carriageActionRouteId);
			startActivityForResult(intent, REQUEST_CARRIAGE_ACTION_ROUTE);
			UI.siblingEnterAnimation(this);
		}
	}

}
