/*
 * Maps the ORMLite table EatEducation and adds eighteen text columns, each named after its field,
 * to BaseContiationEntity. Each field has its own getter and setter, and callers read and fill the
 * fields one by one. Nothing in the class relates the values or checks them against one another,
 * so any mix of null and set fields can be stored.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "EatEducation")
public class EatEducation extends BaseContiationEntity implements IBaseDataEntity, Serializable {

    /**
     * Fixed at 1L, so adding columns does not by itself stop earlier Java-serialized objects from
     * being read. getSerialVersionUID below returns this same constant.
     */
    private static final long serialVersionUID = 1L;

    @DatabaseField
    private String education1;
    @DatabaseField
    private String education2;

    /**
     * Five columns, one per food group name, that are stored and returned exactly as given, with
     * no parsing.
     */
    @DatabaseField
    private String staple;
    @DatabaseField
    private String meat;
    @DatabaseField
    private String vegetables;
    @DatabaseField
    private String eggMilkBeans;
    @DatabaseField
    private String masking;
    /**
     * Seven columns share the bigPrinciples prefix, but the class treats each one independently.
     * Code that shows them together must fetch each one.
     */
    @DatabaseField
    private String bigPrinciplesKind;
    @DatabaseField
    private String bigPrinciplesMeasure;
    @DatabaseField
    private String bigPrinciplesClass;
    @DatabaseField
    private String bigPrinciplesRate;
    @DatabaseField
    private String bigPrinciples;
    @DatabaseField
    private String bigPrinciplesOther1;
    @DatabaseField
    private String bigPrinciplesOther2;

    @DatabaseField
    private String titleCommon;

    /**
     * oneStage and twoStage are independent columns, so setting one leaves the other unchanged.
     */
    @DatabaseField
    private String oneStage;

    @DatabaseField
    private String twoStage;

    @DatabaseField
    private String label;

    /**
     * getLabel and setLabel sit far apart in the class but read and write the same label column.
     */
    public String getLabel(){
        return label;
    }

    public String getOneStage() {
        return oneStage;
    }

    public void setOneStage(String oneStage) {
        this.oneStage = oneStage;
    }

    public String getTwoStage() {
        return twoStage;
    }

    public void setTwoStage(String twoStage) {
        this.twoStage = twoStage;
    }

    public String getTitleCommon() {
        return titleCommon;
    }

    public void setTitleCommon(String titleCommon) {
        this.titleCommon = titleCommon;
    }

    public String getStaple() {
        return staple;
    }

    public void setStaple(String staple) {
        this.staple = staple;
    }

    public String getMeat() {
        return meat;
    }

    public void setMeat(String meat) {
        this.meat = meat;
    }

    public String getVegetables() {
        return vegetables;
    }

    public void setVegetables(String vegetables) {
        this.vegetables = vegetables;
    }

    public String getEggMilkBeans() {
        return eggMilkBeans;
    }

    public void setEggMilkBeans(String eggMilkBeans) {
        this.eggMilkBeans = eggMilkBeans;
    }

    public String getMasking() {
        return masking;
    }

    public void setMasking(String masking) {
        this.masking = masking;
    }

    public String getBigPrinciplesKind() {
        return bigPrinciplesKind;
    }

    public void setBigPrinciplesKind(String bigPrinciplesKind) {
        this.bigPrinciplesKind = bigPrinciplesKind;
    }

    public String getBigPrinciplesMeasure() {
        return bigPrinciplesMeasure;
    }

    public void setBigPrinciplesMeasure(String bigPrinciplesMeasure) {
        this.bigPrinciplesMeasure = bigPrinciplesMeasure;
    }

    public String getBigPrinciplesClass() {
        return bigPrinciplesClass;
    }

    public void setBigPrinciplesClass(String bigPrinciplesClass) {
        this.bigPrinciplesClass = bigPrinciplesClass;
    }

    public String getBigPrinciplesRate() {
        return bigPrinciplesRate;
    }

    public void setBigPrinciplesRate(String bigPrinciplesRate) {
        this.bigPrinciplesRate = bigPrinciplesRate;
    }

    public String getBigPrinciples() {
        return bigPrinciples;
    }

    public void setBigPrinciples(String bigPrinciples) {
        this.bigPrinciples = bigPrinciples;
    }

    public String getBigPrinciplesOther1() {
        return bigPrinciplesOther1;
    }

    public void setBigPrinciplesOther1(String bigPrinciplesOther1) {
        this.bigPrinciplesOther1 = bigPrinciplesOther1;
    }

    public String getBigPrinciplesOther2() {
        return bigPrinciplesOther2;
    }

    public void setBigPrinciplesOther2(String bigPrinciplesOther2) {
        this.bigPrinciplesOther2 = bigPrinciplesOther2;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Static, so it is called on the class. It only exposes serialVersionUID and has no bearing on
     * the stored columns.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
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

}
