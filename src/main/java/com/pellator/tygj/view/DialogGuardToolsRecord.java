/*
 * Shows one of two contents in a full-screen dialog: up to three recorded dishes with their
 * weights plus the blood sugar after the meal, or a single tip under a fixed title. The content
 * constructors or setData store the data; onCreate inflates the layout, binds the views in
 * initView and then runs initData, which picks what to show from the stored fields. Both setData
 * overloads call initData directly, so they need the views that onCreate binds. The close text
 * notifies the optional listener and then dismisses.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.List;

/**
 * 用以提示 与 查看 护糖营养舱 --- 记录此餐数值
 * <br />Shows the recorded dishes of a meal and the blood sugar after it, or a special tip
 */
public class DialogGuardToolsRecord extends Dialog {
    private Context context;
    private Typeface typeface;
    private AutoLinearLayout mLlNormalDialog;
    private TextView mTvGtRecordDialogClose; //关闭的按钮
    private TextView mTvGtRecordDialogTitle; //标题
    private LinearLayout mLlGtRecordDialogList;
    /**
     * Three fixed name slots; initData never reads a dish past the third.
     */
    private TextView[] mTvGtRecordName = new TextView[3]; //名称 + 克数
    /**
     * Plus icon i sits between name slots i and i+1, so two icons serve three slots.
     */
    private ImageView[] mImgvGtRecordDialogPlus = new ImageView[2]; // 左右为加的图标
    private LinearLayout mLlGtRecordDialogBs;
    private TextView mTvGtRecordDialogBs; //具体血糖值
    private ImageView mImgvGtRecordDialogBsHigh; //血糖升高时的提示
    private TextView mTvGtRecordDialogTips; //用以特殊提示
    
    /**
     * 需要添加内容的 List
     * <br />Need to add content list
     */
    private List<Cookbook> recordList = new ArrayList<>();
    /**
     * 此餐血糖值
     * <br />The meal glucose values
     */
    private double bsAfterLast = 0;
    /**
     * 提示内容
     * <br />Tip text
     */
    private String tips = "";
    
    /**
     * Stores no context, data or typeface; context and data come only through setData, and the
     * typeface stays null.
     */
    public DialogGuardToolsRecord(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    
    /**
     * 显示特殊提示
     * <br />Shows a special tip
     */
    public DialogGuardToolsRecord(@NonNull Context context, String tips) {
        super(context, R.style.FullScreenDialog);
        // Back presses and outside touches do not close it; the close text does, or initData when
        // there is nothing to show.
        setCancelable(false);
        this.context = context;
        this.tips = tips;
        // Font for the blood sugar number, loaded from the app assets.
        typeface = Typeface.createFromAsset(context.getAssets(), "msyhbd.ttf");
    }
    
    /**
     * 显示记录的菜品及餐后血糖
     * <br />Shows the recorded dishes and the blood sugar after the meal
     */
    public DialogGuardToolsRecord(@NonNull Context context, List<Cookbook> recordList, double bsAfterLast) {
        super(context, R.style.FullScreenDialog);
        setCancelable(false);
        
        this.context = context;
        this.recordList = recordList;
        this.bsAfterLast = bsAfterLast;
        typeface = Typeface.createFromAsset(context.getAssets(), "msyhbd.ttf");
    }
    
    protected DialogGuardToolsRecord(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    
    /**
     * 设置需要添加的内容 --- List<Cookbook>
     * <br />Set need to add content --- List<Cookbook>
     */
    public void setData(@NonNull Context context, List<Cookbook> recordList, double bsAfterLast) {
        // Calls initData at once, so this must run after onCreate has bound the views; an earlier
        // tips value is kept, but a non-empty list wins over it.
        this.context = context;
        this.recordList = recordList;
        this.bsAfterLast = bsAfterLast;
        
        initData();
    }
    
    /**
     * 设置需要添加的内容 --- 特殊提示
     * <br />Set need to add content --- special prompt
     */
    public void setData(@NonNull Context context, String tips) {
        // Leaves recordList as it was, so the tip shows only if that list is null or empty.
        this.context = context;
        this.tips = tips;
        
        initData();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guard_tools_record);

        initView();
        initData();
    }
    
    private void initView() {
        mLlNormalDialog = findViewById(R.id.ll_normal_dialog);
        mTvGtRecordDialogClose = findViewById(R.id.tv_gt_record_dialog_close);
        mTvGtRecordDialogTitle = findViewById(R.id.tv_gt_record_dialog_title);
        mLlGtRecordDialogList = findViewById(R.id.ll_gt_record_dialog_list);
        mTvGtRecordName[0] = findViewById(R.id.tv_gt_record_name0);
        mTvGtRecordName[1] = findViewById(R.id.tv_gt_record_name1);
        mTvGtRecordName[2] = findViewById(R.id.tv_gt_record_name2);
        mImgvGtRecordDialogPlus[0] = findViewById(R.id.imgv_gt_record_dialog_plus0);
        mImgvGtRecordDialogPlus[1] = findViewById(R.id.imgv_gt_record_dialog_plus1);
        mLlGtRecordDialogBs = findViewById(R.id.ll_gt_record_dialog_bs);
        mTvGtRecordDialogBs = findViewById(R.id.tv_gt_record_dialog_bs);
        mImgvGtRecordDialogBsHigh = findViewById(R.id.imgv_gt_record_dialog_bs_high);
        mTvGtRecordDialogTips = findViewById(R.id.tv_gt_record_dialog_tips);
        
        mTvGtRecordDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                if(onDialogClosedListener != null){
                    onDialogClosedListener.onDialogClosed();
                }
                dismiss();
            }
        });
    }
    
    private void initData() {
        // The bean turns the blood sugar into a result text; below, only whether it contains 升高 is
        // used.
        StapleFoodBean sfBean = new StapleFoodBean(context);
        String bsResult = sfBean.getBSResult(bsAfterLast);
        
        // A non-empty list takes precedence over tips; with neither, the dialog dismisses itself.
        if (null != recordList && recordList.size() != 0) {
            mLlGtRecordDialogList.setVisibility(View.VISIBLE);
            //名称 + 克数
            for (int i = 0; i < recordList.size() && i < mTvGtRecordName.length; i++) {
                // Example: two dishes fill slots 0 and 1 and show plus icon 0; a fifth dish is
                // never read. A null entry leaves its slot and icon as they were.
                Cookbook cb = recordList.get(i);
                if (null != cb) {
                    mTvGtRecordName[i].setVisibility(View.VISIBLE);
                    mTvGtRecordName[i].setText(cb.getName() + "\n" + cb.getActualW() + "克");
                    
                    //加号
                    if (i > 0) {
                        // Dish i follows dish i-1, so the icon between them is index i-1.
                        mImgvGtRecordDialogPlus[i - 1].setVisibility(View.VISIBLE);
                    }
                }
            }
            
            //血糖值
            if (bsAfterLast > 0) {
                // Only a positive value shows the row; 0, the field's default, hides it.
                mLlGtRecordDialogBs.setVisibility(View.VISIBLE);
                mTvGtRecordDialogBs.setText(String.valueOf(bsAfterLast));
                // The typeface is null when the theme-only constructor was used, and the number
                // then keeps the layout's font.
                if (null != typeface) {
                    mTvGtRecordDialogBs.setTypeface(typeface);
                }
    
                // The warning icon shows only when the result text marks a rise, and is hidden
                // again otherwise.
                if (bsResult.contains("升高")) {
                    mImgvGtRecordDialogBsHigh.setVisibility(View.VISIBLE);
                } else {
                    mImgvGtRecordDialogBsHigh.setVisibility(View.GONE);
                }
            } else {
                //血糖值不大于0时，不显示血糖的那一栏
                mLlGtRecordDialogBs.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(tips)) {
            mTvGtRecordDialogTitle.setText("管家提示");
            mLlGtRecordDialogList.setVisibility(View.GONE);
            mLlGtRecordDialogBs.setVisibility(View.GONE);
            mTvGtRecordDialogTips.setVisibility(View.VISIBLE);
            
            mTvGtRecordDialogTips.setText(tips);
        } else {
            // Nothing to show; when reached from onCreate the dialog closes while it is being
            // shown.
            dismiss();
        }
    }
    
    /*弹框关闭监听*/
    private OnDialogClosedListener onDialogClosedListener;
    public interface OnDialogClosedListener {
        void onDialogClosed();
    }
    /**
     * Optional; a null listener makes the close text only dismiss.
     */
    public void setOnDialogClosedListener(OnDialogClosedListener onDialogClosedListener) {
        this.onDialogClosedListener = onDialogClosedListener;
    }
}
