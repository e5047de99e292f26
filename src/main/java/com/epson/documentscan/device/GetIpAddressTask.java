/*
 * Finds a registered scanner's IP address on a background thread and hands it to a callback on the
 * main thread. doInBackground starts a probe and sleeps ten seconds; onFindScanner, called from
 * the probe listener, records the address of the device whose MAC matches and cancels the task,
 * which interrupts that sleep. Whether the task ends normally or by cancel, execCallback reports
 * the stored address, null if none matched, and then drops the callback so it is notified once.
 */
package com.epson.documentscan.device;

import android.os.AsyncTask;

import com.epson.enaclib.Device;
import com.epson.sd.common.util.EpLog;

import java.util.Locale;

public class GetIpAddressTask extends AsyncTask<Void, Void, Void> {
    private static final String LOG_TAG = "GetIpAddressTask";

    String mMacAddress;
    String mIpAddress;
    EnpcLibAdapter mEnpcLibAdapter;
    ScannerInfo mScannerInfo;
    /**
     * Can be replaced through setCallback before completion; cleared after the first notification.
     */
    IpAddressCallback mCallback;    // 実行結果を通知するコールバック
    volatile boolean mEnpcLibReleased;

    public interface IpAddressCallback {
        void notifyIpAddress(String ipAddress);
    }

    public GetIpAddressTask(ScannerInfo scannerInfo, IpAddressCallback callback) {
        setCallback(callback);
        mScannerInfo = scannerInfo;
        mEnpcLibReleased = false;
    }

    public void setCallback(IpAddressCallback callback) {
        EpLog.v(LOG_TAG, "in setCallback()");
        mCallback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // With no scanner or no MAC the task ends at once, and the callback receives null.
        if (mScannerInfo == null) {
            return null;
        }
        MacAddress macAddress = mScannerInfo.getMacAddress();
        if (macAddress == null) {
            return null;
        }

        // Same undelimited lowercase form that device MAC strings are compared against in
        // onFindScanner.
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
            // A fixed wait that ends early only when cancel(true) interrupts this thread after a
            // match.
            Thread.sleep(10 * 1000);
        } catch (InterruptedException e) {
            EpLog.v(LOG_TAG, "sleep InterruptedException");
        }
        // Set before release so any late probe reply is ignored.
        mEnpcLibReleased = true;
        mEnpcLibAdapter.release();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // 実行結果を通知
        execCallback();
    }

    /**
     * Runs instead of onPostExecute after cancel, so the match path still notifies the caller.
     */
    @Override
    protected void onCancelled(Void result) {
        // 実行結果を通知
        execCallback();
    }

    public void onFindScanner(Device device) {
        if (mEnpcLibReleased) {
            return;
        }
        String macAddressStr = device.getMACAddress().toLowerCase(Locale.US);
        EpLog.v(LOG_TAG, "lib enac callback. Mac address <" + macAddressStr + ">");
        if (mMacAddress.equals(macAddressStr)) {
            // Found scanner!!!
            EpLog.v(LOG_TAG, "scanner found!!!");
            mIpAddress = device.getIPAddress();
            // cancel(true) interrupts the background sleep and routes completion to onCancelled.
            this.cancel(true);
            return;
        }
    }

    void execCallback() {
        EpLog.v(LOG_TAG, "in execCallback()");

        if (mCallback != null) {
            EpLog.v(LOG_TAG, "in execCallback() mCallback != null");
            mCallback.notifyIpAddress(mIpAddress);
        } else {
            EpLog.v(LOG_TAG, "callback == null.");
        }
        mCallback = null;
    }
}
