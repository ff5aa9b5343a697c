/*
 * Fetches courier tracking details for a given carrier name and tracking number on the shared
 * Volley queue, and reports the outcome through an ICommonCallback. The request carries a fixed
 * tag so onDestroy can cancel whatever is still pending. The response code picks the path:
 * success, re-login plus failure, or plain failure.
 */
package com.pellator.tygj.model;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.GetKuaiDiInfoRequestBean;
import com.pellator.tygj.bean.responseBean.GetKuaiDiInfoResponseBean;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.request.GetKuaiDiInfoRequest;
import com.pellator.tygj.util.SyncBaseDataUtil;

public class LogisticsModel implements BaseModel{

    private RequestQueue mRequestQueue;

    public LogisticsModel(){
        mRequestQueue = App.getRequestQueue();
    }

    /**
     * 查看物流详细信息
     * @param name 快递商家
     * @param no 快递单号
     * @param iCommonCallback  接口回调
     */
    public void getLogisticsData(String name, String no, final ICommonCallback iCommonCallback){
        GetKuaiDiInfoRequestBean requestBean = new GetKuaiDiInfoRequestBean();
        requestBean.setName(name);
        requestBean.setNo(no);

        GetKuaiDiInfoRequest mRequest = new GetKuaiDiInfoRequest(requestBean, new Response.Listener<GetKuaiDiInfoResponseBean>() {
            @Override
            public void onResponse(GetKuaiDiInfoResponseBean response) {
                // Code 1 hands the whole response bean to the caller, not just its payload. Code 2
                // starts re-login and still reports the server message as a failure.
                if (response != null && response.getCode() == 1){
                    if (iCommonCallback != null){
                        iCommonCallback.onResultSuccess(response);
                    }
                }else if (response != null && response.getCode() == 2){
                    SyncBaseDataUtil.reLogin();
                    if (iCommonCallback != null){
                        iCommonCallback.onFail(response.getMsg());
                    }
                }else {
                    if (iCommonCallback != null) {
                        // A null response body falls back to the generic network-error text
                        // instead of being dereferenced.
                        iCommonCallback.onFail(response != null ? response.getMsg() : "网络异常");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (iCommonCallback != null) {
                    iCommonCallback.onFail("网络异常");
                }
            }
        });
        // This tag must match the one in onDestroy, since cancelled Volley requests never reach
        // these listeners.
        mRequest.setTag("LogisticsData");
        mRequestQueue.add(mRequest);
    }

    @Override
    public void onDestroy() {
        mRequestQueue.cancelAll("LogisticsData");
    }
}
