package br.com.lanrivel.cegonheiro.workers;

import android.content.Context;
import android.location.Location;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import br.com.lanrivel.cegonheiro.models.TelephonyNetworkInfo;
import br.com.lanrivel.cegonheiro.network.WebServices;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Periodic tracking, scheduled by WebServices.initTracking: sends the device's last location and
 * its cell network data.
 */
public class TrackingWorker extends Worker {

    public TrackingWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();

        doTracking(LocationServices.getFusedLocationProviderClient(context), (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        return Result.success();
    }

    /**
     * Asks for the last location and then registers the position. Without a location (failure or
     * no permission) the position is registered with a null location, and without cell data with
     * a null network info.
     */
    public static void doTracking(FusedLocationProviderClient fusedLocationClient, TelephonyManager telephonyManager) {
        final TelephonyNetworkInfo telephonyNetworkInfo = getTelephonyNetworkInfo(telephonyManager);

        try {
            fusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        WebServices.registerUserPosition(location, telephonyNetworkInfo);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        WebServices.registerUserPosition(null, telephonyNetworkInfo);
                    }
                });
        } catch (SecurityException e) {
            e.printStackTrace();
            WebServices.registerUserPosition(null, telephonyNetworkInfo);
        }
    }

    /**
     * MCC and MNC from the network operator, LAC and cell id from a GSM/UMTS/LTE cell location
     * (empty when unknown). Null without a telephony service or a network operator.
     */
    private static TelephonyNetworkInfo getTelephonyNetworkInfo(TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return null;
        }

        String networkOperator = telephonyManager.getNetworkOperator();
        if (networkOperator == null || networkOperator.length() < 5) {
            return null;
        }

        String lac = "";
        String cellId = "";
        try {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation instanceof GsmCellLocation) {
                lac = String.valueOf(((GsmCellLocation) cellLocation).getLac());
                cellId = String.valueOf(((GsmCellLocation) cellLocation).getCid());
            }
        } catch (SecurityException e) {
            // no location permission: no cell location
        }

        return new TelephonyNetworkInfo(networkOperator.substring(0, 3), networkOperator.substring(3), lac, cellId);
    }
}
