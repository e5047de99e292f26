/*
 * Wraps the object from SavedFilesJob.getInstance() so that a scan screen can open a save job with
 * the stored file settings and copy the results to their destinations through a
 * ScanFileSaveAsyncTask. It can then end, cancel or suspend the job. start must run before
 * getScannedFiles returns anything but an empty array.
 */
package com.epson.documentscan.scan;

import android.content.Context;

import com.epson.documentscan.ScanParameter;
import com.epson.documentscan.dataaccess.SavedFilesJob;
import com.epson.documentscan.dataaccess.SavedFilesManager;
import com.epson.sd.common.util.EpLog;

import java.io.File;
import java.util.ArrayList;

/**
 * ファイルの保存を実行する為のヘルパークラス
 */
@SuppressWarnings("FieldCanBeLocal")
class FileSavingHelper {
    private SavedFilesJob job = null;
    private final Context mContext;
    private final ScanFileSaveAsyncTask.ScanFileSaveListener mSaveFileListener;
    private ScanParameter mScanParameter;

    private final static  String TAG = "FileSavingHelper";

    FileSavingHelper(Context context, ScanParameter scanParam, ScanFileSaveAsyncTask.ScanFileSaveListener listener) {
        // The listener may be null, but the context and parameters may not.
        if (context == null || scanParam == null) {
            throw new IllegalArgumentException("Invalid Parameters");
        }
        mContext = context;
        mSaveFileListener = listener;

        job = SavedFilesJob.getInstance();
        // set savedFilesManager
        job.savedFilesManager = SavedFilesManager.sharedInstance(context);
        mScanParameter = scanParam;
    }

    void start(){
        job.startJob(mContext,
                mScanParameter.mScanFilesave.mSaveFormat, mScanParameter.mScanFilesave.mFileName,
                mScanParameter.mScanFilesave.mPathType, mScanParameter.mScanFilesave.mSaveFolder,
                mScanParameter.mScanSettings.mImageType, mScanParameter.mScanFilesave.mSubFolderPath
        );
    }

    void saveFiles() {
        if (job != null) {
            EpLog.d(TAG, "saveFiles: ");
            int[] jobParam = job.getTotalCopyToDestination();
            // The total number of copy steps is the first value times the second, so 2 and 3 give
            // 6. The task uses the second value as the page count per destination for its
            // percentage.
            int mCount = jobParam[0] * jobParam[1];
            ScanFileSaveAsyncTask task = new ScanFileSaveAsyncTask(mContext, job, mCount, mSaveFileListener);
            // Runs asynchronously, and results arrive only through the listener.
            task.execute(new File[]{});
        }
    }

    void endJob() {
        job.endJob();
    }

    void cancelJob(){
        job.cancelJob();
    }

    void suspendJob() {
        job.suspendJob();
    }

    File[] getScannedFiles(){
        if (job.isJobStarted()) {
            return job.listFiles();
        } else {
            return new File[0];
        }
    }

    ArrayList<String> getScannedFileUris(){
        // Returns the job's list itself, not a copy, so the caller's changes reach the job.
        return job.arrangedPathRefs;
    }
}
