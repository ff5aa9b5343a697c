/*
 * Decides the day's water target and bottle layout from the health data held by DrinkModel, saves
 * the chosen type and target, and reports the result to the view. requestAndEchoData checks the
 * reduced-intake reasons first, then the increased-intake reasons, then the normal ones, and uses
 * the first non-empty map. The evaluation and drink-plan overlays are inflated from layouts and
 * added on top of the fragment's root RelativeLayout, blurring the view passed as parallel.
 * Dismissing the evaluation stores the user id and date in shared preferences, so the overlay is
 * not repeated for that user on that day.
 */
package com.pellator.tygj.fragment.drink;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.WaterTimeBean;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.JustifyTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDrinkPresenter extends IDrinkWaterContract.DrinkPresenter{

    /**
     * Holds the drinkEvaluateTime entry that showEvaluate reads and the evaluation dismiss button
     * writes.
     */
    private SharedPreferencesUtils sharedPreferencesUtils;

    public MyDrinkPresenter() {
        sharedPreferencesUtils = new SharedPreferencesUtils(App.getApp());
    }

    @Override
    public IDrinkWaterContract.Model createModel() {
        return new DrinkModel();
    }

    /**
     * 显示饮水 计划
     */
    @Override
    public void addDrinkPlan(View parentview, View parallel, Activity activity) {
        // parentview must be a RelativeLayout, or this cast throws ClassCastException.
        final RelativeLayout rl = (RelativeLayout) parentview;
        final View viewMasking = activity.getLayoutInflater().inflate(R.layout.include_drinkplan, null);
        Button btn_time_bpknow = (Button) viewMasking.findViewById(R.id.btn_time_bpknow);
        final MyListView mlv_my_drink_plan = (MyListView) viewMasking.findViewById(R.id.mlv_my_drink_plan);
        DrinkUtil drinkUtil = new DrinkUtil();
        List<WaterTimeBean> drinkTimes = drinkUtil.getDrinkTimes();

        DrinkPlanAdapter drinkPlanAdapter = new DrinkPlanAdapter(drinkTimes);
        mlv_my_drink_plan.setAdapter(drinkPlanAdapter);
        btn_time_bpknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Dismissal only hides the overlay and records nothing, so each tap on the plan
                // button inflates and adds a new one.
                viewMasking.setVisibility(View.GONE);
            }
        });
        BlurringView bv_time_bpblur = (BlurringView) viewMasking.findViewById(R.id.bv_time_bpblur);
        bv_time_bpblur.setBlurredView(parallel);
        rl.addView(viewMasking);
    }

    @Override
    public void showEvaluate(View parentview, View parallel, Activity activity) {
        // The stored value has the form userId;date, exactly as written by the dismiss button in
        // toshowEvaluate.
        String drinkEvaluateTime = (String) sharedPreferencesUtils.getParam("drinkEvaluateTime", "");
        if (TextUtils.isEmpty(drinkEvaluateTime)){
            toshowEvaluate((RelativeLayout) parentview,parallel,activity);
        }else{
            // The overlay is shown when the entry is missing, has no ";", belongs to another user
            // id, or carries a date other than today's formatted date. Example: "42;" followed by
            // today's date skips it for user 42, while any earlier date shows it again.
            String[] split = drinkEvaluateTime.split(";");
            if (split.length>1){
                String userid = split[0];
                String date = split[1];
                // Long.parseLong throws NumberFormatException if the part before ";" is not a
                // number.
                long getId = Long.parseLong(userid);
                Long userId = App.getUserId_2();
                String format = DateUtil.format(new Date());
                if (getId != userId || !format.equals(date)){
                    toshowEvaluate((RelativeLayout) parentview,parallel,activity);
                }
            }else{
                toshowEvaluate((RelativeLayout) parentview,parallel,activity);
            }
        }
    }

    private void toshowEvaluate(RelativeLayout parentview, View parallel, Activity activity) {
        // Nothing is shown when the model has no evaluation text, and then nothing is saved
        // either, so the check repeats on every visit.
        String evaluate = getmMvpModel().getEvaluate();
        if (!TextUtils.isEmpty(evaluate)) {
            final View viewMasking = activity.getLayoutInflater().inflate(R.layout.include_time_tip_new_new, null);
            Button btn_time_bpknow = (Button) viewMasking.findViewById(R.id.btn_time_bpknow);
            JustifyTextView tv_content_text = (JustifyTextView) viewMasking.findViewById(R.id.jtv_content_text);
            tv_content_text.setText(evaluate);
            btn_time_bpknow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Marks the evaluation as seen for this user and today, in the same format
                    // that showEvaluate splits and compares.
                    sharedPreferencesUtils.setParam("drinkEvaluateTime",App.getUserId_2()+";"+DateUtil.format(new Date()));
                    viewMasking.setVisibility(View.GONE);
                }
            });
            BlurringView bv_time_bpblur = (BlurringView) viewMasking.findViewById(R.id.bv_time_bpblur);
            bv_time_bpblur.setBlurredView(parallel);
            parentview.addView(viewMasking);
        }
    }

    @Override
    public void requestAndEchoData() {

        // Today's intake is read from the same key that saveTodayDrinkWater writes; an empty value
        // counts as 0.
        String todayValue = getmMvpModel().getTodayData("AI-00002015");
        int drinkedWater = 0;
        if (TextUtils.isEmpty(todayValue)){
            drinkedWater = 0;
        }else {
            drinkedWater = Integer.parseInt(todayValue);
        }
        // Each map goes from a reason key to a water amount in ml; the keys become the disease
        // text and the amounts pick the target.
        HashMap<String, Integer> lessHashMap = getmMvpModel().getlessReasonAndwaterDrinking();
        if (lessHashMap!=null && lessHashMap.size()>0){
            //少喝
            //昨天尿量
            String yseterdayValue = getmMvpModel().getYseterdayValue("AI-00001471");
            int yseterdayNiaoLiang = 0;
            if (!TextUtils.isEmpty(yseterdayValue)) {
                yseterdayNiaoLiang = Integer.parseInt(yseterdayValue);
            }
            // The lowest amount among the reduced-intake reasons becomes the target, e.g. 1200
            // gives 1200 / 500 = 2 bottles.
            Integer minValue = (Integer) DrinkUtil.getMinValue(lessHashMap);
            //保存总饮水量类型
            getmMvpModel().saveData("AI-00002016","3",new Date());
            // The type code saved first is 3 here, 1 for increased and 2 for normal intake; the
            // target in ml is saved under the second key.
            getmMvpModel().saveData("AI-00002017",minValue+"",new Date());
            int bottole = minValue/500;
            String advise = "需控制饮水量";
            int water = minValue.intValue();
            String disease = getShowDisease(lessHashMap);

            // The view may already be detached, so each callback is guarded by a null check.
            if (getmMvpView()!=null) {
                getmMvpView().showdefaultView(disease, advise, water, bottole);
                getmMvpView().showUnderLesswater(drinkedWater, yseterdayNiaoLiang);
            }
        }else{
            HashMap<String, Integer> moreHashMap = getmMvpModel().getmoreReasonAndwaterDrinking();
            if (moreHashMap!=null && moreHashMap.size()>0){
                //多喝
                Integer maxValue = (Integer) DrinkUtil.getMaxValue(moreHashMap);
                getmMvpModel().saveData("AI-00002016","1",new Date());
                getmMvpModel().saveData("AI-00002017",maxValue+"",new Date());
                int bottole = maxValue/500;
                int everybottle = maxValue/10;
                String advise = "建议按时定量多喝水";
                int water = maxValue.intValue();
                String disease = getShowDisease(moreHashMap);
                List<BottleBean> list = getList(drinkedWater, everybottle);
                // Whole bottles already drunk give the last drunk index: 450 ml at 200 ml per
                // bottle is 2 bottles, so lastposition is 1; less than one bottle gives -1.
                int i = drinkedWater / everybottle;
                int lastposition = 0;
                if (i == 0){
                    lastposition = -1;
                }else{
                    lastposition = i-1;
                }
                if (getmMvpView()!=null) {
                    getmMvpView().showdefaultView(disease, advise, water, bottole);
                    getmMvpView().showUnderMoreandcommonwater(drinkedWater, list, lastposition);
                }

            }else{
                HashMap<String, Integer> commonHashMap = getmMvpModel().getcommonReasonAndwaterDrinking();
                if (commonHashMap!=null && commonHashMap.size()>0){
                    //正常
                    int maxValue = 1500;
                    getmMvpModel().saveData("AI-00002016","2",new Date());
                    getmMvpModel().saveData("AI-00002017",maxValue+"",new Date());
                    int bottole = maxValue/500;
                    int everybottle = maxValue/10;
                    String advise = "需按时定量喝水";
                    int water = maxValue;
                    String disease = getShowDisease(commonHashMap);
                    List<BottleBean> list = getList(drinkedWater, everybottle);
                    int i = drinkedWater / everybottle;
                    int lastposition = 0;
                    if (i == 0){
                        lastposition = -1;
                    }else{
                        lastposition = i-1;
                    }
                    if (getmMvpView()!=null) {
                        getmMvpView().showdefaultView(disease, advise, water, bottole);
                        getmMvpView().showUnderMoreandcommonwater(drinkedWater, list, lastposition);
                    }
                }
            }
        }
    }
    @Override
    public void saveyesterdayNiaoliang(String niao) {
        //保存尿量
        Date dateByDay = DateUtil.getDateByDay(DateUtil.parse(DateUtil.format(new Date())), -1);
        int i = getmMvpModel().saveData("AI-00001471",niao,dateByDay);
        // A saveData result of 0 or less is treated as failure and shown as a toast; success gives
        // no feedback.
        if (i>0){
            if (getmMvpView()!=null){
            }
        }else{
            if (getmMvpView()!=null) {
                getmMvpView().showError("保存失败");
            }
        }
    }

    @Override
    public void saveTodayDrinkWater(int todayWater) {
        //更新今天饮水量
        int i = getmMvpModel().saveData("AI-00002015",""+todayWater,new Date());
        // Overwrites today's stored value with the full total given; as with the urine save, only
        // a result of 0 or less triggers the failure toast.
        if (i > 0){
            if (getmMvpView()!=null){
            }
        }else{
            if (getmMvpView()!=null) {
                getmMvpView().showError("保存失败");
            }
        }
    }

    /**
     * Always returns 10 bottles of everybottle ml. The first drinkedWater / everybottle, at most 10,
     * are marked drunk, and any part of a bottle is ignored.
     */
    private List<BottleBean> getList(int drinkedWater, int everybottle) {
        List<BottleBean> bottleBeans = new ArrayList<>();
        //先计算已经喝过几瓶
        int drinkedBottle = drinkedWater / everybottle;
        for (int i = 0; i < 10; i++) {
            BottleBean bottleBean = new BottleBean();
            bottleBean.setEveryBottleNumner(everybottle);
            bottleBean.setDrink(false);
            bottleBeans.add(bottleBean);
        }
        if (drinkedBottle>0) {
            for (int i = 0; i < drinkedBottle && i < bottleBeans.size(); i++) {
                BottleBean bottleBean = bottleBeans.get(i);
                bottleBean.setDrink(true);
            }
        }
        return bottleBeans;
    }

    @NonNull
    private String getShowDisease(HashMap<String, Integer> lessHashMap) {
        String disease = "";
        for (Map.Entry<String, Integer> entry : lessHashMap.entrySet()) {
            String s = entry.getKey();
            String diseaseAlias = MyDiseaseUtil.getDiseaseAlias(s);
            disease = disease + diseaseAlias+"、";
        }
        return disease.substring(0, disease.length() - 1);
    }
}
