/*
 * Serializable holder for one cooking method: code, name, four int values, checked and forbidden
 * flags, and a list of plate education entries. clone copies every field at once, so a caller can
 * change a copy's numbers and flags per use without touching the source object.
 */
package com.pellator.tygj.utilLogic.foodRecord;

import com.pellator.tygj.db.entity.PlateEducation;

import java.io.Serializable;
import java.util.List;

/**
 * 烹饪方式
 */
public class CookingMethodEntity implements Serializable, Cloneable {

    private String code;
    private String name;
    private int ratio;
    private int count;
    private int oilLevel;
    private int saltLevel;
    /**
     * The flags are plain booleans, so setting checked or forbidden on a clone leaves the original
     * as it was.
     */
    private boolean checked;
    private boolean forbidden;
    private List<PlateEducation> plateEducations;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOilLevel() {
        return oilLevel;
    }

    public void setOilLevel(int oilLevel) {
        this.oilLevel = oilLevel;
    }

    public int getSaltLevel() {
        return saltLevel;
    }

    public void setSaltLevel(int saltLevel) {
        this.saltLevel = saltLevel;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public List<PlateEducation> getPlateEducations() {
        return plateEducations;
    }

    public void setPlateEducations(List<PlateEducation> plateEducations) {
        this.plateEducations = plateEducations;
    }

    /**
     * Shallow copy: the clone shares the plateEducations list with the original.
     */
    public CookingMethodEntity clone() {
        CookingMethodEntity cme = null;
        try {
            // The class implements Cloneable, so Object.clone does not throw here, and the catch
            // branch and null return are not reached for this class or its subclasses.
            cme = (CookingMethodEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cme;
    }
}
