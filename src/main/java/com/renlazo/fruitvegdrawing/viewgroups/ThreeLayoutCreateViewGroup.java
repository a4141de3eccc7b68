/*
 * Lays out three children in a column: the second child centred at the top, the first below it at
 * the left edge, and the third at the bottom. onMeasure measures the first and third against the
 * parent's specs. It then gives the second the height left over and fits it to the shape chosen
 * through setAspectRatio.
 */
package com.renlazo.fruitvegdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ThreeLayoutCreateViewGroup extends ViewGroup {
	/**
	 * Selects the second child's shape: 1 square, 2 is 4:3, 3 is 3:4, 4 is 16:9, 5 is 9:16. Any
	 * other value, including the default 0, fills the whole remaining area.
	 */
	private int aspectRatio = 0;

	public ThreeLayoutCreateViewGroup(Context context) {
		super(context);
	}

	public ThreeLayoutCreateViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThreeLayoutCreateViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() > 0) {
			View child0 = getChildAt(0);

			View child1 = getChildAt(1);

			View child2 = getChildAt(2);

			child1.layout(getMeasuredWidth() - child1.getMeasuredWidth() >> 1,
					0, getMeasuredWidth() + child1.getMeasuredWidth() >> 1,
					child1.getMeasuredHeight());
			child0.layout(0, child1.getMeasuredHeight(),
					(child0.getMeasuredWidth()),
					(child1.getMeasuredHeight() + child0.getMeasuredHeight()));

			// bottom
			int left = 0;
			int top, right;
			// A narrower bottom child is centred; for example, 300 wide in 1080 gives left 390 and
			// right 690. Otherwise it spans from 0 to the full width.
			if (child2.getMeasuredWidth() < getWidth()) {
				left = (getWidth() - child2.getMeasuredWidth()) / 2;
				top = (getMeasuredHeight() - child2.getMeasuredHeight());
				right = (left + child2.getMeasuredWidth());
			} else {
				top = (getMeasuredHeight() - child2.getMeasuredHeight());
				right = getWidth();
			}
			child2.layout(
					left,
					top, right, getMeasuredHeight());
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (getChildCount() > 0) {
			measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
			// measuring bottom
			measureChild(getChildAt(2), widthMeasureSpec, heightMeasureSpec);
			// The second child is measured only after this, since it gets whatever height the
			// first and third leave.
			int height = getMeasuredHeight()
					- (getChildAt(0).getMeasuredHeight() + getChildAt(2)
							.getMeasuredHeight());
			int width = getMeasuredWidth();
			// measurchild of image according to aspect ratio
			int resizedHeight = height;
			int resizedWidth = width;
			// Square
			if (aspectRatio == 1) {
				if (height < width) {
					resizedHeight = height;
					resizedWidth = height;
				} else {
					resizedHeight = width;
					resizedWidth = width;
				}

			}
			// Landscape
			else if (aspectRatio == 2) {

				// Fitted by height when that width fits, e.g. 600 high gives 800 wide; otherwise
				// fitted by width.
				if (height * 1.3333334F < width) {
					resizedHeight = height;
					resizedWidth = (int)(height * 1.3333334F);
				}

				else {
					resizedHeight = (int)(width * 0.75F);
					resizedWidth = width;
				}

			}
			// Portrait
			else if (aspectRatio == 3) {

				// The width is the binding side when it is under three quarters of the height. For
				// example, 600 wide and 1000 high gives 600 by 800.
				if (width < height * 0.75F) {
					resizedWidth = width;
					resizedHeight = (int)(width * 1.3333334F);
				}

				else {
					resizedWidth = (int)(height * 0.75F);
					resizedHeight = height;
				}

			}
			// 16:9
			else if (aspectRatio == 4) {
				// For example, 400 high and 1000 wide gives 711 by 400, because 711 fits.
				// Otherwise the height follows from the width at 9/16.
				if (height * 1.7777778F < width) {
					resizedWidth = (int)(height * 1.7777778F);
					resizedHeight = height;
				}

				else {
					resizedWidth = width;
					resizedHeight = (int)(width * 0.5625F);
				}

			}
			// 9:16
			else if (aspectRatio == 5) {
				if (width < height * 0.5625F) {
					resizedWidth = width;
					resizedHeight = (int)(width * 1.7777778F);
				}

				else {
					resizedWidth = (int)(height * 0.5625F);
					resizedHeight = height;
				}
			}

			// The size variables are reused to hold the measure specs, which keep the parent's
			// modes.
			resizedWidth = MeasureSpec.makeMeasureSpec(resizedWidth,
					MeasureSpec.getMode(widthMeasureSpec));
			resizedHeight = MeasureSpec.makeMeasureSpec(resizedHeight,
					MeasureSpec.getMode(heightMeasureSpec));
			measureChild(getChildAt(1), resizedWidth, resizedHeight);
		}

	}

	/**
	 * Stores the shape and requests a new measure and layout, since the second child's size
	 * depends on it. postInvalidate can be called from off the UI thread.
	 */
	public void setAspectRatio(int aspectRatio) {
		this.aspectRatio = aspectRatio;
		requestLayout();
		forceLayout();
		postInvalidate();
	}
}
