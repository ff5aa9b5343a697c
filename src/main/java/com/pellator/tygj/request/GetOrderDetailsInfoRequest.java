/*
 * Builds a CRMBaseRequest for GetOrderDetailsInfo.do under getBaseUrl(), passing the bean, the
 * response class and both listeners through unchanged. No retry policy is set here, so whatever
 * the base class or Volley sets stays in force.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.GetOrderDetailsInfoRequestBean;
import com.pellator.tygj.bean.responseBean.GetOrderDetailsInfoResponseBean;

public class GetOrderDetailsInfoRequest extends
		CRMBaseRequest<GetOrderDetailsInfoResponseBean> {

	public GetOrderDetailsInfoRequest(GetOrderDetailsInfoRequestBean requestBean,
								   Response.Listener<GetOrderDetailsInfoResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "GetOrderDetailsInfo.do", requestBean, GetOrderDetailsInfoResponseBean.class, l,
				el);
	}

}
