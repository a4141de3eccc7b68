/*
 * Robolectric tests of the background: a colour chosen from the palette, a photo taken through the
 * picker and crop screens, easy mode, and a saved photo whose file has been deleted. photo,
 * pickPhoto and done drive the picker and crop steps the way the app sees them. The shadow content
 * resolver supplies the picked image, and results are fed back with receiveResult. Screen helpers
 * render the activities and read back pixels; DrawingActivityTest helpers open the drawing screen
 * and pick palette entries.
 */
package com.renlazo.fruitvegdrawing;

import static com.renlazo.fruitvegdrawing.DrawingActivityTest.canvas;
import static com.renlazo.fruitvegdrawing.DrawingActivityTest.choose;
import static com.renlazo.fruitvegdrawing.DrawingActivityTest.openFromHome;
import static com.renlazo.fruitvegdrawing.DrawingActivityTest.paletteEntry;
import static com.renlazo.fruitvegdrawing.Screen.drag;
import static com.renlazo.fruitvegdrawing.Screen.look;
import static com.renlazo.fruitvegdrawing.Screen.opened;
import static com.renlazo.fruitvegdrawing.Screen.seen;
import static com.renlazo.fruitvegdrawing.Screen.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.renlazo.fruitvegdrawing.resources.DrawingTables;
import com.renlazo.fruitvegdrawing.viewgroups.CropViewGroup;
import com.renlazo.fruitvegdrawing.views.CropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest implements DrawingTables {

    /** A 400x300 photo in four quarters: red, green above blue, yellow. */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            // Quarter i sits at column i % 2 and row i / 2: i = 3, yellow, covers x 200 to 400 and
            // y 150 to 300.
            canvas.drawRect(i % 2 * 200, i / 2 * 150, i % 2 * 200 + 200, i / 2 * 150 + 150, paint);
        }
        return photo;
    }

    /** Photo: the system's picker hands back the photo, and the crop screen opens on it. */
    static CropActivity pickPhoto(DrawingActivity drawing, Bitmap photo) {
        drawing.findViewById(R.id.photo).performClick();
        // The intent Photo started, checked as an image picker before a result is made up for it.
        Intent pick = shadowOf(drawing).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri uri = Uri.parse("content://gallery/photo.png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // The photo is served as PNG bytes under a made-up content Uri, which CropActivity opens
        // with openInputStream.
        shadowOf(drawing.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes.toByteArray()));
        shadowOf(drawing).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The picker result makes DrawingActivity start CropActivity with the same Uri.
        CropActivity crop = opened(drawing, CropActivity.class);
        look(crop);
        return crop;
    }

    static void done(DrawingActivity drawing, CropActivity crop) {
        crop.findViewById(R.id.done).performClick();
        assertTrue(crop.isFinishing());
        // the crop screen still draws its last frame
        look(crop);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // null data is enough, since the drawing screen reads the cropped path from
        // CropActivity.imagePath.
        shadowOf(drawing).receiveResult(crop.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void backgroundColourShowsBehindTheUnpaintedPartsAndIsReplaced() {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        View canvas = canvas(drawing);
        choose(drawing, R.id.brush, 0);
        // A horizontal brush stroke through the middle; the later pixel checks sit above it at y
        // 100 and on it at y 240.
        drag(drawing, canvas, 100, 240, 380, 240);
        choose(drawing, R.id.background, 0);
        // The unpainted canvas is transparent, so the chosen colour of the view behind shows
        // there.
        assertEquals(colorPalette[0], seen(drawing, canvas).getPixel(240, 100));
        paletteEntry(drawing, 1).performClick();
        Bitmap seen = seen(drawing, canvas);
        assertEquals(colorPalette[1], seen.getPixel(240, 100));
        // The second colour replaces the first everywhere, including the corner, while the stroke
        // and the black outline stay on top.
        assertEquals(colorPalette[1], seen.getPixel(10, 10));
        assertEquals(brushColors[0], seen.getPixel(240, 240));
        assertEquals(Color.BLACK, seen.getPixel(240, 46));
    }

    @Test
    public void photoIsCroppedMovedResizedAndTurnedThenShownUnderThePicture() {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        CropActivity crop = pickPhoto(drawing, photo());
        CropViewGroup group = crop.findViewById(R.id.crop_root);
        // The crop view is added after the layout's own two children.
        assertEquals(3, group.getChildCount());
        View cropView = group.getChildAt(2);
        assertTrue(cropView instanceof CropView);
        int cx = cropView.getWidth() / 2, cy = cropView.getHeight() / 2;
        // shown 1.6 times its size, so the red quarter, turned right, is at the top right
        crop.findViewById(R.id.rotate_right).performClick();
        // a layout pass, as when the window changes size, keeps the turn
        cropView.requestLayout();
        settle();
        drag(crop, cropView, cx, cy, cx + 150, cy - 200);
        // square: the bottom-right corner moves as far down as right
        drag(crop, cropView, cx + 200, cy - 148, cx + 230, cy - 138);
        crop.findViewById(R.id.free).performClick();
        drag(crop, cropView, cx + 230, cy - 120, cx + 230, cy - 80);
        done(drawing, crop);

        Bitmap cropped = BitmapFactory.decodeFile(CropActivity.imagePath);
        // Drag distances are on screen, where the photo is shown 1.6 times larger; so 130 screen
        // pixels make about 81 photo pixels, within 2.
        assertEquals(130 / 1.6f, cropped.getWidth(), 2);
        assertEquals(170 / 1.6f, cropped.getHeight(), 2);
        for (int[] at : new int[][] {{0, 0}, {cropped.getWidth() - 1, cropped.getHeight() - 1}, {40, 50}})
            assertEquals(Color.RED, cropped.getPixel(at[0], at[1]));

        Bitmap seen = seen(drawing, canvas(drawing));
        // The crop shows under the picture at the centre of the canvas, with white at the left
        // margin.
        assertEquals(Color.RED, seen.getPixel(240, 240));
        assertEquals(Color.WHITE, seen.getPixel(5, 240));
    }

    /** The starting square, 200 pixels at this density, is higher than the photo's 144. */
    @Test
    @Config(qualifiers = "+xhdpi")
    public void aWidePhotoOnADenseScreenStartsWithASquareInsideIt() {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        Bitmap wide = Bitmap.createBitmap(1000, 150, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.GREEN);
        // Done is pressed without moving the box, so the crop is the starting square.
        done(drawing, pickPhoto(drawing, wide));
        Bitmap cropped = BitmapFactory.decodeFile(CropActivity.imagePath);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(cropped.getHeight() < 150);
    }

    @Test
    public void easyWhitesOutTheMarginsAroundThePhoto() {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        // The third colour is chosen first, so the margins around the photo show it until easy is
        // turned on.
        choose(drawing, R.id.background, 2);
        done(drawing, pickPhoto(drawing, photo()));
        View canvas = canvas(drawing);
        assertEquals(colorPalette[2], seen(drawing, canvas).getPixel(5, 240));
        drawing.findViewById(R.id.easy).performClick();
        Bitmap seen = seen(drawing, canvas);
        assertEquals(Color.WHITE, seen.getPixel(5, 240));
        assertEquals(Color.WHITE, seen.getPixel(240, 5));
        // Easy whitens only the margins; the photo in the middle keeps its colour.
        assertTrue(seen.getPixel(240, 240) != Color.WHITE);
        drawing.findViewById(R.id.easy).performClick();
        assertEquals(colorPalette[2], seen(drawing, canvas).getPixel(5, 240));
    }

    @Test
    public void aSavedPhotoWhoseFileIsGoneIsReportedAndTheScreenStaysUsable() {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        done(drawing, pickPhoto(drawing, photo()));
        drawing.findViewById(R.id.save).performClick();
        // The saved background now points at a file that no longer exists.
        assertTrue(new File(CropActivity.imagePath).delete());

        DrawingActivity again = openFromHome(R.id.next, R.id.fruits);
        // Reopening the same picture restores its saved background, fails to load the deleted file
        // and says so in a toast; the brush then still paints.
        assertEquals("Unable To Load Bitmap", ShadowToast.getTextOfLatestToast());
        choose(again, R.id.brush, 0);
        drag(again, canvas(again), 100, 240, 380, 240);
        assertEquals(brushColors[0], seen(again, canvas(again)).getPixel(240, 240));
    }
}
