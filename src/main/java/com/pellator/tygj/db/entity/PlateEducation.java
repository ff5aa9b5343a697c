/*
 * Maps the ORMLite table PlateEducation and adds the text columns isShowDisease, tabooNameList,
 * education1 and education2 to BaseContiationEntity. It overrides equals so that list lookups
 * compare content rather than identity.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 不同盘子宣教内容的实体
 */
@DatabaseTable(tableName = "PlateEducation")
public class PlateEducation extends BaseContiationEntity implements IBaseDataEntity, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 不出现在有哪个疾病（值为合并的名称），为空时表示没有限制
     * 需求：(当"CKD>=4期"标签的患者）
     */
    @DatabaseField
    private String isShowDisease;

    @DatabaseField
    private String tabooNameList;

    /**
     * 禁忌列表（值是PlateTaboo表tabooname的集合，用*号分隔）
     * examp:中碘性甲亢*缺碘性甲亢*单结节性甲状腺肿*未扩散的中等大小甲状腺肿*CKD>=4期*高尿酸血症(经常饮酒)*
     * 高尿酸血症(不经常饮酒)*低尿酸血症*青光眼（无头晕、头痛、视物模糊病史）*严重心功能不全*心功能不全*
     */
    public String getTabooNameList() {
        return tabooNameList;
    }

    public void setTabooNameList(String tabooNameList) {
        this.tabooNameList = tabooNameList;
    }

    /**
     * 修饰 List<PlateEducation> 的Contains函数，匹配是否是允许的疾病
     */
    @Override
    public boolean equals(Object o) {
        // A null argument gives false and the same reference gives true, because this == o decides
        // both cases.
        if (o == null || this == o) {
            return this == o;
        }
        // Any other argument is cast without a type check, so an object that is not a
        // PlateEducation throws ClassCastException.
        PlateEducation pe = (PlateEducation) o;
        // Equal when this object's contiation list contains the other's, as decided by that type's
        // contains, and both education strings match. A null education1 or education2 on this
        // object throws NullPointerException.
        return getContiationList().contains(pe.getContiationList()) && getEducation1().equals(pe.getEducation1())
                && getEducation2().equals(pe.getEducation2());
    }

    /**
     * 少盐宣教
     */
    @DatabaseField
    private String education1;
    /**
     * 适量宣教
     */
    @DatabaseField
    private String education2;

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

    public String getIsShowDisease() {
        return isShowDisease;
    }

    public void setIsShowDisease(String isShowDisease) {
        this.isShowDisease = isShowDisease;
    }

}
