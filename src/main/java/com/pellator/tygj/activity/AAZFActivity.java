/*
 * Lays out a fixed list of 16 test labels in a horizontal and a vertical RecyclerView that share
 * one adapter type. A button jumps both lists to the index typed in the text field. onCreate reads
 * the screen size first because the scroll offsets are derived from it, then wires the button,
 * then builds both lists. The button's listener reads layoutManager1 and layoutManager2, which are
 * only assigned by the two list setup methods. Those methods run within onCreate, before any click
 * can arrive.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectRecyclerAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

import java.util.Arrays;
import java.util.List;

public class AAZFActivity extends AutoLayoutActivity implements View.OnClickListener {
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private InspectRecyclerAdapter mAdapter1;
    private InspectRecyclerAdapter mAdapter2;
    private EditText edit;
    private Button btn;
    // 用来布局
    private LinearLayoutManager layoutManager1;
    private LinearLayoutManager layoutManager2;
    private List<String> nameList;
    /**
     * Full display size in pixels, used as the base for the centering offsets.
     */
    private int widthPixels;
    private int heightPixels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aazf);

        String[] array = {"测试1", "测试2", "测试3", "测试4", "测试5", "测试6", "测试7", "测试8",
                "测试9", "测试10", "测试11", "测试12", "测试13", "测试14", "测试15", "测试16"};
        // Arrays.asList gives a fixed-size list backed by the array, and both adapters receive
        // this same list.
        nameList = Arrays.asList(array);


        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        widthPixels = outMetrics.widthPixels;
        heightPixels = outMetrics.heightPixels;

        initView();
        initRecyclerView1();
        initRecyclerView2();
    }

    private void initView() {
        edit = findViewById(R.id.edit);
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input scrolls to index 0; text that is not an integer returns without
                // scrolling.
                String s = edit.getText().toString().trim();
                int index = 0;
                if (!TextUtils.isEmpty(s)) {
                    try {
                        index = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        return;
                    }
                }

                //对数据间特殊处理，防止索引越界
                index = index >= nameList.size() ? nameList.size() - 1 : index;

                // The offset places the item's leading edge half a screen from the list's start:
                // on a 1080-wide screen it starts at x = 540, and on a 1920-tall screen at y =
                // 960.
                layoutManager1.scrollToPositionWithOffset(index, widthPixels / 2);
                layoutManager2.scrollToPositionWithOffset(index, heightPixels / 2);
            }
        });
    }

    private void initRecyclerView1() {
        recyclerView1 = findViewById(R.id.recyclerView1);

        layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(layoutManager1);

        mAdapter1 = new InspectRecyclerAdapter(this, nameList);
        mAdapter1.setOnItemClickListener(new InspectRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View itemView, int myPosition) {
                // The clicked position is handed to this adapter only, so the vertical list's
                // adapter is not told about it.
                mAdapter1.setMyPosition(myPosition);

                //滚动使点击项居中显示
                layoutManager1.scrollToPositionWithOffset(myPosition, (widthPixels - itemView.getWidth()) / 2);
            }
        });
        recyclerView1.setAdapter(mAdapter1);

        // Starts with an animated scroll toward index 10, the label "测试11".
        recyclerView1.smoothScrollToPosition(10);
    }


    private void initRecyclerView2() {
        recyclerView2 = findViewById(R.id.recyclerView2);

        layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(layoutManager2);

        mAdapter2 = new InspectRecyclerAdapter(this, nameList);
        mAdapter2.setOnItemClickListener(new InspectRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View itemView, int myPosition) {
                mAdapter2.setMyPosition(myPosition);
                // Unlike the horizontal list, this only brings the item into view and does not
                // center it.
                recyclerView2.scrollToPosition(myPosition);

            }
        });
        recyclerView2.setAdapter(mAdapter2);

        recyclerView2.smoothScrollToPosition(10);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setStatusBarColor() {
        //沉浸式
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }
}
