package br.com.lanrivel.cegonheiro.util;

import android.content.Intent;

/**
 * An activity result kept until the screen is ready to handle it.
 */
public class ActivityResultStore {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public ActivityResultStore(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
