/*
 * Wraps android.util.Log so that, while the static isDebug flag is set, each message is prefixed
 * with the caller's class, method and line as [Class#method:line]. Each public logging method
 * calls getMetaInfo() directly, which picks the caller's frame from the current thread's stack.
 * The null-safe text is then appended to that prefix. Methods taking a Throwable also pass it to
 * printThrowable, which writes the exception header and one error line per stack frame, then does
 * the same for the direct cause. The flag changes only through setDebuggable, and heap() ignores
 * it.
 */
package com.epson.sd.common.util;

import android.os.Debug;
import android.util.Log;

import java.text.DecimalFormat;

/**
 * Log Utility<br>
 * Log.xxx()メソッドをラップするログ出力用ユーティリティクラスです。デバッグフラグの切り替えやメタ情報の付加などの機能も提供します。
 *
 */
public final class EpLog {
    /**
     * 既定のログ出力タグ
     */
    public static final String TAG = "Epson App";

    /**
     * デバッグフラグ。
     */
    private static boolean isDebug = true;

    private EpLog() {

    }

    public static void v() {
        if (isDebug) {
            Log.v(TAG, getMetaInfo());
        }
    }

    public static void v(String text) {
        if (isDebug) {
            // A null text is shown as (null) after the prefix, e.g. [Foo#bar:10](null).
            Log.v(TAG, getMetaInfo() + null2str(text));
        }
    }

    public static void v(String tag, String text) {
        if (isDebug) {
            Log.v(tag, getMetaInfo() + null2str(text));
        }
    }

    public static void d() {
        if (isDebug) {
            Log.d(TAG, getMetaInfo());
        }
    }

    public static void d(String text) {
        if (isDebug) {
            Log.d(TAG, getMetaInfo() + null2str(text));
        }
    }

    public static void d(String tag, String text) {
        if (isDebug) {
            Log.d(tag, getMetaInfo() + null2str(text));
        }
    }

    public static void i() {
        if (isDebug) {
            Log.i(TAG, getMetaInfo());
        }
    }

    public static void i(String text) {
        if (isDebug) {
            Log.i(TAG, getMetaInfo() + null2str(text));
        }
    }

    public static void i(String tag, String text) {
        if (isDebug) {
            Log.i(tag, getMetaInfo() + null2str(text));
        }
    }

    public static void w(String text) {
        if (isDebug) {
            Log.w(TAG, getMetaInfo() + null2str(text));
        }
    }

    public static void w(String tag, String text) {
        if (isDebug) {
            Log.w(tag, getMetaInfo() + null2str(text));
        }
    }

    public static void w(String text, Throwable t) {
        if (isDebug) {
            // Log.w already records t with its stack trace; the printThrowable calls below repeat
            // it as separate lines, and t must not be null because getCause() is called on it.
            Log.w(TAG, getMetaInfo() + null2str(text), t);
            printThrowable(t);                // エラー内容出力
            // Only the direct cause gets its own lines; causes nested deeper than one level are
            // not printed.
            if (t.getCause() != null) {
                printThrowable(t.getCause()); // 根本原因出力
            }
        }
    }

    public static void w(String tag, String text, Throwable t) {
        if (isDebug) {
            Log.w(tag, getMetaInfo() + null2str(text), t);
            printThrowable(tag, t);           // エラー内容出力
            if (t.getCause() != null) {
                printThrowable(t.getCause()); // 根本原因出力
            }
        }

    }

    public static void e(String text) {
        if (isDebug) {
            Log.e(TAG, getMetaInfo() + null2str(text));
        }
    }

    public static void e(String tag, String text) {
        if (isDebug) {
            Log.e(tag, getMetaInfo() + null2str(text));
        }
    }

    public static void e(String text, Throwable t) {
        if (isDebug) {
            Log.e(TAG, getMetaInfo() + null2str(text), t);
            printThrowable(t);                // エラー内容出力
            if (t.getCause() != null) {
                printThrowable(t.getCause()); // 根本原因出力
            }
        }
    }

    public static void e(String tag, String text, Throwable t) {
        if (isDebug) {
            Log.e(tag, getMetaInfo() + null2str(text), t);
            printThrowable(tag, t);           // エラー内容出力
            if (t.getCause() != null) {
                printThrowable(t.getCause()); // 根本原因出力
            }
        }
    }

    /**
     * No location prefix is written here because getMetaInfo() is not called; output is only the
     * exception and its direct cause.
     */
    public static void e(Throwable t) {
        if (isDebug) {
            printThrowable(t);                // エラー内容出力
            if (t.getCause() != null) {
                printThrowable(t.getCause()); // 根本原因出力
            }
        }
    }

    /**
     * 例外の内容を出力します。
     *
     * @param t Throwable
     */
    private static void printThrowable(Throwable t) {
        // Every line goes through Log.e, so these detail lines are at error level even when
        // reached from a w() method.
        StringBuilder strExc = new StringBuilder();
        strExc.append(t.getClass().getName()).append(": ").append(t.getMessage());
        Log.e(TAG, new String(strExc));
        StackTraceElement[] stack = t.getStackTrace();
        // スタックトレースの内容を出力
        for (int i = 0, n = stack.length; i < n; i++) {
            StringBuilder strElm = new StringBuilder();
            strElm.append("  at ").append(getMetaInfo(stack[i]));
            Log.e(TAG, new String(strElm));
        }
    }

    /**
     * 例外の内容を出力します。
     *
     * @param tag ログ出力タグ
     * @param t Throwable
     */
    private static void printThrowable(String tag, Throwable t) {
        StringBuilder strExc = new StringBuilder();
        strExc.append(t.getClass().getName()).append(": ").append(t.getMessage());
        Log.e(tag, new String(strExc));
        StackTraceElement[] stack = t.getStackTrace();
        // スタックトレースの内容を出力
        for (int i = 0, n = stack.length; i < n; i++) {
            StringBuilder strElm = new StringBuilder();
            strElm.append("  at ").append(getMetaInfo(stack[i]));
            Log.e(tag, new String(strElm));
        }
    }

    /**
     * 呼び出し元のメタ情報を取得します。
     *
     * @return メタ情報
     */
    private static String getMetaInfo() {
        // Index 4 skips the frames of the stack capture itself, this method and the public logging
        // method, and lands on the code that called EpLog; reaching this method through any extra
        // helper would shift the reported frame.
        return getMetaInfo(Thread.currentThread().getStackTrace()[4]);
    }

    /**
     * 指定されたスタックトレースからメタ情報を取得します。
     *
     * @param ste スタックトレース要素
     * @return メタ情報
     */
    public static String getMetaInfo(StackTraceElement ste) {
        StringBuffer buf = new StringBuffer();

        String fullname = ste.getClassName();
        // lastIndexOf gives -1 for a name without a dot, so +1 keeps the whole name; otherwise
        // only the part after the last dot remains, e.g. com.app.Foo$Inner gives Foo$Inner.
        String classname = fullname.substring(fullname.lastIndexOf(".") + 1);
        String methodname = ste.getMethodName();
        int linenumber = ste.getLineNumber();

        buf.append("[").append(classname).append("#").append(methodname).append(":").append(linenumber).append("]");

        return new String(buf);
    }

    /**
     * メモリサイズログ出力
     */
    public static final void heap() {
        heap(TAG);
    }

    /**
     * メモリサイズログ出力
     *
     * @param tag : LOG TAG名
     */
    public static final void heap(String tag) {
        DecimalFormat disp = new DecimalFormat("0.00");
        StringBuffer sb = new StringBuffer();
        // Free native heap is shown in whole kilobytes by integer division, while the other
        // figures are megabytes with two decimals, e.g. 1572864 bytes allocated prints as 1.50MB;
        // the line separator puts native and Java heap figures on two lines of one entry.
        sb.append("Native heap : Free=").append(Long.toString(Debug.getNativeHeapFreeSize() / 1024)).append("kb, ");
        sb.append("Allocated=").append(disp.format((double) Debug.getNativeHeapAllocatedSize() / 1024 / 1024))
                .append("MB, ");
        sb.append("Size=").append(disp.format((double) Debug.getNativeHeapSize() / 1024 / 1024)).append("MB").append(
                System.getProperty("line.separator"));

        sb.append("Dalvik heap : Free=").append(Long.toString(Runtime.getRuntime().freeMemory() / 1024)).append("kb, ");
        sb.append("Total=").append(disp.format((double) Runtime.getRuntime().totalMemory() / 1024 / 1024)).append("MB").append(", ");
        // Used memory is total minus free of the current heap, e.g. 16 MB total and 4 MB free
        // gives 12.00MB, whereas MAX Size is the most the heap may grow to.
        sb.append("Now Size=").append(
                disp.format(((double) (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024)))
                .append("MB, ");
        sb.append("MAX Size=").append(disp.format(((double) Runtime.getRuntime().maxMemory() / 1024 / 1024))).append("MB");
        // Written at info level without checking isDebug, so heap figures appear even when logging
        // is switched off.
        Log.i(tag, new String(sb));
    }

    private static String null2str(final String text) {
        return text == null ? "(null)" : text;
    }

    /**
     * デバッグフラグ切り替え
     *
     * @param aDebug デバッグフラグ
     */
    public static void setDebuggable(boolean aDebug) {
        // The flag is static, so switching it affects every caller in the process from the next
        // log call on.
        if (aDebug) {
            isDebug = true;
        } else {
            isDebug = false;
        }
    }

}
