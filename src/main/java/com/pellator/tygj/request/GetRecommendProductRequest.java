/*
 * Builds a CRMBaseRequest for GetProductGroups.do under getBaseUrl(), taking a
 * ScoreInfoRequestBean as its body and parsing the reply into ProductRecommend.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.ProductRecommend;
import com.pellator.tygj.bean.requestBean.ScoreInfoRequestBean;

public class GetRecommendProductRequest extends CRMBaseRequest<ProductRecommend> {

	public GetRecommendProductRequest(ScoreInfoRequestBean requestBean,Response.Listener<ProductRecommend> l, Response.ErrorListener el) {
		super(getBaseUrl() + "GetProductGroups.do",
				requestBean, ProductRecommend.class, l, el);
	}

}
