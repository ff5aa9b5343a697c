/*
 * Builds a CRMBaseRequest for getScoreInfo.do under getBaseUrl(). Note that this path starts with
 * a lowercase letter, unlike most of its sibling endpoints.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.ScoreInfoRequestBean;
import com.pellator.tygj.bean.responseBean.ScoreInfoResponseBean;

public class GetScoreInfoRequest extends CRMBaseRequest<ScoreInfoResponseBean>{
	
	public GetScoreInfoRequest(ScoreInfoRequestBean requestBean,Response.Listener<ScoreInfoResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl()+"getScoreInfo.do",requestBean, ScoreInfoResponseBean.class, l, el);
	}
}
