/*
 * Startup screen that obtains location permission, prepares the photo folder and then sends the
 * user to the next screen. onCreate goes fullscreen and calls askRequiredPermissions, and every
 * branch of the permission flow reaches initApp; a denial first needs the user to confirm a
 * warning. initApp creates and prunes the inspection photo folder, then starts WebServices. On
 * success, onInitSuccess routes to the second signup step, to the main screen after a login with
 * stored credentials, or to login. alertDialog holds the one dialog this class tracks; it is
 * dismissed before a new one replaces it and in onDestroy.
 */
package br.com.lanrivel.cegonheiro;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.databinding.ActivityInitBinding;
import br.com.lanrivel.cegonheiro.helpers.UserHelper;
import br.com.lanrivel.cegonheiro.models.Driver;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.UI;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class InitActivity extends BaseActivity implements IPermissionsResultActivity {

    private ActivityInitBinding binding;
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN );
        binding = ActivityInitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The PROD/DEV suffix follows Constants.PRODUCTION.
        binding.version.setText(BuildConfig.VERSION_NAME + " (" + (Constants.PRODUCTION ? "PROD" : "DEV") + ")");
        askRequiredPermissions();
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        dismissDialog();
    }

    private void dismissDialog () {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void askRequiredPermissions () {
        // Native is initialised with this activity before its permission state is checked.
        Native.init( this );
        if (Native.allRequiredStartupPermissionsGranted()) {
            onPermissionsResult(true);
        } else {
            // thisActivity lets the anonymous listener reach the activity instead of itself.
            InitActivity thisActivity = this;
            alertDialog = UI.alert( "Atenção",
                                    "Para que o aplicativo funcione corretamente você deve autorizar o acesso à sua localização.",
                                    "Ok",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick ( DialogInterface dialog, int which ) {
                                            try {
                                                Native.askForRequiredStartupPermissions(thisActivity);
                                            } catch (Exception error) {
                                                // If the request throws, the app starts without
                                                // waiting for a permission result.
                                                error.printStackTrace();
                                                thisActivity.initApp();
                                            }
                                        } },
                                    null,
                                    null,
                                    this);
        }
    }

    @Override
    public void onPermissionsResult ( boolean granted ) {
        // Both branches end in initApp; a denial only adds a warning the user must acknowledge
        // first.
        if (granted) {
            initApp();
        } else {
            // Any earlier dialog is closed first so that the field never loses track of a visible
            // one.
            dismissDialog();
            alertDialog = UI.alert(
                    "Atenção",
                    "As permissões necessárias não foram concedidas. O aplicativo pode não funcionar corretamente.",
                    "Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick ( DialogInterface dialog, int which ) { initApp(); }
                    },
                    null,
                    null,
                    this);
        }
    }

    public void initApp () {
        dismissDialog();
        Native.isRequiringStartupPermissions = false;

        // The photo folder is prepared before WebServices.init starts.
        initFileSystem();
        InitActivity self = this;

        WebServices.init(this, new IRequestListener() {
            @Override
            public void onSuccess ( JSONObject response ) {
                self.onInitSuccess(response);
            }
            @Override
            public void onFail ( String message ) {
                self.onInitFail(message);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse ( VolleyError error ) {
                // A Volley error may carry no message, in which case a fixed text is shown
                // instead.
                self.onInitFail(error.getMessage() != null ? error.getMessage() : "Não foi possível conectar ao servidor.");
            }
        });
    }

    public void onInitSuccess ( JSONObject response ) {
        if (WebServices.hasLoggedUser()) {
            User user = WebServices.getUser();
            // A driver with an incomplete registration goes to the second signup step without
            // logging in. Any other stored user logs in again with the saved username and
            // password.
            if (user.isDriver() && !((Driver) user.getSpecificUser()).isRegisterComplete()) {
                gotoSignup2();
            } else {
                WebServices.doLogin(user.getUsername(), user.getPassword(), new IRequestListener() {
                    @Override
                    public void onSuccess ( JSONObject response ) { onLoginSuccess(); }
                    @Override
                    public void onFail ( String message ) { onLoginFail(message); }
                });
            }
        } else {
            gotoLogin();
        }
    }

    public void onInitFail ( String message ) {
        UI.alert("Erro", "Erro ao iniciar o aplicativo: " + message, this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick ( DialogInterface dialogInterface, int i ) {
                // The alert only closes; nothing here moves the user on from this screen.
                dialogInterface.dismiss();
            }
        });
    }

    public void onLoginSuccess () { gotoMain(); }

    public void onLoginFail ( String message ) {
        UI.alert("Erro", message, this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick ( DialogInterface dialogInterface, int i ) {
                // Dismissing leads to the login screen, and gotoLogin logs out the stored user
                // first.
                dialogInterface.dismiss();
                gotoLogin();
            }
        });
    }

    public void initFileSystem () {
        File inspectionPhotosFolder = null;
        try {
            inspectionPhotosFolder = new File(Constants.INSPECTION_PHOTOS_FOLDER);
            inspectionPhotosFolder.mkdirs();
        } catch (Exception error) {
            error.printStackTrace();
            UI.alert("Erro", "Nao foi possivel criar a pasta de arquivos do aplicativo. Verifique se o aplicativo possui permissão de escrita.", this);
        }

        try {
            Calendar tenDaysAgo = Calendar.getInstance();
            // Files last modified more than ten days before now are deleted. A photo last changed
            // eleven days earlier goes, and one from nine days earlier stays.
            tenDaysAgo.add(Calendar.DAY_OF_YEAR, -10);
            File[] inspectionPhotos = inspectionPhotosFolder.listFiles();
            // listFiles gives null when the path is not a readable directory, and then nothing is
            // pruned.
            if (inspectionPhotos != null) {
                for ( int i = 0; i < inspectionPhotos.length; i++ ) {
                    File photo = inspectionPhotos[i];
                    Date modified = new Date(photo.lastModified());
                    if (modified.before(tenDaysAgo.getTime())) {
                        photo.delete();
                    }
                }
            }
        } catch (Exception error) {
            // A failure while pruning is only logged, and startup carries on.
            System.err.println("Erro ao remover arquivos antigos");
            error.printStackTrace();
        }
    }

    public void gotoMain () {
        // The target activity comes from UserHelper.getUserMainActivity().
        Intent intent = new Intent(getApplicationContext(), UserHelper.getUserMainActivity());
        startActivity(intent);
    }

    public void gotoLogin () {
        // Logging out first means the login screen starts with no stored user.
        WebServices.logoutUser();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }

    public void gotoSignup2 () {
        Intent intent = new Intent(getApplicationContext(), Signup2Activity.class);
        startActivity(intent);
    }
}
