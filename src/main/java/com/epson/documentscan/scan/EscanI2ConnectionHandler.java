/*
 * Waits, on its own thread, for a scanner at a given IP address to send a scan start request, and
 * reports the outcome through a listener. scannerPushWait runs only while the enable flag is set;
 * reset or resetPushWait turn it on and scannerDisconnect turns it off. The thread initializes the
 * library, selects the scanner, checks status, signals readiness and blocks in waitStartRequest.
 * When it ends it always releases scanner and library, then maps the last result code to at most
 * one listener call. disconnect cancels a running wait and forces release past a deadline.
 */
package com.epson.documentscan.scan;

import com.epson.lib.escani2.EscanI2Lib;
import com.epson.sd.common.util.EpLog;

class EscanI2ConnectionHandler {
    private static final String TAG = "EscanI2ConnectionHandler";

    private EscanI2Lib mEscanI2Lib = null;
    private Thread mThreadScannerPushWait = null;
    /**
     * Result of the latest library step, written by the wait thread; the final dispatch and
     * getEscanI2LibResult both read it, so it shows where the chain stopped.
     */
    private int mEscanI2LibResult = 0;
    /**
     * Starts false, so scannerPushWait does nothing until reset or resetPushWait runs.
     */
    private boolean mEscanI2LibEnableFlag = false;
    private boolean mScanIgnoreBusy = false;

    private final EscanI2ConnectionListener mListener;

    EscanI2ConnectionHandler(EscanI2ConnectionListener listener) {
        this.mListener = listener;
    }

    void scannerPushWait(final String ipAddress) {
        if (mEscanI2LibEnableFlag) {
            EpLog.d(TAG, "scannerPushWait");

            mEscanI2Lib = null;
            mEscanI2LibResult = 0;
            mThreadScannerPushWait = null;

            mEscanI2Lib = EscanI2Lib.getInstance();

            if (mEscanI2Lib != null) {
                // Releases any earlier library state before the thread initializes it again.
                mEscanI2Lib.releaseLibrary();
                EpLog.d(TAG, " releaseLibrary");

                mThreadScannerPushWait = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mEscanI2LibResult = mEscanI2Lib.initializeLibrary();
                            EpLog.d(TAG, " initializeLibrary (S): " + mEscanI2LibResult);

                            // Each step runs only if the previous one returned 0, so a nonzero
                            // code skips the rest and goes straight to the finally dispatch.
                            if (mEscanI2LibResult == 0) {
                                mEscanI2LibResult = mEscanI2Lib.setScanner(ipAddress);

                                EpLog.d(TAG, " setScanner (S): " + mEscanI2LibResult+" IP: "+ipAddress);

                                if (mEscanI2LibResult == 0) {
                                    if (mEscanI2Lib != null) {
                                        mEscanI2LibResult = mEscanI2Lib.getStatus();
                                        EpLog.d(TAG, "getStatus: " + mEscanI2LibResult);
                                        if (mEscanI2LibResult == 0) {
                                            EpLog.d(TAG, "waitStartRequest: ");

                                            // onReady(true) is called on the wait thread, after a
                                            // good status and just before blocking, not on the
                                            // caller's thread.
                                            if (mListener != null) {
                                                mListener.onReady(true);
                                            }

                                            mEscanI2LibResult = mEscanI2Lib.waitStartRequest();
                                            EpLog.d(TAG, " waitStartRequest (S): " + mEscanI2LibResult);
                                        }
                                    }
                                }
                            }
                        } finally {
                            // Release runs on every exit from the try block, including when a
                            // library call throws.
                            if (mEscanI2Lib != null) {
                                mEscanI2Lib.releaseScanner();
                                mEscanI2Lib.releaseLibrary();
                            }

                            EpLog.d(TAG, "run: mEscanI2LibResult = " + mEscanI2LibResult);
                            // A 0 result here, after the full chain, is reported as
                            // onReady(false).
                            if (mEscanI2LibResult == 0) {
                                if (mListener != null) {
                                    mListener.onReady(false);
                                }
                            } else if (mEscanI2LibResult == -1000 || mEscanI2LibResult == -1114) {
                                if (mListener != null) {
                                    mListener.onTimeout();
                                }
                            } else if (mScanIgnoreBusy && mEscanI2LibResult == EscanI2Lib.ERROR_CODE_SCANNER_OCCUPIED) {
                                // Scanner busy is retried instead of being reported as an error
                                if (mListener != null) {
                                    mListener.onRetry();
                                }
                            } else {
                                // A result of 1 produces no listener call at all.
                                if (mEscanI2LibResult != 1) {
                                    if (mListener != null) {
                                        mListener.onError(mEscanI2LibResult);
                                    }
                                }
                            }
                        }
                    }
                });
                mThreadScannerPushWait.start();
            }
        }
    }

    void scannerDisconnect() {
        EpLog.d(TAG, " scannerDisconnect " + mEscanI2Lib);

        // Clearing the flag first keeps a later scannerPushWait from starting a new wait.
        mEscanI2LibEnableFlag = false;
        disconnect();
    }

    private void disconnect() {
        // The deadline is 2 s from entry; cancelWaiting is retried every 100 ms, so about 20
        // attempts are made before release is forced.
        long timeout = System.currentTimeMillis() + 2000;
        // Nothing to stop if no wait was started or reset already cleared the references.
        if (mEscanI2Lib == null || mThreadScannerPushWait == null) return;
        while (mThreadScannerPushWait.isAlive()) {
            if (System.currentTimeMillis() > timeout) {
                mEscanI2Lib.releaseScanner();
                mEscanI2Lib.releaseLibrary();
                break;
            }

            mEscanI2Lib.cancelWaiting();
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
        }
    }

    /**
     * Stops any running wait before clearing state and re-enabling, so the next scannerPushWait
     * starts fresh.
     */
    void resetPushWait() {
        disconnect();
        mEscanI2Lib = null;
        mEscanI2LibResult = 0;
        mThreadScannerPushWait = null;
        mEscanI2LibEnableFlag = true;
    }

    int getEscanI2LibResult() {
        return mEscanI2LibResult;
    }

    boolean isEscanI2LibEnableFlag() {
        return mEscanI2LibEnableFlag;
    }

    /**
     * Same state reset as resetPushWait but without stopping a running wait thread; its reference
     * is just dropped.
     */
    void reset(){
        mEscanI2Lib = null;
        mEscanI2LibResult = 0;
        mThreadScannerPushWait = null;
        mEscanI2LibEnableFlag = true;
    }

    interface EscanI2ConnectionListener {
        void onReady(boolean success);
        void onTimeout();
        void onRetry();
        void onError(int error);
    }
}
