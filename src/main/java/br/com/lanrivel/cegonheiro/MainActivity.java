/*
 * Hosts two transport lists, in progress and available, as fragments in one container, switched
 * from a bottom navigation bar by hiding one and showing the other. On first creation both
 * fragments are added under tags "2" and "1". The starting list depends on whether the logged user
 * has running carriages. After recreation the fragments are found again by those tags. A
 * successful result from a launched activity resets the visible list and reloads its page 1.
 */
package br.com.lanrivel.cegonheiro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.lanrivel.cegonheiro.databinding.ActivityMainBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentMainBinding;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.UI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashMap;

public class MainActivity extends MainMenuActivity {
    private ActivityMainBinding binding;
    private ContentMainBinding cBinding;

    /**
     * Maps each bottom-menu id to its fragment. selectFragment and onActivityResult both read it,
     * so onCreate fills it on both of its paths.
     */
    private HashMap<Integer, Fragment> sections;
    private Fragment activeFrag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        cBinding = binding.barMain.contentMain;
        setContentView(binding.getRoot());

        super.init();

        loadData();

        cBinding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                selectFragment(item);

                return true;
            }
        });

        Menu menu = cBinding.bottomNavigation.getMenu();

        menu.getItem(0).setTitle("Em Andamento");
        cBinding.bottomNavigation.getMenu().getItem(1).setTitle("Procurando Motorista");

        int defaultMenuIndex = 0;

        // Any failure while reading the logged user leaves the index at 0.
        try {
            if (WebServices.getLoggedUser().isHasRunningCarriages())
                defaultMenuIndex = 1;
        } catch (Exception e) {}

        // The checked item is the opposite index. With no running carriages (0), item 1 is checked
        // and the available list is shown below; with running carriages (1), item 0 is checked and
        // the in-progress list is shown.
        cBinding.bottomNavigation.getMenu().getItem(defaultMenuIndex ^ 1).setChecked(true);

        sections = new HashMap<>();

        FragmentManager fm = getSupportFragmentManager();

        // An empty manager means a fresh start. Otherwise the system has restored the fragments,
        // and adding them again would stack duplicates in the container.
        if (fm.getFragments().size() == 0) {
            MainFragment frag = MainInProgress.newInstance();

            sections.put(R.id.menu_in_progress, frag);

            MainAvailable frag2 = MainAvailable.newInstance();

            sections.put(R.id.menu_available, frag2);

            // These tags are how the else branch finds each fragment after recreation, so they
            // must match the findFragmentByTag calls.
            fm.beginTransaction().add(R.id.container, frag, "2").commit();
            fm.beginTransaction().add(R.id.container, frag2, "1").commit();

            MainFragment fragToHide = frag;

            if (defaultMenuIndex != 0)
                fragToHide = frag2;

            MainFragment fragToShow = frag;

            if (defaultMenuIndex == 0)
                fragToShow = frag2;

            activeFrag = fragToShow;

            fm.beginTransaction().hide(fragToHide).show(fragToShow).commit();
        } else {
            Fragment frag = fm.findFragmentByTag("2");

            sections.put(R.id.menu_in_progress, frag);

            frag = fm.findFragmentByTag("1");

            sections.put(R.id.menu_available, frag);
        }

        updateToolbarText("Transportes");

        registerUserPosition();

        displayWelcomeMessageAndAskNotificationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();

        registerUserPosition();
    }

    protected void loadData() {

    }

    private void selectFragment(MenuItem item) {
        // Every item's checked state is set by hand, and only the selected id ends up checked.
        for (int x = 0; x < cBinding.bottomNavigation.getMenu().size(); x++) {
            MenuItem menuItem = cBinding.bottomNavigation.getMenu().getItem(x);

            menuItem.setChecked(menuItem.getItemId() == item.getItemId());
        }

        Fragment inProgressFrag = sections.get(R.id.menu_in_progress);
        Fragment availableFrag = sections.get(R.id.menu_available);
        FragmentManager fm = getSupportFragmentManager();

        // Any item other than menu_available shows the in-progress list.
        if (item.getItemId() == R.id.menu_available)
            fm.beginTransaction().hide(inProgressFrag).show(availableFrag).commit();
        else
            fm.beginTransaction().hide(availableFrag).show(inProgressFrag).commit();
    }

    private void updateToolbarText(CharSequence text) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.setTitle(text);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        System.out.println(Activity.RESULT_OK);

        if (resultCode == Activity.RESULT_OK) {
            Fragment frag = sections.get(R.id.menu_in_progress);

            // If the in-progress fragment isn't visible, the available one is taken as the shown
            // list.
            MainFragment shown = (MainFragment) (frag.isVisible() ? frag : sections.get(R.id.menu_available));
            shown.resetPages();
            shown.loadData(true, 1);
        }
    }

    @Override
    public void finish() {
        super.finish();

        UI.siblingExitAnimation(this);
    }
}
