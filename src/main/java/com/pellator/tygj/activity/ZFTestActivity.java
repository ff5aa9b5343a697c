/*
 * Shows the activity_zftest layout on creation, then runs initView, which splits a fixed
 * comma-separated string.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;

public class ZFTestActivity extends AutoLayoutActivity {

    private RelativeLayout rl_childProduct;
    private LinearLayout ll_addChildProduct;
    private RelativeLayout ll_addChildProductJL;
    private RelativeLayout rl_firstLine;
    private RelativeLayout rl_productImg;
    private ImageView iv_productImg;
    private TextView tv_firstProductName;
    private RelativeLayout ll_productJL;
    private TextView tv_firstProductJL;
    private View ll_middleLine;
    private LinearLayout ll_middleLine1;
    private TextView tv_productName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zftest);

        initView();
    }

    private void initView() {
        String text = "dfjk,dlfdk,dfkdo,,,";
        // String.split with no limit drops trailing empty strings, so this yields the three
        // non-empty parts; the returned array is not kept.
        text.split(",");
    }
}
