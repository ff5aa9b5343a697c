/*
 * Builds the drinking-advice panel by inflating layout_my_drink into rL_myOtherAddView and
 * replacing the container's content. initData asks DrinkModel for three disease-to-volume maps in
 * priority order: less, then more, then common. It uses the first non-empty map to set a title
 * naming the diseases, add a daily-volume tip and show one bottle image per 500 ml. A fixed advice
 * line about what to drink is always the first tip. The title prefix depends on the user role, and
 * it is set in initView before initData reads it.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.MyWaterItemAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.fragment.drink.DrinkModel;
import com.pellator.tygj.fragment.drink.DrinkUtil;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的饮水工具类
 */
public class MyDrinkUtil {
    private Activity context;
    private View parentView;
    private MyListView mlv_drinks_tip;
    private TextView rv_mydrink_title;
    private ImageView iv_mydrink_bottle6;
    private ImageView iv_mydrink_bottle5;
    private ImageView iv_mydrink_bottle4;
    private ImageView iv_mydrink_bottle3;
    private ImageView iv_mydrink_bottle2;
    private ImageView iv_mydrink_bottle1;
    /**
     * Reassigned in initView before initData runs, so the value read by the title is always the
     * role-based one.
     */
    private String prefix = "由于您";

    public MyDrinkUtil(Activity context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    private void initView() {
        RelativeLayout addProjectView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
        View projectLayout = context.getLayoutInflater().inflate(R.layout.layout_my_drink, addProjectView, false);
        mlv_drinks_tip = (MyListView) projectLayout.findViewById(R.id.mlv_drinks_tip);
        rv_mydrink_title= (TextView) projectLayout.findViewById(R.id.rv_mydrink_title);
        iv_mydrink_bottle6= (ImageView) projectLayout.findViewById(R.id.iv_mydrink_bottle6);

        iv_mydrink_bottle5= (ImageView) projectLayout.findViewById(R.id.iv_mydrink_bottle5);
        iv_mydrink_bottle4= (ImageView) projectLayout.findViewById(R.id.iv_mydrink_bottle4);
        iv_mydrink_bottle3= (ImageView) projectLayout.findViewById(R.id.iv_mydrink_bottle3);
        iv_mydrink_bottle2= (ImageView) projectLayout.findViewById(R.id.iv_mydrink_bottle2);
        iv_mydrink_bottle1= (ImageView) projectLayout.findViewById(R.id.iv_mydrink_bottle1);
        // Roles other than 1 append App.getRoleName() to the prefix, so the title names whose
        // diseases drive the advice.
        if (1 != App.getUserRole()) {
            prefix = "由于您" + App.getRoleName();
        } else {
            prefix= "由于您";
        }
        // Must run after prefix is set and after the views are found, since it writes the title
        // and bottle visibility.
        initData();
        addProjectView.removeAllViews();
        addProjectView.addView(projectLayout);
    }

    private void initData() {
        // The list starts with the one fixed tip; at most one volume line is appended. If all
        // three maps are empty, only this tip shows, and the title and bottles keep their layout
        // defaults.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("饮用白开水、淡茶水、矿泉水；不宜饮用含糖饮料");
        DrinkModel drinkModel = new DrinkModel();
        HashMap<String, Integer> lessHashMap = drinkModel.getlessReasonAndwaterDrinking();
        // A non-empty less map wins outright; the more and common maps are not read in that case.
        if (lessHashMap != null && lessHashMap.size() > 0) {
            int myVolume;
            int maxVolume;
            // In the less branch the smallest volume among the listed diseases is used.
            Integer minValue = (Integer) DrinkUtil.getMinValue(lessHashMap);
            // 每瓶矿泉水按500毫升计
            maxVolume = 500;
            myVolume = minValue.intValue();
            // Integer division truncates, so 1200 ml gives 2 bottles and 1800 ml gives 3.
            int bottleCount = myVolume / maxVolume;
            String lessdisease = getShowDisease(lessHashMap);
            rv_mydrink_title.setText(prefix +lessdisease+
                    "建议您：");
            strings.add("每天需要" + myVolume +"毫升的水\n(相当于" + bottleCount + "瓶矿泉水)");
            // Only counts of 2 and 3 change visibility here; any other count leaves the bottle
            // images as the layout defines them.
            if (2==bottleCount) {
                iv_mydrink_bottle1.setVisibility(View.VISIBLE);
                iv_mydrink_bottle2.setVisibility(View.VISIBLE);
                iv_mydrink_bottle3.setVisibility(View.GONE);
                iv_mydrink_bottle4.setVisibility(View.GONE);
                iv_mydrink_bottle5.setVisibility(View.GONE);
                iv_mydrink_bottle6.setVisibility(View.GONE);
            }else if (3==bottleCount) {
                iv_mydrink_bottle1.setVisibility(View.VISIBLE);
                iv_mydrink_bottle2.setVisibility(View.VISIBLE);
                iv_mydrink_bottle3.setVisibility(View.VISIBLE);
                iv_mydrink_bottle4.setVisibility(View.GONE);
                iv_mydrink_bottle5.setVisibility(View.GONE);
                iv_mydrink_bottle6.setVisibility(View.GONE);
            }
        } else {
            // Consulted only when the less map is null or empty.
            HashMap<String, Integer> moreHashMap = drinkModel.getmoreReasonAndwaterDrinking();
            if (moreHashMap != null && moreHashMap.size() > 0) {
                int myVolume;
                int maxVolume;
                // In the more branch the largest volume among the listed diseases is used.
                Integer maxValue = (Integer) DrinkUtil.getMaxValue(moreHashMap);
                maxVolume = 500;
                myVolume = maxValue.intValue();
                int bottleCount = myVolume / maxVolume;
                String disease = getShowDisease(moreHashMap);

                rv_mydrink_title.setText(prefix +disease+
                        "建议您：");
                strings.add("每天需要" + myVolume +"毫升的水\n(相当于" + bottleCount + "瓶矿泉水)");

                // Counts from 3 to 6 show that many bottles in order; for example, 2500 ml gives
                // 2500/500 = 5 bottles, so bottles 1 to 5 are visible and bottle 6 is gone.
                if (3==bottleCount) {
                    iv_mydrink_bottle1.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle2.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle3.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle4.setVisibility(View.GONE);
                    iv_mydrink_bottle5.setVisibility(View.GONE);
                    iv_mydrink_bottle6.setVisibility(View.GONE);
                }else if (4==bottleCount) {
                    iv_mydrink_bottle1.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle2.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle3.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle4.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle5.setVisibility(View.GONE);
                    iv_mydrink_bottle6.setVisibility(View.GONE);
                }else if (5==bottleCount) {
                    iv_mydrink_bottle1.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle2.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle3.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle4.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle5.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle6.setVisibility(View.GONE);
                }else if (6==bottleCount) {
                    iv_mydrink_bottle1.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle2.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle3.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle4.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle5.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle6.setVisibility(View.VISIBLE);
                }

            } else {
                // Consulted only when both the less and more maps are null or empty.
                HashMap<String, Integer> commonHashMap = drinkModel.getcommonReasonAndwaterDrinking();
                if (commonHashMap != null && commonHashMap.size() > 0) {
                    // The common branch ignores the map's volumes and always advises 1500 ml shown
                    // as 3 bottles; the map supplies only the disease names.
                    int bottleCount = 3;
                    String disease = getShowDisease(commonHashMap);

                    rv_mydrink_title.setText(prefix +disease+
                            "建议您：");
                    strings.add("每天需要1500毫升的水\n(相当于" + bottleCount + "瓶矿泉水)");

                    iv_mydrink_bottle1.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle2.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle3.setVisibility(View.VISIBLE);
                    iv_mydrink_bottle4.setVisibility(View.GONE);
                    iv_mydrink_bottle5.setVisibility(View.GONE);
                    iv_mydrink_bottle6.setVisibility(View.GONE);
                }
            }
        }
        // The adapter shows the tips in list order: the fixed advice first, then the volume line
        // if one was added.
        MyWaterItemAdapter drinksAdapter = new MyWaterItemAdapter(context, strings);
        mlv_drinks_tip.setAdapter(drinksAdapter);
    }

    @NonNull
    private String getShowDisease(HashMap<String, Integer> lessHashMap) {
        String disease = "";
        for (Map.Entry<String, Integer> entry : lessHashMap.entrySet()) {
            String key = entry.getKey();
            String diseaseAlias = MyDiseaseUtil.getDiseaseAlias(key);
            disease = disease + diseaseAlias + "、";
        }
        // Drops the final character, which is always the "、" appended after the last alias.
        if (disease.length() > 0) {
            disease = disease.substring(0, disease.length() - 1);
        }
        return disease;
    }

}
