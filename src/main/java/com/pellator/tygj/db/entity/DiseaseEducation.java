/*
 * Maps the ORMLite table DiseaseEducation and adds five text columns to what BaseContiationEntity
 * supplies. Each column takes its field's name because no columnName is given.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "DiseaseEducation")
public class DiseaseEducation extends BaseContiationEntity implements IBaseDataEntity, Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable after compatible changes such
     * as adding a field.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Renaming any of these fields renames its column, so rows in an existing table would no
     * longer map to it.
     */
    @DatabaseField
    private String education1;

    @DatabaseField
    private String education2;

    @DatabaseField
    private String firstStage;

    @DatabaseField
    private String lifeLabel;

    @DatabaseField
    private String notice;

    public String getNotice() {
        return notice;
    }

    public String getEducation1() {
        return education1;
    }

    public void setEducation1(String education1) {
        this.education1 = education1;
    }

    public String getEducation2() {
        return education2;
    }

    public void setEducation2(String education2) {
        this.education2 = education2;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getLifeLabel() {
        return lifeLabel;
    }

    public void setLifeLabel(String lifeLabel) {
        this.lifeLabel = lifeLabel;
    }

    public String getFirstStage() {
        return firstStage;
    }

    public void setFirstStage(String firstStage) {
        this.firstStage = firstStage;
    }

}
