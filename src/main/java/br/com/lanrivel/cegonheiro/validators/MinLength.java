/*
 * Validation rule that accepts input of at least minSize characters, and empty input always
 * passes. With minSize 6, an empty string or 6 or more characters pass, and 1 to 5 fail.
 */
package br.com.lanrivel.cegonheiro.validators;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

public class MinLength implements SimpleCustomValidation {
	
	private int minSize;
	
	public MinLength(int minSize) {
		this.minSize = minSize;
	}

	@Override
	public boolean compare(String input) {		
		if(input.length() > 0) {
			if(input.length() >= this.minSize)
				return true;
		}
		else {
			return true;
		}
		
		return false;
	}

	public int getMinSize() {
		return minSize;
	}

	public void setMinSize(int minSize) {
		this.minSize = minSize;
	}

}
