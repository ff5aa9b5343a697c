/*
 * Sends a CancelBindBloodSugerRequestBean as a JSON POST to cancelBindSugar.do under the current
 * base URL and parses the reply into a CancelBindBloodSugarResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.CancelBindBloodSugerRequestBean;
import com.pellator.tygj.bean.responseBean.CancelBindBloodSugarResponseBean;

public class GetCancelBindBloodSugerRequest  extends CRMBaseRequest<CancelBindBloodSugarResponseBean> {

	public GetCancelBindBloodSugerRequest(CancelBindBloodSugerRequestBean request, Response.Listener<CancelBindBloodSugarResponseBean> l,
			Response.ErrorListener el) {
		super(getBaseUrl() + "cancelBindSugar.do", request, CancelBindBloodSugarResponseBean.class, l, el);
	}

}
