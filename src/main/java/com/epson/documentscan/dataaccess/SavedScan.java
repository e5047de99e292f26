/*
 * Manages one saved scan: a data folder holding original page images, a serialized metadata record
 * and thumbnails, together with the output files that those pages map to. An instance is filled
 * either by reading the metadata record back from an existing folder or from a save job. Pages are
 * then grouped into exported files: one file per page for JPEG, and one file for all pages for
 * PDF. Writing to an output folder copies the page images or converts them into a single PDF, and
 * reports progress through an optional receiver. Removing a file deletes its output and thumbnail,
 * then any pages no longer referenced, and finally the whole folder once no pages remain.
 */
package com.epson.documentscan.dataaccess;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.epson.documentscan.common.CommonDefine;
import com.epson.documentscan.util.LibSTiff;
import com.epson.documentscan.util.Utils;
import com.epson.documentscan.util.libHaru;
import com.epson.sd.common.util.EpLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class SavedScan {
    private final static String TAG = "SavedScan";
    private static String tag = TAG;

    /**
     * Values returned by fileType(), chosen from exportFileType.
     */
    public static final int FILE_TYPE_UNKNOWN = -1;
    public static final int FILE_TYPE_JPEG = 0;
    public static final int FILE_TYPE_PDF = 1;

    /**
     * Optional callback target; while null, every progress and file-saved notification is skipped.
     */
    private SavedFilesJob.SavedFilesJobReceiver scanFileSaveAsyncTaskReceiver = null;

    private final String KEY_IS_SCAN_BACK_SIDE_PHOTO = "KEY_IS_SCAN_BACK_SIDE_PHOTO";

    public String name;
    public String filenamePrefix;
    public Date dateScanned;
    /**
     * Page resolution stored in the metadata record; a value at or below zero read back from disk
     * is replaced by 300.
     */
    public float pageDPI;
    /**
     * Extension compared case-insensitively with "jpg" and "pdf" to choose the export, thumbnail
     * and write paths; it is also the extension of every generated file name.
     */
    public String exportFileType;

    /**
     * When non-empty, appended as a subfolder to the output folder by the JPEG write only.
     */
    public String subFolderPath;
    /**
     * Scan data folder holding the metadata record and the thumbnails folder; its parent and its
     * name are used to locate the original page images.
     */
    public String folderPath;
    public String exportedFolderPath;

    /**
     * Ordered pages; pageNumber is a page identifier, or a full source path when exportDirect is
     * set.
     */
    public ArrayList<SavedScanPage> pages;
    public ArrayList<SavedFile> exportedFiles;


    /**
     * Upper bound for both thumbnail width and height.
     */
    public int thumbnailSize;

    public static final int PHASE_EXPORT_TO_OUTPUT_FOLDER = 3;

    /**
     * Phase value sent with every progress callback; it is set together with the receiver.
     */
    private int progressPhase = 0;

    /**
     * Restores state from an existing data folder. Returns false when the incomplete marker
     * exists, the metadata cannot be read, or a required field ends up null or empty, for example
     * when exportFileType is neither jpg nor pdf and no exported files can be built.
     */
    public boolean initWithSavedScanFolder(String folderPath, String exportedFolderPath, int thumbnailSize) {
        this.folderPath = folderPath;
        this.exportedFolderPath = exportedFolderPath;
        this.thumbnailSize = thumbnailSize;
        // Check if file is imcomplete.
        File incompleteMarking = new File(this.folderPath + File.separator + CommonDefine.SavedScanIncompleteMarkingFilename);
        if (incompleteMarking.exists()) {
            EpLog.i(tag, "SavedScan is imcomplete. : " + this.folderPath);
            return false;
        }

        // Read info.plist
        InfoPlist bi = null;
        File infoPlistFile = new File(this.folderPath + File.separator + CommonDefine.InfoPlistName);
        // Any failure in opening or deserializing the record, such as a missing file or an
        // incompatible class, returns false; try-with-resources closes the file stream even if
        // readObject throws.
        try (FileInputStream fileInputStream = new FileInputStream(infoPlistFile)) {
            ObjectInputStream oin = new ObjectInputStream(fileInputStream);
            bi = (InfoPlist)oin.readObject();
            oin.close();
        } catch (Exception e) {
            EpLog.w(tag, "Cannot read info.plist. : " + this.folderPath);
            e.printStackTrace();
            return false;
        }

        this.dateScanned = bi.dateScanned;
        this.filenamePrefix = bi.filenamePrefix;
        this.exportFileType = bi.exportFileType;
        this.pageDPI = bi.pageDPI;
        if (this.pageDPI <= 0.0) {
            EpLog.w(tag, "Assume 300dpi for pageDPI.");
            this.pageDPI = 300.0f;
        }

        // Page numbers are stored as one comma-joined string by saveInfoPlist; for example
        // "001,002,003" gives three pages in that order, each linked back to this scan.
        String[] pageNumbers = bi.pages.split(",");
        this.pages = new ArrayList<SavedScanPage>();
        for (String pn: pageNumbers) {
            SavedScanPage savedScanPage = new SavedScanPage();
            savedScanPage.savedScan = this;
            savedScanPage.pageNumber = pn;
            this.pages.add(savedScanPage);
        }

        // Depends on exportFileType and filenamePrefix, which must already be set above; an
        // unsupported type yields null, and the check below then fails.
        this.exportedFiles = this.exportedFilesForPages(this.pages);
        getPageInfoObject();

        if ((this.dateScanned != null) && (this.filenamePrefix != null) && (this.exportFileType != null) && (this.pages != null) && (this.pages.size() != 0) && (this.exportedFiles != null) && (this.exportedFiles.size() != 0)) {
            return true;
        }
        EpLog.w(tag, "Cannot initialize SavedScan from folder. : " + this.folderPath);
        return false;
    }

    /**
     * Takes its fields from the job through the ten-argument overload, using the current date and
     * 300 dpi, and then rebuilds the page list from the folder that holds the original page
     * images. The metadata record is written on success, so that initWithSavedScanFolder can later
     * restore the scan.
     */
    public boolean initWithSavedFilesJob(SavedFilesJob job) {
        if (initWithSavedScanFolder(job.jobDataFolder(), job.savedFilesManager.exportFolder, job.subFolderPath, new Date(), job.filenamePrefix, job.extension(), null, null, job.savedFilesManager.thumbnailSize, 300)){
            // original pages
            String path = originalPathForPageNumber("000");
            File file = new File(path);
            File dir = file.getParentFile();
            pages = new ArrayList<>();
            File[] files = dir.listFiles();
            // Sorting by path keeps page order in line with file names such as 001.jpg and
            // 002.jpg.
            Arrays.sort(files);
            for(File f : files) {
                SavedScanPage savedScanPage = new SavedScanPage();
                String fileName = f.getName();
                // The file name without its extension becomes the page number, for example
                // "002.jpg" gives "002".
                savedScanPage.pageNumber = removeFileExtension(fileName);
                pages.add(savedScanPage);
            }
            exportedFiles = exportedFilesForPages(pages);
            getPageInfoObject();
        }

        // exportedFiles is null when exportFileType is unsupported, and the metadata is then not
        // written.
        if ((pages == null) || (exportedFiles == null)) {
            EpLog.w(tag, "Cannot create SavedScan without pages nor exportedFiles. : " + job.jobDataFolder());
            return false;
        }

        saveInfoPlist();
        return true;
    }

    /**
     * Takes every file in sourceFolder as a page, storing its full path as the page number. It
     * sets exportDirect, so later writes read those paths directly and leave exportedFiles and the
     * metadata record untouched.
     */
    public int initWithSavedFilesJobForSpecifiedFolder(SavedFilesJob job, String outputFolder, String sourceFolder) {
        if (initWithSavedScanFolder(job.jobDataFolder(), outputFolder, job.subFolderPath, new Date(), job.filenamePrefix, job.extension(), null, null, job.savedFilesManager.thumbnailSize, 300)){

            File file = new File(sourceFolder);
            pages = new ArrayList<>();
            File[] files = file.listFiles();
            Arrays.sort(files);
            for(File f : files) {
                SavedScanPage savedScanPage = new SavedScanPage();
                savedScanPage.pageNumber = f.getPath();
                pages.add(savedScanPage);
            }
            exportDirect = true;
        }

        if (pages == null) {
            EpLog.w(tag, "Cannot create SavedScan without pages. : " + job.jobDataFolder());
            return CommonDefine.SAVED_SCAN_CANNOT_CREATE_OBJECT;
        }

        return CommonDefine.SAVED_SCAN_SUCCESS;
    }

    /**
     * Strips the last extension: "page.jpg" gives "page" and "a.b.jpg" gives "a.b". ".hidden" (dot
     * at index 0) and "page" (no dot) are returned unchanged.
     */
    public String removeFileExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');

        if (dot == -1) {                        // 拡張子が付いていない場合はそのまま
            return fileName;
        } else if (dot == 0) {
            return fileName;
        } else {
            return fileName.substring(0, dot);  // 拡張子を抜いて返す
        }
    }

    /**
     * When true, each pageNumber is a full source path, and the JPEG write neither rebuilds
     * exportedFiles nor saves metadata.
     */
    private boolean exportDirect = false;


    /**
     * Copies the current fields into a new record and joins the page numbers with commas, for
     * example "001" and "002" give "001,002". With zero pages, bi.pages keeps its initial value.
     */
    public void saveInfoPlist() {
        InfoPlist bi = new InfoPlist();
        bi.dateScanned = this.dateScanned;
        bi.filenamePrefix = this.filenamePrefix;
        bi.exportFileType = this.exportFileType;
        bi.pageDPI = this.pageDPI;

        StringBuilder pagesSb = new StringBuilder();
        for (SavedScanPage page: this.pages) {
            pagesSb.append(page.pageNumber).append(',');
        }
        // Drops the trailing comma added after the last page number.
        if (pagesSb.length() > 0)  {
            bi.pages = pagesSb.substring(0, pagesSb.length() - 1);
        }

        saveInfoPlist(bi,this.folderPath);
    }


    /**
     * Creates any missing parent folders, then serializes the record over any existing file.
     * Failures are only logged, so the caller cannot tell whether the write succeeded.
     */
    public static void saveInfoPlist(InfoPlist bi, String folderPath) {
        File infoPlistFile = new File(folderPath + File.separator + CommonDefine.InfoPlistName);

        File file = infoPlistFile;
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }



        try (FileOutputStream fileOutputStream = new FileOutputStream(infoPlistFile)) {
            ObjectOutputStream oout = new ObjectOutputStream(fileOutputStream);
            oout.writeObject(bi);
            oout.close();
        } catch (Exception e) {
            EpLog.w(tag, "Cannot write info.plist. : " + folderPath);
            e.printStackTrace();
        }

    }

    // ====================
    // Export file
    // ====================

    private ArrayList<SavedFile> exportedFilesForPages(ArrayList<SavedScanPage> pages) {
        ArrayList<SavedFile> files = null;
        if (exportFileType.compareToIgnoreCase("jpg") == 0) {
            files = exportedJPEGFilesForPages(pages);
        } else if (exportFileType.compareToIgnoreCase("pdf") == 0) {
            files = exportedPDFFilesForPages(pages);
        } else {
            EpLog.w(tag,"Unsupported export type on exportedFilesForPages() : " + exportFileType);
        }

        return files;
    }

    /**
     * Builds one file per page named prefix_page.ext, for example "Scan_001.jpg". With exactly one
     * page, if no exported file is found under that name, it retries with "Scan.jpg". A page whose
     * SavedFile fails to initialize is dropped, so the result can hold fewer entries than pages.
     */
    private ArrayList<SavedFile> exportedJPEGFilesForPages(ArrayList<SavedScanPage> pages) {
        boolean singleMode = (pages.size() == 1) ? true : false;
        ArrayList<SavedFile> files = new ArrayList<>();
        for (SavedScanPage page: pages) {
            String filename = filenameForPageNumberString(page.pageNumber);
            SavedFile savedFile = new SavedFile();
            boolean result;
            ArrayList<SavedScanPage> newlist = new ArrayList<>();
            newlist.add(page);
            result = savedFile.initWithSavedScan(this, filename, newlist);
            if (singleMode) {
                if (savedFile.exportedFilepathForExportedFolder(exportedFolderPath) == null) {
                    // Fall back to the single page filename
                    filename = filenameForSinglePage();
                    result = savedFile.initWithSavedScan(this, filename, newlist);
                }
            }

            if (result) {
                files.add(savedFile);  // Add valid SavedFile object only
            }
        }
        return files;
    }

    /**
     * Builds a single file named prefix.pdf that covers every page. An empty page list gives null,
     * which makes initWithSavedScanFolder return false.
     */
    private ArrayList<SavedFile> exportedPDFFilesForPages(ArrayList<SavedScanPage> pages) {
        if(pages.size() == 0) {
            return null;
        }

        ArrayList<SavedFile> files = new ArrayList<>();
        SavedFile savedFile = new SavedFile();
        savedFile.initWithSavedScan(this, filenameForSinglePage(), pages);
        files.add(savedFile);
        return files;
    }

    /**
     * A scan with exactly one exported file is named after that file; otherwise it takes the
     * filename prefix.
     */
    public String name() {
        return exportedFiles.size() == 1 ? exportedFiles.get(0).name() : filenamePrefix;
    }

    public int fileType() {
        int type = FILE_TYPE_UNKNOWN;
        if (exportFileType.compareToIgnoreCase("jpg") == 0) {
            type = FILE_TYPE_JPEG;
        } else if (exportFileType.compareToIgnoreCase("pdf") == 0) {
            type = FILE_TYPE_PDF;
        }
        return type;
    }

    /**
     * Resolves the original image through SavedFilesManager, using the data folder's parent and
     * its folder name.
     */
    private String originalPathForPageNumber(String pageNumber) {
        File folder = new File(this.folderPath);
        return SavedFilesManager.originalPagePathWithScanDataFolder(folder.getParent(), folder.getName(), pageNumber);
    }

    /**
     * Thumbnails are keyed by exported file name, so each exported file has at most one thumbnail,
     * for example thumbnails/Scan_001.jpg.<ThumbnailsType>.
     */
    public String thumbnailPathForFile(SavedFile file) {
        String path = this.folderPath + File.separator + CommonDefine.ThumbnailsFolderName + File.separator + file.filename + "." + CommonDefine.ThumbnailsType;
        return path;
    }

    /**
     * Returns the first exported file that yields a bitmap, or null when none does.
     */
    public Bitmap thumbnail() {
        for (SavedFile file: exportedFiles) {
            Bitmap bitmap = file.thumbnail();
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Any export type other than jpg or pdf returns SAVED_SCAN_UNKNOW_EXPORT_TYPE without creating
     * thumbnails.
     */
    public int createThumbnails() {
        int ret = CommonDefine.SAVED_SCAN_UNKNOW_EXPORT_TYPE;
        if (exportFileType.compareToIgnoreCase("jpg") == 0) {
            ret = createThumbnailsForJPEG();
        } else if (exportFileType.compareToIgnoreCase("pdf") == 0) {
            ret = createThumbnailsForPDF();
        } else {
            EpLog.w(tag,"Unsupported export type on createThumbnails() : " + exportFileType);
        }

        return ret;
    }

    /**
     * For each exported file, scales the original image of its first page to fit within a
     * thumbnailSize square and writes it as JPEG. Files without pages are skipped and not counted
     * in progress. A failed write is still counted, and the method returns success either way.
     */
    private int createThumbnailsForJPEG() {
        int maxLength = this.thumbnailSize;
        int progressIndex = 0;
        for (SavedFile file : this.exportedFiles) {
            if (file.pages.size() == 0) {
                continue;
            }

            String pageNumber = file.pages.get(0).pageNumber;
            String originalPath = originalPathForPageNumber(pageNumber);
            String thumbnailPath = thumbnailPathForFile(file);

            // create
            Bitmap bitmap = Utils.createScaledBitmap(new File(originalPath), maxLength, maxLength);

            // write
            File thumbnailFile = new File(thumbnailPath);
            // Creates the thumbnails folder on the first write.
            File folder = thumbnailFile.getParentFile();
            if(!folder.exists()) {
                folder.mkdirs();
            }

            // A compression or write failure is logged and then ignored.
            try (FileOutputStream fileOutputStream = new FileOutputStream(thumbnailFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, CommonDefine.WriteBitmapQuality, fileOutputStream);
                fileOutputStream.close();
            }catch (Exception e) {
                // ここで失敗してもエラーにはしない
                EpLog.w (tag, "Cannot create thumbnail : " + thumbnailPath);
            }
            progressIndex++;
            if (scanFileSaveAsyncTaskReceiver != null) {
                scanFileSaveAsyncTaskReceiver.onProgressUpdate(progressPhase, progressIndex);
            }
        }
        return CommonDefine.SAVED_SCAN_SUCCESS;
    }

    /**
     * A PDF scan has one exported file, so this produces a single thumbnail from its first page.
     */
    private int createThumbnailsForPDF() {
        return createThumbnailsForJPEG();
    }


    /**
     * Ignores files not held by this scan. The file must be removed from exportedFiles before the
     * scan below, or its pages would still look referenced. For example, with JPEG files Scan_001
     * and Scan_002, removing Scan_002 deletes original 002 and rewrites the metadata as "001". A
     * PDF's single file holds every page, so removing it deletes the whole folder.
     */
    public void removeFile(SavedFile file) {
        // 防御
        if (!this.exportedFiles.contains(file)) {
            return;
        }

        // 対象ファイルを export フォルダから削除
        file.removeFromExportedFolder(this.exportedFolderPath);

        // 対象ファイルのメタデータを削除
        removeMetadataForFile(file);

        // 対象ファイルを exportedFiles から削除
        this.exportedFiles.remove(file);

        // 不要になったページを調べる
        ArrayList<SavedScanPage> removal = new ArrayList<>();
        for (SavedScanPage page: this.pages) {
            boolean exists = false;
            for (SavedFile f: this.exportedFiles) {
                if (f.pages.contains(page)) {
                    exists = true;
                }
            }
            if (!exists) {
                removal.add(page);
            }
        }

        // 不要になったページを削除
        for (SavedScanPage page : removal) {
            Utils.deletePath(new File(originalPathForPageNumber(page.pageNumber)));
            this.pages.remove(page);
        }

        // 保存
        if (this.pages.size() > 0) {
            saveInfoPlist();
        } else {
            // 不要になった ScanFolder を削除
            removeSavedScan();
        }
    }

    private void removeMetadataForFile(SavedFile file) {
        // サムネイル削除
        Utils.deletePath(new File(thumbnailPathForFile(file)));
    }

    private void removeSavedScan() {
        Utils.deletePath(new File(this.folderPath));
    }

    // ===============
    // Filename
    // ===============

    private String filenameForSinglePage() {
        return filenamePrefix + "." + exportFileType;
    }

    /**
     * For example, prefix "Scan" with page "001" and type "jpg" gives "Scan_001.jpg".
     */
    private String filenameForPageNumberString(String pageNumberString) {
        return filenamePrefix + "_" + pageNumberString + "." + exportFileType;
    }

    private String filenameForPageIndex(int index) {
        String pageNumberString = String.format("%03d", index);
        return filenameForPageNumberString(pageNumberString);
    }

    // ====================
    // Copy to output folder
    // ====================

    public int writePagesToExportFolder(Context context, String outputFolder, int pdfQuality) {
        int ret = CommonDefine.SAVED_SCAN_UNKNOW_EXPORT_TYPE;
        if (exportFileType.compareToIgnoreCase("jpg") == 0) {
            ret = writeJPEGPagesToExportFolder(context, outputFolder, false, null);
        } else if (exportFileType.compareToIgnoreCase("pdf") == 0) {
            ret = writePDFPagesToExportFolder(context, outputFolder, pdfQuality);
        } else {
            EpLog.w(tag,"Unsupported export type on writePagesToExportFolder() : " + exportFileType);
        }

        return ret;
    }

    /**
     * Copies each page image into the output folder as its own file. In gallery mode the folder
     * must already exist, each file is named prefix_NNN.ext with a one-based index, and every path
     * is appended to resultPathList, which must then be non-null. Otherwise the folder is created
     * if needed and the names are random UUIDs. The first failed copy stops the loop and returns
     * an error; files copied before it stay in place.
     */
    public int writeJPEGPagesToExportFolder(Context context, String outputFolder, boolean saveToGalleryFolder, ArrayList<String> resultPathList) {
        // make output folder if necessary
        if(!TextUtils.isEmpty(subFolderPath)){
            // For example, "/out" with subfolder "Receipts" gives "/out/Receipts".
            outputFolder += File.separator + subFolderPath;
        }
        File folder = new File(outputFolder);
        if (!folder.exists()) {
            if(saveToGalleryFolder) {
                return CommonDefine.SAVED_SCAN_CANNOT_CREATE_FOLDER;
            }else {
                if (!folder.mkdirs()) {
                    EpLog.w(tag, "failed to create folder : " + outputFolder);
                    return CommonDefine.SAVED_SCAN_CANNOT_CREATE_FOLDER;
                }
            }
        }

        ArrayList<SavedFile> files = new ArrayList<>();
        int progressIndex = 0;
        for (SavedScanPage page : this.pages) {
            // Incremented before use, so both the gallery names and the progress values start at
            // 1, for example "Scan_001.jpg" for the first page.
            progressIndex++;
            String originalFilePath;
            if (!exportDirect) {
                String pageNumber = page.pageNumber;
                originalFilePath = originalPathForPageNumber(pageNumber);
            }else{
                originalFilePath = page.pageNumber;
            }

            String newFilename;
            boolean isCopied;
            String exportFilePath;


            if(saveToGalleryFolder) {
                newFilename = String.format(Locale.US, "%s_%03d.%s", filenamePrefix, progressIndex, exportFileType);
                File file = new File(outputFolder, newFilename);
                exportFilePath = file.getAbsolutePath();
                resultPathList.add(exportFilePath);
            }else{
                newFilename = getAvailableFileNamePrefix(outputFolder, exportFileType);
                File file = new File(outputFolder, newFilename);
                exportFilePath = file.getAbsolutePath();
            }

            File exportFile = new File(exportFilePath);
            // Removes any existing file at the target first, so a gallery name from an earlier
            // export is replaced.
            exportFile.delete();
            try {
                Utils.copyFile(new File(originalFilePath), new File(exportFilePath));
                isCopied = true;
            } catch (IOException e) {
                isCopied = false;
                EpLog.e(tag, "failed to copy from " + originalFilePath + " to " + exportFilePath);
            }

            if (isCopied == true) {
                if (scanFileSaveAsyncTaskReceiver != null) {
                    scanFileSaveAsyncTaskReceiver.onProgressUpdate(progressPhase, progressIndex);
                    scanFileSaveAsyncTaskReceiver.onFileSaved(exportFilePath);
                }
            } else {
                // delete output folder
                folder.delete();
                return CommonDefine.SAVED_SCAN_CANNOT_COPY_SCAN_DATA;
            }

            if (exportDirect) {
                continue;
            }
            SavedFile savedFile = new SavedFile();
            ArrayList<SavedScanPage> newlist = new ArrayList<>();
            newlist.add(page);

            // The SavedFile takes the name actually written, which can be a UUID name rather than
            // prefix_page.
            savedFile.initWithSavedScan(this, exportFile.getName(), newlist);
            files.add(savedFile);
        }

        if (exportDirect) {
            return CommonDefine.SAVED_SCAN_SUCCESS;
        }

        // Replaces the previous list, so exportedFiles now matches the names written in this
        // export.
        this.exportedFiles = files;

        // Export Metadata
        saveInfoPlist();

        return CommonDefine.SAVED_SCAN_SUCCESS;
    }

    /**
     * Draws random UUID names with the given extension until it finds one not present in the
     * folder.
     */
    private String getAvailableFileNamePrefix(String outputFolder, String exportFileType) {
        // Generate a unique Filename
        while (true) {
            String filename = String.format("%s.%s", UUID.randomUUID().toString(), exportFileType);
            File file = new File(outputFolder, filename);
            if (!file.exists()) {
                return filename;
            }
        }
    }

    private String getAvailableFileNamePrefix(Context context, String outputFolder, String filenamePrefix, String exportFileType, String originalFilePath, String docUUID) {
        int counter = 1;
        boolean   isJpetIncPrefix = false;
        boolean   isJpetStdPrefix = false;
        boolean isJpetExtPrefix = false;
        try {
            ExifInterface exif = new ExifInterface(originalFilePath);
            String make = exif.getAttribute(ExifInterface.TAG_MAKE);
            if (make != null) {
                isJpetIncPrefix = make.contains("_b");
                isJpetStdPrefix = make.contains("_a");
                isJpetExtPrefix = make.contains("_o");
            }
        }catch(IOException ex){
            ex.printStackTrace();
        }
        while (true) {
            String filename;
            if (isJpetIncPrefix) {
                filename = String.format("%s_%04d_b.%s", filenamePrefix, counter, exportFileType);
            }else if (isJpetExtPrefix){
                filename = String.format("%s_%04d.%s", filenamePrefix, counter, exportFileType);
            }else if (isJpetStdPrefix){
                filename = String.format("%s_%04d_a.%s", filenamePrefix, counter, exportFileType);
            }else {
                filename = String.format("%s_%04d.%s", filenamePrefix, counter, exportFileType);
            }
            File file = new File(outputFolder, filename);
            if (!file.exists()) {
                return filename;
            }
            counter++;
        }
    }
    /**
     * Writes every page into one file, outputFolder/prefix.pdf, deleting any existing file first;
     * unlike the JPEG write, it ignores subFolderPath. When pdfQuality is 300, the images pass
     * through LibSTiff via an intermediate TIFF; any other value goes through libHaru, which
     * receives this scan and the progress phase. The finished PDF is then passed to the media
     * scanner.
     */
    public int writePDFPagesToExportFolder(Context context, String outputFolder, int pdfQuality) {
        // make output folder if necessary

        String exportFilePath = outputFolder + File.separator + this.filenameForSinglePage();

        File file = new File(exportFilePath);
        file.delete();

        File folder = file.getParentFile();
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                EpLog.w(tag, "failed to create folder : " + folder.getPath());
                return CommonDefine.SAVED_SCAN_CANNOT_COPY_SCAN_DATA;
            }
        }

        ArrayList<String> jpgList = new ArrayList<>();
        ArrayList<String> saveFileList = new ArrayList<>();

        for (SavedScanPage page : this.pages) {
            String pageNumber = page.pageNumber;
            String originalFilePath;
            // With exportDirect set, the page number is already the source image path.
            if (!exportDirect) {
                originalFilePath = originalPathForPageNumber(pageNumber);
            }else{
                originalFilePath = pageNumber;
            }
            jpgList.add(originalFilePath);

        }

        // Convert Jpeg to PDF
        if(pdfQuality != 300) {
            libHaru haru = new libHaru(this, progressPhase);
            int ret = haru.createPDF(jpgList, exportFilePath, true);
            if (ret != 0) {
                return CommonDefine.SAVED_SCAN_CANNOT_CREATE_PDF_FILE;
            }
        }else{
            if(jpgList.size() > 0) {
                LibSTiff stiff = new LibSTiff();
                String[] jpgPathArray = new String[jpgList.size()];
                for (int i = 0; i < jpgPathArray.length; i++) {
                    jpgPathArray[i] = jpgList.get(i);
                }

                File jpgListPathFolder = new File(jpgPathArray[0]);
                // The intermediate TIFF is placed beside the folder of the first image, for
                // example images in /data/job/orig give /data/job/orig.tiff.
                String pathTiff300dpi = jpgListPathFolder.getParent() + ".tiff";

                stiff.jpeg2tiff(jpgPathArray, pathTiff300dpi, 0);
                stiff.tiff2pdf(pathTiff300dpi, exportFilePath);
            }
        }

        saveFileList.add(exportFilePath);

        mediaScan(context, saveFileList);

        return CommonDefine.SAVED_SCAN_SUCCESS;
    }

    /**
     * Builds parallel path and MIME arrays and hands them to MediaScannerConnection with no
     * completion callback. The MIME type comes from the lowercased extension, for example "x.PDF"
     * gives the type for "pdf". A path with no dot after its first character keeps a null MIME
     * entry.
     */
    private void mediaScan(Context context, ArrayList<String> pathList) {
        if (pathList.size() > 0) {
            String[] path = new String[pathList.size()];
            String[] mimeType = new String[pathList.size()];

            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

            for (int i = 0; i < pathList.size(); i++) {
                path[i] = pathList.get(i);
                int extensionPoint = path[i].lastIndexOf(".");
                if (extensionPoint > 0) {
                    mimeType[i] = mimeTypeMap.getMimeTypeFromExtension(path[i].substring(extensionPoint + 1).toLowerCase(Locale.US));
                }
            }
            MediaScannerConnection.scanFile(context, path, mimeType, null);
        }
    }

    // ====================
    // Saved scan status
    // ====================

    public int getSavedScanStatus() {
        // Return status is enumerated at CommonDefine
        int ret = CommonDefine.SS_STATUS_FOLDER;
        if (exportedFiles.size() == 0) {
            return ret;
        }
        SavedFile file = exportedFiles.get(0);
        String exportedFilepath = file.exportedFilepathForExportedFolder(exportedFolderPath);
        if (exportedFilepath != null) {
            String singleFileFilepath = exportedFolderPath + File.separator + filenamePrefix + File.separator + file.filename;
            if (exportedFilepath.compareToIgnoreCase(singleFileFilepath) != 0) {
                ret = CommonDefine.SS_STATUS_FILE;
            }
        }
        return ret;
    }

    /**
     * Forwards a progress report with the caller's own phase; nothing happens when no receiver is
     * set.
     */
    public void displayProgress(int phase, int index) {
        if (scanFileSaveAsyncTaskReceiver != null) {
            scanFileSaveAsyncTaskReceiver.onProgressUpdate(phase, index);
        }
    }

    /**
     * Must be called before the thumbnail or export methods for their progress and file-saved
     * callbacks to reach the receiver.
     */
    public void setScanFileSaveAsyncTaskReceiver(SavedFilesJob.SavedFilesJobReceiver savedFilesJobReceiver, int phase) {
        scanFileSaveAsyncTaskReceiver = savedFilesJobReceiver;
        progressPhase = phase;
    }

    public String namePrefix() {
        return filenamePrefix;
    }

    /**
     * Stays -1 until setNumberOfPages is called; getNumberOfPdfPages returns the same value.
     */
    private int numberOfPages = -1;

    public int getNumberOfPages() {return numberOfPages;}

    public void setNumberOfPages(int pages) {numberOfPages = pages;}

    public int getNumberOfPdfPages() {
        return numberOfPages;
    }

    // do nothing
    private void getPageInfoObject() {};

    public Bitmap getThumbnail(int index) {
        return null;
    }

    /**
     * Assigns every field as given, with no validation or disk access, and always returns true.
     * The pages and exportedFiles lists are kept by reference, and null is accepted for either.
     */
    public boolean initWithSavedScanFolder(String folderPath, String exportedFolderPath, String subFolderPath , Date dateScanned, String filenamePrefix , String exportFileType , ArrayList<SavedScanPage> pages , ArrayList<SavedFile> exportedFiles , int thumbnailSize , float pageDPI){
        this.folderPath = folderPath;
        this.exportedFolderPath = exportedFolderPath;
        this.subFolderPath = subFolderPath;
        this.dateScanned = dateScanned;
        this.filenamePrefix = filenamePrefix;
        this.exportFileType = exportFileType;
        this.pages = pages;
        this.exportedFiles = exportedFiles;
        this.thumbnailSize = thumbnailSize;
        this.pageDPI = pageDPI;

        return true;

    }
}
