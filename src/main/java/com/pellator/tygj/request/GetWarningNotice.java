/*
 * Builds a CRMBaseRequest for GetWarningNotice.do under getBaseUrl(), passing request and response
 * types from this package straight to the base constructor.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class GetWarningNotice extends
        CRMBaseRequest<GetWarningNoticeResponse> {

    public GetWarningNotice(GetWarningNoticeRequest requestBean,
            Response.Listener<GetWarningNoticeResponse> resListener,
            Response.ErrorListener errListener) {
        super(getBaseUrl() + "GetWarningNotice.do", requestBean,
                GetWarningNoticeResponse.class, resListener, errListener);
    }
}
