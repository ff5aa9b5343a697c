/*
 * ORMLite row for one stretch of effective exercise that this class only reads back; it has no
 * setters and no constructor logic.
 */
package com.pellator.tygj.stepfunction.step.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.db.entity.IEntity;

/**
 * 有效运动记录：date 日期，time 开始时间(HH:mm)，times 持续的时长，step 步数
 */
@DatabaseTable(tableName = "EffectiveStepData")
public class EffectiveStepData implements IEntity {

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String date;

    @DatabaseField
    private String time;

    /**
     * Duration and count are stored as strings, so readers must parse them before any arithmetic.
     */
    @DatabaseField
    private String times;

    @DatabaseField
    private String step;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTimes() {
        return times;
    }

    public String getStep() {
        return step;
    }
}
