/*
 * Reply for the return visit list; entries are an empty subclass of the ReturnVisitInfos entity,
 * so anything that accepts that entity accepts them.
 */
package com.pellator.tygj.bean.responseBean;

import com.pellator.tygj.db.entity.ReturnVisitInfos;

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
    public static class ReturnVisitInfosBean extends ReturnVisitInfos {
    }
}
