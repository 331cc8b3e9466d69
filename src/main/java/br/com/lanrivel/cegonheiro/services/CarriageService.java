/*
 * Fetches a Carriage by id, either from the shared ModelPool or from WebServices, and reports the
 * outcome through an IServiceListener. On the network path each request callback is passed one to
 * one to the listener. The caller therefore sees the request's own order: beforeResult, then
 * onSuccess or onFail, then afterResult, then onFinish.
 */
package br.com.lanrivel.cegonheiro.services;

import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.ModelPool;
import br.com.lanrivel.cegonheiro.network.IRequestListener;
import br.com.lanrivel.cegonheiro.network.WebServices;

import org.json.JSONException;
import org.json.JSONObject;

public class CarriageService {

    /**
     * A cache hit runs the whole success flow synchronously and skips beforeLoadExternalData. The
     * network path forwards every step of the request's flow.
     */
    public static void getCarriage(int carriageId, boolean useCachedValue, final IServiceListener listener) {
        if (useCachedValue) {
            // Only a non-null pooled instance short-circuits the call; a miss falls through to the
            // network as if caching were off.
            final Carriage carriage = ModelPool.getInstance().get(Carriage.class, carriageId);
            if (carriage != null) {
                listener.callSuccessFlow(carriage);
                return;
            }
        }

        // Reached only on the network path, and called before the request is issued.
        listener.beforeLoadExternalData();
        WebServices.getCarriage(carriageId, new IRequestListener() {
            @Override
            public void beforeResult() {
                listener.beforeResult();
            }

            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // The JSON body is parsed into a new Carriage. On a JSONException the listener
                    // gets a fixed failure message first, and then the error is rethrown
                    // unchecked.
                    final Carriage carriage = Carriage.fromJSON(json);
                    listener.onSuccess(carriage);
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
