/*
 * Builds a CRMBaseRequest for GetVisitRemain.do under getBaseUrl(), sending a TokenRequestBean and
 * parsing the reply into GetVisitRemainResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.GetVisitRemainResponseBean;

public class GetVisitRemainRequest extends CRMBaseRequest<GetVisitRemainResponseBean>{

	public GetVisitRemainRequest(TokenRequestBean requestBean, Response.Listener<GetVisitRemainResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl()+"GetVisitRemain.do",requestBean, GetVisitRemainResponseBean.class, l, el);
	}

}
