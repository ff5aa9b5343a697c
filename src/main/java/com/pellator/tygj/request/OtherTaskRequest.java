/*
 * Builds a CRMBaseRequest for GetTaskRel.do under getBaseUrl(). The body is typed Object, so the
 * compiler does not check which bean the caller passes.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.responseBean.OtherTaskResponseBean;

public class OtherTaskRequest extends CRMBaseRequest<OtherTaskResponseBean> {

	public OtherTaskRequest(Object requestBean,
			Response.Listener<OtherTaskResponseBean> resListener,
			Response.ErrorListener errListener) {
		super(getBaseUrl() + "GetTaskRel.do", requestBean,
				OtherTaskResponseBean.class, resListener, errListener);
	}
}
