/*
 * Wraps Android platform actions behind static calls: runtime permission requests, the
 * location-mode check, dialing, mail, map navigation and camera capture, mostly launched from the
 * activity AppController reports as current. Permission state lives in the shared
 * REQUIRED_PERMISSIONS array, whose Permission entries cache granted and asked flags, and each
 * entry's id doubles as the request code, so onRequestPermissionsResult can find the entry again.
 * A startup pass begun by askForRequiredStartupPermissions walks that array by index, pauses at
 * each system dialog, resumes from onRequestPermissionsResult and finally reports to the stored
 * IPermissionsResultActivity. Camera capture runs from takePhoto to startCamera, then to the
 * host's activity result forwarded to onTakePhotoActivityResult, with the target file and Uri held
 * in static fields between those calls. The host must forward both system callbacks for these
 * flows to finish.
 */
package br.com.lanrivel.cegonheiro.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import br.com.lanrivel.cegonheiro.AppController;
import br.com.lanrivel.cegonheiro.IPermissionsResultActivity;
import br.com.lanrivel.cegonheiro.config.Constants;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Native {

    /**
     * Order matters: the startup pass visits entries in this order, and only the GPS entry has
     * requireOnStartup true, so only it can raise a dialog during that pass; the other two only
     * get their granted flag refreshed.
     */
    public static Permission[] REQUIRED_PERMISSIONS = {
            new Permission(Permission.GPS, "Forneça sua localização para receber oportunidades de transporte próximas a você.", true, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}),
            new Permission(Permission.CAMERA, "Para realizar as fotos das vistorias é necessário fornecer acesso à câmera.", false, new String[]{Manifest.permission.CAMERA}),
            new Permission(Permission.CALL_PHONE, "Para realizar a ligação forneça permissão para chamadas telefônicas.", false, new String[]{Manifest.permission.CALL_PHONE})
    };

    /**
     * Cursor of the startup pass; set to -1 before the first step so the pre-increment in
     * askNextRequiredStartupPermission lands on 0.
     */
    private static int requiredStartupPermissionIndex = 0;
    /**
     * Receives the overall startup result; cleared after it is called, so it fires once per pass.
     */
    private static IPermissionsResultActivity permissionsResultActivity;
    /**
     * While true, onRequestPermissionsResult treats every result as part of the startup pass
     * instead of resuming a camera capture or phone call.
     */
    public static boolean isRequiringStartupPermissions = false;

    /**
     * Number held while the CALL_PHONE dialog is pending, so a later grant can place the call; set
     * to null once used.
     */
    private static String callingPhone = "";

    /**
     * Implemented by screens that forward their activity results to onTakePhotoActivityResult; on
     * failure the file is null and error carries the reason.
     */
    public interface IPhotoResultActivity {
        void onPhotoResult(File photoFile, String error, Intent data);
    }

    /**
     * Seeds each entry's granted flag from the system so the all-granted checks are meaningful
     * before any dialog; isGrantedPermission also stores what it finds.
     */
    public static void init(Context context) {
        for (Permission p : REQUIRED_PERMISSIONS) {
            p.setGranted(isGrantedPermission(context, p.getId()));
        }
    }

    /**
     * Shows a chooser of apps that can view the url; does nothing when no activity is current.
     */
    public static void openFile(String url) {

        Activity activity = AppController.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            activity.startActivity(Intent.createChooser(i, "Escolha o aplicativo para abrir:"));
        }

    }

    /**
     * Requests the last known location only to see whether the fused location client answers;
     * success just logs, and a SecurityException from the call is logged and swallowed.
     */
    public static void checkGooglePlayServicesUpdateNeed() {

        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(AppController.getInstance().getCurrentActivity());

        try {
            fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    System.out.println("Google Play Services OK!");
                }
            });
        } catch (SecurityException e) {
            System.err.println("Google Play Services FAILED!");
            e.printStackTrace();
        }

    }

    /**
     * Reads the system-wide location mode; a missing app context counts as enabled so no alert
     * appears, while an unreadable setting counts as disabled.
     */
    private static boolean isLocationEnabled() {
        Context context = AppController.getAppContext();
        if (context == null) {
            return true;
        }
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Two-button alert whose Resolver button opens the system location settings; Cancelar is given
     * no listener.
     */
    public static void displayEnableLocationAlert() {
        final Activity activity = AppController.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        UI.alert("GPS Desativado", "Seu GPS está desativado. Por favor, habilite o GPS para usar o EVO!", "Resolver", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(locationIntent);
            }
        }, "Cancelar", null, activity);

    }

    /**
     * Alerts only when isLocationEnabled reports false, which includes the case where the setting
     * cannot be read.
     */
    public static void askForLocationEnable() {
        if (!isLocationEnabled()) {
            displayEnableLocationAlert();
        }
    }

    /**
     * Builds a send link for the number and opens it only when the com.whatsapp package is
     * installed, otherwise shows an error; returns early with no current activity. A number not
     * starting with '+' gets "+55 " in front, e.g. "11999990000" becomes "...phone=+55
     * 11999990000".
     */
    public static void openWhatsappConversation(String phone) {

        Activity activity = AppController.getInstance().getCurrentActivity();
        Context context = AppController.getAppContext();
        if (activity == null) {
            return;
        }
        String url = "https://api.whatsapp.com/send?phone=";
        if (phone.charAt(0) != '+') {
            url += "+55 ";
        }
        url += phone;
        try {
            // Used only as an installation probe; NameNotFoundException routes to the error
            // message instead of opening the link.
            context.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            activity.startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            UI.showError("Você não possui Whatsapp instalado em seu aparelho.", context);
            e.printStackTrace();
        }
    }

    /**
     * Passes coordinates unchanged into the q= part of a google.navigation Uri, so the caller
     * supplies them already formatted.
     */
    public static void openGpsNavigation(String coordinates) {

        Activity activity = AppController.getInstance().getCurrentActivity();

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:" + "q=" + coordinates));
        activity.startActivity(i);

    }

    /**
     * One permission group: its id, the text shown before asking, whether the startup pass may
     * prompt for it, and the Android permission strings requested together. askedAlready and
     * granted are cached state updated by the startup pass, init and isGrantedPermission.
     */
    public static class Permission {

        /**
         * Ids compared against request codes; WRITE_EXTERNAL_STORAGE has no entry in
         * REQUIRED_PERMISSIONS, so getPermission returns null for it.
         */
        public static int GPS = 1;
        public static int WRITE_EXTERNAL_STORAGE = 2;
        public static int CALL_PHONE = 3;
        public static int CAMERA = 4;

        int id;
        String explanation;
        boolean requireOnStartup;
        /**
         * Set once the startup pass is done with this entry; onRequestPermissionsResult uses it to
         * decide whether the pass can finish.
         */
        boolean askedAlready;
        /**
         * Cached result; once true, isGrantedPermission returns it without asking the system
         * again.
         */
        boolean granted;
        String[] permissionsList;

        public Permission (int id, String explanation, boolean requireOnStartup, String[] permissionsList) {
            this.id = id;
            this.explanation = explanation;
            this.requireOnStartup = requireOnStartup;
            this.permissionsList = permissionsList;
            this.askedAlready = false;
            this.granted = false;
        }

        public int getId() {
            return id;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public boolean isRequireOnStartup() {
            return requireOnStartup;
        }

        public boolean isAskedAlready() {
            return askedAlready;
        }

        public void setAskedAlready(boolean askedAlready) {
            this.askedAlready = askedAlready;
        }

        /**
         * Used for the rationale check; the list must be non-empty.
         */
        public String getFirstPermission() {
            return permissionsList[0];
        }

        public String[] getPermissionsList() {
            return permissionsList;
        }

        public void setPermissionsList(String[] permissionsList) {
            this.permissionsList = permissionsList;
        }

        public boolean isGranted() {
            return granted;
        }

        public void setGranted(boolean granted) {
            this.granted = granted;
        }
    }

    /**
     * The argument must also be an Activity, since it is cast to one; the result arrives through
     * onPermissionsResult once every entry is handled.
     */
    public static void askForRequiredStartupPermissions(IPermissionsResultActivity activity) {

        permissionsResultActivity = activity;
        requiredStartupPermissionIndex = -1;
        isRequiringStartupPermissions = true;
        askNextRequiredStartupPermission((Activity) activity);

    }

    private static void askNextRequiredStartupPermission(Activity activity) {

        // Advancing first means both the direct recursive calls and the resume from
        // onRequestPermissionsResult move on to the next entry.
        requiredStartupPermissionIndex++;

        if (requiredStartupPermissionIndex >= REQUIRED_PERMISSIONS.length) {
            onAllStartupPermissionsAsked(activity);

        } else {

            Permission p = REQUIRED_PERMISSIONS[requiredStartupPermissionIndex];
            if (!Constants.PRODUCTION) {
                System.out.println("[Native] Asking required startup permission " + p.getId());
            }

            //permissoes requeridas para funcionamento básico, que tem msgs explicativas personalizadas
            if (p.isRequireOnStartup()) {

                // Already granted: nothing to ask, so move straight on.
                if (p.isGranted()) {
                    p.setAskedAlready(true);
                    askNextRequiredStartupPermission(activity);

                } else {

                    //só é pedido 1 vez (1 por instalação do aplicativo)
                    if (isFirstAskForPermission(p.getId() + "")) {
                        // First request on this install: isFirstAskForPermission has just cleared
                        // its flag, so later passes take the rationale branch. The pass pauses
                        // here until onRequestPermissionsResult resumes it.
                        askPermission(activity, p);

                    } else {
                        // Re-prompts only while the system still reports a rationale should be
                        // shown; the request again pauses the pass until the result callback.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p.getFirstPermission())) {
                            askPermission(activity, p);

                        } else {
                            //o usuário desabilitou a permissão com o checkbox de "não perguntar mais"
                            p.setGranted(false);
                            p.setAskedAlready(true);
                            askNextRequiredStartupPermission(activity);
                        }
                    }
                }
            } else {

                //permissões normais do android onde não é pedido verificar se tem que perguntar
                p.setGranted(!isPendingPermissionContextCheck(activity, p));
                // Only granted optional entries count as asked, so a denied one keeps isAllAsked
                // false in the result handler and the pass continues through the cursor instead of
                // ending early.
                p.setAskedAlready(p.isGranted());
                askNextRequiredStartupPermission(activity);
            }

        }
    }

    /**
     * During the startup pass the entry whose id equals requestCode records the answer and the
     * pass either continues or ends; otherwise a grant resumes a pending camera capture or phone
     * call. Example: GPS answered while CAMERA and CALL_PHONE still have askedAlready false makes
     * isAllAsked false, so the cursor moves to index 1, refreshes both and finishes at index 3.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {

        if (isRequiringStartupPermissions) {

            boolean isAllAsked = true;
            for (Permission p : REQUIRED_PERMISSIONS) {

                if (p.getId() == requestCode) {
                    p.setAskedAlready(true);
                    // The first entry of grantResults decides granted for the whole group.
                    p.setGranted(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);

                } else {
                    // The answered entry itself is left out of the all-asked check.
                    isAllAsked = isAllAsked && p.isAskedAlready();
                }
            }

            if (!isAllAsked) {
                askNextRequiredStartupPermission(activity);

            } else {
                onAllStartupPermissionsAsked(activity);
            }
        } else {
            // Outside the startup pass only grants act; a denial leaves takingPhoto and
            // callingPhone as they are.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == Permission.CAMERA) {
                    // Resumes capture only if takePhoto started one and no camera result has
                    // cleared the flag yet.
                    if(takingPhoto){
                        startCamera(activity);
                    }
                } else if (requestCode == Permission.CALL_PHONE) {
                    if(callingPhone != null && !callingPhone.isEmpty()){
                        callPhone(callingPhone);
                        // Cleared so a later CALL_PHONE grant does not dial again.
                        callingPhone = null;
                    }
                }
            }
        }

    }

    /**
     * True when any listed permission is not held; below API 23 permissions are granted at
     * install, so it returns false there.
     */
    private static boolean isPendingPermissionContextCheck(Context context, Permission p) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : p.getPermissionsList()) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ignores entries the startup pass never prompts for, so with the current array only the GPS
     * entry matters.
     */
    public static boolean allRequiredStartupPermissionsGranted() {

        for (Permission p : REQUIRED_PERMISSIONS) {
            if (p.isRequireOnStartup() && !p.isGranted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every entry, optional ones included, must be cached as granted.
     */
    public static boolean allRequiredPermissionsGranted() {


        for (Permission p : REQUIRED_PERMISSIONS) {
            if (!p.isGranted()) {
                return false;
            }
        }
        return true;

    }

    /**
     * Clears the flag before the callback, so a request made from inside the callback is handled
     * as a normal request.
     */
    private static void onAllStartupPermissionsAsked(Activity activity) {

        isRequiringStartupPermissions = false;
        if (permissionsResultActivity != null) {
            permissionsResultActivity.onPermissionsResult(allRequiredStartupPermissionsGranted());
            permissionsResultActivity = null;
        }

    }

    /**
     * Persists a per-id flag under "fta-" plus the id, e.g. "fta-1" for GPS; the first call reads
     * the default true, writes false and returns true, and every later call on the install returns
     * false.
     */
    private static Boolean isFirstAskForPermission(String permission) {
        boolean isFirst = Data.loadBoolean("fta-" + permission, true);
        if (isFirst) {
            Data.saveBoolean("fta-" + permission, false);
            return true;
        }
        return false;
    }

    /**
     * Linear lookup by id; null when no entry has that id.
     */
    private static Permission getPermission(int requestCode) {

        for (Permission p : REQUIRED_PERMISSIONS) {
            if (p.getId() == requestCode) {
                return p;
            }
        }
        return null;

    }

    /**
     * A cached true is returned as is; only a false cache triggers a system check, whose answer is
     * stored. Unknown codes log and return false.
     */
    public static boolean isGrantedPermission(Context context, int requestCode) {

        Permission p = getPermission(requestCode);
        if (p != null) {
            if (p.isGranted()) {
                return true;

            } else {
                p.setGranted(!isPendingPermissionContextCheck(context, p));
                return p.isGranted();
            }

        } else {
            System.err.println("Asking for non existent permission with code: " + requestCode);
            return false;
        }
    }

    /**
     * Requests directly without the explanation dialog; used by the startup pass.
     */
    private static void askPermission(final Activity activity, final Permission p) {
        ActivityCompat.requestPermissions(activity, p.getPermissionsList(), p.getId());
    }

    /**
     * Shows the entry's explanation first and requests only when Ok is tapped; the answer then
     * comes back through onRequestPermissionsResult with the id as request code.
     */
    public static void askPermission(final Activity activity, int requestCode) {

        final Permission p = getPermission(requestCode);
        if (p != null) {
            UI.alert("Atenção", p.getExplanation(), "Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(activity, p.getPermissionsList(), p.getId());
                }
            }, null, null, activity);

        } else {
            System.err.println("Asking for non existent permission with code: " + requestCode);
        }
    }

    /**
     * Dials at once when granted; otherwise remembers the number so onRequestPermissionsResult can
     * dial after a grant.
     */
    public static void callPhoneCheckPermission(Activity activity, String phone) {

        boolean isGranted = isGrantedPermission(activity, Permission.CALL_PHONE);
        if (isGranted) {
            callPhone(phone);

        } else {
            callingPhone = phone;
            askPermission(activity, Permission.CALL_PHONE);
        }

    }

    /**
     * ACTION_CALL dials without a confirmation screen and needs CALL_PHONE; a SecurityException is
     * logged and swallowed.
     */
    private static void callPhone(String phone) {

        try {
            Activity activity = AppController.getInstance().getCurrentActivity();
            if (activity != null) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        } catch (SecurityException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The message/rfc822 type aims the chooser at apps that handle mail; the receiver goes in as a
     * one-element array because EXTRA_EMAIL expects an array.
     */
    public static void openMail(String receiver, String subject, String text) {

        Activity activity = AppController.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[] {receiver});
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            i.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(i, "Enviar E-mail"));
        }
    }

    /**
     * Request code the host's onActivityResult must pass through unchanged for
     * onTakePhotoActivityResult to react.
     */
    public static int NATIVE_REQUEST_TAKE_PHOTO = 99;
    /**
     * Target of the current capture, set when the intent is built and read when the result
     * arrives.
     */
    private static File photoFile = null;
    private static Uri photoUri = null;
    /**
     * True from takePhoto until a camera result arrives; lets a camera grant resume the capture.
     */
    private static Boolean takingPhoto = false;

    /**
     * Clears the previous target before the permission check, so an earlier capture's file is not
     * reported if building the new intent fails.
     */
    public static void takePhoto(final Activity activity) {

        photoFile = null;
        photoUri = null;
        takingPhoto = true;

        boolean isGranted = isGrantedPermission(activity, Permission.CAMERA);
        if (isGranted) {
            startCamera(activity);

        } else {
            askPermission(activity, Permission.CAMERA);
        }


    }

    private static void startCamera(Activity activity) {
        Intent intent = getTakePhotoIntent(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, NATIVE_REQUEST_TAKE_PHOTO);
        }
    }

    public static Intent getTakePhotoIntent(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return getTakePhotoIntentFromProvider(activity);
        }
        else{
            return getTakePhotoIntentFromUri(activity);
        }
    }

    private static Intent getTakePhotoIntentFromProvider(Activity activity) {
        System.out.println("takePhotoFromProvider()");
        photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            UI.showError("Não foi possível criar o arquivo da imagem.", activity);
            return null;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app read the content Uri.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match the app's declared provider: package name plus ".fileprovider".
        photoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        System.out.println("takePhotoIntentFromProvider() 2");
        return takePictureIntent;

    }

    private static Intent getTakePhotoIntentFromUri(Activity activity) {
        System.out.println("takePhotoFromUri()");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Names the file by current milliseconds, e.g. 1234567890123.jpg, inside the folder from
        // Constants.
        photoFile = new File(Constants.INSPECTION_PHOTOS_FOLDER, System.currentTimeMillis() + ".jpg");
        photoUri = Uri.fromFile(photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        return takePictureIntent;
    }

    /**
     * Makes a uniquely named empty file in the app's external Pictures directory; a failure to
     * create the folder is only logged.
     */
    private static File createImageFile() throws IOException {


        Context context = AppController.getAppContext();
        if(context == null){
            throw new IOException("No context available.");
        }

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                System.err.println("Cant create image folder on " + storageDir.getAbsolutePath());
            }
        }

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "evo_" + timeStamp + "_";
        // createTempFile adds a random part before ".jpg", keeping names unique when two photos
        // share the same second.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        return image;
    }

    /**
     * Ignores other request codes. RESULT_OK with a target Uri reports the file; other outcomes
     * report a null file with a message. takingPhoto is reset after any camera result.
     */
    public static void onTakePhotoActivityResult(IPhotoResultActivity activity, int requestCode, int resultCode, Intent data) {

        if(requestCode == NATIVE_REQUEST_TAKE_PHOTO){
            if(resultCode == Activity.RESULT_OK){
                if(photoUri != null){
                    try {
                        // An exception thrown by the host's own handler is reported back to it as
                        // an error with a null file.
                        activity.onPhotoResult(photoFile, "", data);
                    }catch(Exception e){
                        activity.onPhotoResult(null,e.getMessage(), data);
                    }

                } else {
                    activity.onPhotoResult(null, "Não foi possível salvar a foto.", data);
                }
            } else {
                activity.onPhotoResult(null, "Erro ao acessar a câmera.", data);
            }
            takingPhoto = false;
        }

    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33.
     */
    public static boolean shouldAskNotificationPermission() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean hasNotificationPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

}
