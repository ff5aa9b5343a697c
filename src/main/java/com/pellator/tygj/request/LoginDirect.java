/*
 * Builds a CRMBaseRequest for LoginDirect.do on BASE_URL_ROOT rather than getBaseUrl(), parsing
 * the reply into LoginDirectResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class LoginDirect extends CRMBaseRequest<LoginDirectResponse> {

    public LoginDirect(LoginDirectRequest requestBean,
                       Response.Listener<LoginDirectResponse> l, Response.ErrorListener el) {
        super(BASE_URL_ROOT + "LoginDirect.do", requestBean, LoginDirectResponse.class, l, el);
    }
}
