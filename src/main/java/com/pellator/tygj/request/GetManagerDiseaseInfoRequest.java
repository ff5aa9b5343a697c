/*
 * Builds a CRMBaseRequest for GetManagerDiseaseInfo.do under getBaseUrl(), handing the base
 * constructor the bean, the response class to parse into and both listeners.
 */
package com.pellator.tygj.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.pellator.tygj.bean.requestBean.GetManagerDiseaseInfoRequestBean;
import com.pellator.tygj.bean.responseBean.GetManagerDiseaseInfoResponseBean;

public class GetManagerDiseaseInfoRequest extends
		CRMBaseRequest<GetManagerDiseaseInfoResponseBean> {

	public GetManagerDiseaseInfoRequest(GetManagerDiseaseInfoRequestBean requestBean,
			Response.Listener<GetManagerDiseaseInfoResponseBean> l, Response.ErrorListener el) {
		super(getBaseUrl() + "GetManagerDiseaseInfo.do", requestBean, GetManagerDiseaseInfoResponseBean.class, l,
				el);
		// Sets a timeout of 180000 ms with one retry and a multiplier of 1.0, so the retry gets
		// 180000 + 180000 × 1.0 = 360000 ms.
		this.setRetryPolicy(new DefaultRetryPolicy(3*60*1000, 1, 1.0f));
	}

}
