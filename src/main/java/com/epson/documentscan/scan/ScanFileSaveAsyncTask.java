/*
 * Copies the job's saved files to their destinations on a worker thread and turns the job's
 * per-file, per-page progress into a percentage. The constructor registers a progress receiver
 * with the job, and doInBackground runs copyToDestination. Its result goes to onSaveCompleted on
 * the UI thread.
 */
package com.epson.documentscan.scan;

import android.content.Context;
import android.os.AsyncTask;

import com.epson.documentscan.dataaccess.SavedFilesJob;
import com.epson.sd.common.util.EpLog;

import java.io.File;

class ScanFileSaveAsyncTask extends AsyncTask<File, Integer, Integer> {

    private SavedFilesJob job;
    private int mTotalPages;

    private ScanFileSaveListener mListener;

    private int mCount;

    /**
     * Called during copyToDestination on the worker thread. fileNum is treated as counting from 1,
     * and 0 is handled like 1. With 3 pages per destination, mCount 6, fileNum 2 and pageNum 1,
     * the result is (1*3+1)*100/6 = 66 by integer division. mCount must be above zero, since
     * integer division by zero throws.
     */
    private void handleSavedFilesJobProgressUpdate(int fileNum, int pageNum) {
        int prevFileNum = fileNum - 1;
        if (prevFileNum < 0) {
            prevFileNum = 0;
        }

        publishProgress(((prevFileNum * mTotalPages + pageNum) * 100 / mCount));
        if (mListener != null) {
            mListener.onSaving(fileNum, pageNum);
        }
    }

    public ScanFileSaveAsyncTask(Context context, SavedFilesJob job, int count, ScanFileSaveListener listener){
        this.job = job;
        mCount = count;
        // Registered here, before execute, so that progress from copyToDestination reaches this
        // task.
        job.setScanFileSaveAsyncTaskReceiver(new SavedFilesJob.SavedFilesJobReceiver() {
            @Override
            public void onProgressUpdate(int fileNum, int pageNum) {
                handleSavedFilesJobProgressUpdate(fileNum, pageNum);
            }

            @Override
            public void onFileSaved(String destination) {
                if (mListener != null) {
                    mListener.onFileSaved(destination);
                }
            }
        });
        int[] copyTimesInfo = job.getTotalCopyToDestination();
        // The second value from getTotalCopyToDestination is the page count per destination used
        // in the percentage.
        mTotalPages = copyTimesInfo[1];
        mListener = listener;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(File... params) {
        int totalCountCopyTo;
        
        // Publishing 0 here and 100 at the end makes progress start and finish at those values
        // even if the job reports nothing.
        publishProgress(0);
        EpLog.v("HOGE", "mIntentShareMode != 1");
        totalCountCopyTo = this.job.copyToDestination();
        
        publishProgress(100);
        return totalCountCopyTo;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (mListener != null) {
            mListener.onSaveCompleted(result);
        }
    }

    interface ScanFileSaveListener {
        void onSaving(int copyTo, int page);
        void onFileSaved(String destination);
        void onSaveCompleted(int result);
    }
}
