/*
 * Entry gate that opens the home screen only when the typed master password matches the stored
 * value, with a link to the reset screen for a forgotten password. Empty input is rejected before
 * any comparison. The home screen starts in a cleared task, so going back from it cannot return
 * here.
 */
package com.app.safepassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.globals.AnimUtils;
import com.app.globals.Constants;
import com.app.globals.Global;

public class UnlockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        setActionbar();

        // Declared final so the click listener can read it.
        final EditText edmasterpassword = findViewById(R.id.edmasterpassword);
        Button btnsubmit = findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edmasterpassword.getText().toString().equals("")) {
                    Global.showFailDialog(UnlockActivity.this, getResources().getString(R.string.txt_enter_password));
                } else {
                    String current_password = Global.getPreference(Constants.PREF_MASTER_PASSWORD, "");
                    // The typed text goes with the stored value to Global.matchesHash; when
                    // nothing is stored, the stored value is the empty default.
                    if (Global.matchesHash(edmasterpassword.getText().toString(), current_password)) {
                        Intent detailAct = new Intent(UnlockActivity.this, HomeActivity.class);
                        detailAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(detailAct);
                        AnimUtils.activityenterAnim(UnlockActivity.this);
                    } else {
                        Global.showFailDialog(UnlockActivity.this, getResources().getString(R.string.txt_incorrect_password_err));
                    }
                }
            }
        });

        TextView tvforgotpassword = findViewById(R.id.tvforgotpassword);
        tvforgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without clearing flags, so backing out of the reset screen returns here.
                Intent detailAct = new Intent(UnlockActivity.this, ResetMasterPasswordActivity.class);
                startActivity(detailAct);
                AnimUtils.activityenterAnim(UnlockActivity.this);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimUtils.activityexitAnim(this);
    }

    public void setActionbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The up arrow stays hidden, since this screen is reached from the splash and on every
        // return to the foreground rather than from a parent screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvtitle = mToolbar.findViewById(R.id.tvtitle);
        tvtitle.setText(getResources().getString(R.string.txt_unlock));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The home item is still routed to onBackPressed, as on the other screens.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
