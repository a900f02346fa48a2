/*
 * Sets up process-wide state when the app starts: ads, the foreground listener, a device info
 * object and the default shared preferences, all held in static fields. When the app comes back to
 * the foreground with the login flag set, it sends the user to the unlock screen in a cleared
 * task.
 */
package com.app.safepassword;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.app.globals.Constants;
import com.app.globals.Global;
import com.app.models.DeviceInfo;
import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application implements Foreground.Listener {
	public static final String TAG = MyApplication.class
			.getSimpleName();
	public static DeviceInfo deviceInfo;
	/**
	 * Set in onCreate; getInstance returns null until then.
	 */
	private static MyApplication mInstance;
	public static SharedPreferences sharedPref; // user specific preferences
												// related settings
	@Override
	public void onCreate() {
		super.onCreate();
		MobileAds.initialize(this, getString(R.string.admob_app_id));

		Foreground.init(this).addListener(this);
		mInstance = this;
		deviceInfo = new DeviceInfo(this);
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.d("", "Out of memory");
	}

	public static synchronized MyApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onBecameForeground() {
		if (Global.getPreference(Constants.PREF_IS_LOGIN, false)) {
			Intent unlockAct = new Intent(this, UnlockActivity.class);
			// NEW_TASK is required to start an activity from the application context. CLEAR_TASK
			// drops every open screen, so the master password must be entered again.
			unlockAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(unlockAct);
		}
	}

	@Override
	public void onBecameBackground() {
	}
}
