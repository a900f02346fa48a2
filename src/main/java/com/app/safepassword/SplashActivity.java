/*
 * Shows the splash layout for about half a second, then routes by the stored login flag: to
 * password creation when the flag is not set, otherwise to the unlock screen. The delay runs on a
 * background thread through AsyncTask. Navigation happens in onPostExecute, on the UI thread.
 */
package com.app.safepassword;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.globals.AnimUtils;
import com.app.globals.Constants;
import com.app.globals.Global;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new NextActivityAsync().execute();
    }

    class NextActivityAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // A 500 ms pause; an interruption only ends the wait early.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            boolean is_login = Global.getPreference(Constants.PREF_IS_LOGIN, false);
            if (!is_login) {
                Intent createAct = new Intent(SplashActivity.this, CreateMasterPasswordActivity.class);
                startActivity(createAct);
                AnimUtils.activityenterFadeIn(SplashActivity.this);
                // Finished explicitly here, whereas the unlock branch relies on CLEAR_TASK to
                // remove the splash.
                SplashActivity.this.finish();
            } else {
                Intent unlockAct = new Intent(SplashActivity.this, UnlockActivity.class);
                unlockAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(unlockAct);
                AnimUtils.activityenterFadeIn(SplashActivity.this);
            }
        }
    }
}
