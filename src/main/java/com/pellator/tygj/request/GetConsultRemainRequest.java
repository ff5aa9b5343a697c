/*
 * Sends a TokenRequestBean as a JSON POST to GetConsultRemain.do under the current base URL and
 * parses the reply into a GetConsultRemainResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.GetConsultRemainResponseBean;

public class GetConsultRemainRequest extends CRMBaseRequest<GetConsultRemainResponseBean> {

	public GetConsultRemainRequest(TokenRequestBean request, Response.Listener<GetConsultRemainResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "GetConsultRemain.do", request, GetConsultRemainResponseBean.class, l, el);
	}
}
