/*
 * Checks, without opening any screen, the rules that the job tests build on. It covers DateUtil's
 * strict parsing and its two output formats, MaxLength's inclusive limit, and UserHelper's choice
 * of main and account screens and of who acts and who inspects on a route action. It also checks
 * that a WebServices multipart upload is recorded by the test server as it was sent. Where a rule
 * depends on the logged user, the test logs in first and reads results back from the shared server
 * fixture.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import br.com.lanrivel.cegonheiro.helpers.UserHelper;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.network.DataPart;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.DateUtil;
import br.com.lanrivel.cegonheiro.validators.MaxLength;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The rules the jobs rest on: date formats, the user's screens and inspection rights, the length
 * check, and the multipart body as the server reads it.
 */
public class RulesTest extends AppTestBase {

    @Test
    public void datesAndLengths() {
        // fromString accepts the date-with-time form as well as the date-only one, and
        // toLocaleDateFormat keeps only the date, so 31/12/2024 23:59:59 comes back as 31/12/2024.
        assertEquals("31/12/2024", DateUtil.toLocaleDateFormat(DateUtil.fromString("31/12/2024 23:59:59")));
        // The API format is year-month-day, so 17/05/1980 becomes 1980-05-17.
        assertEquals("1980-05-17", DateUtil.toAPIDateFormat(DateUtil.fromString("17/05/1980")));
        // Going back through fromAPIDateFormat must give a Date equal to the one parsed from the
        // locale form, so both parsers must yield the same value for the same day.
        assertEquals(DateUtil.fromString("17/05/1980"), DateUtil.fromAPIDateFormat("1980-05-17"));
        // Strict: no impossible day, no trailing text, no other format
        for (String invalid : new String[]{null, "", "31/02/2024", "31/12/2024 10:00", "2024-12-31", "abc"})
            assertNull(invalid, DateUtil.fromString(invalid));
        // Each parser accepts only its own format, so the locale form gives null here.
        assertNull(DateUtil.fromAPIDateFormat("17/05/1980"));
        // A null date gives null rather than an exception.
        assertNull(DateUtil.toAPIDateFormat(null));

        // The limit is inclusive: with 25, an empty string and 25 characters pass, while 26
        // characters fail.
        MaxLength max = new MaxLength(25);
        assertTrue(max.compare(""));
        assertTrue(max.compare("1234567890123456789012345"));
        assertFalse(max.compare("12345678901234567890123456"));
    }

    @Test
    public void screensAndInspectionRightsFollowUserTypeAndShipper() throws Exception {
        // 102: shipper Alfa, the driver acts and inspects; 108: shipper Gama, the driver acts,
        // the inspector inspects
        logIn(DRIVER, DRIVER_PASSWORD);
        assertEquals(MainActivity.class, UserHelper.getUserMainActivity());
        assertEquals(AccountActivity.class, UserHelper.getUserAccountActivity());

        // Cars whose shipper has no inspection: the driver is who inspects, but there is nothing to do
        JSONObject noInspection = server.carriage(101);
        JSONArray cars = noInspection.getJSONArray("cars");
        for (int i = 0; i < cars.length(); i++)
            cars.getJSONObject(i).put("inspection_type", Shipper.INSPECTION_TYPE_NO_INSPECTION);
        // The modified car array is also put into the first route action, so the action's cars and
        // the carriage's cars both carry the no-inspection type.
        noInspection.getJSONArray("carriageRouteActions").getJSONObject(0).put("cars", cars);
        Carriage without = Carriage.fromJSON(noInspection);
        CarriageRouteAction gatheringWithout = without.getCarriageRouteActions().get(0);
        // The driver still registers the action and is the inspecting party, yet both inspection
        // rights are false, because the shipper asks for no inspection.
        assertTrue(UserHelper.userRegisterSomeActionOf(gatheringWithout));
        assertTrue(UserHelper.isWhoRegisterInspection(without, gatheringWithout.getCars().get(0), gatheringWithout));
        assertFalse(UserHelper.canRegisterInspection(without, gatheringWithout.getCars().get(0), gatheringWithout));
        assertFalse(UserHelper.userRegisterSomeInspectionOf(gatheringWithout));

        // On carriage 102 the driver both acts and inspects, so the delivery (index 1) grants the
        // inspection.
        Carriage own = Carriage.fromJSON(server.carriage(102));
        CarriageRouteAction ownDelivery = own.getCarriageRouteActions().get(1);
        assertTrue(UserHelper.userRegisterSomeInspectionOf(ownDelivery));
        assertTrue(UserHelper.canRegisterInspection(own, ownDelivery.getCars().get(0), ownDelivery));

        Carriage inspected = Carriage.fromJSON(server.carriage(108));
        CarriageRouteAction delivery = inspected.getCarriageRouteActions().get(1);
        // Index 1 is the delivery, action 2; with a shipper that has an inspector, the driver
        // keeps the action but not the inspection.
        assertEquals(2, delivery.getAction());
        assertTrue(UserHelper.userRegisterSomeActionOf(delivery));
        assertFalse(UserHelper.userRegisterSomeInspectionOf(delivery));
        assertFalse(UserHelper.isWhoRegisterInspection(inspected, delivery.getCars().get(0), delivery));

        // The same Carriage objects now give the opposite answers, so the rights are worked out
        // from the user logged in at call time, not stored in the models.
        logIn(INSPECTOR, INSPECTOR_PASSWORD);
        assertEquals(MainActivityInspector.class, UserHelper.getUserMainActivity());
        assertEquals(AccountInspectorActivity.class, UserHelper.getUserAccountActivity());
        assertFalse(UserHelper.userRegisterSomeActionOf(delivery));
        assertTrue(UserHelper.userRegisterSomeInspectionOf(delivery));
        assertTrue(UserHelper.canRegisterInspection(inspected, delivery.getCars().get(0), delivery));
        // The inspector gets no inspection on 102, whose shipper leaves it to the driver.
        assertFalse(UserHelper.userRegisterSomeInspectionOf(ownDelivery));
    }

    @Test
    public void multipartBodyIsReadByTheServer() throws Exception {
        logIn(DRIVER, DRIVER_PASSWORD);
        // Bytes that look like the body's own line ends and boundary dashes, and non-UTF-8 bytes
        byte[] image = {(byte) 0xFF, (byte) 0xD8, '\r', '\n', '-', '-', 0, 'x', '\r', '\n', (byte) 0xFF, (byte) 0xD9};

        Map<String, String> params = new HashMap<>();
        params.put("UserData[name]", "João Conceição");
        params.put("UserData[phone_mobile]", DRIVER);
        params.put("UserData[cpf]", "123.456.789-09");
        params.put("UserData[evo_bank_id]", "1");
        params.put("UserData[password_hash]", null);       // left out: the password stays
        WebServices.addAuthParams(params);
        Map<String, DataPart> files = new HashMap<>();
        files.put("UserData[file_antt]", new DataPart("file_antt.jpg", image, "image/jpeg"));

        // A one-element array lets the lambda set a flag; the error callback fails the test
        // outright, so waitFor only has to watch for success.
        final boolean[] answered = new boolean[1];
        WebServices.multipartRequest(server.url() + "/driver/account-update", params, files,
                response -> answered[0] = true,
                error -> fail("multipart request failed: " + error.getMessage()));
        waitFor("account-update", () -> answered[0]);

        // The server's stored user shows the outcome: the accented name arrives intact, and the
        // password is unchanged because the null parameter was not sent.
        JSONObject driver = server.user(DRIVER).getJSONObject("specific_user");
        assertEquals("João Conceição", driver.getString("name"));
        assertEquals(DRIVER_PASSWORD, server.user(DRIVER).getString("password"));

        // The newest upload is the one this request made; its path must match the driver's stored
        // file_antt, and its bytes must come back identical, so the raw image was neither altered
        // nor cut at the boundary-like bytes.
        List<JSONObject> uploads = server.uploads();
        JSONObject upload = uploads.get(uploads.size() - 1);
        assertEquals(driver.getString("file_antt"), upload.getString("path"));
        assertEquals("UserData[file_antt]", upload.getString("name"));
        assertEquals("file_antt.jpg", upload.getString("filename"));
        assertEquals("image/jpeg", upload.getString("content_type"));
        assertArrayEquals(image, server.uploadData(upload.getInt("id")));
    }
}
