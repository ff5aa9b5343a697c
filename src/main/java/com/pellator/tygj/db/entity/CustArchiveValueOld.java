/*
 * Maps one stored value of an archive item, taken at a measure date, both to the ORMLite table
 * CustArchiveValueOld and to Gson JSON through the same fields. Each row has a generated localId
 * and a nullable id, which together satisfy ISyncDataEntity, alongside uuCode, status and
 * modiDate. The row links to its ArchiveItem and to a local CustArchive through foreign columns,
 * and keeps a separate custArchiveId. Fields without @DatabaseField (oldCount, bsBeforeValue,
 * bsAfterValue, isReverse) are never stored and only carry values that callers set on the
 * in-memory object.
 */
package com.pellator.tygj.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.CustomTypeAdapterFactory;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "CustArchiveValueOld")
public class CustArchiveValueOld implements ISyncDataEntity, Serializable {

    /**
     * These constants equal the column names ORMLite uses, either through an explicit columnName
     * or through the default of the field name. Query code can therefore name columns without
     * literals, but renaming a field that has no columnName changes its column.
     */
    public static final String LOCAL_ID = "localId";
    public static final String UUCODE = "uuCode";
    public static final String STATUS = "status";
    public static final String MODIDATE = "modiDate";
    public static final String ARCHIVE_ITEM_ID = "archiveItemId";
    public static final String CUST_ARCHIVE_ID = "custArchiveId";
    public static final String CUST_ARCHIVE_LOCAL_ID = "custArchiveLocalId";
    public static final String MEASURE_DATE = "measureDate";
    public static final String VALUE = "value";
    @Expose(serialize = false)
    private int oldCount = 0;
    /**
     * ORMLite stores only the ArchiveItem's id in the archiveItemId column, and after a query the
     * object holds just that id until it is refreshed. The JSON key is also archiveItemId, with
     * conversion handed to CustomTypeAdapterFactory.
     */
    @SerializedName(ARCHIVE_ITEM_ID)
    @DatabaseField(columnName = ARCHIVE_ITEM_ID, foreign = true)
    @JsonAdapter(CustomTypeAdapterFactory.class)
    private ArchiveItem archiveItem;
    @Expose(serialize = false)
    @DatabaseField(columnName = CUST_ARCHIVE_LOCAL_ID, foreign = true)
    private CustArchive custArchiveLocal;
    /**
     * Stored as text in this pattern, whose fixed-width, zero-padded fields make string order
     * match time order, so sorting the column sorts by time.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date measureDate;
    @DatabaseField
    private String value;
    /**
     * generatedId makes ORMLite assign this on create and write it back into the object, so a new
     * object reads 0 until it is inserted.
     */
    @DatabaseField(columnName = LOCAL_ID, generatedId = true)
    private long localId;
    /**
     * A boxed Long so it can be null, unlike localId.
     */
    @DatabaseField(columnName = "id")
    private Long id;
    @DatabaseField
    private String dataSource;
    @DatabaseField(dataType = DataType.DATE_STRING,
            defaultValue = "1970-01-01 08:00:00.000",
            format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;
    /**
     * Package-private, unlike the other fields, so same-package code can set it directly.
     */
    @DatabaseField(defaultValue = "1")
    String status;
    @DatabaseField
    private String uuCode;//用于同步处理数据，值是该记录的uuid
    @DatabaseField(columnName = CUST_ARCHIVE_ID)
    private Long custArchiveId;//用于同步处理数据，值是原来就有的档案id
    @Expose(serialize = false)
    private double bsBeforeValue = 0; //最新血糖值记录之前的一次
    @Expose(serialize = false)
    private double bsAfterValue = 0;//最新血糖值记录之后的一次
    @Expose(serialize = false)
    private boolean isReverse = false;//是否是反应血糖波动值

    public CustArchiveValueOld() {
    }

    public String getUuCode() {
        return uuCode;
    }

    public void setUuCode(String uuCode) {
        this.uuCode = uuCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public Date getModiDate() {
        return modiDate;
    }

    public void setModiDate(Date modiDate) {
        this.modiDate = modiDate;
    }

    public ArchiveItem getArchiveItem() {
        return archiveItem;
    }

    public void setArchiveItem(ArchiveItem archiveItem) {
        this.archiveItem = archiveItem;
    }

    public CustArchive getCustArchiveLocal() {
        return custArchiveLocal;
    }

    public Long getCustArchiveId() {
        return custArchiveId;
    }

    public void setCustArchiveId(Long custArchiveId) {
        this.custArchiveId = custArchiveId;
    }

    public void setCustArchiveLocal(CustArchive custArchiveLocal) {
        this.custArchiveLocal = custArchiveLocal;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getOldCount() {
        return oldCount;
    }

    public void setOldCount(int oldCount) {
        this.oldCount = oldCount;
    }

    public double getBsBeforeValue() {
        return bsBeforeValue;
    }

    public void setBsBeforeValue(double bsBeforeValue) {
        this.bsBeforeValue = bsBeforeValue;
    }

    public double getBsAfterValue() {
        return bsAfterValue;
    }

    public void setBsAfterValue(double bsAfterValue) {
        this.bsAfterValue = bsAfterValue;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }
}
