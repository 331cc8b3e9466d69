/*
 * Validation rule that passes any non-empty input, so even a single space counts as filled in.
 */
package br.com.lanrivel.cegonheiro.validators;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

public class Required implements SimpleCustomValidation {

    public Required() {	}

    @Override
    public boolean compare(String input) {
        if(input.length() > 0) {
            return true;
        }

        return false;
    }

}
