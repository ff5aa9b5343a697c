/*
 * Holds one day's values as a map from item code to value string, plus a per-code Boolean flag
 * map, and orders days by date through DateUtil.compareDay. It is a plain object with no table
 * mapping.
 */
package com.pellator.tygj.db.entity;

import com.pellator.tygj.utilLogic.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class CustValueDay implements Serializable, Comparable<CustValueDay> {

    private static final long serialVersionUID = 1L;

    /**
     * Eight fixed item codes in a set order, so code that loops over them sees that order.
     */
    public static final String[] bloodsugarItemCodes = new String[]{"AI-00000359",
            "AI-00000079", "AI-00000080", "AI-00000083",
            "AI-00000081", "AI-00000084", "AI-00000082",
            "AI-00000085"};
    public long localId;
    private Date date;
    /**
     * details key是itemcode,value是对应itemcode的值
     */
    private Map<String, String> archiveItemValue;

    /**
     * Java serialization of a CustValueDay succeeds only if the maps assigned to both map fields
     * are themselves serializable.
     */
    private Map<String, Boolean> historyValueFlag;

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getLocalId() {
        return localId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Map<String, String> getArchiveItemValue() {
        return archiveItemValue;
    }

    public void setArchiveItemValue(Map<String, String> archiveItemValue) {
        this.archiveItemValue = archiveItemValue;
    }

    public Map<String, Boolean> getHistoryValueFlag() {
        return historyValueFlag;
    }

    public void setHistoryValueFlag(Map<String, Boolean> historyValueFlag) {
        this.historyValueFlag = historyValueFlag;
    }

    /**
     * Returns 0 when DateUtil.compareDay gives the same answer in both directions. Otherwise it
     * gives 1 when DateUtil.compareDay holds for this date and the other's date, otherwise -1.
     * A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(CustValueDay another) {
        boolean after = DateUtil.compareDay(this.date, another.date);
        // Example: if compareDay(this, other) is true and compareDay(other, this) is false, the
        // result is 1; if both are true or both are false, the result is 0.
        if (after == DateUtil.compareDay(another.date, this.date)) {
            return 0;
        }
        return after ? 1 : -1;
    }
}
