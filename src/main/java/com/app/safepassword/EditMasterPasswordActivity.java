/*
 * Lets the user replace the stored master password and shows a banner ad below the form. The
 * submit click handler reads the stored value, then checks the three fields in a fixed order, and
 * the first failure shows a dialog and stops. Only when every check passes is the new password
 * hashed, stored and the screen closed. The ad view is created in onCreate, then paused, resumed
 * and destroyed along with the activity's own lifecycle callbacks.
 */
package com.app.safepassword;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.globals.AnimUtils;
import com.app.globals.Constants;
import com.app.globals.Global;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EditMasterPasswordActivity extends BaseActivity {
    /**
     * Old, new and confirm inputs, kept as fields so the anonymous click listener can read them.
     */
    EditText edoldmasterpassword, ednewmasterpassword, edconfirmmasterpassword;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_master_passwrod);
        setActionbar();

        edoldmasterpassword = findViewById(R.id.edoldmasterpassword);
        ednewmasterpassword = findViewById(R.id.ednewmasterpassword);
        edconfirmmasterpassword = findViewById(R.id.edconfirmmasterpassword);
        Button btnsubmit = findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before any check; with no stored password the empty default is what the
                // old-password comparison below is made against.
                String old_pass = Global.getPreference(Constants.PREF_MASTER_PASSWORD, "");
                // Order of checks: empty fields first, then new against confirm, and the old
                // password last, so a mismatched new pair is reported even when the old password
                // is also wrong.
                if (edoldmasterpassword.getText().toString().equals("")) {
                    Global.showFailDialog(EditMasterPasswordActivity.this, getResources().getString(R.string.txt_enter_old_master_password_err));
                } else if (ednewmasterpassword.getText().toString().equals("")) {
                    Global.showFailDialog(EditMasterPasswordActivity.this, getResources().getString(R.string.txt_enter_new_master_password_err));
                } else if (edconfirmmasterpassword.getText().toString().equals("")) {
                    Global.showFailDialog(EditMasterPasswordActivity.this, getResources().getString(R.string.txt_enter_confirm_new_master_password_err));
                } else if (!ednewmasterpassword.getText().toString().equals(edconfirmmasterpassword.getText().toString())) {
                    Global.showFailDialog(EditMasterPasswordActivity.this, getResources().getString(R.string.txt_password_not_matched_err));
                } else if (!Global.matchesHash(edoldmasterpassword.getText().toString(), old_pass)) {
                    Global.showFailDialog(EditMasterPasswordActivity.this, getResources().getString(R.string.txt_enter_valid_old_password_err));
                } else {
                    // Only the output of Global.hash is written, the same stored form that the
                    // unlock and reset screens compare against.
                    Global.storePreference(Constants.PREF_MASTER_PASSWORD, Global.hash(ednewmasterpassword.getText().toString()));
                    Global.showSuccessDialog(EditMasterPasswordActivity.this, getResources().getString(R.string.txt_password_changed_success));
                    // Closes through the overridden onBackPressed so the exit animation also
                    // plays.
                    onBackPressed();
                }
            }
        });

        /* AdMob banner advertisement */
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("51B69EB802B811C6B7FC79F1E3056130")
                .build();
        // None of these callbacks changes the screen; they only log or defer to the superclass.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                Log.d("Stock Mgmt", "Ad Closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Stock Mgmt", "Ad failed to load");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Stock Mgmt", "Ad left application!");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call here and resumed after it in onResume,
        // mirroring the activity's own order.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the superclass tears the activity down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // The superclass finishes the activity first, then AnimUtils applies the exit animation.
        super.onBackPressed();
        AnimUtils.activityexitAnim(this);
    }

    /**
     * Uses the layout's toolbar as the action bar and shows the up arrow. The built-in title is
     * hidden and the text goes into the toolbar's own TextView.
     */
    public void setActionbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvtitle = mToolbar.findViewById(R.id.tvtitle);
        tvtitle.setText(getResources().getString(R.string.txt_change_master_password));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The up arrow arrives as android.R.id.home and is routed to onBackPressed, so it acts
        // like the back key, animation included.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }


}
