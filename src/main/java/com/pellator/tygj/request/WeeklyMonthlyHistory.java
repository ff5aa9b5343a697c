/*
 * Volley request built like WeekOrMonthReport: posts a WeeklyMonthlyHistoryRequest to
 * WeeklyMonthlyHistory.do and delivers a WeeklyMonthlyHistoryResponse or an error.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

/**
 * 历史周报、月报列表。
 */
public class WeeklyMonthlyHistory extends CRMBaseRequest<WeeklyMonthlyHistoryResponse> {

	public WeeklyMonthlyHistory(WeeklyMonthlyHistoryRequest requestBean,
			Response.Listener<WeeklyMonthlyHistoryResponse> l, Response.ErrorListener el) {
		super(getBaseUrl() + "WeeklyMonthlyHistory.do", requestBean, WeeklyMonthlyHistoryResponse.class, l, el);
	}
}
