/*
 * Sends a BindBloodSugerRequestBean as a JSON POST to bindBloodSugar.do under the current base URL
 * and parses the reply into a BindBloodSugarResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.BindBloodSugerRequestBean;
import com.pellator.tygj.bean.responseBean.BindBloodSugarResponseBean;

public class GetBindBloodSugerRequest extends CRMBaseRequest<BindBloodSugarResponseBean> {

	public GetBindBloodSugerRequest(BindBloodSugerRequestBean request, Response.Listener<BindBloodSugarResponseBean> l,
			Response.ErrorListener el) {
		super(getBaseUrl() + "bindBloodSugar.do", request, BindBloodSugarResponseBean.class, l, el);
	}

}
