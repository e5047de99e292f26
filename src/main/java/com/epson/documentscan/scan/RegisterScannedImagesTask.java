/*
 * Walks the scan output folder by sheet index and hands each existing image file to the
 * SavedFilesJob, reporting progress and the final code to a TaskReceiver. For each index the side
 * B file is registered before the side A file. When only one side is accepted, the side A file is
 * deleted instead of registered. The first nonzero code from addJPEGFile stops the walk and
 * becomes the result.
 */
package com.epson.documentscan.scan;

import android.os.AsyncTask;

import com.epson.documentscan.common.CommonDefine;
import com.epson.documentscan.dataaccess.SavedFilesJob;
import com.epson.sd.common.util.EpLog;

import java.io.File;

/*
 * スキャンで生成された画像ファイルを登録するタスク.
 */
public class RegisterScannedImagesTask extends AsyncTask<Void, Integer, Integer> {

	private static final String LOG_TAG = "RegisterScannedImagesTask";
	
	SavedFilesJob job;
	
	private boolean mAcceptOneSideOnly;
	
	String scannedImageFolder;
	
    TaskReceiver mReceiver;
    
    public RegisterScannedImagesTask(SavedFilesJob job, String folderForReading, TaskReceiver receiver, boolean acceptOneSideOnly){
    	this.mReceiver = receiver;
    	this.scannedImageFolder = folderForReading;
    	this.job = job;
    	this.mAcceptOneSideOnly = acceptOneSideOnly;
    }
	
	@Override
	protected Integer doInBackground(Void... arg0) {
        int prevCount = 0;
		int returnValue = 0;
		File folder = new File(this.scannedImageFolder);
		// This total counts every file in the folder, not only matching names, and serves as the
		// progress denominator.
		int scannedFileNum = folder.listFiles().length;//スキャン済みファイル数を取得
		// An index with no files is skipped, so gaps in the numbering do not stop the loop.
		for (int i = 0; i < CommonDefine.MaxScanSheet; i++) {
            String pathB = this.scannedImageFolder + File.separator + String.format(CommonDefine.ScannedRawImageSideB , i);
            File fileB = new File(pathB);
            if (fileB.exists()) {
                EpLog.v(LOG_TAG, "ScannedRawImageSideB xist");
                returnValue = job.addJPEGFile(fileB.getPath());
                if (returnValue != 0) {
                    return returnValue;
                }
                prevCount++;
                // Capped so progress never passes the total. For example, with 3 files in the
                // folder, a fourth registration still reports 3 of 3.
                if (prevCount > scannedFileNum) {
                    prevCount = scannedFileNum;
                }
                taskProgressCallback(prevCount, scannedFileNum);
            }

			String pathA = this.scannedImageFolder + File.separator + String.format(CommonDefine.ScannedRawImageSideA , i);
			File fileA = new File(pathA);
			if (fileA.exists()) {
				if (this.mAcceptOneSideOnly) {
	                // The delete result is ignored, and a deleted file is not counted in progress.
	                fileA.delete();//片面のみの場合はA面を削除
				} else {
                    EpLog.v(LOG_TAG, "ScannedRawImageSideA xist");
                    returnValue = job.addJPEGFile(fileA.getPath());
                    if (returnValue != 0) {
                        return returnValue;
                    }
                    prevCount++;
                    if (prevCount > scannedFileNum) {
                        prevCount = scannedFileNum;
                    }
                    taskProgressCallback(prevCount, scannedFileNum);
                }
			}
		}
        // Returns 0 when nothing was registered. Otherwise it returns the last addJPEGFile code,
        // which is 0 at this point.
        return returnValue;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
        EpLog.i(LOG_TAG, "Called ProcessImage#onPostExecute.");
        if (this.mReceiver != null) {
        	if (this.mReceiver != null) {
        		EpLog.i(LOG_TAG, "Called ProcessImageReceiver#onProcessImageEnd.");
        		this.mReceiver.onRegisterEnd(result);
        	}
        }
    }
    
	/**
	 * Runs on the worker thread rather than through publishProgress. It passes the running count
	 * first and the folder total second.
	 */
	private void taskProgressCallback(int progressRatio, int prevCount) {
        EpLog.i(LOG_TAG, "ProcessImage progress callbacked.");
        if (this.mReceiver != null) {
        	if (this.mReceiver != null) {
        		this.mReceiver.onProgressUpdate(progressRatio, prevCount);
        	}
        }
    }
    
	/*********************************************
	 * 登録完了/登録処理の進捗表示に使用するインターフェース
	 */
	public interface TaskReceiver {
        void onRegisterEnd(int resultCode);
        void onProgressUpdate(int page, int pagesToProcess);
	}
}
