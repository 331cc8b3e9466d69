/*
 * Checked exception whose message describes a failed form validation.
 */
package br.com.lanrivel.cegonheiro.exceptions;

public class FormValidationException extends Exception {

    public FormValidationException(String message) {
        super(message);
    }

}
