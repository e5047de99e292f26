/*
 * Runs a scan session on the main looper. Start requests post a message to MainHandler, and its
 * startScanTask launches an EscanI2Task that writes side A and side B raw images into a temp
 * folder and sends progress back through the handler. After the scan, startRegisterScannedImages
 * registers that folder. ProcessImage steps then run one after another as getNextImageProcessTask
 * picks them, and the listener gets onScanCompleted when no step is left. Saving goes through
 * FileSavingHelper, whose callbacks also become handler messages. After a successful save a
 * push-scan wait is armed, and a push event from the scanner starts the next scan task.
 */
package com.epson.documentscan.scan;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.epson.documentscan.ScanFileSaveParam;
import com.epson.documentscan.ScanParameter;
import com.epson.documentscan.ScanSettingsParam;
import com.epson.documentscan.common.CommonDefine;
import com.epson.documentscan.dataaccess.SavedFilesJob;
import com.epson.documentscan.device.RegistedScannerList;
import com.epson.documentscan.device.ScannerInfo;
import com.epson.lib.escani2.EscanI2Lib;
import com.epson.sd.common.util.EpLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The helper class for scanning, saving, processing scanned files.
 */
public class ScannerScanHelper {
    /**
     * Used to find app-specific external folders, to read assets for image processing and to look
     * up the current registered scanner.
     */
    private final Context mContext;
    /**
     * May be null; every call to it is guarded by a null check.
     */
    private final ScannerListener.ScanListener mListener;

    /**
     * Subfolder of the app external files folder that receives raw scan images; startScanTask
     * empties it when a run starts from page zero.
     */
    public static final String TEMP_DIR = "/Scanning";
    private static final int SCANNER_DESTINATION_WW = 0;
    private static final int SCANNER_DESTINATION_AA = 1;
    private final MainHandler mHandler;
    private final FileSavingHelper mFileSavingHelper;
    private int mDestination = SCANNER_DESTINATION_WW;
    /**
     * Rebuilt on each startScanTask and holds page limits, duplex mode and image processing
     * settings; it stays null until the first scan task, and cancelScan and suspendScan check for
     * that.
     */
    private ScanManager mScanManager;
    /**
     * Copied from the ScanManager so that updateScanProgress counts only sheets whose two sides
     * have both arrived.
     */
    private boolean mDuplex;
    private String mScannerIpAddress;
    private String mCurrentSsid;
    private int mScannerType;
    private EscanI2Task mEscanI2Task;
    private ScanParameter mScanParameter = null;
    /**
     * Set when the user skips; it turns off the autoLocation and skipBlackPage steps in
     * getNextImageProcessTask.
     */
    private boolean skippedProcessImage = false;
    /**
     * Output folder of the latest scan task, read by startRegisterScannedImages.
     */
    private String strOutputDirectory = null;
    /**
     * Last page number the scan task reported. The next task numbers its pages from this value
     * plus one, and zero marks a fresh run whose temp folder is emptied.
     */
    private int currentPageScanned = 0;
    /**
     * Latest page reported for each side in duplex mode: index 0 is side A and index 1 is side B.
     */
    private final int[] scannedSideCount = new int[2];
    /**
     * Side A and side B file names that serve as String.format patterns taking the page number.
     */
    private static final String SCAN_FILE_SIDE_A = CommonDefine.ScannedRawImageSideA;
    private static final String SCAN_FILE_SIDE_B = CommonDefine.ScannedRawImageSideB;

    private boolean mWakeupWifiNetwork;
    private ScannerInfo mScannerInfo;
    /**
     * False while an EscanI2Task runs and true once its end callback arrives.
     */
    private boolean isScanEnd;
    /**
     * Cleared by onDestroy, so later progress callbacks skip the processing hook.
     */
    private ScannerScanHelperCB mImageProcessCallback;

    /**
     * Runs on whatever thread the save task calls it from; each result becomes a handler message
     * so the listener is called on the main looper.
     */
    private final ScanFileSaveAsyncTask.ScanFileSaveListener mSaveFileListener = new ScanFileSaveAsyncTask.ScanFileSaveListener() {
        @Override
        public void onSaving(int phase, int page) {
            EpLog.d(TAG, "onSaving: phase = " + phase + ", page = " + page);
        }

        @Override
        public void onSaveCompleted(int result) {
            EpLog.d(TAG, "onSaveCompleted: result = " + result);
            Message msg = new Message();
            msg.what = MainHandler.MESSAGE_SCANSAVE_FINISHED;
            // onSaveFileFinished treats 0 as success.
            msg.arg1 = result;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFileSaved(String item) {
            EpLog.d(TAG, "onFileSaved: path = " + item);
            Message msg = new Message();
            msg.what = MainHandler.MESSAGE_SCANSAVE_FILE_SAVED;
            msg.obj = item;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Push-scan connection events become MainHandler messages. Ready with true posts the button
     * message, which the handler ignores. Ready with false posts the event message, which starts a
     * scan task. A retry re-arms the push wait after 1000 ms.
     */
    private final EscanI2ConnectionHandler.EscanI2ConnectionListener mEscanI2ConnectionListener =
            new EscanI2ConnectionHandler.EscanI2ConnectionListener() {
                @Override
                public void onReady(boolean result) {
                    if (result) {
                        mHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_BUTTON);
                    } else {
                        mHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_EVENT);
                    }
                }

                @Override
                public void onTimeout() {
                    mHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_TIMEOUT);
                }

                @Override
                public void onRetry() {
                    mHandler.sendEmptyMessageDelayed(MainHandler.MESSAGE_SCANNER_PUSHSCAN_WAIT, 1000);
                }

                @Override
                public void onError(int escanI2LibResult) {
                    mHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_ERROR);
                }
            };
    /**
     * Built in a field initializer that needs mEscanI2ConnectionListener, which is declared above
     * it and so is already set; the listener reads mHandler only when a callback fires, after the
     * constructor has assigned it.
     */
    private final EscanI2ConnectionHandler mEscanI2ConnectionHandler =
            new EscanI2ConnectionHandler(mEscanI2ConnectionListener);

    private static final String TAG = "ScannerScanHelper";
    /**
     * Quality for the last encode of a run: qualityHW when no processing step follows the scan,
     * qualitySW on the final processing step; save format 0 takes the PDF value, any other format
     * the JPEG value.
     */
    private static int DEFAULT_QUALITY_JPEG = 84;
    private static int DEFAULT_QUALITY_PDF = 37;

    /**
     * Receives each raw image path as it arrives when save format is 1; isStart is true for side
     * A, and frameId is shared by both sides of one sheet.
     */
    public interface ScannerScanHelperCB{
        void processImageCallBack(String path ,boolean isStart ,long frameId);
    }

    /**
     * Throws IllegalArgumentException for a null context or null settings; listener and
     * imageProcess may be null.
     */
    ScannerScanHelper(Context context, ScannerListener.ScanListener listener, ScanSettingsParam scanParam,
                      ScanFileSaveParam scanFileSaveParam,
                      ScannerScanHelperCB imageProcess) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }

        if (scanParam == null || scanFileSaveParam == null) {
            throw new IllegalArgumentException("Invalid scan settings");
        }

        mContext = context;
        mListener = listener;
        mImageProcessCallback = imageProcess;

        // Resets the connection handler before any push wait can begin.
        mEscanI2ConnectionHandler.reset();
        mHandler = new MainHandler(this);
        // Must run before FileSavingHelper is built, because the helper receives mScanParameter.
        prepareParameters(scanParam, scanFileSaveParam);

        mFileSavingHelper = new FileSavingHelper(context, mScanParameter, mSaveFileListener);
    }

    /**
     * Starts a new save job as well as the scan.
     */
    void startScan(ScannerInfo scannerInfo, String ipAddress, String ssid, boolean wakeupWifiNetwork) {
        startScan(scannerInfo, ipAddress, ssid, wakeupWifiNetwork, true);
    }

    /**
     * Records the connection details, checks the scanner type and posts the start message, so
     * startScanTask runs on the main looper. A null scannerInfo reports ERROR_SCANNER_NOT_FOUND
     * and a negative type reports ERROR_INVALID_SCANNER_TYPE; in both cases no message is posted
     * and no save job starts.
     */
    private void startScan(ScannerInfo scannerInfo, String ipAddress, String ssid,
                           boolean wakeupWifiNetwork, boolean saveScanStart) {
        if (scannerInfo != null) {
            mScannerInfo = scannerInfo;
            mScannerIpAddress = ipAddress;
            mCurrentSsid = ssid;
            mWakeupWifiNetwork = wakeupWifiNetwork;

            mScannerType = scannerInfo.getScannerTypeIndex();
            mDestination = (mScannerInfo.isDestinationWW()) ? SCANNER_DESTINATION_WW : SCANNER_DESTINATION_AA;

            if (mScannerType < 0) {
                if (mListener != null) {
                    mListener.onError(ErrorHelper.ERROR_INVALID_SCANNER_TYPE);
                }

                return;
            }

            // scanMore passes false so the save job already running keeps collecting pages.
            if (saveScanStart) {
                mFileSavingHelper.start();
            }
            mHandler.sendMessage(mHandler.obtainMessage(MainHandler.MESSAGE_HANDLE_START_SCAN_TASK));
        } else {
            if (mListener != null) {
                mListener.onError(ErrorHelper.ERROR_SCANNER_NOT_FOUND);
            }
        }
    }

    /**
     * Drops the push-scan connection and scans again without restarting the save job;
     * currentPageScanned is kept, so page numbering continues.
     */
    void scanMore(ScannerInfo scannerInfo, String ipAddress, String ssid, boolean wakeupWifiNetwork) {
        mEscanI2ConnectionHandler.scannerDisconnect();
        startScan(scannerInfo, ipAddress, ssid, wakeupWifiNetwork, false);
    }

    /**
     * Like scanMore, but it restarts the save job.
     */
    void scanContinue(ScannerInfo scannerInfo, String ipAddress, String ssid, boolean wakeupWifiNetwork) {
        mEscanI2ConnectionHandler.scannerDisconnect();
        startScan(scannerInfo, ipAddress, ssid, wakeupWifiNetwork, true);
    }

    /**
     * Queued on the handler, so saveFiles runs on the main looper.
     */
    void saveScannedFiles() {
        mHandler.sendMessage(mHandler.obtainMessage(MainHandler.MESSAGE_HANDLE_SAVE_SCANNED_FILES));
    }

    /**
     * Disconnects only when an address was recorded. It ends the save job, deletes the ScanData
     * and Temp contents, and removes queued messages so a pending start or push wait cannot run
     * afterwards.
     */
    void stop() {
        if (mScannerIpAddress != null && !TextUtils.isEmpty(mScannerIpAddress)) {
            mEscanI2ConnectionHandler.scannerDisconnect();
        }
        mFileSavingHelper.endJob();
        clean();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Has three outcomes. When the manager can skip, it marks the skip and returns false. When it
     * can stop, it cancels the task and the save job, notifies the listener and returns true.
     * Otherwise it skips and returns false. With no ScanManager it also returns false.
     */
    boolean cancelScan() {
        EpLog.v(TAG, "cancelScan() begin");
        if (mScanManager != null) {
            if (mScanManager.canSkip()) {
                skippedProcessImage = true;
                mScanManager.skip();
                return false;
            }

            if (mScanManager.canStop()) {
                if (mEscanI2Task != null) {
                    mEscanI2Task.cancelScan();
                }
                mFileSavingHelper.cancelJob();

                if (mListener != null) {
                    mListener.onScanCanceled();
                }
                return true;
            }

            mScanManager.skip();
        }

        return false;
    }

    /**
     * Same decision order as cancelScan, but the stop case suspends the task and leaves the save
     * job running.
     */
    boolean suspendScan() {
        EpLog.v(TAG, "suspendScan() begin");
        if (mScanManager != null) {
            if (mScanManager.canSkip()) {
                skippedProcessImage = true;
                mScanManager.skip();
                return false;
            }

            if (mScanManager.canStop()) {
                if (mEscanI2Task != null) {
                    mEscanI2Task.suspendScan();
                }

                if (mListener != null) {
                    mListener.onScanSuspended();
                }

                return true;
            }

            mScanManager.skip();
        }

        return false;
    }

    /**
     * Needs a scan task from an earlier startScanTask; handleScanEnd clears that task on every end
     * except status 1.
     */
    void resumeScan(){
        mEscanI2Task.resumeScan();
    }

    private void prepareParameters(ScanSettingsParam scanSettings, ScanFileSaveParam scanFileSave) {
        // Saved images go to ScannedImages under the app external files folder.
        String folder = mContext.getExternalFilesDir(null).getAbsolutePath() + "/ScannedImages";

        mScanParameter = new ScanParameter();
        mScanParameter.SetFolder(folder, "");
        mScanParameter.updateParameters(scanSettings, scanFileSave);
    }

    /**
     * existPages tells the new ScanManager how many pages already exist. getNextImageProcessTask
     * adds the HalfTurn step only when the model ID reads 316.
     */
    private void setScanParameters(ScanParameter parameter, int existPages) {
        mScanManager = new ScanManager(parameter, existPages);
        mDuplex = mScanManager.duplex();

        mScanManager.setModelID(297);
    }

    /**
     * A new ScanManager is built from the current page count before anything else, because the
     * page limit, task parameters and processing settings all come from it.
     */
    private void startScanTask() {
        setScanParameters(mScanParameter, currentPageScanned);
        EpLog.d(TAG, "startScanTask: ipAddress = " + mScannerIpAddress);

        // For example, a first run has 0 pages and empties the folder; scanMore after 5 pages
        // keeps those files, and the new task numbers from 6.
        boolean clean = (currentPageScanned == 0);
        String outputDirectory = prepareDataSaveDirectory(clean);
        strOutputDirectory = outputDirectory;
        final String outFileFormat[] = {
                outputDirectory + "/" + SCAN_FILE_SIDE_A,
                outputDirectory + "/" + SCAN_FILE_SIDE_B
        };

        // The output folder has already been prepared at this point; when no pages remain it
        // reports ERROR_MAX_SCAN_PAGES_REACHED and starts nothing.
        if (mScanManager.getMaxScanPages() <= 0) {
            if (mListener != null) {
                mListener.onError(ErrorHelper.ERROR_MAX_SCAN_PAGES_REACHED);
            }
            return;
        }

        EscanI2Task.Params params = mScanManager.getScanTaskParameter(RegistedScannerList.getCurrentScanner(mContext));

        // If no processing step will re-encode the images, the scanner's own compression sets the
        // final quality: 37 for save format 0, otherwise 84.
        if (!isNeedImageProcess()) {
            int qualityVal = DEFAULT_QUALITY_JPEG;
            if (mScanManager.getScanParameter().mScanFilesave.mSaveFormat == 0) {
                qualityVal = DEFAULT_QUALITY_PDF;
            }
            params.qualityHW = qualityVal;
            EpLog.i(TAG, "startScan() This scan donot process image . Set Qfactor. qualityHW = " + params.qualityHW);
        }

        // Cleared before the task starts, so isScanEnd() reads false for the whole run.
        isScanEnd = false;
        // For example, with 3 pages already scanned the new task numbers its pages from 4.
        mEscanI2Task = new EscanI2Task(currentPageScanned + 1,
                outFileFormat,
                mScannerIpAddress,
                RegistedScannerList.getCurrentScanner(mContext),
                params, new EscanI2Task.ScanResultReceiver() {

            // Stamped when side A arrives and reused for side B, so the callback can pair both
            // sides of a sheet.
            private long frameId;

            @Override
            public void onProgressUpdate(int sidePage, int currentPage) {
                // Keeps the latest page so a later scanMore continues the numbering.
                currentPageScanned = currentPage;
                EpLog.v("Epson App", "scan progress side <"
                        + sidePage + "> page <" + currentPage + ">");
                // Only save format 1 sends raw images to the processing hook; the side's pattern
                // is formatted with the page number to give the file path.
                if (mScanManager.getScanParameter().mScanFilesave.mSaveFormat == 1){
                    if ( mImageProcessCallback != null ){
                        if (sidePage == 0) {
                            frameId = System.currentTimeMillis();
                        }
                        String path = String.format(outFileFormat[sidePage], currentPage);
                        mImageProcessCallback.processImageCallBack(path, sidePage == 0, frameId);
                    }

                }
                // arg1 carries the side and arg2 the page for updateScanProgress.
                mHandler.sendMessage(mHandler.obtainMessage(
                        MainHandler.MESSAGE_UPDATE_SCAN_PROGRESS, sidePage, currentPage));
            }

            @Override
            public void onScanEnd(int status) {
                EpLog.v("Epson App", "scan end callback called. with <" + status + ">");
                handleScanEnd(status);
            }
        });
        // Runs on the shared thread pool instead of the serial executor.
        mEscanI2Task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        if (mListener != null) {
            mListener.onScanStarted();
        }
    }

    /**
     * Status 1 cancels the task and notifies the listener, keeping the task reference. Statuses 0
     * and 2 continue; any other status goes to the listener as the error code. A successful run
     * that hits the page limit reports ERROR_MAX_SCAN_PAGES_REACHED and skips onWaitingProcess and
     * setScanEnd.
     */
    private void handleScanEnd(int status) {
        isScanEnd = true;
        if (mEscanI2Task == null) {
            return;
        }

        if (status == 1) {
            mEscanI2Task.cancelScan();

            if (mListener != null) {
                mListener.onScanCanceled();
            }
            return;
        }

        // Page counts are read before the reference is dropped, and the receiver is detached so no
        // more callbacks reach this helper.
        int[] pages = mEscanI2Task.getScanPages();
        mEscanI2Task.setScanResultReceiver(null);
        mEscanI2Task = null;
        if (status != 0 &&
                status != 2) {
            scanError(status);
            return;
        }

        if (hasReachedMaxScanPages(pages)) {
            if (mListener != null) {
                mListener.onError(ErrorHelper.ERROR_MAX_SCAN_PAGES_REACHED);
            }
            return;
        }

        if (mListener != null) {
            mListener.onWaitingProcess();
        }
        mScanManager.setScanEnd();
    }

    private void scanError(int status) {
        if (mListener != null) {
            mListener.onError(status);
        }
    }

    /**
     * Adds both sides: for example, 10 fronts plus 10 backs with a limit of 20 returns true.
     */
    private boolean hasReachedMaxScanPages(int[] pages) {
        return (pages[0] + pages[1]) >= mScanManager.getMaxScanPages();
    }

    /**
     * Creates the folder if needed. clean deletes only its direct entries, and File.delete fails
     * on a non-empty subfolder. The returned path prefixes the raw file patterns.
     */
    private String prepareDataSaveDirectory(boolean clean) {
        File dir = mContext.getExternalFilesDir(TEMP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (clean) {
            File[] flist = dir.listFiles();
            for (File file : flist) {
                file.delete();
            }
        }
        return dir.getPath();
    }

    /**
     * Starting from 0 walks the whole chain.
     */
    private boolean isNeedImageProcess() {
        return isNeedImageProcessAfter(0);
    }

    /**
     * A 1040 result is stepped over, so it alone does not count as a pending step. Trace with only
     * skipBlackPage set: from 0 the walk returns 1040, and from 1040 it passes 1070 and 1060 to
     * -1, so the answer is false.
     */
    private boolean isNeedImageProcessAfter(int currentTaskProcessImage) {
        do {
            currentTaskProcessImage = getNextImageProcessTask(currentTaskProcessImage);

            if (currentTaskProcessImage == -1) {
                return false;
            }
        } while (currentTaskProcessImage == 1040);

        return true;
    }

    // Walks the image processing chain until a task that has to run is found, or -1 at the end.
    private int getNextImageProcessTask(int currentTaskProcessImage) {
        // Each case names its successor and whether its condition holds; the loop returns the
        // successor of the first case that holds. For example, reduce300to200 alone returns 1010
        // from 0. Any code without its own case, such as 1060, returns -1.
        boolean isNeedImageProcess = false;
        int nextTaskProcessImage = -1;
        ProcessImage.ImageProcessParams params = mScanManager.getImageProcessParams();

        do {
            switch (currentTaskProcessImage) {
                case 0:
                    nextTaskProcessImage = 1010;
                    if (params.reduce300to200) {
                        isNeedImageProcess = true;
                    }
                    break;
                case 1010:
                    nextTaskProcessImage = 1020;
                    if (params.autoLocation && !skippedProcessImage) {
                        isNeedImageProcess = true;
                    }
                    break;
                case 1020:
                    nextTaskProcessImage = 1030;
                    if (params.autoLocation && !params.grayToPseudoMono2bit && !skippedProcessImage) {
                        isNeedImageProcess = true;
                    }
                    break;
                case 1030:
                    nextTaskProcessImage = 1090;
                    // HalfTurn counts only when the model ID reads 316.
                    if (params.HalfTurn && mScanManager.getModelID() == 316L) {
                        isNeedImageProcess = true;
                    }
                    break;
                case 1090:
                    nextTaskProcessImage = 1040;
                    if (params.skipBlackPage && !skippedProcessImage) {
                        isNeedImageProcess = true;
                    }
                    break;
                case 1040:
                    nextTaskProcessImage = 1070;
                    // colorGrayAutoDetection wins over grayToPseudoMono2bit; the latter leads to
                    // 1050 instead of 1070, and both then check stitchSides.
                    if (params.colorGrayAutoDetection) {
                        isNeedImageProcess = true;
                    } else if (params.grayToPseudoMono2bit) {
                        isNeedImageProcess = true;
                        nextTaskProcessImage = 1050;
                    }
                    break;
                case 1050:
                case 1070:
                    nextTaskProcessImage = 1060;
                    if (params.stitchSides) {
                        isNeedImageProcess = true;
                    }
                    break;
                default:
                    nextTaskProcessImage = -1;
                    isNeedImageProcess = true;
                    break;
            }

            currentTaskProcessImage = nextTaskProcessImage;
        } while (!isNeedImageProcess);

        return currentTaskProcessImage;
    }

    /**
     * Registers the files in strOutputDirectory with the SavedFilesJob singleton, honoring the
     * one-side-only setting. Success starts the processing chain, and failure is reported as a
     * file write error; a scan task must have set the folder first.
     */
    public void startRegisterScannedImages() {
        RegisterScannedImagesTask.TaskReceiver mRegisterReceiver = new RegisterScannedImagesTask.TaskReceiver() {
            @Override
            public void onRegisterEnd(int resultCode) {
                handleRegisterScannedImagesEnd(resultCode);
            }

            @Override
            public void onProgressUpdate(int page, int max) {
                EpLog.i(TAG, "Register scanned images... : count " + page + " / " + max);
            }
        };

        SavedFilesJob savedfilesjob = SavedFilesJob.getInstance();
        RegisterScannedImagesTask mRegisterTask = new RegisterScannedImagesTask(savedfilesjob,
                strOutputDirectory, mRegisterReceiver, mScanParameter.mScanSettings.mAcceptOneSideOnly);
        mRegisterTask.execute();
    }

    private void handleRegisterScannedImagesEnd(int result) {
        if (result != 0) {
            scanError(EscanI2Lib.ERROR_CODE_FILE_WRITE_ERROR);
            return;
        }
        startProcessImage();
    }

    /**
     * Stores the receiver in a field so that each chained step reuses it; if no step is pending,
     * the listener gets onScanCompleted at once.
     */
    private void startProcessImage() {
        mProcessImageReceiver = new ProcessImage.ProcessImageReceiver() {
            @Override
            public void onProgressUpdate(int taskCode, int page, int pageCount) {
                handleProcessImageProgressUpdate(taskCode, page, pageCount);
            }

            @Override
            public void onProcessImageEnd(int taskProcessImage) {
                handleProcessImageEnd(taskProcessImage, "ESDTR", "End");
            }

            @Override
            public void onFailed(int resultCode) {
                handleProcessImageFailed(resultCode);
            }
        };

        int taskProcessImage = getNextImageProcessTask(0);
        if (-1 != taskProcessImage) {
            startProcessImageSub(taskProcessImage, mProcessImageReceiver);
        } else {
            if (mListener != null) {
                mListener.onScanCompleted();
            }
        }
    }

    /**
     * If no counted step follows this one, it is the last encode, so qualitySW gets the format's
     * default. The task is handed to ScanManager before it starts.
     */
    private synchronized void startProcessImageSub(int taskProcessImage,
                                                   ProcessImage.ProcessImageReceiver mProcessImageReceiver) {
        EpLog.i("Epson App", "startProcessImageSub() taskProcessImage =" + taskProcessImage);
        EscanI2Task.Params params = mScanManager.getScanParameter2(RegistedScannerList.getCurrentScanner(mContext));

        if (!isNeedImageProcessAfter(taskProcessImage)) {
            int qualityVal = DEFAULT_QUALITY_JPEG;
            if (mScanManager.getScanParameter().mScanFilesave.mSaveFormat == 0) {
                qualityVal = DEFAULT_QUALITY_PDF;
            }
            params.qualitySW = qualityVal;
            EpLog.i("Epson App", "startProcessImageSub() This task is last. Change Qfactor. qualitySW =" + params.qualitySW);
        }

        ProcessImage mProcessImageTask = new ProcessImage(
                taskProcessImage,
                mContext.getResources().getAssets(),
                params,
                mScanManager.getImageProcessParams(),
                mProcessImageReceiver,
                mContext);
        mScanManager.setImageProcessTask(mProcessImageTask);
        mProcessImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Chains to the step after the finished one; at the end of the chain it clears
     * originalPagePathsNotImageProcessed and reports completion.
     */
    protected void handleProcessImageEnd(int taskProcessImage, String strErrorLabel, String strNoImageProcessedMessage) {
        int nextTaskProcessImage = getNextImageProcessTask(taskProcessImage);

        if (-1 != nextTaskProcessImage) {
            startProcessImageSub(nextTaskProcessImage, mProcessImageReceiver);
        } else {
            SavedFilesJob savedFilesJob = SavedFilesJob.getInstance();
            savedFilesJob.originalPagePathsNotImageProcessed.clear();

            if (mListener != null) {
                mListener.onScanCompleted();
            }
        }
    }

    /**
     * Maps -1001 to a memory error and -1000 to a file write error; any other code is reported as
     * -1999.
     */
    protected void handleProcessImageFailed(int resultCode) {
        switch (resultCode) {
            case -1001:
                scanError(EscanI2Lib.ERROR_CODE_MEMORY_ALLOCATE_ERROR);
                break;

            case -1000:
                scanError(EscanI2Lib.ERROR_CODE_FILE_WRITE_ERROR);
                break;

            default:
                scanError(-1999);
                break;
        }
    }

    /**
     * Set by startProcessImage and reused for every chained step.
     */
    private ProcessImage.ProcessImageReceiver mProcessImageReceiver = null;

    /**
     * taskCode becomes the message code. Codes that MainHandler does not know are only logged.
     */
    private void handleProcessImageProgressUpdate(int taskCode, int page, int pageCount) {
        mHandler.sendMessage(mHandler.obtainMessage(taskCode, page, pageCount));
    }

    /**
     * For duplex, sides A at 3 and B at 2 give min(3, 2) * 2 = 4 pages; for simplex, the page
     * number is passed on unchanged.
     */
    private void updateScanProgress(int sidePage, int currentPage) {
        int pages = currentPage;
        if (mDuplex) {
            scannedSideCount[sidePage] = currentPage;
            pages = Math.min(scannedSideCount[0], scannedSideCount[1]) * 2;
        }
        if (mListener != null) {
            mListener.onScanning(pages);
        }
    }

    /**
     * Reached from timeouts, retries, scanner-occupied errors and successful saves; the wait state
     * is reset before the recorded address is watched again.
     */
    public void pushScanWaiting() {
        mEscanI2ConnectionHandler.resetPushWait();
        mEscanI2ConnectionHandler.scannerPushWait(mScannerIpAddress);
    }

    private void saveFiles() {
        mFileSavingHelper.saveFiles();
    }

    private void onFileSaved(String path) {
        if (mListener != null) {
            mListener.onFileSaved(path);
        }
    }

    /**
     * On 0, it ends the job, notifies the listener and arms the push-scan wait for the next scan;
     * any other result reports ERROR_SAVE_ERROR. The temp contents are deleted in both cases.
     */
    private void onSaveFileFinished(int result) {
        EpLog.d(TAG, "onSaveFileFinished: result = " + result);
        if (result == 0) {
            mFileSavingHelper.endJob();
            if (mListener != null) {
                mListener.onSaveCompleted(result);
            }
            mHandler.sendEmptyMessage(MainHandler.MESSAGE_SCANNER_PUSHSCAN_WAIT);
        } else {
            if (mListener != null) {
                mListener.onError(ErrorHelper.ERROR_SAVE_ERROR);
            }
        }
        clean();
    }

    /**
     * Empties ScanData and Temp under the app external files folder and keeps the folders
     * themselves.
     */
    private void clean() {
        File file = new File(mContext.getExternalFilesDir(null) + "/ScanData");
        fileDelete(file);
        file = new File(mContext.getExternalFilesDir(null) + "/Temp");
        fileDelete(file);
    }

    /**
     * Empties subfolders before deleting them, so the deletes can succeed; when listFiles returns
     * null, nothing happens.
     */
    private void fileDelete(File f) {
        File[] files = f.listFiles();

        if (files != null) {
            for (File tmp : files) {
                if (tmp.isDirectory()) {
                    fileDelete(tmp);
                }
                tmp.delete();
            }
        }
    }

    File[] getScannedFiles() {
        return mFileSavingHelper.getScannedFiles();
    }

    ArrayList<String> getScannedFileUris() {
        return mFileSavingHelper.getScannedFileUris();
    }

    public boolean isScanEnd() {
        return isScanEnd;
    }

    /**
     * Clears the processing hook so later progress callbacks no longer call it.
     */
    public void onDestroy() {
        mImageProcessCallback = null;
    }

    /**
     * Bound to the main looper; the weak reference lets the helper be collected while messages are
     * still queued, and messages that arrive after that are dropped.
     */
    private static class MainHandler extends Handler {
        /**
         * ProcessImage task codes also arrive here as message codes; any code not listed falls to
         * the default branch.
         */
        private static final int MESSAGE_HANDLE_START_SCAN_TASK = 1001;
        private static final int MESSAGE_UPDATE_SCAN_PROGRESS = 1002;
        private static final int MESSAGE_HANDLE_SAVE_SCANNED_FILES = 1004;
        private static final int MESSAGE_SCANNER_PUSHSCAN_WAIT = 2001;
        private static final int MESSAGE_SCANSAVE_FINISHED = 1005;
        private static final int MESSAGE_SCANSAVE_FILE_SAVED = 1006;
        private static final int MESSAGE_SCANNER_PUSHSCAN_TIMEOUT = 2004;
        private static final int MESSAGE_SCANNER_PUSHSCAN_ERROR = 2005;
        private static final int MESSAGE_SCANNER_PUSHSCAN_BUTTON = 2002;
        private static final int MESSAGE_SCANNER_PUSHSCAN_EVENT = 2003;
        private final WeakReference<ScannerScanHelper> mWeakScanHelper;

        private MainHandler(ScannerScanHelper scanHelper) {
            super(Looper.getMainLooper());
            mWeakScanHelper = new WeakReference<>(scanHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            ScannerScanHelper scanHelper = mWeakScanHelper.get();
            if (scanHelper == null) {
                EpLog.w(TAG, "handleMessage: ScannerScanHelper is null");
                return;
            }

            switch (msg.what) {
                case MESSAGE_HANDLE_START_SCAN_TASK:
                    scanHelper.startScanTask();
                    break;
                case MESSAGE_UPDATE_SCAN_PROGRESS:
                    scanHelper.updateScanProgress(msg.arg1, msg.arg2);
                    break;
                case MESSAGE_SCANSAVE_FILE_SAVED:
                    scanHelper.onFileSaved((String) msg.obj);
                    break;
                case MESSAGE_SCANSAVE_FINISHED:
                    scanHelper.onSaveFileFinished(msg.arg1);
                    break;
                case MESSAGE_HANDLE_SAVE_SCANNED_FILES:
                    scanHelper.saveFiles();
                    break;
                // Timeouts and waits both re-arm the push-scan wait.
                case MESSAGE_SCANNER_PUSHSCAN_TIMEOUT:
                case MESSAGE_SCANNER_PUSHSCAN_WAIT:
                    scanHelper.pushScanWaiting();
                    break;
                case MESSAGE_SCANNER_PUSHSCAN_BUTTON:
                    break;
                case MESSAGE_SCANNER_PUSHSCAN_EVENT:
                    scanHelper.startScanTask();
                    break;
                case MESSAGE_SCANNER_PUSHSCAN_ERROR:
                    // An occupied scanner retries the wait after 500 ms; any other result goes to
                    // the listener as an error.
                    int escanI2LibResult = scanHelper.mEscanI2ConnectionHandler.getEscanI2LibResult();
                    if (escanI2LibResult != EscanI2Lib.ERROR_CODE_SCANNER_OCCUPIED) {
                        scanHelper.scanError(escanI2LibResult);
                    } else {
                        sendEmptyMessageDelayed(MESSAGE_SCANNER_PUSHSCAN_WAIT, 500);
                    }
                    break;
                default:
                    EpLog.w(TAG, "handleMessage: unsupported message");
                    break;
            }
        }
    }
}
