/*
 * Exposes a host's carriage and lets callers check and trigger plate editing by position.
 */
package br.com.lanrivel.cegonheiro;

import br.com.lanrivel.cegonheiro.models.Carriage;

public interface ICarriageAction {
	Carriage getCarriage();
	void editPlate(int position);
	boolean isPlateEditable();
}
