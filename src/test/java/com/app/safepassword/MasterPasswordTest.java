/*
 * Robolectric tests of the master-password flow: which screen launch picks, creating the password
 * with security answers, unlocking, resetting from the forgotten-password screen, changing it from
 * Home, and locking after time in the background. The checks read MyApplication.sharedPref
 * directly to show that neither the password nor the answers are stored as typed.
 */
package com.app.safepassword;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.app.globals.Constants;
import com.app.globals.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MasterPasswordTest extends Screens {

    /** Fills the create or reset screen: two answers, a password and its confirmation; returns the dialog shown. */
    static String submitForm(Activity screen, String birthday, String school, String password, String confirm) {
        type(screen, R.id.edbirthday, birthday);
        type(screen, R.id.edfirstschoolname, school);
        type(screen, R.id.edmasterpassword, password);
        type(screen, R.id.edconfirmmasterpassword, confirm);
        return click(screen, R.id.btnsubmit);
    }

    static String unlock(String password) throws Exception {
        Activity unlock = open(UnlockActivity.class);
        type(unlock, R.id.edmasterpassword, password);
        // Opens a fresh unlock screen on each call, so attempts never share typed text.
        return click(unlock, R.id.btnsubmit);
    }

    static String change(String old, String password, String confirm) throws Exception {
        Activity edit = open(EditMasterPasswordActivity.class);
        type(edit, R.id.edoldmasterpassword, old);
        type(edit, R.id.ednewmasterpassword, password);
        type(edit, R.id.edconfirmmasterpassword, confirm);
        return click(edit, R.id.btnsubmit);
    }

    @Test
    public void firstRunOpensCreateScreen() throws Exception {
        // With PREF_IS_LOGIN unset, launch leads to the create screen; with it set to true, it
        // leads to the unlock screen.
        assertEquals(".CreateMasterPasswordActivity", launch().getComponent().getShortClassName());
    }

    @Test
    public void returningUserOpensUnlock() throws Exception {
        Global.storePreference(Constants.PREF_IS_LOGIN, true);
        assertEquals(".UnlockActivity", launch().getComponent().getShortClassName());
    }

    @Test
    public void createStoresAnswersAndPasswordThenOpensHome() throws Exception {
        assertEquals(".HomeActivity", signUp().getComponentName().getShortClassName());
        assertTrue(Global.getPreference(Constants.PREF_IS_LOGIN, false));
        // The whole preference map, read as text, must not contain any typed secret or answer,
        // which holds when they are kept only as hashes such as Global.hash makes.
        String stored = MyApplication.sharedPref.getAll().toString();
        for (String plain : new String[]{"secret", "1 May", "Oak", "Bob"})
            assertFalse(plain, stored.contains(plain));
    }

    @Test
    public void createShowsEachErrorAndStoresNothing() throws Exception {
        Activity create = open(CreateMasterPasswordActivity.class);
        // Errors come in a fixed order (answers, password, confirmation, match), and each case
        // makes exactly one step fail. None of them stores the password or sets PREF_IS_LOGIN, and
        // next() being null shows that no screen was opened.
        assertEquals(string(R.string.txt_answer_atleast_two_question), submitForm(create, "1 May", "", "secret", "secret"));
        assertEquals(string(R.string.txt_enter_master_password_err), submitForm(create, "1 May", "Oak", "", "secret"));
        assertEquals(string(R.string.txt_enter_confirm_master_password_err), submitForm(create, "1 May", "Oak", "secret", ""));
        assertEquals(string(R.string.txt_password_not_matched_err), submitForm(create, "1 May", "Oak", "secret", "other"));
        assertFalse(Global.getPreference(Constants.PREF_IS_LOGIN, false));
        assertEquals("", Global.getPreference(Constants.PREF_MASTER_PASSWORD, ""));
        assertNull(next());
    }

    @Test
    public void termsRowOpensAboutPageAndBackReturns() throws Exception {
        Activity create = open(launch());
        click(create, R.id.lay_terms);
        Activity about = open(next());
        assertEquals(string(R.string.txt_about_app), text(about, R.id.tvtitle));
        ArrayList<View> found = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(found, string(R.string.txt_about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        about.onBackPressed();
        // Back closes only the about screen; the create screen beneath it stays.
        assertTrue(about.isFinishing());
        assertFalse(create.isFinishing());
    }

    @Test
    public void unlockTakesOnlyTheStoredPassword() throws Exception {
        signUp();
        // An empty field and a wrong password give different messages and open nothing. Only the
        // right password returns null and leads to Home.
        assertEquals(string(R.string.txt_enter_password), unlock(""));
        assertEquals(string(R.string.txt_incorrect_password_err), unlock("wrong"));
        assertNull(next());
        assertNull(unlock("secret"));
        assertEquals(".HomeActivity", nextScreen());
    }

    @Test
    public void forgotPasswordResetsItAndUnlockTakesTheNewOne() throws Exception {
        signUp();
        Activity unlock = open(UnlockActivity.class);
        click(unlock, R.id.tvforgotpassword);
        Activity reset = open(next());
        assertNull(submitForm(reset, "1 May", "Oak", "fresh", "fresh"));
        assertEquals(string(R.string.txt_password_reset_successfully), toast());
        // The new password is stored only in hashed form. After the reset the app returns to
        // unlock, where the old password no longer works.
        assertFalse(MyApplication.sharedPref.getAll().toString().contains("fresh"));
        assertEquals(".UnlockActivity", nextScreen());
        assertEquals(string(R.string.txt_incorrect_password_err), unlock("secret"));
        assertNull(unlock("fresh"));
        assertEquals(".HomeActivity", nextScreen());
    }

    @Test
    public void resetShowsEachErrorAndKeepsThePassword() throws Exception {
        signUp();
        Activity reset = open(ResetMasterPasswordActivity.class);
        String wrongAnswer = string(R.string.txt_security_question_answer_not_matched);
        // With the two form answers right, a wrong extra answer still fails, so every answered
        // question must match. Clearing it and leaving the birthday blank then leaves fewer than
        // two answers.
        assertEquals(wrongAnswer, submitForm(reset, "1 May", "Elm", "fresh", "fresh"));
        type(reset, R.id.edchildhoodname, "Tom");
        assertEquals(wrongAnswer, submitForm(reset, "1 May", "Oak", "fresh", "fresh"));
        type(reset, R.id.edchildhoodname, "");
        assertEquals(string(R.string.txt_answer_atleast_two_question), submitForm(reset, "", "Oak", "fresh", "fresh"));
        assertEquals(string(R.string.txt_enter_master_password_err), submitForm(reset, "1 May", "Oak", "", "fresh"));
        assertEquals(string(R.string.txt_enter_confirm_master_password_err), submitForm(reset, "1 May", "Oak", "fresh", ""));
        assertEquals(string(R.string.txt_password_not_matched_err), submitForm(reset, "1 May", "Oak", "fresh", "other"));
        // After all these failures no screen has opened, and the original password still unlocks.
        assertNull(next());
        assertNull(unlock("secret"));
    }

    @Test
    public void changeMasterPasswordFromHomeMenu() throws Exception {
        HomeActivity home = signUp();
        shadowOf(home).clickMenuItem(R.id.action_change_master_password);
        Activity edit = open(next());
        type(edit, R.id.edoldmasterpassword, "secret");
        type(edit, R.id.ednewmasterpassword, "fresh");
        type(edit, R.id.edconfirmmasterpassword, "fresh");
        assertNull(click(edit, R.id.btnsubmit));
        assertEquals(string(R.string.txt_password_changed_success), toast());
        assertTrue(edit.isFinishing());
        // The new password is stored hashed and unlocks afterwards.
        assertFalse(MyApplication.sharedPref.getAll().toString().contains("fresh"));
        assertNull(unlock("fresh"));
        assertEquals(".HomeActivity", nextScreen());
    }

    @Test
    public void changeMasterPasswordShowsEachErrorAndKeepsThePassword() throws Exception {
        signUp();
        assertEquals(string(R.string.txt_enter_old_master_password_err), change("", "fresh", "fresh"));
        assertEquals(string(R.string.txt_enter_new_master_password_err), change("secret", "", "fresh"));
        assertEquals(string(R.string.txt_enter_confirm_new_master_password_err), change("secret", "fresh", ""));
        assertEquals(string(R.string.txt_password_not_matched_err), change("secret", "fresh", "other"));
        // The old password is checked only after all fields are filled and the new ones match, so
        // a wrong old password shows its error last.
        assertEquals(string(R.string.txt_enter_valid_old_password_err), change("wrong", "fresh", "fresh"));
        assertNull(unlock("secret"));
    }

    @Test
    public void comingBackFromTheBackgroundLocksAgain() throws Exception {
        signUp();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop();
        // Idling for CHECK_DELAY lets Foreground's pending check run and mark the app as in the
        // background; the next resume must then lead to unlock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Foreground.CHECK_DELAY));
        home.start().resume();
        assertEquals(".UnlockActivity", nextScreen());
    }

    @Test
    public void movingBetweenScreensOrHavingNoMasterPasswordDoesNotLock() throws Exception {
        // The test starts with a full trip to the background while PREF_IS_LOGIN is still false,
        // which must not lock.
        ActivityController<CreateMasterPasswordActivity> create = Robolectric.buildActivity(CreateMasterPasswordActivity.class).setup();
        create.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Foreground.CHECK_DELAY));
        create.start().resume();
        Global.storePreference(Constants.PREF_IS_LOGIN, true);
        create.pause();
        // A new screen resuming within CHECK_DELAY of the pause cancels the check, and so does a
        // pause followed at once by a resume. next() staying null shows that unlock was never
        // opened.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Foreground.CHECK_DELAY));
        home.pause().resume();
        assertNull(next());
    }
}
