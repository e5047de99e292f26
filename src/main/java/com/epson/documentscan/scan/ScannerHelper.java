/*
 * Gives callers one object for connecting to the registered scanner and scanning, by joining a
 * ScannerConnectionHelper and a ScannerScanHelper. The connection callback stores the scanner
 * info, address, SSID and Wi-Fi wake flag and starts the scan; scanMore and scanContinue reuse
 * those stored values. Both helpers report through private listeners that update mScannerState and
 * forward state changes, errors and saved file paths to the ScannerListener set by
 * setScannerListener. cancelScan, suspendScan and resumeScan check mScannerState to decide whether
 * to delegate to the scan helper or only change the state.
 */
package com.epson.documentscan.scan;

import android.content.Context;

import com.epson.documentscan.ScanFileSaveParam;
import com.epson.documentscan.ScanSettingsParam;
import com.epson.documentscan.device.ScannerInfo;
import com.epson.sd.common.util.EpLog;

import java.io.File;
import java.util.ArrayList;

public class ScannerHelper {
    private static final String     TAG = ScannerHelper.class.getSimpleName();

    private final Context mContext;
    private final ScannerConnectionHelper mConnectionHelper;
    private final ScannerScanHelper mScanHelper;
    /**
     * Set after construction through setScannerListener and cleared by onDestroy; every callback
     * checks it for null, so events before it is set only change mScannerState.
     */
    private ScannerListener mScannerListener;

    /**
     * Filled by onScannerReady; until then scanMore and scanContinue pass null and false.
     */
    private ScannerInfo mScannerInfo;
    private String mScannerIpAddress;
    private String mCurrentSSID;
    private boolean mIsWakeUpWifiNetwork;
    /**
     * Last state reported by either helper, or set by updateState, cancelScan or suspendScan.
     */
    private int mScannerState = ScannerListener.STATE_IDLE;

    /**
     * Both listener fields are initialized before this body runs, so both helpers receive non-null
     * listeners. A missing scanner is reported while the connection helper is being built, when
     * mScannerListener is still null, so only the state becomes STATE_ERROR.
     */
    public ScannerHelper(Context context, ScanSettingsParam scanSetting, ScanFileSaveParam saveSetting,
                         ScannerScanHelper.ScannerScanHelperCB cb) {
        if(context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }

        mContext = context;

        mConnectionHelper = new ScannerConnectionHelper(mContext, mConnectionListener);
        mScanHelper = new ScannerScanHelper(context, mScanListener, scanSetting, saveSetting, cb);
    }

    /**
     * Only starts the connection; the scan itself begins from onScannerReady.
     */
    public void connectAndScan() {
        mConnectionHelper.connect();
    }
    public void pushScanWaiting() {
        mScanHelper.pushScanWaiting();
    }
    /**
     * Both reuse the connection values stored by onScannerReady rather than connecting again.
     */
    public void scanMore() {
        mScanHelper.scanMore(mScannerInfo, mScannerIpAddress, mCurrentSSID, mIsWakeUpWifiNetwork);
    }
    public void scanContinue() {
        mScanHelper.scanContinue(mScannerInfo, mScannerIpAddress, mCurrentSSID, mIsWakeUpWifiNetwork);
    }

    /**
     * While connected, starting or scanning, the scan helper decides. If it returns false, the
     * cancelled state is set and reported here, and that result is returned as it is. In any other
     * state, for example while connecting, the state is set to cancelled and true is returned, and
     * onScannerReady then skips starting the scan.
     */
    public boolean cancelScan() {
        if (ScannerListener.STATE_CONNECTION_ESTABLISHED == mScannerState ||
                ScannerListener.STATE_SCAN_STARTED == mScannerState ||
                ScannerListener.STATE_SCANNING == mScannerState) {
            boolean isCancelled = mScanHelper.cancelScan();
            if (!isCancelled) {
                mScannerState = ScannerListener.STATE_SCAN_CANCELLED;
                if (mScannerListener != null) {
                    mScannerListener.onScanStateChanged(ScannerListener.STATE_SCAN_CANCELLED);
                }
            }

            return isCancelled;
        } else {
            mScannerState = ScannerListener.STATE_SCAN_CANCELLED;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_SCAN_CANCELLED);
            }

            return true;
        }
    }

    /**
     * Same split as cancelScan, but in any other state the suspend state is set and false is
     * returned.
     */
    public boolean suspendScan() {
        if (ScannerListener.STATE_CONNECTION_ESTABLISHED == mScannerState ||
                ScannerListener.STATE_SCAN_STARTED == mScannerState ||
                ScannerListener.STATE_SCANNING == mScannerState) {
            boolean isSuspended = mScanHelper.suspendScan();
            if (!isSuspended) {
                mScannerState = ScannerListener.STATE_SCAN_SUSPEND;
                if (mScannerListener != null) {
                    mScannerListener.onScanStateChanged(ScannerListener.STATE_SCAN_SUSPEND);
                }
            }

            return isSuspended;
        } else {
            mScannerState = ScannerListener.STATE_SCAN_SUSPEND;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_SCAN_SUSPEND);
            }

            return false;
        }
    }

    /**
     * Has an effect only in the suspend state; the new state comes back through the scan listener.
     */
    public void resumeScan() {
        if (ScannerListener.STATE_SCAN_SUSPEND == mScannerState) {
            mScanHelper.resumeScan();
        }
    }

    public void saveScannedFiles() {
        mScanHelper.saveScannedFiles();
    }

    public File[] getScannedFiles() {
        return mScanHelper.getScannedFiles();
    }

    public ArrayList<String> getScannedFileUris() {
        return mScanHelper.getScannedFileUris();
    }

    public void stop() {
        mConnectionHelper.stop();
        mScanHelper.stop();
    }

    /**
     * Lets the caller set any state code. It is reported like a state from the helpers and affects
     * later cancel, suspend and resume checks.
     */
    public void updateState(int value){
        mScannerState = value;
        if (mScannerListener != null) {
            mScannerListener.onScanStateChanged(mScannerState);
        }
    }

    public boolean isScanEnd(){
        return mScanHelper.isScanEnd();
    }

    /**
     * Any exception from the scan helper is printed and not passed on.
     */
    public void startRegisterScannedImages() {
        try {
            mScanHelper.startRegisterScannedImages();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the listener first so that callbacks arriving during or after teardown are not
     * forwarded.
     */
    public void onDestroy() {
        mScannerListener = null;
        mScanHelper.onDestroy();
    }

    public int getCurrentState() {
        return mScannerState;
    }

    public void setScannerListener(ScannerListener listener) {
        mScannerListener = listener;
    }

    /* callback from ScannerConnectionHelper */
    private final ScannerListener.ConnectionListener mConnectionListener = new ScannerListener.ConnectionListener() {
        @Override
        public void onConnecting() {
            EpLog.d(TAG, "ConnectionListener:onConnecting: ");
            mScannerState = ScannerListener.STATE_CONNECTING;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_CONNECTING);
            }
        }

        @Override
        public void onScannerReady(ScannerInfo scannerInfo, String scannerIpAddress, String currentSSID,
                                   boolean isWakeupWifiNetwork) {
            EpLog.d(TAG, "ConnectionListener:onScannerReady: scannerIpAddress = " + scannerIpAddress
                    + ", currentSSID = " + currentSSID + ", isWakeupWifiNetwork = " + isWakeupWifiNetwork);

            // A cancel that arrived while connecting wins: the ready result is dropped and no scan
            // starts.
            if (ScannerListener.STATE_SCAN_CANCELLED == mScannerState) {
                return;
            }

            mScannerInfo = scannerInfo;
            mScannerIpAddress = scannerIpAddress;
            mCurrentSSID = currentSSID;
            mIsWakeUpWifiNetwork = isWakeupWifiNetwork;

            // The scan is started before the state is set to connection established.
            mScanHelper.startScan(mScannerInfo, mScannerIpAddress, mCurrentSSID, mIsWakeUpWifiNetwork);
            mScannerState = ScannerListener.STATE_CONNECTION_ESTABLISHED;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_CONNECTION_ESTABLISHED);
            }
        }

        @Override
        public void onError(int errorCode) {
            EpLog.d(TAG, "ConnectionListener:onError: errorCode = " + errorCode);

            // The error code is delivered to the listener before the state change.
            mScannerState = ScannerListener.STATE_ERROR;
            if (mScannerListener != null) {
                mScannerListener.onError(errorCode);
                mScannerListener.onScanStateChanged(ScannerListener.STATE_ERROR);
            }
        }
    };

    /* callback from ScannerScanHelper */
    private final ScannerListener.ScanListener mScanListener = new ScannerListener.ScanListener() {
        @Override
        public void onScanStarted() {
            EpLog.d(TAG, "ScanListener:onScanStarted: ");

            mScannerState = ScannerListener.STATE_SCAN_STARTED;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_SCAN_STARTED);
            }
        }

        @Override
        public void onScanning(int page) {
            // The page number is only logged; listeners see just STATE_SCANNING.
            EpLog.d(TAG, "ScanListener:onScanning: page = " + page);

            mScannerState = ScannerListener.STATE_SCANNING;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_SCANNING);
            }
        }

        @Override
        public void onWaitingProcess() {
            EpLog.d(TAG, "ScanListener:onWaitingProcess");

            mScannerState = ScannerListener.STATE_WAITING_PROCESS;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_WAITING_PROCESS);
            }
        }

        @Override
        public void onScanCompleted() {
            EpLog.d(TAG, "ScanListener:onScanCompleted: ");

            mScannerState = ScannerListener.STATE_SCAN_COMPLETED;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_SCAN_COMPLETED);
            }
        }

        @Override
        public void onScanCanceled() {
            EpLog.d(TAG, "ScanListener:onScanCanceled: ");

            mScannerState = ScannerListener.STATE_SCAN_CANCELLED;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_SCAN_CANCELLED);
            }
        }

        @Override
        public void onScanSuspended() {
            EpLog.d(TAG, "ScanListener:onSuspend: ");

            mScannerState = ScannerListener.STATE_SCAN_SUSPEND;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(mScannerState);
            }
        }

        @Override
        public void onSaveCompleted(int result) {
            mScannerState = ScannerListener.STATE_SAVE_FILES_COMPLETED;
            if (mScannerListener != null) {
                mScannerListener.onScanStateChanged(ScannerListener.STATE_SAVE_FILES_COMPLETED);
            }
        }

        @Override
        public void onError(int errorCode) {
            EpLog.d(TAG, "ScanListener:onError: errorCode = " + errorCode);

            mScannerState = ScannerListener.STATE_ERROR;
            if (mScannerListener != null) {
                mScannerListener.onError(errorCode);
                mScannerListener.onScanStateChanged(ScannerListener.STATE_ERROR);
            }
        }

        @Override
        public void onFileSaved(String path) {
            // Saved paths are forwarded without changing mScannerState.
            EpLog.d(TAG, "ConnectionListener:onFileSaved: path = " + path);

            if (mScannerListener != null) {
                mScannerListener.onFileSaved(path);
            }
        }
    };
}
