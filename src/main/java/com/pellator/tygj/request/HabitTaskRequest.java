/*
 * Builds a CRMBaseRequest for GetQuestionHabit.do under getBaseUrl(). The body parameter is typed
 * Object, so any bean compiles and the caller must pass the right one.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;
import com.pellator.tygj.bean.responseBean.HabitTaskResponseBean;

public class HabitTaskRequest extends CRMBaseRequest<HabitTaskResponseBean> {

	public HabitTaskRequest(Object requestBean, Response.Listener<HabitTaskResponseBean> resListener,
			Response.ErrorListener errListener) {
		super(getBaseUrl() + "GetQuestionHabit.do", requestBean,
				HabitTaskResponseBean.class, resListener, errListener);
	}
}
