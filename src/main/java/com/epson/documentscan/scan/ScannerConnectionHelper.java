/*
 * Connects to the currently registered scanner in stages, each run as a message on a Handler bound
 * to the main looper. connect posts the first message. connectToScanner enables Wi-Fi for Wi-Fi
 * Direct scanners, resets the EscanI2 handler and gets an IP address, either from the stored
 * scanner info or from a GetIpAddressTask. An accepted address leads to a push-scan wait on the
 * EscanI2 handler, whose callbacks come back as messages. On readiness the helper disconnects,
 * cancels any lookup and passes scanner info, address, SSID and the Wi-Fi wake flag to the
 * ConnectionListener; failures go to its onError.
 */
package com.epson.documentscan.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.epson.documentscan.dataaccess.SavedFilesManager;
import com.epson.documentscan.device.GetIpAddressTask;
import com.epson.documentscan.device.RegistedScannerList;
import com.epson.documentscan.device.ScannerInfo;
import com.epson.documentscan.util.WiFiSettings;
import com.epson.sd.common.util.EpLog;

import java.lang.ref.WeakReference;

public class ScannerConnectionHelper {
    private static final String     TAG = ScannerConnectionHelper.class.getSimpleName();

    /**
     * Maximum number of delayed retries after an empty IP result; with 2, the address lookup runs
     * at most three times before MESSAGE_SCANNER_CONNECT_ERROR is posted.
     */
    private static final int WIFI_IP_GET_RETRY_COUNT = 2;

    private static final int SCANNER_DESTINATION_WW = 0;
    private static final int SCANNER_DESTINATION_AA = 1;

    private final Context      mContext;
    private final ScannerListener.ConnectionListener            mListener;
    private final MainHandler mMainHandler;

    private ScannerInfo mScannerInfo = null;

    private WiFiSettings mWiFiSettings = null;
    private Thread mThreadEnableWifiNetwork = null;
    private GetIpAddressTask    mGetIpAddressTask = null;
    private String              mCurrentSsid = "";       // ssid that was current at start of app
    /**
     * Set once the Wi-Fi enabling thread has been waited for, and passed to the listener in
     * onScannerReady.
     */
    private boolean             mWakeupWifiNetwork = false;
    /**
     * Set by stop and PreFinish so that a late IP callback from the task is dropped and an empty
     * result does not trigger a retry; cleared before each new task starts.
     */
    private boolean             mGetIpAddressTaskCancel = false;
    /**
     * Address accepted by scannerConnectionCheck; stop disconnects the EscanI2 handler only when
     * it is non-empty.
     */
    private String              mScannerIpAddress = null;


    private boolean mScanFileOver = false;
    /**
     * Number of retries already posted by scannerConnectionCheck, compared against
     * WIFI_IP_GET_RETRY_COUNT.
     */
    private int mGetIpAddressRetryCount = 0;
    private int mScannerType = 0;
    private int mDestination = 0;

    /**
     * mListener is assigned before getScannerInfo runs, so a missing scanner can be reported from
     * inside the constructor. mEscanI2ConnectionHandler already exists here because field
     * initializers run before the constructor body. Without a scanner, the type, destination and
     * WiFiSettings stay unset, and connect reports the error again.
     */
    ScannerConnectionHelper(Context context, ScannerListener.ConnectionListener listener) {
        if(context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        mContext = context;
        mListener = listener;
        mMainHandler = new MainHandler(this);

        mScannerInfo = getScannerInfo();
        if (mScannerInfo != null) {
            mScannerType = mScannerInfo.getScannerTypeIndex();
            mDestination = mScannerInfo.isDestinationWW() ? SCANNER_DESTINATION_WW : SCANNER_DESTINATION_AA;
            mWiFiSettings = new WiFiSettings(context);

            SavedFilesManager.sharedInstance(context);   // Make sure the singleton is created.
        }
    }

    /**
     * Only posts the connect message, so the work runs later on the main looper; without a scanner
     * the listener gets ERROR_SCANNER_NOT_FOUND at once.
     */
    void connect() {
        if (mScannerInfo != null) {
            mMainHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_CONNECT);
        }else {
            if (mListener != null) {
                mListener.onError(ErrorHelper.ERROR_SCANNER_NOT_FOUND);
            }
        }
    }

    /**
     * Marks the lookup cancelled before cancelling the task so its callback discards any result.
     * It then removes every pending message, including delayed retries and push-scan waits.
     */
    void stop() {
        if (mScannerIpAddress != null && !TextUtils.isEmpty(mScannerIpAddress)) {
            mEscanI2ConnectionHandler.scannerDisconnect();
        }

        if (mGetIpAddressTask != null) {
            mGetIpAddressTaskCancel = true;
            mGetIpAddressTask.cancel(true);
        }

        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs for the first attempt and again for each retry, so onConnecting is reported on every
     * attempt. The Wi-Fi wait must come before the IP lookup so that mCurrentSsid and
     * mWakeupWifiNetwork are set before onScannerReady can receive them.
     */
    private void connectToScanner() {
        if(mListener != null) {
            mListener.onConnecting();
        }

        wakeupWifiNetwork();
        mEscanI2ConnectionHandler.reset();

        /* make sure thread to wakeup the wifi connection has finished */
        wakeupWifiNetworkWait();

        getIpAddress(mScannerInfo);
    }

    /**
     * A scanner with an empty name counts as not found: the listener is told and null is returned,
     * which makes connect report the error instead of posting a message.
     */
    private ScannerInfo getScannerInfo() {
        ScannerInfo scanner = RegistedScannerList.getCurrentScanner(mContext);
        if (scanner == null || TextUtils.isEmpty(scanner.getName())) {

            if (mListener != null) {
                mListener.onError(ErrorHelper.ERROR_SCANNER_NOT_FOUND);
            }
            return null;
        }

        return scanner;
    }

    /**
     * Only Wi-Fi Direct scanners need this. The thread starts only while mCurrentSsid is empty, so
     * once an SSID has been read, later retries skip enabling Wi-Fi.
     */
    private void wakeupWifiNetwork() {
        if(!mScannerInfo.getWifiDirect()){
            return;
        }

        if(mCurrentSsid == null || mCurrentSsid.length() == 0){
            mThreadEnableWifiNetwork = new Thread(new Runnable() {
                public void run() {
                    mWiFiSettings.setWifiEnabled(true);
                }
            });
            mThreadEnableWifiNetwork.start();
        }
    }

    /**
     * Loops on isAlive until the enabling thread ends, then records the SSID. When no thread was
     * started this does nothing and both fields keep their values.
     */
    private void wakeupWifiNetworkWait() {
        if (mThreadEnableWifiNetwork != null) {
            while (mThreadEnableWifiNetwork.isAlive()) {
                // Wait for the thread to finish.
            }

            mCurrentSsid = mWiFiSettings.getWiFiSSID();
            mWakeupWifiNetwork = true;    // Wifi connection is awake (or starting to awake).
            mThreadEnableWifiNetwork = null;
        }
    }

    /**
     * A stored address goes straight to the check step; otherwise the task looks one up and its
     * callback posts the result. Either way, scannerConnectionCheck runs on the main looper.
     */
    private void getIpAddress(ScannerInfo f_mScannerInfo) {
        // Use the stored address if there is one, otherwise look it up.
        String userIp = f_mScannerInfo.getIpAddress();
        if (userIp != null && userIp.length() > 0) {
            EpLog.d(TAG," getIpAddress: " + userIp);
            mMainHandler.sendMessage(mMainHandler.obtainMessage(MainHandler.MESSAGE_SCANNER_CONNECT_CHECK, userIp));
        } else {
            mGetIpAddressTaskCancel = false;
            mGetIpAddressTask = new GetIpAddressTask(f_mScannerInfo, new GetIpAddressTask.IpAddressCallback() {
                @Override
                public void notifyIpAddress(String IpAddress) {
                    EpLog.d(TAG," getIpAddress: " + IpAddress);
                    // stop or PreFinish may have run while the lookup was in flight; the result is
                    // then discarded.
                    if (mGetIpAddressTaskCancel) {
                        return;
                    }
                    mMainHandler.sendMessage(mMainHandler.obtainMessage(MainHandler.MESSAGE_SCANNER_CONNECT_CHECK, IpAddress));
                }
            });
            mGetIpAddressTask.execute();
        }
    }

    /**
     * A non-empty address is kept, and the push-scan wait is posted, only when the EscanI2 library
     * flag is set; with the flag clear nothing further is posted. A null or empty address is
     * retried after 500 ms while the count is below the limit: counts 0 and 1 lead to retries, and
     * at 2 the connect error is posted. After a cancel, nothing is posted.
     */
    private void scannerConnectionCheck(String IpAddress) {
        EpLog.d(TAG,"<scannerConnectionCheck> : " + IpAddress);

        if ((IpAddress != null) && (IpAddress.length() > 0)) {
            if(mEscanI2ConnectionHandler.isEscanI2LibEnableFlag()){
                mScannerIpAddress = IpAddress;
                mMainHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_WAIT);
            }
        } else {
            if (!mGetIpAddressTaskCancel) {
                if (mGetIpAddressRetryCount < WIFI_IP_GET_RETRY_COUNT) {
                    mGetIpAddressRetryCount++;
                    EpLog.d(TAG, "IP Retry:" + mGetIpAddressRetryCount);
                    mMainHandler.sendEmptyMessageDelayed(MainHandler.MESSAGE_SCANNER_CONNECT, 500);
                } else {
                    mMainHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_CONNECT_ERROR);
                }
            }
        }
    }

    /**
     * Resets the wait state before asking the EscanI2 handler to wait on the accepted address;
     * onRetry reposts this step after 1000 ms.
     */
    private void scannerPushWait() {
        mEscanI2ConnectionHandler.resetPushWait();
        mEscanI2ConnectionHandler.scannerPushWait(mScannerIpAddress);
    }

    /**
     * Ends the EscanI2 connection and cancels any address lookup that is still running.
     */
    private void PreFinish() {
        mEscanI2ConnectionHandler.scannerDisconnect();

        if (mGetIpAddressTask != null) {
            mGetIpAddressTaskCancel = true;
            mGetIpAddressTask.cancel(true);
        }
    }

    /**
     * Tears down the EscanI2 connection and the lookup before handing the address over, so nothing
     * started by this helper keeps running once the listener has it.
     */
    private void onConnected() {
        PreFinish();

        if (mListener != null) {
            mListener.onScannerReady(mScannerInfo, mScannerIpAddress, mCurrentSsid, mWakeupWifiNetwork);
        }
    }

    private void onConnectError() {
        if (mListener != null) {
            mListener.onError(ErrorHelper.ERROR_SCANNER_CONNECT_ERROR);
        }
    }

    /**
     * Takes the error code from the EscanI2 library's last result rather than using a fixed code.
     */
    private void onPushScanError() {
        if (mListener != null) {
            mListener.onError(mEscanI2ConnectionHandler.getEscanI2LibResult());
        }
    }

    /**
     * Turns EscanI2 callbacks into main-looper messages. It is declared before
     * mEscanI2ConnectionHandler because field initializers run in textual order and the handler is
     * built with this listener. Both ready outcomes end in onConnected. The errorcode argument is
     * dropped, and onPushScanError reads the result from the handler instead.
     */
    private final EscanI2ConnectionHandler.EscanI2ConnectionListener mEscanI2ConnectionListener = new EscanI2ConnectionHandler.EscanI2ConnectionListener() {
        @Override
        public void onReady(boolean isMoreScan) {
            if (isMoreScan) {
                mMainHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_BUTTON);
            } else {
                mMainHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_EVENT);
            }
        }

        @Override
        public void onTimeout() {
            mMainHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_TIMEOUT);
        }

        @Override
        public void onRetry() {
            mMainHandler.sendEmptyMessageDelayed(MainHandler.MESSAGE_SCANNER_PUSHSCAN_WAIT, 1000);
        }

        @Override
        public void onError(int errorcode) {
            mMainHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_ERROR);
        }
    };

    private final EscanI2ConnectionHandler mEscanI2ConnectionHandler =
            new EscanI2ConnectionHandler(mEscanI2ConnectionListener);

    /**
     * Static and holding only a weak reference, so queued or delayed messages do not keep the
     * helper alive; a message arriving after the helper is collected is logged and ignored.
     */
    private static class MainHandler extends Handler {
        /**
         * Codes from 1001 are steps of the connection flow; codes from 2001 are failures.
         */
        private static final int MESSAGE_SCANNER_CONNECT = 1001;
        private static final int MESSAGE_SCANNER_CONNECT_CHECK = 1002;
        private static final int MESSAGE_SCANNER_PUSHSCAN_WAIT = 1003;
        private static final int MESSAGE_SCANNER_PUSHSCAN_BUTTON = 1004;
        private static final int MESSAGE_SCANNER_PUSHSCAN_EVENT = 1005;
        private static final int MESSAGE_SCANNER_PUSHSCAN_TIMEOUT = 1006;
        private static final int MESSAGE_SCANNER_CONNECT_ERROR = 2001;
        private static final int MESSAGE_SCANNER_PUSHSCAN_ERROR = 2002;

        private final WeakReference<ScannerConnectionHelper> mWeakScanHelper;

        private MainHandler(ScannerConnectionHelper helper) {
            super(Looper.getMainLooper());

            mWeakScanHelper = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            ScannerConnectionHelper scanHelper = mWeakScanHelper.get();
            if (scanHelper == null) {
                EpLog.w(TAG, "handleMessage: ScannerConnectionHelper is null");
                return;
            }

            switch (msg.what) {
                case MESSAGE_SCANNER_CONNECT:
                    scanHelper.connectToScanner();
                    break;

                case MESSAGE_SCANNER_CONNECT_CHECK:
                    // Only this message carries a payload: the address as msg.obj, which may be
                    // null or empty.
                    scanHelper.scannerConnectionCheck((String) msg.obj);
                    break;

                case MESSAGE_SCANNER_PUSHSCAN_WAIT:
                    scanHelper.scannerPushWait();
                    break;

                case MESSAGE_SCANNER_PUSHSCAN_EVENT:
                    scanHelper.onConnected();
                    break;

                // A push-scan timeout posts this message but leads to no further step.
                case MESSAGE_SCANNER_PUSHSCAN_TIMEOUT:
                    break;

                case MESSAGE_SCANNER_PUSHSCAN_BUTTON:
                    scanHelper.onConnected();
                    break;

                case MESSAGE_SCANNER_CONNECT_ERROR:
                    scanHelper.onConnectError();
                    break;

                case MESSAGE_SCANNER_PUSHSCAN_ERROR:
                    scanHelper.onPushScanError();
                    break;

                default:
                    EpLog.w(TAG, "handleMessage: unsupported message");
                    break;
            }
        }
    }

}
