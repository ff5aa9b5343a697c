/*
 * Builds a CRMBaseRequest for GetReturnVisitList.do under getBaseUrl(). Its body is a plain
 * TokenRequestBean, the same bean type that GetVisitRemainRequest sends.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.GetReturnVisitListResponseBean;

public class GetReturnVisitListRequest extends CRMBaseRequest<GetReturnVisitListResponseBean>{
	public GetReturnVisitListRequest(TokenRequestBean requestBean, Response.Listener<GetReturnVisitListResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl()+"GetReturnVisitList.do",requestBean, GetReturnVisitListResponseBean.class, l, el);
	}
}
