/*
 * Tracks which license and privacy statement versions the user last agreed to, as one integer in
 * shared preferences, and classifies that value against the latest codes. The single instance has
 * no fields of its own. The latest codes are static fields that setLatestLicencesVersion may
 * overwrite, so it must run before getLicenseAgreement for new codes to count. setLicenceAgreement
 * stores the larger code, after which getLicenseAgreement returns 3 until either code rises.
 */
package com.epson.fastfoto.common.license;

import android.content.Context;

import com.epson.fastfoto.R;
import com.epson.fastfoto.utils.SharePrefsUtils;
import com.epson.mobilephone.common.license.DefaultLicenseInfo;
import com.epson.mobilephone.common.license.Util;

import java.io.ObjectStreamException;

public class MyLicenseInfo extends DefaultLicenseInfo {

    private static MyLicenseInfo sMyLicenseInfo;
    private static final String API_APPLICATION_ID = "YOUR_API_APPLICATION_ID";
    private static int LICENSE_VERSION_CODE = 20240828;
    private static int PRIVACY_STATEMENT_VERSION_CODE = 20240828;
    private static final String PREFS_KEY_LICENSE_AGREEMENT_VERSION = "license_agreement_version";

    public static MyLicenseInfo getInstance() {
        if (sMyLicenseInfo == null) {
            sMyLicenseInfo = new MyLicenseInfo();
        }
        return sMyLicenseInfo;
    }

    @Override
    public int getLicenseAgreement(final Context context) {
        int prevVersion = SharePrefsUtils.INSTANCE.get(PREFS_KEY_LICENSE_AGREEMENT_VERSION, int.class, 0);
        // With license code 300 and privacy code 200, a stored 250 gives 1 and a stored 150 gives
        // 0. With license 200 and privacy 300, a stored 250 gives 2. When both codes are equal, 2
        // cannot occur.
        if (prevVersion == 0) {
            // 未同意
            return -1;
        } else if (prevVersion < LICENSE_VERSION_CODE) {
            // EULA 版上げ
            return (prevVersion >= PRIVACY_STATEMENT_VERSION_CODE) ? 1 : 0; // EULAのみ, EULA&Privacy
        } else if (prevVersion < PRIVACY_STATEMENT_VERSION_CODE) {
            // Privacy Statement 版上げ
            return 2;
        }

        // 変更なし
        return 3;
    }

    @Override
    public void setLatestLicencesVersion(final Context context, final int privacyVer, final int licenseVer) {
        PRIVACY_STATEMENT_VERSION_CODE = privacyVer;
        LICENSE_VERSION_CODE = licenseVer;
    }

    @Override
    public void setLicenceAgreement(final Context context) {
        // 最新バージョンを保存する
        SharePrefsUtils.INSTANCE.put(PREFS_KEY_LICENSE_AGREEMENT_VERSION, Math.max(LICENSE_VERSION_CODE, PRIVACY_STATEMENT_VERSION_CODE));
    }

    @Override
    public String getDocumentString(final Context context, final int contentsTypeCode) {
        // Codes 1 and 2 return fixed web addresses rather than document text, 3 reads a raw
        // resource, and any other code falls back to DefaultLicenseInfo.
        switch (contentsTypeCode) {
            case 1:
                return getLicenseText(context);
            case 2:
                return getPrivacyPolicyText(context);
            case 3:
                // 拡張：OSS用ライセンス
                return Util.getStringFromRawResource(context, R.raw.oss_license);
            default:
                return super.getDocumentString(context, contentsTypeCode);
        }
    }

    @Override
    public String getApplicationName(final Context context) {
        return context.getString(R.string.app_name);
    }

    // Singleton
    private MyLicenseInfo() {
    }

    // デシリアライズ時もシングルトン・インスタンスを返す
    private Object readResolve() throws ObjectStreamException {
        return getInstance();
    }

    /**
     * Returns the constant unchanged; nothing in this class alters it.
     */
    public static String getApiApplicationId() {
        return API_APPLICATION_ID;
    }

    // 拡張
    private String getLicenseText(final Context context) {
        return "https://support.vendor.example/appinfo/photoapp/eula/index.php";
    }

    // 拡張
    private String getPrivacyPolicyText(final Context context) {
        return "https://support.vendor.example/appinfo/photoapp/privacy/PrivacyStatement.php";
    }
}
