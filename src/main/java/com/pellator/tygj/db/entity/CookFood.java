/*
 * Maps one row of the CookFood table to a Java object through ORMLite. Each annotated field is a
 * column, and the getters and setters only read and write those fields, with no checks or
 * conversion. Numeric values use boxed types such as Double, Long and Integer, so an absent value
 * is carried as null rather than zero. The three Date fields are stored as formatted text, not as
 * numbers, using the pattern in their annotations. Through IBaseDataEntity, code can read the
 * modification date and audit status without knowing this class, and Serializable lets a whole row
 * be passed around with Java serialization.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * The table name is given explicitly, so renaming the class does not change which table ORMLite
 * reads, writes or creates for it.
 */
@DatabaseTable(tableName = "CookFood")
public class CookFood implements IBaseDataEntity, Serializable {
    /**
     * A fixed serialization version. While this stays 1L, adding or removing fields keeps older
     * serialized forms readable: unknown fields are dropped and new ones are left at their
     * defaults, instead of deserialization failing with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Integer rather than int, so a row without a value reads back as null. A caller that unboxes
	 * it into an int gets a NullPointerException on such rows.
	 */
	@DatabaseField
	private Integer cureNumber;
	  
	/**
	 * A plain string with no fixed set of values checked here. The setter accepts any text,
	 * including null, and tabooStatus behaves the same way.
	 */
	@DatabaseField
	private String tabooReason;

	@DatabaseField
	private String tabooStatus;

	/**
	 * 主键
	 */
	@DatabaseField(id = true)
	private long id;

	/**
	 * 编码
	 */
	@DatabaseField
	private String code;

	/**
	 * 创建时间
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue="1970-01-01 08:00:00.000", format="yyyy-MM-dd HH:mm:ss.SSS")
	private Date createdDate;

	/**
	 * A boxed Long, so an unknown creator is null rather than 0. creatorName has its own column
	 * and is not derived from this id anywhere in the class.
	 */
	@DatabaseField
	private Long creatorId;

	/**
	 * 创建人名称
	 */
	@DatabaseField
	private String creatorName;

	/**
	 * 资源来源
	 */
	@DatabaseField
	private String dataSource;

	/**
	 *修改时间
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue="1970-01-01 08:00:00.000", format="yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;

	/**
	 * Like creatorId, this is nullable and kept separately from modifierName.
	 */
	@DatabaseField
	private Long modifierId;

	/**
	 * 修改人名称
	 */
	@DatabaseField
	private String modifierName;

	/**
	 * 审核状态
	 */
	@DatabaseField
	private String auditStatus;

	/**
	 * 食材名称
	 */
	@DatabaseField
	private String name;

	/**
	 * 状态
	 */
	@DatabaseField
	private String status;

	/**
	 * 灰分
	 */
	@DatabaseField
	private Double ash;

	/**
	 * 钙
	 */
	@DatabaseField
	private Double ca;

	/**
	 * 碳水化合物
	 */
	@DatabaseField
	private Double carbohydrate;

	/**
	 * 胡萝卜素
	 */
	@DatabaseField
	private Double carotene;

	/**
	 * 胆固醇
	 */
	@DatabaseField
	private Double cholesterol;

	/**
	 * 分类
	 */
	@DatabaseField
	private String class_;

	/**
	 * 铜
	 */
	@DatabaseField
	private Double cu;

	/**
	 * 膳食纤维
	 */
	@DatabaseField
	private Double dietaryFiber;

	/**
	 * 可食部分比例
	 */
	@DatabaseField
	private Double eatablePercent;

	/**
	 * 能量KCal
	 */
	@DatabaseField
	private Double energyKcal;

	/**
	 * 能量Kj
	 */
	@DatabaseField
	private Double energyKj;

	/**
	 * 脂肪
	 */
	@DatabaseField
	private Double fat;

	/**
	 * 铁
	 */
	@DatabaseField
	private Double fe;

	/**
	 * 食材相关图片URL
	 */
	@DatabaseField
	private String imgUrl;

	/**
	 * 导入时间
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue="1970-01-01 08:00:00.000", format="yyyy-MM-dd HH:mm:ss.SSS")
	private Date importDate;

	/**
	 * 导入文件名称
	 */
	@DatabaseField
	private String importFilename;

	/**
	 * 导入的Sheet名称
	 */
	@DatabaseField
	private String importSheetName;

	/**
	 * 介绍
	 */
	@DatabaseField
	private String introduction;

	/**
	 * 钾
	 */
	@DatabaseField
	private Double k;

	/**
	 * 镁
	 */
	@DatabaseField
	private Double mg;

	/**
	 * 锰
	 */
	@DatabaseField
	private Double mn;

	/**
	 * 钠
	 */
	@DatabaseField
	private Double na;

	/**
	 * 烟酸
	 */
	@DatabaseField
	private Double nicotinicAcid;

	/**
	 * 磷
	 */
	@DatabaseField
	private Double p;

	/**
	 * 蛋白质
	 */
	@DatabaseField
	private Double protein;

	/**
	 * 推荐性描述
	 */
	@DatabaseField
	private String recommendation;

	/**
	 * 备注
	 */
	@DatabaseField
	private String remark;

	/**
	 * 视黄醇
	 */
	@DatabaseField
	private Double retinol;

	/**
	 * 核黄素
	 */
	@DatabaseField
	private Double riboflavin;

	/**
	 * 硒
	 */
	@DatabaseField
	private Double se;

	/**
	 * 从属子类
	 */
	@DatabaseField
	private String subClass;

	/**
	 * 硫胺素
	 */
	@DatabaseField
	private Double thiamin;

	/**
	 * 类型
	 */
	@DatabaseField
	private Double type;

	/**
	 * 维生素A
	 */
	@DatabaseField
	private Double vitaminA;

	/**
	 * 维生素B1
	 */
	@DatabaseField
	private Double vitaminB1;

	/**
	 * 维生素B2
	 */
	@DatabaseField
	private Double vitaminB2;

	/**
	 * 维生素C
	 */
	@DatabaseField
	private Double vitaminC;

	/**
	 * 维生素E
	 */
	@DatabaseField
	private Double vitaminE;

	/**
	 * 维生素EAE
	 */
	@DatabaseField
	private Double vitaminEAE;

	/**
	 * 维生素EBRE
	 */
	@DatabaseField
	private Double vitaminEBRE;

	/**
	 * 维生素EDE
	 */
	@DatabaseField
	private Double vitaminEDE;

	/**
	 * 水分
	 */
	@DatabaseField
	private Double water;

	/**
	 * 锌
	 */
	@DatabaseField
	private Double zn;

	/**
	 * 体积
	 */
	@DatabaseField
	private Double vol;

	/**
	 * 重量
	 */
	@DatabaseField
	private Double weight;

	public String getTabooReason() {
		return tabooReason;
	}

	public void setTabooReason(String tabooReason) {
		this.tabooReason = tabooReason;
	}

	public String getTabooStatus() {
		return tabooStatus;
	}

	public void setTabooStatus(String tabooStatus) {
		this.tabooStatus = tabooStatus;
	}

	/**
	 * The primary key is a primitive long and is not marked as generated, so the caller must
	 * assign it before the row is created. An unset id is 0, and two rows with the same id collide
	 * on the key.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so changes the caller makes to it also
	 * change this entity. With DATE_STRING and the pattern yyyy-MM-dd HH:mm:ss.SSS, the column
	 * holds year, month, day, 24-hour time and milliseconds as text, so anything finer than a
	 * millisecond is lost on a round trip.
	 */
	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Implements the IBaseDataEntity method, so code that handles entities through that interface
	 * reads the modification time here. The column uses the same string format and column default
	 * as createdDate.
	 */
	@Override
	public Date getModiDate() {
		return modiDate;
	}

	public void setModiDate(Date modiDate) {
		this.modiDate = modiDate;
	}

	public String getModifierName() {
		return modifierName;
	}

	public void setModifierName(String modifierName) {
		this.modifierName = modifierName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * This getter and the other Double nutrient getters return null when no value was stored, not
	 * 0.0. Arithmetic on the result must check for null before unboxing.
	 */
	public Double getAsh() {
		return ash;
	}

	public void setAsh(Double ash) {
		this.ash = ash;
	}

	/**
	 * Also implements the IBaseDataEntity method and returns the stored string unchanged.
	 */
	@Override
	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public Double getCa() {
		return ca;
	}

	public void setCa(Double ca) {
		this.ca = ca;
	}

	public Double getCarbohydrate() {
		return carbohydrate;
	}

	public void setCarbohydrate(Double carbohydrate) {
		this.carbohydrate = carbohydrate;
	}

	public Double getCarotene() {
		return carotene;
	}

	public void setCarotene(Double carotene) {
		this.carotene = carotene;
	}

	public Double getCholesterol() {
		return cholesterol;
	}

	public void setCholesterol(Double cholesterol) {
		this.cholesterol = cholesterol;
	}

	/**
	 * The trailing underscore is needed because class is a Java keyword, and getClass is the final
	 * method inherited from Object, which cannot be overridden. ORMLite takes the column name from
	 * the field, so the column is named class_ as well.
	 */
	public String getClass_() {
		return class_;
	}

	public void setClass_(String class_) {
		this.class_ = class_;
	}

	public Long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(Long creatorId) {
		this.creatorId = creatorId;
	}

	public Double getCu() {
		return cu;
	}

	public void setCu(Double cu) {
		this.cu = cu;
	}

	public Double getDietaryFiber() {
		return dietaryFiber;
	}

	public void setDietaryFiber(Double dietaryFiber) {
		this.dietaryFiber = dietaryFiber;
	}

	public Double getEatablePercent() {
		return eatablePercent;
	}

	public void setEatablePercent(Double eatablePercent) {
		this.eatablePercent = eatablePercent;
	}

	public Double getEnergyKcal() {
		return energyKcal;
	}

	public void setEnergyKcal(Double energyKcal) {
		this.energyKcal = energyKcal;
	}

	public Double getEnergyKj() {
		return energyKj;
	}

	public void setEnergyKj(Double energyKj) {
		this.energyKj = energyKj;
	}

	public Double getFat() {
		return fat;
	}

	public void setFat(Double fat) {
		this.fat = fat;
	}

	public Double getFe() {
		return fe;
	}

	public void setFe(Double fe) {
		this.fe = fe;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * Uses the same string storage, pattern and column default as the other two Date fields.
	 */
	public Date getImportDate() {
		return importDate;
	}

	public void setImportDate(Date importDate) {
		this.importDate = importDate;
	}

	public String getImportFilename() {
		return importFilename;
	}

	public void setImportFilename(String importFilename) {
		this.importFilename = importFilename;
	}

	public String getImportSheetName() {
		return importSheetName;
	}

	public void setImportSheetName(String importSheetName) {
		this.importSheetName = importSheetName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public Double getK() {
		return k;
	}

	public void setK(Double k) {
		this.k = k;
	}

	public Double getMg() {
		return mg;
	}

	public void setMg(Double mg) {
		this.mg = mg;
	}

	public Double getMn() {
		return mn;
	}

	public void setMn(Double mn) {
		this.mn = mn;
	}

	public Long getModifierId() {
		return modifierId;
	}

	public void setModifierId(Long modifierId) {
		this.modifierId = modifierId;
	}

	public Double getNa() {
		return na;
	}

	public void setNa(Double na) {
		this.na = na;
	}

	public Double getNicotinicAcid() {
		return nicotinicAcid;
	}

	public void setNicotinicAcid(Double nicotinicAcid) {
		this.nicotinicAcid = nicotinicAcid;
	}

	public Double getP() {
		return p;
	}

	public void setP(Double p) {
		this.p = p;
	}

	public Double getProtein() {
		return protein;
	}

	public void setProtein(Double protein) {
		this.protein = protein;
	}

	public String getRecommendation() {
		return recommendation;
	}

	public void setRecommendation(String recommendation) {
		this.recommendation = recommendation;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Double getRetinol() {
		return retinol;
	}

	public void setRetinol(Double retinol) {
		this.retinol = retinol;
	}

	public Double getRiboflavin() {
		return riboflavin;
	}

	public void setRiboflavin(Double riboflavin) {
		this.riboflavin = riboflavin;
	}

	public Double getSe() {
		return se;
	}

	public void setSe(Double se) {
		this.se = se;
	}

	public String getSubClass() {
		return subClass;
	}

	public void setSubClass(String subClass) {
		this.subClass = subClass;
	}

	public Double getThiamin() {
		return thiamin;
	}

	public void setThiamin(Double thiamin) {
		this.thiamin = thiamin;
	}

	/**
	 * Held as a nullable Double even though it reads like a category. A whole-number value prints
	 * as, for example, 2.0, so comparisons should use the numeric value rather than its string
	 * form.
	 */
	public Double getType() {
		return type;
	}

	public void setType(Double type) {
		this.type = type;
	}

	public Double getVitaminA() {
		return vitaminA;
	}

	public void setVitaminA(Double vitaminA) {
		this.vitaminA = vitaminA;
	}

	public Double getVitaminB1() {
		return vitaminB1;
	}

	public void setVitaminB1(Double vitaminB1) {
		this.vitaminB1 = vitaminB1;
	}

	public Double getVitaminB2() {
		return vitaminB2;
	}

	public void setVitaminB2(Double vitaminB2) {
		this.vitaminB2 = vitaminB2;
	}

	public Double getVitaminC() {
		return vitaminC;
	}

	public void setVitaminC(Double vitaminC) {
		this.vitaminC = vitaminC;
	}

	public Double getVitaminE() {
		return vitaminE;
	}

	public void setVitaminE(Double vitaminE) {
		this.vitaminE = vitaminE;
	}

	public Double getVitaminEAE() {
		return vitaminEAE;
	}

	public void setVitaminEAE(Double vitaminEAE) {
		this.vitaminEAE = vitaminEAE;
	}

	public Double getVitaminEBRE() {
		return vitaminEBRE;
	}

	public void setVitaminEBRE(Double vitaminEBRE) {
		this.vitaminEBRE = vitaminEBRE;
	}

	public Double getVitaminEDE() {
		return vitaminEDE;
	}

	public void setVitaminEDE(Double vitaminEDE) {
		this.vitaminEDE = vitaminEDE;
	}

	public Double getWater() {
		return water;
	}

	public void setWater(Double water) {
		this.water = water;
	}

	public Double getZn() {
		return zn;
	}

	public void setZn(Double zn) {
		this.zn = zn;
	}

	public Double getVol() {
		return vol;
	}

	public void setVol(Double vol) {
		this.vol = vol;
	}

	/**
	 * weight and vol are independent columns. Nothing here converts one into the other or scales
	 * nutrient amounts by them.
	 */
	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	/**
	 * Returns the boxed Integer as stored, so the result may be null.
	 */
	public Integer getCureNumber() {
		return cureNumber;
	}

	public void setCureNumber(Integer cureNumber) {
		this.cureNumber = cureNumber;
	}

}
