/*
 * Holds one analysis tip with its type, an optional code and a resource id. Equality and hashing
 * cover type, tip and code only, so two tips that differ only in resourceId count as the same.
 */
package com.pellator.tygj.bean;

import android.text.TextUtils;

/**
 * 血糖分析提示：type 1 原因，2 建议，4 可选项编号(逗号分隔)，6 已选项
 */
public class BloodSugerTipBean {

    private String tip;
    private int type;
    private String code;
    private int resourceId;

    /**
     * Leaves code null and resourceId 0 until they are set.
     */
    public BloodSugerTipBean(String tip, int type) {
        this.tip = tip;
        this.type = type;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Tips are gathered in HashSets, so the same tip text of the same type and code is kept once.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BloodSugerTipBean)) {
            return false;
        }
        BloodSugerTipBean other = (BloodSugerTipBean) o;
        // TextUtils.equals treats two nulls as equal, so tips without a code still match each
        // other.
        return type == other.type && TextUtils.equals(tip, other.tip) && TextUtils.equals(code, other.code);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals; type 1 with a null tip and null code gives 31
        // × 31 = 961.
        return 31 * (31 * type + (tip == null ? 0 : tip.hashCode())) + (code == null ? 0 : code.hashCode());
    }
}
