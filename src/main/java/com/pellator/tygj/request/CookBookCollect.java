/*
 * Sends a CookBookCollectRequst to collectCook.do under the current base URL and parses a
 * CookBookCollectResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class CookBookCollect extends CRMBaseRequest<CookBookCollectResponse> {

    public CookBookCollect(CookBookCollectRequst requestBean, Response.Listener<CookBookCollectResponse> l, Response.ErrorListener el) {
        super(getBaseUrl() + "collectCook.do", requestBean, CookBookCollectResponse.class, l, el);
    }
}
