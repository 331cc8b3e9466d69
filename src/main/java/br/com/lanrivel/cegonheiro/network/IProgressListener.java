/*
 * Callbacks for a multi-file upload: start count, fractional progress, final error count, fatal
 * error.
 */
package br.com.lanrivel.cegonheiro.network;

public interface IProgressListener {
    public abstract void onBegin(int filesCount);
    public abstract void onProgress(float fraction);
    public abstract void onEnd(int errorsCount);
    public abstract void onFatalError(String errorMessage);
}
