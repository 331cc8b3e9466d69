/*
 * Validation rule that passes when the checked text matches the referenced EditText's current
 * text. Empty text always passes, so absence is left to other rules.
 */
package br.com.lanrivel.cegonheiro.validators;

import android.widget.EditText;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

public class EqualTo implements SimpleCustomValidation {

    private EditText editText;

    public EqualTo(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean compare(String text) {
        if(text.length() > 0) {
            return text.equals(this.editText.getText().toString());
        }

        return true;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

}
