/*
 * Bundles a ScanSettingsParam and a ScanFileSaveParam into one Parcelable scan job, and defines
 * the int codes those parts hold. The constructor creates both parts and SetFolder records the
 * folders. loadDefaultParameters or updateParameters then fills in the rest and derives the save
 * folder and path from the local folder and file name, while ChangeUserFolder redirects them to
 * the user folder.
 */
package com.epson.documentscan;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ScanParameter implements Parcelable {
	public static final int PAPER_SIZE_AUTO = 100;
	public static final int PAPER_SIZE_PANORAMA = 101;
	public static final int PAPER_SIZE_A4 = 204;
	public static final int PAPER_SIZE_A5 = 205;
	public static final int PAPER_SIZE_A6 = 206;
	public static final int PAPER_SIZE_A8 = 208;
	public static final int PAPER_SIZE_B5 = 303;
	public static final int PAPER_SIZE_B6 = 304;
    public static final int PAPER_SIZE_LETTER = 402;
    public static final int PAPER_SIZE_LEGAL = 401;
    public static final int PAPER_SIZE_PLASTICCARD = 404;
    public static final int PAPER_SIZE_PLASTICCARD_P = 405;
    public static final int PAPER_SIZE_NAMECARD = 403;

	/**
	 * SCAN_SIDE_SINGLE and PAPER_SIZE_AUTO are both 100, so a code only has meaning next to the
	 * field it came from.
	 */
	public static final int SCAN_SIDE_SINGLE = 100;
	public static final int SCAN_SIDE_DOUBLE = 200;
	public static final int SCAN_SIDE_STITCH = 300;

	public static final int SAVE_FILE_FORMAT_PDF = 0;
	public static final int SAVE_FILE_FORMAT_JPEG = 1;

	public static final int EXPORT_FOLDER_APP_LOCAL = 0;
	public static final int EXPORT_FOLDER_USER_SPECIFIED = 1;

	public static final int INPUT_UNIT_FLATBED = 0;
	public static final int INPUT_UNIT_ADF = 1;

    public static final int PAGE_SKIP_LEVEL_LIGHT = 1;
    public static final int PAGE_SKIP_LEVEL_MEDIUM = 2;
    public static final int PAGE_SKIP_LEVEL_DARK = 3;


    public ScanSettingsParam mScanSettings;
	public ScanFileSaveParam  mScanFilesave ;

	/**
	 * Both parts start with their field defaults, so a new object can be parceled at once; the
	 * folders stay empty strings until SetFolder runs.
	 */
	public ScanParameter() {
        mScanSettings = new ScanSettingsParam();
        mScanFilesave = new ScanFileSaveParam();
    }

	/**
	 * Only stores the folders and does not recompute the save folder or path, so it must run
	 * before loadDefaultParameters for the default path to use the local folder.
	 */
	public void SetFolder(String folder, String userFolder)
	{
		mScanFilesave.mLocalFolder = folder ;
		mScanFilesave.mUserFolder = userFolder ;
	}

	/**
	 * Points output at the user folder and rebuilds the path from the current file name; for
	 * example, "/sdcard/Scan" and "img" give "/sdcard/Scan/img". mPathType is left unchanged.
	 */
	public void ChangeUserFolder(String folder)
	{
		mScanFilesave.mUserFolder = folder ;
	    mScanFilesave.mSaveFolder = mScanFilesave.mUserFolder;
	    mScanFilesave.mSavePath =
	    mScanFilesave.mUserFolder + "/" + mScanFilesave.mFileName;
	}
	
	/**
	 * Sets ADF input, letter paper, resolution 200, single side and JPEG (1). With an empty local
	 * folder the path becomes the separator plus the file name.
	 */
	public void loadDefaultParameters() {

		mScanSettings.mInputSource = INPUT_UNIT_ADF;
		mScanSettings.mDocumentSize = PAPER_SIZE_LETTER;
		mScanSettings.mImageType = 100;
		mScanSettings.mResolutionValue = 200;
        mScanSettings.mFaceMode = SCAN_SIDE_SINGLE;
	
	    //
	    // SmartScan options
	    //
	    mScanSettings.mOverlapDetection = 0;
	    mScanSettings.mRemoveBlankpaper = 0;

	    //
	    // Save options
	    //
	    mScanFilesave.mSaveFormat = 1;
	    mScanFilesave.mSaveQualityPdf = 0;
	    mScanFilesave.mSaveQualityJpeg = 0;
	    mScanFilesave.mPathType = 0;
	    mScanFilesave.mFileName = "20131015-1130";
	    mScanFilesave.mSaveFolder = mScanFilesave.mLocalFolder;
	    mScanFilesave.mSavePath =
	    mScanFilesave.mLocalFolder + File.separator + mScanFilesave.mFileName;
    }

	//********************************************************************
	// Update the scan settings and file save parameters.
	//********************************************************************
	public void updateParameters(ScanSettingsParam _scansetting, ScanFileSaveParam _scanfilesave)
	{
        //
        // Default options
        //
        mScanSettings.mInputSource = _scansetting.mInputSource;
        mScanSettings.mDocumentSize = _scansetting.mDocumentSize;
        mScanSettings.mImageType = _scansetting.mImageType;
        mScanSettings.mResolutionValue = _scansetting.mResolutionValue;
        mScanSettings.mFaceMode = _scansetting.mFaceMode;

        //
        // SmartScan options
        //
        mScanSettings.mOverlapDetection = _scansetting.mOverlapDetection;
        mScanSettings.mRemoveBlankpaper = _scansetting.mRemoveBlankpaper;
        // The fields from mAcceptOneSideOnly to mPageSkipLevel are set only here;
        // loadDefaultParameters leaves them at their field defaults.
        mScanSettings.mAcceptOneSideOnly = _scansetting.mAcceptOneSideOnly;
        mScanSettings.mIsReduceLines = _scansetting.mIsReduceLines;
        mScanSettings.gamma_1_8 = _scansetting.gamma_1_8;
		mScanSettings.isPanorama = _scansetting.isPanorama;
        mScanSettings.mPageSkipLevel = _scansetting.mPageSkipLevel;

        //
        // Save options
        //
        mScanFilesave.mSaveFormat = 1 ;	//fixed jpeg
        // Format and path type are forced to JPEG and app-local whatever the caller passed.
        mScanFilesave.mSaveQualityPdf = _scanfilesave.mSaveQualityPdf;
        mScanFilesave.mSaveQualityJpeg = _scanfilesave.mSaveQualityJpeg;
        mScanFilesave.mPathType = 0 ;	//fixed local
        mScanFilesave.mFileName = _scanfilesave.mFileName;
        mScanFilesave.mSubFolderPath = _scanfilesave.mSubFolderPath;
        // Folder and path come from the caller's mLocalFolder, not this object's, and mUserFolder
        // is left as it was; for example, "/data/x" and "doc" yield "/data/x/doc".
        mScanFilesave.mSaveFolder = _scanfilesave.mLocalFolder ;
        mScanFilesave.mSavePath =
                _scanfilesave.mLocalFolder + File.separator + _scanfilesave.mFileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // writeParcelable records each part's class with its data, and the Parcel constructor
        // reads the parts back in this same order.
        out.writeParcelable(mScanSettings, flag);
        out.writeParcelable(mScanFilesave, flag);
    }

    public static final Creator<ScanParameter> CREATOR = new Creator<ScanParameter>() {
        @Override
        public ScanParameter createFromParcel(Parcel in) {
            return new ScanParameter(in);
        }

        @Override
        public ScanParameter[] newArray(int size) {
            return new ScanParameter[size];
        }
    };

    private ScanParameter(Parcel in) {
        // Each part type's class loader lets readParcelable instantiate it; swapping these two
        // reads would misassign the parts.
        mScanSettings = in.readParcelable(ScanSettingsParam.class.getClassLoader());
        mScanFilesave = in.readParcelable(ScanFileSaveParam.class.getClassLoader());
    }

}
