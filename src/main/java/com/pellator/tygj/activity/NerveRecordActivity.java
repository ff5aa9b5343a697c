/*
 * Shows two record tabs, data and pictures, as two fragments stacked in one container and switched
 * by hiding one and showing the other. onCreate looks up the tab headers first. initFragment then
 * either reuses fragments the FragmentManager restored by tag, or adds both fresh with the picture
 * fragment hidden. Tapping a header updates its underline and text color and calls showFragment
 * with 0 for data or 1 for pictures.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.inspect_project.recordFragment.NervePictureRecordFragment;
import com.pellator.tygj.inspect_project.recordFragment.NeverDataRecordFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

public class NerveRecordActivity extends AutoLayoutActivity implements View.OnClickListener{

    private TextView tv_data,tv_picture;
    private View line_data,line_picture;
    //-----------------fragment-----------------------
    private NeverDataRecordFragment fragmentData;
    private NervePictureRecordFragment fragmentPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nerve_record);
        initView();
        initFragment();
    }
    private void initFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already re-added both fragments under these
        // tags, and reusing them avoids adding a second copy of each.
        fragmentData = (NeverDataRecordFragment) supportFragmentManager.findFragmentByTag("nerve_data");
        fragmentPicture = (NervePictureRecordFragment) supportFragmentManager.findFragmentByTag("nerve_picture");
        if (fragmentData != null && fragmentPicture != null) {
            // Restored fragments may keep whichever one was visible, so the data tab is shown
            // explicitly.
            showFragment(0);
            return;
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        fragmentData = new NeverDataRecordFragment();
        fragmentPicture = new NervePictureRecordFragment();
        // Both fragments go into the same container, and hiding the picture fragment leaves the
        // data fragment as the visible first tab.
        transaction.add(R.id.frameLayout_nerve,fragmentData,"nerve_data");
        transaction.add(R.id.frameLayout_nerve,fragmentPicture,"nerve_picture");
        transaction.hide(fragmentPicture);
        transaction.commit();
    }
    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(NerveRecordActivity.this);
        StatusBarUtil.setColor(this, 0xffffffff, 0);
    }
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
     * 0 shows the data fragment and any other value shows the picture fragment. Both fields must
     * be set, which initFragment does in onCreate before any click can arrive.
     */
    private void showFragment(int i) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if(i==0){
            transaction.hide(fragmentPicture);
            transaction.show(fragmentData);
        }else{
            transaction.hide(fragmentData);
            transaction.show(fragmentPicture);
        }
        transaction.commit();
    }
}
