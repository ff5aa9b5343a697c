/*
 * Reads diet-education rows of EatEducation for the current age type from getAgeType(), plus rows
 * whose ageType is 0. The array overload of queryEatEducation first passes the diet mistake names
 * through convertString, which turns them into the labels stored in oneStage and twoStage. It then
 * binds those labels and any optional condition names as SQL arguments. Other queries use ORMLite
 * Where builders or raw SQL whose string columns are copied by index into new EatEducation
 * objects, so each SELECT order and its setter indexes must stay in step. Query failures are
 * printed and become null or empty results instead of being thrown.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.db.entity.EatEducation;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class EatEducationDao extends BaseDataDao<EatEducation> {

	public EatEducationDao(Context context) {
		super(context, EatEducation.class);
	}

	/**
	 * 查询当前年龄类型及通用（ageType为0）的EatEducation数据
	 */
	public List<EatEducation> queryEatEducationNotNullList(){
		List<EatEducation> dataList = new ArrayList<EatEducation>();
		EatEducation eatEdu = null;
		 
		String sql = "select ageType,oneStage,contiationList,titleCommon,staple,meat,vegetables,eggMilkBeans,masking ,education1,education2,titleCommon,label from EatEducation ";
		// The age type is compared as text with column 0, so for type 2 only rows whose ageType
		// reads "2" or "0" are kept; no auditStatus filter is applied here.
		int type = this.getAgeType();
		List<String[]> resultsList = null;
		try {
			 resultsList = this.getDao().queryRaw(sql).getResults();
		} catch (Exception e) {
			e.printStackTrace();
		}
		for(String[] edu : resultsList){
			if((type+"").equals(edu[0])||"0".equals(edu[0])){     //开始查数据
				eatEdu = new EatEducation();
				// Parsing cannot fail here, because edu[0] has already matched "0" or the decimal
				// form of the age type.
				eatEdu.setAgeType(Integer.valueOf(edu[0]));
				eatEdu.setOneStage(edu[1]);
				eatEdu.setContiationList(edu[2]);
				eatEdu.setTitleCommon(edu[3]);
				eatEdu.setStaple(edu[4]);
				eatEdu.setMeat(edu[5]);
				eatEdu.setVegetables(edu[6]);
				eatEdu.setEggMilkBeans(edu[7]);
				eatEdu.setMasking(edu[8]);
				eatEdu.setEducation1(edu[9]);
				eatEdu.setEducation2(edu[10]);
				// titleCommon is selected twice, at indexes 3 and 11, so this second call writes
				// the same column value again.
				eatEdu.setTitleCommon(edu[11]);
				eatEdu.setLabel(edu[12]);
				dataList.add(eatEdu);
			}
		}
		return dataList;
	}
	
	/**
	 * Turns mistake names into the labels stored in the table: a name with a map entry becomes
	 * that label string, and every other name is dropped. For {"吸烟", "喝水少", "x"} the result has
	 * one element, "【每天＜1500毫升水】、【总是渴了才喝水】". Null or empty input returns null, while input in
	 * which no name maps returns an empty array.
	 */
	public String[] convertString(String[] mistake_arr) {
		if(mistake_arr == null || mistake_arr.length==0) {
			return null;
		}
		HashSet<String> set = new HashSet<String>();
		set.add("主食少");
		set.add("油超标");
		set.add("脂肪超标");
		set.add("优质蛋白缺乏");
		set.add("未用含他汀或红曲的产品");
		set.add("未吃辅酶Q10");
		set.add("不规律服用降压药");
		set.add("未服用降压药");
		set.add("不按时服用降尿酸药");
		set.add("未服用营养神经的产品");
		set.add("膳食纤维摄入不足");
		set.add("过度节食");
		set.add("钙摄入不足");
		set.add("未服用钙");
		set.add("未服用维生素D");
		set.add("足部有伤口还泡脚");
		set.add("脚上有水泡未及时就医");
		set.add("脚气未及时治疗");
		set.add("足部鸡眼未及时就医");
		set.add("足部干裂未处理");
		set.add("不每天检查双脚");
		set.add("未吃B族维生素");
		set.add("未吃叶酸");
		set.add("不吃降脂药");
		set.add("挑食偏食");
		set.add("吸烟");
		set.add("熬夜（超过12点不睡觉）");
		set.add("暴怒");
		set.add("用力排便");
		set.add("提物猛起");
		set.add("剧烈运动");
		set.add("爆发性运动");
		set.add("过度劳累，半小时不缓解");
		set.add("不按时透析");
		set.add("衣服过紧、不透气");
		set.add("洗澡水过热（水温＞40度）");
		set.add("皮肤干燥、开裂");
		set.add("碱性强肥皂洗浴");
		set.add("吃辛辣食物");
		set.add("忍便不排");
		set.add("长期吃泻药助排便");
		set.add("不良情绪");
		set.add("连续看电视手机超过1小时");
		set.add("在黑暗环境看电影、看书");
		set.add("在阳光强烈的地方不戴墨镜");
		set.add("躺在床上看手机、看书报");
		set.add("戴隐形眼镜");
		set.add("未做激光等手术");
		set.add("卫生间没有安全扶手");
		set.add("浴室没有铺防滑垫");
		set.add("桌椅有滑轮未固定");
		set.add("地上有裸露的电线");
		set.add("很少晒太阳");
		set.add("工作生活压力大");
		set.add("滥用抗生素");
		set.add("晚上工作、思考");
		set.add("对睡眠过度关注");
		set.add("睡眠环境有光线");
		set.add("睡前看电视、电影、娱乐");
		set.add("用干硬的旧毛巾擦脚");
		set.add("使用按摩脚盆泡脚");
		set.add("赤足走路");
		set.add("用较烫的水泡脚");
		set.add("剪趾甲喜欢剪得很短");
		set.add("趾甲过长不修剪");
		set.add("擦脚不注意擦干脚趾缝");
		set.add("穿不合适的鞋袜");
		set.add("穿鞋前不检查鞋内有无异物");
		set.add("长时间站立（＞1小时）");
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("吃肉多", "【吃肉多】、【吃肉多（轻中度）】、【吃肉多（重度）】、吃【**】肉多、【吃【**】肉多（轻中度）】、【吃【**】肉多（重度）】");
		map.put("喝水少", "【每天＜1500毫升水】、【总是渴了才喝水】");
		map.put("油腻食物", "吃油腻食物");
		map.put("暴饮暴食（不节制，十分饱）", "每餐吃的过饱（暴饮暴食）");
		map.put("吃生冷食物", "【爱吃生冷食物】、【吃生冷食物】");
		map.put("喝浓茶、咖啡", "经常喝浓茶咖啡");
		map.put("喝碳酸饮料", "爱喝碳酸饮料");
		map.put("饮食不规律", "进餐时间不规律");
		map.put("吃粗纤维或较硬的食物", "经常吃粗纤维或较硬的食物");
		map.put("吃饭快（＜10分钟）", "吃饭快");
		map.put("在外就餐",
				"【经常在外就餐——工作餐】、【经常在外就餐——家庭或朋友聚餐】、【经常在外就餐——交际应酬】");
		List<String> listtemp = new ArrayList<String>();
		for (String mis : mistake_arr) {
			if (set.contains(mis)) {         //set中的错误点不参与转换
				continue;
			} 
			String temp = map.get(mis);
			if (temp != null) {
				listtemp.add(temp);
			}
		}
		return listtemp.toArray(new String[0]);
	}
	
	/**
	 * 查询教育信息(一阶段)
	 */
	public List<EatEducation> queryEatEducation(String mistakesName){
		List<EatEducation> eatEdu = null;;
		try {
			// Keeps rows whose ageType is the current type or 0, whose auditStatus is "2" and
			// whose oneStage equals mistakesName; on error the method returns null.
			Where<EatEducation, Long> where = dao.queryBuilder().where();
			where.eq("ageType", this.getAgeType()).or().eq("ageType", 0).and()
			.eq("auditStatus", "2").and().eq("oneStage", mistakesName);
			eatEdu = where.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eatEdu;
	}
	

	/**
	 * 根据饮食的错误点 和 (1)患什么病，(2) 患糖尿病哪个阶段，(3)肥胖类型，(4) 有无跌倒风险 得出给饮食的教育
	 * @param mistake_arr 饮食的错误点
	 * @param disease_name (1)患什么病，(2) 患糖尿病哪个阶段，(3)肥胖类型，(4) 有无跌倒风险
	 */
	public List<EatEducation> queryEatEducation(String[] mistake_arr,String... disease_name){
		// When no mistake maps to a stored label, the method returns null rather than an empty
		// list.
		String[] mistakesName = this.convertString(mistake_arr);
		if(mistakesName == null || mistakesName.length == 0){
			return null;
		}
		List<EatEducation> temp = new ArrayList<EatEducation>();
		try {
			// ageType is concatenated as an int, while the labels and condition names are bound
			// through placeholders.
			String sql = "SELECT education1,education2,oneStage,twoStage,contiationList "
					+ " FROM EatEducation "
					+ " WHERE auditStatus=2"
					+ " AND (ageType = 0 OR ageType = "+getAgeType()+") ";
			List<String> args = new ArrayList<String>();
			// The early return above already guarantees that this is true.
			if (mistakesName != null && mistakesName.length > 0) {
				// Each value gets a leading comma and a placeholder, then the first comma is cut:
				// {"a","b"} gives ",?,?" and then "?,?". The values are bound as arguments.
				String mis_str = "";
				for(int i=0;i<mistakesName.length;i++){
					mis_str += ",?";
				}
				if (!TextUtils.isEmpty(mis_str)) {
					mis_str = mis_str.substring(1);
				}
				sql += " AND (oneStage IN ("+mis_str+") OR twoStage IN ("+mis_str +"))";
				// The labels are added twice because the clause uses them once for oneStage and
				// once for twoStage. With two labels and one condition name, the arguments are
				// label1, label2, label1, label2, name, matching the five placeholders in order.
				args.addAll(Arrays.asList(mistakesName));
				args.addAll(Arrays.asList(mistakesName));
			}
			// A contiationList filter is added only when condition names are passed; with no
			// varargs, rows for any condition match.
			if (disease_name != null && disease_name.length > 0) {
				String name_str = "";
				for(int i=0;i<disease_name.length;i++){
					name_str +=",?";
				}
				if(!TextUtils.isEmpty(name_str)){
					name_str=name_str.substring(1);
				}
				sql += " AND contiationList IN ("+name_str+")";
				args.addAll(Arrays.asList(disease_name));
			}
			List<String[]> resultsList = null;
			try {
				 // A failure here leaves resultsList null, so the method returns an empty list.
				 resultsList = this.getDao().queryRaw(sql, args.toArray(new String[args.size()])).getResults();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (resultsList != null && resultsList.size() != 0) {
				for (int i=0;i<resultsList.size();i++) {
					EatEducation eatEduTemp = new EatEducation();
					String[] data_arr = resultsList.get(i);
					// The indexes follow the SELECT order: education1, education2, oneStage,
					// twoStage, contiationList.
					eatEduTemp.setEducation1(data_arr[0]);
					eatEduTemp.setEducation2(data_arr[1]);
					eatEduTemp.setOneStage(data_arr[2]);
					eatEduTemp.setTwoStage(data_arr[3]);
					eatEduTemp.setContiationList(data_arr[4]);
					temp.add(eatEduTemp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * 查询eatEducation表的所有字段的非空数据
	 */
	public List<EatEducation> queryAllEatEducationList(){
		List<EatEducation> dataList = null;
		
		try {
			// Requires auditStatus "2", an ageType of 0 or the current type, and some content.
			// That means either contiationList and titleCommon are both set, or any one of staple,
			// meat, vegetables, eggMilkBeans or masking is set. A SQLException gives null.
			Where<EatEducation, Long> where = dao.queryBuilder().where();
			where.and(where.eq("auditStatus", "2"),
					where.or(where.eq("ageType", 0), where.eq("ageType",getAgeType())),
					where.or(where.and(where.isNotNull("contiationList"), where.isNotNull("titleCommon")),
							where.isNotNull("staple"), where.isNotNull("meat"), where.isNotNull("vegetables"),
							where.isNotNull("eggMilkBeans"), where.isNotNull("masking")));
			dataList = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dataList;
	}
}
