/*
 * Lets the user set a new master password by answering security questions instead of entering the
 * old one. submitDetails requires at least two of the four answers and compares each non-empty
 * answer with its stored value, then checks the new password and its confirmation. On success the
 * hashed password is stored and the unlock screen starts in a fresh task.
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

public class ResetMasterPasswordActivity extends AppCompatActivity {
    /**
     * Four security-answer fields, followed by the new password and its confirmation.
     */
    EditText edbirthday, edfirstschoolname, edchildhoodname, edbestfriendname, edmasterpassword, edconfirmmasterpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_master_passwrod);
        setActionbar();

        edbirthday = findViewById(R.id.edbirthday);
        edfirstschoolname = findViewById(R.id.edfirstschoolname);
        edchildhoodname = findViewById(R.id.edchildhoodname);
        edbestfriendname = findViewById(R.id.edbestfriendname);
        edmasterpassword = findViewById(R.id.edmasterpassword);
        edconfirmmasterpassword = findViewById(R.id.edconfirmmasterpassword);
        Button btnsubmit = findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDetails();
            }
        });
    }

    void submitDetails() {
        // Counts answered questions. With birthday and school filled and the other two blank,
        // count is 2 and the answers are checked; with only one filled, count is 1 and the "at
        // least two" error is shown.
        int count = 0;

        if (!edbirthday.getText().toString().equals(""))
            count++;

        if (!edfirstschoolname.getText().toString().equals(""))
            count++;

        if (!edchildhoodname.getText().toString().equals(""))
            count++;

        if (!edbestfriendname.getText().toString().equals(""))
            count++;

        if (count >= 2) {
            String birthday = Global.getPreference(Constants.PREF_IS_BIRTHDAY, "");
            String firstSchoolName = Global.getPreference(Constants.PREF_IS_SCHOOL_NAME, "");
            String childHoodName = Global.getPreference(Constants.PREF_IS_CHILDHOOD_NAME, "");
            String bestFriendName = Global.getPreference(Constants.PREF_IS_BEST_FRIEND_NAME, "");
            // Blank answers are skipped, so only the filled ones must match. The first mismatch
            // stops with the same message whichever question failed.
            if (!edbirthday.getText().toString().equals("") && !Global.matchesHash(edbirthday.getText().toString(), birthday)) {
                Global.showFailDialog(this, getResources().getString(R.string.txt_security_question_answer_not_matched));
            } else if (!edfirstschoolname.getText().toString().equals("") && !Global.matchesHash(edfirstschoolname.getText().toString(), firstSchoolName)) {
                Global.showFailDialog(this, getResources().getString(R.string.txt_security_question_answer_not_matched));
            } else if (!edchildhoodname.getText().toString().equals("") && !Global.matchesHash(edchildhoodname.getText().toString(), childHoodName)) {
                Global.showFailDialog(this, getResources().getString(R.string.txt_security_question_answer_not_matched));
            } else if (!edbestfriendname.getText().toString().equals("") && !Global.matchesHash(edbestfriendname.getText().toString(), bestFriendName)) {
                Global.showFailDialog(this, getResources().getString(R.string.txt_security_question_answer_not_matched));
            } else if (edmasterpassword.getText().toString().equals("")) {
                Global.showFailDialog(this, getResources().getString(R.string.txt_enter_master_password_err));
            } else if (edconfirmmasterpassword.getText().toString().equals("")) {
                Global.showFailDialog(this, getResources().getString(R.string.txt_enter_confirm_master_password_err));
            } else if (!edmasterpassword.getText().toString().equals(edconfirmmasterpassword.getText().toString())) {
                Global.showFailDialog(this, getResources().getString(R.string.txt_password_not_matched_err));
            } else {
                Global.showSuccessDialog(this, getResources().getString(R.string.txt_password_reset_successfully));
                // Stores the hashed form, the same form UnlockActivity compares against.
                Global.storePreference(Constants.PREF_MASTER_PASSWORD, Global.hash(edmasterpassword.getText().toString()));

                Intent detailAct = new Intent(this, UnlockActivity.class);
                // Clearing the task removes this screen and the unlock screen beneath it, leaving
                // a new unlock screen where the new password is entered.
                detailAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(detailAct);
                AnimUtils.activityexitAnim(this);
            }
        } else {
            Global.showFailDialog(this, getResources().getString(R.string.txt_answer_atleast_two_question));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Returns to the previous screen, which is the unlock screen when reached through its
        // forgot-password link, and plays the exit animation.
        AnimUtils.activityexitAnim(this);
    }

    public void setActionbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvtitle = mToolbar.findViewById(R.id.tvtitle);
        tvtitle.setText(getResources().getString(R.string.txt_reset_master_password));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The up arrow is routed to onBackPressed so it behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
