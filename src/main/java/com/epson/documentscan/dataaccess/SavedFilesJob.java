/*
 * Holds one scan job at a time in a lazily created shared instance. startJob reserves a name that
 * no saved scan, temp folder or exported file uses yet, creates a temp folder and a job data
 * folder, and leaves an incomplete marker in the job data folder. addJPEGFile moves captured
 * images into the temp folder and records them in three parallel path lists. The page-editing
 * methods reorder or drop entries of arrangedPathRefs and record quarter-turn requests in
 * rotationRequests. copyToDestination renders the result through arrangeImages and hands it to
 * SavedScan, and endJob, cancelJob, suspendJob or dealloc then clean up; savedFilesManager must be
 * assigned before startJob because every path is built from it.
 */
package com.epson.documentscan.dataaccess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.epson.documentscan.common.CommonDefine;
import com.epson.documentscan.util.ImageUtil;
import com.epson.documentscan.util.Utils;
import com.epson.lib.esdtr.LibESDTR;
import com.epson.sd.common.util.EpLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * A job to save new image to saved-data folder.
 * Before saving the image, the arrangeImages method converts it into a format that can be saved
 *
 * The jobs are separated by prefix name on disk.
 * The application starts jobs first, adds jpeg to job, and end jobs lastly.
 * After the job is finished, the image data path can be got by using property.
 *
 */
public class SavedFilesJob {

    private static String tag = "SavedFilesJob";
    /**
     * Both subfolders sit inside the job's temp folder, so cleanupTmpJobFolder removes them along
     * with the captured images.
     */
    private static String ProcessedImagesFolderName = "processedImages";
    private static String ArrangedImagesFolderName = "arrangedImages";

    /**
     * Must be assigned by the caller before startJob, since every path in this class comes from
     * its tmpDataFolder, scanDataFolder or exportFolder.
     */
    public SavedFilesManager savedFilesManager;
    public String subFolderPath;

    /**
     * jobStarted is set by startJob and cleared only by initializeFields, and it blocks a second
     * startJob in between; jobFinished is set only by initializeFields and makes addJPEGFile,
     * copyToDestination, endJob and cleanupJobFolder return early.
     */
    private boolean jobStarted;
    private boolean jobFinished;

    /**
     * saveDataType 0 means pdf and 1 means jpg (see extension); saveDataFolder 0 saves through the
     * app's scan data and export folders, 1 saves into saveUserSpecifiedFolder, and any other
     * value makes startJob and copyToDestination fail.
     */
    private int saveDataType = 0;
    private int saveDataFolder = 0;
    private String saveUserSpecifiedFolder = null;
    private int saveImageType = 100;
    public String filenamePrefix;
    /**
     * Counter behind nextTmpFilePath; startJob, arrangeImages and initializeFields set it back to
     * 0.
     */
    private int filenameIndex;
    public String tempnamePrefix; // used for the temp folder.
    /**
     * The prefix as passed to startJob, before any _NN suffix is added, used only by
     * copyToFolderForSharedIntentMode.
     */
    private String mOrgFilenamePrefix;
    public int quality = 90; //original image jpeg quality

    private SavedScan scan;

    private Context context = null;

    /**
     * arrangeImages calls onProgressUpdate with 1 and the running page number, copyToDestination
     * with 2 and the running page number; SavedScan receives the receiver together with a phase
     * number of 3 or 2.
     */
    public interface SavedFilesJobReceiver {
        void onProgressUpdate(int progress, int max);
        void onFileSaved(String message);
    }
    /**
     * initializeFields sets this to null, so a receiver has to be set again for each job.
     */
    private SavedFilesJobReceiver scanFileSaveAsyncTaskReceiver = null;

    public void setScanFileSaveAsyncTaskReceiver(SavedFilesJobReceiver scanFileSaveAsyncTaskReceiver) {
        this.scanFileSaveAsyncTaskReceiver = scanFileSaveAsyncTaskReceiver;
    }

    private static SavedFilesJob instance;

    private SavedFilesJob() {

    }

    /**
     * Created on first call and shared by every later caller.
     */
    public static SavedFilesJob getInstance() {
        if (instance == null) {
            instance = new SavedFilesJob();
        }
        return instance;
    }

    /**
     * Deletes the job data folder only if the job never finished, then always deletes the temp
     * folder; initializeFields marks the job finished so later cleanup calls skip the job data
     * folder.
     */
    public void dealloc() {
        if (!jobFinished) {
            cleanupJobFolder();
        }
        cleanupTmpJobFolder();
        initializeFields();
    }

    /**
     * Specify the prefix name of the job and prepare to receive multiple jpeg data.
     * If the filenamePrefix specified by argument is already occupied,
     * this method occupies another name that is not occupied.
     *
     * @param prefix Prefix of saved name
     * @return true on success, false otherwise
     */
    public boolean startJob(Context context,
                            int saveDataType,
                            String prefix,
                            int saveDataFolder,
                            String saveUserSpecifiedFolder,
                            int saveImageType,
                            String subFolderPath)
    {
        // A job stays started until endJob, cancelJob or dealloc; suspendJob does not clear it, so
        // startJob keeps returning false after a suspend.
        if (jobStarted) {
            return false;
        }
        // Runs after the jobStarted check, so a rejected second call leaves the temp file
        // counter of the running job alone.
        filenameIndex = 0;
        jobStarted = true;
        jobFinished = false;

        this.context = context;
        filenamePrefix = prefix;
        tempnamePrefix = prefix;
        mOrgFilenamePrefix = prefix;
        this.saveDataType = saveDataType;
        this.saveDataFolder = saveDataFolder;
        this.saveUserSpecifiedFolder = saveUserSpecifiedFolder;
        this.saveImageType = saveImageType;
        this.subFolderPath = subFolderPath;

        // Page lists and rotation requests are replaced here and by nothing else, so one job never
        // sees another job's pages.
        rotationRequests = new HashMap<String, Integer>();

        originalPagePaths = new ArrayList<String>();
        originalPagePathsNotImageProcessed = new ArrayList<String>();
        arrangedPathRefs = new ArrayList<String>();

        // Both tempnamePrefix and filenamePrefix take the free name, so jobDataFolder() is
        // built from it.
        String availablePrefix = availablePrefixFolder();
        if (availablePrefix != null) {
            tempnamePrefix = availablePrefix;
            filenamePrefix = availablePrefix;

            // The temp root is made under a name ending in "_" and renamed into place, so
            // tmpDataFolder only appears once the directory exists; a failed rename ends startJob
            // with false.
            File tmp = new File(savedFilesManager.tmpDataFolder + "_");
            File savedDir = new File(savedFilesManager.tmpDataFolder);
            if (!savedDir.exists()) {
                tmp.mkdirs();
               if( !tmp.renameTo(savedDir)) {
                  EpLog.e(tag,"create error " + savedFilesManager.tmpDataFolder);
                  return false;
               }
            }

            // availablePrefixFolder has already checked that this folder is absent, so mkdirs
            // returning false here means it could not be created.
            File folder = new File(savedFilesManager.tmpDataFolder + File.separator + tempnamePrefix);
            if (!folder.mkdirs()) {
                EpLog.e(tag,"Cannot create tmp folder: " + folder.getPath());
                return false;
            }

            // The job data folder lives under scanDataFolder and is named by filenamePrefix; the
            // mkdirs result is not checked, but the marker file below goes into it.
            File jobFolder = new File(jobDataFolder());
            jobFolder.mkdirs();

            // The marker stays until endJob (folder type 0), cancelJob or suspendJob removes it.
            createIncompletedMarkingFile();
            return true;
        }
        EpLog.e(tag,"Cannot find available folder name for: " + this.filenamePrefix);
        return false;
    }


    /**
     * Prepare file.
     *
     * @param prefix Prefix of saved name
     * @return boolean true or false
     */
    public boolean startJobPrepareFile(String prefix)
    {
        // Only filenamePrefix changes, so jobDataFolder moves while the temp folder keeps
        // tempnamePrefix; a null prefix does nothing and returns true, and a folder that already
        // exists makes mkdirs fail, so the method returns false.
        if( prefix != null) {
            filenamePrefix = prefix;
            File jobFolder = new File(jobDataFolder());
            if (!jobFolder.mkdirs()) {
                EpLog.e(tag, "Cannot create job data folder: " + jobFolder.getPath());
                return false;
            }
        }
        return true;
    }
    /**
     * Add a piece of jpeg image data.
     * The file specified by the argument is sent to the temporary folder and renamed.
     * After this, if you copy and process the image data, you need to use the copied data.
     *
     * @param imagePath Original file path
     * @return 0 on success, 1 if the job is already finished, -1 if the file cannot be moved
     */
    public int addJPEGFile(String imagePath) {
        if (jobFinished) {
            return 1;
        }

        // File.renameTo moves the file, so the source path no longer exists afterwards; such a
        // move can fail, for example across filesystems, and then -1 is returned and no list
        // changes.
        String destPath = nextTmpFilePath();
        boolean success = new File(imagePath).renameTo(new File(destPath));
        if (!success) {
            EpLog.e(tag,"Cannot copy a file from "+imagePath+" to "+destPath);
            return -1;
        }

        // The same temp path goes into all three lists; originalPagePaths and
        // originalPagePathsNotImageProcessed keep capture order, while arrangedPathRefs is later
        // reordered and shortened by the page-editing methods.
        originalPagePaths.add(destPath);
        originalPagePathsNotImageProcessed.add(destPath);
        arrangedPathRefs.add(destPath);
        return 0;
    }

    /**
     * Keeps the first size-minus-num entries of each list, for example 5 pages and num 2 keep
     * pages 1 to 3. The same newSize is applied to all three lists, so they must still be of equal
     * length, and the files themselves stay on disk.
     */
    public void removeLastFiles(int num) {
        int deleteNum = Math.min(num, originalPagePaths.size());
        int newSize = originalPagePaths.size() - deleteNum;
        originalPagePaths = new ArrayList<String>(originalPagePaths.subList(0, newSize));
        originalPagePathsNotImageProcessed = new ArrayList<String>(originalPagePathsNotImageProcessed.subList(0, newSize));
        arrangedPathRefs = new ArrayList<String>(arrangedPathRefs.subList(0, newSize));
    }

    public ArrayList<String> originalPagePaths;
    public ArrayList<String> originalPagePathsNotImageProcessed;
    public ArrayList<String> arrangedPathRefs;
    /**
     * Filled by arrangeImages with one output path per page it finished, in arrangedPathRefs
     * order; it is rebuilt on every call.
     */
    public ArrayList<String> arrangedImagePaths;

    public String processedImagesFolder() {
        return savedFilesManager.tmpDataFolder + File.separator + tempnamePrefix + File.separator + ProcessedImagesFolderName;
    }

    public String arrangedImagesFolder() {
        return savedFilesManager.tmpDataFolder + File.separator + tempnamePrefix + File.separator + ArrangedImagesFolderName;
    }

    /**
     * Renders pages in arrangedPathRefs order into a freshly emptied arranged folder, rotating
     * where a request exists and copying otherwise. Processing stops at the first failing page
     * with SAVED_SCAN_CANNOT_COPY_SCAN_DATA, leaving earlier outputs in place and listed in
     * arrangedImagePaths.
     */
    public int arrangeImages() {
        // Create folder.
        int result = CommonDefine.SAVED_SCAN_SUCCESS;

        String folderPath = arrangedImagesFolder();
        File folder = new File(folderPath);
        Utils.deletePath(folder);
        if (!folder.mkdirs()) {
            EpLog.e(tag,"Cannot create a arranged images folder :" + folderPath);
            return CommonDefine.SAVED_SCAN_CANNOT_CREATE_FOLDER;
        }

        arrangedImagePaths = new ArrayList<String>();

        // Resetting the counter makes output names start again at _001 in the edited order: with
        // refs [scan_002, scan_001], scan_002's image is written as scan_001.jpg and scan_001's
        // image as scan_002.jpg.
        filenameIndex = 0;
        int pageIndex = 0;
        for (String sourcePath : arrangedPathRefs) {
            pageIndex++;
            if( scanFileSaveAsyncTaskReceiver != null ) {
                scanFileSaveAsyncTaskReceiver.onProgressUpdate(1, pageIndex);
            }

            //Create a new file.
            File newFile = new File(nextTmpFilePath());
            // Only the name from nextTmpFilePath is used; the file is written in the arranged
            // folder, not the temp folder.
            String destPath = folderPath + File.separator + newFile.getName();

            // Requests are keyed by the temp path, so a rotation stays with its page when pages
            // are moved.
            if( rotationRequests.containsKey(sourcePath) ) {
                int rotateMethod = rotationRequests.get(sourcePath);

                int rotate = 0;
                // imageSwap is true for 90 and 270 degrees, where width and height trade places,
                // and tells setJpegResolutionFromJpegFile to swap the resolution values.
                boolean imageSwap = false;
                // 1, 2, 3: clockwise rotation by 90, 180, 270 degrees
                switch( rotateMethod ){
                    case 1:
                        rotate = 90;
                        imageSwap = true;
                        break;
                    case 2:
                        rotate = 180;
                        break;
                    case 3:
                        rotate = 270;
                        imageSwap = true;
                        break;
                    default:
                        break;
                }
                ImageUtil imageUtil = new ImageUtil(context);
                File sourceFile = new File(sourcePath);
                File destFile = new File(destPath);
                boolean isRotated = false;
                int bitsPerPixel = Utils.getJpegBitsPerPixel(sourceFile);
                // A 1-bit JPEG is rotated into a temp file named after destPath plus the current
                // time, then converted to 8-bit grayscale into destPath at the given quality.
                if (1 == bitsPerPixel) {  //BW
                    File TmpFile = new File(destFile.getPath() + System.currentTimeMillis());
                    isRotated = imageUtil.AddSaveFile(sourceFile, rotate, TmpFile);

                    if (isRotated) {
                        // A result of 0 counts as success and the temp file is deleted; any other
                        // result counts as failure for this page.
                        switch (LibESDTR.convertColor24bitTo8bitGrayscale(TmpFile.getPath(), destFile.getPath(), quality)) {
                            case 0: {
                                TmpFile.delete();
                                break;
                            }
                            default: {
                                // The temp file is renamed into the job's temp folder (the
                                // arranged folder's parent) and deleted there, and the page is
                                // treated as not rotated.
                                File Tmp = new File(TmpFile.getParentFile().getParent() + File.separator + TmpFile.getName() + System.currentTimeMillis());
                                TmpFile.renameTo(Tmp);
                                Tmp.delete();
                                isRotated = false;
                                break;
                            }
                        }
                    }
                } else {
                    isRotated = imageUtil.AddSaveFile(sourceFile, rotate, destFile);
                }

                if(! isRotated) {
                    EpLog.w(tag, "Rotate image failed in arrangeImages. : " + sourcePath + " to " + destPath);
                }

                if( isRotated ) {
                    // A failure to copy the resolution is only logged; the page still counts as
                    // done.
                    if(Utils.setJpegResolutionFromJpegFile(sourceFile, destFile, imageSwap) != 0){
                        EpLog.w(tag, "Cannot set resolution to arrangeImages. : " + destPath);
                    }
                }

                if (!isRotated) {
                    result = CommonDefine.SAVED_SCAN_CANNOT_COPY_SCAN_DATA;
                    break;
                }
            }
            else {
                // Copy.
                boolean success;
                // Pages without a rotation request are copied byte for byte; an IOException stops
                // the loop with the same copy error code.
                try {
                    Utils.copyFile(new File(sourcePath), new File(destPath));
                    success = true;
                } catch (IOException e) {
                    EpLog.w(tag, "copyFile failed in arrangeImages: " + sourcePath + " to " + destPath);
                    success = false;
                }
                if (!success) {
                    result = CommonDefine.SAVED_SCAN_CANNOT_COPY_SCAN_DATA;
                    break;
                }
            }
            arrangedImagePaths.add(destPath);  // keeping paths of images arranged.
        }

        return result;
    }

    /**
     * Copy the image data file and move it to your save destination.
     * By specifying the save format, the desired save format is created and the folder is also created.
     *
     * @return SAVED_SCAN_SUCCESS on success, otherwise an error code
     */
    public int copyToDestination() {
        if (jobFinished) {
            return CommonDefine.SAVED_SCAN_ALREADY_FINISHED;
        }

        EpLog.i(tag,"copyToDestination :" + arrangedPathRefs);

        // Copy to Arranged folder.
        int result = CommonDefine.SAVED_SCAN_SUCCESS;
        // Only a negative result from arrangeImages stops here; arrangeImages returns its error
        // codes without throwing.
        result = arrangeImages();

        if (result < 0) {
            return result;
        }

        // Page index 0 is used only to find the parent folder; that folder is deleted and
        // recreated, so files from an earlier run are gone before pages are moved in.
        if (0 == saveDataFolder) {
            // Create folder.
            String filePath0 = SavedFilesManager.originalPagePathWithScanDataFolder(
                    savedFilesManager.scanDataFolder, filenamePrefix, 0);

            File dataFolder = new File(filePath0).getParentFile();
            if (!Utils.deletePath(dataFolder)) {
                EpLog.e(tag, "Cannot clean up a scan data folder :" + dataFolder.getPath());
                return CommonDefine.SAVED_SCAN_CANNOT_CREATE_FOLDER;
            }
            if (!dataFolder.mkdirs() || dataFolder.isFile()) {
                EpLog.e(tag,"Cannot create a scan data folder :" + dataFolder.getPath());
                return CommonDefine.SAVED_SCAN_CANNOT_CREATE_FOLDER;
            }

            // Copy.
            EpLog.d(tag,"copyToDestination: arrangedImagePaths.size = " + arrangedImagePaths.size());
            // Destination page numbers start at 1 and follow arrangedImagePaths order.
            int pageIndex = 0;
            for (String sourcePath : arrangedImagePaths) {
                pageIndex++;
                if( scanFileSaveAsyncTaskReceiver != null ) {
                    scanFileSaveAsyncTaskReceiver.onProgressUpdate(2, pageIndex);
                }

                String destPath = SavedFilesManager.originalPagePathWithScanDataFolder(
                        savedFilesManager.scanDataFolder, filenamePrefix, pageIndex);
                File dest = new File(destPath);
                // Any existing destination file is deleted first so it cannot block the move;
                // renameTo moves the file, so the arranged folder no longer holds it afterwards.
                dest.delete();
                boolean success = new File(sourcePath).renameTo(dest);
                if( !success ) {
                    EpLog.e(tag, "copyToDestination failed in file copy: "+sourcePath + " to " + destPath);
                    return CommonDefine.SAVED_SCAN_CANNOT_MOVE_SCAN_DATA;
                }
                EpLog.i(tag,"copyToDestination : "+sourcePath + " to " + destPath);
            }

            // Create pdf etc, write file
            scan = new SavedScan();
            boolean isInit = scan.initWithSavedFilesJob(this);
            if (isInit) {
                scan.setScanFileSaveAsyncTaskReceiver(scanFileSaveAsyncTaskReceiver, 3);
                result = scan.writePagesToExportFolder(context, savedFilesManager.exportFolder, saveImageType);
                if (result >= 0) {
                    return CommonDefine.SAVED_SCAN_SUCCESS;
                } else {
                    EpLog.e(tag, "copyToDestination failed in SavedScan#writePagesToExportFolder: " + savedFilesManager.exportFolder);
                    return result;
                }
            }
            else {
                EpLog.e(tag,"copyToDestination failed in SavedScan#initWithSavedFilesJob.");
                return CommonDefine.SAVED_SCAN_CANNOT_CREATE_OBJECT;
            }
        }

        // For folder type 1 the pages are not moved into the scan data folder; SavedScan reads
        // them straight from the arranged folder.
        if (1 == saveDataFolder) {
            // Create folder and the files.
            result = copyToSpecifiedFolder();
            if (result >= 0) {
                return CommonDefine.SAVED_SCAN_SUCCESS;
            } else {
                EpLog.e(tag, "copyToSpecifiedFolder failed.");
                return result;
            }
        }
        EpLog.w(tag,"Unknown destionation type: "+ saveDataFolder);
        return CommonDefine.SAVED_SCAN_UNKNOW_EXPORT_TYPE;
    }

    /**
     * Unlike copyToDestination there is no jobFinished check. filenamePrefix is switched to the
     * prefix given to startJob only while SavedScan initializes and then restored, so SavedScan
     * sees the name without any _NN suffix; the result from writeJPEGPagesToExportFolder is
     * returned unchanged.
     */
    public int copyToFolderForSharedIntentMode(ArrayList<String> fileNames)
    {
        int result = CommonDefine.SAVED_SCAN_SUCCESS;
        result = arrangeImages();
        if (result < 0) {
            return result;
        }
        scan = new SavedScan();
        String orgPrefix = filenamePrefix;
        filenamePrefix = mOrgFilenamePrefix;
        result = scan.initWithSavedFilesJobForSpecifiedFolder(this, saveUserSpecifiedFolder, arrangedImagesFolder());
        filenamePrefix = orgPrefix;
        if(CommonDefine.SAVED_SCAN_SUCCESS == result) {
            scan.setScanFileSaveAsyncTaskReceiver(scanFileSaveAsyncTaskReceiver, 2);

            ArrayList<String> fileNameList = new ArrayList<String>();
            result = scan.writeJPEGPagesToExportFolder(context, saveUserSpecifiedFolder, true,
                    fileNames);
        }
        return result;
    }
    /**
     * Reads from the arranged folder and writes to saveUserSpecifiedFolder in saveImageType,
     * reporting progress with phase 2.
     */
    private int copyToSpecifiedFolder() {
        int result = CommonDefine.SAVED_SCAN_SUCCESS;

        scan = new SavedScan();
        result = scan.initWithSavedFilesJobForSpecifiedFolder(this, saveUserSpecifiedFolder, arrangedImagesFolder());

        if(CommonDefine.SAVED_SCAN_SUCCESS == result) {
            scan.setScanFileSaveAsyncTaskReceiver(scanFileSaveAsyncTaskReceiver, 2);
            result = scan.writePagesToExportFolder(context, saveUserSpecifiedFolder, saveImageType);
        }
        return result;
    }


    /**
     * Complete the file move
     * of job in prepared.
     *
     * If copyToDestination is called once and then completed or canceled more then once,
     * there is no action after the first call.
     */
    public void endJob() {
        if (jobFinished) {
            return;
        }
        // With folder type 0 the job data folder is the saved scan and is kept, losing only its
        // incomplete marker; with folder type 1 it is deleted. jobFinished is still false here, so
        // cleanupJobFolder does run.
        if (saveDataFolder == 0) {
            removeIncompletedMarkingFile();
        } else {
            cleanupJobFolder();
        }
        cleanupTmpJobFolder();
        initializeFields();
    }

    /**
     * Interrupt the file move of job in prepared
     */
    public void cancelJob() {
        // Has no jobFinished check; after endJob the cleanupJobFolder step does nothing, because
        // initializeFields already marked the job finished.
        removeIncompletedMarkingFile();
        cleanupJobFolder();
        cleanupTmpJobFolder();
        initializeFields();
    }

    /**
     * Same cleanup as cancelJob but without initializeFields, so page lists, prefixes and the
     * started flag stay as they were.
     */
    public void suspendJob() {
        removeIncompletedMarkingFile();
        cleanupJobFolder();
        cleanupTmpJobFolder();
    }

    /**
     * The folder is first renamed to its path plus the current time, so the original name is free
     * at once even if the recursive delete stops partway; if the rename fails, nothing is deleted.
     */
    private void cleanupTmpJobFolder() {
        File newFile = new File(savedFilesManager.tmpDataFolder + File.separator + tempnamePrefix);
        if(newFile.exists()) {
            File fFile = new File(newFile.getPath() + System.currentTimeMillis());
            if (newFile.renameTo(fFile)) {
                Utils.deletePath(fFile);
            }else {
                EpLog.e("renameTo erroor");
            }
        }
    }

    private void cleanupJobFolder() {
        // Once a job has finished, its job data folder is kept, so later cancel or dealloc calls
        // cannot delete a completed scan.
        if (jobFinished)  {
            return;
        }

        File jobFolder = new File(jobDataFolder());
        File fFile = new File(jobFolder.getPath() + System.currentTimeMillis());
        jobFolder.renameTo(fFile);
        Utils.deletePath(fFile);
    }

    public String jobDataFolder() {
        EpLog.d(tag,"jobDataFolder: ");
        // Built from filenamePrefix, which startJobPrepareFile can change after startJob.
        return savedFilesManager.scanDataFolder + File.separator + filenamePrefix;
    }

    /**
     * Tries filenamePrefix, then filenamePrefix_00, _01 and so on; a candidate is free only if
     * five paths are all absent: the scan data and temp folders and, in the export folder or
     * saveUserSpecifiedFolder, a .pdf, a .jpg and a folder of that name.
     */
    private String availablePrefixFolder() {
        String prefix = filenamePrefix;

        // Check folder name to be used.
        int maxSavedScans = savedFilesManager.getMaxSavedScans();
        int suffix = 0;

        if (0 == saveDataFolder){

            do {
                // Folder and file names that already exist are not allowed.
                if (!new File(savedFilesManager.scanDataFolder + File.separator + prefix).exists()
                        && !new File(savedFilesManager.tmpDataFolder + File.separator + prefix).exists()
                        && !new File(savedFilesManager.exportFolder + File.separator + prefix + ".pdf").exists()
                        && !new File(savedFilesManager.exportFolder + File.separator + prefix + ".jpg").exists()
                        && !new File(savedFilesManager.exportFolder + File.separator + prefix).exists()) {
                    return prefix;
                }

                // Candidate of different name for folder name.
                prefix = String.format("%s_%02d", filenamePrefix, suffix);
                suffix++;

            } while (suffix < maxSavedScans);

            return null;
        }
        else if (1 == saveDataFolder){
            do {
                // Folder and file names that already exist are not allowed.
                if (!new File(savedFilesManager.scanDataFolder + File.separator + prefix).exists()
                        && !new File(savedFilesManager.tmpDataFolder + File.separator + prefix).exists()
                        && !new File(saveUserSpecifiedFolder + File.separator + prefix + ".pdf").exists()
                        && !new File(saveUserSpecifiedFolder + File.separator + prefix + ".jpg").exists()
                        && !new File(saveUserSpecifiedFolder + File.separator + prefix).exists()) {
                    return prefix;
                }

                // Candidate of different name for folder name.
                prefix = String.format("%s_%02d", filenamePrefix, suffix);
                suffix++;

            } while (suffix < maxSavedScans);

            return null;
        }
        // Any saveDataFolder other than 0 or 1 has no free name, so startJob fails.
        return null;
    }

    private void createIncompletedMarkingFile() {
        File marking = new File(
                jobDataFolder() +
                        File.separator +
                        CommonDefine.SavedScanIncompleteMarkingFilename);
        try {
            // A failure is only logged; createNewFile also returns false without throwing when the
            // marker already exists.
            marking.createNewFile();
        }
        catch(IOException e) {
            EpLog.w(tag,"Cannot create incompleted marking file. : " + marking.getPath());
        }
    }

    private void removeIncompletedMarkingFile() {
        File marking = new File(
                jobDataFolder() +
                        File.separator +
                        CommonDefine.SavedScanIncompleteMarkingFilename);
        marking.delete();
    }

    public String nextTmpFilePath() {
        // The counter is raised before use, so the first path ends in _001; for prefix "scan" and
        // index 1 it is tmpDataFolder/scan/scan_001.jpg, and %03d grows to four digits from 1000
        // on.
        filenameIndex++;
        String formatName="%s_%03d.jpg";
        String edscName = String.format(formatName, tempnamePrefix, filenameIndex);
        return savedFilesManager.tmpDataFolder + File.separator + tempnamePrefix + File.separator +edscName;
    }

    // MARK: - function for presentation.

    /**
     * Returns the number of images in this scan object.
     *
     * @return the number of pages, or -1 if no job has been started
     */
    public int numberOfPages() {
        // The lists are null only before the first startJob; initializeFields leaves them in
        // place, so the count from the last job is still returned after it ends.
        if( arrangedPathRefs == null ) {
            return -1;
        }
        return arrangedPathRefs.size();
    }

    /**
     * Returns the unique identifier for the image at the specified index.
     */
    public String originalPageIdentifierAtIndex(int index) {
        // Only the upper bound is checked; a negative index reaches ArrayList.get and throws
        // IndexOutOfBoundsException, as in the other index methods below.
        if( index >= arrangedPathRefs.size() ) {
            return null;
        }
        File imageFile = new File(arrangedPathRefs.get(index));
        return imageFile.getName();
    }

    /**
     * Returns a path to the image at the specified index.
     */
    public String imagePathAtIndex(int index) {
        if( index >= arrangedPathRefs.size() ){
            return null;
        }
        return arrangedPathRefs.get(index);
    }
    /**
     * Returns a thumbnail image of the page at the specified index.
     */
    public Bitmap thumbnailImageAtIndex(int index, int sampleSize) {
        if( index >= arrangedPathRefs.size() ){
            return null;
        }
        File imageFile = new File(arrangedPathRefs.get(index));
        // The image is scaled with the fixed value 100 passed to Utils.createScaledBitmap.
        Bitmap bitmap = Utils.createScaledBitmap(imageFile, 100);
        return bitmap;
    }
    /**
     * Returns an image representing the page at the specified index.
     */
    public Bitmap imageAtIndex(int index) {
        if( index >= arrangedPathRefs.size() ){
            return null;
        }
        // Decodes the captured temp file at full size; rotation requests are not applied here,
        // only later in arrangeImages, so callers read them from rotationAtIndex.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePathAtIndex(index));
        return bitmap;
    }

    /**
     * Counts quarter turns modulo 4 and removes the entry at 0, so the map only ever holds 1, 2 or
     * 3, the values arrangeImages understands; for example 3 becomes 4 % 4 = 0 and the request is
     * dropped.
     */
    public void rotateClockwisePageAtIndex(int index) {
        if( index >= arrangedPathRefs.size() ){
            return;
        }

        String key = arrangedPathRefs.get(index);
        Integer val = rotationRequests.get(key);
        int currentAngle = 0;
        if( val != null ) {
            currentAngle = val;
        }
        currentAngle++;
        int angle = currentAngle % 4;
        if( angle > 0 ) {
            rotationRequests.put(key, angle);
        }
        else {
            rotationRequests.remove(key);
        }
    }

    public int rotationAtIndex(int index) {
        if( index >= arrangedPathRefs.size() ){
            return 0;
        }

        String key = arrangedPathRefs.get(index);
        Integer val = rotationRequests.get(key);

        int angle = 0;
        if (val != null) {
            angle = val;
        }
        return angle;
    }

    public void moveUpPageAtIndex(int index) {
        // Index 0 cannot move up; the first page stays where it is.
        if( index == 0 || index >= arrangedPathRefs.size() ){
            return;
        }
        Collections.swap(arrangedPathRefs, index, index-1);
    }

    public void moveDownPageAtIndex(int index) {
        // The last page cannot move down; on an empty list size()-1 is -1, so every non-negative
        // index returns.
        if( index >= arrangedPathRefs.size()-1 ){
            return;
        }
        Collections.swap(arrangedPathRefs, index, index+1);
    }

    /**
     * Removes the page only from arrangedPathRefs; its file, its entries in the other lists and
     * any rotation request stay, and arrangeImages skips it.
     */
    public void removePageAtIndex(int index) {
        if( index >= arrangedPathRefs.size() ){
            return;
        }
        arrangedPathRefs.remove(index);
    }

    /**
     * Two quarter turns per page: no request becomes 2, 1 becomes 3, and 3 becomes 1 after passing
     * through 0.
     */
    public void rotate180AllPages() {
        for(int i=0;i<arrangedPathRefs.size();i++ ) {
            this.rotateClockwisePageAtIndex(i);
            this.rotateClockwisePageAtIndex(i);
        }
    }

    public void reversePageOrder() {
        Collections.reverse(arrangedPathRefs);
    }

    /**
     * Keys are temp file paths from arrangedPathRefs and values are quarter turns clockwise, 1 to
     * 3.
     */
    private Map<String, Integer> rotationRequests;

    public boolean isJobStarted() {
        return jobStarted;
    }

    public String extension() {
        switch (saveDataType) {
            case 0:
                return "pdf";
            case 1:
                return "jpg";
            default:
                return "unknown";
        }
    }

    public int numberOfImageProcessingPhase() {
        return 5;
    }

    /**
     * Checks side A then side B for each sheet index from 0 to MaxScanSheet-1, so pages are added
     * as A0, B0, A1, B1; existing files are moved out of path by addJPEGFile, and its result code
     * is ignored.
     */
    public void getScannedImages(String path) {

        // Load multiple source images.
        for( int index =0;index<CommonDefine.MaxScanSheet;index++) {
            File scanfile = new File(path +
                    File.separator +
                    String.format(
                            CommonDefine.ScannedRawImageSideA,
                            index));
            if( scanfile.exists() ) {
                addJPEGFile(scanfile.getPath());
            }

            scanfile = new File(path +
                    File.separator +
                    String.format(
                            CommonDefine.ScannedRawImageSideB,
                            index));
            if( scanfile.exists() ) {
                addJPEGFile(scanfile.getPath());
            }
        }
    }

    public File[] listFiles() {
        List<File> files = new ArrayList<File>();
        for( int x=0;x<arrangedPathRefs.size();x++) {
            File file = new File(arrangedPathRefs.get(x));
            if( file.exists() ) {
                files.add(file);
            }
            else {
                EpLog.w(tag,"listFiles(): There is no file. : "+file.getPath());
            }
        }
        // The array always has one slot per entry in arrangedPathRefs; when files are missing,
        // toArray leaves the trailing slots null.
        return files.toArray(new File[arrangedPathRefs.size()]);
    }

    /**
     * Get total of progress of Copy to destination.
     * @return int array for progress. First of int is number of process, second of it is number of total count in process.
     * @see SavedScan
     */
    public int[] getTotalCopyToDestination() {
        // jpg with folder type 0 gives 4 phases, pdf with folder type 0 gives 3, and folder type 1
        // always gives 2; the count is pages plus one, so 4 jpg pages in folder type 0 give {4,
        // 5}.
        int totalProcess = 1 == saveDataType ? 4 : 3;
        totalProcess = 0 == saveDataFolder ? totalProcess : 2;
        int totalCount = arrangedPathRefs.size() + 1;
        return new int[]{totalProcess, totalCount};
    }


    /**
     * Page lists, prefixes and rotation requests are kept, so the query methods and later cleanup
     * calls still use the last job's values; jobFinished being true keeps cleanupJobFolder from
     * deleting that job's folder.
     */
    private void initializeFields() {
        jobFinished = true;
        filenameIndex = 0;
        jobStarted = false;
        context = null;
        scanFileSaveAsyncTaskReceiver = null;
    }
}
