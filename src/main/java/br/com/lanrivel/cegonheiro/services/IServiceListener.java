package br.com.lanrivel.cegonheiro.services;

/**
 * Flow: A) beforeLoadExternalData, B) beforeResult, C) onSuccess xor onFail, D) afterResult, E) onFinish
 */
public abstract class IServiceListener {

    /**
     * Call beforeResult, onSuccess, afterResult and onFinish in this order.
     */
    public void callSuccessFlow(Object value) {
        // beforeLoadExternalData is not called here: these helpers deliver a result already at
        // hand, with no load step.
        beforeResult();
        onSuccess(value);
        afterResult();
        onFinish();
    }

    /**
     * Call beforeResult, onFail, afterResult and onFinish in this order.
     */
    public void callFailFlow(String message) {
        beforeResult();
        onFail(message);
        afterResult();
        onFinish();
    }

    /**
     * Every hook is an empty no-op, so a subclass overrides only the steps it needs.
     */
    public void afterResult() {
    }

    public void beforeLoadExternalData() {
    }

    public void beforeResult() {
    }

    public void onFail(String message) {
    }

    public void onFinish() {
    }

    public void onSuccess(Object value) {
    }

}
