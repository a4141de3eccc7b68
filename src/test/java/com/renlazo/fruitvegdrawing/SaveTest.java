/*
 * Checks that a drawing survives Save, leaving the screen and opening it again from home, by
 * comparing pixel snapshots taken with Screen.seen before and after. Pictures are opened and drawn
 * on through helpers shared with BackgroundTest and DrawingActivityTest. Two tests also check that
 * a picture that was never saved opens white, so saved work does not leak into it.
 */
package com.renlazo.fruitvegdrawing;

import static com.renlazo.fruitvegdrawing.BackgroundTest.done;
import static com.renlazo.fruitvegdrawing.BackgroundTest.photo;
import static com.renlazo.fruitvegdrawing.BackgroundTest.pickPhoto;
import static com.renlazo.fruitvegdrawing.DrawingActivityTest.canvas;
import static com.renlazo.fruitvegdrawing.DrawingActivityTest.choose;
import static com.renlazo.fruitvegdrawing.DrawingActivityTest.openFromHome;
import static com.renlazo.fruitvegdrawing.Screen.drag;
import static com.renlazo.fruitvegdrawing.Screen.opened;
import static com.renlazo.fruitvegdrawing.Screen.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.renlazo.fruitvegdrawing.resources.DrawingTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveTest implements DrawingTables {

    /** Save, back to the home screen, and the same button there again. */
    static DrawingActivity saveAndReopen(DrawingActivity drawing, int buttonId) {
        drawing.findViewById(R.id.save).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        drawing.onBackPressed();
        assertTrue(drawing.isFinishing());
        // The choice is fixed to fruits, so the reopened screen only matches the first when that
        // screen was also opened with fruits, as every caller here does.
        return openFromHome(buttonId, R.id.fruits);
    }

    @Test
    public void aSavedPictureComesBackWithItsStrokesAndBackgroundColour() {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        choose(drawing, R.id.brush, 0);
        drag(drawing, canvas(drawing), 100, 240, 380, 240);
        choose(drawing, R.id.background, 1);
        Bitmap saved = seen(drawing, canvas(drawing));

        DrawingActivity again = saveAndReopen(drawing, R.id.next);
        // sameAs compares size, config and every pixel, so any lost stroke or background change
        // fails the test.
        assertTrue(saved.sameAs(seen(again, canvas(again))));

        again.findViewById(R.id.next_picture).performClick();
        DrawingActivity neverSaved = opened(again, DrawingActivity.class);
        Bitmap clean = seen(neverSaved, canvas(neverSaved));
        // The point (240, 240) lies on the stroke drawn from (100, 240) to (380, 240), and (10,
        // 10) shows only background. Both being white shows that neither the stroke nor the
        // background carried over to the next picture.
        assertEquals(Color.WHITE, clean.getPixel(240, 240));
        assertEquals(Color.WHITE, clean.getPixel(10, 10));
    }

    @Test
    public void magicPencilEraserAndSoftStrokesComeBackWithTheirOwnLook() {
        DrawingActivity drawing = openFromHome(R.id.next, R.id.fruits);
        choose(drawing, R.id.magic, 7);
        drag(drawing, canvas(drawing), 60, 120, 420, 160);
        choose(drawing, R.id.pencil, 9);
        drag(drawing, canvas(drawing), 60, 200, 420, 200);
        choose(drawing, R.id.brush, 3);
        ((SeekBar) drawing.findViewById(R.id.soft_edge)).setProgress(8);
        drag(drawing, canvas(drawing), 60, 300, 420, 300);
        ((SeekBar) drawing.findViewById(R.id.soft_edge)).setProgress(0);
        drawing.findViewById(R.id.eraser).performClick();
        drag(drawing, canvas(drawing), 240, 100, 240, 380);
        Bitmap saved = seen(drawing, canvas(drawing));
        // The eraser ran down x = 240 from y 100 to 380, crossing the soft brush stroke at y =
        // 300. So (240, 300) is white, while (200, 300), on that stroke but away from the eraser
        // path, is not.
        assertEquals(Color.WHITE, saved.getPixel(240, 300));
        assertFalse(saved.getPixel(200, 300) == Color.WHITE);

        DrawingActivity again = saveAndReopen(drawing, R.id.next);
        assertTrue(saved.sameAs(seen(again, canvas(again))));
    }

    @Test
    public void theBlankCanvasKeepsItsDrawingAndPhoto() {
        DrawingActivity drawing = openFromHome(R.id.draw, R.id.fruits);
        done(drawing, pickPhoto(drawing, photo()));
        choose(drawing, R.id.brush, 0);
        drag(drawing, canvas(drawing), 60, 60, 420, 420);
        Bitmap saved = seen(drawing, canvas(drawing));

        DrawingActivity again = saveAndReopen(drawing, R.id.draw);
        assertTrue(saved.sameAs(seen(again, canvas(again))));
        // The picture under Next is checked after the blank canvas was saved with a photo, and its
        // white corner shows that the photo went only to the blank canvas.
        DrawingActivity picture = openFromHome(R.id.next, R.id.fruits);
        assertEquals(Color.WHITE, seen(picture, canvas(picture)).getPixel(10, 10));
    }
}
