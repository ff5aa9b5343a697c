/*
 * Computes scores for the day's tasks, both locally and from the server. getTodayHadScore counts
 * how many of 21 item codes have Y as their newest value today. getTodayAllScore walks a list of
 * task rows, adding one point per recognised row and, for a 待办事项 row, that same Y count plus the
 * caller's num_dbsx. getCustomAllScore instead requests a score count from the server with the
 * stored login token and passes it to an OnGetScoreListener.
 */
package com.pellator.tygj.util.todaytask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.ExtraInfoRequestBean;
import com.pellator.tygj.bean.responseBean.ExtraInfoResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetExtraInfoDataRequest;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * 描述：树上待办事项的积分
 *
 */

public class TaskIntegralUtil {
    /**
     * 获取待办事项已完成的个数
     *
     * @return
     */
    int getTodayHadScore() {
        int hadScore = 0;
        CustArchiveValueOldDao archiveValueDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        // The range runs from midnight to the last millisecond of today, so any value recorded
        // today counts.
        String nowDate = DateUtil.format(new Date());
        String startDate = nowDate + " 00:00:00.000";
        String endDate = nowDate + " 23:59:59.999";
        String[] taskCodes = {"AI-00001923", "AI-00001924", "AI-00001925", "AI-00001926", "AI-00001927", "AI-00001928",
                "AI-00001929", "AI-00001930", "AI-00001931", "AI-00001932", "AI-00001933", "AI-00001934", "AI-00001935",
                "AI-00001936", "AI-00001937", "AI-00001938", "AI-00001939", "AI-00001940", "AI-00001941", "AI-00001942",
                "AI-00001943"};

        HashMap<String, String> todayValueMap = null;
        try {
            // Only the newest value per code in that range is returned; a SQLException leaves the
            // map null and the result 0.
            todayValueMap = archiveValueDao.getNewestValueBetweenDate(startDate, endDate, taskCodes);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (todayValueMap != null) {
            for (String taskCode : taskCodes) {
                String value = todayValueMap.get(taskCode);
                // Only an exact Y scores, one per code, so the result ranges from 0 to 21.
                if ("Y".equals(value)) {
                    hadScore++;
                }
            }
        }

        return hadScore;
    }

    /**
     * 获取今天任务的总分
     *
     * @param mLL_addChildView
     * @param num_dbsx
     * @return
     */
    int getTodayAllScore(LinearLayout mLL_addChildView, int num_dbsx) {
        int todayTaskScore = 0;
        // Starts at index 1, so the first child is never scored; every later child must contain a
        // tv_taskShortName TextView.
        for (int i = 1; i < mLL_addChildView.getChildCount(); i++) {
            View childAt1 = mLL_addChildView.getChildAt(i);
            TextView tv_name = (TextView) childAt1.findViewById(R.id.tv_taskShortName);
            String task = tv_name.getText().toString().trim();
            // Each recognised short name adds one point; a name that is neither listed here nor
            // 待办事项 adds nothing.
            if (("早餐把关").equals(task) || ("午餐把关").equals(task) || ("晚餐把关").equals(task)
                    || ("早餐把关").equals(task) || ("午餐把关").equals(task) || ("晚餐把关").equals(task)
                    || ("空腹").equals(task) || ("早餐后").equals(task) ||
                    ("午餐前").equals(task) || ("午餐后").equals(task) ||
                    ("晚餐前").equals(task) || ("晚餐后").equals(task) ||
                    ("睡前").equals(task) || ("夜间").equals(task) || ("副食指导").equals(task) ||
                    ("运动").equals(task)) {
                //除了待办事项,每项一分
                todayTaskScore += 1;
            } else if (("待办事项").equals(task)) {
                // Repeats the getTodayHadScore count inline. Example: rows 空腹, 运动 and 待办事项 with
                // three Y codes and num_dbsx 2 give 1 + 1 + 3 + 2 = 7.
                int score = 0;
                CustArchiveValueOldDao archiveValueDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
                String nowDate = DateUtil.format(new Date());
                String startDate = nowDate + " 00:00:00.000";
                String endDate = nowDate + " 23:59:59.999";
                String[] taskCodes = {"AI-00001923", "AI-00001924", "AI-00001925", "AI-00001926", "AI-00001927",
                        "AI-00001928", "AI-00001929", "AI-00001930", "AI-00001931", "AI-00001932", "AI-00001933",
                        "AI-00001934", "AI-00001935", "AI-00001936", "AI-00001937", "AI-00001938", "AI-00001939",
                        "AI-00001940", "AI-00001941", "AI-00001942", "AI-00001943"};

                HashMap<String, String> todayValueMap = null;
                try {
                    todayValueMap = archiveValueDao.getNewestValueBetweenDate(startDate, endDate, taskCodes);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                if (todayValueMap != null) {
                    for (String taskCode : taskCodes) {
                        String value = todayValueMap.get(taskCode);
                        if ("Y".equals(value)) {
                            score++;
                        }
                    }
                }
                todayTaskScore += score;
                todayTaskScore += num_dbsx;
            }
        }
        return todayTaskScore;
    }

    /**
     * 获得树上待办事项的总积分，从通用接口直接获取
     */

    void getCustomAllScore(final OnGetScoreListener listener) {
        CustArchiveDao archiveDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
        // With no DAO or no stored archive, nothing is sent and the listener is never called.
        if (archiveDao != null) {
            CustArchive custArchive = archiveDao.getCustArchive();
            if (custArchive != null) {
                //请求参数
                ExtraInfoRequestBean extraInfoRequestBean = new ExtraInfoRequestBean();
                extraInfoRequestBean.setToken(custArchive.getLogonToken());
                extraInfoRequestBean.setType(0);
                GetExtraInfoDataRequest mRequest = new GetExtraInfoDataRequest(extraInfoRequestBean, new Response.Listener<ExtraInfoResponseBean>() {
                    @Override
                    public void onResponse(ExtraInfoResponseBean mResponse) {
                        // Code 1 passes the score string on, code 2 calls
                        // SyncBaseDataUtil.reLogin, and any other code or a null response shows a
                        // toast; the listener runs only on success with non-null extra info.
                        if (mResponse != null && mResponse.getCode() == 1) {
                            //成功
                            ExtraInfoResponseBean.ExtraInfo extraInfo = mResponse.getExtraInfo();
                            if (listener != null && extraInfo != null) {
                                listener.scoreListener(extraInfo.getScoreCount());
                            }

                        } else if (mResponse != null && mResponse.getCode() == 2) {
                            //token过期
                            SyncBaseDataUtil.reLogin();
                        } else {
                            //解析错误
                            ToastUtil.showToastShort("解析错误");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure only shows a toast; the listener is not called.
                        ToastUtil.showToastShort("网络异常");
                    }
                });
                // The tag lets callers cancel this request through the Volley queue by that tag.
                mRequest.setTag("GetExtraInfo");
                App.getRequestQueue().add(mRequest);
            }
        }
    }

    /**
     * Receives the score as the string the server sent, not as a parsed number.
     */
    interface OnGetScoreListener {
        void scoreListener(String score);
    }

}
