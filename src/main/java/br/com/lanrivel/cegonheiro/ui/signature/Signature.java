package br.com.lanrivel.cegonheiro.ui.signature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view. The signature screen creates one but draws on CaptureSignatureView.
 */
public class Signature extends View {

    public Signature(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
