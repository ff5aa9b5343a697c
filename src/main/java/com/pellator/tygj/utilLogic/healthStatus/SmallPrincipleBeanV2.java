/*
 * Holds the content of one principle detail page as public fields with no logic: titles and text,
 * string lists, and lists of the two nested value types. Severity, a title and remark with a list
 * of lines, is reused by most structured sections, including levels, traits, assessment grounds,
 * control emphasis, prevention and notes. RiskExpect pairs a title with one content string. Unset
 * fields stay null.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import java.util.List;

public class SmallPrincipleBeanV2 {
    public String audioFile;

    // 标题
    public String title;
    // 影响因素
    public List<String> str_list;
    public String str_list_bottom;
    public List<Severity> severityList;
    public List<RiskExpect> riskExpectList;
    public List<SmallBean> list;
    // 血压级别
    public List<Severity> bp_level;

    // 摘要
    public String brief;
    // 病因
    public String disease_source;
    // 病症表现
    public String disease_trait;
    public List<Severity> lesion_disease_trait;
    // 诊断依据
    public List<Severity> lesion_assess_according_list;
    /**
     * A single Severity rather than a list, unlike the other Severity-based sections.
     */
    public Severity judge_according;
    public List<String> checkResultList;
    // 控制重点
    public String control_emphasis;
    public List<Severity> lesion_control_emphasis;
    public List<Severity> lesion_disease_prevent;
    public List<String> other_behavior_indicator;
    public List<String> you_behavior_indicator;
    // 治疗期望
    public String cure_expect;

    // 注释
    public String note;
    public List<Severity> lesion_note;

    public static class Severity {
        public String title;
        public String remark;
        public List<String> contentList;
    }

    public static class RiskExpect {
        public String title;
        public String content;
    }
}
