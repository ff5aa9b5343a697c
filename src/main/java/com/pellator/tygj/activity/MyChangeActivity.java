/*
 * Shows five placeholder rows, "0" to "4", in a ListView backed by an inner BaseAdapter. getView
 * inflates item_my_change only when no recycled view is passed in, tags it with an empty
 * ViewHolder, and scales it with AutoUtils.autoSize. Recycled views are returned as they are, so
 * no item data is bound to rows.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyChangeActivity extends AutoLayoutActivity {

    private ListView mlistview;
    private View mView;
    private List<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_change);
        initView();
    }

    private void initView() {
        mlistview = (ListView) findViewById(R.id.id_listview);

        mList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mList.add("" + i);
        }

        mlistview.setAdapter(new MyAdapter());

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the list position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                ViewHolder holder = new ViewHolder();
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_my_change, viewGroup, false);
                view.setTag(holder);
                // Scaling runs once per inflated view; recycled views are already scaled.
                AutoUtils.autoSize(view);
            } else {
                ViewHolder holder = (ViewHolder) view.getTag();
            }


            return view;
        }
    }


    class ViewHolder {

    }
}
