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

        public void setId(long id) {
            this.id = id;
        }

        public long getCustArchiveId() {
            return custArchiveId;
        }

        public void setCustArchiveId(long custArchiveId) {
            this.custArchiveId = custArchiveId;
        }

        public long getUsrId() {
            return usrId;
        }

        public void setUsrId(long usrId) {
            this.usrId = usrId;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
