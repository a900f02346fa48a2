/*
 * Base screen that sets the layout's toolbar as the action bar and plays the exit animation on
 * both ways of going back: the back key and the toolbar's up arrow.
 */
package com.app.safepassword;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.app.globals.AnimUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * Call after setContentView, since it looks up R.id.toolbar and its tvtitle; the built-in
     * title is hidden and the given string resource is shown in tvtitle instead.
     */
    public void setActionbar(int title, boolean showUp) {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvtitle = mToolbar.findViewById(R.id.tvtitle);
        tvtitle.setText(getResources().getString(title));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimUtils.activityexitAnim(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // Routing the up arrow through onBackPressed gives it the same exit animation as the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
