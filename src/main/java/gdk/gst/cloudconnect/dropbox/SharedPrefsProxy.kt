/*
 * Stores the serialized Dropbox credential in a private preferences file named after the app
 * package.
 */
package gdk.gst.cloudconnect.dropbox

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsProxy(private val context: Context) {

    /**
     * 0 is Context.MODE_PRIVATE.
     */
    private var PREF_MODE = 0
    private val KEY_DBX_CREDENTIAL = "credential"

    /**
     * Looked up again on each access, not cached.
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(
            context.packageName, PREF_MODE
        )

    internal var dbxCredential: String?
        get() {
            // Returns "" when no credential is stored.
            return prefs.getString(KEY_DBX_CREDENTIAL, "")
        }
        set(value) {
            // apply() writes asynchronously, so a crash right after this call may lose the value.
            prefs.edit()
                .putString(KEY_DBX_CREDENTIAL, value)
                .apply()
        }

    internal fun removeDbxCredential() {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.remove(KEY_DBX_CREDENTIAL)
        apply(editor)
    }

    private fun apply(editor: SharedPreferences.Editor) {
        editor.apply()
    }
}
