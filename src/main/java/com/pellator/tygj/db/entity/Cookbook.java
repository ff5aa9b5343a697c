/*
 * Maps one cookbook or food record to the ORMLite table "Cookbook": its name and classification,
 * nutrient amounts, ratings, recommendation settings and several flag strings. Fields with
 * @DatabaseField are persisted. Fields without it (pinyin name, meal-food link, gramme, heat,
 * selection and the recommend/actual amounts) live only in memory and must be filled in by the
 * caller after a row is loaded. Accessors only store and return values. clone() makes a copy so
 * one record can be edited or placed in several meals independently.
 */
package com.pellator.tygj.db.entity;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "Cookbook")
public class Cookbook extends BaseEntity implements IBaseDataEntity,ICustomTypeAdapterGetable,Serializable,Cloneable {

	/**
	 * id=true without generatedId means ORMLite never assigns this key: the caller must set it
	 * before create, and creating a second object with an id already in the table fails on the
	 * primary key.
	 */
	@DatabaseField(id = true)
	private long id;

	/**
	 * Stored as text in this pattern, down to milliseconds, so values sort and compare as strings;
	 * the default string goes into the table definition for rows inserted without a value.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS", defaultValue = "1970-01-01 08:00:00.000")
	private Date modiDate;

	@DatabaseField
	private String auditStatus;

	@DatabaseField
	private String code;

	@DatabaseField
	private String name;

	private String namePinYin;
	
	@DatabaseField
	private String otherNames;
	
	@DatabaseField
	private String matchA;

	@DatabaseField
	private String status;

	@DatabaseField
	private String classes;//类别(谷薯类，豆乳坚果类，蔬菜类，水果类，肉类：包括畜禽肉和鱼虾蟹贝、蛋类、液体乳和乳制品，油脂类，调味品)

	@DatabaseField
	private String subClasses;//第二类别名称

	@DatabaseField
	private String dataSource;

	@DatabaseField
	private String difficulty;

	@DatabaseField
	private String cookType;

	/**
	 * Nutrient fields are boxed Double, so null stands for "no value" and differs from 0.0;
	 * arithmetic such as getProtein() * 2 unboxes and throws NullPointerException when protein is
	 * null.
	 */
	@DatabaseField
	private Double eatablePercent;

	@DatabaseField
	private Double energyKcal;

	@DatabaseField
	private Double energyKj;

	@DatabaseField
	private Double protein;

	@DatabaseField
	private Double fat;

	@DatabaseField
	private Double carbohydrate;

	@DatabaseField
	private Double dietaryFiber;

	@DatabaseField
	private Double cholesterol;

	@DatabaseField
	private Double ash;

	@DatabaseField
	private Double na;

	@DatabaseField
	private Double k;

	@DatabaseField
	private Double ca;

	@DatabaseField
	private Double mg;

	@DatabaseField
	private Double fe;

	@DatabaseField
	private Double zn;

	@DatabaseField
	private Double se;

	@DatabaseField
	private Double cu;

	@DatabaseField
	private Double mn;

	@DatabaseField
	private Double p;

	@DatabaseField
	private Double retinol;

	@DatabaseField
	private Double carotene;

	@DatabaseField
	private Double vitaminA;

	@DatabaseField
	private Double thiamin;

	@DatabaseField
	private Double riboflavin;

	@DatabaseField
	private Double vitaminB1;

	@DatabaseField
	private Double vitaminB2;

	@DatabaseField
	private Double nicotinicAcid;

	@DatabaseField
	private Double vitaminEAE;

	@DatabaseField
	private Double vitaminEBRE;

	@DatabaseField
	private Double vitaminEDE;

	@DatabaseField
	private Double vitaminC;

	@DatabaseField
	private Double vitaminE;

	/**
	 * A Double, not an int or String, so a check like getType() == 1 unboxes (throwing on null)
	 * and compares floating-point values.
	 */
	@DatabaseField
	private Double type;

	@DatabaseField
	private String recommendation;

	@DatabaseField
	private String tag;

	@DatabaseField
	private String taset;

	@DatabaseField
	private String organizationIds;

	@DatabaseField
	private String classoneId;

	@DatabaseField
	private String classtwoId;

	@DatabaseField
	private String introduction;

	@DatabaseField
	private String imgUrl;

	@DatabaseField
	private String procedure;

	@DatabaseField
	private String method;

	@DatabaseField
	private Double water;

	@DatabaseField
	private String healthRating;

	@DatabaseField
	private String easyMakeRating;

	@DatabaseField
	private String commonRating;

	/**
	 * Integer rather than int, so cureNumber and cookTime may be null; assigning either to an int
	 * throws when the value is null.
	 */
	@DatabaseField
	private Integer cureNumber;

	@DatabaseField
	private Integer cookTime;

	@DatabaseField
	private String isLockEnergy;

	/**
	 * Primitive ints start at 0 on a new object, so 0 cannot be told apart from "not set" in any
	 * of these fields.
	 */
	@DatabaseField
	private int assessType;
	
	@DatabaseField
	private String assessImgAddress;
	
	@DatabaseField
	private int serialNumber;
	
	@DatabaseField
	private int weightMax;
	
	@DatabaseField
	private int lengthMax;
	
	@DatabaseField
	private int lengthMin;
	
	@DatabaseField
	private int lengthStandard;

	@DatabaseField
	private Double vol;

	@DatabaseField
	private Double weight;

	@DatabaseField
	private int selectCount; // 排序字段

	@DatabaseField
	private String level;
	
	@DatabaseField
	private String tempType;

	@DatabaseField
	private Double allWeight;//总重量
	
	@DatabaseField
	private String cookbookType; // 菜谱类型：美食推荐，锁定菜谱，特色菜谱

	@DatabaseField
	private String applicableRange;

	@Expose(serialize = false)
	private long cookbookMealFoodId;
	
	@Expose(serialize = false)
	private long gramme;
	
	@Expose(serialize = false)
	private float heat;

	private boolean selected;// 打印选择用

	@DatabaseField
	private String isLockNutrition;// 判断能量是否到达上下浮动范围

	@Expose(serialize = false)
	private int recommendW;
	
	@Expose(serialize = false)
	private int actualW;
	
	@Expose(serialize = false)
	private String recommendRange;//建议食用量范围
	
	@DatabaseField
	private String stapleFoodClass;//主食类别
	
	@DatabaseField
	private int minimumAmount;//最少量
	
	@DatabaseField
	private String recommendWeight;//建议用量

	@DatabaseField
	private String recommendKcal;//建议热量
	
	@DatabaseField
	private String isStapleManager;//是否加入主食管家
	
	@DatabaseField
	private String isRecommend;//是否推荐
	
	/**
	 * Accessors here do no validation or copying: a setter keeps whatever reference it gets, null
	 * included, and the getter returns it as stored.
	 */
	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getIsStapleManager() {
		return isStapleManager;
	}

	public void setIsStapleManager(String isStapleManager) {
		this.isStapleManager = isStapleManager;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRecommendKcal() {
		return recommendKcal;
	}

	public void setRecommendKcal(String recommendKcal) {
		this.recommendKcal = recommendKcal;
	}

	public String getRecommendWeight() {
		return recommendWeight;
	}

	public void setRecommendWeight(String recommendWeight) {
		this.recommendWeight = recommendWeight;
	}

	public String getMatchA() {
		return matchA;
	}

	public void setMatchA(String matchA) {
		this.matchA = matchA;
	}

	public String getStapleFoodClass() {
		return stapleFoodClass;
	}

	public void setStapleFoodClass(String stapleFoodClass) {
		this.stapleFoodClass = stapleFoodClass;
	}

	public int getMinimumAmount() {
		return minimumAmount;
	}

	public void setMinimumAmount(int minimumAmount) {
		this.minimumAmount = minimumAmount;
	}

	/**
	 * Returns the primitive key, which is 0 on an object that has not yet been given an id.
	 */
	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Returns the stored Date instance itself, so calling setTime on the result changes this
	 * entity's modiDate as well.
	 */
	@Override
	public Date getModiDate() {
		return modiDate;
	}

	public void setModiDate(Date modiDate) {
		this.modiDate = modiDate;
	}
	
	/**
	 * Implements the interface getter; the value is a free string with no fixed set of states
	 * checked here.
	 */
	@Override
	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	
	public int getAssessType() {
		return assessType;
	}

	public void setAssessType(int assessType) {
		this.assessType = assessType;
	}

	public String getAssessImgAddress() {
		return assessImgAddress;
	}

	public void setAssessImgAddress(String assessImgAddress) {
		this.assessImgAddress = assessImgAddress;
	}
	
	public int getWeightMax() {
		return weightMax;
	}

	public void setWeightMax(int weightMax) {
		this.weightMax = weightMax;
	}

	public int getLengthMax() {
		return lengthMax;
	}

	public void setLengthMax(int lengthMax) {
		this.lengthMax = lengthMax;
	}

	public int getLengthMin() {
		return lengthMin;
	}

	public void setLengthMin(int lengthMin) {
		this.lengthMin = lengthMin;
	}

	public int getLengthStandard() {
		return lengthStandard;
	}

	public void setLengthStandard(int lengthStandard) {
		this.lengthStandard = lengthStandard;
	}

	public int getSelectCount() {
		return selectCount;
	}

	public void setSelectCount(int selectCount) {
		this.selectCount = selectCount;
	}

	public int getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(int serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getOtherNames() {
		return otherNames;
	}

	public void setOtherNames(String otherNames) {
		this.otherNames = otherNames;
	}

	public String getClassoneId() {
		return classoneId;
	}

	public void setClassoneId(String classoneId) {
		this.classoneId = classoneId;
	}

	public String getClasstwoId() {
		return classtwoId;
	}

	public void setClasstwoId(String classtwoId) {
		this.classtwoId = classtwoId;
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

	public Double getCholesterol() {
		return cholesterol;
	}

	public void setCholesterol(Double cholesterol) {
		this.cholesterol = cholesterol;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Can return null; unboxing it into an int throws NullPointerException.
	 */
	public Integer getCookTime() {
		return cookTime;
	}

	public void setCookTime(Integer cookTime) {
		this.cookTime = cookTime;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public Double getDietaryFiber() {
		return dietaryFiber;
	}

	public void setDietaryFiber(Double dietaryFiber) {
		this.dietaryFiber = dietaryFiber;
	}

	public String getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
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

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Double getNa() {
		return na;
	}

	public void setNa(Double na) {
		this.na = na;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getNicotinicAcid() {
		return nicotinicAcid;
	}

	public void setNicotinicAcid(Double nicotinicAcid) {
		this.nicotinicAcid = nicotinicAcid;
	}

	public String getProcedure() {
		return procedure;
	}

	public void setProcedure(String procedure) {
		this.procedure = procedure;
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

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTaset() {
		return taset;
	}

	public void setTaset(String taset) {
		this.taset = taset;
	}

	/**
	 * Returns the boxed value, null included, so callers should check for null before calling
	 * doubleValue().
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

	public Double getWater() {
		return water;
	}

	public void setWater(Double water) {
		this.water = water;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getClasses() {
		return classes;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public String getSubClasses() {
		return subClasses;
	}

	public void setSubClasses(String subClasses) {
		this.subClasses = subClasses;
	}

	public String getHealthRating() {
		return healthRating;
	}

	public void setHealthRating(String healthRating) {
		this.healthRating = healthRating;
	}

	public String getEasyMakeRating() {
		return easyMakeRating;
	}

	public void setEasyMakeRating(String easyMakeRating) {
		this.easyMakeRating = easyMakeRating;
	}

	public String getCommonRating() {
		return commonRating;
	}

	public void setCommonRating(String commonRating) {
		this.commonRating = commonRating;
	}

	public Double getAsh() {
		return ash;
	}

	public void setAsh(Double ash) {
		this.ash = ash;
	}

	public Double getCarotene() {
		return carotene;
	}

	public void setCarotene(Double carotene) {
		this.carotene = carotene;
	}

	public Double getRetinol() {
		return retinol;
	}

	public void setRetinol(Double retinol) {
		this.retinol = retinol;
	}

	public Double getThiamin() {
		return thiamin;
	}

	public void setThiamin(Double thiamin) {
		this.thiamin = thiamin;
	}

	public Double getRiboflavin() {
		return riboflavin;
	}

	public void setRiboflavin(Double riboflavin) {
		this.riboflavin = riboflavin;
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

	public Double getP() {
		return p;
	}

	public void setP(Double p) {
		this.p = p;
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

	public Double getZn() {
		return zn;
	}

	public void setZn(Double zn) {
		this.zn = zn;
	}

	public Double getSe() {
		return se;
	}

	public void setSe(Double se) {
		this.se = se;
	}

	public Double getCu() {
		return cu;
	}

	public void setCu(Double cu) {
		this.cu = cu;
	}

	public Double getMn() {
		return mn;
	}

	public void setMn(Double mn) {
		this.mn = mn;
	}

	public Double getVol() {
		return vol;
	}

	public void setVol(Double vol) {
		this.vol = vol;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Integer getCureNumber() {
		return cureNumber;
	}

	public void setCureNumber(Integer cureNumber) {
		this.cureNumber = cureNumber;
	}

	public String getIsLockEnergy() {
		return isLockEnergy;
	}

	public void setIsLockEnergy(String isLockEnergy) {
		this.isLockEnergy = isLockEnergy;
	}

	public String getTempType() {
		return tempType;
	}

	public void setTempType(String tempType) {
		this.tempType = tempType;
	}

	public String getCookType() {
		return cookType;
	}

	public void setCookType(String cookType) {
		this.cookType = cookType;
	}

	public String getIsLockNutrition() {
		return isLockNutrition;
	}

	public void setIsLockNutrition(String isLockNutrition) {
		this.isLockNutrition = isLockNutrition;
	}

	public Double getAllWeight() {
		return allWeight;
	}

	public void setAllWeight(Double allWeight) {
		this.allWeight = allWeight;
	}

	public String getCookbookType() {
		return cookbookType;
	}

	public void setCookbookType(String cookbookType) {
		this.cookbookType = cookbookType;
	}

	public String getApplicableRange() {
		return applicableRange;
	}

	public void setApplicableRange(String applicableRange) {
		this.applicableRange = applicableRange;
	}

	/**
	 * Memory-only link: 0 until set, and never restored when the row is reloaded from the
	 * database.
	 */
	public long getCookbookMealFoodId() {
		return cookbookMealFoodId;
	}

	public void setCookbookMealFoodId(long cookbookMealFoodId) {
		this.cookbookMealFoodId = cookbookMealFoodId;
	}

	/**
	 * gramme is a long and heat a float, unlike the Double used for weight and energyKcal, so
	 * values passed between them are widened or narrowed.
	 */
	public long getGramme() {
		return gramme;
	}

	public void setGramme(long gramme) {
		this.gramme = gramme;
	}

	public float getHeat() {
		return heat;
	}

	public void setHeat(float heat) {
		this.heat = heat;
	}

	public String getNamePinYin() {
		return namePinYin;
	}

	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
	}

	/**
	 * Memory-only flag; false for every object read from the database.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getOrganizationIds() {
		return organizationIds;
	}

	public void setOrganizationIds(String organizationIds) {
		this.organizationIds = organizationIds;
	}

	public int getRecommendW() {
		return recommendW;
	}

	public void setRecommendW(int recommendW) {
		this.recommendW = recommendW;
	}

	public int getActualW() {
		return actualW;
	}

	public void setActualW(int actualW) {
		this.actualW = actualW;
	}

	public String getRecommendRange() {
		return recommendRange;
	}

	public void setRecommendRange(String recommendRange) {
		this.recommendRange = recommendRange;
	}

	/**
	 * Returns an Object; callers cast it to Cookbook and must handle null, which comes back when
	 * super.clone() throws.
	 */
	@Override
	public Object clone() {
		Cookbook cookbook = null;
		try{
			// If super.clone() is Object's, the copy is shallow: the clone and the original share
			// the modiDate Date object, while Strings and boxed numbers cannot be changed, so
			// sharing them has no effect.
			cookbook = (Cookbook)super.clone();
		}catch(CloneNotSupportedException e) {
			// The exception is printed and swallowed, so cookbook stays null and null is returned.
			e.printStackTrace();
		}  
		return cookbook;
	}

	
}
