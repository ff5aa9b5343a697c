/*
 * Plain object with no ORMLite annotations, so it never maps to a table; callers raise selectCount
 * through its getter and setter.
 */
package com.pellator.tygj.db.entity;

/**
 * 食谱被选中的次数，以 json 存在 SharedPreferences 中
 */
public class CBSelectCount {

    private long id;

    private String name;

    private int selectCount;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
