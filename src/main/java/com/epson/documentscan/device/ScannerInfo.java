/*
 * Describes one discovered scanner: its network identity (IP address, MAC address, Wi-Fi Direct
 * SSID and flag), the name it reports, and an optional user-chosen name. Setting the reported name
 * classifies the model by matching name prefixes into a combined code, with the type above the low
 * byte and the destination in the low byte. The is... checks recompute that code on every call and
 * compare only its type part. Equality and hashing use only the MAC address and the reported name.
 */
package com.epson.documentscan.device;

import java.io.Serializable;
import java.util.Locale;

public class ScannerInfo implements Serializable{

    /**
     * Fixed serial version, so serialized instances stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = 1L;
    public static final int SCANNER_TYPE_FF680W = 0x129;
    public static final int SCANNER_TYPE_UNKNOWN = 0x000;
    /**
     * Private type codes step by 0x100, so each sits above the low byte that holds the
     * destination; getScanTypeIndex maps 0x100 to 0, 0x200 to 1, and so on up to 0x600 to 5.
     */
    private static final int SCANNER_TYPE_JIAOZISB = 0x100;
    private static final int SCANNER_TYPE_CHIGE = 0x200;
    private static final int SCANNER_TYPE_SUSHI = 0x300;
    private static final int SCANNER_TYPE_HOTDOG = 0x400;
    private static final int SCANNER_TYPE_SHAOMAI = 0x500;
    private static final int SCANNER_TYPE_CARAMEL = 0x600;

    /**
     * Destination codes occupy the low byte of the combined code; the prefix matching below
     * produces only WW and AA, or 0.
     */
    public static final int DESTINATION_TYPE_WW = 1;
    public static final int DESTINATION_TYPE_AA = 2;
    public static final int DESTINATION_TYPE_JP = 3;
    public static final int DESTINATION_TYPE_ASIA = 4;
    public static final int DESTINATION_TYPE_EURO = 5;

    /**  enpcLib search info of scanner: IP address  */
    private String ipAddress;

    /**  MAC address of scanner  */
    private MacAddress mMacAddress;

    /** SSID of Wi-Fi Direct */
    private String mSsid;

    /**  enpcLib search info of scanner: scanner's name (scanner default)  */
    private String mScannerReplayName;

    /** User difined name */
    private String mUserDefineName;

    /**
     * Set by callers through setWifiDirect; nothing in this class derives it from the SSID.
     */
    private boolean mWifiDirect;

    /**
     * Scanner Type Index
     */
    private int mScannerType = SCANNER_TYPE_UNKNOWN;

    /**
     * Leaves every field null or false and the type unknown, so getName returns an empty string
     * until a name is set.
     */
    public ScannerInfo(){

    }

    /**
     * Goes through setScannerReplyName rather than assigning the field, so the model is classified
     * from the name at construction.
     */
    public ScannerInfo(String scannerReplayName, MacAddress macAddress) {
        this.setScannerReplyName(scannerReplayName);
        this.mMacAddress = macAddress;
    }

    public void setScannerReplyName(String replyName){
        this.mScannerReplayName = replyName;
        // Reclassifies whenever the name changes; a null name yields the unknown index -1.
        mScannerType = getScannerTypeIndex();
    }

    /**
     * Return Scanner operate interface
     *
     * @return
     */
    public ScannerOparation getScannerOparaion(){
        // Returns a new operation object on every call, each holding a reference to this info.
        return new ScannerOparation(this);
    }

    /**
     * Get scanner type and destination from replyname.
     * @return scanner type in the upper bits, destination in the low byte; 0 if unknown
     */
    private int getScannerTypeAndDestination() {
        // Checked before any startsWith call, which would throw on a null name.
        if (mScannerReplayName == null) {
            return 0; // Unknown : DESTINATION_TYPE_UNKNOWN : SCANNER_TYPE_UNKNOWN
        }
        int destination = DESTINATION_TYPE_WW;
        // Check product type.
        if (mScannerReplayName.startsWith("DS-560")) {
            // Prefixes are tested top to bottom and the first match wins; a world-wide branch
            // returns 1 plus the type code.
            return DESTINATION_TYPE_WW + SCANNER_TYPE_JIAOZISB;
        } else if (mScannerReplayName.startsWith("DS-40")) {
            return destination + SCANNER_TYPE_CHIGE;
        } else if (mScannerReplayName.startsWith("DS-570W")) {
            return destination + SCANNER_TYPE_SUSHI;
        } else if (mScannerReplayName.startsWith("ES-500W") || mScannerReplayName.startsWith("ES-500WR")|| mScannerReplayName.startsWith("DS-575W")) {
            // Gives 2 + 0x300 = 0x302, whose index (0x302 >> 8) - 1 = 2 equals that of the
            // world-wide Sushi branches, so isSushi is true for both destinations.
            return DESTINATION_TYPE_AA + SCANNER_TYPE_SUSHI;
        } else if (mScannerReplayName.startsWith("FF-680W")) {
            return destination + SCANNER_TYPE_SUSHI;
        } else if (mScannerReplayName.startsWith("DS-1660W")) {
            return destination + SCANNER_TYPE_HOTDOG;
        } else if (mScannerReplayName.startsWith("DS-360W")) {
            return destination + SCANNER_TYPE_SHAOMAI;
        } else if (mScannerReplayName.startsWith("ES-300W") || mScannerReplayName.startsWith("ES-300WR")) {
            return DESTINATION_TYPE_AA + SCANNER_TYPE_SHAOMAI;
        } else if (mScannerReplayName.startsWith("ES-60W") || mScannerReplayName.startsWith("DS-80W")|| mScannerReplayName.startsWith("ES-65WR")) {
            // No destination is added, so the low byte is 0; the index is still (0x600 >> 8) - 1 =
            // 5.
            return SCANNER_TYPE_CARAMEL;
        }
        // Unmatched names give 0, which getScanTypeIndex turns into -1, matching none of the is...
        // checks.
        return 0; // Unknown : DESTINATION_TYPE_UNKNOWN : SCANNER_TYPE_UNKNOWN
    }

    /**
     * Get scanner's type index.
     *
     * @return scanner model type.
     */
    public int getScannerTypeIndex() {
        // Recomputes from the current name on every call, so the is... methods reflect the latest
        // setScannerReplyName.
        mScannerType = getScannerTypeAndDestination();
        return getScanTypeIndex(mScannerType);
    }

    public boolean isDestinationWW() {
        // Depends only on the device's default locale, not on the scanner's reply name: false for
        // the US or Canada country code, true for any other.
        String currentLocaleCountry = Locale.getDefault().getCountry();
        boolean isUS = currentLocaleCountry.equals(Locale.US.getCountry());
        boolean isCA = currentLocaleCountry.equals(Locale.CANADA.getCountry());

        return (!(isUS || isCA));
    }

    public boolean isJiaozi() {
        return getScannerTypeIndex() == getScanTypeIndex(SCANNER_TYPE_JIAOZISB);
    }

    public boolean isChige() {
        return getScannerTypeIndex() == getScanTypeIndex(SCANNER_TYPE_CHIGE);
    }

    /**
     * @return Whether the machine is of the Sushi type
     */
    public boolean isSushi() {
        return getScannerTypeIndex() == getScanTypeIndex(SCANNER_TYPE_SUSHI);
    }

    /**
     * @return Whether the machine is an FF-680W
     */
    public boolean isSushiSAP() {
        // Exact match on the whole reply name, unlike the prefix tests, so a name with a suffix is
        // not reported here even though it still counts as Sushi; a null name gives false.
        return "FF-680W".equals(getScannerReplyName());
    }

    public boolean isHotdog() {
        return getScannerTypeIndex() == getScanTypeIndex(SCANNER_TYPE_HOTDOG);
    }

    public boolean isShaomai() {
        return getScannerTypeIndex() == getScanTypeIndex(SCANNER_TYPE_SHAOMAI);
    }

    public boolean isCaramel() {
        return getScannerTypeIndex() == getScanTypeIndex(SCANNER_TYPE_CARAMEL);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping equal objects' hashes equal;
        // IP, SSID, user name and Wi-Fi Direct flag are ignored by both.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mMacAddress == null) ? 0 : mMacAddress.hashCode());
        result = prime * result + ((mScannerReplayName == null) ? 0 : mScannerReplayName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so a subclass instance never equals a ScannerInfo.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ScannerInfo other = (ScannerInfo) obj;
        if (mMacAddress == null) {
            if (other.mMacAddress != null) {
                return false;
            }
        } else if (!mMacAddress.equals(other.mMacAddress)) {
            return false;
        }

        if (mScannerReplayName == null) {
            if (other.mScannerReplayName != null) {
                return false;
            }
        } else if (!mScannerReplayName.equals(other.mScannerReplayName)) {
            return false;
        }
        return true;
    }

    /**
     * Get scanner's type index.
     *
     * @return scanner model type.
     */
    private static int getScanTypeIndex(int scannerTypeAndDestination) {
        // Drops the destination byte and shifts types to a zero-based index: 0x301 >> 8 = 3, minus
        // 1 gives 2; a code of 0 gives -1.
        return (scannerTypeAndDestination >> 8) - 1;
    }

    /////////////////////
    // Getter / Setter
    /////////////////////
    public String getIpAddress() {
        return ipAddress;
    }

    public MacAddress getMacAddress() {
        return mMacAddress;
    }

    public String getName() {
        // The user-defined name wins over the reported name; with neither set, the result is an
        // empty string, never null.
        if(mUserDefineName != null){
            return mUserDefineName;
        }else if(mScannerReplayName != null){
            return mScannerReplayName;
        }else{
            return "";
        }
    }

    public String getSSID() {
        return mSsid;
    }

    public String getScannerReplyName() {
        return mScannerReplayName;
    }

    public String getUserDefineName() {
        return mUserDefineName;
    }

    public boolean getWifiDirect() {
        return mWifiDirect;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMacAddress(MacAddress mMacAddress) {
        this.mMacAddress = mMacAddress;
    }

    public void setSSID(String ssid) {
        this.mSsid = ssid;
    }

    public void setUserDefineName(String userDefineName) {
        this.mUserDefineName = userDefineName;
    }

    public void setWifiDirect(boolean flag) {
        this.mWifiDirect = flag;
    }

}
