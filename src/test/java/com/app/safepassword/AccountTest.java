/*
 * Robolectric tests that drive the account screens as a user does, through the Screens helpers:
 * adding accounts from Home, reading and searching the list, editing, copying and deleting.
 * Results are checked both on screen and in Global's stored list. The assertions treat click as
 * returning the message of the dialog shown, or null when none is, and toast as returning the
 * latest toast text.
 */
package com.app.safepassword;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.globals.Global;
import com.app.models.AccountObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Screens {

    static String fill(Activity screen, String name, String username, String password) {
        type(screen, R.id.edaccountname, name);
        type(screen, R.id.edusername, username);
        type(screen, R.id.edpassword, password);
        // Returns click's result, so null means the form was accepted; otherwise it holds the
        // error shown.
        return click(screen, R.id.btnsubmit);
    }

    static void add(HomeActivity home, String name, String username, String email, String phone) throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_add);
        Activity add = open(next());
        type(add, R.id.edrecoveryemail, email);
        type(add, R.id.edrecoveryphone, phone);
        // Optional fields are typed before fill, whose click submits the form. The password is
        // built as pw- plus the name, which later tests read back as pw-Bank and pw-github.
        assertNull(fill(add, name, username, "pw-" + name));
        assertEquals(string(R.string.txt_added), toast());
        assertTrue(add.isFinishing());
    }

    /** Two accounts added from Home, as a new user does. */
    static void addTwo() throws Exception {
        // signUp leaves a Home screen with a master password set. github gets a recovery email and
        // phone and Bank gets none, so the search and copy tests can tell the two apart.
        HomeActivity home = signUp();
        add(home, "github", "octo", "octo@Mail.com", "555-01");
        add(home, "Bank", "alice", "", "");
    }

    static RecyclerView list(Activity home) {
        return (RecyclerView) home.findViewById(R.id.rvdata);
    }

    /** The row Home shows at that position, bound as the list binds it. */
    static View row(Activity home, int position) {
        RecyclerView list = list(home);
        // A new holder is created and bound for the position instead of reading the RecyclerView's
        // children, so any position can be read whatever is laid out. View type 0 is passed.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String shown(View row) {
        return ((TextView) row.findViewById(R.id.tvfirstchar)).getText() + " " + ((TextView) row.findViewById(R.id.tvtitle)).getText()
                + " " + ((TextView) row.findViewById(R.id.tvsubtitle)).getText();
    }

    /** Types into the search field and waits for the list's filter; returns the names listed. */
    static String search(Activity home, String text, int expected) throws Exception {
        type(home, R.id.edsearch, text);
        RecyclerView list = list(home);
        // The list may update only after later main-looper work. The loop therefore sleeps and
        // idles up to 200 times, about two seconds, until the count matches; on a timeout the
        // returned names simply differ from what the test expects.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String names = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names += ((TextView) row(home, i).findViewById(R.id.tvtitle)).getText() + ";";
        return names;
    }

    static Activity edit(AccountObject account) throws Exception {
        return open(new Intent(app(), EditAccountActivity.class).putExtra("object", account));
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRightEdge(View field) {
        long now = SystemClock.uptimeMillis();
        // Only a release is sent, 2 px inside the right edge and at mid-height, the spot where a
        // right-hand compound drawable sits.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getWidth() - 2, field.getHeight() / 2, 0));
    }

    @Test
    public void homeShowsEmptyTextThenAddedAccountsAfterARestart() throws Exception {
        HomeActivity home = signUp();
        // With no saved accounts, the empty text shows and the list is hidden. Opening Home again
        // must read both accounts back from storage in insertion order; each row shows the name's
        // first letter in upper case, then the name, then the username.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvempty).getVisibility());
        assertEquals(View.GONE, list(home).getVisibility());
        add(home, "github", "octo", "", "");
        add(home, "Bank", "alice", "", "");
        Activity restarted = open(HomeActivity.class);
        assertEquals(View.GONE, restarted.findViewById(R.id.tvempty).getVisibility());
        assertEquals(2, list(restarted).getAdapter().getItemCount());
        assertEquals("G github octo", shown(row(restarted, 0)));
        assertEquals("B Bank alice", shown(row(restarted, 1)));
    }

    @Test
    public void searchFiltersByAnyFieldIgnoringCaseAndClearingShowsAll() throws Exception {
        addTwo();
        Activity home = open(HomeActivity.class);
        // Matching ignores case and covers name, username, recovery email and phone; an empty
        // query restores every account in order.
        assertEquals("Bank;", search(home, "bANK", 1));
        assertEquals("Bank;", search(home, "ALI", 1));
        assertEquals("github;", search(home, "mail.COM", 1));
        assertEquals("github;", search(home, "555", 1));
        assertEquals("", search(home, "nothing", 0));
        assertEquals("github;Bank;", search(home, "", 2));
    }

    @Test
    public void addRequiresNameUsernameAndPassword() throws Exception {
        Activity add = open(AddAccountActivity.class);
        // Each call fills all three fields afresh, so every case has exactly one empty required
        // field.
        assertEquals(string(R.string.txt_account_err), fill(add, "", "octo", "pw"));
        assertEquals(string(R.string.txt_username_err), fill(add, "github", "", "pw"));
        assertEquals(string(R.string.txt_password_err), fill(add, "github", "octo", ""));
        assertTrue(Global.getAccountLists().isEmpty());
    }

    @Test
    public void tappingARowOpensItFilledAndSaveUpdatesThatAccountOnly() throws Exception {
        addTwo();
        Activity home = open(HomeActivity.class);
        // Row 1 is Bank, the second account added, and its edit screen must show the saved
        // password in full. After saving, only Bank changes while github stays as it was.
        row(home, 1).performClick();
        Activity edit = open(next());
        assertEquals("Bank", text(edit, R.id.edaccountname));
        assertEquals("alice", text(edit, R.id.edusername));
        assertEquals("pw-Bank", text(edit, R.id.edpassword));
        type(edit, R.id.edusername, "alice2");
        assertNull(click(edit, R.id.btnsubmit));
        assertEquals(string(R.string.txt_updated_err), toast());
        assertTrue(edit.isFinishing());
        assertEquals("B Bank alice2", shown(row(open(HomeActivity.class), 1)));
        assertEquals("G github octo", shown(row(open(HomeActivity.class), 0)));
    }

    @Test
    public void editRequiresNameUsernameAndPassword() throws Exception {
        addTwo();
        Activity edit = edit(Global.getAccountLists().get(0));
        assertEquals(string(R.string.txt_account_err), fill(edit, "", "octo", "pw"));
        assertEquals(string(R.string.txt_username_err), fill(edit, "github", "", "pw"));
        assertEquals(string(R.string.txt_password_err), fill(edit, "github", "octo", ""));
        // Failed edits leave the stored username untouched.
        assertEquals("octo", Global.getAccountLists().get(0).getUsername());
    }

    @Test
    public void copyIconPutsThatFieldOnTheClipboard() throws Exception {
        addTwo();
        Activity edit = edit(Global.getAccountLists().get(0));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        int[] fields = {R.id.edusername, R.id.edpassword, R.id.edrecoveryemail, R.id.edrecoveryphone};
        String[] expected = {"octo", "pw-github", "octo@Mail.com", "555-01"};
        for (int i = 0; i < fields.length; i++) {
            tapRightEdge(edit.findViewById(fields[i]));
            assertEquals(expected[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(string(R.string.txt_copied_to_clipboard), toast());
        }
        // The account-name field copies nothing, so the clipboard still holds the phone number
        // copied last.
        tapRightEdge(edit.findViewById(R.id.edaccountname));
        assertEquals("555-01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteAsksThenNoKeepsAndYesRemovesThatAccountOnly() throws Exception {
        addTwo();
        Activity edit = edit(Global.getAccountLists().get(1));
        click(edit, R.id.tvdelete);
        // Negative keeps both accounts and leaves the screen open. Positive deletes only the
        // account opened, shows a toast and closes the screen.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, Global.getAccountLists().size());
        assertFalse(edit.isFinishing());
        click(edit, R.id.tvdelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(string(R.string.txt_deleted_err), toast());
        assertTrue(edit.isFinishing());
        ArrayList<AccountObject> left = Global.getAccountLists();
        assertEquals(1, left.size());
        assertEquals("github", left.get(0).getAccountname());
    }

    @Test
    public void savingOrDeletingAnAccountThatIsGoneChangesNothing() throws Exception {
        addTwo();
        AccountObject gone = Global.getAccountLists().get(1);
        // An id that is not in the list makes Global's edit and remove find nothing. Both then
        // report failure, the screen stays open and the stored accounts stay as they were.
        gone.setId(99);
        Activity edit = edit(gone);
        assertEquals(string(R.string.txt_not_saved_err), click(edit, R.id.btnsubmit));
        click(edit, R.id.tvdelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(string(R.string.txt_not_deleted_err), dialogMessage());
        assertFalse(edit.isFinishing());
        assertEquals(2, Global.getAccountLists().size());
        assertEquals("Bank", Global.getAccountLists().get(1).getAccountname());
    }
}
