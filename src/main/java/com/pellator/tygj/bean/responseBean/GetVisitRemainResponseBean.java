/*
 * Reply with one int count of days, 0 when never set.
 */
package com.pellator.tygj.bean.responseBean;

/**
 * 人工管理服务剩余天数的回复。
 */
public class GetVisitRemainResponseBean extends BaseResponse {
    private int remainDays;

    public int getRemainDays() {
        return remainDays;
    }
}
