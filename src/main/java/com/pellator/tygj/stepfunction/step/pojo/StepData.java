/*
 * ORMLite row written by NewStepService.save: each save adds a row with the day's total in step
 * and the rise since the previous save in dStep, e.g. totals 1200 then 1500 give step 1500 and
 * dStep 300.
 */
package com.pellator.tygj.stepfunction.step.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.db.entity.IEntity;

import java.util.Date;

/**
 * 计步记录：date 当天(yyyy-MM-dd)，step 当天累计步数，dStep 与上一条相比新增的步数，saveDate 保存时间
 */
@DatabaseTable(tableName = "StepData")
public class StepData implements IEntity {

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String date;

    @DatabaseField
    private String time;

    /**
     * Stored as a string; NewStepService.readSavedStep parses it with Integer.parseInt.
     */
    @DatabaseField
    private String step;

    @DatabaseField
    private String dStep;

    /**
     * DATE_STRING stores the Date as text in this pattern, with milliseconds, rather than as a
     * number.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date saveDate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getdStep() {
        return dStep;
    }

    public void setdStep(String dStep) {
        this.dStep = dStep;
    }

    public Date getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(Date saveDate) {
        this.saveDate = saveDate;
    }
}
