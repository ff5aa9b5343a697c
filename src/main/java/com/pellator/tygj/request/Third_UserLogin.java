/*
 * Builds a CRMBaseRequest for getDomain.do on BASE_URL_ROOT, the same path Login uses, but parses
 * the reply into Third_UserLoginResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.Third_UserLoginRequest;

public class Third_UserLogin extends CRMBaseRequest<Third_UserLoginResponse>{

	public Third_UserLogin(String requestURL,Third_UserLoginRequest requestBean,
			Response.Listener<Third_UserLoginResponse> l, Response.ErrorListener el) {
		super(BASE_URL_ROOT + "getDomain.do",requestBean, Third_UserLoginResponse.class, l, el);
		// Allows one minute (60000 ms) with no retry.
		this.setRetryPolicy(new DefaultRetryPolicy(1*60*1000, 0, 0.0f));
	}

}
