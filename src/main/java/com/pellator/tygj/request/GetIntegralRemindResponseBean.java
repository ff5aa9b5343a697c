/*
 * Read-only reply; both strings are returned as received, and a field absent from the reply keeps
 * Java's default null.
 */
package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;

/**
 * GetIntegralRemind.do 的回复: result 为提醒文字(为空表示没有提醒)，lastDate 为本次提醒的日期。
 */
public class GetIntegralRemindResponseBean extends BaseResponse {
    private String result;
    private String lastDate;

    public String getResult() {
        return result;
    }

    public String getLastDate() {
        return lastDate;
    }
}
