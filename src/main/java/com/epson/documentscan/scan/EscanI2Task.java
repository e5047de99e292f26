/*
 * Runs one scan on a background thread by driving the EscanI2Lib instance through a fixed
 * sequence: initialize, choose the scanner, register a progress observer, set paper size and
 * resolution, start the scan, then write images to the output names. Each step's integer code
 * decides whether the run goes on, and the first rejected code becomes the task result, which
 * onPostExecute passes to the ScanResultReceiver. Other threads steer the run through cancelScan,
 * suspendScan and resumeScan. These set volatile flags that are checked between steps, and pass
 * the request on to the library while it is still held. The library is released in finally on
 * every exit.
 */
package com.epson.documentscan.scan;

import android.os.AsyncTask;

import com.epson.documentscan.device.ScannerInfo;
import com.epson.documentscan.util.ImageUtil;
import com.epson.lib.escani2.EscanI2Lib;
import com.epson.sd.common.util.EpLog;

/**
 * EscanLib のラッパー
 */
public class EscanI2Task extends AsyncTask<Void, Void, Integer> {
    private static final String LOG_TAG = "EscanI2Task";

    /**
     * Volatile so that a write from cancelScan on another thread is seen by the checks in
     * doInBackground. Once set, the run returns 0 before startScan or before images are written.
     */
    private volatile boolean mCancelRequired;

    private volatile boolean mSuspendRequired;

    private ScannerInfo mScannerInfo;

    int mFirstSheet;

    /**
     * Element 0 is the front output name. Element 1 is read only when duplex is on, so it must
     * exist then.
     */
    String[] mOutFileFormat;

    String mIpAddress;

    Params mParams;

    ScanResultReceiver mScanResultReceiver;

    EscanI2Lib mEscanI2Lib;

    /**
     * Two page counts copied from the library's getScanPages(0) and getScanPages(1) after writing.
     * They stay 0 and 0 if the run stops earlier.
     */
    int[] mScanPages = new int[2];

    public int[] getScanPages() {
        // Returns a copy, so callers cannot change the task's counts.
        return mScanPages.clone();
    }

    public static class Params {
        public EscanI2Lib.InputUnit inputUnit;
        public EscanI2Lib.Gamma userGamma;
        public EscanI2Lib.PaperSize paperSize;
        public EscanI2Lib.AutoCrop autoCrop;
        public EscanI2Lib.AutoSkew autoSkew;
        public int resolutionMain;
        public int resolutionSub;
        public EscanI2Lib.ColorMode colorMode;
        public int lookupTableNo;
        public int maxScanSheets;
        public int maxWriteSheets;
        public EscanI2Lib.DoubleFeedLevel doubleFeedLevel;
        public boolean duplex;
        public boolean paperEndDetector;
        public boolean overScan;
        public int qualitySW;
        public int qualityHW;
    }

    public EscanI2Task(int firstSheet, String[] outFileFormat, String ipAddress, ScannerInfo scannerInfo, Params params, ScanResultReceiver scanResultReceiver){
        mFirstSheet = firstSheet;
        // Cloned so that later changes to the caller's array do not alter the output names. A null
        // array throws NullPointerException here.
        mOutFileFormat = outFileFormat.clone();
        mIpAddress = ipAddress;
        mScannerInfo = scannerInfo;
        mParams = params;
        setScanResultReceiver(scanResultReceiver);

        mEscanI2Lib = EscanI2Lib.getInstance();
    }

    @Override
    protected Integer doInBackground(Void... voids) {

        try {
            EpLog.v(LOG_TAG, "doInBackground() start()");
            mScanPages[0] = 0;
            mScanPages[1] = 0;
            int ret;

            /* ライブラリ初期化 (2 は許容) */
            ret = mEscanI2Lib.initializeLibrary();
            // Only 0 and 2 let the run continue. Any other code is returned as the task result,
            // and finally still releases the library.
            if (ret != 0 && ret != 2) {
                return ret;
            }

            /* スキャナー情報設定 (2 は許容) */
            ret = mEscanI2Lib.setScanner(mIpAddress, mScannerInfo);
            if (ret != 0 && ret != 2) {
                return ret;
            }

            // The observer calls the receiver directly on whatever thread the library uses, not
            // through publishProgress, so receiver code must not assume the UI thread.
            mEscanI2Lib.setObserver(new EscanI2Lib.Observer() {
                @Override
                public void update(int chkedPage, int page) {
                    scanProgressCallback(chkedPage, page);
                }
            });

            /* 用紙サイズと解像度の設定 (2 は許容) */
            ret = mEscanI2Lib.setPaperSize(mParams.inputUnit, mParams.paperSize, mParams.resolutionMain, mParams.resolutionSub);
            if (ret != 0 && ret != 2) {
                return ret;
            }

            // A pending suspend ends the run with 2 before startScan is reached.
            if(mSuspendRequired){
                ret = 2;
                return ret;
            }

            // キャンセル要求時は正常終了とする
            if(mCancelRequired){
                ret = 0;
                return ret;
            }

            /* 読み取りと書き込みの開始 */
            ret = mEscanI2Lib.startScan(mParams.autoCrop, mParams.autoSkew, mParams.colorMode,
                    mParams.userGamma, mParams.lookupTableNo, mParams.inputUnit, mParams.maxScanSheets, mParams.maxWriteSheets,
                    mParams.duplex, mParams.paperEndDetector, mParams.overScan,
                    EscanI2Lib.ImageFormat.JPG, mParams.qualityHW != 0 ? mParams.qualityHW : ImageUtil.JPEG_QUALITY_LOW,
                    128
                    , mParams.doubleFeedLevel);
            // Unlike the earlier steps, startScan must return exactly 0. The JPEG quality passed
            // to it is qualityHW, or ImageUtil.JPEG_QUALITY_LOW when qualityHW is 0.
            if (ret != 0) {
                return ret;
            }

            String outFrontFile = mOutFileFormat[0];
            String outBackFile = null;
            if(mParams.duplex) {
                outBackFile = mOutFileFormat[1];
            }

            EpLog.v(LOG_TAG, "scan begin");
            if(mCancelRequired){
                ret = 0;

                return ret;
            }
            // Blocks while images are written. The page counts are read even when this fails, so
            // getScanPages reflects partial output.
            ret = mEscanI2Lib.writeScanImage(mFirstSheet, outFrontFile, outBackFile);
            EpLog.v(LOG_TAG, "scan end");

            mScanPages[0] = mEscanI2Lib.getScanPages(0);
            mScanPages[1] = mEscanI2Lib.getScanPages(1);

            if (ret != 0) {
                return ret;
            }

            // Reached only after a successful write, and the scanner release code becomes the
            // result.
            ret = mEscanI2Lib.releaseScanner();
            return ret;
        } catch (RuntimeException e){
            EpLog.d(LOG_TAG, "exception " +  e.toString());
            // Any RuntimeException from the library becomes the general error code instead of
            // ending the worker thread.
            return EscanI2Lib.ERROR_CODE_GENERAL_ERROR;
        } finally {

            /* 後始末 */
            EpLog.v(LOG_TAG, "exsit doInBackground()");
            // Runs on every exit path, including early returns. After the field is nulled, a later
            // cancelScan or suspendScan only logs.
            mEscanI2Lib.releaseLibrary();
            mEscanI2Lib = null;
        }
    }

    void scanProgressCallback(int checkedSheet, int totalSheet) {
        EpLog.v(LOG_TAG, "escan i2 callback");
        if(mScanResultReceiver != null) {
            mScanResultReceiver.onProgressUpdate(checkedSheet, totalSheet);
        }
    }

    /* スキャン（というか書き込み）が終了すると呼ばれる */
    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the UI thread with the code from doInBackground. The receiver may be null.
        if(mScanResultReceiver != null) {
            mScanResultReceiver.onScanEnd(result);
        }
    }

    @Override
    protected void onPreExecute() {
    }

    public void cancelScan(){
        mCancelRequired = true;
        // Reads the field once into a local, so the null check and the call use the same reference
        // even if finally clears the field in between.
        EscanI2Lib lib = mEscanI2Lib;
        if(lib != null) {
            EpLog.w(LOG_TAG,"in cancelScan() next Lib.cancelScan.");
            lib.cancelScan();
        } else {
            EpLog.w(LOG_TAG,"cancelScan mEscanI2Lib == null!!");
        }
    }

    public void suspendScan() {
        mSuspendRequired = true;
        if(mEscanI2Lib != null) {
            EpLog.w(LOG_TAG,"in suspendScan() next Lib.suspendScan.");
            mEscanI2Lib.suspendScan();
        } else {
            EpLog.w(LOG_TAG,"suspendScan mEscanI2Lib == null!!");
        }
    }

    public void resumeScan() {
        // Clears the flag before passing the request on, so isSuspended reports false even when
        // the library is already released.
        mSuspendRequired = false;
        if(mEscanI2Lib != null) {
            mEscanI2Lib.resumeScan();
        }
    }

    public boolean isSuspended() {
        // Reflects only the flag set by suspendScan and resumeScan, not the library's own state.
        return mSuspendRequired;
    }


    /*******************************************************
     * スキャン進捗イベント受信で使用するインターフェース
     */
    public interface ScanResultReceiver {
        void onProgressUpdate(int scannedSheet, int totalSheet);
        void onScanEnd(int errorNumber);
    }

    public void setScanResultReceiver(ScanResultReceiver resultReceiver) {
        mScanResultReceiver = resultReceiver;
    }
}
