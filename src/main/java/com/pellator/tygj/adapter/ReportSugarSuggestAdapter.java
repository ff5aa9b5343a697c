package com.pellator.tygj.adapter;

/**
 * 周报告血糖建议列表的适配器
 * The report fragments only declare a field of this type and never build one.
 */
public class ReportSugarSuggestAdapter {
}
