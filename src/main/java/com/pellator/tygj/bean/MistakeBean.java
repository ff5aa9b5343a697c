package com.pellator.tygj.bean;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds a top-level mistake name, an int field and a two-level map from names to lists of
 * BehaveBean rows. Each BehaveBean carries a name, code, value and modification date.
 */
public class MistakeBean {
    private String firstMistakeName;
    /**
     * Two lookups reach a list. With {"a" -> {"b" -> [x, y]}}, get("a").get("b") yields two
     * BehaveBeans, while get("c") returns null and chaining get on that result throws
     * NullPointerException. HashMap keeps no key order, so iteration order is not insertion order.
     */
    private HashMap<String, HashMap<String, List<BehaveBean>>> secondMistakesMap;
    private int draw_res_id;

    public HashMap<String, HashMap<String, List<BehaveBean>>> getSecondMistakesMap() {
        return secondMistakesMap;
    }

    public void setSecondMistakesMap(HashMap<String, HashMap<String, List<BehaveBean>>> secondMistakesMap) {
        this.secondMistakesMap = secondMistakesMap;
    }

    public String getFirstMistakeName() {
        return firstMistakeName;
    }

    public void setFirstMistakeName(String firstMistakeName) {
        this.firstMistakeName = firstMistakeName;
    }

    public int getDraw_res_id() {
        return draw_res_id;
    }

    public void setDraw_res_id(int draw_res_id) {
        this.draw_res_id = draw_res_id;
    }

    /**
     * The fields are public and also have accessors, so direct writes and setters change the same
     * state.
     */
    public static class BehaveBean {
        public String behaveName;
        public String code;
        public String value;
        public Date modiDate;

        public Date getModiDate() {
            return modiDate;
        }

        public void setModiDate(Date modiDate) {
            this.modiDate = modiDate;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getBehaveName() {
            return behaveName;
        }

        public void setBehaveName(String behaveName) {
            this.behaveName = behaveName;
        }


    }


}
