/*
 * Shows one route action of a carriage on two bottom-navigation tabs: vehicles (menu_action) and
 * information (menu_info). Both fragments stay in the container, and switching tabs only hides one
 * and shows the other. The carriage is loaded again through CarriageService on every resume. Once
 * it arrives, the tab and toolbar titles are set from the action's label. The screen closes if
 * loading fails or the route action id is not found.
 */
package br.com.lanrivel.cegonheiro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.lanrivel.cegonheiro.databinding.ActivityCarriageActionBinding;
import br.com.lanrivel.cegonheiro.databinding.ContentCarriageActionBinding;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.services.CarriageService;
import br.com.lanrivel.cegonheiro.services.IServiceListener;
import br.com.lanrivel.cegonheiro.util.UI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashMap;

public class CarriageActionActivity extends BackButtonActivity {
    static final int REQUEST_OPPOSITE_AUTH = 2; // Código do request para autenticar o contra-fluxo
    static final int REQUEST_INSPECTION_CATEGORY = 1; //Código do request para pegar a categoria de avaria
    private ContentCarriageActionBinding contentCarriageActionBinding;
    private ActivityCarriageActionBinding binding;
    private CarriageRouteAction carriageRouteAction;
    private Carriage carriage;
    /**
     * Maps a bottom-menu item id to its fragment; it is rebuilt on every onCreate.
     */
    private HashMap<Integer, Fragment> sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarriageActionBinding.inflate(getLayoutInflater());
        contentCarriageActionBinding = binding.contentCarriageAction;
        setContentView(binding.getRoot());

        setupToolBar();

        contentCarriageActionBinding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                selectFragment(item);
                return true;
            }
        });

        final Intent intent = getIntent();
        // Both ids default to 0 when the extra is missing.
        Integer intentCarriageId = intent.getIntExtra("evo_carriage_id", 0);
        Integer intentCarriageActionRouteId = intent.getIntExtra("evo_carriage_action_route_id", 0);

        sections = new HashMap<>();
        FragmentManager fragmentManager = getSupportFragmentManager();

        // An empty fragment manager means a first creation. After recreation the manager has
        // already restored both fragments, so adding new ones would put duplicates in the
        // container; they are looked up by the tags "1" and "2" instead.
        if (fragmentManager.getFragments().size() == 0)
        {
            //Instância os fragmentos que podem ser usados nesta activity
            CarriageActionAction carriageActionAction = CarriageActionAction.newInstance(intentCarriageId, intentCarriageActionRouteId);
            sections.put(R.id.menu_action, carriageActionAction);

            CarriageActionInfo carriageActionInfo = CarriageActionInfo.newInstance(intentCarriageId, intentCarriageActionRouteId);
            sections.put(R.id.menu_info, carriageActionInfo);

            // The info fragment is added hidden and the action fragment visible, so the vehicles
            // tab is on screen first, matching item 0 being checked below.
            fragmentManager.beginTransaction().add(R.id.container, carriageActionInfo, "2").hide(carriageActionInfo).commit();
            fragmentManager.beginTransaction().add(R.id.container, carriageActionAction, "1").commit();
        }
        else
        {
            // Recupera os fragmentos já adicionados pelas tags
            Fragment carriageActionAction = fragmentManager.findFragmentByTag("1");
            sections.put(R.id.menu_action, carriageActionAction);

            Fragment carriageActionInfo = fragmentManager.findFragmentByTag("2");
            sections.put(R.id.menu_info, carriageActionInfo);
        }

        contentCarriageActionBinding.bottomNavigation.getMenu().getItem(0).setChecked(true);
        MenuItem actionMenuItem = contentCarriageActionBinding.bottomNavigation.getMenu().getItem(0);

        // The "---" placeholders stay until onGetCarriageResponse sets the real titles.
        actionMenuItem.setTitle("---");
        contentCarriageActionBinding.bottomNavigation.getMenu().getItem(1).setTitle("---");

        updateToolbarText("Transporte");
    }

    @Override
    protected void onResume() {
        System.err.println("activity.onResume()");
        super.onResume();

        // Loading in onResume refreshes the carriage each time the user returns to this screen,
        // not just on creation.
        loadData();
    }

    protected void loadData() {
        final Integer intentCarriageId = getIntent().getIntExtra("evo_carriage_id", 0);
        // The dialog is shown explicitly only in beforeLoadExternalData; beforeResult closes it.
        final ProgressDialog dialog = UI.showLoading("Aguarde", false, getActivityContext());

        CarriageService.getCarriage(intentCarriageId, true, new IServiceListener() {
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
                onGetCarriageResponse((Carriage) result);
            }

            @Override
            public void onFail(String error_message) {
                UI.showError(error_message, getActivityContext());
                // On failure the error is shown and the activity closes, since there is nothing to
                // display without the carriage.
                CarriageActionActivity.this.finish();
            }
        });
    }

    public void onGetCarriageResponse(Carriage carriage) {
        final Intent intent = getIntent();
        Integer intentCarriageId = intent.getIntExtra("evo_carriage_id", 0);
        Integer intentCarriageActionRouteId = intent.getIntExtra("evo_carriage_action_route_id", 0);
        this.carriage = carriage;

        // Finds the route action by the id from the intent. If it is not found, the screen closes
        // before any title is changed.
        carriageRouteAction = carriage.getCarriageActionRoute(intentCarriageActionRouteId);
        if (carriageRouteAction == null) {
            finish();
            return;
        }

        MenuItem actionMenuItem = contentCarriageActionBinding.bottomNavigation.getMenu().getItem(0);

        // With a label X, the tabs read "Veículos da X" and "Informações da X".
        actionMenuItem.setTitle("Veículos da " + carriageRouteAction.getActionLabel());
        contentCarriageActionBinding.bottomNavigation.getMenu().getItem(1).setTitle("Informações da " + carriageRouteAction.getActionLabel());

        // The tab on screen stays selected on every reload, and the title names it.
        updateToolbarText("Transporte - " + contentCarriageActionBinding.bottomNavigation.getMenu().findItem(contentCarriageActionBinding.bottomNavigation.getSelectedItemId()).getTitle());
    }

    /**
     * Checks only the chosen item, sets the toolbar title from it, and swaps visibility. The
     * fragments are hidden, not replaced, so each keeps its state between tab switches.
     */
    private void selectFragment(MenuItem item) {
        Fragment frag = sections.get(item.getItemId());

        for (int i = 0; i < contentCarriageActionBinding.bottomNavigation.getMenu().size(); i++) {
            MenuItem it = contentCarriageActionBinding.bottomNavigation.getMenu().getItem(i);

            it.setChecked(it.getItemId() == item.getItemId());
        }

        updateToolbarText("Transporte - " + item.getTitle());

        Fragment fragAction = sections.get(R.id.menu_action);
        Fragment fragInfo = sections.get(R.id.menu_info);

        FragmentManager fragManager = getSupportFragmentManager();

        // Exibe o fragmento selecionado e esconde o outro
        if (item.getItemId() == R.id.menu_action) {
            // fragInfo and fragAction come from sections, so both must have been set in onCreate
            // for hide and show to work.
            fragManager.beginTransaction().hide(fragInfo).show(fragAction).commit();
        } else {
            fragManager.beginTransaction().hide(fragAction).show(fragInfo).commit();
        }
    }

    private void updateToolbarText(CharSequence text) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(text);
        }
    }

    /**
     * Every close, including the ones on load failure or a missing route action, plays the sibling
     * exit animation.
     */
    public void finish() {
        super.finish();

        UI.siblingExitAnimation(this);
    }
}
