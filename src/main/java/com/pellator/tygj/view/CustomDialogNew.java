/*
 * A confirm/cancel dialog whose chained setters only store values, so nothing reaches the views
 * until show(). show() calls super.show() first, which on the first show runs onCreate to inflate
 * custom_dialog_new and look up the views, then copies the stored logo, title, content, colors and
 * button settings into them. Either button calls the matching listener method, if one is set, and
 * then dismisses. Back presses and outside touches do not close it.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.util.FitScreenUtil;

/**
 * “确定/取消”对话框
 */

public class CustomDialogNew extends Dialog {

    /**
     * Kept for the resource lookups in show().
     */
    private Context context;

    private TextView tvTitleCdNew;
    private View v_division;
    /**
     * Public, but null until the first show() has run onCreate.
     */
    public TextView tvContentCdNew;
    private ImageView imgvLogoCdNew;
    private TextView tvPositiveCdNew;
    private TextView tvNegativeCdNew;

    private int logoImgId;
    private String titleText;
    private int titleTextColorId;
    private String titleTextColorStr;
    private String contentText;

    private boolean positive;
    private boolean negative;
    private String positiveText;
    private String negativeText;
    private OnCustomDialogListener onCustomDialogListener;
    /**
     * Pixel size that show() applies to the content text, not the title; 0 leaves the layout's
     * size.
     */
    int titleCdNewSize=0;

    public interface OnCustomDialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public CustomDialogNew(@NonNull Context context) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
    }

    public CustomDialogNew(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected CustomDialogNew(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_dialog_new);
        // With both turned off, back and outside touches are ignored; only the buttons or code
        // calling dismiss() close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvTitleCdNew = (TextView) findViewById(R.id.tv_title_cd_new);
        v_division = findViewById(R.id.v_division);
        tvContentCdNew = (TextView) findViewById(R.id.tv_content_cd_new);
        imgvLogoCdNew = (ImageView) findViewById(R.id.imgv_logo_cd_new);
        tvPositiveCdNew = (TextView) findViewById(R.id.tv_positive_cd_new);
        tvNegativeCdNew = (TextView) findViewById(R.id.tv_negative_cd_new);


        // The listener runs before dismiss(), so it still sees the dialog's views in place.
        tvPositiveCdNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustomDialogListener != null) {
                    onCustomDialogListener.onPositiveClick();
                }
                dismiss();
            }
        });

        tvNegativeCdNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustomDialogListener != null) {
                    onCustomDialogListener.onNegativeClick();
                }
                dismiss();
            }
        });

    }

    /**
     * Setters only store values, which take effect on the next show(); returning this allows calls
     * to be chained.
     */
    public CustomDialogNew setLogoImg(int imgId) {
        this.logoImgId = imgId;
        return this;
    }

    public CustomDialogNew setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Takes a color resource id; a string color set through the other overload is applied after it
     * in show() and so wins.
     */
    public CustomDialogNew setTitleTextColor(int titleTextColorId) {
        this.titleTextColorId = titleTextColorId;
        return this;
    }

    public CustomDialogNew setTitleTextColor(String titleTextColorStr) {
        this.titleTextColorStr = titleTextColorStr;
        return this;
    }

    public CustomDialogNew setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public CustomDialogNew setPositive(boolean positive, String positiveText) {
        this.positive = positive;
        this.positiveText = positiveText;
        return this;
    }

    public CustomDialogNew setNegative(boolean negative, String negativeText) {
        this.negative = negative;
        this.negativeText = negativeText;
        return this;
    }
/**
 * Color resource id for the content text; 0 leaves the layout's color.
 */
int titleCdNewCorlor=0;
    public CustomDialogNew setTitleCdNewTextSize(int px ) {
        this.titleCdNewSize = px;
        return this;
    }

    public CustomDialogNew setTitleCdNewTextCorlor(int titleCdNewCorlor ) {
        this.titleCdNewCorlor = titleCdNewCorlor;
        return this;
    }

    @Override
    public void show() {
        // Must come first: on the first call, super.show() triggers onCreate, which assigns the
        // view fields used below.
        super.show();
        if (logoImgId != 0) {
            imgvLogoCdNew.setImageDrawable(context.getResources().getDrawable(logoImgId));
        }

        tvTitleCdNew.setText(titleText);
        if (titleTextColorId != 0) {
            tvTitleCdNew.setTextColor(context.getResources().getColor(titleTextColorId));
        }
        // Only strings starting with "#" are parsed, and Color.parseColor throws
        // IllegalArgumentException for a malformed value such as "#12".
        if (!TextUtils.isEmpty(titleTextColorStr)&&titleTextColorStr.startsWith("#")) {
            tvTitleCdNew.setTextColor(Color.parseColor(titleTextColorStr));
        }
        tvContentCdNew.setText(contentText);

        // A hidden button stays hidden until show() is called again with it enabled; an empty
        // label keeps the layout's default text.
        if (positive) {
            tvPositiveCdNew.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(positiveText)) {
                tvPositiveCdNew.setText(positiveText);
            }
        } else {
            tvPositiveCdNew.setVisibility(View.GONE);
        }

        if (negative) {
            tvNegativeCdNew.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(negativeText)) {
                tvNegativeCdNew.setText(negativeText);
            }
        } else {
            tvNegativeCdNew.setVisibility(View.GONE);
        }

        // Without a title, the title and divider are hidden and the content gets wrap-content
        // params, centered horizontally, with margins scaled by FitScreenUtil.getAutoSize: 60
        // width units left and right, 180 height units on top and 115 below.
        if (TextUtils.isEmpty(titleText)) {
            tvTitleCdNew.setVisibility(View.GONE);
            v_division.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int bottom = (int) FitScreenUtil.getAutoSize(115, "height");
            int left = (int) FitScreenUtil.getAutoSize(60, "width");
            int top = (int) FitScreenUtil.getAutoSize(180,"height");
            layoutParams.setMargins(left, top, left, bottom);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            tvContentCdNew.setLayoutParams(layoutParams);

        } else {
            tvTitleCdNew.setVisibility(View.VISIBLE);
            v_division.setVisibility(View.VISIBLE);
        }
        if(titleCdNewSize > 0){
            // Scales the stored size by the height factor, e.g. 30 at factor 1.5 gives 45 px
            // content text.
            tvContentCdNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutConifg.getInstance().getHeightVar() * titleCdNewSize);
        }
        if(titleCdNewCorlor>0) {
            tvContentCdNew.setTextColor(context.getResources().getColor(titleCdNewCorlor));
        }

    }

    /**
     * Stored in a field that the button handlers read at click time, so it can be set before or
     * after show().
     */
    public CustomDialogNew setOnCustomDialogListener(OnCustomDialogListener onCustomDialogListener) {
        this.onCustomDialogListener = onCustomDialogListener;
        return this;
    }
}
