package com.renlazo.fruitvegdrawing.resources;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One finished stroke: its path and paint, or, when isErase() is true, the bitmap stamped along the
 * path at the scale kept as its stroke width.
 */
public class StrokeItem {
    private final Path path;
    private final Paint paint;
    private final boolean erase;
    private final float strokeWidth;
    private Bitmap bitmap;
    private int layerId;

    public StrokeItem(Path path, Paint paint, boolean erase, float strokeWidth) {
        this.path = path;
        this.paint = paint;
        this.erase = erase;
        this.strokeWidth = strokeWidth;
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    public boolean isErase() {
        return erase;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setBitmap(Bitmap bitmap, int layerId) {
        this.bitmap = bitmap;
        this.layerId = layerId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getLayerId() {
        return layerId;
    }
}
