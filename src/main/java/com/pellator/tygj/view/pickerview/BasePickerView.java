/*
 * A subclass constructor must call initViews before anything else, since show, dismiss and
 * isShowing all use the views it creates. show adds the shade layer to decorView at full size and
 * dismiss removes it, so the same picker can be shown again. Whether it is showing is read from
 * whether the layer currently has a parent.
 */
package com.pellator.tygj.view.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellator.tygj.view.pickerview.listener.CustomListener;

/**
 * 底部弹出的选择器：在decorView（默认是当前Activity的内容区）上盖一层半透明底色，底部是调用方布局
 * 做成的选择面板。Tapping the shade outside the panel closes it when outSideCancelable.
 */
public abstract class BasePickerView {

    protected Context context;
    private ViewGroup decorView;
    private FrameLayout rootView;
    /** The caller's layout, inflated into the bottom panel. */
    protected View contentView;

    /**
     * @param backgroundId the shade's colour (ARGB), 0 for none
     * @param bgColor      the panel's background colour
     */
    protected void initViews(Context context, ViewGroup decorView, int layoutRes, CustomListener customListener,
                             int backgroundId, int bgColor, boolean outSideCancelable) {
        this.context = context;
        // Without a decorView the context must be an Activity, or this cast fails.
        this.decorView = decorView != null ? decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(backgroundId);
        // Clickable so touches on the shade stop there and never reach the screen beneath, even
        // when outside taps do not close the picker.
        rootView.setClickable(true);
        if (outSideCancelable) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Inflating against rootView without attaching keeps the layout root's own attributes; the
        // panel is then added at the bottom with full width.
        contentView = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        contentView.setBackgroundColor(bgColor);
        // Taps on the panel itself must not reach the shade.
        contentView.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(contentView, params);
        if (customListener != null) {
            // Runs after the panel is in place, so the caller can find its own buttons and wire
            // them, for example to returnData and dismiss.
            customListener.customLayout(contentView);
        }
    }

    public void show() {
        if (!isShowing()) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }
}
