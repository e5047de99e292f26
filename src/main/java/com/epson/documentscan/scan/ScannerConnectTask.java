/*
 * Prepares Wi-Fi for talking to the registered scanner on a background thread and reports back
 * through a callback on the UI thread. Action 0 loads the current scanner's SSID, MAC address,
 * name and Wi-Fi Direct flag, switches Wi-Fi on if needed and reads the saved network list to
 * decide whether the phone is already able to reach the scanner. It records the SSID in use before
 * and whether this task enabled Wi-Fi. Action 1 takes an enable flag, an SSID and a settings flag,
 * rejoins that saved network unless the settings flag is set, and switches Wi-Fi off when told it
 * was enabled. A cancel flag set by cancel is checked between steps and inside the wait loops,
 * making the task return false.
 */
package com.epson.documentscan.scan;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.epson.documentscan.device.RegistedScannerList;
import com.epson.documentscan.device.ScannerInfo;

import java.util.Iterator;
import java.util.List;

public class ScannerConnectTask extends AsyncTask<Object, Integer, Boolean> {
    private static final int TIMEOUT_WIFI_ENABLE = 5000;
    private static final int TIMEOUT_SEARCH_SCANNER = 5000;
    /**
     * Poll interval in milliseconds; the loops of 50 polls wait about 5 seconds in all.
     */
    private static final int WAIT_TIME = 100;

    private ScannerInfo _ScannerInfo;
    /**
     * Set from the caller's thread through cancel and read by the background loops.
     */
    private boolean _cancel;
    private ScannerConnectTaskCallback _ScannerConnectTaskCallback;
    private WifiManager _WifiManager;

    /**
     * True when this task switched Wi-Fi on, so failure and the close action can switch it off
     * again.
     */
    private boolean _WifiEnableFlag = false;
    /**
     * SSID handed to the callback after action 0; when null, _CurrentSsid is sent instead.
     */
    private String _WifiSsid;
    private String _WifiIpAddress;
    private int _WifiNetworkId;
    private int _Action;

    private String _CurrentSsid;

    /**
     * Defaults that remain until action 0 reads the registered scanner.
     */
    private String _ScannerName = "dummy";
    private String _ScannerMacAddress = "00.00.00.00.00.00";
    private boolean _ScannerWifiDirect = false;
    private String _ScannerSsid = "";
    private boolean _WifiSettingsFlag = false;

    public ScannerConnectTask(Context context, ScannerConnectTaskCallback callback) {
        super();
        _ScannerConnectTaskCallback = callback;
        // May be null when no scanner is registered; action 0 then returns false without touching
        // Wi-Fi.
        _ScannerInfo = RegistedScannerList.getCurrentScanner(context);
        _WifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        _cancel = false;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        boolean result = false;

        // params[0] must be an Integer action code; the later entries are read only for action 1.
        _Action = (Integer) params[0];

        if (_cancel) {
            return false;
        }

        if (_Action == 0) {
            // check registered scanner
            if (_ScannerInfo != null) {
                _ScannerSsid = _ScannerInfo.getSSID();
                // Prints each of the six address values as two uppercase hex digits joined by
                // dots, so a value of 10 becomes 0A.
                _ScannerMacAddress = String.format("%02X.%02X.%02X.%02X.%02X.%02X",
                        _ScannerInfo.getMacAddress().getCode()[0],
                        _ScannerInfo.getMacAddress().getCode()[1],
                        _ScannerInfo.getMacAddress().getCode()[2],
                        _ScannerInfo.getMacAddress().getCode()[3],
                        _ScannerInfo.getMacAddress().getCode()[4],
                        _ScannerInfo.getMacAddress().getCode()[5]
                );
                _ScannerName = _ScannerInfo.getName();
                _ScannerWifiDirect = _ScannerInfo.getWifiDirect();

                if (_cancel) {
                    return false;
                }


                // Action 0 reports whatever connectNetwork decided, unless cancel was called in
                // the meantime.
                result = connectNetwork();

                if (_cancel) {
                    return false;
                }

            }
        } else if (_Action == 1) {

            // Action 1 expects a Boolean at params[1], a String or null at params[2] and a Boolean
            // at params[3]; other types throw ClassCastException.
            _WifiEnableFlag = (boolean) params[1];
            _WifiSsid = (String) params[2];

            _WifiSettingsFlag = (boolean) params[3];

            // Finds the saved network whose SSID equals the given string, ignoring case, with the
            // last match winning, then enables it and waits for the link.
            if (!_WifiSettingsFlag && _WifiSsid != null) {
                List<WifiConfiguration> list = _WifiManager.getConfiguredNetworks();
                int id = -1;
                if (list != null) for (WifiConfiguration wExistingConf : list) {
                    if (wExistingConf.SSID.equalsIgnoreCase(_WifiSsid)) {
                        id = wExistingConf.networkId;
                    }
                }

                if (id > -1) {

                    enableNetwork(list, id);

                    connectCheck(list, id);
                }
            }
            // Switches Wi-Fi off after any reconnect attempt when the flag says it was enabled
            // earlier.
            if (_WifiEnableFlag) {
                _WifiManager.setWifiEnabled(false);
            }
        }

        if (_cancel) {
            return false;
        }

        // Action 1 leaves result false; its callback, notifyClose, takes no result.
        return result;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(Boolean result) {

        if (_ScannerConnectTaskCallback != null) {
            if (_Action == 0) {
                // Hands over the scanner info, the enable flag, the SSID and the settings flag
                // recorded by connectNetwork.
                _ScannerConnectTaskCallback.notifyConnect(result, _ScannerInfo, _WifiEnableFlag, _WifiSsid == null ? _CurrentSsid : _WifiSsid, _WifiSettingsFlag);
            }

            if (_Action == 1) {
                _ScannerConnectTaskCallback.notifyClose();
            }
        }
    }

    private boolean connectNetwork() {
        boolean rc = true;

        int scanner_id = -1;

        int connected_id = -1;

        int current_networkid = -1;
        String currnt_ssid = null;

        WifiConfiguration config_current_wifi = null;
        WifiConfiguration connected_config = null;

        // WifiConfiguration.SSID keeps text SSIDs wrapped in double quotes, so the scanner SSID is
        // quoted before comparing.
        String scanner_ssid = "\"" + _ScannerSsid + "\"";

        if (_cancel) {
            return false;
        }

        try {
            if (!_WifiManager.isWifiEnabled()) {

                // Waits up to 50 polls of WAIT_TIME, about 5 seconds, for Wi-Fi to report enabled;
                // the flag is set only if that happens within the wait.
                _WifiManager.setWifiEnabled(true);
                for (int i = 0; i < 50; i++) {

                    try {
                        Thread.sleep(WAIT_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (_WifiManager.isWifiEnabled()) {
                        _WifiEnableFlag = true;
                        break;
                    }
                }
            }


            // getConfiguredNetworks can return null, and the iterator call then throws the
            // NullPointerException caught below, which yields false.
            List<WifiConfiguration> list = _WifiManager.getConfiguredNetworks();
            Iterator<WifiConfiguration> it = list.iterator();
            while (it.hasNext()) {
                WifiConfiguration w = it.next();
                // CURRENT marks the network in use, and an ENABLED one is kept as a fallback; when
                // several match, the last one seen wins.
                if (w.status == WifiConfiguration.Status.CURRENT) {
                    connected_id = w.networkId;
                    connected_config = w;
                }
                if (w.status == WifiConfiguration.Status.ENABLED) {
                    current_networkid = w.networkId;
                    config_current_wifi = w;
                }
                if (w.SSID.equalsIgnoreCase(scanner_ssid)) {
                    scanner_id = w.networkId;
                }
            }

            // The scanner's network must already be saved on the phone, or the connection fails at
            // once.
            if (scanner_id == -1) {
                rc = false;
            } else {
                // Falls back to an enabled network only when no network is marked current.
                if (connected_id == -1 && current_networkid > -1) {
                    connected_id = current_networkid;
                } else {
                    config_current_wifi = connected_config;
                }

                // Records the SSID in use only when it differs from the scanner's, so currnt_ssid
                // stays null when the phone is already on the scanner network.
                if (connected_id > -1 && connected_id != scanner_id) {
                    currnt_ssid = config_current_wifi.SSID;
                }

                // When the phone is on another network or Wi-Fi was just switched on, the scanner
                // SSID and the settings flag are recorded for the callback, and this path changes
                // no network.
                if (scanner_id > -1 && (currnt_ssid != null || _WifiEnableFlag)) {
                    _WifiSsid = _ScannerSsid;
                    _WifiSettingsFlag = true;
                } else {

                    if (scanner_id > -1 && (currnt_ssid != null || _WifiEnableFlag)) {

                        _CurrentSsid = currnt_ssid;

                        if (enableNetwork(list, scanner_id)) {
                            if (connectCheck(list, scanner_id) == 0) {
                                return false;
                            }
                        }
                    }

                    // Otherwise success needs connection info with a valid network ID.
                    WifiInfo wifiInfo = _WifiManager.getConnectionInfo();

                    if (wifiInfo != null) {
                        _WifiNetworkId = wifiInfo.getNetworkId();
                        if (_WifiNetworkId != -1) {
                            String ssid = wifiInfo.getSSID();

                            if (currnt_ssid != null) {
                                if ( ! ssid.equalsIgnoreCase(currnt_ssid) ){
                                    _WifiSsid = currnt_ssid;
                                }
                            }

                            int addr = wifiInfo.getIpAddress();
                            // WifiInfo packs the address with the first dotted field in the low
                            // byte, so bytes are read from least significant up; a low byte of 192
                            // becomes the leading field.
                            _WifiIpAddress = (addr & 0xff) + "." + (addr >> 8 & 0xff) + "."
                                    + (addr >> 16 & 0xff) + "." + (addr >> 24 & 0xff);
                        }
                    }

                    if (_cancel) {
                        rc = false;
                    } else {
                        // Missing connection info or network ID -1 counts as a failed connection.
                        if (wifiInfo == null || _WifiNetworkId == -1) {
                            rc = false;
                        }
                    }

                    if (!rc) {
                        // On failure, Wi-Fi is switched off again if this task had switched it on.
                        if (_WifiEnableFlag) {
                            _WifiManager.setWifiEnabled(false);
                        }
                    }
                }
            }


        } catch (NullPointerException e) {
            rc = false;
        }

        return rc;
    }

    /**
     * Disables every other saved network, then enables id with priority, saves the configuration
     * and reconnects; returns false when no list is available or enableNetwork refuses.
     */
    private boolean enableNetwork(List<WifiConfiguration> list, int id) {
        boolean rc = true;

        // A null list is fetched once more before giving up.
        if (list == null) {
            list = _WifiManager.getConfiguredNetworks();
        }

        if (list != null) {
            for (WifiConfiguration w : list) {
                if (w.networkId != id) {
                    _WifiManager.disableNetwork(w.networkId);
                }
            }

            if (_WifiManager.enableNetwork(id, true)) {
                _WifiManager.saveConfiguration();
                _WifiManager.reconnect();
            } else {
                rc = false;
            }
        } else {
            rc = false;
        }

        return rc;
    }

    /**
     * Returns the IP address once the supplicant is COMPLETED with a nonzero address. It returns
     * 0 after 50 polls of 100 ms, or on cancel.
     */
    private int connectCheck(List<WifiConfiguration> list, int id) {

        int rc = 0;

        SupplicantState state = null;
        int address = 0;

        for (int i = 0; i < 50; i++) {
            if (_cancel) {
                return 0;
            }

            try {
                Thread.sleep(WAIT_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            WifiInfo wi = _WifiManager.getConnectionInfo();

            state = wi.getSupplicantState();
            address = wi.getIpAddress();
            wi.getBSSID();
            wi.getSSID();

            if (state == SupplicantState.COMPLETED && address != 0) {
                rc = address;
                break;
            }

        }

        return rc;
    }

    /**
     * Only sets the flag; the background work notices it at its next check and returns false.
     */
    public void cancel() {
        _cancel = true;
    }


    /**
     * Implemented by the caller and called on the UI thread, with notifyConnect after action 0 and
     * notifyClose after action 1.
     */
    public interface ScannerConnectTaskCallback {
        public void notifyConnect(boolean connected, ScannerInfo info, boolean flag, String ssid, boolean settings);

        public void notifyClose();

    }

}
