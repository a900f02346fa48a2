package com.app.safepassword;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.globals.AnimUtils;
import com.app.globals.Global;
import com.app.models.AccountObject;

public class AddAccountActivity extends BaseActivity {

    EditText edaccountname, edusername, edpassword, edrecoveryemail, edrecoveryphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        setActionbar();

        edaccountname = (EditText) findViewById(R.id.edaccountname);
        edusername = (EditText) findViewById(R.id.edusername);
        edpassword = (EditText) findViewById(R.id.edpassword);
        edrecoveryemail = (EditText) findViewById(R.id.edrecoveryemail);
        edrecoveryphone = (EditText) findViewById(R.id.edrecoveryphone);

        Button btnsubmit = (Button) findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edaccountname.getText().toString().equals("")) {
                    Global.showFailDialog(AddAccountActivity.this, getResources().getString(R.string.txt_account_err));
                } else if (edusername.getText().toString().equals("")) {
                    Global.showFailDialog(AddAccountActivity.this, getResources().getString(R.string.txt_username_err));
                } else if (edpassword.getText().toString().equals("")) {
                    Global.showFailDialog(AddAccountActivity.this, getResources().getString(R.string.txt_password_err));
                } else {
                    AccountObject accountObject = new AccountObject();
                    accountObject.setAccountname(edaccountname.getText().toString());
                    accountObject.setUsername(edusername.getText().toString());
                    accountObject.setPassword(edpassword.getText().toString());
                    accountObject.setRecoveryEmail(edrecoveryemail.getText().toString());
                    accountObject.setRecoveryPhone(edrecoveryphone.getText().toString());
                    Global.addAccountToList(accountObject);

                    Global.showSuccessDialog(AddAccountActivity.this, getResources().getString(R.string.txt_added));
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimUtils.activityexitAnim(this);
    }

    public void setActionbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvtitle = (TextView) mToolbar.findViewById(R.id.tvtitle);
        tvtitle.setText(getResources().getString(R.string.txt_add_account));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
