/*
 * Keeps one draft of an occurrence form in a single preference file, so each save overwrites the
 * previous draft. Save maps a null type or reason to 0 and a null observation to an empty string,
 * and load maps 0 back to null. As a result, a real type or reason of 0 reads back as null.
 * Vehicle ids travel as one comma-separated string through the Text helpers.
 */
package br.com.lanrivel.cegonheiro.storages;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.lanrivel.cegonheiro.models.IncidentForm;
import br.com.lanrivel.cegonheiro.util.Text;

public class OccurrenceStorage {

    /**
     * Save Incident (or IncidentForm) in order to load it after.
     */
    public static void save(Context context, IncidentForm incident) {
        final SharedPreferences preferences = context.getSharedPreferences("occurrence_registration", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        final String carriageCarIdsCSV = Text.joinIntList(",", incident.getVehiclesIds());
        final Integer type = incident.getIncidentType();
        final Integer reason = incident.getIncidentReason();
        final String observation = incident.getObservation();
        // 0 stands for null here and is turned back into null by load.
        editor.putInt("incident_type", type != null ? type : 0);
        editor.putInt("incident_reason", reason != null ? reason : 0);
        editor.putString("vehicles_ids", carriageCarIdsCSV);
        editor.putString("observation", observation != null ? observation : "");
        editor.commit(); // Save to disk immediately.
    }

    /**
     * Load Incident (or IncidentForm) stored with {@link #save}.
     */
    public static IncidentForm load(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("occurrence_registration", Context.MODE_PRIVATE);
        final IncidentForm incident = new IncidentForm();

        // 0 is both the default for a missing key and the stored form of null, so both load as
        // null.
        final int type = preferences.getInt("incident_type", 0);
        incident.setIncidentType(type != 0 ? type : null);

        final int reason = preferences.getInt("incident_reason", 0);
        incident.setIncidentReason(reason != 0 ? reason : null);

        // An observation saved as null comes back as an empty string.
        incident.setObservation(preferences.getString("observation", ""));

        final String carriageCarIds = preferences.getString("vehicles_ids", "");
        // An empty string, which is also the result when nothing was saved, yields a null vehicle
        // list rather than an empty one.
        if (carriageCarIds.isEmpty()) {
            incident.setVehiclesIds(null);
        } else {
            incident.setVehiclesIds(Text.splitIntList(",", carriageCarIds));
        }

        return incident;
    }

    /**
     * Clear what has been stored in shared preferences.
     */
    public static void clear(Context context) {
        // Removes the whole draft, so a following load returns a form with null type, reason and
        // vehicles and an empty observation.
        final SharedPreferences preferences = context.getSharedPreferences("occurrence_registration", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit(); // Save to disk immediately.
    }

}
