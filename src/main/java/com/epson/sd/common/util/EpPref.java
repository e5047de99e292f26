package com.epson.sd.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 設定値処理クラス
 *
 */
public final class EpPref {
    private static final String STRING_EMPTY = "";

    private EpPref() {

    }

    /**
     * int値出力
     *
     * @param app     Application
     * @param pref    プリファレンス名
     * @param subject Key値
     * @param value   出力設定値
     */
    public static void savePref(final Context app, final String pref, final String subject, final int value) {
        // Each call reopens the file by name with MODE_PRIVATE, so the pref name must match
        // between save and get.
        final SharedPreferences preference = app.getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preference.edit();
        edit.putInt(subject, value);
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked.
        edit.commit();
    }

    /**
     * String値出力
     *
     * @param app     Application
     * @param pref    プリファレンス名
     * @param subject Key値
     * @param value   出力設定値
     */
    public static void savePref(final Context app, final String pref, final String subject, final String value) {
        final SharedPreferences preference = app.getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preference.edit();
        edit.putString(subject, value);
        // Same synchronous commit as the int overload.
        edit.commit();
    }

    /**
     * Boolean値出力
     *
     * @param app     Application
     * @param pref    プリファレンス名
     * @param subject Key値
     * @param value   出力設定値
     */
    public static void savePref(final Context app, final String pref, final String subject, final boolean value) {
        final SharedPreferences preference = app.getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean(subject, value);
        // Same synchronous commit as the int overload.
        edit.commit();
    }

    /**
     * 設定値取得(String値)
     *
     * @param app     Application
     * @param pref    プリファレンス名
     * @param subject Key値
     * @return String値
     */
    public static String getPrefString(final Context app, final String pref, final String subject) {
        final SharedPreferences preference = app.getSharedPreferences(pref, Context.MODE_PRIVATE);
        // A missing key returns an empty string, so a stored empty string and an absent key look
        // the same.
        return preference.getString(subject, STRING_EMPTY);
    }

    /**
     * 設定値取得(int値)
     *
     * @param app     Application
     * @param pref    プリファレンス名
     * @param subject Key値
     * @return int値
     */
    public static int getPrefInt(final Context app, final String pref, final String subject) {
        final SharedPreferences preference = app.getSharedPreferences(pref, Context.MODE_PRIVATE);
        // A missing key returns 0; a key stored as another type throws ClassCastException.
        return preference.getInt(subject, 0);
    }

    /**
     * 設定値取得(boolean値)
     *
     * @param app     Application
     * @param pref    プリファレンス名
     * @param subject Key値
     * @return boolean値
     */
    public static boolean getPrefBoolean(final Context app, final String pref, final String subject) {
        final SharedPreferences preference = app.getSharedPreferences(pref, Context.MODE_PRIVATE);
        // A missing key returns false; use getPrefBool to choose another default.
        return preference.getBoolean(subject, false);
    }

    /**
     * 設定値取得(boolean値、設定情報無時の取得)
     *
     * @param app     Application
     * @param pref    プリファレンス名
     * @param subject Key値
     * @param def     取得できない場合のデフォルト取得値
     * @return boolean値
     */
    public static boolean getPrefBool(final Context app, final String pref, final String subject, final boolean def) {
        final SharedPreferences preference = app.getSharedPreferences(pref, Context.MODE_PRIVATE);
        return preference.getBoolean(subject, def);
    }
}
