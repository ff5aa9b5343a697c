/*
 * Sends a GetComplicationBaseDataRequest as a JSON POST to GetArchiveItemRel.do under the current
 * base URL and parses a GetComplicationBaseDataResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.GetComplicationBaseDataRequest;
import com.pellator.tygj.bean.GetComplicationBaseDataResponse;

public class GetComplicationBaseData extends CRMBaseRequest<GetComplicationBaseDataResponse> {

	public GetComplicationBaseData(GetComplicationBaseDataRequest requestBean,
			Response.Listener<GetComplicationBaseDataResponse> resListener, Response.ErrorListener errListener) {
		super(getBaseUrl() + "GetArchiveItemRel.do", requestBean, GetComplicationBaseDataResponse.class, resListener,
				errListener);
		// Three-minute timeout (3 × 60 × 1000 ms) with no retries, replacing the base class's
		// 60-second policy.
		setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 0, 0.0f));
	}

}
