/*
 * Plain carrier of the driver account form: the constructor stores all thirteen values and the
 * getters hand them back unchanged, with no setters, validation or conversion, so the values are
 * fixed once the object is built.
 */
package br.com.lanrivel.cegonheiro.models;

import java.io.File;
import java.util.Date;

/**
 * Values of the driver account form, sent by WebServices.updateAccountDriver. The birth date may
 * be null, the password is "" when it is not changed, and each file is null when no new photo was
 * taken.
 */
public class DriverAccount {
    private String name;
    private String email;
    private String phone;
    private String cpf;
    private Date birthDate;
    private String password;
    /**
     * A boxed Integer, so it can hold null; unboxing a null value from getEvo_bank_id into an int
     * throws NullPointerException.
     */
    private Integer evo_bank_id;
    private String bank_agency;
    private String bank_account;
    private File file_antt;
    private File file_driver_license;
    private File file_cavalo_mecanico;
    private File file_carreta;

    /**
     * Nine String parameters sit side by side, so two swapped values (email and phone, for
     * example) still compile; callers must follow this exact order.
     */
    public DriverAccount(String name,
                         String email,
                         String phone,
                         String cpf,
                         Date birthDate,
                         String password,
                         Integer evo_bank_id,
                         String bank_agency,
                         String bank_account,
                         File file_antt,
                         File file_driver_license,
                         File file_cavalo_mecanico,
                         File file_carreta) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.cpf = cpf;
        this.birthDate = birthDate;
        // Stored exactly as given; no trimming or hashing happens here.
        this.password = password;
        this.evo_bank_id = evo_bank_id;
        this.bank_agency = bank_agency;
        this.bank_account = bank_account;
        this.file_antt = file_antt;
        this.file_driver_license = file_driver_license;
        this.file_cavalo_mecanico = file_cavalo_mecanico;
        this.file_carreta = file_carreta;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCpf() {
        return cpf;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it also changes this
     * account's value.
     */
    public Date getBirthDate() {
        return birthDate;
    }

    public String getPassword() {
        return password;
    }

    public Integer getEvo_bank_id() {
        return evo_bank_id;
    }

    public String getBank_agency() {
        return bank_agency;
    }

    public String getBank_account() {
        return bank_account;
    }

    /**
     * Each file getter returns the stored File reference; this class never opens, reads or checks
     * the file.
     */
    public File getFile_antt() {
        return file_antt;
    }

    public File getFile_driver_license() {
        return file_driver_license;
    }

    public File getFile_cavalo_mecanico() {
        return file_cavalo_mecanico;
    }

    public File getFile_carreta() {
        return file_carreta;
    }
}
