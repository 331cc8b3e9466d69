/*
 * Formats EditText input live against patterns in which '#' takes any character, '*' only a digit,
 * '@' only a letter, and any other character is a literal separator. mask returns a TextWatcher
 * that, on each change, strips separators with unmask, rebuilds the text from the pattern and
 * writes it back, so the caller must add it to the same EditText passed in. The setText call
 * enters onTextChanged again, and isUpdating spots that pass and only records the new unmasked
 * value.
 */
package br.com.lanrivel.cegonheiro.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class InputMask {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Constants ////
    // Add new formats here!
    public static final String FORMAT_TWO_DIGITS = "##";
    public static final String FORMAT_DAY_MONTH = "##/##";
    public static final String FORMAT_DATE = "##/##/####";
    public static final String FORMAT_DATE_HOUR = "##/##/#### ##:##";
    public static final String FORMAT_HOUR = "##:##";
    public static final String FORMAT_CPF = "###.###.###-##";
    public static final String FORMAT_PHONE = "(##) #####-####";
    public static final String FORMAT_CEP = "#####-###";
    /**
     * Takes three letters, the literal hyphen, then four digits.
     */
    public static final String FORMAT_PLATE = "@@@-****";

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Methods ///
    public static TextWatcher mask(final EditText editText, final String mask) {
        return new TextWatcher() {
            // Key value.
            String old = "";

            // State change value.
            boolean isUpdating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String unmasked = InputMask.unmask(s.toString());

                // The state is changed only in the second iteration.
                // So the string going to the user is not the new, but
                // the old one (to complete the change).
                if (isUpdating) {
                    old = unmasked;
                    isUpdating = false;
                    return;
                }

                char maskChars[] = mask.toCharArray();
                String newString = "";

                int i = 0;

                for (char maskChar : maskChars) {
                    // Literals are written only when the unmasked text is longer than old;
                    // otherwise a literal position falls to the else branch and takes the next
                    // input character. With FORMAT_DATE, typing 1 then 2 gives '12/', since the
                    // slash is written before the input runs out.
                    if ((maskChar != '#') && (maskChar != '*') && (maskChar != '@') && (unmasked.length() > old.length())) {
                        newString += maskChar;
                    }
                    else {
                        try {
                            char letter = unmasked.charAt(i);

                            // Validate char.
                            if (maskChar == '*') { // Only numbers.
                                // A character failing its check ends the output there, dropping it
                                // and all that follows; with FORMAT_PLATE, input 'AB1' is rebuilt
                                // as 'AB'.
                                if (!Character.isDigit(letter)) break;
                            }
                            else if (maskChar == '@') { // Only letters.
                                if (!Character.isLetter(letter)) break;
                            }

                            newString += letter;
                            i++;
                        }
                        catch (Exception e) {
                            break;
                        }
                    }
                }

                // Set before setText because setText calls onTextChanged on this same watcher
                // before returning.
                isUpdating = true;

                editText.setText(newString);
                // The cursor goes to the end after each rebuild, even when the edit was made in
                // the middle.
                editText.setSelection(newString.length());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };
    }

    /**
     * Removes the mask and returns the original string.
     * @param maskedString É o texto mascarado.
     * @return String sem máscara.
     */
    public static String unmask(String maskedString) {
        // Removes each separator the formats use: period, hyphen, slash, both parentheses, space
        // and colon, so '(12) 34567-8901' becomes '12345678901'; letters and digits pass through.
        maskedString = maskedString.replaceAll("[.]", "");
        maskedString = maskedString.replaceAll("[-]", "");
        maskedString = maskedString.replaceAll("[/]", "");
        maskedString = maskedString.replaceAll("[(]", "");
        maskedString = maskedString.replaceAll("[ ]", "");
        maskedString = maskedString.replaceAll("[:]", "");
        maskedString = maskedString.replaceAll("[)]", "");

        return maskedString;
    }

}
