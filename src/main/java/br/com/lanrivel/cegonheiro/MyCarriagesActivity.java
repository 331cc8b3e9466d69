/*
 * Shows the logged user's history of transports. onCreate builds the layout, calls the drawer
 * setup from MainMenuActivity and wires taps. onResume reloads the history each time the screen
 * comes to the front. A response sets the title by user role, rebuilds the list and adapter, and
 * toggles the empty text. Tapping a row opens the carriage screen for that row's id.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.lanrivel.cegonheiro.adapters.CarriageHistoryListAdapter;
import br.com.lanrivel.cegonheiro.databinding.ActivityMyCarriagesBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentMyCarriagesBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.UI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCarriagesActivity extends MainMenuActivity {

    private ActivityMyCarriagesBinding binding;
    /**
     * The content layout is nested inside the app bar include, so it is reached through binding.
     */
    private ContentMyCarriagesBinding contentMyCarriagesBinding;

    /**
     * The same list backs the adapter, so list positions match row positions.
     */
    private List<Carriage> list;
    private ListView listView;
    private CarriageHistoryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyCarriagesBinding.inflate(getLayoutInflater());
        contentMyCarriagesBinding = binding.barMyCarriages.contentMyCarriages;
        setContentView(binding.getRoot());
        // The drawer setup needs the content view already set.
        super.init();

        listView = findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Carriage selectedCarriage = list.get(position);
                openCarriage(selectedCarriage.getId());
            }
        });
        // Placeholder title until the response shows the user's role.
        contentMyCarriagesBinding.textTitle.setText("---");
        contentMyCarriagesBinding.textDescription.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the history after the user returns from a carriage
        // screen.
        loadData();
    }

    public void loadData() {
        // Dismissed in beforeResult, before success or failure is handled.
        final ProgressDialog dlg = UI.showLoading("Aguarde", true, getActivityContext());

        WebServices.getCarriagesHistory(new IRequestListener() {
            @Override
            public void beforeResult() {
                dlg.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                onGetCarriagesHistoryResponse(response);
            }

            @Override
            public void onFail(String error) {
                // A failure only shows the error, and the previous list stays on screen.
                UI.showError(error, getActivityContext());
            }
        });
    }

    public void onGetCarriagesHistoryResponse(JSONObject jo) {
        try {
            User loggedUser = WebServices.getLoggedUser();

            // isDriver is checked first. A user who is neither gets the placeholder title, and the
            // description is left as it was.
            if (loggedUser.isDriver()) {
                contentMyCarriagesBinding.textTitle.setText("Transportes que Realizei");
                contentMyCarriagesBinding.textDescription.setText("Veja abaixo o seu histórico dos últimos transportes realizados.");
            } else if (loggedUser.isInspector()) {
                contentMyCarriagesBinding.textTitle.setText("Transportes que Vistoriei");
                contentMyCarriagesBinding.textDescription.setText("Veja abaixo o seu histórico dos últimos transportes vistoriados.");
            } else {
                contentMyCarriagesBinding.textTitle.setText("---");
            }

            list = new ArrayList<>();
            JSONArray carriages = jo.getJSONArray("carriages");
            for (int i = 0; i < carriages.length(); i++) {
                JSONObject carriageJSON = carriages.getJSONObject(i);
                Carriage carriage = Carriage.fromJSON(carriageJSON);
                list.add(carriage);
            }
            // A new adapter is built on each load and replaces the previous one.
            adapter = new CarriageHistoryListAdapter(this, list);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The empty text shows only when the history has no carriages.
            contentMyCarriagesBinding.textEmpty.setVisibility((carriages.length() > 0) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            // Any exception while filling the screen is shown as an alert with its message.
            UI.alert("Erro", e.getMessage(), getActivityContext());
        }
    }

    public void openCarriage(int carriageId) {
        Intent i = new Intent(getApplicationContext(), CarriageActivity.class);
        i.putExtra("evo_carriage_id", carriageId);
        // Started with plain startActivity, so no result comes back here, unlike
        // MainFragment.openCarriage.
        startActivity(i);
    }
}
