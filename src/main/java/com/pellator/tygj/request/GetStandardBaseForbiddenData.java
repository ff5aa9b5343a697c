/*
 * Builds a CRMBaseRequest for GetFordiddenPro.do under getBaseUrl(), using the same request and
 * response types as GetStandardBaseData.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.responseBean.StandardBaseRequest;
import com.pellator.tygj.bean.responseBean.StandardBaseResponse;

public class GetStandardBaseForbiddenData extends CRMBaseRequest<StandardBaseResponse>{
	public GetStandardBaseForbiddenData(StandardBaseRequest requestBean, Response.Listener<StandardBaseResponse> l, Response.ErrorListener el) {
		super(getBaseUrl()+"GetFordiddenPro.do",requestBean, StandardBaseResponse.class, l, el);
		// Allows three minutes (180000 ms) with no retry, a shorter limit than the five minutes
		// GetStandardBaseData allows.
		this.setRetryPolicy(new DefaultRetryPolicy(3*60*1000, 0, 0.0f));
	}
}
