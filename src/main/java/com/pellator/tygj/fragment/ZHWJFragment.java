/*
 * Shows which diseases the user's filled-in but unsubmitted combined questionnaires point to, as
 * up to six logo-and-name slots, and opens the questionnaire screen from its answer button. Each
 * onResume starts a background thread for initData, which reads unsubmitted answers through
 * QZWJManageUtil, maps each item code to its option logic, and asks QZWJOptionUtil for the
 * triggered disease names. View changes are posted back with runOnUiThread on the host, which must
 * be a NewTaskTreeActivity. setDiseaseView then hides everything, splits, sorts and caps the
 * names, and fills the slots in order.
 */
package com.pellator.tygj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.QuesActivity;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.DiseaseImgUtil;
import com.pellator.tygj.util.QZWJManageUtil;
import com.pellator.tygj.util.QZWJOptionUtil;
import com.pellator.tygj.utilLogic.confirmedQues.BaseOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment综合问卷部分
 */
public class ZHWJFragment extends Fragment implements View.OnClickListener {

    private NewTaskTreeActivity context;
	private Button  btn_answer;                //进行综合问卷
    /**
     * The three slot arrays are index-aligned: slot i uses ll_diseaseInfoArray[i],
     * qzDiseaseImgArray[i] and tv_qzDiseaseNameArray[i], six of each.
     */
    private LinearLayout[] ll_diseaseInfoArray;//综合问卷触发的疾病名称View
    private View[] qzDiseaseImgArray;          //综合问卷触发的疾病logo图片
    private TextView[] tv_qzDiseaseNameArray;  //综合问卷触发的疾病名称

    private LinearLayout ll_QZ_allDiseaseImg1,ll_QZ_allDiseaseImg2;
    /**
     * Written on the worker thread and read by the UI runnable; when no QZWJOptionUtil is returned
     * it keeps whatever the last run stored.
     */
    private List<String> illNameList;          //综合问卷触发的疾病List

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questionnaire, container, false);
        // The cast throws a ClassCastException if the fragment is hosted by any other activity.
        context = (NewTaskTreeActivity) getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so coming back from the questionnaire screen refreshes the slots,
        // while the lookup work stays off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }).start();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取未提交的问卷
        QZWJManageUtil manageUtil=new QZWJManageUtil();
        HashMap<String, CustArchiveValueOld> nonSubmitWjMap =
                manageUtil.getNoSubmit();
        // With nothing unsubmitted, every slot is hidden on the UI thread and the method returns.
        if (nonSubmitWjMap == null || nonSubmitWjMap.size() == 0) {
            //本地没有已填未提交的问卷,无需展示疾病名称，直接返回
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setAllViewGone();
                }
            });
            return;
        }
        // A HashSet, so option logics that are equal under BaseOption's equals are passed on once;
        // item codes with no option logic are skipped.
        Set<BaseOption>  optionBeanSet = new HashSet<>();
        for (String itemCode :nonSubmitWjMap.keySet()) {
             BaseOption optionLogic = manageUtil.getOptionLogic(itemCode);
             if ( optionLogic != null) {
                 optionBeanSet.add(optionLogic);
             }
        }
        // Here, and when no names are triggered below, the method returns without touching the
        // views, so slots from an earlier run stay as they were.
        if ( optionBeanSet.size() == 0) {
            return;
        }
        BaseOption[] mOptions = new BaseOption[ optionBeanSet.size()];
        // toArray fills the presized array; its order follows the HashSet and is not fixed.
        mOptions =  optionBeanSet.toArray(mOptions);
        QZWJOptionUtil qzwjOptionUtil = manageUtil.getQZWJOptionUtil(mOptions);
        if (qzwjOptionUtil != null) {
            illNameList = qzwjOptionUtil.getTriggerIllNameList();
        }
        if (illNameList == null || illNameList.size() == 0) {
            //疾病名称List不存在，直接返回
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setDiseaseView(illNameList);
            }
        });
    }

    /**
     * 填充已触发的疾病名称
     * @param illNameList 疾病名称
     */
    private void setDiseaseView(List<String> illNameList) {
        //先将所有UI隐藏，再开始填充数据
        setAllViewGone();
        //将逗号分隔的多个疾病名拆分
        List<String> myIllNameList = new ArrayList<>();
        for (String name : illNameList) {
            if (!TextUtils.isEmpty(name)) {
                // An entry may hold several names separated by commas, so "A,,B" yields "A" and
                // "B"; empty pieces are dropped.
                String[] nameSplit = name.split(",");
                for (String myName : nameSplit) {
                    if (!TextUtils.isEmpty(myName)) {
                        myIllNameList.add(myName);
                    }
                }
            }
        }
        //将list顺序排列
        Collections.sort(myIllNameList);
        int size;
        // Only as many names as there are slots are shown: with 8 names size is 6, and the last
        // two after sorting are left out.
        if (myIllNameList.size() <= qzDiseaseImgArray.length) {
            size = myIllNameList.size();
        } else {
            size = qzDiseaseImgArray.length;
        }
        if (size > 0) {
            ll_QZ_allDiseaseImg1.setVisibility(View.VISIBLE);
        }
        // The second container is shown only when more than half of the six slots are filled: 3
        // names leave it hidden, 4 names show it.
        if (size > qzDiseaseImgArray.length / 2) {
            ll_QZ_allDiseaseImg2.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < size; i++) {
            String name = myIllNameList.get(i);
            //填充触发问卷logo
            DiseaseImgUtil diseaseImgUtil=new DiseaseImgUtil();
            // Each name is looked up on its own to pick the drawable set as that slot's
            // background.
            int diseaseImg = diseaseImgUtil.getDiseaseImg(name);
            qzDiseaseImgArray[i].setBackgroundResource(diseaseImg);
            //填充触发问卷名称
            tv_qzDiseaseNameArray[i].setText(name);

            ll_diseaseInfoArray[i].setVisibility(View.VISIBLE);
        }
    }


    /**
     * 将所有UI隐藏，再开始填充数据
     */
    private void setAllViewGone() {
        // Hides all six slots and both containers; setDiseaseView relies on this so a shorter list
        // leaves no stale names from a previous run.
        for (int i = 0; i < ll_diseaseInfoArray.length; i++) {
            ll_diseaseInfoArray[i].setVisibility(View.GONE);
        }
        ll_QZ_allDiseaseImg1.setVisibility(View.GONE);
        ll_QZ_allDiseaseImg2.setVisibility(View.GONE);
    }

    private void initView(View view) {
        btn_answer = (Button) view.findViewById(R.id.btn_answer);

        //综合问卷
        ll_QZ_allDiseaseImg1 = (LinearLayout) view.findViewById(R.id.ll_QZ_allDiseaseImg1);
        ll_QZ_allDiseaseImg2 = (LinearLayout) view.findViewById(R.id.ll_QZ_allDiseaseImg2);
        LinearLayout ll_diseaseInfo1 = (LinearLayout) view.findViewById(R.id.ll_diseaseInfo1);
        LinearLayout ll_diseaseInfo2 = (LinearLayout) view.findViewById(R.id.ll_diseaseInfo2);
        LinearLayout ll_diseaseInfo3 = (LinearLayout) view.findViewById(R.id.ll_diseaseInfo3);
        LinearLayout ll_diseaseInfo4 = (LinearLayout) view.findViewById(R.id.ll_diseaseInfo4);
        LinearLayout ll_diseaseInfo5 = (LinearLayout) view.findViewById(R.id.ll_diseaseInfo5);
        LinearLayout ll_diseaseInfo6 = (LinearLayout) view.findViewById(R.id.ll_diseaseInfo6);
        // The order of this array sets the slot order, which receives the names in sorted order.
        ll_diseaseInfoArray = new LinearLayout[]{ll_diseaseInfo1, ll_diseaseInfo2,
                ll_diseaseInfo3, ll_diseaseInfo4, ll_diseaseInfo5, ll_diseaseInfo6};
        View view_qzDiseaseImg1 = view.findViewById(R.id.view_QZDiseaseImg1);
        View view_qzDiseaseImg2 = view.findViewById(R.id.view_QZDiseaseImg2);
        View view_qzDiseaseImg3 = view.findViewById(R.id.view_QZDiseaseImg3);
        final View view_qzDiseaseImg4 = view.findViewById(R.id.view_QZDiseaseImg4);
        final View view_qzDiseaseImg5 = view.findViewById(R.id.view_QZDiseaseImg5);
        final View view_qzDiseaseImg6 = view.findViewById(R.id.view_QZDiseaseImg6);
        qzDiseaseImgArray = new View[]{view_qzDiseaseImg1, view_qzDiseaseImg2,
                view_qzDiseaseImg3, view_qzDiseaseImg4, view_qzDiseaseImg5, view_qzDiseaseImg6};
        TextView tv_QZDiseaseName1 = (TextView) view.findViewById(R.id.tv_QZDiseaseName1);
        TextView tv_QZDiseaseName2 = (TextView) view.findViewById(R.id.tv_QZDiseaseName2);
        TextView tv_QZDiseaseName3 = (TextView) view.findViewById(R.id.tv_QZDiseaseName3);
        TextView tv_QZDiseaseName4 = (TextView) view.findViewById(R.id.tv_QZDiseaseName4);
        TextView tv_QZDiseaseName5 = (TextView) view.findViewById(R.id.tv_QZDiseaseName5);
        TextView tv_QZDiseaseName6 = (TextView) view.findViewById(R.id.tv_QZDiseaseName6);
        tv_qzDiseaseNameArray = new TextView[]{tv_QZDiseaseName1, tv_QZDiseaseName2,
                tv_QZDiseaseName3, tv_QZDiseaseName4, tv_QZDiseaseName5, tv_QZDiseaseName6};

        // The fragment itself handles the button's clicks in onClick.
        btn_answer.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_answer:
                // The answer button opens QuesActivity with no extras.
                Intent intent = new Intent(context, QuesActivity.class);
                startActivity(intent);
            default:
                break;
        }
    }
}
