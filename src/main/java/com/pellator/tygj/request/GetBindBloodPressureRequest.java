/*
 * Sends a BindBloodPressureRequestBean as a JSON POST to bindBloodPressure.do under the current
 * base URL and parses the reply into a BindBloodPressureResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.BindBloodPressureRequestBean;
import com.pellator.tygj.bean.responseBean.BindBloodPressureResponseBean;

public class GetBindBloodPressureRequest extends CRMBaseRequest<BindBloodPressureResponseBean> {
	public GetBindBloodPressureRequest(BindBloodPressureRequestBean request,
			Response.Listener<BindBloodPressureResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "bindBloodPressure.do", request, BindBloodPressureResponseBean.class, l, el);
	}

}
