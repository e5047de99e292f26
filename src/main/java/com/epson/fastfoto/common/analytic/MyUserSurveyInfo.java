/*
 * Keeps the user's answer to the usage-survey invitation in shared preferences as a version code
 * and a yes/no value, and sets Google Analytics opt-out to match. setUserSurveyAgreement writes
 * both keys and the opt-out flag, while getResponseStatus, doesAnsweredCurrentInvitation and
 * isLoggerEnabled read them back. stopLoggerIfNotAgreed uses isLoggerEnabled to opt out when no
 * current agreement is stored.
 */
package com.epson.fastfoto.common.analytic;

import android.content.Context;

import com.epson.fastfoto.R;
import com.epson.fastfoto.utils.SharePrefsUtils;
import com.epson.mobilephone.common.license.UserSurveyInfo;
import com.epson.mobilephone.common.license.Util;
import com.google.android.gms.analytics.GoogleAnalytics;

public class MyUserSurveyInfo implements UserSurveyInfo {

    private static final int STATEMENT_CHANGE_VERSION_CODE = 10208;
    private static final String PREFS_KEY_USER_SURVEY_CHECK_VERSION = "user_survey_check_version";
    private static final String PREFS_KEY_USER_SURVEY_VALUE = "user_survey_value";

    @Override
    public int getResponseStatus(final Context context) {
        int version = SharePrefsUtils.INSTANCE.get(PREFS_KEY_USER_SURVEY_CHECK_VERSION, int.class, 0);

        if (version == 0) {
            // 未回答
            return 0;
        }
        // The stored version is compared with 10208: 0 means no answer, below 10208 gives 1, and
        // 10208 or above gives 2, so an answer saved through setUserSurveyAgreement reads as 2.
        return version < STATEMENT_CHANGE_VERSION_CODE ? 1 : 2;
    }

    @Override
    public void setUserSurveyAgreement(final Context context, final boolean check) {
        // Storing the threshold itself is what makes doesAnsweredCurrentInvitation report the
        // current invitation as answered.
        SharePrefsUtils.INSTANCE.put(PREFS_KEY_USER_SURVEY_CHECK_VERSION, STATEMENT_CHANGE_VERSION_CODE);
        SharePrefsUtils.INSTANCE.put(PREFS_KEY_USER_SURVEY_VALUE, check);
        GoogleAnalytics.getInstance(context).setAppOptOut(!check);
    }

    public boolean getUserSurveyValue(final Context context) {
        return SharePrefsUtils.INSTANCE.get(PREFS_KEY_USER_SURVEY_VALUE, boolean.class, false);
    }

    /**
     * 同意していない場合はログを出力しない
     * @param context アクティビティのContext
     */
    public static void stopLoggerIfNotAgreed(final Context context) {
        if (!isLoggerEnabled(context)) { // 同意("はい")していたらログを出力する
            // This method never turns opt-out off; setUserSurveyAgreement(context, true) does.
            GoogleAnalytics.getInstance(context).setAppOptOut(true);
        }
    }

    /**
     * @param context アクティビティのContext
     * @return UserSurvey文
     */
    @Override
    public String getUserSurveyInvitationText(final Context context) {
        return Util.getStringFromRawResource(context, R.raw.user_survey);
    }

    @Override
    public String getButtonString(final Context context, final int responseType) {
        return null;
    }

    /**
     * @param context {@link Context}
     * @return 回答済みの場合はtrueを返す
     */
    public static boolean doesAnsweredCurrentInvitation(final Context context) {
        return SharePrefsUtils.INSTANCE.get(PREFS_KEY_USER_SURVEY_CHECK_VERSION, int.class, 0) >= STATEMENT_CHANGE_VERSION_CODE;
    }

    /**
     * @param context
     * @return 答えて同意の時 true を返す
     */
    public static boolean isLoggerEnabled(final Context context) {
        if (!doesAnsweredCurrentInvitation(context)) {
            return false;
        }
        // A yes stored with an older version code still yields false, because the check above
        // fails first.
        return new MyUserSurveyInfo().getUserSurveyValue(context);
    }
}
