package com.epson.enaclib.data;

/**
 * Wireless LAN settings of a network device: whether the interface and its security are
 * enabled, the connection mode, the SSID and the security password, all kept as given (nothing
 * is validated here). Filled by the native library (through the no-argument constructor and the
 * setters) and sent back to it by NetworkDevice.doSetWirelessLANInfo.
 */
public final class WirelessLANInfo implements Cloneable {

    public static final String ITEM_NAME_ENABLE_WIRELESS_LAN = "WLAN.Enable";

    public static final String ITEM_NAME_MODE = "WLAN.Mode";

    public static final String ITEM_NAME_SSID = "WLAN.SSID";

    public static final String ITEM_NAME_ENABLE_SECURITY = "WLAN.EnableSecurity";

    public static final String ITEM_NAME_SECURITY_PASSWORD = "WLAN.SecurityPassword";

    private boolean m_bEnableWirelessLAN = false;
    private boolean m_bEnableSecurity = false;
    private int m_nMode = 0;
    private String m_strSSID = null;
    private String m_strSecurityPassword = null;

    public WirelessLANInfo() {
    }

    /**
     * A null argument throws ClassCastException, as in the other settings classes.
     */
    public WirelessLANInfo(WirelessLANInfo objInstance) {
        if (objInstance instanceof WirelessLANInfo) {
            if (this != objInstance) {
                m_bEnableWirelessLAN = objInstance.m_bEnableWirelessLAN;
                m_bEnableSecurity = objInstance.m_bEnableSecurity;
                m_nMode = objInstance.m_nMode;
                m_strSSID = objInstance.m_strSSID;
                m_strSecurityPassword = objInstance.m_strSecurityPassword;
            }
        } else {
            throw new ClassCastException();
        }
    }

    public WirelessLANInfo clone() {
        return new WirelessLANInfo(this);
    }

    public boolean isEnableWirelessLAN() {
        return m_bEnableWirelessLAN;
    }

    public void setEnableWirelessLAN(boolean bEnable) {
        m_bEnableWirelessLAN = bEnable;
    }

    public boolean isEnableSecurity() {
        return m_bEnableSecurity;
    }

    public void setEnableSecurity(boolean bEnable) {
        m_bEnableSecurity = bEnable;
    }

    /**
     * Connection mode of the interface; the app sets 1 (infrastructure).
     */
    public int getMode() {
        return m_nMode;
    }

    public void setMode(int nMode) {
        m_nMode = nMode;
    }

    public String getSSID() {
        return m_strSSID;
    }

    public void setSSID(String strSSID) {
        m_strSSID = strSSID;
    }

    public String getSecurityPassword() {
        return m_strSecurityPassword;
    }

    public void setSecurityPassword(String strPassword) {
        m_strSecurityPassword = strPassword;
    }
}
