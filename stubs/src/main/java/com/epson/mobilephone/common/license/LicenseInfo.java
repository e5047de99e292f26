// Stand-in for com.epson.mobilephone.common.license.LicenseInfo of the maker's licence library,
// which is not published. Written from the app's callers (MyLicenseInfo, ProductInformationFragment).
package com.epson.mobilephone.common.license;

import android.content.Context;

import java.io.Serializable;

/**
 * The app's licence documents and the user's agreement to them. Passed to the document screens
 * inside an Intent, hence Serializable.
 */
public interface LicenseInfo extends Serializable {

    /** Document type: end-user licence agreement. */
    int DOCUMENT_TYPE_LICENSE = 1;
    /** Document type: privacy statement. */
    int DOCUMENT_TYPE_PRIVACY_STATEMENT = 2;

    /**
     * State of the user's agreement: -1 never agreed, 0 licence and privacy statement newer than
     * the agreement, 1 licence newer, 2 privacy statement newer, 3 up to date.
     */
    int getLicenseAgreement(Context context);

    /**
     * Records that the user agreed to the current documents.
     */
    void setLicenceAgreement(Context context);

    void setLatestLicencesVersion(Context context, int privacyVer, int licenseVer);

    /**
     * The text (or, for documents shown on the web, the address) of a document type.
     */
    String getDocumentString(Context context, int contentsTypeCode);

    String getApplicationName(Context context);
}
