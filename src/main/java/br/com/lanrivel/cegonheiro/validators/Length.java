/*
 * Validation rule that accepts only input of exactly size characters, while empty input passes.
 * With size 8, an empty string and 8 characters pass, and 7 fail.
 */
package br.com.lanrivel.cegonheiro.validators;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

public class Length implements SimpleCustomValidation {
	
	private int size;

	public Length(int size) {
		this.size = size;
	}

	@Override
	public boolean compare(String input) {		
		if(input.length() > 0) {
			if(input.length() == this.size)
				return true;
		}
		else {
			return true;
		}
		
		return false;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

}
