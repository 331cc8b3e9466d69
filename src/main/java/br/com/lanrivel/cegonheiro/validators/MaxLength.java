/*
 * Passes when the input has at most maxSize characters; with maxSize 3, "abc" passes and "abcd"
 * fails.
 */
package br.com.lanrivel.cegonheiro.validators;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

/**
 * Maximum length check. An empty input passes.
 */
public class MaxLength implements SimpleCustomValidation {
	
	private int maxSize;
	
	public MaxLength(int maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public boolean compare(String input) {
		return input.length() <= this.maxSize;
	}

}
