/*
 * Reply listing relative bindings; an entry's bindId is the same kind of value
 * CancelRelativeRequestBean sends to remove that binding.
 */
package com.pellator.tygj.bean.responseBean;

import java.util.List;

/**
 * 亲属绑定列表的回复。
 */
public class GetBindRelativeResponseBean extends BaseResponse {
    /**
     * No default value: stays null unless the reply supplied a list.
     */
    private List<BindInfosBean> bindInfos;

    public List<BindInfosBean> getBindInfos() {
        return bindInfos;
    }

    /**
     * 一条绑定: bindId 为对方的账户 id，role 为称呼。
     */
    public static class BindInfosBean {
        private int bindId;
        private String phone;
        private String role;

        public int getBindId() {
            return bindId;
        }

        public String getPhone() {
            return phone;
        }

        public String getRole() {
            return role;
        }
    }
}
