package com.pellator.tygj.bean.responseBean;

import java.util.List;

/**
 * 回访详情的回复。
 */
public class GetReturnDetailResponseBean extends BaseResponse {
    private List<ReturnVisitDetailsBean> returnVisitDetails;

    public List<ReturnVisitDetailsBean> getReturnVisitDetails() {
        return returnVisitDetails;
    }

    /**
     * 一条回访消息。type 1 文字，2 图片，3 语音；图片和语音的 msg 为服务器上的路径。
     */
    public static class ReturnVisitDetailsBean {
        private long id;
        private long custArchiveId;
        private long usrId;
        private int number;
        private String visitDate;
        private int type;
        private String msg;
        private String modiDate;
        private String status;

        public long getId() {
            return id;
        }

        public long getCustArchiveId() {
            return custArchiveId;
        }

        public long getUsrId() {
            return usrId;
        }

        public int getNumber() {
            return number;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public int getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public String getModiDate() {
            return modiDate;
        }

        public String getStatus() {
            return status;
        }
    }
}
