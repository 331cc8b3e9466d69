/*
 * Models a car carried on a route together with its per-stage inspection data. Gathering and
 * delivery each have their own inspection flag, odometer reading, tank level id and photo.
 * Inspection items for both stages share one list and are told apart by their type. Methods taking
 * an int action or type use the gathering field when it equals CarriageAction.TYPE_GATHERING and
 * the delivery field otherwise. Completion checks and counts walk the item list and resolve each
 * item's category through WebServices, photo rules come from the Shipper and InspectionHelper, and
 * fromJSON builds the car and its items from server JSON and registers the car in ModelPool.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.InspectionHelper;
import br.com.lanrivel.cegonheiro.helpers.JSONHelper;
import br.com.lanrivel.cegonheiro.network.WebServices;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarriageCar extends Car implements IModel {

	int id;
	protected Shipper shipper;
	/**
	 * Local flag kept apart from the per-stage server flags below; only setHasInspectionLocalFlag
	 * and hasInspectionLocalFlag touch it.
	 */
	private boolean hasInspection;
	private boolean hasInspectionGathering;
	private boolean hasInspectionDelivery;
	private Integer inspectionType;
	private Integer kmGathering;
	private Integer tankLevelIdGathering;
	private Integer kmDelivery;
	private Integer tankLevelIdDelivery;
	private CarriageCarInspectionPhoto carriageCarInspectionPhotoGathering;
	private CarriageCarInspectionPhoto carriageCarInspectionPhotoDelivery;

	/**
	 * Items of both stages live in this one list, so every lookup filters by getType.
	 */
	private List<CarriageCarInspectionItem> carriageCarInspectionItems;

	private boolean isPlateEditEnabled;
	
	private File image;

	/**
	 * Short constructor: the stage flags start false, the numeric stage fields stay null and the
	 * item list starts empty and mutable.
	 */
	public CarriageCar(int id, Shipper shipper, String code, String plate, String brand, String model, String color, Integer year, String chassi,
			String limitation, String observation) {
		super(code, plate, brand, model, color, year, chassi, limitation, observation);
		this.id = id;
		this.shipper = shipper;
		this.hasInspectionGathering = false;
		this.hasInspectionDelivery = false;
		carriageCarInspectionItems = new ArrayList<CarriageCarInspectionItem>();
	}

	/**
	 * The item list passed in is stored as given, not copied, so later changes through either
	 * reference are shared.
	 */
	public CarriageCar(int id, Shipper shipper, String code, String plate, String brand, String model, String color, Integer year, String chassi,
			String limitation, String observation, CarCategory category, boolean hasInspectionGathering, boolean hasInspectionDelivery, Integer inspectionType, Integer kmGathering,
			Integer tankLevelIdGathering, Integer kmDelivery, Integer tankLevelIdDelivery, 
			List<CarriageCarInspectionItem> carriageCarInspectionItems) {
		super(code, plate, brand, model, color, year, chassi, limitation, observation, category);
		this.id = id;
		this.shipper = shipper;
		this.hasInspectionGathering = hasInspectionGathering;
		this.hasInspectionDelivery = hasInspectionDelivery;
		this.inspectionType = inspectionType;
		this.kmGathering = kmGathering;
		this.tankLevelIdGathering = tankLevelIdGathering;
		this.kmDelivery = kmDelivery;
		this.tankLevelIdDelivery = tankLevelIdDelivery;
		this.carriageCarInspectionItems = carriageCarInspectionItems;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public Shipper getShipper() {
		return shipper;
	}

	public void setShipper(Shipper shipper) {
		this.shipper = shipper;
	}

	public boolean hasInspectionLocalFlag() {
		return hasInspection;
	}

	public void setHasInspectionLocalFlag(boolean hasInspection) {
		// Each change is echoed to standard error with the car's identifier before it is stored.
		System.err.println(" "+getIdentifier()+" hasInspection: "+hasInspection);
		this.hasInspection = hasInspection;
	}

	// action 1 is gathering, anything else is delivery
	public boolean hasInspection(int action) {
		return action == CarriageAction.TYPE_GATHERING ? hasInspectionGathering : hasInspectionDelivery;
	}

	public void setHasInspectionGathering(boolean hasInspectionGathering) {
		this.hasInspectionGathering = hasInspectionGathering;
	}

	public void setHasInspectionDelivery(boolean hasInspectionDelivery) {
		this.hasInspectionDelivery = hasInspectionDelivery;
	}

	public Integer getInspectionType() {
		return inspectionType;
	}

	public void setInspectionType(Integer inspectionType) {
		this.inspectionType = inspectionType;
	}

	public Integer getKmGathering() {
		return kmGathering;
	}

	public void setKmGathering(Integer kmGathering) {
		this.kmGathering = kmGathering;
	}

	public Integer getTankLevelIdGathering() {
		return tankLevelIdGathering;
	}

	public void setTankLevelIdGathering(Integer tankLevelIdGathering) {
		this.tankLevelIdGathering = tankLevelIdGathering;
	}

	public Integer getKmDelivery() {
		return kmDelivery;
	}

	public void setKmDelivery(Integer kmDelivery) {
		this.kmDelivery = kmDelivery;
	}

	public Integer getTankLevelIdDelivery() {
		return tankLevelIdDelivery;
	}

	public void setTankLevelIdDelivery(Integer tankLevelIdDelivery) {
		this.tankLevelIdDelivery = tankLevelIdDelivery;
	}

	public TankLevel getTankLevelGathering() {
		// Resolved through WebServices on each call rather than cached; an unset id gives null
		// without any lookup.
		return tankLevelIdGathering != null ? WebServices.getTankLevel(tankLevelIdGathering) : null;
	}

	public TankLevel getTankLevelDelivery() {
		return tankLevelIdDelivery != null ? WebServices.getTankLevel(tankLevelIdDelivery) : null;
	}

	public CarriageCarInspectionPhoto getCarriageCarInspectionPhotoGathering() {
		return carriageCarInspectionPhotoGathering;
	}

	public void setCarriageCarInspectionPhotoGathering(CarriageCarInspectionPhoto carriageCarInspectionPhotoGathering) {
		this.carriageCarInspectionPhotoGathering = carriageCarInspectionPhotoGathering;
	}

	public CarriageCarInspectionPhoto getCarriageCarInspectionPhotoDelivery() {
		return carriageCarInspectionPhotoDelivery;
	}

	public void setCarriageCarInspectionPhotoDelivery(CarriageCarInspectionPhoto carriageCarInspectionPhotoDelivery) {
		this.carriageCarInspectionPhotoDelivery = carriageCarInspectionPhotoDelivery;
	}

	public CarriageCarInspectionPhoto getCarriageCarInspectionPhoto(int action) {
		return action == CarriageAction.TYPE_GATHERING ? carriageCarInspectionPhotoGathering : carriageCarInspectionPhotoDelivery;
	}

	/**
	 * Delegates to the stage setters, so reading and writing follow the same gathering-or-delivery
	 * rule.
	 */
	public void setCarriageCarInspectionPhoto(CarriageCarInspectionPhoto carriageCarInspectionPhoto, int action) {
		if (action == CarriageAction.TYPE_GATHERING)
			setCarriageCarInspectionPhotoGathering(carriageCarInspectionPhoto);
		else
			setCarriageCarInspectionPhotoDelivery(carriageCarInspectionPhoto);
	}

	public boolean needsInspection() {
		return inspectionType != Shipper.INSPECTION_TYPE_NO_INSPECTION;
	}

	/**
	 * For the chosen stage, compares the user type the shipper assigns to inspect with the user
	 * type that performs the action; getShipper must not return null.
	 */
	public boolean userDoActionSameAsInspection(int action) {
		if (action == CarriageAction.TYPE_GATHERING) {
			return getShipper().getUserInspectionGathering() == getShipper().getUserTypeDoGathering();
		} else {
			return getShipper().getUserInspectionDelivery() == getShipper().getUserTypeDoDelivery();
		}
	}

	public boolean isPlateEditEnabled() {
		return isPlateEditEnabled;
	}

	public void setPlateEditEnabled(boolean isPlateEditEnabled) {
		this.isPlateEditEnabled = isPlateEditEnabled;
	}

	@Override
	public boolean hasPlate() {
		// A null or empty plate counts as no plate, so "" gives false.
		return plate != null && !plate.isEmpty();
	}

	public List<CarriageCarInspectionItem> getCarriageCarInspectionItems() {
		return carriageCarInspectionItems;
	}

	/**
	 * Returns a new list, so adding to it does not change the car; a type with no items gives an
	 * empty list.
	 */
	public List<CarriageCarInspectionItem> getCarriageCarInspectionItems(int type) {
		List<CarriageCarInspectionItem> list = new ArrayList<CarriageCarInspectionItem>();

		for (CarriageCarInspectionItem ci : carriageCarInspectionItems)
			if (ci.getType() == type)
				list.add(ci);

		return list;
	}

	public void addCarriageCarInspectionItem(CarriageCarInspectionItem carriageCarInspectionItem) {
		carriageCarInspectionItems.add(carriageCarInspectionItem);
	}

	public void setCarriageCarInspectionItems(List<CarriageCarInspectionItem> carriageCarInspectionItems) {
		this.carriageCarInspectionItems = carriageCarInspectionItems;
	}

	public void clearCarriageCarInspectionItems() {
		carriageCarInspectionItems = new ArrayList<CarriageCarInspectionItem>();
	}

	public void setImage(File image) {
		this.image = image;
	}

	public File getImage() {
		return image;
	}

	/**
	 * Only a shipper value of exactly 1 requires a photo; 0 or any other number does not.
	 */
	public boolean requireImageOn(int action) {
		if (action == CarriageAction.TYPE_GATHERING) {
			return getShipper().getRequireVehiclePhotoOnGathering() == 1;
		} else {
			return getShipper().getRequireVehiclePhotoOnDelivery() == 1;
		}
	}

	/**
	 * Lookup with a side effect. When no item matches both ids, a blank item is created with id 0,
	 * this car's id, status STATUS_NO_INSPECTION and an empty observation, appended to the list
	 * and returned. For example, asking for item 7 of the gathering type on a car that has only
	 * delivery items adds a new gathering item 7, and a second call then returns that same object.
	 */
	public CarriageCarInspectionItem getCarriageCarInspectionItem(int inspectionItemId, int type) {
		for (CarriageCarInspectionItem carriageCarInspectionItem : carriageCarInspectionItems) {
			if (carriageCarInspectionItem.getInspectionItemId() == inspectionItemId && carriageCarInspectionItem.getType() == type)
				return carriageCarInspectionItem;
		}

		System.out.println("[CarriageCar] Create CarriageCarInspectionItem");
		CarriageCarInspectionItem newCarriageCarInspectionItem = new CarriageCarInspectionItem(0, getId(), inspectionItemId, CarriageCarInspectionItem.STATUS_NO_INSPECTION, "", type);
		carriageCarInspectionItems.add(newCarriageCarInspectionItem);
		
		return newCarriageCarInspectionItem;
	}

	private boolean hasRequiredPhoto(CarriageCarInspectionItem carriageCarInspectionItem) {
		// An item with image always passes. Without one, it passes only when InspectionHelper
		// says no photo is required.
		return carriageCarInspectionItem.getImage() != null ? true : !InspectionHelper.isPhotoRequired(this, carriageCarInspectionItem);
	}
	
	/**
	 * Returns false at the first item of the given type in the category that is still uninspected
	 * or lacks a required photo. Items of other types are skipped before the WebServices lookup,
	 * and a category with no matching items counts as complete.
	 */
	public boolean isEVOInspectionCategoryComplete(int evoInspectionCategoryId, int type) {
		System.err.println("isEVOInspectionCategoryComplete()");
		
		for (CarriageCarInspectionItem carriageCarInspectionItem : carriageCarInspectionItems) {
			if (carriageCarInspectionItem.getType() != type) continue;
			
			if (WebServices.getInspectionItem(carriageCarInspectionItem.getInspectionItemId()).getInspectionCategoryId() == evoInspectionCategoryId) {
				if (carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_NO_INSPECTION) {
					return false;
				}
				
				if (!hasRequiredPhoto(carriageCarInspectionItem)) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Checks every item of the given type across all categories, then also requires the stage's km
	 * and tank level id to be set. With no items of that type, the result rests only on those two
	 * fields. For example, a gathering check with kmGathering 120000 and tank level id 3 returns
	 * true, but with kmGathering null it returns false.
	 */
	public boolean isEVOInspectionComplete(int type) {
		System.err.println("isEVOInspectionComplete()");
		
		for (CarriageCarInspectionItem carriageCarInspectionItem : carriageCarInspectionItems) {
			if (carriageCarInspectionItem.getType() != type) continue;
			
			if (carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_NO_INSPECTION) {
				return false;
			}
			
			if (!hasRequiredPhoto(carriageCarInspectionItem)) {
				return false;
			}
		}
		
		if (type == CarriageAction.TYPE_GATHERING) {
			return kmGathering != null && tankLevelIdGathering != null;
		} else {
			return kmDelivery != null && tankLevelIdDelivery != null;
		}
	}
	
	/**
	 * Counts only items of this type in this category whose status is
	 * STATUS_HAS_DAMAGE_OR_MISSING, and skips items whose InspectionItem lookup returns null.
	 * Example: three gathering items in the category with statuses 3, 2 and 3 give 2.
	 */
	public int getInspectionCategoryDamagesCount(int evoInspectionCategoryId, int type) {
		int damagedItemsCount = 0;
		
		for (CarriageCarInspectionItem carriageCarInspectionItem : getCarriageCarInspectionItems(type)) {
			InspectionItem inspectionItem = WebServices.getInspectionItem(carriageCarInspectionItem.getInspectionItemId());
			if (inspectionItem != null) {
				if (inspectionItem.getInspectionCategoryId() == evoInspectionCategoryId) {
					if (carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING) {
						damagedItemsCount++;
					}
				}
			}
		}
		
		return damagedItemsCount;
	}
	
	/**
	 * Moves only uninspected items of the category to STATUS_NO_DAMAGE. Because no type is
	 * checked, items of both stages change, while items already marked keep their status. Through
	 * setStatus this also clears their status ids and observation.
	 */
	public void markAllItemsOk(int evoInspectionCategoryId) {
		for (CarriageCarInspectionItem carriageCarInspectionItem : carriageCarInspectionItems) {
			if (WebServices.getInspectionItem(carriageCarInspectionItem.getInspectionItemId()).getInspectionCategoryId() == evoInspectionCategoryId) {
				if (carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_NO_INSPECTION) {
					carriageCarInspectionItem.setStatus(CarriageCarInspectionItem.STATUS_NO_DAMAGE);
				}
			}
		}
	}
	
	/**
	 * Same as markAllItemsOk but for every category, so no WebServices lookup is needed.
	 */
	public void markAllItemsAllCategoriesOk() {
		for (CarriageCarInspectionItem carriageCarInspectionItem : carriageCarInspectionItems) {
			if (carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_NO_INSPECTION) {
				carriageCarInspectionItem.setStatus(CarriageCarInspectionItem.STATUS_NO_DAMAGE);
			}
		}
	}
	
	/**
	 * Parses the shipper and all inspection items first, so the items exist before the car is
	 * built. A null category, plate, limitation or observation becomes null, while the other
	 * string fields are read with getString. The object returned by ModelPool.addIfNotExist is
	 * used, which is not necessarily the one constructed here.
	 */
	public static CarriageCar fromJSON(JSONObject carJson) throws JSONException {
		ModelPool modelPool = ModelPool.getInstance();
		Shipper shipper = Shipper.fromJSON(carJson.getJSONObject("shipper"));
		List<CarriageCarInspectionItem> carriageCarInspectionItems = new ArrayList<>();
		JSONArray carriageCarInspectionItemsJson = carJson.getJSONArray("inspection_items");
		for (int cii = 0; cii < carriageCarInspectionItemsJson.length(); cii++) {
			carriageCarInspectionItems.add(CarriageCarInspectionItem.fromJSON(carriageCarInspectionItemsJson.getJSONObject(cii)));
		}
		CarCategory category = carJson.isNull("category") ? null : CarCategory.fromJSON(carJson.getJSONObject("category"));
		CarriageCar carriageCar = (CarriageCar) modelPool.addIfNotExist(new CarriageCar(carJson.getInt("id"), shipper, carJson.getString("code"), carJson
				.isNull("plate") ? null : carJson.getString("plate"), carJson.getString("brand"), carJson.getString("model"), carJson.getString("color"),
				JSONHelper.getInt(carJson, "year"), carJson.getString("chassi"), carJson.isNull("limitation") ? null : carJson.getString("limitation"), carJson
						.isNull("observation") ? null : carJson.getString("observation"), category, carJson.getBoolean("has_inspection_gathering"), carJson.getBoolean("has_inspection_delivery"), JSONHelper.getInt(carJson, "inspection_type"), JSONHelper
						.getInt(carJson,"km_gathering"), JSONHelper.getInt(carJson,
								"evo_tank_level_id_gathering"), 
						JSONHelper.getInt(carJson,"km_delivery"), JSONHelper
								.getInt(carJson, "evo_tank_level_id_delivery"), carriageCarInspectionItems));
		
		// The stage flags are applied again after pooling so the returned car reflects this JSON
		// even when the pool hands back an existing instance.
		carriageCar.setHasInspectionGathering(carJson.getBoolean("has_inspection_gathering"));	// Deixando no controle do servidor, nao precisa do log
		carriageCar.setHasInspectionDelivery(carJson.getBoolean("has_inspection_delivery"));	// Deixando no controle do servidor, nao precisa do log
		
		// Set only here, after pooling, because the constructors do not take this value.
		carriageCar.setPlateEditEnabled(carJson.getBoolean("is_plate_edit_enabled"));

		return carriageCar;
	}

}
