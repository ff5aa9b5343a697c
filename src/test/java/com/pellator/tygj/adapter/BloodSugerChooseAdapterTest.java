package com.pellator.tygj.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.BloodSugerOptionsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The causes asked after an abnormal blood sugar, shown in a MyListView: a ticked cause clears "none of these". */
@RunWith(RobolectricTestRunner.class)
public class BloodSugerChooseAdapterTest {

    private BloodSugerOptionsBean option(String name, boolean choosed) {
        BloodSugerOptionsBean bean = new BloodSugerOptionsBean();
        bean.setName(name);
        bean.setChoosed(choosed);
        return bean;
    }

    @Test
    public void tickingACauseClearsNoneAndIsSavedFromTheBeans() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<BloodSugerOptionsBean> options = new ArrayList<>();
        options.add(option("饮食过量", false));
        options.add(option("运动不足", true));
        CheckBox none = new CheckBox(activity);
        none.setChecked(true);
        final int[] changes = {0};
        final Object[] clicked = {null};
        BloodSugerChooseAdapter adapter = new BloodSugerChooseAdapter(activity, options, none);
        adapter.setOnOptionChangeListener(new BloodSugerChooseAdapter.OnOptionChangeListener() {
            @Override
            public void change() {
                changes[0]++;
            }
        });
        MyListView list = new MyListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                clicked[0] = data;
            }
        });

        assertEquals(2, list.getChildCount());
        CheckBox first = (CheckBox) list.getChildAt(0).findViewById(R.id.cb_option);
        assertEquals("饮食过量", first.getText().toString());
        assertFalse(first.isChecked());

        first.setChecked(true);
        assertFalse(none.isChecked());
        assertEquals(1, changes[0]);
        assertEquals("{0=true, 1=true}", adapter.getMap().toString());

        // The "none" box clears the beans; notifyChange redraws the rows from them.
        options.get(0).setChoosed(false);
        options.get(1).setChoosed(false);
        list.notifyChange();
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_option)).isChecked());
        assertEquals("{0=false, 1=false}", adapter.getMap().toString());

        list.getChildAt(1).performClick();
        assertSame(options.get(1), clicked[0]);
    }
}
