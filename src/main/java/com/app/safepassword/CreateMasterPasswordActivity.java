/*
 * First-run setup screen: the user answers at least two of four security questions and sets a
 * master password, entered twice to confirm it. submitDetails validates the form and, on success,
 * writes the login flag and the hashed answers and password through Global, then replaces the
 * whole task with HomeActivity. It repeats BaseActivity's toolbar and back-animation logic itself
 * because it extends AppCompatActivity directly.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.globals.AnimUtils;
import com.app.globals.Constants;
import com.app.globals.Global;

public class CreateMasterPasswordActivity extends AppCompatActivity {

    EditText edbirthday, edfirstschoolname, edchildhoodname, edbestfriendname, edmasterpassword, edconfirmmasterpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_master_passwrod);

        // setActionbar must run after setContentView so the toolbar view exists.
        setActionbar();

        edbirthday = findViewById(R.id.edbirthday);
        edfirstschoolname = findViewById(R.id.edfirstschoolname);
        edchildhoodname = findViewById(R.id.edchildhoodname);
        edbestfriendname = findViewById(R.id.edbestfriendname);
        edmasterpassword = findViewById(R.id.edmasterpassword);
        edconfirmmasterpassword = findViewById(R.id.edconfirmmasterpassword);

        // The terms row opens AboutAppActivity on top of this screen, so back returns here.
        LinearLayout lay_terms = findViewById(R.id.lay_terms);
        lay_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailAct = new Intent(CreateMasterPasswordActivity.this, AboutAppActivity.class);
                startActivity(detailAct);
                AnimUtils.activityenterAnim(CreateMasterPasswordActivity.this);
            }
        });

        Button btnsubmit = findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDetails();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one dialog: too few
     * answers, then an empty master password, then an empty confirmation, then a mismatch. For
     * example, filling only birthday and best friend gives count 2 and passes the first check.
     */
    void submitDetails()
    {
        int count = 0;
        if (!edbirthday.getText().toString().equals(""))
            count++;

        if (!edfirstschoolname.getText().toString().equals(""))
            count++;

        if (!edchildhoodname.getText().toString().equals(""))
            count++;

        if (!edbestfriendname.getText().toString().equals(""))
            count++;

        // With fewer than two answered questions the method ends here with the answer-at-least-two
        // message, before the password fields are looked at.
        if (count >= 2) {
            if (edmasterpassword.getText().toString().equals("")) {
                Global.showFailDialog(this, getResources().getString(R.string.txt_enter_master_password_err));
            } else if (edconfirmmasterpassword.getText().toString().equals("")) {
                Global.showFailDialog(this, getResources().getString(R.string.txt_enter_confirm_master_password_err));
            } else {
                if (edmasterpassword.getText().toString().equals(edconfirmmasterpassword.getText().toString())) {
                    // PREF_ACCOUNT_DETAILS is overwritten with an empty string on every completed
                    // setup. The answers and master password are stored only as Global.hash
                    // output, and blank answers are hashed and stored too.
                    Global.storePreference(Constants.PREF_IS_LOGIN, true);
                    Global.storePreference(Constants.PREF_ACCOUNT_DETAILS, "");
                    Global.storePreference(Constants.PREF_IS_BIRTHDAY, Global.hash(edbirthday.getText().toString()));
                    Global.storePreference(Constants.PREF_IS_SCHOOL_NAME, Global.hash(edfirstschoolname.getText().toString()));
                    Global.storePreference(Constants.PREF_IS_CHILDHOOD_NAME, Global.hash(edchildhoodname.getText().toString()));
                    Global.storePreference(Constants.PREF_IS_BEST_FRIEND_NAME, Global.hash(edbestfriendname.getText().toString()));
                    Global.storePreference(Constants.PREF_MASTER_PASSWORD, Global.hash(edmasterpassword.getText().toString()));

                    Intent detailAct = new Intent(CreateMasterPasswordActivity.this, HomeActivity.class);
                    // NEW_TASK with CLEAR_TASK drops this screen and everything below it, so back
                    // from HomeActivity cannot return to setup.
                    detailAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(detailAct);
                    AnimUtils.activityenterAnim(CreateMasterPasswordActivity.this);
                } else {
                    Global.showFailDialog(this, getResources().getString(R.string.txt_password_not_matched_err));
                }
            }
        }
        else
        {
            Global.showFailDialog(this, getResources().getString(R.string.txt_answer_atleast_two_question));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimUtils.activityexitAnim(this);
    }

    public void setActionbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // No up arrow is shown here, though onOptionsItemSelected still handles the home item.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvtitle= toolbar.findViewById(R.id.tvtitle);
        tvtitle.setText(getResources().getString(R.string.txt_create_master_password));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bReturn=false;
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
