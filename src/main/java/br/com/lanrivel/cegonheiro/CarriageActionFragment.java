/*
 * Base for the carriage route-action fragments: it holds the shared argument keys and builds the
 * Bundle with the carriage id and route action id.
 */
package br.com.lanrivel.cegonheiro;

import android.os.Bundle;

import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;

public class CarriageActionFragment extends BaseFragment {
    protected static final String ARG_CARRIAGE_ID = "carriage_id";
    protected static final String ARG_CARRIAGE_ACTION_ROUTE_ID = "carriage_action_route";
    protected Carriage carriage;
    protected CarriageRouteAction carriageRouteAction;

    public CarriageActionFragment()
    {
    }

    /**
     * putInt unboxes each Integer, so a null id throws NullPointerException here; the ids are read
     * back with the ARG_ keys.
     */
    protected static Bundle createBundle(Integer carriageId, Integer carriageActionRouteId)
    {
        Bundle args = new Bundle();
        args.putInt(ARG_CARRIAGE_ID, carriageId);
        args.putInt(ARG_CARRIAGE_ACTION_ROUTE_ID, carriageActionRouteId);

        return args;
    }
}
