/*
 * Edit screen for one saved account: it receives the AccountObject as the "object" intent extra,
 * fills five fields from it, and lets the user copy any field, save changes or delete the account.
 * Saving writes the form back into that same object and passes it to Global.editAccountInList.
 * Deleting asks for confirmation and then calls Global.removeAccountFromList. Both close the
 * screen on success and show a failure dialog otherwise. A banner ad is loaded at the end of
 * onCreate and is paused, resumed and destroyed along with the activity.
 */
package com.app.safepassword;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.app.custom_ui.CustomEditText;
import com.app.custom_ui.DrawableClickListener;
import com.app.globals.AnimUtils;
import com.app.globals.Global;
import com.app.models.AccountObject;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EditAccountActivity extends BaseActivity {

    /**
     * The account being edited; it is set from the intent and changed in place by the save button.
     */
    AccountObject accountObject;
    CustomEditText edaccountname, edusername, edpassword, edrecoveryemail, edrecoveryphone;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        setActionbar();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Precondition: the activity is started with the "object" extra, as AccountAdapter
            // does; otherwise accountObject stays null and the setText calls below throw.
            accountObject = (AccountObject) extras.get("object");
        }

        edaccountname = findViewById(R.id.edaccountname);
        edusername = findViewById(R.id.edusername);
        edpassword = findViewById(R.id.edpassword);
        edrecoveryemail = findViewById(R.id.edrecoveryemail);
        edrecoveryphone = findViewById(R.id.edrecoveryphone);

        edaccountname.setText(accountObject.getAccountname());
        edusername.setText(accountObject.getUsername());
        edpassword.setText(accountObject.getPassword());
        edrecoveryemail.setText(accountObject.getRecoveryEmail());
        edrecoveryphone.setText(accountObject.getRecoveryPhone());

        // Each field's listener reacts only to a tap on its right-hand drawable, copying that
        // field's current text, unsaved edits included. Taps reported for other sides fall through
        // to default and do nothing.
        edusername.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        copyToClipboard(edusername.getText().toString());
                        break;

                    default:
                        break;
                }
            }

        });

        edpassword.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        copyToClipboard(edpassword.getText().toString());
                        break;

                    default:
                        break;
                }
            }

        });


        edrecoveryemail.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        copyToClipboard(edrecoveryemail.getText().toString());
                        break;

                    default:
                        break;
                }
            }

        });

        edrecoveryphone.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        copyToClipboard(edrecoveryphone.getText().toString());
                        break;

                    default:
                        break;
                }
            }

        });


        Button btnsubmit = findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account name, username and password are required and checked in that order, with
                // one dialog at a time; recovery email and phone may stay empty. The object is
                // left untouched until all three checks pass.
                if (edaccountname.getText().toString().equals("")) {
                    Global.showFailDialog(EditAccountActivity.this, getResources().getString(R.string.txt_account_err));
                } else if (edusername.getText().toString().equals("")) {
                    Global.showFailDialog(EditAccountActivity.this, getResources().getString(R.string.txt_username_err));
                } else if (edpassword.getText().toString().equals("")) {
                    Global.showFailDialog(EditAccountActivity.this, getResources().getString(R.string.txt_password_err));
                } else {

                    // The fields are copied into accountObject before the save call, so the object
                    // carries the edits even if editAccountInList returns false.
                    accountObject.setAccountname(edaccountname.getText().toString());
                    accountObject.setUsername(edusername.getText().toString());
                    accountObject.setPassword(edpassword.getText().toString());
                    accountObject.setRecoveryEmail(edrecoveryemail.getText().toString());
                    accountObject.setRecoveryPhone(edrecoveryphone.getText().toString());

                    boolean result = Global.editAccountInList(accountObject);

                    if (result) {
                        // On success the dialog is shown and the screen is closed through
                        // onBackPressed, which also plays the exit animation.
                        Global.showSuccessDialog(EditAccountActivity.this, getResources().getString(R.string.txt_updated_err));
                        onBackPressed();
                    } else {
                        Global.showFailDialog(EditAccountActivity.this, getResources().getString(R.string.txt_not_saved_err));
                    }
                }
            }
        });

        TextView tvdelete = findViewById(R.id.tvdelete);
        tvdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only from the YES button; NO just cancels the dialog and
                // changes nothing.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditAccountActivity.this);
                // Setting Dialog Title
                alertDialog.setTitle("Delete");
                // Setting Dialog Message
                alertDialog.setMessage("Are you sure you want delete this?");
                // Setting Positive "Yes" Button
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The boolean from removeAccountFromList picks the success-and-close path
                        // or the failure dialog, in the same way as the save flow.
                        boolean result = Global.removeAccountFromList(accountObject);

                        if (result) {
                            Global.showSuccessDialog(EditAccountActivity.this, getResources().getString(R.string.txt_deleted_err));
                            onBackPressed();
                        } else {
                            Global.showFailDialog(EditAccountActivity.this, getResources().getString(R.string.txt_not_deleted_err));
                        }
                    }
                });
                // Setting Negative "NO" Button
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                // Showing Alert Message
                alertDialog.show();
            }
        });

        // The banner expects R.id.adView in the layout; the null checks in the lifecycle methods
        // below cover the case where it is missing.
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("51B69EB802B811C6B7FC79F1E3056130").build();
        // The listener only logs close, load failure and leaving the app; loaded and opened events
        // add nothing.
        mAdView.setAdListener( new AdListener(){

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                Log.d("Stock Mgmt", "Ad Closed" );
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.d("Stock Mgmt","Ad failed to load");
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

        // Load ads into Banner Ads
        mAdView.loadAd(adRequest);
    }

    /**
     * Places plain text on the system clipboard labelled with the app name, replacing the current
     * primary clip, then confirms with a long toast.
     */
    void copyToClipboard(String content){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getResources().getString(R.string.app_name),content);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(EditAccountActivity.this, getResources().getString(R.string.txt_copied_to_clipboard), Toast.LENGTH_LONG).show();
    }

    /**
     * The banner is paused before the activity pauses and resumed after it resumes, so its own
     * pause and resume follow the activity's; onDestroy releases it before teardown.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) mAdView.resume();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimUtils.activityexitAnim(this);
    }

    /**
     * Same steps as BaseActivity.setActionbar(R.string.txt_edit_account, true): the up arrow is
     * shown and the title goes into the toolbar's tvtitle.
     */
    public void setActionbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Show up navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvtitle= toolbar.findViewById(R.id.tvtitle);
        tvtitle.setText(getResources().getString(R.string.txt_edit_account));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bReturn=false;
        // The up arrow goes through onBackPressed, so it closes the screen with the exit
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            bReturn=true;
        }
        else
        {
            bReturn = super.onOptionsItemSelected(item);
        }
        return bReturn;
    }
}
