package br.com.lanrivel.cegonheiro;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;

/**
 * The application. Gives static access to itself and to the application context, keeps the
 * activity on screen, the one request queue and the shared image loader.
 */
public class AppController extends Application {
    private static AppController instance;

    private BaseActivity currentActivity = null;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // FirebaseInitProvider normally sets up the default app from the options in resources
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Null until the application has been created.
     */
    public static Context getAppContext() {
        return instance;
    }

    /**
     * The activity on screen, or null when none is.
     */
    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Created on first use; its threads serve every request of the app.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        return requestQueue;
    }

    /**
     * Created on first use. Loaded images are kept in memory (up to 20).
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }

        return imageLoader;
    }
}
