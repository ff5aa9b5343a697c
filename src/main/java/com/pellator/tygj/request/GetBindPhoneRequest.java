/*
 * Sends a BindPhoneRequestBean as a JSON POST to bindRelative.do under the current base URL and
 * parses the reply into a BindPhoneResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.BindPhoneRequestBean;
import com.pellator.tygj.bean.responseBean.BindPhoneResponseBean;

public class GetBindPhoneRequest extends CRMBaseRequest<BindPhoneResponseBean> {
	public GetBindPhoneRequest(BindPhoneRequestBean request, Response.Listener<BindPhoneResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "bindRelative.do", request, BindPhoneResponseBean.class, l, el);
	}

}
