package com.pellator.tygj.myInterface;

/**
 * 检查项目结果变化的回调：检查碎片保存结果后通知宿主页面刷新意见
 */
public interface OnAdviseChangeListener {
    /**
     * name is the inspection item name, e.g. "肾功能".
     */
    void onAdviseChange(String name);
}
