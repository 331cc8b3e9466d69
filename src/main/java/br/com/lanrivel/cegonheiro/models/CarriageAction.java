/*
 * Integer codes that tell gathering apart from delivery for actions and inspection records.
 */
package br.com.lanrivel.cegonheiro.models;

public class CarriageAction {

    public static final int TYPE_GATHERING = 1,
                            TYPE_DELIVERY = 2;

}
