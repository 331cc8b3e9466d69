/*
 * Base class for the app's activities. It locks portrait orientation, colors the status bar, and
 * registers itself as the AppController's current activity in onCreate and onResume. In onDestroy
 * it clears that reference only if it is still the current one. It also keeps the latest activity
 * result, passes permission results on to Native, tracks one alert that a new one can replace,
 * offers a Play update prompt, and sends a tracking record no more often than a stored interval
 * allows.
 */
package br.com.lanrivel.cegonheiro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.util.ActivityResultStore;
import br.com.lanrivel.cegonheiro.util.Data;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.UI;
import br.com.lanrivel.cegonheiro.workers.TrackingWorker;

import com.google.android.gms.location.LocationServices;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class BaseActivity extends AppCompatActivity {
    /**
     * The cast requires the application object to be an AppController; any other type would throw
     * ClassCastException in onCreate.
     */
    protected AppController appController;
    /**
     * Stays null until the first onActivityResult; each later result replaces it, so only the
     * latest one is kept.
     */
    protected ActivityResultStore activityResult = null;
    /**
     * At most one tracked alert, managed by autoDismissDialog and dismissAlert.
     */
    protected AlertDialog currentAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        appController = (AppController) this.getApplicationContext();

        // Define a activity atual no app controller principal
        System.out.println("Definindo activity atual " + getLocalClassName());
        appController.setCurrentActivity(this);

        Window window = getWindow();
        // The translucent flag is cleared first so the solid color can take effect.
        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(BaseActivity.this, R.color.colorPrimary));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on resume makes an activity current once more when the user comes back
        // to it from one higher in the stack.
        appController.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        clearReferences();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        setActivityResultStore(requestCode, resultCode, data);
    }

    public void setActivityResultStore(int requestCode, int resultCode, Intent data)
    {
        activityResult = new ActivityResultStore(requestCode, resultCode, data);
    }

    /**
     * The check keeps a newer activity's registration. For example, when A starts B, B's onCreate
     * sets B as current. If A is destroyed later, A finds B registered and leaves it alone.
     */
    private void clearReferences() {
        Activity currentActivity = appController.getCurrentActivity();
        if (this.equals(currentActivity)) {
            System.out.println("Setando como null " + currentActivity.getLocalClassName());
            appController.setCurrentActivity(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Native.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Dismisses any alert tracked so far, then tracks the given one so the next call or
     * dismissAlert closes it; this method does not show the dialog.
     */
    public void autoDismissDialog(AlertDialog dialog)
    {
        dismissAlert();
        currentAlert = dialog;
    }

    public void dismissAlert()
    {
        if (currentAlert != null)
        {
            currentAlert.dismiss();
            currentAlert = null;
        }
    }

    /**
     * Se for necessário atualizar o APP, uma mensagem será exibida para o usuário
     */
    public void checkAppVersion() {
        // IMMEDIATE => Atualização imediata que bloqueia o APP até que a atualização seja realizada
        // FLEXIBLE  => Atualização em segundo plano onde o usuário pode continuar a usar o APP enquanto a atualização é feita

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getActivityContext());

        // The listener runs asynchronously after the Play query. The prompt appears only when an
        // update is available and the IMMEDIATE type is allowed. It shows this app's own alert
        // rather than starting the Play update flow.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            System.err.println("checkAppVersion() => onSuccess");
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                displayUpdateAppAlert();
            }
        });
    }

    private void displayUpdateAppAlert() {
        final Context context = getActivityContext();

        UI.alert(
                "Aplicativo Desatualizado",
                "Seu aplicativo está desatualizado e pode não funcionar corretamente. Faça a atualização agora para evitar problemas!",
                "Atualizar agora",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        final String appPackageName = context.getPackageName();

                        try {
                            // The market URI is tried first. If no app can handle it,
                            // ActivityNotFoundException switches to the web page for the same
                            // package. The negative button has a null listener, so it only closes
                            // the alert.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            // Open external link for update
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                },
                "Continuar sem atualizar",
                null,
                context
        );
    }

    /**
     * Envia o registro de tracking caso o usuário não tenha enviado nenhum tracking dentro do intervalo mínimo configurado
     */
    protected void registerUserPosition() {
        // With the default of 0 on the first run, now minus 0 always exceeds the interval, so the
        // first call sends.
        Long timeLastUserResume = Data.loadLong("main-resume-time", 0L);

        // The interval is converted from minutes to milliseconds. For example, a 15-minute setting
        // gives 60*15*1000 = 900,000 ms. Outside production every call sends.
        if ((System.currentTimeMillis() - timeLastUserResume) > (60 * Constants.MIN_TRACK_INTERVAL_IN_MINUTES * 1000) || !Constants.PRODUCTION) {
            System.out.println("Sending tracking info");
            // Envia um registro de tracking
            TrackingWorker.doTracking(LocationServices.getFusedLocationProviderClient(this), (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

            // The time of this send: calls that send nothing don't push the next one back
            Data.saveLong("main-resume-time", System.currentTimeMillis());
        }
    }

    public void onLoginError() {
        // Exibe uma mensagem com aviso de erro
        UI.alertLoginError(BaseActivity.this);
    }

    /**
     * Returns this activity as a Context. Anonymous listeners use it because inside them `this`
     * refers to the listener.
     */
    public Context getActivityContext() {
        return this;
    }
}
