package br.com.lanrivel.cegonheiro.config;

import android.os.Environment;

import br.com.lanrivel.cegonheiro.BuildConfig;

/**
 * App settings.
 */
public class Constants {

    /**
     * Base URL of the API, without a trailing slash. Not final: a run or a test points it at the
     * API server it uses.
     */
    public static String WEBSERVICES_URL = "http://localhost:8080";

    /**
     * Production switch. Outside production the app logs more, tracks on every resume and shows
     * debug buttons.
     */
    public static final boolean PRODUCTION = !BuildConfig.DEBUG;

    public static final int REQUEST_TIMEOUT_MS = 30000;
    public static final int MULTIPART_REQUEST_TIMEOUT_MS = 60000;

    // Tracking: at least MIN minutes between tracks on screen resume; the periodic work runs at
    // most MAX hours apart.
    public static final int MIN_TRACK_INTERVAL_IN_MINUTES = 5;
    public static final int MAX_TRACK_INTERVAL_IN_HOURS = 1;

    /**
     * Folder of the inspection photos: the app's own external files folder for pictures
     * (no storage permission needed). InitActivity creates it and deletes photos older than 10 days.
     */
    public static final String INSPECTION_PHOTOS_FOLDER = Environment.getExternalStorageDirectory()
            + "/Android/data/" + BuildConfig.APPLICATION_ID + "/files/" + Environment.DIRECTORY_PICTURES;

    // Photos are resized to fit these bounds and saved as JPEG with this quality (0-100)
    public static final int PHOTO_MAX_WIDTH = 1280;
    public static final int PHOTO_MAX_HEIGHT = 1280;
    public static final int PHOTO_IMAGE_QUALITY = 80;
    public static final boolean GRAYSCALE_ONLY = false;

    /**
     * Text in the server's message when the login or the authentication fails.
     */
    public static final String LOGIN_ERROR_STRING = "Usuário ou senha inválidos";

    /**
     * Text in the server's message when a supervisor's login or password is refused.
     */
    public static final String SUPERVISOR_AUTH_ERROR_FLAG = "[SUPERVISOR_AUTH]";

    public static final String DATA_LOAD_ERROR_MESSAGE = "Erro ao carregar dados. Reinicie o aplicativo.";

    /**
     * When true, signup confirms the phone instead of asking for a password.
     */
    public static final boolean REQUIRE_PHONE_CONFIRMATION = false;

    // Driver receipt status: 1 pending, 2 paid
    public static final int STATUS_RECEIPT_PAID = 2;

    /**
     * Minimum number of touch points of a hand signature (CaptureSignatureView.getTouchSize()).
     */
    public static final int MIN_HAND_SIGNATURE_SIZE = 20;
}
