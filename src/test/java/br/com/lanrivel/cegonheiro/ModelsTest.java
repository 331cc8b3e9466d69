/*
 * Checks two model paths against fixture data from the test server. The first is Carriage.fromJSON
 * on carriage 101's JSON, walked from the top-level fields down to cars, route actions, parks and
 * per-shipper inspection settings. It also checks that route actions share car objects with the
 * carriage. The second is the logged user written by logIn and read back by
 * WebServices.loadLoggedUser, done for a driver and then an inspector. The reloaded object is
 * compared with what WebServices.getUser returned before the reload.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.Driver;
import br.com.lanrivel.cegonheiro.models.Inspector;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.WebServices;
import br.com.lanrivel.cegonheiro.util.DateUtil;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Parsing the jobs rest on: a carriage as the server sends it, and the logged user as the app
 * stores and reloads it.
 */
public class ModelsTest extends AppTestBase {

    @Test
    public void carriageWithCarsRouteActionsParkAndCompany() throws Exception {
        // server.carriage(101) yields a JSONObject, so the last assertion of this test can vary a
        // single field of the same fixture with put.
        Carriage carriage = Carriage.fromJSON(server.carriage(101));

        assertEquals(5, carriage.getStatus());
        assertEquals(3500.0, carriage.getValueCarriage(), 0);
        assertEquals("Transportadora Rota Sul", carriage.getShippingCompany().getName());
        assertEquals("(11) 95555-4444", carriage.getShippingCompany().getWhatsapp());
        assertEquals("João da Silva", carriage.getDriver().getName());
        // The CTE path comes back prefixed with the server's own URL, so the expected value
        // follows whatever port the test server was given.
        assertEquals(server.url() + "/files/cte-101.pdf", carriage.getFileCTE());

        // Car 1001 has no plate (the chassi stands in), 1002 a plate and a limitation
        assertEquals(2, carriage.getCars().size());
        CarriageCar first = carriage.getCar(1001);
        assertFalse(first.hasPlate());
        assertEquals("9BWAB45U0RT001001", first.getIdentifier());
        assertEquals("Montadora Alfa", first.getShipper().getName());
        assertEquals("BRA2E19", carriage.getCar(1002).getIdentifier());
        assertEquals(1, carriage.getCarsWithLimitation().size());
        // Inspection rules are looked up by shipper id: shipper 2 requires inspection on gathering
        // but not on delivery, while shipper 1's settings demand supervisor authentication.
        assertTrue(carriage.requireInspectionOnGathering(2));
        assertFalse(carriage.requireInspectionOnDelivery(2));
        assertTrue(carriage.getInspectionSettingsForShipper(1).requireSupervisorAuthentication());

        CarriageRouteAction gathering = carriage.getCarriageRouteActions().get(0);
        assertEquals(1, gathering.getAction());
        // Only the time of day is compared, formatted in the JVM's default time zone, so the date
        // part of the route action plays no role here.
        assertEquals("08:00:00", new SimpleDateFormat("HH:mm:ss").format(gathering.getDate()));
        assertEquals("Pátio Alfa São Bernardo", gathering.getPark().getName());
        assertEquals("São Bernardo do Campo - SP", gathering.getPark().getAddress().getCity().getNameAndUf());
        assertEquals("Roberto Lima", gathering.getResponsible().getName());
        assertEquals(2, gathering.getCars().size());
        // The route action's cars are the carriage's own instances
        assertTrue(gathering.getCar(1001) == first);
        // Car 1001 belongs to this action, yet no inspection is recorded for it at this point.
        assertFalse(gathering.hasInspectionForCar(first));
        assertEquals("Entrega", carriage.getCarriageRouteActions().get(1).getActionLabel());

        // user_data sent as null: no user data
        assertFalse(Carriage.fromJSON(server.carriage(101).put("user_data", JSONObject.NULL)).hasUserData());
    }

    @Test
    public void storedUserReadsBackForDriverAndInspector() throws Exception {
        logIn(DRIVER, DRIVER_PASSWORD);
        // getUser is captured before loadLoggedUser so that assertNotSame can prove the reload
        // builds a new User instead of returning the same instance.
        User stored = WebServices.getUser();
        WebServices.loadLoggedUser();
        User driverUser = WebServices.getLoggedUser();

        assertNotSame(stored, driverUser);
        assertEquals(DRIVER, driverUser.getUsername());
        assertEquals(DRIVER_PASSWORD, driverUser.getPassword());
        assertTrue(driverUser.isDriver());
        Driver driver = (Driver) driverUser.getSpecificUser();
        assertTrue(driver.isRegisterComplete());
        assertEquals("João da Silva", driver.getName());
        // Comparing the toJson output of both objects checks the whole round trip without listing
        // every field.
        assertEquals(stored.toJson().toString(), driverUser.toJson().toString());

        // The second login and reload must yield the inspector, which shows the reloaded user
        // follows the latest login rather than the earlier driver.
        logIn(INSPECTOR, INSPECTOR_PASSWORD);
        WebServices.loadLoggedUser();
        User inspectorUser = WebServices.getLoggedUser();

        assertEquals(INSPECTOR_PASSWORD, inspectorUser.getPassword());
        assertEquals("Vistoriador", inspectorUser.getTypeLabel());
        Inspector inspector = (Inspector) inspectorUser.getSpecificUser();
        assertEquals("Carlos Pereira", inspector.getName());
        assertEquals("111.222.333-96", inspector.getCpf());
        // The birth date is checked through DateUtil.toAPIDateFormat, so the parsed date must
        // format back to the same day in the API's date form.
        assertEquals("1985-02-28", DateUtil.toAPIDateFormat(inspector.getBirthDate()));
    }
}
