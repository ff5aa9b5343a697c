package com.pellator.tygj.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellator.tygj.R;
import com.pellator.tygj.fragment.drink.BottleBean;
import com.pellator.tygj.fragment.drink.DrinkAdapter;
import com.pellator.tygj.fragment.drink.SpaceItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The drink-water bottles: an EasyRecyclerView grid of 5 columns, drunk bottles in blue, rows spaced by SpaceItemDecoration. */
@RunWith(RobolectricTestRunner.class)
public class DrinkAdapterTest {

    @Test
    public void bottlesBindTheirAmountAndState() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<BottleBean> bottles = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BottleBean bottle = new BottleBean();
            bottle.setEveryBottleNumner(250);
            bottle.setDrink(i < 2);
            bottles.add(bottle);
        }
        final int[] clicked = {-1};
        DrinkAdapter adapter = new DrinkAdapter(activity);
        adapter.addAll(bottles);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked[0] = position;
            }
        });
        EasyRecyclerView list = new EasyRecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 5));
        list.addItemDecoration(new SpaceItemDecoration(0, 70));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10, list.getChildCount());
        TextView drunk = (TextView) list.getChildAt(1).findViewById(R.id.tv_drink_amount);
        TextView left = (TextView) list.getChildAt(2).findViewById(R.id.tv_drink_amount);
        assertEquals("250ml", drunk.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.textColor_blue1), drunk.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.textColor_gray), left.getCurrentTextColor());
        View firstRow = list.getChildAt(0);
        assertEquals(firstRow.getBottom() + 70, list.getChildAt(5).getTop());

        list.getChildAt(7).performClick();
        assertEquals(7, clicked[0]);
    }
}
