/*
 * Builds the exercise-prescription section of a home page by inflating a layout and swapping it
 * into the shared rL_myOtherAddView container. MotionEducationUtil.getTabooEducation decides which
 * branch runs. Non-empty text shows "今日不建议运动" and hides the recommendation views. Empty text shows
 * a role-specific heading, reveals those views, and loads the daily step target and the
 * recommended sports through initData.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.MySportTargetAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Sports;

import java.util.List;

/**
 * 我的首页-运动处方
 */

public class MySportUtil {
    private TextView tv_stepofday;
    private Activity context;
    private View parentView;

    //主页面的
    private MyListView mlv_sport_target;
    private TextView tv_mysport_title;
    private AutoRelativeLayout arl_recommond_sport_title;
    private AutoRelativeLayout arl_sport_form;
    private AutoLinearLayout all_recommond_sport_title1;

    public MySportUtil(Activity context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    /**
     * The taboo check runs before any data is loaded, so on days when exercise is not advised
     * initData is skipped entirely.
     */
    private void initView() {
        RelativeLayout rL_myOtherAddView2 = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
        View layout_my_staplefood = context.getLayoutInflater().inflate(R.layout.layout_my_sporttarget, rL_myOtherAddView2, false);
        mlv_sport_target = (MyListView) layout_my_staplefood.findViewById(R.id.mlv_sport_target);
        tv_stepofday = (TextView) layout_my_staplefood.findViewById(R.id.tv_stepofday);
        tv_mysport_title = (TextView) layout_my_staplefood.findViewById(R.id.tv_mysport_title);
        arl_recommond_sport_title = (AutoRelativeLayout) layout_my_staplefood.findViewById(R.id.arl_recommond_sport_title);
        arl_sport_form = (AutoRelativeLayout) layout_my_staplefood.findViewById(R.id.arl_sport_form);
        all_recommond_sport_title1 = (AutoLinearLayout) layout_my_staplefood.findViewById(R.id.all_recommond_sport_title1);
        MotionEducationUtil motionEducationUtil = new MotionEducationUtil();
        String tabooEducation = motionEducationUtil.getTabooEducation();
        if (TextUtils.isEmpty(tabooEducation)) {
            // Role 1 gets the plain heading; other roles get App.getRoleName() inserted twice.
            if(1 != App.getUserRole()){
                tv_mysport_title.setText("根据您" + App.getRoleName() + "的身体综合状况，建议您" + App.getRoleName() + ":");
            }else {
                tv_mysport_title.setText("根据您的身体综合状况，建议您:");
            }
            arl_sport_form.setVisibility(View.VISIBLE);
            arl_recommond_sport_title.setVisibility(View.VISIBLE);
            all_recommond_sport_title1.setVisibility(View.VISIBLE);
            mlv_sport_target.setVisibility(View.VISIBLE);
            initData();
        } else {
            tv_mysport_title.setText("今日不建议运动");
            arl_sport_form.setVisibility(View.GONE);
            arl_recommond_sport_title.setVisibility(View.GONE);
            all_recommond_sport_title1.setVisibility(View.GONE);
            mlv_sport_target.setVisibility(View.GONE);
        }
        // Clearing first makes this layout replace the one a previously built section put into the
        // same container.
        rL_myOtherAddView2.removeAllViews();
        rL_myOtherAddView2.addView(layout_my_staplefood);
    }

    /**
     * The number shown comes from PlanStep.getPlanStep(true), not from the cached string itself.
     * The cached entry under the looked-up key only decides whether a number is shown; when that
     * entry is empty, tv_stepofday keeps its layout text.
     */
    private void initData() {
        CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        String planStep = custArchiveValueOldDao.getStrValuesAllCache().get("AI-00001334");
        if (!TextUtils.isEmpty(planStep)) {
            int step = PlanStep.getPlanStep(true);
            String s = step + "";
            tv_stepofday.setText(s);//设置评估步数
        }
        RecommendMotionUtil recommendMotionUtil = new RecommendMotionUtil(context);
        // The list gets an adapter only when RecommendMotionUtil calls back with the sports, so it
        // stays empty until then.
        recommendMotionUtil.setRecommendInterface(new RecommendMotionUtil.ReturnRecommendInterface() {
            @Override
            public void getRecommendMotion(List<Sports> sports) {
                MySportTargetAdapter mySportTargetAdapter = new MySportTargetAdapter(sports);
                mlv_sport_target.setAdapter(mySportTargetAdapter);
            }
        });
    }
}
