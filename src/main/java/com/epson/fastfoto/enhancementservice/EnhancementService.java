/*
 * Hands image enhancement and red-eye removal to a native library that is loaded when the class is
 * first initialized. Each public entry point may first copy the face and eye cascade classifier
 * files from raw resources into the app's private "cascades" directory, and then passes their
 * absolute paths and the caller's flags to a native method. The copy happens only when the file is
 * not already there, so later calls reuse it. The scanned-image path also passes the asset manager
 * and the device's total RAM in megabytes.
 */
package com.epson.fastfoto.enhancementservice;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.epson.fastfoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EnhancementService {

    private static final String TAG = "EnhancementService";
    private static final String CASCADE_FACE_FILE = "haarcascade_frontalface_alt.xml";
    private static final String CASCADE_FOLDER_NAME = "cascades";
    private static final String CASCADE_EYES_FILE = "haarcascade_eye_tree_eyeglasses.xml";

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static EnhancementService mInstance;

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static EnhancementService getInstance(){
        if(mInstance == null){
            synchronized (EnhancementService.class) {
                if(mInstance == null){
                    mInstance = new EnhancementService();
                }
            }
        }
        return mInstance;
    }

    static {
        // Runs once, when the class is initialized. A load failure is logged and then rethrown, so
        // class initialization fails and none of the native methods can be reached.
        try {
            System.loadLibrary("enhancement-service-lib");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, e.toString());
            throw e;
        }
    }

    public void doEnhanceScanned(final Context context, final String inputPath, final String outputPath, boolean autoColorEditFlag, boolean autoContrastEditFlag, boolean autocontrastClippingDefaultFlag, boolean blackAndWhiteFlag, boolean scannedImg, boolean faceDetectionFlag, boolean autoOrientationFlag, boolean rotateFlag, int flatFieldWidth) {
        // These stay null when face detection is off, so the native side receives null cascade
        // paths.
        String pathFace = null;
        String pathEyes = null;
        if (faceDetectionFlag) {
            pathFace = extractFaceClassify(context);
            pathEyes = extractEyesClassify(context);
        }


        // Gives the native code access to the app's bundled assets.
        AssetManager asset = context.getResources().getAssets();

        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        // totalMem is in bytes and is divided by 1 MiB, with the cast truncating. For example,
        // 3,221,225,472 bytes gives 3072.
        int totalMemoInMb = (int)(memInfo.totalMem/(1024*1024));


        doEnhanceScannedJNI(asset, inputPath, outputPath, autoColorEditFlag, autoContrastEditFlag, autocontrastClippingDefaultFlag, blackAndWhiteFlag, scannedImg, faceDetectionFlag, autoOrientationFlag, rotateFlag, pathFace, pathEyes, flatFieldWidth, totalMemoInMb);
    }

    public void doEnhance(final Context context, final String path, boolean autoColorEditFlag, boolean autocontrastClippingDefaultFlag, boolean faceDetection) {
        String pathFace = null;
        String pathEyes = null;
        if (faceDetection) {
            pathFace = extractFaceClassify(context);
            pathEyes = extractEyesClassify(context);
        }
        // No face metadata is supplied from this path, so the last argument is always null.
        doEnhanceJNI(path, autoColorEditFlag, autocontrastClippingDefaultFlag, faceDetection, pathFace, pathEyes, null);
    }

    public void removeRedEyes(final Context context, final String path) {
        // Unlike the other entry points, both cascades are always extracted here, with no flag to
        // skip them.
        String pathFace         = extractFaceClassify(context);
        String pathEyes         = extractEyesClassify(context);
        removeRedEyesJNI(path, pathFace, pathEyes);
    }


    private synchronized String extractEyesClassify(Context context) {
        // getDir creates the private directory if needed. An existing file is trusted as complete
        // and is never rewritten.
        File cascadeDir = context.getDir(CASCADE_FOLDER_NAME, Context.MODE_PRIVATE);
        File mCascadeFile = new File(cascadeDir, CASCADE_EYES_FILE);
        if (!mCascadeFile.exists()) {
            InputStream is = null;
            FileOutputStream os = null;
            try {
                is = context.getResources().openRawResource(R.raw.haarcascade_eye_tree_eyeglasses);
                os = new FileOutputStream(mCascadeFile);

                // Copies in 4096-byte chunks. Only bytesRead bytes are written, because the last
                // read can be short. read returns -1 at end of stream.
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Removes a partly written file so the next call's exists check fails and the copy
                // is retried. The path is still returned even though the file is now gone.
                mCascadeFile.delete();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mCascadeFile.getAbsolutePath();
    }


    /**
     * Same steps as the eye extraction, applied to the frontal-face cascade resource and file
     * name.
     */
    private synchronized String extractFaceClassify(Context context) {
        File cascadeDir = context.getDir(CASCADE_FOLDER_NAME, Context.MODE_PRIVATE);
        File mCascadeFile = new File(cascadeDir, CASCADE_FACE_FILE);
        if (!mCascadeFile.exists()) {
            InputStream is = null;
            FileOutputStream os = null;
            try {
                is = context.getResources().openRawResource(R.raw.haarcascade_frontalface_alt);
                os = new FileOutputStream(mCascadeFile);

                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mCascadeFile.delete();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mCascadeFile.getAbsolutePath();
    }

    /**
     * These bodies live in the native library. Under JNI linking, renaming a method or changing
     * its parameters breaks the match with the native symbol and raises UnsatisfiedLinkError when
     * it is called.
     */
    private native void doEnhanceScannedJNI(AssetManager asset, String inputPath, String outputPath, boolean autoColorEditFlag, boolean autoContrastEditFlag, boolean autocontrastClippingDefaultFlag, boolean blackAndWhiteFlag, boolean scannedImg, boolean faceDetectionFlag, boolean autoOrientationFlag, boolean rotateFlag, String pathFace, String pathEyes, int flatFieldWidth, int totalMemoInMb);

    private native void doEnhanceJNI(String inputPath, boolean autoColorEditFlag, boolean autocontrastClippingDefaultFlag, boolean faceDetectionFlag, String pathFace, String pathEyes, String faceMetaData);
    /**
     * Public and called directly, with no cascade setup.
     */
    public native void rotateDegreesJNI(String inputPath, int rotateDegrees);
    private native void removeRedEyesJNI(String path, String pathFace, String pathEyes);

}
