package com.epson.documentscan.scan;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.epson.documentscan.common.CommonDefine;
import com.epson.documentscan.dataaccess.SavedFilesJob;
import com.epson.documentscan.util.ImageUtil;
import com.epson.documentscan.util.Utils;
import com.epson.lib.esdtr.ESDTR_ConditionCode;
import com.epson.lib.esdtr.ESDTR_SkewObject;
import com.epson.lib.esdtr.JIMAGE_SKEW_INFO;
import com.epson.lib.esdtr.JTWEP_BLANKPAGE;
import com.epson.lib.esdtr.JTWEP_DETECTIONDATA;
import com.epson.lib.esdtr.JTWEP_DOCLOCATION;
import com.epson.lib.esdtr.JTWEP_JUDGEIMAGETYPE;
import com.epson.lib.esdtr.LibESDTR;
import com.epson.sd.common.util.EpLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one step of the post-scan image-processing chain over the pages registered by the last
 * scan (SavedFilesJob.originalPagePathsNotImageProcessed). ScannerScanHelper picks the steps
 * (getNextImageProcessTask) and starts one ProcessImage per step, the next one when the previous
 * has ended. Pages are changed in place (through a temporary file, so a failed write keeps the
 * page); the JPEG resolution of each page is kept.
 *
 * Steps (task codes are the CommonDefine.MESSAGE_IMAGEPROCESS_* values):
 * <ul>
 * <li>1010 reduce: 300 dpi pages are scaled to 200 dpi.</li>
 * <li>1020 auto size: LibESDTR finds the document (DTR_GetDocumentLocation) and the page is
 *     deskewed and cropped to it (DTR_SkewInit / DTR_Skew_DoDeskew / DTR_SkewClose).</li>
 * <li>1030 LUT: tone correction of pages scanned with gamma 1.0 (the scanner's gamma is off
 *     when software location is used) to gamma 1.8.</li>
 * <li>1090 half turn: each page is turned 180 degrees.</li>
 * <li>1040 skip blank page: pages LibESDTR judges blank at the page-skip level are removed from
 *     the job and deleted.</li>
 * <li>1070 image type: pages LibESDTR judges not colour become 8-bit grayscale.</li>
 * <li>1050 mono: pages become grayscale with stressed contrast (pseudo-monochrome).</li>
 * <li>1060 stitch: the two sides of each sheet become one image; the job registers side B
 *     before side A of a sheet, so pages are paired in that order.</li>
 * </ul>
 * A skippable step (1020, 1030, 1040) stops early when {@link #skip} is called; the pages not yet
 * processed stay as scanned.
 *
 * The receiver gets onProgressUpdate(taskCode, page, pageCount) per page, then
 * onProcessImageEnd(taskCode), or onFailed(code) with CommonDefine.ERROR_CODE_IMAGEPROCESS_*.
 */
public class ProcessImage extends AsyncTask<Void, Integer, Integer> {

    private static final String LOG_TAG = "ProcessImage";

    /**
     * Overscan rate passed to DTR_GetDocumentLocation.
     */
    private static final double OVERSCAN_RATE = 1.8;
    /**
     * Gamma applied by the LUT step (the scanner's usual gamma 1.8).
     */
    private static final double LUT_GAMMA = 1.8;
    /**
     * Contrast intensity of the pseudo-monochrome step (LibESDTR.stressGrayscaleContrast).
     */
    private static final int PSEUDO_MONO_INTENSITY = 50;
    private static final int DEFAULT_RESOLUTION = 300;

    /**
     * Parameters of the processing chain, from ScanManager.getImageProcessParams.
     */
    public static class ImageProcessParams {
        /** 1040: remove blank pages. */
        public boolean skipBlackPage = false;
        /** Blank-page detection level for 1040. */
        public int pageSkipLevel = 0;
        /** 1020/1030: software document location and tone correction. */
        public boolean autoLocation = false;
        /** LibESDTR model id of the scanner. */
        public long modelID = 0L;
        /** 1010: reduce 300 dpi pages to 200 dpi. */
        public boolean reduce300to200 = false;
        /** 1050: grayscale to pseudo-monochrome. */
        public boolean grayToPseudoMono2bit = false;
        /** 1090: turn pages 180 degrees (model 316 only). */
        public boolean HalfTurn = false;
        /** 1070: colour/grayscale auto detection. */
        public boolean colorGrayAutoDetection = false;
        /** 1060: join the two sides of each sheet. */
        public boolean stitchSides = false;
    }

    /**
     * Results and progress of a step; all callbacks run on the main thread.
     */
    public interface ProcessImageReceiver {
        /**
         * @param taskCode the task code, @param page the page being processed (1-based),
         * @param pageCount the number of pages
         */
        void onProgressUpdate(int taskCode, int page, int pageCount);

        void onProcessImageEnd(int taskProcessImage);

        void onFailed(int resultCode);
    }

    /**
     * A step and whether it may be skipped by the user.
     */
    public static class TaskState {
        private final int mTask;
        private final boolean mCanSkip;

        public TaskState(int task, boolean canSkip) {
            mTask = task;
            mCanSkip = canSkip;
        }

        public int getTask() {
            return mTask;
        }

        public boolean canSkip() {
            return mCanSkip;
        }
    }

    private final int mTaskProcessImage;
    private final AssetManager mAssetManager;
    private final EscanI2Task.Params mParams;
    private final ImageProcessParams mImageProcessParams;
    private final ProcessImageReceiver mReceiver;
    private final Context mContext;
    private final TaskState mTaskState;
    private volatile boolean mSkipRequested = false;
    private LibESDTR mLibESDTR;

    public ProcessImage(int taskProcessImage,
                        AssetManager assetManager,
                        EscanI2Task.Params params,
                        ImageProcessParams imageProcessParams,
                        ProcessImageReceiver receiver,
                        Context context) {
        mTaskProcessImage = taskProcessImage;
        mAssetManager = assetManager;
        mParams = params;
        mImageProcessParams = imageProcessParams != null ? imageProcessParams : new ImageProcessParams();
        mReceiver = receiver;
        mContext = context;
        mTaskState = new TaskState(taskProcessImage, isSkippable(taskProcessImage));
    }

    private static boolean isSkippable(int task) {
        return task == CommonDefine.MESSAGE_IMAGEPROCESS_AUTOSIZE
                || task == CommonDefine.MESSAGE_IMAGEPROCESS_LUT
                || task == CommonDefine.MESSAGE_IMAGEPROCESS_SKIP_BLANK_PAGE;
    }

    public TaskState getTaskState() {
        return mTaskState;
    }

    /**
     * Asks the running step to stop after the current page, if the step (or the given state; null
     * means this task's own state) may be skipped.
     */
    public void skip(TaskState state) {
        TaskState effective = state != null ? state : mTaskState;
        if (effective.canSkip() && mTaskState.canSkip()) {
            EpLog.i(LOG_TAG, "skip requested for task " + mTaskProcessImage);
            mSkipRequested = true;
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        SavedFilesJob job = SavedFilesJob.getInstance();
        List<String> pages = job.originalPagePathsNotImageProcessed == null
                ? new ArrayList<String>()
                : new ArrayList<String>(job.originalPagePathsNotImageProcessed);
        EpLog.i(LOG_TAG, "task " + mTaskProcessImage + " start, pages = " + pages.size());
        try {
            switch (mTaskProcessImage) {
                case CommonDefine.MESSAGE_IMAGEPROCESS_AUTOSIZE:
                case CommonDefine.MESSAGE_IMAGEPROCESS_SKIP_BLANK_PAGE:
                case CommonDefine.MESSAGE_IMAGEPROCESS_IMAGETYPE: {
                    int ret = initializeLibrary();
                    if (ret != 0) {
                        EpLog.w(LOG_TAG, "DTR_Initialize failed: " + ret);
                        return CommonDefine.ERROR_CODE_IMAGEPROCESS_UNKNOWN_ERROR;
                    }
                    break;
                }
                default:
                    break;
            }

            if (mTaskProcessImage == CommonDefine.MESSAGE_IMAGEPROCESS_STITCH) {
                return stitchSides(job, pages);
            }

            int total = pages.size();
            for (int i = 0; i < total; i++) {
                if (isCancelled() || mSkipRequested) {
                    EpLog.i(LOG_TAG, "task " + mTaskProcessImage + " stopped at page " + i);
                    break;
                }
                publishProgress(i + 1, total);
                String path = pages.get(i);
                int ret = processPage(job, path);
                if (ret != CommonDefine.RESULT_CODE_IMAGEPROCESS_SUCCESS) {
                    return ret;
                }
            }
            return CommonDefine.RESULT_CODE_IMAGEPROCESS_SUCCESS;
        } catch (OutOfMemoryError e) {
            EpLog.e(LOG_TAG, "out of memory in task " + mTaskProcessImage);
            return CommonDefine.ERROR_CODE_IMAGEPROCESS_OUT_OF_MEMORY_ERROR;
        } catch (IOException e) {
            EpLog.e(LOG_TAG, "file error in task " + mTaskProcessImage + ": " + e.getMessage());
            return CommonDefine.ERROR_CODE_IMAGEPROCESS_FILE_WRITE_ERROR;
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            EpLog.e(LOG_TAG, "error in task " + mTaskProcessImage + ": " + e);
            return CommonDefine.ERROR_CODE_IMAGEPROCESS_UNKNOWN_ERROR;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mReceiver != null && values != null && values.length >= 2) {
            mReceiver.onProgressUpdate(mTaskProcessImage, values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        EpLog.i(LOG_TAG, "task " + mTaskProcessImage + " end, result = " + result);
        if (mReceiver == null) {
            return;
        }
        if (result == null || result == CommonDefine.RESULT_CODE_IMAGEPROCESS_SUCCESS) {
            mReceiver.onProcessImageEnd(mTaskProcessImage);
        } else {
            mReceiver.onFailed(result);
        }
    }

    @Override
    protected void onCancelled(Integer result) {
        // A cancelled step ends the chain step like a skipped one; the pages keep their state.
        if (mReceiver != null) {
            mReceiver.onProcessImageEnd(mTaskProcessImage);
        }
    }

    private int initializeLibrary() {
        mLibESDTR = new LibESDTR();
        return mLibESDTR.DTR_Initialize(new ESDTR_ConditionCode(), mImageProcessParams.modelID, mAssetManager);
    }

    private int processPage(SavedFilesJob job, String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            EpLog.w(LOG_TAG, "page missing: " + path);
            return CommonDefine.RESULT_CODE_IMAGEPROCESS_SUCCESS;
        }
        switch (mTaskProcessImage) {
            case CommonDefine.MESSAGE_IMAGEPROCESS_REDUCE:
                reduce(file);
                break;
            case CommonDefine.MESSAGE_IMAGEPROCESS_AUTOSIZE:
                autoLocate(file);
                break;
            case CommonDefine.MESSAGE_IMAGEPROCESS_LUT:
                applyGammaLut(file);
                break;
            case CommonDefine.MESSAGE_IMAGEPROCESS_HALF_TURN:
                halfTurn(file);
                break;
            case CommonDefine.MESSAGE_IMAGEPROCESS_SKIP_BLANK_PAGE:
                skipBlankPage(job, file);
                break;
            case CommonDefine.MESSAGE_IMAGEPROCESS_IMAGETYPE:
                judgeImageType(file);
                break;
            case CommonDefine.MESSAGE_IMAGEPROCESS_MONO:
                return pseudoMono(file);
            default:
                EpLog.w(LOG_TAG, "unknown task " + mTaskProcessImage);
                break;
        }
        return CommonDefine.RESULT_CODE_IMAGEPROCESS_SUCCESS;
    }

    // ---- steps ----

    private void reduce(File file) throws IOException {
        int resolution = resolutionOf(file);
        if (resolution != 300) {
            return;
        }
        Bitmap source = decode(file);
        int width = Math.max(1, Math.round(source.getWidth() * 2f / 3f));
        int height = Math.max(1, Math.round(source.getHeight() * 2f / 3f));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled != source) {
            source.recycle();
        }
        replacePage(file, scaled, new int[]{1, 200, 200});
    }

    private void autoLocate(File file) throws IOException {
        Bitmap source = decode(file);
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        source.recycle();

        JTWEP_DOCLOCATION location = new JTWEP_DOCLOCATION();
        fillDetectionData(location.DetectionData, pixels, width, height, resolutionOf(file));
        location.ModelID = mImageProcessParams.modelID;
        location.IsBackSide = false;
        location.bIsCarrierSheet = false;
        int ret = mLibESDTR.DTR_GetDocumentLocation(new ESDTR_ConditionCode(), location, OVERSCAN_RATE);
        if (ret != 0) {
            EpLog.w(LOG_TAG, "DTR_GetDocumentLocation failed (" + ret + "), page kept: " + file.getPath());
            return;
        }
        int outWidth = location.LocationData.ActualImgW;
        int outHeight = location.LocationData.ActualImgH;
        if (outWidth <= 0 || outHeight <= 0 || (long) outWidth * outHeight > 4L * width * height) {
            EpLog.w(LOG_TAG, "no usable document location, page kept: " + file.getPath());
            return;
        }

        ESDTR_ConditionCode condition = new ESDTR_ConditionCode();
        ESDTR_SkewObject skewObject = new ESDTR_SkewObject();
        ret = mLibESDTR.DTR_SkewInit(condition, mImageProcessParams.modelID, 0, location.LocationData, skewObject);
        if (ret != 0) {
            EpLog.w(LOG_TAG, "DTR_SkewInit failed (" + ret + "), page kept: " + file.getPath());
            return;
        }
        int[] outPixels;
        try {
            mLibESDTR.DTR_Skew_GetSendInLine(outHeight, skewObject);

            JIMAGE_SKEW_INFO src = new JIMAGE_SKEW_INFO();
            src.Img_Width = width;
            src.Img_Height = height;
            src.Img_RowBytes = width * 3L;
            src.pImg_Buf = pixels;

            JIMAGE_SKEW_INFO dst = new JIMAGE_SKEW_INFO();
            dst.Img_Width = outWidth;
            dst.Img_Height = outHeight;
            dst.Img_RowBytes = outWidth * 3L;
            dst.pImg_Buf = new int[outWidth * outHeight];

            ret = mLibESDTR.DTR_Skew_DoDeskew(new ESDTR_ConditionCode(), src, dst, skewObject);
            if (ret != 0) {
                EpLog.w(LOG_TAG, "DTR_Skew_DoDeskew failed (" + ret + "), page kept: " + file.getPath());
                return;
            }
            outPixels = dst.pImg_Buf;
        } finally {
            int closeResult = mLibESDTR.DTR_SkewClose(condition, skewObject);
            if (closeResult != 0) {
                EpLog.w(LOG_TAG, "DTR_SkewClose failed: " + closeResult);
            }
        }
        Bitmap located = Bitmap.createBitmap(outPixels, outWidth, outHeight, Bitmap.Config.ARGB_8888);
        replacePage(file, located, null);
    }

    private void applyGammaLut(File file) throws IOException {
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = (int) Math.round(255.0 * Math.pow(i / 255.0, 1.0 / LUT_GAMMA));
        }
        Bitmap source = decode(file);
        int width = source.getWidth();
        int height = source.getHeight();
        int[] row = new int[width];
        Bitmap corrected = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (corrected != source) {
            source.recycle();
        }
        for (int y = 0; y < height; y++) {
            corrected.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int p = row[x];
                row[x] = (p & 0xff000000)
                        | (lut[(p >> 16) & 0xff] << 16)
                        | (lut[(p >> 8) & 0xff] << 8)
                        | lut[p & 0xff];
            }
            corrected.setPixels(row, 0, width, 0, y, width, 1);
        }
        replacePage(file, corrected, null);
    }

    private void halfTurn(File file) throws IOException {
        Bitmap source = decode(file);
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (turned != source) {
            source.recycle();
        }
        replacePage(file, turned, null);
    }

    private void skipBlankPage(SavedFilesJob job, File file) throws IOException {
        Bitmap source = decode(file);
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        source.recycle();

        JTWEP_BLANKPAGE blankPage = new JTWEP_BLANKPAGE();
        fillDetectionData(blankPage.DetectionData, pixels, width, height, resolutionOf(file));
        blankPage.ModelID = mImageProcessParams.modelID;
        blankPage.PageSkipLevel = mImageProcessParams.pageSkipLevel;
        int ret = mLibESDTR.DTR_JudgeBlankPage(new ESDTR_ConditionCode(), blankPage);
        if (ret != 0) {
            EpLog.w(LOG_TAG, "DTR_JudgeBlankPage failed (" + ret + "), page kept: " + file.getPath());
            return;
        }
        if (blankPage.IsBlankPage) {
            EpLog.i(LOG_TAG, "blank page removed: " + file.getPath());
            removePage(job, file.getPath());
        }
    }

    private void judgeImageType(File file) throws IOException {
        Bitmap source = decode(file);
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        source.recycle();

        JTWEP_JUDGEIMAGETYPE imageType = new JTWEP_JUDGEIMAGETYPE();
        fillDetectionData(imageType.DetectionData, pixels, width, height, resolutionOf(file));
        imageType.ModelID = mImageProcessParams.modelID;
        imageType.IsCarrierSheet = false;
        int ret = mLibESDTR.DTR_JudgeImageType(new ESDTR_ConditionCode(), imageType);
        if (ret != 0) {
            EpLog.w(LOG_TAG, "DTR_JudgeImageType failed (" + ret + "), page kept: " + file.getPath());
            return;
        }
        if (!imageType.IsColor) {
            toGrayscale(file);
        }
    }

    private int pseudoMono(File file) throws IOException {
        toGrayscale(file);
        File temp = tempFileFor(file);
        int ret = LibESDTR.stressGrayscaleContrast(file.getPath(), temp.getPath(), PSEUDO_MONO_INTENSITY);
        if (ret != 0) {
            temp.delete();
            EpLog.w(LOG_TAG, "stressGrayscaleContrast failed: " + ret);
            return CommonDefine.ERROR_CODE_IMAGEPROCESS_UNKNOWN_ERROR;
        }
        commitTemp(file, temp);
        return CommonDefine.RESULT_CODE_IMAGEPROCESS_SUCCESS;
    }

    private void toGrayscale(File file) throws IOException {
        File temp = tempFileFor(file);
        int ret = LibESDTR.convertColor24bitTo8bitGrayscale(file.getPath(), temp.getPath(), quality());
        if (ret != 0) {
            temp.delete();
            throw new IOException("convertColor24bitTo8bitGrayscale failed: " + ret);
        }
        commitTemp(file, temp);
    }

    private int stitchSides(SavedFilesJob job, List<String> pages) throws IOException {
        if (pages.size() % 2 != 0) {
            EpLog.w(LOG_TAG, "stitch: odd number of pages " + pages.size());
            return CommonDefine.ERROR_CODE_IMAGEPROCESS_ODD_PAGES_ERROR;
        }
        int total = pages.size() / 2;
        for (int sheet = 0; sheet < total; sheet++) {
            if (isCancelled()) {
                break;
            }
            publishProgress(sheet + 1, total);
            // Per sheet the job holds side B first, then side A.
            File facing = new File(pages.get(2 * sheet));
            File first = new File(pages.get(2 * sheet + 1));
            File temp = tempFileFor(first);
            int ret = LibESDTR.sttchSide(first.getPath(), facing.getPath(), temp.getPath(), 0);
            if (ret != 0) {
                temp.delete();
                EpLog.w(LOG_TAG, "sttchSide failed: " + ret);
                return CommonDefine.ERROR_CODE_IMAGEPROCESS_UNKNOWN_ERROR;
            }
            Utils.setJpegResolutionFromJpegFile(first, temp, false);
            commitTemp(first, temp);
            removePage(job, facing.getPath());
        }
        return CommonDefine.RESULT_CODE_IMAGEPROCESS_SUCCESS;
    }

    // ---- helpers ----

    private void fillDetectionData(JTWEP_DETECTIONDATA data, int[] pixels, int width, int height, int resolution) {
        data.ImageWidth = width;
        data.ImageLength = height;
        data.ImageDataType = 0;
        data.ImageRowByte = width * 3L;
        data.ImageResolution = resolution;
        data.pImageBaseAddr = pixels;
    }

    private int quality() {
        if (mParams != null && mParams.qualitySW > 0) {
            return mParams.qualitySW;
        }
        return ImageUtil.JPEG_QUALITY_LOW;
    }

    /**
     * The page's dpi from its JFIF header, else the scan resolution, else 300.
     */
    private int resolutionOf(File file) {
        int[] resolution = Utils.getJpegResolution(file);
        if (resolution != null && resolution[0] == 1 && resolution[1] > 0) {
            return resolution[1];
        }
        if (mParams != null && mParams.resolutionMain > 0) {
            return mParams.resolutionMain;
        }
        return DEFAULT_RESOLUTION;
    }

    private Bitmap decode(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file.getPath());
        }
        return bitmap;
    }

    /**
     * Encodes {@code bitmap} over {@code file} (through a temporary file) and recycles it. The
     * JFIF resolution is {@code resolution} when given, else the page's previous one.
     */
    private void replacePage(File file, Bitmap bitmap, int[] resolution) throws IOException {
        File temp = tempFileFor(file);
        boolean written;
        try {
            written = Utils.writeBitmap(bitmap, temp, quality());
        } finally {
            bitmap.recycle();
        }
        if (!written) {
            temp.delete();
            throw new IOException("cannot write " + temp.getPath());
        }
        if (resolution != null) {
            Utils.setJpegResolution(temp, resolution);
        } else {
            Utils.setJpegResolutionFromJpegFile(file, temp, false);
        }
        commitTemp(file, temp);
    }

    private File tempFileFor(File file) {
        return new File(file.getParentFile(), file.getName() + ".processing.jpg");
    }

    private void commitTemp(File file, File temp) throws IOException {
        if (!temp.exists()) {
            throw new IOException("no output for " + file.getPath());
        }
        // the page keeps the frame id and side that the scan wrote into its EXIF
        ExifInterface source = new ExifInterface(file.getPath());
        ExifInterface target = new ExifInterface(temp.getPath());
        for (String tag : new String[]{ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL}) {
            target.setAttribute(tag, source.getAttribute(tag));
        }
        target.saveAttributes();
        if (!temp.renameTo(file)) {
            Utils.copyFile(temp, file);
            temp.delete();
        }
    }

    /**
     * Drops a page from the job (all page lists) and deletes its file.
     */
    private void removePage(SavedFilesJob job, String path) {
        synchronized (job) {
            if (job.originalPagePaths != null) {
                job.originalPagePaths.remove(path);
            }
            if (job.originalPagePathsNotImageProcessed != null) {
                job.originalPagePathsNotImageProcessed.remove(path);
            }
            if (job.arrangedPathRefs != null) {
                job.arrangedPathRefs.remove(path);
            }
        }
        if (!new File(path).delete()) {
            EpLog.w(LOG_TAG, "cannot delete removed page " + path);
        }
    }
}
