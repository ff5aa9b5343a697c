/*
 * Shows a full-screen reminder dialog filled from an InspectRemindBean. showRemindDialog inflates
 * the layout, sizes the window to the screen and slides the content up from the bottom. It then
 * shows the dialog and fills its text views. The close area slides the content back down and
 * dismisses the dialog once that animation ends. Each call builds a new Dialog and replaces the
 * stored dialog and bean.
 */
package com.pellator.tygj.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.InspectRemindBean;
import com.pellator.tygj.view.JustifyTextView;

import java.util.Set;

public class InspectRemindDialogUtil {
    private Context context;
    private Dialog dialog;
    private InspectRemindBean remindBean;

    public InspectRemindDialogUtil(Context context) {
        this.context = context;
    }

    /**
     * 获取展示当前提醒的调整对话框
     *
     * @return 显示的对话框
     */
    public Dialog showRemindDialog(InspectRemindBean remindBean) {
        // The bean is kept in a field because initDialogView reads it; a null bean makes
        // initDialogView throw on its first getter.
        this.remindBean = remindBean;
        dialog = new Dialog(context, R.style.dialogStyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_target_remind_dialog, null);
        //关闭窗口
        RelativeLayout rl_closeDialog = (RelativeLayout) dialogView.findViewById(R.id.rl_closeDialog);
        dialog.setContentView(dialogView);
        rl_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogDismissAnim(dialogView, dialog);
            }
        });
        // Width and height are set to the screen's pixel size, so the window covers the whole
        // display.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        params.width = screenWidth;
        params.height = screenHeight;
        dialog.getWindow().setAttributes(params);

        // 设置位移动画（从下到上）
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, screenHeight, 0f);
        // The content starts one screen height below its place and moves up to 0 over 300 ms.
        translateAnimation.setDuration(300);
        dialogView.setAnimation(translateAnimation);
        translateAnimation.start();

        dialog.show();

        // The views are filled after show(). The layout was inflated fresh above, so reason rows
        // from an earlier call can't pile up.
        initDialogView(dialogView);
        return dialog;
    }

    /**
     * 设置Dialog的关闭动画
     */
    private void setDialogDismissAnim(final View dialogView, final Dialog dialog) {
        // The content moves down by its own height over 300 ms. Dismissing only in onAnimationEnd
        // keeps the dialog on screen until the slide has finished.
        ObjectAnimator animator_gone = ObjectAnimator.ofFloat(dialogView, "translationY", 0, dialogView.getHeight());
        dialogView.setPivotY(dialogView.getHeight());
        animator_gone.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animator_gone.setDuration(300).start();
    }

    /**
     * 初始化dialog的数据
     */
    private void initDialogView(View v) {
        LinearLayout ll_suggest = (LinearLayout) v.findViewById(R.id.ll_suggest);
        LinearLayout ll_add_reason = (LinearLayout) v.findViewById(R.id.ll_add_reason);
        LinearLayout ll_currentState = (LinearLayout) v.findViewById(R.id.ll_currentState);
        JustifyTextView jtv_currentState = (JustifyTextView) v.findViewById(R.id.jtv_currentState);
        JustifyTextView jtv_summary = (JustifyTextView) v.findViewById(R.id.jtv_summary);
        JustifyTextView jtv_suggest = (JustifyTextView) v.findViewById(R.id.jtv_suggest);
        JustifyTextView jtv_tip = (JustifyTextView) v.findViewById(R.id.jtv_tip);
        TextView tv_goal = (TextView) v.findViewById(R.id.tv_goal);
        TextView tv_cause = (TextView) v.findViewById(R.id.tv_cause);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        // Title and goal are set with no empty check, unlike the optional blocks below, which are
        // hidden when their text is empty.
        tv_title.setText(remindBean.getTitle());
        if (!TextUtils.isEmpty(remindBean.getSummary())){
            jtv_summary.setText(remindBean.getSummary());
        }else {
            jtv_summary.setVisibility(View.GONE);
        }
        tv_goal.setText(remindBean.getGoal());
        if (!TextUtils.isEmpty(remindBean.getCurrentState())) {
            ll_currentState.setVisibility(View.VISIBLE);
            jtv_currentState.setText(remindBean.getCurrentState());
        } else {
            ll_currentState.setVisibility(View.GONE);
        }
        //判断当前是否有提示数据没有的话 默认不显示
        if (TextUtils.isEmpty(remindBean.getTip())) {
            // An empty tip hides both the tip text and its label, textview_remind. setText still
            // runs below, but the view stays hidden.
            jtv_tip.setVisibility(View.GONE);
            //暨temindTap控件也需要隐藏
            v.findViewById(R.id.textview_remind).setVisibility(View.GONE);
        }
        jtv_tip.setText(remindBean.getTip());
        tv_cause.setText(remindBean.getCause());

        Set<String> reasonSet = remindBean.getReasonSet();
        if (reasonSet != null && reasonSet.size() > 0) {
            tv_cause.setVisibility(View.VISIBLE);
            // Reasons are numbered from 1 in the set's iteration order, so the second one shows as
            // '2、' followed by its text. tv_cause is shown only when at least one reason exists.
            int i = 0;
            for (String reasonItem : reasonSet) {
                TextView myTextView = getMyTextView();
                i++;
                myTextView.setText(i + "、" + reasonItem);
                ll_add_reason.addView(myTextView);
                ll_add_reason.requestLayout();
            }
        } else {
            ll_add_reason.setVisibility(View.GONE);
            tv_cause.setVisibility(View.GONE);
        }
        String suggest = remindBean.getSuggest();
        if (!TextUtils.isEmpty(suggest)) {
            ll_suggest.setVisibility(View.VISIBLE);
            jtv_suggest.setText(suggest);
        } else {
            ll_suggest.setVisibility(View.GONE);
        }

    }


    /**
     * 将文本转换成Span
     *
     * @param txt 需要转换的文本内容
     */
    private SpannableStringBuilder getSpannable(String txt) {
        //将条目中冒号前的文本设置颜色
        SpannableStringBuilder span = new SpannableStringBuilder(txt);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.textColor_gray1));
        int cursor = txt.indexOf("：");
        span.setSpan(colorSpan, 0, cursor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * 设置详情页面itemTextView
     */
    private TextView getMyTextView() {
        // The reason rows are built in code: full width and wrapped height. The text size comes
        // from FitScreenUtil.getAutoSize(48, "height") and is applied in raw pixels, so it follows
        // the screen-fit scaling.
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        float target_tab_text_size = FitScreenUtil.getAutoSize(48, "height");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, target_tab_text_size);
        textView.setTextColor(context.getResources().getColor(R.color.textColor_gray));

        return textView;
    }

}
