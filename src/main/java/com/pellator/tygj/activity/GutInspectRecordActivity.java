/*
 * Shows gut inspection records in two tabs, data and pictures. Both fragments are added once into
 * frameLayout_gut under fixed tags and switched by hide/show instead of replace, so each keeps its
 * state while the other is shown. On recreation, the tags let the screen reuse the fragments the
 * FragmentManager restored.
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
import com.pellator.tygj.inspect_project.recordFragment.GutDataRecordFragment;
import com.pellator.tygj.inspect_project.recordFragment.GutPictureRecordFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

/**脾胃检测的记录
 */
public class GutInspectRecordActivity extends AutoLayoutActivity implements View.OnClickListener {
    private TextView tv_data, tv_picture;
    private View line_data, line_picture;
    private GutDataRecordFragment fragmentData;
    private GutPictureRecordFragment fragmentPicture;

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gut_inspect_record);
        initView();
        initFragment();
    }

    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the manager has already restored the tagged fragments; reusing them
        // avoids adding a second pair, and only when both are found is the data tab shown and
        // setup stopped.
        fragmentData = (GutDataRecordFragment) manager.findFragmentByTag("gut_record_data");
        fragmentPicture = (GutPictureRecordFragment) manager.findFragmentByTag("gut_record_picture");
        if (fragmentData != null && fragmentPicture != null) {
            showFragment(0);
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        fragmentData = new GutDataRecordFragment();
        fragmentPicture = new GutPictureRecordFragment();
        transaction.add(R.id.frameLayout_gut, fragmentData, "gut_record_data");
        transaction.add(R.id.frameLayout_gut, fragmentPicture, "gut_record_picture");
        // Both fragments share one container, so the picture fragment is hidden at once to leave
        // the data fragment showing first.
        transaction.hide(fragmentPicture);
        transaction.commit();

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

    /**
     * 0 shows the data fragment; any other value shows the picture fragment.
     */
    private void showFragment(int type) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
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
