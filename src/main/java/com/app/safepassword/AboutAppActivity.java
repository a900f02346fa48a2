/*
 * Shows the static about layout titled txt_about_app; back finishes it and returns to the screen
 * that opened it.
 */
package com.app.safepassword;

import android.os.Bundle;

public class AboutAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        setActionbar(R.string.txt_about_app, true);
    }
}
