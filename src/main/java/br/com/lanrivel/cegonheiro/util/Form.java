/*
 * Switches an EditText between editable and read-only in one call by setting focusability, enabled
 * state and cursor visibility together.
 */
package br.com.lanrivel.cegonheiro.util;

import android.widget.EditText;

public class Form {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Methods ///
    public static void setEditTextEnabled(EditText view, boolean state) {
        view.setFocusable(state);
        view.setEnabled(state);
        view.setCursorVisible(state);
    }
}
