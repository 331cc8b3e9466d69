/*
 * Installs the layout's toolbar as the action bar with the up arrow disabled, so the layout must
 * already contain R.id.toolbar.
 */
package br.com.lanrivel.cegonheiro;

import androidx.appcompat.widget.Toolbar;

public class NoBackButtonActivity extends BaseActivity {

    protected void setupToolBar() {
        Toolbar toolBar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
}
