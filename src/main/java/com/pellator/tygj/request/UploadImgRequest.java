/*
 * Builds a CRMBaseRequest for UploadImg.do under getBaseUrl(). UploadInspectImgRequest targets the
 * same path with different bean types, so a change to this endpoint affects both classes.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.UpLoadImgRequestBean;
import com.pellator.tygj.bean.responseBean.UpLoadImgResponseBean;

public class UploadImgRequest extends CRMBaseRequest<UpLoadImgResponseBean> {
    public UploadImgRequest(UpLoadImgRequestBean requestBean,
                            Response.Listener<UpLoadImgResponseBean> resListener,
                            Response.ErrorListener errListener) {
        super(getBaseUrl() + "UploadImg.do", requestBean,
                UpLoadImgResponseBean.class, resListener, errListener);
    }
}
