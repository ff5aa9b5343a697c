/*
 * Shows stomach inspection records in two tabs, data and pictures. Both fragments share the
 * container frameLayout_stomach. initView wires the two tab titles. initFragment creates the
 * fragments, or reuses the ones the FragmentManager restored under fixed tags. A tab click
 * restyles the titles and calls showFragment, which hides one fragment and shows the other in a
 * new transaction.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.inspect_project.recordFragment.StomachDataRecordFragment;
import com.pellator.tygj.inspect_project.recordFragment.StomachPictureRecordFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

/**
 * 展示Hp检测和胃镜检测
 */

public class StomachInspectRecordActivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView                 tv_data;
    private TextView                 tv_picture;
    private View                     line_data;
    private View                     line_picture;
    private StomachDataRecordFragment fragmentData;
    private StomachPictureRecordFragment fragmentPicture;
    /**
     * The tags let initFragment find the fragments again after the system recreates the activity.
     */
    private static final String TAG_DATA = "stomach_data";
    private static final String TAG_PICTURE = "stomach_picture";

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, 0xffffffff, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.activity_stomach_inspect_record);
        //初始化标题
        initView();
        initFragment();

    }

    /**
     * Both fragments are added once into the same container, with the picture record hidden, or
     * reused when already restored. Tab
     * switches then only hide and show them, so each keeps its state instead of being recreated.
     */
    private void initFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        fragmentData = (StomachDataRecordFragment) fragmentManager.findFragmentByTag(TAG_DATA);
        fragmentPicture = (StomachPictureRecordFragment) fragmentManager.findFragmentByTag(TAG_PICTURE);
        // Reuse happens only when both tagged fragments are found.
        if (fragmentData != null && fragmentPicture != null) {
            // Restored by the system: match the start-up tab title.
            showFragment(0);
            return;
        }

        fragmentData = new StomachDataRecordFragment();
        fragmentPicture = new StomachPictureRecordFragment();

        transaction.add(R.id.frameLayout_stomach,fragmentData,TAG_DATA);
        transaction.add(R.id.frameLayout_stomach,fragmentPicture,TAG_PICTURE);
        // The picture record starts hidden, so the data record is what shows first.
        transaction.hide(fragmentPicture);

        transaction.commit();
    }

    /**
     * 初始化标题
     */
    private void initView() {
        tv_data = (TextView) findViewById(R.id.tv_title_data);
        tv_picture = (TextView) findViewById(R.id.tv_title_picture);
        line_data = findViewById(R.id.title_line_data);
        line_picture = findViewById(R.id.title_line_picture);

        tv_data.setOnClickListener(this);
        tv_picture.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each case moves the underline, swaps the title colours and then shows the matching
        // fragment.
        switch (v.getId()){
            case R.id.tv_title_data:
                line_data.setVisibility(View.VISIBLE);
                line_picture.setVisibility(View.GONE);

                tv_data.setTextColor(getResources().getColor(R.color.textColor_blue3));
                tv_picture.setTextColor(getResources().getColor(R.color.textColor_gray1));

                showFragment(0);
                break;
            case R.id.tv_title_picture:
                line_data.setVisibility(View.GONE);
                line_picture.setVisibility(View.VISIBLE);

                tv_data.setTextColor(getResources().getColor(R.color.textColor_gray1));
                tv_picture.setTextColor(getResources().getColor(R.color.textColor_blue3));

                showFragment(1);
                break;
        }
    }

    /**
     * 选中显示的Fragment
     * @param type 0 显示数据记录，其他显示图片记录
     */
    private void showFragment(int type) {
        // Both fragment fields are set in initFragment, which runs in onCreate before any tab can
        // be clicked.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (type==0){
            transaction.hide(fragmentPicture);
            transaction.show(fragmentData);
        }else{
            transaction.hide(fragmentData);
            transaction.show(fragmentPicture);
        }
        // Each tab switch is its own transaction, and the fragments are never recreated, so each
        // keeps its state.
        transaction.commit();
    }


}
