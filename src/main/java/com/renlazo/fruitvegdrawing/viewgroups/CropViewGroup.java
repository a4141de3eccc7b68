/*
 * Stacks three children vertically at full width. The first is pinned to the top at its measured
 * height, the second to the bottom, and the third gets exactly the height left between them.
 * onMeasure measures the first two against the parent's own specs before the third, because the
 * third's height is derived from theirs. With fewer than three children nothing is measured or
 * placed.
 */
package com.renlazo.fruitvegdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CropViewGroup extends ViewGroup {

	public CropViewGroup(Context context) {
		super(context);
	}

	public CropViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CropViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() > 2) {
			View child0 = getChildAt(0);
			child0.layout(0, 0, getMeasuredWidth(),
					(child0.getMeasuredHeight()));

			View child1 = getChildAt(1);
			child1.layout(0, (getMeasuredHeight() - child1.getMeasuredHeight()),
					getMeasuredWidth(), getMeasuredHeight());

			View child2 = getChildAt(2);

			// fills the space between the first and second child
			child2.layout(0, (child0.getMeasuredHeight()), getMeasuredWidth(),
					(getMeasuredHeight() - child1.getMeasuredHeight()));

		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (getChildCount() > 2) {

			measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
			measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec);
			// This is the height left for the third child, kept in the parent's height mode. For
			// example, 1000 total minus a 100 top and a 150 bottom leaves 750.
			int height = getMeasuredHeight()
					- (getChildAt(0).getMeasuredHeight() + getChildAt(1)
							.getMeasuredHeight());

			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.getMode(heightMeasureSpec));
			measureChild(getChildAt(2), widthMeasureSpec, heightMeasureSpec);

		}

	}
}
