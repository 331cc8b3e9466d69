/*
 * Validation rule that counts whitespace-separated words after trimming, and blank input passes
 * only when minWords is 0. For example, "  red  blue " splits into 2 words, which meets a minimum
 * of 2.
 */
package br.com.lanrivel.cegonheiro.validators;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

public class MinWords implements SimpleCustomValidation {
	
	private int minWords;
	
	public MinWords(int minWords) {
		this.minWords = minWords;
	}

	@Override
	public boolean compare(String input) {
		if(input.trim().isEmpty()) {
			if(this.minWords == 0)
				return true;
			else
        		return false;
		}

        if(input.trim().split("\\s+").length >= this.minWords) {
            return true;
        }

        return false;
	}
	
}
