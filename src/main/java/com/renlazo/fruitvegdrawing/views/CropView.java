/*
 * Shows a bitmap fitted and centred in the view and lets the user move or resize a crop rectangle
 * over it with four corner handles. It returns the chosen region as PNG bytes. All crop edges are
 * in view pixels. updateLayout runs on each measure and each rotation step; it sets the image
 * bounds (imageLeft, imageTop, scaledWidth, scaledHeight) and re-centres a square crop of side
 * cornerSize. onTouch picks the whole rectangle or one corner on ACTION_DOWN and hands each move
 * to the matching drag method, which keeps the rectangle inside the image and at least cornerSize
 * wide and high. getCropB maps the rectangle back through the same fit scale into the rotated
 * bitmap.
 */
package com.renlazo.fruitvegdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.fruitvegdrawing.R;
import com.renlazo.fruitvegdrawing.resources.DisplayUtil;

import java.io.ByteArrayOutputStream;

public class CropView extends View implements View.OnTouchListener {
    private Bitmap bitmap, topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle;
    private float imageLeft, imageTop, cropLeft, cropRight, cropTop, cropBottom, scaledWidth, scaledHeight, bitmapWidth, bitmapHeight;
    /**
     * cornerSize is the side of the initial crop square and the smallest width and height a drag
     * may leave. touchMargin is the half-width of each corner's hit zone and the inset of the move
     * zone.
     */
    private float cornerSize, touchMargin;
    private Paint paint = new Paint();
    private float scaleX, scaleY;
    private float lastX, lastY;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP. Several can be true at once, but each move
     * applies at most one corner.
     */
    private boolean isDraggingCrop, isDraggingTopLeft, isDraggingBottomRight, isDraggingTopRight, isDraggingBottomLeft;
    /**
     * rotation is in degrees, stepped by 90 and kept between -360 and 360 by the rotate methods.
     */
    private float rotation, aspectScale;

    // 1 keeps the crop square, 0 lets width and height change freely
    private int aspectMode = 1;

    private Matrix matrix = new Matrix();

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        cornerSize = DisplayUtil.dpToPx(100f, context);
        touchMargin = DisplayUtil.dpToPx(30f, context);

        topLeftHandle = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
        topRightHandle = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
        bottomLeftHandle = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
        bottomRightHandle = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
    }

    /**
     * In square mode the larger axis sets the step, and the other axis gets its negation, because
     * moving the left edge left must move the bottom edge down to keep the sides equal. A move of
     * (-10, 3) becomes (-10, 10), growing both sides by 10. The whole step is dropped if either
     * edge would leave the image or make a side shorter than cornerSize.
     */
    private void dragBottomLeft(float currentX, float currentY) {
        // Fractions are kept, since lastX and lastY are reset on every move and motion under one
        // pixel per event must still reach this corner.
        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;

        if (aspectMode == 1) {
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                deltaY = -deltaX;

                if (cropLeft + deltaX < imageLeft || cropLeft + deltaX > cropRight - cornerSize)
                    return;
                if (cropBottom + deltaY < cropTop + cornerSize || cropBottom + deltaY >= imageTop + scaledHeight)
                    return;
            } else {
                deltaX = -deltaY;

                if (cropLeft + deltaX < imageLeft || cropLeft + deltaX > cropRight - cornerSize)
                    return;
                if (cropBottom + deltaY < cropTop + cornerSize || cropBottom + deltaY >= imageTop + scaledHeight)
                    return;
            }
            cropLeft += deltaX;
            cropBottom += deltaY;
        } else if (aspectMode == 0) {

            // In free mode each axis is checked and applied on its own, so a move blocked on one
            // edge still moves the other.
            if (cropLeft + deltaX >= imageLeft && cropLeft + deltaX <= cropRight - cornerSize)
                cropLeft += deltaX;
            if (cropBottom + deltaY >= cropTop + cornerSize && cropBottom + deltaY <= imageTop + scaledHeight)
                cropBottom += deltaY;
        }
    }

    /**
     * In square mode both edges move by deltaY, which is replaced by deltaX when horizontal motion
     * is larger. For a move of (8, 3), right and bottom each grow by 8. Neither edge moves unless
     * both stay in bounds.
     */
    private void dragBottomRight(float currentX, float currentY) {
        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;
        if (aspectMode == 1) {

            if (Math.abs(deltaX) > Math.abs(deltaY))
                deltaY = deltaX;

            if (cropRight + deltaY >= cropLeft + cornerSize && cropRight + deltaY <= imageLeft + scaledWidth)
                if (cropBottom + deltaY >= cropTop + cornerSize && cropBottom + deltaY < imageTop + scaledHeight) {
                    cropRight += deltaY;
                    cropBottom += deltaY;
                }
        } else if (aspectMode == 0) {
            if (cropRight + deltaX >= cropLeft + cornerSize && cropRight + deltaX <= imageLeft + scaledWidth)
                cropRight += deltaX;
            if (cropBottom + deltaY >= cropTop + cornerSize && cropBottom + deltaY <= imageTop + scaledHeight)
                cropBottom += deltaY;
        }
    }

    /**
     * Same rule on the top and left edges: both move the same way by the shared step, so a move of
     * (-6, -2) grows both sides by 6.
     */
    private void dragTopLeft(float currentX, float currentY) {

        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;
        if (aspectMode == 1) {


            if (Math.abs(deltaX) > Math.abs(deltaY))
                deltaY = deltaX;
            if (cropLeft + deltaY >= imageLeft && cropLeft + deltaY <= cropRight - cornerSize)
                if (cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - cornerSize) {
                    cropLeft += deltaY;
                    cropTop += deltaY;
                }
        } else if (aspectMode == 0) {
            if (cropLeft + deltaX >= imageLeft && cropLeft + deltaX <= cropRight - cornerSize)
                cropLeft += deltaX;
            if (cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - cornerSize)
                cropTop += deltaY;
        }
    }

    /**
     * Mirrors dragBottomLeft: right and top move by opposite amounts, so a move of (5, -1) shifts
     * right by 5 and top by -5, growing both sides by 5.
     */
    private void dragTopRight(float currentX, float currentY) {
        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;
        if (aspectMode == 1) {


            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                deltaY = -deltaX;
                if (cropRight + deltaX >= cropLeft + cornerSize && cropRight + deltaX <= imageLeft + scaledWidth)
                    if (cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - cornerSize) {
                        cropRight += deltaX;
                        cropTop += deltaY;
                    }
            } else {
                deltaX = -deltaY;
                if (cropRight + deltaX >= cropLeft + cornerSize && cropRight + deltaX <= imageLeft + scaledWidth)
                    if (cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - cornerSize) {
                        cropRight += deltaX;
                        cropTop += deltaY;
                    }
            }

        } else if (aspectMode == 0) {
            if (cropRight + deltaX >= cropLeft + cornerSize && cropRight + deltaX <= imageLeft + scaledWidth)
                cropRight += deltaX;
            if (cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - cornerSize)
                cropTop += deltaY;
        }
    }

    /**
     * sx and sy divide the view sides by the swapped bitmap sides, which gives the fit scale for a
     * quarter-turned image. In that case the unrotated image is scaled and centred using its
     * unrotated size (dx, dy). The rotation about the view centre then turns it in place, so its
     * swapped bounds are centred too. For 0, ±180 and ±360, fitImage gives a plain fit that the
     * central rotation keeps centred.
     */
    private void updateLayout() {
        matrix.reset();
        float sx = (float) getMeasuredWidth() / bitmap.getHeight(), sy = (float) getMeasuredHeight() / bitmap.getWidth();
        float scale = Math.min(sx, sy);

        if (Math.abs(rotation) == 90f || Math.abs(rotation) == 270f) {
            scaledHeight = bitmap.getWidth() * scale;
            scaledWidth = bitmap.getHeight() * scale;

            imageLeft = (getMeasuredWidth() - scaledWidth) / 2;
            imageTop = (getMeasuredHeight() - scaledHeight) / 2;


            float dx = (getMeasuredWidth() - scaledHeight) / 2f;
            float dy = (getMeasuredHeight() - scaledWidth) / 2f;

            matrix.preTranslate(dx, dy);
            matrix.postScale(scale, scale, dx, dy);
        } else {
            fitImage();
            imageLeft = getMeasuredWidth() / 2 - scaledWidth / 2;
            imageTop = getMeasuredHeight() / 2 - scaledHeight / 2;
        }
        matrix.postRotate(rotation, getMeasuredWidth() / 2, getMeasuredHeight() / 2);

        resetCropRect();
        invalidate();
    }

    /**
     * Scales the unrotated bitmap by the smaller view-to-bitmap ratio and centres it. For a
     * 1080x1920 view and a 2160x1440 bitmap the scale is 0.5, giving a 1080x720 image at top 600.
     * Only the height is compared with cornerSize, and a lowered cornerSize is kept for all later
     * layouts.
     */
    private void fitImage() {
        scaleX = getMeasuredWidth() / bitmapWidth;
        scaleY = getMeasuredHeight() / bitmapHeight;
        float scale = Math.min(scaleX, scaleY);

        scaledHeight = bitmapHeight * scale;
        scaledWidth = bitmapWidth * scale;

        imageLeft = getMeasuredWidth() / 2 - scaledWidth / 2;
        imageTop = getMeasuredHeight() / 2 - scaledHeight / 2;

        matrix.reset();
        matrix.preTranslate(imageLeft, imageTop);
        matrix.postScale(scale, scale, imageLeft, imageTop);

        // When cornerSize is not below scaledHeight, it drops to 20dp.
        if (cornerSize >= scaledHeight)
            cornerSize = DisplayUtil.dpToPx(20f, getContext());

        aspectScale = (float) getMeasuredHeight() / getMeasuredWidth();

        Log.d("DEBUG", "Ratio : " + aspectScale);

    }

    /**
     * Centres the square on the view, which is also the image centre because both layout branches
     * centre the image.
     */
    private void resetCropRect() {
        cropLeft = getMeasuredWidth() / 2 - cornerSize / 2;
        cropTop = getMeasuredHeight() / 2 - cornerSize / 2;
        cropRight = cropLeft + cornerSize;
        cropBottom = cropTop + cornerSize;
    }

    /**
     * From ±360 the value first drops to 0, so this step gives -90 and the range stays within -360
     * to 360.
     */
    public void rotateLeft() {
        if (Math.abs(rotation) == 360f) {
            rotation = 0f;
        }
        rotation = rotation - 90;
        updateLayout();
    }

    /**
     * From ±360 the value first drops to 0, so this step gives 90.
     */
    public void rotateRight() {
        if (Math.abs(rotation) == 360f) {
            rotation = 0f;
        }
        rotation = rotation + 90;
        updateLayout();
    }

    /**
     * Must be called while attached, since onDetachedFromWindow recycles and nulls the bitmap. The
     * image-relative rectangle is divided by the fit scale updateLayout used, giving pixels in the
     * rotated bitmap. At scale 0.5, a 200x200 crop 50 px right of and 100 px below the image
     * corner becomes a 400x400 region at (100, 200).
     */
    public byte[] getCropB() {


        // Local image-relative copies, so the crop fields still hold view coordinates once this
        // returns.
        float cropTop = this.cropTop - imageTop;
        float cropBottom = this.cropBottom - imageTop;
        float cropLeft = this.cropLeft - imageLeft;
        float cropRight = this.cropRight - imageLeft;

        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(rotation, getMeasuredWidth() >> 1, getMeasuredHeight());

        // createBitmap returns the whole rotated image, so for a quarter turn its sides are the
        // bitmap's sides swapped, matching the swapped scale below.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);
        float scale;
        if (Math.abs(rotation) == 90f || Math.abs(rotation) == 270f) {
            //swap dimensions
            scale = Math.min((float) getMeasuredWidth() / bitmap.getHeight(), (float) getMeasuredHeight() / bitmap.getWidth());
        } else {
            scale = Math.min((float) getMeasuredWidth() / bitmap.getWidth(), (float) getMeasuredHeight() / bitmap.getHeight());

        }


        //divide the coordinates with scale
        float width = cropRight - cropLeft;
        float height = cropBottom - cropTop;

        width /= scale;
        height /= scale;

        cropLeft /= scale;
        cropTop /= scale;

        //Change coordinates if width/Height becomes negative
        if (cropLeft < 0)
            cropLeft = 1;

        if (cropTop < 0)
            cropTop = 1;

        if (width < 0)
            width = 1;

        if (height < 0)
            height = 1;

        // The region is cut to end at least one pixel inside the rotated bitmap. On a 1000 px wide
        // image, cropLeft 900 with width 150 gives width 99.
        if (cropLeft + width > rotatedBitmap.getWidth()) {
            width = rotatedBitmap.getWidth() - cropLeft - 1;
        }

        if (cropTop + height > rotatedBitmap.getHeight()) {
            height = rotatedBitmap.getHeight() - cropTop - 1;
        }

        // The int casts drop fractions, so the region can be a pixel narrower or shorter than the
        // float values.
        Bitmap bitmap = Bitmap.createBitmap(rotatedBitmap, (int) cropLeft, (int) cropTop, (int) width, (int) height);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();

        // Both bitmaps are released once the bytes are written, unless createBitmap handed back
        // the view's own bitmap; the returned array does not depend on them.
        if (rotatedBitmap != this.bitmap)
            rotatedBitmap.recycle();
        if (bitmap != this.bitmap)
            bitmap.recycle();

        return b;
    }

    @Override
    protected void onAttachedToWindow() {
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // From here on onDraw returns early, as the bitmap is gone.
        super.onDetachedFromWindow();
        setOnTouchListener(null);
        bitmap.recycle();
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        canvas.drawBitmap(bitmap, matrix, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(0xFFB0B0B0);

        canvas.drawRect(new RectF(cropLeft, cropTop, cropRight, cropBottom), paint);

        // Thirds of the crop size place the two horizontal and two vertical grid lines.
        float height = cropBottom - cropTop;
        float width = cropRight - cropLeft;
        height /= 3;
        width /= 3;

        paint.setStrokeWidth(2);

        canvas.drawLine(cropLeft, cropTop + height, cropRight, cropTop + height, paint);
        canvas.drawLine(cropLeft, cropTop + 2 * height, cropRight, cropTop + 2 * height, paint);
        canvas.drawLine(cropLeft + width, cropTop, cropLeft + width, cropBottom, paint);
        canvas.drawLine(cropLeft + 2 * width, cropTop, cropLeft + 2 * width, cropBottom, paint);

        paint.setStyle(Paint.Style.FILL);
        final int darkBlack = 0x66000000;

        // The four shade rectangles cover everything outside the crop without overlapping, so the
        // translucent black is never doubled.
        paint.setColor(darkBlack);
        paint.setStrokeWidth(0);

        //top
        canvas.drawRect(new RectF(0, 0, getMeasuredWidth(), cropTop), paint);
        //left
        canvas.drawRect(new RectF(0, cropTop, cropLeft, getMeasuredHeight()), paint);
        //bottom
        canvas.drawRect(new RectF(cropLeft, cropBottom, getMeasuredWidth(), getMeasuredHeight()), paint);
        //right

        canvas.drawRect(new RectF(cropRight, cropTop, getMeasuredWidth(), cropBottom), paint);

        // Handles are offset by 40% of the handle width on the left or top side and 60% on the
        // right or bottom side. All use topLeftHandle's width, which matches the others because
        // all four come from one resource.
        canvas.drawBitmap(topLeftHandle, cropLeft - (int) (topLeftHandle.getWidth() * 0.4), cropTop - (int) (topLeftHandle.getWidth() * 0.4), null);
        canvas.drawBitmap(topRightHandle, cropRight - (int) (topLeftHandle.getWidth() * 0.6), cropTop - (int) (topLeftHandle.getWidth() * 0.4), null);
        canvas.drawBitmap(bottomLeftHandle, cropLeft - (int) (topLeftHandle.getWidth() * 0.4), cropBottom - (int) (topLeftHandle.getWidth() * 0.6), null);
        canvas.drawBitmap(bottomRightHandle, cropRight - (int) (topLeftHandle.getWidth() * 0.6), cropBottom - (int) (topLeftHandle.getWidth() * 0.6), null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass refits the image at its rotation and re-centres the crop, discarding
        // any rectangle the user has dragged.
        updateLayout();
    }

    /**
     * Always consumes the event and redraws. The move zone is the crop rectangle inset by
     * touchMargin on every side, so with 30dp it is empty for any side of 60dp or less. Each
     * corner zone is a square of side 2·touchMargin around its corner.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (x > cropLeft + touchMargin && x < (cropRight - touchMargin) && y > cropTop + touchMargin && y < cropBottom - touchMargin) {
                isDraggingCrop = true;
                lastX = event.getX();
                lastY = event.getY();
            } else isDraggingCrop = false;

            if (x >= cropLeft - touchMargin && x <= cropLeft + touchMargin && y >= cropTop - touchMargin && y <= cropTop + touchMargin) {
                lastX = event.getX();
                lastY = event.getY();
                isDraggingTopLeft = true;
            } else isDraggingTopLeft = false;
            if (x >= cropRight - touchMargin && x <= cropRight + touchMargin && y >= cropTop - touchMargin && y <= cropTop + touchMargin) {
                lastX = event.getX();
                lastY = event.getY();
                isDraggingTopRight = true;
            } else isDraggingTopRight = false;

            if (x >= cropRight - touchMargin && x <= cropRight + touchMargin && y >= cropBottom - touchMargin && y <= cropBottom + touchMargin) {
                lastX = event.getX();
                lastY = event.getY();
                isDraggingBottomRight = true;
            } else isDraggingBottomRight = false;

            if (x >= cropLeft - touchMargin && x <= cropLeft + touchMargin && y >= cropBottom - touchMargin && y <= cropBottom + touchMargin) {
                lastX = event.getX();
                lastY = event.getY();
                isDraggingBottomLeft = true;
            } else isDraggingBottomLeft = false;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (isDraggingCrop) {

                float dx = x - lastX;
                float dy = y - lastY;

                // Each axis of a whole-rectangle move applies only if the moved rectangle stays
                // inside the image, so its size never changes.
                if (cropLeft + dx >= imageLeft && cropRight + dx <= imageLeft + scaledWidth) {
                    cropLeft += dx;
                    cropRight += dx;
                }

                if (cropTop + dy >= imageTop && cropBottom + dy <= imageTop + scaledHeight) {
                    cropTop += dy;
                    cropBottom += dy;
                }
            }

            // Corners are hit-tested independently, so on a small rectangle several flags can be
            // set; top-left wins, then bottom-right, top-right and bottom-left.
            if (isDraggingTopLeft) {
                dragTopLeft(x, y);
            } else if (isDraggingBottomRight) {
                dragBottomRight(x, y);
            } else if (isDraggingTopRight) {
                dragTopRight(x, y);
            } else if (isDraggingBottomLeft) {
                dragBottomLeft(x, y);
            }

            // lastX and lastY advance on every move, so each drag method sees only the motion
            // since the previous event.
            lastX = x;
            lastY = y;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {

            isDraggingCrop = false;
            isDraggingBottomRight = false;
            isDraggingBottomLeft = false;
            isDraggingTopRight = false;
            isDraggingTopLeft = false;

        }
        invalidate();
        return true;
    }

    /**
     * Mode 1 snaps the rectangle to a cornerSize square anchored at its top-left, dropping the
     * current size; mode 0 keeps the rectangle as it is. Any other value makes the corner drags do
     * nothing.
     */
    public void setAspectRatio(int aspectMode) {

        if (aspectMode == 1) {
            cropRight = cropLeft + cornerSize;
            cropBottom = cropTop + cornerSize;
        }
        this.aspectMode = aspectMode;
        invalidate();
    }
}
