// Stand-in for com.epson.mobilephone.common.license.InfoDisplayActivity of the maker's licence
// library, which is not published. Written from the app's caller ProductInformationFragment (OSS
// licence text). A plain screen that shows the document text; it checks nothing. Needs an
// <activity> entry in the manifest.
package com.epson.mobilephone.common.license;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows one document of a {@link LicenseInfo} as scrollable text.
 */
public class InfoDisplayActivity extends Activity {

    public static final String EXTRA_LICENSE_INFO = "com.epson.mobilephone.common.license.LICENSE_INFO";
    public static final String EXTRA_DOCUMENT_TYPE = "com.epson.mobilephone.common.license.DOCUMENT_TYPE";

    public static Intent getStartIntent(Context context, LicenseInfo licenseInfo, int documentType) {
        Intent intent = new Intent(context, InfoDisplayActivity.class);
        intent.putExtra(EXTRA_LICENSE_INFO, licenseInfo);
        intent.putExtra(EXTRA_DOCUMENT_TYPE, documentType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LicenseInfo licenseInfo = (LicenseInfo) getIntent().getSerializableExtra(EXTRA_LICENSE_INFO);
        int documentType = getIntent().getIntExtra(EXTRA_DOCUMENT_TYPE, 0);

        String text = "";
        if (licenseInfo != null) {
            setTitle(licenseInfo.getApplicationName(this));
            String document = licenseInfo.getDocumentString(this, documentType);
            text = document != null ? document : "";
        }

        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView textView = new TextView(this);
        textView.setId(android.R.id.text1);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(true);
        textView.setText(text);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
