package com.renlazo.fruitvegdrawing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a user does and sees: opens the screen an activity started, looks at the window, and touches
 * it at points given in a view's own pixels.
 */
final class Screen {
    private Screen() {
    }

    /** Runs what the main thread has waiting, layout and drawing included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the activity that the last one started. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static Bitmap look(Activity activity) {
        settle();
        return drawn(activity.getWindow().getDecorView());
    }

    /** The view drawn on its own, at its size. */
    static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view as the window shows it. */
    static Bitmap seen(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return Bitmap.createBitmap(look(activity), at[0], at[1], view.getWidth(), view.getHeight());
    }

    /** Waits up to a minute for work on other threads to show. */
    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 120 && !shown.getAsBoolean(); i++) {
            Thread.sleep(500);
        }
    }

    /** Two fingers on a line through (x, y), moving apart from one distance to the other. */
    static void pinch(Activity activity, View view, float x, float y, float fromSpan, float toSpan) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        int steps = 12;
        for (int i = 0; i <= steps + 3; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : i == steps + 2 ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : i == steps + 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float span = fromSpan + (toSpan - fromSpan) * Math.min(Math.max(i - 1, 0), steps) / steps;
            int count = i == 0 || i == steps + 3 ? 1 : 2;
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int p = 0; p < count; p++) {
                properties[p] = new MotionEvent.PointerProperties();
                properties[p].id = p;
                properties[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = at[0] + x + (p == 0 ? -span : span) / 2;
                coords[p].y = at[1] + y;
                coords[p].pressure = 1;
                coords[p].size = 1;
            }
            MotionEvent event = MotionEvent.obtain(down, down + i * 20L, action, count, properties, coords,
                    0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** One finger down at the first point, moving through the others, and up at the last. */
    static void drag(Activity activity, View view, float... points) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, at[0] + points[0], at[1] + points[1]);
        for (int i = 2; i < points.length; i += 2) {
            for (int step = 1; step <= 8; step++) {
                touch(activity, down, MotionEvent.ACTION_MOVE,
                        at[0] + points[i - 2] + (points[i] - points[i - 2]) * step / 8,
                        at[1] + points[i - 1] + (points[i + 1] - points[i - 1]) * step / 8);
            }
        }
        touch(activity, down, MotionEvent.ACTION_UP,
                at[0] + points[points.length - 2], at[1] + points[points.length - 1]);
        settle();
    }

    private static void touch(Activity activity, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(Activity activity, View view, float x, float y) {
        drag(activity, view, x, y);
    }
}
