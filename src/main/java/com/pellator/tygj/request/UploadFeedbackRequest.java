/*
 * Builds a CRMBaseRequest for UploadFeedback.do under getBaseUrl(), passing the
 * UploadFeedbackRequestBean, the response class and both listeners unchanged to the base
 * constructor.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.UploadFeedbackRequestBean;
import com.pellator.tygj.bean.responseBean.UploadFeedbackResponseBean;

public class UploadFeedbackRequest extends CRMBaseRequest<UploadFeedbackResponseBean>{

    public UploadFeedbackRequest(UploadFeedbackRequestBean requestBean, Response.Listener<UploadFeedbackResponseBean> l,
            Response.ErrorListener el) {
        super(getBaseUrl() + "UploadFeedback.do",requestBean, UploadFeedbackResponseBean.class, l, el);
    }

}
