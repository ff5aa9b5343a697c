/*
 * Holds a response carrying a status code, a message and one nested ExtraInfo block with three
 * counts. getCode and getMsg provide the IResponse overrides. The counts are kept as strings, so a
 * caller that needs numbers must parse them.
 */
package com.pellator.tygj.bean.responseBean;

import com.pellator.tygj.request.IResponse;

public class ExtraInfoResponseBean implements IResponse {

    private int code;
    private String msg;
    private ExtraInfo extraInfo;

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }




    /**
     * ExtraInfo is a non-static inner class, so creating one with new needs an enclosing
     * ExtraInfoResponseBean instance. GetConsultListResponseBean's nested bean, by contrast, is
     * static.
     */
    public class ExtraInfo{
        private String scoreCount;
        private String articleCount;
        private String cookCount;

        public String getScoreCount() {
            return scoreCount;
        }

        public void setScoreCount(String scoreCount) {
            this.scoreCount = scoreCount;
        }

        public String getArticleCount() {
            return articleCount;
        }

        public void setArticleCount(String articleCount) {
            this.articleCount = articleCount;
        }

        public String getCookCount() {
            return cookCount;
        }

        public void setCookCount(String cookCount) {
            this.cookCount = cookCount;
        }
    }
}
