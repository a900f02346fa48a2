// Stand-in for Google's Mobile Ads SDK: the app runs without an ad network, so nothing is initialised.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
