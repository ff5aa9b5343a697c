/*
 * Shows a modal dialog with an optional logo, title, up to three lines of content and up to two
 * buttons. The chained setters only store values in fields; show() calls super.show(), which runs
 * onCreate and binds the views on the first show, and then copies the stored values into those
 * views. Settings made after show() therefore appear only on the next show(). Either button calls
 * the optional listener and then dismisses the dialog.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;

public class CustomDialogNewCenter extends Dialog {
    private Context context;
    private TextView tvTitleCdNew;
    private View v_division;
    private TextView tvContentCdNew0;
    private TextView tvContentCdNew1;
    private TextView tvContentCdNew2;
    private ImageView imgvLogoCdNew;
    private TextView tvPositiveCdNew;
    private TextView tvNegativeCdNew;

    //参数
    private int logoImgId;
    /**
     * Zero means no resource color was given, so the layout's own title color stays.
     */
    private int titleTextColorId;
    /**
     * Applied after the resource color, so it wins when both are set.
     */
    private String titleTextColorStr;
    private String titleText;
    private String contentText;
    private String contentText1;
    private String contentText2;
    private String positiveText;
    private String negativeText;
    /**
     * Both flags start false, so a button stays hidden unless setPositive or setNegative passes
     * true.
     */
    private boolean positive;
    private boolean negative;

    //监听接口
    private OnCustomDialogListener onCustomDialogListener;

    /**
     * Uses the full-screen dialog style; the context is kept for the resource lookups in show().
     */
    public CustomDialogNewCenter(@NonNull Context context) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
    }

    public CustomDialogNewCenter(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected CustomDialogNewCenter(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_new_center);
        // Neither the back key nor a touch outside closes the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvTitleCdNew = (TextView) findViewById(R.id.tv_title_cd_new_center);
        v_division = findViewById(R.id.v_division_center);
        tvContentCdNew0 = (TextView) findViewById(R.id.tv_content_cd_new_center0);
        tvContentCdNew1 = (TextView) findViewById(R.id.tv_content_cd_new_center1);
        tvContentCdNew2 = (TextView) findViewById(R.id.tv_content_cd_new_center2);
        imgvLogoCdNew = (ImageView) findViewById(R.id.imgv_logo_cd_new_center);
        tvPositiveCdNew = (TextView) findViewById(R.id.tv_positive_cd_new_center);
        tvNegativeCdNew = (TextView) findViewById(R.id.tv_negative_cd_new_center);
        
        // The listener runs before dismiss(), while the dialog is still showing; with no listener
        // the click only dismisses.
        tvPositiveCdNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomDialogListener != null) {
                    onCustomDialogListener.onPositiveClick();
                }
                dismiss();
            }
        });
        tvNegativeCdNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomDialogListener != null) {
                    onCustomDialogListener.onNegativeClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Zero is read as "no logo", so a nonzero drawable resource id is needed here.
     */
    public CustomDialogNewCenter setLogoImg(int logoImgId) {
        this.logoImgId = logoImgId;
        return this;
    }

    public CustomDialogNewCenter setTitleText(String title) {
        this.titleText = title;
        return this;
    }

    public CustomDialogNewCenter setTitleTextColor(int id) {
        this.titleTextColorId = id;
        return this;
    }
    public CustomDialogNewCenter setTitleTextColor(String color) {
        this.titleTextColorStr = color;
        return this;
    }

    public CustomDialogNewCenter setContentText(String content) {
        this.contentText = content;
        return this;
    }

    public CustomDialogNewCenter setContentText1(String content1) {
        this.contentText1 = content1;
        return this;
    }

    public CustomDialogNewCenter setContentText2(String content2) {
        this.contentText2 = content2;
        return this;
    }

    /**
     * The flag sets visibility; an empty text keeps the button label from the layout.
     */
    public CustomDialogNewCenter setPositive(boolean positive, String positiveText) {
        this.positive = positive;
        this.positiveText = positiveText;
        return this;
    }

    public CustomDialogNewCenter setNegative(boolean negative, String negativeText) {
        this.negative = negative;
        this.negativeText = negativeText;
        return this;
    }

    @Override
    public void show() {
        // Must run before the view updates below: on the first show it triggers onCreate, which
        // sets the view fields used here.
        super.show();

        //设置显示
        if (logoImgId != 0) {
            imgvLogoCdNew.setImageDrawable(context.getResources().getDrawable(logoImgId));
        }
        // With no title, the divider line is hidden together with the title.
        if (!TextUtils.isEmpty(titleText)) {
            tvTitleCdNew.setVisibility(View.VISIBLE);
            tvTitleCdNew.setText(titleText);
        } else {
            tvTitleCdNew.setVisibility(View.GONE);
            v_division.setVisibility(View.GONE);
        }
        // Resource color first, then the "#" string, so setTitleTextColor(R.color.x) plus
        // "#FF0000" ends up red.
        if (titleTextColorId != 0) {
            tvTitleCdNew.setTextColor(context.getResources().getColor(titleTextColorId));
        }
        // Only strings starting with "#" are parsed, so a name such as "red" is ignored; a
        // malformed "#" string makes Color.parseColor throw IllegalArgumentException.
        if (!TextUtils.isEmpty(titleTextColorStr) && titleTextColorStr.startsWith("#")) {
            tvTitleCdNew.setTextColor(Color.parseColor(titleTextColorStr));
        }
        // The first content line is never hidden; when empty it keeps whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(contentText)) {
            tvContentCdNew0.setText(contentText);
        }
        if (!TextUtils.isEmpty(contentText1)) {
            tvContentCdNew1.setVisibility(View.VISIBLE);
            tvContentCdNew1.setText(contentText1);
        } else {
            tvContentCdNew1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentText2)) {
            tvContentCdNew2.setVisibility(View.VISIBLE);
            tvContentCdNew2.setText(contentText2);
        } else {
            tvContentCdNew2.setVisibility(View.GONE);
        }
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
    }

    /**
     * 点击监听
     */
    public interface OnCustomDialogListener {
        void onPositiveClick();
        void onNegativeClick();
    }
    /**
     * Returns this so the listener can be set in the same setter chain.
     */
    public CustomDialogNewCenter setOnCustomDialogListener(OnCustomDialogListener onCustomDialogListener) {
        this.onCustomDialogListener = onCustomDialogListener;
        return this;
    }
}
