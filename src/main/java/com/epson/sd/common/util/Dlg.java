/*
 * Builds AlertDialogs for callers to show. MessageBoxAlert records which button was pressed in the
 * shared static nRetFlag. The two makeMessageBox overloads build a non-cancelable dialog with
 * centered white body text and a single close button that dismisses it. The second overload also
 * adds a centered title.
 */
package com.epson.sd.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

public final class Dlg {
	/**
	 * Shared by every dialog from MessageBoxAlert. The positive button sets -1, which is also the
	 * initial value, and the negative button sets 0. So -1 means either a positive press or no
	 * press yet.
	 */
	public static int			nRetFlag = -1;

	private Dlg() {
		super();
	}
	public static AlertDialog MessageBoxAlert(Context context, int title, int strYes, int strNo) {
		AlertDialog alertDialog = new AlertDialog.Builder(context)

	    .setIcon(android.R.drawable.ic_dialog_alert)

	    .setTitle(title)


	    .setPositiveButton(strYes,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				nRetFlag = -1;
			}
		})

	    .setNegativeButton(strNo, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				nRetFlag = 0;
			}
		})
	   .create();
		return alertDialog;
	}

	public static AlertDialog makeMessageBox(Context context, String message, String szClose) {
		AlertDialog _messageBox = null;
		AlertDialog.Builder dlgBldr = new AlertDialog.Builder(context);
		_messageBox = dlgBldr.create();
		_messageBox.setCancelable(false);
		
		// Consumes the search key so the dialog never handles it, while other keys pass through.
		// Because the dialog is not cancelable, the back key does not close it either.
		_messageBox.setOnKeyListener(new DialogInterface.OnKeyListener() {
	        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	        	if(event.getKeyCode()==KeyEvent.KEYCODE_SEARCH){
	        		return true;
	        	} else {
	        		return false;
				}
	        }
	    });

		TextView tv = new TextView(context);
		tv.setText(message);
		tv.setGravity( Gravity.CENTER );
		tv.setTextColor(Color.WHITE);
		_messageBox.setView(tv);
		_messageBox.setButton(DialogInterface.BUTTON_POSITIVE,
			szClose,
			new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whick){
					dialog.dismiss();
				}
			}
		);

		return _messageBox;
	}

	public static AlertDialog makeMessageBox(Context context, String title, String message, String szClose) {
		AlertDialog _messageBox = null;
		// Reuses the untitled dialog unchanged and only adds the custom title view.
		_messageBox = makeMessageBox(context, message, szClose);

		TextView tv = new TextView(context);
		tv.setText(title);
		tv.setGravity( Gravity.CENTER );
		tv.setTextColor(Color.WHITE);
		_messageBox.setCustomTitle(tv);

		return _messageBox;
	}
}
