/*
 * Gathers the inputs for a new query message, covering content, archive, message type and sender.
 * Six of its nine fields are ints that default to 0 when unset, so an unset parentId or userId
 * reads as 0.
 */
package com.pellator.tygj.bean.requestBean;

//新建咨询复用请求实体类
public class UploadNewQueryRequestBean {
    private String token;
    /**
     * These two fields are Strings and stay null unless set, while every other field except token
     * and visitDate is an int.
     */
    private String srcStr;//图片
    private String srcFormat;//格式
    private int custArchiveId;
    private int whereType;//插入文章类型
    /**
     * visitDate is a free string; no date format is enforced.
     */
    private String visitDate ;
    private int msgType;//消息类型
    private int parentId;//父消息ID
    private int userId;//发送用户ID

    /**
     * The visitDate accessors come first even though the field is declared sixth; the order does
     * not matter.
     */
    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSrcStr() {
        return srcStr;
    }

    public void setSrcStr(String srcStr) {
        this.srcStr = srcStr;
    }

    public String getSrcFormat() {
        return srcFormat;
    }

    public void setSrcFormat(String srcFormat) {
        this.srcFormat = srcFormat;
    }

    public int getCustArchiveId() {
        return custArchiveId;
    }

    public void setCustArchiveId(int custArchiveId) {
        this.custArchiveId = custArchiveId;
    }

    public int getWhereType() {
        return whereType;
    }

    public void setWhereType(int whereType) {
        this.whereType = whereType;
    }


    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
