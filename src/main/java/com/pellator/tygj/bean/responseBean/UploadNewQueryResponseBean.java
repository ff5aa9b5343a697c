/*
 * Reply with one int id, which stays 0 when never set.
 */
package com.pellator.tygj.bean.responseBean;

/**
 * 发送会诊消息(DrUploadMsg.do)的回复。新开会诊时 msgId 为会诊 id。
 */
public class UploadNewQueryResponseBean extends BaseResponse {
    private int msgId;

    public int getMsgId() {
        return msgId;
    }
}
