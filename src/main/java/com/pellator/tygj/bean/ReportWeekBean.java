/*
 * Models a weekly blood glucose report parsed from JSON into three page objects whose fields have
 * getters only, so each field name must match its JSON key. The outer class is not Serializable,
 * but every page and every type nested in a page is, because Java serialization throws
 * NotSerializableException on any reachable object that is not. Many nested types extend NameBean,
 * ValueBean or ValueDateBean without adding fields, so each list element carries only its parent's
 * data. No page refers to another, so each can be sent alone.
 */
package com.pellator.tygj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 周报
 * 由报告内容(JSON 字符串)解析而来，分三页显示；每页作为 Serializable 参数传给各自的 Fragment。
 */
public class ReportWeekBean {
    /**
     * A page stays null unless the parsed JSON supplied it; nothing here fills defaults.
     */
    private Page1Bean page1;
    private Page2Bean page2;
    private Page3Bean page3;

    public Page1Bean getPage1() {
        return page1;
    }

    public Page2Bean getPage2() {
        return page2;
    }

    public Page3Bean getPage3() {
        return page3;
    }

    /**
     * 只有名称的一条原因。
     */
    public static class NameBean implements Serializable {
        /**
         * The only data in every reason type below; the subclasses add nothing, so a list of any
         * of them yields plain names.
         */
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * 一个血糖值；ValueDateBean 另带测量时间。
     */
    public static class ValueBean implements Serializable {
        /**
         * Kept as a String, so a reading such as "7.8" must be parsed before it can be plotted or
         * compared.
         */
        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * Adds the measurement time to a value and inherits Serializable from ValueBean; the date is
     * also a String, and no format is enforced here.
     */
    public static class ValueDateBean extends ValueBean {
        private String date;

        public String getDate() {
            return date;
        }
    }

    /**
     * 第一页: 血糖分布、低血糖和高血糖、BMI 以及各类原因的建议。
     */
    public static class Page1Bean implements Serializable {
        /**
         * Nine independent sections; none is derived from another here, so the pie shares and the
         * low or high lists can disagree if the JSON does.
         */
        private PieChart1Bean pieChart1;
        /**
         * BgLowBean and BgHighBean declare no fields, so nothing inside an entry is kept and only
         * the number of entries in these lists is usable.
         */
        private List<BgLowBean> bgLow;
        private List<BgHighBean> bgHigh;
        private PieChart2Bean pieChart2;
        private BmiMoreBean bmiMore;
        private BgSomogyiOtherBean bgSomogyiOther;
        private BgHighOtherBean bgHighOther;
        private BgLowOtherBean bgLowOther;
        /**
         * Task lines for the page as plain strings, in JSON order.
         */
        private List<String> task;

        public PieChart1Bean getPieChart1() {
            return pieChart1;
        }

        public List<BgLowBean> getBgLow() {
            return bgLow;
        }

        public List<BgHighBean> getBgHigh() {
            return bgHigh;
        }

        public PieChart2Bean getPieChart2() {
            return pieChart2;
        }

        public BmiMoreBean getBmiMore() {
            return bmiMore;
        }

        public BgSomogyiOtherBean getBgSomogyiOther() {
            return bgSomogyiOther;
        }

        public BgHighOtherBean getBgHighOther() {
            return bgHighOther;
        }

        public BgLowOtherBean getBgLowOther() {
            return bgLowOther;
        }

        public List<String> getTask() {
            return task;
        }

        /**
         * 正常、偏低、偏高的血糖所占比例。
         */
        public static class PieChart1Bean implements Serializable {
            /**
             * Doubles as parsed; their scale and whether they add up to a whole are not checked
             * here.
             */
            private double bgNormal;
            private double bgLow;
            private double bgHigh;

            public double getBgNormal() {
                return bgNormal;
            }

            public double getBgLow() {
                return bgLow;
            }

            public double getBgHigh() {
                return bgHigh;
            }
        }

        /**
         * 一条低血糖记录。
         */
        public static class BgLowBean implements Serializable {
        }

        /**
         * 一条高血糖记录。
         */
        public static class BgHighBean implements Serializable {
        }

        /**
         * A title and reminder pair; BmiMoreBean reuses this shape by extending it.
         */
        public static class PieChart2Bean implements Serializable {
            private String title;
            private String reminder;

            public String getTitle() {
                return title;
            }

            public String getReminder() {
                return reminder;
            }
        }

        /**
         * Adds nothing to PieChart2Bean, so the BMI section parses with the same title and
         * reminder keys.
         */
        public static class BmiMoreBean extends PieChart2Bean {
        }

        /**
         * 苏木杰反应的饮食、运动、用药和其它原因。
         */
        public static class BgSomogyiOtherBean implements Serializable {
            /**
             * Four lists of name-only reasons grouped by kind; a null or empty list just yields no
             * names.
             */
            private List<DietBean> diet;
            private List<SportsBean> sports;
            private List<PharmacyBean> pharmacy;
            private List<OtherBean> other;

            public List<DietBean> getDiet() {
                return diet;
            }

            public List<SportsBean> getSports() {
                return sports;
            }

            public List<PharmacyBean> getPharmacy() {
                return pharmacy;
            }

            public List<OtherBean> getOther() {
                return other;
            }

            /**
             * These four subclasses add no fields; the distinct types only keep the lists apart.
             */
            public static class DietBean extends NameBean {
            }

            public static class SportsBean extends NameBean {
            }

            public static class PharmacyBean extends NameBean {
            }

            public static class OtherBean extends NameBean {
            }
        }

        /**
         * 高血糖的饮食、运动、用药和其它原因。
         */
        public static class BgHighOtherBean implements Serializable {
            /**
             * Same four-kind shape as BgSomogyiOtherBean but with its own nested types, so a list
             * from one class cannot be assigned to the other's field.
             */
            private List<DietBeanX> diet;
            private List<SportsBeanX> sports;
            private List<PharmacyBeanX> pharmacy;
            /**
             * OtherBean here resolves to BgHighOtherBean.OtherBean, a different class from the one
             * of the same simple name in BgSomogyiOtherBean.
             */
            private List<OtherBean> other;

            public List<DietBeanX> getDiet() {
                return diet;
            }

            public List<SportsBeanX> getSports() {
                return sports;
            }

            public List<PharmacyBeanX> getPharmacy() {
                return pharmacy;
            }

            public List<OtherBean> getOther() {
                return other;
            }

            public static class DietBeanX extends NameBean {
            }

            public static class SportsBeanX extends NameBean {
            }

            public static class PharmacyBeanX extends NameBean {
            }

            public static class OtherBean extends NameBean {
            }
        }

        /**
         * 低血糖的饮食、运动、用药和其它原因。
         */
        public static class BgLowOtherBean implements Serializable {
            /**
             * A third copy of the shape, using the XX and X suffixed types nested just below.
             */
            private List<DietBeanXX> diet;
            private List<SportsBeanXX> sports;
            private List<PharmacyBeanXX> pharmacy;
            private List<OtherBeanX> other;

            public List<DietBeanXX> getDiet() {
                return diet;
            }

            public List<SportsBeanXX> getSports() {
                return sports;
            }

            public List<PharmacyBeanXX> getPharmacy() {
                return pharmacy;
            }

            public List<OtherBeanX> getOther() {
                return other;
            }

            public static class DietBeanXX extends NameBean {
            }

            public static class SportsBeanXX extends NameBean {
            }

            public static class PharmacyBeanXX extends NameBean {
            }

            public static class OtherBeanX extends NameBean {
            }
        }
    }

    /**
     * 第二页: 血糖趋势、影响最大的测量点、血糖预警和波动。
     */
    public static class Page2Bean implements Serializable {
        /**
         * Four independent sections of the second page, each read only through its getter.
         */
        private BloodGlucoseBean bloodGlucose;
        private InfluenceMaxBean influenceMax;
        private BgWarningBean bgWarning;
        private BgLowAndHighBean bgLowAndHigh;

        public BloodGlucoseBean getBloodGlucose() {
            return bloodGlucose;
        }

        public InfluenceMaxBean getInfluenceMax() {
            return influenceMax;
        }

        public BgWarningBean getBgWarning() {
            return bgWarning;
        }

        public BgLowAndHighBean getBgLowAndHigh() {
            return bgLowAndHigh;
        }

        /**
         * 各测量点(档案项编码)一周的血糖值。
         */
        public static class BloodGlucoseBean implements Serializable {
            /**
             * Each field name is the JSON key itself, so renaming a field to Java style would stop
             * it being filled. Each list holds that key's values for the week, with no dates.
             */
            private List<AI00000079Bean> AI00000079;
            private List<AI00000080Bean> AI00000080;
            private List<AI00000081Bean> AI00000081;
            private List<AI00000082Bean> AI00000082;
            private List<AI00000083Bean> AI00000083;
            private List<AI00000084Bean> AI00000084;
            private List<AI00000085Bean> AI00000085;
            /**
             * AI00000359 appears here but not in the page three BloodGlucoseBeanX, which stops at
             * AI00000084.
             */
            private List<AI00000359Bean> AI00000359;

            public List<AI00000079Bean> getAI00000079() {
                return AI00000079;
            }

            public List<AI00000080Bean> getAI00000080() {
                return AI00000080;
            }

            public List<AI00000081Bean> getAI00000081() {
                return AI00000081;
            }

            public List<AI00000082Bean> getAI00000082() {
                return AI00000082;
            }

            public List<AI00000083Bean> getAI00000083() {
                return AI00000083;
            }

            public List<AI00000084Bean> getAI00000084() {
                return AI00000084;
            }

            public List<AI00000085Bean> getAI00000085() {
                return AI00000085;
            }

            public List<AI00000359Bean> getAI00000359() {
                return AI00000359;
            }

            /**
             * Eight empty subclasses of ValueBean, one per key; each element offers getValue only.
             */
            public static class AI00000079Bean extends ValueBean {
            }

            public static class AI00000080Bean extends ValueBean {
            }

            public static class AI00000081Bean extends ValueBean {
            }

            public static class AI00000082Bean extends ValueBean {
            }

            public static class AI00000083Bean extends ValueBean {
            }

            public static class AI00000084Bean extends ValueBean {
            }

            public static class AI00000085Bean extends ValueBean {
            }

            public static class AI00000359Bean extends ValueBean {
            }
        }

        /**
         * bgAverage, bgTarget and exceptionalTimes are strings, so comparing an average of "8.2"
         * with a target of "7.0" means parsing both first.
         */
        public static class InfluenceMaxBean implements Serializable {
            private String bgName;
            private String bgAverage;
            private String bgTarget;
            private String exceptionalTimes;
            /**
             * cause and task are separate lists; nothing here pairs them by index.
             */
            private List<String> cause;
            private List<String> task;

            public String getBgName() {
                return bgName;
            }

            public String getBgAverage() {
                return bgAverage;
            }

            public String getBgTarget() {
                return bgTarget;
            }

            public String getExceptionalTimes() {
                return exceptionalTimes;
            }

            public List<String> getCause() {
                return cause;
            }

            public List<String> getTask() {
                return task;
            }
        }

        public static class BgWarningBean implements Serializable {
            /**
             * Each entry names one warning with its own list of causes; the task list belongs to
             * the whole section, not to an entry.
             */
            private List<NameAndCauseBean> nameAndCause;
            private List<String> task;

            public List<NameAndCauseBean> getNameAndCause() {
                return nameAndCause;
            }

            public List<String> getTask() {
                return task;
            }

            public static class NameAndCauseBean implements Serializable {
                private String name;
                private List<String> cause;

                public String getName() {
                    return name;
                }

                public List<String> getCause() {
                    return cause;
                }
            }
        }

        public static class BgLowAndHighBean implements Serializable {
            /**
             * Three separate string lists; nothing here requires them to be the same length or
             * lined up by index.
             */
            private List<String> name;
            private List<String> cause;
            private List<String> task;

            public List<String> getName() {
                return name;
            }

            public List<String> getCause() {
                return cause;
            }

            public List<String> getTask() {
                return task;
            }
        }
    }

    /**
     * 第三页: 血糖波动。case1 有测量数据，case2 为数据不足时的提示。
     */
    public static class Page3Bean implements Serializable {
        /**
         * Both cases are plain fields and nothing here stops both or neither from being set, so a
         * reader must check which one is non-null.
         */
        private Case1Bean case1;
        private Case2Bean case2;

        public Case1Bean getCase1() {
            return case1;
        }

        public Case2Bean getCase2() {
            return case2;
        }

        public static class Case1Bean implements Serializable {
            /**
             * Report, cause and task lines, each in JSON order.
             */
            private List<String> statusReport;
            private List<String> cause;
            private List<String> task;
            /**
             * Unlike page two, this holds ValueDateBean elements, so each value keeps its
             * measurement date.
             */
            private BloodGlucoseBeanX bloodGlucose;

            public List<String> getStatusReport() {
                return statusReport;
            }

            public List<String> getCause() {
                return cause;
            }

            public List<String> getTask() {
                return task;
            }

            public BloodGlucoseBeanX getBloodGlucose() {
                return bloodGlucose;
            }

            /**
             * 各测量点的血糖值和测量时间。
             */
            public static class BloodGlucoseBeanX implements Serializable {
                /**
                 * Six keys, one list each, of value and date pairs; no AI00000085 or AI00000359
                 * lists are read here.
                 */
                private List<AI00000079BeanX> AI00000079;
                private List<AI00000080BeanX> AI00000080;
                private List<AI00000081BeanX> AI00000081;
                private List<AI00000082BeanX> AI00000082;
                private List<AI00000083BeanX> AI00000083;
                private List<AI00000084BeanX> AI00000084;

                public List<AI00000079BeanX> getAI00000079() {
                    return AI00000079;
                }

                public List<AI00000080BeanX> getAI00000080() {
                    return AI00000080;
                }

                public List<AI00000081BeanX> getAI00000081() {
                    return AI00000081;
                }

                public List<AI00000082BeanX> getAI00000082() {
                    return AI00000082;
                }

                public List<AI00000083BeanX> getAI00000083() {
                    return AI00000083;
                }

                public List<AI00000084BeanX> getAI00000084() {
                    return AI00000084;
                }

                /**
                 * Empty subclasses of ValueDateBean; each element offers getValue and getDate
                 * only.
                 */
                public static class AI00000079BeanX extends ValueDateBean {
                }

                public static class AI00000080BeanX extends ValueDateBean {
                }

                public static class AI00000081BeanX extends ValueDateBean {
                }

                public static class AI00000082BeanX extends ValueDateBean {
                }

                public static class AI00000083BeanX extends ValueDateBean {
                }

                public static class AI00000084BeanX extends ValueDateBean {
                }
            }
        }

        /**
         * Three single strings rather than lists, so each part of the message arrives as one
         * string.
         */
        public static class Case2Bean implements Serializable {
            private String showContext;
            private String harm;
            private String task;

            public String getShowContext() {
                return showContext;
            }

            public String getHarm() {
                return harm;
            }

            public String getTask() {
                return task;
            }
        }
    }
}
