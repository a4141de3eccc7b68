/*
 * Paints a drawing's backdrop, either a flat colour or a decoded image fitted to 85% of the view.
 * It keeps a BGClass record of that choice so the choice can be stored and restored.
 * loadBackground, setBgColorCode and setModeEasy change the state that onDraw reads. While
 * saveBgClass is set, the loaders also write the source into bgClass: type 1 for a colour, 2 for a
 * drawable resource and 3 for a file path. setBgClass works the other way, reading a record and
 * replaying it through the same loaders.
 */
package com.renlazo.fruitvegdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.renlazo.fruitvegdrawing.CropActivity;
import com.renlazo.fruitvegdrawing.listeners.ItemCallback;
import com.renlazo.fruitvegdrawing.resources.DisplayUtil;
import com.renlazo.fruitvegdrawing.store_data.BGClass;
import com.renlazo.fruitvegdrawing.store_data.DataUtil;

public class BackgroundView extends View implements View.OnTouchListener {
    private boolean drawBackground = true;
    private Bitmap backgroundBitmap;
    private boolean touchEnabled = true;
    // white with zero alpha
    private int bgColor = 0xFFFFFF;
    /**
     * Fit scale and top-left offset of the image as last drawn, in view pixels; onDraw rewrites
     * them on each image draw and leaves them unchanged otherwise.
     */
    private float imageScale = 1.0f, imageOffsetX, imageOffsetY;
    private GestureDetector gestureDetector;
    /**
     * easyMode paints white over the margins around the fitted image; hasImage must be true for
     * onDraw to draw the bitmap at all.
     */
    private boolean easyMode, hasImage;
    private Paint bitmapPaint = new Paint();
    private Paint secondaryPaint = new Paint();
    private Paint tempPaint = new Paint();
    private BGClass bgClass = new BGClass();
    private Paint borderPaint = new Paint();
    private ItemCallback editListener;
    private boolean saveBgClass;
    int[] colorPalette = {
            Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.GRAY, Color.MAGENTA
    };

    public BackgroundView(Context context) {
        super(context);

        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setAntiAlias(true);
        setOnTouchListener(this);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            // Returns false while touch is disabled; every other path returns the superclass
            // result.
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (!touchEnabled)
                    return false;

                if (e.getAction() != MotionEvent.ACTION_UP)
                    return super.onDoubleTapEvent(e);

                if (editListener == null)
                    return super.onDoubleTapEvent(e);

                return super.onDoubleTapEvent(e);
            }
        });
    }

    /**
     * Picks the source by priority: a non-empty path is decoded from storage, else a nonzero
     * resource id is decoded and sampled, else only CropActivity.imagePath is recorded and
     * backgroundBitmap stays as it was. setAsPalette turns image drawing on and the colour fill
     * off.
     */
    public void loadBackground(String path, int backgroundId, boolean setAsPalette) {
        hasImage = setAsPalette;
        if (hasImage)
            drawBackground = false;
        if (!TextUtils.isEmpty(path)) {//Device path

            if (saveBgClass) {
                bgClass.type = 3;
                bgClass.path = path;
            }

            backgroundBitmap = BitmapFactory.decodeFile(path);
            if (backgroundBitmap == null)
                Toast.makeText(getContext(), "Unable To Load Bitmap", Toast.LENGTH_SHORT).show();
        } else {
            if (backgroundId != 0) {//Drawable

                if (saveBgClass) {
                    bgClass.type = 2;
                    bgClass.id = DataUtil.getBGIDForResID(backgroundId);
                }

                // Measured width and height stay zero until the view has been measured, so an
                // earlier call passes zero as the target size.
                backgroundBitmap = DisplayUtil.decodeSampledBitmap(getResources(), backgroundId, getMeasuredWidth(), getMeasuredHeight());
            } else {
                if (saveBgClass) {
                    bgClass.type = 3;
                    bgClass.path = CropActivity.imagePath;
                }
            }
        }
        invalidate();
    }

    public void setBackgroundVisible(boolean visible) {
        drawBackground = visible;
        invalidate();
    }

    public BGClass getBgClass() {
        return bgClass;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawBackground) {
            bitmapPaint.setColor(bgColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), bitmapPaint);
            bitmapPaint.setColor(Color.WHITE);
        }
        //Load Background
        if (hasImage && backgroundBitmap != null) {

            bitmapPaint.setColor(bgColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), bitmapPaint);
            float w = backgroundBitmap.getWidth(), h = backgroundBitmap.getHeight();

            // Each axis scale fits the bitmap into 85% of that view side, and the smaller one wins
            // so the whole image fits. For a 1000x2000 view and a 500x500 bitmap, scaleX is 1.7
            // and scaleY 3.4, so factor is 1.7 and the image is 850 wide at offset (75, 575).
            float scaleX = getWidth() * 0.85f / w;
            float scaleY = getHeight() * 0.85f / h;

            float factor = scaleX;
            float offsetX, offsetY;
            if (scaleY > scaleX) {
                offsetX = (getWidth() - w * scaleX) / 2;
                offsetY = (getHeight() - h * scaleX) / 2;
            } else {
                factor = scaleY;
                offsetX = (getWidth() - w * scaleY) / 2;
                offsetY = (getHeight() - h * scaleY) / 2;
            }

            imageScale = factor;
            imageOffsetX = offsetX;
            imageOffsetY = offsetY;

            Matrix matrix = new Matrix();
            matrix.postTranslate(offsetX, offsetY);
            // preScale after postTranslate scales the bitmap first and then moves it, so the
            // offsets are in view pixels.
            matrix.preScale(factor, factor);

            bitmapPaint.setColor(Color.WHITE);
            canvas.drawBitmap(backgroundBitmap, matrix, bitmapPaint);

            // The paint is white here, so these rectangles blank the margins above, right, left
            // and below the fitted image.
            if (easyMode) {
                canvas.drawRect(-getWidth(), 0, getWidth(), offsetY, bitmapPaint);
                canvas.drawRect(getWidth() - offsetX, 0, getWidth(), getHeight(), bitmapPaint);
                canvas.drawRect(0, 0, offsetX, getHeight(), bitmapPaint);
                canvas.drawRect(0, getHeight() - offsetY, getWidth(), getHeight(), bitmapPaint);
            }
        } else {
            Log.d("NAME_ART", "Drawing Background : ");
        }
        secondaryPaint.setFilterBitmap(true);
        secondaryPaint.setAntiAlias(true);
    }

    /**
     * Returning false leaves every touch unconsumed by this listener.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void setBackgroundClass(boolean saveBgClass) {
        this.saveBgClass = saveBgClass;
    }

    /**
     * Replaces the record and rebuilds the view from it. Colour and bitmap are reset first; then
     * type 2 or 3 reloads the image and type 1 restores the colour. Because invalidate only
     * schedules a redraw, the colour set after setBackgroundVisible is still used at the next
     * draw. While saveBgClass is set, loadBackground writes type and source back into this same
     * record.
     */
    public void setBgClass(BGClass bgClass) {
        this.bgClass = bgClass;

        easyMode = bgClass.isEasyMode;

        bgColor = 0xFFFFFF;
        backgroundBitmap = null;

        setBackgroundVisible(true);
        switch (bgClass.type) {
            case 2:
                loadBackground(
                        null,
                        DataUtil.getBGResIDForId(bgClass.id),
                        true);
                break;
            case 3:
                loadBackground(bgClass.path, 0, true);
                break;
            case 1:
                drawBackground = true;
                bgColor = bgClass.color;
                break;
        }
    }

    /**
     * Does not invalidate, so the colour appears at the next redraw.
     */
    public void setBgColorCode(int bgColor) {
        this.bgColor = bgColor;
        if (saveBgClass) {
            bgClass.type = 1;
            bgClass.color = this.bgColor;
        }
    }

    /**
     * Unlike the loaders, this writes into bgClass whether or not saveBgClass is set.
     */
    public void setModeEasy(boolean easyMode) {
        this.easyMode = easyMode;
        bgClass.isEasyMode = this.easyMode;
        invalidate();
    }

    public void setOnTextEditListener(ItemCallback editListener) {
        this.editListener = editListener;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnabled = touchEnable;
    }

}
