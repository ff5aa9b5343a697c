/*
 * Reply with one int count, which stays 0 if never set.
 */
package com.pellator.tygj.bean.responseBean;

/**
 * 剩余会诊次数的回复。
 */
public class GetConsultRemainResponseBean extends BaseResponse {
    private int consultCount;

    public int getConsultCount() {
        return consultCount;
    }
}
