/*
 * Plain holder pairing an issue name and principle with MistakeBean.BehaveBean items.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.bean.MistakeBean;

import java.util.List;

public class HealthIssueEntity {
    public String issue_name;
    public String principle;
    public List<MistakeBean.BehaveBean> oldList;

}
