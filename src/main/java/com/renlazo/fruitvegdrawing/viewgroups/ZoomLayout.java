/*
 * Turns one- and two-finger touches into a pan offset (dx, dy) and a scale between 1 and 8, and
 * reports them to a ZoomListener. Nothing in this class moves or scales its child itself. A touch
 * listener tracks drag state and a drag threshold, then feeds each event to a ScaleGestureDetector
 * whose onScale callback updates the scale. Both paths keep the offsets within ±(size × scale −
 * size)/2. Touches are consumed and ignored until setZoomOn(true).
 */
package com.renlazo.fruitvegdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.renlazo.fruitvegdrawing.resources.DisplayUtil;

public class ZoomLayout extends FrameLayout implements
		ScaleGestureDetector.OnScaleGestureListener {
	private enum ZoomMode {
		NONE, DRAG, ZOOM
	};

	private boolean zoomEnabled = false;
	private ZoomMode mode = ZoomMode.NONE;

	private float scale = 1.0f;
	private float lastScaleFactor = 0f;

	// Where the finger first  touches the screen
	private float startX = 0f;
	private float startY = 0f;
	/**
	 * This is 10dp in pixels that a drag must cover before it moves the offsets. It is set to 0
	 * once crossed and restored on ACTION_UP.
	 */
	private float dragThreshold;
	private ZoomListener zoomListener;

	// How much to translate the canvas
	private float dx = 0f;
	private float dy = 0f;
	/**
	 * These hold the offsets at the end of the last drag, so the next drag continues from them.
	 */
	private float prevDx = 0f;
	private float prevDy = 0f;

	public interface ZoomListener {
		public void onZoomChanged(float scale, float translationX,
				float translationY);
	}

	public ZoomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ZoomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZoomLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(final Context context) {
		dragThreshold = DisplayUtil.dpToPx(10f, context);
		final ScaleGestureDetector scaleDetect = new ScaleGestureDetector(
				context, this);

		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!zoomEnabled) {
					return true;
				}
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					Log.i("ZoomLayout", "DOWN");
					if (scale >= 1.0f) {
						mode = ZoomMode.DRAG;
						// Subtracting the saved offset makes dx resume from where the last drag
						// ended instead of restarting at 0.
						startX = event.getX() - prevDx;
						startY = event.getY() - prevDy;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (mode == ZoomMode.DRAG) {
						float previousDX = dx;
						float previousDY = dy;
						dx = event.getX() - startX;
						dy = event.getY() - startY;

						// A move smaller than the threshold on both axes is discarded by restoring
						// the previous values. The check compares the magnitudes of the new and
						// saved offsets.
						if (Math.abs(Math.abs(dx) - Math.abs(prevDx)) < dragThreshold
								&& Math.abs(Math.abs(dy) - Math.abs(prevDy)) < dragThreshold) {
							dx = previousDX;
							dy = previousDY;
						} else {

							// On the first move past the threshold, the start is rebased to the
							// current finger, so dx equals prevDx and the offset does not jump by
							// the threshold distance. Zeroing the threshold then lets every later
							// move through.
							if (dragThreshold != 0) {
								startX = event.getX()
										- prevDx;
								startY = event.getY()
										- prevDy;
								dx = event.getX() - startX;
								dy = event.getY() - startY;
							}
							
							dragThreshold = 0f;
						}
						
						

						// The offset is clamped to half the extra size that the zoom adds. For
						// example, width 1000 at scale 2 allows dx within ±500, and scale 1 allows
						// no pan.
						if (dx > ((getWidth() * scale) - getWidth())/ 2) {
							dx = ((getWidth() * scale) - getWidth())/ 2;
						}
						if (dx < -((getWidth() * scale) - getWidth())/ 2) {
							dx = -((getWidth() * scale) - getWidth())
									/ 2;
						}

						if (dy > ((getHeight() * scale) - getHeight())/ 2) {
							dy = ((getHeight() * scale) - getHeight())/ 2;
						}

						if (dy < -((getHeight() * scale) - getHeight())/ 2) {
							dy = -((getHeight() * scale) - getHeight())/ 2;
						}

					}
					break;
				case MotionEvent.ACTION_UP:
					dragThreshold = DisplayUtil.dpToPx(10f, context);
					Log.i("ZoomLayout", "UP");
					mode = ZoomMode.NONE;
					prevDx = dx;
					prevDy = dy;
					break;

			
				case MotionEvent.ACTION_POINTER_DOWN:
					mode = ZoomMode.ZOOM;
					
					break;
				case MotionEvent.ACTION_POINTER_UP:
					mode = ZoomMode.NONE;
					break;
				}
				// The detector sees each event after the mode switch, so onScale has already
				// updated the scale when the listener is notified below.
				scaleDetect.onTouchEvent(event);

				if ((mode == ZoomMode.DRAG && scale >= 1.0f)
						|| mode == ZoomMode.ZOOM) {
					
					// Stops ancestors from taking over the gesture while dragging or zooming.
					getParent().requestDisallowInterceptTouchEvent(true);
					
					float maxDx = (child().getWidth() - (child().getWidth() / scale))
							/ 2 * scale;
					float maxDy = (child().getHeight() - (child().getHeight() / scale))
							/ 2 * scale;
					
					Log.i("ZoomLayout", "Width: " + child().getWidth() + ", scale " + scale + ", dx " + dx
							 + ", dy " + dy +",  max " + maxDx);
					
					notifyZoomListener();
				}

				return true;
			}

		});
	}

	private void notifyZoomListener() {
		if (zoomListener != null) {
			zoomListener.onZoomChanged(scale, dx, dy );
		}
	}

	private View child() {
		return getChildAt(0);
	}

	public boolean isZoomEnabled() {
		return zoomEnabled;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float currentScaleFactor = detector.getScaleFactor();
		Log.i("ZoomLayout", "onScale" + currentScaleFactor);
		// lastScaleFactor starts at 0, so the first call after construction only records 0.7 and
		// leaves the scale unchanged. Later positive factors match its sign and are applied; for
		// example, 7 × 1.2 is clamped to 8.
		if (Math.signum(currentScaleFactor) == Math.signum(lastScaleFactor)) {
			scale *= currentScaleFactor;
			scale = Math.max(1.0f, Math.min(scale, 8.0f));
		} else {
			currentScaleFactor = 0.7f;
		}
		lastScaleFactor = currentScaleFactor;
		// The offsets are re-clamped because zooming out shrinks the allowed range. For example,
		// width 1000 going from scale 2 to 1.5 narrows ±500 to ±250.
		if (dx > ((getWidth() * scale) - getWidth()) / 2) {
			dx = ((getWidth() * scale) - getWidth()) / 2;
		}
		if (dx < -((getWidth() * scale) - getWidth()) / 2) {
			dx = -((getWidth() * scale) - getWidth())
					/ 2;
		}

		if (dy > ((getHeight() * scale) - getHeight()) / 2) {
			dy = ((getHeight() * scale) - getHeight()) / 2;
		}

		if (dy < -((getHeight() * scale) - getHeight()) / 2) {
			dy = -((getHeight() * scale) - getHeight()) / 2;
		}

		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		Log.i("ZoomLayout", "onScaleBegin");
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		Log.i("ZoomLayout", "onScaleEnd");

	}

	public void setZoomListener(ZoomListener zoomListener) {
		this.zoomListener = zoomListener;
	}

	/**
	 * Until this is set, the touch listener consumes every event without changing any state.
	 */
	public void setZoomOn(boolean b) {
		this.zoomEnabled = b;

	}

}
