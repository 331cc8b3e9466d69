/*
 * Base fragment that stores the latest activity result and shows the shared login-error alert on
 * its host activity.
 */
package br.com.lanrivel.cegonheiro;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import br.com.lanrivel.cegonheiro.util.ActivityResultStore;
import br.com.lanrivel.cegonheiro.util.UI;

public class BaseFragment extends Fragment {
    protected ActivityResultStore activityResult = null;

    public BaseFragment()
    {
    }

    /**
     * Each call replaces the stored result, so only the latest one is kept.
     */
    public void setActivityResultStore(int requestCode, int resultCode, Intent data)
    {
        activityResult = new ActivityResultStore(requestCode, resultCode, data);
    }

    /**
     * Uses the host activity as the context for the alert.
     */
    public void onLoginError() {
        // Exibe uma mensagem com aviso de erro
        UI.alertLoginError(getActivity());
    }
}
