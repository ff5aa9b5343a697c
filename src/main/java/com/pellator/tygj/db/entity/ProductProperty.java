/*
 * Maps one row of the ProductProperty table through ORMLite annotations and also carries extra
 * screen-side data on the same object. Only fields tagged @DatabaseField become columns. The
 * untagged ones are set and read by callers in memory and are absent on an object freshly loaded
 * from the database. Every accessor is a plain field read or write except getName, which strips
 * whitespace on the way out. getModiDate and getAuditStatus satisfy IBaseDataEntity.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "ProductProperty")
public class ProductProperty implements IBaseDataEntity,Serializable{

	/**
	 * id = true makes this the primary key without database generation, so the caller must set it
	 * before create. Two objects with the same id address the same row.
	 */
	@DatabaseField(id = true)
	private long id;
	
	/**
	 * Stored as a text column in yyyy-MM-dd HH:mm:ss.SSS form, so string order matches time order.
	 * The default applies to rows inserted without this column.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;
	
	/**
	 * Free text column; this class applies no check to its value.
	 */
	@DatabaseField
	private String auditStatus;
	
	@DatabaseField
	private String dataSource;

	@DatabaseField
	private String name;
	
	//药品剂型:片剂_1/颗粒剂_2/胶囊剂_3/口服液_4/混悬液_5/药物喷雾剂_6/眼药水_7
	@DatabaseField
	private String model;
	
	/**
	 * Wrapper types here and below let a column hold null, meaning no value, instead of falling
	 * back to zero.
	 */
	@DatabaseField
	private Integer capacity;//容量ML/瓶，

	@DatabaseField
	private Integer serialNumber;//锲片数量称，片/盒
	
	@DatabaseField
	private Integer takeRuler;//服用规则
	
	@DatabaseField
	private String unitBuy; //购买单位：盒，瓶，支

	@DatabaseField
	private String unitCapacity;//单位容量：mg，g，ml

	@DatabaseField
	private String archiveItemCode;
	
	/**
	 * Not annotated, so not a column. Like the other unannotated fields below, it lives only on
	 * this object.
	 */
	private String jtyMisunderstanding;
	
	@DatabaseField
	private Integer type;//落库的分类，1胰岛素  2降糖药   3.降脂药  4降压药
	
	private Boolean isWuqu;//是否针对误区
	
	/**
	 * None of these unannotated fields is transient, so Java serialization still writes them. A
	 * non-null custArchiveValueOld whose class is not Serializable makes serializing this object
	 * fail.
	 */
	private String medicationSituation;//服药情况选项
	//服药情况评价逻辑对应的初始值
	private String value;

	//对应的档案字表操作对象
	private CustArchiveValueOld custArchiveValueOld;
	
	//拼音名
	private String namePinYin;
	
	private Boolean isUsed;//界面使用
	
	/**
	 * Kept as text, while defaultDosage and mostDosage below are Double columns. Nothing here
	 * compares or converts between them.
	 */
	@DatabaseField
	private String currentDosage;
	
	@DatabaseField
	private String medicationTimes;
	
	//默认剂量
	@DatabaseField
	private Double defaultDosage;
	
	//最多剂量
	@DatabaseField
	private Double mostDosage;
	
	//码表对应的计量选项
	@DatabaseField
	private String measureOptions;
	
	//正确计量选项
	@DatabaseField
	private String measureCorrectOptions;
	
	//服药选项
	@DatabaseField
	private String medicationOptions;
	
	//正确选项
	@DatabaseField
	private String correctOption;
	
	@DatabaseField
	private String judgeOptions;
	
	@DatabaseField
	private String medicationInstruction;
	
	@DatabaseField
	private String overDoseMistake;
	
	@DatabaseField
	private String timeMistake;
	
	public static final String EVALUATE_LOGIC_ID="evaluateLogicId";
	
	/**
	 * Accessors for archiveItemId, a nullable Long column declared just below them.
	 */
	public Long getArchiveItemId() {
		return archiveItemId;
	}

	public void setArchiveItemId(Long archiveItemId) {
		this.archiveItemId = archiveItemId;
	}

	@DatabaseField
	private Long archiveItemId;
	
	public String getMeasureOptions() {
		return measureOptions;
	}

	public void setMeasureOptions(String measureOptions) {
		this.measureOptions = measureOptions;
	}

	public String getMeasureCorrectOptions() {
		return measureCorrectOptions;
	}

	public void setMeasureCorrectOptions(String measureCorrectOptions) {
		this.measureCorrectOptions = measureCorrectOptions;
	}

	/**
	 * The Boolean getter returns null when nothing was set, so a caller unboxing it to boolean
	 * needs a null check first.
	 */
	public Boolean getWuqu() {
		return isWuqu;
	}

	public void setWuqu(Boolean isWuqu) {
		this.isWuqu = isWuqu;
	}

	public String getJtyMisunderstanding() {
		return jtyMisunderstanding;
	}

	public void setJtyMisunderstanding(String jtyMisunderstanding) {
		this.jtyMisunderstanding = jtyMisunderstanding;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public CustArchiveValueOld getCustArchiveValueOld() {
		return custArchiveValueOld;
	}

	public void setCustArchiveValueOld(CustArchiveValueOld custArchiveValueOld) {
		this.custArchiveValueOld = custArchiveValueOld;
	}

	public String getNamePinYin() {
		return namePinYin;
	}

	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
	}

	public String getArchiveItemCode() {
		return archiveItemCode;
	}

	public void setArchiveItemCode(String archiveItemCode) {
		this.archiveItemCode = archiveItemCode;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getMedicationSituation() {
		return medicationSituation;
	}

	public void setMedicationSituation(String medicationSituation) {
		this.medicationSituation = medicationSituation;
	}

	/**
	 * Same null rule as getWuqu. The value is only ever set in memory because the field is not a
	 * column.
	 */
	public Boolean getUsed() {
		return isUsed;
	}

	public void setUsed(Boolean isUsed) {
		this.isUsed = isUsed;
	}

	public String getCurrentDosage() {
		return currentDosage;
	}

	public void setCurrentDosage(String currentDosage) {
		this.currentDosage = currentDosage;
	}

	public String getMedicationTimes() {
		return medicationTimes;
	}

	public void setMedicationTimes(String medicationTimes) {
		this.medicationTimes = medicationTimes;
	}

	public Double getDefaultDosage() {
		return defaultDosage;
	}

	public void setDefaultDosage(Double defaultDosage) {
		this.defaultDosage = defaultDosage;
	}

	public Double getMostDosage() {
		return mostDosage;
	}

	public void setMostDosage(Double mostDosage) {
		this.mostDosage = mostDosage;
	}

	public String getMedicationOptions() {
		return medicationOptions;
	}

	public void setMedicationOptions(String medicationOptions) {
		this.medicationOptions = medicationOptions;
	}

	public String getCorrectOption() {
		return correctOption;
	}

	public void setCorrectOption(String correctOption) {
		this.correctOption = correctOption;
	}

	public String getJudgeOptions() {
		return judgeOptions;
	}

	public void setJudgeOptions(String judgeOptions) {
		this.judgeOptions = judgeOptions;
	}

	public String getMedicationInstruction() {
		return medicationInstruction;
	}

	public void setMedicationInstruction(String medicationInstruction) {
		this.medicationInstruction = medicationInstruction;
	}

	public String getOverDoseMistake() {
		return overDoseMistake;
	}

	public void setOverDoseMistake(String overDoseMistake) {
		this.overDoseMistake = overDoseMistake;
	}

	public String getTimeMistake() {
		return timeMistake;
	}

	public void setTimeMistake(String timeMistake) {
		this.timeMistake = timeMistake;
	}

	/**
	 * Removes every newline, space, tab and carriage return, including spaces inside the name:
	 * "Aspirin 100 mg\n" comes back as "Aspirin100mg". name must be non-null, or the first replace
	 * throws NullPointerException. ORMLite reads the field directly by default, so the stored
	 * column keeps the original spacing.
	 */
	public String getName() {
		return this.name.replace("\n", "").replace(" ", "").replace("\t", "").replace("\r", "");
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public Integer getCapacity() {
		return capacity;
	}

	public void setCapacity(Integer capacity) {
		this.capacity = capacity;
	}

	public Integer getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(Integer serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Integer getTakeRuler() {
		return takeRuler;
	}

	public void setTakeRuler(Integer takeRuler) {
		this.takeRuler = takeRuler;
	}

	public String getUnitBuy() {
		return unitBuy;
	}

	public void setUnitBuy(String unitBuy) {
		this.unitBuy = unitBuy;
	}

	public String getUnitCapacity() {
		return unitCapacity;
	}

	public void setUnitCapacity(String unitCapacity) {
		this.unitCapacity = unitCapacity;
	}

	/**
	 * Primitive long, so an object whose id was never set reads 0.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Returns the stored modification time for the IBaseDataEntity contract.
	 */
	@Override
	public Date getModiDate() {
		return modiDate;
	}

	public void setModiDate(Date modiDate) {
		this.modiDate = modiDate;
	}

	/**
	 * Returns the raw audit status text for the IBaseDataEntity contract. No mapping or validation
	 * is done here.
	 */
	@Override
	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	
}
