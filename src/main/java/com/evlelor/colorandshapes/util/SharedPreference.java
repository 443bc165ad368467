/*
 * Wraps Android SharedPreferences in paired setter and getter methods, each opening a private
 * preferences file by name, writing through Editor.apply() and reading back with a fixed default.
 * The static methods and several instance methods use hard-coded file names and keys. The methods
 * save, getValue, clearSharedPreference and removeValue use the file name and key given to the
 * constructor instead. A read needs no earlier write, because a missing key yields the default. A
 * value written with apply() is visible to later reads in the same process at once, even before it
 * reaches disk.
 */
package com.evlelor.colorandshapes.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
	public static final String PREFS_NAME_FIRST_TIME = "pref_name_first_time";
	public static final String PREFS_KEY_FIRST_TIME = "pref_key_first_time";
	public static final String PREFS_NAME_LANG = "pref_name_lang";
	public static final String PREFS_KEY_LANG = "pref_key_lang";
	public static final String PREFS_NAME_ADFREE = "pref_name_adfree";
	public static final String PREFS_KEY_ADFREE = "pref_key_adfree";
	public static final String PREFS_NAME_AL = "pref_name";
	public static final String PREFS_KEY_AL = "pref_key";
	public static final String PREFS_NAME_SOUND = "pref_name_sound";
	public static final String PREFS_KEY_SOUND = "pref_key_sound";
	public static final String PREFS_NAME_ISSHOWNEWAPP = "pref_name_isshownewapp";
	public static final String PREFS_KEY_ISSHOWNEWAPP = "pref_key_isshownewapp";
	public static final String PREFS_NAME_NS = "pref_name_nevershow";
	public static final String PREFS_KEY_NS = "pref_key_nevershow";

	/**
	 * Holds the file opened by the most recent setDialogNoShow or getDialogNoShow call; both
	 * reassign it before using it, so no other method depends on its value.
	 */
	private SharedPreferences sharedPrefisShow;
	public static final String PREF_NAME_PLAY = "PLAY";
	public static final String PREF_KEY_PLAY = "PASS";

	public static final String PREF_KEY_FIRST_TIME_PP = "key_first_time_pp";
	public static final String PREF_NAME_FIRST_TIME_PP = "name_first_time_pp";
	public static final String PREF_KEY_STORAGE_PERMISSION_NEVER = "key_storage_permission_never";
	public static final String PREF_NAME_STORAGE_PERMISSION_NEVER = "name_storage_permission_never";

	public static void setPlayPass(Context c, boolean val) {
		SharedPreferences.Editor editor = c.getSharedPreferences(PREF_NAME_PLAY,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(PREF_KEY_PLAY, val);
		editor.apply();
	}

	public static boolean getPlayPass(Context c) {
		SharedPreferences editor = c.getSharedPreferences(PREF_NAME_PLAY,
				Context.MODE_PRIVATE);
		// Returns false until setPlayPass has stored a value.
		return editor.getBoolean(PREF_KEY_PLAY, false);
	}

	public static void saveFirstTimePlayPass(Context c, boolean val) {
		SharedPreferences.Editor editor = c.getSharedPreferences(PREF_NAME_FIRST_TIME_PP,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(PREF_KEY_FIRST_TIME_PP, val);
		editor.apply();
	}

	public static boolean getFirstTimePlayPass(Context c) {
		SharedPreferences editor = c.getSharedPreferences(PREF_NAME_FIRST_TIME_PP,
				Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reads true until saveFirstTimePlayPass stores a
		// value.
		return editor.getBoolean(PREF_KEY_FIRST_TIME_PP, true);
	}

	public void saveBoolean(Context context, boolean val) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFS_NAME_ADFREE, Context.MODE_PRIVATE).edit();
		// The file name constant doubles as the key here, and getValueBool reads that same
		// PREFS_NAME_ADFREE key; PREFS_KEY_ADFREE plays no part in this pair.
		editor.putBoolean(PREFS_NAME_ADFREE, val);
		editor.apply();
	}

	public boolean getValueBool(Context context) {
		SharedPreferences editor = context.getSharedPreferences(PREFS_NAME_ADFREE,
				Context.MODE_PRIVATE);
		return editor.getBoolean(PREFS_NAME_ADFREE, false);
	}

	/**
	 * File name and key for the instance-based int methods; the constructor sets them, and being
	 * public they can be reassigned between calls.
	 */
	public String PREFS_NAME;
	public String PREFS_KEY;

	public SharedPreference(String name, String key) {
		PREFS_NAME = name;
		PREFS_KEY = key;
	}

	public void save(Context context, int val) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(PREFS_KEY, val);
		editor.apply();
	}

	public int getValue(Context context) {
		SharedPreferences save = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when PREFS_KEY has never been saved or has been removed.
        return save.getInt(PREFS_KEY, 0);
	}

	public void clearSharedPreference(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		// Wipes every key in the PREFS_NAME file, not only PREFS_KEY; for example, after two
		// instances are built with the same name and keys "a" and "b", both read 0 once either one
		// clears.
		editor.clear();
		editor.apply();
	}

	public void removeValue(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		// Drops only this instance's key and leaves other keys in the same file intact.
		editor.remove(PREFS_KEY);
		editor.apply();
	}

	public void setDialogNoShow(boolean isShow) {
		// Opens the file through MyApplication's application context rather than a caller's
		// context, which is why these two methods take no Context argument.
		sharedPrefisShow = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME_ISSHOWNEWAPP,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefisShow.edit();
		editor.putBoolean(PREFS_KEY_ISSHOWNEWAPP, isShow);
		editor.apply();
	}

	public boolean getDialogNoShow() {
		sharedPrefisShow = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME_ISSHOWNEWAPP,
				Context.MODE_PRIVATE);
		return sharedPrefisShow.getBoolean(PREFS_KEY_ISSHOWNEWAPP, false);
	}

	public void saveFirstTime(Context context, boolean val) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFS_NAME_FIRST_TIME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(PREFS_KEY_FIRST_TIME, val);
		editor.apply();
	}

	public boolean getFirstTime(Context context) {
		SharedPreferences editor = context.getSharedPreferences(PREFS_NAME_FIRST_TIME,
				Context.MODE_PRIVATE);
		// Defaults to true, so a first launch is detected before saveFirstTime has ever been
		// called.
		return editor.getBoolean(PREFS_KEY_FIRST_TIME, true);
	}

	public static int getBuyChoise(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"SCORE", Context.MODE_PRIVATE);
		return preferences.getInt("BUY", 0);
	}

	public static void setBuyChoise(Context context, int val) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"SCORE", Context.MODE_PRIVATE).edit();
		editor.putInt("BUY", val);
		editor.apply();
	}

	public static void setPromoteCode(Context context, int val) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"SCORE", Context.MODE_PRIVATE).edit();
		editor.putInt("CODE", val);
		editor.apply();
	}

	public static int getPromoteCode(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"SCORE", Context.MODE_PRIVATE);
		return preferences.getInt("CODE", 0);
	}

	public void saveStoragePermissionNever(Context c, boolean val) {
		SharedPreferences.Editor editor = c.getSharedPreferences(
				PREF_NAME_STORAGE_PERMISSION_NEVER, Context.MODE_PRIVATE).edit();
		editor.putBoolean(PREF_KEY_STORAGE_PERMISSION_NEVER, val);
		editor.apply();
	}

	public boolean getStoragePermissionNever(Context c) {
		SharedPreferences editor = c.getSharedPreferences(PREF_NAME_STORAGE_PERMISSION_NEVER,
				Context.MODE_PRIVATE);
		// Returns false until saveStoragePermissionNever has stored true.
		return editor.getBoolean(PREF_KEY_STORAGE_PERMISSION_NEVER, false);
	}
}
