/*
 * Drives the carriage detail and cargo-move screens against the seeded API server that the base
 * class starts for each test, after logging in through WebServices. Each test opens a screen,
 * reads its fields, taps views and dialog buttons, and checks both what the screen shows and what
 * the server recorded: carriage status, bids and sent files. Server answers arrive on Volley
 * threads, so every step that depends on the server goes through waitFor, while purely local steps
 * only settle the looper through tap. The bid dialog is filled by send, with dates computed
 * relative to today so the checks do not age.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * J8 carriage detail (CarriageActivity) and J9 cargo move (ShipperTradingCarriageMoveActivity).
 */
public class CarriageTest extends AppTestBase {

    /**
     * Carriage 104 is seeded as awaiting this driver's acceptance; after accepting, both the
     * server record and the status text move to waiting gathering, and the accept section is
     * hidden.
     */
    @Test
    public void driverAcceptsCarriageWaitingForHim() throws Exception {
        logIn(DRIVER, DRIVER_PASSWORD);
        CarriageActivity screen = openCarriage(104).get();

        assertEquals("Aguardando aceite.", text(screen, R.id.text_status));
        assertEquals("São Bernardo do Campo/SP → Curitiba/PR", text(screen, R.id.text_route));
        assertEquals("Montadora Alfa", text(screen, R.id.text_company));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.section_do_carriage).getVisibility());

        // the availability box first
        tap(screen.findViewById(R.id.button_do_carriage));
        assertEquals("Atenção", title(latestDialog()));
        // Ticking the availability box and tapping again sends the acceptance; the answer comes
        // over the network, hence the wait on the confirmation dialog's title rather than a direct
        // check.
        tap(screen.findViewById(R.id.accept_carriage));
        tap(screen.findViewById(R.id.button_do_carriage));

        waitFor("accepted", () -> "Transporte de Veículos".equals(title(latestDialog())));
        assertEquals(Carriage.STATUS_WAITING_GATHERING, status(104));
        assertEquals("Aguardando coleta.", text(screen, R.id.text_status));
        assertEquals(View.GONE, screen.findViewById(R.id.section_do_carriage).getVisibility());
    }

    /**
     * Carriage 103 is open for bids: each refused send leaves the dialog up and records no bid,
     * and only the last, valid send reaches the server and closes the screen.
     */
    @Test
    public void bidDialogChecksDateAndSlotsThenSendsTheBid() throws Exception {
        logIn(DRIVER, DRIVER_PASSWORD);
        CarriageActivity screen = openCarriage(103).get();
        assertEquals("Procurando Motorista.", text(screen, R.id.text_status));
        assertEquals("A Combinar", text(screen, R.id.text_value));
        tap(screen.findViewById(R.id.accept_carriage));
        tap(screen.findViewById(R.id.button_do_carriage));
        AlertDialog bid = (AlertDialog) latestDialog();

        assertEquals("Informe a data que você pode coletar os veículos.", send(bid, "", "8"));
        // 31/02 fits the field's day/month shape but names no real day, so it is refused as
        // invalid rather than as missing.
        assertEquals("A data informada é inválida.", send(bid, "31/02", "8"));
        // Ninety days ahead is outside the range the dialog accepts, while five days ahead is
        // inside it; zero slots are refused even with a good date.
        assertEquals("A data informada já passou ou é muito distante da data de coleta.", send(bid, dayMonth(90), "8"));
        assertEquals("Você não pode realizar o transporte sem vagas em sua carreta.", send(bid, dayMonth(5), "0"));
        assertTrue(bid.isShowing());
        assertTrue(server.bids().isEmpty());

        send(bid, dayMonth(5), "8");
        waitFor("bid", screen::isFinishing);
        JSONObject sent = server.bids().get(0);
        assertEquals(103, sent.getInt("evo_carriage_id"));
        assertEquals(8, sent.getInt("slots"));
        // The dialog takes only day and month; the server gets the year of the same shifted date
        // plus a fixed noon time, so when five days ahead falls in the next year, year(5) expects
        // that next year.
        assertEquals(dayMonth(5) + "/" + year(5) + " 12:00:00", sent.getString("date_gathering"));
        assertEquals("Seu interesse no transporte foi comunicado à transportadora!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void documentsVehiclesContactAndRouteAction() throws Exception {
        logIn(DRIVER, DRIVER_PASSWORD);
        CarriageActivity screen = openCarriage(101).get();
        assertEquals("Aguardando coleta.", text(screen, R.id.text_status));
        // CT-e and CF, no MDF-e
        assertEquals(View.VISIBLE, screen.findViewById(R.id.section_document_cte).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.section_document_mdfe).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.section_document_cf).getVisibility());

        // The download button opens a chooser whose wrapped ACTION_VIEW points at the document's
        // URL on the API server.
        tap(screen.findViewById(R.id.share_cte_download));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "/files/cte-101.pdf", view.getDataString());

        // e-mail: an empty field is refused, an address sends the file
        tap(screen.findViewById(R.id.share_cf_email));
        // Pressing the positive button with the e-mail field left empty gives a toast instead of a
        // request.
        tap(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Informe ao menos um endereço de e-mail.", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.share_cf_email));
        AlertDialog email = (AlertDialog) latestDialog();
        ((EditText) email.findViewById(R.id.input)).setText("frota@example.com");
        tap(email.getButton(AlertDialog.BUTTON_POSITIVE));
        // Sending is a network call, so both the server's record and the success toast are waited
        // for.
        waitFor("file sent", () -> !server.sentFiles().isEmpty());
        JSONObject sent = server.sentFiles().get(0);
        assertEquals("cf", sent.getString("file"));
        assertEquals("frota@example.com", sent.getJSONArray("emails").getString(0));
        waitFor("toast", () -> "Arquivo enviado com sucesso.".equals(ShadowToast.getTextOfLatestToast()));

        tap(screen.findViewById(R.id.btn_vehicles_list));
        assertEquals(2, ((AlertDialog) latestDialog()).getListView().getAdapter().getCount());

        tap(screen.findViewById(R.id.button_contact));
        assertEquals(ContactActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Clicking the first route row starts CarriageActionActivity for a result, carrying the
        // carriage id and that row's route id from the seed.
        tapRow(screen.findViewById(R.id.list_route), 0);
        Intent action = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CarriageActionActivity.class.getName(), action.getComponent().getClassName());
        assertEquals(101, action.getIntExtra("evo_carriage_id", 0));
        assertEquals(5011, action.getIntExtra("evo_carriage_action_route_id", 0));
        assertFalse(Robolectric.buildActivity(CarriageActionActivity.class, action).setup().get().isFinishing());
    }

    @Test
    public void refusalsAndTheInspectorsView() throws Exception {
        logIn(DRIVER, DRIVER_PASSWORD);
        // accepted elsewhere meanwhile: the server's message, the status stays
        CarriageActivity screen = openCarriage(104).get();
        // Accepting 104 directly through WebServices changes the server while the open screen
        // still shows the old status, so the screen's own accept is then refused by the server.
        WebServices.acceptCarriage(104, false, new IRequestListener() {});
        waitFor("accepted elsewhere", () -> status(104) == Carriage.STATUS_WAITING_GATHERING);
        tap(screen.findViewById(R.id.accept_carriage));
        tap(screen.findViewById(R.id.button_do_carriage));
        waitFor("refusal", () -> "Este transporte não está aguardando o seu aceite.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Aguardando aceite.", text(screen, R.id.text_status));

        // status 4: the route actions don't open yet
        tapRow(screen.findViewById(R.id.list_route), 0);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // the inspector sees no value; a carriage he may not see closes with the server's message
        logIn(INSPECTOR, INSPECTOR_PASSWORD);
        // Logging in again as the inspector: the value section of carriage 108 is hidden for him,
        // and carriage 103 is not visible to him, so its screen closes with the server's message.
        assertEquals(View.GONE, openCarriage(108).get().findViewById(R.id.section_value).getVisibility());
        CarriageActivity hidden = Robolectric.buildActivity(CarriageActivity.class,
                new Intent().putExtra("evo_carriage_id", 103)).setup().get();
        waitFor("refusal", hidden::isFinishing);
        assertEquals("Transporte não encontrado.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void driverBidsOnCargoMoveFromTheAvailableList() throws Exception {
        loadAppData();
        logIn(DRIVER, DRIVER_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The available list is in the fragment tagged "1"; its fourth row is cargo move 2011, and
        // the intent that tap starts opens ShipperTradingCarriageMoveActivity.
        ListView available = main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.list);
        waitFor("available list", () -> available.getAdapter() != null);
        tapRow(available, 3);
        ShipperTradingCarriageMoveActivity screen = Robolectric.buildActivity(ShipperTradingCarriageMoveActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("Santos/SP → Curitiba/PR", text(screen, R.id.text_route));
        assertEquals("Concessionária Delta", text(screen, R.id.text_company));
        assertEquals("2 veículos.", text(screen, R.id.text_cars));
        assertEquals("1 veículos c/ limitação", text(screen, R.id.text_cars_desc));
        assertEquals(2, ((ListView) screen.findViewById(R.id.list_route)).getAdapter().getCount());
        tap(screen.findViewById(R.id.btn_vehicles_list));
        assertEquals(2, ((AlertDialog) latestDialog()).getListView().getAdapter().getCount());

        tap(screen.findViewById(R.id.button_do_carriage));
        assertEquals("Atenção", title(latestDialog()));
        tap(screen.findViewById(R.id.accept_carriage));
        tap(screen.findViewById(R.id.button_do_carriage));
        AlertDialog bid = (AlertDialog) latestDialog();

        // refused (the password changed meanwhile): the message, the screen stays; then sent
        String password = WebServices.getLoggedUser().getPassword();
        // Changing the stored password makes the next request fail authentication, so the bid is
        // refused with the login error while the screen stays open; the password is then restored
        // and the dialog reopened from the button.
        WebServices.getLoggedUser().setPassword("trocada");
        send(bid, dayMonth(7), "5");
        waitFor("refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(Constants.LOGIN_ERROR_STRING));
        assertFalse(screen.isFinishing());
        WebServices.getLoggedUser().setPassword(password);
        tap(screen.findViewById(R.id.button_do_carriage));
        send((AlertDialog) latestDialog(), dayMonth(7), "5");
        waitFor("bid", screen::isFinishing);
        // The refused attempt is expected to leave no record, so the first recorded bid is the
        // accepted one.
        List<JSONObject> bids = server.bids();
        assertEquals(2011, bids.get(0).getInt("evo_cargo_move_id"));
        assertEquals(5, bids.get(0).getInt("slots"));
    }

    // ---- steps ----

    private int status(int carriageId) {
        // Reads the server's record, not the screen, so a status can be checked whichever side
        // changed it; a JSON error becomes a test failure.
        try {
            return server.carriage(carriageId).getInt("status");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Fills the bid dialog and presses "Enviar"; the toast it shows, if any. */
    private static String send(AlertDialog bid, String date, String slots) {
        // Toasts are reset first so that a message from an earlier step is not returned; with no
        // toast the result is null, which the valid send ignores.
        ShadowToast.reset();
        type(bid.findViewById(R.id.text_date), date);
        type(bid.findViewById(R.id.text_slots), slots);
        tap(bid.getButton(AlertDialog.BUTTON_POSITIVE));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clears the field, then types the text (the fields carry input masks). */
    private static void type(EditText field, String text) {
        field.setText("");
        field.setText(text);
    }

    /**
     * Formats in the default time zone from the same shifted Calendar that year uses.
     */
    private static String dayMonth(int daysFromToday) {
        return new SimpleDateFormat("dd/MM").format(inDays(daysFromToday).getTime());
    }

    private static int year(int daysFromToday) {
        return inDays(daysFromToday).get(Calendar.YEAR);
    }

    /**
     * Calendar.add carries over month and year, so adding 5 days to the 30th of a 30-day month
     * gives the 5th of the next.
     */
    private static Calendar inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }
}
