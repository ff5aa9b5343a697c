/*
 * Carries one follow-up question set: up to three steps of option maps, a type label, a follow-up
 * type name, its cycle in days, a BackOption1Bean list and a two-slot code array.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;

import java.util.HashMap;
import java.util.List;

public class BackQuestionBeanNew {
    /**
     * The step maps start null, unlike the empty maps in BackAllQuestionBeanNew.
     */
    private HashMap<String, OptionDetail> oneStep; //第一页的参数选项
    private HashMap<String, OptionDetail> twoStep;
    private HashMap<String, OptionDetail> threeStep;
    private String type; //标签
    private String name; //回访类型
    /**
     * Int cycle, 0 until set.
     */
    private int cycleDay;//回访周期
    private List<BackOption1Bean> backOption1BeanList;
    /**
     * Both slots start null.
     */
    private String[] code = new String[2];

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCycleDay() {
        return cycleDay;
    }

    public void setCycleDay(int cycleDay) {
        this.cycleDay = cycleDay;
    }

    public List<BackOption1Bean> getBackOption1BeanList() {
        return backOption1BeanList;
    }

    public void setBackOption1BeanList(List<BackOption1Bean> backOption1BeanList) {
        this.backOption1BeanList = backOption1BeanList;
    }


}
