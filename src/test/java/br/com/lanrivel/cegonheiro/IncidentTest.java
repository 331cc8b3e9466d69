/*
 * Drives the incident screen both from the route flow and directly. The first test walks from the
 * carriage route list through the route action's frustration button into IncidentActivity. It
 * fills type, reason, one vehicle, a photo and an observation, sends the incident, then hands each
 * screen's result back to its parent in turn. The second test builds the screen from an intent
 * with two extras and shows that sending is refused until type, reason and photo are all set, with
 * nothing reaching the server.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J13 Incident: IncidentActivity, opened by the route action's frustration button.
 */
public class IncidentTest extends RouteActionTestBase {

    @Test
    public void incidentIsRegisteredFromTheRouteAction() throws Exception {
        ActivityController<CarriageActivity> cc = openCarriage(CARRIAGE);
        ((ListView) cc.get().findViewById(R.id.list_route)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toAction = started(cc);
        ActivityController<CarriageActionActivity> ac = open(CarriageActionActivity.class, toAction.intent);
        click(ac.get(), R.id.button_frustration);
        ShadowActivity.IntentForResult toIncident = started(ac);
        ActivityController<IncidentActivity> ic = open(IncidentActivity.class, toIncident.intent);
        IncidentActivity a = ic.get();

        select(a, R.id.spinner_type, 1);                        // "Coleta frustrada"
        select(a, R.id.spinner_reason, 2);                      // "Local fechado"
        LinearLayout vehicles = a.findViewById(R.id.container_vehicles);
        assertEquals(2, vehicles.getChildCount());
        // BETA_CAR is used as the child index of the vehicle checkbox to tick; the sent
        // vehicles_ids below hold just one id.
        vehicles.getChildAt(BETA_CAR).performClick();
        click(a, R.id.btn_attach_photo);
        photoTaken(ic);
        // The count is checked again after the camera result, so a screen that re-added its
        // vehicle rows on return would show more than two children.
        assertEquals(2, vehicles.getChildCount());              // the vehicles listed once after the camera
        type(a, R.id.input_observation, "Portão fechado");
        // Pausing, stopping, restarting and resuming the controller checks that the photo label,
        // the observation and the ticked vehicle all survive the trip.
        ic.pause().stop();                                      // the driver leaves the app a moment
        ic.restart().resume();
        settle();
        assertEquals("Anexada", ((TextView) a.findViewById(R.id.label_attach_photo)).getText().toString());
        assertEquals("Portão fechado", text(a, R.id.input_observation));
        assertTrue(((CheckBox) vehicles.getChildAt(BETA_CAR)).isChecked());
        click(a, R.id.btn_send);
        // Sending ends by finishing the incident screen, so isFinishing marks the server call as
        // done.
        waitFor("the incident sent", a::isFinishing);

        JSONObject incident = server.incidents().get(0);
        assertEquals(GATHERING, incident.getInt("carriage_route_action_id"));
        assertEquals(1, incident.getInt("incident_type"));
        assertEquals(2, incident.getInt("incident_reason"));
        // Vehicle ids arrive as a JSON array holding only the checked vehicle's id.
        assertEquals("[1002]", incident.getJSONArray("vehicles_ids").toString());
        assertEquals("Portão fechado", incident.getString("observation"));
        assertTrue(incident.getString("photo").contains("/uploads/"));

        // The incident screen's result goes to the route action, which finishes with
        // RESULT_ACTION_FRUSTRATION. That result is then passed to the carriage screen, which
        // shows the success alert.
        back(ac, toIncident, a);                                // the route action closes with result 2
        assertTrue(ac.get().isFinishing());
        assertEquals(CarriageActivity.RESULT_ACTION_FRUSTRATION, shadowOf(ac.get()).getResultCode());
        back(cc, toAction, ac.get());
        waitFor("the incident alert", () -> "A ocorrência foi registrada com sucesso!".equals(alertMessage()));
    }

    @Test
    public void sendingNeedsTypeReasonAndPhoto() {
        // The screen is opened directly with the carriage and route action ids as extras, without
        // going through the route list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncidentActivity.class)
                .putExtra("evo_carriage_id", CARRIAGE).putExtra("evo_carriage_action_route_id", GATHERING);
        ActivityController<IncidentActivity> ic = open(IncidentActivity.class, intent);
        IncidentActivity a = ic.get();
        click(a, R.id.btn_send);
        // Each click reports the first missing item, in the order type, then reason, then photo.
        assertEquals("Selecione o tipo de ocorrência.", toast());
        select(a, R.id.spinner_type, 1);
        click(a, R.id.btn_send);
        assertEquals("Selecione o motivo da ocorrência.", toast());
        select(a, R.id.spinner_reason, 1);
        click(a, R.id.btn_send);
        assertEquals("É necessário anexar uma imagem que comprove a ocorrência.", toast());
        assertFalse(a.isFinishing());
        assertTrue(server.incidents().isEmpty());
    }
}
