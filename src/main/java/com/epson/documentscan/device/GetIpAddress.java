/*
 * Looks up the current IP address of a known scanner by its MAC address, blocking the calling
 * thread while it probes the network. getIpAddress starts a fresh adapter and probe, onFindScanner
 * compares each reported device's MAC with the target, and a polling loop waits for a match, a
 * cancel or a ten-second limit before releasing the library. The volatile flags are shared between
 * the waiting thread, the probe listener and cancel.
 */
package com.epson.documentscan.device;

import com.epson.enaclib.Device;
import com.epson.sd.common.util.EpLog;

import java.util.Locale;

public class GetIpAddress {
    private static final String LOG_TAG = "GetIpAddress";

    private static final int TIME_OUT = 10 * 1000;  // 10sec

    String mMacAddress;
    String mIpAddress;
    EnpcLibAdapter mEnpcLibAdapter;
    volatile boolean mEnpcLibReleased;

    volatile boolean mStopSearch;

    public String getIpAddress(ScannerInfo scannerInfo) {
        if (scannerInfo == null) {
            return null;
        }
        MacAddress macAddress = scannerInfo.getMacAddress();
        if (macAddress == null) {
            return null;
        }
        // Reset on every call so a previous result or stop does not carry into this search.
        mIpAddress = null;
        mEnpcLibReleased = false;
        mStopSearch = false;


        // Normalized to twelve lowercase hex digits with no separator; a device's MAC string must
        // equal this exactly after lowercasing to count as a match.
        mMacAddress = macAddress.getString("").toLowerCase(Locale.US);
        EpLog.v(LOG_TAG, "MAC address <" + mMacAddress + ">");

        mEnpcLibAdapter = new EnpcLibAdapter();
        mEnpcLibAdapter.init();
        mEnpcLibAdapter.doProbe(new EnpcLibAdapter.ScannerFindCallback2() {
            @Override
            public void onScannerFind(Device device) {
                onFindScanner(device);
            }
        });

        try {
            long goalMsec = System.currentTimeMillis() + TIME_OUT;
            // Checks every 200 ms, so a match recorded 1.3 s in ends the wait on the next check,
            // at most about 200 ms later; otherwise the loop gives up after 10 s.
            while ((!mStopSearch) && (System.currentTimeMillis() < goalMsec)) {
                Thread.sleep(200);
            }
        } catch (InterruptedException e) {
            EpLog.v(LOG_TAG, "sleep InterruptedException");
        }
        // Set before release so any late probe reply is ignored.
        mEnpcLibReleased = true;
        mEnpcLibAdapter.release();
        // A stop caused by cancel() also passes this check, so the result then is null unless a
        // match was already recorded.
        if (mStopSearch == false) {
            return null;
        } else {
            return mIpAddress;
        }
    }

    private void onFindScanner(Device device) {
        if (mEnpcLibReleased) {
            return;
        }
        String macAddressStr = device.getMACAddress().toLowerCase(Locale.US);
        EpLog.v(LOG_TAG, "lib enac callback. Mac address <" + macAddressStr + ">");
        if (mMacAddress.equals(macAddressStr)) {
            // Found scanner!!!
            EpLog.v(LOG_TAG, "scanner found!!!");
            mIpAddress = device.getIPAddress();
            mStopSearch = true;
            return;
        }
    }

    public void cancel(){
        mStopSearch = true;
    }


}
