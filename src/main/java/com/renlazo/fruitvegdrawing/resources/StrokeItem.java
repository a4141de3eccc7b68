package com.renlazo.fruitvegdrawing.resources;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One finished stroke: its path and paint, or, when isMagic() is true, the magic brush bitmap
 * stamped along the path at the brush size.
 */
public class StrokeItem {
    private final Path path;
    private final Paint paint;
    private final boolean magic;
    private final float brushSize;
    private Bitmap bitmap;
    private int brushResId;

    public StrokeItem(Path path, Paint paint, boolean magic, float brushSize) {
        this.path = path;
        this.paint = paint;
        this.magic = magic;
        this.brushSize = brushSize;
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    public boolean isMagic() {
        return magic;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public void setBitmap(Bitmap bitmap, int brushResId) {
        this.bitmap = bitmap;
        this.brushResId = brushResId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBrushResId() {
        return brushResId;
    }
}
