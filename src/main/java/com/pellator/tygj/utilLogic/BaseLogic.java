/*
 * Shared base for logic objects: it holds the latest values and the per-item history lists that
 * subclasses read. It also provides helpers for date arithmetic, for picking the earliest or
 * latest of several date strings, and for cutting history down to an inclusive day range. History
 * filtering compares days only, truncating each record's measure time before the range check. Two
 * comparators order history records by value from high to low, or by measure date from oldest.
 */
package com.pellator.tygj.utilLogic;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseLogic implements ILogic {

    public static Map hashMap = new HashMap();
    static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Item code mapped to its history records, the same key layout substringMapByHistory returns;
     * set from outside and shared by reference with the objects BaseFastLogic creates.
     */
    public HashMap<String, List<CustArchiveValueOld>> itemValueHistory;
    public HashMap<String, String> itemValuesLatest;
    public ArrayList list = new ArrayList();

    public static ArrayList getList(HashMap<String, String> hashMap) {
        String s = hashMap.get("1");
        System.out.println(s);
        return null;
    }

    public static void main(String[] args) {
        hashMap.put("1", "1111");

        getList((HashMap) hashMap);

    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    public HashMap<String, List<CustArchiveValueOld>> getItemValueHistory() {
        return itemValueHistory;
    }

    public void setItemValueHistory(HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
        this.itemValueHistory = itemValueHistory;
    }

    public HashMap<String, String> getItemValuesLatest() {
        return itemValuesLatest;
    }

    public void setItemValuesLatest(HashMap<String, String> itemValuesLatest) {
        this.itemValuesLatest = itemValuesLatest;
    }

    /**
     * Copies each code into other; a null or empty array leaves it unchanged, but other itself
     * must not be null.
     */
    public void addOtherItemCode(String[] me, Set<String> other) {
        if (me != null && me.length > 0) {
            for (String str : me) {
                other.add(str);
            }
        }
    }

    /**
     * 默认实现为空，各个异常/标志性/指标异常管理只需要且必须重写此方法，添加其它异常/标志性/指标异常管理中所需要的项目代码
     */
    public void addOtherItemCode(Set<String> me, Set<String> other) {

    }

    /**
     * Adds x days to the current moment (a negative x goes back) and formats the result with date,
     * time and milliseconds; for example, x = -7 gives the same time of day one week ago.
     */
    public String getXDay(int x) {
        Calendar theCa = Calendar.getInstance();
        theCa.setTime(new Date());//用当前日期初始化日历对象
        theCa.add(Calendar.DATE, x);//在天数上加上x
        Date d = theCa.getTime();
        return format.format(d);
    }


    /**
     * The base logic asks for no latest values; returns null unless a subclass overrides it.
     */
    @Override
    public Set<String> getLastestParams() {
        return null;
    }

    /**
     * Returns the earliest (max false) or the latest (max true) string by plain lexical sort,
     * which matches time order only for zero-padded strings of the same shape, such as the floor
     * date. If the array is null or any entry is empty, it returns today's DateUtil.format or the
     * floor date instead of ignoring that entry. The caller's array is sorted in place.
     */
    public String togetherDate(boolean max, String... dates) {
        if (dates != null) {
            for (String item : dates) {
                if (TextUtils.isEmpty(item)) {
                    return max ? DateUtil.format(new Date()) : "2017-01-01";
                }
            }
        } else {
            return max ? DateUtil.format(new Date()) : "2017-01-01";
        }

        Arrays.sort(dates);
        return max ? dates[dates.length - 1] : dates[0];
    }

    /**
     * 从历史数据列表中截取指定开始/结束日期内的项目
     *
     * @param valueHistoryList 历史数据列表，如CustArchiveValueOld的列表集合
     * @param code             项目代码
     * @param startDate        开始日期，包含
     * @param endDate          结束日期，包含
     */
    public List<CustArchiveValueOld> substringListByHistory(List<CustArchiveValueOld> valueHistoryList, String code, Date startDate, Date endDate) {
        List<CustArchiveValueOld> list = new ArrayList<>();
        if (code == null || valueHistoryList == null || valueHistoryList.size() <= 0) {
            return list;
        }
        //截取指定范围内的集合
        for (CustArchiveValueOld item : valueHistoryList) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Formatting and then parsing drops the time of day, so a record taken in the
                // afternoon of endDate's day still passes when endDate is that day's midnight;
                // both bounds are inclusive.
                Date date = df.parse(df.format(item.getMeasureDate()));
                if ((date.equals(startDate) || date.after(startDate)) && (date.equals(endDate) || date.before(endDate))) {
                    list.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 从历史数据map中截取指定开始/结束日期内的项目
     *
     * @param valueHistoryMap 历史数据map
     * @param codes           项目代码的set
     * @param startDate       开始日期，包含
     * @param endDate         结束日期，包含
     * @return key：itemCode value：历史数据列表
     */
    protected HashMap<String, List<CustArchiveValueOld>> substringMapByHistory(Map<String, List<CustArchiveValueOld>> valueHistoryMap, Set<String>
            codes, Date startDate, Date endDate) {
        // Each requested code gets an entry, with an empty list when it has no history or none in
        // range; only a null or empty source map, or null codes, gives an empty map.
        HashMap<String, List<CustArchiveValueOld>> resultMap = new HashMap<>();
        if (valueHistoryMap == null || valueHistoryMap.isEmpty() || codes == null) {
            return resultMap;
        }

        for (String item : codes) {

            List<CustArchiveValueOld> bg_list = valueHistoryMap.get(item);
            List<CustArchiveValueOld> list = new ArrayList<>();
            //截取指定范围内的集合
            if (bg_list != null && bg_list.size() > 0) {
                for (CustArchiveValueOld archive : bg_list) {
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = df.parse(df.format(archive.getMeasureDate()));
                        if ((date.equals(startDate) || date.after(startDate)) && (date.equals(endDate) || date.before(endDate))) {
                            list.add(archive);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            resultMap.put(item, list);

        }
        return resultMap;
    }


    /**
     * Orders records by numeric value, highest first; equal values compare as 0.
     */
    public static class CustArchiveValueOldSorter implements Comparator<CustArchiveValueOld> {

        @Override
        public int compare(CustArchiveValueOld o1, CustArchiveValueOld o2) {
            Double result = Double.valueOf(o1.getValue()) - Double.valueOf(o2.getValue());
            return (result.doubleValue() > 0 ? -1 : (result.doubleValue() == 0 ? 0 : 1));//从高到低
        }

    }

    /**
     * Orders records by measure date, oldest first.
     */
    public static class CustArchiveValueOldSortBymeasureDate implements Comparator<CustArchiveValueOld> {

        @Override
        public int compare(CustArchiveValueOld o1, CustArchiveValueOld o2) {
            return o1.getMeasureDate().compareTo(o2.getMeasureDate());
        }
    }

}
