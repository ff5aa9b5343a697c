/*
 * Holds the parts of a health status report as plain mutable lists with getters and setters:
 * disease systems, disease entities, indicator entities, behaviors, corrected behaviors, BF
 * principles and SmallBean display rows. The nested static classes are the element types of these
 * lists. DiseaseSystem carries its own list of DiseaseEntity under a name, so entities can be
 * grouped both per system and in the top-level lists. Every setter keeps the caller's list or
 * array by reference, so changes made through either side are seen by both. Nothing here validates
 * or derives values; callers fill the fields and read them back.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthStatusBean {

    /**
     * The only field created eagerly, so getSmallBeanList returns an empty list rather than null
     * until a setter replaces it; every other list stays null until set.
     */
    private List<SmallBean> smallBeanList = new ArrayList<>();

    private List<DiseaseSystem> diseaseSystemList;

    private List<DiseaseEntity> diseaseEntityList;
    /**
     * Indicator entries reuse the DiseaseEntity type, so they carry the same name, level, order
     * and text fields as diseases.
     */
    private List<DiseaseEntity> indicatorEntityList;
    private List<Behavior> behaviorList;
    /**
     * Shares the Behavior element type with behaviorList but is stored and set independently, so
     * filling one list leaves the other untouched.
     */
    private List<Behavior> behaviorCorrectList;

    private List<BFPrinciple> bfPrincipleList;

    public List<DiseaseSystem> getDiseaseSystemList() {
        return diseaseSystemList;
    }

    public void setDiseaseSystemList(List<DiseaseSystem> diseaseSystemList) {
        this.diseaseSystemList = diseaseSystemList;
    }


    public List<DiseaseEntity> getDiseaseEntityList() {
        return diseaseEntityList;
    }

    public List<Behavior> getBehaviorCorrectList() {
        return behaviorCorrectList;
    }

    public void setBehaviorCorrectList(List<Behavior> behaviorCorrectList) {
        this.behaviorCorrectList = behaviorCorrectList;
    }

    public void setDiseaseEntityList(List<DiseaseEntity> diseaseEntityList) {
        this.diseaseEntityList = diseaseEntityList;
    }

    public List<DiseaseEntity> getIndicatorEntityList() {
        return indicatorEntityList;
    }

    public void setIndicatorEntityList(List<DiseaseEntity> indicatorEntityList) {
        this.indicatorEntityList = indicatorEntityList;
    }

    public List<Behavior> getBehaviorList() {
        return behaviorList;
    }

    public void setBehaviorList(List<Behavior> behaviorList) {
        this.behaviorList = behaviorList;
    }

    public List<BFPrinciple> getBfPrincipleList() {
        return bfPrincipleList;
    }

    public void setBfPrincipleList(List<BFPrinciple> bfPrincipleList) {
        this.bfPrincipleList = bfPrincipleList;
    }

    public List<SmallBean> getSmallBeanList() {
        return smallBeanList;
    }

    public void setSmallBeanList(List<SmallBean> smallBeanList) {
        this.smallBeanList = smallBeanList;
    }

    /**
     * Groups disease entities under one system name; the list is kept by reference and may be null
     * until setDiseaseEntityList is called.
     */
    public static class DiseaseSystem implements Cloneable {
        private String name;
        private List<DiseaseEntity> diseaseEntityList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DiseaseEntity> getDiseaseEntityList() {
            return diseaseEntityList;
        }

        public void setDiseaseEntityList(List<DiseaseEntity> diseaseEntityList) {
            this.diseaseEntityList = diseaseEntityList;
        }

    }

    /**
     * Describes one disease or indicator entry; a fresh instance has nowLevel 0, imgId 0, order 0
     * and hasQuestions true.
     */
    public static class DiseaseEntity implements Cloneable {
        private String name;
        /**
         * Nothing in this class ties nowLevel to a valid index of levels, so callers that index
         * into the array must check its bounds themselves.
         */
        private String[] levels;
        private int nowLevel = 0;
        private String rightName;
        private int imgId = 0;
        private String summary;
        private String objective;
        private String standard;
        private String grade;
        private String notice;
        private int order;
        /**
         * Defaults to true, so an entity built without an explicit call to setHasQuestions reports
         * that it has questions.
         */
        private boolean hasQuestions = true;

        /**
         * Copies all twelve fields from object into this instance through the setters; levels is
         * copied by reference, so both entities then share one array, and a null object throws
         * NullPointerException on the first getter.
         */
        public void setObject(DiseaseEntity object) {
            setName(object.getName());
            setLevels(object.getLevels());
            setNowLevel(object.getNowLevel());
            setRightName(object.getRightName());
            setImgId(object.getImgId());
            setSummary(object.getSummary());
            setObjective(object.getObjective());
            setStandard(object.getStandard());
            setGrade(object.getGrade());
            setNotice(object.getNotice());
            setHasQuestions(object.isHasQuestions());
            setOrder(object.getOrder());
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String[] getLevels() {
            return levels;
        }

        public void setLevels(String[] levels) {
            this.levels = levels;
        }

        public int getNowLevel() {
            return nowLevel;
        }

        public void setNowLevel(int nowLevel) {
            this.nowLevel = nowLevel;
        }

        public String getRightName() {
            return rightName;
        }

        public void setRightName(String rightName) {
            this.rightName = rightName;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getObjective() {
            return objective;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public boolean isHasQuestions() {
            return hasQuestions;
        }

        public void setHasQuestions(boolean hasQuestions) {
            this.hasQuestions = hasQuestions;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        /**
         * Returns a shallow field-by-field copy from Object.clone: strings and ints are
         * duplicated, but the levels array is shared with the original. Because the class
         * implements Cloneable the catch branch is not expected to run; if it did, the method
         * would return null.
         */
        @Override
        protected Object clone() {
            DiseaseEntity diseaseEntity = null;
            try {
                diseaseEntity = (DiseaseEntity) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return diseaseEntity;
        }
    }

    /**
     * Serializable behavior record whose fields are package-private, so classes in this package
     * can read them directly without the getters. Values are kept in paired standard/reality
     * fields (suffixes 0, 1, 2 and _txt); hasQuestions defaults to true.
     */
    public static class Behavior implements Serializable {
        String name;
        String standard0;
        String reality0;

        String standard_txt;
        String reality_txt;
        /**
         * Kept as a String like every other field here, so any numeric use requires the caller to
         * parse it.
         */
        String max_leng;

        String bottom_txt;
        String center_txt;

        String standard1;
        String reality1;

        String standard2;
        String reality2;

        String diseaseNames;
        String objective;
        String detail_title;
        String detail_boot;
        boolean hasQuestions = true;

        public String getMax_leng() {
            return max_leng;
        }

        public void setMax_leng(String max_leng) {
            this.max_leng = max_leng;
        }

        public String getStandard_txt() {
            return standard_txt;
        }

        public void setStandard_txt(String standard_txt) {
            this.standard_txt = standard_txt;
        }

        public String getReality_txt() {
            return reality_txt;
        }

        public void setReality_txt(String reality_txt) {
            this.reality_txt = reality_txt;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStandard0() {
            return standard0;
        }

        public void setStandard0(String standard0) {
            this.standard0 = standard0;
        }

        public String getReality0() {
            return reality0;
        }

        public void setReality0(String reality0) {
            this.reality0 = reality0;
        }


        public String getBottom_txt() {
            return bottom_txt;
        }

        public void setBottom_txt(String bottom_txt) {
            this.bottom_txt = bottom_txt;
        }

        public String getCenter_txt() {
            return center_txt;
        }

        public void setCenter_txt(String center_txt) {
            this.center_txt = center_txt;
        }

        public String getDiseaseNames() {
            return diseaseNames;
        }

        public void setDiseaseNames(String diseaseNames) {
            this.diseaseNames = diseaseNames;
        }

        public String getObjective() {
            return objective;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public String getStandard1() {
            return standard1;
        }

        public void setStandard1(String standard1) {
            this.standard1 = standard1;
        }

        public String getReality1() {
            return reality1;
        }

        public void setReality1(String reality1) {
            this.reality1 = reality1;
        }

        public String getStandard2() {
            return standard2;
        }

        public void setStandard2(String standard2) {
            this.standard2 = standard2;
        }

        public String getReality2() {
            return reality2;
        }

        public void setReality2(String reality2) {
            this.reality2 = reality2;
        }

        public String getDetail_title() {
            return detail_title;
        }

        public void setDetail_title(String detail_title) {
            this.detail_title = detail_title;
        }

        public String getDetail_boot() {
            return detail_boot;
        }

        public void setDetail_boot(String detail_boot) {
            this.detail_boot = detail_boot;
        }

        public boolean isHasQuestions() {
            return hasQuestions;
        }

        public void setHasQuestions(boolean hasQuestions) {
            this.hasQuestions = hasQuestions;
        }
    }

    /**
     * Principle entry with a name, an image id defaulting to 0, and two tip strings.
     */
    public static class BFPrinciple {
        private String name;
        private int imgId;
        private String tip0;
        private String tip1;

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

        public String getTip0() {
            return tip0;
        }

        public void setTip0(String tip0) {
            this.tip0 = tip0;
        }

        public String getTip1() {
            return tip1;
        }

        public void setTip1(String tip1) {
            this.tip1 = tip1;
        }
    }
}
