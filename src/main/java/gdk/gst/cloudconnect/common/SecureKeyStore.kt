package gdk.gst.cloudconnect.common

import android.content.Context
import android.util.Log

import com.epson.mobilephone.common.keyenc.SecureKeyFactory

class SecureKeyStore : ISecureKeyStore {
    /**
     * Each constant goes only through Decode in its matching getter, paired by name, such as I_SEC
     * with getSecKeyI.
     */
    val I_KEY : String = "M8Y0sCgfdxkd1XIYIJTWVA=="
    val I_SEC : String = "Bt6x_bqQ0meJB2uL3JgPRiHNgNJ91dsIgJu2iIRuZZQd6gMwXmb1g3f06n48Yt2h"

    val D_KEY : String = "gvlX_3gYZd5SEOvZT-Am-Q=="

    val G_KEY : String ="NnsYFH3kvydqBaV9rlUcuFmPXMH3XMyWIIbjWEG8CIKdINDJXdFDS6gscfm8vz-2T1b6d3vrytd0dMUJnebJ31GWqRsovfLkpkGYfxb5n3s="
    val GW_KEY : String ="5PlfDinKJigtjYCWdBmVQS_Km6CZM1Oy5_xvtcfRshSPsXv1pAsx3VkJCY_4fpRZT1b6d3vrytd0dMUJnebJ31GWqRsovfLkpkGYfxb5n3s="

    val S_KEY : String = "xkmYZKR3txjBNbkCWupdIGJlV7R-lmLW5zNUsLfg5_4d6gMwXmb1g3f06n48Yt2h"
    val S_SEC : String = "gOfsYnQ-fk_euE_i6eWjFlVk1cLPPx2E1HoMtBML8vMYP4eftK534BvmpjjUTrCAF1vCG3ceuOT67aIZa-pMQB3qAzBeZvWDd_Tqfjxi3aE="

    /**
     * Runs each constant through Encode instead of Decode and logs the result under the constant's
     * name; none of the getters calls it.
     */
    override fun checkEnc(context: Context) {
        Log.e("SecureKeyStore:checkEnc", "I_KEY = " + SecureKeyFactory.getInstance(context).Encode(I_KEY))
        Log.e("SecureKeyStore:checkEnc", "I_SEC = " + SecureKeyFactory.getInstance(context).Encode(I_SEC))
        Log.e("SecureKeyStore:checkEnc", "D_KEY = " + SecureKeyFactory.getInstance(context).Encode(D_KEY))
        Log.e("SecureKeyStore:checkEnc", "G_KEY = " + SecureKeyFactory.getInstance(context).Encode(G_KEY))
        Log.e("SecureKeyStore:checkEnc", "GW_KEY = " + SecureKeyFactory.getInstance(context).Encode(GW_KEY))
        Log.e("SecureKeyStore:checkEnc", "S_KEY = " + SecureKeyFactory.getInstance(context).Encode(S_KEY))
        Log.e("SecureKeyStore:checkEnc", "S_SEC = " + SecureKeyFactory.getInstance(context).Encode(S_SEC))
    }

    override fun getApiKeyI(context: Context): String {
        return SecureKeyFactory.getInstance(context).Decode(I_KEY)
    }

    override fun getSecKeyI(context: Context): String {
        return SecureKeyFactory.getInstance(context).Decode(I_SEC)
    }

    override fun getAuthUrlI(context: Context): String {
        return "https://www.instagram.com/oauth/authorize?client_id=${getApiKeyI(context)}&redirect_uri=https://www.instagram.com/&scope=user_profile,user_media&response_type=code"
    }

    override fun getApiKeyD(context: Context): String {
        return SecureKeyFactory.getInstance(context).Decode(D_KEY)
    }

    override fun getApiKeyG(context: Context): String {
        return SecureKeyFactory.getInstance(context).Decode(G_KEY)
    }

    override fun getApiKeyGW(context: Context): String {
        var ret = SecureKeyFactory.getInstance(context).Decode(GW_KEY)
        return ret
    }

    /**
     * String.format fills the two %s slots in order, client ID first and project ID second;
     * swapping the arguments would put each value in the other's field.
     */
    override fun getSecJsonG(context: Context): String {
        val clientId = getApiKeyG(context)
        val projectId = "example-project-000000"
        // The endpoint URLs and the two redirect URIs are fixed; only the client and project IDs
        // vary.
        val format = "{\"installed\":{\"client_id\":\"%s\",\"project_id\":\"%s\",\"auth_uri\":\"https://accounts.google.com/o/oauth2/auth\",\"token_uri\":\"https://oauth2.googleapis.com/token\",\"auth_provider_x509_cert_url\":\"https://www.googleapis.com/oauth2/v1/certs\",\"redirect_uris\":[\"urn:ietf:wg:oauth:2.0:oob\",\"http://localhost\"]}}"
        return String.format(format, clientId, projectId)
    }

    override fun getApiKeyS(context: Context): String {
        return SecureKeyFactory.getInstance(context).Decode(S_KEY)
    }

    override fun getSecKeyS(context: Context): String {
        return SecureKeyFactory.getInstance(context).Decode(S_SEC)
    }
}
