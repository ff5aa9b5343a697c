/*
 * Read-only reply with separate weekly and monthly WeeklyMonthly entities; each getter returns
 * null when that part is missing from the reply.
 */
package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;
import com.pellator.tygj.db.entity.WeeklyMonthly;

/**
 * 单份报告的回复。周报和月报的 content 都是 JSON 字符串。code 2 获取失败，3 服务器错误。
 */
public class WeekOrMonthReportResponse extends BaseResponse {
    private WeeklyMonthly weekly;
    private WeeklyMonthly monthly;

    public WeeklyMonthly getWeekly() {
        return weekly;
    }

    public WeeklyMonthly getMonthly() {
        return monthly;
    }
}
