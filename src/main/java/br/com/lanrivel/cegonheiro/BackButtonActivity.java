package br.com.lanrivel.cegonheiro;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

public class BackButtonActivity extends BaseActivity {

    /**
     * The layout must contain R.id.toolbar; its up arrow goes back (onBackPressed).
     */
    protected void setupToolBar() {
        Toolbar toolBar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Handles a stored activity result once the screen's data is loaded. Each subclass calls it
     * itself with activityResult and then clears it; nothing here replays it.
     */
    protected void onActivityResultAfterOnResume(int requestCode, int resultCode, Intent data) {
    }
}
