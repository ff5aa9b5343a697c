package com.pellator.tygj.view;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A list inside a scrolling report page is as tall as all its rows, so every row shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MostHeightListViewTest {

    @Test
    public void isAsTallAsAllItsRowsInsideAScrollView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] diseases = {"糖尿病", "高血压", "高血脂", "肥胖", "脂肪肝", "高尿酸血症"};
        MostHeightListView list = new MostHeightListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, diseases));
        ScrollView page = new ScrollView(activity);
        page.addView(list);
        activity.setContentView(page);
        shadowOf(getMainLooper()).idle();

        assertEquals(diseases.length, list.getChildCount());
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).getHeight();
        }
        int dividers = list.getDividerHeight() * (diseases.length - 1);
        assertEquals(rows + dividers + list.getPaddingTop() + list.getPaddingBottom(), list.getHeight());
        assertTrue(list.getHeight() > list.getChildAt(0).getHeight() * 2);
    }
}
