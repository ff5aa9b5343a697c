/*
 * Requests the list of report image entries for a report type, label and year from the server and
 * hands it to a MyImgListener. getImgData gets the app's Volley queue and the stored logon token
 * on first use, then queues a request tagged with cancelFlag. cancel removes every queued request
 * with that tag. The listener gets the image list on code 1 and null otherwise, with a toast for
 * server messages and network errors.
 */
package com.pellator.tygj.util;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.InspectImgRequestBean;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.DownloadInspectImgRequest;

import java.util.List;

/**
 * 请求报告图片的地址，通过传入的监听返回地址
 *
 * 使用的时候请注意要在activity的onDestroy()方法中执行cancel方法，
 * 将该请求中断
 */
public class GetInspectImgAddress {

    /**
     * Overwritten by each getImgData call and read when a response arrives, so an older request
     * still in flight reports to the newest listener.
     */
    private MyImgListener myListener;
    private RequestQueue requestQueue;
    /**
     * Cached after the first successful lookup. While no customer archive exists it stays null,
     * the request goes out with a null token, and the lookup is tried again on the next call.
     */
    private String logonToken;
    private String cancelFlag = "DownloadInspectImgHistory";

    /**
     * 向服务器后台请求数据
     *
     * @param typeModel 报告类型
     * @param label     报告分类
     * @param year      检测年份
     * @param listener  回调接口
     */
    public void getImgData(String typeModel, String label, String year, MyImgListener listener) {
        myListener = listener;
        if (requestQueue == null) {
            requestQueue = App.getRequestQueue();
        }
        if (logonToken == null) {
            CustArchiveDao dao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
            CustArchive custArchive = dao.getCustArchive();
            if (custArchive != null) {
                logonToken = custArchive.getLogonToken();
            }
        }
        InspectImgRequestBean requestBean = new InspectImgRequestBean();
        requestBean.setToken(logonToken);
        requestBean.setTypeModel(typeModel);
        requestBean.setLabel(label);
        requestBean.setMeasureDate(year);
        DownloadInspectImgRequest request = new DownloadInspectImgRequest(requestBean, new Response.Listener<InspectImgResponseBean>() {
            @Override
            public void onResponse(InspectImgResponseBean response) {
                if (response != null && response.getCode() == 1) {
                    List<InspectImgResponseBean.ImginfosBean> imginfos = response.getImginfos();
                    if (myListener != null) {
                        myListener.myImgInfoList(imginfos);
                    }
                } else {
                    if (response != null) {
                        // Shows the server's message for any code other than 1 before reporting
                        // null.
                        ToastUtil.showToastShort(response.getMsg());
                    }
                    if (myListener != null) {
                        myListener.myImgInfoList(null);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToastShort("网络异常");
                if (myListener != null) {
                    myListener.myImgInfoList(null);
                }
            }
        });
        request.setTag(cancelFlag);
        requestQueue.add(request);

    }

    /**
     * Volley does not deliver responses to cancelled requests, so neither listener runs for
     * requests cancelled here. Before any getImgData call the queue is null and this does nothing.
     */
    public void cancel() {
        if (requestQueue != null) {
            requestQueue.cancelAll(cancelFlag);
        }
    }

    public interface MyImgListener {
        void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imgInfos);
    }
}
