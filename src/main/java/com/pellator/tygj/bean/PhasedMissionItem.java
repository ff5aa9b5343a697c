/*
 * Holds one titled group of text lines in a phased mission: the title heads the group and each
 * list entry is one line under it.
 */
package com.pellator.tygj.bean;

import java.util.ArrayList;

/**
 * 阶段任务中的一项：标题和具体内容
 */
public class PhasedMissionItem {

    private String title;
    /**
     * The getter hands out this same list, so edits to it change the item.
     */
    private ArrayList<String> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
