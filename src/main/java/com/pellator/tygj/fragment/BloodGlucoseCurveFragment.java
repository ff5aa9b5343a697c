/*
 * Plots one month of blood glucose readings, filtered by meal timing. On creation it builds twelve
 * month labels for the current year and binds them to a spinner preset to the current month, and
 * "all" is checked by default. Picking a month works out that month's day count on the shared
 * Calendar and reloads readings for whichever checkbox is checked. Tapping one of the three filter
 * rows makes its checkbox the only one checked and reloads. getSugarData turns the filter into
 * item codes, queries the DAO for the selected month, then merges and sorts the results by date.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.sugarviewold.BloodGlucoseCurveView;
import com.pellator.tygj.view.sugarviewold.BloodGlucoseCurveYView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BloodGlucoseCurveFragment extends Fragment implements View.OnClickListener{
    private AutoLinearLayout layout_all;
    private AutoLinearLayout layout_beforeMeal;
    private AutoLinearLayout layout_afterMeal;
    private CheckBox cb_all;
    private CheckBox cb_beforeMeal;
    private CheckBox cb_afterMeal;
    private Spinner spinner;
    private BloodGlucoseCurveYView cutveYview;  //Y轴
    private BloodGlucoseCurveView curveLineView;     //宫格和曲线view
    private String myDate;  //当前日期
    /**
     * Index i holds month i+1, which matches Calendar.MONTH numbering, so a spinner position can
     * be used directly as a month.
     */
    private String[] itemDateValues;
    /**
     * Both the spinner listener and getSugarData change this object. After getSugarData it rests
     * on the first day of the following month, which is January of the next year when December is
     * selected.
     */
    private Calendar calendar;
    private CustArchiveValueOldDao valueOldDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_blood_glucose_curve, container, false);

        valueOldDao= DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        // getValue must run before initView, because initSpinnerAdapter reads itemDateValues and
        // calendar.
        getValue();

        initView(view);

        return view;
    }

    private void initView(View view) {
        //三个根布局
        layout_all = (AutoLinearLayout) view.findViewById(R.id.layout_all);
        layout_beforeMeal = (AutoLinearLayout) view.findViewById(R.id.layout_beforeMeal);
        layout_afterMeal = (AutoLinearLayout) view.findViewById(R.id.layout_afterMeal);

        cb_all = (CheckBox) view.findViewById(R.id.cb_all);
        cb_beforeMeal = (CheckBox) view.findViewById(R.id.cb_beforeMeal);
        cb_afterMeal = (CheckBox) view.findViewById(R.id.cb_afterMeal);

        //日期选择
        spinner = (Spinner) view.findViewById(R.id.spinner);

        //血糖左边坐标
        cutveYview = (BloodGlucoseCurveYView) view.findViewById(R.id.curveYView);
        //血糖格子和曲线view
        curveLineView = (BloodGlucoseCurveView) view.findViewById(R.id.curveLineView);

        // The selection is set before the listener is attached. The spinner still reports its
        // selection to the listener after layout, and that triggers the first load with "all"
        // already checked.
        initSpinnerAdapter();

        initClick();
    }

    //初始化spinner数据适配器
    private void initSpinnerAdapter() {
        //绑定arrayadapter
        SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), itemDateValues);
        spinner.setAdapter(adapter);

        //默认选中当前月份
        spinner.setSelection(calendar.get(Calendar.MONTH));
    }

    /**
     * 各项点击设置
     */
    private void initClick() {
        layout_all.setOnClickListener(this);
        layout_beforeMeal.setOnClickListener(this);
        layout_afterMeal.setOnClickListener(this);

        //默认全选
        cb_all.setChecked(true);

        /**
         * spinner点击监听
         */
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting day 1 before adding a month keeps add from clamping, as it would on the
                // 31st. For position 1 in a leap year: Feb 1, then Mar 1, then back one day to Feb
                // 29, so days is 29.
                calendar.set(Calendar.MONTH, position);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                int days = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                // One is added to the zero-based month for the label.
                cutveYview.setMonth(month + 1 + "月");

                // Checkboxes are tested in the order all, before meal, after meal. If none is
                // checked, the view receives a null list.
                List<MyValueOldBean> sugarList=null;
                if (cb_all.isChecked()){
                    sugarList = getSugarData("all");
                }else if (cb_beforeMeal.isChecked()){
                    sugarList = getSugarData("beforeMeal");
                }else if (cb_afterMeal.isChecked()){
                    sugarList = getSugarData("afterMeal");
                }
                curveLineView.setDaysAndData(days, sugarList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //获得当前月份
    public void getValue() {
        //当前系统日期
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);

        itemDateValues = new String[12];
        //给月份赋值
        for (int i = 0; i < 12; i++) {
            itemDateValues[i] = year + "年" + (i + 1) + "月";
        }
    }

    public void setCheckboxNormal(){
        cb_all.setChecked(false);
        cb_beforeMeal.setChecked(false);
        cb_afterMeal.setChecked(false);
    }
    /**
     * 根据用户当前选择，显示当前数据
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Tapping a row that is already checked leaves sugarList null, and setSugarList(null) is
        // still called.
        List<MyValueOldBean> sugarList=null;
        switch (v.getId()){
            case R.id.layout_all:
                //判断当前是否勾选，避免重复
                if (!cb_all.isChecked()){
                    setCheckboxNormal();
                    cb_all.setChecked(true);
                    sugarList = getSugarData("all");
                }
                break;
            case R.id.layout_beforeMeal:
                if (!cb_beforeMeal.isChecked()){
                    setCheckboxNormal();
                    cb_beforeMeal.setChecked(true);
                    sugarList = getSugarData("beforeMeal");
                }
                break;
            case R.id.layout_afterMeal:
                if (!cb_afterMeal.isChecked()){
                    setCheckboxNormal();
                    cb_afterMeal.setChecked(true);
                    sugarList = getSugarData("afterMeal");
                }
                break;
            default:
                break;
        }
        // Only the data is replaced here, because the selected month and its day count have not
        // changed.
        curveLineView.setSugarList(sugarList);
    }


    /**
     * 从数据库获得数据，查询指定月份数据
     * @param type 查询类型
     */
    private  List<MyValueOldBean> getSugarData(String type) {
        //根据type判断查询条件
        String myDate = spinner.getSelectedItem().toString();
        String[] itemCodes = null;
        // "all" maps to eight codes, "beforeMeal" and "afterMeal" to three each. Any other type
        // leaves itemCodes null.
        if (type.equals("all")){
            itemCodes = new String[]{"AI-00000079",
                    "AI-00000080",
                    "AI-00000081",
                    "AI-00000082",
                    "AI-00000083",
                    "AI-00000084",
                    "AI-00000085",
                    "AI-00000359"
            };
        }else if (type.equals("beforeMeal")){
            itemCodes = new String[]{"AI-00000079",
                    "AI-00000083",
                    "AI-00000084",
            };
        }else if (type.equals("afterMeal")){
            itemCodes = new String[]{"AI-00000080",
                    "AI-00000081",
                    "AI-00000082",
            };
        }

        // The range runs from the 1st of the selected month to the 1st of the next month. Whether
        // the end is inclusive depends on getValueBetweenTime.
        Date startTime = DateUtil.parse15(myDate + "01日");
        calendar.setTime(startTime);
        calendar.add(Calendar.MONTH,1);
        Date endTime = calendar.getTime();

        String sDate = DateUtil.format(startTime);
        String eDate = DateUtil.format(endTime);
        List<MyValueOldBean> list = null;

        try {
            HashMap<String, List<MyValueOldBean>> valueMap = valueOldDao.getValueBetweenTime(sDate, eDate, itemCodes);

            // The result is null when the map is null or empty or the query fails. Lists for all
            // codes are merged into one, and null entries are skipped.
            if (valueMap != null && valueMap.size() > 0){
                List<MyValueOldBean> sugarList = new ArrayList<>();

                for (String key : valueMap.keySet()) {
                    List<MyValueOldBean> list1 = valueMap.get(key);
                    if (list1 != null) {
                        sugarList.addAll(list1);
                    }
                }
                //根据日期 升序排序
                list = SortUtil.sortRecordList(sugarList);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 生成测试用的血糖数据
     */
    public HashMap<String, List<MyValueOldBean>> getTestData(String[] itemCodes, int days) {
        HashMap<String, List<MyValueOldBean>> valueMap = new HashMap<>();
        for (int i = 0; i < itemCodes.length; i++) {
            List<MyValueOldBean> list = valueMap.get(itemCodes[i]);
            if (list == null) {
                List<MyValueOldBean> list1 = new ArrayList<MyValueOldBean>();
                valueMap.put(itemCodes[i], list1);

                // Code index 0 gives 04:00, and index 3 gives 10.
                int hour = (i + 2) * 2;  //4 点 开始
                String hours = "" + hour;
                // Zero-pads single digits so that hours and days are always two characters long.
                if (hour < 10) {
                    hours = "0" + hour;
                }
                for (int j = 0; j < 5; j++) {
                    int day = j + 1;
                    String dayS = "" + day;
                    if (day < 10) {
                        dayS = "0" + day;
                    }
                    MyValueOldBean bean = new MyValueOldBean();
                    bean.setMeasureDate("2017-06-" + dayS + " " + hours + ":00:00.000");
                    double v = 0;
                        // Math.random() is in [0,1), so values fall in [0,16).
                        v = Math.random() * 16;


                    bean.setValue(""+v);
                    list1.add(bean);
                }
            }
        }
        return valueMap;
    }

}
