/*
 * Carries assessment text as plain fields plus three section lists, each section holding a title
 * and groups of titled text lines.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import java.util.List;

public class BloodGlucoseDetailBean {

    public String tv_assess_remark;
    public String tv_assess_txt;
    public String tv_judge_according_title;
    public List<SimpleBean> mlv_reason_analyze, mlv_data_analyze;
    public List<SimpleBean> mlv_steward_suggest;

    public static class SimpleBean {
        public String sb_title;
        public List<DetailBean> sb_content;
    }

    /**
     * One titled group of text lines inside a section.
     */
    public static class DetailBean {
        public String title;
        public List<String> contentList;
    }
}
