/*
 * ViewPager calls canScroll while deciding whether to take a horizontal drag. Answering true for
 * an image that can still pan leaves the drag to that image. dx is the finger's movement, so a
 * leftward drag asks whether more of the image lies to the right.
 */
package com.example.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.application.imagestorybook.TouchImage_Activity;

/**
 * A ViewPager that lets a zoomed TouchImage_Activity pan: a drag over one that can still pan that
 * way goes to the image, and the page turns only once the image's edge is reached.
 */
public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Asks the image itself, which also works where the support library does not ask a view
	// (before Android 4.0).
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof TouchImage_Activity) {
			// For example, dx = -20 asks direction 20, which is true while the image's right edge
			// is still past the view.
			return ((TouchImage_Activity) v).canScrollHorizontally(-dx);
		}
		// Other views, including containers whose children the default walks, keep the stock
		// check.
		return super.canScroll(v, checkV, dx, x, y);
	}
}
