/*
 * Sends the given bean to GetCode.do and parses a GetCaptchaResponse. Unlike the other requests,
 * its URL is prefixed with BASE_URL_ROOT rather than getBaseUrl().
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.GetCaptchaResponse;

public class CaptchaRequest extends CRMBaseRequest {
    public CaptchaRequest(Object requestBean, Response.Listener<GetCaptchaResponse> resListener,
                          Response.ErrorListener errListener) {
        super(BASE_URL_ROOT + "GetCode.do", requestBean, GetCaptchaResponse.class, resListener, errListener);
    }
}
