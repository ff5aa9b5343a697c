/*
 * Builds a CRMBaseRequest for GetManagerDiseaseInfo.do, the same path GetManagerDiseaseInfoRequest
 * uses, but parses the reply into StageTaskResponseBean and sets no retry policy of its own.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.responseBean.StageTaskResponseBean;

public class StageTaskRequest extends CRMBaseRequest<StageTaskResponseBean> {

	public StageTaskRequest(Object requestBean,
			Response.Listener<StageTaskResponseBean> resListener,
			Response.ErrorListener errListener) {
		super(getBaseUrl() + "GetManagerDiseaseInfo.do", requestBean,
				StageTaskResponseBean.class, resListener, errListener);
	}
}
