/*
 * Plain holder for a plate education entry: an int type and a list of notice strings, stored and
 * returned as the same list object.
 */
package com.pellator.tygj.utilLogic.updateAuto;

import java.util.ArrayList;

/**
 * 餐盘教育：类型及提示内容
 */
public class PlateEducationBean {

    private int type;
    private ArrayList<String> notice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getNotice() {
        return notice;
    }

    public void setNotice(ArrayList<String> notice) {
        this.notice = notice;
    }
}
