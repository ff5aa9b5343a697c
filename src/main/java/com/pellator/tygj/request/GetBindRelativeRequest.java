/*
 * Sends a TokenRequestBean as a JSON POST to getBindRelative.do under the current base URL and
 * parses the reply into a GetBindRelativeResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.GetBindRelativeResponseBean;

public class GetBindRelativeRequest extends CRMBaseRequest<GetBindRelativeResponseBean> {
	public GetBindRelativeRequest(TokenRequestBean request, Response.Listener<GetBindRelativeResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "getBindRelative.do", request, GetBindRelativeResponseBean.class, l, el);
	}

}
