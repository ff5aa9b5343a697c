/*
 * Builds a diet assessment for the days from startDate to endDate. Each public getter reads
 * archive values for its item codes, turns them into totals or counts, and writes per-day details
 * into entityList, which the constructor fills with one entry per day. getReCoarse sets the shared
 * coarseRatio field that getAcCoarse reads, so it has to run first. getStaples fills allCookbooks,
 * which getById searches. getEntityList returns whatever the getters called so far have written.
 */
package com.pellator.tygj.util;

import android.content.Context;

import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.bean.PlateBean;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.FoodRecordComparisonEntity;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.fat.FatImpl;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.utilLogic.salt.SaltImpl;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @页面作用：饮食全面的评估，查询相关
 */
public class PlateAssessUtil {

	private Context context;
	private CustArchiveValueOldDao oldDao;
	private CookBookDao cbDao;
	/**
	 * Loaded by getStaples; getById returns null until then.
	 */
	private List<Cookbook> allCookbooks;

	private final static String[] STAPLE_CODES = { "AI-00001236",
			"AI-00001237", "AI-00001238" };
	private final static String[] MEAT_CODES = { "AI-00001403", "AI-00001404",
			"AI-00001405", "AI-00001406", "AI-00001407", "AI-00001408",
			"AI-00001409", "AI-00001412", "AI-00001413", "AI-00001414",
			"AI-00001411", "AI-00001410", "AI-00001425" };
	/**
	 * Paired by index with MEAT_CODES, 13 entries each, so both arrays must change together.
	 */
	private final static String[] MEAT_NAMES = { "猪肉", "猪肉", "猪肉", "牛肉", "羊肉",
			"家禽", "家禽", "鱼", "虾", "蟹贝类", "动物内脏", "加工肉类", "其他畜肉" };
	public final static String[] OTHER_CODES = { "AI-00001399", "AI-00001400",
			"AI-00001401", "AI-00001402" };
	/**
	 * Number of coarse-ratio records found by the last getAcCoarse call.
	 */
	private int count = 0;
	private int days = 0;
	/**
	 * Recommended ratio set by getReCoarse; at its default of 0, getAcCoarse uses the 40–70 band.
	 */
	private int coarseRatio = 0;
	private List<FoodRecordComparisonEntity> entityList = new ArrayList<>();


	/**
	 * days is the day difference, so the list holds days + 1 entries; a span of three calendar
	 * days gives days = 2 and three entries. On a ParseException days stays 0 and only one entry
	 * is made.
	 */
	public PlateAssessUtil(Context context,String startDate,String endDate) {
		this.context = context;
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
		cbDao = DaoManager.getDao(CookBookDao.class, context);
		this.startDate = startDate;
		this.endDate = endDate;
		try {
			days = DateUtil.daysBetween(startDate, endDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		for (int i = 0; i <= days; i++) {
			String measureDate = DateUtil.dateAddDays(DateUtil.parse14(startDate), i);
			FoodRecordComparisonEntity entity = new FoodRecordComparisonEntity();
			entity.setMeasureDate(measureDate);
			// -1 marks a day that has no coarse-ratio record.
			entity.setCoarseRatio(-1);
			entityList.add(entity);
		}
	}

	/**
	 * Declared after the constructor but assigned in it before any use.
	 */
	private String startDate;
	private String endDate;

	/**
	 * @函数功能: 这段时间，主食总量
	 * @函数名称:getStaples
	 * @返回类型: int[0]:推荐总量， int[1]:实际总量
	 */
	public int[] getStaples() {
		// Slot 0 holds recommended energy and slot 1 holds actual energy.
		int[] results = new int[2];
		try {
			allCookbooks = cbDao.getAllCookBooks();
			Map<String, List<MyValueOldBean>> valuesMap = oldDao
					.getValueBetweenTime(startDate, endDate, STAPLE_CODES);
			if (valuesMap == null || valuesMap.size() == 0) {
				return results;
			}
			for (int k = 0; k < STAPLE_CODES.length; k++) {
				List<MyValueOldBean> breList = valuesMap.get(STAPLE_CODES[k]);
				if (breList == null || breList.size() == 0) {
					continue;
				}
				for (int i = 0; i < breList.size(); i++) {
					// Each value holds entries "cookbookId,recommendedWeight,actualWeight" joined
					// by ";".
					String[] cbs = breList.get(i).getValue().split(";");
					if (cbs == null || cbs.length == 0) {
						continue;
					}
					for (int j = 0; j < cbs.length; j++) {
						String[] infos = cbs[j].split(",");
						Cookbook cb = getById(infos[0]);
						if (cb == null) {
							continue;
						}
						int reW = Integer.parseInt(infos[1]);
						int acW = Integer.parseInt(infos[2]);
						// Weight is scaled by energy per total weight. For example, 150 with
						// energyKcal 350 and allWeight 100 adds 525; entries whose cookbook id is
						// not found add nothing.
						results[0] += reW * cb.getEnergyKcal() / cb.getAllWeight();
						results[1] += acW * cb.getEnergyKcal() / cb.getAllWeight();

					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return results;
	}

	public int getReCoarse() {
		coarseRatio = new PlateBean(context).getCoarseRatio();
		return coarseRatio;
	}

	/**
	 * @函数功能: 实际用餐，杂粮比实际，低实际，正常范围
	 * @函数名称:getAcCoarse
	 * @返回类型: int[0]:杂粮比例低 ，int[1]:范围内， int[2]:高/超标
	 */
	public int[] getAcCoarse() {
		// Counts records below, within and above the band for the recommended ratio.
		int[] result = new int[3];
		try {
			Map<String, List<MyValueOldBean>> valuesMap = oldDao
					.getValueBetweenTime(startDate, endDate, "AI-00001397");
			if (valuesMap == null || valuesMap.size() == 0) {
				return result;
			}
			List<MyValueOldBean> valueList = valuesMap.get("AI-00001397");
			if (valueList == null || valueList.size() == 0) {
				return result;
			}
			count = valueList.size();
			for (int i = 0; i < valueList.size(); i++) {
				MyValueOldBean bean = valueList.get(i);
				int ratio = Integer.parseInt(bean.getValue());
				// The day offset from startDate indexes entityList, so every measure date must lie
				// within startDate and endDate; a later record for the same day overwrites an
				// earlier one.
				int days = DateUtil.daysBetween(startDate, bean.getMeasureDate());
				entityList.get(days).setCoarseRatio(ratio);
				// Example: a ratio of 45 counts as high when the recommendation is 25 (band 20–40)
				// but as in range when it is 50 (band 25–70).
				if (coarseRatio == 25) {
					if (ratio < 20) {
						result[0]++;
					} else if (ratio > 40) {
						result[2]++;
					} else {
						result[1]++;
					}
				} else if (coarseRatio == 50) {
					if (ratio < 25) {
						result[0]++;
					} else if (ratio > 70) {
						result[2]++;
					} else {
						result[1]++;
					}
				} else {
					if (ratio < 40) {
						result[0]++;
					} else if (ratio > 70) {
						result[2]++;
					} else {
						result[1]++;
					}
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	public int getCount() {
		return count;
	}

	/**
	 * @函数功能: 实际用餐，非主食摄入重量
	 * @函数名称:getNoStaples
	 */
	public double[] getNoStaples() {
		return new StapleFoodBean(context).getNoneStapleWeight();
	}


	/**
	 * @函数功能: 肉类摄入算法
	 * @函数名称:getAcMeat
	 * @返回类型: 去脂重
	 */
	public int getAcMeat() {
		// Sums raw weights for each meat code, then adds that class's lean weight as computed by
		// MeatClassEntity.
		int weight = 0;
		try {
			Map<String, List<MyValueOldBean>> valuesMap = oldDao
					.getValueBetweenTime(startDate, endDate, MEAT_CODES);
			if (valuesMap == null || valuesMap.size() == 0) {
				return weight;
			}
			for (int i = 0; i < MEAT_CODES.length; i++) {
				List<MyValueOldBean> list = valuesMap.get(MEAT_CODES[i]);
				if (list == null || list.size() == 0) {
					continue;
				}
				MeatClassEntity entity = new MeatClassEntity();
				entity.setCode(MEAT_CODES[i]);
				entity.setName(MEAT_NAMES[i]);
				int acW = 0;
				for (int j=0;j<list.size();j++) {
					MyValueOldBean bean = list.get(j);
					int w = Integer.parseInt(bean.getValue());
					acW += w;
					int days = DateUtil.daysBetween(startDate, bean.getMeasureDate());
					// The day stores the single raw weight, so when several codes record on one
					// day the code processed last wins.
					entityList.get(days).setMeatWeight(w);
				}
				entity.setWeight(acW);
				weight += entity.getLeanWeight();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return weight;
	}

	/**
	 * @函数功能: 蔬菜摄入算法
	 * @函数名称:getAcVegetables
	 * @返回类型:单位g
	 */
	public int getAcVegetables() {
		// Returns the summed weight and stores each record's weight as that day's vegetables
		// value.
		int weight = 0;
		try {
			Map<String, List<MyValueOldBean>> valuesMap = oldDao
					.getValueBetweenTime(startDate, endDate, "AI-00001398");
			if (valuesMap == null || valuesMap.size() == 0) {
				return weight;
			}
			List<MyValueOldBean> list = valuesMap.get("AI-00001398");
			if (list == null || list.size() == 0) {
				return weight;
			}
			for (int i=0;i<list.size();i++) {
				MyValueOldBean bean = list.get(i);
				int w = Integer.parseInt(bean.getValue());
				weight += w;
				int days = DateUtil.daysBetween(startDate, bean.getMeasureDate());
				entityList.get(days).setVegetablesRatio(w);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return weight;
	}

	/**
	 * @函数功能: 其他摄入情况
	 * @函数名称:getOthers
	 * @返回类型:int[0]:鸡蛋，int[1]:豆制品，int[2]:坚果，含油籽 int[3]:液奶，酸奶，奶酪
	 */
	public int[] getOthers() {
		// Slot i counts the "Y" records of OTHER_CODES[i], ordered egg, bean products, nuts, milk.
		int[] result = new int[4];
		try {
			Map<String, List<MyValueOldBean>> valuesMap = oldDao.getValueBetweenTime(startDate,endDate,OTHER_CODES);
			if(valuesMap==null||valuesMap.size()==0){return result;}
			for(int i=0;i<OTHER_CODES.length;i++){
				List<MyValueOldBean> list = valuesMap.get(OTHER_CODES[i]);
				if(list==null||list.size()==0){continue;}
				for(int j=0;j<list.size();j++){
					MyValueOldBean bean = list.get(j);
					if("Y".equals(bean.getValue())){result[i]++;}
					int days = DateUtil.daysBetween(startDate,bean.getMeasureDate());
					// Only records whose value is not "Y" reach the per-day flags below.
					if("Y".equals(bean.getValue())){continue;}
					if(i==0){
						entityList.get(days).setEgg(1);
					}else if(i==1){
						entityList.get(days).setBean(1);
					}else if(i==2){
						entityList.get(days).setNut(1);
					}else if(i==3){
						entityList.get(days).setMilk(1);
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * @函数功能: 盐和油摄入
	 * @函数名称:getOilSalt
	 * @返回类型: int[0]:油超标天数，int[1]:盐超标天数
	 */
	public int[] getOilSalt() {
		// Counts days flagged "油超标" and "盐超标". The loops run for days iterations, so they cover
		// offsets 0 to days - 1 and leave the last entry untouched.
		int[] result = new int[2];
		FatImpl fat = new FatImpl();
		// Both judges start from the cached latest values and get one day's history at a time.
		fat.setItemValuesLatest(oldDao.getStrValuesAllCache());
		HashMap<String, List<CustArchiveValueOld>> history = null;
		String dateHistory ;
		if(fat.getHistoryParams()!=null){
			for(int i=0;i<days;i++) {
				dateHistory = DateUtil.dateAddDays(DateUtil.parse14(startDate),i);
				try {
					history = oldDao.getHistoryBeanBetweenTime(dateHistory, dateHistory,fat.getHistoryParams());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// If the query throws, history keeps the previous day's map, and that map is fed
				// to the judge again.
				if(history!=null){
					fat.setItemValueHistory(history);
				}
				String fatOverLoad = fat.getJudgeResult();
				if("油超标".equals(fatOverLoad)){
					result[0] ++;
					entityList.get(i).setOil(1);
				}
			}

		}

		SaltImpl salt = new SaltImpl();
		salt.setItemValuesLatest(oldDao.getStrValuesAllCache());
		if(salt.getHistoryParams()!=null){
			for(int i=0;i<days;i++) {
				dateHistory = DateUtil.dateAddDays(DateUtil.parse14(startDate),i);
				try {
					history = oldDao.getHistoryBeanBetweenTime(dateHistory,dateHistory, salt.getHistoryParams());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(history!=null){
					salt.setItemValueHistory(history);
				}
				String saltOverLoad = salt.getJudgeResult();
				if("盐超标".equals(saltOverLoad)){
					result[1] ++;
					entityList.get(i).setSalt(1);
				}
			}

		}

		return result;
	}


	/**
	 * Searches the list loaded by getStaples and returns a clone of the first match, or null when
	 * nothing matches or the list is empty.
	 */
	private Cookbook getById(String id) {
		Cookbook cookbook = null;
		// The id is parsed as a double and truncated, so "12.0" matches id 12; a non-numeric id
		// throws NumberFormatException.
		long id0 = (long) Double.parseDouble(id);
		if(allCookbooks==null||allCookbooks.size()==0){return cookbook;}
		for(int i=0;i<allCookbooks.size();i++){
			if(allCookbooks.get(i).getId()==id0){
				cookbook=(Cookbook) allCookbooks.get(i).clone();
				break;
			}
		}
		return cookbook;
	}


	/**
	 * Returns the shared list itself, which contains only what the getters called before it have
	 * written.
	 */
	public List<FoodRecordComparisonEntity> getEntityList(){
		return entityList;
	}



}
