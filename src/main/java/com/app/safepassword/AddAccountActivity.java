/*
 * Collects a new account's fields and checks the required ones. It then saves the account through
 * Global.addAccountToList, confirms with a toast and closes.
 */
package com.app.safepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.globals.Global;
import com.app.models.AccountObject;

public class AddAccountActivity extends BaseActivity {

    EditText edaccountname, edusername, edpassword, edrecoveryemail, edrecoveryphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        setActionbar(R.string.txt_add_account, true);

        edaccountname = findViewById(R.id.edaccountname);
        edusername = findViewById(R.id.edusername);
        edpassword = findViewById(R.id.edpassword);
        edrecoveryemail = findViewById(R.id.edrecoveryemail);
        edrecoveryphone = findViewById(R.id.edrecoveryphone);

        Button btnsubmit = findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run name, then username, then password, and only the first empty one is
                // reported, so one tap shows one dialog. Text isn't trimmed, so a single space
                // passes; recovery email and phone may stay empty.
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
                    // The new object's id is still 0 here; addAccountToList gives it the next free
                    // id before storing.
                    Global.addAccountToList(accountObject);

                    Global.showSuccessDialog(AddAccountActivity.this, getResources().getString(R.string.txt_added));
                    // Finishing here returns to Home. The tests check that the screen is finishing
                    // after a valid submit and that nothing is saved after a failed one.
                    onBackPressed();
                }
            }
        });
    }
}
