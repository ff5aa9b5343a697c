/*
 * Loads the user's order list by type from the server. Each request is authenticated with the
 * login token read from the local customer archive when the model is built. Results arrive through
 * an ICommonCallback: the order data list on code 1, a failure after triggering re-login on code
 * 2, and a failure message otherwise. onDestroy cancels pending list requests by their shared tag.
 */
package com.pellator.tygj.model;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.GetOrderDetailsInfoRequestBean;
import com.pellator.tygj.bean.responseBean.GetOrderDetailsInfoResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.request.GetOrderDetailsInfoRequest;
import com.pellator.tygj.util.SyncBaseDataUtil;

import java.util.List;

public class OrderModel implements BaseModel {
    private RequestQueue mRequestQueue;
    private CustArchiveDao custArchiveDao;
    private String token;

    public OrderModel() {
        mRequestQueue = App.getRequestQueue();
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.getApp().getApplicationContext());
        // The token is read once here and kept for the model's whole life. A stored archive must
        // exist when the model is created, or this chained dereference throws.
        token = custArchiveDao.getCustArchive().getLogonToken();
    }

    @Override
    public void onDestroy() {
        // Only requests tagged "OrderList" by getOrderList are cancelled here.
        mRequestQueue.cancelAll("OrderList");
    }

    /**
     * 获取订单列表
     *
     * @param type             订单类型
     */
    public void getOrderList(int type, final ICommonCallback iCommonCallback) {
        GetOrderDetailsInfoRequestBean getOrderDetailsInfoRequestBean = new GetOrderDetailsInfoRequestBean();
        getOrderDetailsInfoRequestBean.setToken(token);
        getOrderDetailsInfoRequestBean.setType(type);

        GetOrderDetailsInfoRequest mRequest = new GetOrderDetailsInfoRequest(getOrderDetailsInfoRequestBean, new Response.Listener<GetOrderDetailsInfoResponseBean>() {
            @Override
            public void onResponse(GetOrderDetailsInfoResponseBean response) {
                if (response != null && response.getCode() == 1) {
                    List<GetOrderDetailsInfoResponseBean.Data> result = response.getResult();
                    if (iCommonCallback != null) {
                        // Only the result list is passed on, not the whole response bean. It is a
                        // List of Data, the type that OrderModelHelper.getDataAfterHandle accepts.
                        iCommonCallback.onResultSuccess(result);
                    }
                } else if (response != null && response.getCode() == 2) {
                    SyncBaseDataUtil.reLogin();
                    if (iCommonCallback != null) {
                        iCommonCallback.onFail(response.getMsg());
                    }
                } else {
                    if (iCommonCallback != null) {
                        // A null body is reported with the generic network-error text rather than
                        // dereferenced.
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
        mRequest.setTag("OrderList");
        mRequestQueue.add(mRequest);
    }
}
