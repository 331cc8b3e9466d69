package br.com.lanrivel.cegonheiro.models;

import java.io.File;

/**
 * The photo of a car's own inspection (one per car and action), kept as a local file until it is
 * sent.
 */
public class CarriageCarInspectionPhoto {
    private CarriageCar carriageCar;
    private File photo;

    public CarriageCarInspectionPhoto(CarriageCar carriageCar, File photo) {
        this.carriageCar = carriageCar;
        this.photo = photo;
    }

    public CarriageCar getCarriageCar() {
        return carriageCar;
    }

    public File getPhoto() {
        return photo;
    }

    public void setPhoto(File photo) {
        this.photo = photo;
    }
}
