/*
 * Sends a GetCollectCooksRequestBean as a JSON POST to getCollectCooks.do under the current base
 * URL and parses a GetCollectCooksResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.GetCollectCooksRequestBean;
import com.pellator.tygj.bean.responseBean.GetCollectCooksResponseBean;

/**
 * 
 * @Description: 获取收藏的菜谱数据
 */
public class GetCollectCooksRequest extends CRMBaseRequest<GetCollectCooksResponseBean> {

	public GetCollectCooksRequest(GetCollectCooksRequestBean request, Response.Listener<GetCollectCooksResponseBean> l,
			Response.ErrorListener el) {
		super(getBaseUrl() + "getCollectCooks.do", request, GetCollectCooksResponseBean.class, l, el);
		// Ten-minute timeout with no retries, replacing the base class's 60-second policy.
		setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000, 0, 0.0f));
	}
}
