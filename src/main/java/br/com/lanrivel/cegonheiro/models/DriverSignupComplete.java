/*
 * Carries what a driver supplies to finish signing up: a bank id, agency and account, and four
 * document files referenced as Android Uri values. It is a plain holder set by the constructor and
 * changed through setters. It does not implement IModel, so it never goes into ModelPool, and
 * nothing here checks its String or Uri fields for null or empty values.
 */
package br.com.lanrivel.cegonheiro.models;

import android.net.Uri;

public class DriverSignupComplete {
    private int evo_bank_id;
    private String bank_agency;
    private String bank_account;
    /**
     * These Uri fields only point at the files; nothing in this class opens or reads them.
     */
    private Uri file_antt;
    private Uri file_driver_license;
    private Uri file_cavalo_mecanico;
    private Uri file_carreta;

    /**
     * Assigns each argument unchanged, so the four Uri arguments must be passed in this exact
     * order to land in the right fields.
     */
    public DriverSignupComplete(int evo_bank_id,
                                String bank_agency,
                                String bank_account,
                                Uri file_antt,
                                Uri file_driver_license,
                                Uri file_cavalo_mecanico,
                                Uri file_carreta) {

        this.evo_bank_id = evo_bank_id;
        this.bank_agency = bank_agency;
        this.bank_account = bank_account;
        this.file_antt = file_antt;
        this.file_driver_license = file_driver_license;
        this.file_cavalo_mecanico = file_cavalo_mecanico;
        this.file_carreta = file_carreta;

    }

    public int getEvo_bank_id() {
        return evo_bank_id;
    }

    public void setEvo_bank_id(int evo_bank_id) {
        this.evo_bank_id = evo_bank_id;
    }

    public String getBank_agency() {
        return bank_agency;
    }

    public void setBank_agency(String bank_agency) {
        this.bank_agency = bank_agency;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public Uri getFile_antt() {
        return file_antt;
    }

    public void setFile_antt(Uri file_antt) {
        this.file_antt = file_antt;
    }

    public Uri getFile_driver_license() {
        return file_driver_license;
    }

    public void setFile_driver_license(Uri file_driver_license) {
        this.file_driver_license = file_driver_license;
    }

    public Uri getFile_cavalo_mecanico() {
        return file_cavalo_mecanico;
    }

    public void setFile_cavalo_mecanico(Uri file_cavalo_mecanico) {
        this.file_cavalo_mecanico = file_cavalo_mecanico;
    }

    public Uri getFile_carreta() {
        return file_carreta;
    }

    public void setFile_carreta(Uri file_carreta) {
        this.file_carreta = file_carreta;
    }
}
