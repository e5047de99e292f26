/*
 * Defines the integer scanner states and the callbacks that ScannerHelper reports to its user. It
 * also defines the two inner listeners through which ScannerConnectionHelper and ScannerScanHelper
 * report back to ScannerHelper.
 */
package com.epson.documentscan.scan;

import com.epson.documentscan.device.ScannerInfo;

public interface ScannerListener {
    int STATE_IDLE                      = 1000;
    int STATE_ERROR                     = 1001;
    int STATE_CONNECTING                = 1002;
    int STATE_CONNECTION_ESTABLISHED    = 1003;
    int STATE_SCANNING                  = 1004;
    int STATE_SCAN_COMPLETED            = 1005;
    int STATE_SCAN_CANCELLED            = 1006;
    int STATE_SAVE_FILES_COMPLETED      = 1007;
    int STATE_SCAN_STARTED              = 1008;
    int STATE_SCAN_SUSPEND              = 1009;
    /**
     * States are compared with ==, so each code must be distinct; this one lies outside the 1000
     * to 1009 run of the others.
     */
    int STATE_WAITING_PROCESS           = 10042;

    void onScanStateChanged(int state);

    void onError(int errorCode);

    void onFileSaved(String path);

    interface ConnectionListener {
        void onConnecting();
        void onScannerReady(ScannerInfo scannerInfo, String scannerIpAddress, String currentSSID,
                            boolean isWakeupWifiNetwork);
        void onError(int errorCode);
    }

    interface ScanListener {
        void onScanStarted();
        void onScanning(int page);
        void onWaitingProcess();
        void onScanCompleted();
        void onScanCanceled();
        void onSaveCompleted(int result);
        void onError(int errorCode);
        void onFileSaved(String path);
        void onScanSuspended();
    }
}
