/*
 * Builds a CRMBaseRequest for GetQuestionnaireRel.do under getBaseUrl(), passing the bean, the
 * response class and the listeners straight through.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.GetQuestionnaireDataRequest;
import com.pellator.tygj.bean.GetQuestionnaireDataResponse;

public class GetQuestionnaireData extends CRMBaseRequest<GetQuestionnaireDataResponse>{
	public GetQuestionnaireData(GetQuestionnaireDataRequest requestBean, Response.Listener<GetQuestionnaireDataResponse> l, Response.ErrorListener el) {
		super(getBaseUrl()+"GetQuestionnaireRel.do",requestBean, GetQuestionnaireDataResponse.class, l, el);
		// Allows five minutes (300000 ms) with zero retries, so a slow reply is never requested a
		// second time.
		this.setRetryPolicy(new DefaultRetryPolicy(5*60*1000, 0, 0.0f));
	}
}
