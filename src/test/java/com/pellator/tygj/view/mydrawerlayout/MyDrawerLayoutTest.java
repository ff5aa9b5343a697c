package com.pellator.tygj.view.mydrawerlayout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task drawer of the main screen: the task tree opens the task's page from the right and
 * closes it again, telling the drawer listener each time.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDrawerLayoutTest {

    @Test
    public void opensAndClosesTheRightDrawer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Under a wrap_content height the drawer is measured AT_MOST, which DrawerLayout refuses.
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        final MyDrawerLayout drawerLayout = new MyDrawerLayout(activity);
        drawerLayout.addView(new FrameLayout(activity), new DrawerLayout.LayoutParams(-1, -1));
        View taskPage = new FrameLayout(activity);
        drawerLayout.addView(taskPage, new DrawerLayout.LayoutParams(-1, -1, Gravity.RIGHT));
        screen.addView(drawerLayout, new LinearLayout.LayoutParams(-1, -2));
        activity.setContentView(screen);

        final StringBuilder events = new StringBuilder();
        drawerLayout.addDrawerListener(new MyDrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                events.append("opened ");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                events.append("closed");
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        shadowOf(getMainLooper()).idle();

        drawerLayout.openDrawer(Gravity.RIGHT);
        playFrames(screen);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.RIGHT));

        drawerLayout.closeDrawer(Gravity.RIGHT);
        playFrames(screen);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertEquals("opened closed", events.toString());
    }

    /**
     * The drawer slides as it is drawn (computeScroll); Robolectric draws nothing by itself, so
     * one second of frames is drawn here.
     */
    private static void playFrames(View screen) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            screen.draw(canvas);
        }
    }
}
