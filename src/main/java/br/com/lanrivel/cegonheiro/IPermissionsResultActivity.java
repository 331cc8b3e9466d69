/*
 * Receives whether the requested permissions were granted.
 */
package br.com.lanrivel.cegonheiro;

public interface IPermissionsResultActivity {
    public void onPermissionsResult(boolean granted);
}
