/*
 * Shows the driver's payment history. onCreate inflates the layout, runs the base menu setup and
 * calls loadData, which requests the history from the web service. A successful response goes to
 * onGetPaymentHistoryResponse. It turns each receipt JSON object into a DriverReceipt, binds the
 * list to the ListView through a new adapter, and shows the empty-state text when no receipts came
 * back. A failed request shows the error message and leaves the screen as it was.
 */
package br.com.lanrivel.cegonheiro;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import br.com.lanrivel.cegonheiro.adapters.DriverReceiptListAdapter;
import br.com.lanrivel.cegonheiro.databinding.ActivityMyPaymentsBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentMyPaymentsBinding;
import br.com.lanrivel.cegonheiro.models.DriverReceipt;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.UI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPaymentsActivity extends MainMenuActivity {
    private ListView listView;
    private List<DriverReceipt> list;
    private DriverReceiptListAdapter adapter;
    private ActivityMyPaymentsBinding binding;
    private ContentMyPaymentsBinding contentMyPaymentsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyPaymentsBinding.inflate(getLayoutInflater());
        contentMyPaymentsBinding = binding.barMyPayments.contentMyPayments;
        setContentView(binding.getRoot());

        // Called after setContentView, so the activity's layout is already attached when the base
        // class initialises.
        super.init();

        listView = findViewById(R.id.list);

        this.loadData();
    }

    public void loadData() {
        WebServices.getPaymentHistory(new IRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {
                onGetPaymentHistoryResponse(response);
            }

            @Override
            public void onFail(String errorMessage) {
                UI.showError(errorMessage, getActivityContext());
            }
        });
    }

    public void onGetPaymentHistoryResponse(JSONObject jsonObject) {
        try {
            // A new list and a new adapter are built on every response, so a repeated load
            // replaces the shown receipts instead of appending to them.
            this.list = new ArrayList<>();

            // A response without a receipts array throws here. The catch below only prints the
            // trace, so the list and the empty text stay as they were.
            JSONArray receiptsJSON = jsonObject.getJSONArray("receipts");

            DriverReceipt driverReceipt;
            JSONObject jsonObj;

            for (int i = 0; i < receiptsJSON.length(); i++) {
                jsonObj = receiptsJSON.getJSONObject(i);

                driverReceipt = DriverReceipt.fromJSON(jsonObj);

                this.list.add(driverReceipt);
            }

            adapter = new DriverReceiptListAdapter(this, list);

            listView.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            // The JSON array length decides this. For example, 3 receipts hide the empty text and
            // 0 receipts show it.
            contentMyPaymentsBinding.textEmpty.setVisibility(receiptsJSON.length() > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
