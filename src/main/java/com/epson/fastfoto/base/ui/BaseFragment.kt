/*
 * Supplies a fragment base that inflates the layout named by each subclass, takes the toolbar from
 * a BaseActivity host, and passes loading, error and permission dialogs to DialogUtils and the
 * host activity. When the view is created, the toolbar title and back button are set, initView
 * runs, and onVisible runs later from the view's message queue. Keyboard visibility changes reach
 * onKeyboardVisibleChanged once the activity is created. Several helpers cast the activity to
 * BaseActivity without a check, so they need that host.
 */
package com.epson.fastfoto.base.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.epson.fastfoto.R
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.KeyboardVisibilityEvent
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.extension.observe
import com.epson.fastfoto.utils.getTAG

abstract class BaseFragment : Fragment() {

    /**
     * Get the toolbar
     */
    var mToolbar: ToolBar? = null
        protected set

    /**
     * The toolbar back button reads this; while it is null, the button falls through to the
     * activity's onBackPressed.
     */
    open var onBackListener: (() -> Boolean)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d("LifeCycle -> onCreateView - ${this.getTAG()}")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("LifeCycle -> onViewCreated - ${this.getTAG()}")

        // With any other host mToolbar stays null, and the safe calls in updateToolBar then leave
        // the toolbar untouched.
        if (activity is BaseActivity) {
            mToolbar = (activity as BaseActivity).toolBar
        }
        updateToolBar()
        // Posting moves onVisible to a later pass of the main loop, so it always runs after
        // initView has returned.
        view.post { onVisible() }
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keyboard changes are observed with viewLifecycleOwner, so the subscription follows the
        // view's lifetime rather than the fragment's.
        observe(viewLifecycleOwner, KeyboardVisibilityEvent.keyboardVisibleChanged, ::onKeyboardVisibleChanged)
    }

    /**
     * The method displays the full screen loading dialog.
     */
    open fun showLoading(
            cancelable: Boolean = false, canceledOnTouchOutside: Boolean = false
    ) {
        // With no attached context the call is skipped and no dialog appears.
        context?.let {
            DialogUtils.showLoadingDialog(it, cancelable, canceledOnTouchOutside)
        }
    }

    open fun hideLoading() {
        DialogUtils.dismissLoadingDialog()
    }

    fun handleErrorMessage(message: String?) {
        // Null or blank messages are ignored, and any loading dialog stays open; otherwise the
        // loading dialog is closed before a message dialog with a single OK button is shown.
        if (!message.isNullOrBlank()) {
            DialogUtils.dismissLoadingDialog()
            context?.let {
                DialogUtils.showMessageDialog(it, null, message, getString(R.string.ok))
            }
        }
    }

    /**
     * Get NavController of the host BaseActivity, if any
     */
    val navController: NavController?
        get() = (activity as? BaseActivity)?.navController

    /**
     * Get the layout id for fragment
     */
    abstract fun getLayoutId(): Int

    /**
     * Called from onViewCreated to set up the views
     */
    abstract fun initView()

    /**
     * Both back hooks are only defaults here: this one returns false and onBackPressed returns
     * true unless a subclass overrides them.
     */
    open fun handleOnBackButtonPressed(): Boolean {
        return false
    }

    open fun handleURLCallback(intent: Intent) {

    }

    open fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Called when a fragment is first visible to the user
     */
    open fun onVisible() {}

    /**
     *  Get the screen title for set to toolbar
     */
    abstract fun getTitle(): String?

    fun isEnabledPermission(permission: String) = (activity as BaseActivity).isEnabledPermission(permission)

    /**
     * Delegates to the host and passes the flag through unchanged.
     */
    fun isEnabledStoragePermission(isNotNeedStorageAccessibility: Boolean = false) =
        (activity as BaseActivity).isEnabledStoragePermission(isNotNeedStorageAccessibility)

    /**
     * When the stored flag under keyPermission is true (false if absent), the app's system
     * settings page opens and no runtime request is made; otherwise the host BaseActivity requests
     * the permission with requestCode.
     */
    open fun checkPermission(keyPermission: String, permission: String, requestCode: Int) {
        if (SharePrefsUtils.get(keyPermission, Boolean::class.java, false)) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(intent)
        } else {
            (activity as BaseActivity).checkPermission(permission, requestCode)
        }
    }

    fun checkStoragePermission() {
        // This is the same flag test as checkPermission but with a fixed storage key; when the
        // flag is set, a dialog is shown whose OK opens this app's settings page and whose Cancel
        // does nothing.
        if (SharePrefsUtils.get("KEY_PERMISSION_WRITE_STORAGE", Boolean::class.java, false)) {
            // The message is the generic permission text, then the storage text, a blank line, and
            // the settings hint with the storage function name filled into its format placeholder.
            val message =
                    getString(R.string.dialog_permission) + getString(R.string.dialog_permission_storage) + "\n\n" + String.format(
                            getString(R.string.dialog_permission_settings),
                            getString(R.string.dialog_permission_function_storage)
                    )
            DialogUtils.showMessageDialog(context, getString(R.string.dialog_permission_title),
                    message, getString(R.string.ok), {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                startActivity(intent)
            }, getString(R.string.cancel), {}, false, false)
        } else {
            callCheckStoragePermission()
        }
    }

    fun checkStoragePermissionHome() {
        // Unlike checkStoragePermission, a set flag makes this a no-op, so no settings dialog is
        // offered.
        if (!SharePrefsUtils.get("KEY_PERMISSION_WRITE_STORAGE", Boolean::class.java, false)) {
            callCheckStoragePermission()
        }
    }

    private fun callCheckStoragePermission(isNotNeedStorageAccessibility: Boolean = false) {
        // On API 34 (Android 14) and above, an explanation dialog comes first and the request
        // starts only from its OK button, while Cancel just closes the dialog; older versions go
        // straight to the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            DialogUtils.showMessageDialog(
                    context,
                    getString(R.string.photo_authority_description_title),
                    getString(R.string.photo_authority_description_text),
                    getString(R.string.ok),
                    {
                        (activity as BaseActivity).checkStoragePermission(isNotNeedStorageAccessibility)
                    },
                    getString(R.string.cancel),
                    { DialogUtils.dismissMessageDialog() },
                    false,
                    false
                )
        } else {
            (activity as BaseActivity).checkStoragePermission(isNotNeedStorageAccessibility)
        }
    }

    /**
     * Private method update title for toolbar
     */
    private fun updateToolBar() {
        @Suppress("DEPRECATION")
        mToolbar?.setTitle(getTitle())
        // The activity's onBackPressed runs only when the invoke result is null, which happens
        // only when no listener is set; a set listener's true or false never reaches the activity.
        mToolbar?.setOnBackBtnClick {
            (onBackListener?.invoke() == null).takeIf { it }?.run {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * This empty hook is fed by the keyboard observer registered in onActivityCreated, with show
     * holding the new visibility.
     */
    open fun onKeyboardVisibleChanged(show: Boolean) {

    }
}
