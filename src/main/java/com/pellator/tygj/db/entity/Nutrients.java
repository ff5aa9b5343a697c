/*
 * Maps one nutrient and its recommended products to the Nutrients table through ORMLite. Apart
 * from stars, every field is read-only here, and getModiDate and getAuditStatus fulfil
 * IBaseDataEntity.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 营养素及其推荐产品，type 1 为生活用营养素，2 为补充营养素
 */
@DatabaseTable(tableName = "Nutrients")
public class Nutrients implements IBaseDataEntity {

    /**
     * Primary key supplied with the data, not generated by the database.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String name;

    @DatabaseField
    private int type;

    @DatabaseField
    private int level;

    /**
     * 星级，数字文本
     */
    @DatabaseField
    private String stars;

    /**
     * 推荐产品，逗号分隔
     */
    @DatabaseField
    private String products;

    @DatabaseField
    private String articlesName;

    @DatabaseField
    private String imageAddress;

    /**
     * Stored as text in the given pattern, with the given timestamp string as the column default.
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

    public int getType() {
        return type;
    }

    public String getStars() {
        return stars;
    }

    /**
     * The only setter, so stars is the one field callers change on a loaded row; the change
     * reaches the table only if the row is saved again.
     */
    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getProducts() {
        return products;
    }

    public String getArticlesName() {
        return articlesName;
    }

    public String getImageAddress() {
        return imageAddress;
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
