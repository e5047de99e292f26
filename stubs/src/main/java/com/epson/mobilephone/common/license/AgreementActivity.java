// Stand-in for the agreement screen of the maker's licence library, which is not published.
// Written from the app's callers (SplashActivity asks for it with REQUEST_CODE_LICENSE_CHECK while
// MyLicenseInfo.getLicenseAgreement is not 3). A plain screen: it shows the documents that changed
// since the user last agreed and records the agreement only when Agree is tapped. Needs an
// <activity> entry in the manifest.
package com.epson.mobilephone.common.license;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the licence documents to agree to, with Agree (result OK, after
 * {@link LicenseInfo#setLicenceAgreement}) and Disagree (result CANCELED).
 */
public class AgreementActivity extends Activity {

    public static final String EXTRA_LICENSE_INFO = "com.epson.mobilephone.common.license.LICENSE_INFO";

    public static Intent getStartIntent(Context context, LicenseInfo licenseInfo) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra(EXTRA_LICENSE_INFO, licenseInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LicenseInfo licenseInfo = (LicenseInfo) getIntent().getSerializableExtra(EXTRA_LICENSE_INFO);
        setTitle(licenseInfo.getApplicationName(this));
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        // -1 never agreed and 0 both newer: both documents; 1 the licence; 2 the privacy statement
        int status = licenseInfo.getLicenseAgreement(this);
        if (status != 2) {
            addDocument(layout, licenseInfo.getDocumentString(this, LicenseInfo.DOCUMENT_TYPE_LICENSE));
        }
        if (status != 1) {
            addDocument(layout, licenseInfo.getDocumentString(this, LicenseInfo.DOCUMENT_TYPE_PRIVACY_STATEMENT));
        }

        Button agree = new Button(this);
        agree.setId(android.R.id.button1);
        agree.setText("Agree");
        agree.setOnClickListener(v -> {
            licenseInfo.setLicenceAgreement(this);
            setResult(RESULT_OK);
            finish();
        });
        Button disagree = new Button(this);
        disagree.setId(android.R.id.button2);
        disagree.setText("Disagree");
        disagree.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(agree);
        layout.addView(disagree);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    private void addDocument(LinearLayout layout, String document) {
        TextView textView = new TextView(this);
        textView.setText(document);
        layout.addView(textView);
    }
}
