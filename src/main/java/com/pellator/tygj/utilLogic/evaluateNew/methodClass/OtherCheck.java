/*
 * Answers yes/no questions about lifestyle and home-safety items from a customer's latest recorded
 * values. getResult maps a fixed item name to one item code and the answer that marks the item as
 * present. isCheck then compares the latest stored value for that code with that answer. The map
 * is supplied once at construction and only read.
 */
package com.pellator.tygj.utilLogic.evaluateNew.methodClass;

import java.util.HashMap;

/**
 * 评估其他类中需要做累计的项
 */
public class OtherCheck {
	/**
	 * Latest value per item code; may be null, in which case every check returns false.
	 */
	private HashMap<String, String> itemValuesLatest;

	public OtherCheck(HashMap<String, String> itemValuesLatest) {
		this.itemValuesLatest = itemValuesLatest;
	}
	
	/**
	 * Exact, case-sensitive string comparison: true only when a value is stored for code and
	 * equals value, so an absent code gives false. The method is invoked on value, so value must
	 * not be null; every call in getResult passes a literal.
	 */
	public boolean isCheck(String code, String value) {
		if (itemValuesLatest != null && value.equals(itemValuesLatest.get(code))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Names are matched exactly against the literals below, so a null name, an unknown name or one
	 * with extra spaces leaves result false. Only the first matching branch runs.
	 */
	public boolean getResult(String name) {
		boolean result = false;
		// Besides the null check inside isCheck, this skips every name comparison when there is no
		// data at all.
		if (itemValuesLatest != null) {
			if ("\u5438\u70df".equals(name)) {//吸烟
				// The expected answer differs per item: some codes are checked against "1", some
				// against "2" and some against "Y", so a stored answer in another form, such as
				// "1" where "Y" is expected, reads as false.
				result = isCheck("AI-00000958", "1");
			} else if ("\u5f88\u5c11\u6652\u592a\u9633".equals(name)) {//很少晒太阳
				result = isCheck("AI-00000997", "1");
			} else if ("\u536b\u751f\u95f4\u6ca1\u6709\u5b89\u5168\u6276\u624b".equals(name)) {//卫生间没有安全扶手
				result = isCheck("AI-00001540", "Y");
			} else if ("\u6d74\u5ba4\u6ca1\u6709\u94fa\u9632\u6ed1\u57ab".equals(name)) {//浴室没有铺防滑垫
				result = isCheck("AI-00001541", "Y");
			} else if ("\u684c\u6905\u6709\u6ed1\u8f6e\u672a\u56fa\u5b9a".equals(name)) {//桌椅有滑轮未固定
				result = isCheck("AI-00001542", "Y");
			} else if ("\u5730\u4e0a\u6709\u88f8\u9732\u7684\u7535\u7ebf".equals(name)) {//地上有裸露的电线
				result = isCheck("AI-00001543", "Y");
			} else if ("\u63d0\u7269\u731b\u8d77".equals(name)) {//提物猛起
				result = isCheck("AI-00001466", "2");
			} else if ("\u66b4\u6012".equals(name)) {//暴怒
				result = isCheck("AI-00001473", "2");
			} else if ("\u4e0d\u826f\u60c5\u7eea".equals(name)) {//不良情绪
				result = isCheck("AI-00000939", "2");
			} else if ("\u71ac\u591c".equals(name)) {//熬夜
				result = isCheck("AI-00000940", "2");
			} else if ("\u8fc7\u5ea6\u52b3\u7d2f".equals(name)) {//过度劳累
				result = isCheck("AI-00000959", "2");
			} else if ("\u665a\u4e0a\u5de5\u4f5c\u3001\u601d\u8003".equals(name)) {//晚上工作、思考
				result = isCheck("AI-00000972", "2");
			} else if ("\u5de5\u4f5c\u751f\u6d3b\u538b\u529b\u5927".equals(name)) {//工作生活压力大
				result = isCheck("AI-00001546", "Y");
			} else if ("\u7761\u7720\u73af\u5883\u6709\u5149\u7ebf".equals(name)) {//睡眠环境有光线
				result = isCheck("AI-00001198", "Y");
			} else if ("\u7761\u524d\u770b\u7535\u89c6\u3001\u7535\u5f71\u3001\u5a31\u4e50".equals(name)) {//睡前看电视、电影、娱乐
				result = isCheck("AI-00001630", "Y");
			} else if ("\u5bf9\u7761\u7720\u8fc7\u5ea6\u5173\u6ce8".equals(name)) {//对睡眠过度关注
				result = isCheck("AI-00000970", "1");
			} else if ("\u957f\u65f6\u95f4\u770b\u624b\u673a\u7b49\u7535\u5b50\u4ea7\u54c1".equals(name)) {//长时间看手机等电子产品
				result = isCheck("AI-00000973", "2");
			} else if ("\u5728\u9ed1\u6697\u73af\u5883\u770b\u7535\u5f71\u3001\u770b\u4e66".equals(name)) {//在黑暗环境看电影、看书
				result = isCheck("AI-00000974", "2");
			} else if ("\u5728\u9633\u5149\u5f3a\u70c8\u7684\u5730\u65b9\u4e0d\u6234\u58a8\u955c".equals(name)) {//在阳光强烈的地方不戴墨镜
				result = isCheck("AI-00000976", "2");
			} else if ("\u672a\u505a\u89c6\u7f51\u819c\u5149\u51dd\u624b\u672f".equals(name)) {//未做视网膜光凝手术
				result = isCheck("AI-00001612", "Y");
			} else if ("\u6234\u9690\u5f62\u773c\u955c".equals(name)) {//戴隐形眼镜
				result = isCheck("AI-00000978", "1");
			} else if ("\u8eba\u5728\u5e8a\u4e0a\u770b\u624b\u673a\u3001\u770b\u4e66\u62a5".equals(name)) {//躺在床上看手机、看书报
				result = isCheck("AI-00000975", "2");
			} else if ("\u5fcd\u4fbf\u4e0d\u6392".equals(name)) {//忍便不排
				result = isCheck("AI-00000961", "1");
			} else if ("\u7528\u529b\u6392\u4fbf".equals(name)) {//用力排便
				result = isCheck("AI-00001465", "2");
			} else if ("\u7a7f\u4e0d\u900f\u6c14\u7684\u8863\u670d".equals(name)) {//穿不透气的衣服
				result = isCheck("AI-00000966", "1");
			} else if ("\u6d17\u6fa1\u6c34\u8fc7\u70ed".equals(name)) {//洗澡水过热
				result = isCheck("AI-00001631", "Y");
			} else if ("\u7528\u78b1\u6027\u5f3a\u7684\u80a5\u7682\u6d17\u6d74".equals(name)) {//用碱性强的肥皂洗浴
				result = isCheck("AI-00001618", "Y");
			} else if ("\u8d64\u811a\u8d70\u8def".equals(name)) {//赤脚走路
				result = isCheck("AI-00000980", "1");
			} else if ("\u7528\u5e72\u786c\u7684\u65e7\u6bdb\u5dfe\u64e6\u811a".equals(name)) {//用干硬的旧毛巾擦脚
				result = isCheck("AI-00000988", "1");
			} else if ("\u7528\u8f83\u70eb\u7684\u6c34\u6ce1\u811a".equals(name)) {//用较烫的水泡脚
				result = isCheck("AI-00000984", "1");
			} else if ("\u4f7f\u7528\u6309\u6469\u811a\u76c6\u6ce1\u811a".equals(name)) {//使用按摩脚盆泡脚
				result = isCheck("AI-00000986", "1");
			} else if ("\u64e6\u811a\u4e0d\u6ce8\u610f\u64e6\u5e72\u811a\u8dbe\u7f1d".equals(name)) {//擦脚不注意擦干脚趾缝
				result = isCheck("AI-00000991", "1");
			} else if ("\u8dbe\u7532\u8fc7\u957f\u4e0d\u4fee\u526a".equals(name)) {//趾甲过长不修剪
				result = isCheck("AI-00000982", "1");
			} else if ("\u8dbe\u7532\u559c\u6b22\u526a\u5f97\u5f88\u77ed".equals(name)) {//趾甲喜欢剪得很短
				result = isCheck("AI-00000983", "1");
			} else if ("\u7a7f\u4e0d\u5408\u9002\u7684\u978b\u889c".equals(name)) {//穿不合适的鞋袜
				result = isCheck("AI-00000981", "1");
			} else if ("\u4e0d\u6bcf\u5929\u68c0\u67e5\u53cc\u811a".equals(name)) {//不每天检查双脚
				result = isCheck("AI-00000992", "1");
			} else if ("\u7a7f\u978b\u524d\u4e0d\u68c0\u67e5\u91cc\u9762\u6709\u65e0\u5f02\u7269".equals(name)) {//穿鞋前不检查里面有无异物
				result = isCheck("AI-00000993", "1");
			} else if ("\u8db3\u90e8\u6709\u4f24\u53e3\u8fd8\u6ce1\u811a".equals(name)) {//足部有伤口还泡脚
				result = isCheck("AI-00001619", "Y");
			} else if ("\u811a\u4e0a\u6709\u6c34\u6ce1\u672a\u53ca\u65f6\u5c31\u533b".equals(name)) {//脚上有水泡未及时就医
				result = isCheck("AI-00001626", "Y");
			} else if ("\u811a\u6c14\u672a\u53ca\u65f6\u6cbb\u7597".equals(name)) {//脚气未及时治疗
				result = isCheck("AI-00001627", "Y");
			} else if ("\u8db3\u90e8\u9e21\u773c\u672a\u53ca\u65f6\u5c31\u533b".equals(name)) {//足部鸡眼未及时就医
				result = isCheck("AI-00001628", "Y");
			} else if ("\u8db3\u90e8\u5e72\u88c2\u672a\u5904\u7406".equals(name)) {//足部干裂未处理
				result = isCheck("AI-00001629", "Y");
			}
		}
		// False when itemValuesLatest is null, when the name is unknown or when the stored answer
		// differs from the expected one.
		return result;
	}
}
