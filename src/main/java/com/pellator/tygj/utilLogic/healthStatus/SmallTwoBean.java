/*
 * Sub-row of a SmallBean: a sort key and a left/right text pair.
 */
package com.pellator.tygj.utilLogic.healthStatus;

/**
 * 用于Android显示布局的辅助类
 */
public class SmallTwoBean {

    public int sort;
    public String two_left;//病名
    public String two_right;//病情总结情况

}
