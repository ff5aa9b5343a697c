/*
 * Builds a CRMBaseRequest for GetProductGroupsRecommend.do under getBaseUrl(), sending a
 * ComposeResonRequestBean and parsing the reply into ProductRecommendReasonNew.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.ProductRecommendReasonNew;
import com.pellator.tygj.bean.requestBean.ComposeResonRequestBean;

public class GetRecommendProductReasonRequest extends CRMBaseRequest<ProductRecommendReasonNew> {

	public GetRecommendProductReasonRequest(ComposeResonRequestBean requestBean,
			Response.Listener<ProductRecommendReasonNew> l, Response.ErrorListener el) {
		super(getBaseUrl() + "GetProductGroupsRecommend.do",
				requestBean, ProductRecommendReasonNew.class, l, el);
		// Allows two minutes (120000 ms) with zero retries. The 0 multiplier has no effect,
		// because no retry happens.
		this.setRetryPolicy(new DefaultRetryPolicy(2 * 60 * 1000, 0, 0f));
	}
}
