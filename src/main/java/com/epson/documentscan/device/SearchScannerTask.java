/*
 * Runs one LAN scanner discovery on a background thread for a set time. It reports each found
 * device to the callback as it arrives, then sends one final notification when the task ends or is
 * cancelled. A retry run starts the probe at once and waits out the timeout while results come in.
 * A first run waits the timeout first, then probes and releases the library right after the probe
 * call. Found devices are passed on only while the library has not been released, and the final
 * notification clears the callback.
 */
package com.epson.documentscan.device;

import android.os.AsyncTask;

import com.epson.enaclib.Device;

/**
 * Class to search scanner in the LAN.
 */
public class SearchScannerTask extends AsyncTask<Void, Void, Void> {
	// msec
    private static int TIMEOUT_MSEC_DEFAULT = 10 * 1000;

	public SearchScannerCallback mCallback;
    public int mTimeout = TIMEOUT_MSEC_DEFAULT;
    public boolean mCancel = false;
    Device mDevice;
	/**
	 * Written on the background thread and read in onFindScanner when the probe reports; volatile
	 * keeps the latest value visible there.
	 */
	public volatile boolean mEnPcLibReleased;
    public EnpcLibAdapter mEnpcLibAdapter;
    private boolean mIsRetry;

    public interface SearchScannerCallback {
        void notifySearchScanner(Device device, boolean cancel);
    }

    public SearchScannerTask(int timeout, boolean isRetry, SearchScannerCallback callback) {
        setCallback(callback);
		mDevice = null;
		mEnPcLibReleased = false;
        mTimeout = timeout;
        mIsRetry = isRetry;
    }

    public SearchScannerTask() {
        mDevice = null;
        mEnPcLibReleased = false;
    }

    @Override
    protected Void doInBackground(Void... param) {
        if (mIsRetry) {
            mEnpcLibAdapter = new EnpcLibAdapter();
            mEnpcLibAdapter.init();
            mEnpcLibAdapter.doProbe(new EnpcLibAdapter.ScannerFindCallback2() {
                @Override
                public void onScannerFind(Device device) {
                    onFindScanner(device);
                }
            });
            // For retry, sleep in background after initializing enpcLib.
            try {
                Thread.sleep(mTimeout);
            } catch (InterruptedException e) {
            }
        } else {
            // Otherwise, sleep in background before initializing enpcLib.
            try {
                Thread.sleep(mTimeout);
            } catch (InterruptedException e) {
            }
            mEnpcLibAdapter = new EnpcLibAdapter();
        	mEnpcLibAdapter.init();
        	mEnpcLibAdapter.doProbe(new EnpcLibAdapter.ScannerFindCallback2() {
                @Override
                public void onScannerFind(Device device) {
                    onFindScanner(device);
                }
            });
        }

    	// Set before release, so a device reported during or after release is dropped by
    	// onFindScanner.
    	mEnPcLibReleased = true;
    	mEnpcLibAdapter.release();

        return null;
    }

    @Override
    protected void onPostExecute(Void  params) {
        execCallback();
    }

    @Override
    protected void onCancelled(Void result) {
    	// AsyncTask calls this instead of onPostExecute after a cancel, so the final notification
    	// carries cancel true and a null device.
    	mCancel = true;
    	mDevice = null;
    	execCallback();
    }

    public void onFindScanner(Device device){
        if (mEnPcLibReleased == false) {
            SearchScannerCallback callback = mCallback;
            if (callback != null) {
            	callback.notifySearchScanner(device, false);
            }
        }
    }

    public void execCallback(){
        if (mCallback != null) {
        	mCallback.notifySearchScanner(mDevice, mCancel);
        }
        // Cleared after the first call, so a second execCallback notifies nothing and later found
        // devices are ignored.
        mCallback = null;
    }

    public void setCallback(SearchScannerCallback callback) {
        mCallback = callback;
    }
}
