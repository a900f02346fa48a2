/*
 * One instance per init call watches every activity of the application. Resumes and pauses, all on
 * the main thread, drive a single shared foreground flag and one delayed check on a main-looper
 * Handler. Listeners are held in a copy-on-write list, so adding one while events are being
 * delivered cannot break the loop.
 */
package com.app.safepassword;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground and when it goes to the background.
 * The background is reported only when no activity of the app has resumed for CHECK_DELAY after the last pause,
 * so that moving from one screen to the next is no trip to the background.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public static final long CHECK_DELAY = 500;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts false, so the first resume after init reports onBecameForeground.
     */
    private boolean foreground = false;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            foreground = false;
            for (Listener listener : listeners)
                listener.onBecameBackground();
        }
    };

    public static Foreground init(Application application) {
        Foreground instance = new Foreground();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Cancelling the pending check is what turns a pause followed by a quick resume, such as
        // one screen opening another, into no event at all.
        handler.removeCallbacks(check);
        if (!foreground) {
            foreground = true;
            for (Listener listener : listeners)
                listener.onBecameForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Removing first keeps at most one check pending. With pauses at 0 and 300 ms and no
        // resume, the check runs at 800 ms, not 500.
        handler.removeCallbacks(check);
        handler.postDelayed(check, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
