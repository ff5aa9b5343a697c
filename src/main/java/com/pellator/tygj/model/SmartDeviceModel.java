/*
 * Binds and unbinds blood-sugar and blood-pressure meters for the current customer through server
 * requests on the shared Volley queue. It also saves an edited customer archive to the local
 * database. The constructor reads the login token and the archive id from the stored archive once,
 * and every request built later reuses them. Each request gets its own tag, and onDestroy cancels
 * all four tags. Replies use the same code scheme as the other models: 1 is success, 2 is
 * re-login, and anything else is a failure message.
 */
package com.pellator.tygj.model;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.BindBloodPressureRequestBean;
import com.pellator.tygj.bean.requestBean.BindBloodSugerRequestBean;
import com.pellator.tygj.bean.requestBean.CancelBindBloodPressureRequestBean;
import com.pellator.tygj.bean.requestBean.CancelBindBloodSugerRequestBean;
import com.pellator.tygj.bean.responseBean.BindBloodPressureResponseBean;
import com.pellator.tygj.bean.responseBean.BindBloodSugarResponseBean;
import com.pellator.tygj.bean.responseBean.CancelBindBloodPressureResponseBean;
import com.pellator.tygj.bean.responseBean.CancelBindBloodSugarResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.request.GetBindBloodPressureRequest;
import com.pellator.tygj.request.GetBindBloodSugerRequest;
import com.pellator.tygj.request.GetCancelBindBloodPressureRequest;
import com.pellator.tygj.request.GetCancelBindBloodSugerRequest;
import com.pellator.tygj.util.SyncBaseDataUtil;

import java.sql.SQLException;

public class SmartDeviceModel implements BaseModel{
    private RequestQueue mRequestQueue;
    private CustArchiveDao custArchiveDao;
    private String token;
    private int custArchiveId;

    public SmartDeviceModel(){
        mRequestQueue = App.getRequestQueue();
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.getApp().getApplicationContext());
        // Both reads dereference getCustArchive() directly, so an archive must already be stored
        // when the model is created.
        token = custArchiveDao.getCustArchive().getLogonToken();
        //从本地档案取客户id
        Long id = custArchiveDao.getCustArchive().getId();
        // Unboxing throws if the archive has no id. intValue keeps only the low 32 bits, so an id
        // of 2147483648 becomes -2147483648.
        Long abc = new Long(id);
        custArchiveId = abc.intValue();
    }

    @Override
    public void onDestroy() {
        // Each cancel must use exactly the tag its request method sets, including the lower-case
        // "cancel" prefix on the two unbind tags.
        mRequestQueue.cancelAll("BindBloodSuger");
        mRequestQueue.cancelAll("BindBloodPressure");
        mRequestQueue.cancelAll("cancelBindBloodSuger");
        mRequestQueue.cancelAll("cancelBindBloodPressure");
    }

    /**
     * 绑定血糖仪
     * @param result 仪器获取到的血糖结果
     * @param iCommonCallback 网络回调接口
     */
    public void bindBloodSuger(String result, final ICommonCallback iCommonCallback){
        BindBloodSugerRequestBean requestBean = new BindBloodSugerRequestBean();
        requestBean.setBloodSugar(result);
        // The archive id and token come from the constructor, so changes to the stored archive
        // after construction are not reflected here.
        requestBean.setCustArchiveId(custArchiveId);
        requestBean.setToken(token);

        GetBindBloodSugerRequest mRequest = new GetBindBloodSugerRequest(requestBean, new Response.Listener<BindBloodSugarResponseBean>() {
            @Override
            public void onResponse(BindBloodSugarResponseBean response) {
                if (response != null && response.getCode() == 1){
                    // These listeners call the callback without a null check, so callers of all
                    // four request methods must pass a non-null callback.
                    iCommonCallback.onResultSuccess(response);
                }else if (response != null && response.getCode() == 2){
                    // For code 2 this method starts re-login before reporting failure, while the
                    // other three report failure first. All four still deliver the server message.
                    SyncBaseDataUtil.reLogin();
                    iCommonCallback.onFail(response.getMsg());
                }else {
                    // A null body is reported with the generic network-error text.
                    iCommonCallback.onFail(response != null ? response.getMsg() : "网络异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every transport error maps to the same generic text, and the VolleyError itself
                // is not passed on.
                iCommonCallback.onFail("网络异常");
            }
        });
        mRequest.setTag("BindBloodSuger");
        mRequestQueue.add(mRequest);
    }

    /**
     * 绑定血压仪
     * @param result 仪器获取到的血压结果
     */
    public void bindBloodPresure(String result, final ICommonCallback iCommonCallback){
        BindBloodPressureRequestBean requestBean = new BindBloodPressureRequestBean();
        // The raw reading string from the device is sent unchanged, together with the archive id
        // and token read at construction.
        requestBean.setBloodPressure(result);
        requestBean.setCustArchiveId(custArchiveId);
        requestBean.setToken(token);

        GetBindBloodPressureRequest mRequest = new GetBindBloodPressureRequest(requestBean, new Response.Listener<BindBloodPressureResponseBean>() {
            @Override
            public void onResponse(BindBloodPressureResponseBean response) {
                if (response != null && response.getCode() == 1){
                    iCommonCallback.onResultSuccess(response);
                }else if (response != null && response.getCode() == 2){
                    iCommonCallback.onFail(response.getMsg());
                    SyncBaseDataUtil.reLogin();
                }else {
                    iCommonCallback.onFail(response != null ? response.getMsg() : "网络异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                iCommonCallback.onFail("网络异常");
            }
        });
        mRequest.setTag("BindBloodPressure");
        mRequestQueue.add(mRequest);
    }

    /**
     * 取消绑定血糖仪
     */
    public void cancelBloodSuger(final ICommonCallback iCommonCallback){
        CancelBindBloodSugerRequestBean requestBean = new CancelBindBloodSugerRequestBean();
        // Unbinding sends only the token; no archive id or reading is included.
        requestBean.setToken(token);

        GetCancelBindBloodSugerRequest mRequest = new GetCancelBindBloodSugerRequest(requestBean, new Response.Listener<CancelBindBloodSugarResponseBean>() {
            @Override
            public void onResponse(CancelBindBloodSugarResponseBean response) {
                if (response != null && response.getCode() == 1){
                    iCommonCallback.onResultSuccess(response);
                }else if (response != null && response.getCode() == 2){
                    iCommonCallback.onFail(response.getMsg());
                    SyncBaseDataUtil.reLogin();
                }else  {
                    iCommonCallback.onFail(response != null ? response.getMsg() : "网络异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                iCommonCallback.onFail("网络异常");
            }
        });
        mRequest.setTag("cancelBindBloodSuger");
        mRequestQueue.add(mRequest);
    }

    /**
     * 取消绑定血压仪
     */
    public void cancelBloodPressure(final ICommonCallback iCommonCallback){
        CancelBindBloodPressureRequestBean requestBean = new CancelBindBloodPressureRequestBean();
        requestBean.setToken(token);

        GetCancelBindBloodPressureRequest mRequest = new GetCancelBindBloodPressureRequest(requestBean, new Response.Listener<CancelBindBloodPressureResponseBean>() {
            @Override
            public void onResponse(CancelBindBloodPressureResponseBean response) {
                if (response != null && response.getCode() == 1){
                    iCommonCallback.onResultSuccess(response);
                }else if (response != null && response.getCode() == 2){
                    iCommonCallback.onFail(response.getMsg());
                    SyncBaseDataUtil.reLogin();
                }else {
                    iCommonCallback.onFail(response != null ? response.getMsg() : "网络异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                iCommonCallback.onFail("网络异常");
            }
        });
        mRequest.setTag("cancelBindBloodPressure");
        mRequestQueue.add(mRequest);
    }

    //保存客户信息档案到本地数据库
    public void updata(CustArchive custArchive, ICommonCallback iCommonCallback){
        // i stays 0 if the update throws, which sends the outcome to the failure text below.
        int i=0;
        try {
            i = custArchiveDao.upDateCustArchive(custArchive);

            // The sync message is sent only when the update returns without throwing, even if it
            // reported zero rows changed.
            SyncBaseDataUtil.sendSynMsg(7);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (i>0){
            // Both outcomes go through onResultSuccess, and only the message string tells them
            // apart. Callers must compare that string, because onFail is never called here.
            iCommonCallback.onResultSuccess("更新成功");
        }else {
            iCommonCallback.onResultSuccess("更新失败");
        }
    }
}
