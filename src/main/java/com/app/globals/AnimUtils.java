/*
 * Sets the slide or fade transition for the activity just started or finished. The context must be
 * an Activity, and the call belongs right after startActivity or finish, as HomeActivity does.
 */
package com.app.globals;

import android.app.Activity;
import android.content.Context;

import com.app.safepassword.R;

public class AnimUtils {

    public static void activityenterAnim(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in, 0);
    }

    public static void activityexitAnim(Context context) {
        ((Activity) context).overridePendingTransition(0, R.anim.slide_out);
    }

    public static void activityenterFadeIn(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.fade_in, 0);
    }
}
