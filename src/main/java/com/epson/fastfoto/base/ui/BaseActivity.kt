/*
 * Serves as the base for the app's activities, which supply a toolbar and a navigation controller.
 * On creation and after every permission result, it enqueues a single photo-data restore job, but
 * only while a preference flag says no restore has run and storage access is granted. The storage
 * check works out which permissions are missing for the device's Android version and keeps them in
 * a shared list, which checkStoragePermission then requests under request code 1. Permission
 * results for codes 1, 2 and 100 record in preferences whether storage or audio access was denied
 * with no rationale left to show. It also wires the toolbar back button, keyboard detection and a
 * low-memory toast.
 */
package com.epson.fastfoto.base.ui

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.epson.documentscan.dataaccess.SavedFilesManager
import com.epson.fastfoto.R
import com.epson.fastfoto.base.data.local.RestorePhotoDataWorker
import com.epson.fastfoto.utils.KeyboardVisibilityEvent
import com.epson.fastfoto.utils.SharePrefsUtils

abstract class BaseActivity : AppCompatActivity(), ComponentCallbacks2 {
    abstract val toolBar: ToolBar?
    abstract val navController: NavController

    /**
     * isEnabledStoragePermission fills this list with the storage permissions that are still
     * missing, and checkStoragePermission requests exactly this list, so the check must rebuild it
     * before each request.
     */
    private val requestPermissions = arrayListOf<String>();
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore is attempted on every creation, and the worker is only enqueued while the
        // restore flag is unset and storage permission holds.
        restorePhotoData()
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        restorePhotoData()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Keyboard detection starts only through this layout-resource overload, because the other
        // setContentView overloads are not overridden here.
        KeyboardVisibilityEvent.startDetectEvent(this)
    }

    override fun onTrimMemory(level: Int) {
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                // Posting to the main looper runs the Toast on the UI thread. Only
                // TRIM_MEMORY_RUNNING_LOW shows it, and every other level is ignored.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(this, getString(R.string.low_memory), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The click handler is set again on each onStart, and an activity with a null toolBar
        // skips it.
        toolBar?.setOnBackBtnClick {
            onBackPressed()
        }
    }

    /**
     * The system prompt is shown only when the permission is not yet granted. The answer comes
     * back through onRequestPermissionsResult with the given requestCode.
     */
    fun checkPermission(permission: String, requestCode: Int) = run {
        if (!isEnabledPermission(permission)) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
    }

    /**
     * The check on this line rebuilds requestPermissions, and the request always uses code 1, so
     * the result is stored as the storage flag.
     */
    fun checkStoragePermission(isNotNeedStorageAccessibility: Boolean = false) = run {
        if (!isEnabledStoragePermission(isNotNeedStorageAccessibility)) {
            ActivityCompat.requestPermissions(this, requestPermissions.toTypedArray(), 1)
        }
    }

    fun isEnabledPermission(permission: String) = run {
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * This returns true without checking anything when isNotNeedStorageAccessibility is set, or on
     * Android 11+ when SavedFilesManager.isInstalledApplication() is false. In every other case it
     * checks the permissions for the API level and records each missing one.
     */
    fun isEnabledStoragePermission(isNotNeedStorageAccessibility: Boolean = false) = run {
        var ok = true
        if (isNotNeedStorageAccessibility) {
            true
        } else if (!SavedFilesManager.isInstalledApplication() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ok
        } else {
            // The list is cleared first, so permissions missing at an earlier check are not
            // requested again.
            requestPermissions.clear()
            // On Android 13+ both media permissions are needed. For example, if only images are
            // granted, ok becomes false and the list holds just READ_MEDIA_VIDEO.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!isEnabledPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
                    ok = false
                    requestPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
                if (!isEnabledPermission(Manifest.permission.READ_MEDIA_VIDEO)) {
                    ok = false
                    requestPermissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                }
            } else {
                if (!isEnabledPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ok = false
                    requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            ok
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // This runs before the result is handled, so a storage permission granted just now can
        // start the restore job at once.
        restorePhotoData()
        when (requestCode) {
            1 -> {
                // Only the first result counts here. The flag is set to true when the permission
                // is denied and no rationale is to be shown, and false otherwise. With both media
                // permissions requested, a granted image permission and a denied video permission
                // give false.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)
                } else {
                    if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                        SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", true)
                    } else {
                        SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)
                    }
                }
            }

            // Request code 2 applies the same rule to the audio flag.
            2 -> {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    SharePrefsUtils.put("KEY_PERMISSION_RECORD_AUDIO", false)
                } else {
                    if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                        SharePrefsUtils.put("KEY_PERMISSION_RECORD_AUDIO", true)
                    } else {
                        SharePrefsUtils.put("KEY_PERMISSION_RECORD_AUDIO", false)
                    }
                }
            }

            // Code 100 treats result index 0 as the storage permission and index 1 as the audio
            // permission.
            100 -> {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)
                } else {
                    if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                        SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", true)
                    } else {
                        SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)
                    }
                }

                // With one result or none, the audio flag is reset to false. With a granted second
                // result, the audio flag is left unchanged.
                if (grantResults.size > 1) {
                    if (grantResults.isEmpty()
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED
                    ) {
                        if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(
                                permissions[1]
                            )
                        ) {
                            SharePrefsUtils.put("KEY_PERMISSION_RECORD_AUDIO", true)
                        } else {
                            SharePrefsUtils.put("KEY_PERMISSION_RECORD_AUDIO", false)
                        }
                    }
                } else {
                    SharePrefsUtils.put("KEY_PERMISSION_RECORD_AUDIO", false)
                }
            }

            else ->
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The preference is read here but never written. Under the KEEP policy and the fixed unique
     * name, a restore job that is already pending or running is not replaced, so repeated calls
     * from onCreate and permission results do not queue duplicate jobs.
     */
    private fun restorePhotoData() {
        val isRestored = SharePrefsUtils.get("RestorePhotoDataWorker", false)
        if (!isRestored && isEnabledStoragePermission()) {
            val restoreDataWork = OneTimeWorkRequest.Builder(RestorePhotoDataWorker::class.java).build()
            WorkManager.getInstance(this)
                .enqueueUniqueWork(
                    "RestorePhotoDataWorker",
                    ExistingWorkPolicy.KEEP,
                    restoreDataWork
                )
        }
    }
}
