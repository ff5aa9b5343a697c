/*
 * Carries no data: the single callback takes no arguments and returns nothing.
 */
package com.pellator.tygj.myInterface;

/**
 * 今日任务增加了一项任务的监听
 */
public interface AddTodayTaskInterface {
    void addedTaskListener();
}
