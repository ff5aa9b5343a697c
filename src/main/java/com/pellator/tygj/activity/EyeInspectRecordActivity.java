/*
 * Shows a record screen with two tabs, data and pictures, each backed by a fragment in the same
 * container. initFragment runs before initView. It either reuses the two fragments the
 * FragmentManager restored under their tags, or adds new ones with the picture fragment hidden. A
 * tab click updates the underline and text colours, then calls showFragment, which hides one
 * fragment and shows the other. Both fragments therefore stay alive and keep their state when the
 * user switches tabs.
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
import com.pellator.tygj.inspect_project.recordFragment.EyeDataRecordFragment;
import com.pellator.tygj.inspect_project.recordFragment.EyePictureRecordFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

public class EyeInspectRecordActivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView tv_data;
    private TextView tv_picture;
    private View line_data;
    private View line_picture;

    private EyeDataRecordFragment fragmentData;
    private EyePictureRecordFragment fragmentPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_inspect_record);
        initFragment();
        initView();
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initView() {
        tv_data = (TextView) findViewById(R.id.tv_title_data);
        tv_picture = (TextView) findViewById(R.id.tv_title_picture);
        line_data = findViewById(R.id.title_line_data);
        line_picture = findViewById(R.id.title_line_picture);

        tv_data.setOnClickListener(this);
        tv_picture.setOnClickListener(this);
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the manager re-attaches fragments under these tags;
        // reusing them avoids stacking duplicate fragments in frameLayout_eye.
        fragmentData = (EyeDataRecordFragment) fm.findFragmentByTag("eye_record_data");
        fragmentPicture = (EyePictureRecordFragment) fm.findFragmentByTag("eye_record_picture");
        // Both fragments must be found for reuse. If either is missing, new instances of both are
        // created and added below.
        if (fragmentData != null && fragmentPicture != null) {
            showFragment(0);
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        fragmentData = new EyeDataRecordFragment();
        fragmentPicture = new EyePictureRecordFragment();

        transaction.add(R.id.frameLayout_eye, fragmentData, "eye_record_data");
        transaction.add(R.id.frameLayout_eye, fragmentPicture, "eye_record_picture");
        // Hiding the picture fragment in the same transaction makes the data tab the visible one
        // on first open.
        transaction.hide(fragmentPicture);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Each branch sets the header first, then swaps fragments; clicks on any other view id do
        // nothing.
        switch (v.getId()) {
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

    private void showFragment(int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // type 0 shows the data fragment, and any other value shows the picture fragment. Both
        // fields must already have been set by initFragment.
        if (type == 0) {
            transaction.hide(fragmentPicture);
            transaction.show(fragmentData);
        } else {
            transaction.hide(fragmentData);
            transaction.show(fragmentPicture);
        }

        transaction.commit();
    }

}
