/*
 * One matrix maps the drawable into the view. fit() resets it to a centred fit whenever the
 * drawable or the size changes. Pinches post-scale it about the focus and one-finger moves
 * post-translate it, and keepInside() clamps the result after each change. zoom tracks the scale
 * relative to the fit, so pinches stay between 1 and MAX_ZOOM. canScrollHorizontally reports
 * whether the image still reaches past a side, and ExtendedViewPager asks this before turning the
 * page.
 */
package com.application.imagestorybook;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Despite its name, an ImageView: one pager page. The image fits the view; a pinch zooms it from
 * that fitted size up to MAX_ZOOM times it, and while it is zoomed a one-finger drag pans it.
 */
public class TouchImage_Activity extends ImageView {
	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	// The zoom relative to the fitted size.
	private float zoom = 1f;
	private float lastX, lastY;

	public TouchImage_Activity(Context context) {
		super(context);
		// ImageView only draws through the image matrix in MATRIX mode; without it, setImageMatrix
		// would change nothing.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {

					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Clamps the step so that zoom times factor stays within [1, MAX_ZOOM].
						// For example, at zoom 3 a requested 1.5 becomes 4/3, which lands exactly
						// on 4.
						float factor = Math.max(1f / zoom, Math.min(
								detector.getScaleFactor(), MAX_ZOOM / zoom));
						zoom *= factor;
						matrix.postScale(factor, factor, detector.getFocusX(),
								detector.getFocusY());
						keepInside();
						return true;
					}
				});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event, drags included, so it can start a pinch when a second
		// finger lands.
		scaleDetector.onTouchEvent(event);
		// Pans only with one finger and outside a pinch; the step is the distance from the
		// previous event's position.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			keepInside();
		}
		// When the first finger of two lifts, the drag goes on with the other one.
		int pointer = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
				&& event.getActionIndex() == 0 ? 1 : 0;
		// Recorded on every event, DOWN included, so the first MOVE measures from where the finger
		// landed.
		lastX = event.getX(pointer);
		lastY = event.getY(pointer);
		// Always consumed, so the view keeps receiving the gesture after ACTION_DOWN.
		return true;
	}

	/** Whether the zoomed image can still pan left (direction < 0) or right (direction > 0). */
	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF bounds = imageBounds();
		// The half-pixel margin keeps float rounding from counting as room to pan. A fitted image
		// answers false both ways, so the pager can turn.
		return direction < 0 ? bounds.left < -0.5f
				: bounds.right > getWidth() + 0.5f;
	}

	private void fit() {
		Drawable drawable = getDrawable();
		// Before layout the size is 0; onSizeChanged calls fit again once the view is measured.
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
		// For example, an 800x400 image in a 320x480 view gives min(0.4, 1.2) = 0.4, so it draws
		// 320x160 and is moved down 160.
		float scale = Math.min((float) getWidth() / w, (float) getHeight() / h);
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - scale * w) / 2,
				(getHeight() - scale * h) / 2);
		// zoom counts from this fit, so a new drawable or a new size drops any zoom.
		zoom = 1f;
		setImageMatrix(matrix);
	}

	/** Centres a side of the image that fits the view, and keeps a larger one over its edges. */
	private void keepInside() {
		RectF bounds = imageBounds();
		matrix.postTranslate(offset(bounds.left, bounds.width(), getWidth()),
				offset(bounds.top, bounds.height(), getHeight()));
		setImageMatrix(matrix);
	}

	/**
	 * For example, in a 320 view, a 640-wide image at left 10 targets max(-320, min(0, 10)) = 0
	 * and so moves -10. A 200-wide image targets 60.
	 */
	private static float offset(float start, float size, float view) {
		float target = size <= view ? (view - size) / 2
				: Math.max(view - size, Math.min(0, start));
		return target - start;
	}

	/**
	 * The drawable's own rectangle mapped through the current matrix, in view coordinates.
	 */
	private RectF imageBounds() {
		Drawable drawable = getDrawable();
		RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		matrix.mapRect(bounds);
		return bounds;
	}
}
