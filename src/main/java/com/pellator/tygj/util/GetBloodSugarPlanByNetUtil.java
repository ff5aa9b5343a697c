/*
 * Fetches the user's blood sugar testing plan from the server through the app's Volley queue,
 * stores an acceptable result in the local plan table and reports the outcome to a
 * GetBloodSugarPlanListener. A caller must call setListener before requestSugarPlan, because no
 * request is sent while the listener is null. bloodSugarTask builds and queues the request. The
 * anonymous response listener checks the reply, saves a BloodSugarPlan and passes it on. A
 * rejected reply, a database failure or a network error is reported as a null plan.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.BloodSugarPlanRequestBean;
import com.pellator.tygj.bean.responseBean.BloodSugarPlanResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.BloodSugarPlanDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.myInterface.GetBloodSugarPlanListener;
import com.pellator.tygj.request.BloodSugarPlanRequest;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;

/**
 * 联网获取血糖检测方案
 */

public class GetBloodSugarPlanByNetUtil {

    /**
     * Receives the result of each request. It is read again when the callback runs, so replacing
     * it while a request is in flight sends that result to the new listener.
     */
    private GetBloodSugarPlanListener listener;

    public void setListener(GetBloodSugarPlanListener listener) {
        this.listener = listener;
    }

    public void requestSugarPlan() {
        if (listener != null) {
            bloodSugarTask(new Response.Listener<BloodSugarPlanResponseBean>() {
                @Override
                public void onResponse(BloodSugarPlanResponseBean response) {
                    // Only code 1 counts as success. A null body or any other code ends with a
                    // null plan.
                    if (response != null && response.getCode() == 1) {
                        BloodSugarPlanResponseBean.BloodSugar bloodSugar = response.getBloogSugar();
                        if (response.getBloogSugar() == null) {
                            listener.GetBloodSugarPlan(null);
                        } else {
                            String createDate = bloodSugar.getModiDate();
                            String checkContent = bloodSugar.getCheckContent();
                            String create = bloodSugar.getCreate();
                            // The server must flag the plan with the exact string "true" and
                            // supply both a date and check content; otherwise nothing is stored
                            // and null is reported.
                            if (!"true".equals(create) || TextUtils.isEmpty(createDate)
                                    || TextUtils.isEmpty(checkContent)) {
                                listener.GetBloodSugarPlan(null);
                            } else {
                                try {
                                    BloodSugarPlanDao sugarPlanDao = DaoManager.getDao(BloodSugarPlanDao.class, App.mApp.getApplicationContext());
                                    // The server's modification date becomes the local creation
                                    // date. The plan is kept only while DateUtil.getBetweenDay
                                    // reports fewer than 7 for that date; otherwise null is
                                    // reported.
                                    if (DateUtil.getBetweenDay(DateUtil.parse(createDate)) < 7) {
                                        BloodSugarPlan plan = new BloodSugarPlan();
                                        // The local modification time is the moment of download,
                                        // not the server's date.
                                        plan.setModiDate(new Date());
                                        plan.setCustArchiveId(App.getUserId_2());
                                        plan.setCreateDate(DateUtil.parse(createDate));
                                        plan.setCheckContent(checkContent);
                                        plan.setNotice(bloodSugar.getNotice());
                                        // savePlan returns a count, and only a positive count
                                        // passes the saved plan to the listener.
                                        int n = sugarPlanDao.savePlan(plan);
                                        if (n > 0) {
                                            listener.GetBloodSugarPlan(plan);
                                        } else {
                                            listener.GetBloodSugarPlan(null);
                                        }
                                    } else {
                                        listener.GetBloodSugarPlan(null);
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    listener.GetBloodSugarPlan(null);
                                }
                            }
                        }
                    } else {
                        listener.GetBloodSugarPlan(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley errors such as timeouts or connection failures reach the listener the
                    // same way as a rejected plan, as null.
                    listener.GetBloodSugarPlan(null);
                }
            });
        }
    }

    /**
     * Builds a type 1 request that carries the stored customer archive's logon token, so an
     * archive must already be saved locally. The tag "GetSugarPlan" lets the shared queue cancel
     * it by that name.
     */
    private void bloodSugarTask(Response.Listener<BloodSugarPlanResponseBean> resListener,
                                Response.ErrorListener errListener) {
        RequestQueue requestQueue = App.getRequestQueue();
        BloodSugarPlanRequestBean requestBean = new BloodSugarPlanRequestBean();
        CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
        requestBean.setToken(custArchive.getLogonToken());
        requestBean.setType(1);
        BloodSugarPlanRequest request = new BloodSugarPlanRequest(requestBean, resListener, errListener);
        request.setTag("GetSugarPlan");
        requestQueue.add(request);
    }
}
