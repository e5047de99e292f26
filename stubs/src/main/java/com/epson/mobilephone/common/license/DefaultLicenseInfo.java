// Stand-in for com.epson.mobilephone.common.license.DefaultLicenseInfo of the maker's licence
// library, which is not published. Written from the app's caller MyLicenseInfo, which overrides
// every method; these defaults only apply to what a subclass leaves out.
package com.epson.mobilephone.common.license;

import android.content.Context;

/**
 * Base implementation of {@link LicenseInfo}. By default nothing counts as agreed.
 */
public class DefaultLicenseInfo implements LicenseInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public int getLicenseAgreement(Context context) {
        return -1;
    }

    @Override
    public void setLicenceAgreement(Context context) {
    }

    @Override
    public void setLatestLicencesVersion(Context context, int privacyVer, int licenseVer) {
    }

    /**
     * No document of its own: an empty text for every type.
     */
    @Override
    public String getDocumentString(Context context, int contentsTypeCode) {
        return "";
    }

    @Override
    public String getApplicationName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label != null ? label.toString() : context.getPackageName();
    }
}
