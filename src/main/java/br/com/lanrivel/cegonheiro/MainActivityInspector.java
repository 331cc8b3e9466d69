/*
 * Shows an inspector the carriages returned by WebServices.getCarriages in a pull-to-refresh list,
 * and opens CarriageActivity for the tapped one. Each resume reloads the list with a spinner,
 * while a swipe reloads without one, since the swipe layout shows its own indicator. Location and
 * phone data are sent through TrackingWorker at most once per configured number of hours, timed
 * from a value kept in Data, or on every call outside production.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lanrivel.cegonheiro.adapters.CarriageListAdapter;
import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.databinding.ActivityMainInspectorBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentMainInspectorBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.ICarriageListItem;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.Data;
import br.com.lanrivel.cegonheiro.util.UI;
import br.com.lanrivel.cegonheiro.workers.TrackingWorker;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivityInspector extends MainMenuActivity {
    private ActivityMainInspectorBinding binding;
    private ContentMainInspectorBinding contentMainInspectorBinding;

    private final static int REQUEST_CARRIAGE = 0;

    private ListView listViewAvailable;

    /**
     * Rebuilt from scratch on each response and handed to a new adapter, whose rows are what item
     * clicks index.
     */
    private List<ICarriageListItem> availableCarriages;

    private CarriageListAdapter availableAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainInspectorBinding.inflate(getLayoutInflater());
        contentMainInspectorBinding = binding.barMainInspector.contentMainInspector;
        setContentView(binding.getRoot());

        super.init();

        // The empty message stays hidden until a response reports zero carriages.
        contentMainInspectorBinding.textEmpty.setVisibility(View.GONE);

        listViewAvailable = findViewById(R.id.list);

        listViewAvailable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's rows, the ones on screen. The cast holds because
                // only Carriage objects are added to them.
                Carriage carriage = (Carriage) availableAdapter.getItem(position);

                openCarriage(carriage.getId());
            }
        });

        initRefresher();

        registerUserPosition();

        displayWelcomeMessageAndAskNotificationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();

        registerUserPosition();

        // Reloading here also refreshes the list on return from CarriageActivity, which is started
        // without asking for a result.
        loadData(true);
    }

    @Override
    protected void registerUserPosition() {
        // A missing stored time reads as 0, so the elapsed time is the whole current epoch time
        // and the first call always tracks.
        Long lastResume = Data.loadLong("main-resume-time", 0L);
        Long elapsedTime = System.currentTimeMillis() - lastResume;

        // if's passed more than the maximum track interval in hours, track again
        if (elapsedTime > Constants.MAX_TRACK_INTERVAL_IN_HOURS * 60 * 60 * 1000 || !Constants.PRODUCTION) {
            System.out.println("Sending tracking info");

            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            TrackingWorker.doTracking(fusedLocationClient, telephonyManager);

            // The time is saved only when tracking starts, so calls within the interval do
            // nothing.
            Data.saveLong("main-resume-time", System.currentTimeMillis());
        }
    }

    private void initRefresher() {
        contentMainInspectorBinding.swiperefreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
        contentMainInspectorBinding.swiperefreshList.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    public void loadData(boolean showLoading) {
        ProgressDialog dialog = null;

        if (showLoading)
            dialog = UI.showLoading("Aguarde", true, getActivityContext());

        // The listener can only capture an effectively final variable, so the possibly null dialog
        // is copied here; beforeResult checks for null because swipe refreshes pass false.
        final ProgressDialog fDialog = dialog;

        WebServices.getCarriages(new IRequestListener() {
            @Override
            public void beforeResult() {
                if (fDialog != null)
                    fDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
               onGetCarriagesResponse(response);
            }

            @Override
            public void onFail(String error) {
                UI.showError(error, getActivityContext());
                // The swipe indicator is stopped on failure too, or it would keep spinning.
                contentMainInspectorBinding.swiperefreshList.setRefreshing(false);
            }
        });
    }

    public void onGetCarriagesResponse(JSONObject response) {
        try {
            // A fresh list for each response means a reload replaces the rows instead of appending
            // to them.
            availableCarriages = new ArrayList<>();

            JSONArray carriagesJson = response.getJSONArray("carriages");

            for (int x = 0; x < carriagesJson.length(); x++) {
                Carriage carriage = Carriage.fromJSON(carriagesJson.getJSONObject(x));

                availableCarriages.add(carriage);
            }

            availableAdapter = new CarriageListAdapter(this, availableCarriages);
            listViewAvailable.setAdapter(availableAdapter);

            availableAdapter.notifyDataSetChanged();

            // Zero carriages shows the empty text, and any count above zero hides it.
            contentMainInspectorBinding.textEmpty.setVisibility(carriagesJson.length() > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            // If parsing throws partway through, the adapter from the previous load stays on
            // screen.
            e.printStackTrace();
        }

        // This sits outside the try, so the indicator stops whether or not parsing succeeded.
        contentMainInspectorBinding.swiperefreshList.setRefreshing(false);
    }

    public void openCarriage(int carriageId) {
        Intent it = new Intent(getApplicationContext(), CarriageActivity.class);

        // The id travels as the "evo_carriage_id" extra of the intent.
        it.putExtra("evo_carriage_id", carriageId);

        startActivity(it);

        UI.siblingEnterAnimation(this);
    }
}
