/*
 * Maps one task of the task tree to the TreeTaskDetail table through ORMLite; callers fill the row
 * through setters and the database generates the id. Which of the reference fields
 * (archiveQuestionnaireId, articlesId, cookbookIds, productId) matters depends on type. The boxed
 * references stay null when unused, while the int questionnaire id defaults to 0.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 任务树中的任务详情(问卷、文章、食谱、产品等)，type 为任务种类
 */
@DatabaseTable(tableName = "TreeTaskDetail")
public class TreeTaskDetail implements IEntity {

    /**
     * Generated by the database on insert and never exposed here.
     */
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Boxed, so a task may be stored without an owner.
     */
    @DatabaseField
    private Long custArchiveId;

    @DatabaseField
    private int type;

    /**
     * Primitive, so a task with no questionnaire stores 0 rather than null.
     */
    @DatabaseField
    private int archiveQuestionnaireId;

    /**
     * Boxed and write-only here; it stays null unless an article is linked.
     */
    @DatabaseField
    private Long articlesId;

    @DatabaseField
    private String name;

    /**
     * 食谱 id，逗号分隔
     */
    @DatabaseField
    private String cookbookIds;

    @DatabaseField
    private String description;

    /**
     * description 中 # 所指的档案项，";" 分隔的 code(值)
     */
    @DatabaseField
    private String description_rel;

    /**
     * Boxed, so it stays null unless a product is linked.
     */
    @DatabaseField
    private Long productId;

    /**
     * Stored as text in the given pattern; unlike the modiDate columns it has no default, so a
     * null date is stored as null.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date createdDate;

    public void setCustArchiveId(Long custArchiveId) {
        this.custArchiveId = custArchiveId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getArchiveQuestionnaireId() {
        return archiveQuestionnaireId;
    }

    public void setArchiveQuestionnaireId(int archiveQuestionnaireId) {
        this.archiveQuestionnaireId = archiveQuestionnaireId;
    }

    public void setArticlesId(Long articlesId) {
        this.articlesId = articlesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCookbookIds() {
        return cookbookIds;
    }

    public void setCookbookIds(String cookbookIds) {
        this.cookbookIds = cookbookIds;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription_rel() {
        return description_rel;
    }

    public void setDescription_rel(String description_rel) {
        this.description_rel = description_rel;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }
}
