package br.com.lanrivel.cegonheiro.models;

/**
 * The vehicle data shared by CarriageCar and ShipperTradingCar, which read it from the keys
 * "code", "plate", "brand", "model", "color", "year", "chassi", "limitation", "observation" and
 * "category". The id belongs to the subclasses (each declares Integer getId).
 */
public abstract class Car {
    private String code;
    protected String plate;
    private String brand;
    private String model;
    private String color;
    private Integer year;
    private String chassi;
    private String limitation;
    private String observation;
    private CarCategory category;

    public Car(String code, String plate, String brand, String model, String color, Integer year, String chassi,
               String limitation, String observation) {
        this(code, plate, brand, model, color, year, chassi, limitation, observation, null);
    }

    public Car(String code, String plate, String brand, String model, String color, Integer year, String chassi,
               String limitation, String observation, CarCategory category) {
        this.code = code;
        this.plate = plate;
        this.brand = brand;
        this.model = model;
        this.color = color;
        this.year = year;
        this.chassi = chassi;
        this.limitation = limitation;
        this.observation = observation;
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public boolean hasPlate() {
        return plate != null && !plate.isEmpty();
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getColor() {
        return color;
    }

    public Integer getYear() {
        return year;
    }

    public String getChassi() {
        return chassi;
    }

    public String getLimitation() {
        return limitation;
    }

    /**
     * Same rule as the list rows that show the limitation: non-null and non-empty.
     */
    public boolean hasLimitation() {
        return limitation != null && !limitation.isEmpty();
    }

    public String getObservation() {
        return observation;
    }

    /**
     * The label shown where a plate goes: the plate, or the chassi for a car without one.
     */
    public String getIdentifier() {
        return hasPlate() ? plate : chassi;
    }

    /**
     * Brand and model, then the year when known, e.g. "Fiat Uno 2020".
     */
    public String getModelDescription() {
        return brand + " " + model + (year != null ? " " + year : "");
    }
}
