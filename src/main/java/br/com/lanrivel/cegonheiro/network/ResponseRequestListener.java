/*
 * Adapts a Volley JSON listener to IRequestListener. The "__error" value read as a string picks
 * the flow: "0" runs the success flow with the whole response, anything else runs the fail flow
 * with "__message". A missing key throws JSONException, which runs the fail flow with a generic
 * message.
 */
package br.com.lanrivel.cegonheiro.network;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseRequestListener implements Response.Listener<JSONObject>{
    private IRequestListener listener;

    public ResponseRequestListener(IRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("__error").equals("0")){
                listener.callSuccessFlow(response);
            }else{
                listener.callFailFlow(response.getString("__message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.callFailFlow("Erro interno.");
            e.printStackTrace();
        }
    }
};
