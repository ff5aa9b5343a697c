/*
 * Sends a GetArticlesDataRequest as a JSON POST to GetArticlesRel.do under the current base URL
 * and parses a GetArticlesDataResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.GetArticlesDataRequest;
import com.pellator.tygj.bean.GetArticlesDataResponse;

public class GetArticlesData extends CRMBaseRequest<GetArticlesDataResponse> {

	public GetArticlesData(GetArticlesDataRequest requestBean, Response.Listener<GetArticlesDataResponse> resListener,
			Response.ErrorListener errListener) {
		super(getBaseUrl() + "GetArticlesRel.do", requestBean, GetArticlesDataResponse.class, resListener, errListener);
		// Ten-minute timeout with no retries, replacing the base class's 60-second policy.
		setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000, 0, 0.0f));
	}
}
