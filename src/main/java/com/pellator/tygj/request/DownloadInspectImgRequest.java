/*
 * Sends the given request object as a JSON POST to GetImageHistory.do under the current base URL
 * and parses the reply into an InspectImgResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;

public class DownloadInspectImgRequest extends CRMBaseRequest<InspectImgResponseBean> {
    public DownloadInspectImgRequest(Object requestBean, Response.Listener<InspectImgResponseBean> resListener,
                                     Response.ErrorListener errListener) {
        super(getBaseUrl() + "GetImageHistory.do", requestBean, InspectImgResponseBean.class, resListener, errListener);
    }
}
