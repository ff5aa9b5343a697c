/*
 * Shows a full-screen reminder dialog at most once per user, and only on a day when the newest
 * AI-00001337 record carries today's measure date. showTipDialog asks isShowDialog, which checks a
 * per-user taskDialog flag in shared preferences and then the measurement date. When both pass, it
 * builds the dialog, slides it up from the bottom and sets the flag before showing it. Either
 * button runs setDialogDismissAnim, which slides the view down and dismisses the dialog only when
 * that animation ends.
 */
package com.pellator.tygj.util.todaytask;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * 描述：树上任务的重要提醒
 *
 */

public class TaskImportantDialog {
    /**
     * 尝试显示Dialog，
     *
     * @param context
     */
    public void showTipDialog(Context context) {
        boolean isShowDialog = isShowDialog();
        if (isShowDialog) {
            // When isShowDialog returns false nothing is shown and the flag stays unset, so the
            // check runs again on the next call.
            final Dialog dialog = new Dialog(context, R.style.dialogStyle);//DIALOG的样式
            LayoutInflater inflater = LayoutInflater.from(context);
            final View dialogView = inflater.inflate(R.layout.dialog_task_important_tip, null);
            RelativeLayout rl_closeDialog = (RelativeLayout) dialogView.findViewById(R.id.rl_closeDialog);
            Button btn_IKnow = (Button) dialogView.findViewById(R.id.btn_IKnow);

            dialog.setContentView(dialogView);

            //按钮设置监听
            btn_IKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //知道,离开当前页面
                    setDialogDismissAnim(dialogView, dialog);
                }
            });
            rl_closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击关闭按钮，离开当前页面
                    setDialogDismissAnim(dialogView, dialog);
                }
            });


            //针对屏幕的大小来调整Dialog的大小
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取屏幕的宽高
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // Width and height take the full display size in pixels, making the dialog cover the
            // screen.
            params.width = width;//设置Dialog大小
            params.height = height;//设置Dialog大小

            dialog.getWindow().setAttributes(params);

            //动画一定要在inflate下面，在dialog.show()上面
            TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, height, 0f);
            // The view starts one screen height below its place and moves up over 300 ms.
            translateAnimation.setDuration(300);
            dialogView.setAnimation(translateAnimation);
            translateAnimation.start();

            long userId2 = App.getUserId_2();
            SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(App.mApp.getApplicationContext());
            // The flag is written before show, so the dialog counts as shown even if the user
            // leaves it without pressing a button; the key includes the user id, so another
            // account still sees it.
            preferencesUtils.setParam("taskDialog" + userId2, true);
            dialog.show();
        }


    }

    /**
     * 判断当前用户今天是否测量了血糖且尚未提示过，如果为true表示显示dialog
     *
     * @return
     */
    private boolean isShowDialog() {
        long userId = App.getUserId_2();
        SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(App.mApp.getApplicationContext());
        // False is the default, so a user with no stored flag goes on to the measurement check.
        Boolean showedDialog = (Boolean) preferencesUtils.getParam("taskDialog" + userId, false);
        boolean isShowDialog;
        if (showedDialog) {
            //已经提示了
            isShowDialog = false;
        } else {
            //判断是否测量了
            Date measureDate = null;
            CustArchiveValueOldDao archiveDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            try {
                // A SQLException leaves measureDate null, which is treated as no measurement and
                // hides the dialog.
                HashMap<String, CustArchiveValueOld> map = archiveDao.getMeasureDateByItemCode("AI-00001337");
                if (map != null) {
                    CustArchiveValueOld custArchiveValueOld = map.get("AI-00001337");
                    if (custArchiveValueOld != null) {
                        measureDate = custArchiveValueOld.getMeasureDate();
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (measureDate == null) {
                //没有测得血糖
                isShowDialog = false;
            } else {

                String measureDateStr = DateUtil.format(measureDate);
                String nowDateStr = DateUtil.format(new Date());
                // Comparing formatted day strings ignores the time of day, so any measurement
                // dated today qualifies.
                if (nowDateStr.equals(measureDateStr)) {
                    //今天测量了血糖
                    isShowDialog = true;
                } else {
                    //今天未测量血糖
                    isShowDialog = false;
                }
            }

        }
        return isShowDialog;
    }

    /**
     * 设置dialog消失时的动画
     *
     * @param dialogView dialog下，
     */
    private void setDialogDismissAnim(final View dialogView, final Dialog dialog) {
        // Moves the view down by its own height, which for this full-screen view takes it off the
        // screen; dismiss waits for onAnimationEnd so the slide is seen first.
        ObjectAnimator animator_gone = ObjectAnimator.ofFloat(dialogView, "translationY", 0f, dialogView.getHeight());
        dialogView.setPivotY(dialogView.getHeight());//设置view的旋转点，初始值是中点
        animator_gone.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Same 300 ms length as the entry slide.
        animator_gone.setDuration(300).start();
    }

}
