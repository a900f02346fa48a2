/*
 * Holds the preference keys that the setup data is stored under, plus a folder name and font
 * settings.
 */
package com.app.globals;

public class Constants {

    /**
     * Keys handed to Global.storePreference; CreateMasterPasswordActivity writes true under
     * PREF_IS_LOGIN, an empty string under PREF_ACCOUNT_DETAILS and hashed text under the other
     * five.
     */
    public static final String PREF_IS_LOGIN = "IS_LOGIN";
    public static final String PREF_IS_BIRTHDAY = "PREF_IS_BIRTHDAY";
    public static final String PREF_IS_SCHOOL_NAME = "PREF_IS_SCHOOL_NAME";
    public static final String PREF_IS_CHILDHOOD_NAME = "PREF_IS_CHILDHOOD_NAME";
    public static final String PREF_IS_BEST_FRIEND_NAME = "PREF_IS_BEST_FRIEND_NAME";
    public static final String PREF_MASTER_PASSWORD = "PREF_MASTER_PASSWORD";
    public static final String PREF_ACCOUNT_DETAILS = "PREF_ACCOUNT_DETAILS";

    /*
     * product directory name
     */
    public static final String DIRECTORY_NAME = ".product_template";
    /**
     * Use Custom fonts
     */
    public static final boolean USE_CUSTOM_FONT = true;
    /**
     * My custom fonts, you can specify different font types for: Normal, Italic
     * and Bold
     */
    public static final String NORMAL_FONT = "fonts/my_custom_font.ttf";
    /**
     * All three styles map to the same asset path.
     */
    public static final String ITALIC_FONT = "fonts/my_custom_font.ttf";
    public static final String BOLD_FONT = "fonts/my_custom_font.ttf";
}
