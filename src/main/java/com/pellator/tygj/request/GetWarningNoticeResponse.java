/*
 * Read-only reply; getNotices returns the list held by the reply, which stays null when the reply
 * has no notices field.
 */
package com.pellator.tygj.request;

import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.bean.responseBean.BaseResponse;
import java.util.List;

/**
 * GetWarningNotice.do 的回复: 服务器下发的通知列表。
 */
public class GetWarningNoticeResponse extends BaseResponse {
    private List<WarningNotice> notices;

    public List<WarningNotice> getNotices() {
        return notices;
    }
}
