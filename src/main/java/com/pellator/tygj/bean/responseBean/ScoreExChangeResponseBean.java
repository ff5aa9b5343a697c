/*
 * Reply for exchange records, whose entries reuse the description, date and score of
 * ScoreInfoResponseBean's record type by extending it.
 */
package com.pellator.tygj.bean.responseBean;

import java.util.List;

/**
 * 积分兑换记录的回复。
 */
public class ScoreExChangeResponseBean extends BaseResponse {
    private List<exchangeInfos> exchangeInfos;

    public List<exchangeInfos> getExchangeInfos() {
        return exchangeInfos;
    }

    /**
     * 一条兑换记录。
     */
    public static class exchangeInfos extends ScoreInfoResponseBean.scoreInfos {
    }
}
