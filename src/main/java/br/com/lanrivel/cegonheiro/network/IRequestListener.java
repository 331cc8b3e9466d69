/*
 * Request callback base with empty hooks. callSuccessFlow and callFailFlow each run beforeResult,
 * then onSuccess or onFail, then afterResult and onFinish, so subclasses override only what they
 * need.
 */
package br.com.lanrivel.cegonheiro.network;

import org.json.JSONObject;

public abstract class IRequestListener {
    public void onSuccess(JSONObject data){}
    public void onFail(String message){}
    public void beforeResult(){}
    public void afterResult(){}
    public void onFinish(){}

    public void callSuccessFlow(JSONObject data){
        beforeResult();
        onSuccess(data);
        afterResult();
        onFinish();
    }

    public void callFailFlow(String message){
        beforeResult();
        onFail(message);
        afterResult();
        onFinish();
    }
}
