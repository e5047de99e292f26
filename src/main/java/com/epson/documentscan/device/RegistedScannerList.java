/*
 * Keeps the user's registered scanners and the selected one in a process-wide instance that is
 * persisted to a private app file with Java serialization. getInstance lazily builds the instance
 * and restores the file; edits through add, delete and select(int) stay in memory until storeData,
 * while select(ScannerInfo) and setScanner save at once. The file holds, in order, a version
 * number, the whole list and the selected scanner's index, and restoreData reads the same three
 * objects back. Any read failure, including a missing file or a version mismatch, leaves an empty
 * list with nothing selected.
 */
package com.epson.documentscan.device;

import android.content.Context;

import com.epson.sd.common.util.EpLog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

public class RegistedScannerList {
    private static final String LOG_TAG = "RegistedScannerList";

    /**
     * Written first to the file; a stored value different from this makes restoreData discard the
     * file contents.
     */
    private static final int CLASS_SAVE_VERSION = 1;
    private static final String REGISTED_SCANNER_LIST_FILE_NAME = "registed_scanner.bin";

    Context mContext;
    /**
     * Order matters: the selection is saved and restored as an index into this list.
     */
    private LinkedList<ScannerInfo> mScannerList = new LinkedList<ScannerInfo>();
    /**
     * Set only to null or to an element taken from mScannerList, because getCurrentScannerPosition
     * finds it by identity.
     */
    ScannerInfo mCurrentScanner;
    /**
     * Single shared instance, created by the first getInstance and kept in this static field from
     * then on.
     */
    static RegistedScannerList sRegistedScannerList = null;

    /**
     * Get the currently selected scanner.
     *
     * @param context context
     * @return current scanner
     */
    public static ScannerInfo getCurrentScanner(Context context) {
        // Uses the existing instance when present, so only the first call needs a non-null
        // context.
        if (sRegistedScannerList != null) {
            return sRegistedScannerList.getCurrentScanner();
        }
        return getInstance(context).getCurrentScanner();
    }

    /**
     * Get the instance.
     *
     * @param context context
     * @return This class
     */
    public static RegistedScannerList getInstance(Context context) {
        if (context == null) {
            throw new RuntimeException("context == null");
        }
        // Constructor call
        if (sRegistedScannerList == null) {
            // Restore runs only on first creation, so later calls never reread the file.
            sRegistedScannerList = new RegistedScannerList(context);
            // Data restore
            sRegistedScannerList.restoreData(context);
        }
        return sRegistedScannerList;
    }

    RegistedScannerList(Context context) {
        if(context == null){
            throw new IllegalArgumentException("context is null");
        }
        // Keeps the application context rather than the passed one, so the static instance does
        // not hold a shorter-lived context.
        mContext = context.getApplicationContext();
        initData();
    }

    void add(ScannerInfo scannerInfo) {
        mScannerList.add(scannerInfo);
    }

    /**
     * delete
     * @param scannerInfo scannerInfo
     */
    public void delete(ScannerInfo scannerInfo) {
        // Removes the first element equal to the argument and clears the selection if it equals
        // it; nothing is saved until storeData.
        mScannerList.remove(scannerInfo);
        if (mCurrentScanner != null && mCurrentScanner.equals(scannerInfo)) {
            mCurrentScanner = null;
        }
    }

    /**
     * Number of scanners
     *
     * @return Number of scanners
     */
    public int size() {
        return mScannerList.size();
    }

    /**
     * Get ScannerInfo.
     *
     * @param index index
     * @return ScannerInfo
     */
    public ScannerInfo getItem(int index) {
        return mScannerList.get(index);
    }

    /**
     * Get ScannerInfo.
     *
     * @param macaddr MAC address
     * @return ScannerInfo
     */
    public ScannerInfo getItem(String macaddr) {
        ScannerInfo scannerInfo = null;
        for (Iterator<ScannerInfo> it = mScannerList.iterator(); it.hasNext(); ) {
            scannerInfo = it.next();
            // Matches against the colon-separated lowercase form, so the argument must look like
            // "0a:1b:2c:3d:4e:5f"; an uppercase or undelimited string never matches.
            if (scannerInfo.getMacAddress().getString(":").equals(macaddr)) {
                return scannerInfo;
            }
        }
        return null;
    }

    public void storeData() {
        // Serialization
        saveData(mContext);
    }

    public boolean isSelected(ScannerInfo scannerInfo) {
        if (mCurrentScanner == null) {
            return false;
        }
        return mCurrentScanner.equals(scannerInfo);
    }

    public void select(int index) {
        // A negative index clears the selection and an index at or past the size throws; no case
        // here saves to the file.
        if (index < 0) {
            mCurrentScanner = null;
        } else if (index >= mScannerList.size()) {
            throw new IndexOutOfBoundsException(
                    String.format(Locale.US, "position <%d> learger than list size <%s>",
                            index, mScannerList.size()));
        } else {
            mCurrentScanner = mScannerList.get(index);
        }
    }

    public void select(ScannerInfo scannerInfo) {
        if (scannerInfo == null) {
            throw new IllegalArgumentException("scannerInfo is null");
        }
        // indexOf uses equals, so an equal entry already in the list becomes current instead of
        // the argument, and the argument is appended only when no entry equals it.
        int index = mScannerList.indexOf(scannerInfo);
        if (index < 0) {
            mScannerList.add(scannerInfo);
            mCurrentScanner = scannerInfo;
        } else {
            mCurrentScanner = mScannerList.get(index);
        }
        saveData(mContext);
    }

    /**
     * Compares by identity, not equals, and returns -1 when nothing is selected; for a list A, B,
     * C with B current it returns 1, the value saveData writes.
     */
    public int getCurrentScannerPosition() {
        int index = 0;
        for (ScannerInfo scannerInfo : mScannerList) {
            if (scannerInfo == mCurrentScanner) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public Iterator<ScannerInfo> getIterator() {
        return mScannerList.iterator();
    }

    public int indexOf(ScannerInfo scannerInfo) {
        if(mScannerList == null){
            return -1;
        }
        return mScannerList.indexOf(scannerInfo);
    }

    // Select the scanner and copy its WiFi settings to the registered entry.
    public static void setScanner(Context context, ScannerInfo scannerInfo) {
        RegistedScannerList scannerList = RegistedScannerList.getInstance(context);
        scannerList.select(scannerInfo);
        // current differs from the argument only when select found an existing equal entry; that
        // stored entry then takes the passed scanner's SSID and Wi-Fi Direct values.
        ScannerInfo current = scannerList.getCurrentScanner();
        // If the registered scanner is different.
        if (current != scannerInfo) {
            // wifi info
            current.setSSID(scannerInfo.getSSID());
            current.setWifiDirect(scannerInfo.getWifiDirect());
        }
        // Saves again because select already saved before the Wi-Fi fields were copied.
        scannerList.storeData();
    }

    private void initData() {
        mScannerList.clear();
        mCurrentScanner = null;
    }

    // Data saving
    private void saveData(Context context) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file, so each save writes the full current state.
            fileOutputStream = context.openFileOutput(Config.REGISTED_SCANNER_LIST_FILE_NAME, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // Write a version
            objectOutputStream.writeObject(CLASS_SAVE_VERSION);
            // Write a scanner list
            objectOutputStream.writeObject(mScannerList);
            // Write the current scanner position
            objectOutputStream.writeObject(getCurrentScannerPosition());
        } catch (IOException e) {
            // Write failures are only logged; the in-memory state is kept and the caller is not
            // told.
            EpLog.e(LOG_TAG, "save error. exception:" + e.toString());
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    // Data restore
    @SuppressWarnings("unchecked")
    private void restoreData(Context context) {
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = context.openFileInput(Config.REGISTED_SCANNER_LIST_FILE_NAME);
            objectInputStream = new ObjectInputStream(fileInputStream);
            // Read a version
            int version = (Integer) objectInputStream.readObject();
            // A version other than CLASS_SAVE_VERSION is turned into an IOException so it takes
            // the same reset path as a read error.
            if (version != CLASS_SAVE_VERSION) {
                throw new IOException();
            }
            // Read a scanner list
            mScannerList = (LinkedList<ScannerInfo>) objectInputStream.readObject();
            // Read information which scanner has been selected currently.
            Integer currentIndex = (Integer) objectInputStream.readObject();
            // Maps the saved index back: for a three-entry list, 1 selects the second entry, while
            // -1, null or an index of 3 or more leaves nothing selected.
            if (currentIndex != null && currentIndex < mScannerList.size()) {
                if (currentIndex < 0) {
                    mCurrentScanner = null;
                } else {
                    mCurrentScanner = mScannerList.get(currentIndex);
                }
            } else {
                mCurrentScanner = null;
            }
        } catch (ClassNotFoundException e) {
            // Unknown classes in the file reset to an empty list with nothing selected.
            initData();
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, an IOException, so a first launch also
            // ends here with an empty list; a list read before a later failure is cleared too.
            initData();
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public ScannerInfo getCurrentScanner() {
        return mCurrentScanner;
    }

    /**
     * Returns the live list, so changes made through it skip delete's selection clearing and reach
     * the file only on the next save.
     */
    public LinkedList<ScannerInfo> getRegistedList() {
        return mScannerList;
    }
}
