/*
 * Holds the plate weekly assessment parsed from JSON: a list of modules, each with a level, its
 * shows and its harms. Fields have getters only, so they are filled by a parser that writes
 * private fields by name, and each field name must match its JSON key.
 */
package com.pellator.tygj.bean;

import java.util.List;

/**
 * 餐盘周评估: 由报告内容(JSON 字符串)解析而来，每个模块一道菜式的评分。
 */
public class ReportBean {
    private List<ModulesBean> modules;

    public List<ModulesBean> getModules() {
        return modules;
    }

    /**
     * 一个模块: 名称、预警等级、表现和危害。
     */
    public static class ModulesBean {
        private String name;
        /**
         * Kept as the parsed String; no level values are defined or checked here.
         */
        private String level;
        private List<ShowsBean> shows;
        private List<HarmsBean> harms;

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public List<ShowsBean> getShows() {
            return shows;
        }

        public List<HarmsBean> getHarms() {
            return harms;
        }

        /**
         * 一项表现及其标准和偏差。
         */
        public static class ShowsBean {
            private String title;
            private DetailBean detail;

            public String getTitle() {
                return title;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public static class DetailBean {
                private String standard;
                private String deviation;
                /**
                 * Standard, deviation and deviationTimes are all strings, so any arithmetic on
                 * them needs parsing first.
                 */
                private String deviationTimes;

                public String getStandard() {
                    return standard;
                }

                public String getDeviation() {
                    return deviation;
                }

                public String getDeviationTimes() {
                    return deviationTimes;
                }
            }
        }

        /**
         * 对一种疾病的危害: 疾病名称和饮食建议，每条建议为 [食物, 建议]。
         */
        public static class HarmsBean {
            private String illness;
            /**
             * For an entry e, e.get(0) is the food and e.get(1) the advice; inner lists are not
             * checked for length, so a one-element pair throws on get(1).
             */
            private List<List<String>> education;

            public String getIllness() {
                return illness;
            }

            public List<List<String>> getEducation() {
                return education;
            }
        }
    }
}
