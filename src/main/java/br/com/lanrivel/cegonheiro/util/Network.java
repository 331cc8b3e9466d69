package br.com.lanrivel.cegonheiro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import br.com.lanrivel.cegonheiro.AppController;

public class Network {

    /**
     * True when the device has a connected network. False when there is no application context.
     */
    public static boolean isOnline() {
        Context context = AppController.getAppContext();
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }
}
