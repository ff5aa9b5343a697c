/*
 * Sends a GetConsultDetailRequestBean as a JSON POST to GetConsultDetail.do under the current base
 * URL and parses the reply into a GetConsultDetailResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.GetConsultDetailRequestBean;
import com.pellator.tygj.bean.responseBean.GetConsultDetailResponseBean;

public class GetConsultDetailRequest extends CRMBaseRequest<GetConsultDetailResponseBean> {

	public GetConsultDetailRequest(GetConsultDetailRequestBean request, Response.Listener<GetConsultDetailResponseBean> l,
			Response.ErrorListener el) {
		super(getBaseUrl() + "GetConsultDetail.do", request, GetConsultDetailResponseBean.class, l, el);
	}
}
