// Stand-in for com.epson.mobilephone.common.license.InfoWebDisplayActivity of the maker's licence
// library, which is not published. Written from the app's caller ProductInformationFragment (EULA
// and privacy statement). A plain screen that shows the document; it checks nothing. Needs an
// <activity> entry in the manifest.
package com.epson.mobilephone.common.license;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one document of a {@link LicenseInfo} in a WebView: a document given as an http(s)
 * address is loaded from there, any other text is shown as it is.
 */
public class InfoWebDisplayActivity extends Activity {

    public static final String EXTRA_LICENSE_INFO = "com.epson.mobilephone.common.license.LICENSE_INFO";
    public static final String EXTRA_DOCUMENT_TYPE = "com.epson.mobilephone.common.license.DOCUMENT_TYPE";

    public static Intent getStartIntent(Context context, LicenseInfo licenseInfo, int documentType) {
        Intent intent = new Intent(context, InfoWebDisplayActivity.class);
        intent.putExtra(EXTRA_LICENSE_INFO, licenseInfo);
        intent.putExtra(EXTRA_DOCUMENT_TYPE, documentType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LicenseInfo licenseInfo = (LicenseInfo) getIntent().getSerializableExtra(EXTRA_LICENSE_INFO);
        int documentType = getIntent().getIntExtra(EXTRA_DOCUMENT_TYPE, 0);

        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        String document = "";
        if (licenseInfo != null) {
            setTitle(licenseInfo.getApplicationName(this));
            String value = licenseInfo.getDocumentString(this, documentType);
            document = value != null ? value : "";
        }
        String trimmed = document.trim();
        if (trimmed.startsWith("https://") || trimmed.startsWith("http://")) {
            webView.loadUrl(trimmed);
        } else {
            webView.loadDataWithBaseURL(null, document, guessMimeType(document), "UTF-8", null);
        }
    }

    private static String guessMimeType(String document) {
        String start = document.trim().toLowerCase(java.util.Locale.ROOT);
        return start.startsWith("<") ? "text/html" : "text/plain";
    }
}
