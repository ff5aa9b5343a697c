/*
 * Judges the seven names in diseaseNames. The three level names ask UAIndicatorStandard to rate
 * the value under AI-00000381, while the others go through conditionJude with the rows from
 * ConditionS. getManagerDiseases picks the last matching name, and getManagerType maps each name
 * to one of three manager types. The parameter and history-date getters return null.
 */
package com.pellator.tygj.utilLogic.disease;

import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;

import java.util.ArrayList;
import java.util.Set;

/**
 * 高尿酸 疾病
 */

public class Gns extends BaseDisease {

    /**
     * Order matters: ConditionS and getManagerType address entries by index, and
     * getManagerDiseases returns the last match.
     */
    public String[] diseaseNames = {"高尿酸", "尿酸轻度升高！", "尿酸中度升高！",
            "尿酸重度升高！", "痛风？", "痛风", "痛风发作期"};

    @Override
    public String[][] ConditionS(String disName) {
        String[][] diseaseCondition = null;

        if (diseaseNames[0].equals(disName)) {
            diseaseCondition = new String[][]{
                    {"AI-00000318:Y"}

            };
        }
        if (diseaseNames[1].equals(disName)) {
            // The three level names get empty condition arrays, so conditionJude returns false for
            // them and only the UAIndicatorStandard check in isDisease can match.
            diseaseCondition = new String[0][];
        }
        if (diseaseNames[2].equals(disName)) {
            diseaseCondition = new String[0][];
        }
        if (diseaseNames[3].equals(disName)) {
            diseaseCondition = new String[0][];
        }
        if (diseaseNames[4].equals(disName)) {
            // Seven rows, each pairing AI-00000318:Y with one further key. How rows and ';'-joined
            // parts combine is decided by JudgeDisease.
            diseaseCondition = new String[][]{
                    {"AI-00000318:Y;AI-00000430:Y"},
                    {"AI-00000318:Y;AI-00000431:Y"},
                    {"AI-00000318:Y;AI-00000432:Y"},
                    {"AI-00000318:Y;AI-00001426:Y"},
                    {"AI-00000318:Y;AI-00001427:Y"},
                    {"AI-00000318:Y;AI-00001428:Y"},
                    {"AI-00000318:Y;AI-00000433:Y"}
            };
        }
        if (diseaseNames[5].equals(disName)) {
            diseaseCondition = new String[][]{
                    {"AI-00000425:Y"}

            };
        }
        if (diseaseNames[6].equals(disName)) {
            diseaseCondition = new String[][]{
                    {"AI-00000425:Y;AI-00001426:Y"},
                    {"AI-00000425:Y;AI-00001427:Y"}

            };
        }

        return diseaseCondition;
    }

    @Override
    public boolean isDisease(String diseaseName) {
        // With no latest values, every name is false before any standard or condition lookup.
        if (getItemValuesLatest() == null) {
            return false;
        }

        if ("尿酸轻度升高！".equals(diseaseName) || "尿酸中度升高！".equals
                (diseaseName) || "尿酸重度升高！".equals(diseaseName)) {
            String result = null;
            // An exception from the standard is printed and leaves result null, so none of the
            // level names match.
            try {
                UAIndicatorStandard ula = new UAIndicatorStandard();
                ula.setItemValuesLatest(getItemValuesLatest());
                // 临床诊疗指标标准中 是根据ua 诊断是否是尿酸轻度升高
                result = ula.getRelust(getItemValuesLatest().get("AI-00000381"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each level name matches only its own rating. For example, "中度升高" makes 尿酸中度升高！ true,
            // while 尿酸轻度升高！ falls through to conditionJude and yields false.
            if ("尿酸轻度升高！".equals(diseaseName) && "轻度升高".equals(result)) {
                return true;
            } else if ("尿酸中度升高！".equals(diseaseName) && "中度升高".equals(result)) {
                return true;
            } else if ("尿酸重度升高！".equals(diseaseName) && "重度升高".equals(result)) {
                return true;
            }
        }

        return conditionJude(diseaseName);
    }

    @Override
    public String[] getManagerDiseases() {
        String[] strings = null;
        // Walking backwards makes the later-listed name win. If both 痛风 and 痛风发作期 match, only
        // 痛风发作期 is returned.
        for (int i = diseaseNames.length - 1; i >= 0; i--) {
            if (isDisease(diseaseNames[i])) {
                strings = new String[]{diseaseNames[i]};
                break;
            }
        }
        return strings;
    }

    @Override
    public Set<String> getLastestParams(String disease) {
        return null;
    }

    @Override
    public Set<String> getHistoryParams(String disease) {
        return null;
    }

    @Override
    public ManagerType getManagerType(String disease) {
        // Index 4 maps to YSB, indexes 0 and 5 to GXB, and indexes 1, 2, 3 and 6 to PGQZB. disease
        // must be non-null, and unknown names give null.
        if (disease.equals(diseaseNames[4])) {
            return ManagerType.YSB;
        } else if (disease.equals(diseaseNames[0]) || disease.equals(diseaseNames[5])) {
            return ManagerType.GXB;
        } else if (disease.equals(diseaseNames[1]) || disease
                .equals(diseaseNames[2]) || disease.equals(diseaseNames[3]) || disease
                .equals(diseaseNames[6])) {
            return ManagerType.PGQZB;
        }
        return null;
    }

    @Override
    public String getStartDateHistory(String disease) {
        return null;
    }

    @Override
    public String getEndDateHistory(String disease) {
        return null;
    }

    @Override
    public String[] getDiseases() {
        ArrayList<String> list = new ArrayList<>();
        // Calls isDisease per name, so a new UAIndicatorStandard is evaluated for each of the
        // three level names. Returns an empty array when nothing matches.
        for (int i = 0; i < diseaseNames.length; i++) {
            if (isDisease(diseaseNames[i])) {
                list.add(diseaseNames[i]);
            }
        }
        return list.toArray(new String[0]);
    }

    @Override
    public Set<String> getLastestParams() {
        return null;
    }

    @Override
    public Set<String> getHistoryParams() {
        return null;
    }

    @Override
    public String getStartDateHistory() {
        return null;
    }

    @Override
    public String getEndDateHistory() {
        return null;
    }
}
