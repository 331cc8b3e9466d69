/*
 * Checks ContactActivity with a logged-in driver: once app data is loaded it shows the contact
 * numbers and address, and each button starts its intent; without app data the buttons are
 * disabled. The call button needs CALL_PHONE: when that is not granted, the screen shows an
 * explanation, requests the permission and places the call only once the grant result arrives.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J18 Contact: ContactActivity, opened from the drawer or a carriage.
 */
public class ContactTest extends AppTestBase {

    /**
     * Each test starts with the seeded driver logged in, after the base class has reset the app's
     * static state.
     */
    @Before
    public void driver() {
        logIn(DRIVER, DRIVER_PASSWORD);
    }

    @Test
    public void showsTheAppDataContactsAndEachButtonFiresItsIntent() {
        // Granting CALL_PHONE up front lets the phone button start ACTION_CALL directly, with no
        // explanation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        loadAppData();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();

        assertEquals("(11) 94000-1234", text(contact, R.id.text_whatsapp));
        assertEquals("1140001234", text(contact, R.id.text_phone));
        assertEquals("contato@cegonheiro.example.com", text(contact, R.id.text_mail));

        contact.findViewById(R.id.btn_whatsapp).performClick();
        Intent whatsapp = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        // The WhatsApp link keeps only the number's digits after the 55 prefix: (11) 94000-1234
        // becomes 5511940001234.
        assertEquals("https://api.whatsapp.com/send?phone=5511940001234", whatsapp.getDataString());

        contact.findViewById(R.id.btn_phone).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1140001234", call.getDataString());

        contact.findViewById(R.id.btn_mail).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("contato@cegonheiro.example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void callAsksForThePermissionFirstAndNoAppDataLeavesTheButtonsOff() {
        // The base class cleared appData and this test has not loaded it yet, so every contact
        // button is disabled and the phone text is empty.
        ContactActivity empty = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertFalse(empty.findViewById(R.id.btn_whatsapp).isEnabled());
        assertFalse(empty.findViewById(R.id.btn_phone).isEnabled());
        assertFalse(empty.findViewById(R.id.btn_mail).isEnabled());
        assertEquals("", text(empty, R.id.text_phone));

        loadAppData();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.findViewById(R.id.btn_phone).performClick();
        // Without the permission, the first tap shows an explanation; its positive button is what
        // asks for CALL_PHONE, and no call starts yet.
        AlertDialog why = (AlertDialog) latestDialog();
        assertTrue(((TextView) why.findViewById(android.R.id.message)).getText().toString().contains("chamadas telefônicas"));
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(contact).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        assertNull(callStarted(contact));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant result is delivered by hand, as the system would deliver it after the user
        // accepts; the screen then places the pending call.
        contact.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals("tel:1140001234", callStarted(contact).getDataString());
    }

    /** The next ACTION_CALL started, past the system's permission prompt. */
    private static Intent callStarted(Activity activity) {
        // Drains the started intents and discards any that are not ACTION_CALL; it returns null
        // when none is, having emptied the queue.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null)
            if (Intent.ACTION_CALL.equals(next.getAction()))
                return next;
        return null;
    }
}
