/*
 * Arranges five children at sizes and positions proportional to its own measured size, taking each
 * child's role from its index. onMeasure gives each child a fixed share of the width, on a
 * 1280-wide scale, with a height derived from that width, and does so only when exactly five
 * children are present. onLayout centres each child horizontally and places it vertically at a
 * fixed fraction of the height or relative to the child above.
 */
package com.renlazo.fruitvegdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HomeScreenViewGroup extends ViewGroup {

    public HomeScreenViewGroup(Context context) {
        super(context);
    }

    public HomeScreenViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeScreenViewGroup(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View title = getChildAt(0);
            View radioGroup = getChildAt(1);
            View draw = getChildAt(2);
            View next = getChildAt(3);
            View fbLikeButton = getChildAt(4);

            // `>> 1` applies after the subtraction and addition, so left and right are (W - w)/2
            // and (W + w)/2, which centres the child. The top sits at 10% of the height.
            title.layout(getMeasuredWidth() - title.getMeasuredWidth() >> 1,
                    (int) (getMeasuredHeight() * 0.1F),
                    getMeasuredWidth() + title.getMeasuredWidth() >> 1,
                    (int) (getMeasuredHeight() * 0.1F)
                            + title.getMeasuredHeight());
            // The bottom edge is fixed at 57% of the height, so the radio group extends upward
            // from there. The draw child starts just below, at 58%.
            radioGroup.layout(
                    getMeasuredWidth() - radioGroup.getMeasuredWidth() >> 1,
                    (int) (getMeasuredHeight() * 0.57F)
                            - radioGroup.getMeasuredHeight(),
                    getMeasuredWidth() + radioGroup.getMeasuredWidth() >> 1,
                    (int) (getMeasuredHeight() * 0.57F));

            draw.layout(getMeasuredWidth() - draw.getMeasuredWidth() >> 1,
                    (int) (getMeasuredHeight() * 0.58F),
                    getMeasuredWidth() + draw.getMeasuredWidth() >> 1,
                    (int) (getMeasuredHeight() * 0.58F)
                            + draw.getMeasuredHeight());
            // The like button sits 2% of the height below the draw child's bottom edge. That edge
            // comes from the layout call just above, so draw must be placed first.
            int left = (getWidth() - fbLikeButton.getMeasuredWidth() >> 1);
            int top = draw.getBottom()
                    + (int) (getMeasuredHeight() * 0.02F);
            fbLikeButton.layout(left, top, left
                            + fbLikeButton.getMeasuredWidth(),
                    top + fbLikeButton.getMeasuredHeight());

            left = (getWidth() - next.getMeasuredWidth() >> 1);
            // Next's top is the like button's top moved down by 110% of next's own height. For
            // example, a 228-pixel next lands 250 pixels lower.
            top += (int) (next.getMeasuredHeight() * 1.1F);
            next.layout(left, top, left + next.getMeasuredWidth(),
                    (top + next.getMeasuredHeight()));

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 5) {
            // title

            View title = getChildAt(0);
            // The title is 958/1280 of the measured width (integer division) and 0.4937 of that as
            // high, so 958 by 472 at 1280 wide. The modes are copied from the parent's specs.
            int widthMeasure = MeasureSpec.makeMeasureSpec(getMeasuredWidth()
                            * 958 / 1280,
                    MeasureSpec.getMode(widthMeasureSpec));
            int heightMeasure = MeasureSpec.makeMeasureSpec(
                    (int) ((getMeasuredWidth() * 958) / 1280 * .4937f),
                    MeasureSpec.getMode(heightMeasureSpec));

            measureChild(title, widthMeasure, heightMeasure);

            View radioGroup = getChildAt(1);
            // radio group
            widthMeasure = MeasureSpec.makeMeasureSpec(getMeasuredWidth() * 600
                            / 1280,
                    MeasureSpec.getMode(widthMeasureSpec));
            // The radio group is 600/1280 of the width and 0.365384 of that as high, so 600 by 219
            // at 1280 wide. The draw child gets the same size.
            heightMeasure = MeasureSpec.makeMeasureSpec(
                    (int) ((getMeasuredWidth() * 600) / 1280 * .365384f),
                    MeasureSpec.getMode(heightMeasureSpec));

            measureChild(radioGroup, widthMeasure, heightMeasure);
            // draw

            View draw = getChildAt(2);

            widthMeasure = MeasureSpec.makeMeasureSpec(getMeasuredWidth() * 600
                            / 1280,
                    MeasureSpec.getMode(widthMeasureSpec));
            heightMeasure = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() * 600) / 1280 * .365384f),
                    MeasureSpec.getMode(heightMeasureSpec));
            measureChild(draw, widthMeasure, heightMeasure);

            // next

            View next = getChildAt(3);

            // Next is 570/1280 of the width and 0.4 of that as high, so 570 by 228 at 1280 wide.
            widthMeasure = MeasureSpec.makeMeasureSpec(getMeasuredWidth() * 570
                            / 1280,
                    MeasureSpec.getMode(widthMeasureSpec));
            heightMeasure = MeasureSpec.makeMeasureSpec(
                    (int) ((getMeasuredWidth() * 570) / 1280 *.4),
                    MeasureSpec.getMode(heightMeasureSpec));

            measureChild(next, widthMeasure, heightMeasure);

            // fb

            View fbLikeButton = getChildAt(4);

            // The like button is 470/1280 of the width and half that as high, so 470 by 235 at
            // 1280 wide.
            widthMeasure = MeasureSpec.makeMeasureSpec(getMeasuredWidth() * 470
                            / 1280,
                    MeasureSpec.getMode(widthMeasureSpec));
            heightMeasure = MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() * 470) / 1280 * .5),
                    MeasureSpec.getMode(heightMeasureSpec));

            measureChild(fbLikeButton, widthMeasure, heightMeasure);

        }
    }
}
