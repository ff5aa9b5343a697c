/*
 * Plain holder for one inspection item. getCycleLevel ranks its cycle text by the text's place in
 * a fixed list that runs from the longest interval to the shortest.
 */
package com.pellator.tygj.utilLogic.inspect;

import java.util.Arrays;

/**
 * 检查项目信息：名称、扩展项代码、周期(如"1次/180天")、条件及说明
 */
public class InspectInfoBean {

    /**
     * Cycles from the longest interval to the shortest; the level is the place in this list plus 1.
     */
    private static final String[] CYCLES = {"1次/720天", "1次/360天", "1次/180天", "1次/90天", "1次/60天",
            "1次/30天", "1次/14天", "1次/7天", "1次/3天", "1次/2天", "1次/1天"};

    private String inspectName;
    private String itemCode;
    private String cycle;
    private String condition;
    private String explain;

    public String getInspectName() {
        return inspectName;
    }

    public void setInspectName(String inspectName) {
        this.inspectName = inspectName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * The shorter the cycle, the higher the level. An empty or unlisted cycle gives 0.
     */
    public int getCycleLevel() {
        // indexOf needs an exact match and gives -1 when the cycle is absent. So "1次/180天" at
        // index 2 gives 3, "1次/1天" gives 11, and null or "1次/180 天" (with a space) gives 0.
        return Arrays.asList(CYCLES).indexOf(cycle) + 1;
    }
}
