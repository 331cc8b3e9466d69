/*
 * Shows the paged list of available transports inside the main screen. After the view exists,
 * initUI wires taps, the bottom-of-scroll listener and swipe refresh, and then page 1 is requested
 * from WebServices.getAvailableCarriages. Each response is flattened into rows: a "Carriage" entry
 * gives one row, and a "ShipperTrading" entry gives one row per carriage move. The page counters
 * and loading flags live in MainFragment, and this class updates them from its request callbacks.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lanrivel.cegonheiro.adapters.CarriageListAdapter;
import br.com.lanrivel.cegonheiro.databinding.FragmentMainAvailableBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.ICarriageListItem;
import br.com.lanrivel.cegonheiro.models.ShipperTrading;
import br.com.lanrivel.cegonheiro.models.ShipperTradingCarriageMove;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.UI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainAvailable extends MainFragment {

    private FragmentMainAvailableBinding binding;
    /**
     * Holds only the rows parsed from the latest response. It is rebuilt on every response and
     * then appended to the adapter.
     */
    private List<ICarriageListItem> carriages;
    /**
     * Stays null until the first response is parsed, so rows and taps exist only after that.
     */
    private CarriageListAdapter adapter = null;

    public static MainAvailable newInstance() {
        return new MainAvailable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainAvailableBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initUI runs before the first request so the tap handler, scroll listener and refresher
        // are in place when page 1 arrives.
        initUI();
        loadData(true, 1);
    }

    @Override
    protected void initUI() {
        super.initUI();

        binding.textEmpty.setVisibility(View.GONE);
        binding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's type code decides which class the row holds and which screen opens.
                // Rows of any other type do nothing.
                ICarriageListItem item = adapter.getItem(position);
                // 1 = carriage, 2 = shipper trading carriage move
                if (item.getCarriageListItemType() == ICarriageListItem.TYPE_CARRIAGE) {
                    Carriage selectedCarriage = (Carriage)item;
                    openCarriage(selectedCarriage.getId());
                } else if (item.getCarriageListItemType() == ICarriageListItem.TYPE_SHIPPER_TRADING_CARRIAGE_MOVE) {
                    ShipperTradingCarriageMove move = (ShipperTradingCarriageMove)item;
                    openShipperTradingCarriageMove(move.getId());
                }
            }
        });
        initRefresher();
    }

    @Override
    public ScrollView getScrollView() {
        return binding.scrollAvailable;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefresh() {
        return binding.swiperefreshList;
    }

    @Override
    public void loadData(boolean showLoading, int page) {
        // Swipe refresh calls this with showLoading false, because the refresh spinner already
        // shows progress; dlg is then null.
        ProgressDialog dlg = (showLoading) ? UI.showLoading("Aguarde", true, getView().getContext()) : null;
        // Set before sending so that scroll events reaching loadNextPage are ignored until
        // onFinish clears it.
        loadingPage = true;

        WebServices.getAvailableCarriages(new IRequestListener() {
            @Override
            public void beforeResult() {
                if (dlg != null) dlg.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // A page asked for before a refresh started over is stale
                if (page == currentPage) onGetCarriagesResponse(response);
            }

            @Override
            public void onFail(String error) {
                if (WebServices.isLoginError(error)) {
                    onLoginError();
                } else {
                    UI.showError(error, activity.getApplicationContext());
                }
                // Rolls currentPage back so the next scroll to the bottom asks for the same page
                // again.
                onPageFailed(page);
            }

            @Override
            public void onFinish() {
                loadingPage = false;
            }
        }, page);
    }

    public void onGetCarriagesResponse(JSONObject jo) {
        try {
            // A missing key throws. The catch below then leaves the adapter untouched, but the
            // refresh spinner is still stopped.
            JSONArray available = jo.getJSONArray("available");
            carriages = new ArrayList<>();

            // An empty page stops further paging. The empty text shows only on page 1, because on
            // a later page rows are already listed.
            if (available.length() == 0) {
                reachedLastPage = true;
                if (currentPage == 1) {
                    binding.textEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                binding.textEmpty.setVisibility(View.GONE);
                for (int i = 0; i < available.length(); i++) {
                    JSONObject availableItem = available.getJSONObject(i);

                    // Entries whose object_type is neither value are skipped.
                    if (availableItem.getString("object_type").equals("Carriage")) {
                        Carriage carriage = Carriage.fromJSON(availableItem);
                        carriages.add(carriage);
                    } else if (availableItem.getString("object_type").equals("ShipperTrading")) {
                        ShipperTrading shipperTrading = ShipperTrading.fromJSON(availableItem);
                        // Each move keeps a reference to its parent trading. A trading with 3
                        // moves adds 3 rows.
                        for (ShipperTradingCarriageMove move : shipperTrading.getCarriageMoves()) {
                            move.setShipperTrading(shipperTrading);
                            carriages.add(move);
                        }
                    }
                }
            }

            if (adapter == null) {
                adapter = new CarriageListAdapter(activity, carriages);
                binding.list.setAdapter(adapter);
            }

            // Page 1 replaces the rows and later pages append. For example, a refresh after 3
            // pages resets currentPage to 1, so the old rows are cleared first.
            if (currentPage == 1) {
                adapter.clear();
            }
            adapter.addItems(carriages);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after success and after a parse error alike.
        binding.swiperefreshList.setRefreshing(false);
    }
}
