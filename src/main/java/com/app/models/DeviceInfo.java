/*
 * The constructor ignores its Context, so every instance holds no state.
 */
package com.app.models;

import android.content.Context;

/**
 * The device the app runs on; MyApplication keeps one and nothing reads it yet.
 */
public class DeviceInfo {

    public DeviceInfo(Context context) {
    }
}
