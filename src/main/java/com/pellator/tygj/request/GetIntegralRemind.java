/*
 * Sends a GetIntegralRemindRequestBean as a JSON POST to GetIntegralRemind.do under the current
 * base URL and parses a GetIntegralRemindResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class GetIntegralRemind extends CRMBaseRequest<GetIntegralRemindResponseBean> {
	public GetIntegralRemind(GetIntegralRemindRequestBean requestBean,
			Response.Listener<GetIntegralRemindResponseBean> resListener, Response.ErrorListener errListener) {
		super(getBaseUrl() + "GetIntegralRemind.do", requestBean, GetIntegralRemindResponseBean.class, resListener,
				errListener);
	}
}
