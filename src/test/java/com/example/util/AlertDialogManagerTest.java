/*
 * Robolectric tests for AlertDialogManager.showAlertDialog. Each test calls it with a fixed title
 * and message and a nullable status, then takes the most recent dialog from Robolectric's shadow.
 * The tests check that the title and message are shown, that the icon follows status, and that the
 * positive button closes the dialog.
 */
package com.example.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.ImageView;

import com.devimrane.kalamfilhob.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogManagerTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Boolean rather than boolean, so that null, the third status case, can be passed.
	 */
	private AlertDialog show(Boolean status) {
		new AlertDialogManager().showAlertDialog(activity, "عنوان", "رسالة", status);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private ImageView icon(AlertDialog dialog) {
		return dialog.findViewById(android.R.id.icon);
	}

	@Test
	public void showsTitleMessageAndClosingButton() {
		AlertDialog dialog = show(true);

		assertEquals("عنوان", shadowOf(dialog).getTitle().toString());
		assertEquals("رسالة", shadowOf(dialog).getMessage().toString());
		assertEquals(R.drawable.success, shadowOf(icon(dialog).getDrawable()).getCreatedFromResId());
		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("اضغط على تحديث", button.getText().toString());
		button.performClick();
		// Idling lets any posted dismissal run before isShowing is checked.
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void iconFollowsStatus() {
		// False selects the ic_stat_onesignal_default drawable, and null leaves the icon with no
		// drawable at all.
		assertEquals(R.drawable.ic_stat_onesignal_default,
				shadowOf(icon(show(false)).getDrawable()).getCreatedFromResId());
		assertNull(icon(show(null)).getDrawable());
	}
}
