/*
 * Mutable holder for one yes/no question option: a title shown on the page, a sort position, a
 * prompt shown on cancel, a page parameter code, separate values stored for a yes answer and for a
 * no answer, a reject string and an all-no flag. Every method is a plain getter or setter with no
 * checks.
 */
package com.pellator.tygj.utilLogic.askQuestion.bean;

public class AskOption1Bean {
    private String optionName; //页面中的选项标题,仅用于显示
    /**
     * Being an int, the sort position is 0 until set, so unsorted options share position 0.
     */
    private int optionSort;
    private String cancelTip; //取消时的提示
    private String option1Code; //选项页面参数
    private String option1Value; //选择是（YE）是保存的值
    private String option1ValueN; //选择否(NO)时保存的值
    private String option1Reject;
    /**
     * Defaults to false until setAllNo is called.
     */
    private boolean isAllNo;

    public int getOptionSort() {
        return optionSort;
    }

    public void setOptionSort(int optionSort) {
        this.optionSort = optionSort;
    }

    public String getOption1ValueN() {
        return option1ValueN;
    }

    public void setOption1ValueN(String option1ValueN) {
        this.option1ValueN = option1ValueN;
    }

    /**
     * The is-prefix accessor pair means JavaBeans tools see a property named allNo, not isAllNo.
     */
    public boolean isAllNo() {
        return isAllNo;
    }

    public void setAllNo(boolean allNo) {
        isAllNo = allNo;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOption1Code() {
        return option1Code;
    }

    public void setOption1Code(String option1Code) {
        this.option1Code = option1Code;
    }

    public String getOption1Value() {
        return option1Value;
    }

    public void setOption1Value(String option1Value) {
        this.option1Value = option1Value;
    }

    public String getOption1Reject() {
        return option1Reject;
    }

    public void setOption1Reject(String option1Reject) {
        this.option1Reject = option1Reject;
    }

    public String getCancelTip() {
        return cancelTip;
    }

    public void setCancelTip(String cancelTip) {
        this.cancelTip = cancelTip;
    }
}
