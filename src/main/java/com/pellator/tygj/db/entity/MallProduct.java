/*
 * Maps one points-mall product to the MallProduct table through ORMLite. Every field is read-only
 * here, so values come in only through ORMLite's field mapping. getModiDate and getAuditStatus
 * supply the two values that the IBaseDataEntity contract asks for.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 积分商城的商品，价格以分的十倍保存
 */
@DatabaseTable(tableName = "MallProduct")
public class MallProduct implements IBaseDataEntity {

    /**
     * Primary key taken from the data itself rather than generated, so two products with the same
     * id map to the same row.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String imageAddress;

    /**
     * 兑换所需积分
     */
    @DatabaseField
    private int integral;

    /**
     * 积分兑换价
     */
    @DatabaseField
    private int integralCost;

    /**
     * 原价
     */
    @DatabaseField
    private int originalCost;

    /**
     * Kept as text in the given pattern, which sorts in time order because every part has a fixed
     * width; the given timestamp is the column default.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    @DatabaseField
    private String auditStatus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageAddress() {
        return imageAddress;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIntegralCost() {
        return integralCost;
    }

    public int getOriginalCost() {
        return originalCost;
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
