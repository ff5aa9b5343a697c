/*
 * Builds a CRMBaseRequest for LoginTest.do on BASE_URL_ROOT, parsing the reply into
 * LoginTestResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class LoginTest extends CRMBaseRequest<LoginTestResponse> {

	public LoginTest(LoginTestRequest requestBean, Response.Listener<LoginTestResponse> l, Response.ErrorListener el) {
		super(BASE_URL_ROOT + "LoginTest.do", requestBean, LoginTestResponse.class, l, el);
	}

}
