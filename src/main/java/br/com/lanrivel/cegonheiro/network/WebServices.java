package br.com.lanrivel.cegonheiro.network;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import br.com.lanrivel.cegonheiro.AppController;
import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.exceptions.NoUserDataException;
import br.com.lanrivel.cegonheiro.helpers.JSONHelper;
import br.com.lanrivel.cegonheiro.models.Bank;
import br.com.lanrivel.cegonheiro.models.CarriageAction;
import br.com.lanrivel.cegonheiro.models.CarriageActionSupervisorAuthentication;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionItem;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionPhoto;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.CarriageRouteActionDTO;
import br.com.lanrivel.cegonheiro.models.DriverAccount;
import br.com.lanrivel.cegonheiro.models.DriverSignup;
import br.com.lanrivel.cegonheiro.models.DriverSignupComplete;
import br.com.lanrivel.cegonheiro.models.IncidentForm;
import br.com.lanrivel.cegonheiro.models.IncidentReason;
import br.com.lanrivel.cegonheiro.models.IncidentType;
import br.com.lanrivel.cegonheiro.models.InspectionCategory;
import br.com.lanrivel.cegonheiro.models.InspectionItem;
import br.com.lanrivel.cegonheiro.models.InspectionItemStatus;
import br.com.lanrivel.cegonheiro.models.Inspector;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.models.TankLevel;
import br.com.lanrivel.cegonheiro.models.TelephonyNetworkInfo;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.util.Data;
import br.com.lanrivel.cegonheiro.util.DateUtil;
import br.com.lanrivel.cegonheiro.util.File;
import br.com.lanrivel.cegonheiro.util.Native;
import br.com.lanrivel.cegonheiro.util.Network;
import br.com.lanrivel.cegonheiro.util.UI;
import br.com.lanrivel.cegonheiro.workers.TrackingWorker;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServices {
    /**
     * Reported through callFailFlow when an otherwise successful response lacks the key a caller
     * reads, such as "carriages", "available", "carriage" or "shipper".
     */
    static final String ERROR_INVALID_SERVER_RESPONSE = "Resposta inválida do servidor";
    /**
     * Body of the last appdata response. parseAppData reads this field, and it is reset to null
     * when parsing fails, so a non-forced loadAppData fetches again only while it is null.
     */
    public static JSONObject appData;
    public static JSONObject contactInfo;
    /**
     * Stays -1 until parseAppData reads "current_version"; after that it holds the last value
     * parsed.
     */
    public static int lastAppVersion = -1;
    /**
     * The reference lists below are filled by parseAppData, which assigns a fresh list each time
     * instead of clearing the old one. Code still holding a previous list object keeps seeing the
     * old contents.
     */
    public static List<Bank> banks = new ArrayList<>();
    public static List<TankLevel> tankLevels = new ArrayList<>();
    public static List<InspectionCategory> inspectionCategories = new ArrayList<>();
    public static List<InspectionItemStatus> inspectionItemStatuses = new ArrayList<>();
    public static List<IncidentType> incidentTypes = new ArrayList<>();
    public static List<IncidentReason> incidentReasons = new ArrayList<>();
    /**
     * Latest messaging token, set by initFirebase or registerPushToken; it reaches the server only
     * through sendPushToken, which needs a logged user for its auth params.
     */
    public static String pushToken;
    /**
     * Last "carriages" or "available" array received, written by getCarriages and
     * getAvailableCarriages on success, including when the response comes from the cache.
     */
    private static JSONArray carriages;
    /**
     * In-memory logged user. getUser loads it lazily from the "userData" entry in Data, loginUser
     * replaces it and logoutUser clears it.
     */
    private static User user;

    /**
     * Starts a forced appdata fetch whose result reaches listener; the push token is requested
     * only when the platform needs no notification permission or it is already granted, and
     * initFirebase still skips the request when nobody is logged in.
     */
    public static void init(Activity activity, IRequestListener listener, Response.ErrorListener error_listener) {
        WebServices.loadAppData(true, listener, error_listener);

        if (!Native.shouldAskNotificationPermission() || Native.hasNotificationPermission(activity)) {
            initFirebase();
        }
    }

    /**
     * Asks Firebase for the token asynchronously, but only with a logged user; on success it
     * stores the token before sendPushToken reads it, and a failed task is dropped without storing
     * anything or notifying anyone.
     */
    public static void initFirebase() {
        if (hasLoggedUser()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        return;
                    }

                    String token = task.getResult();
                    WebServices.pushToken = token;

                    sendPushToken();
                }
            });
        }
    }

    /**
     * Posts the credentials and, when "__error" is "0", builds the User from "user", attaches the
     * password argument (later authenticated calls send it as User[hash]), persists the user and
     * reports success. A response missing "__error" or "__message" makes getString throw and ends
     * in the generic internal-error message.
     */
    public static void doLogin(String username, final String password, final IRequestListener listener) {
        login(username, password, new Response.Listener<JSONObject>() {
               @Override
               public void onResponse(JSONObject response) {
                   try {
                       // Server rejections and transport failures both end up in the else branch:
                       // login passes no error listener, so onVolleyError hands this listener an
                       // {"__error":"1","__message":...} object whose message is then reported.
                       if (response.getString("__error").equals("0")) {
                           User user = User.fromJSON(response.getJSONObject("user"));
                           user.setPassword(password);

                           loginUser(user);

                           listener.callSuccessFlow(response);
                       } else {
                           listener.callFailFlow(response.getString("__message"));
                       }
                   } catch (JSONException e) {
                       listener.callFailFlow("Erro interno.");
                       e.printStackTrace();
                   }
               }
            }
        );
    }

    /**
     * Sends {"User":{"username":...,"hash":password}} with caching off, so a failed login can't be
     * answered by a stored earlier response. A JSONException while building the body is only
     * printed and the caller's listener is never called.
     */
    private static void login(String username, String hash, Response.Listener<JSONObject> listener) {
        try {
            JSONObject params = new JSONObject();
            params.put("username", username);
            params.put("hash", hash);

            params = WebServices.wrap("User", params);

            WebServices.request(
                    "login",
                    Constants.WEBSERVICES_URL + "/app/login",
                    params,
                    listener,
                    null,
                    false
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the bare username without auth params or caching; response handling is left to
     * ResponseRequestListener, and a JSONException while building the body is only printed.
     */
    public static void checkAccountExistence(String username, final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();
            params.put("username", username);

            ResponseRequestListener responseListener = new ResponseRequestListener(listener);

            WebServices.request(
                "user-exists",
                Constants.WEBSERVICES_URL + "/app/user-exists",
                params,
                responseListener,
                null,
                false
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through getUser, so the first call may load the user from storage.
     */
    public static boolean hasLoggedUser() {
        return getUser() != null;
    }

    /**
     * Throws instead of returning null. addAuthParams relies on this, so an authenticated call
     * made with no user fails inside its own try block and reports there instead of sending
     * anything.
     */
    public static User getLoggedUser() throws NoUserDataException {
        User user = WebServices.getUser();

        if (user == null) {
            throw new NoUserDataException();
        }

        return user;
    }

    /**
     * A null result means nothing is stored or the stored JSON failed to parse; because loading is
     * retried only while the field is null, each such call reads storage again.
     */
    public static User getUser() {
        if (user == null) {
            loadLoggedUser();
        }

        return user;
    }

    /**
     * The field is set before saveLoggedUser, which serializes that field, and the token is sent
     * after it, because sendPushToken builds auth params from the logged user.
     */
    private static void loginUser(User user) {
        WebServices.user = user;

        saveLoggedUser();

        if (pushToken != null && !pushToken.isEmpty()) {
            sendPushToken();
        }
    }

    /**
     * Writing null under "userData" makes loadLoggedUser find nothing on the next getUser. Only
     * the user is cleared: the push token, cached responses and tracking buffer are left as they
     * are.
     */
    public static void logoutUser() {
        user = null;

        Data.saveString("userData", null);
    }

    /**
     * With no user, toJson throws inside the try; the exception is printed and the stored entry
     * stays unchanged.
     */
    public static void saveLoggedUser() {
        try {
            Data.saveString("userData", user.toJson().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the field untouched when nothing is stored or the stored text fails to parse, so the
     * previous in-memory value, usually null, remains.
     */
    public static void loadLoggedUser() {
        String json_data = Data.loadString("userData", null);

        if (json_data != null) {
            try {
                JSONObject obj = new JSONObject(json_data);
                user = User.fromJSON(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds credentials as bracketed form-field names, the same shape wrap(String, Map) produces,
     * for senders that post form fields such as SequentialFileSender.
     */
    public static Map<String, String> getAuthParams() throws Exception {
        Map<String, String> params = new HashMap<>();

        User loggedUser = WebServices.getLoggedUser();

        params.put("User[username]", loggedUser.getUsername());
        params.put("User[hash]", loggedUser.getPassword());

        return params;
    }

    /**
     * Merges the credentials into an existing "User" object when one is present, so wrapped bodies
     * keep their other fields: {"User":{"x":1}} becomes
     * {"User":{"x":1,"username":...,"hash":...}}. The same params object is changed and returned,
     * and NoUserDataException propagates when nobody is logged in.
     */
    public static JSONObject addAuthParams(JSONObject params) throws Exception {
        User loggedUser = WebServices.getLoggedUser();

        JSONObject user = new JSONObject();
        if (params.has("User")) {
            user = (JSONObject) params.get("User");
        }

        user.put("username", loggedUser.getUsername());
        user.put("hash", loggedUser.getPassword());

        params.put("User", user);

        return params;
    }

    /**
     * Form-field variant: it changes the given map in place and overwrites any User[username] or
     * User[hash] already there with the logged user's values.
     */
    public static Map<String, String> addAuthParams(Map<String, String> params) throws Exception {
        User loggedUser = WebServices.getLoggedUser();

        params.put("User[username]", loggedUser.getUsername());
        params.put("User[hash]", loggedUser.getPassword());

        return params;
    }

    /**
     * Sends only the email, with no auth params and no caching; a JSONException while building the
     * body is printed and the listener is not called.
     */
    public static void recoverPassword(String email, final IRequestListener listener) {
        JSONObject params = new JSONObject();

        try {
            params.put("email", email);

            ResponseRequestListener responseListener = new ResponseRequestListener(listener);

            WebServices.request(
                    "password-recover",
                    Constants.WEBSERVICES_URL + "/app/password-recover",
                    params,
                    responseListener,
                    null,
                    false
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The token is kept even without a user so loginUser can send it right after a later login.
     */
    public static void registerPushToken(String token) {
        pushToken = token;

        if (hasLoggedUser()) {
            sendPushToken();
        }
    }

    /**
     * Fire-and-forget: both listeners are null, so the outcome is ignored. With no user,
     * addAuthParams or replaceUserTypeMarker throws and the exception is only printed.
     */
    private static void sendPushToken() {
        if (pushToken == null || pushToken.isEmpty()) {
            return;
        }

        JSONObject params = new JSONObject();

        try {
            params.put("token", pushToken);

            params = WebServices.addAuthParams(params);

            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/register-token");

            WebServices.request(
                    "register-token",
                    url,
                    params,
                    null,
                    null,
                    false
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When appData is already set and forced is false, nothing is sent and the listener is not
     * called at all. Otherwise success, parse failure and transport error all go through one
     * ResponseRequestListener, so the caller's listener sees a single response shape for every
     * outcome.
     */
    public static void loadAppData(boolean forced, final IRequestListener listener, final Response.ErrorListener error_listener) {
        if (appData == null || forced) {
            String url = Constants.WEBSERVICES_URL + "/app/appdata";
            JSONObject params = new JSONObject();
            final ResponseRequestListener response_listener = new ResponseRequestListener(listener);

            Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Assigned before parsing because parseAppData reads the static field, not the
                    // argument.
                    appData = response;

                    // A body that doesn't parse is turned into an error envelope, and appData is
                    // cleared so the next non-forced call fetches again instead of keeping
                    // half-read data.
                    if (!WebServices.parseAppData()) {
                        appData = null;
                        response = WebServices.getErrorResponse("Dados inválidos retornados. Verifique sua conexão e reinicie o aplicativo.");
                    }

                    response_listener.onResponse(response);
                }
            };

            // Wraps a VolleyError into an error envelope so the listener gets JSON for failures as
            // well; this path also runs after a cache miss, because request only reaches it once
            // the cache has nothing usable.
            Response.ErrorListener request_error_listener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    response_listener.onResponse(WebServices.getVolleyErrorResponse(error));
                }
            };

            // Caching is on, so when offline, or after a failure that isn't an authentication
            // error, the last stored appdata response is replayed into success_listener and parsed
            // again.
            WebServices.request(
                    "appdata",
                    url,
                    params,
                    success_listener,
                    request_error_listener,
                    true
            );
        }
    }

    /**
     * Reads the keys in a fixed order and replaces each list just before filling it. A missing key
     * or a wrong JSON type makes the get call throw JSONException and return false, leaving a
     * partial update: for example, if "banks" is missing, lastAppVersion, contactInfo and
     * tankLevels are already new, banks is now an empty list, and the inspection and incident
     * lists keep their old contents.
     */
    public static boolean parseAppData() {
        try {
            lastAppVersion = appData.getInt("current_version");
            contactInfo = appData.getJSONObject("contact");

            tankLevels = new ArrayList<>();
            JSONArray tankLevelsArray = appData.getJSONArray("tank_levels");
            for (int i = 0; i < tankLevelsArray.length(); i++) {
                JSONObject data = (JSONObject) tankLevelsArray.get(i);
                tankLevels.add(TankLevel.fromJSON(data));
            }

            banks = new ArrayList<>();
            JSONArray banksArray = appData.getJSONArray("banks");
            for (int i = 0; i < banksArray.length(); i++) {
                JSONObject data = (JSONObject) banksArray.get(i);
                banks.add(Bank.fromJSON(data));
            }

            // Categories and item statuses sit under a nested "inspection" object, not at the top
            // level.
            JSONObject inspection = appData.getJSONObject("inspection");
            JSONArray categories = inspection.getJSONArray("categories");
            inspectionCategories = new ArrayList<>();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject data = (JSONObject) categories.get(i);
                inspectionCategories.add(InspectionCategory.fromJSON(data));
            }

            JSONArray statuses = inspection.getJSONArray("statuses");
            inspectionItemStatuses = new ArrayList<>();
            for (int i = 0; i < statuses.length(); i++) {
                JSONObject data = (JSONObject) statuses.get(i);
                inspectionItemStatuses.add(InspectionItemStatus.fromJSON(data));
            }

            incidentTypes = new ArrayList<>();
            // Incident types and reasons are read from the "frustration_types" and
            // "frustration_reasons" keys.
            JSONArray incidentTypesArray = appData.getJSONArray("frustration_types");
            for (int i = 0; i < incidentTypesArray.length(); i++) {
                JSONObject data = (JSONObject) incidentTypesArray.get(i);
                incidentTypes.add(IncidentType.fromJSON(data));
            }

            incidentReasons = new ArrayList<>();
            JSONArray incidentReasonsArray = appData.getJSONArray("frustration_reasons");
            for (int i = 0; i < incidentReasonsArray.length(); i++) {
                JSONObject data = (JSONObject) incidentReasonsArray.get(i);
                incidentReasons.add(IncidentReason.fromJSON(data));
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Linear scan returning the first category whose id matches, or null when none does or appdata
     * hasn't been parsed yet.
     */
    public static InspectionCategory getInspectionCategory(int id) {
        for (InspectionCategory category : inspectionCategories) {
            if (category.getId() == id) {
                return category;
            }
        }

        return null;
    }

    /**
     * Checks each category's required items before its optional ones, in list order, so the first
     * item with a matching id wins across all categories; null when nothing matches.
     */
    public static InspectionItem getInspectionItem(int id) {
        for (InspectionCategory category : inspectionCategories) {
            for (InspectionItem item : category.getRequiredItems()) {
                if (item.getId() == id) {
                    return item;
                }
            }

            for (InspectionItem item : category.getOptionalItems()) {
                if (item.getId() == id) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Matches with equals on the id getter against the boxed int; returns null when no tank level
     * matches.
     */
    public static TankLevel getTankLevel(int id) {
        for (TankLevel item : tankLevels) {
            if (item.getId().equals(id)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Posts only the auth fields to the user-type account-info path with caching off; a missing
     * user or failure while building the body is reported through onFail with the exception
     * message.
     */
    public static void loadAccountInfo(final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();
            params = WebServices.addAuthParams(params);

            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/account-info");

            ResponseRequestListener successListener = new ResponseRequestListener(listener);

            WebServices.request(
                    "account-info",
                    url,
                    params,
                    successListener,
                    null,
                    false
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * Builds {"User":{...}} from the signup form, with the birth date formatted by
     * DateUtil.toAPIDateFormat. There are no auth params because the account is being created; a
     * JSONException is only printed.
     */
    public static void signup(DriverSignup signup, final IRequestListener listener) {
        JSONObject params = new JSONObject();

        try {
            params.put("name", signup.getName());
            params.put("cpf", signup.getCpf());
            params.put("birth_date", DateUtil.toAPIDateFormat(signup.getBirthDate()));
            params.put("email", signup.getEmail());
            params.put("phone_mobile", signup.getPhone());
            params.put("password", signup.getPassword());
            params = WebServices.wrap("User", params);

            ResponseRequestListener responseListener = new ResponseRequestListener(listener);

            WebServices.request(
                    "signup",
                    Constants.WEBSERVICES_URL + "/driver/signup",
                    params,
                    responseListener,
                    null,
                    false
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multipart step: text fields become User[evo_bank_id], User[bank_agency] and
     * User[bank_account], and the auth fields User[username] and User[hash] are added, so a logged
     * user must already be stored. Four JPEG parts are always attached, and any exception,
     * including a missing user, goes to onFail.
     */
    public static void signup2(
            DriverSignupComplete signup,
            final IRequestListener listener
    ) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("evo_bank_id", "" + signup.getEvo_bank_id());
            params.put("bank_agency", signup.getBank_agency());
            params.put("bank_account", signup.getBank_account());

            params = WebServices.addAuthParams(WebServices.wrap("User", params));

            Map<String, DataPart> files = new HashMap<>();
            files.put("User[file_antt]", new DataPart("file_antt.jpg", File.getBytes(signup.getFile_antt()), "image/jpeg"));
            files.put("User[file_driver_license]", new DataPart("file_driver_license.jpg", File.getBytes(signup.getFile_driver_license()), "image/jpeg"));
            files.put("User[file_cavalo_mecanico]", new DataPart("file_cavalo_mecanico.jpg", File.getBytes(signup.getFile_cavalo_mecanico()), "image/jpeg"));
            files.put("User[file_carreta]", new DataPart("file_carreta.jpg", File.getBytes(signup.getFile_carreta()), "image/jpeg"));

            ResponseRequestListener responseListener = new ResponseRequestListener(listener);

            WebServices.multipartRequest(
                Constants.WEBSERVICES_URL + "/driver/signup2",
                params,
                files,
                responseListener,
                null
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * Same multipart shape as signup2 but under the UserData prefix, authenticated with User[...]
     * fields. Birth date and each image are optional: only the images that are set become parts,
     * so the request may carry zero to four files.
     */
    public static void updateAccountDriver(DriverAccount account, final IRequestListener listener) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("name", account.getName());
            params.put("email", account.getEmail());
            params.put("phone_mobile", account.getPhone());
            params.put("cpf", account.getCpf());

            Date birthDate = account.getBirthDate();
            if (birthDate != null) {
                params.put("birth_date", DateUtil.toAPIDateFormat(birthDate));
            }

            params.put("evo_bank_id", "" + account.getEvo_bank_id());
            params.put("bank_agency", account.getBank_agency());
            params.put("bank_account", account.getBank_account());
            // password_hash sits inside UserData, separate from the User[hash] credential added
            // below that authenticates the request.
            params.put("password_hash", account.getPassword());
            params = WebServices.addAuthParams(WebServices.wrap("UserData", params));

            Map<String, DataPart> files = new HashMap<>();
            if (account.getFile_antt() != null) {
                files.put("UserData[file_antt]", new DataPart("file_antt.jpg", File.getBytes(account.getFile_antt()), "image/jpeg"));
            }
            if (account.getFile_driver_license() != null) {
                files.put("UserData[file_driver_license]", new DataPart("file_driver_license.jpg", File.getBytes(account.getFile_driver_license()), "image/jpeg"));
            }
            if (account.getFile_cavalo_mecanico() != null) {
                files.put("UserData[file_cavalo_mecanico]", new DataPart("file_cavalo_mecanico.jpg", File.getBytes(account.getFile_cavalo_mecanico()), "image/jpeg"));
            }
            if (account.getFile_carreta() != null) {
                files.put("UserData[file_carreta]", new DataPart("file_carreta.jpg", File.getBytes(account.getFile_carreta()), "image/jpeg"));
            }

            ResponseRequestListener responseListener = new ResponseRequestListener(listener);

            WebServices.multipartRequest(
                    Constants.WEBSERVICES_URL + "/driver/account-update",
                    params,
                    files,
                    responseListener,
                    null
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * Sends {"Inspector":{...},"User":{username,hash}} as JSON without caching. If building the
     * body fails, for example with no logged user, the message is shown with UI.showError and the
     * listener is not called.
     */
    public static void updateAccountInspector(Inspector inspector, String password_hash, final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();
            params.put("name", inspector.getName());
            params.put("email", inspector.getEmail());
            params.put("phone_mobile", inspector.getPhone());
            params.put("cpf", inspector.getCpf());

            Date birthDate = inspector.getBirthDate();
            if (birthDate != null) {
                params.put("birth_date", DateUtil.toAPIDateFormat(birthDate));
            }

            params.put("password_hash", password_hash);
            params = WebServices.addAuthParams(WebServices.wrap("Inspector", params));

            ResponseRequestListener responseListener = new ResponseRequestListener(listener);

            WebServices.request(
                    "update-account-inspector",
                    Constants.WEBSERVICES_URL + "/inspector/account-update",
                    params,
                    responseListener,
                    null,
                    false
            );
        } catch (Exception e) {
            UI.showError(e.getMessage(), AppController.getAppContext());
            e.printStackTrace();
        }
    }

    /**
     * Caching is on, so this success listener also runs for a replayed cached body. It stores
     * "carriages" and reschedules tracking from "currents" either way; if either key is missing,
     * the listener gets ERROR_INVALID_SERVER_RESPONSE and no success call.
     */
    public static void getCarriages(final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();

            params = WebServices.addAuthParams(params);

            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/carriages");

            Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Assigned before the tracking update, so if "currents" is missing the
                        // field already holds the new array even though failure is reported.
                        carriages = response.getJSONArray("carriages");
                        WebServices.updateTrackingInterval(response.getJSONArray("currents"));
                    } catch (Exception e) {
                        listener.callFailFlow(ERROR_INVALID_SERVER_RESPONSE);
                        e.printStackTrace();
                        return;
                    }

                    if (listener != null) {
                        listener.callSuccessFlow(response);
                    }
                }
            };

            WebServices.request(
                "carriages",
                url,
                params,
                successListener,
                null,
                true
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * The page number goes into the query string, and because the URL is part of the cache key,
     * each page is cached separately. Problems reading "currents" are only printed and success is
     * still reported; the explicit error listener reports failures once no cached copy can be
     * used.
     */
    public static void getCurrentCarriages(IRequestListener listener, int page) {
        try {
            JSONObject params = new JSONObject();

            params = WebServices.addAuthParams(params);

            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/current-carriages");

            Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        System.err.println(response.toString());
                        WebServices.updateTrackingInterval(response.getJSONArray("currents"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (listener != null) {
                        listener.callSuccessFlow(response);
                    }
                }
            };

            Response.ErrorListener error_listener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        listener.callFailFlow(error.getMessage());
                    }
                }
            };

            WebServices.request(
                "current-carriages",
                url + "?page=" + page,
                params,
                successListener,
                error_listener,
                true
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * Stores the "available" array but, unlike getCarriages, doesn't touch the tracking interval;
     * pages are cached separately by URL.
     */
    public static void getAvailableCarriages(final IRequestListener listener, int page) {
        try {
            JSONObject params = new JSONObject();

            params = WebServices.addAuthParams(params);

            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/available-carriages");

            Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        carriages = response.getJSONArray("available");
                    } catch (Exception e) {
                        listener.callFailFlow(ERROR_INVALID_SERVER_RESPONSE);
                        e.printStackTrace();
                        return;
                    }

                    if (listener != null) {
                        listener.callSuccessFlow(response);
                    }
                }
            };

            WebServices.request(
                "available-carriages",
                url + "?page=" + page,
                params,
                successListener,
                null,
                true
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * Starts from a ceiling of MAX_TRACK_INTERVAL_IN_HOURS * 60 minutes and lowers it to the
     * smallest usable app_tracking_interval among the records. With a ceiling of 240 and records
     * 30, null and 15, the result is 15. An empty array keeps the ceiling, and initTracking is
     * called in every case.
     */
    private static void updateTrackingInterval(JSONArray currents) {
        int interval = Constants.MAX_TRACK_INTERVAL_IN_HOURS * 60;

        try {
            for (int i = 0; i < currents.length(); i++) {
                JSONObject record = currents.getJSONObject(i);

                // Records without the key, with a null value, or whose value JSONHelper.getInt
                // can't read are skipped and don't affect the minimum.
                if (record.has("app_tracking_interval")) {
                    if (record.isNull("app_tracking_interval")) {
                        continue;
                    }

                    try {
                        int record_interval = JSONHelper.getInt(
                            record,
                            "app_tracking_interval"
                        );

                        if (record_interval < interval) {
                            interval = record_interval;
                        }
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebServices.initTracking(interval);
    }

    /**
     * Fetches one carriage by id with caching off and passes only the inner "carriage" object to
     * callSuccessFlow.
     */
    public static void getCarriage(int carriage_id, final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();
            params.put("evo_carriage_id", carriage_id);
            params = WebServices.addAuthParams(params);

            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/carriage");

            Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // request already turns a server "__error" of "1" into a VolleyError, and
                        // with no error listener, onVolleyError feeds an error envelope back here,
                        // so this branch covers both server and transport failures.
                        if (WebServices.isErrorJSONResponse(response)) {
                            listener.callFailFlow(response.getString("__message"));
                        } else {
                            listener.callSuccessFlow(
                                response.getJSONObject("carriage")
                            );
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.callFailFlow(ERROR_INVALID_SERVER_RESPONSE);
                    }
                }
            };

            WebServices.request(
                "carriage",
                url,
                params,
                success_listener,
                null,
                false
            );
        } catch (Exception e) {
            e.printStackTrace();
            listener.callFailFlow(e.getMessage());
        }
    }

    /**
     * Only the string "1" counts as an error; a missing "__error" key gives false.
     */
    public static boolean isErrorJSONResponse(JSONObject response) throws JSONException {
        return response.has("__error") && response.getString("__error").equals("1");
    }

    /**
     * Passes only the "shipper" object on success. Error envelopes from onVolleyError carry no
     * "shipper" key, so they fall into the catch and are reported as
     * ERROR_INVALID_SERVER_RESPONSE.
     */
    public static void getShipper(int shipper_id, final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();
            params.put("evo_shipper_id", shipper_id);
            params = WebServices.addAuthParams(params);

            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/shipper");

            Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject shipper = response.getJSONObject("shipper");

                        listener.callSuccessFlow(shipper);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.callFailFlow(
                                ERROR_INVALID_SERVER_RESPONSE
                        );
                    }
                }
            };

            WebServices.request(
                    "shipper",
                    url,
                    params,
                    success_listener,
                    null,
                    false
            );
        } catch (Exception e) {
            e.printStackTrace();
            listener.callFailFlow(
                    e.getMessage()
            );
        }
    }

    /**
     * Sends the carriage id with the credentials; only the carriage id and credentials go into the
     * body. Failures after sending reach callFailFlow through the explicit error listener, while
     * exceptions before sending are shown with UI.showError and the listener is not called.
     */
    public static void acceptCarriage(int carriage_id, boolean shipper_payment_authorized, final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();
            params.put("evo_carriage_id", carriage_id);
            params = WebServices.addAuthParams(params);

            ResponseRequestListener response_listener = new ResponseRequestListener(listener);

            WebServices.request(
                "accept-carriage",
                Constants.WEBSERVICES_URL + "/driver/accept-carriage",
                params,
                response_listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.callFailFlow(error.getMessage());
                    }
                },
                false
            );
        } catch (Exception e) {
            e.printStackTrace();
            UI.showError(e.getMessage(), AppController.getAppContext());
        }
    }

    /**
     * Body is {"CarriageDriverBid":{"evo_carriage_id","date_gathering","slots"},"User":{...}};
     * date_gathering is sent exactly as the string given.
     */
    public static void sendCarriageDriverBid(int evo_carriage_id, String date_gathering, int slots, IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();
            params.put("evo_carriage_id", evo_carriage_id);
            params.put("date_gathering", date_gathering);
            params.put("slots", slots);
            params = WebServices.addAuthParams(
                    WebServices.wrap("CarriageDriverBid", params)
            );

            ResponseRequestListener response_listener = new ResponseRequestListener(listener);

            WebServices.request(
                "send-carriage-bid",
                Constants.WEBSERVICES_URL + "/driver/send-carriage-bid",
                params,
                response_listener,
                null,
                false
            );
        } catch (Exception e) {
            e.printStackTrace();
            UI.showError(e.getMessage(), AppController.getAppContext());
        }
    }

    /**
     * Same flow as sendCarriageDriverBid, but keyed by evo_cargo_move_id under the
     * ShipperTradingCarriageMoveDriverBid wrapper and sent to the cargo-move endpoint.
     */
    public static void sendShipperTradingCarriageMoveDriverBid(
        int cargo_move_id,
        String date_gathering,
        int slots,
        IRequestListener listener
    ) {
        try {
            JSONObject params = new JSONObject();
            params.put("evo_cargo_move_id", cargo_move_id);
            params.put("date_gathering", date_gathering);
            params.put("slots", slots);
            params = WebServices.addAuthParams(
                WebServices.wrap("ShipperTradingCarriageMoveDriverBid", params)
            );

            ResponseRequestListener response_listener = new ResponseRequestListener(listener);

            WebServices.request(
                "send-cargo-move-bid",
                Constants.WEBSERVICES_URL + "/driver/send-cargo-move-bid",
                params,
                response_listener,
                null,
                false
            );
        } catch (Exception e) {
            e.printStackTrace();
            UI.showError(e.getMessage(), AppController.getAppContext());
        }
    }

    /**
     * Multipart incident report: vehicle ids are joined with commas, so [3, 7] becomes "3,7", and
     * the photo part is added only when a photo is set. A null id makes toString throw, and like
     * any other exception here it is reported through onFail.
     */
    public static void sendIncidentForm(IncidentForm form, final IRequestListener listener) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("carriage_route_action_id", form.getCarriageRouteActionId().toString());
            params.put("incident_type", form.getIncidentType().toString());
            params.put("incident_reason", form.getIncidentReason().toString());
            params.put("vehicles_ids", TextUtils.join(",", form.getVehiclesIds()));
            params.put("observation", form.getObservation());
            params = WebServices.addAuthParams(WebServices.wrap("UserData", params));

            Map<String, DataPart> files = new HashMap<>();
            if (form.getPhoto() != null) {
                files.put("UserData[photo]", new DataPart("photo.jpg", File.getBytes(form.getPhoto()), "image/jpeg"));
            }

            ResponseRequestListener responseListener = new ResponseRequestListener(listener);

            WebServices.multipartRequest(
                    Constants.WEBSERVICES_URL + "/driver/register-incident",
                    params,
                    files,
                    responseListener,
                    null
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * Tries to attach the device's last known location before building the upload. Each path ends
     * in one call to the five-argument overload: no context, a failed lookup, a SecurityException
     * or any other exception from the location call all pass null. Exceptions outside the lookup
     * go to onFatalError.
     */
    public static void registerActionInspection(
        CarriageRouteAction action,
        CarriageRouteActionDTO dto,
        String apiEndPoint,
        IProgressListener listener
    ) {
        try {
            Context ctx = AppController.getAppContext();

            if (ctx == null) {
                // Ignore location
                registerActionInspection(action, dto, apiEndPoint, listener, null);
            } else {
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ctx);

                try {
                    fusedLocationProviderClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // getLastLocation may deliver null when no fix is cached; the
                                // overload then leaves lat and lng out.
                                WebServices.registerActionInspection(action, dto, apiEndPoint, listener, location);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                WebServices.registerActionInspection(action, dto, apiEndPoint, listener, null);
                            }
                        });
                } catch (SecurityException e) {
                    e.printStackTrace();
                    registerActionInspection(action, dto, apiEndPoint, listener, null);
                } catch (Exception e) {
                    registerActionInspection(action, dto, apiEndPoint, listener, null);
                }
            }
        } catch (Exception e) {
            listener.onFatalError(e.getMessage());
        }
    }

    /**
     * Builds the JSON body and the image map, uploads the images one after another through
     * SequentialFileSender to save-inspection-image, and only when that finishes posts the JSON to
     * apiEndPoint. Failed uploads don't stop the final post; their count is passed on to the
     * caller's onEnd.
     */
    protected static void registerActionInspection(
        final CarriageRouteAction action,
        final CarriageRouteActionDTO dto,
        final String apiEndPoint,
        final IProgressListener initialListener,
        Location location
    ) {
        final Map<String, DataPart> files = new HashMap<>();
        JSONObject params = new JSONObject();

        try {
            params.put("evo_carriage_route_action_id", dto.getCarriageRouteActionId());

            JSONArray authentications = new JSONArray();
            for (CarriageActionSupervisorAuthentication auth : dto.getAuthentications()) {
                authentications.put(auth.toJSON());
            }
            params.put("authentications", authentications);

            if (location != null) {
                params.put("lat", location.getLatitude());
                params.put("lng", location.getLongitude());
            }

            // Every car sends its plate, but km and tank level go out only for cars with
            // Shipper.INSPECTION_TYPE_EVO, taking gathering values when the action is
            // TYPE_GATHERING and delivery values otherwise. Keys carry the car id: car 12 gives
            // "km_12", "evo_tank_level_id_12" and "plates_12".
            for (CarriageCar car : action.getCars()) {
                if (car.getInspectionType() == Shipper.INSPECTION_TYPE_EVO) {
                    if (action.getAction() == CarriageAction.TYPE_GATHERING) {
                        params.put("km_" + car.getId(), car.getKmGathering());
                        params.put("evo_tank_level_id_" + car.getId(), car.getTankLevelIdGathering());
                    } else {
                        params.put("km_" + car.getId(), car.getKmDelivery());
                        params.put("evo_tank_level_id_" + car.getId(), car.getTankLevelIdDelivery());
                    }
                }

                params.put("plates_" + car.getId(), car.getPlate());
            }

            // File keys encode what each image is: action 5 and car 12 give "5_12" for the car
            // image, "5_12_0" for an inspection photo, and "5_12_40" for item 40. Because this is
            // a map, a second photo for the same car replaces the first.
            for (CarriageCar car : action.getCars()) {
                java.io.File carImageFile = car.getImage();

                if (carImageFile != null) {
                    files.put(
                        dto.getCarriageRouteActionId() + "_" + car.getId().toString(),
                        new DataPart("image.jpg", File.getBytes(carImageFile), "image/jpeg")
                    );
                }
            }

            for (CarriageCarInspectionPhoto photo : dto.getInspectionsPhotos()) {
                files.put(
                    dto.getCarriageRouteActionId() + "_" + photo.getCarriageCar().getId().toString() + "_0",
                    new DataPart("image.jpg", File.getBytes(photo.getPhoto()), "image/jpeg")
                );
            }

            // With a null list the "inspections" key is left out entirely.
            List<CarriageCarInspectionItem> inspections = dto.getInspections();

            JSONObject inspections_obj = new JSONObject();
            if (inspections != null) {
                // Each item becomes {"s":status,"o":observation,"ss":extra statuses,"img":"1" if
                // an image part was added, else "2"}, nested by car id and then item id, for
                // example {"12":{"40":{...}}}.
                for (CarriageCarInspectionItem inspection : inspections) {
                    JSONObject inspection_item = new JSONObject();

                    inspection_item.put("s", inspection.getStatus());
                    inspection_item.put("o", inspection.getObservation());

                    if (inspection.getStatuses() != null && inspection.getStatuses().size() > 0) {
                        // Joins the extra statuses with commas, so [2, 5, 9] becomes "2,5,9"; a
                        // null or empty list leaves "ss" out.
                        String statuses_text = "";

                        for (Integer status : inspection.getStatuses()) {
                            if (statuses_text.isEmpty()) {
                                statuses_text += status;
                            } else {
                                statuses_text += "," + status;
                            }
                        }

                        inspection_item.put("ss", statuses_text);
                    }

                    if (inspection.getImage() != null) {
                        files.put(
                            dto.getCarriageRouteActionId() + "_" + inspection.getCarriageCarId() + "_" + inspection.getInspectionItemId(),
                            new DataPart("image.jpg", File.getBytes(inspection.getImage()), "image/jpeg")
                        );

                        inspection_item.put("img", "1");
                    } else {
                        inspection_item.put("img", "2");
                    }

                    // The per-car object is created on that car's first item; a repeated item id
                    // for the same car overwrites the earlier entry.
                    if (!inspections_obj.has(inspection.getCarriageCarId() + "")) {
                        inspections_obj.put(inspection.getCarriageCarId() + "", new JSONObject());
                    }
                    inspections_obj.getJSONObject(inspection.getCarriageCarId() + "").put(inspection.getInspectionItemId() + "", inspection_item);
                }
                params.put("inspections", inspections_obj);
            }

            // Wrapped first and then authenticated, giving {"CarriageAction":{...},"User":{...}};
            // it is held in a final local because the anonymous listener below posts it later.
            final JSONObject final_params = WebServices.addAuthParams(
                WebServices.wrap("CarriageAction", params)
            );

            // getAuthParams runs here, before any upload starts, so a missing user throws into the
            // outer catch and nothing is sent.
            new SequentialFileSender(
                Constants.WEBSERVICES_URL + "/app/save-inspection-image",
                WebServices.getAuthParams(),
                files,
                new IProgressListener() {
                    @Override
                    public void onBegin(int filesCount) {
                        // Adds one step for the JSON post that follows the uploads, so progress
                        // covers every request in the sequence.
                        initialListener.onBegin(filesCount + 1);
                    }

                    @Override
                    public void onProgress(float fraction) {
                        initialListener.onProgress(fraction);
                    }

                    @Override
                    public void onEnd(final int countErrors) {
                        // All files uploaded successfully or counted errors
                        WebServices.request(
                            apiEndPoint,
                            Constants.WEBSERVICES_URL + apiEndPoint,
                            final_params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // Data registered with success!
                                    initialListener.onEnd(countErrors);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    initialListener.onFatalError(error.getMessage());
                                }
                            },
                            false,
                            0
                        );
                    }

                    @Override
                    public void onFatalError(String errorMsg) {
                        initialListener.onFatalError(errorMsg);
                    }
                }
            ).begin();
        } catch (Exception e) {
            initialListener.onFatalError(e.getMessage());
        }
    }

    /**
     * Compares with Integer.equals, so a null id matches nothing and the method returns null.
     */
    public static InspectionItemStatus getInspectionItemStatusById(Integer id) {
        for (InspectionItemStatus status : WebServices.inspectionItemStatuses) {
            if (status.getId().equals(id)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Same search order as getInspectionItem: required items before optional ones, first match
     * wins, using Integer.equals.
     */
    public static InspectionItem getInspectionItemById(Integer id) {
        for (InspectionCategory category : WebServices.inspectionCategories) {
            for (InspectionItem item : category.getRequiredItems()) {
                if (item.getId().equals(id)) {
                    return item;
                }
            }

            for (InspectionItem item : category.getOptionalItems()) {
                if (item.getId().equals(id)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Linear scan using Integer.equals; returns null when nothing matches or the list is empty.
     */
    public static InspectionCategory getInspectionCategoryById(Integer id) {
        for (InspectionCategory category : WebServices.inspectionCategories) {
            if (category.getId().equals(id)) {
                return category;
            }
        }

        return null;
    }

    /**
     * Caching is on, so the last stored history is replayed when offline or after a failure that
     * isn't an authentication error.
     */
    public static void getCarriagesHistory(final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();

            params = WebServices.addAuthParams(params);

            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/carriages-history");

            ResponseRequestListener successListener = new ResponseRequestListener(listener);

            WebServices.request(
                "carriages-history",
                url,
                params,
                successListener,
                null,
                true
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * Uses a fixed driver path instead of the {userType} marker, and caching is on.
     */
    public static void getPaymentHistory(final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();

            params = WebServices.addAuthParams(params);

            String url = Constants.WEBSERVICES_URL + "/driver/payments-history";

            ResponseRequestListener successListener = new ResponseRequestListener(listener);

            WebServices.request(
                "payments-history",
                url,
                params,
                successListener,
                null,
                true
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * The carriage id is sent as a string and the email list as the raw text given; failures after
     * sending reach callFailFlow through the explicit error listener.
     */
    public static void sendFileByEmail(int carriage_id, String emails, String file, final IRequestListener listener) {
        try {
            JSONObject params = new JSONObject();

            params.put("evo_carriage_id", "" + carriage_id);
            params.put("emails_list", emails);
            params.put("file", file);
            params = WebServices.addAuthParams(params);

            ResponseRequestListener response_listener = new ResponseRequestListener(listener);

            WebServices.request(
                    "send-file",
                    Constants.WEBSERVICES_URL + "/app/send-file",
                    params,
                    response_listener,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            listener.callFailFlow(error.getMessage());
                        }
                    },
                    false
            );
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    /**
     * Does nothing without an application context. The work name is unique, so at most one
     * tracking job exists per mode. In production, KEEP leaves an existing schedule and its
     * interval in place; otherwise, REPLACE reschedules with the new interval on every call.
     * WorkManager raises any period below 15 minutes to 15.
     */
    public static void initTracking(int intervalInMinutes) {
        Context ctx = AppController.getAppContext();

        if (ctx == null) {
            return;
        }

        // These Native prompts run on every call, before the work is enqueued.
        Native.checkGooglePlayServicesUpdateNeed();
        Native.askForLocationEnable();

        // No constraints are set, so the worker may run without network; registerUserPosition
        // handles that by buffering.
        Constraints constraints = new Constraints.Builder()
            .build();

        System.out.println("Creating PeriodWork each " + intervalInMinutes + " minutes.");

        if (Constants.PRODUCTION) {
            PeriodicWorkRequest trackingWork =
                new PeriodicWorkRequest.Builder(
                    TrackingWorker.class,
                    intervalInMinutes,
                    TimeUnit.MINUTES
                )
                    .setConstraints(constraints)
                    .addTag("tracking-prod")
                    .build();

            WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
                "tracking-prod",
                ExistingPeriodicWorkPolicy.KEEP,
                trackingWork
            );
        } else {
            PeriodicWorkRequest trackingWork =
                new PeriodicWorkRequest.Builder(
                    TrackingWorker.class,
                    intervalInMinutes,
                    TimeUnit.MINUTES
                )
                    .setConstraints(constraints)
                    .addTag("tracking-dev")
                    .build();

            WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
                "tracking-dev",
                ExistingPeriodicWorkPolicy.REPLACE,
                trackingWork
            );
        }
    }

    /**
     * Cancels by the tag for the current mode; the next initTracking call, such as after a
     * carriage listing, enqueues the work again.
     */
    public static void stopTracking() {
        Context ctx = AppController.getAppContext();

        if (ctx == null) {
            return;
        }

        if (Constants.PRODUCTION) {
            WorkManager.getInstance(ctx).cancelAllWorkByTag("tracking-prod");
        } else {
            WorkManager.getInstance(ctx).cancelAllWorkByTag("tracking-dev");
        }
    }

    /**
     * Serializes one reading. When online it sends that reading and then, as a separate request,
     * the whole buffer; when offline it appends the reading to the buffer. With no logged user it
     * reports a tracking error instead of sending anything.
     */
    public static void registerUserPosition(Location location, TelephonyNetworkInfo telephonyNetworkInfo) {
        if (WebServices.hasLoggedUser()) {
            String scoords = WebServices.serializeUserPositionPostData(location, telephonyNetworkInfo);

            if (Network.isOnline()) {
                WebServices.registerUserPosition(scoords, false);

                // The buffer is read after the current reading's request is queued, so both
                // requests can be in flight at once. The buffer's newline-separated lines go out
                // as one "coordinates" value.
                String oldScoords = WebServices.loadFromTrackingBuffer();
                if (oldScoords != null && !oldScoords.isEmpty()) {
                    System.out.println("Sending buffer (old data) to server.");
                    WebServices.registerUserPosition(oldScoords, true);
                }
            } else {
                WebServices.saveToTrackingBuffer(scoords);
            }
        } else {
            WebServices.registerTrackingError("Error registering user position: user is not logged!");
            System.err.println("Error registering user position: user is not logged!");
        }
    }

    /**
     * Sends one "coordinates" value with the current time in milliseconds. When a buffered send
     * succeeds, the buffer is cleared. On a 401 or 403, the buffer is cleared and tracking stops.
     * On other failures, a live reading is buffered and a buffered batch stays in storage for the
     * next online report.
     */
    public static void registerUserPosition(final String scoords, final Boolean fromBuffer) {
        try {
            JSONObject params = new JSONObject();
            params.put("coordinates", scoords);
            params.put("current_time", System.currentTimeMillis());
            params = WebServices.addAuthParams(params);

            Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (response.getString("__error").equals("1")) {
                            WebServices.registerTrackingError("Error sending tracking data to server (1): " + response.getString("__message"));
                        } else {
                            System.out.println("Tracking data sent successfully!");
                        }

                        // Clearing happens even when reading the response throws, so a delivered
                        // batch isn't sent again.
                        if (fromBuffer) {
                            WebServices.clearBuffer();
                        }
                    } catch (Exception e) {
                        if (fromBuffer) {
                            WebServices.clearBuffer();
                        }
                    }
                }
            };

            Response.ErrorListener error_listener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Authorization failures drop the buffer and stop the worker because the
                    // stored credentials can't send those points anyway.
                    if (error != null) {
                        System.err.println("Error sending tracking data to server (2):" + error.getMessage());
                        if (WebServices.isAuthorizeError(error)) {
                            WebServices.clearBuffer();
                            WebServices.stopTracking();
                        } else if (!fromBuffer) {
                            WebServices.saveToTrackingBuffer(scoords);
                        }
                        WebServices.registerTrackingError("Error sending tracking data to server (2): " + error.getMessage());
                    } else {
                        if (!fromBuffer) {
                            WebServices.saveToTrackingBuffer(scoords);
                        }

                        WebServices.registerTrackingError("Error sending tracking data to server (3): null error");
                    }
                }
            };

            // With no user, replaceUserTypeMarker throws into the outer catch, which reports a
            // tracking error.
            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/register-position");

            WebServices.request(
                fromBuffer ? "register-position-buffer": "register-position",
                url,
                params,
                success_listener,
                error_listener,
                false
            );
        } catch (Exception e) {
            WebServices.registerTrackingError("Error registering user position: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reports a tracking problem under UserPositionError without credentials, adding evo_user_id
     * only when a user is logged in. With no user, replaceUserTypeMarker throws, so the report is
     * only printed; that is what happens when registerUserPosition calls this for a missing user.
     */
    public static void registerTrackingError(String message) {
        try {
            JSONObject params = new JSONObject();
            if (WebServices.hasLoggedUser()) {
                params.put("evo_user_id", user.getId());
            }
            params.put("message", message);
            params = WebServices.wrap("UserPositionError", params);

            String url = WebServices.replaceUserTypeMarker(Constants.WEBSERVICES_URL + "/{userType}/register-tracking-error");

            WebServices.request(
                "register-tracking-error",
                url,
                params,
                null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only 401 stops tracking here, while registerUserPosition's error path
                        // uses isAuthorizeError, which also covers 403.
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            WebServices.stopTracking();
                        }
                    }
                },
                false
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces seven comma-separated fields: time in ms, latitude, longitude, mcc, mnc, lac and
     * cell id. Without a location the coordinates are "0,0", and without network info the last
     * four fields are empty, so a reading with neither is "T,0,0,,,," where T is the timestamp.
     * Debug builds also log both inputs.
     */
    protected static String serializeUserPositionPostData(Location location, TelephonyNetworkInfo telephonyNetworkInfo) {
        if (!Constants.PRODUCTION) {
            if (location != null) {
                System.out.println("Tracking " + location.getLatitude() + "," + location.getLongitude());
            } else {
                System.err.println("Tracking GPS unvailable");
            }

            if (telephonyNetworkInfo != null) {
                System.out.println("Tracking " + telephonyNetworkInfo.toString());
            } else {
                System.err.println("Telephony Network Info unvailable");
            }
        }

        String s = System.currentTimeMillis() + "";

        if (location != null) {
            s += "," + location.getLatitude() + "," + location.getLongitude();
        } else {
            s += ",0,0";
        }

        if (telephonyNetworkInfo != null) {
            s += "," + telephonyNetworkInfo.getMcc() + "," + telephonyNetworkInfo.getMnc() + "," + telephonyNetworkInfo.getLac() + "," + telephonyNetworkInfo.getCellId();
        } else {
            s += ",,,,";
        }

        return s;
    }

    /**
     * Key under which the pending readings are kept in Data, the same store used for the user and
     * cached responses.
     */
    private static String COORDINATES_BUFFER_FILE_NAME = "tracking-buffer.txt";

    /**
     * Appends with a newline separator: storing "A" and then "B" leaves "A\nB". The "" default
     * makes the first write store the line alone, with no leading newline. A failure is logged and
     * reported as a tracking error.
     */
    public static void saveToTrackingBuffer(String s) {
        try {
            System.out.println("Saving tracking data to storage.");

            String old_content = Data.loadString(COORDINATES_BUFFER_FILE_NAME, "");

            if (old_content == null || old_content.isEmpty()) {
                Data.saveString(COORDINATES_BUFFER_FILE_NAME, s);
            } else {
                Data.saveString(COORDINATES_BUFFER_FILE_NAME, old_content + "\n" + s);
            }
        } catch (Exception e) {
            System.err.println("Error saving coordinates to buffer file: " + e.getMessage());
            WebServices.registerTrackingError("Error saving coordinates to buffer file: " + e.getMessage());
        }
    }

    /**
     * Returns "" when nothing is stored or loading fails; callers treat an empty result as nothing
     * to send.
     */
    public static String loadFromTrackingBuffer() {
        try {
            return Data.loadString(COORDINATES_BUFFER_FILE_NAME, "");
        } catch (Exception e) {
            System.err.println("Error loading coordinates from buffer file: " + e.getMessage());
            WebServices.registerTrackingError("Error loading coordinates from buffer file: " + e.getMessage());
        }

        return "";
    }

    /**
     * Stores "" rather than null, so loadFromTrackingBuffer returns an empty string and
     * registerUserPosition skips the buffered send.
     */
    public static void clearBuffer() {
        try {
            Data.saveString(
                COORDINATES_BUFFER_FILE_NAME,
                ""
            );
        } catch (Exception e) {
            System.err.println("Error clearing coordinates buffer file: " + e.getMessage());
            WebServices.registerTrackingError("Error clearing coordinates buffer file: " + e.getMessage());
        }
    }

    /**
     * Returns a new object {key: object} without copying the argument; null comes back only if the
     * put throws.
     */
    public static JSONObject wrap(String key, JSONObject object) {
        JSONObject resp = new JSONObject();

        try {
            resp.put(key, object);

            return resp;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Prefixes every key with key in brackets: "bank_agency" under "User" becomes
     * "User[bank_agency]". Keys that already start with "[" are only prefixed, so "[a][b]" becomes
     * "User[a][b]". A new map is returned and the input is left unchanged.
     */
    public static Map<String, String> wrap(String key, Map<String, String> params) {
        Map<String, String> wrapped = new HashMap<>();

        for (String k : params.keySet()) {
            if (k.startsWith("[")) {
                wrapped.put(key + k, params.get(k));
            } else {
                wrapped.put(key + "[" + k + "]", params.get(k));
            }
        }

        return wrapped;
    }

    /**
     * Same as the overload below, using Constants.REQUEST_TIMEOUT_MS.
     */
    public static void request(
        final String id,
        final String url,
        final JSONObject params,
        final Response.Listener<JSONObject> success_listener,
        final Response.ErrorListener error_listener,
        final boolean use_cache_if_fail
    ) {
        WebServices.request(id, url, params, success_listener, error_listener, use_cache_if_fail, Constants.REQUEST_TIMEOUT_MS);
    }

    /**
     * Posts params as JSON through MyJsonObjectRequest, with no retries. The wrappers below check
     * the server envelope and map errors to a message, and requests that allow caching read from
     * or write to the cache. When offline with caching enabled, the network is skipped and the
     * cache answers directly.
     */
    public static void request(
        final String id,
        final String url,
        final JSONObject params,
        final Response.Listener<JSONObject> success_listener,
        final Response.ErrorListener error_listener,
        final boolean use_cache_if_fail,
        final int timeout
    ) {
        System.out.println("request " + url);

        Response.Listener<JSONObject> server_response_listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!Constants.PRODUCTION) {
                    System.out.println("onResponse: " + response.toString());
                }

                try {
                    // A missing "__error" or a value of "1" becomes a VolleyError sent through
                    // onVolleyError, not the cache fallback, so a declared server error is never
                    // replaced by stored data.
                    if (response == null || !response.has("__error")) {
                        throw new Exception("Erro interno do servidor. Tente novamente mais tarde.");
                    } else if (response.getString("__error").equals("1")) {
                        throw new Exception("Erro: " + response.getString("__message"));
                    }

                    // Only bodies that passed the envelope check are cached, each overwriting the
                    // earlier entry for the same key.
                    if (use_cache_if_fail) {
                        WebServices.saveResultToCache(id, url, params, response);
                    }

                    // Runs inside the try, so an exception thrown by the caller's own success
                    // listener is also turned into a VolleyError with the "Exceção: " prefix and
                    // delivered as an error.
                    if (success_listener != null) {
                        success_listener.onResponse(response);
                    }
                } catch (Exception e) {
                    VolleyError ve = new VolleyError("Exceção: " + e.getMessage());
                    WebServices.onVolleyError(success_listener, error_listener, ve);
                }
            }
        };

        Response.ErrorListener server_error_listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!Constants.PRODUCTION) {
                    System.out.println("onErrorResponse (" + id + ")");
                }

                String error_string = null;
                boolean authentication_invalid = false;

                // The message is picked in order: a timeout gets a fixed connection text; an HTTP
                // response uses the body's "__message", or the raw body when that can't be read as
                // JSON with that key; with no response, the error's own message is prefixed, or a
                // fixed text is used when there is none.
                if (error instanceof TimeoutError) {
                    error_string = "Não foi possível conectar ao servidor. Verifique sua conexão.";
                } else if (error.networkResponse != null) {
                    String text = new String(error.networkResponse.data);
                    if (!Constants.PRODUCTION) {
                        System.err.println("  text: " + text);
                    }

                    try {
                        JSONObject json = new JSONObject(text);
                        // getString throws when "__message" is absent, which lands in the catch
                        // below even if the body is valid JSON, so the raw text is shown.
                        error_string = json.getString("__message");

                        // A "__type" of "InvalidAuthenticationError" sets the flag that skips the
                        // cache below, so rejected credentials reach the caller instead of stale
                        // data.
                        if (json.has("__type")) {
                            authentication_invalid = json.getString("__type").equals("InvalidAuthenticationError");
                        }
                    } catch (Exception e) {
                        error_string = "JSON inválido: " + text;
                    }

                    if (error_string == null) {
                        error_string = "empty message (status code " + error.networkResponse.statusCode + ")";
                    }
                } else {
                    error_string = error.getMessage();
                    if (error_string == null) {
                        error_string = error.getLocalizedMessage();
                    }

                    if (error_string != null) {
                        error_string = "Resposta inválida do servidor: " + error_string;
                    } else {
                        error_string = "Sem resposta do servidor.";
                    }
                }

                VolleyError server_error = new VolleyError(error_string);

                if (!Constants.PRODUCTION) {
                    System.err.println("[WebServices] Request error (" + id + "): " + error_string);
                    error.printStackTrace();
                }

                // Authentication failures and calls without caching get the mapped error directly;
                // otherwise the cache is tried first and the mapped error is used only on a miss.
                if (!authentication_invalid && use_cache_if_fail) {
                    WebServices.requestFromCache(id, url, params, success_listener, error_listener, server_error);
                } else {
                    WebServices.onVolleyError(success_listener, error_listener, server_error);
                }
            }
        };

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
            Request.Method.POST,
            url,
            params,
            server_response_listener,
            server_error_listener
        );

        // The first argument is the initial timeout in ms; 0 retries means each request is
        // attempted once.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(
            timeout,
            // No retry
            0,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        );

        jsonObjectRequest.setRetryPolicy(retryPolicy);

        // The offline shortcut applies only to calls that allow caching; other calls are queued
        // even when offline and fail through Volley's error path.
        if (!Network.isOnline() && use_cache_if_fail) {
            if (use_cache_if_fail) {
                WebServices.requestFromCache(
                    id,
                    url,
                    params,
                    success_listener,
                    error_listener,
                    new VolleyError("Não foi possível conectar ao servidor.")
                );
            }
        } else {
            AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
        }
    }

    /**
     * Sends form fields and byte parts through VolleyMultipartRequest. It checks the envelope the
     * same way as request, but with no cache and with Volley's default retry count.
     */
    public static void multipartRequest(
        String url,
        final Map<String, String> params,
        final Map<String,
        DataPart> files,
        final Response.Listener<JSONObject> success_listener,
        final Response.ErrorListener error_listener
    ) {
        Context ctx = AppController.getAppContext();

        if (ctx == null) {
            error_listener.onErrorResponse(new VolleyError("No context available."));
            return;
        }

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
            Request.Method.POST,
            url,
            new Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    // Decoded with new String(byte[]), which uses the platform default charset,
                    // UTF-8 on Android.
                    String text = new String(response.data);
                    if (!Constants.PRODUCTION) {
                        System.out.println("Response: " + text);
                    }

                    try {
                        JSONObject json = new JSONObject(text);

                        if (!json.has("__error")) {
                            throw new Exception("Erro interno do servidor. Tente novamente mais tarde.");
                        } else if (json.getString("__error").equals("1")) {
                            throw new Exception(json.getString("__message"));
                        }

                        if (success_listener != null) {
                            success_listener.onResponse(json);
                        }
                    } catch (Exception e) {
                        VolleyError ve = new VolleyError(e.getMessage());
                        WebServices.onVolleyError(success_listener, error_listener, ve);
                    }
                }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                String error_string;

                // A timeout gets the connection text. Without a response, NoConnectionError gets
                // its own text and other errors a generic one. With a response, the body's
                // "__message" is used, or a fixed invalid-format text when it can't be read.
                if (error instanceof TimeoutError) {
                    error_string = "Não foi possível conectar ao servidor. Verifique sua conexão.";
                } else if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        error_string = "Falha ao conectar ao servidor (1).";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        error_string = "Falha ao conectar ao servidor (2).";
                    } else {
                        error_string = "Erro desconhecido.";
                    }
                } else {
                    String error_message = new String(networkResponse.data);

                    try {
                        JSONObject json = new JSONObject(error_message);
                        error_string = json.getString("__message");
                    } catch (JSONException e) {
                        if (!Constants.PRODUCTION) {
                            System.err.println("Resposta com formato JSON inesperado: " + error_message);
                        }
                        error_string = "Resposta com formato inválido.";
                    }
                }

                VolleyError server_error = new VolleyError(error_string);

                // The caller is notified before the debug logging and the stack trace print.
                WebServices.onVolleyError(success_listener, error_listener, server_error);

                if (!Constants.PRODUCTION) {
                    System.err.println("Erro na requisição: " + error_string);
                }

                error.printStackTrace();
            }
        }) {

            // Form fields are the map built by the caller, already wrapped and authenticated.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            // The parts map as built by the caller, keyed by form field name.
            @Override
            protected Map<String, DataPart> getByteData() {
                System.err.println("Multipart request with " + files.size() + " files");
                return files;
            }
        };

        // Uses the longer MULTIPART_REQUEST_TIMEOUT_MS and Volley's default retries, so an upload
        // that times out may be sent again.
        multipartRequest.setRetryPolicy(
            new DefaultRetryPolicy(
                Constants.MULTIPART_REQUEST_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        );

        //adding the request to volley
        AppController.getInstance().getRequestQueue().add(multipartRequest);
    }

    /**
     * Reads the field directly instead of getUser, so a user saved on disk but not yet loaded
     * makes this throw. Callers that run addAuthParams first have already loaded it through
     * getUser.
     */
    private static String replaceUserTypeMarker(String str) throws Exception {
        User user = WebServices.user;

        if (user == null) {
            throw new Exception("Calling replaceUserTypeMarker with null user.");
        }

        return str.replace("{userType}", user.getTypeStr());
    }

    /**
     * Prefers the error listener; otherwise it hands the response listener an error envelope and
     * ignores anything that listener throws. With both null, the error is dropped.
     */
    public static void onVolleyError(
        Response.Listener<JSONObject> response_listener,
        Response.ErrorListener error_listener,
        VolleyError error
    ) {
        if (error_listener != null) {
            error_listener.onErrorResponse(error);
        } else if (response_listener != null) {
            try {
                response_listener.onResponse(WebServices.getVolleyErrorResponse(error));
            } catch (Exception e) {
                // Do nothing.
            }
        }
    }

    /**
     * A null error or null message gets a generic connection text.
     */
    public static JSONObject getVolleyErrorResponse(VolleyError error) {
        if (error == null || error.getMessage() == null) {
            return WebServices.getErrorResponse("Erro ao conectar ao servidor.");
        }

        return WebServices.getErrorResponse(error.getMessage());
    }

    /**
     * Builds the same {"__error":"1","__message":...} shape the server uses, so listeners and
     * isErrorJSONResponse handle local and server errors alike.
     */
    public static JSONObject getErrorResponse(String error_string) {
        JSONObject response = null;
        try {
            response = new JSONObject();
            response.put("__error", "1");
            response.put("__message", error_string);
        } catch (Exception e) {
            // Do nothing
        }

        return response;
    }

    /**
     * Joins id, URL and the params JSON text with "#". Because the params contain the auth fields,
     * each user gets separate entries, and paged URLs get one entry per page.
     */
    public static String getCacheKeyForRequest(
        final String id,
        final String url,
        final JSONObject params
    ) {
        return id + "#" + url + "#" + params.toString();
    }

    /**
     * Checks only that an entry exists, not that it still parses.
     */
    public static boolean hasCache(
        final String id,
        final String url,
        final JSONObject params
    ) {
        String key = WebServices.getCacheKeyForRequest(id, url, params);

        String content = Data.loadString(key, null);

        return content != null;
    }

    /**
     * A replayed body skips the envelope check and isn't saved again. A stored entry that fails to
     * parse is deleted, and then the caller gets the original network error instead.
     */
    public static void requestFromCache(
        String id,
        String url,
        JSONObject params,
        Response.Listener<JSONObject> success_listener,
        Response.ErrorListener error_listener,
        VolleyError real_error
    ) {
        if (!Constants.PRODUCTION) {
            System.out.println("Retornando requisição " + id + " do cache");
        }

        String key = WebServices.getCacheKeyForRequest(id, url, params);

        String content = Data.loadString(key, null);

        if (content != null) {
            try {
                JSONObject response = new JSONObject(content);

                success_listener.onResponse(response);

                return;
            } catch (JSONException e) {
                WebServices.removeResultFromCache(id, url, params);
            }
        }

        // Retorna erro original
        WebServices.onVolleyError(success_listener, error_listener, real_error);
    }

    /**
     * Overwrites any earlier entry stored under the same key.
     */
    public static void saveResultToCache(
        String id,
        String url,
        JSONObject params,
        JSONObject response
    ) {
        String key = WebServices.getCacheKeyForRequest(id, url, params);

        Data.saveString(key, response.toString());
    }

    /**
     * Writing null deletes the entry the same way logoutUser clears "userData", so hasCache
     * returns false afterwards.
     */
    public static void removeResultFromCache(
        String id,
        String url,
        JSONObject params
    ) {
        String key = WebServices.getCacheKeyForRequest(id, url, params);

        Data.saveString(key, null);
    }

    /**
     * Substring match on Constants.LOGIN_ERROR_STRING; a null message gives false.
     */
    public static boolean isLoginError(String error_message) {
        return error_message != null && error_message.contains(Constants.LOGIN_ERROR_STRING);
    }

    /**
     * True only for an HTTP 401 or 403; errors with no HTTP response, such as timeouts, give
     * false.
     */
    public static boolean isAuthorizeError(VolleyError error) {
        return error.networkResponse != null && (error.networkResponse.statusCode == 401 || error.networkResponse.statusCode == 403);
    }
}
