/*
 * Asks the user to confirm a meal, setting the last meal's weight, steps and blood sugar beside
 * this meal's weight, planned steps and forecast blood sugar. onCreate inflates the layout and
 * binds the views, after which the chained setters fill in the text, so those setters must be
 * called after the dialog has been created, for example after show. The commit button calls the
 * optional listener and then dismisses; the close icon and cancel button only dismiss.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;

/**
 * 护糖营养舱警告的对话框
 * <br />Warning dialog of the sugar guard nutrition tools
 */
public class DialogGuardToolsWarning extends Dialog implements View.OnClickListener {
    private Button btnDialogGtWarningCancel;
    private Button btnDialogGtWarningCommit;
    private AutoLinearLayout llNormalDialog;

    private ImageView imgvGtWarningDialogClose; //关闭的按钮
    private TextView tvDialogGtWarningTips0; //标题提示
    private TextView tvDialogGtWarningTips1; //提示，预计餐后血糖可能会高，您确定这样吃吗？

    private LinearLayout llDialogGtWarningLast; //容器：上次的（域）
    private TextView tvDialogGtWarningAcLast; //上次的克数
    private TextView tvDialogGtWarningStep0; //上次后多少步
    private TextView tvDialogGtWarningBs0; //上次后的血糖

    private LinearLayout llDialogGtWarningThis; //容器：此次的（域）
    private TextView tvDialogGtWarningAcThis; //此次的克数
    private TextView tvDialogGtWarningStep1; //计划多少步
    private TextView tvDialogGtWarningBs1; //预计的血糖
    
    private Context context;
    private int stepLast = 0;
    private int stepPlan = 0;
    
    /**
     * Only this constructor applies the full-screen theme and stores the context.
     */
    public DialogGuardToolsWarning(Context context) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
    }
    
    public DialogGuardToolsWarning(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    protected DialogGuardToolsWarning(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guard_tools_warning);
        
        initView();
    }
    
    private void initView() {
        llNormalDialog = findViewById(R.id.ll_normal_dialog);
        imgvGtWarningDialogClose = findViewById(R.id.imgv_gt_warning_dialog_close);
        tvDialogGtWarningTips0 = findViewById(R.id.tv_dialog_gt_warning_tips0);
        tvDialogGtWarningTips1 = findViewById(R.id.tv_dialog_gt_warning_tips1);
        llDialogGtWarningLast = findViewById(R.id.ll_dialog_gt_warning_last);
        tvDialogGtWarningAcLast = findViewById(R.id.tv_dialog_gt_warning_ac_last);
        tvDialogGtWarningStep0 = findViewById(R.id.tv_dialog_gt_warning_step0);
        tvDialogGtWarningBs0 = findViewById(R.id.tv_dialog_gt_warning_bs0);
        llDialogGtWarningThis = findViewById(R.id.ll_dialog_gt_warning_this);
        tvDialogGtWarningAcThis = findViewById(R.id.tv_dialog_gt_warning_ac_this);
        tvDialogGtWarningStep1 = findViewById(R.id.tv_dialog_gt_warning_step1);
        tvDialogGtWarningBs1 = findViewById(R.id.tv_dialog_gt_warning_bs1);
        btnDialogGtWarningCommit = findViewById(R.id.btn_dialog_gt_warning_commit);
        btnDialogGtWarningCancel = findViewById(R.id.btn_dialog_gt_warning_cancel);
        
        // One handler serves all three views, told apart by id in onClick.
        imgvGtWarningDialogClose.setOnClickListener(this);
        btnDialogGtWarningCommit.setOnClickListener(this);
        btnDialogGtWarningCancel.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_gt_warning_dialog_close:
                dismiss();
                break;
            case R.id.btn_dialog_gt_warning_commit:
                // The listener runs before dismiss, while the dialog is still showing.
                if (null != onCommitListener) {
                    onCommitListener.onCommit();
                }
                
                dismiss();
                break;
            case R.id.btn_dialog_gt_warning_cancel:
                dismiss();
                break;
        }
    }
    
    /*接口监听菜单提交*/
    private OnCommitListener onCommitListener;
    
    public interface OnCommitListener {
        void onCommit();
    }
    
    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }
    
    /**
     * 设置提示内容
     * <br />Set the prompt content
     */
    public DialogGuardToolsWarning setTips(String tips) {
    
        // Returns this so the setters can be chained.
        tvDialogGtWarningTips0.setText(tips);
        return this;
    }
    
    /**
     * 设置上次的值，克数与血糖都为0时隐藏上次与此次的容器
     * <br />Set the last values; hides the last and this containers when weight and blood sugar are both 0
     */
    public DialogGuardToolsWarning setLastData(int acWeightLast, int stepsLast, double bsValueLast) {
        
        // Both containers hide only when weight and blood sugar are both 0; the steps value plays
        // no part in that choice.
        if (acWeightLast == 0 && bsValueLast == 0d) {
            llDialogGtWarningLast.setVisibility(View.GONE);
            llDialogGtWarningThis.setVisibility(View.GONE);
        } else {
            // Example: (150, 3000, 8.2) shows 150g, 上次 and 3000步 on two lines, and 8.2.
            tvDialogGtWarningAcLast.setText(acWeightLast + "g");
            tvDialogGtWarningStep0.setText("上次\n" + stepsLast + "步");
            tvDialogGtWarningBs0.setText(String.valueOf(bsValueLast));
        }
        
        return this;
    }

    /**
     * 设置此次的值
     * <br />Set this value
     */
    public DialogGuardToolsWarning setThisData(int acWeightThis, int stepsPlan, double forecastBs) {
        // Also writes the forecast view that the other overload writes; whichever runs last wins.
        tvDialogGtWarningAcThis.setText(acWeightThis + "g");
        tvDialogGtWarningStep1.setText("计划\n" + stepsPlan + "步");
        tvDialogGtWarningBs1.setText(String.valueOf(forecastBs));
        return this;
    }
    
    /**
     * 设置本餐超量信息与预计血糖
     * <br />Sets the exceed info of this meal and the forecast blood sugar
     */
    public DialogGuardToolsWarning setThisData(int thisExceedInfo, double forecastBs) {
        // Writes the forecast number even when it is 0 or negative, while the sentence below
        // handles those values separately.
        tvDialogGtWarningBs1.setText(String.valueOf(forecastBs));
        
        String logTag = "";
        // Only codes 1 and 2 add a prefix; any other value leaves it empty.
        if (thisExceedInfo == 1) {
            logTag = "您本餐主食已【超量】，";
        } else if (thisExceedInfo == 2) {
            logTag = "您本餐主食已【严重超量】，";
        }
        
        String forecastTag = "";
        // A forecast of 0 or less gets a general phrase with no number.
        if (forecastBs <= 0) {
            forecastTag = "预计餐后血糖可能会高，";
        } else {
            forecastTag = "预计餐后血糖【" + forecastBs + "】，";
        }
        
        String originalTag = "您确定这样吃吗？";
        
        // Example: (1, 9.5) gives 您本餐主食已【超量】，预计餐后血糖【9.5】，您确定这样吃吗？
        tvDialogGtWarningTips1.setText(logTag + forecastTag + originalTag);
        return this;
    }
}
