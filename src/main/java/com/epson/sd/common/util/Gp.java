/*
 * Shared app helpers: classifying a file name's extension into one of two conversion sets,
 * rounding doubles, reading the stored paper size with a country-dependent default, checking
 * whether the app's process is in the foreground, throttling clicks and reading the version code.
 * Both file checks take the dotted extension from EpS.getExtention, lowercase it and classify it
 * through ExtType.toExtType. The click throttle keeps its last accepted time in a static field
 * shared by all callers.
 */
package com.epson.sd.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.Locale;

/**
 * G【共通】クラス
 */
public final class Gp {
    /**
     * The preference file and key read by getCurrentPaperSize, visible to the rest of this
     * package.
     */
    static final String PREFS_INFO_PRINT = "PrintSetting";

    static final String PAPER_SIZE = "PAPER_SIZE";

    private static final long CLICK_DELAY = 1000;

    /**
     * Time of the last accepted click; it starts at 0, so the first call passes.
     */
    private static long mOldClickTime = 0;

    private Gp() {

    }

    /**
     * ファイル種別判定
     *
     * @param strApp 文字列
     * @return result true:G【共通：クラウド連携】変換対象ファイル
     */
    public static boolean isGConvertFile(final String strApp) {
        boolean result = false;
        if (strApp == null) {
            return false;
        }
        // A name with no dot or only a leading dot has no extension and returns false; e.g.
        // Report.DOCX yields .docx after lowercasing and counts as a conversion file.
        final String strFullExtention = EpS.getExtention(strApp);
        if (strFullExtention == null) {
            return false;
        }
        final String _extention = strFullExtention.toLowerCase(Locale.ENGLISH);
        switch (ExtType.toExtType(_extention)) {
            case FileType_WORD_1:
            case FileType_WORD_2:
            case FileType_EXCEL_1:
            case FileType_EXCEL_2:
            case FileType_TXT:
            case FileType_RTF:
            case FileType_CSV:
            case FileType_HTML_1:
            case FileType_HTML_2:
                result = true;
                break;

            case FileType_PDF:
            case FileType_POWERPOINT_1:
            case FileType_POWERPOINT_2:
            default:
                result = false;
        }
        return result;
    }

    /**
     * ファイル種別判定
     *
     * @param strApp 文字列
     * @return result true:E【共通：クラウド連携】変換対象ファイル
     */
    public static boolean isECConvertFile(final String strApp) {
        boolean result = false;
        if (strApp == null) {
            return false;
        }
        final String strFullExtention = EpS.getExtention(strApp);
        if (strFullExtention == null) {
            return false;
        }
        final String _extention = strFullExtention.toLowerCase(Locale.ENGLISH);
        // Same lookup as isGConvertFile with a different set: Word, Excel and PowerPoint formats
        // pass, while text, RTF, CSV, HTML and PDF do not.
        switch (ExtType.toExtType(_extention)) {
            case FileType_WORD_1:
            case FileType_WORD_2:
            case FileType_EXCEL_1:
            case FileType_EXCEL_2:
            case FileType_POWERPOINT_1:
            case FileType_POWERPOINT_2:
                result = true;
                break;

            case FileType_PDF:
            case FileType_TXT:
            case FileType_RTF:
            case FileType_CSV:
            case FileType_HTML_1:
            case FileType_HTML_2:
            default:
                result = false;
        }
        return result;
    }

    /**
     * 浮動小数点の四捨五入をする
     *
     * @param value 対象値
     * @param bits  小数点以下の桁数。0以下の場合は0.0を返す
     * @return 四捨五入後の値
     */
    public static double mathRound(double value, final int bits) {
        double retValue = 0.0;
        int multiple = 1;
        // Zero or negative bits return 0.0, not the input. Otherwise the value is scaled by 10 to
        // the power bits, rounded by Math.round and scaled back, e.g. 1.237 with 2 gives 123.7,
        // then 124, then 1.24.
        if (0 < bits) {
            for (int i = 0; i < bits; i++) {
                multiple = multiple * 10;
            }
            value = value * multiple;
        } else {
            return retValue;
        }
        return Math.round(value) / (double) multiple;
    }

    /**
     * 現在設定されている用紙サイズを取得
     *
     * @param context アプリケーション
     * @return 用紙サイズ
     */
    public static int getCurrentPaperSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_INFO_PRINT, Context.MODE_PRIVATE);
        String strCountry = Locale.getDefault().getCountry();
        String strLanguage = Locale.getDefault().getLanguage();
        EpLog.i("Utils", "strCountry = " + strCountry);
        EpLog.i("Utils", "strLanguage = " + strLanguage);

        // The default applies only when no value is stored: 1 when the default locale's country is
        // US or Canada, 0 elsewhere; a saved value wins regardless of country.
        if (strCountry.equals(Locale.US.getCountry()) || strCountry.equals(Locale.CANADA.getCountry())) {
            return prefs.getInt(PAPER_SIZE, 1);
        }

        return prefs.getInt(PAPER_SIZE, 0);
    }

    /**
     * 自アプリがトップかを判定する
     *
     * @param app アプリケーションコンテキスト
     * @return true = トップである
     */
    public static boolean isAppProcessTop(final Context app) {
        EpLog.i("", "checkRunningAppProcess");
        boolean result = false;
        final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> taskList = am.getRunningAppProcesses();
        // Looks for the process named after the package; only IMPORTANCE_FOREGROUND counts as top.
        for (ActivityManager.RunningAppProcessInfo task : taskList) {
            if (task.processName.equals(app.getPackageName())) {
                if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    result = true;
                    break;
                }
            }
        }
        if (result) {
            EpLog.i("", "app is FOREGROUND!");
        } else {
            EpLog.i("", "app is BACKGROUND!");
        }
        return result;
    }

    /**
     * クリックイベント制御
     *
     * @return trueは受付可能
     */
    public static boolean isPossibleClickEvent() {
        boolean result = true;
        long nowClickTime = System.currentTimeMillis();
        // A rejected click does not move mOldClickTime, so with clicks 500 and 1000 ms after an
        // accepted one, the first is refused and the second accepted because the gap is not below
        // CLICK_DELAY.
        if (nowClickTime - mOldClickTime < CLICK_DELAY) {
            result = false;
        } else {
            mOldClickTime = nowClickTime;
        }
        return result;
    }

    /**
     * Returns this app's installed versionCode, or 0 after logging if the package lookup throws
     * NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        int versionCode = 0;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            EpLog.e(e.getLocalizedMessage());
        }

        return versionCode;
    }
}
