/*
 * Holds one meat, poultry, fish, egg or tofu item for the food record: its name, images, raw
 * weight, group, forbidden flags, linked education entries and code. The fields are read and
 * written through plain getters and setters, except that getLeanWeight derives its result from
 * weight and code. clone gives a shallow copy, so an item can be duplicated and then have its
 * weight or flags changed separately.
 */
package com.pellator.tygj.utilLogic.foodRecord;

import com.pellator.tygj.db.entity.PlateEducation;

import java.io.Serializable;
import java.util.List;

/**
 * 肉类
 */
public class MeatClassEntity implements Serializable, Cloneable {
    // 肉禽鱼蛋类名称
    private String name = "";
    /**
     * Image identifiers for the full and small picture; both stay 0 until a setter runs.
     */
    private int imgId = 0;
    private int smallImgId = 0;
    /**
     * Read through isForbidden() and written through setForbidden(); false until set.
     */
    private boolean isForbidden = false;
    // 原料重量
    private int weight = 0;

    // 肉禽鱼蛋分组 0:禽肉, 1:猪肉, 2:牛羊肉, 3:内脏, 4:水产品, 5:蛋, 6:豆腐蛋白
    private int principle = 0;
    // 肉禽鱼蛋类型 0:原料，1:豆制品
    private int type = 0;

    // 对应的饮食教育
    private List<PlateEducation> plateEducations;

    // 饮食比例 0:不推荐 1:推荐 2:既不推荐也不禁止
    private int ratio;

    // 编码
    private String code;

    // 性别禁忌标识, 0：女 ， 1：男，2：都禁忌
    private boolean[] forbiddenGroup;
    
    // 瘦肉重量
    private int leanWeight;
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getSmallImgId() {
        return smallImgId;
    }

    public void setSmallImgId(int smallImgId) {
        this.smallImgId = smallImgId;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public void setForbidden(boolean isForbidden) {
        this.isForbidden = isForbidden;
    }

    public boolean[] getForbiddenGroup() {
        return forbiddenGroup;
    }

    public void setForbiddenGroup(boolean[] forbiddenGroup) {
        this.forbiddenGroup = forbiddenGroup;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getPrinciple() {
        return principle;
    }

    public void setPrinciple(int principle) {
        this.principle = principle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<PlateEducation> getPlateEducations() {
        return plateEducations;
    }

    public void setPlateEducations(List<PlateEducation> plateEducations) {
        this.plateEducations = plateEducations;
    }


    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    /**
     * Scales the raw weight by a per-code factor over 143, multiplying before the integer division
     * so the result truncates: code AI-00001404 with weight 100 gives 39500 / 143 = 276. The code
     * must be non-null, because switching on a null String throws NullPointerException. The result
     * is also stored in leanWeight.
     */
    public int getLeanWeight() {
        int acW = getWeight();
        switch (getCode()) {
            // Factor 143/143, so the lean weight equals the raw weight.
            case "AI-00001403" :
                // 鸡肉
                leanWeight = acW;
                break;
            case "AI-00001404" :
                // 鸭肉
                leanWeight = acW * 395 / 143;
                break;
            case "AI-00001405" :
                // 鹅肉
                leanWeight = acW * 807 / 143;
                break;
            case "AI-00001918" :
                // 鸽肉
                leanWeight = acW * 106 / 143;
                break;
            case "AI-00001406" :
                // 鹌鹑肉
                leanWeight = acW * 125 / 143;
                break;
            case "AI-00001919" :
                // 鹧鸪肉
                leanWeight = acW * 125 / 143;
                break;
            case "AI-00001920" :
                // 雉鸡肉
                leanWeight = acW * 118 / 143;
                break;
            case "AI-00001407" :
                // 瘦猪肉
                leanWeight = acW * 203 / 143;
                break;
            case "AI-00001921" :
                // 肥瘦猪肉
                leanWeight = acW * 203 / 143;
                break;
            case "AI-00001408" :
                // 牛肉
                leanWeight = acW * 133 / 143;
                break;
            case "AI-00001409" :
                // 羊肉
                leanWeight = acW * 181 / 143;
                break;
            case "AI-00001412" :
                // 鸡肝
                leanWeight = acW * 113 / 143;
                break;
            case "AI-00001413" :
                // 猪肝
                leanWeight = acW * 93 / 143;
                break;
            case "AI-00001414" :
                // 鹅肝
                leanWeight = acW * 78 / 143;
                break;
            case "AI-00001411" :
                // 猪肚
                leanWeight = acW * 129 / 143;
                break;
            case "AI-00001410" :
                // 羊肾
                leanWeight = acW * 212 / 143;
                break;
            case "AI-00001425" :
                // 羊脑
                leanWeight = acW * 116 / 143;
                break;
            // An unlisted code returns leanWeight unchanged: 0, a value from setLeanWeight, or the
            // result of an earlier call made with another code or weight.
            default :
                break;
        }
        return leanWeight;
    }

    /**
     * Only codes outside the switch return this value; any listed code overwrites it on the next
     * getLeanWeight call.
     */
    public void setLeanWeight(int leanWeight) {
        this.leanWeight = leanWeight;
    }

    
    /**
     * Object.clone copies each field as is, so the copy shares the plateEducations list and the
     * forbiddenGroup array with the original, and changes to either show in both. The class
     * implements Cloneable, so the catch is not expected to run; if it did, the method would
     * return null.
     */
    public MeatClassEntity clone() {
        MeatClassEntity mce = null;
        try {
            mce = (MeatClassEntity)super.clone();
        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mce;
    }
}
