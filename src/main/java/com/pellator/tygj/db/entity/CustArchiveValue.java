/*
 * Stores one value of one archive item for a customer archive in the ORMLite table
 * "CustArchiveValue". Each row has a database-generated localId, a separate nullable id, and
 * foreign links to CustArchive and ArchiveItem. genOld() copies the row into a CustArchiveValueOld
 * and fills in a user-based archive id and UUID code.
 */
package com.pellator.tygj.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.app.App;
import com.pellator.tygj.gson.CustomTypeAdapterFactory;
import com.pellator.tygj.util.GetUUID;

import java.util.Date;

@DatabaseTable(tableName = "CustArchiveValue")
public class CustArchiveValue implements ISyncDataEntity {

    /**
     * Column-name constants for query builders. CUST_ARCHIVE_LOCAL_ID and ARCHIVE_ITEM_ID are also
     * the columnName of the foreign fields, so changing them changes the schema; the others match
     * the default column names taken from field names.
     */
    public static final String CUST_ARCHIVE_ID = "custArchiveId";
    public static final String CUST_ARCHIVE_LOCAL_ID = "custArchiveLocalId";
    public static final String MEASURE_DATE = "measureDate";
    public static final String MODIDATE = "modiDate";
    public static final String ARCHIVE_ITEM_ID = "archiveItemId";
    public static final String VALUE = "value";

    /**
     * Assigned by the database when the row is created. id stays null until code sets it, so the
     * two keys are independent.
     */
    @DatabaseField(generatedId = true)
    private long localId;
    
    @DatabaseField
    private Long id;
    
    @DatabaseField
    private Long custArchiveId;
    
    /**
     * A foreign field stores only the CustArchive's id column; on a query, the referenced object
     * has just its id filled in unless it is refreshed.
     */
    @Expose(serialize=false)
    @DatabaseField(foreign = true, columnName = CUST_ARCHIVE_LOCAL_ID)
    private CustArchive custArchiveLocal;
    
    @DatabaseField
    private String dataSource;
    
    @DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date measureDate;
    
    @DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS", defaultValue = "1970-01-01 08:00:00.000")
    private Date modiDate;
    
    @DatabaseField
	private String status;
    
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
    
    /**
     * 档案项
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("archiveItemId")
    @DatabaseField(foreign = true,columnName=CustArchiveValue.ARCHIVE_ITEM_ID)
    private ArchiveItem archiveItem;

    /**
     * 属性值
     */
    @DatabaseField
    private String value;

    /**
     * ORMLite needs a no-argument constructor to build objects from query rows.
     */
    public CustArchiveValue() {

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

    public Long getCustArchiveId() {
        return custArchiveId;
    }

    public void setCustArchiveId(Long custArchiveId) {
        this.custArchiveId = custArchiveId;
    }

    public CustArchive getCustArchiveLocal() {
        return custArchiveLocal;
    }

    public void setCustArchiveLocal(CustArchive custArchiveLocal) {
        this.custArchiveLocal = custArchiveLocal;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public Date getModiDate() {
        return modiDate;
    }

    public void setModiDate(Date modiDate) {
        this.modiDate = modiDate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ArchiveItem getArchiveItem() {
        return archiveItem;
    }

    public void setArchiveItem(ArchiveItem archiveItem) {
        this.archiveItem = archiveItem;
    }

    /**
     * 解层
     */
    public CustArchiveValueOld genOld() {
        // Most fields are copied by reference, so the returned object shares archiveItem,
        // custArchiveLocal and both Date instances with this one.
        CustArchiveValueOld cavo = new CustArchiveValueOld();

        cavo.setArchiveItem(archiveItem);

        // 自动生成UUID
        cavo.setCustArchiveId(App.getUserId_2());
        // custArchiveId is taken from App.getUserId_2(), not from this object's custArchiveId, and
        // uuCode is generated from that same user id; App.getUserId_2() is called once for each.
        cavo.setUuCode(GetUUID.getUUID(App.getUserId_2()));

        cavo.setCustArchiveLocal(custArchiveLocal);
        cavo.setDataSource(dataSource);
        cavo.setId(id);
        cavo.setLocalId(localId);
        cavo.setMeasureDate(measureDate);
        cavo.setModiDate(modiDate);
        cavo.setValue(value);
        return cavo;
    }

}
