/*
 * Implements an Android coloring view: the user paints, pencils, erases or stamps a brush bitmap
 * along a drag, or taps to flood-fill a region bounded by opaque black pixels of the background
 * picture. Touch points are mapped from view space, through zoom, pan and a fit-to-view scale,
 * into bitmap coordinates. Each finished drag becomes a StrokeItem on undoStack, drawn into
 * bufferBitmap, plus a TouchClass record in paintData; undo and redo move entries between these
 * paired stacks and redraw the buffer. onDraw paints the buffer, the live stroke, then the
 * background on top. setColoringBGImage creates the buffer, and onTouchEvent needs clipBounds from
 * a prior onDraw.
 */
package com.renlazo.fruitvegdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.renlazo.fruitvegdrawing.R;
import com.renlazo.fruitvegdrawing.SoundManager;
import com.renlazo.fruitvegdrawing.resources.BitmapCache;
import com.renlazo.fruitvegdrawing.resources.DisplayUtil;
import com.renlazo.fruitvegdrawing.resources.DrawingTables;
import com.renlazo.fruitvegdrawing.resources.StrokeItem;
import com.renlazo.fruitvegdrawing.store_data.DataConst;
import com.renlazo.fruitvegdrawing.store_data.DataUtil;
import com.renlazo.fruitvegdrawing.store_data.TouchClass;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class ColoringCanvasView extends View implements DrawingTables, DataConst {
    /**
     * Shared by every instance and -1 until assigned; the width formulas read them at call time,
     * e.g. min 10 and max 40 at 40% give 10 + 16 = 26 px.
     */
    public static float paintSizeMax = -1f, paintSizeMin = -1f;
    private Paint bgPaint;
    /**
     * Pan offsets in view pixels, applied by onDraw together with zoom.
     */
    private float panX, panY;
    private int paintColor;
    private boolean isPaintFill;
    /**
     * Zoom factor; onDraw scales by it and onTouchEvent divides touch coordinates by it.
     */
    private float zoom;
    /**
     * Flat x, y pairs in bitmap coordinates for the gesture in progress, copied into
     * currentTouch.touchPoints on ACTION_UP.
     */
    Vector<Float> currentTouchPointsV;
    /**
     * Stroke being drawn, in bitmap coordinates; drawContent draws it live while it is non-null,
     * and finishStroke sets it back to null.
     */
    private Path currentPath;
    /**
     * Last accepted point, used by continueStroke as the curve control point and by finishStroke
     * for the closing segment.
     */
    private float lastX;
    private float lastY;
    /**
     * Committed strokes in drawing order; redrawBuffer replays them, and each entry is paired with
     * the same position in paintData.
     */
    Vector<StrokeItem> undoStack;
    Vector<StrokeItem> redoStack;
    /**
     * Paint for the active tool; the setup methods assign a new object, so later setter calls do
     * not touch a Paint already handed to a committed painting, pencil or eraser StrokeItem.
     */
    private Paint paint;
    private boolean isErasing;
    private boolean isPainting;
    private boolean isPencil;
    private float paintSizePercentage;
    private float eraserSizePercentage;
    private float paintStrokeWidth;
    private boolean isMagic ;
    /**
     * Kept beside the bitmap because drawMagicStroke picks its stamp spacing from the fix id that
     * DataUtil maps from this resource id.
     */
    private int magicBrushResId;
    private Bitmap magicBrushBitmap;
    /**
     * Outline picture: floodFill reads its pixels to find boundaries, and drawContent draws it
     * last, above the color.
     */
    private Bitmap backgroundBitmap;
    private Context context;
    /**
     * Blur radius for stroke edges; below 0.5 startStroke sets no mask filter.
     */
    private float smoothEdgeSize;
    private float pencilSize;
    private Paint bitmapPaint;
    private float magicBrushSize;
    private float eraserStrokeWidth;
    /**
     * Fit-to-view translation and scale from the last drawContent, which onTouchEvent inverts to
     * reach bitmap coordinates.
     */
    private float offsetX,offsetY;
    private float scale;
    /**
     * -1 means a plain color was chosen, not a palette or pattern resource.
     */
    private int paintFillResId;
    /**
     * Clip bounds taken after onDraw applies zoom and pan; onTouchEvent adds left and top to map
     * touches into that transformed space.
     */
    private Rect clipBounds;
    /**
     * Serializable records of each committed gesture, paired one to one with undoStack, and
     * redoPaintData with redoStack.
     */
    Vector<TouchClass> paintData ;
    Vector<TouchClass> redoPaintData ;
    TouchClass currentTouch ;
    /**
     * Written by the timer thread that runs a fill and read on the UI thread, hence volatile;
     * while true, taps start no new fill.
     */
    private volatile boolean fillInProgress;
    private Canvas bufferCanvas;
    /**
     * Same size and config as backgroundBitmap; holds every committed stroke and fill, and
     * bufferCanvas draws into it.
     */
    private Bitmap bufferBitmap;


    public ColoringCanvasView(Context context) {
        super(context);

        bgPaint = new Paint();
        bgPaint.setFilterBitmap(true);
        bgPaint.setDither(true);
        bgPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);

        paintColor = Color.RED;
        magicBrushResId = R.drawable.mg1;
        magicBrushSize =1f;
        scale = 1f ;
        paintFillResId = -1 ;
        zoom = 1;
        panX = 0f;
        panY = 0f;
        this.context = context;
        undoStack = new Vector<StrokeItem>();
        redoStack = new Vector<StrokeItem>();
        currentTouchPointsV = new Vector<>();
        paintData = new Vector<>();
        redoPaintData = new Vector<>();
        bitmapPaint.setAntiAlias(true);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Preloads the default brush so magic mode can draw before any style is chosen.
        magicBrushBitmap = BitmapCache.getBitmap(context, R.drawable.mg1);
        paintSizePercentage = 40;
        // paintSizeMin and paintSizeMax hold whatever values they have now, so this width is only
        // meaningful if they were set before construction.
        paintStrokeWidth = paintSizeMin + ( ( paintSizeMax * paintSizePercentage ) / 100f );
        // eraserSizePercentage is still 0 here, so the eraser starts at 2 * paintSizeMin.
        eraserStrokeWidth = (2 * paintSizeMin) + ( ( paintSizeMax * eraserSizePercentage ) / 100f );
        smoothEdgeSize = 0 ;

        Paint layerPaint = new Paint();
        layerPaint.setAntiAlias(true);
        // Draws the view through a software layer, which the blur mask filter and the CLEAR eraser
        // mode need on platforms whose hardware pipeline does not support them.
        setLayerType(LAYER_TYPE_SOFTWARE, layerPaint);

    }
    /**
     * Sets width and blur for paint or eraser, then lets pencil override the width; magic strokes
     * keep the paint as is because they are stamped, not stroked.
     */
    private void startStroke(float x, float y) {
        if ( isPainting == true ) {
            paint.setStrokeWidth(paintStrokeWidth);
            paint.setMaskFilter((smoothEdgeSize >= 0.5f) ? new BlurMaskFilter(smoothEdgeSize, BlurMaskFilter.Blur.NORMAL) : null);
        } else if ( isErasing == true ) {
            paint.setStrokeWidth(eraserStrokeWidth);
            paint.setMaskFilter((smoothEdgeSize >= 0.5f) ? new BlurMaskFilter(smoothEdgeSize, BlurMaskFilter.Blur.NORMAL) : null);
        }

        // Checked after the other tools, so pencil width wins even if isPainting is also true.
        if ( isPencil == true )
            paint.setStrokeWidth(pencilSize);

        currentPath = new Path();
        currentPath.moveTo(x, y);

        this.lastX = x;
        this.lastY = y;
    }
    /**
     * A pixel coordinate queued by floodFill; equals casts without a type check, so it only works
     * against other PixelPoints.
     */
    private class PixelPoint {
        int x, y;
        public PixelPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }
        @Override
        public boolean equals(Object o) {
            PixelPoint p = (PixelPoint) o;
            return p.x == this.x && p.y == this.y;
        }
    }
    // Fills the area around (x, y) up to the black outline of the background bitmap
    private void floodFill(final int x, final int y, final int fillTarget, final int colorToFill, final Paint paint) {
        // The sound plays before any pixel is drawn.
        SoundManager.getInstance().playFillSound(getContext());
        // The fill draws through its own canvas, so a stroke committed on the UI thread meanwhile
        // shares no canvas state with it, and it keeps to the bitmaps it started on, so a Ratio
        // change meanwhile leaves it on the old ones instead of indexing past its flags.
        Canvas bufferCanvas = new Canvas(bufferBitmap);
        final Bitmap backgroundBitmap = this.backgroundBitmap;
        // Used as a FIFO queue, with get(0) and remove(0), so the fill spreads breadth-first
        // outward from the tapped pixel.
        Vector<PixelPoint> pixelStack = new Vector<PixelPoint>();
        PixelPoint parsePixel = null;
        int pCol = 0;
        int pRow = 0;
        pixelStack.add(new PixelPoint(x, y));
        long lastTime = System.currentTimeMillis();

        // Indexed [x][y]; a pixel is marked when queued, not when drawn, so each pixel enters the
        // queue at most once.
        boolean[][] flags = new boolean[backgroundBitmap.getWidth()][backgroundBitmap.getHeight()];
        flags[x][y] = true;

        while (pixelStack.size() > 0) {
            parsePixel = pixelStack.get(0);
            pCol = parsePixel.x;
            pRow = parsePixel.y;

            // Neighbors are drawn as they are queued, so this line is what paints the seed pixel.
            bufferCanvas.drawPoint(pCol, pRow, paint);

            // A neighbor is taken only if it is inside the bitmap, not yet queued and not boundary
            // black; the same three tests repeat for left, down and up.
            if (pCol + 1 < backgroundBitmap.getWidth()
                    && !flags[pCol + 1][pRow]
                    && !isBoundaryColor(backgroundBitmap.getPixel(pCol + 1, pRow))) {
                    bufferCanvas.drawPoint(pCol + 1, pRow, paint);
                pixelStack.add(new PixelPoint(pCol + 1, pRow));
                flags[pCol + 1][pRow] = true;
            }
            if (pCol - 1 >= 0
                    && !flags[pCol - 1][pRow]
                    && !isBoundaryColor(backgroundBitmap.getPixel(pCol - 1, pRow))) {
                    bufferCanvas.drawPoint(pCol - 1, pRow, paint);
                pixelStack.add(new PixelPoint(pCol - 1, pRow));
                flags[pCol - 1][pRow] = true;
            }
            if (pRow + 1 < backgroundBitmap.getHeight() && !flags[pCol][pRow + 1]
                    && !isBoundaryColor(backgroundBitmap.getPixel(pCol, pRow + 1))) {
                    bufferCanvas.drawPoint(pCol, pRow + 1, paint);
                pixelStack.add(new PixelPoint(pCol, pRow + 1));
                flags[pCol][pRow + 1] = true;
            }
            if (pRow - 1 >= 0 && !flags[pCol][pRow - 1] && !isBoundaryColor(backgroundBitmap.getPixel(pCol, pRow - 1))) {
                    bufferCanvas.drawPoint(pCol, pRow - 1, paint);
                pixelStack.add(new PixelPoint(pCol, pRow - 1));
                flags[pCol][pRow - 1] = true;
            }
            // Runs on the timer thread, so repaints go through postInvalidate, at most once every
            // 35 ms, letting the fill appear to grow.
            if ((System.currentTimeMillis() - lastTime) >= 35L) {
                postInvalidate();
                lastTime = System.currentTimeMillis();
            }
            pixelStack.remove(0);
        }
        // Final repaint so the last pixels drawn since the previous 35 ms mark show.
        postInvalidate();
    }

    private void drawContent(Canvas canvas) {
        // Fits the whole bitmap in the view by the smaller axis ratio and centers it: a 1000x1000
        // bitmap in a 1080x1920 view gives scaleX 1.08 and scaleY 1.92, so scale 1.08, tx 0 and ty
        // 420.
        float bitmapWidth = backgroundBitmap.getWidth(), bitmapHeight= backgroundBitmap.getHeight();
        float scaleX = getWidth() / bitmapWidth, scaleY= getHeight() / bitmapHeight;
        float scale;
        float tx=0, ty=0;
        if (scaleY>scaleX) {
            scale = scaleX;
            tx = (getWidth()-bitmapWidth*scale)/2.0f;
            ty = (getHeight()-bitmapHeight*scale)/2.0f;
        } else {
            scale = scaleY;
            tx = (getWidth()-bitmapWidth*scale)/2.0f;
            ty = (getHeight()-bitmapHeight*scale)/2.0f;
        }

        // Stored for onTouchEvent, which must invert this same mapping.
        this.scale = scale;
        this.offsetX = tx;
        this.offsetY = ty;

        // preScale after postTranslate scales first, so a bitmap point p lands at p * scale + (tx,
        // ty).
        Matrix m = new Matrix();
        m.postTranslate(tx, ty);
        m.preScale(scale, scale);
        bgPaint.setColor(Color.WHITE);
        canvas.drawBitmap(bufferBitmap, m, bgPaint);
            // The live stroke is in bitmap coordinates, so the canvas takes the same translate and
            // scale as the matrix.
            canvas.save();
        canvas.translate(tx, ty);
        canvas.scale(scale, scale);
        if (currentPath != null) {
            if ( isMagic == true )
                drawMagicStroke(canvas, currentPath, magicBrushBitmap, magicBrushResId, magicBrushSize);
            else if ( isPainting || isErasing || isPencil )
                canvas.drawPath(currentPath, paint);
        }
        canvas.restore();

        // Drawn after the buffer and the live stroke, so its opaque pixels, such as the black
        // outlines, stay above the color.
        canvas.drawBitmap(backgroundBitmap, m, bgPaint);



    }

    /**
     * Stamps the brush bitmap along the path every gap pixels, starting at distance, each stamp
     * centered on the path point and rotated to its tangent; a path shorter than the start
     * distance gets no stamps.
     */
    private void drawMagicStroke(Canvas canvas, Path initPath, Bitmap magicBrush, int brushResId, float brushSize)
    {
        // Half the scaled bitmap size, used to center each stamp and as the rotation pivot.
        float xOffset = magicBrush.getWidth() * brushSize / 2;
        float yOffset = magicBrush.getHeight() * brushSize / 2;
        PathMeasure pathMeasure = new PathMeasure(initPath, false);

        // Fix ids below 50 space stamps a full scaled width plus 1 dp apart; others overlap at
        // 0.65 width, with ids 29 and 24 set to 0.80 and 0.60. Width 40 at size 1 and id below 50
        // gives gap 40 + 1 dp, starting at 20.
        float gap = ( DataUtil.getMagicFixIdForResId(brushResId) < 50) ?  magicBrush.getWidth() * brushSize + DisplayUtil.dpToPx(1f, getContext()) : magicBrush.getWidth() * brushSize * 0.65f;
        gap = ( DataUtil.getMagicFixIdForResId(brushResId) == 29) ?  magicBrush.getWidth() * brushSize * 0.80f : gap;
        gap = ( DataUtil.getMagicFixIdForResId(brushResId) == 24) ?  magicBrush.getWidth() * brushSize * 0.60f : gap;
        float distance = ( DataUtil.getMagicFixIdForResId(brushResId) < 50) ? ( magicBrush.getWidth() * brushSize ) / 2f : ( magicBrush.getWidth() * brushSize ) / 4f;

        // Coordinates of a single point
        float[] coordinates = new float[2];
        // Tangent vector of a single point
        float[] tangents = new float[2];

        while ( distance < pathMeasure.getLength() ) {
            pathMeasure.getPosTan(distance, coordinates, tangents);
            // Tangent direction converted from radians to degrees for canvas.rotate.
            double angle = ( Math.atan2(tangents[1], tangents[0]) * 180d )/Math.PI;

            canvas.save();

            canvas.translate(coordinates[0] - xOffset, coordinates[1] - yOffset);
            // Rotates about the stamp center; after the translate that center sits at (xOffset,
            // yOffset).
            canvas.rotate((float)angle, xOffset, yOffset);

            Matrix matrix = new Matrix();
            // Scaling through the matrix draws the bitmap at brushSize from the translated origin,
            // matching the offsets computed above.
            matrix.setScale(brushSize, brushSize);
            canvas.drawBitmap(magicBrush, matrix, bitmapPaint);

            canvas.restore();
            distance += gap;
        }
    }

    /**
     * Strokes for which isMagic() is true are stamped with their stored bitmap. Other strokes draw
     * their path with their stored paint.
     */
    private void drawStroke(Canvas canvas, StrokeItem stroke) {
        if (stroke.isMagic()) {
            drawMagicStroke(canvas, stroke.getPath(), stroke.getBitmap(), stroke.getBrushResId(), stroke.getBrushSize());
        }
        else
            canvas.drawPath(stroke.getPath(), stroke.getPaint());
    }

    /**
     * True only for pure black with alpha above 200: 0xFF000000 stops the fill, while 0x80000000
     * (alpha 128) or 0xFF010000 does not.
     */
    private boolean isBoundaryColor(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return r == 0 && g == 0 && b == 0 && a > 200; // consider transparency
    }

    // Method to continue a stroke
    private void continueStroke(float x, float y) {
        // Moves under 4 px on both axes are dropped without updating lastX and lastY, so small
        // moves add up until one reaches 4 px.
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= 4 || dy >= 4) {
            // Curves through the last point to the midpoint: last (0,0) and new (10,6) give
            // control (0,0) and end (5,3), smoothing the corners.
            currentPath.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Needs a prior startStroke, since it uses currentPath.
     */
    private void finishStroke()
    {
        // Each quadTo ends at a midpoint, so this segment reaches the last accepted point.
        currentPath.lineTo(lastX, lastY);
        StrokeItem item = new StrokeItem(currentPath, paint, isMagic, magicBrushSize);
        if (isMagic)
            item.setBitmap(magicBrushBitmap, magicBrushResId);

        undoStack.add(item);
        // A new stroke drops the redo history; onTouchEvent clears redoPaintData to match.
        redoStack.removeAllElements();
        // A new Paint is built after the StrokeItem took the old one, so later color or size
        // changes do not alter it.
        if ( isPainting == true ) {
            setupPaintStrokePaint();
        } else if ( isMagic == true ) {

        } else if ( isErasing == true ) {
            setupEraserPaint();
        } else if ( isPencil == true ) {
            setupPaintStrokePaint();
        }
        // bufferCanvas exists only after setColoringBGImage, which also sets backgroundBitmap.
        if (backgroundBitmap != null)
            drawStroke(bufferCanvas, item);
        // Stops drawContent drawing the stroke live now that it is in the buffer.
        currentPath = null;
    }

    /**
     * CLEAR makes the pixels it covers in bufferBitmap transparent, removing committed color
     * there.
     */
    private void setupEraserPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND); // default is BUTT
        paint.setShader(null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); // erase mode
        paint.setColor(Color.TRANSPARENT);
    }
    /**
     * Anti-aliasing is turned off and stroke style is not set, so floodFill's drawPoint calls mark
     * single hard-edged pixels.
     */
    private void setupFillPaint( )
    {
        paint = new Paint( );
        paint.setAntiAlias(false);
        paint.setDither(true);
        paint.setColor(paintColor);
        paint.setShader(null);
        // Applies the pattern or palette color chosen for paintFillResId; -1 matches no entry, so
        // paintColor stays.
        setPaintFillColorOrPattern(paintFillResId);
    }

    private void setupPaintStrokePaint( )
    {
        paint = new Paint( );
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND); // default is BUTT
        paint.setShader(null);
    }

    private void setEraserSizePercentage(float percentage) {
        eraserSizePercentage = percentage;
        // Eraser width starts from twice the minimum: min 10, max 40 at 50% gives 20 + 20 = 40 px.
        eraserStrokeWidth = (2 * paintSizeMin) + ( ( paintSizeMax * eraserSizePercentage ) / 100f );
    }

    private void setMagicBrushSize(float size) {
        magicBrushSize = size; //0.5 to 1.5f
    }

    private void setPaintSizePercentage(float percentage) {
        paintSizePercentage = percentage;
        // Example: min 10, max 40 at 25% gives 10 + 10 = 20 px.
        paintStrokeWidth = paintSizeMin + ( ( paintSizeMax * paintSizePercentage ) / 100f );
        Log.d("NAME_ART", "setPaintSizePercentage: paintMini: "+ paintSizeMin + "  paint Max "+paintSizeMax + "paint size "
                + paintSizePercentage+"  "+ paintStrokeWidth );
    }

    /**
     * Moves the newest redoStack entry back onto undoStack, and the newest redoPaintData entry
     * back onto paintData, and redraws the picture with it. This relies on redoPaintData holding
     * an entry for every redoStack entry.
     */
    public void redo() {
        if (redoStack.size() > 0) {
            undoStack.add(redoStack.remove(redoStack.size() - 1));
            paintData.add(redoPaintData.remove(redoPaintData.size() - 1));
            redrawBuffer();
            invalidate();
        }
    }

    /**
     * Only stores the values and requests a redraw; onDraw applies them.
     */
    public void setZoomAndPan(float zoom, float px, float py) {
        this.panX = px;
        this.panY = py;
        this.zoom = zoom;
        invalidate();
    }
    /**
     * Moves the newest undoStack entry onto redoStack, and the newest paintData entry onto
     * redoPaintData, so both pairs must be non-empty together, and redraws the picture without it.
     */
    public void undo() {
        if (undoStack.size() > 0) {
            redoStack.add(undoStack.remove(undoStack.size() - 1));
            redoPaintData.add(paintData.remove(paintData.size() - 1));
            redrawBuffer();
            invalidate();
        }
    }

    /**
     * Draws the strokes on undoStack anew on a cleared bufferBitmap.
     */
    private void redrawBuffer() {
        // Cleared to transparent, then strokes replay in insertion order, so each eraser clears
        // only color from strokes before it.
        bufferBitmap.eraseColor(Color.TRANSPARENT);
        for (StrokeItem stroke : undoStack)
            drawStroke(bufferCanvas, stroke);
    }

    public void initPencilSize() {
        // Half the minimum paint width, e.g. 10 gives 5; startStroke uses it only in pencil mode.
        pencilSize = paintSizeMin / 2f;
    }
    public float getEraserSizePercentage() {
        return eraserSizePercentage;
    }

    /**
     * A new array in drawing order, holding the same TouchClass objects as paintData.
     */
    public TouchClass[] getJSONPaintData() {
        TouchClass[] ar = new TouchClass[paintData.size()];
        int i =0 ;
        for (TouchClass t : paintData ) {
            ar[i] = t ;
            i++ ;
        }
        return ar;
    }

    public float getMagicBrushSize() {
        return magicBrushSize;
    }
    public float getPaintPercentageSize() {
        return paintSizePercentage;
    }

    public float getSmoothEdgeSize() {
        return smoothEdgeSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        canvas.save();
        // Zooms about the view center shifted by the pan, then translates by the pan.
        canvas.scale(zoom, zoom, panX + (getWidth() / 2), panY + (getHeight() / 2));
        canvas.translate(panX, panY);

        // Read after the transform, so it holds the visible region in zoomed coordinates for
        // onTouchEvent.
        clipBounds = canvas.getClipBounds();

        if (backgroundBitmap != null)
            drawContent(canvas);

        canvas.restore();

    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer is used. Example: zoom 1, clip at 0, offsetY 420 and scale 1.08
        // map a touch at (540, 960) to bitmap point (500, 500).
        float touchX = ((event.getX(0) / zoom) + clipBounds.left);
        float touchY = ((event.getY(0) / zoom) + clipBounds.top);
        final float x = (touchX - this.offsetX) / this.scale;
        final float y = (touchY - this.offsetY) / this.scale;
        if (isPaintFill) {
            // A fill starts only on a press inside the bitmap while no other fill is running.
            if (event.getAction() == MotionEvent.ACTION_DOWN && x >= 0 && y >= 0
                    && x < backgroundBitmap.getWidth() && y < backgroundBitmap.getHeight()
                    && fillInProgress == false) {
                final int targetPixel = backgroundBitmap.getPixel((int) x, (int) y);
                final int fillColor = paintColor;
                // Skips taps on a pixel already equal to the fill color or exactly opaque black,
                // the outline.
                if (targetPixel != fillColor && targetPixel != Color.BLACK) {
                    fillInProgress = true;
                    final Timer timer = new Timer();
                    // Runs the fill on the timer's own thread after 1 ms, with a copy of paint so
                    // later tool changes on the UI thread do not reach it; the timer is cancelled
                    // after the single run.
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    floodFill((int)x, (int)y, targetPixel, fillColor, new Paint(paint));
                                    fillInProgress = false;
                                    timer.cancel();
                                }}, 1);
                }
            }
            // In fill mode every event is consumed and no stroke is built.
            return true;
        }
        // getAction is compared unmasked, so secondary-pointer actions fall to default and are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                // Snapshots every tool setting so setPaintDataFromJSON can rebuild this stroke the
                // same way.
                currentTouch = new TouchClass();
                currentTouch.isErasing = this.isErasing;
                currentTouch.isMagic = this.isMagic;
                currentTouch.isPainting = this.isPainting;
                currentTouch.isPencil =  this.isPencil;
                currentTouch.brushSmoothnessSize = this.smoothEdgeSize;
                currentTouch.paintSizePercentage = this.paintSizePercentage;
                currentTouch.eraserSizePercentage = this.eraserSizePercentage;
                currentTouch.pencilSize = this.pencilSize;
                currentTouch.paintColor = this.paintColor;
                // Stored as the fix id; setPaintDataFromJSON maps it back with
                // getMagicResIDForFixId.
                currentTouch.magicBrushId = DataUtil.getMagicFixIdForResId(this.magicBrushResId);
                currentTouch.magicBrushSize = this.magicBrushSize;
                currentTouchPointsV.clear();
                currentTouchPointsV.add(x);
                currentTouchPointsV.add(y);

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                // Copies the boxed point list to a float array of the same length; the loop uses
                // the array only for its length.
                float[] currentTouchPoints = new float[currentTouchPointsV.size()];
                int s = 0 ;
                for (float f : currentTouchPoints ) {
                    currentTouchPoints[s] = currentTouchPointsV.get(s) ;
                    s++ ;
                }
                currentTouchPointsV.clear();
                currentTouch.touchPoints = currentTouchPoints ;
                // Added after finishStroke has pushed the StrokeItem, keeping paintData paired
                // with undoStack.
                paintData.add(currentTouch);
                redoPaintData.removeAllElements();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                currentTouchPointsV.add(x);
                currentTouchPointsV.add(y);

                invalidate();
                break;
            default:
        }

        // Returning false when no tool is active means the view receives no further events of that
        // gesture.
        return (isPaintFill || isPainting || isErasing || isMagic|| isPencil);
    }


    /**
     * Replaces the buffer with an empty one of the same size and config, so color from earlier
     * strokes is not kept, though the stacks are left as they are.
     */
    public void setColoringBGImage( Bitmap bmp )
    {
        backgroundBitmap = bmp;
            bufferBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(),
                    backgroundBitmap.getHeight(),
                    backgroundBitmap.getConfig());

        bufferCanvas = new Canvas(bufferBitmap);

        invalidate( );
    }

    public void setErase(boolean es) {
        isErasing = es ;
        // Choosing erase, on or off, always turns fill mode off.
        isPaintFill = false ;
        if (isErasing)
            setupEraserPaint();
    }
    public void setMagicBrush(boolean mr) {
        isMagic = mr ;
        // Loads the default brush only when none is loaded yet.
        if (isMagic && magicBrushBitmap == null)
            setMagicBrushStyle(R.drawable.mg1);
    }
    public void setMagicBrushStyle(int resId) {
        this.magicBrushBitmap = BitmapCache.getBitmap(context, resId);
        this.magicBrushResId = resId;
    }

    public void setPaintColor(int p ) {
        paintColor = p ;
        // Also applies to the stroke in progress, whose live drawing and commit both use this
        // paint.
        paint.setColor(paintColor);
    }

    /**
     * Clears undo and redo history, replaces paintData with the given records, and replays each
     * through the normal stroke methods, which draw into the buffer when a background is set.
     */
    public void setPaintDataFromJSON(TouchClass[] touchClasses) {
        undoStack.clear();
        redoStack.clear();
        paintData.removeAllElements();
        for (int  i =0 ;  i < touchClasses.length ; i++ ) {
            paintData.add(touchClasses[i]);
        }
        for (TouchClass d : paintData ) {
            // Mode setters run before setPaintColor because they build a new Paint, which the
            // color then lands on.
            setMagicBrush(d.isMagic);
            setErase(d.isErasing);
            setPainting(d.isPainting);
            setPencil(d.isPencil);
            setPaintColor(d.paintColor);
            setPaintSizePercentage(d.paintSizePercentage);
            setEraserSizePercentage(d.eraserSizePercentage);
            setSmoothEdgeSize(d.brushSmoothnessSize);
            if (d.isPencil)
                initPencilSize();
            setMagicBrushStyle(DataUtil.getMagicResIDForFixId(d.magicBrushId));
            setMagicBrushSize(d.magicBrushSize);
            // Only records with more than one point are replayed; a single tap adds no StrokeItem.
            if (d.touchPoints.length > 2) {
                startStroke(d.touchPoints[0], d.touchPoints[1]);
                // Stops at length - 1 so i + 1 stays in range; a trailing odd value is skipped.
                for (int i =2 ; i < d.touchPoints.length -1 ; i+=2) {
                    continueStroke(d.touchPoints[i], d.touchPoints[i+1]);
                }
                finishStroke();
            }
        }
        // Leaves every drawing tool off after the replay; the brush style and sizes stay at the
        // last record's values.
        setMagicBrush(false);
        setErase(false);
        setPainting(false);
        setPencil(false);
    }

    public void setPaintFill(boolean en) {
        isPaintFill = en ;
        if (isPaintFill)
            setupFillPaint();
    }

    public void setPaintFillColor(final int color) {
        // -1 is the int value of opaque white (0xFFFFFFFF), so that color also takes the toast
        // branch.
        if (color != -1){
        paintFillResId = -1 ;
        paintColor = color;
        paint.setShader(null);
        paint.setColor(paintColor);
        }
        else {
            Toast.makeText(getContext(), "Color not picked correctly. Please try Again !!!",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pattern ids set a repeating BitmapShader, decoded on each call, that covers the paint color;
     * palette ids map to pencilColors entries 0 to 39. Unknown ids change no paint but are still
     * stored in paintFillResId.
     */
    public void setPaintFillColorOrPattern(  int resId ) {
        paintFillResId = resId ;
        if (resId==R.drawable.paint_pattern_1)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_1), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_2)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_2), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_3)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_3), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_4)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_4), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_5)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_5), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_6)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_6), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_7)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_7), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_8)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_8), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_9)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_9), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_10)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_10), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_11)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_11), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_12)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_12), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        else if (resId==R.drawable.paint_pattern_13)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_13), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_14)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_14), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_15)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_15), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_16)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_16), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_17)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_17), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_18)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_18), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_19)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_19), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_20)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_20), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        else if (resId==R.drawable.paint_pattern_21)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_21), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable.paint_pattern_22)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable.fill_pattern_22), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable. paint_pattern_23)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable. fill_pattern_23), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable. paint_pattern_24)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable. fill_pattern_24), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else if (resId==R.drawable. paint_pattern_25)
            paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    R.drawable. fill_pattern_25), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else {
            int c = -1;
            if ( resId == R.drawable.paint_fill_1 )
                c = pencilColors [ 0 ];
            else if ( resId == R.drawable.paint_fill_2 )
                c = pencilColors [ 1 ];
            else if ( resId == R.drawable.paint_fill_3 )
                c = pencilColors [ 2 ];
            else if ( resId == R.drawable.paint_fill_4 )
                c = pencilColors [ 3 ];
            else if ( resId == R.drawable.paint_fill_5  )
                c = pencilColors [ 4 ];
            else if ( resId == R.drawable.paint_fill_6 )
                c = pencilColors [ 5 ];
            else if ( resId == R.drawable.paint_fill_7 )
                c = pencilColors [ 6 ];
            else if ( resId == R.drawable.paint_fill_8 )
                c = pencilColors [ 7 ];
            else if ( resId == R.drawable.paint_fill_9 )
                c = pencilColors [ 8 ];
            else if ( resId == R.drawable.paint_fill_10 )
                c = pencilColors [ 9 ];
            else if ( resId == R.drawable.paint_fill_11 )
                c = pencilColors [ 10 ];
            else if ( resId == R.drawable.paint_fill_12 )
                c = pencilColors [ 11 ];
            else if ( resId == R.drawable.paint_fill_13 )
                c = pencilColors [ 12 ];
            else if ( resId == R.drawable.paint_fill_14 )
                c = pencilColors [ 13 ];
            else if ( resId == R.drawable.paint_fill_15  )
                c = pencilColors [ 14 ];
            else if ( resId == R.drawable.paint_fill_16 )
                c = pencilColors [ 15 ];
            else if ( resId == R.drawable.paint_fill_17 )
                c = pencilColors [ 16 ];
            else if ( resId == R.drawable.paint_fill_18 )
                c = pencilColors [ 17 ];
            else if ( resId == R.drawable.paint_fill_19 )
                c = pencilColors [ 18 ];
            else if ( resId == R.drawable.paint_fill_20 )
                c = pencilColors [ 19 ];
            else if ( resId == R.drawable.paint_fill_21 )
                c = pencilColors [ 20 ];
            else if ( resId == R.drawable.paint_fill_22 )
                c = pencilColors [ 21 ];
            else if ( resId == R.drawable.paint_fill_23  )
                c = pencilColors [ 22 ];
            else if ( resId == R.drawable.paint_fill_24 )
                c = pencilColors [ 23 ];
            else if ( resId == R.drawable.paint_fill_25 )
                c = pencilColors [ 24 ];
            else if ( resId == R.drawable.paint_fill_26 )
                c = pencilColors [ 25 ];
            else if ( resId == R.drawable.paint_fill_27 )
                c = pencilColors [ 26 ];
            else if ( resId == R.drawable.paint_fill_28 )
                c = pencilColors [ 27 ];
            else if ( resId == R.drawable.paint_fill_29 )
                c = pencilColors [ 28 ];
            else if ( resId == R.drawable.paint_fill_30 )
                c = pencilColors [ 29 ];
            else if ( resId == R.drawable.paint_fill_31 )
                c = pencilColors [ 30 ];
            else if ( resId == R.drawable.paint_fill_32 )
                c = pencilColors [ 31 ];
            else if ( resId == R.drawable.paint_fill_33  )
                c = pencilColors [ 32 ];
            else if ( resId == R.drawable.paint_fill_34 )
                c = pencilColors [ 33 ];
            else if ( resId == R.drawable.paint_fill_35 )
                c = pencilColors [ 34 ];
            else if ( resId == R.drawable.paint_fill_36 )
                c = pencilColors [ 35 ];
            else if ( resId == R.drawable.paint_fill_37 )
                c = pencilColors [ 36 ];
            else if ( resId == R.drawable.paint_fill_38 )
                c = pencilColors [ 37 ];
            else if ( resId == R.drawable.paint_fill_39  )
                c = pencilColors [ 38 ];
            else if ( resId == R.drawable.paint_fill_40 )
                c = pencilColors [ 39 ];



            // Applies the palette color only when some id matched.
            if (c != -1) {
                paintColor = c ;
                paint.setShader(null);
                paint.setColor(paintColor);
            }

        }

    }
    public void setPainting(boolean ps) {
        isPainting = ps ;
        // Pencil mode below uses the same paint; startStroke gives pencil its own width.
        if (isPainting)
            setupPaintStrokePaint();
    }
    public void setPencil(boolean ps) {
        isPencil = ps ;
        if (isPencil)
            setupPaintStrokePaint();
    }
    /*
     *  percentage of stroke range
     */
    public void setSize(float percentage) {
        /* based on tool modifies the respective params */
        Log.d("tag size magic brush", percentage  +" " );
        // Only one tool size changes, in the order erase, paint, magic; pencil and fill ignore the
        // size.
        if (isErasing)
            setEraserSizePercentage(percentage);
        else if ( isPainting  )
            setPaintSizePercentage(percentage);
        else if ( isMagic ) {
            // Maps 0 to 100 onto a scale of 0.5 to 1.5, e.g. 50 gives 1.0.
            setMagicBrushSize(0.5f + (percentage/100f));
        }
    }

    public void setSmoothEdgePosition(float position) {
        // Limits the value through DisplayUtil.clamp with bounds 0 and 10; values under 0.5 give
        // no blur in startStroke.
        smoothEdgeSize = DisplayUtil.clamp(0f, 10f, position);
        Log.d("smooth size ", "" + smoothEdgeSize);
    }

    public void setSmoothEdgeSize(float size) {
        // Takes the value as is; setPaintDataFromJSON uses it to restore a recorded size.
        this.smoothEdgeSize = size;
    }
}
