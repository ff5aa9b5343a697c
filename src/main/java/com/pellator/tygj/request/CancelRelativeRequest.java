/*
 * Sends a CancelRelativeRequestBean as a JSON POST to cancelRelative.do under the current base URL
 * and parses a BaseResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.CancelRelativeRequestBean;
import com.pellator.tygj.bean.responseBean.BaseResponse;

public class CancelRelativeRequest extends CRMBaseRequest<BaseResponse> {

	public CancelRelativeRequest(CancelRelativeRequestBean request, Response.Listener<BaseResponse> l, Response.ErrorListener el) {
		super(getBaseUrl() + "cancelRelative.do", request, BaseResponse.class, l, el);
	}
}
