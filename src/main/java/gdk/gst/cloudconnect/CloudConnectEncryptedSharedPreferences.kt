package gdk.gst.cloudconnect

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * [CloudConnectEncryptedSharedPreferences], to encrypt value to local storage
 */
class CloudConnectEncryptedSharedPreferences(private val context: Context) {

    /**
     * [getEncryptedSharedPreferences], create encrypt shared preferences
     *
     * @return the encrypted shared preferences of this package
     */
    private fun getEncryptedSharedPreferences(): SharedPreferences {
        // getOrCreate reuses the same keystore alias on every call, so values written earlier can
        // still be decrypted.
        val masterKeyAlias =
            MasterKeys.getOrCreate(
                MasterKeys.AES256_GCM_SPEC
            )
        // One file per app, for example "com.example.app.encrypted".
        val sharedPreferenceFile = "${context.packageName}.encrypted"
        // AES256_SIV is deterministic, so the same key always encrypts the same way and lookups by
        // key work.
        return EncryptedSharedPreferences.create(
            sharedPreferenceFile,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * [putString], add to shared preferences
     *
     * @param key data name data
     * @param value data name value
     */
    fun putString(key: String, value: String?) {
        val encryptedSharedPreferences = getEncryptedSharedPreferences()
        encryptedSharedPreferences.edit().also {
            // A null value removes the key, as the SharedPreferences editor specifies.
            it.putString(key, value)
            // apply updates memory at once and writes to disk in the background.
            it.apply()
        }
    }

    /**
     * [getString], find data from preferences
     *
     * @param key data name to find
     * @return if found preferences will return data, nothing will return a default data
     */
    fun getString(key: String): String {
        // A missing key and a stored empty string both return "".
        return getEncryptedSharedPreferences().getString(key, "") ?: ""
    }

    /**
     * [hasKey], check whether a non-empty value is stored for the key
     * @param key to check
     */
    fun hasKey(key: String): Boolean {
        val value = getEncryptedSharedPreferences().getString(key, null)
        // An empty stored value counts as absent, which matches getString.
        return value != null && value.isNotEmpty()
    }
}
