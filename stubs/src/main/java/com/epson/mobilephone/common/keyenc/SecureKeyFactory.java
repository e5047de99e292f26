// Stand-in for com.epson.mobilephone.common.keyenc.SecureKeyFactory of the maker's key library,
// which is not published. Written from the app's caller gdk.gst.cloudconnect.common.SecureKeyStore.
// It holds and derives no keys: Encode and Decode hand the text back unchanged, so the cloud
// connectors get the stored (encoded) strings, not usable credentials.
package com.epson.mobilephone.common.keyenc;

import android.content.Context;

public final class SecureKeyFactory {

    private static SecureKeyFactory sInstance;

    private SecureKeyFactory() {
    }

    public static synchronized SecureKeyFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SecureKeyFactory();
        }
        return sInstance;
    }

    /**
     * Returns {@code text} unchanged (no encoding in this stand-in).
     */
    public String Encode(String text) {
        return text;
    }

    /**
     * Returns {@code text} unchanged (no decoding in this stand-in).
     */
    public String Decode(String text) {
        return text;
    }
}
