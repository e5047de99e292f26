/*
 * Reads and changes the device's Wi-Fi state through WifiManager, using the context passed to the
 * constructor. The current SSID is found by looking up the connected network id in the list of
 * configured networks and stripping its quotes. disableWiFiNetwork acts only when the current SSID
 * matches the argument. It disables that network, polls getWiFiSSID until the SSID changes, then
 * re-enables the configuration without connecting. The waiting helpers sleep the calling thread.
 */
package com.epson.documentscan.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.epson.documentscan.common.CommonDefine;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WiFiSettings {

    private Context mContext;

    public WiFiSettings(Context context) {
        mContext = context;
    }

    /**
     * Returns an empty string when the device is not associated (network id -1) or when no
     * configured network has that id.
     */
    public String getWiFiSSID() {
        String ssid = "";
        WifiManager wifiMgr =
                (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionNow = wifiMgr.getConnectionInfo();
        int currentNetworkId = connectionNow.getNetworkId();
        if (currentNetworkId == -1) {
            return "";
        }
        WifiConfiguration wifiConfig = getWifiConfig(wifiMgr, currentNetworkId);
        if (wifiConfig != null) {
            ssid = wifiConfig.SSID;
            // Configured SSIDs carry surrounding double quotes, so they are stripped here.
            // removeString compiles its argument as a regex, in which a quote matches itself.
            ssid = removeString(ssid, "\"");
        }
        return ssid;
    }

    public int enableWiFiNetwork(String ssid) {
        return CommonDefine.WIFI_ENABLE_NOT_PERMIT;
    }

    public boolean disableWiFiNetwork(String ssid) {
        boolean result = false;
        if(null==mContext){
            return result;
        }
        WifiManager wifiMgr =
                (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connInfo = wifiMgr.getConnectionInfo();
        int networkId = connInfo.getNetworkId();
        if (networkId == -1) {
            return false;
        }
        WifiConfiguration wifiConfig = getWifiConfig(wifiMgr, networkId);
        String currentSsid = "";
        if (wifiConfig != null) {
            currentSsid = removeString(wifiConfig.SSID, "\"");
        }
        // The match ignores case; a different or unknown current SSID returns false without
        // touching Wi-Fi.
        if (ssid.compareToIgnoreCase(currentSsid) != 0) {
            return false;
        }

        wifiMgr.disableNetwork(connInfo.getNetworkId());
        // The result is true once the SSID stops matching within the polling window, and false if
        // it still matches afterwards.
        result = waitConnected(ssid, false);
        ssid = "\"" + ssid + "\"";
        for (final WifiConfiguration wc : wifiMgr.getConfiguredNetworks()) {
            if (wc.networkId == networkId) {
                // The network is re-enabled without connecting, so it stays usable later. This
                // lookup matches by the network id of the disabled network.
                wifiMgr.enableNetwork(wc.networkId, false);
                wifiMgr.saveConfiguration();
                break;
            }
        }

        return result;
    }

    public void setWifiEnabled(final boolean enabled) {
        if(null==mContext){
            return;
        }
        final WifiManager wifiMgr =
                (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (enabled) {
            if (!wifiMgr.isWifiEnabled()) {
                wifiMgr.setWifiEnabled(true);
                // Gives the radio 3 seconds to come up before returning; the disable branch
                // returns at once.
                waitSomething(3000);
            }
        } else {
            if (wifiMgr.isWifiEnabled()) {
                wifiMgr.setWifiEnabled(false);
            }
        }
    }

    /**
     * Polls getWiFiSSID every 2 s while elapsed time is under 30 s, which gives at most 15 checks
     * and about 30 s of blocking. With isConnect true it waits for the SSID to match; with false
     * it waits for it to differ. An interrupt ends the wait and returns false.
     */
    private boolean waitConnected(String ssid, boolean isConnect) {
        boolean result = false;
        int waitSecond = 30000;
        int elapsedTime = 0;
        try {
            while (elapsedTime < waitSecond) {
                if (ssid.equalsIgnoreCase(getWiFiSSID()) == isConnect) {
                    result = true;
                    break;
                }
                Thread.sleep(2000);
                elapsedTime += 2000;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * An interrupt during the sleep is swallowed, and the method simply returns early.
     */
    private void waitSomething(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {

        }
    }

    private String removeString(String str, String remove) {
        String ret = str;
        Pattern p = Pattern.compile(remove);
        Matcher m = p.matcher(str);
        ret = m.replaceAll("");

        return ret;
    }


    /**
     * Searches the list in order; returns null when the list is null or no entry has the given
     * networkId.
     */
    private static WifiConfiguration getWifiConfig(WifiManager wifiManager, int networkId) {
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();

        if (list != null) {
            for (WifiConfiguration listElement : list) {
                if (listElement.networkId == networkId) {
                    return listElement;
                }
            }
        }

        return null;
    }

}
