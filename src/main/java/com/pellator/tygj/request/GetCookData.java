/*
 * Sends a GetCookDataRequest as a JSON POST to GetCookRel.do under the current base URL and parses
 * a GetCookDataResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.GetCookDataRequest;
import com.pellator.tygj.bean.GetCookDataResponse;

public class GetCookData extends CRMBaseRequest<GetCookDataResponse> {

	public GetCookData(GetCookDataRequest request, Response.Listener<GetCookDataResponse> l, Response.ErrorListener el) {
		super(getBaseUrl() + "GetCookRel.do", request, GetCookDataResponse.class, l, el);
		// One retry with a backoff multiplier of 1.0. The first try waits 3 minutes, and the retry
		// waits 3 + 3 × 1.0 = 6 minutes.
		setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
	}
}
