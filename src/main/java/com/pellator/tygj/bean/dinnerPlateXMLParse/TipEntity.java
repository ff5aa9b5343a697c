/*
 * Holds one tip's int id and its text; the id has only a setter, so code can read back the text
 * but not the id.
 */
package com.pellator.tygj.bean.dinnerPlateXMLParse;

import java.io.Serializable;

/**
 * One tip element of assets/dinner_plate.xml: its id and its text.
 */
public class TipEntity implements Serializable {
    private int tipId;
    private String tip;

    public void setTipId(int tipId) {
        this.tipId = tipId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
