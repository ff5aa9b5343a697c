/*
 * Sends the given request object as a JSON POST to getPlan.do under the current base URL and
 * parses the reply into a BloodSugarPlanResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.responseBean.BloodSugarPlanResponseBean;

public class BloodSugarPlanRequest extends CRMBaseRequest<BloodSugarPlanResponseBean> {
	public BloodSugarPlanRequest(Object requestBean, Response.Listener<BloodSugarPlanResponseBean> resListener,
			Response.ErrorListener errListener) {
		super(getBaseUrl() + "getPlan.do", requestBean, BloodSugarPlanResponseBean.class, resListener, errListener);
	}
}
