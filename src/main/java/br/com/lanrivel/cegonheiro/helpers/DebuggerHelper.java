/*
 * Shows a generic internal-error alert for states the application did not expect.
 */
package br.com.lanrivel.cegonheiro.helpers;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import br.com.lanrivel.cegonheiro.util.UI;

public class DebuggerHelper {

    /**
     * Returns whatever UI.alert builds, so the caller can keep or dismiss the dialog.
     */
    public static AlertDialog onUnexpectedState(Activity activity) {
        return UI.alert("Erro", "Ocorreu um erro interno. Tente reiniciar ou atualizar seu aplicativo. Se o problema persistir entre em contato com a Volpar!", activity);
    }

}
