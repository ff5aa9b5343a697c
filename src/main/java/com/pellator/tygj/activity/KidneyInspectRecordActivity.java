/*
 * Hosts a data record fragment and a picture record fragment in one container and switches between
 * them with two title tabs. onCreate inflates the layout, wires the tab click listeners and then
 * sets up both fragments, so the fields used by showFragment are filled before any click arrives.
 * A tab click recolors both titles, shows only the matching underline and asks showFragment to
 * reveal one fragment while hiding the other. The fragments are toggled with hide/show rather than
 * replaced, so neither is destroyed when the user switches tabs.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.inspect_project.recordFragment.KidneyDataRecordFragment;
import com.pellator.tygj.inspect_project.recordFragment.KidneyPictureRecordFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

public class KidneyInspectRecordActivity extends AutoLayoutActivity implements View.OnClickListener {
    private TextView tv_picture;
    private TextView tv_data;
    private View line_picture;
    private View line_data;
    private KidneyDataRecordFragment fragmentData;
    private KidneyPictureRecordFragment fragmentPicture;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kidney_inspect_record);
        initView();
        initFragment();
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initView(){
        tv_data = (TextView) findViewById(R.id.tv_title_data);
        tv_picture = (TextView) findViewById(R.id.tv_title_picture);
        line_data = findViewById(R.id.title_line_data);
        line_picture = findViewById(R.id.title_line_picture);
        tv_data.setOnClickListener(this);
        tv_picture.setOnClickListener(this);
    }

    private void initFragment(){
        FragmentManager fm = getSupportFragmentManager();
        // Looking up by tag first lets the fragments that the FragmentManager restores after
        // recreation (for example on rotation) be reused instead of stacking duplicates in the
        // container.
        fragmentData = (KidneyDataRecordFragment) fm.findFragmentByTag("data");
        fragmentPicture = (KidneyPictureRecordFragment) fm.findFragmentByTag("picture");
        // Only when both tagged fragments exist is nothing added; if either is missing, fresh
        // instances of both are created and added.
        if (fragmentData != null && fragmentPicture != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        fragmentData = new KidneyDataRecordFragment();
        fragmentPicture = new KidneyPictureRecordFragment();
        // Both go into the same frame layout; hiding the picture fragment in the same transaction
        // means the data tab is what appears first.
        ft.add(R.id.frameLayout_kidney,fragmentData,"data");
        ft.add(R.id.frameLayout_kidney,fragmentPicture,"picture");
        ft.hide(fragmentPicture);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        // Each branch sets the selected title to blue and its underline visible, and the other
        // title to gray with its underline gone, before switching the fragment.
        switch(v.getId()){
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
     * type 0 shows the data fragment and any other value shows the picture fragment; the hide and
     * show share one transaction, so both are never visible at once.
     */
    private void showFragment(int type){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (type == 0){
            ft.hide(fragmentPicture);
            ft.show(fragmentData);

        }else {
            ft.hide(fragmentData);
            ft.show(fragmentPicture);
        }
        ft.commit();
    }
}
