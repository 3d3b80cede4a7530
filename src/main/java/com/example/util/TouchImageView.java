/*
 * Displays a drawable fitted and centred in the view and lets a pinch zoom it from that fitted
 * size up to three times it. A new drawable or a size change refits the image, which rebuilds the
 * shared matrix and resets zoom to 1. The scale listener then post-scales that same matrix around
 * the pinch focus, so zoom always counts from the fitted scale.
 */
package com.example.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 3f;

	private final Matrix matrix = new Matrix();
	private float zoom = 1f;
	private final ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Returning true claims the whole gesture, so later pointer events keep arriving here and
		// reach the detector.
		return true;
	}

	private void fitImage() {
		Drawable drawable = getDrawable();
		if (drawable == null)
			return;
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		zoom = 1f;
		setImageMatrix(matrix);
	}

	class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Clamps the running zoom to 1..MAX_ZOOM and applies only the ratio to the old zoom;
			// e.g. zoom 2.5 times factor 1.5 gives 3.75, which is clamped to 3, so the applied
			// step is 3 / 2.5 = 1.2.
			float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
			float factor = newZoom / zoom;
			zoom = newZoom;
			matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			setImageMatrix(matrix);
			return true;
		}
	}
}
