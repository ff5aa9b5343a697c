/*
 * Read-only reply with weekly and monthly ReportHistory lists kept apart; an entry's id is what
 * WeekOrMonthReportRequest.setReportId takes to fetch that report.
 */
package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;
import com.pellator.tygj.db.entity.ReportHistory;
import java.util.List;

/**
 * 历史报告列表的回复。code 2 表示还没有报告。
 */
public class WeeklyMonthlyHistoryResponse extends BaseResponse {
    private List<ReportHistory> weeklys;
    private List<ReportHistory> monthlys;

    public List<ReportHistory> getWeeklys() {
        return weeklys;
    }

    public List<ReportHistory> getMonthlys() {
        return monthlys;
    }
}
