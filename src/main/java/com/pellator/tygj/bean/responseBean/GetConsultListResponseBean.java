/*
 * Holds a consult-list response: the IResponse code and message plus a list of ConsultInfosBean
 * entries. Each entry is a flat record of ids, counters and send dates. The dates stay as strings
 * and are never parsed here.
 */
package com.pellator.tygj.bean.responseBean;

import com.pellator.tygj.request.IResponse;

import java.util.List;

public class GetConsultListResponseBean implements IResponse {

    private int code;
    private String msg;
    /**
     * Null until set. A null list and an empty list are different states that callers see
     * separately.
     */
    private List<ConsultInfosBean> consultInfos;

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
     * Returns the stored list itself, so any change a caller makes to it is visible through this
     * object.
     */
    public List<ConsultInfosBean> getConsultInfos() {
        return consultInfos;
    }

    public void setConsultInfos(List<ConsultInfosBean> consultInfos) {
        this.consultInfos = consultInfos;
    }

    /**
     * Static, so entries can be created without an outer response object.
     */
    public static class ConsultInfosBean {
        /**
         * The int fields default to 0 when never set, so a 0 id cannot be told apart from a
         * missing one.
         */
        private int custArchiveId;
        private int id;
        private int selfNumber;
        private int otherNumber;
        private String firstMsg;
        private String lastMsg;
        private int readNumber;
        /**
         * Both send dates are raw strings with no format check, so comparing them compares text.
         */
        private String lastSendDate;
        private String firstSendDate;
        /**
         * A plain int with no range check; it is stored exactly as given.
         */
        private int deadline;
        private int userId;

        public int getCustArchiveId() {
            return custArchiveId;
        }

        public void setCustArchiveId(int custArchiveId) {
            this.custArchiveId = custArchiveId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSelfNumber() {
            return selfNumber;
        }

        public void setSelfNumber(int selfNumber) {
            this.selfNumber = selfNumber;
        }

        public int getOtherNumber() {
            return otherNumber;
        }

        public void setOtherNumber(int otherNumber) {
            this.otherNumber = otherNumber;
        }

        public String getFirstMsg() {
            return firstMsg;
        }

        public void setFirstMsg(String firstMsg) {
            this.firstMsg = firstMsg;
        }

        public String getLastMsg() {
            return lastMsg;
        }

        public void setLastMsg(String lastMsg) {
            this.lastMsg = lastMsg;
        }

        public int getReadNumber() {
            return readNumber;
        }

        public void setReadNumber(int readNumber) {
            this.readNumber = readNumber;
        }

        public String getLastSendDate() {
            return lastSendDate;
        }

        public void setLastSendDate(String lastSendDate) {
            this.lastSendDate = lastSendDate;
        }

        public String getFirstSendDate() {
            return firstSendDate;
        }

        public void setFirstSendDate(String firstSendDate) {
            this.firstSendDate = firstSendDate;
        }

        public int getDeadline() {
            return deadline;
        }

        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }
    }
}
