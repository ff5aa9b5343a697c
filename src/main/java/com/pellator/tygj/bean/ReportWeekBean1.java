package com.pellator.tygj.bean;

/**
 * 描述: 周报
 */
public class ReportWeekBean1 {


}
