/*
 * Holds a monthly report as a tree of plain mutable beans. The root keeps five section objects,
 * and each section nests further static classes down to strings, numbers and lists. No method
 * computes anything: every getter returns its field as stored and every setter overwrites it, so
 * data enters only through setters called by whatever builds the tree and leaves through the
 * matching getters. There is no required order of calls, but a parent section must be set before a
 * caller reaches through it, because unset reference fields are null. Several leaves pair a
 * current value with a same-named LastMonth field, not always of the same numeric type.
 */
package com.pellator.tygj.db.entity;

import java.util.List;

/**
 * Root of the tree. It has only the implicit no-argument constructor, so a new instance starts
 * with all five sections null and the caller fills them one at a time. Reading a deep value means
 * chaining getters, as in getCaBGResultMap().getBghiddenContent().getBGavgWeekly(), and the chain
 * throws NullPointerException at the first link that was never set.
 */
public class ReportMonthBean {

    private CaBGResultMapBean caBGResultMap;

    private CaBPResultMapBean caBPResultMap;

    private CaBodilyResultMapBean caBodilyResultMap;

    private CaBloodFatResultMapBean caBloodFatResultMap;

    /**
     * Typed as the X wrapper rather than the list element type. Calling getHabitWrongRegion() here
     * yields the wrapper object, and calling getHabitWrongRegion() on that wrapper yields its List
     * of HabitWrongRegionBean.
     */
    private HabitWrongRegionBeanX habitWrongRegion;

    /**
     * Returns the stored reference itself, not a copy, so any change made through the returned
     * section is seen by every other holder of this report. The same holds for every getter of an
     * object or list in this tree.
     */
    public CaBGResultMapBean getCaBGResultMap() {
        return caBGResultMap;
    }

    /**
     * Replaces the whole section. Null is accepted and clears it, since none of the setters in
     * this tree checks its argument.
     */
    public void setCaBGResultMap(CaBGResultMapBean caBGResultMap) {
        this.caBGResultMap = caBGResultMap;
    }

    public CaBPResultMapBean getCaBPResultMap() {
        return caBPResultMap;
    }

    public void setCaBPResultMap(CaBPResultMapBean caBPResultMap) {
        this.caBPResultMap = caBPResultMap;
    }

    public CaBodilyResultMapBean getCaBodilyResultMap() {
        return caBodilyResultMap;
    }

    public void setCaBodilyResultMap(CaBodilyResultMapBean caBodilyResultMap) {
        this.caBodilyResultMap = caBodilyResultMap;
    }

    public CaBloodFatResultMapBean getCaBloodFatResultMap() {
        return caBloodFatResultMap;
    }

    public void setCaBloodFatResultMap(CaBloodFatResultMapBean caBloodFatResultMap) {
        this.caBloodFatResultMap = caBloodFatResultMap;
    }

    public HabitWrongRegionBeanX getHabitWrongRegion() {
        return habitWrongRegion;
    }

    public void setHabitWrongRegion(HabitWrongRegionBeanX habitWrongRegion) {
        this.habitWrongRegion = habitWrongRegion;
    }

    /**
     * Section with three display strings, an int score and one nested content object. Unlike the
     * BP section's bpTotalScore pair, it keeps no LastMonth score. Because it is a static nested
     * class, it can be created as new ReportMonthBean.CaBGResultMapBean() without an outer
     * instance, and the same applies to every nested class here.
     */
    public static class CaBGResultMapBean {

        private String title;
        private String trend;
        private String show;

        private BghiddenContentBean bghiddenContent;

        /**
         * Declared ahead of its field, which Java allows because member order inside a class has
         * no effect on access or initialization of instance fields.
         */
        public int getBgTotalScore() {
            return bgTotalScore;
        }

        public void setBgTotalScore(int bgTotalScore) {
            this.bgTotalScore = bgTotalScore;
        }

        /**
         * Primitive int, so it reads 0 until set, and an unset score cannot be told apart from a
         * real score of 0. The same holds for every int and double field in this tree.
         */
        private int bgTotalScore;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTrend() {
            return trend;
        }

        public void setTrend(String trend) {
            this.trend = trend;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }


        public BghiddenContentBean getBghiddenContent() {
            return bghiddenContent;
        }

        public void setBghiddenContent(BghiddenContentBean bghiddenContent) {
            this.bghiddenContent = bghiddenContent;
        }


        /**
         * Groups five sub-blocks plus two weekly lists of Double. Each sub-block is its own static
         * class, so a caller builds one, fills it and attaches it through the matching setter
         * before the block is reachable from here.
         */
        public static class BghiddenContentBean {

            private BgDataLackingSuggestBean bgDataLackingSuggest;

            private BgControlBean bgControl;

            private BgWaveBean bgWave;

            private BgHighBean bgHigh;

            private BgLowBean bgLow;

            public BgDataLackingSuggestBean getBgDataLackingSuggest() {
                return bgDataLackingSuggest;
            }

            public void setBgDataLackingSuggest(BgDataLackingSuggestBean bgDataLackingSuggest) {
                this.bgDataLackingSuggest = bgDataLackingSuggest;
            }


            public BgControlBean getBgControl() {
                return bgControl;
            }

            public void setBgControl(BgControlBean bgControl) {
                this.bgControl = bgControl;
            }

            public BgWaveBean getBgWave() {
                return bgWave;
            }

            public void setBgWave(BgWaveBean bgWave) {
                this.bgWave = bgWave;
            }

            public BgHighBean getBgHigh() {
                return bgHigh;
            }

            public void setBgHigh(BgHighBean bgHigh) {
                this.bgHigh = bgHigh;
            }

            public BgLowBean getBgLow() {
                return bgLow;
            }

            public void setBgLow(BgLowBean bgLow) {
                this.bgLow = bgLow;
            }


            /**
             * The list holds boxed Double, so an element may be null. Unboxing such an element
             * into a primitive, for example double d = list.get(0) when slot 0 holds null, throws
             * NullPointerException.
             */
            private List<Double> BGavgWeekly;
            /**
             * Stored separately from BGavgWeekly, and nothing here ties the two lengths together.
             * A list of 4 values beside one of 5 is kept as given, so code that walks both by
             * index must check each size.
             */
            private List<Double> BGavgWeeklyLastMonth;

            public List<Double> getBGavgWeeklyLastMonth() {
                return BGavgWeeklyLastMonth;
            }

            /**
             * Stores the caller's list itself, so later adds or removes on that list also show up
             * through the getter.
             */
            public void setBGavgWeeklyLastMonth(List<Double> BGavgWeeklyLastMonth) {
                this.BGavgWeeklyLastMonth = BGavgWeeklyLastMonth;

            }


            public List<Double> getBGavgWeekly() {
                return BGavgWeekly;
            }

            public void setBGavgWeekly(List<Double> BGavgWeekly) {
                this.BGavgWeekly = BGavgWeekly;

            }

            /**
             * Two plain strings with no checks. The same two-field shape recurs as
             * BgDataLackingSuggestBeanX and BodilyDataLackingSuggestBean, but the three are
             * distinct types, and one cannot be assigned where another is expected.
             */
            public static class BgDataLackingSuggestBean {
                private String reminder;
                private String suggest;

                public String getReminder() {
                    return reminder;
                }

                public void setReminder(String reminder) {
                    this.reminder = reminder;
                }

                public String getSuggest() {
                    return suggest;
                }

                public void setSuggest(String suggest) {
                    this.suggest = suggest;
                }
            }

            /**
             * Holds two current double rates, each paired with a LastMonth double of the same
             * type, plus one list of strings. No range is enforced on the rates, so 0.85 and 85.0
             * are both stored as given.
             */
            public static class BgControlBean {
                private double bgCHTargetRate;
                private double bgCQTargetRate;
                private double bgCQTargetRateLastMonth;
                private double bgCHTargetRateLastMonth;
                /**
                 * Shares its name with the bgSuggest list in BgWaveBean, but they are separate
                 * fields on separate classes. Setting one leaves the other untouched.
                 */
                private List<String> bgSuggest;

                public double getBgCQTargetRateLastMonth() {
                    return bgCQTargetRateLastMonth;
                }

                public void setBgCQTargetRateLastMonth(double bgCQTargetRateLastMonth) {
                    this.bgCQTargetRateLastMonth = bgCQTargetRateLastMonth;
                }

                public double getBgCHTargetRateLastMonth() {
                    return bgCHTargetRateLastMonth;
                }

                public void setBgCHTargetRateLastMonth(double bgCHTargetRateLastMonth) {
                    this.bgCHTargetRateLastMonth = bgCHTargetRateLastMonth;
                }

                public double getBgCHTargetRate() {
                    return bgCHTargetRate;
                }

                public void setBgCHTargetRate(double bgCHTargetRate) {
                    this.bgCHTargetRate = bgCHTargetRate;
                }

                public double getBgCQTargetRate() {
                    return bgCQTargetRate;
                }

                public void setBgCQTargetRate(double bgCQTargetRate) {
                    this.bgCQTargetRate = bgCQTargetRate;
                }

                public List<String> getBgSuggest() {
                    return bgSuggest;
                }

                public void setBgSuggest(List<String> bgSuggest) {
                    this.bgSuggest = bgSuggest;
                }
            }

            /**
             * Follows the BgControlBean pattern of current and LastMonth double pairs, here two
             * pairs, and carries three string lists instead of one. Each list is independent and
             * may be null while the others are set.
             */
            public static class BgWaveBean {
                private double bgSinglePointWaveTargetRate;
                private double bgPariWaveTargetRate;
                private double bgSinglePointWaveTargetRateLastMonth;
                private double bgPariWaveTargetRateLastMonth;
                private List<String> bgIssue;
                private List<String> bgHarm;
                private List<String> bgSuggest;

                public double getBgSinglePointWaveTargetRateLastMonth() {
                    return bgSinglePointWaveTargetRateLastMonth;
                }

                public void setBgSinglePointWaveTargetRateLastMonth(double bgSinglePointWaveTargetRateLastMonth) {
                    this.bgSinglePointWaveTargetRateLastMonth = bgSinglePointWaveTargetRateLastMonth;
                }

                public double getBgPariWaveTargetRateLastMonth() {
                    return bgPariWaveTargetRateLastMonth;
                }

                public void setBgPariWaveTargetRateLastMonth(double bgPariWaveTargetRateLastMonth) {
                    this.bgPariWaveTargetRateLastMonth = bgPariWaveTargetRateLastMonth;
                }

                public double getBgSinglePointWaveTargetRate() {
                    return bgSinglePointWaveTargetRate;
                }

                public void setBgSinglePointWaveTargetRate(double bgSinglePointWaveTargetRate) {
                    this.bgSinglePointWaveTargetRate = bgSinglePointWaveTargetRate;
                }

                public double getBgPariWaveTargetRate() {
                    return bgPariWaveTargetRate;
                }

                public void setBgPariWaveTargetRate(double bgPariWaveTargetRate) {
                    this.bgPariWaveTargetRate = bgPariWaveTargetRate;
                }

                public List<String> getBgIssue() {
                    return bgIssue;
                }

                public void setBgIssue(List<String> bgIssue) {
                    this.bgIssue = bgIssue;
                }

                public List<String> getBgHarm() {
                    return bgHarm;
                }

                public void setBgHarm(List<String> bgHarm) {
                    this.bgHarm = bgHarm;
                }

                public List<String> getBgSuggest() {
                    return bgSuggest;
                }

                public void setBgSuggest(List<String> bgSuggest) {
                    this.bgSuggest = bgSuggest;
                }
            }

            /**
             * Holds an int count with a LastMonth int beside it, plus issue and harm lists.
             * BgLowBean has the same fields under Low names, yet the two classes share no parent
             * type. A method written for one cannot take the other, and a field added to one does
             * not appear in the other.
             */
            public static class BgHighBean {
                private int bgHighWarning;
                private int bgHighWarningLastMonth;
                private List<String> bgIssue;
                private List<String> bgHarm;

                public int getBgHighWarningLastMonth() {
                    return bgHighWarningLastMonth;
                }

                public void setBgHighWarningLastMonth(int bgHighWarningLastMonth) {
                    this.bgHighWarningLastMonth = bgHighWarningLastMonth;
                }

                public int getBgHighWarning() {
                    return bgHighWarning;
                }

                public void setBgHighWarning(int bgHighWarning) {
                    this.bgHighWarning = bgHighWarning;
                }

                public List<String> getBgIssue() {
                    return bgIssue;
                }

                public void setBgIssue(List<String> bgIssue) {
                    this.bgIssue = bgIssue;
                }

                public List<String> getBgHarm() {
                    return bgHarm;
                }

                public void setBgHarm(List<String> bgHarm) {
                    this.bgHarm = bgHarm;
                }
            }

            /**
             * Mirror of BgHighBean with Low in place of High. Its counts also default to 0, so a
             * month with no low entries and a month never filled in look the same.
             */
            public static class BgLowBean {
                private int bgLowWarning;
                private int bgLowWarningLastMonth;
                private List<String> bgIssue;
                private List<String> bgHarm;

                public int getBgLowWarning() {
                    return bgLowWarning;
                }

                public void setBgLowWarning(int bgLowWarning) {
                    this.bgLowWarning = bgLowWarning;
                }

                public int getBgLowWarningLastMonth() {
                    return bgLowWarningLastMonth;
                }

                public void setBgLowWarningLastMonth(int bgLowWarningLastMonth) {
                    this.bgLowWarningLastMonth = bgLowWarningLastMonth;
                }

                public List<String> getBgIssue() {
                    return bgIssue;
                }

                public void setBgIssue(List<String> bgIssue) {
                    this.bgIssue = bgIssue;
                }

                public List<String> getBgHarm() {
                    return bgHarm;
                }

                public void setBgHarm(List<String> bgHarm) {
                    this.bgHarm = bgHarm;
                }
            }
        }
    }

    /**
     * Has the same three display strings as the BG section, but its score comes as a current and
     * LastMonth int pair. Its three detail objects sit directly on the section rather than inside
     * a hidden-content wrapper.
     */
    public static class CaBPResultMapBean {

        private String title;
        private String trend;
        private String show;

        public int getBpTotalScore() {
            return bpTotalScore;
        }

        public void setBpTotalScore(int bpTotalScore) {
            this.bpTotalScore = bpTotalScore;
        }

        private int bpTotalScore;
        /**
         * Defaults to 0 like bpTotalScore. A difference computed as bpTotalScore minus this field,
         * say 80 - 0 = 80 when last month was never set, shows the whole current score as change.
         */
        private int bpTotalScoreLastMonth;

        public int getBpTotalScoreLastMonth() {
            return bpTotalScoreLastMonth;
        }

        public void setBpTotalScoreLastMonth(int bpTotalScoreLastMonth) {
            this.bpTotalScoreLastMonth = bpTotalScoreLastMonth;
        }

        private BpDataLackingSuggestBean bpDataLackingSuggest;

        private PbVariationTrendBean pbVariationTrend;

        private PbAvgContrastBean pbAvgContrast;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTrend() {
            return trend;
        }

        public void setTrend(String trend) {
            this.trend = trend;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public BpDataLackingSuggestBean getBpDataLackingSuggest() {
            return bpDataLackingSuggest;
        }

        public void setBpDataLackingSuggest(BpDataLackingSuggestBean bpDataLackingSuggest) {
            this.bpDataLackingSuggest = bpDataLackingSuggest;
        }

        public PbAvgContrastBean getPbAvgContrast() {
            return pbAvgContrast;
        }

        public void setPbAvgContrast(PbAvgContrastBean pbAvgContrast) {
            this.pbAvgContrast = pbAvgContrast;
        }

        public PbVariationTrendBean getPbVariationTrend() {
            return pbVariationTrend;
        }

        public void setPbVariationTrend(PbVariationTrendBean pbVariationTrend) {
            this.pbVariationTrend = pbVariationTrend;
        }

        /**
         * Adds a level the BG section lacks. The reminder and suggest strings sit in a
         * BgDataLackingSuggestBeanX inside this wrapper, so reading them takes
         * getBpDataLackingSuggest().getBgDataLackingSuggest().getReminder(), with two links that
         * can each be null.
         */
        public static class BpDataLackingSuggestBean {

            private BgDataLackingSuggestBeanX bgDataLackingSuggest;

            public BgDataLackingSuggestBeanX getBgDataLackingSuggest() {
                return bgDataLackingSuggest;
            }

            public void setBgDataLackingSuggest(BgDataLackingSuggestBeanX bgDataLackingSuggest) {
                this.bgDataLackingSuggest = bgDataLackingSuggest;
            }

            /**
             * Field-for-field the same as the BG section's BgDataLackingSuggestBean, but kept as
             * its own type nested here. An instance of one cannot be passed where the other is
             * expected.
             */
            public static class BgDataLackingSuggestBeanX {
                private String reminder;
                private String suggest;

                public String getReminder() {
                    return reminder;
                }

                public void setReminder(String reminder) {
                    this.reminder = reminder;
                }

                public String getSuggest() {
                    return suggest;
                }

                public void setSuggest(String suggest) {
                    this.suggest = suggest;
                }
            }
        }

        /**
         * Combines one BpTrendDataBean with two string lists. The lists do not depend on the trend
         * data, so either may be set while the trend data is still null.
         */
        public static class PbVariationTrendBean {

            private BpTrendDataBean bpTrendData;
            private List<String> bpIssue;
            private List<String> bpSuggest;

            public BpTrendDataBean getBpTrendData() {
                return bpTrendData;
            }

            public void setBpTrendData(BpTrendDataBean bpTrendData) {
                this.bpTrendData = bpTrendData;
            }

            public List<String> getBpIssue() {
                return bpIssue;
            }

            public void setBpIssue(List<String> bpIssue) {
                this.bpIssue = bpIssue;
            }

            public List<String> getBpSuggest() {
                return bpSuggest;
            }

            public void setBpSuggest(List<String> bpSuggest) {
                this.bpSuggest = bpSuggest;
            }

            /**
             * Keeps two series in separate lists of separate element types. Nothing links an SBP
             * entry to the DBP entry at the same index or with the same date, so matching points
             * across the two series is left to the reader.
             */
            public static class BpTrendDataBean {
                private List<SBPBean> SBP;
                private List<DBPBean> DBP;

                /**
                 * The accessor names keep the field's upper-case spelling, getSBP and setSBP, and
                 * likewise getDBP and setDBP below.
                 */
                public List<SBPBean> getSBP() {
                    return SBP;
                }

                public void setSBP(List<SBPBean> SBP) {
                    this.SBP = SBP;
                }

                public List<DBPBean> getDBP() {
                    return DBP;
                }

                public void setDBP(List<DBPBean> DBP) {
                    this.DBP = DBP;
                }

                /**
                 * One dated point. The date is a free-form String with no parsing or format check.
                 * The value is an int, so a fractional reading such as 120.6 can only be stored
                 * after a cast, which truncates it to 120.
                 */
                public static class SBPBean {

                    private String date;
                    private int value;

                    public String getDate() {
                        return date;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }

                /**
                 * Identical in shape to SBPBean but a separate type. A List<SBPBean> cannot hold
                 * DBPBean entries, and it cannot be passed to setDBP.
                 */
                public static class DBPBean {

                    private String date;
                    private int value;

                    public String getDate() {
                        return date;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }
            }
        }

        /**
         * Four int averages, each current value paired with a LastMonth one, plus a suggest list.
         * Because the fields are int, averages are whole numbers. A caller holding a double such
         * as 79.7 must round it first or cast it, and the cast stores 79.
         */
        public static class PbAvgContrastBean {
            private int SBPAvg;
            private int DBPAvg;
            private int SBPAvgLastMonth;
            private int DBPAvgLastMonth;
            private List<String> bpSuggest;

            public int getSBPAvg() {
                return SBPAvg;
            }

            public void setSBPAvg(int SBPAvg) {
                this.SBPAvg = SBPAvg;
            }

            public int getDBPAvg() {
                return DBPAvg;
            }

            public void setDBPAvg(int DBPAvg) {
                this.DBPAvg = DBPAvg;
            }

            public int getSBPAvgLastMonth() {
                return SBPAvgLastMonth;
            }

            public void setSBPAvgLastMonth(int SBPAvgLastMonth) {
                this.SBPAvgLastMonth = SBPAvgLastMonth;
            }

            public int getDBPAvgLastMonth() {
                return DBPAvgLastMonth;
            }

            public void setDBPAvgLastMonth(int DBPAvgLastMonth) {
                this.DBPAvgLastMonth = DBPAvgLastMonth;
            }

            public List<String> getBpSuggest() {
                return bpSuggest;
            }

            public void setBpSuggest(List<String> bpSuggest) {
                this.bpSuggest = bpSuggest;
            }
        }
    }

    /**
     * Carries two numbered sets of title, trend and show strings, where the BG and BP sections
     * each hold a single set. It also holds two loose strings and a hidden-content object.
     */
    public static class CaBodilyResultMapBean {

        private String title1;
        private String trend1;
        private String show1;
        private String title2;
        private String trend2;
        private String show2;
        private String BMILevel;
        /**
         * Weight is kept as a String, not a number, so any arithmetic needs parsing first. A value
         * with a unit suffix, such as "70kg", makes Double.parseDouble throw
         * NumberFormatException.
         */
        private String weight;

        private BodilyhiddenContentBean bodilyhiddenContent;

        public String getBMILevel() {
            return BMILevel;
        }

        public void setBMILevel(String BMILevel) {
            this.BMILevel = BMILevel;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public String getTrend1() {
            return trend1;
        }

        public void setTrend1(String trend1) {
            this.trend1 = trend1;
        }

        public String getShow1() {
            return show1;
        }

        public void setShow1(String show1) {
            this.show1 = show1;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getTrend2() {
            return trend2;
        }

        public void setTrend2(String trend2) {
            this.trend2 = trend2;
        }

        public String getShow2() {
            return show2;
        }

        public void setShow2(String show2) {
            this.show2 = show2;
        }

        public BodilyhiddenContentBean getBodilyhiddenContent() {
            return bodilyhiddenContent;
        }

        public void setBodilyhiddenContent(BodilyhiddenContentBean bodilyhiddenContent) {
            this.bodilyhiddenContent = bodilyhiddenContent;
        }

        /**
         * Holds only two sub-blocks: a pair of data-lacking strings and a variation trend. Unlike
         * BghiddenContentBean, it has no weekly lists of its own, because those sit one level down
         * in BodilyVariationTrendBean.
         */
        public static class BodilyhiddenContentBean {

            private BodilyDataLackingSuggestBean bodilyDataLackingSuggest;

            private BodilyVariationTrendBean bodilyVariationTrend;

            public BodilyDataLackingSuggestBean getBodilyDataLackingSuggest() {
                return bodilyDataLackingSuggest;
            }

            public void setBodilyDataLackingSuggest(BodilyDataLackingSuggestBean bodilyDataLackingSuggest) {
                this.bodilyDataLackingSuggest = bodilyDataLackingSuggest;
            }

            public BodilyVariationTrendBean getBodilyVariationTrend() {
                return bodilyVariationTrend;
            }

            public void setBodilyVariationTrend(BodilyVariationTrendBean bodilyVariationTrend) {
                this.bodilyVariationTrend = bodilyVariationTrend;
            }

            public static class BodilyDataLackingSuggestBean {
                private String reminder;
                private String suggest;

                public String getReminder() {
                    return reminder;
                }

                public void setReminder(String reminder) {
                    this.reminder = reminder;
                }

                public String getSuggest() {
                    return suggest;
                }

                public void setSuggest(String suggest) {
                    this.suggest = suggest;
                }
            }

            /**
             * Two string lists whose fields are capitalized, Issue and Suggest, and two weekly
             * lists of Double. The four lists are independent of one another, and nothing ties
             * their sizes together.
             */
            public static class BodilyVariationTrendBean {
                private List<String> Issue;
                private List<String> Suggest;
                /**
                 * Kept apart from waistlineAvgWeekly. Pairing the two by index assumes both were
                 * filled for the same weeks, which the setters do not check, and elements may be
                 * null as with any List<Double> here.
                 */
                private List<Double> weightAvgWeekly;
                private List<Double> waistlineAvgWeekly;

                public List<String> getSuggest() {
                    return Suggest;
                }

                public void setSuggest(List<String> Suggest) {
                    this.Suggest = Suggest;
                }

                public List<Double> getWeightAvgWeekly() {
                    return weightAvgWeekly;
                }

                public void setWeightAvgWeekly(List<Double> weightAvgWeekly) {
                    this.weightAvgWeekly = weightAvgWeekly;
                }

                public List<Double> getWaistlineAvgWeekly() {
                    return waistlineAvgWeekly;
                }

                public void setWaistlineAvgWeekly(List<Double> waistlineAvgWeekly) {
                    this.waistlineAvgWeekly = waistlineAvgWeekly;
                }

                public List<String> getIssue() {
                    return Issue;
                }

                public void setIssue(List<String> Issue) {
                    this.Issue = Issue;
                }
            }
        }
    }

    /**
     * Unlike the other sections, it has no single title or show strings. Its display text comes as
     * a list of TitleShowsBean pairs, and its figures are four current doubles, each beside a
     * LastMonth int.
     */
    public static class CaBloodFatResultMapBean {

        private double TCvalue;
        /**
         * Typed int while TCvalue is double, so setting it from a double needs a cast that
         * truncates toward zero: (int) 5.8 stores 5. The TG, HDLC and LDLC pairs below follow the
         * same double-current, int-LastMonth split.
         */
        private int TCvalueLastMonth;
        private double TGvalue;
        private int TGvalueLastMonth;
        private double HDLCvalue;
        private int HDLCvalueLastMonth;
        private double LDLCvalue;
        private int LDLCvalueLastMonth;

        private BfhiddenContentBean bfhiddenContent;

        /**
         * Entries keep the order the caller built them in. Nothing sorts or de-duplicates them, so
         * two entries with the same title both stay.
         */
        private List<TitleShowsBean> titleShows;

        public double getTCvalue() {
            return TCvalue;
        }

        public void setTCvalue(double TCvalue) {
            this.TCvalue = TCvalue;
        }

        public int getTCvalueLastMonth() {
            return TCvalueLastMonth;
        }

        public void setTCvalueLastMonth(int TCvalueLastMonth) {
            this.TCvalueLastMonth = TCvalueLastMonth;
        }

        public double getTGvalue() {
            return TGvalue;
        }

        public void setTGvalue(double TGvalue) {
            this.TGvalue = TGvalue;
        }

        public int getTGvalueLastMonth() {
            return TGvalueLastMonth;
        }

        public void setTGvalueLastMonth(int TGvalueLastMonth) {
            this.TGvalueLastMonth = TGvalueLastMonth;
        }

        public double getHDLCvalue() {
            return HDLCvalue;
        }

        public void setHDLCvalue(double HDLCvalue) {
            this.HDLCvalue = HDLCvalue;
        }

        public int getHDLCvalueLastMonth() {
            return HDLCvalueLastMonth;
        }

        public void setHDLCvalueLastMonth(int HDLCvalueLastMonth) {
            this.HDLCvalueLastMonth = HDLCvalueLastMonth;
        }

        public double getLDLCvalue() {
            return LDLCvalue;
        }

        public void setLDLCvalue(double LDLCvalue) {
            this.LDLCvalue = LDLCvalue;
        }

        public int getLDLCvalueLastMonth() {
            return LDLCvalueLastMonth;
        }

        public void setLDLCvalueLastMonth(int LDLCvalueLastMonth) {
            this.LDLCvalueLastMonth = LDLCvalueLastMonth;
        }

        public BfhiddenContentBean getBfhiddenContent() {
            return bfhiddenContent;
        }

        public void setBfhiddenContent(BfhiddenContentBean bfhiddenContent) {
            this.bfhiddenContent = bfhiddenContent;
        }

        public List<TitleShowsBean> getTitleShows() {
            return titleShows;
        }

        public void setTitleShows(List<TitleShowsBean> titleShows) {
            this.titleShows = titleShows;
        }

        /**
         * Wraps one list of issue and suggestion pairs. Each element keeps one issue together with
         * its suggestion, unlike the BG and BP blocks, which hold issues and suggestions in
         * separate lists that are not linked to each other.
         */
        public static class BfhiddenContentBean {

            private List<HiddenbfHighShowBean> hiddenbfHighShow;

            public List<HiddenbfHighShowBean> getHiddenbfHighShow() {
                return hiddenbfHighShow;
            }

            public void setHiddenbfHighShow(List<HiddenbfHighShowBean> hiddenbfHighShow) {
                this.hiddenbfHighShow = hiddenbfHighShow;
            }

            /**
             * Each field is a single string rather than a list, so one element carries one issue
             * and one suggestion. Several issues are expressed by adding more elements to the
             * enclosing list.
             */
            public static class HiddenbfHighShowBean {
                private String bfIssue;
                private String bfSuggest;

                public String getBfIssue() {
                    return bfIssue;
                }

                public void setBfIssue(String bfIssue) {
                    this.bfIssue = bfIssue;
                }

                public String getBfSuggest() {
                    return bfSuggest;
                }

                public void setBfSuggest(String bfSuggest) {
                    this.bfSuggest = bfSuggest;
                }
            }
        }

        /**
         * A title and show pair used as a list element. A section can therefore carry any number
         * of such pairs, where other sections hold a fixed number of title and show fields
         * directly.
         */
        public static class TitleShowsBean {
            private String title;
            private String show;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }
        }
    }

    /**
     * Holds a title, three numbered show strings, a wrongSign string and a list of named, scored
     * entries. The list field reuses the name habitWrongRegion, the same name as the root field
     * that holds this object.
     */
    public static class HabitWrongRegionBeanX {

        private String title;
        private String show1;
        private String show2;
        private String show3;
        private String wrongSign;

        private List<HabitWrongRegionBean> habitWrongRegion;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShow1() {
            return show1;
        }

        public void setShow1(String show1) {
            this.show1 = show1;
        }

        public String getShow2() {
            return show2;
        }

        public void setShow2(String show2) {
            this.show2 = show2;
        }

        public String getShow3() {
            return show3;
        }

        public void setShow3(String show3) {
            this.show3 = show3;
        }

        public String getWrongSign() {
            return wrongSign;
        }

        public void setWrongSign(String wrongSign) {
            this.wrongSign = wrongSign;
        }

        public List<HabitWrongRegionBean> getHabitWrongRegion() {
            return habitWrongRegion;
        }

        public void setHabitWrongRegion(List<HabitWrongRegionBean> habitWrongRegion) {
            this.habitWrongRegion = habitWrongRegion;
        }

        /**
         * One list entry, made of a name, an int score that defaults to 0, and a list of child
         * strings. Nothing keeps names unique, so two entries with the same name both stay in the
         * enclosing list.
         */
        public static class HabitWrongRegionBean {
            private String name;
            private int score;

            /**
             * Null until set, which is different from an empty list. Code that reads it should
             * handle both cases before iterating, because a for-each over null throws
             * NullPointerException.
             */
            private List<String> child;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public List<String> getChild() {
                return child;
            }

            public void setChild(List<String> child) {
                this.child = child;
            }
        }
    }
}
