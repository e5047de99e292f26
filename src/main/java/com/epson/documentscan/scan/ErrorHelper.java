/*
 * Maps a numeric error code, either a scan-library code or one of the local 100x codes, to a title
 * and message string. It shows them in a modal alert with a single OK button. Most codes change
 * only the message; communication, connect and not-found errors also change the title. Unknown
 * codes keep the general title and message. The dialog is shown before it is returned, so callers
 * receive a live dialog they can dismiss.
 */
package com.epson.documentscan.scan;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.epson.documentscan.R;
import com.epson.documentscan.common.CommonDefine;
import com.epson.lib.escani2.EscanI2Lib;

/**
 * Helper class to show error dialog.
 *
 */
public class ErrorHelper {

    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private ErrorHelper() {

    }

    /**
     * ERROR_NO_ERROR, ERROR_INVALID_SCANNER_TYPE and ERROR_SAVE_ERROR have no case in
     * showErrorDialog and fall to the general message.
     */
    public static final int ERROR_NO_ERROR = 0;
    public static final int ERROR_SCANNER_NOT_FOUND = 1001;
    public static final int ERROR_INVALID_SCANNER_TYPE = 1002;
    public static final int ERROR_MAX_SCAN_PAGES_REACHED = 1003;
    public static final int ERROR_SCANNER_CONNECT_ERROR = 1004;
    public static final int ERROR_SAVE_ERROR = 1005;

    public static AlertDialog showErrorDialog(Context context, int errorLevel, DialogInterface.OnClickListener listener){
        int titleId = R.string.scan_progress_error_title;
        int msgId = R.string.scan_progress_error_scanner_general_error_message;
        // Stays null unless a message needs a formatted argument; when set, it replaces msgId as
        // the dialog text.
        String msgStr = null;

        switch(errorLevel){
            case EscanI2Lib.ERROR_CODE_PAPER_EMPTY:
                msgId = R.string.scan_progress_paper_empty_message;
                break;

            case EscanI2Lib.ERROR_CODE_DOUBLE_FEED:
                msgId = R.string.scan_progress_double_feed_message;
                break;

            case EscanI2Lib.ERROR_CODE_PAPER_JAM:
                msgId = R.string.scan_progress_paper_jam_message;
                break;

            case EscanI2Lib.ERROR_CODE_SCANNER_OCCUPIED:
                msgId = R.string.scan_progress_scanner_occupied_message;
                break;

            case EscanI2Lib.ERROR_CODE_COMM_ERROR:
                msgId = R.string.scan_progress_communication_error_message;
                titleId = R.string.scan_progress_communication_error_title ;
                break;

            case EscanI2Lib.ERROR_CODE_COVER_OPEN:
                msgId = R.string.scan_progress_cover_open_message;
                break;

            case EscanI2Lib.ERROR_CODE_FILE_WRITE_ERROR:
                msgId = R.string.scan_progress_file_write_error_message;
                break;

            case EscanI2Lib.ERROR_CODE_MEMORY_ALLOCATE_ERROR:
                msgId = R.string.scan_progress_memory_allocate_error_message;
                break;
            case ERROR_SCANNER_NOT_FOUND:
                msgId = R.string.scan_progress_communication_error_message;
                titleId = R.string.scan_progress_scanner_not_found_error_title ;
                break;
            case ERROR_MAX_SCAN_PAGES_REACHED:
                msgId = R.string.scan_progress_scan_max_pages;
                // The page limit shown is MaxScanSheet halved by integer division: a value of 100
                // shows 50, and 101 also shows 50.
                msgStr = context.getString(R.string.scan_progress_scan_max_pages, CommonDefine.MaxScanSheet / 2);
                break;
            case ERROR_SCANNER_CONNECT_ERROR:
                msgId = R.string.scan_progress_communication_error_message;
                titleId = R.string.scan_progress_communication_error_title ;
                break;
            default:
                break;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Not cancelable, so back presses and outside taps don't close it; only the OK button,
        // which runs listener, does.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(titleId);
        dialogBuilder.setMessage(msgId);

        if(msgStr != null){
            dialogBuilder.setMessage(msgStr);
        }

        dialogBuilder.setPositiveButton(R.string.ok,listener);

        AlertDialog alert = dialogBuilder.create();
        alert.show();

        return alert;
    }

}
