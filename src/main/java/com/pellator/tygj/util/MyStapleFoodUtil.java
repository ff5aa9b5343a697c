/*
 * Builds the staple-food section of a home page. It computes the daily staple calorie total,
 * collects the dishes the user often eats plus the cookbook grouped by class, and shows them in a
 * list under a row of seven tabs. initData must run before the first adapter is made, because it
 * fills totalCal, oftenEat and the six class lists that both initView and showClassified pass to
 * MyStapleFoodAdapter. Choosing a tab rebuilds the adapter for that tab's list and checks the
 * matching line button.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.MyStapleFoodAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.PlateBean;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 我的首页-主食
 */

public class MyStapleFoodUtil {
    /**
     * Filled by initData from StapleFoodBean and passed to every adapter alongside the dish list.
     */
    private double totalCal;
    private ArrayList<Cookbook> oftenEat;
    private MyStapleFoodAdapter myStapleFoodAdapter;
    /**
     * These six lists come from CookBookDao.getCookBookByClass keyed by class name; a key absent
     * from the map leaves its field null.
     */
    private List<Cookbook> other;
    private List<Cookbook> flour;
    private List<Cookbook> noodles;
    private List<Cookbook> potato;
    private List<Cookbook> rice;
    private List<Cookbook> filling;
    private Activity context;
    private View parentView;

    //主页面的
    private TextView tv_all_calorie;
    private TextView tv_all_calorie1;
    private MyListView mlv_staplefood;
    private RadioGroup mRgCbClassesNames;
    /**
     * Index i of both arrays belongs to tab i: the names are the tabs inside the RadioGroup, while
     * the lines are indicator buttons checked by hand in showClassified so that only the one for
     * the selected tab is on.
     */
    private RadioButton[] mRbCbClassesLines = new RadioButton[7];
    private RadioButton[] mRbCbClassesNames = new RadioButton[7];

    public MyStapleFoodUtil(Activity context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    private void initView() {
        RelativeLayout rL_myOtherAddView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
        View layout_my_staplefood = context.getLayoutInflater().inflate(R.layout.layout_my_staplefood, rL_myOtherAddView, false);
        mlv_staplefood = (MyListView) layout_my_staplefood.findViewById(R.id.mlv_staplefood);
        tv_all_calorie = (TextView) layout_my_staplefood.findViewById(R.id.tv_all_calorie);
        tv_all_calorie1 = (TextView) layout_my_staplefood.findViewById(R.id.tv_all_calorie1);
        // Role 1 sees the caption for its own intake; any other role sees the caption for a
        // relative's intake.
        if(1 != App.getUserRole()){
            tv_all_calorie1.setText("您的亲属的主食全天总摄入量");

        }else {
            tv_all_calorie1.setText("我的主食全天总摄入量");
        }
        mRgCbClassesNames = (RadioGroup) layout_my_staplefood.findViewById(R.id.rg_cb_classes_names);
        mRbCbClassesNames[0] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_name0);
        mRbCbClassesNames[1] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_name1);
        mRbCbClassesNames[2] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_name2);
        mRbCbClassesNames[3] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_name3);
        mRbCbClassesNames[4] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_name4);
        mRbCbClassesNames[5] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_name5);
        mRbCbClassesNames[6] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_name6);
        mRbCbClassesLines[0] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_line0);
        mRbCbClassesLines[1] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_line1);
        mRbCbClassesLines[2] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_line2);
        mRbCbClassesLines[3] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_line3);
        mRbCbClassesLines[4] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_line4);
        mRbCbClassesLines[5] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_line5);
        mRbCbClassesLines[6] = (RadioButton) layout_my_staplefood.findViewById(R.id.rb_cb_classes_line6);
        // initData must finish before the adapter below is built; registering the listener does
        // not fire it, so the first view is tab 0 (oftenEat) without a call to showClassified.
        initData();
        mRgCbClassesNames.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps each tab id to its index; any other id is ignored.
                switch (checkedId) {
                    case R.id.rb_cb_classes_name1:
                        showClassified(1);
                        break;
                    case R.id.rb_cb_classes_name2:
                        showClassified(2);
                        break;
                    case R.id.rb_cb_classes_name3:
                        showClassified(3);
                        break;
                    case R.id.rb_cb_classes_name4:
                        showClassified(4);
                        break;
                    case R.id.rb_cb_classes_name5:
                        showClassified(5);
                        break;
                    case R.id.rb_cb_classes_name6:
                        showClassified(6);
                        break;
                    case R.id.rb_cb_classes_name0:
                        showClassified(0);
                        break;
                    default:
                        break;
                }
            }
        });
        myStapleFoodAdapter = new MyStapleFoodAdapter(oftenEat, totalCal);
        mlv_staplefood.setAdapter(myStapleFoodAdapter);
        rL_myOtherAddView.removeAllViews();
        rL_myOtherAddView.addView(layout_my_staplefood);
    }

    /**
     * Checks only the line at position and unchecks the other six, then shows that position's
     * list: 0 oftenEat, 1 rice, 2 flour, 3 noodles, 4 potato, 5 filling, 6 other. A position
     * outside 0 to 6 only unchecks every line.
     */
    private void showClassified(int position) {
        for (int i = 0; i < mRbCbClassesLines.length; i++) {
            if (i == position) {
                mRbCbClassesLines[i].setChecked(true);
            } else {
                mRbCbClassesLines[i].setChecked(false);
            }
        }
        switch (position) {
            case 0:
                myStapleFoodAdapter = new MyStapleFoodAdapter(oftenEat, totalCal);
                mlv_staplefood.setAdapter(myStapleFoodAdapter);
                break;
            case 1:
                myStapleFoodAdapter = new MyStapleFoodAdapter(rice, totalCal);
                mlv_staplefood.setAdapter(myStapleFoodAdapter);
                break;
            case 2:
                myStapleFoodAdapter = new MyStapleFoodAdapter(flour, totalCal);
                mlv_staplefood.setAdapter(myStapleFoodAdapter);
                break;
            case 3:
                myStapleFoodAdapter = new MyStapleFoodAdapter(noodles, totalCal);
                mlv_staplefood.setAdapter(myStapleFoodAdapter);
                break;
            case 4:
                myStapleFoodAdapter = new MyStapleFoodAdapter(potato, totalCal);
                mlv_staplefood.setAdapter(myStapleFoodAdapter);
                break;
            case 5:
                myStapleFoodAdapter = new MyStapleFoodAdapter(filling, totalCal);
                mlv_staplefood.setAdapter(myStapleFoodAdapter);
                break;
            case 6:
                myStapleFoodAdapter = new MyStapleFoodAdapter(other, totalCal);
                mlv_staplefood.setAdapter(myStapleFoodAdapter);
                break;
            default:
                break;
        }
    }


    /**
     * Reads everything synchronously from the local DAOs on the calling thread.
     */
    private void initData() {
        CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, context);
        CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, context);
        StapleFoodBean stapleFoodBean = new StapleFoodBean(context);
        totalCal = stapleFoodBean.getTotalKcal();
        // The shown total is totalCal scaled by 0.413 and truncated. totalCal 2000 gives 826.0,
        // shown as "826千卡"; 1999 gives 825.587, shown as "825千卡".
        double doubleCa = totalCal * 0.413;
        int intCa = (int) doubleCa;
        tv_all_calorie.setText(String.valueOf(intCa)+"千卡");
        List<String> gtCodes = new ArrayList<>();
        // The three archive codes whose stored values list the dishes to collect.
        gtCodes.add("AI-00001236");
        gtCodes.add("AI-00001237");
        gtCodes.add("AI-00001238");
        PlateBean plateBean = new PlateBean(context);
        int coarseRatio = plateBean.getCoarseRatio();
        double RealCoraseCal = (totalCal * coarseRatio) / 100;
//每餐吃不同的
        HashSet<String> quchong = new HashSet<>();
        oftenEat = new ArrayList<>();
        try {
            List<CustArchiveValueOld> custArchiveValueOlds = custArchiveValueOldDao.queryCurrentMedication(gtCodes);
            if (custArchiveValueOlds.size() > 0) {
                for (CustArchiveValueOld cavo : custArchiveValueOlds) {
                    if (cavo != null) {
                        // Each value holds entries separated by ";" in the form "id,grams", and
                        // only the part before the first comma is kept as the id. For
                        // "12,100;15,50" the ids are 12 and 15.
                        String value = cavo.getValue();//xx,g; xx,g
                        String[] split = value.split(";");
                        for (int j = 0; j < split.length; j++) {
                            String s = split[j];
                            String id = s.split(",")[0];
                            quchong.add(id);
                        }
                    }
                }
            }
            if (quchong.size() > 0) {
                Iterator<String> ids = quchong.iterator();
                while (ids.hasNext()) {
                    String id = ids.next();
                    Cookbook cookbook = cookBookDao.getCookBookById(Long.parseLong(id));
                    oftenEat.add(cookbook);
                }
            }

            // This runs inside the same try, so an SQLException raised earlier leaves oftenEat
            // with only the dishes added so far and all six class lists null.
            Map<String, List<Cookbook>> cookBookByClass = cookBookDao.getCookBookByClass();
            other = cookBookByClass.get("其他");
            flour = cookBookByClass.get("面类");
            noodles = cookBookByClass.get("面条类");
            potato = cookBookByClass.get("薯类");
            rice = cookBookByClass.get("米类");
            filling = cookBookByClass.get("馅类");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
