/*
 * Shows a seven-day blood-glucose testing plan in a chart view. onCreateView first calls
 * getSugarPlan, which reads a stored plan or builds a default one from the customer archive. A
 * usable plan goes straight to setPlanData; otherwise requestSugarPlan fetches one from the
 * server, saves it and then calls setPlanData. setPlanData decodes the plan's slot numbers into a
 * map from time-of-day label to day indexes, and builds seven date labels starting at the plan's
 * creation date. getSugarPlan sets the DAO field that the network callback later uses, and
 * onDestroy cancels the tagged request.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.BloodSugarPlanRequestBean;
import com.pellator.tygj.bean.responseBean.BloodSugarPlanResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.BloodSugarPlanDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.BloodSugarPlanRequest;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.sugarviewold.BloodGlucoseDetectionPlanView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 血糖检测计划
 */
public class BloodGlucoseDetectionPlanFragment extends Fragment {

    private BloodGlucoseDetectionPlanView planView;
    private RequestQueue requestQueue;
    /**
     * Set by getSugarPlan, which onCreateView always calls first, and read later by the network
     * callback to store a downloaded plan.
     */
    private BloodSugarPlanDao sugarPlanDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_glucose_week_chart, container, false);
        initView(view);
        // A stored or default plan still inside its seven-day window is shown at once; a null
        // result, including one caused by a database error, falls through to the server request.
        BloodSugarPlan sugarPlan = getSugarPlan();
        if (sugarPlan == null) {
            requestSugarPlan();
        } else {
            setPlanData(sugarPlan);
        }
        return view;
    }

    /**
     * Does nothing unless the plan has both a creation date and non-empty content; each
     * comma-separated token is a 1-based slot number, eight slots per day, and every token adds
     * its day index to the list kept under its time-of-day label.
     */
    private void setPlanData(BloodSugarPlan sugarPlan) {
        Date createDate = sugarPlan.getCreateDate();
        String checkContent = sugarPlan.getCheckContent();
        if (createDate != null && !TextUtils.isEmpty(checkContent)) {
            String[] contentSplit = checkContent.split(",");
            HashMap<String, List<Integer>> map = new HashMap<>();
            List<String> sugarList = Arrays.asList(new String[]{"夜间", "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"});
            for (String s : contentSplit) {
                if (!TextUtils.isEmpty(s)) {
                    // Empty tokens, such as one left by a trailing comma, are skipped above; any
                    // other non-numeric token makes parseInt throw NumberFormatException.
                    int num = Integer.parseInt(s);
                    // The remainder picks the label, and remainder 0 marks the last slot of a day,
                    // the night label at index 0: 19 % 8 = 3 gives the before-lunch label, while 8
                    // % 8 = 0 gives night.
                    int nameIndex = num % 8;
                    String keyName = sugarList.get(nameIndex);
                    List<Integer> list = map.get(keyName);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Slots 1 to 8 belong to day 0, 9 to 16 to day 1, and so on; a multiple of 8
                    // would land on the next day, so it is stepped back: 19 / 8 = 2 stays day 2,
                    // while 16 / 8 = 2 becomes day 1, and a token of 0 becomes day -1.
                    int indexDay = num / 8;
                    if (num % 8 == 0) {
                        indexDay--;
                    }
                    list.add(indexDay);
                    if (list.size() > 0) {
                        map.put(keyName, list);
                    }
                }
            }
            // A fresh Calendar on each pass means every offset i is added to the creation date
            // itself, giving seven consecutive day labels.
            String[] dates = new String[7];
            for (int i = 0; i < 7; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(createDate);
                calendar.add(Calendar.DAY_OF_YEAR, i);
                // Each slash in the formatted date gets the month character placed in front of it.
                dates[i] = DateUtil.format18(calendar.getTime()).replaceAll("/", "月/");
            }
            // Today's label goes through the same slash substitution as the seven date labels.
            planView.setToday(DateUtil.format18(new Date()).replace("/", "月/"));
            planView.setDates(dates);
            planView.setDataMap(map);
        }
    }

    private void initView(View view) {
        planView = (BloodGlucoseDetectionPlanView) view.findViewById(R.id.planView);
    }

    /**
     * Returns the stored plan when it has a date and content and getBetweenDay on its creation
     * date is below 7; an expired plan yields null without trying the archive. With no complete
     * stored plan, a customer archive whose item date is under seven days old gets a default plan
     * dated from it, saved before it is returned. Any SQLException yields null.
     */
    private BloodSugarPlan getSugarPlan() {
        BloodSugarPlan plan;
        try {
            sugarPlanDao = DaoManager.getDao(BloodSugarPlanDao.class, App.mApp.getApplicationContext());
            plan = sugarPlanDao.getPlan();
            if (plan != null && plan.getCreateDate() != null && !TextUtils.isEmpty(plan.getCheckContent())) {
                Date createDate = plan.getCreateDate();
                int day = DateUtil.getBetweenDay(createDate);
                if (day >= 7) {
                    plan = null;
                }
            } else {
                CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
                Date createItemDate = custArchive == null ? null : custArchive.getCreateItemDate();
                int betweenDay = custArchive == null ? 0 : DateUtil.getBetweenDay(createItemDate);
                if (custArchive != null && betweenDay < 7) { //在7天以内
                    plan = new BloodSugarPlan();
                    // Decoded by setPlanData, these defaults are fasting and after breakfast on
                    // day 0, before and after lunch on day 2 (19, 20), and before and after dinner
                    // on day 5 (45, 46).
                    plan.setCheckContent("1,2,19,20,45,46");
                    plan.setCreateDate(createItemDate);
                    plan.setCustArchiveId(custArchive.getId());
                    plan.setModiDate(new Date());
                    sugarPlanDao.savePlan(plan);
                } else {
                    plan = null;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            plan = null;
        }
        return plan;
    }

    /**
     * Looks up the logged-in archive for its token and sends a request of type 1; without an
     * archive, or when reading it fails, only a not-registered toast appears and nothing is
     * queued.
     */
    private void requestSugarPlan() {
        requestQueue = App.getRequestQueue();
        BloodSugarPlanRequestBean requestBean = new BloodSugarPlanRequestBean();
        CustArchiveDao dao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
        CustArchive custArchive = null;
        try {
            custArchive = dao.getLoginData();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (custArchive == null) {
            ToastUtil.showToastShort("该用户没有注册");
        } else {
            requestBean.setToken(custArchive.getLogonToken());
            requestBean.setType(1);
            BloodSugarPlanRequest request = new BloodSugarPlanRequest(requestBean, new Response.Listener<BloodSugarPlanResponseBean>() {
                @Override
                public void onResponse(BloodSugarPlanResponseBean response) {
                    int code = response.getCode();
                    // Code 2 triggers a re-login, code 1 carries the plan, and any other code is
                    // ignored.
                    if (code == 2) {
                        SyncBaseDataUtil.reLogin();
                    } else if (code == 1) {
                        BloodSugarPlanResponseBean.BloodSugar bloodSugar = response.getBloogSugar();
                        if (bloodSugar != null) {
                            String createDate = bloodSugar.getModiDate();
                            String checkContent = bloodSugar.getCheckContent();
                            if (!TextUtils.isEmpty(createDate) && !TextUtils.isEmpty(checkContent)) {
                                // A create flag of "false" means the server plan is still being
                                // generated, so a toast says so and nothing is saved.
                                if (bloodSugar.getCreate().equals("false")) {
                                    ToastUtil.showToastShort("数据正在生成");
                                } else {
                                    // The server's modiDate serves as the plan's creation date and
                                    // must be under seven days old, the same window getSugarPlan
                                    // applies.
                                    if (DateUtil.getBetweenDay(DateUtil.parse(createDate)) < 7) { //在7天以内
                                        BloodSugarPlan plan = new BloodSugarPlan();
                                        plan.setModiDate(new Date());
                                        plan.setCustArchiveId(App.getUserId_2());
                                        plan.setCreateDate(DateUtil.parse(createDate));
                                        plan.setCheckContent(checkContent);
                                        int n = 0;
                                        try {
                                            n = sugarPlanDao.savePlan(plan);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                        // The plan is shown only if savePlan reports a positive
                                        // count, so a failed save leaves the chart empty even
                                        // though the data arrived.
                                        if (n > 0) {
                                            setPlanData(plan);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // The tag lets onDestroy cancel this request, so Volley does not deliver the response
            // after the fragment is destroyed.
            request.setTag("sugarPlan");
            requestQueue.add(request);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is assigned only when a server request was made, so it stays null when a
        // local plan was found.
        if (requestQueue != null) {
            requestQueue.cancelAll("sugarPlan");
        }
    }
}
