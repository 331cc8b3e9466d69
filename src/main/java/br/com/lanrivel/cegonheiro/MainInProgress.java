/*
 * Shows the paged list of transports in progress, using the same flow as the available list:
 * initUI wires taps, scrolling and refresh, then page 1 is requested from
 * WebServices.getCurrentCarriages. Every entry in the "currents" array becomes a Carriage row, and
 * the paging state shared with MainFragment is updated from the request callbacks.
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
import br.com.lanrivel.cegonheiro.databinding.FragmentMainInProgressBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.ICarriageListItem;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.UI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainInProgress extends MainFragment {

    private FragmentMainInProgressBinding binding;
    /**
     * Created on the first parsed response, so it is null until then.
     */
    private CarriageListAdapter adapter;
    private List<ICarriageListItem> carriages;

    public static MainInProgress newInstance() {
        return new MainInProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainInProgressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are attached before the first page is requested, so they are ready when page 1
        // arrives.
        initUI();
        loadData(true, 1);
    }

    @Override
    protected void initUI() {
        super.initUI();

        binding.textEmpty.setVisibility(View.GONE);
        binding.listCurrent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only Carriage objects are ever added to this adapter, so each row is a Carriage.
                Carriage selectedCarriage = (Carriage)adapter.getItem(position);
                openCarriage(selectedCarriage.getId());
            }
        });
        initRefresher();
    }

    @Override
    public ScrollView getScrollView() {
        return binding.scrollCurrent;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefresh() {
        return binding.swiperefreshList;
    }

    @Override
    public void loadData(boolean showLoading, int page) {
        // The dialog appears only for the first load and paging. A swipe refresh passes false and
        // relies on its own spinner.
        ProgressDialog dlg = (showLoading) ? UI.showLoading("Aguarde", true, getView().getContext()) : null;
        // Blocks loadNextPage until onFinish clears the flag.
        loadingPage = true;

        WebServices.getCurrentCarriages(new IRequestListener() {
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
                // Rolls the page counter back so the same page can be asked for again, and stops
                // the refresh spinner.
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
            // A missing key throws, and the catch leaves the list as it was.
            JSONArray currents = jo.getJSONArray("currents");
            carriages = new ArrayList<>();

            // An empty page ends paging. The empty text appears only when page 1 itself is empty.
            if (currents.length() == 0) {
                reachedLastPage = true;
                if (currentPage == 1) {
                    binding.textEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.textEmpty.setVisibility(View.GONE);
                }
            } else {
                binding.textEmpty.setVisibility(View.GONE);
                for (int i = 0; i < currents.length(); i++) {
                    JSONObject carriageJSON = currents.getJSONObject(i);
                    Carriage carriage = Carriage.fromJSON(carriageJSON);
                    carriages.add(carriage);
                }
            }

            if (adapter == null) {
                adapter = new CarriageListAdapter(activity, carriages);
                binding.listCurrent.setAdapter(adapter);
            }

            // Page 1 replaces the rows and later pages append.
            if (currentPage == 1) {
                adapter.clear();
            }
            adapter.addItems(carriages);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether parsing succeeded or failed.
        binding.swiperefreshList.setRefreshing(false);
    }
}
