/*
 * Reply whose messages are ConsultDetails, the same type as the local table rows, so no separate
 * conversion type is involved.
 */
package com.pellator.tygj.bean.responseBean;

import com.pellator.tygj.db.entity.ConsultDetails;
import java.util.List;

/**
 * 会诊详情的回复: 序号大于请求中最大序号的消息。
 */
public class GetConsultDetailResponseBean extends BaseResponse {
    private List<ConsultDetails> consultDetails;

    public List<ConsultDetails> getConsultDetails() {
        return consultDetails;
    }
}
