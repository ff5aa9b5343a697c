/*
 * Display row holding a name, a sort key and its SmallTwoBean sub-rows.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import java.util.List;

/**
 * 用于Android显示布局的辅助类
 */
public class SmallBean {

    public String name;
    public int sort;
    public List<SmallTwoBean> twoBeanList;

}
