/*
 * Builds a CRMBaseRequest for DrUploadMsg.do under getBaseUrl(). The path does not follow the
 * class name, so match it to the server by DrUploadMsg.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.UploadNewQueryRequestBean;
import com.pellator.tygj.bean.responseBean.UploadNewQueryResponseBean;

public class UploadNewQueryRequest extends CRMBaseRequest<UploadNewQueryResponseBean> {

    public UploadNewQueryRequest(UploadNewQueryRequestBean requestBean, Response.Listener<UploadNewQueryResponseBean> l,
            Response.ErrorListener el) {
        super(getBaseUrl() + "DrUploadMsg.do", requestBean, UploadNewQueryResponseBean.class, l, el);
    }

}
