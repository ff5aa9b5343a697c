/*
 * Builds a CRMBaseRequest for UserRegistDoamin.do on BASE_URL_ROOT and takes an untyped Object
 * body. The path string is sent exactly as written, so it must keep that spelling.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.responseBean.RegisterResponseBean;

public class RegisterRequest extends CRMBaseRequest<RegisterResponseBean> {

    public RegisterRequest(Object requestBean,
                           Response.Listener<RegisterResponseBean> resListener,
                           Response.ErrorListener errListener) {
        super(BASE_URL_ROOT + "UserRegistDoamin.do", requestBean,
                RegisterResponseBean.class, resListener, errListener);
    }
}
