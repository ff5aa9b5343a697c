/*
 * Builds a CRMBaseRequest for getDomain.do on BASE_URL_ROOT, the same path Third_UserLogin
 * targets, and parses the reply into LoginResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class Login extends CRMBaseRequest<LoginResponse> {

    public Login(LoginRequest requestBean, Response.Listener<LoginResponse> l,
                 Response.ErrorListener el) {
        super(BASE_URL_ROOT + "getDomain.do", requestBean,
                LoginResponse.class, l, el);
    }
}
