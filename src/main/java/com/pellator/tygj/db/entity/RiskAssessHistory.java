/*
 * Maps one risk-assessment result to the RiskAssessHistory table through ORMLite, keeping the
 * level and the full result text in value. The caller chooses the id, so the key it picks decides
 * which stored row a write addresses.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 风险评估报告，id 为 1000 + 评估类型，每种评估保留一条；value 为评估结果的 json
 */
@DatabaseTable(tableName = "RiskAssessHistory")
public class RiskAssessHistory implements IEntity {

    /**
     * Primary key assigned through setId rather than generated; writing a record with an existing
     * id targets that row.
     */
    @DatabaseField(id = true)
    private long id;

    /**
     * Boxed, so a record may be stored without an owner; there is no getter here.
     */
    @DatabaseField
    private Long custArchiveId;

    @DatabaseField
    private String name;

    /**
     * 0 低危，1 中危，2 高危，3 极高危
     */
    @DatabaseField
    private int level;

    /**
     * The whole result is kept as one text column and parsed by its readers.
     */
    @DatabaseField
    private String value;

    /**
     * Stored as text in the given pattern, with the given timestamp as the column default;
     * setModiDate sets it before a save.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCustArchiveId(Long custArchiveId) {
        this.custArchiveId = custArchiveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Date getModiDate() {
        return modiDate;
    }

    public void setModiDate(Date modiDate) {
        this.modiDate = modiDate;
    }
}
