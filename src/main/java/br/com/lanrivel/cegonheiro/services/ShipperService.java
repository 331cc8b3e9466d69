/*
 * Loads a Shipper by id for an IServiceListener, answering from ModelPool when allowed and
 * otherwise requesting it through WebServices. The request's callbacks are relayed unchanged to
 * the listener, so the step order matches the request's.
 */
package br.com.lanrivel.cegonheiro.services;

import br.com.lanrivel.cegonheiro.models.ModelPool;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;

import org.json.JSONException;
import org.json.JSONObject;

public class ShipperService {

    /**
     * A cached shipper runs the full success flow at once, with no beforeLoadExternalData. The
     * network path forwards every step of the request's flow.
     */
    public static void get(int shipperId, boolean useCachedValue, final IServiceListener listener) {
        if (useCachedValue) {
            // A null from the pool is treated as a miss and the network is used instead.
            final Shipper shipper = ModelPool.getInstance().get(Shipper.class, shipperId);
            if (shipper != null) {
                listener.callSuccessFlow(shipper);
                return;
            }
        }

        // Only the network path triggers this step.
        listener.beforeLoadExternalData();
        WebServices.getShipper(shipperId, new IRequestListener() {
            @Override
            public void beforeResult() {
                listener.beforeResult();
            }

            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // Parsing builds a fresh Shipper from the response. If the JSON is malformed,
                    // a fixed message goes to onFail before the exception is rethrown unchecked.
                    final Shipper shipper = Shipper.fromJSON(json);
                    listener.onSuccess(shipper);
                } catch (JSONException e) {
                    listener.onFail("Resposta inv\u00e1lida do servidor.");
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFail(String message) {
                listener.onFail(message);
            }

            @Override
            public void afterResult() {
                listener.afterResult();
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

}
