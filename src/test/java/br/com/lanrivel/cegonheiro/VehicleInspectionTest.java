/*
 * Walks the three-level vehicle inspection for one car of the gathering and checks both what is
 * stored and what is refused. Categories open the items screen, and a required item marked damaged
 * asks for the item screen, whose result is passed back through the base helpers. The first test
 * fills everything and reads the result back from the route action's list and from the carriage's
 * SharedPreferences, where each car is kept as JSON under its id. The other tests check, in order,
 * each refusal the finish and OK buttons give, and that a car or item the carriage lacks closes
 * its screen.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import br.com.lanrivel.cegonheiro.config.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J11 Vehicle inspection: InspectionCategoriesActivity → InspectionItemsActivity →
 * InspectionItemActivity, for the EVO car 1001 of carriage 101's gathering.
 */
public class VehicleInspectionTest extends RouteActionTestBase {
    // "Exterior": required items Para-choque dianteiro, Para-choque traseiro, Capô, Portas (id 14)
    private static final int EXTERIOR = 0, DOORS = 3;
    // Inspection item statuses in the app data: 1 Riscado ... 5 Ausente
    private static final int SCRATCHED = 0, ABSENT = 4;

    @Test
    public void inspectionWithADamagedItemIsKeptForTheRouteAction() throws Exception {
        ActivityController<CarriageActionActivity> ac = openRouteAction(CARRIAGE, GATHERING);
        ActivityController<InspectionCategoriesActivity> ic = openInspection(ac);
        InspectionCategoriesActivity categories = ic.get();
        // Plate, km, tank spinner position 3 and the photo reappear below in the stored JSON as
        // plate, km_gathering, evo_tank_level_id_gathering 3 and vehicle_image.
        type(categories, R.id.input_plate, "ABC1D23");
        type(categories, R.id.input_km, "15");
        select(categories, R.id.spinner_tank_level, 3);
        click(categories, R.id.btn_attach_photo);          // instructions first, then the camera
        press(AlertDialog.BUTTON_POSITIVE);
        photoTaken(ic);
        // "Anexada" is the label's text once a photo is attached. The plate check shows the typed
        // field survives the camera round trip.
        assertEquals("Anexada", text(categories, R.id.label_attach_photo));
        assertEquals("ABC1D23", text(categories, R.id.input_plate));

        ActivityController<InspectionItemsActivity> items = openCategory(ic, EXTERIOR);
        // Marking Portas damaged starts the item screen for a result, which the items screen needs
        // back before it counts the item.
        ShadowActivity.IntentForResult toItem = damaged(items, DOORS);
        ActivityController<InspectionItemActivity> item = open(InspectionItemActivity.class, toItem.intent);
        tickStatus(item, SCRATCHED);
        type(item.get(), R.id.text_observation, "Risco na porta");
        click(item.get(), R.id.btn_attach_photo);
        photoTaken(item);
        assertEquals("Anexada", text(item.get(), R.id.label_attach_photo));
        assertEquals("Risco na porta", text(item.get(), R.id.text_observation));
        click(item.get(), R.id.btn_ok);
        // Delivering the item's result makes the items screen confirm with a toast.
        back(items, toItem, item.get());
        assertEquals("Foto/avaria registrada!", toast());
        click(items.get(), R.id.btn_all);                   // the rest of "Exterior" OK
        click(items.get(), R.id.btn_finish);
        assertTrue(items.get().isFinishing());
        // The items screen is torn down and the categories screen restarted, the way Android would
        // when returning. settle lets the pending work finish before the next click.
        items.pause().stop().destroy();
        ic.restart().resume();
        settle();

        click(categories, R.id.btn_all);                    // the other categories OK
        click(categories, R.id.btn_finish);
        assertTrue(categories.isFinishing());
        ac.restart().resume();
        settle();

        // The row at the Alfa car's position shows the checked icon once its inspection is kept.
        View row = ((ListView) ac.get().findViewById(R.id.list_vehicles)).getAdapter().getView(ALFA_CAR, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.icon_checked).getVisibility());
        // Each carriage has its own preferences file named after its id, with one JSON entry per
        // car, here car 1001.
        JSONObject stored = new JSONObject(RuntimeEnvironment.getApplication()
                .getSharedPreferences("carriage_" + CARRIAGE, Context.MODE_PRIVATE).getString("1001", "{}"));
        assertTrue(stored.getBoolean("has_inspection_local_flag"));
        assertEquals("ABC1D23", stored.getString("plate"));
        assertEquals(15, stored.getInt("km_gathering"));
        assertEquals(3, stored.getInt("evo_tank_level_id_gathering"));
        assertTrue(stored.has("vehicle_image"));
        // The damaged item is stored under a key built from car 1001 and item 14, Portas.
        JSONObject doors = stored.getJSONObject("carriageCarInspectionItem_1001_14_1");
        assertEquals(3, doors.getInt("status"));
        // "Riscado" is list position 0 but status id 1, so statuses holds ids, not positions.
        assertEquals("1", doors.getString("statuses"));
        assertEquals("Risco na porta", doors.getString("observation"));
        assertTrue(doors.has("uri"));
    }

    @Test
    public void finishingChecksPlateVehiclePhotoKmTankAndCategories() throws Exception {
        ActivityController<CarriageActionActivity> ac = openRouteAction(CARRIAGE, GATHERING);
        ActivityController<InspectionCategoriesActivity> ic = openInspection(ac);
        InspectionCategoriesActivity a = ic.get();
        // Finish checks the plate first, then the vehicle photo, the km, the tank level and
        // finally the categories. Each toast below appears only once everything before it is
        // filled.
        click(a, R.id.btn_finish);
        assertEquals("Informe a placa do veículo.", toast());

        type(a, R.id.input_plate, "ABC1D23");
        click(a, R.id.checkbox_no_plate);                   // "no plate" empties and locks the field
        assertEquals("", text(a, R.id.input_plate));
        assertFalse(a.findViewById(R.id.input_plate).isEnabled());
        // A ticked "no plate" passes the plate check, so the photo check comes next.
        click(a, R.id.btn_finish);
        assertEquals("É necessário anexar foto do veículo.", toast());

        click(a, R.id.btn_attach_photo);
        press(AlertDialog.BUTTON_POSITIVE);
        photoTaken(ic);
        click(a, R.id.btn_finish);
        assertEquals("Informe a quilometragem do veículo.", toast());

        type(a, R.id.input_km, "15");
        click(a, R.id.btn_finish);
        assertEquals("Selecione o nível do tanque do veículo.", toast());

        select(a, R.id.spinner_tank_level, 2);
        click(a, R.id.btn_finish);
        // The first unfinished category is named, and the screen stays open.
        assertEquals("A vistoria de \"Exterior\" não está completa.", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void damagedItemNeedsAStatusOrObservationAndItsPhoto() throws Exception {
        ActivityController<CarriageActionActivity> ac = openRouteAction(CARRIAGE, GATHERING);
        ActivityController<InspectionCategoriesActivity> ic = openInspection(ac);
        ActivityController<InspectionItemsActivity> items = openCategory(ic, EXTERIOR);
        ShadowActivity.IntentForResult toItem = damaged(items, DOORS);
        ActivityController<InspectionItemActivity> item = open(InspectionItemActivity.class, toItem.intent);
        // An item marked damaged needs at least one ticked status or an observation.
        click(item.get(), R.id.btn_ok);
        assertEquals("Selecione uma avaria ou preencha o campo observação.", toast());

        tickStatus(item, SCRATCHED);
        tickStatus(item, ABSENT);
        click(item.get(), R.id.btn_ok);
        // "Ausente" together with a damage status is refused before the photo rule is checked.
        assertEquals("Um item não pode estar ausente e danificado ao mesmo tempo.", toast());

        tickStatus(item, ABSENT);                           // "Riscado" left
        click(item.get(), R.id.btn_ok);
        // With a damage status, this shipper requires a photo.
        assertEquals("O embarcador exige anexação de fotos para itens com avarias.", toast());

        tickStatus(item, SCRATCHED);                        // "Ausente" alone needs no photo
        tickStatus(item, ABSENT);
        click(item.get(), R.id.btn_ok);
        assertTrue(item.get().isFinishing());
        back(items, toItem, item.get());

        click(items.get(), R.id.btn_finish);
        // Only Portas is set, so the category's remaining required items keep it incomplete.
        assertEquals("A vistoria não está completa.", toast());
        assertFalse(items.get().isFinishing());
    }

    @Test
    public void aCarOrItemTheCarriageLacksClosesItsScreen() {
        openRouteAction(CARRIAGE, GATHERING);               // the carriage at hand
        Intent car = new Intent(RuntimeEnvironment.getApplication(), InspectionCategoriesActivity.class)
                .putExtra("evo_carriage_id", CARRIAGE).putExtra("evo_carriage_car_id", 9999)
                .putExtra("evo_carriage_action_route_id", GATHERING);
        // Car 9999 isn't in the carriage, so the categories screen finishes as soon as it opens.
        assertTrue(open(InspectionCategoriesActivity.class, car).get().isFinishing());

        Intent item = new Intent(RuntimeEnvironment.getApplication(), InspectionItemActivity.class)
                .putExtra("evo_carriage_id", CARRIAGE).putExtra("evo_carriage_car_id", 1001)
                .putExtra("evo_inspection_item_id", 9999).putExtra("evo_carriage_action_route_id", GATHERING);
        InspectionItemActivity a = open(InspectionItemActivity.class, item).get();
        // The item screen closes only after its data load fails, so the test waits for it and then
        // expects the load error toast.
        waitFor("the screen closed", a::isFinishing);
        assertEquals(Constants.DATA_LOAD_ERROR_MESSAGE, toast());
    }

    /** Taps the Alfa car on the route action screen: its inspection opens. */
    private static ActivityController<InspectionCategoriesActivity> openInspection(ActivityController<CarriageActionActivity> ac) {
        tapVehicle(ac, ALFA_CAR);
        return open(InspectionCategoriesActivity.class, started(ac).intent);
    }

    /**
     * The categories screen is paused and stopped as it would be under the screen it opens, so
     * that it can be restarted later.
     */
    private static ActivityController<InspectionItemsActivity> openCategory(ActivityController<InspectionCategoriesActivity> ic, int position) {
        ((ListView) ic.get().findViewById(R.id.list)).performItemClick(null, position, position);
        Intent intent = shadowOf(ic.get()).getNextStartedActivity();
        ic.pause().stop();
        return open(InspectionItemsActivity.class, intent);
    }

    /** "Avariado" on a required item of the category: the item screen is asked for. */
    private static ShadowActivity.IntentForResult damaged(ActivityController<InspectionItemsActivity> items, int position) {
        ListView required = items.get().findViewById(R.id.listRequired);
        // getView without a convertView builds a fresh row bound to that item, and clicking its
        // button acts on that item.
        required.getAdapter().getView(position, null, required).findViewById(R.id.btn_status_damaged).performClick();
        return started(items);
    }

    private static void tickStatus(ActivityController<InspectionItemActivity> item, int position) {
        ListView statuses = item.get().findViewById(R.id.list);
        // Each click toggles the status at that list position, so ticking it a second time clears
        // it again.
        statuses.getAdapter().getView(position, null, statuses).findViewById(R.id.checkbox_item).performClick();
    }
}
