/*
 * Exercises the route action screen end to end against the test server. The main path opens the
 * screen from the carriage screen, takes inspection photos, signs off with a supervisor login and
 * a signature, and checks the registration JSON the server recorded. Other tests follow the
 * failure paths: missing or optional inspections, a repeated plate, a server refusal, a wrong
 * supervisor password and a failed photo upload. Each checks that inspections kept in
 * SharedPreferences survive when registration does not fully succeed. The last test walks the info
 * tab's contact buttons and checks the intents they start.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import br.com.lanrivel.cegonheiro.config.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J10 Route action: CarriageActionActivity with its action tab (CarriageActionAction) and its
 * info tab (CarriageActionInfo).
 */
public class RouteActionTest extends RouteActionTestBase {

    @Test
    public void gatheringIsRegisteredFromTheCarriageScreen() throws Exception {
        // Tapping the first route row starts CarriageActionActivity for a result. Its intent
        // builds the action screen, and toAction is kept so that back can deliver the result to
        // the carriage screen.
        ActivityController<CarriageActivity> cc = openCarriage(CARRIAGE);
        ((ListView) cc.get().findViewById(R.id.list_route)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toAction = started(cc);
        ActivityController<CarriageActionActivity> ac = open(CarriageActionActivity.class, toAction.intent);
        assertEquals("Transporte - Veículos da Coleta", ac.get().getSupportActionBar().getTitle());

        tapVehicle(ac, BETA_CAR);                       // own inspection: a photo
        photoTaken(ac);
        assertEquals("Documento anexado.", toast());
        inspectAllOk(ac, ALFA_CAR, "ABC1D23", true);    // EVO inspection
        // Registering asks for two sign-offs in turn, the supervisor login first and the named
        // signature second, the same order as the authentications array checked below.
        click(ac.get(), R.id.button_action);
        signOffWithPassword(ac, "supervisor.alfa", "alfa2024");
        signOffWithSignature(ac, "Marcos Souza");
        // The activity finishes once the server accepts the registration; a refused registration
        // leaves it open, so isFinishing marks the request's end.
        waitFor("the action registered", () -> ac.get().isFinishing());

        JSONObject registration = server.registrations().get(0);
        assertEquals(GATHERING, registration.getInt("evo_carriage_route_action_id"));
        assertTrue(registration.getBoolean("registered_action"));
        // kms and tank_levels are keyed by car id and hold only car 1001, the car given the full
        // inspection; car 1002, only photographed, adds no entry.
        assertEquals("{\"1001\":15}", registration.getJSONObject("kms").toString());
        assertEquals("{\"1001\":3}", registration.getJSONObject("tank_levels").toString());
        assertEquals("ABC1D23", registration.getJSONObject("plates").getString("1001"));
        assertEquals(13, registration.getJSONObject("inspections").getJSONObject("1001").length());
        // Both cars count as inspected: car 1001 through the form and car 1002 through its photo.
        assertEquals("[1001,1002]", registration.getJSONArray("inspected_car_ids").toString());
        assertEquals(2, registration.getJSONArray("images").length());
        JSONObject password = registration.getJSONArray("authentications").getJSONObject(0);
        JSONObject signature = registration.getJSONArray("authentications").getJSONObject(1);
        assertEquals("supervisor.alfa/alfa2024", password.getString("login") + "/" + password.getString("password"));
        assertEquals("Marcos Souza", signature.getString("name"));
        assertTrue(signature.getString("base64_signature").startsWith("iVBORw0KGgo"));    // a PNG
        // Upload names begin with the route action id, 5011, followed by the car id; car 1002's
        // photo name adds a trailing index.
        assertEquals("5011_1001", server.uploads().get(0).getString("name"));
        assertEquals("5011_1002_0", server.uploads().get(1).getString("name"));
        assertEquals("{}", storedInspections(CARRIAGE));         // sent: the local data cleared

        // Going back delivers the action screen's result to CarriageActivity, which then shows the
        // success alert.
        back(cc, toAction, ac.get());
        waitFor("the success alert", () -> alertMessage() != null && alertMessage().startsWith("Parabéns, a operação foi realizada"));
    }

    @Test
    public void ownInspectionAsksThePlateFirstWhenItMayBeEdited() throws Exception {
        ActivityController<CarriageActionActivity> ac = openRouteAction(107, 5071);   // car 1013 of Beta, no plate yet
        tapVehicle(ac, 0);
        press(AlertDialog.BUTTON_NEGATIVE);             // "Cancelar": no photo
        // Cancelling the plate dialog starts no activity for a result, so no camera start is
        // queued.
        assertNull(shadowOf(ac.get()).getNextStartedActivityForResult());

        // On the second try a plate is typed, and after the photo it shows in the row and is saved
        // with the stored inspection.
        tapVehicle(ac, 0);
        ((EditText) alert().findViewById(R.id.input)).setText("QWE1R23");
        press(AlertDialog.BUTTON_POSITIVE);             // "Salvar e Fotografar Vistoria"
        photoTaken(ac);
        assertEquals("Documento anexado.", toast());
        ListView vehicles = ac.get().findViewById(R.id.list_vehicles);
        View row = vehicles.getAdapter().getView(0, null, vehicles);
        assertEquals("QWE1R23", ((TextView) row.findViewById(R.id.plate)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.icon_checked).getVisibility());
        assertTrue(storedInspections(107).contains("\"plate\":\"QWE1R23\""));
        // the row recycled from a car whose inspection link was hidden shows this car's link
        row.findViewById(R.id.icon_inspection).setVisibility(View.GONE);
        // Passing the modified row as convertView makes the adapter reuse it, so the adapter must
        // set the link's visibility on every bind, not only when a row is inflated.
        assertEquals(View.VISIBLE, vehicles.getAdapter().getView(0, row, vehicles).findViewById(R.id.icon_inspection).getVisibility());
    }

    @Test
    public void registeringChecksRequiredInspectionsAndUniquePlates() throws Exception {
        ActivityController<CarriageActionActivity> ac = openRouteAction(CARRIAGE, GATHERING);
        click(ac.get(), R.id.button_action);
        // With nothing inspected, the first required car blocks registration with a toast, named
        // by its chassis number since it has no plate.
        assertEquals("A vistoria do veículo 9BWAB45U0RT001001 não foi concluída. Toque no veículo para realizar a vistoria.", toast());

        inspectAllOk(ac, ALFA_CAR, "BRA2E19", true);    // the plate of the Beta car
        click(ac.get(), R.id.button_action);
        // Plates must be unique within the carriage, so reusing the other car's plate stops
        // registration before anything is started or sent.
        assertEquals("Placa BRA2E19 repetida.", toast());
        assertNull(shadowOf(ac.get()).getNextStartedActivity());
        assertTrue(server.registrations().isEmpty());
    }

    @Test
    public void optionalInspectionIsWarnedOfAndServerRefusalKeepsTheData() throws Exception {
        ActivityController<CarriageActionActivity> ac = openRouteAction(CARRIAGE, DELIVERY);
        inspectAllOk(ac, ALFA_CAR, "ABC1D23", false);   // Beta asks no inspection on delivery
        click(ac.get(), R.id.button_action);
        // An optional inspection only triggers a warning. Choosing to do the inspection closes the
        // warning without starting any activity.
        assertTrue(alertMessage().startsWith("A vistoria do veículo BRA2E19 não foi realizada."));
        press(AlertDialog.BUTTON_POSITIVE);             // "Realizar Vistoria"
        assertNull(shadowOf(ac.get()).getNextStartedActivity());

        click(ac.get(), R.id.button_action);
        press(AlertDialog.BUTTON_NEGATIVE);             // "Registrar Entrega mesmo assim"
        signOffWithPassword(ac, "supervisor.alfa", "alfa2024");
        signOffWithSignature(ac, "Marcos Souza");
        // The server's refusal shows as an alert while the screen stays open, and the stored
        // inspection keeps its local flag, so nothing entered is lost.
        waitFor("the refusal", () -> alert() != null);
        assertEquals("Registre antes a operação anterior deste transporte.", alertMessage());
        assertFalse(ac.get().isFinishing());
        assertTrue(storedInspections(CARRIAGE).contains("\"has_inspection_local_flag\":true"));
    }

    @Test
    public void refusedSignOffIsAskedAgainAndAnUnsentPhotoKeepsTheData() throws Exception {
        // The proxy is stopped in finally so its port and thread are released even if an assertion
        // fails.
        HttpServer proxy = failingVehiclePhotoUploads();
        try {
            ActivityController<CarriageActionActivity> ac = openRouteAction(CARRIAGE, GATHERING);
            tapVehicle(ac, BETA_CAR);
            photoTaken(ac);
            inspectAllOk(ac, ALFA_CAR, "ABC1D23", true);

            click(ac.get(), R.id.button_action);
            signOffWithPassword(ac, "supervisor.alfa", "errada");
            signOffWithSignature(ac, "Marcos Souza");
            waitFor("the refusal", () -> alert() != null);
            // A wrong supervisor password makes the server refuse with a message prefixed by its
            // error code, and the app shows that message as is.
            assertEquals("[SUPERVISOR_AUTH] Login ou senha do supervisor de Montadora Alfa inválidos.", alertMessage());
            press(AlertDialog.BUTTON_POSITIVE);

            click(ac.get(), R.id.button_action);            // both sign-offs are asked again
            signOffWithPassword(ac, "supervisor.alfa", "alfa2024");
            signOffWithSignature(ac, "Marcos Souza");
            waitFor("the registration", () -> alert() != null || ac.get().isFinishing());
            assertEquals(1, server.registrations().size());
            // The proxy fails only car 1001's photo upload, so the registration lists a single
            // image and the app reports one unsent photo.
            assertEquals(1, server.registrations().get(0).getJSONArray("images").length());
            assertEquals("1 foto(s) da vistoria não foram enviadas.", alertMessage());
            assertFalse(ac.get().isFinishing());
            // The photo that failed to upload stays in storage, and the screen is not closed.
            assertTrue(storedInspections(CARRIAGE).contains("vehicle_image"));
        } finally {
            proxy.stop(0);
        }
    }

    @Test
    public void infoTabOpensWhatsappCallGpsAndMail() {
        ActivityController<CarriageActionActivity> ac = openRouteAction(CARRIAGE, GATHERING);
        CarriageActionActivity a = ac.get();
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_info);
        // Selecting the info item switches the tab; settle lets that switch complete before the
        // tab's views and title are read.
        settle();
        assertEquals("Transporte - Informações da Coleta", a.getSupportActionBar().getTitle());
        assertEquals("Pátio Alfa São Bernardo - Av. Industrial, 1000 - Distrito Industrial", ((TextView) a.findViewById(R.id.text_address)).getText().toString());
        assertEquals("Roberto Lima", ((TextView) a.findViewById(R.id.text_person)).getText().toString());

        // The messaging button first checks that its app's package is installed and only shows a
        // toast when it is missing. Once the package is added to the shadow package manager, the
        // button opens the send URL with the phone number as stored.
        click(a, R.id.button_whatsapp);
        assertEquals("Você não possui Whatsapp instalado em seu aparelho.", toast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(a.getPackageManager()).installPackage(whatsapp);
        click(a, R.id.button_whatsapp);
        assertEquals("https://api.whatsapp.com/send?phone=+55 (11) 93333-1111", shadowOf(a).getNextStartedActivity().getDataString());

        // CALL_PHONE is granted first, because starting ACTION_CALL needs that runtime permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.button_call);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:(11) 93333-1111", call.getDataString());

        click(a, R.id.button_gps);
        // The navigation query is built from the park's street address and city, not from the
        // park's display name.
        assertEquals("google.navigation:q=Av. Industrial, 1000, São Bernardo do Campo - SP", shadowOf(a).getNextStartedActivity().getDataString());

        click(a, R.id.button_email_shipping_company);
        // The mail intent is wrapped in EXTRA_INTENT of the started intent, as a chooser wraps it,
        // so the ACTION_SEND intent is read from there.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("operacao@rotasul.example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject joins the origin and destination cities and ends with the carriage id in
        // parentheses.
        assertEquals("Transporte São Bernardo do Campo/SP → Curitiba/PR (101)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        ac.pause().stop().restart().resume();            // back from the other app: still on the info tab
        settle();
        assertEquals(R.id.menu_info, ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertEquals("Transporte - Informações da Coleta", a.getSupportActionBar().getTitle());
    }

    /** What InspectionStorage keeps of the carriage's cars. */
    private static String storedInspections(int carriageId) {
        // Each carriage has its own preferences file, named carriage_ followed by its id.
        // getAll().toString() flattens it into a map string that the tests search with contains.
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("carriage_" + carriageId, Context.MODE_PRIVATE);
        return stored.getAll().toString();
    }

    /**
     * A proxy in front of the stand-in, the app pointed at it, that answers HTTP 500 to every
     * upload of car 1001's vehicle photo.
     */
    private HttpServer failingVehiclePhotoUploads() throws Exception {
        // Port 0 on the loopback address lets the system pick a free port, which is read back
        // below to build the app's base URL.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String target = server.url();
        proxy.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            // The body is decoded as ISO-8859-1 so that every byte maps to one char, letting the
            // multipart field name be found even among binary image bytes.
            if (new String(body, StandardCharsets.ISO_8859_1).contains("name=\"" + GATHERING + "_1001\"")) {
                // Status 500 with length -1 sends no body for car 1001's photo of the gathering
                // action, so that upload fails.
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            // Every other request is replayed to the test server with the same path, method,
            // content type and body.
            HttpURLConnection c = (HttpURLConnection) new URL(target + ex.getRequestURI()).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            c.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body);
            }
            int status = c.getResponseCode();
            byte[] answer;
            // For status 400 and above the body comes from getErrorStream, because getInputStream
            // throws for error codes.
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                answer = in.readAllBytes();
            }
            ex.getResponseHeaders().set("Content-Type", c.getContentType());
            ex.sendResponseHeaders(status, answer.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(answer);
            }
        });
        proxy.start();
        // From here the app sends every request to the proxy, and the base URL stays pointed at it
        // for the rest of this test.
        Constants.WEBSERVICES_URL = "http://localhost:" + proxy.getAddress().getPort();
        return proxy;
    }
}
