/*
 * Chains the launch checks through callbacks. onCreate opens the licence screen when the stored
 * agreement value is not 3; otherwise it goes straight to the survey step. The licence result
 * either continues to that step or closes the app. The survey step calls startNext directly when
 * the invitation is already answered, or after the user picks yes or no. startNext chooses the
 * next activity from the onboarding flag and finishes this one.
 */
package com.epson.fastfoto.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.epson.documentscan.common.CommonDefine
import com.epson.fastfoto.R
import com.epson.fastfoto.common.analytic.MyUserSurveyInfo
import com.epson.fastfoto.common.license.MyLicenseInfo
import com.epson.fastfoto.databinding.ActivitySplashBinding
import com.epson.fastfoto.onboarding.ui.OnboardingActivity
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.mobilephone.common.license.AgreementActivity

/**
 * Launcher screen: the licence agreement (while the agreed documents are not the latest) and the
 * usage-survey invitation (while the current one is unanswered) come first; then a first-time user
 * goes through onboarding, a returning one (onboarding done) straight to the main screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivitySplashBinding>(this, R.layout.activity_splash)
        if (MyLicenseInfo.getInstance().getLicenseAgreement(this) != 3) {
            startActivityForResult(AgreementActivity.getStartIntent(this, MyLicenseInfo.getInstance()), CommonDefine.REQUEST_CODE_LICENSE_CHECK)
        } else {
            askUserSurvey()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored.
        if (requestCode != CommonDefine.REQUEST_CODE_LICENSE_CHECK) return
        // Disagree closes the app
        if (resultCode == RESULT_OK) askUserSurvey() else finish()
    }

    private fun askUserSurvey() {
        if (MyUserSurveyInfo.doesAnsweredCurrentInvitation(this)) {
            startNext()
            return
        }
        val surveyInfo = MyUserSurveyInfo()
        // The dialog is not cancelable, so the only way on is the yes or no button; each one
        // stores the answer before moving on.
        AlertDialog.Builder(this)
            .setMessage(surveyInfo.getUserSurveyInvitationText(this))
            .setCancelable(false)
            .setPositiveButton(R.string.yes) { _, _ -> surveyInfo.setUserSurveyAgreement(this, true); startNext() }
            .setNegativeButton(R.string.no) { _, _ -> surveyInfo.setUserSurveyAgreement(this, false); startNext() }
            .show()
    }

    private fun startNext() {
        // A missing flag reads as false, so a fresh install sees onboarding.
        val onboarded = SharePrefsUtils.get(AppConstants.KEY_ONBOADING_SHARED_PREFERENCES, Boolean::class.java, false)
        val next = if (onboarded) MainActivity::class.java else OnboardingActivity::class.java
        startActivity(Intent(this, next))
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish()
    }
}
