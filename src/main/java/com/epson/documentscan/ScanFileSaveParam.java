/*
 * Carries one scan's output settings (format, quality levels, path type, and the folder, file name
 * and path strings) so Android can move them between components as a Parcel. CREATOR rebuilds an
 * instance through the private Parcel constructor, which must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.epson.documentscan;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanFileSaveParam implements Parcelable {
    /**
     * Uses ScanParameter's SAVE_FILE_FORMAT codes, 0 for PDF and 1 for JPEG, and its EXPORT_FOLDER
     * codes for mPathType.
     */
    public int mSaveFormat = 0; //PDF or JPG
    public int mSaveQualityPdf = 0;
    public int mSaveQualityJpeg = 0;
    public int mPathType = 0;   //AppLocal or UserSpecified
    public String mFileName = "";
    public String mLocalFolder = "";
    public String mUserFolder = "";
    public String mSaveFolder = "";
    /**
     * Full target path, folder plus file name, which ScanParameter fills in whenever it sets the
     * folder or the parameters.
     */
    public String mSavePath = "";
    public String mSubFolderPath = "";

    public static final Creator<ScanFileSaveParam> CREATOR = new Creator<ScanFileSaveParam>() {
        @Override
        public ScanFileSaveParam createFromParcel(Parcel in) {
            return new ScanFileSaveParam(in);
        }

        @Override
        public ScanFileSaveParam[] newArray(int size) {
            return new ScanFileSaveParam[size];
        }
    };

    public ScanFileSaveParam() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        out.writeInt(mSaveFormat);
        out.writeInt(mSaveQualityPdf);
        out.writeInt(mSaveQualityJpeg);
        out.writeInt(mPathType);
        out.writeString(mFileName);
        out.writeString(mLocalFolder);
        out.writeString(mUserFolder);
        out.writeString(mSaveFolder);
        out.writeString(mSavePath);
        out.writeString(mSubFolderPath);
    }

    /**
     * Reads four ints and then six strings in the same sequence writeToParcel uses; reordering
     * either side would shift every later field.
     */
    private ScanFileSaveParam(Parcel in) {
        mSaveFormat = in.readInt();
        mSaveQualityPdf = in.readInt();
        mSaveQualityJpeg = in.readInt();
        mPathType = in.readInt();
        mFileName = in.readString();
        mLocalFolder = in.readString();
        mUserFolder = in.readString();
        mSaveFolder = in.readString();
        mSavePath = in.readString();
        mSubFolderPath = in.readString();
    }
}
