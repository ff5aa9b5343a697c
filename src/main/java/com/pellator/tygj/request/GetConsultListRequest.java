/*
 * Sends a TokenRequestBean as a JSON POST to GetConsultList.do under the current base URL and
 * parses the reply into a GetConsultListResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.GetConsultListResponseBean;

public class GetConsultListRequest extends CRMBaseRequest<GetConsultListResponseBean> {

	public GetConsultListRequest(TokenRequestBean request, Response.Listener<GetConsultListResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "GetConsultList.do", request, GetConsultListResponseBean.class, l, el);
	}
}
