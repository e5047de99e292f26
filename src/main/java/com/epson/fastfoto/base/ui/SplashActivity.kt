package com.epson.fastfoto.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ActivitySplashBinding
import com.epson.fastfoto.onboarding.ui.OnboardingActivity
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.SharePrefsUtils

/**
 * Launcher screen: a first-time user goes through onboarding, a returning one (onboarding done)
 * straight to the main screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivitySplashBinding>(this, R.layout.activity_splash)
        val onboarded = SharePrefsUtils.get(AppConstants.KEY_ONBOADING_SHARED_PREFERENCES, Boolean::class.java, false)
        val next = if (onboarded) MainActivity::class.java else OnboardingActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
