/*
 * Maps the ORMLite table MeatWeight and adds two integer columns, weight and measureType, named
 * after their fields, to BaseContiationEntity.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "MeatWeight")
public class MeatWeight extends BaseContiationEntity implements IBaseDataEntity, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These are primitive ints, so an unset value is stored as 0, never NULL, and a stored 0
     * cannot be told apart from unset.
     */
    @DatabaseField
    private int weight;

    @DatabaseField
    private int measureType;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }
}
