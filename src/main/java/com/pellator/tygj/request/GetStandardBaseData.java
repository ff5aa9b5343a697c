/*
 * Builds a CRMBaseRequest for GetBaseData.do under getBaseUrl(), sending a StandardBaseRequest and
 * parsing the reply into StandardBaseResponse.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.responseBean.StandardBaseRequest;
import com.pellator.tygj.bean.responseBean.StandardBaseResponse;

public class GetStandardBaseData extends CRMBaseRequest<StandardBaseResponse>{
	 public GetStandardBaseData(StandardBaseRequest requestBean, Response.Listener<StandardBaseResponse> l, Response.ErrorListener el) {
	        super(getBaseUrl()+"GetBaseData.do",requestBean, StandardBaseResponse.class, l, el);
	        // Allows five minutes (300000 ms) with no retry, so the call gets one long attempt
	        // instead of several short ones.
	        this.setRetryPolicy(new DefaultRetryPolicy(5*60*1000, 0, 0.0f));
	    }
}
