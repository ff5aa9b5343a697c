/*
 * Sends an ExtraInfoRequestBean as a JSON POST to GetExtraInfo.do under the current base URL and
 * parses the reply into an ExtraInfoResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.ExtraInfoRequestBean;
import com.pellator.tygj.bean.responseBean.ExtraInfoResponseBean;

public class GetExtraInfoDataRequest extends CRMBaseRequest<ExtraInfoResponseBean> {
	public GetExtraInfoDataRequest(ExtraInfoRequestBean request, Response.Listener<ExtraInfoResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "GetExtraInfo.do", request, ExtraInfoResponseBean.class, l, el);
	}

}
