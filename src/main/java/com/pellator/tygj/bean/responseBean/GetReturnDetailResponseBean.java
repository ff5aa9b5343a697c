/*
 * Reply for return visit messages; the nested type adds nothing to the ReturnVisitDetails entity,
 * so each element can be handled as an entity row.
 */
package com.pellator.tygj.bean.responseBean;

import com.pellator.tygj.db.entity.ReturnVisitDetails;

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
    public static class ReturnVisitDetailsBean extends ReturnVisitDetails {
    }
}
