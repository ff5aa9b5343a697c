/*
 * Holds the tips of one XML element as a list that can be written into an intent.
 */
package com.pellator.tygj.bean.dinnerPlateXMLParse;

import java.io.Serializable;
import java.util.List;

/**
 * One tips element of assets/dinner_plate.xml: its tip children in document order. Serializable,
 * because the list is handed to WeekAssessActivity in the intent.
 */
public class DinnerPlateTips implements Serializable {
    /**
     * The elements are TipEntity, which is Serializable, and the list implementation must be
     * serializable too for the whole object to be written.
     */
    private List<TipEntity> tipList;

    public List<TipEntity> getTipList() {
        return tipList;
    }

    public void setTipList(List<TipEntity> tipList) {
        this.tipList = tipList;
    }
}
