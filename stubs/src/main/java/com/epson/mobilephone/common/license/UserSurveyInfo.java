// Stand-in for com.epson.mobilephone.common.license.UserSurveyInfo of the maker's licence
// library, which is not published. Written from the app's implementation MyUserSurveyInfo.
package com.epson.mobilephone.common.license;

import android.content.Context;

import java.io.Serializable;

/**
 * The user's answer to the usage-survey (analytics) invitation.
 */
public interface UserSurveyInfo extends Serializable {

    /**
     * 0 not answered, 1 answered to an older statement, 2 answered to the current statement.
     */
    int getResponseStatus(Context context);

    void setUserSurveyAgreement(Context context, boolean check);

    String getUserSurveyInvitationText(Context context);

    /**
     * Label of an answer button, or null for the default label.
     */
    String getButtonString(Context context, int responseType);
}
