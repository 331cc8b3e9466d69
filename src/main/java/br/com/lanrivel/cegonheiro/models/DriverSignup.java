/*
 * Plain carrier of the six signup values, set once by the constructor and only read back through
 * the getters.
 */
package br.com.lanrivel.cegonheiro.models;

import java.util.Date;

/**
 * Values of the first signup step, sent by WebServices.signup. The birth date may be null.
 */
public class DriverSignup {
    private String name;
    private String cpf;
    private Date birthDate;
    private String email;
    private String phone;
    private String password;

    /**
     * The argument order differs from DriverAccount, with cpf and birth date second and third, and
     * five of the six are Strings, so a misordered call still compiles.
     */
    public DriverSignup(String name, String cpf, Date birthDate, String email, String phone, String password) {
        this.name = name;
        this.cpf = cpf;
        this.birthDate = birthDate;
        this.email = email;
        this.phone = phone;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getCpf() {
        return cpf;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
