/*
 * Each row of CookbookCookFood joins one cookbook to one ingredient, with the weight in grams,
 * under a supplied id. Beyond the IBaseDataEntity fields, only the ingredient id and the gram
 * weight are exposed, so callers reach the ingredient through getCookFoodId and read the amount
 * through getGramme.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 食谱与食材的对应：食谱所用食材及克数，isMain 为 "1" 的是主要食材
 */
@DatabaseTable(tableName = "CookbookCookFood")
public class CookbookCookFood implements IBaseDataEntity {

    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private long cookbookId;

    /**
     * Boxed Long, so this can be null and callers must check it before unboxing.
     */
    @DatabaseField
    private Long cookFoodId;

    @DatabaseField
    private double gramme;

    @DatabaseField
    private String isMain;

    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    @DatabaseField
    private String auditStatus;

    public long getId() {
        return id;
    }

    public Long getCookFoodId() {
        return cookFoodId;
    }

    public double getGramme() {
        return gramme;
    }

    @Override
    public Date getModiDate() {
        return modiDate;
    }

    @Override
    public String getAuditStatus() {
        return auditStatus;
    }
}
