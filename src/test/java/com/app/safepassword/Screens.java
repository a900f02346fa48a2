/*
 * Test helpers that drive the app's screens under Robolectric by opening activities, typing into
 * and clicking views, and reading the intents, dialogs and toasts that result. The list of started
 * activities is state shared between calls: next removes entries from it, so later callers see
 * only what is still unread. launch opens the launcher activity, waits for queued background work,
 * runs the main looper, then empties that list and keeps only the last entry. signUp chains
 * launch, open, type, click and next to reach Home.
 */
package com.app.safepassword;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens under Robolectric as a user does.
 */
abstract class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String string(int id) {
        return app().getString(id);
    }

    /** Starts the manifest's launcher activity and returns what it opens once the splash pause has passed. */
    static Intent launch() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(launcher);
        CountDownLatch pause = new CountDownLatch(1);
        // The countDown is queued behind any work already on the serial executor; await's false
        // result is ignored, so after 5 seconds the test goes on without failing.
        AsyncTask.SERIAL_EXECUTOR.execute(pause::countDown);
        pause.await(5, TimeUnit.SECONDS);
        // Runs what that work posted to the main thread, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = null;
        // Empties the queue so that older starts do not show up in later next() calls; gives null
        // if nothing was started.
        for (Intent started; (started = next()) != null; )
            last = started;
        return last;
    }

    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static String nextScreen() {
        Intent intent = next();
        // A class inside the manifest package gives a leading dot, e.g.
        // com.app.safepassword.HomeActivity gives ".HomeActivity".
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static Activity open(Intent intent) throws Exception {
        // An intent with no component throws NullPointerException; a class that is not an Activity
        // throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and makes the activity visible, so its views are ready.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Activity open(Class<? extends Activity> type) throws Exception {
        return open(new Intent(app(), type));
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the message of the dialog that this shows, or null. */
    static String click(Activity screen, int id) {
        // Clears the dialog from earlier clicks so that it is not reported again.
        ShadowDialog.reset();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialogMessage();
    }

    /** The message of the latest dialog, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Throws NullPointerException if the dialog has no android.R.id.message view.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A new user's first run: the app's start, the create screen, then Home. */
    static HomeActivity signUp() throws Exception {
        Activity create = open(launch());
        type(create, R.id.edbirthday, "1 May");
        type(create, R.id.edfirstschoolname, "Oak");
        type(create, R.id.edchildhoodname, "Bob");
        type(create, R.id.edmasterpassword, "secret");
        type(create, R.id.edconfirmmasterpassword, "secret");
        click(create, R.id.btnsubmit);
        // Cast fails unless submit started HomeActivity.
        return (HomeActivity) open(next());
    }
}
