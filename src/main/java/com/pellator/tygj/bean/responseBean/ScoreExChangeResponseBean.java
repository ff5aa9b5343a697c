package com.pellator.tygj.bean.responseBean;

import java.util.Date;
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
    public static class exchangeInfos {
        private String description;
        private Date meaureDate;
        private int score;

        public String getDescription() {
            return description;
        }

        public Date getMeaureDate() {
            return meaureDate;
        }

        public int getScore() {
            return score;
        }
    }
}
