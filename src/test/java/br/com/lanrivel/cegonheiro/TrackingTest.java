/*
 * Checks location tracking: the periodic TrackingWorker that loading the current carriages
 * schedules, and the position reports that TrackingWorker.doTracking sends. Each test starts from
 * the same device, with location and phone permissions granted, a fixed network operator and cell,
 * and the driver logged in with app data loaded. Positions are fed in through a proxy fused
 * client, and the mock server's records are polled, since sending happens off the test thread. The
 * offline test also checks the tracking buffer, which holds lines while there is no network and is
 * emptied once a later report goes through. A refused login instead produces a tracking error
 * report.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.workers.TrackingWorker;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J21 Location tracking: WebServices.initTracking's periodic TrackingWorker and the positions it
 * sends. Google Play services' fused location has no provider here: where a device would give a
 * location, the worker's tracking is handed a client whose last location is that location.
 */
public class TrackingTest extends AppTestBase {
    private TelephonyManager telephony;

    @Before
    public void device() throws Exception {
        startWorkManager();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric denies permissions that are not granted, so without these the worker could
        // read neither location nor cell data.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Positions are expected to carry mcc "724" and mnc "05", so the operator string is split
        // after its third digit.
        shadowOf(telephony).setNetworkOperator("72405");
        GsmCellLocation cell = new GsmCellLocation();
        // LAC 1234 and cell id 56789 come back as the strings "1234" and "56789" in each position.
        cell.setLacAndCid(1234, 56789);
        shadowOf(telephony).setCellLocation(cell);
        // Positions carry the logged-in user's name, and the loaded app data is what tracking runs
        // against.
        logIn(DRIVER, DRIVER_PASSWORD);
        loadAppData();
    }

    @Test
    public void currentCarriagesScheduleTheWorkerThatSendsThePosition() throws Exception {
        // the driver's main screen loads the current carriages (intervals 30, 20 and 45 minutes)
        Robolectric.buildActivity(MainActivity.class).setup();
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // The work is enqueued asynchronously after the screen loads, so the test polls for it.
        waitFor("tracking work", () -> !workInfos(workManager).isEmpty());
        WorkInfo work = workInfos(workManager).get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertTrue(work.getTags().contains(TrackingWorker.class.getName()));
        // The WorkSpec is read from WorkManager's Room database on another thread, because Room
        // refuses queries on the main thread by default.
        long interval = Executors.newSingleThreadExecutor().submit(() -> ((WorkManagerImpl) workManager)
                .getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString()).intervalDuration).get();
        // 20 × 60 × 1000 = 1,200,000 ms is the shortest of the 30, 20 and 45 minute intervals, so
        // the schedule uses the smallest carriage interval.
        assertEquals(20 * 60 * 1000L, interval);

        TrackingWorker.doTracking(device(-23.5505, -46.6333), telephony);
        waitFor("register-position", () -> positionAt(-23.5505) != null);
        JSONObject position = positionAt(-23.5505);
        assertEquals(DRIVER, position.getString("username"));
        assertEquals(-23.5505, position.getDouble("lat"), 0);
        assertEquals(-46.6333, position.getDouble("lng"), 0);
        assertEquals("724", position.getString("mcc"));
        assertEquals("05", position.getString("mnc"));
        assertEquals("1234", position.getString("lac"));
        assertEquals("56789", position.getString("cell_id"));
    }

    @Test
    public void workerWithoutLocationAndOfflineBuffer() throws Exception {
        // the worker as WorkManager runs it: Play services give no location, the cell data goes
        TrackingWorker worker = new TrackingWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(
                UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1,
                Executors.newSingleThreadExecutor(), null, null, null, null));
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        waitFor("position without location", () -> server.positions().size() == 1);
        // Without a location the position is still sent, with latitude 0 and the cell data filled
        // in.
        assertEquals(0, server.positions().get(0).getDouble("lat"), 0);
        assertEquals("56789", server.positions().get(0).getString("cell_id"));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the position is written to the buffer as a comma-separated line,
        // and the server still holds only the first position.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TrackingWorker.doTracking(device(-22.9068, -43.1729), telephony);
        waitFor("buffered line", () -> WebServices.loadFromTrackingBuffer().contains(",-22.9068,-43.1729,724,05,"));
        assertEquals(1, server.positions().size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        TrackingWorker.doTracking(device(-22.9035, -43.2096), telephony);
        // Back online, one doTracking sends the new position and flushes the buffered one, leaving
        // the buffer empty: 1 + 1 + 1 = 3 positions.
        waitFor("new and buffered lines", () -> positionAt(-22.9035) != null && positionAt(-22.9068) != null
                && WebServices.loadFromTrackingBuffer().isEmpty());
        assertEquals(3, server.positions().size());

        // online, but the server can't be reached: the line is buffered too, and sent next time;
        // every request goes through the app's one queue, so no threads are left behind
        int threads = Thread.activeCount();
        unreachableServer();
        TrackingWorker.doTracking(device(-22.9519, -43.2105), telephony);
        waitFor("buffered line", () -> WebServices.loadFromTrackingBuffer().contains(",-22.9519,-43.2105,724,05,"));
        // Pointing the URL back at the test server lets the next report go through along with the
        // line buffered while the server was unreachable.
        Constants.WEBSERVICES_URL = server.url();
        TrackingWorker.doTracking(device(-22.9711, -43.1822), telephony);
        waitFor("new and buffered lines", () -> positionAt(-22.9711) != null && positionAt(-22.9519) != null);
        // Fewer than five extra live threads is a loose bound, so the test doesn't depend on
        // thread pools that are already running.
        assertTrue(Thread.activeCount() - threads < 5);
    }

    @Test
    public void refusedPositionReachesTheTrackingErrorReport() throws Exception {
        // the password was changed elsewhere: the stored one no longer logs in
        WebServices.getUser().setPassword("antiga");
        TrackingWorker.doTracking(device(-23.5505, -46.6333), telephony);
        waitFor("register-tracking-error", () -> !server.trackingErrors().isEmpty());
        JSONObject error = server.trackingErrors().get(0);
        assertEquals("driver", error.getString("user_type"));
        assertEquals(1, error.getInt("evo_user_id"));
        // The message is also passed as the failure text, so a wrong prefix shows what was
        // actually reported.
        assertTrue(error.getString("message"), error.getString("message").startsWith("Error sending tracking data to server (2)")
                && error.getString("message").contains(Constants.LOGIN_ERROR_STRING));
        assertTrue(server.positions().isEmpty());
    }

    /**
     * Matches on exact double equality, which works because latitudes come back as the same
     * literals sent. Returns null when none matches, which the waitFor conditions use as "not
     * yet".
     */
    private JSONObject positionAt(double latitude) {
        for (JSONObject position : server.positions())
            if (position.optDouble("lat") == latitude)
                return position;
        return null;
    }

    private static List<WorkInfo> workInfos(WorkManager workManager) {
        try {
            // The work is looked up under its unique name. get() blocks on the future, and checked
            // exceptions are wrapped so the method can be called from lambdas.
            return workManager.getWorkInfosForUniqueWork("tracking-prod").get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A fused location client whose last known location is the one the device has. */
    private static FusedLocationProviderClient device(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Any method other than getLastLocation throws, so a worker calling something else fails
        // loudly instead of getting null. Tasks.forResult returns an already completed task.
        return (FusedLocationProviderClient) Proxy.newProxyInstance(TrackingTest.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getLastLocation"))
                        return Tasks.forResult(location);
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
