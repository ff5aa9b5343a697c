/*
 * Sends a GetKuaiDiInfoRequestBean as a JSON POST to getKuaiDiInfo.do under the current base URL
 * and parses the reply into a GetKuaiDiInfoResponseBean.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.GetKuaiDiInfoRequestBean;
import com.pellator.tygj.bean.responseBean.GetKuaiDiInfoResponseBean;

public class GetKuaiDiInfoRequest extends CRMBaseRequest<GetKuaiDiInfoResponseBean> {
	public GetKuaiDiInfoRequest(GetKuaiDiInfoRequestBean request, Response.Listener<GetKuaiDiInfoResponseBean> l,
			Response.ErrorListener el) {
		super(getBaseUrl() + "getKuaiDiInfo.do", request, GetKuaiDiInfoResponseBean.class, l, el);
	}

}
