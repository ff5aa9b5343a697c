/*
 * Sends one bitmap, encoded as base64, in an inspection-image request on the app's Volley queue,
 * together with the logon token, label, format, type model and the current date, then reports the
 * outcome to a listener.
 */
package com.pellator.tygj.util;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.UploadInspectImgRequestBean;
import com.pellator.tygj.bean.responseBean.UploadInspectImgResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.UploadInspectImgRequest;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.chartview.Utils;

import java.util.Date;

/**
 * @Package: com.pellator.tygj.util
 * @ClassName: UploadImgUtil
 * @Description: 上传图片工具类
 */
public class UploadImgUtil {
    private RequestQueue mRequestQueue;// 定义Volley的请求对列
    /**
     * Tag set on every request so that cancel can drop them together from the queue.
     */
    private String cancelFlag = "UploadImg";
    /**
     * Cached after the first successful lookup; while no customer archive exists it stays null and
     * requests are sent with a null token.
     */
    private String logonToken;
    /**
     * Replaced on every call, so responses to earlier requests still in flight go to the most
     * recent listener.
     */
    private UploadBackListener myListener;

    public void uploadImg(Bitmap mBitmap, final String label, final String imgFormat,final String typeModel,
                          final UploadBackListener backListener) {
        myListener = backListener;
        if (mRequestQueue == null)
            mRequestQueue = App.getRequestQueue();
        // The whole image is encoded in memory before the request is built.
        String imgBase64Str = Utils.bitmapToBase64(mBitmap);
        UploadInspectImgRequestBean requestBean = new UploadInspectImgRequestBean();

        //获取登陆Token
        if (logonToken == null) {
            CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
            CustArchive custArchive = custArchiveDao.getCustArchive();
            if (custArchive != null) {
                logonToken = custArchive.getLogonToken();
            }
        }

        //设置Token
        requestBean.setToken(logonToken);
        //设置图片对应的base64字符串
        requestBean.setImgStr(imgBase64Str);
        //设置图片标致label
        requestBean.setLabel(label);
        //设置测量日期为当前时间
        requestBean.setMeasureDate(DateUtil.format(new Date()));
        requestBean.setImgFormat(imgFormat);
        requestBean.setTypeModel(typeModel);
        //Request置入队列
        UploadInspectImgRequest request = new UploadInspectImgRequest(requestBean,
                new Response.Listener<UploadInspectImgResponseBean>() {
                    @Override
                    public void onResponse(UploadInspectImgResponseBean response) {
                        // Only code 1 counts as success; loadSuccess(true) is then followed by
                        // loadSuccessObj with the response.
                        if (response != null && response.getCode() == 1) {
                            if (myListener != null) {
                                myListener.loadSuccess(true);
                                myListener.loadSuccessObj(response);
                            }
                        } else {
                            // On any other code, or a null response, only loadSuccess(false) is
                            // called, never loadSuccessObj, and the server message is toasted when
                            // a response exists.
                            if (myListener != null)
                                myListener.loadSuccess(false);
                            if (response != null)
                                ToastUtil.showToastShort(response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse error reports false and then a null result, so callers that
                // watch only loadSuccessObj see null.
                if (myListener != null) {
                    myListener.loadSuccess(false);
                    myListener.loadSuccessObj(null);
                }
                ToastUtil.showToastShort("网络异常");
            }
        });
        request.setTag(cancelFlag);
        // 将请求加入全局队列中
        mRequestQueue.add(request);
    }

    public void cancel() {
        // Does nothing before the first upload, because the queue is fetched lazily in uploadImg.
        if (mRequestQueue != null)
            mRequestQueue.cancelAll(cancelFlag);
    }

    public interface UploadBackListener {
        void loadSuccess(boolean isSuccess);

        void loadSuccessObj(UploadInspectImgResponseBean result);
    }
}
