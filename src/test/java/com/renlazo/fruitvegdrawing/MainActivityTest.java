/*
 * Checks that MainActivity's content root is a HomeScreenViewGroup holding five children in a
 * fixed index order, with the expected texts and the fruits option checked by default. From the
 * measured bounds it then checks that the children are centred, stacked without overlap and inside
 * the group.
 */
package com.renlazo.fruitvegdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlazo.fruitvegdrawing.viewgroups.HomeScreenViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeScreenStacksItsFiveChildrenCentred() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // android.R.id.content is the frame that setContentView fills, so its first child is the
        // activity's root view.
        ViewGroup home = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(home instanceof HomeScreenViewGroup);
        assertEquals(5, home.getChildCount());
        assertEquals("Fruit and Vegetable Drawing", ((TextView) home.getChildAt(0)).getText().toString());
        assertEquals(R.id.fruits, ((RadioGroup) home.getChildAt(1)).getCheckedRadioButtonId());
        assertEquals("Draw", ((TextView) home.getChildAt(2)).getText().toString());
        assertEquals("Next", ((TextView) home.getChildAt(3)).getText().toString());
        assertEquals("Like", ((TextView) home.getChildAt(4)).getText().toString());
        // title, choice, Draw, Like, Next from top to bottom, each centred
        int[] order = {0, 1, 2, 4, 3};
        for (int i = 0; i < order.length; i++) {
            View child = home.getChildAt(order[i]);
            assertTrue(child.getWidth() > 0 && child.getHeight() > 0);
            // Centred means left plus right equals the group width, within 1 pixel for odd sizes:
            // a 200-wide child at left 140 in a 480-wide group has right 340, and 140 + 340 = 480.
            assertEquals(home.getWidth(), child.getLeft() + child.getRight(), 1);
            if (i > 0)
                assertTrue(child.getTop() >= home.getChildAt(order[i - 1]).getBottom());
        }
        // Next, index 3, comes last in visual order, so its bottom staying inside the group shows
        // that the whole stack fits.
        assertTrue(home.getChildAt(3).getBottom() <= home.getHeight());
    }
}
