/*
 * Builds a CRMBaseRequest for GetExchangeHis.do under getBaseUrl(), sending a ScoreInfoRequestBean
 * and parsing the reply into ScoreExChangeResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.ScoreInfoRequestBean;
import com.pellator.tygj.bean.responseBean.ScoreExChangeResponseBean;

public class GetScoreExchangeRequest extends CRMBaseRequest<ScoreExChangeResponseBean>{

	public GetScoreExchangeRequest(ScoreInfoRequestBean requestBean, Response.Listener<ScoreExChangeResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl()+"GetExchangeHis.do",requestBean, ScoreExChangeResponseBean.class, l, el);
	}

}
