/*
 * Maps the ORMLite table DrugRecommend and adds one text column, bigPrincipleTitle, named after
 * its field, to BaseContiationEntity.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "DrugRecommend")
public class DrugRecommend extends BaseContiationEntity implements IBaseDataEntity, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Renaming this field renames its column.
     */
    @DatabaseField
    private String bigPrincipleTitle;

    public String getBigPrincipleTitle() {
        return bigPrincipleTitle;
    }

    public void setBigPrincipleTitle(String bigPrincipleTitle) {
        this.bigPrincipleTitle = bigPrincipleTitle;
    }


}
