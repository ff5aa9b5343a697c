/*
 * Renders the panel of inspections due within the next three months inside a parent view. The
 * constructor inflates the panel and loads every inspection item from InspectManager. It then
 * looks up the latest measure date for each item code, keeps the items whose cycle makes them due
 * within 90 days or already overdue, and groups them by body-part name. Finally it adds one
 * section per group, with one row per item. Fields carry the data from step to step, and initData
 * writes into the views that initView creates.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户已建议检测的提示页面的处理类
 */

public class InspectPlanUtil {
    private Activity context;
    private InspectInfoUtil inspectInfoUtil;
    private Map<String, InspectInfoBean> allInspectMap;
    private View parentView;
    private Map<String, Map<String, String>> near3MonthInspectData;
    private LinearLayout ll_addInspectProject;
    private String baseCode = "AI-00001337";
    private TextView tv_inspectTip;
    public InspectPlanUtil(Activity context, View view) {
        this.context = context;
        this.parentView = view;
        // initView must come first, because initData ends in handlerInspectView, which writes to
        // tv_inspectTip and ll_addInspectProject.
        initView();
        initData();
    }
    private void initView() {
        //找到添加视图的父布局设置进去
        RelativeLayout rL_myOtherAddView = (RelativeLayout) this.parentView.findViewById(R.id.rL_myOtherAddView);
        View view = context.getLayoutInflater().inflate(R.layout.layout_myother_inspect_plan, rL_myOtherAddView, false);
        tv_inspectTip = (TextView) view.findViewById(R.id.tv_inspectPlanTip);
        ll_addInspectProject = (LinearLayout) view.findViewById(R.id.ll_addInspectProject);
        // Clearing the container first means building this class again replaces the panel instead
        // of stacking a second copy.
        rL_myOtherAddView.removeAllViews();
        rL_myOtherAddView.addView(view);
    }

    private void initData() {
        inspectInfoUtil = InspectManager.getInspectUtil();
        if (inspectInfoUtil != null) {
            // The map is keyed by item. Each bean gives a name, a comma-separated itemCode and a
            // cycle string, which the steps below read.
            allInspectMap = inspectInfoUtil.getAllInspectMap();
            //获取所有的检验项目code
            Set<String> allInspectCode = getAllInspectCode();
            //调用数据库获取所有检验code的数据  其中值为当前code最后一次测量的时间
            HashMap<String, CustArchiveValueOld> myValueOldMap = getAllInspectCodeValue(allInspectCode);
            //获取我最近三个月要检测的项目的数据
            near3MonthInspectData = getNear3MonthInspectData(myValueOldMap);
            //处理视图展示数据
            handlerInspectView();
        }

    }

    /**
     * 测试数据 用于展示
     */
    private void getTestData() {
        near3MonthInspectData = new HashMap<>();
        for (int i = 0; i < 5; i++) {
            Map<String, String> map = new HashMap<>();
            near3MonthInspectData.put("眼部" + i, map);
            for (int j = 0; j < 3; j++) {
                map.put("眼底检查" + j, "1次/3个月");
            }
        }
    }

    private void handlerInspectView() {
        // A null map (no items) and an empty one (nothing due) both show the same tip. In that
        // case the section container is left as inflated.
        if (near3MonthInspectData == null || near3MonthInspectData.size() == 0) {
            tv_inspectTip.setText("您近三个月没有要检测的项目！");
        } else {
            ll_addInspectProject.removeAllViews();
            // Groups come out in HashMap iteration order, so the order of sections on screen is
            // not fixed.
            Set<String> projectNames = near3MonthInspectData.keySet();
            for (String projectName : projectNames) {
                Map<String, String> childMap = near3MonthInspectData.get(projectName);
                // A group with no rows is skipped, so no empty header appears.
                if (childMap == null || childMap.size() == 0) {
                    continue;
                }
                View view = context.getLayoutInflater().inflate(R.layout.include_layout_inspect_plan_item, ll_addInspectProject, false);
                TextView tv_titleName = (TextView) view.findViewById(R.id.tv_inspectProjectName);
                LinearLayout ll_addInspect = (LinearLayout) view.findViewById(R.id.ll_addInspect);
                tv_titleName.setText(projectName);
                //循环添加下面的children的数据
                handlerChlidView(childMap, ll_addInspect);
                ll_addInspectProject.addView(view);
            }
        }

    }

    /**
     * 根据childMap里面的检验信息加载视图
     */
    private void handlerChlidView(Map<String, String> childMap, LinearLayout ll_addInspect) {
        Set<String> inspectNames = childMap.keySet();
        // The keys are copied into a list so the loop index can tell which row is last.
        List<String> list = new ArrayList<>(inspectNames);
        ll_addInspect.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            String inspectName = list.get(i);
            String cycle = childMap.get(inspectName);
            // A row with an empty cycle gets no view.
            if(TextUtils.isEmpty(cycle)){
                continue;
            }
            View inspectSubView = context.getLayoutInflater().inflate(R.layout.include_layout_inpect_project_item, ll_addInspect, false);
            TextView tv_inspectName = (TextView) inspectSubView.findViewById(R.id.tv_inspectName);
            TextView tv_inspectCycle = (TextView) inspectSubView.findViewById(R.id.tv_inspectCycle);
            tv_inspectCycle.setText(cycle);
            tv_inspectName.setText(inspectName);
            // The divider is hidden on the row at the final list index.
            if (i == list.size() - 1) {
                //说明整体是最后一项
                inspectSubView.findViewById(R.id.view_line).setVisibility(View.GONE);
            }
            ll_addInspect.addView(inspectSubView);
        }
    }

    /**
     * 获取用户近三个月要检验的项目以及 在此期间多久检验一次（既要检验的项目以及多久检验）
     * key 代表项目名字
     * value 代表下面的详细检查名字
     *
     * @param myValueOldMap 用户已经检测的检测数据
     * @return 返回符合用户近期要检验的项目数据最深分为两层
     */
    private Map<String, Map<String, String>> getNear3MonthInspectData(HashMap<String, CustArchiveValueOld> myValueOldMap) {
        // Stays null when there are no items, which handlerInspectView treats the same as an empty
        // result.
        Map<String, Map<String, String>> my3MonthMap = null;
        if (allInspectMap != null && allInspectMap.size() != 0) {
            my3MonthMap = new HashMap<>();
            for (String code : allInspectMap.keySet()) {
                InspectInfoBean inspectInfoBean = allInspectMap.get(code);
                if (inspectInfoBean != null) {
                    // getInspectProjectName maps the name to a group, for example '心电图' to '心'. A
                    // name with no mapping becomes its own group name.
                    String inspectName = inspectInfoBean.getInspectName();
                    //通过名字获取大类项目的名字
                    String s = getInspectProjectName(inspectName);
                    String itemCode = inspectInfoBean.getItemCode();
                    String cycle = inspectInfoBean.getCycle();
                    boolean isInspect = isInspect(cycle,itemCode, myValueOldMap);
                    // An item that is due but has an empty group name (an empty inspectName) is
                    // dropped.
                    if(isInspect){
                        if(TextUtils.isEmpty(s)){
                            continue;
                        }
                        Map<String, String> myChildMap = my3MonthMap.get(s);
                        if(myChildMap==null){
                            myChildMap = new HashMap<>();
                            my3MonthMap.put(s,myChildMap);
                        }
                        // If two items in one group share a name, only the last cycle seen is
                        // kept.
                        myChildMap.put(inspectName,cycle);
                    }
                }

            }

        }
        return my3MonthMap;
    }

    /**
     * 用于判断当前检测项目是否是要检测的项目
     *
     * @param cycle      检测的周期
     * @param itemCode   检测项目的code
     * @param myValueOldMap 用户检测项目最后一次检测的时间
     * @return 是否需要检测
     */
    private boolean isInspect(String cycle,String itemCode, HashMap<String, CustArchiveValueOld> myValueOldMap) {
        boolean isInspect = false;
        if(TextUtils.isEmpty(cycle)||TextUtils.isEmpty(itemCode)){
            //为空检测周期 或者code 无法进行判断 默认不检测
            return false;
        }
        // A null map (the query failed or there were no codes) is treated as empty. Every item
        // with a code and a cycle then counts as never measured, and therefore as due.
        if(myValueOldMap==null){
            myValueOldMap = new HashMap<>();
        }
        //为了将一些项目检测的时间相统一，我们会取每个项目当中最后一次检测的时间为统一的检测时间
        //当前逻辑就是需要找出当前项目最后一次检测的时间
        Date lastTime = null;
        // itemCode may list several codes separated by commas. The latest measureDate among the
        // codes that have a record is used, and codes with no record or no date are skipped.
        String[] itemCodeSplit = itemCode.split(",");
        for(String code:itemCodeSplit){
            CustArchiveValueOld custArchiveValueOld = myValueOldMap.get(code);
            if(custArchiveValueOld==null){
                continue;
            }
            Date measureDate = custArchiveValueOld.getMeasureDate();
            if(measureDate==null){
                continue;
            }
            if(lastTime==null){
                lastTime = measureDate;
                continue;
            }
            if(lastTime.before(measureDate)){
                lastTime = measureDate;
            }
        }
        if(lastTime==null){
            //说明这个当前的项目还没有测量数据
            isInspect = true;
        }else{
            Calendar instance = Calendar.getInstance();
            instance.setTime(lastTime);
            // The day count is the text between the first '/' and the first '天'. For '1次/90天',
            // start is 2 and end is 5, so the substring is '90' and days is 90. The cycle must
            // contain '/' followed later by '天' with only digits between them, otherwise substring
            // or parseInt throws.
            int start = cycle.indexOf("/");
            int end = cycle.indexOf("天");
            String substring = cycle.substring(start+1,end);
            int days = 0;
            if(!TextUtils.isEmpty(substring)){
                days = Integer.parseInt(substring);
            }
            // An empty day count, as in '1次/天' where start is 2 and end is 3, leaves days at 0,
            // which means not due.
            if(days==0){
                isInspect=false;
            }else{
                instance.add(Calendar.DAY_OF_YEAR,days);
                Date time = instance.getTime();//下一次该检验的时间
                // Both the next date and today are passed through DateUtil.format and parse, so
                // they are compared at the same formatted precision.
                time = DateUtil.parse(DateUtil.format(time));
                Date now = DateUtil.parse(DateUtil.format(new Date()));
                long dis = time.getTime()-now.getTime();
                // The division truncates toward zero. If the item was last measured 30 days ago on
                // a 90-day cycle, the next date is 60 days ahead, so dayDiff is 60 and the item is
                // due. If it was measured yesterday on a 180-day cycle, dayDiff is 179, so it is
                // not due.
                long dayDiff = dis / (24 * 60 * 60 * 1000);
                // The item is due when the next date falls 0 to 90 days ahead, or is already past.
                // A difference of more than 90 leaves it false.
                if(dayDiff>=0&&dayDiff<=90){
                    isInspect = true;
                }else if(dayDiff<0){
                    //说明现在已经过了应该检测的时间了
                    isInspect = true;
                }
            }
        }
        return isInspect;
    }

    /**
     * 通过单个项目的名字获取所属大类项目的名字
     *
     * @param name 单个项目的名字
     * @return 大类项目的名字
     */
    private String getInspectProjectName(String name) {
        // A null or empty name is returned unchanged, as is any name that has no case below.
        String projectName = name;
        if(!TextUtils.isEmpty(name)){
            switch (name) {
                case "尿蛋白":
                    projectName = "肾";
                    break;
                case "尿微量白蛋白":
                    projectName = "肾";
                    break;
                case "HP检测":
                    projectName = "胃";
                    break;
                case "胃镜":
                    projectName = "胃";
                    break;
                case "心电图":
                    projectName = "心";
                    break;
                case "冠脉CT":
                    projectName = "心";
                    break;
                case "超声心动图":
                    projectName = "心";
                    break;
                case "体重":
                    projectName = "体型";
                    break;
                case "腰围":
                    projectName = "体型";
                    break;
                case "肾功能":
                    projectName = "肾";
                    break;
                case "足部检查":
                    projectName = "足部";
                    break;
                case "踝肱指数":
                    projectName = "足部";
                    break;
                case "眼底检查":
                    projectName = "眼部";
                    break;
                case "TCD":
                    projectName = "脑";
                    break;
                case "颈部血管超声":
                    projectName = "脑";
                    break;
                case " 头颅CT/MRI":
                    projectName = "脑";
                    break;
                default:
                    break;
            }
        }

        return projectName;
    }


    /**
     * 获取所有受检测的得检测项目当中最后一次检测时间
     *
     * @param allInspectCode 所有检验项目的code
     * @return 每个检验项目最后一次测量的时间
     */
    private HashMap<String, CustArchiveValueOld> getAllInspectCodeValue(Set<String> allInspectCode) {
        HashMap<String, CustArchiveValueOld> myValueMap = null;
        // Returns null when there are no codes, when the DAO is null or when the query throws;
        // isInspect then treats every item as unmeasured.
        if (allInspectCode != null && allInspectCode.size() != 0) {
            CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            String[] codeString = new String[allInspectCode.size()];
            allInspectCode.toArray(codeString);
            if (oldDao != null) {
                try {
                    // isInspect reads only getMeasureDate from each record in the returned map,
                    // looking records up by single code.
                    myValueMap = oldDao.getMeasureDateByItemCode(codeString);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

        }
        return myValueMap;
    }

    /**
     * 获取所有检验项目的code
     *
     * @return 所有检验项目的code
     */
    private Set<String> getAllInspectCode() {
        Set<String> codeSet = null;
        // Stays null when there are no items, so getAllInspectCodeValue skips the database query.
        if (this.allInspectMap != null && this.allInspectMap.size() != 0) {
            codeSet = new HashSet<>();
            for (String key : allInspectMap.keySet()) {
                InspectInfoBean inspectInfoBean = allInspectMap.get(key);
                if (inspectInfoBean != null) {
                    String itemCode = inspectInfoBean.getItemCode();
                    if (!TextUtils.isEmpty(itemCode)) {
                        // Each comma-separated code is added on its own, and the set drops any
                        // code shared between items.
                        String[] codes = itemCode.split(",");
                        Collections.addAll(codeSet, codes);
                    }
                }
            }
            // baseCode is added on top of the items' own codes, so its measure date is queried as
            // well.
            codeSet.add(this.baseCode);
        }
        return codeSet;
    }
}
