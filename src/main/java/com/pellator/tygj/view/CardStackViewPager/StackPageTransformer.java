/*
 * ViewPager calls transformPage for every attached page as it scrolls. The method undoes the
 * pager's side-by-side offset and re-places each page by its fractional position: hidden beyond
 * the stack, shrunk and shifted behind for positions 0 up to numberOfStacked, and moved out for
 * pages being turned away. Positions between whole numbers blend smoothly while the user drags.
 */
package com.pellator.tygj.view.CardStackViewPager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 卡片叠放的翻页效果：当前页在最前，后面的页不再横向排开，而是缩小一点、向下（或向右）错开一点叠在它后面；
 * 翻过的页向上（或向左）移出。At most numberOfStacked pages show behind the current one.
 */
public class StackPageTransformer implements ViewPager.PageTransformer {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Each card behind is this much smaller than the one in front of it. */
    private static final float SCALE_STEP = 0.05f;
    /** Each card behind shows this share of its size below (or beside) the one in front. */
    private static final float OFFSET_STEP = 0.04f;

    private final int numberOfStacked;
    private final Orientation orientation;

    public StackPageTransformer(int numberOfStacked, Orientation orientation) {
        this.numberOfStacked = numberOfStacked;
        this.orientation = orientation;
    }

    /**
     * position is the page's place relative to the current page: 0 in front, 1 the next card behind,
     * -1 the card just turned away.
     */
    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        // A page fully turned away, or deeper than the stack shows, is only hidden; its other
        // transforms are left as they were.
        if (position <= -1 || position > numberOfStacked) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        if (position < 0) {
            // Turned away: follows the finger out of the stack.
            page.setTranslationX(0);
            page.setTranslationY(0);
            page.setScaleX(1f);
            page.setScaleY(1f);
            // In VERTICAL, the page cancels the pager's horizontal slide and moves up by the same
            // share of its height, so at -0.5 it sits half its height up. HORIZONTAL leaves the
            // pager's own slide to the left in place.
            if (orientation == Orientation.VERTICAL) {
                page.setTranslationX(-position * width);
                page.setTranslationY(position * height);
            }
            return;
        }
        // Cancels the pager's own side-by-side placing, then stacks it behind.
        float scale = 1f - SCALE_STEP * position;
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (orientation == Orientation.VERTICAL) {
            page.setTranslationX(-position * width);
            // Scaling about the centre lifts the bottom edge by height*(1-scale)/2, and the second
            // term puts that back. At position 1 with height 1000, scale is 0.95 and the
            // translation is 40 + 25 = 65, so the card's bottom shows 40 below the front card.
            page.setTranslationY(position * height * OFFSET_STEP + height * (1 - scale) / 2);
        } else {
            // The same on x: at position 1 with width 1000, -1000 + 40 + 25 = -935, which leaves
            // the right edge 40 past the front card's.
            page.setTranslationX(-position * width + position * width * OFFSET_STEP + width * (1 - scale) / 2);
            page.setTranslationY(0);
        }
    }
}
