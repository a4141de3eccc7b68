/*
 * Sizes its single child to a source image's dimensions, scaled to fit the space it is given while
 * keeping their proportions. Its own measured size shrinks to match, and the child is placed at
 * the top-left. setSourceSize records the image size and triggers a new measure.
 */
package com.renlazo.fruitvegdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ZoomManagerViewGroup extends ViewGroup {

	private int aspectRatio = 0;

	public ZoomManagerViewGroup(Context context) {
		super(context);
	}

	public ZoomManagerViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZoomManagerViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private int imageWidth;
	private int imageHeight;

	public void setSourceSize(int aspectRatio, int width, int height) {
		Log.d("bit wid heigh ", width + "  " + height);
		imageWidth = width;
		imageHeight = height;
		setAspectRatio(aspectRatio);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() == 1) {
			View child = getChildAt(0);
			child.layout(0, 0, child.getMeasuredWidth(),
					child.getMeasuredHeight());
			Log.d("zoom width ", child.getMeasuredWidth() + " "
					+ child.getMeasuredHeight());

		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (getChildCount() == 1) {
			float width = getMeasuredWidth();
			float height = getMeasuredHeight();
			float scale = 1;
			// The scale is the tighter of the two fits. For example, 1080 by 1500 with a 2000 by
			// 1000 image gives min(0.54, 1.5) = 0.54 and a 1080 by 540 child. Without a source
			// size, the group's own size is stored as the image size at scale 1.
			if (imageWidth != 0 && imageHeight != 0) {
				scale = Math.min(width / imageWidth, height / imageHeight);
			} else {
				imageHeight = (int) height;
				imageWidth = (int) width;
			}
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(
					(int) (imageWidth * scale),
					MeasureSpec.getMode(widthMeasureSpec));
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					(int) (imageHeight * scale),
					MeasureSpec.getMode(heightMeasureSpec));
			measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension((int) (imageWidth * scale),
					(int) (imageHeight * scale));

		}

	}

	public void setAspectRatio(int aspectRatio) {
		this.aspectRatio = aspectRatio;
		requestLayout();
		forceLayout();
		postInvalidate();
	}
}
