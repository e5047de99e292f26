package com.epson.documentscan.dataaccess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.epson.documentscan.util.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * The SavedFile class represents an exported file.
 * <br> It consists of several variables, like the String variables filename and name.
 * <br> name is equivalent to filename.
 * <br>It has a savedScan variable and a SavedScanPage array.
 */
public class SavedFile {

    public SavedScan savedScan;
    public ArrayList<SavedScanPage> pages;

    public String filename;

    public Bitmap thumbnail;

    public String name;

    public SavedFile() {
    }

    /**
     * The fields are assigned even when this returns false. It fails on any null argument or an
     * empty page list.
     */
    public boolean initWithSavedScan(SavedScan savedScan,
                                     String filename,
                                     ArrayList<SavedScanPage> pages) {
        this.savedScan = savedScan;

        this.filename = filename;
        this.pages = pages;

        return savedScan != null && filename != null && pages != null && pages.size() != 0;
    }

    public String getExportedFilePath() {
        // Needs savedScan to be set, and returns null when no exported file exists.
        return exportedFilepathForExportedFolder(this.savedScan.exportedFolderPath);
    }

    /**
     * Create SavedFile icon from savedScan structure and return it.
     * @return Bitmap data of thumbnail.
     */
    public Bitmap thumbnail() {
        // Returns null if the thumbnail file is missing or cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(this.savedScan.thumbnailPathForFile(this));
        return bitmap;
    }

    /**
     * Tries folder/filename first, then folder/filenamePrefix/filename. For example, with "/x",
     * prefix "p" and "a.pdf", it checks "/x/a.pdf" and then "/x/p/a.pdf". It returns null unless
     * one of them is an existing regular file.
     */
    public String exportedFilepathForExportedFolder(String exportedFolderPath) {
        String ffPath = exportedFolderPath + File.separator + this.filename;
        String customPath = exportedFolderPath + File.separator + this.savedScan.filenamePrefix + File.separator + this.filename;

        // Default Filename (FF)
        File ffExportedFile = new File(ffPath);
        if (ffExportedFile.exists() && !ffExportedFile.isDirectory()) {
            return ffPath;
        }

        // Custom Filename
        File customExportedFile = new File(customPath);
        if (customExportedFile.exists() && !customExportedFile.isDirectory()) {
            return customPath;
        }

        return null;
    }

    /**
     * Returns false when no exported file is found.
     */
    public boolean removeFromExportedFolder(String exportedFolderPath) {
        String filepath = exportedFilepathForExportedFolder(exportedFolderPath);
        if (filepath != null) {
            return Utils.deletePath(new File(filepath));
        }
        return false;
    }

    /**
     * Returns filename; the name field is not read here.
     */
    public String name() {
        return filename;
    }
}
