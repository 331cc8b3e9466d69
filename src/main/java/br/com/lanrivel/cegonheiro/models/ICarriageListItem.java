/*
 * Tags list items with a type code, 1 or 2, returned by getCarriageListItemType.
 */
package br.com.lanrivel.cegonheiro.models;

public interface ICarriageListItem {
    public static int TYPE_CARRIAGE = 1;
    public static int TYPE_SHIPPER_TRADING_CARRIAGE_MOVE = 2;

    public int getCarriageListItemType();
}
