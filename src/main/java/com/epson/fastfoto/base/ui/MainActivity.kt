package com.epson.fastfoto.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.FastFotoNavHostController
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ActivityMainBinding

/**
 * Hosts the main navigation graph (home first) through a FastFotoNavHostController, hands Back to
 * the current screen, and passes the cloud sign-in redirect (fastfoto://oauth-callback) to it.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    override val toolBar: ToolBar?
        get() = findViewById(R.id.toolBar)

    /**
     * Built on first use, which happens in onCreate after setContentView. Both navigators must be
     * registered before setGraph, because the graph's fragment and dialog destinations need them.
     */
    override val navController: NavController by lazy {
        FastFotoNavHostController(this).apply {
            setLifecycleOwner(this@MainActivity)
            setViewModelStore(viewModelStore)
            navigatorProvider.addNavigator(DialogFragmentNavigator(this@MainActivity, supportFragmentManager))
            navigatorProvider.addNavigator(
                FragmentNavigator(this@MainActivity, supportFragmentManager, R.id.nav_host_fragment)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Lets fragments inside the container find this controller through
        // Navigation.findNavController.
        Navigation.setViewNavController(findViewById(R.id.nav_host_fragment), navController)
        // After a rotation or a restored process the screens open before come back.
        navController.restoreState(savedInstanceState?.getBundle(KEY_NAV_STATE))
        // Must come after restoreState, because setGraph is what rebuilds the restored back stack;
        // in the other order the restored screens would be lost.
        navController.setGraph(R.navigation.app_nav_graph)
        handleURLCallback(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(KEY_NAV_STATE, navController.saveState())
    }

    private val currentFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? BaseFragment

    /**
     * A missing current screen counts as not handled. When navigateUp returns false at the graph's
     * start, the system default runs and leaves the activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The screen returns false when it has dealt with Back itself.
        if (currentFragment?.onBackPressed() != false && !navController.navigateUp()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleURLCallback(intent)
    }

    private fun handleURLCallback(intent: Intent?) {
        val data = intent?.data ?: return
        if (data.scheme == "fastfoto" && data.host == "oauth-callback") {
            currentFragment?.handleURLCallback(intent)
        }
    }

    companion object {
        private const val KEY_NAV_STATE = "nav_state"
    }
}
