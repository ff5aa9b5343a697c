package com.pellator.tygj.bean.responseBean;

import java.util.List;

/**
 * 回访列表的回复。
 */
public class GetReturnVisitListResponseBean extends BaseResponse {
    private List<ReturnVisitInfosBean> returnVisitInfos;

    public List<ReturnVisitInfosBean> getReturnVisitInfos() {
        return returnVisitInfos;
    }

    /**
     * 一次回访的最新一条消息。
     */
    public static class ReturnVisitInfosBean {
        private long custArchiveId;
        private long userId;
        private int number;
        private String visitDate;
        private int type;
        private String msg;
        private String modiDate;

        public long getCustArchiveId() {
            return custArchiveId;
        }

        public void setCustArchiveId(long custArchiveId) {
            this.custArchiveId = custArchiveId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getModiDate() {
            return modiDate;
        }

        public void setModiDate(String modiDate) {
            this.modiDate = modiDate;
        }
    }
}
