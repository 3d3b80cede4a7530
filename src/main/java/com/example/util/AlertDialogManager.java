/*
 * Builds a one-button AlertDialog with the given title and message and shows it immediately.
 */
package com.example.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.devimrane.kalamfilhob.R;

public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		// A null status shows no icon; true uses the success drawable and false uses
		// ic_stat_onesignal_default.
		if (status != null)
			alertDialog
					.setIcon((status) ? R.drawable.success : R.drawable.ic_stat_onesignal_default);

		
		// The listener does nothing, so pressing the button only dismisses the dialog, as
		// AlertDialog buttons do by default.
		alertDialog.setButton("اضغط على تحديث", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alertDialog.show();
	}

}
