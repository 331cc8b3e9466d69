/*
 * Base activity for screens with the navigation drawer. Subclasses set their content view and then
 * call init, which wires the toolbar, the drawer toggle and the menu listener, and fills the
 * header from the logged user. A start-up chain runs the welcome message, then the notification
 * permission, then onAskNotificationPermissionEnd, which calls checkAppVersion. Menu taps start
 * the matching screens or log out.
 */
package br.com.lanrivel.cegonheiro;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.lanrivel.cegonheiro.helpers.UserHelper;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.UI;

import com.google.android.material.navigation.NavigationView;

public class MainMenuActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Looks views up by id, so it must be called after setContentView.
     */
    protected void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        User loggedUser = WebServices.getUser();
        // With no user, the header and menu stay as the layout defines them.
        if (loggedUser != null) {
            TextView userName = navigationView.getHeaderView(0).findViewById(R.id.main_menu_user_name);
            TextView userType = navigationView.getHeaderView(0).findViewById(R.id.main_menu_user_type);
            TextView userEmail = navigationView.getHeaderView(0).findViewById(R.id.main_menu_user_email);
            userName.setText(loggedUser.getName());
            userType.setText(loggedUser.getTypeLabel());
            userEmail.setText(loggedUser.getEmail());
            // getPackageInfo can throw. A failure leaves the version text unchanged.
            try {
                TextView version = navigationView.getHeaderView(0).findViewById(R.id.main_menu_version);
                version.setText("Versão " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (Exception e) {e.printStackTrace();}
            // Drivers and other users see different titles, and only drivers see the payments
            // item.
            navigationView.getMenu().findItem(R.id.nav_my_carriages).setTitle((loggedUser.isDriver()) ?
                    "Transportes que Realizei" :
                    "Transportes que Vistoriei");
            navigationView.getMenu().findItem(R.id.nav_my_payments).setVisible(loggedUser.isDriver());
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer before leaving the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    protected void displayWelcomeMessageAndAskNotificationPermission() {
        final MainMenuActivity menuActivity = this;
        try {
            // Every branch ends in askNotificationPermission, even a JSON error. With a non-empty
            // message, it runs only after the dialog is dismissed.
            if (WebServices.appData.has("welcome_message")) {
                String welcomeMessage = WebServices.appData.getString("welcome_message");
                if (welcomeMessage.length() > 0) {
                    UI.alert("Mensagem", welcomeMessage, this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            menuActivity.askNotificationPermission();
                        }
                    });
                } else {
                    askNotificationPermission();
                }
            } else {
                askNotificationPermission();
            }
        } catch (Exception e) {
            askNotificationPermission();
        }
    }

    protected void onAskNotificationPermissionEnd() {
        checkAppVersion();
    }

    protected void askNotificationPermission() {
        // When Native says no runtime request applies, or the permission is already held, the
        // chain goes straight to its end.
        if (Native.shouldAskNotificationPermission()) {
            if (Native.hasNotificationPermission(this)) {
                onAskNotificationPermissionEnd();
            } else {
                // The rationale dialog either launches the request or ends the chain without
                // asking.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    UI.alert("Notificações", "As notificações são importantes para mantê-lo atualizado sobre transportes enviados para você.", "Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        }
                    }, "Não, obrigado(a)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onAskNotificationPermissionEnd();
                        }
                    }, this);
                } else {
                    // Direct ask for permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        } else {
            onAskNotificationPermissionEnd();
        }
    }

    /**
     * Registered as a field initializer, that is, before the activity starts, which
     * registerForActivityResult requires. Whether or not permission is granted, the chain
     * continues, and Firebase starts only when it is granted.
     */
    final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) WebServices.initFirebase();
                onAskNotificationPermissionEnd();
            });

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_carriages) {
            // The target class comes from UserHelper.getUserMainActivity.
            startActivity(new Intent(getApplicationContext(), UserHelper.getUserMainActivity()));
        } else if (id == R.id.nav_my_carriages) {
            startActivity(new Intent(getApplicationContext(), MyCarriagesActivity.class));
        } else if (id == R.id.nav_my_payments) {
            startActivity(new Intent(getApplicationContext(), MyPaymentsActivity.class));
        } else if (id == R.id.nav_account) {
            startActivity(new Intent(getApplicationContext(), UserHelper.getUserAccountActivity()));
        } else if (id == R.id.nav_contact) {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        }

        // Logout is checked separately. It clears the session, stops tracking and opens the login
        // screen, and this activity is not finished here.
        if (id == R.id.nav_logout) {
            WebServices.logoutUser();
            WebServices.stopTracking();
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }

        // The drawer closes for every selection, and returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
