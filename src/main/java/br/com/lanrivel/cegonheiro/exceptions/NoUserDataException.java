/*
 * Checked exception with no message, signalling that user data is absent.
 */
package br.com.lanrivel.cegonheiro.exceptions;

public class NoUserDataException extends Exception {
    public NoUserDataException() {
        super();
    }
}
