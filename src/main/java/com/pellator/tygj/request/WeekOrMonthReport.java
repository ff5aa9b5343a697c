/*
 * Volley request to WeekOrMonthReport.do: it posts the body through CRMBaseRequest and delivers
 * the parsed WeekOrMonthReportResponse to l, or the error to el.
 */
package com.pellator.tygj.request;

import com.android.volley.Response;

/**
 * 单份周报、月报或餐盘周评估的内容。
 */
public class WeekOrMonthReport extends CRMBaseRequest<WeekOrMonthReportResponse> {

	public WeekOrMonthReport(WeekOrMonthReportRequest requestBean,
			Response.Listener<WeekOrMonthReportResponse> l, Response.ErrorListener el) {
		super(getBaseUrl() + "WeekOrMonthReport.do", requestBean, WeekOrMonthReportResponse.class, l, el);
	}
}
