/*
 * Builds a CRMBaseRequest for GetProductPro.do under getBaseUrl(). The endpoint name differs from
 * the class name, so match it to the server by the path string.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.GetProductProDataRequest;
import com.pellator.tygj.bean.GetProductProDataResponse;

public class GetProductData extends CRMBaseRequest<GetProductProDataResponse> {
	public GetProductData(GetProductProDataRequest requestBean, Response.Listener<GetProductProDataResponse> l, Response.ErrorListener el) {
		super(getBaseUrl()+"GetProductPro.do",requestBean, GetProductProDataResponse.class, l, el);
	}
}
