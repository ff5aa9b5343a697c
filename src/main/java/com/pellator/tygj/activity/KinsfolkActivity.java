/*
 * Detects the soft keyboard opening by watching the root view's bottom edge shrink, then scrolls
 * the ScrollView to a scaled offset and gives focus back to the captcha field if it had it.
 * onResume registers the activity as the layout-change listener on the root view, but only once
 * that view has been looked up. The captcha field's focus listener keeps the shared hasFocus flag
 * current, and the posted scroll reads it.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

public class KinsfolkActivity extends AutoLayoutActivity implements View.OnLayoutChangeListener {
    private ScrollView sv_root;
    private EditText edit_Captcha;

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    /**
     * Written by the captcha field's focus listener and read inside the posted scroll runnable.
     */
    private boolean hasFocus;
    private View activity_root_view;
    /**
     * Threshold in pixels; at 0, any shrink of the bottom edge counts as the keyboard opening.
     */
    private int keyHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kinsfolk);
        setContentView(R.layout.activity_kinsfolk_phone_binding);

        SetStatusBarTextDarkUtil.statusBarLightMode(this);
    }

    private void initViews() {
        sv_root = (ScrollView) findViewById(R.id.sv_root);
        edit_Captcha = (EditText) findViewById(R.id.edit_Captcha);
        activity_root_view = findViewById(R.id.activity_root_view);


        edit_Captcha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                KinsfolkActivity.this.hasFocus = hasFocus;
            }
        });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Requiring both bottoms to be nonzero skips the first layout pass, where the old bounds
        // are still 0. Example: oldBottom 1920 and bottom 1100 give 820 > 0, so the keyboard is
        // treated as shown.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {

            // Posting defers the scroll until after the current layout pass, so the ScrollView
            // scrolls within its new, shorter bounds.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 200 is multiplied by getHeightVar() and truncated to int; a factor of 1.5
                    // gives a scroll offset of 300.
                    sv_root.smoothScrollTo(0, (int) (200 * AutoLayoutConifg.getInstance().getHeightVar()));
                    // Focus is requested again only when the captcha field held it before the
                    // layout change.
                    if (hasFocus) {
                        edit_Captcha.requestFocus();
                    }
                }
            });


        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity_root_view is only assigned in initViews, so this check avoids registering on a
        // null view.
        if (activity_root_view != null){
            activity_root_view.addOnLayoutChangeListener(this);
        }
    }
}
