/*
 * Base for the paged list fragments. Subclasses supply the scroll view, the swipe layout and
 * loadData. This class hooks scrolling so that reaching the bottom requests the next page, and
 * makes a swipe reset paging and reload page 1. currentPage, loadingPage and reachedLastPage are
 * shared with subclasses, which set them from their request callbacks.
 */
package br.com.lanrivel.cegonheiro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lanrivel.cegonheiro.util.UI;

public abstract class MainFragment extends BaseFragment implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Used only when opening a carriage, since that screen is started for a result.
     */
    final static int REQUEST_CODE_CARRIAGE = 1;

    /**
     * Filled in onCreate and null before it.
     */
    protected Activity activity = null;
    /**
     * The page most recently requested. Subclasses drop responses for any other page.
     */
    protected int currentPage = 1;
    protected boolean loadingPage = false;
    protected boolean reachedLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    protected void initUI() {
        // getScrollView reads the subclass binding, so this must run after the view is inflated.
        getScrollView().getViewTreeObserver().addOnScrollChangedListener(this);
    }

    protected void initRefresher() {
        SwipeRefreshLayout swiperef = getSwipeRefresh();
        final MainFragment fragment = this;
        swiperef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset comes first so page 1 matches currentPage. Responses still in flight
                // for older pages are then dropped, and a cleared loadingPage no longer blocks
                // paging.
                resetPages();
                fragment.loadData(false, 1);
            }
        });

        swiperef.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    public void openCarriage(int carriageId) {
        Intent i = new Intent(activity.getApplicationContext(), CarriageActivity.class);
        i.putExtra("evo_carriage_id", carriageId);
        startActivityForResult(i, REQUEST_CODE_CARRIAGE);

        UI.siblingEnterAnimation(activity);
    }

    public void openShipperTradingCarriageMove(int shipperTradingCarriageMoveId) {
        Intent i = new Intent(activity.getApplicationContext(), ShipperTradingCarriageMoveActivity.class);
        i.putExtra("evo_shipper_tradding_carriage_move_id", shipperTradingCarriageMoveId);
        startActivity(i);

        UI.siblingEnterAnimation(activity);
    }

    @Override
    public void onScrollChanged() {
        ScrollView scrollView = getScrollView();
        int scrollY = scrollView.getScrollY();
        // The root view's measured height serves as the visible height.
        int scrollViewFullHeight = getView().getMeasuredHeight();
        int scrollViewContentHeight = scrollView.getChildAt(0).getHeight();

        // For example, with a height of 800 and content of 2000, scrollY 1200 gives 2000 >= 2000
        // and loads the next page, while 1100 does not. scrollY > 0 keeps this from firing while
        // still at the top.
        if (scrollY > 0 && (scrollY + scrollViewFullHeight >= scrollViewContentHeight)) {
            loadNextPage();
        }
    }

    protected void loadNextPage() {
        if (reachedLastPage) return;
        if (loadingPage) return;

        // Incremented before the request so the success callback's page equals currentPage.
        currentPage++;
        System.out.println("Loading page " + currentPage);
        loadData(true, currentPage);
    }

    /**
     * The failed page is asked for again by the next scroll to the bottom (a page left behind by a
     * refresh changes nothing), and the refresh spinner stops.
     */
    protected void onPageFailed(int page) {
        // For example, if page 3 fails, currentPage drops to 2 and the next bottom scroll asks for
        // 3 again. Page 1 is never rolled back to 0.
        if (page == currentPage && page > 1) currentPage--;
        getSwipeRefresh().setRefreshing(false);
    }

    protected void resetPages() {
        currentPage = 1;
        reachedLastPage = false;
        loadingPage = false;
    }

    public abstract ScrollView getScrollView();
    public abstract SwipeRefreshLayout getSwipeRefresh();
    public abstract void loadData(boolean showLoading, int page);
}
