/*
 * Sends a BindNewPhoneRequestBean as a JSON POST to bindPhone.do under the current base URL and
 * parses the reply into a BindNewPhoneResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.BindNewPhoneRequestBean;
import com.pellator.tygj.bean.responseBean.BindNewPhoneResponseBean;

public class GetBindNewPhoneRequest extends CRMBaseRequest<BindNewPhoneResponseBean> {
	public GetBindNewPhoneRequest(BindNewPhoneRequestBean request, Response.Listener<BindNewPhoneResponseBean> l,
			Response.ErrorListener el) {
		super(getBaseUrl() + "bindPhone.do", request, BindNewPhoneResponseBean.class, l, el);
	}

}
