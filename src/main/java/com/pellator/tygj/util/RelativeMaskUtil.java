/*
 * Overlays a reminder mask on a RelativeLayout. addView inflates a tip layout and points its
 * BlurringView at the given sibling view so that view appears blurred behind the tip. It fills the
 * text with the role name from App, and wires the button to close the right drawer of the hosting
 * NewTaskTreeActivity.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.JustifyTextView;

public class RelativeMaskUtil {

    private Activity context;
    private CustArchiveValueOldDao custArchiveValueOldDao;

    /**
     * The context must be a NewTaskTreeActivity, because the button handler casts it; any other
     * Activity fails with ClassCastException on click.
     */
    public RelativeMaskUtil(Activity context) {
        this.context = context;
        this.custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
    }

    /**
     * 添加蒙版
     * @param parentview 蒙版的父容器，实际为RelativeLayout
     * @param modelName 添加模块，如：空腹、早餐后、随机等
     * @param parallel 蒙版的平行布局，即被模糊的布局
     */
    public void addView(View parentview, String modelName, View parallel) {
        // Every label, listed or not, reaches the default branch, so modelName does not change the
        // result; a null modelName throws NullPointerException in the switch.
        switch (modelName) {
            case "午餐前":
            case "随机":
            case "夜间":
            case "早餐后":
            case "睡前":
            case "空腹":
            case "午餐后":
            case "晚餐前":
            case "晚餐后":
            case "血压":
            case "体重":
            default:
                // The cast fails if parentview is not a RelativeLayout.
                RelativeLayout rl = (RelativeLayout) parentview;//实际是相对布局
                View viewMasking = context.getLayoutInflater().inflate(R.layout.include_time_tip_new_new, null);
                Button btn_time_bpknow = (Button) viewMasking.findViewById(R.id.btn_time_bpknow);
                btn_time_bpknow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭右侧数据侧滑
                        ((NewTaskTreeActivity) context).getdL_toadyTask().closeDrawer(Gravity.RIGHT);
                    }
                });
                JustifyTextView jtv_content_text = (JustifyTextView) viewMasking.findViewById(R.id.jtv_content_text);
                BlurringView bv_time_bpblur = (BlurringView) viewMasking.findViewById(R.id.bv_time_bpblur);
                jtv_content_text.setText("您的【" + App.getRoleName() + "】还未完成任务，请提醒并督促他尽快完成！");
                // The blur draws from the parallel view, so that view must be the content behind
                // the mask.
                bv_time_bpblur.setBlurredView(parallel);
                rl.addView(viewMasking);
                break;
        }
    }
}
