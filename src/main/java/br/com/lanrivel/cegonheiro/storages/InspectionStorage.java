/*
 * Persists per-vehicle inspection progress of a carriage in SharedPreferences so it can be
 * restored onto model objects later. Each carriage has its own preference file, named from its id,
 * holding one JSON string per CarriageCar under the car's id. Saving serializes with
 * carriageCarToJSON. Loading parses the string and copies the present fields back with
 * carriageCarFromJSON, which also restores the inspection items the car already holds. Photos and
 * images are kept as absolute file paths, and JSON errors are rethrown outside production and
 * swallowed in production.
 */
package br.com.lanrivel.cegonheiro.storages;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionItem;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves and loads Carriage/CarriageCar's models in shared preferences.
 */
public class InspectionStorage {

    /**
     * Backup of carriageCarId which user is taking photo.
     */
    public static void saveTakingPhotoCarriageCar(Context context, int carriageCarId) {
        // Kept in a preference file of its own, apart from the per-carriage files, so clearing a
        // carriage does not erase it.
        final SharedPreferences preferences = context.getSharedPreferences("taking_photo_carriage_car", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("evo_carriage_car_id", carriageCarId);
        editor.commit(); // Save to disk immediately.
    }

    public static int getTakingPhotoCarriageCar(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("taking_photo_carriage_car", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet.
        return preferences.getInt("evo_carriage_car_id", 0);
    }

    public static void saveAll(Context context, Carriage carriage) {
        if (carriage != null) {
            // Each car is written with its own commit, so a carriage with N cars performs N
            // synchronous writes.
            for (CarriageCar carriageCar : carriage.getCars()) {
                InspectionStorage.save(context, carriage, carriageCar);
            }
        } else {
            System.err.println("Objeto Carriage null.");
        }
    }

    public static void save(Context context, Carriage carriage, CarriageCar carriageCar) {
        if (carriage != null && carriageCar != null) {
            // Opens the file for this carriage, e.g. "carriage_12" for id 12, and stores the car
            // under its id as a string key, e.g. "7".
            final SharedPreferences preferences = context.getSharedPreferences(getCarriageKey(carriage), Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();
            final JSONObject json = carriageCarToJSON(carriageCar);
            final String key = "" + carriageCar.getId();
            if (json != null) {
                editor.putString(key, json.toString());
            } else {
                // carriageCarToJSON returns null only when serialization failed in production; the
                // entry is then dropped rather than left with older data.
                editor.remove(key);
            }
            editor.commit(); // Save to disk immediately.
        } else {
            System.err.println("Objeto Carriage/CarriageCar null.");
        }
    }

    public static void loadAll(Context context, Carriage carriage) {
        if (carriage != null) {
            for (CarriageCar carriageCar : carriage.getCars()) {
                InspectionStorage.load(context, carriage, carriageCar);
            }
        } else {
            System.err.println("Objeto Carriage null.");
        }
    }

    public static void load(Context context, Carriage carriage, CarriageCar carriageCar) {
        if (carriage != null && carriageCar != null) {
            final SharedPreferences preferences = context.getSharedPreferences(getCarriageKey(carriage), Context.MODE_PRIVATE);
            // A missing entry leaves the car unchanged.
            final String jsonStr = preferences.getString("" + carriageCar.getId(), null);
            if (jsonStr != null) {
                try {
                    final JSONObject json = new JSONObject(jsonStr);
                    carriageCarFromJSON(carriageCar, json);
                } catch (JSONException e) {
                    // Unparseable stored text is ignored in production, leaving the car as it was.
                    if (!Constants.PRODUCTION) throw new RuntimeException(e);
                }
            }
        } else {
            System.err.println("Objeto Carriage/CarriageCar null.");
        }
    }

    /**
     * Apaga tudo que foi armazenado nesta classe sobre os dados do transporte informado.
     */
    public static void clear(Context context, Carriage carriage) {
        // Removes every car entry of this carriage; the taking-photo id lives in another file and
        // survives.
        final SharedPreferences preferences = context.getSharedPreferences(getCarriageKey(carriage), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply(); // Save to disk in background.
    }

    /**
     * Overwrites only fields whose keys are present, so anything missing from the stored JSON
     * keeps the value the car already has.
     */
    public static void carriageCarFromJSON(CarriageCar carriageCar, JSONObject json) {
        try {
            if (json.has("plate"))
                carriageCar.setPlate(json.getString("plate"));
            if (json.has("has_inspection_local_flag"))
                carriageCar.setHasInspectionLocalFlag(json.getBoolean("has_inspection_local_flag"));
            // The photo is restored only if its file still exists on disk; a deleted file leaves
            // the current photo in place.
            if (json.has("carriageCarInspectionPhotoGathering")) {
                final JSONObject photoJson = json.getJSONObject("carriageCarInspectionPhotoGathering");
                if (photoJson != null) {
                    final File photo = new File(photoJson.getString("uri"));
                    if (photo.exists()) {
                        carriageCar.setCarriageCarInspectionPhotoGathering(new CarriageCarInspectionPhoto(carriageCar, photo));
                    }
                }
            }
            if (json.has("carriageCarInspectionPhotoDelivery")) {
                final JSONObject photoJson = json.getJSONObject("carriageCarInspectionPhotoDelivery");
                if (photoJson != null) {
                    final File photo = new File(photoJson.getString("uri"));
                    if (photo.exists()) {
                        carriageCar.setCarriageCarInspectionPhotoDelivery(new CarriageCarInspectionPhoto(carriageCar, photo));
                    }
                }
            }
            // The vehicle image is likewise set only when the stored path points to an existing
            // file.
            if (json.has("vehicle_image")) {
                final File image = new File(json.getString("vehicle_image"));
                if (image.exists()) {
                    carriageCar.setImage(image);
                }
            }
            if (json.has("km_gathering")) {
                carriageCar.setKmGathering(json.getInt("km_gathering"));
            }
            if (json.has("km_delivery")) {
                carriageCar.setKmDelivery(json.getInt("km_delivery"));
            }
            // Tank levels are stored by id and restored through the id setters.
            if (json.has("evo_tank_level_id_gathering")) {
                carriageCar.setTankLevelIdGathering(json.getInt("evo_tank_level_id_gathering"));
            }
            if (json.has("evo_tank_level_id_delivery")) {
                carriageCar.setTankLevelIdDelivery(json.getInt("evo_tank_level_id_delivery"));
            }
            // Stored items are matched by key against the items the car already holds. Entries for
            // items not in its list are ignored, and no items are created.
            for (CarriageCarInspectionItem carriageCarInspectionItem : carriageCar.getCarriageCarInspectionItems()) {
                final String key = getCarriageCarInspectionItemKey(carriageCarInspectionItem);
                if (json.has(key)) {
                    carriageCarInspectionItemFromJSON(carriageCarInspectionItem, json.getJSONObject(key));
                }
            }
        } catch (JSONException e) {
            if (!Constants.PRODUCTION) throw new RuntimeException(e);
        }
    }

    public static JSONObject carriageCarToJSON(CarriageCar carriageCar) {
        final JSONObject json = new JSONObject();
        try {
            json.put("id", carriageCar.getId());
            json.put("plate", carriageCar.getPlate());
            json.put("has_inspection_local_flag", carriageCar.hasInspectionLocalFlag());
            final CarriageCarInspectionPhoto carriageCarInspectionPhotoGathering = carriageCar.getCarriageCarInspectionPhotoGathering();
            if (carriageCarInspectionPhotoGathering != null) {
                json.put("carriageCarInspectionPhotoGathering", carriageCarInspectionPhotoToJSON(carriageCarInspectionPhotoGathering));
            } else {
                // Android's JSONObject.put removes the name when the value is null, so no key is
                // written and a later load keeps the car's current photo.
                json.put("carriageCarInspectionPhotoGathering", (JSONObject)null);
            }
            final CarriageCarInspectionPhoto carriageCarInspectionPhotoDelivery = carriageCar.getCarriageCarInspectionPhotoDelivery();
            if (carriageCarInspectionPhotoDelivery != null) {
                json.put("carriageCarInspectionPhotoDelivery", carriageCarInspectionPhotoToJSON(carriageCarInspectionPhotoDelivery));
            } else {
                json.put("carriageCarInspectionPhotoDelivery", (JSONObject)null);
            }
            final File image = carriageCar.getImage();
            // Without an image the key is omitted, so loading does not clear an existing image.
            if (image != null) {
                json.put("vehicle_image", image.getAbsolutePath());
            }
            json.put("km_gathering", carriageCar.getKmGathering());
            json.put("km_delivery", carriageCar.getKmDelivery());
            if (carriageCar.getTankLevelGathering() != null) {
                json.put("evo_tank_level_id_gathering", carriageCar.getTankLevelGathering().getId());
            }
            if (carriageCar.getTankLevelDelivery() != null) {
                json.put("evo_tank_level_id_delivery", carriageCar.getTankLevelDelivery().getId());
            }
            // Each item goes under its composite key, e.g. car 7, item 3, type 1 gives
            // "carriageCarInspectionItem_7_3_1". An item whose serialization failed is left out.
            for (CarriageCarInspectionItem carriageCarInspectionItem : carriageCar.getCarriageCarInspectionItems()) {
                final String key = getCarriageCarInspectionItemKey(carriageCarInspectionItem);
                final JSONObject value = carriageCarInspectionItemToJSON(carriageCarInspectionItem);
                if (value != null) {
                    json.put(key, value);
                }
            }
            return json;
        } catch (JSONException e) {
            // Outside production the error is rethrown; in production the null result makes save
            // remove the entry.
            if (!Constants.PRODUCTION) throw new RuntimeException(e);
            return null;
        }
    }

    public static JSONObject carriageCarInspectionPhotoToJSON(CarriageCarInspectionPhoto carriageCarInspectionPhoto) {
        final JSONObject json = new JSONObject();
        try {
            // Only the car id and the absolute photo path are stored, and carriageCarFromJSON
            // reads back just the path.
            json.put("evo_carriage_car_id", carriageCarInspectionPhoto.getCarriageCar().getId());
            json.put("uri", carriageCarInspectionPhoto.getPhoto().getAbsolutePath());
            return json;
        } catch (JSONException e) {
            if (!Constants.PRODUCTION) throw new RuntimeException(e);
            return null;
        }
    }

    public static JSONObject carriageCarInspectionItemToJSON(CarriageCarInspectionItem carriageCarInspectionItem) {
        final JSONObject json = new JSONObject();
        try {
            json.put("evo_carriage_car_id", carriageCarInspectionItem.getCarriageCarId());
            json.put("evo_inspection_item_id", carriageCarInspectionItem.getInspectionItemId());
            json.put("type", carriageCarInspectionItem.getType());
            json.put("status", carriageCarInspectionItem.getStatus());
            json.put("observation", carriageCarInspectionItem.getObservation());
            // Statuses are flattened into a comma-separated string, e.g. [2, 5] becomes "2,5",
            // which carriageCarInspectionItemFromJSON splits again.
            json.put("statuses", TextUtils.join(",", carriageCarInspectionItem.getStatuses()));
            final File image = carriageCarInspectionItem.getImage();
            // The path is stored only while the file exists, so a deleted image is not restored.
            if (image != null && image.exists()) {
                json.put("uri", carriageCarInspectionItem.getImage().getAbsolutePath());
            }
            return json;
        } catch (JSONException e) {
            if (!Constants.PRODUCTION) throw new RuntimeException(e);
            return null;
        }
    }

    public static void carriageCarInspectionItemFromJSON(CarriageCarInspectionItem carriageCarInspectionItem, JSONObject json) {
        try {
            if (json.has("status"))
                carriageCarInspectionItem.setStatus(json.getInt("status"));
            if (json.has("observation"))
                carriageCarInspectionItem.setObservation(json.getString("observation"));
            if (json.has("statuses")) {
                // Each piece is parsed separately and non-numeric pieces are skipped. So "2,5"
                // yields [2, 5], and an empty string yields an empty list rather than an error.
                final String[] split = json.getString("statuses").split(",");
                final List<Integer> statuses = new ArrayList<Integer>();
                for (String str : split) {
                    try { statuses.add(Integer.parseInt(str)); } catch (Exception ignored) { }
                }
                carriageCarInspectionItem.setStatuses(statuses);
            }
            if (json.has("uri")) {
                final String uri = json.getString("uri");
                // Unlike the car photos, the item image is set without checking that the file
                // exists.
                carriageCarInspectionItem.setImage(new File(uri));
            }
        } catch (JSONException e) {
            if (!Constants.PRODUCTION) throw new RuntimeException(e);
        }
    }

    private static String getCarriageKey(Carriage carriage) {
        return "carriage_" + carriage.getId();
    }

    private static String getCarriageCarInspectionItemKey(CarriageCarInspectionItem carriageCarInspectionItem) {
        // Combines car id, inspection item id and type, so the same inspection item with different
        // types gets separate entries.
        return "carriageCarInspectionItem_" + carriageCarInspectionItem.getCarriageCarId() + "_" + carriageCarInspectionItem.getInspectionItemId() + "_" + carriageCarInspectionItem.getType();
    }

}
