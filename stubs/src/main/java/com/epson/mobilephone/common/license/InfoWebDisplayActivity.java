// Stand-in for com.epson.mobilephone.common.license.InfoWebDisplayActivity of the maker's licence
// library, which is not published. Written from the app's caller ProductInformationFragment (EULA
// and privacy statement, given as web addresses). A plain screen that shows the document it is
// given, the address as text; it loads nothing and checks nothing. Needs an <activity> entry in
// the manifest.
package com.epson.mobilephone.common.license;

import android.content.Context;
import android.content.Intent;

/**
 * Shows one document of a {@link LicenseInfo} as {@link InfoDisplayActivity} does.
 */
public class InfoWebDisplayActivity extends InfoDisplayActivity {

    public static Intent getStartIntent(Context context, LicenseInfo licenseInfo, int documentType) {
        return InfoDisplayActivity.getStartIntent(context, licenseInfo, documentType)
                .setClass(context, InfoWebDisplayActivity.class);
    }
}
