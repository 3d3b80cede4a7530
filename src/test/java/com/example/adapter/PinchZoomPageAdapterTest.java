/*
 * Robolectric tests of PinchZoomPageAdapter inside a ViewPager, with images served by the
 * ImageServer rule. showPager builds a three-page pager from image names and categories before
 * each test. One test checks that Picasso is asked for the first page's category image, that
 * jumping to the last page detaches the first, and that the close button finishes the activity.
 * The other test drives synthetic two-finger pinches through pinch and twoFingers and reads the
 * horizontal scale out of the TouchImageView matrix.
 */
package com.example.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.devimrane.kalamfilhob.R;
import com.example.ImageServer;
import com.example.util.TouchImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinchZoomPageAdapterTest {

	@Rule
	public final ImageServer images = new ImageServer();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private ViewPager pager;

	@Before
	public void showPager() {
		pager = new ViewPager(activity);
		activity.setContentView(pager);
		pager.setAdapter(new PinchZoomPageAdapter(activity, new String[] { "a.jpg", "b.jpg", "c.jpg" },
				new String[] { "Love", "Love", "Sad" }));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void pagesShowImagesAndClose() {
		View first = pager.getChildAt(0);
		ImageServer.waitFor(() -> images.picassoAsked.contains("http://media-host.example/kalamfilhobb/categories/Love/a.jpg"));

		pager.setCurrentItem(2, false);
		shadowOf(getMainLooper()).idle();
		// The pager keeps only pages next to the current one, so page 0 is removed once page 2 is
		// shown.
		assertNull(first.getParent());

		pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.btnClose).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pinchZoomsFromFittedSize() {
		TouchImageView image = pager.getChildAt(0).findViewById(R.id.imgDisplay);
		ImageServer.waitFor(() -> image.getDrawable() != null);
		float fitted = scale(image);
		// The served PNG is 8 pixels square, so fitting it centred gives a scale of the shorter
		// view side divided by 8, e.g. 480 / 8 = 60.
		assertEquals(Math.min(image.getWidth(), image.getHeight()) / 8f, fitted, 0.01f);

		pinch(image, 50, 150);
		assertTrue(scale(image) > fitted);
		// Each pinch widens the finger span threefold, from 100 to 300 pixels, so after three
		// pinches the zoom must sit at the MAX_ZOOM cap of three times the fitted scale and grow
		// no further.
		pinch(image, 50, 150);
		pinch(image, 50, 150);
		assertEquals(3 * fitted, scale(image), 0.01f);
		// Eight shrinking pinches overshoot well below the fitted size, and the lower clamp at
		// zoom 1 must hold the scale there.
		for (int i = 0; i < 8; i++)
			pinch(image, 150, 50);
		assertEquals(fitted, scale(image), 0.01f);
	}

	private static float scale(TouchImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		// No rotation or skew is ever applied to the matrix, so its horizontal scale is the whole
		// zoom.
		return values[Matrix.MSCALE_X];
	}

	/** Two fingers on either side of the middle, moving from fromHalfSpan to toHalfSpan apart from it. */
	private static void pinch(View view, float fromHalfSpan, float toHalfSpan) {
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - fromHalfSpan, y, 0));
		for (int step = 0; step <= 4; step++) {
			// Interpolates the half span over four steps, e.g. 50 to 150 gives 50, 75, 100, 125,
			// 150.
			float half = fromHalfSpan + (toHalfSpan - fromHalfSpan) * step / 4;
			// The first step puts the second finger down as pointer index 1, encoded in the
			// action's pointer-index bits; later steps are moves.
			int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
					: MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(twoFingers(down, action, x - half, x + half, y));
		}
		// The second finger lifts before the first, so the detector sees a complete gesture end.
		view.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x - toHalfSpan, x + toHalfSpan, y));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x - toHalfSpan, y, 0));
	}

	private static MotionEvent twoFingers(long down, int action, float x0, float x1, float y) {
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i].x = i == 0 ? x0 : x1;
			coords[i].y = y;
		}
		// Uses the gesture's down time as the event time too, with x and y precision 1 and every
		// state, flag and source field 0.
		return MotionEvent.obtain(down, down, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
