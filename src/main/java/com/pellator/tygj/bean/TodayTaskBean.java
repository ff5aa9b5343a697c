/*
 * Describes one of today's task entries: short and long task text, a tip, a periodic progress
 * string, a new-task flag and an overall sort weight.
 */
package com.pellator.tygj.bean;

public class TodayTaskBean {
    private boolean addNewTask;//是否有新的任务添加
    /**
     * The string fields default to empty, so their getters return "" rather than null before a
     * setter runs.
     */
    private String taskName = "";//展示的短任务信息
    private String taskTip = "";//今日任务备注信息
    private String longTaskName = "";//长的任务信息
    private String periodTime = "";//周期性进度
    /**
     * Defaults to 0 until set.
     */
    private int sortWeight;//整体排序顺序

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    public String getLongTaskName() {
        return longTaskName;
    }

    public void setLongTaskName(String longTaskName) {
        this.longTaskName = longTaskName;
    }

    public String getTaskTip() {
        return taskTip;
    }

    public void setTaskTip(String taskTip) {
        this.taskTip = taskTip;
    }

    public boolean isAddNewTask() {
        return addNewTask;
    }

    public void setAddNewTask(boolean addNewTask) {
        this.addNewTask = addNewTask;
    }

    /**
     * The short-name accessors read and write the field taskName.
     */
    public String getShortTaskName() {
        return taskName;
    }

    public void setShortTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getSortWeight() {
        return sortWeight;
    }

    public void setSortWeight(int sortWeight) {
        this.sortWeight = sortWeight;
    }
}
