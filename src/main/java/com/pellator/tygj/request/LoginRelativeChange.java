/*
 * Builds a CRMBaseRequest for LoginRelativeChange.do under getBaseUrl(). LoginRelative targets
 * BASE_URL_ROOT instead, so these two endpoints resolve against different roots.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

public class LoginRelativeChange extends
        CRMBaseRequest<LoginRelativeChangeResponse> {
    public LoginRelativeChange(LoginRelativeChangeRequest requestBean,
            Response.Listener<LoginRelativeChangeResponse> resListener,
            Response.ErrorListener errListener) {
        super(getBaseUrl() + "LoginRelativeChange.do", requestBean,
                LoginRelativeChangeResponse.class, resListener, errListener);
    }
}
