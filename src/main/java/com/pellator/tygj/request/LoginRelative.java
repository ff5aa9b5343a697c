/*
 * Builds a CRMBaseRequest for LoginRelative.do on BASE_URL_ROOT, not getBaseUrl(), parsing the
 * reply into LoginRelativeResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class LoginRelative extends CRMBaseRequest<LoginRelativeResponse> {

	public LoginRelative(LoginRelativeRequest requestBean,
			Response.Listener<LoginRelativeResponse> l, Response.ErrorListener el) {
		super(BASE_URL_ROOT + "LoginRelative.do", requestBean,
				LoginRelativeResponse.class, l, el);
	}

}
