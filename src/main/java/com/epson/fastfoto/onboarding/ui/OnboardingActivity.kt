package com.epson.fastfoto.onboarding.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseActivity
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.base.ui.ToolBar
import com.epson.fastfoto.databinding.ActivityOnboardingBinding
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.SharePrefsUtils

/**
 * Hosts the onboarding graph (introduction first). The introduction finishes this activity once
 * onboarding is done; the main screen opens then.
 */
class OnboardingActivity : BaseActivity() {

    override val toolBar: ToolBar? = null

    override val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityOnboardingBinding>(this, R.layout.activity_onboarding)
    }

    override fun finish() {
        if (SharePrefsUtils.get(AppConstants.KEY_ONBOADING_SHARED_PREFERENCES, Boolean::class.java, false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.finish()
    }
}
