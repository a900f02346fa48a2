/*
 * Home screen that hosts HomeFragment in R.id.container. Its menu offers actions to add an account
 * or change the master password, each opened with the slide-in animation.
 */
package com.app.safepassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.app.globals.AnimUtils;

public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setActionbar(R.string.app_name, false);

        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a fresh start avoids two stacked copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (item.getItemId() == R.id.action_add) {
            startActivity(new Intent(this, AddAccountActivity.class));
            AnimUtils.activityenterAnim(this);
        } else if (item.getItemId() == R.id.action_change_master_password) {
            startActivity(new Intent(this, EditMasterPasswordActivity.class));
            AnimUtils.activityenterAnim(this);
        } else {
            // Any other item goes to super, whose result is returned.
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
