/*
 * Reply for points earned: each record has a description, a Date and an int score.
 * ScoreExChangeResponseBean extends this record type, so changing its fields changes both replies.
 */
package com.pellator.tygj.bean.responseBean;

import java.util.Date;
import java.util.List;

/**
 * 积分获得记录的回复(字段名 meaureDate 与服务器一致)。
 */
public class ScoreInfoResponseBean extends BaseResponse {
    private List<scoreInfos> scoreInfos;

    public List<scoreInfos> getScoreInfos() {
        return scoreInfos;
    }

    /**
     * 一条积分记录。
     */
    public static class scoreInfos {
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
