/*
 * Draws one drawable bitmap centred in a view sized from that bitmap, scaled up when selected and
 * down otherwise.
 */
package com.renlazo.fruitvegdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

public class PencilView extends View {
    private Bitmap bitmap;
    private Paint paint = new Paint();
    private boolean pencilSelected;

    public PencilView(Context context, int drawable) {
        super(context);
        bitmap = BitmapFactory.decodeResource(getResources(), drawable);
        paint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Matrix matrix = new Matrix();
        // The shift binds after the subtraction, halving the leftover space. A 100x100 bitmap in a
        // 120x110 view is offset (5, 0) when selected and (15, 10) otherwise.
        if (pencilSelected) {
            // The bitmap is scaled, by 1.1 when selected and 0.9 otherwise, then translated so that
            // it stands in the middle of the view.
            matrix.setTranslate(getWidth() - (int) (bitmap.getWidth() * 1.1f) >> 1, getHeight() - (int) (bitmap.getHeight() * 1.1f) >> 1);
            matrix.preScale(1.1f, 1.1f);
        } else {
            matrix.setTranslate(getWidth() - (int) (bitmap.getWidth() * 0.9f) >> 1, getHeight() - (int) (bitmap.getHeight() * 0.9f) >> 1);
            matrix.preScale(0.9f, 0.9f);
        }

        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs; the height equals the selected bitmap height exactly.
        setMeasuredDimension((int) (bitmap.getWidth() * 1.2f), (int) (bitmap.getHeight() * 1.1f));
    }

    /**
     * Only stores the flag, so the size change shows at the next redraw.
     */
    public void setPencilSelcected(boolean selected) {
        this.pencilSelected = selected;
    }
}
