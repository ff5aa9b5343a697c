/*
 * Lists the family members bound to the user and unbinds one by its bind id, both through tagged
 * requests on the shared Volley queue. Unlike the other models, the caller passes the token in on
 * each call instead of it being read from the local archive. Results go through an
 * ICommonCallback, and onDestroy cancels both tags.
 */
package com.pellator.tygj.model;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.CancelRelativeRequestBean;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.BaseResponse;
import com.pellator.tygj.bean.responseBean.GetBindRelativeResponseBean;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.request.CancelRelativeRequest;
import com.pellator.tygj.request.GetBindRelativeRequest;
import com.pellator.tygj.util.SyncBaseDataUtil;

import java.util.List;

/**
 * Desc描述: 解绑家人Model
 */
public class UnBindRelativeModel implements BaseModel {
    private RequestQueue mRequestQueue;

    public UnBindRelativeModel(){
        mRequestQueue = App.getRequestQueue();
    }

    /*获取绑定的家人*/
    public void getBindRelative(String token, final ICommonCallback iDiseaseCallback){
        TokenRequestBean requestBean = new TokenRequestBean();
        requestBean.setToken(token);
        // Every listing request carries the type-from value "1"; callers cannot choose another.
        requestBean.setTypeFrom("1");
        GetBindRelativeRequest mRequest = new GetBindRelativeRequest(requestBean, new Response.Listener<GetBindRelativeResponseBean>() {
            @Override
            public void onResponse(GetBindRelativeResponseBean response) {
                if (response != null && response.getCode() == 1 ){
                    // On success only the bind info list is passed on, not the whole response.
                    List<GetBindRelativeResponseBean.BindInfosBean> bindInfos = response.getBindInfos();
                    if (iDiseaseCallback != null ){
                        iDiseaseCallback.onResultSuccess(bindInfos);
                    }
                }else if (response != null && response.getCode() == 2){
                    // On code 2 only re-login starts. The callback receives neither success nor
                    // failure, so a caller waiting for a result gets no answer.
                    SyncBaseDataUtil.reLogin();
                }else {
                    if (iDiseaseCallback != null){
                        iDiseaseCallback.onFail(response != null ? response.getMsg() : "网络异常");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any transport error maps to the generic network-error text.
                if (iDiseaseCallback != null){
                    iDiseaseCallback.onFail("网络异常");
                }
            }
        });
        mRequest.setTag("getBindRelative");
        mRequestQueue.add(mRequest);
    }

    /*解绑家人*/
    public void UnBinDelative(String token, int bindId, final ICommonCallback iCommonCallback){
        CancelRelativeRequestBean requestBean = new CancelRelativeRequestBean();
        requestBean.setToken(token);
        // The bind id selects the binding to remove. Nothing here checks it against the list
        // returned by getBindRelative.
        requestBean.setBindId(bindId);
        CancelRelativeRequest mRequest = new CancelRelativeRequest(requestBean, new Response.Listener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response != null && response.getCode() == 1 ){
                    if (iCommonCallback != null){
                        // Success hands back the server message string rather than a data object.
                        iCommonCallback.onResultSuccess(response.getMsg());
                    }
                }else if (response != null && response.getCode() == 2){
                    // As in the listing, code 2 starts re-login without calling the callback.
                    SyncBaseDataUtil.reLogin();
                }else {
                    if (iCommonCallback != null){
                        iCommonCallback.onFail(response != null ? response.getMsg() : "网络异常");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (iCommonCallback != null){
                    iCommonCallback.onFail("网络异常");
                }
            }
        });
        mRequest.setTag("UnBinDelative");
        mRequestQueue.add(mRequest);
    }

    @Override
    public void onDestroy() {
        // Cancels by the same two tags the request methods set, after which pending listeners
        // never run.
        mRequestQueue.cancelAll("UnBinDelative");
        mRequestQueue.cancelAll("getBindRelative");
    }
}
