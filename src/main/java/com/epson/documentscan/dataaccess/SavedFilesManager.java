/*
 * Keeps one shared record of three storage locations (an export folder on shared external storage,
 * plus a scan-data folder and a temporary folder under the app's external files directory) and
 * answers questions about what is stored there. sharedInstance must be called with a non-null
 * Context before any instance method can be reached; it creates the object on the first call and
 * returns that same object afterwards. Scan folders are read from scanDataFolder and turned into
 * SavedScan objects, while the limit check counts entries in exportFolder. Page image paths are
 * built by static helpers that need no instance.
 */
package com.epson.documentscan.dataaccess;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.epson.documentscan.common.CommonDefine;
import com.epson.sd.common.util.EpLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This is a singleton.
 */
public class SavedFilesManager {
    //
    // MARK:- Properties
    //
    private final int maxFileSize = CommonDefine.MAX_SIZE_SAVEDSCAN;
    /**
     * Holds the limit that hasReachedMaxSavedScans compares against; it is copied from maxFileSize
     * in the constructor.
     */
    private int maxFiles;
    private final int thumbnailSizeTablet = 100;
    private final int thumbnailSizePhone = 50;
    /**
     * Set to the tablet size in the constructor and passed to each SavedScan built by savedScans.
     */
    public int thumbnailSize;

    /**
     * Chosen in sharedInstance from the result of isInstalledApplication, and never changed after
     * the instance exists.
     */
    public String exportFolder;
    public String scanDataFolder;
    public String tmpDataFolder;

    private static final String PagesFolderName = "pages";
    private static final String PagesType = ".jpg";
    public static final String DefaultScanDataFolder = "/ScanData";
    public static final String DefaultTempDataFolder = "/Temp";
    /**
     * Joins the two folder names into "/Temp/ScanData", so the temporary scan data sits inside the
     * Temp folder.
     */
    public static final String DefaultTempScanDataDataFolder = DefaultTempDataFolder + DefaultScanDataFolder;

    /**
     * Starts as null and is set only once, by sharedInstance.
     */
    private static SavedFilesManager instance;
    private static String tag = "SavedFilesManager";

    //
    // MARK:- Life cycles
    //

    private SavedFilesManager() {
    }

    private SavedFilesManager(String exportFolder, String scanDataFolder, String tmpDataFolder) {
        this.exportFolder = exportFolder;
        this.scanDataFolder = scanDataFolder;
        this.tmpDataFolder = tmpDataFolder;
        //FIXME: Might be able to switch by platform of the device. Might be better to check with activity.
        this.thumbnailSize = this.thumbnailSizeTablet;
        this.maxFiles = this.maxFileSize;
    }

    //
    // MARK:- Shared instances
    //
    public static SavedFilesManager sharedInstance(Context context) {
        // Without a Context the app folders cannot be resolved, so the caller gets null and must
        // handle it.
        if (context == null) {
            EpLog.w(tag, "No sctivity is set.");
            return null;
        }

        String exportFolder ;
        //FIXME: Following is a workaround. Might be better to have an environment of set up wizard.
        if (isInstalledApplication()) {
            //Backward compatibility
            exportFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Epson FastFoto";
        } else {
            exportFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Epson FastFoto";
        }

        // The folders are computed on every call, but only the first call uses them; later calls
        // return the existing instance whatever Context they pass.
        if (instance == null) {
            instance = new SavedFilesManager(exportFolder,
                    context.getExternalFilesDir(null) + DefaultScanDataFolder,
                    context.getExternalFilesDir(null) + DefaultTempScanDataDataFolder);
        }

        return instance;
    }

    /**
     * Reports whether the legacy folder in the storage root both exists and can be used. If the
     * folder is missing it returns false. Below Android R, existing is enough. From R on, it
     * creates and then deletes a probe file, and returns true only if the delete succeeds; an
     * IOException while writing gives false.
     */
    public static Boolean isInstalledApplication() {
        File savedFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Epson FastFoto");
        if (savedFolder.exists() == false) {
            return false;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //Creating SavedFolder might be enough in this case.
            return true;
        }

        //Try to write into "Epson FastFoto"
        try{
            String path = savedFolder.getPath() + "/check.txt";
            new FileWriter(path).close();
            if (new File(path).delete()) {
                return true;
            }
        }catch (IOException e){
            return false;
        }
        return false;
    }

    //
    // MARK:- Methods
    //
    public ArrayList<SavedScan> savedScans() {
        // Each subdirectory of scanDataFolder that initWithSavedScanFolder accepts becomes one
        // SavedScan, and plain files are skipped. If the folder is missing or cannot be listed,
        // the result is an empty list.
        ArrayList<SavedScan> result = new ArrayList<SavedScan>();
        File rootFolder = new File(this.scanDataFolder);
        File[] fileArrayList = rootFolder.listFiles();
        if (fileArrayList != null) {
            EpLog.i(tag, "Num of ScanData folder: " + fileArrayList.length);
            for (File file: fileArrayList) {
                if (file.isDirectory()) {
                    SavedScan newSavedScan = new SavedScan();
                    EpLog.i(tag, "Adding to SavedScan: " + file.getAbsolutePath());
                    if (newSavedScan.initWithSavedScanFolder(file.getAbsolutePath(),
                            this.exportFolder, this.thumbnailSize)) {
                        result.add(newSavedScan);
                    }
                }
            }
        }
        return result;
    }

    public int numberOfTotalFilesInSavedScans() {
        int rt = 0;
        // The whole list is rebuilt from disk on each call, so the cost grows with the number of
        // scan folders. For example, scans holding 3 and 5 exported files give 8.
        ArrayList<SavedScan> savedScanLists = savedScans();
        EpLog.i(tag, "Num of SavedScan: " + savedScanLists.size());
        for (SavedScan savedScan : savedScanLists) {
            EpLog.i(tag, "Num of this SavedScan: " + savedScan.exportedFiles.size());
            rt = rt + savedScan.exportedFiles.size();
        }
        EpLog.i(tag, "numberOfTotalFilesInSavedScans(): " + rt);
        return rt;
    }

    public int numberOfSavedScans() {
        int rt = 0;
        // Counts every file and directory directly inside exportFolder, not inside scanDataFolder.
        // A missing folder counts as 0.
        File rootFolder = new File(this.exportFolder);
        File[] files = rootFolder.listFiles();
        if (files == null) {
            EpLog.w(tag, "Following path is not the scan data folder: " + rootFolder.getPath());
            return rt;
        }
        for (File file: files) {
            if (file.isFile() || file.isDirectory()) {
                rt++;
            }
        }
        EpLog.i(tag, "numberOfSavedScans(): " + rt);
        return rt;
    }

    public boolean hasReachedMaxSavedScans() {
        int savedScanNum = numberOfSavedScans();
        // Returns true when the count equals or exceeds the limit. For example, with a limit of 10
        // it is already true when there are 10 entries.
        return (savedScanNum >= this.maxFiles) ? true : false;
    }

    public void cleanupIncompletedFolders() {
        File rootFolder = new File(this.scanDataFolder);
        File[] files = rootFolder.listFiles();
        if (files == null) {
            return;
        }
        EpLog.i(tag, "Num of ScanData folder: " + files.length);
        for (File file: files) {
            if (file.isDirectory()) {
                // A folder is treated as unfinished only while its marker file exists, so the
                // whole folder is removed in that case.
                File incompleteFile = new File(file.getAbsolutePath() + "/" + CommonDefine.SavedScanIncompleteMarkingFilename);
                if (incompleteFile.exists()) {
                    EpLog.i(tag, "Deleting this folder: " + file.getAbsolutePath());
                    deleteRecursively(file);
                }
            }
        }
    }

    // A directory can only be deleted once it is empty.
    private static void deleteRecursively(File target) {
        // listFiles returns null for a plain file, which ends the recursion. The results of delete
        // are ignored, so a failure can leave part of the tree on disk.
        File[] children = target.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        target.delete();
    }

    public static String originalPagePathWithScanDataFolder(String scanDataFolder, String savedscanName, String pageNumberWithType) {
        // For example, "/x/ScanData", "scan1" and "007" give "/x/ScanData/scan1/pages/007.jpg".
        String path = scanDataFolder + "/" + savedscanName + "/" + PagesFolderName + "/" + pageNumberWithType + PagesType;
        return path;
    }

    public static String originalPagePathWithScanDataFolder(String scanDataFolder, String savedscanName, int pageNumber) {
        //Page numbers are zero-padded to three digits.
        String pageNumberWithType = String.format("%03d", pageNumber);
        return originalPagePathWithScanDataFolder(scanDataFolder, savedscanName, pageNumberWithType);
    }

    public int getMaxSavedScans() {
        // Returns the limit that hasReachedMaxSavedScans uses.
        return this.maxFiles;
    }

}
