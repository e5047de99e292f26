/*
 * Static helpers for the scanning app: building a support URL from locale, device model and SDK
 * level; copying, deleting and creating files and folders; decoding JPEG files into downsampled
 * bitmaps and writing bitmaps back as JPEG; reading and patching a JPEG's JFIF density fields and
 * reading one byte of its frame header; trimming ASCII and full-width spaces; checking network
 * state; and launching another app or its store page. The JPEG header helpers share one scan: read
 * the first bytes of the file, find the start-of-image marker, then look for the wanted marker
 * before end-of-image. setJpegResolutionFromJpegFile chains getJpegResolution into
 * setJpegResolution.
 */
package com.epson.documentscan.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.epson.documentscan.common.CommonDefine;
import com.epson.sd.common.util.EpLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Locale;

/**
 * ユーティリティクラス
 */
public class Utils {

    private static final String LOG_TAG = "Utils";
    /**
     * Set on the first getInstance call and reused after that; the class has no instance fields,
     * so the object carries no state of its own.
     */
    public static Utils mUtils = null;

    public static Utils getInstance() {
        if (mUtils == null) {
            mUtils = new Utils();
        }
        return mUtils;
    }

    /**
     * Concatenates fixed CommonDefine segments with the device's language and country, the word
     * argument, the printer id, an OS version token from getArdVer, and the device model with
     * spaces replaced by underscores. The session id is appended only when word equals
     * URL_ONLINE_REGISTRATION; for any other word sessionId is ignored. Values are appended as
     * they are, with no URL encoding.
     */
    public static String urlSupport(String word, String sessionId, String printerId) {

        StringBuilder builder = new StringBuilder();
        builder.append(CommonDefine.headUrl);
        builder.append(CommonDefine.LG2);
        builder.append(Locale.getDefault().getLanguage());
        builder.append(CommonDefine.CN2);
        builder.append(Locale.getDefault().getCountry());
        builder.append(CommonDefine.CTC);
        builder.append(word);
        builder.append(CommonDefine.PRN);
        builder.append(printerId);
        builder.append(CommonDefine.OSC);
        builder.append(CommonDefine.ARD);
        builder.append(CommonDefine.OSV);
        builder.append(getArdVer());
        builder.append(CommonDefine.OATR);
        builder.append(Build.MODEL.replace(CommonDefine.SPACE, CommonDefine.UNDER_BAR));

        if (word.equals(CommonDefine.URL_ONLINE_REGISTRATION)) {
            builder.append(CommonDefine.SID);
            builder.append(sessionId);
        }
        return builder.toString();
    }

    /**
     * Joins fixed prefixes, an underscore and the runtime API level, so a device at SDK_INT 29
     * gets a token ending in 29.
     */
    private static String getArdVer() {
        return CommonDefine.ARDAPI + CommonDefine.UNDER_BAR + CommonDefine.ARDAPINUM + Build.VERSION.SDK_INT;
    }


    /**
     * Copies src over dst through file channels in a single transferFrom call; opening the output
     * stream truncates an existing dst. If fewer bytes arrive than src's size, an IOException is
     * thrown and dst is left partly written. Errors opening either file propagate to the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        // A missing parent folder makes createNewFile throw before any stream is opened.
        if(dst.exists() == false) {
            dst.createNewFile();
        }
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            long sourceSize = inChannel.size();
            long tranfered = outChannel.transferFrom(inChannel, 0, sourceSize);
            if (tranfered != sourceSize) {
                throw new IOException();
            }
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }

    }

    /**
     * ファイルを削除する(ディレクトリの場合階層以下のファイルもすべて削除)。
     *
     * @param f ファイル
     * @return true:ＯＫ、false:ＮＧ
     */
    public static boolean deletePath(File f) {
        boolean ret;
        // Returns true for a path that does not exist, so deleting the same path twice succeeds.
        // For a directory, children are removed depth first and their results ignored; the outcome
        // is that of deleting the directory itself, which fails while any child remains, so one
        // undeletable file leaves the folder in place and returns false.
        if( f == null )
            return false;
        // ファイルが存在しない
        if( !f.exists() )
            return true;
        // ファイルの場合
        if( f.isFile() ) {
            ret = f.delete();
        }
        // ディレクトリの場合
        else if( f.isDirectory()) {
            // 下のファイルすべて削除
            File[] files = f.listFiles();
            // nullのチェックは、削除の途中でファイルがなくなる場合もなきにしもあらず
            if( files != null ) {
                for( File file:files ) {
                    deletePath(file);
                }
            }
            // 自身を削除
            ret = f.delete();
        }
        else {
            // Reached for paths that exist but are neither a regular file nor a directory.
            ret = f.delete();
        }

        if (ret) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Decodes a .jpg file into a bitmap shrunk by a power-of-two sample size. The extension check
     * is case-sensitive, and any other name returns null. A first pass reads only the bounds, and
     * downsampling happens only when both axes exceed twice the target.
     */
    public static Bitmap createScaledBitmap(File src, int width, int height) {
        Bitmap dst = null;
        if(src.getName().endsWith(".jpg") == true) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), options);
            float ratioX = (float) options.outWidth / (float) width;
            float ratioY = (float) options.outHeight / (float) height;
            // Example: a 4000×3000 image for a 500×500 target gives ratios 8 and 6. Both exceed 2,
            // so ratio becomes the floor of the smaller, 6, and the loop below sets inSampleSize
            // to 2 and then 4, stopping at 8. The image decodes at 1000×750, still at least the
            // target on both axes.
            if ((ratioX > 2.0f) && (ratioY > 2.0f)) {
                options = new BitmapFactory.Options();
                int ratio;
                if (ratioX > ratioY) {
                    ratio = (int) Math.floor((double) ratioY);
                }
                else {
                    ratio = (int) Math.floor((double) ratioX);
                }
                // Keeps the largest power of two strictly below ratio. A ratio of exactly 4 yields
                // 2, and a ratio of 2 leaves inSampleSize at its default, so the image decodes at
                // full size.
                int i = 2;
                // optionsは2の倍数のみのセットが多いので、それに従う。
                while( i < ratio ) {
                    options.inSampleSize = i;
                    i*=2;
                }
                dst = BitmapFactory.decodeFile(src.getPath(), options);
            }
            else {
                // At least one axis is no more than twice the target, so the full-size image is
                // decoded.
                dst = BitmapFactory.decodeFile(src.getPath());
            }
        }
        return dst;
    }

    /**
     * Decodes a .jpg file with the caller's sample size, so 4 gives about a quarter of each
     * dimension; the decoder treats values below 1 as 1. Names without the .jpg ending return
     * null.
     */
    public static Bitmap createScaledBitmap(File src, int divideNum) {
        Bitmap dst = null;
        if(src.getName().endsWith(".jpg") == true) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = divideNum;
            dst = BitmapFactory.decodeFile(src.getPath(), options);
        }
        return dst;
    }


    /**
     * JPEGビットマップを書き出す。
     *
     * @param src ビットマップ
     * @param dst ビットマップを書き出す先のJPEGファイル
     * @param writeQuality 書き出しの品質
     * @return true:returns results	false:returns FileNotFoundException or IOException
     */
    public static boolean writeBitmap(Bitmap src, File dst, Integer writeQuality) {
        // A null quality falls back to the shared default; compress expects a value from 0 to 100.
        if (writeQuality == null) {
            writeQuality = CommonDefine.WriteBitmapQuality;
        }
        final File dstDir = dst.getParentFile();
        // Creates any missing parent folders so the output stream can open.
        if (!dstDir.exists()) {
            dstDir.mkdirs();
        }

        boolean ret = false;
        try {
            final FileOutputStream fOutputStream
                    = new FileOutputStream(dst);
            // Returns compress's result; false means the encoder did not write the JPEG and is
            // logged below. Failures to open or close the stream return false from the catch
            // blocks.
            ret = src.compress(Bitmap.CompressFormat.JPEG,
                    writeQuality, fOutputStream);
            fOutputStream.close();
        } catch (FileNotFoundException e) {
            EpLog.e(LOG_TAG, "Failed writeBitmap: " + dst.getPath());
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            EpLog.e(LOG_TAG, "Failed writeBitmap: " + dst.getPath());
            e.printStackTrace();
            return false;
        }
        if (!ret) {
            EpLog.w(LOG_TAG, "[writeBitmap] Cannnot write a JPEG file. : " + dst.getPath());
        }
        return ret;
    }


    /**
     * JPEGファイルのJFIFヘッダから解像度情報を取得する。
     *
     * @param file JPEGファイル
     * @return [単位, X密度, Y密度]（取得できない場合、先頭は-1）
     */
    static public int[] getJpegResolution(File file) {

        // The result mirrors the JFIF APP0 fields: units, X density, Y density. A -1 in the first
        // slot tells callers that no header was found, and the densities then stay 0.
        int[] tm = new int[3];
        tm[0] = -1;
        tm[1] = 0;
        tm[2] = 0;

        byte[] buff = new byte[1024];
        if (file == null) {
            return tm;
        }

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            // Only this one read is used, up to 1024 bytes. A shorter file leaves the rest of the
            // buffer zero, and an APP0 segment beyond the first 1024 bytes is not found.
            fis.read(buff);
        } catch (IOException e) {
            e.printStackTrace();
            return tm;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return tm;
                }
            }
        }
        boolean flg_soi = false;
        // Scans for 0xFF marker bytes; markers before SOI are ignored, and the i++ after SOI steps
        // over the marker byte.
        for (int i = 0; i < buff.length - 1; i++) {

            if (buff[i] != (byte) 0xFF)                {
               continue;
            }
            byte marker = buff[i + 1];
            if (marker == (byte) 0xD8) {        // SOI
                i++;
                flg_soi = true;
                continue;
            }
            if (marker == (byte) 0xD9 && flg_soi) {    // EOI

                break;
            }
            // In JFIF, FF E0 is followed by a two-byte length, a five-byte identifier and a
            // two-byte version, so units sit at offset 11 and the big-endian densities at 12–13
            // and 14–15. The i + 15 bound keeps those reads inside the buffer. Example: density
            // bytes 01 2C give 300.
            if (marker == (byte) 0xE0 && flg_soi && i + 15 < buff.length) {    // APP0
                tm[0] =  (int) (buff[i + 11]);
                // Masking with 0xFF turns signed bytes into 0–255 before shifting, so 0x96 counts
                // as 150, not -106.
                tm[1] = (int) (((short) (buff[i + 12]) & 0xFF) << 8 | ((short) (buff[i + 13]) & 0xFF));
                tm[2] = (int) (((short) (buff[i + 14]) & 0xFF) << 8 | ((short) (buff[i + 15]) & 0xFF));
                break;
            }

        }

        return tm;

    }



    /**
     * JPEGファイルのBPPを取得する。
     *
     * @param file JPEGファイル
     * @return JpegBPP
     */
    static public int getJpegBitsPerPixel(File file) {

        // Reads up to 4096 bytes; a frame header that starts beyond them is not found, and 0 is
        // returned.
        byte[] buff = new byte[1024 * 4];
        if (file == null) {
            return -1;
        }

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            fis.read(buff);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return -1;
                }
            }
        }
        // 0 is returned when SOI or a frame header is absent from the bytes read; -1 is returned
        // only for a null file or a read failure.
        int tm = 0;
        boolean flg_soi = false;
        for (int i = 0; i < buff.length - 1; i++) {

            if (buff[i] != (byte) 0xFF) {
                continue;
            }
            byte marker = buff[i + 1];
            if (marker == (byte) 0xD8) {        // SOI
                i++;
                flg_soi = true;
                continue;
            }
            if (marker == (byte) 0xD9 && flg_soi) {    // EOI

                break;
            }
            // SOFn（DHT・JPG・DACを除く）
            if ((marker >= (byte) 0xC0 && marker <= (byte) 0xCF) && flg_soi && i + 9 < buff.length) {

                switch(marker) {
                    case (byte)0xC4:
                    case (byte)0xC8:
                    case (byte)0xCC:
                        break;
                    default:
                        tm = (int) (buff[i + 9]);
                        return tm;
                }

            }
        }
        return tm;
    }




    /**
     * JPEGファイルのJFIFヘッダに解像度情報を書き込む。
     *
     * @param file JPEGファイル
     * @param resolution [単位, X密度, Y密度]
     * @return 0：OK、0以外：ＮＧ
     */
    static public int setJpegResolution(File file, int[] resolution) {

       // Patches the JFIF density fields in place: reads the first 1024 bytes, edits them in the
       // buffer, then writes the whole buffer back at offset 0. Returns 1 for a null file or an
       // array shorter than 3, and -1 for an I/O failure or an EOI met before APP0. Otherwise it
       // returns 0, including when no APP0 is found and the bytes go back unchanged.
       RandomAccessFile raf = null;
       byte[] buff = new byte[1024];
       if (file == null) {
           return 1;
       }
       if (resolution.length < 3) {
           return 1;
       }

        try {
            raf = new RandomAccessFile(file, "rw");
            raf.seek(0);
            raf.read(buff);
        } catch (IOException e) {
            e.printStackTrace();
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return -1;
                }
            }
            return -1;
        }

        boolean flg_soi = false;
        for (int i = 0; i < buff.length - 1; i++) {
            if (buff[i] != (byte) 0xFF)                {
                continue;
            }
            byte marker = buff[i + 1];
            if (marker == (byte) 0xD8) {        // SOI
                i++;
                flg_soi = true;
                continue;
            }
            if (marker == (byte) 0xD9 && flg_soi) {    // EOI
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return -1;
                }
                return -1;
            }
            if (marker == (byte) 0xE0 && flg_soi && i + 15 < buff.length) {    // APP0
                // Each density keeps only its low 16 bits, split big-endian, so 600 becomes 02 58;
                // the unit is cut to a single byte.
                buff[i + 11] = (byte) resolution[0];
                buff[i + 12] = (byte) ((resolution[1] & 0x0000ff00) >> 8);
                buff[i + 13] = (byte) (resolution[1] & 0x000000ff);

                buff[i + 14] = (byte) ((resolution[2] & 0x0000ff00) >> 8);
                buff[i + 15] = (byte) (resolution[2] & 0x000000ff);

                break;
            }

        }
        try {
            raf.seek(0);                // JPEG解像度の設定
            raf.write(buff);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                raf.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                return -1;
            }
            return -1;
        }

        try {
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }

        return 0;

    }

    /**
     * JPEGファイルの解像度を設定する
     *
     * @param fileSrc 解像度を取得するＪＰＥＧファイル
     * @param fileDst 解像度を反映させるＪＰＥＧファイル
     * @param reverse 解像度をそのまま反映させるのが普通だが、逆転させる場合もあるため、その場合trueを指定する
     * @return 0：OK、0以外：ＮＧ
     */
    static public int setJpegResolutionFromJpegFile(File fileSrc, File fileDst, boolean reverse) {

        // Copies the source's JFIF units and densities into the destination. Returns 1 for a null
        // file, -1 when the source has no APP0 in its first 1024 bytes, and otherwise
        // setJpegResolution's code.
        if (fileSrc == null || fileDst == null) {
            return 1;
        }
        int[] resolution = getJpegResolution(fileSrc);
        if( -1 == resolution[0])
            return -1;

        // Swaps the X and Y densities, so a source of [1, 300, 600] is written as [1, 600, 300].
        if( reverse ) {
            int x = resolution[1];
            resolution[1] = resolution[2];
            resolution[2] = x;
        }
        return setJpegResolution(fileDst, resolution);
    }


    /**
     * Trims from both ends every char at or below the ASCII space, which includes tabs and
     * newlines, and also the full-width ideographic space U+3000, which String.trim leaves in
     * place. For example, a leading U+3000 and a trailing tab around "ab" give "ab". When nothing
     * is trimmed, the same instance is returned.
     */
    public static String trimSpace(String str) {
        if (str == null) {
            return null;
        }
        final int strLen = str.length();
        final char[] chars = str.toCharArray();
        int forward = 0;
        int backward = 0;
        for (forward = 0; forward < strLen; forward++) {
            final char ch = chars[forward];
            if ((ch > ' ') && (ch != '　')) {
                break;
            }
        }
        // Stops at forward, so for an all-blank string forward and backward both end at the length
        // and substring yields an empty string.
        for (backward = strLen; backward > forward; backward--) {
            final char ch = chars[backward - 1];
            if ((ch > ' ') && (ch != '　')) {
                break;
            }
        }
        if ((forward > 0) || (backward < str.length())) {
            return str.substring(forward, backward);
        } else {
            return str;
        }
    }

    /**
     * 通信可能かを確認する．
     *
     * @param context コンテキスト
     * @return 接続可否(true:接続中，false:未接続)
     */
    public static boolean isOnline(Context context) {
        // Looks only at the active network; the result is true only when one exists and is
        // connected, so a network that is still connecting gives false.
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Wi-Fi接続チェック
     *
     * @param context Context
     * @return true:Wi-Fi接続, false:Wi-Fi未接続
     */
    public static boolean isConnectedWifi(Context context) {
        // Asks for the Wi-Fi network's info directly, so this can be true even while another
        // network is the active one.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            return networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected();
        } else {
            return false;
        }
    }

    /**
     * Returns true when dir already exists or when mkdirs creates it along with any missing
     * parents, and false only when creation fails. A path that exists as a plain file also returns
     * true.
     */
    public static boolean existChkDir(File dir){
        if(!dir.exists())        {
            if(dir.mkdirs())
                EpLog.i("make TempFolder OK!");
            else{
                EpLog.i("make TempFolder NG!");
                return false;
            }
        }
        return true;
    }

    /**
     * Starts the installed app's launch intent. When the package is not installed,
     * getApplicationInfo throws NameNotFoundException and a view intent opens the store URL with
     * the package name appended. A failure to start either intent is caught and printed, not
     * rethrown.
     */
    public static boolean launchApp(Context context, String applicationName) {
        boolean ret = false;
        try {
            try {
                PackageManager manager = context.getPackageManager();
                if (manager.getApplicationInfo(applicationName, PackageManager.GET_META_DATA) != null) {
                    Intent intent = manager.getLaunchIntentForPackage(applicationName);
                    context.startActivity(intent);
                } else {
                    throw new PackageManager.NameNotFoundException();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CommonDefine.URL_PLAYSTORE + applicationName));
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;

    }

    private String getPrinterName(Context context) {
        String ret = null;

        return ret;
    }

    private String getPriunterLanguage(Context context) {
        String ret = null;

        return ret;
    }

}
