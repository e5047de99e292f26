/*
 * Holds a scan's device settings (input unit, paper size, image type, resolution, sides, and the
 * detection, skip and image options) as a Parcelable that ScanParameter nests inside its own
 * Parcel. The ints are written first and the four booleans follow as single bytes, and the Parcel
 * constructor must read them back in exactly that order.
 */
package com.epson.documentscan;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanSettingsParam implements Parcelable {
    public int mInputSource = 0;
    public int mDocumentSize = 0;
    public int mImageType = 0;
    public int mResolutionValue = 0;
    public int mFaceMode = 0;
    public int mRemoveBlankpaper =0;
    public int mOverlapDetection=0;
    /**
     * These boolean defaults apply only to objects built with the public constructor; the Parcel
     * constructor overwrites them with the bytes it receives.
     */
    public boolean mAcceptOneSideOnly = true;
    public boolean mIsReduceLines = true;
    /**
     * Holds 0 until it is assigned; ScanParameter's PAGE_SKIP_LEVEL constants run from 1 to 3.
     */
    public int mPageSkipLevel;
	public boolean gamma_1_8 = true;
	public boolean isPanorama =false;


    public static final Creator<ScanSettingsParam> CREATOR = new Creator<ScanSettingsParam>() {
        @Override
        public ScanSettingsParam createFromParcel(Parcel in) {
            return new ScanSettingsParam(in);
        }

        @Override
        public ScanSettingsParam[] newArray(int size) {
            return new ScanSettingsParam[size];
        }
    };

    public ScanSettingsParam() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        out.writeInt(mInputSource);
        out.writeInt(mDocumentSize);
        out.writeInt(mImageType);
        out.writeInt(mResolutionValue);
        out.writeInt(mFaceMode);
        out.writeInt(mOverlapDetection);
        out.writeInt(mRemoveBlankpaper);
        out.writeInt(mPageSkipLevel);
        // Each flag becomes one byte, 1 for true and 0 for false, and reading treats any nonzero
        // byte as true.
        out.writeByte((byte) (isPanorama ? 1 : 0));
        out.writeByte((byte) (gamma_1_8 ? 1 : 0));
        out.writeByte((byte) (mIsReduceLines ? 1 : 0));
        out.writeByte((byte) (mAcceptOneSideOnly ? 1 : 0));
    }

    private ScanSettingsParam(Parcel in) {
        mInputSource = in.readInt();
        mDocumentSize = in.readInt();
        mImageType = in.readInt();
        mResolutionValue = in.readInt();
        mFaceMode = in.readInt();
        mOverlapDetection = in.readInt();
        mRemoveBlankpaper = in.readInt();
        mPageSkipLevel = in.readInt();
        // Read the flags in the order writeToParcel writes them
        isPanorama = in.readByte() != 0;
        gamma_1_8 = in.readByte() != 0;
        mIsReduceLines = in.readByte() != 0;
        mAcceptOneSideOnly = in.readByte() != 0;
    }
}
