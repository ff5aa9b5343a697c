/*
 * Plain holders with public fields: a named entry with an int draw_res_id holds explanations, and
 * each explanation holds manifestations carrying a code, a value and a modification date.
 */
package com.pellator.tygj.util;

import java.util.Date;
import java.util.List;

public class MistakesEntity {
    public String name;
    public int draw_res_id;
    public List<MistakesExplain> mistakesExplainList;

    public static class MistakesExplain{
        public String explain_name;
        public String secondMistakes;
        public List<ManifMistakes> manifestationList;
    }
    public static class ManifMistakes{
        public String manif_name;
        public String code;
        public String value;
        public Date modiDate;
    }
}
