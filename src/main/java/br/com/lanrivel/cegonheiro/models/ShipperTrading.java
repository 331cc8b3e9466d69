/*
 * Pooled pairing of an optional shipper with a list of carriage moves. fromJSON parses the shipper
 * if present, then each move, then builds a ShipperTrading, but keeps whatever instance is already
 * pooled under that id. A repeated parse therefore returns the earlier object, and the newly
 * parsed shipper and moves are not attached to it, while the nested Shipper itself is replaced in
 * the pool each time.
 */
package br.com.lanrivel.cegonheiro.models;

import br.com.lanrivel.cegonheiro.helpers.JSONHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipperTrading implements IModel {
    protected int id;
    private Shipper shipper;
    private List<ShipperTradingCarriageMove> carriageMoves;

    public ShipperTrading(
            int id,
            Shipper shipper,
            List<ShipperTradingCarriageMove> carriageMoves
    ) {
        this.id = id;
        this.shipper = shipper;
        this.carriageMoves = carriageMoves;
    }

    @Override
    public Integer getId() {
        return id;
    }

    public Shipper getShipper() {
        return shipper;
    }

    public void setShipper(Shipper shipper) {
        this.shipper = shipper;
    }

    public List<ShipperTradingCarriageMove> getCarriageMoves() {
        return carriageMoves;
    }

    public void setCarriageMoves(List<ShipperTradingCarriageMove> carriageMoves) {
        this.carriageMoves = carriageMoves;
    }

    public static ShipperTrading fromJSON(JSONObject obj) throws JSONException {
        // Get pool instance
        ModelPool modelPool = ModelPool.getInstance();

        // Get shipper
        Shipper shipper = null;
        // isNull is true both for a missing key and for a JSON null, and either case leaves
        // shipper null.
        if (!obj.isNull("shipper_company")) {
            shipper = Shipper.fromJSON(obj.getJSONObject("shipper_company"));
        }

        // Get Carriage Moves
        JSONArray auxCarriageMoves = obj.getJSONArray("carriage_moves");
        List<ShipperTradingCarriageMove> carriageMoves = new ArrayList<ShipperTradingCarriageMove>();
        ShipperTradingCarriageMove carriageMove;
        // Moves are parsed in array order, so the list keeps the JSON order; an empty array gives
        // an empty list.
        for (int i = 0; i < auxCarriageMoves.length(); i++) {
            carriageMove = ShipperTradingCarriageMove.fromJSON(auxCarriageMoves.getJSONObject(i));

            carriageMoves.add(carriageMove);
        }

        // Parse other attributes
        int id = JSONHelper.getInt(obj, "id");

        ShipperTrading shipperTrading = new ShipperTrading(
                id,
                shipper,
                carriageMoves
        );

        // The cast is valid because the pool keys by runtime class, so any entry found under this
        // id is a ShipperTrading.
        return (ShipperTrading) modelPool.addIfNotExist(shipperTrading);
    }
}
