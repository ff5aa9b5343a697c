/*
 * Sends a ChangePasswordRequestBean as a JSON POST to FixPassword.do under the current base URL
 * and parses the reply into a ChangePasswordResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.ChangePasswordRequestBean;
import com.pellator.tygj.bean.responseBean.ChangePasswordResponseBean;

public class GetChangePasswordRequest extends CRMBaseRequest<ChangePasswordResponseBean> {
	public GetChangePasswordRequest(ChangePasswordRequestBean request, Response.Listener<ChangePasswordResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "FixPassword.do", request, ChangePasswordResponseBean.class, l, el);
	}

}
