/*
 * Sends a CancelBindBloodPressureRequestBean as a JSON POST to cancelBindPressure.do under the
 * current base URL and parses the reply into a CancelBindBloodPressureResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.CancelBindBloodPressureRequestBean;
import com.pellator.tygj.bean.responseBean.CancelBindBloodPressureResponseBean;

public class GetCancelBindBloodPressureRequest extends CRMBaseRequest<CancelBindBloodPressureResponseBean> {
	public GetCancelBindBloodPressureRequest(CancelBindBloodPressureRequestBean request,
			Response.Listener<CancelBindBloodPressureResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "cancelBindPressure.do", request, CancelBindBloodPressureResponseBean.class, l, el);
	}
}
