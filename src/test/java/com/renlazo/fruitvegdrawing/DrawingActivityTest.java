/*
 * Robolectric tests that drive DrawingActivity through its buttons and touches and read back what
 * the canvas shows. openFromHome starts from MainActivity, canvas and paletteEntry find views by
 * their position, and choose taps a tool and then a palette entry. The counting helpers turn
 * rendered pixels into numbers that the checks compare. Screen supplies rendering, touches and
 * waiting, and BackgroundTest reuses several of these helpers.
 */
package com.renlazo.fruitvegdrawing;

import static com.renlazo.fruitvegdrawing.Screen.drag;
import static com.renlazo.fruitvegdrawing.Screen.drawn;
import static com.renlazo.fruitvegdrawing.Screen.look;
import static com.renlazo.fruitvegdrawing.Screen.opened;
import static com.renlazo.fruitvegdrawing.Screen.pinch;
import static com.renlazo.fruitvegdrawing.Screen.seen;
import static com.renlazo.fruitvegdrawing.Screen.settle;
import static com.renlazo.fruitvegdrawing.Screen.tap;
import static com.renlazo.fruitvegdrawing.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renlazo.fruitvegdrawing.resources.DrawingTables;
import com.renlazo.fruitvegdrawing.views.PencilView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class DrawingActivityTest implements DrawingTables {

    static DrawingActivity openFromHome(int buttonId, int kindId) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The kind radio button is clicked before the start button, so Next reads the checked
        // kind.
        home.findViewById(kindId).performClick();
        home.findViewById(buttonId).performClick();
        // opened picks up the activity that the click started; look then renders it so that views
        // have sizes.
        DrawingActivity drawing = opened(home, DrawingActivity.class);
        look(drawing);
        return drawing;
    }

    static View canvas(Activity drawing) {
        // Child 1 is the ColoringCanvasView, since DrawingActivity adds the background view first.
        return ((ViewGroup) drawing.findViewById(R.id.canvas_frame)).getChildAt(1);
    }

    static View paletteEntry(Activity drawing, int index) {
        return ((ViewGroup) drawing.findViewById(R.id.palette)).getChildAt(index);
    }

    static void choose(Activity drawing, int toolId, int paletteIndex) {
        drawing.findViewById(toolId).performClick();
        // Each tool rebuilds the palette, so the entry is looked up after the tool click.
        paletteEntry(drawing, paletteIndex).performClick();
    }

    static String pictureName(Activity drawing) {
        return ((TextView) drawing.findViewById(R.id.picture_name)).getText().toString();
    }

    /** Pixels of column x, from y0 to y1, that are not white. */
    static int paintedAcross(Bitmap seen, int x, int y0, int y1) {
        int count = 0;
        for (int y = y0; y < y1; y++)
            count += seen.getPixel(x, y) != Color.WHITE ? 1 : 0;
        return count;
    }

    /**
     * Counts each pixel's colour over the whole column range, so it takes O(n squared) reads;
     * white is never chosen, a tie keeps the colour seen first, and an all-white range gives 0.
     */
    static int mostCommonColour(Bitmap seen, int x, int y0, int y1) {
        int best = 0, bestCount = 0;
        for (int y = y0; y < y1; y++) {
            int count = 0;
            for (int z = y0; z < y1; z++)
                count += seen.getPixel(x, z) == seen.getPixel(x, y) ? 1 : 0;
            if (count > bestCount && seen.getPixel(x, y) != Color.WHITE) {
                best = seen.getPixel(x, y);
                bestCount = count;
            }
        }
        return best;
    }

    @Test
    public void nextOpensThePicturesOfTheCheckedKindInTurn() {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        assertEquals("Apple", pictureName(drawing));
        for (String name : new String[] {"Mango", "Apple", "Grapes"}) {
            // Each click finishes this screen and opens the following index, whose name is
            // checked.
            drawing.findViewById(R.id.next_picture).performClick();
            assertTrue(drawing.isFinishing());
            drawing = opened(drawing, DrawingActivity.class);
            assertEquals(name, pictureName(drawing));
        }
        // Vegetables start at FIRST_VEGETABLE, so Next with vegetables checked opens that picture.
        assertEquals("Artichoke", pictureName(openFromHome(R.id.next, R.id.vegetables)));
    }

    @Test
    public void nextPictureWrapsWithinItsKind() {
        // Each pair is a last index and the first one of its kind: 23 wraps to 0, 52 to 24.
        for (int[] lastAndFirst : new int[][] {{23, 0}, {52, 24}}) {
            DrawingActivity drawing = Robolectric.buildActivity(DrawingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DrawingActivity.class)
                            .putExtra(DrawingActivity.EXTRA_PICTURE, lastAndFirst[0])).setup().get();
            drawing.findViewById(R.id.next_picture).performClick();
            assertEquals(itemNames[lastAndFirst[1]], pictureName(opened(drawing, DrawingActivity.class)));
        }
    }

    @Test
    public void brushPaintsInItsColourWiderWithSizeAndSoftWithSoftEdge() {
        DrawingActivity drawing = openFromHome(R.id.draw, R.id.fruits);
        View canvas = canvas(drawing);
        // Entry 5 is used, so the check at y 100 expects brushColors[5].
        choose(drawing, R.id.brush, 5);
        drag(drawing, canvas, 50, 100, 400, 100);
        ((SeekBar) drawing.findViewById(R.id.size)).setProgress(100);
        drag(drawing, canvas, 50, 250, 400, 250);
        ((SeekBar) drawing.findViewById(R.id.soft_edge)).setProgress(10);
        drag(drawing, canvas, 50, 400, 400, 400);

        Bitmap seen = seen(drawing, canvas);
        assertEquals(brushColors[5], seen.getPixel(200, 100));
        int normal = paintedAcross(seen, 200, 40, 160);
        assertTrue(normal > 20);
        // The wide stroke must cover at least 20 more pixels of the column than the default one.
        assertTrue(paintedAcross(seen, 200, 190, 310) > normal + 20);
        int hardEdge = 0, softEdge = 0;
        for (int y = 190; y < 310; y++)
            hardEdge += seen.getPixel(200, y) != Color.WHITE && seen.getPixel(200, y) != brushColors[5] ? 1 : 0;
        for (int y = 340; y < 460; y++)
            softEdge += seen.getPixel(200, y) != Color.WHITE && seen.getPixel(200, y) != brushColors[5] ? 1 : 0;
        assertTrue(hardEdge <= 8);
        assertTrue(softEdge > 30);
    }

    /**
     * Counts the pixels with any alpha in the view's own drawing, used as a measure of how large a
     * pencil is drawn.
     */
    static int drawnPixels(View view) {
        Bitmap bitmap = drawn(view);
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
        return count;
    }

    /** How far the middle of the drawn pixels stands from the middle of the view, in x and y. */
    static float[] offCentre(View view) {
        Bitmap bitmap = drawn(view);
        // Starts with an empty box; if nothing is drawn the result works out as 0, 0, the same as
        // centred.
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
        // The box middle minus the view middle: for a 100 wide view drawn from x 20 to 79, (20 +
        // 79 + 1 - 100) / 2 = 0.
        return new float[] {(left + right + 1 - bitmap.getWidth()) / 2f, (top + bottom + 1 - bitmap.getHeight()) / 2f};
    }

    @Test
    public void pencilShowsEachPencilEnlargesTheChosenOneAndDrawsAThinLine() {
        DrawingActivity drawing = openFromHome(R.id.draw, R.id.fruits);
        drawing.findViewById(R.id.pencil).performClick();
        ViewGroup palette = drawing.findViewById(R.id.palette);
        assertEquals(pencilIds.length, palette.getChildCount());
        assertTrue(palette.getChildAt(0) instanceof PencilView);
        // Lets layout run, so the pencils have sizes before they are measured.
        settle();
        // Entry 4 is never chosen in this test, so it gives the unchosen size.
        int plain = drawnPixels(palette.getChildAt(4));
        palette.getChildAt(3).performClick();
        assertTrue(drawnPixels(palette.getChildAt(3)) > plain);
        palette.getChildAt(5).performClick();
        // Choosing pencil 5 shrinks pencil 3 back to the unchosen size.
        assertEquals(plain, drawnPixels(palette.getChildAt(3)));
        assertTrue(drawnPixels(palette.getChildAt(5)) > plain);
        // the chosen pencil and the others stand in the middle of their places
        for (int index : new int[] {5, 4})
            for (float off : offCentre(palette.getChildAt(index)))
                assertEquals(0f, off, 1f);

        View canvas = canvas(drawing);
        drag(drawing, canvas, 50, 100, 400, 100);
        Bitmap seen = seen(drawing, canvas);
        // The last pencil chosen was entry 5, so the stroke takes its colour and is at most 5
        // pixels thick.
        assertEquals(pencilColors[5], mostCommonColour(seen, 200, 80, 120));
        assertTrue(paintedAcross(seen, 200, 80, 120) <= 5);
    }

    /** Points inside the outline of a picture, the last ones that a fill from the middle reaches. */
    static final int[][] INSIDE = {{240, 240}, {240, 60}, {60, 240}, {368, 368}, {110, 110}};

    static boolean allOf(Bitmap seen, int[][] points, int colour) {
        for (int[] point : points)
            if (seen.getPixel(point[0], point[1]) != colour)
                return false;
        return true;
    }

    /**
     * True only when no point has the colour, which is stricter than allOf being false.
     */
    static boolean noneOf(Bitmap seen, int[][] points, int colour) {
        for (int[] point : points)
            if (seen.getPixel(point[0], point[1]) == colour)
                return false;
        return true;
    }

    @Test
    public void fillColoursInsideTheOutlineOnlyAndPlaysItsSound() throws Exception {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        View canvas = canvas(drawing);
        // The picture fills a 480 pixel canvas, which the fixed points below rely on.
        assertEquals(480, canvas.getWidth());
        choose(drawing, R.id.fill, 0);
        // the outline itself fills nothing
        tap(drawing, canvas, 240, 46);
        // Fill may run in the background, so the wait gives a wrong fill from the outline time to
        // show before the middle is checked.
        Thread.sleep(300);
        assertEquals(Color.WHITE, seen(drawing, canvas).getPixel(240, 240));

        tap(drawing, canvas, 240, 240);
        // Fill finishes in the background, so the check is retried until all the inner points have
        // the colour.
        waitFor(() -> allOf(seen(drawing, canvas), INSIDE, pencilColors[0]));
        Bitmap seen = seen(drawing, canvas);
        assertTrue(allOf(seen, INSIDE, pencilColors[0]));
        for (int[] outside : new int[][] {{10, 10}, {240, 30}, {470, 470}, {30, 240}})
            assertEquals(Color.WHITE, seen.getPixel(outside[0], outside[1]));
        ShadowSoundPool sound = shadowOf(SoundManager.getInstance().soundPool);
        // The shadow pool reports the load done, which runs SoundManager's load listener and so
        // plays the sound.
        sound.notifyResourceLoaded(R.raw.fill_sound, true);
        assertTrue(sound.wasResourcePlayed(R.raw.fill_sound));

        // a pattern fills with its tile
        paletteEntry(drawing, 1).performClick();
        tap(drawing, canvas, 240, 240);
        // The pattern replaces the plain colour at every inner point before the tile is counted.
        waitFor(() -> noneOf(seen(drawing, canvas), INSIDE, pencilColors[0]));
        int tileColour = BitmapFactory.decodeResource(drawing.getResources(), R.drawable.fill_pattern_1).getPixel(0, 0);
        seen = seen(drawing, canvas);
        int tile = 0, white = 0;
        for (int x = 200; x < 280; x++) {
            for (int y = 230; y < 250; y++) {
                tile += seen.getPixel(x, y) == tileColour ? 1 : 0;
                white += seen.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        // A pattern leaves both tile pixels and white pixels in the band, unlike a plain fill.
        assertTrue(tile > 20 && white > 20);
        assertEquals(Color.WHITE, seen.getPixel(10, 10));
    }

    @Test
    public void magicBrushStampsItsBitmapAlongTheDrag() {
        DrawingActivity drawing = openFromHome(R.id.draw, R.id.fruits);
        View canvas = canvas(drawing);
        choose(drawing, R.id.magic, 2);
        drag(drawing, canvas, 50, 200, 400, 200);
        // The colour at 8, 8 of the third magic brush bitmap is taken as its stamp colour.
        int stamp = BitmapFactory.decodeResource(drawing.getResources(), R.drawable.mg3).getPixel(8, 8);
        Bitmap seen = seen(drawing, canvas);
        int stamped = 0;
        for (int x = 50; x < 400; x++)
            stamped += seen.getPixel(x, 200) == stamp ? 1 : 0;
        // More than 200 of the 350 pixels along the drag must match the stamp.
        assertTrue(stamped > 200);
        assertEquals(Color.WHITE, seen.getPixel(200, 100));
    }

    @Test
    public void eraserClearsPaintedPixels() {
        DrawingActivity drawing = openFromHome(R.id.draw, R.id.fruits);
        View canvas = canvas(drawing);
        choose(drawing, R.id.brush, 0);
        drag(drawing, canvas, 50, 100, 400, 100);
        assertEquals(brushColors[0], seen(drawing, canvas).getPixel(200, 100));
        drawing.findViewById(R.id.eraser).performClick();
        drag(drawing, canvas, 50, 100, 400, 100);
        Bitmap seen = seen(drawing, canvas);
        assertEquals(Color.WHITE, seen.getPixel(200, 100));
        // The eraser stroke clears the middle of the line while 10 pixels below it stays painted.
        assertEquals(brushColors[0], seen.getPixel(200, 110));
    }

    @Test
    public void undoTakesTheNewestStrokeOffAndRedoPutsItBack() {
        DrawingActivity drawing = openFromHome(R.id.draw, R.id.fruits);
        View canvas = canvas(drawing);
        choose(drawing, R.id.brush, 0);
        drag(drawing, canvas, 50, 100, 400, 100);
        drag(drawing, canvas, 50, 200, 400, 200);
        drawing.findViewById(R.id.undo).performClick();
        Bitmap seen = seen(drawing, canvas);
        assertEquals(brushColors[0], seen.getPixel(200, 100));
        assertEquals(Color.WHITE, seen.getPixel(200, 200));
        drawing.findViewById(R.id.redo).performClick();
        assertEquals(brushColors[0], seen(drawing, canvas).getPixel(200, 200));
    }

    /** How far right of the middle the first black pixel of the middle row stands, or -1. */
    static int outlineRightOfMiddle(Bitmap seen) {
        for (int x = seen.getWidth() / 2; x < seen.getWidth(); x++)
            if (seen.getPixel(x, seen.getHeight() / 2) == Color.BLACK)
                return x - seen.getWidth() / 2;
        return -1;
    }

    static boolean outlineLeftOfMiddle(Bitmap seen) {
        for (int x = 0; x < seen.getWidth() / 2; x++)
            if (seen.getPixel(x, seen.getHeight() / 2) == Color.BLACK)
                return true;
        return false;
    }

    @Test
    public void zoomEnlargesAndPansAndStrokesStillLandUnderTheFinger() {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        View canvas = canvas(drawing);
        choose(drawing, R.id.brush, 5);
        int before = outlineRightOfMiddle(seen(drawing, canvas));
        // The outline's right side starts more than 150 pixels from the middle.
        assertTrue(before > 150);

        drawing.findViewById(R.id.zoom).performClick();
        pinch(drawing, canvas, 240, 240, 200, 440);
        Bitmap seen = seen(drawing, canvas);
        // After the pinch the outline either leaves the view or stands at least 1.3 times further
        // out, and none shows on the left.
        assertTrue(outlineRightOfMiddle(seen) == -1 || outlineRightOfMiddle(seen) > before * 1.3);
        assertFalse(outlineLeftOfMiddle(seen));
        // while zoom is on the brush takes no touches: this drag pans
        drag(drawing, canvas, 240, 240, 260, 240, 460, 240);
        seen = seen(drawing, canvas);
        // Panning to the right brings the outline's left side into view, and the brush left no
        // paint at the middle.
        assertTrue(outlineLeftOfMiddle(seen));
        assertEquals(Color.WHITE, seen.getPixel(240, 240));

        drawing.findViewById(R.id.zoom).performClick();
        drag(drawing, canvas, 200, 400, 280, 400);
        // With zoom off the stroke lands where the finger was, despite the zoom and pan.
        assertEquals(brushColors[5], seen(drawing, canvas).getPixel(240, 400));
    }

    @Test
    public void ratioShapesTheBlankCanvas() {
        DrawingActivity drawing = openFromHome(R.id.draw, R.id.fruits);
        assertEquals(View.GONE, drawing.findViewById(R.id.picture_name).getVisibility());
        View canvas = canvas(drawing);
        // Five clicks step through ratios 2 to 5 and back to 1, each checked within 0.02 of width
        // over height.
        for (float ratio : new float[] {1f, 4f / 3, 3f / 4, 16f / 9, 9f / 16, 1f}) {
            assertEquals(ratio, (float) canvas.getWidth() / canvas.getHeight(), 0.02f);
            drawing.findViewById(R.id.ratio).performClick();
            look(drawing);
        }
    }

    /** Ratio pressed while a fill still spreads from the left edge: the next fill still works. */
    @Test
    public void ratioDuringAFillLeavesFillWorking() throws Exception {
        DrawingActivity drawing = openFromHome(R.id.draw, R.id.fruits);
        View canvas = canvas(drawing);
        choose(drawing, R.id.fill, 0);
        tap(drawing, canvas, 20, 240);
        // Waits up to about 1000 ms for the fill to reach its tap point, so that Ratio is pressed
        // while the fill is still spreading.
        for (int i = 0; i < 1000 && drawn(canvas).getPixel(20, 240) != pencilColors[0]; i++)
            Thread.sleep(1);
        drawing.findViewById(R.id.ratio).performClick();
        look(drawing);
        // Taps again until a fill covers the new canvas, in case the first taps find the fill
        // still busy.
        waitFor(() -> {
            tap(drawing, canvas, 240, 180);
            return seen(drawing, canvas).getPixel(470, 350) == pencilColors[0];
        });
        // One click from 1 gives ratio 2, 4:3, so the canvas is 480 wide and 470, 350 lies inside
        // it.
        assertEquals(480, canvas.getWidth());
        assertEquals(pencilColors[0], seen(drawing, canvas).getPixel(470, 350));
    }

    /** 400 pixels high and 480 wide are left between the tool bar and the palette strip. */
    @Test
    @Config(qualifiers = "w480dp-h568dp")
    public void ratioKeepsTheCanvasInsideAnAreaWiderThanTall() {
        DrawingActivity drawing = openFromHome(R.id.draw, R.id.fruits);
        ViewGroup root = drawing.findViewById(R.id.drawing_root);
        View canvas = canvas(drawing);
        // The first click moves from 1 to 2, so the loop checks ratios 2 to 5.
        for (float ratio : new float[] {4f / 3, 3f / 4, 16f / 9, 9f / 16}) {
            drawing.findViewById(R.id.ratio).performClick();
            look(drawing);
            assertEquals(ratio, (float) canvas.getWidth() / canvas.getHeight(), 0.02f);
            assertTrue(root.getChildAt(1).getWidth() <= root.getWidth());
            // The canvas stays within the root's width and does not overlap the bars above and
            // below it.
            assertTrue(root.getChildAt(0).getBottom() <= root.getChildAt(2).getTop());
        }
    }
}
