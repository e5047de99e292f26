/*
 * Turns the stored scan settings into the parameter objects for the scan task and the
 * image-processing step, and tracks state that both share during one scan run. The constructor
 * fixes a page budget from the pages already saved. getScanTaskParameter maps each setting code to
 * EscanI2Lib values and uses that budget as the ADF write limit. While scanning, the caller stores
 * a weak reference to the ProcessImage and its latest TaskState, which canSkip and skip read, and
 * calls setScanEnd so that canStop turns false. setModelID must run before getImageProcessParams,
 * or the image parameters carry model ID 0.
 */
package com.epson.documentscan.scan;

import com.epson.documentscan.ScanParameter;
import com.epson.documentscan.common.CommonDefine;
import com.epson.documentscan.dataaccess.SavedFilesJob;
import com.epson.documentscan.device.ScannerInfo;
import com.epson.lib.escani2.EscanI2Lib;

import java.lang.ref.WeakReference;

/**
 * Scan manager class.
 */
public class ScanManager {
    private static final String LOG_TAG = ScanManager.class.getSimpleName();
    /**
     * Upper page limit taken from CommonDefine.MaxScanSheet; the constructor subtracts the pages
     * already saved from it.
     */
    private static final int MAX_SCAN_PAGES = CommonDefine.MaxScanSheet;

    /**
     * Kept by reference and read on every parameter request, so any change to its settings shows
     * up in the next call.
     */
    private ScanParameter mScanParameter;
    /**
     * Remaining page budget, fixed once in the constructor; ADF scans receive it as
     * maxWriteSheets.
     */
    private int mMaxScanPages;
    private long mModelID;

    /**
     * Latest state reported for the image-processing task; while it is null, canSkip returns
     * false.
     */
    ProcessImage.TaskState mImageProcessTask;
    /**
     * Held weakly so this manager does not keep the ProcessImage alive; skip does nothing once it
     * has been collected or was never set.
     */
    WeakReference<ProcessImage> mProcessImage;
    /**
     * Set only by setScanEnd and never cleared here, so one manager serves a single scan run.
     */
    boolean mScanEnd;

    /**
     * constructor.
     *
     * @param parameter    parameter.
     * @param scannedPages scanned pages.
     */
    public ScanManager(ScanParameter parameter, int scannedPages) {
        mScanParameter = parameter;
        // Each saved page counts twice against the limit; with a limit of 100 and 10 saved pages,
        // the budget becomes 100 - 20 = 80.
        int alreadyScanPages = 2 * scannedPages;        // duplex.
        mMaxScanPages = MAX_SCAN_PAGES - alreadyScanPages;
        // Face mode 300 doubles the remaining budget, so 80 becomes 160; the same mode later
        // forces one scan sheet and turns double-feed detection off.
        if (mScanParameter.mScanSettings.mFaceMode == 300) {
            mMaxScanPages = (MAX_SCAN_PAGES - alreadyScanPages) * 2;
        }
        mImageProcessTask = null;
    }


    private int getScanedPages() {
        int pages = SavedFilesJob.getInstance().numberOfPages();
        return pages;
    }

    /**
     * get scan parameters.
     *
     * @param currentScannerInfo scanner information.
     * @return scan parameters.
     */
    public EscanI2Task.Params getScanParameter2(ScannerInfo currentScannerInfo) {
        // Returns exactly what getScanTaskParameter builds, with no extra steps.
        return getScanTaskParameter(currentScannerInfo);
    }

    /**
     * get scan parameters.
     *
     * @param currentScannerInfo scanner information.
     * @return scan parameters.
     */
    public EscanI2Task.Params getScanTaskParameter(ScannerInfo currentScannerInfo) {
        // A new object is built on each call, so a caller can change the result without affecting
        // this manager or earlier results.
        EscanI2Task.Params parameter = new EscanI2Task.Params();

        //whether auto crop or not
        if (mScanParameter.mScanSettings.mDocumentSize == 100) {
            // Use crop and skew when Sushi or Shaomai.
            if (currentScannerInfo.isSushi() || currentScannerInfo.isShaomai()) {
                // On these models, document size 100 turns auto crop on, and skew correction is on
                // unless reduce-lines is set; the same flag also picks GAMMA_100 and autoLocation.
                if (mScanParameter.mScanSettings.mIsReduceLines) {
                    parameter.autoSkew = EscanI2Lib.AutoSkew.FALSE;

                } else {
                    parameter.autoSkew = EscanI2Lib.AutoSkew.TRUE;
                }
                parameter.autoCrop = EscanI2Lib.AutoCrop.TRUE;

            } else {
                // Other models get neither crop nor skew, even with document size 100.
                parameter.autoCrop = EscanI2Lib.AutoCrop.FALSE;
                parameter.autoSkew = EscanI2Lib.AutoSkew.FALSE;
            }
        } else {
            parameter.autoCrop = EscanI2Lib.AutoCrop.FALSE;
            parameter.autoSkew = EscanI2Lib.AutoSkew.FALSE;
        }

        // InputSource.
        if (mScanParameter.mScanSettings.mInputSource != 0) {
            // Any nonzero input source selects the ADF, including codes other than 1; blank-page
            // skipping in getImageProcessParams applies only to exactly 1.
            parameter.inputUnit = EscanI2Lib.InputUnit.ADF;
        } else {
            parameter.inputUnit = EscanI2Lib.InputUnit.FLATBED;
        }

        // resolution.
        if (mScanParameter.mScanSettings.mResolutionValue != 600) {
            // Every resolution value other than 600 falls back to 300 in both directions, so an
            // unknown value such as 200 scans at 300.
            parameter.resolutionMain = 300;
            parameter.resolutionSub = 300;
        } else {
            parameter.resolutionMain = 600;
            parameter.resolutionSub = 600;
        }
        // Paper-end detection follows the panorama flag on its own, whatever paper size is chosen
        // below.
        parameter.paperEndDetector = mScanParameter.mScanSettings.isPanorama; // Setting pageend.

        // Off by default; only the default branch of the paper-size switch turns it on.
        parameter.overScan = false;

        // DocumentSize
        switch (mScanParameter.mScanSettings.mDocumentSize) {
            case 101:
                parameter.paperSize = EscanI2Lib.PaperSize.PANORAMA;
                break;
            case 204:
                parameter.paperSize = EscanI2Lib.PaperSize.A4;
                break;
            case 205:
                parameter.paperSize = EscanI2Lib.PaperSize.A5;
                break;
            case 206:
                parameter.paperSize = EscanI2Lib.PaperSize.A6;
                break;
            case 207:
                parameter.paperSize = EscanI2Lib.PaperSize.AUTO;
                break;
            case 208:
                parameter.paperSize = EscanI2Lib.PaperSize.A8;
                break;
            case 303:
                parameter.paperSize = EscanI2Lib.PaperSize.B5;
                break;
            case 304:
                parameter.paperSize = EscanI2Lib.PaperSize.B6;
                break;
            case 402:
                parameter.paperSize = EscanI2Lib.PaperSize.LETTER;
                break;
            case 401:
                parameter.paperSize = EscanI2Lib.PaperSize.LEGAL;
                break;
            case 403:
                parameter.paperSize = EscanI2Lib.PaperSize.MEISHI;
                break;
            case 404:
                parameter.paperSize = EscanI2Lib.PaperSize.PCARD;
                break;
            default:
                // Unlisted codes, including 100, get AUTO size plus overscan unless the model is
                // Sushi; code 207 also maps to AUTO but leaves overscan off.
                parameter.paperSize = EscanI2Lib.PaperSize.AUTO;
                if (!currentScannerInfo.isSushi()) {
                    parameter.overScan = true;
                }
                break;
        }

        // Lookup table.
        if (mScanParameter.mScanSettings.mImageType != 300) {
            // B&W not included.
            if (currentScannerInfo.isJiaozi()) {
                if (parameter.paperSize == EscanI2Lib.PaperSize.AUTO) {
                    parameter.lookupTableNo = 0;
                } else {
                    parameter.lookupTableNo = 1;
                }
            } else if (currentScannerInfo.isChige()) {
                if (parameter.paperSize == EscanI2Lib.PaperSize.AUTO) {
                    parameter.lookupTableNo = 0;
                } else {
                    parameter.lookupTableNo = 1;
                }
            } else if (currentScannerInfo.isSushi()) {
                parameter.lookupTableNo = 2;

            } else if (currentScannerInfo.isHotdog()) {
                if (parameter.paperSize == EscanI2Lib.PaperSize.AUTO) {
                    parameter.lookupTableNo = 0;
                } else {
                    switch (mScanParameter.mScanSettings.mInputSource) {
                        case 0:
                            parameter.lookupTableNo = 4;
                            break;
                        case 1:
                            parameter.lookupTableNo = 3;
                            break;
                        default:
                            parameter.lookupTableNo = 0;
                            break;
                    }
                }
            } else if (currentScannerInfo.isShaomai()) {
                parameter.lookupTableNo = 5;
            } else if (currentScannerInfo.isCaramel()) {
                if (parameter.paperSize == EscanI2Lib.PaperSize.AUTO) {
                    parameter.lookupTableNo = 0;
                } else {
                    parameter.lookupTableNo = 6;
                }
            } else {
                parameter.lookupTableNo = 0;
            }
        }
        // The lookup table is always reset to 0.
        parameter.lookupTableNo = 0;

        // ImageType
        parameter.colorMode = EscanI2Lib.ColorMode.COLOR_24BIT;
        // Codes 200 and 300 both scan as 8-bit gray; every other code, including unknown ones,
        // stays 24-bit color.
        if (mScanParameter.mScanSettings.mImageType == 200 || mScanParameter.mScanSettings.mImageType == 300) {
            parameter.colorMode = EscanI2Lib.ColorMode.GRAYSCALE_8BIT;
        }

        // Gamma value.
        if (mScanParameter.mScanSettings.mIsReduceLines) {
            // With reduce-lines set, GAMMA_100 is used; otherwise GAMMA_180.
            parameter.userGamma = EscanI2Lib.Gamma.GAMMA_100;

        } else {
            parameter.userGamma = EscanI2Lib.Gamma.GAMMA_180;
        }

        // duplex:-
        if (mScanParameter.mScanSettings.mFaceMode == 100) {
            // Only face mode 100 is single sided; every other code, including 300, sets duplex,
            // the same rule that duplex() applies.
            parameter.duplex = false;

        } else {
            parameter.duplex = true;
        }

        if (mScanParameter.mScanSettings.mFaceMode == 300) {
            // Face mode 300 disables double-feed detection whatever the overlap setting; otherwise
            // only overlap value 1 enables LEVEL_1.
            parameter.doubleFeedLevel = EscanI2Lib.DoubleFeedLevel.LEVEL_NONE;
        } else {
            if (mScanParameter.mScanSettings.mOverlapDetection == 1) {
                parameter.doubleFeedLevel = EscanI2Lib.DoubleFeedLevel.LEVEL_1;
            } else {
                parameter.doubleFeedLevel = EscanI2Lib.DoubleFeedLevel.LEVEL_NONE;
            }
        }

        //要求枚数.
        parameter.maxWriteSheets = 0;
        // ADF requests 0 scan sheets and writes up to the page budget; flatbed requests and writes
        // exactly one sheet.
        parameter.maxScanSheets = (parameter.inputUnit == EscanI2Lib.InputUnit.ADF) ? 0 : 1;
        parameter.maxWriteSheets = (parameter.inputUnit == EscanI2Lib.InputUnit.ADF) ? mMaxScanPages : 1;
        if (mScanParameter.mScanSettings.mFaceMode == 300) {
            // Face mode 300 limits feeding to one sheet even on the ADF, while maxWriteSheets
            // keeps the doubled budget from the constructor.
            parameter.maxScanSheets = 1;
        }

        // PDF quality and JPEG quality.
        parameter.qualityHW = mScanParameter.mScanFilesave.mSaveQualityPdf;
        // Both quality values are passed on from the file-save settings unchanged.
        parameter.qualitySW = mScanParameter.mScanFilesave.mSaveQualityJpeg;

        return parameter;
    }


    /**
     * get image process parameter.
     *
     * @return parameter.
     */
    public ProcessImage.ImageProcessParams getImageProcessParams() {
        ProcessImage.ImageProcessParams params = new ProcessImage.ImageProcessParams();

        // Blank-page skipping is set only when the input source is exactly 1 and removal is 1;
        // otherwise both fields keep the defaults of ImageProcessParams.
        if (mScanParameter.mScanSettings.mInputSource == 1) {
            if (mScanParameter.mScanSettings.mRemoveBlankpaper == 1) {
                params.skipBlackPage = true;
                params.pageSkipLevel = mScanParameter.mScanSettings.mPageSkipLevel;
            }
        }

        params.autoLocation = mScanParameter.mScanSettings.mIsReduceLines;

        // Reads mModelID, which stays 0 until setModelID has been called.
        params.modelID = getModelID();
        return params;
    }

    public boolean duplex() {
        // Same rule as the duplex flag in getScanTaskParameter: anything but face mode 100 counts
        // as duplex.
        return mScanParameter.mScanSettings.mFaceMode != 100;
    }

    public void setImageProcessTask(ProcessImage task) {
        // Each call replaces the earlier reference, so only the last task can be skipped.
        mProcessImage = new WeakReference<ProcessImage>(task);
    }

    public boolean canSkip() {
        if (mImageProcessTask == null) {
            return false;
        }
        // Delegates to the last reported task state.
        return mImageProcessTask.canSkip();
    }

    public void skip() {

        if (mProcessImage == null) {
            return;
        }
        ProcessImage processImage = mProcessImage.get();
        if (processImage == null) {
            return;
        }
        // Passes the last stored state, which is still null if no state has been reported.
        processImage.skip(mImageProcessTask);
    }

    public boolean canStop() {
        // True until setScanEnd has been called.
        return !mScanEnd;
    }

    public int getMaxScanPages() {
        return mMaxScanPages;
    }

    public long getModelID() {
        return mModelID;
    }

    public ScanParameter getScanParameter() {
        return mScanParameter;
    }

    public void setImageProcessTaskState(ProcessImage.TaskState state) {
        mImageProcessTask = state;
    }

    public void setModelID(long modelID) {
        mModelID = modelID;
    }

    public void setScanEnd() {
        mScanEnd = true;
    }
}
