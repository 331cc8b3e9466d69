/*
 * Calls FirebaseService's callbacks directly and checks what they cause. A new token is registered
 * with the server under the logged user. A message with a notification payload is posted on the
 * default channel and opens InitActivity when tapped. The second test covers the other cases: a
 * token that arrives before anyone is logged in reaches the server only at login, and a message
 * carrying data alone posts nothing. Notifications are read back through Robolectric's
 * ShadowNotificationManager.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.lanrivel.cegonheiro.network.FirebaseService;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * J20 Push notifications: network.FirebaseService, the manifest's MESSAGING_EVENT service. No
 * Firebase project is reachable here, so the service's callbacks are handed what Firebase would
 * hand them: a new token, and a message built from the bundle Firebase receives.
 */
public class PushNotificationTest extends AppTestBase {

    @Test
    public void newTokenIsRegisteredAndMessageOpensInitActivity() throws Exception {
        logIn(DRIVER, DRIVER_PASSWORD);
        FirebaseService service = Robolectric.setupService(FirebaseService.class);

        // Registration is asynchronous, so the test waits until the server's token map holds the
        // token under the driver's username.
        service.onNewToken("token-1");
        waitFor("register-token", () -> "token-1".equals(server.tokens().get(DRIVER)));

        service.onMessageReceived(message("Novo transporte", "Há um transporte para você."));
        ShadowNotificationManager notifications = shadowOf(notificationManager());
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("fcm_default_channel", notification.getChannelId());
        // The channel must exist on the manager, not just be named on the notification, since
        // Android 8 and later do not show notifications posted to an unknown channel.
        assertNotNull(notificationManager().getNotificationChannel("fcm_default_channel"));
        assertEquals("Novo transporte", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Há um transporte para você.", notification.extras.getString(Notification.EXTRA_TEXT));

        // the user taps it
        notification.contentIntent.send();
        // settle lets the PendingIntent's launch complete before the application shadow is asked
        // which activity was started.
        settle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), opened.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing InitActivity to the front by clearing any
        // activities above it, instead of stacking another copy.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void tokenWaitsForLoginAndDataOnlyMessageShowsNothing() throws Exception {
        FirebaseService service = Robolectric.setupService(FirebaseService.class);

        service.onNewToken("token-2");
        // With no user logged in the token must not be sent; settle gives any request time to
        // arrive before the token map is checked to be empty.
        settle();
        assertTrue(server.tokens().isEmpty());

        logIn(INSPECTOR, INSPECTOR_PASSWORD);
        // Logging in as the inspector is what sends the token received earlier.
        waitFor("register-token at login", () -> "token-2".equals(server.tokens().get(INSPECTOR)));

        Bundle data = new Bundle();
        data.putString("carriage_id", "101");
        // A RemoteMessage built from a bundle without gcm.n.* keys has no notification payload,
        // only data.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    /** The bundle of an FCM message with a notification payload, as Firebase receives it. */
    private static RemoteMessage message(String title, String body) {
        // RemoteMessage reads the notification's title and body from the gcm.n.title and
        // gcm.n.body keys, and google.message_id gives the message an id.
        Bundle bundle = new Bundle();
        bundle.putString("google.message_id", "0:1");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
