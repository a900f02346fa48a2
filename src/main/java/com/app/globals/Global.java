/*
 * Holds the app's shared helpers, all backed by MyApplication.sharedPref: typed preference reads
 * and writes, salted hashing of secrets, failure dialogs and success toasts, and the saved account
 * list. Every account change reads the whole JSON list, changes it in memory and writes it back
 * whole through storePreference. As a result, the stored order is insertion order, and the id is
 * the only key used to find an entry.
 */
package com.app.globals;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.Toast;

import com.app.models.AccountObject;
import com.app.safepassword.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Global {

    public static void storePreference(String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getPreference already sees the new value.
        MyApplication.sharedPref.edit().putBoolean(key, value).apply();
    }

    public static void storePreference(String key, String value) {
        MyApplication.sharedPref.edit().putString(key, value).apply();
    }

    public static Boolean getPreference(String key, Boolean defValue) {
        return MyApplication.sharedPref.getBoolean(key, defValue);
    }

    public static String getPreference(String key, String defValue) {
        return MyApplication.sharedPref.getString(key, defValue);
    }

    /**
     * Salted PBKDF2 hash of a secret, kept as "salt:hash" so that the secret itself is never stored
     */
    public static String hash(String secret) {
        // Each call draws a fresh 16-byte salt, so hashing the same secret twice gives different
        // strings; compare only through matchesHash.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hash(secret, salt);
    }

    static String hash(String secret, byte[] salt) {
        try {
            // 10000 rounds of PBKDF2 with HMAC-SHA1 derive a 256-bit, 32-byte key. Both salt and
            // key are written as Base64 without line breaks, so neither can contain the colon
            // separator.
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(secret.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm becomes an unchecked exception, so callers need no checked
            // handling.
            throw new IllegalStateException(e);
        }
    }

    public static boolean matchesHash(String secret, String hash) {
        int colon = hash.indexOf(':');
        // Recomputes the hash with the stored salt and compares the whole strings. A value with no
        // colon, or one that starts with a colon, gives false.
        return colon > 0 && hash(secret, Base64.decode(hash.substring(0, colon), Base64.NO_WRAP)).equals(hash);
    }

    public static void showFailDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showSuccessDialog(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Saved accounts, kept as a JSON array in PREF_ACCOUNT_DETAILS ("" when there are none)
     */
    public static ArrayList<AccountObject> getAccountLists() {
        // Missing text fields become empty strings through optString. A missing or non-number id
        // raises JSONException, which ends as IllegalStateException.
        ArrayList<AccountObject> list = new ArrayList<>();
        String details = getPreference(Constants.PREF_ACCOUNT_DETAILS, "");
        if (details.equals(""))
            return list;
        try {
            JSONArray array = new JSONArray(details);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                AccountObject object = new AccountObject();
                object.setId(json.getInt("id"));
                object.setAccountname(json.optString("accountname"));
                object.setUsername(json.optString("username"));
                object.setPassword(json.optString("password"));
                object.setRecoveryEmail(json.optString("recoveryEmail"));
                object.setRecoveryPhone(json.optString("recoveryPhone"));
                list.add(object);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    static void storeAccountLists(ArrayList<AccountObject> list) {
        JSONArray array = new JSONArray();
        try {
            for (AccountObject object : list) {
                array.put(new JSONObject()
                        .put("id", object.getId())
                        .put("accountname", object.getAccountname())
                        .put("username", object.getUsername())
                        .put("password", object.getPassword())
                        .put("recoveryEmail", object.getRecoveryEmail())
                        .put("recoveryPhone", object.getRecoveryPhone()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The whole list replaces the stored string, so an empty list is stored as "[]", not "".
        storePreference(Constants.PREF_ACCOUNT_DETAILS, array.toString());
    }

    static int indexOfAccount(ArrayList<AccountObject> list, AccountObject object) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == object.getId())
                return i;
        }
        return -1;
    }

    public static void addAccountToList(AccountObject object) {
        ArrayList<AccountObject> list = getAccountLists();
        // The new id is one above the highest saved id, or 1 for an empty list. With ids 1, 2 and
        // 3 saved and 3 then deleted, the next account gets 3 again. The caller's object is
        // changed to carry this id.
        int id = 0;
        for (AccountObject saved : list) {
            id = Math.max(id, saved.getId());
        }
        object.setId(id + 1);
        list.add(object);
        storeAccountLists(list);
    }

    public static boolean editAccountInList(AccountObject object) {
        ArrayList<AccountObject> list = getAccountLists();
        // Matches by id only, and the given object replaces the saved entry whole. An id not in
        // the list, such as one already deleted, gives false and writes nothing.
        int index = indexOfAccount(list, object);
        if (index < 0)
            return false;
        list.set(index, object);
        storeAccountLists(list);
        return true;
    }

    public static boolean removeAccountFromList(AccountObject object) {
        ArrayList<AccountObject> list = getAccountLists();
        int index = indexOfAccount(list, object);
        if (index < 0)
            return false;
        // remove(int) drops the entry at the position that was found by id.
        list.remove(index);
        storeAccountLists(list);
        return true;
    }
}
