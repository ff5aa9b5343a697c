/*
 * Builds a one-screen report on how a condition was controlled over about the last 30 days,
 * choosing the condition from the "name" intent extra. onCreate binds the views, then initData
 * picks the branch for that name. The branch loads the records it needs into before_30_oldList
 * through CustArchiveValueOldDao, and itemValue is filled from the DAO's cached string values.
 * Each branch then asks canvas_* builders for cards and appends them to ll_content in call order.
 * The builders inflate dis_bottom_parent cards with dis_bottom_child rows, compare values against
 * ranges from StandardManagerUtil, and pick a task_success or task_failure icon, so both fields
 * must be loaded before any builder runs.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.CustValueDay;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.SmallPrincipleUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;
import com.pellator.tygj.view.DiseaseProgress;
import com.pellator.tygj.view.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The report's shared state lives in two fields. before_30_oldList is the per-branch record set
 * that filterByCodeList reads for averaged cards. itemValue is the code-to-value map that the
 * single-value builders and canvas_code_custom read. Only initData writes them, and every builder
 * that reads them runs inside initData after they are set.
 */
public class DiseaseControlActivity extends AutoLayoutActivity {

	private TextView tv_start_end_date;
	private String disease_name;
	private LinearLayout ll_content;
	private TitleBar titleBar;
	private TextView tv_empty;
	private String endDate;
	/**
	 * End of the report window, set in initData from DateUtil.getEndDate; the window start shown
	 * in tv_start_end_date is derived from it by stepping back 30 days and normalizing with
	 * getStartDate.
	 */
	private Date end_date;
	/**
	 * Records for the report window, replaced by the query at the top of each branch with that
	 * branch's code list. The 失眠 branch and the fallback branch run no query, so the field keeps
	 * its initial null there, and filterByCodeList then returns null for any code.
	 */
	private List<CustArchiveValueOld> before_30_oldList;
	private String standard_color = "#71b829";

	/**
	 * The base class applies its status bar handling first; the override then sets the bar to the
	 * white color resource through StatusBarUtil, passing 0 as the last argument.
	 */
	@Override
	protected void setStatusBarColor() {
		super.setStatusBarColor();
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

	}

	/**
	 * DAO for archived measurement records, fetched in onCreate before initViews and initData run.
	 * canvas_blood_pressure queries through this field directly instead of reading
	 * before_30_oldList.
	 */
	private CustArchiveValueOldDao oldDao;
	/**
	 * Map from archive item code to its stored string value, filled once in initData from
	 * getStrValuesAllCache. canvas_code_custom compares flags against it, and the branches read
	 * single values such as AI-00000037 or AI-00000268 from it before passing them to the
	 * builders. A code that was never stored maps to null, which the builders treat as not
	 * measured.
	 */
	private HashMap<String, String> itemValue;

	/**
	 * The order is required: setContentView must come before initViews so the lookups find their
	 * views, and initViews must run before initData, because initData writes to titleBar,
	 * tv_start_end_date, ll_content and tv_empty and builds every card at once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disease_control);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
		initViews();
		initData();
	}

	private void initData() {
		// A missing or empty name falls back to 骨质疏松 below, so the screen then shows that report.
		// A non-empty name that matches no branch reaches the final else and shows only tv_empty.
		disease_name = getIntent().getStringExtra("name");
		endDate = getIntent().getStringExtra("endDate");
		if (TextUtils.isEmpty(endDate)) {
			end_date = DateUtil.getEndDate(new Date());
		} else {
			end_date = DateUtil.getEndDate(new Date());
		}
		if (TextUtils.isEmpty(disease_name)) {
			disease_name = "骨质疏松";
		}
		// The title is 上月 + name + 控制情况, built from the raw extra. An alias such as 血压 therefore
		// appears as passed even though it shares the 高血压 branch.
		titleBar.setTitText("上月" + disease_name + "控制情况");
		CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
		// Filled once here and read by the branches below; canvas_code_custom calls itemValue.get
		// directly, so this assignment must precede any card building.
		itemValue = oldDao.getStrValuesAllCache();
		// The window start is DateUtil.getSomeDate applied to end_date with −30, then moved to the
		// start of its day by getStartDate. The same st_date and end_date are passed to every
		// queryBloodByDate call below.
		Date st_date = DateUtil.getSomeDate(end_date, -30);
		st_date = DateUtil.getStartDate(st_date);
		// Both ends are formatted with format13 and joined with a hyphen into the single date
		// label under the title.
		tv_start_end_date.setText(DateUtil.format13(st_date) + "-" + DateUtil.format13(end_date));
		if ("便秘腹泻交替".equals(disease_name)) {
			// Indices 1, 3 and 5 of bloodsugarItemCodes are the codes canvas_blood_sugar treats as
			// pre-meal (餐前) and 2, 4 and 6 as post-meal (餐后). AI-00000087 feeds its 糖化 row. Index
			// 0 is not requested by any branch shown. This list is exactly what the glucose card
			// filters on.
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			// The query result replaces before_30_oldList. Every filterByCodeList call made while
			// building this branch's cards sees only these records, so a card that averages a code
			// missing from code_arr finds nothing.
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			// canvas_blood_sugar returns a card on every path, so its result is added without a
			// null check. The canvas_code_custom results below are null unless the stored flag
			// equals the expected value, hence their guards.
			View sugar_view = canvas_blood_sugar();
			ll_content.addView(sugar_view);

			// The third argument is the stored value that counts as not met. A stored "2" for
			// AI-00001474 produces a red 未达标 card titled 吃生冷食物. Any other value, or a code absent
			// from itemValue, produces no card.
			View shengleng_view = canvas_code_custom("吃生冷食物", "AI-00001474", "2");
			if (null != shengleng_view) {
				ll_content.addView(shengleng_view);
			}

			View xinla_view = canvas_code_custom("吃辛辣食物", "AI-00001001", "2");
			if (null != xinla_view) {
				ll_content.addView(xinla_view);
			}

			// 不良情绪 reads AI-00000939 with "2" as the not-met value. The same code and value recur
			// in the 同型半胱氨酸, 失眠, 消化性溃疡 and 免疫力下降 branches.
			View buliangqingxu_view = canvas_code_custom("不良情绪", "AI-00000939", "2");
			if (null != buliangqingxu_view) {
				ll_content.addView(buliangqingxu_view);
			}

			View jingchangaoye_view = canvas_code_custom("经常熬夜", "AI-00000940", "2");
			if (null != jingchangaoye_view) {
				ll_content.addView(jingchangaoye_view);
			}

			// Flags use different encodings per item. Some items are compared to "1" or "2",
			// others to "Y" or "N". The expected value passed here must match how that item is
			// stored in itemValue, or the card never appears.
			View weichiyishengjun_view = canvas_code_custom("未吃益生菌", "AI-00001611", "Y");
			if (null != weichiyishengjun_view) {
				ll_content.addView(weichiyishengjun_view);
			}

		} else if ("便秘".equals(disease_name)) {
			// This list adds AI-00001398 and AI-00001397 to the glucose codes. Besides the glucose
			// card, this branch averages those two items from before_30_oldList for the 蔬菜 and 粗粮
			// cards.
			String[] code_arr = new String[] { "AI-00000087", "AI-00001398", "AI-00001397",
					CustValueDay.bloodsugarItemCodes[1], CustValueDay.bloodsugarItemCodes[3],
					CustValueDay.bloodsugarItemCodes[5], CustValueDay.bloodsugarItemCodes[2],
					CustValueDay.bloodsugarItemCodes[4], CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			View sugar_view = canvas_blood_sugar();
			ll_content.addView(sugar_view);

			// filterByCodeList returns null when before_30_oldList is null or empty, and an empty
			// list when no record has this code. Both are tested before averaging so the division
			// below never runs on size 0.
			List<CustArchiveValueOld> sc_list = filterByCodeList(new String[] { "AI-00001398" });
			if (null != sc_list && sc_list.size() > 0) {
				// Empty values add nothing but still count in the divisor. For example, values
				// "300", "250" and "" give 550 / 3 = 183.33, and the int cast truncates this to
				// 183.
				float pra_shucai = 0f;
				for (int i = 0; i < sc_list.size(); i++) {
					CustArchiveValueOld old = sc_list.get(i);
					if (!TextUtils.isEmpty(old.getValue())) {
						pra_shucai += Float.parseFloat(old.getValue());
					}
				}
				int shucai = (int) (pra_shucai / sc_list.size());
				// getShuCai supplies the recommended range as "low-high". An empty string skips
				// the card entirely. A non-empty string must contain a hyphen, because fanwei[1]
				// is read next.
				String recommend = SmallPrincipleUtil.getShuCai(this);
				if (!TextUtils.isEmpty(recommend)) {
					String[] fanwei = recommend.split("-");
					// The card appears only when the average is outside the range. With recommend
					// "300-500", an average of 183 is below 300, so canvas_shucai receives
					// "300-500" and "183". An average of 400 adds no card.
					if ((shucai < Float.parseFloat(fanwei[0])) || (shucai > Float.parseFloat(fanwei[1]))) {
						View sc_view = canvas_shucai(recommend, shucai + "");
						ll_content.addView(sc_view);
					}
				}
			}

			// Same averaging for AI-00001397, with the range from getCuLiang and canvas_culiang as
			// the builder. The two checks are independent, so either, both or neither card can
			// appear, always vegetables first.
			List<CustArchiveValueOld> cl_list = filterByCodeList(new String[] { "AI-00001397" });
			if (null != cl_list && cl_list.size() > 0) {
				float par_cl = 0f;
				for (int i = 0; i < cl_list.size(); i++) {
					CustArchiveValueOld old = cl_list.get(i);
					if (!TextUtils.isEmpty(old.getValue())) {
						par_cl += Float.parseFloat(old.getValue());
					}
				}
				int cl = (int) (par_cl / cl_list.size());
				String recommend = SmallPrincipleUtil.getCuLiang(this);
				if (!TextUtils.isEmpty(recommend)) {
					String[] fanwei = recommend.split("-");
					if ((cl < Float.parseFloat(fanwei[0])) || (cl > Float.parseFloat(fanwei[1]))) {
						View cl_view = canvas_culiang(recommend, cl + "");
						ll_content.addView(cl_view);
					}
				}
			}

			// 长期吃泻药 and 忍便不排 count as not met when stored as "1". This differs from the "2"
			// encoding used for the lifestyle flags in the alternating branch above.
			View view_0 = canvas_code_custom("长期吃泻药", "AI-00000962", "1");
			if (null != view_0) {
				ll_content.addView(view_0);
			}

			View view_1 = canvas_code_custom("忍便不排", "AI-00000961", "1");
			if (null != view_1) {
				ll_content.addView(view_1);
			}

			View view_2 = canvas_code_custom("未吃益生菌", "AI-00001611", "Y");
			if (null != view_2) {
				ll_content.addView(view_2);
			}

		} else if ("腹泻".equals(disease_name)) {
			// Same query as the alternating branch, but only the glucose card and two flag cards
			// follow: 吃生冷食物 on "2" and 未吃益生菌 on "Y".
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			View blood_sugar_view = canvas_blood_sugar();
			if (null != blood_sugar_view) {
				ll_content.addView(blood_sugar_view);
			}

			View view_0 = canvas_code_custom("吃生冷食物", "AI-00001474", "2");
			if (null != view_0) {
				ll_content.addView(view_0);
			}

			View view_1 = canvas_code_custom("未吃益生菌", "AI-00001611", "Y");
			if (null != view_1) {
				ll_content.addView(view_1);
			}

		} else if ("痛风".equals(disease_name) || "痛风风险".equals(disease_name)) {
			// This branch is the only one that shows the 尿酸 card. Like the lab cards, it is built
			// from itemValue rather than from the queried records. The query still loads the
			// glucose codes so canvas_blood_sugar has data.
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			// hashMap is simply another reference to itemValue. Lookups return null for codes
			// never stored, and the single-value builders treat null or empty as 【未测】 instead of
			// failing.
			HashMap<String, String> hashMap = itemValue;
			String ua_val = hashMap.get("AI-00000381");
			View view_0 = canvas_ua(ua_val);
			if (null != view_0) {
				ll_content.addView(view_0);
			}

			View view_1 = canvas_blood_sugar();
			if (null != view_1) {
				ll_content.addView(view_1);
			}

			String weight_val = hashMap.get("AI-00000037");
			// canvas_weight, canvas_waist and canvas_TG return a card on every path, whether or
			// not a value is stored. These null checks therefore never skip a card, and missing
			// values show up as 【未测】.
			View view_2 = canvas_weight(weight_val);
			if (null != view_2) {
				ll_content.addView(view_2);
			}

			String waist_val = hashMap.get("AI-00000268");
			View view_3 = canvas_waist(waist_val);
			if (null != view_3) {
				ll_content.addView(view_3);
			}

			String tg_val = hashMap.get("AI-00000068");
			View view_4 = canvas_TG(tg_val);
			if (null != view_4) {
				ll_content.addView(view_4);
			}

			// 剧烈运动 reads AI-00001534 with "Y" as not met. The same pair appears in the 高血压, 冠心病,
			// 脑血管病, 糖尿病眼病 and 肾病 branches.
			View view_5 = canvas_code_custom("剧烈运动", "AI-00001534", "Y");
			if (null != view_5) {
				ll_content.addView(view_5);
			}

			View view_6 = canvas_code_custom("断断续续服用降尿酸药", "AI-00001608", "Y");
			if (null != view_6) {
				ll_content.addView(view_6);
			}

			// For 不吃降尿酸药 the not-met value is "N", so the card appears when the stored answer for
			// AI-00001454 is "N".
			View view_7 = canvas_code_custom("不吃降尿酸药", "AI-00001454", "N");
			if (null != view_7) {
				ll_content.addView(view_7);
			}

			View view_8 = canvas_code_custom("经常熬夜", "AI-00000940", "2");
			if (null != view_8) {
				ll_content.addView(view_8);
			}

		} else if ("高尿酸".equals(disease_name) || "尿酸".equals(disease_name)) {
			// Same as 痛风 without the 尿酸 card, 剧烈运动 and 经常熬夜. The remaining cards keep the same
			// order: glucose, 体重, 腰围, 甘油三酯, then the two medication flags.
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			HashMap<String, String> hashMap = itemValue;
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			String weight_val = hashMap.get("AI-00000037");
			View view_2 = canvas_weight(weight_val);
			if (null != view_2) {
				ll_content.addView(view_2);
			}

			String waist_val = hashMap.get("AI-00000268");
			View view_3 = canvas_waist(waist_val);
			if (null != view_3) {
				ll_content.addView(view_3);
			}

			String tg_val = hashMap.get("AI-00000068");
			View view_4 = canvas_TG(tg_val);
			if (null != view_4) {
				ll_content.addView(view_4);
			}

			View view_6 = canvas_code_custom("断断续续服用降尿酸药", "AI-00001608", "Y");
			if (null != view_6) {
				ll_content.addView(view_6);
			}

			View view_7 = canvas_code_custom("不吃降尿酸药", "AI-00001454", "N");
			if (null != view_7) {
				ll_content.addView(view_7);
			}

		} else if ("高血压".equals(disease_name) || "血压".equals(disease_name)) {
			// The glucose codes are queried, but this branch adds no glucose card. It starts with
			// 体重 and 腰围 from itemValue, then lists diet, sleep, exertion and medication flags in
			// fixed order.
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			HashMap<String, String> hashMap = itemValue;
			String weight_val = hashMap.get("AI-00000037");
			View view_2 = canvas_weight(weight_val);
			if (null != view_2) {
				ll_content.addView(view_2);
			}

			String waist_val = hashMap.get("AI-00000268");
			View view_3 = canvas_waist(waist_val);
			if (null != view_3) {
				ll_content.addView(view_3);
			}

			View view_4 = canvas_code_custom("爱吃动物油", "AI-00000878", "1");
			if (null != view_4) {
				ll_content.addView(view_4);
			}

			View view_5 = canvas_code_custom("经常熬夜", "AI-00000940", "2");
			if (null != view_5) {
				ll_content.addView(view_5);
			}

			View view_6 = canvas_code_custom("暴怒", "AI-00001473", "2");
			if (null != view_6) {
				ll_content.addView(view_6);
			}

			View view_7 = canvas_code_custom("用力排便", "AI-00001465", "2");
			if (null != view_7) {
				ll_content.addView(view_7);
			}

			View view_8 = canvas_code_custom("剧烈运动", "AI-00001534", "Y");
			if (null != view_8) {
				ll_content.addView(view_8);
			}

			View view_9 = canvas_code_custom("爆发性运动", "AI-00001536", "Y");
			if (null != view_9) {
				ll_content.addView(view_9);
			}

			// 断断续续服用降压药 reads AI-00000238 and counts as not met on "N", the same encoding as 不吃降压药
			// below.
			View view_10 = canvas_code_custom("断断续续服用降压药", "AI-00000238", "N");
			if (null != view_10) {
				ll_content.addView(view_10);
			}

			View view_11 = canvas_code_custom("不吃降压药", "AI-00001453", "N");
			if (null != view_11) {
				ll_content.addView(view_11);
			}

		} else if ("高血脂".equals(disease_name) || "高血脂风险".equals(disease_name) || "血脂".equals(disease_name)) {
			// Three names share this branch. After glucose, 体重 and 腰围, it shows flags for sweets,
			// animal fat, lipid-lowering medication ("N" is not met) and a Q10 supplement ("Y" is
			// not met).
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			HashMap<String, String> hashMap = itemValue;
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			String weight_val = hashMap.get("AI-00000037");
			View view_2 = canvas_weight(weight_val);
			if (null != view_2) {
				ll_content.addView(view_2);
			}

			String waist_val = hashMap.get("AI-00000268");
			View view_3 = canvas_waist(waist_val);
			if (null != view_3) {
				ll_content.addView(view_3);
			}

			View view_0 = canvas_code_custom("吃甜食", "AI-00001456", "2");
			if (null != view_0) {
				ll_content.addView(view_0);
			}

			View view_adwy = canvas_code_custom("爱吃动物油", "AI-00000878", "1");
			if (null != view_adwy) {
				ll_content.addView(view_adwy);
			}

			View view_wfyjzy = canvas_code_custom("未服用降脂药", "AI-00001452", "N");
			if (null != view_wfyjzy) {
				ll_content.addView(view_wfyjzy);
			}

			View view_wfyfz = canvas_code_custom("未服用辅酶Q10", "AI-00001606", "Y");
			if (null != view_wfyfz) {
				ll_content.addView(view_wfyfz);
			}

		} else if ("同型半胱氨酸".equals(disease_name)) {
			// AI-00001398 is queried so the 蔬菜 average below has records. This branch has no 粗粮
			// check, so AI-00001397 is not requested.
			String[] code_arr = new String[] { "AI-00000087", "AI-00001398", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			HashMap<String, String> hashMap = itemValue;
			// The four lipid cards come first, in the order 甘油三酯, 胆固醇, 低密度脂蛋白, 高密度脂蛋白, each read
			// from itemValue by code. The glucose card follows them.
			String tg_val = hashMap.get("AI-00000068");
			View view_4 = canvas_TG(tg_val);
			if (null != view_4) {
				ll_content.addView(view_4);
			}

			String tc_val = hashMap.get("AI-00000067");
			View view_dgc = canvas_tc(tc_val);
			if (null != view_dgc) {
				ll_content.addView(view_dgc);
			}

			String ldl_val = hashMap.get("AI-00000069");
			View view_ldl = canvas_ldl(ldl_val);
			if (null != view_ldl) {
				ll_content.addView(view_ldl);
			}

			String hdl_val = hashMap.get("AI-00000070");
			View view_hdl = canvas_hdl(hdl_val);
			if (null != view_hdl) {
				ll_content.addView(view_hdl);
			}

			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			View hnc_view = canvas_code_custom("喝浓茶、咖啡", "AI-00000999", "2");
			if (null != hnc_view) {
				ll_content.addView(hnc_view);
			}

			// Same vegetable check as in the 便秘 branch. Because cards are appended in call order,
			// any 蔬菜 card lands after 喝浓茶、咖啡 and before the 不良情绪 flag.
			List<CustArchiveValueOld> sc_list = filterByCodeList(new String[] { "AI-00001398" });
			if (null != sc_list && sc_list.size() > 0) {
				float pra_shucai = 0f;
				for (int i = 0; i < sc_list.size(); i++) {
					CustArchiveValueOld old = sc_list.get(i);
					if (!TextUtils.isEmpty(old.getValue())) {
						pra_shucai += Float.parseFloat(old.getValue());
					}
				}
				int shucai = (int) (pra_shucai / sc_list.size());
				String recommend = SmallPrincipleUtil.getShuCai(this);
				if (!TextUtils.isEmpty(recommend)) {
					String[] fanwei = recommend.split("-");
					if ((shucai < Float.parseFloat(fanwei[0])) || (shucai > Float.parseFloat(fanwei[1]))) {
						View sc_view = canvas_shucai(recommend, shucai + "");
						ll_content.addView(sc_view);
					}
				}
			}

			View view_blqx = canvas_code_custom("不良情绪", "AI-00000939", "2");
			if (null != view_blqx) {
				ll_content.addView(view_blqx);
			}

			View view_wbcys = canvas_code_custom("未补充叶酸", "AI-00001616", "Y");
			if (null != view_wbcys) {
				ll_content.addView(view_wbcys);
			}

			View view_wbcbzwss = canvas_code_custom("未补充B族维生素", "AI-00001615", "Y");
			if (null != view_wbcbzwss) {
				ll_content.addView(view_wbcbzwss);
			}

		} else if ("骨质疏松".equals(disease_name) || "骨质疏松风险".equals(disease_name)) {
			// This is also the branch shown when the name extra is missing. Only the glucose card
			// uses records. The rest are flags about diet, sunlight, bathroom and floor hazards,
			// lifting, and vitamin D and calcium supplements.
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			new HashMap<String, String>();
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			View view_cts = canvas_code_custom("吃甜食", "AI-00001456", "2");
			if (null != view_cts) {
				ll_content.addView(view_cts);
			}

			View view_hnc = canvas_code_custom("喝浓茶、咖啡", "AI-00000999", "2");
			if (null != view_hnc) {
				ll_content.addView(view_hnc);
			}

			View view_htsyl = canvas_code_custom("喝碳酸饮料", "AI-00001000", "2");
			if (null != view_htsyl) {
				ll_content.addView(view_htsyl);
			}

			View view_hssty = canvas_code_custom("很少晒太阳", "AI-00000997", "1");
			if (null != view_hssty) {
				ll_content.addView(view_hssty);
			}

			View view_wsjwaz = canvas_code_custom("卫生间未安装安全扶手", "AI-00001540", "Y");
			if (null != view_wsjwaz) {
				ll_content.addView(view_wsjwaz);
			}

			View view_wpfhd = canvas_code_custom("浴室未铺防滑垫", "AI-00001541", "Y");
			if (null != view_wpfhd) {
				ll_content.addView(view_wpfhd);
			}

			View view_zywgd = canvas_code_custom("有滑轮的桌椅未固定", "AI-00001542", "Y");
			if (null != view_zywgd) {
				ll_content.addView(view_zywgd);
			}

			View view_dsyllddx = canvas_code_custom("地上有裸露的电线", "AI-00001543", "Y");
			if (null != view_dsyllddx) {
				ll_content.addView(view_dsyllddx);
			}

			View view_twmq = canvas_code_custom("提物猛起", "AI-00001466", "2");
			if (null != view_twmq) {
				ll_content.addView(view_twmq);
			}

			View view_wbcwssd = canvas_code_custom("未补充维生素D", "AI-00001614", "Y");
			if (null != view_wbcwssd) {
				ll_content.addView(view_wbcwssd);
			}

			View view_wbg = canvas_code_custom("未补钙", "AI-00001613", "Y");
			if (null != view_wbg) {
				ll_content.addView(view_wbg);
			}

		} else if ("冠心病".equals(disease_name) || "冠心病风险".equals(disease_name)) {
			// canvas_ldl and canvas_hcy return a card on every path, so they are added without
			// null checks. They show 【未测】 when itemValue lacks AI-00000069 or AI-00001445
			// respectively.
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			HashMap<String, String> hashMap = itemValue;
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			View view_ldl = canvas_ldl(hashMap.get("AI-00000069"));
			ll_content.addView(view_ldl);

			String waist_val = hashMap.get("AI-00000268");
			View view_3 = canvas_waist(waist_val);
			if (null != view_3) {
				ll_content.addView(view_3);
			}

			String txbpas_val = hashMap.get("AI-00001445");
			View view_hcy = canvas_hcy(txbpas_val);
			ll_content.addView(view_hcy);

			View jlyd_view = canvas_code_custom("剧烈运动", "AI-00001534", "Y");
			if (null != jlyd_view) {
				ll_content.addView(jlyd_view);
			}
			View bfxyd_view = canvas_code_custom("爆发性运动", "AI-00001535", "Y");
			if (null != bfxyd_view) {
				ll_content.addView(bfxyd_view);
			}

			View bn_view = canvas_code_custom("暴怒", "AI-00001473", "2");
			if (null != bn_view) {
				ll_content.addView(bn_view);
			}

			View jcay_view = canvas_code_custom("经常熬夜", "AI-00000940", "2");
			if (null != jcay_view) {
				ll_content.addView(jcay_view);
			}

			View ylpb_view = canvas_code_custom("用力排便", "AI-00001465", "2");
			if (null != ylpb_view) {
				ll_content.addView(ylpb_view);
			}

			View twmq_view = canvas_code_custom("提物猛起", "AI-00001466", "2");
			if (null != twmq_view) {
				ll_content.addView(twmq_view);
			}

			View wfyhqtd_view = canvas_code_custom("未服用“/红曲他汀”", "AI-00001605", "Y");
			if (null != wfyhqtd_view) {
				ll_content.addView(wfyhqtd_view);
			}

			View wbcfm_view = canvas_code_custom("未补充辅酶Q10", "AI-00001606", "Y");
			if (null != wbcfm_view) {
				ll_content.addView(wbcfm_view);
			}

		} else if ("脑血管病".equals(disease_name) || "脑血管病风险".equals(disease_name)) {
			// Same cards as 冠心病, in the same order, except that the two final supplement flags
			// (未服用“/红曲他汀” and 未补充辅酶Q10) are not shown here.
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			HashMap<String, String> hashMap = itemValue;
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			View view_ldl = canvas_ldl(hashMap.get("AI-00000069"));
			ll_content.addView(view_ldl);

			String waist_val = hashMap.get("AI-00000268");
			View view_3 = canvas_waist(waist_val);
			if (null != view_3) {
				ll_content.addView(view_3);
			}

			String txbpas_val = hashMap.get("AI-00001445");
			View view_hcy = canvas_hcy(txbpas_val);
			ll_content.addView(view_hcy);

			View jlyd_view = canvas_code_custom("剧烈运动", "AI-00001534", "Y");
			if (null != jlyd_view) {
				ll_content.addView(jlyd_view);
			}

			View bfxyd_view = canvas_code_custom("爆发性运动", "AI-00001535", "Y");
			if (null != bfxyd_view) {
				ll_content.addView(bfxyd_view);
			}

			View bn_view = canvas_code_custom("暴怒", "AI-00001473", "2");
			if (null != bn_view) {
				ll_content.addView(bn_view);
			}

			View jcay_view = canvas_code_custom("经常熬夜", "AI-00000940", "2");
			if (null != jcay_view) {
				ll_content.addView(jcay_view);
			}

			View ylpb_view = canvas_code_custom("用力排便", "AI-00001465", "2");
			if (null != ylpb_view) {
				ll_content.addView(ylpb_view);
			}

			View twmq_view = canvas_code_custom("提物猛起", "AI-00001466", "2");
			if (null != twmq_view) {
				ll_content.addView(twmq_view);
			}

		} else if ("糖尿病眼病".equals(disease_name) || "糖尿病眼病风险".equals(disease_name)) {
			// The glucose card comes first, then exertion and strain flags, then eye-habit flags
			// stored as "1", and finally two treatment flags that count as not met on "Y".
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			new HashMap<String, String>();
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			View jlyd_view = canvas_code_custom("剧烈运动", "AI-00001534", "Y");
			if (null != jlyd_view) {
				ll_content.addView(jlyd_view);
			}
			View bfxyd_view = canvas_code_custom("爆发性运动", "AI-00001536", "Y");
			if (null != bfxyd_view) {
				ll_content.addView(bfxyd_view);
			}

			View bn_view = canvas_code_custom("暴怒", "AI-00001473", "2");
			if (null != bn_view) {
				ll_content.addView(bn_view);
			}
			View jcay_view = canvas_code_custom("经常熬夜", "AI-00000940", "2");
			if (null != jcay_view) {
				ll_content.addView(jcay_view);
			}
			View ylpb_view = canvas_code_custom("用力排便", "AI-00001465", "2");
			if (null != ylpb_view) {
				ll_content.addView(ylpb_view);
			}

			View dyxyj_view = canvas_code_custom("戴隐形眼镜", "AI-00000978", "1");
			if (null != dyxyj_view) {
				ll_content.addView(dyxyj_view);
			}

			View lxkds_view = canvas_code_custom("连续看电视、手机超过1小时", "AI-00000973", "1");
			if (null != lxkds_view) {
				ll_content.addView(lxkds_view);
			}

			View cyhadhjkd_view = canvas_code_custom("处于黑暗的环境看电影、看书", "AI-00000974", "1");
			if (null != cyhadhjkd_view) {
				ll_content.addView(cyhadhjkd_view);
			}

			View zygqlddfbdmj_view = canvas_code_custom("在阳光强烈的地方不戴墨镜", "AI-00000976", "1");
			if (null != zygqlddfbdmj_view) {
				ll_content.addView(zygqlddfbdmj_view);
			}

			View tzcsksj_view = canvas_code_custom("躺在床上看手机、看书报", "AI-00000975", "1");
			if (null != tzcsksj_view) {
				ll_content.addView(tzcsksj_view);
			}

			View wfygswxhdy_view = canvas_code_custom("未服用改善微循环的药物或产品", "AI-00001609", "Y");
			if (null != wfygswxhdy_view) {
				ll_content.addView(wfygswxhdy_view);
			}

			View wjxjgdsszl_view = canvas_code_custom("未进行激光等手术治疗", "AI-00001612", "Y");
			if (null != wjxjgdsszl_view) {
				ll_content.addView(wjxjgdsszl_view);
			}

		} else if ("肾病".equals(disease_name) || "肾病风险".equals(disease_name) || "糖尿病肾病".equals(disease_name)
				|| "糖尿病肾病风险".equals(disease_name)) {
			// Four names share this branch. Its 尿微量白蛋白 card reads AI-00000454 from itemValue and
			// is compared against the MALB standard requested for mg/g, so the stored value is
			// checked in that unit.
			String[] code_arr = new String[] { "AI-00000087", CustValueDay.bloodsugarItemCodes[1],
					CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5],
					CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4],
					CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			HashMap<String, String> hashMap = itemValue;
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			String nwlbdb_val = hashMap.get("AI-00000454");
			View mau_view = canvas_mau(nwlbdb_val);
			ll_content.addView(mau_view);

			View jlyd_view = canvas_code_custom("剧烈运动", "AI-00001534", "Y");
			if (null != jlyd_view) {
				ll_content.addView(jlyd_view);
			}
			View gdll_view = canvas_code_custom("过度劳累", "AI-00000959", "2");
			if (null != gdll_view) {
				ll_content.addView(gdll_view);
			}

			View wastx_view = canvas_code_custom("未按时透析", "AI-00001617", "Y");
			if (null != wastx_view) {
				ll_content.addView(wastx_view);
			}

			View wfygswxh_view = canvas_code_custom("未服用改善微循环的药物或产品", "AI-00001609", "Y");
			if (null != wfygswxh_view) {
				ll_content.addView(wfygswxh_view);
			}

		} else if ("末梢神经炎".equals(disease_name) || "末梢神经炎风险".equals(disease_name)) {
			// Both AI-00001398 and AI-00001397 are queried, so the 蔬菜 and 粗粮 checks below can each
			// add a card. They sit after 吃辛辣食物 and before the clothing, bathing and skin flags.
			String[] code_arr = new String[] { "AI-00000087", "AI-00001398", "AI-00001397",
					CustValueDay.bloodsugarItemCodes[1], CustValueDay.bloodsugarItemCodes[3],
					CustValueDay.bloodsugarItemCodes[5], CustValueDay.bloodsugarItemCodes[2],
					CustValueDay.bloodsugarItemCodes[4], CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			new HashMap<String, String>();

			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			View cxlsw_view = canvas_code_custom("吃辛辣食物", "AI-00001001", "2");
			if (null != cxlsw_view) {
				ll_content.addView(cxlsw_view);
			}

			List<CustArchiveValueOld> sc_list = filterByCodeList(new String[] { "AI-00001398" });
			if (null != sc_list && sc_list.size() > 0) {
				float pra_shucai = 0f;
				for (int i = 0; i < sc_list.size(); i++) {
					CustArchiveValueOld old = sc_list.get(i);
					if (!TextUtils.isEmpty(old.getValue())) {
						pra_shucai += Float.parseFloat(old.getValue());
					}
				}
				// The int cast truncates toward zero. An average of 299.9 becomes 299, so with a
				// range "300-500" it is reported as below the lower bound.
				int shucai = (int) (pra_shucai / sc_list.size());
				String recommend = SmallPrincipleUtil.getShuCai(this);
				if (!TextUtils.isEmpty(recommend)) {
					String[] fanwei = recommend.split("-");
					if ((shucai < Float.parseFloat(fanwei[0])) || (shucai > Float.parseFloat(fanwei[1]))) {
						View sc_view = canvas_shucai(recommend, shucai + "");
						ll_content.addView(sc_view);
					}
				}
			}

			List<CustArchiveValueOld> cl_list = filterByCodeList(new String[] { "AI-00001397" });
			if (null != cl_list && cl_list.size() > 0) {
				float par_cl = 0f;
				for (int i = 0; i < cl_list.size(); i++) {
					CustArchiveValueOld old = cl_list.get(i);
					if (!TextUtils.isEmpty(old.getValue())) {
						par_cl += Float.parseFloat(old.getValue());
					}
				}
				// The comparison is int against float. An average of 50.8 truncates to 50, which
				// with a range "50-100" sits exactly on the lower bound, so no card is added.
				int cl = (int) (par_cl / cl_list.size());
				String recommend = SmallPrincipleUtil.getCuLiang(this);
				if (!TextUtils.isEmpty(recommend)) {
					String[] fanwei = recommend.split("-");
					if ((cl < Float.parseFloat(fanwei[0])) || (cl > Float.parseFloat(fanwei[1]))) {
						View cl_view = canvas_culiang(recommend, cl + "");
						ll_content.addView(cl_view);
					}
				}
			}

			View yfgj_view = canvas_code_custom("衣服过紧、不透气", "AI-00000966", "1");
			if (null != yfgj_view) {
				ll_content.addView(yfgj_view);
			}

			View xzsf_view = canvas_code_custom("洗澡水温＞40度", "AI-00001631", "Y");
			if (null != xzsf_view) {
				ll_content.addView(xzsf_view);
			}

			View yjxqdfzxy_view = canvas_code_custom("用碱性强的肥皂洗浴", "AI-00001618", "Y");
			if (null != yjxqdfzxy_view) {
				ll_content.addView(yjxqdfzxy_view);
			}

			View pfgz_view = canvas_code_custom("皮肤干燥、开裂", "AI-00001522", "1");
			if (null != pfgz_view) {
				ll_content.addView(pfgz_view);
			}

			View wfygswxhdyw_view = canvas_code_custom("未服用改善微循环的药物或产品", "AI-00001609", "Y");
			if (null != wfygswxhdyw_view) {
				ll_content.addView(wfygswxhdyw_view);
			}

			View wfyyysjdyw_view = canvas_code_custom("未服用营养神经的药物或产品", "AI-00001610", "Y");
			if (null != wfyyysjdyw_view) {
				ll_content.addView(wfyyysjdyw_view);
			}

		} else if ("糖足".equals(disease_name) || "糖足风险".equals(disease_name)) {
			// Vegetable and grain codes are loaded, but this branch only averages glucose. Its
			// cards are glucose, the four lipid values, the 踝肱指数 card from AI-00001451 (the only
			// branch that shows it), and a long list of foot-care flags.
			String[] code_arr = new String[] { "AI-00000087", "AI-00001398", "AI-00001397",
					CustValueDay.bloodsugarItemCodes[1], CustValueDay.bloodsugarItemCodes[3],
					CustValueDay.bloodsugarItemCodes[5], CustValueDay.bloodsugarItemCodes[2],
					CustValueDay.bloodsugarItemCodes[4], CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			HashMap<String, String> hashMap = itemValue;
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);

			String tg_val = hashMap.get("AI-00000068");
			View view_4 = canvas_TG(tg_val);
			if (null != view_4) {
				ll_content.addView(view_4);
			}

			String tc_val = hashMap.get("AI-00000067");
			View view_dgc = canvas_tc(tc_val);
			if (null != view_dgc) {
				ll_content.addView(view_dgc);
			}

			String ldl_val = hashMap.get("AI-00000069");
			View view_ldl = canvas_ldl(ldl_val);
			if (null != view_ldl) {
				ll_content.addView(view_ldl);
			}

			String hdl_val = hashMap.get("AI-00000070");
			View view_hdl = canvas_hdl(hdl_val);
			if (null != view_hdl) {
				ll_content.addView(view_hdl);
			}

			String abi_val = hashMap.get("AI-00001451");
			View view_abi = canvas_abi(abi_val);
			if (null != view_abi) {
				ll_content.addView(view_abi);
			}

			View wjcsj_view = canvas_code_custom("未检查双脚", "AI-00000992", "1");
			if (null != wjcsj_view) {
				ll_content.addView(wjcsj_view);
			}

			View cxqwjcxny_view = canvas_code_custom("穿鞋前未检查鞋内有无异物", "AI-00000993", "1");
			if (null != cxqwjcxny_view) {
				ll_content.addView(cxqwjcxny_view);
			}

			View zfzyd_view = canvas_code_custom("做负重运动", "AI-00000996", "1");
			if (null != zfzyd_view) {
				ll_content.addView(zfzyd_view);
			}

			View mczlsj_view = canvas_code_custom("每次站立时间＞1小时", "AI-00001467", "2");
			if (null != mczlsj_view) {
				ll_content.addView(mczlsj_view);
			}

			View ygydmj_view = canvas_code_custom("用干硬的毛巾擦脚", "AI-00000988", "1");
			if (null != ygydmj_view) {
				ll_content.addView(ygydmj_view);
			}

			View wdqxjzj_view = canvas_code_custom("未定期修剪趾甲", "AI-00000982", "1");
			if (null != wdqxjzj_view) {
				ll_content.addView(wdqxjzj_view);
			}

			View zjxjgd_view = canvas_code_custom("趾甲修剪过短", "AI-00000983", "1");
			if (null != zjxjgd_view) {
				ll_content.addView(zjxjgd_view);
			}

			View yamjppj_view = canvas_code_custom("用按摩脚盆泡脚", "AI-00000986", "1");
			if (null != yamjppj_view) {
				ll_content.addView(yamjppj_view);
			}

			View pjswd_view = canvas_code_custom("泡脚水温度＞40度", "AI-00000984", "1");
			if (null != pjswd_view) {
				ll_content.addView(pjswd_view);
			}

			View cjwcgjzf_view = canvas_code_custom("擦脚未擦干脚趾缝", "AI-00000991", "1");
			if (null != cjwcgjzf_view) {
				ll_content.addView(cjwcgjzf_view);
			}

			View czzl_view = canvas_code_custom("赤足走路", "AI-00000980", "1");
			if (null != czzl_view) {
				ll_content.addView(czzl_view);
			}

			View zbyskhpj_view = canvas_code_custom("足部有伤口还泡脚", "AI-00001619", "Y");
			if (null != zbyskhpj_view) {
				ll_content.addView(zbyskhpj_view);
			}

			View cjjmj_view = canvas_code_custom("穿挤脚、磨脚、露脚趾、不透气的鞋袜", "AI-00000981", "1");
			if (null != cjjmj_view) {
				ll_content.addView(cjjmj_view);
			}

			View jsyspwjsjy_view = canvas_code_custom("脚上有水泡未及时就医", "AI-00001626", "Y");
			if (null != jsyspwjsjy_view) {
				ll_content.addView(jsyspwjsjy_view);
			}

			View jqwjszl_view = canvas_code_custom("脚气未及时治疗", "AI-00001627", "Y");
			if (null != jqwjszl_view) {
				ll_content.addView(jqwjszl_view);
			}

			View zbjywjsjy_view = canvas_code_custom("足部鸡眼未及时就医", "AI-00001628", "Y");
			if (null != zbjywjsjy_view) {
				ll_content.addView(zbjywjsjy_view);
			}

			View zbglwyxysj_view = canvas_code_custom("足部干裂未用消炎杀菌的软膏", "AI-00001629", "Y");
			if (null != zbglwyxysj_view) {
				ll_content.addView(zbglwyxysj_view);
			}

			View wfygswxh_view = canvas_code_custom("未服用改善微循环的药物或产品", "AI-00001609", "Y");
			if (null != wfygswxh_view) {
				ll_content.addView(wfygswxh_view);
			}

		} else if ("失眠".equals(disease_name)) {
			// This branch runs no query and builds no record-based card. Every card here comes
			// from an itemValue flag, so an empty itemValue leaves the screen with only the title
			// and dates.
			new HashMap<String, String>();

			View hnc_view = canvas_code_custom("喝浓茶、咖啡", "AI-00000999", "2");
			if (null != hnc_view) {
				ll_content.addView(hnc_view);
			}

			View wsgz_view = canvas_code_custom("晚上工作、思考", "AI-00000972", "2");
			if (null != wsgz_view) {
				ll_content.addView(wsgz_view);
			}

			View blqx_view = canvas_code_custom("不良情绪", "AI-00000939", "2");
			if (null != blqx_view) {
				ll_content.addView(blqx_view);
			}

			View dsmgdgz_view = canvas_code_custom("对睡眠过度关注", "AI-00000970", "1");
			if (null != dsmgdgz_view) {
				ll_content.addView(dsmgdgz_view);
			}

			View jcay_view = canvas_code_custom("经常熬夜", "AI-00000940", "1");
			if (null != jcay_view) {
				ll_content.addView(jcay_view);
			}

			View smhjygx_view = canvas_code_custom("睡眠环境有光线", "AI-00001198", "Y");
			if (null != smhjygx_view) {
				ll_content.addView(smhjygx_view);
			}

			View sqkds_view = canvas_code_custom("睡前看电视、电影、娱乐", "AI-00001630", "Y");
			if (null != sqkds_view) {
				ll_content.addView(sqkds_view);
			}

		} else if ("消化性溃疡".equals(disease_name)) {
			// The glucose card comes first, then nine flags on diet temperature, stress, sleep,
			// fibre and eating speed. AI-00001398 and AI-00001397 are queried, but no vegetable or
			// grain card is built here.
			String[] code_arr = new String[] { "AI-00000087", "AI-00001398", "AI-00001397",
					CustValueDay.bloodsugarItemCodes[1], CustValueDay.bloodsugarItemCodes[3],
					CustValueDay.bloodsugarItemCodes[5], CustValueDay.bloodsugarItemCodes[2],
					CustValueDay.bloodsugarItemCodes[4], CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			new HashMap<String, String>();
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);
			View cxlsw_view = canvas_code_custom("吃辛辣食物", "AI-00001001", "2");
			if (null != cxlsw_view) {
				ll_content.addView(cxlsw_view);
			}

			View cgtsw_view = canvas_code_custom("吃滚烫食物", "AI-00001469", "2");
			if (null != cgtsw_view) {
				ll_content.addView(cgtsw_view);
			}

			View gdll_view = canvas_code_custom("过度劳累", "AI-00000959", "2");
			if (null != gdll_view) {
				ll_content.addView(gdll_view);
			}

			View cslsw_view = canvas_code_custom("吃生冷食物", "AI-00001474", "2");
			if (null != cslsw_view) {
				ll_content.addView(cslsw_view);
			}

			View blqx_view = canvas_code_custom("不良情绪", "AI-00000939", "2");
			if (null != blqx_view) {
				ll_content.addView(blqx_view);
			}
			View jcay_view = canvas_code_custom("经常熬夜", "AI-00000940", "2");
			if (null != jcay_view) {
				ll_content.addView(jcay_view);
			}
			View hnc_view = canvas_code_custom("喝浓茶、咖啡", "AI-00000999", "2");
			if (null != hnc_view) {
				ll_content.addView(hnc_view);
			}
			View ccxwsw_view = canvas_code_custom("吃粗纤维食物", "AI-00001468", "2");
			if (null != ccxwsw_view) {
				ll_content.addView(ccxwsw_view);
			}

			View cfk_view = canvas_code_custom("吃饭快", "AI-00000914", "1");
			if (null != cfk_view) {
				ll_content.addView(cfk_view);
			}

		} else if ("免疫力下降".equals(disease_name)) {
			// The glucose card is followed by three flags: 经常熬夜, 不良情绪 and 过度劳累, each counted as
			// not met on "2".
			String[] code_arr = new String[] { "AI-00000087", "AI-00001398", "AI-00001397",
					CustValueDay.bloodsugarItemCodes[1], CustValueDay.bloodsugarItemCodes[3],
					CustValueDay.bloodsugarItemCodes[5], CustValueDay.bloodsugarItemCodes[2],
					CustValueDay.bloodsugarItemCodes[4], CustValueDay.bloodsugarItemCodes[6] };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			new HashMap<String, String>();
			View blood_sugar_view = canvas_blood_sugar();
			ll_content.addView(blood_sugar_view);
			View jcay_view = canvas_code_custom("经常熬夜", "AI-00000940", "2");
			if (null != jcay_view) {
				ll_content.addView(jcay_view);
			}
			View blqx_view = canvas_code_custom("不良情绪", "AI-00000939", "2");
			if (null != blqx_view) {
				ll_content.addView(blqx_view);
			}
			View gdll_view = canvas_code_custom("过度劳累", "AI-00000959", "2");
			if (null != gdll_view) {
				ll_content.addView(gdll_view);
			}
		} else if ("超重".equals(disease_name) || "肥胖".equals(disease_name) || "体重".equals(disease_name)
				|| "腰围".equals(disease_name)) {
			// Four names share this branch, and only AI-00001397 is queried, so before_30_oldList
			// holds grain records only. The branch adds the 粗粮 card when the average is out of
			// range, then two diet flags.
			String[] code_arr = new String[] { "AI-00001397" };
			before_30_oldList = oldDao.queryBloodByDate(code_arr, st_date, end_date);

			List<CustArchiveValueOld> cl_list = filterByCodeList(new String[] { "AI-00001397" });
			if (null != cl_list && cl_list.size() > 0) {
				float par_cl = 0f;
				for (int i = 0; i < cl_list.size(); i++) {
					CustArchiveValueOld old = cl_list.get(i);
					if (!TextUtils.isEmpty(old.getValue())) {
						par_cl += Float.parseFloat(old.getValue());
					}
				}
				// For example, two records "120" and "90" average to 105. If getCuLiang returned
				// "150-300", 105 < 150, so canvas_culiang receives "150-300" and "105".
				int cl = (int) (par_cl / cl_list.size());
				String recommend = SmallPrincipleUtil.getCuLiang(this);
				if (!TextUtils.isEmpty(recommend)) {
					String[] fanwei = recommend.split("-");
					if ((cl < Float.parseFloat(fanwei[0])) || (cl > Float.parseFloat(fanwei[1]))) {
						View cl_view = canvas_culiang(recommend, cl + "");
						ll_content.addView(cl_view);
					}
				}
			}
			View acdwy_view = canvas_code_custom("爱吃动物油", "AI-00000878", "1");
			if (null != acdwy_view) {
				ll_content.addView(acdwy_view);
			}

			View cts_view = canvas_code_custom("吃甜食", "AI-00000874", "2");
			if (null != cts_view) {
				ll_content.addView(cts_view);
			}
		} else {
			// A name matching no branch leaves ll_content empty and reveals tv_empty instead.
			tv_empty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 踝肱指数
	 */
	private View canvas_abi(String abi_val) {

		// This pattern is shared by the single-value builders. getNormalStand returns "low~high",
		// which is split on "~" into normal_arr. The value is parsed as a float and compared to
		// both bounds, so both the standard and the stored value must be numeric, or
		// Float.parseFloat throws NumberFormatException.
		ABIIndicatorStandard abi_indicatorstandard = StandardManagerUtil.getStandard(ABIIndicatorStandard.class);
		String normalStand = abi_indicatorstandard.getNormalStand();
		String[] normal_arr = normalStand.split("~");

		View abi_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(abi_view);
		TextView tv_title_name = (TextView) abi_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) abi_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("踝肱指数");
		LinearLayout ll_child = (LinearLayout) abi_view.findViewById(R.id.ll_childs);

		// A null or empty value shows 【未测】 in red and adds no child row. The status icon is then
		// left untouched, as the layout defines it.
		if (TextUtils.isEmpty(abi_val)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			float abi_float_val = Float.parseFloat(abi_val);
			// A value outside the range on either side fails, and the bounds themselves pass. With
			// a standard of "1~2", a value of 2 passes and 2.1 fails.
			if ((abi_float_val < Float.parseFloat(normal_arr[0])) || (abi_float_val > Float.parseFloat(normal_arr[1]))) {
				// Once a result is known, the result text is hidden and only the icon reports the
				// outcome.
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) abi_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) abi_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			// The child row hides its title block and shows two bars. The 标准值 bar shows the range
			// and ends at the upper bound. The 实际值 bar gets the range through setStandard plus the
			// measured value, and 3f is passed as the second argument to both bars.
			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			View ll_tv_child_title = child_view.findViewById(R.id.ll_tv_child_title);
			ll_tv_child_title.setVisibility(View.GONE);
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(normal_arr[0] + "-" + normal_arr[1]);
			dp_recommend_before.setProgressCond(Float.parseFloat(normal_arr[1]), 3f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(Float.parseFloat(normal_arr[0]), Float.parseFloat(normal_arr[1]));
			dp_practical_before.setRightStr(abi_float_val + "");
			dp_practical_before.setProgressCond(abi_float_val, 3f);
			dp_practical_before.invalidate();

			// Inserted at index 0 of ll_childs, ahead of any children the layout already holds.
			ll_child.addView(child_view, 0);
		}

		return abi_view;
	}

	/**
	 * 尿微量白蛋白
	 */
	private View canvas_mau(String nwlbdb_val) {

		// Same flow as canvas_abi, but the standard is requested for the "mg/g" unit and the card
		// title is 尿微量白蛋白.
		MALBIndicatorStandard malbIndicator = StandardManagerUtil.getStandard(MALBIndicatorStandard.class);
		String normalStand = malbIndicator.getNormalStand("mg/g");
		String[] normal_arr = normalStand.split("~");

		View hcy_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(hcy_view);
		TextView tv_title_name = (TextView) hcy_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) hcy_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("尿微量白蛋白");
		LinearLayout ll_child = (LinearLayout) hcy_view.findViewById(R.id.ll_childs);

		if (TextUtils.isEmpty(nwlbdb_val)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			float nwlbdb_float_val = Float.parseFloat(nwlbdb_val);
			if ((nwlbdb_float_val < Float.parseFloat(normal_arr[0])) || (nwlbdb_float_val > Float.parseFloat(normal_arr[1]))) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) hcy_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) hcy_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			View ll_tv_child_title = child_view.findViewById(R.id.ll_tv_child_title);
			ll_tv_child_title.setVisibility(View.GONE);
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(normal_arr[0] + "-" + normal_arr[1]);
			dp_recommend_before.setProgressCond(Float.parseFloat(normal_arr[1]), 70f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(Float.parseFloat(normal_arr[0]), Float.parseFloat(normal_arr[1]));
			dp_practical_before.setRightStr(nwlbdb_float_val + "");
			dp_practical_before.setProgressCond(nwlbdb_float_val, 50f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view, 0);
		}

		return hcy_view;
	}

	/**
	 * 同型半胱氨酸
	 */
	private View canvas_hcy(String hcy_val) {

		// Reads the HCY standard without a unit argument. Called from the 冠心病 and 脑血管病 branches
		// with AI-00001445 from itemValue.
		HCYIndicatorStandard hcyIndicator = StandardManagerUtil.getStandard(HCYIndicatorStandard.class);
		String normalStand = hcyIndicator.getNormalStand();
		String[] normal_arr = normalStand.split("~");

		View hcy_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(hcy_view);
		TextView tv_title_name = (TextView) hcy_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) hcy_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("同型半胱氨酸");
		LinearLayout ll_child = (LinearLayout) hcy_view.findViewById(R.id.ll_childs);

		if (TextUtils.isEmpty(hcy_val)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			float hcy_float_val = Float.parseFloat(hcy_val);
			if ((hcy_float_val < Float.parseFloat(normal_arr[0])) || (hcy_float_val > Float.parseFloat(normal_arr[1]))) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) hcy_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) hcy_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			View ll_tv_child_title = child_view.findViewById(R.id.ll_tv_child_title);
			ll_tv_child_title.setVisibility(View.GONE);
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(normal_arr[0] + "-" + normal_arr[1]);
			dp_recommend_before.setProgressCond(Float.parseFloat(normal_arr[1]), 70f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(Float.parseFloat(normal_arr[0]), Float.parseFloat(normal_arr[1]));
			dp_practical_before.setRightStr(hcy_float_val + "");
			dp_practical_before.setProgressCond(hcy_float_val, 70f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view, 0);
		}

		return hcy_view;
	}

	/**
	 * 饮酒
	 */
	private View canvas_jiu() {

		// Splits before_30_oldList into three code groups. If all three are null or empty, the
		// method returns null instead of a card, so any caller must null-check before addView.
		List<CustArchiveValueOld> baiOldList = filterByCodeList(new String[] { "AI-000001462" });
		List<CustArchiveValueOld> piOldList = filterByCodeList(new String[] { "AI-000001463" });
		List<CustArchiveValueOld> hongOlDList = filterByCodeList(new String[] { "AI-000001464" });

		View parent_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		TextView tv_title_name = (TextView) parent_view.findViewById(R.id.tv_title_name);
		tv_title_name.setText("饮酒");
		TextView view = (TextView) parent_view.findViewById(R.id.tv_title_result);
		LinearLayout layout = (LinearLayout) parent_view.findViewById(R.id.ll_childs);

		if ((null == baiOldList || baiOldList.size() == 0) && (null == piOldList || piOldList.size() == 0) && (null == hongOlDList || hongOlDList.size() == 0)) {
			parent_view = null;
		} else {
			// Values in the first group are summed with Integer.parseInt, which throws
			// NumberFormatException on decimal strings, and divided with integer division. For
			// example, "2" and "3" give 5 / 2 = 2.
			int average_bai = 0;

			if (null != baiOldList && baiOldList.size() > 0) {
				for (int i = 0; i < baiOldList.size(); i++) {
					String val = baiOldList.get(i).getValue();
					if (!TextUtils.isEmpty(val)) {
						average_bai += Integer.parseInt(val);
					}
				}

				average_bai = average_bai / baiOldList.size();
			}

		}
		return parent_view;
	}

	/**
	 * 粗粮
	 * 
	 * @param recommend
	 *            推荐范围，格式 "下限-上限"
	 * @param shiji
	 *            实际值
	 */
	private View canvas_culiang(final String recommend, final String shiji) {

		// Called only after the caller found the average outside the recommended range. The card
		// is therefore marked task_failure without comparing again, and its result text is hidden.
		View culiang_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		TextView tv_title_name = (TextView) culiang_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) culiang_view.findViewById(R.id.tv_title_result);
		LinearLayout ll_childs = (LinearLayout) culiang_view.findViewById(R.id.ll_childs);

		tv_title_name.setText("粗粮");
		tv_title_result.setVisibility(View.GONE);
		ImageView iv_task_status = (ImageView) culiang_view.findViewById(R.id.iv_task_status);
		iv_task_status.setBackgroundResource(R.drawable.task_failure);

		View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
		TextView tv_child_title = (TextView) child_view.findViewById(R.id.tv_child_title);
		tv_child_title.setText("粗粮");

		final DiseaseProgress dp_recommend = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
		dp_recommend.setRightStr(recommend);
		// recommend must be "low-high". The upper bound sets the 标准值 bar, both bounds go to
		// setStandard on the 实际值 bar, and shiji is parsed back to a float. 1500f is passed to both
		// bars.
		String[] recommend_arr = recommend.split("-");
		dp_recommend.setProgressCond(Float.parseFloat(recommend_arr[1]), 1500f);
		dp_recommend.invalidate();

		final DiseaseProgress dp_practical = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
		dp_practical.setStandard(Float.parseFloat(recommend_arr[0]), Float.parseFloat(recommend_arr[1]));
		dp_practical.setRightStr(shiji + "");
		dp_practical.setProgressCond(Float.parseFloat(shiji), 1500f);
		dp_practical.invalidate();

		// Unlike the lab builders, the child keeps its title row (粗粮) and is appended rather than
		// inserted at index 0. Neither view here is passed through AutoUtils.autoSize.
		ll_childs.addView(child_view);

		return culiang_view;
	}

	/**
	 * 蔬菜
	 * 
	 * @param recommend
	 *            推荐范围，格式 "下限-上限"
	 * @param shiji
	 *            实际值
	 */
	private View canvas_shucai(final String recommend, final String shiji) {

		// Mirror of canvas_culiang for the 蔬菜 card with the same 1500f constant. It also relies on
		// the caller's range check and marks failure unconditionally.
		View shucai_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		TextView tv_title_name = (TextView) shucai_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) shucai_view.findViewById(R.id.tv_title_result);
		LinearLayout ll_childs = (LinearLayout) shucai_view.findViewById(R.id.ll_childs);

		tv_title_name.setText("蔬菜");
		tv_title_result.setVisibility(View.GONE);
		ImageView iv_task_status = (ImageView) shucai_view.findViewById(R.id.iv_task_status);
		iv_task_status.setBackgroundResource(R.drawable.task_failure);

		View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
		TextView tv_child_title = (TextView) child_view.findViewById(R.id.tv_child_title);
		tv_child_title.setText("蔬菜");

		final DiseaseProgress dp_recommend = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
		dp_recommend.setRightStr(recommend);
		String[] recommend_arr = recommend.split("-");
		dp_recommend.setProgressCond(Float.parseFloat(recommend_arr[1]), 1500f);
		dp_recommend.invalidate();

		final DiseaseProgress dp_practical = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
		dp_practical.setStandard(Float.parseFloat(recommend_arr[0]), Float.parseFloat(recommend_arr[1]));
		dp_practical.setRightStr(shiji + "");
		dp_practical.setProgressCond(Float.parseFloat(shiji), 1500f);
		dp_practical.invalidate();

		ll_childs.addView(child_view);

		return shucai_view;
	}

	/**
	 * 高密度脂蛋白
	 */
	private View canvas_hdl(String hdl_val) {

		// A value below the lower HDL bound fails just like one above the upper bound, because the
		// same two-sided test is used as in the other lab builders.
		HDL_CIndicatorStandard hdlIndicator = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
		String normalStand = hdlIndicator.getNormalStand();
		String[] normal_arr = normalStand.split("~");

		View hdl_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(hdl_view);
		TextView tv_title_name = (TextView) hdl_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) hdl_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("高密度脂蛋白");
		LinearLayout ll_child = (LinearLayout) hdl_view.findViewById(R.id.ll_childs);

		if (TextUtils.isEmpty(hdl_val)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			float hdl_flaot_val = Float.parseFloat(hdl_val);
			if ((hdl_flaot_val < Float.parseFloat(normal_arr[0])) || (hdl_flaot_val > Float.parseFloat(normal_arr[1]))) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) hdl_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) hdl_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			// 高密度脂蛋白
			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			View ll_tv_child_title = child_view.findViewById(R.id.ll_tv_child_title);
			ll_tv_child_title.setVisibility(View.GONE);
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(normal_arr[0] + "-" + normal_arr[1]);
			dp_recommend_before.setProgressCond(Float.parseFloat(normal_arr[1]), 3f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(Float.parseFloat(normal_arr[0]), Float.parseFloat(normal_arr[1]));
			dp_practical_before.setRightStr(hdl_flaot_val + "");
			dp_practical_before.setProgressCond(hdl_flaot_val, 3f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view, 0);
		}

		return hdl_view;
	}

	/**
	 * 低密度脂蛋白
	 */
	private View canvas_ldl(String ldl_val) {

		// Returns a card on every path, which the 冠心病 and 脑血管病 branches rely on when they add it
		// without a null check. 5f goes to both bars.
		LDL_CIndicatorStandard ldlIndicator = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
		String normalStand = ldlIndicator.getNormalStand();
		String[] normal_arr = normalStand.split("~");

		View ldl_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(ldl_view);
		TextView tv_title_name = (TextView) ldl_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) ldl_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("低密度脂蛋白");
		LinearLayout ll_child = (LinearLayout) ldl_view.findViewById(R.id.ll_childs);

		if (TextUtils.isEmpty(ldl_val)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			float ldl_float_val = Float.parseFloat(ldl_val);
			if ((ldl_float_val < Float.parseFloat(normal_arr[0])) || (ldl_float_val > Float.parseFloat(normal_arr[1]))) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) ldl_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) ldl_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			View ll_tv_child_title = child_view.findViewById(R.id.ll_tv_child_title);
			ll_tv_child_title.setVisibility(View.GONE);
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(normal_arr[0] + "-" + normal_arr[1]);
			dp_recommend_before.setProgressCond(Float.parseFloat(normal_arr[1]), 5f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(Float.parseFloat(normal_arr[0]), Float.parseFloat(normal_arr[1]));
			dp_practical_before.setRightStr(ldl_float_val + "");
			dp_practical_before.setProgressCond(ldl_float_val, 5f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view, 0);
		}

		return ldl_view;
	}

	/**
	 * 胆固醇
	 */
	private View canvas_tc(String tc_val) {

		// Compared against TCIndicatorStandard's normal range. Both bars take 10f, the same
		// constant canvas_TG uses.
		TCIndicatorStandard tcIndicator = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
		String normalStand = tcIndicator.getNormalStand();
		String[] normal_arr = normalStand.split("~");

		View tc_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(tc_view);
		TextView tv_title_name = (TextView) tc_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) tc_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("胆固醇");
		LinearLayout ll_child = (LinearLayout) tc_view.findViewById(R.id.ll_childs);

		if (TextUtils.isEmpty(tc_val)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			float tc_float_val = Float.parseFloat(tc_val);
			if ((tc_float_val < Float.parseFloat(normal_arr[0])) || (tc_float_val > Float.parseFloat(normal_arr[1]))) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) tc_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) tc_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			View ll_tv_child_title = child_view.findViewById(R.id.ll_tv_child_title);
			ll_tv_child_title.setVisibility(View.GONE);
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(normal_arr[0] + "-" + normal_arr[1]);
			dp_recommend_before.setProgressCond(Float.parseFloat(normal_arr[1]), 10f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(Float.parseFloat(normal_arr[0]), Float.parseFloat(normal_arr[1]));
			dp_practical_before.setRightStr(tc_float_val + "");
			dp_practical_before.setProgressCond(tc_float_val, 10f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view, 0);
		}

		return tc_view;
	}

	/**
	 * 血压
	 * 
	 * @param show_fluctuate
	 *            是否展示波动情况
	 */
	private View canvas_blood_pressure(boolean show_fluctuate) {

		// Unlike the single-value builders, this one averages records. It parses the SBP and DBP
		// ranges into float pairs, then queries AI-00000382 and AI-00000383 through oldDao itself,
		// independent of before_30_oldList.
		SBPIndicatorStandard sbp_indicator = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
		DBPIndicatorStandard dbp_indicator = StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
		String[] sbp_arr_str = sbp_indicator.getNormalStand().split("~");
		String[] dbp_arr_str = dbp_indicator.getNormalStand().split("~");
		float[] sbp_arr = new float[] { Float.parseFloat(sbp_arr_str[0]), Float.parseFloat(sbp_arr_str[1]) };
		float[] dbp_arr = new float[] { Float.parseFloat(dbp_arr_str[0]), Float.parseFloat(dbp_arr_str[1]) };

		Date now_date = new Date();
		// The window runs from getSomeDateType(−30), moved to the start of its day, up to
		// getEndDate of the current time. It is computed here and does not use end_date.
		Date st_date = DateUtil.getSomeDateType(-30);
		st_date = DateUtil.getStartDate(st_date);
		now_date = DateUtil.getEndDate(now_date);

		String[] s_code_sbp_arr = new String[] { "AI-00000382" };
		String[] s_code_dbp_arr = new String[] { "AI-00000383" };

		List<CustArchiveValueOld> sbpOldList = oldDao.queryBloodByDate(s_code_sbp_arr, st_date, now_date);
		List<CustArchiveValueOld> dbpOldList = oldDao.queryBloodByDate(s_code_dbp_arr, st_date, now_date);

		// A side with no records keeps an average of 0f. Empty values add nothing but still count
		// in the divisor, so "120", "140" and "" average to 260 / 3 ≈ 86.67.
		float current_sbp_val = 0f;
		float current_dbp_val = 0f;

		if (null != sbpOldList && sbpOldList.size() != 0) {
			for (CustArchiveValueOld old : sbpOldList) {
				if (!TextUtils.isEmpty(old.getValue())) {
					current_sbp_val += Float.parseFloat(old.getValue());
				}
			}

			current_sbp_val = current_sbp_val / Float.parseFloat("" + sbpOldList.size());
		}

		if (null != dbpOldList && dbpOldList.size() != 0) {
			for (CustArchiveValueOld old : dbpOldList) {
				if (!TextUtils.isEmpty(old.getValue())) {
					current_dbp_val += Float.parseFloat(old.getValue());
				}
			}

			current_dbp_val = current_dbp_val / Float.parseFloat("" + dbpOldList.size());
		}

		View xy_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(xy_view);
		TextView tv_title_name = (TextView) xy_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) xy_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("血压");
		LinearLayout ll_child = (LinearLayout) xy_view.findViewById(R.id.ll_childs);

		// 【未测】 is shown only when both lists are empty. If only one side has records, the other
		// side's 0f average still enters the four-bound test below.
		if ((null == sbpOldList || sbpOldList.size() == 0) && (null == dbpOldList || dbpOldList.size() == 0)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			// Any one of the four bound checks failing marks the card failed. If the SBP standard
			// were "90~140", an average of 150 fails even when DBP is in range.
			if ((current_sbp_val > sbp_arr[1]) || (current_sbp_val < sbp_arr[0]) || (current_dbp_val > dbp_arr[1]) || (current_dbp_val < dbp_arr[0])) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) xy_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) xy_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			// 舒张压
			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			TextView tv_child_title_before = (TextView) child_view.findViewById(R.id.tv_child_title);
			tv_child_title_before.setText("舒张压");
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(dbp_arr[0] + "-" + dbp_arr[1]);
			dp_recommend_before.setProgressCond(dbp_arr[1], 130f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(dbp_arr[0], dbp_arr[1]);
			dp_practical_before.setRightStr(current_dbp_val + "");
			dp_practical_before.setProgressCond(current_dbp_val, 130f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view, 0);

			// 收缩压
			View child_view_after = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view_after);
			TextView tv_child_title = (TextView) child_view_after.findViewById(R.id.tv_child_title);
			tv_child_title.setText("收缩压");
			TextView tv_recommend = (TextView) child_view_after.findViewById(R.id.tv_recommend);
			tv_recommend.setText("标准值: ");
			final DiseaseProgress dp_recommend = (DiseaseProgress) child_view_after.findViewById(R.id.dp_recommend);
			dp_recommend.setRightStr(sbp_arr[0] + "-" + sbp_arr[1]);
			// Systolic bars use 200f, and diastolic bars use 130f, for both their standard and
			// actual bars.
			dp_recommend.setProgressCond(sbp_arr[1], 200f);
			dp_recommend.invalidate();

			TextView tv_practical = (TextView) child_view_after.findViewById(R.id.tv_practical);
			tv_practical.setText("实际值: ");
			final DiseaseProgress dp_practical = (DiseaseProgress) child_view_after.findViewById(R.id.dp_practical);
			dp_practical.setStandard(sbp_arr[0], sbp_arr[1]);
			dp_practical.setRightStr(current_sbp_val + "");
			dp_practical.setProgressCond(current_sbp_val, 200f);
			dp_practical.invalidate();

			ll_child.addView(child_view_after, 1);

			if (show_fluctuate) {
				// 血压波动
				View child_view_bodong = View.inflate(this, R.layout.dis_bottom_child, null);
				AutoUtils.autoSize(child_view_bodong);
				TextView tv_child_bodong_title = (TextView) child_view_bodong.findViewById(R.id.tv_child_title);
				tv_child_bodong_title.setText("血压波动");
				TextView tv_fluctuate_recommend = (TextView) child_view_bodong.findViewById(R.id.tv_recommend);
				tv_fluctuate_recommend.setText("标准值: ");
				final DiseaseProgress dp_bodong_recommend = (DiseaseProgress) child_view_bodong.findViewById(R.id.dp_recommend);
				dp_bodong_recommend.setRightStr(sbp_arr[0] + "-" + sbp_arr[1]);
				dp_bodong_recommend.setProgressCond(sbp_arr[1], 200f);
				dp_bodong_recommend.invalidate();

				TextView tv_fluctuate_practical = (TextView) child_view_bodong.findViewById(R.id.tv_practical);
				tv_fluctuate_practical.setText("实际值: ");
				final DiseaseProgress dp_fluctuate_practical = (DiseaseProgress) child_view_bodong.findViewById(R.id.dp_practical);
				dp_fluctuate_practical.setStandard(sbp_arr[0], sbp_arr[1]);
				dp_fluctuate_practical.setRightStr(current_dbp_val + "");
				dp_fluctuate_practical.setProgressCond(current_dbp_val, 200f);
				dp_fluctuate_practical.invalidate();

				// Insertion order puts 舒张压 at index 0 and 收缩压 at index 1. When show_fluctuate is
				// true, 血压波动 is inserted at index 1, pushing 收缩压 to index 2.
				ll_child.addView(child_view_bodong, 1);
			}
		}

		return xy_view;
	}

	/**
	 * 甘油三酯
	 */
	private View canvas_TG(String tg_val) {

		// Called from the 痛风, 高尿酸, 同型半胱氨酸 and 糖足 branches with AI-00000068 from itemValue, and
		// compared against TGIndicatorStandard's normal range.
		TGIndicatorStandard tGIndicator = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
		String normalStand = tGIndicator.getNormalStand();
		String[] normal_arr = normalStand.split("~");

		View tg_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(tg_view);
		TextView tv_title_name = (TextView) tg_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) tg_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("甘油三酯");
		LinearLayout ll_child = (LinearLayout) tg_view.findViewById(R.id.ll_childs);

		if (TextUtils.isEmpty(tg_val)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			float waist_float_val = Float.parseFloat(tg_val);
			if ((waist_float_val < Float.parseFloat(normal_arr[0])) || (waist_float_val > Float.parseFloat(normal_arr[1]))) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) tg_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) tg_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			View ll_tv_child_title = child_view.findViewById(R.id.ll_tv_child_title);
			ll_tv_child_title.setVisibility(View.GONE);
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(normal_arr[0] + "-" + normal_arr[1]);
			dp_recommend_before.setProgressCond(Float.parseFloat(normal_arr[1]), 10f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(Float.parseFloat(normal_arr[0]), Float.parseFloat(normal_arr[1]));
			dp_practical_before.setRightStr(waist_float_val + "");
			dp_practical_before.setProgressCond(waist_float_val, 10f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view, 0);
		}

		return tg_view;
	}

	/**
	 * 腰围
	 */
	private View canvas_waist(String waist_val) {

		// Single-value card for the waist value passed in, checked against
		// WaistlineIndicatorStandard's normal range. Both bars take 120f.
		WaistlineIndicatorStandard waistIndicator = StandardManagerUtil.getStandard(WaistlineIndicatorStandard.class);
		String normalStand = waistIndicator.getNormalStand();
		String[] normal_arr = normalStand.split("~");

		View waist_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(waist_view);
		TextView tv_title_name = (TextView) waist_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) waist_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("腰围");
		LinearLayout ll_child = (LinearLayout) waist_view.findViewById(R.id.ll_childs);

		if (TextUtils.isEmpty(waist_val)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			float waist_float_val = Float.parseFloat(waist_val);
			if ((waist_float_val < Float.parseFloat(normal_arr[0])) || (waist_float_val > Float.parseFloat(normal_arr[1]))) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) waist_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) waist_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			View ll_tv_child_title = child_view.findViewById(R.id.ll_tv_child_title);
			ll_tv_child_title.setVisibility(View.GONE);
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(normal_arr[0] + "-" + normal_arr[1]);
			dp_recommend_before.setProgressCond(Float.parseFloat(normal_arr[1]), 120f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(Float.parseFloat(normal_arr[0]), Float.parseFloat(normal_arr[1]));
			dp_practical_before.setRightStr(waist_float_val + "");
			dp_practical_before.setProgressCond(waist_float_val, 120f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view, 0);
		}

		return waist_view;
	}

	/**
	 * 尿酸
	 */
	private View canvas_ua(String ua_val) {

		// Only the 痛风 branch calls this, passing AI-00000381 from itemValue. Both bars take 800f.
		UAIndicatorStandard ua_indicator = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
		String normalStand = ua_indicator.getNormalStand();
		String[] normal_arr = normalStand.split("~");

		View ua_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(ua_view);
		TextView tv_title_name = (TextView) ua_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) ua_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("尿酸");
		LinearLayout ll_child = (LinearLayout) ua_view.findViewById(R.id.ll_childs);

		if (TextUtils.isEmpty(ua_val)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			float ua_val_float = Float.parseFloat(ua_val);
			if ((ua_val_float < Float.parseFloat(normal_arr[0])) || (ua_val_float > Float.parseFloat(normal_arr[1]))) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) ua_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) ua_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view);
			View ll_tv_child_title = child_view.findViewById(R.id.ll_tv_child_title);
			ll_tv_child_title.setVisibility(View.GONE);
			TextView tv_recommend_before = (TextView) child_view.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(normal_arr[0] + "-" + normal_arr[1]);
			dp_recommend_before.setProgressCond(Float.parseFloat(normal_arr[1]), 800f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(Float.parseFloat(normal_arr[0]), Float.parseFloat(normal_arr[1]));
			dp_practical_before.setRightStr(ua_val_float + "");
			dp_practical_before.setProgressCond(ua_val_float, 800f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view, 0);
		}

		return ua_view;
	}

	/**
	 * 根据itemcode 给 view 赋值，档案值等于 value 时返回未达标的 view，否则返回 null
	 * 
	 * @param name
	 *            显示名称
	 * @param code
	 *            档案项编码
	 * @param value
	 *            判定为未达标的值
	 */
	private View canvas_code_custom(String name, String code, String value) {
		// Calling equals on the expected value handles a missing code: itemValue.get returns null,
		// equals returns false, and null is returned. For example, if AI-00000940 maps to "2" and
		// value is "2", a red 未达标 card is returned, while a stored "1" gives null. itemValue
		// itself must already be loaded.
		View view = null;
		if (value.equals(itemValue.get(code))) {
			view = View.inflate(this, R.layout.dis_bottom_parent, null);
			AutoUtils.autoSize(view);
			final TextView tv_title_result = (TextView) view.findViewById(R.id.tv_title_result);
			TextView tv_title_name = (TextView) view.findViewById(R.id.tv_title_name);
			tv_title_name.setText(name);
			tv_title_result.setText("未达标");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		}

		return view;
	}

	/**
	 * 体重
	 */
	private View canvas_weight(final String weight_val) {

		// The weight range comes from BMIIndicatorStandard.getWeightNormalStand and is fetched
		// only when a value is present. On an empty value, 【未测】 keeps the layout's text color
		// instead of being set red.
		View parent_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(parent_view);
		TextView tv_title_name = (TextView) parent_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) parent_view.findViewById(R.id.tv_title_result);
		LinearLayout ll_childs = (LinearLayout) parent_view.findViewById(R.id.ll_childs);

		tv_title_name.setText("体重");
		if (TextUtils.isEmpty(weight_val)) {
			tv_title_result.setText("【未测】");
		} else {
			BMIIndicatorStandard bmiIndicatorStandard = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
			String[] weight_normal = bmiIndicatorStandard.getWeightNormalStand().split("~");
			float weight_val_float = Float.parseFloat(weight_val);
			if ((weight_val_float < Float.parseFloat(weight_normal[0])) || (weight_val_float > Float.parseFloat(weight_normal[1]))) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) parent_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) parent_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_success);
			}

			View child_view = View.inflate(this, R.layout.dis_bottom_child, null);
			TextView tv_child_title = (TextView) child_view.findViewById(R.id.tv_child_title);
			tv_child_title.setText("体重");

			final DiseaseProgress dp_recommend = (DiseaseProgress) child_view.findViewById(R.id.dp_recommend);
			final DiseaseProgress dp_practical = (DiseaseProgress) child_view.findViewById(R.id.dp_practical);

			dp_recommend.setRightStr(weight_normal[0] + "-" + weight_normal[1]);
			dp_recommend.setProgressCond(Float.parseFloat(weight_normal[1]), 300f);
			dp_recommend.invalidate();

			dp_practical.setStandard(Float.parseFloat(weight_normal[0]), Float.parseFloat(weight_normal[1]));
			// The 实际值 label shows weight_val exactly as stored rather than its parsed float. A
			// stored "60" therefore stays "60", where the lab cards would print "60.0".
			dp_practical.setRightStr(weight_val + "");
			dp_practical.setProgressCond(weight_val_float, 300f);
			dp_practical.invalidate();

			// Appended with its 体重 title row visible, with 300f on both bars.
			ll_childs.addView(child_view);
		}

		return parent_view;
	}

	/**
	 * 血糖：餐前 + 餐后 + 糖化
	 */
	private View canvas_blood_sugar() {

		// Ranges come as float pairs from getStard_arr on the PBG, FBG and HBALC standards. Index
		// 0 is the lower bound and index 1 the upper, as used in the comparisons below.
		PBGIndicatorStandard pbg_indicator = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
		FBGIndicatorStandard fbg_indicator = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
		HBALCIndicatorStandard hba_indicator = StandardManagerUtil.getStandard(HBALCIndicatorStandard.class);

		float[] after_arr = pbg_indicator.getStard_arr();
		float[] before_arr = fbg_indicator.getStard_arr();
		float[] xuehong_arr = hba_indicator.getStard_arr();

		// now_date, the end of the current day, bounds the 14-day and 7-day windows. The records
		// themselves come from before_30_oldList, so the caller's query must include AI-00000087
		// and bloodsugarItemCodes 1 to 6.
		Date now_date = new Date();
		Date st_date = DateUtil.getSomeDateType(-30);
		st_date = DateUtil.getStartDate(st_date);
		now_date = DateUtil.getEndDate(now_date);

		String[] s_code_arr = new String[] { CustValueDay.bloodsugarItemCodes[1], CustValueDay.bloodsugarItemCodes[3], CustValueDay.bloodsugarItemCodes[5] };
		String[] s_code_after_arr = new String[] { CustValueDay.bloodsugarItemCodes[2], CustValueDay.bloodsugarItemCodes[4], CustValueDay.bloodsugarItemCodes[6] };

		List<CustArchiveValueOld> beforeOldList = filterByCodeList(s_code_arr);
		List<CustArchiveValueOld> afterOldList = filterByCodeList(s_code_after_arr);
		List<CustArchiveValueOld> xuehongList = filterByCodeList(new String[] { "AI-00000087" });

		float current_before_val = 0f;
		float current_after_val = 0f;
		float current_xuehong_val = 0f;

		float before_high_count = 0f;
		float after_high_count = 0f;

		// Three trend flags, each adding a text-only row at the end of the card. Each flag can
		// also turn an in-range result into task_failure.
		boolean is_all_month = false;
		boolean is_half_month = false;
		boolean is_week_month = false;

		// The fasting pass sums values for the average and counts readings that getRelust
		// classifies as 轻中度升高. A share of 60% or more sets is_all_month. For example, 3 of 5
		// readings give 0.6, which meets the threshold.
		if (null != beforeOldList && beforeOldList.size() != 0) {
			for (CustArchiveValueOld old : beforeOldList) {
				if (!TextUtils.isEmpty(old.getValue())) {
					String result = fbg_indicator.getRelust(old.getValue());
					if ("轻中度升高".equals(result)) {
						before_high_count += 1;
					}
					current_before_val += Float.parseFloat(old.getValue());
				}
			}

			current_before_val = current_before_val / Float.parseFloat("" + beforeOldList.size());

			float before_percent = before_high_count / Float.parseFloat("" + beforeOldList.size());
			if (before_percent >= 0.6f) {
				is_all_month = true;
			}
		}

		// The post-meal pass counts readings above 15 and at most 16.7. For example, 6 of 10 such
		// readings give 0.6 and also set is_all_month, so either meal side alone can trigger it.
		if (null != afterOldList && afterOldList.size() != 0) {
			for (CustArchiveValueOld old : afterOldList) {
				if (!TextUtils.isEmpty(old.getValue())) {
					float old_val = Float.parseFloat(old.getValue());
					if (old_val > 15f && old_val <= 16.7f) {
						after_high_count += 1;
					}
					current_after_val += old_val;
				}
			}

			current_after_val = current_after_val / Float.parseFloat("" + afterOldList.size());

			float after_percent = after_high_count / Float.parseFloat("" + afterOldList.size());
			if (after_percent >= 0.6f) {
				is_all_month = true;
			}
		}

		// The 糖化 average has no trend check. An empty list leaves it at 0f, which still enters the
		// range test.
		if (null != xuehongList && xuehongList.size() != 0) {
			for (CustArchiveValueOld old : xuehongList) {
				if (!TextUtils.isEmpty(old.getValue())) {
					current_xuehong_val += Float.parseFloat(old.getValue());
				}
			}

			current_xuehong_val = current_xuehong_val / Float.parseFloat("" + xuehongList.size());
		}

		// 近14天的数据，判断后半月血糖是否持续高

		Date st_14_date = DateUtil.getSomeDateType(-14);
		// The 14-day pass reuses the 30-day lists, filtered by measure date. It resets both
		// counters first so the 30-day counts do not carry over.
		st_14_date = DateUtil.getStartDate(st_14_date);
		List<CustArchiveValueOld> beforeFilterList = filterByDateList(beforeOldList, st_14_date, now_date);
		List<CustArchiveValueOld> afterFilterList = filterByDateList(afterOldList, st_14_date, now_date);

		before_high_count = 0f;
		after_high_count = 0f;
		float before_high_1 = 0f;

		// Two fasting tests can each set is_half_month: at least 50% of readings classified 重度升高
		// while below 15, or at least 40% at 15 or above. For example, 4 of 10 readings at 15 or
		// more give 0.4 and set the flag.
		if (null != beforeFilterList && beforeFilterList.size() != 0) {
			for (CustArchiveValueOld old : beforeFilterList) {
				if (!TextUtils.isEmpty(old.getValue())) {
					String result = fbg_indicator.getRelust(old.getValue());
					float old_val = Float.parseFloat(old.getValue());
					if ("重度升高".equals(result) && old_val < 15f) {
						before_high_count += 1;
					}
					if (old_val >= 15f) {
						before_high_1 += 1;
					}
				}
			}

			if (before_high_count / Float.parseFloat("" + beforeFilterList.size()) >= 0.5) {
				is_half_month = true;
			}

			if (before_high_1 / Float.parseFloat("" + beforeFilterList.size()) >= 0.4) {
				is_half_month = true;
			}

		}

		// Post-meal readings in [16.7, 20) at a share of 40% or more also set is_half_month.
		// Readings above 20 are counted only by the 7-day test.
		if (null != afterFilterList && afterFilterList.size() != 0) {
			for (CustArchiveValueOld old : afterFilterList) {
				if (!TextUtils.isEmpty(old.getValue())) {
					float old_val = Float.parseFloat(old.getValue());
					if (old_val >= 16.7 && old_val < 20f) {
						after_high_count += 1;
					}
				}
			}

			if (after_high_count / Float.parseFloat("" + afterFilterList.size()) >= 0.4) {
				is_half_month = true;
			}
		}

		// 近7天的餐后数据，判断最后1周血糖是否持续高
		Date st_7_date = DateUtil.getSomeDateType(-7);
		// Only post-meal readings above 20 within the last 7 days count toward is_week_month. A
		// share of 40% or more sets the flag, for example 2 of 5 readings.
		st_7_date = DateUtil.getStartDate(st_7_date);
		List<CustArchiveValueOld> after_7_FilterList = filterByDateList(afterOldList, st_7_date, now_date);

		float after_f = 0f;

		if (null != after_7_FilterList && after_7_FilterList.size() > 0) {
			for (CustArchiveValueOld old : after_7_FilterList) {
				if (!TextUtils.isEmpty(old.getValue()) && Float.parseFloat(old.getValue()) > 20f) {
					after_f += 1f;
				}
			}
			if (after_f / Float.parseFloat("" + after_7_FilterList.size()) >= 0.4) {
				is_week_month = true;
			}
		}

		View sugar_view = View.inflate(this, R.layout.dis_bottom_parent, null);
		AutoUtils.autoSize(sugar_view);
		TextView tv_title_name = (TextView) sugar_view.findViewById(R.id.tv_title_name);
		final TextView tv_title_result = (TextView) sugar_view.findViewById(R.id.tv_title_result);
		tv_title_name.setText("血糖");
		LinearLayout ll_child = (LinearLayout) sugar_view.findViewById(R.id.ll_childs);

		// 【未测】 is shown only when all three lists are null or empty. Otherwise all rows are built,
		// and a category without data shows 0.0 as its actual value.
		if ((null == beforeOldList || beforeOldList.size() == 0) && (null == afterOldList || afterOldList.size() == 0) && (null == xuehongList || xuehongList.size() == 0)) {
			tv_title_result.setText("【未测】");
			tv_title_result.setTextColor(Color.parseColor("#e63310"));
		} else {
			// The range test comes first, and any average outside its pair fails the card. Only
			// when all averages pass do the trend flags decide between failure and success.
			if ((current_before_val > before_arr[1]) || (current_after_val > after_arr[1]) || (current_before_val < before_arr[0]) || (current_after_val < after_arr[0])
					|| (current_xuehong_val < xuehong_arr[0]) || (current_xuehong_val > xuehong_arr[1])) {
				tv_title_result.setVisibility(View.GONE);
				ImageView iv_task_status = (ImageView) sugar_view.findViewById(R.id.iv_task_status);
				iv_task_status.setBackgroundResource(R.drawable.task_failure);
			} else {
				if (is_all_month || is_half_month || is_week_month) {
					tv_title_result.setVisibility(View.GONE);
					ImageView iv_task_status = (ImageView) sugar_view.findViewById(R.id.iv_task_status);
					iv_task_status.setBackgroundResource(R.drawable.task_failure);
				} else {
					tv_title_result.setVisibility(View.GONE);
					ImageView iv_task_status = (ImageView) sugar_view.findViewById(R.id.iv_task_status);
					iv_task_status.setBackgroundResource(R.drawable.task_success);
				}
			}

			// 餐前
			View child_view_before = View.inflate(this, R.layout.dis_bottom_child, null);
			AutoUtils.autoSize(child_view_before);
			TextView tv_child_title_before = (TextView) child_view_before.findViewById(R.id.tv_child_title);
			tv_child_title_before.setText("餐前");
			TextView tv_recommend_before = (TextView) child_view_before.findViewById(R.id.tv_recommend);
			tv_recommend_before.setText("标准值: ");
			final DiseaseProgress dp_recommend_before = (DiseaseProgress) child_view_before.findViewById(R.id.dp_recommend);
			dp_recommend_before.setRightStr(before_arr[0] + "-" + before_arr[1]);
			// The averages print through float-to-string conversion. For example, three readings
			// summing to 20 show 6.6666665. Both glucose rows pass 20f, and the 糖化 row passes 12f.
			dp_recommend_before.setProgressCond(before_arr[1], 20f);
			dp_recommend_before.invalidate();

			TextView tv_practical_before = (TextView) child_view_before.findViewById(R.id.tv_practical);
			tv_practical_before.setText("实际值: ");
			final DiseaseProgress dp_practical_before = (DiseaseProgress) child_view_before.findViewById(R.id.dp_practical);
			dp_practical_before.setStandard(before_arr[0], before_arr[1]);
			dp_practical_before.setRightStr(current_before_val + "");
			dp_practical_before.setProgressCond(current_before_val, 20f);
			dp_practical_before.invalidate();

			ll_child.addView(child_view_before, 0);

			// 餐后
			View child_view_after = View.inflate(this, R.layout.dis_bottom_child, null);
			TextView tv_child_title = (TextView) child_view_after.findViewById(R.id.tv_child_title);
			tv_child_title.setText("餐后");
			TextView tv_recommend = (TextView) child_view_after.findViewById(R.id.tv_recommend);
			tv_recommend.setText("标准值: ");
			final DiseaseProgress dp_recommend = (DiseaseProgress) child_view_after.findViewById(R.id.dp_recommend);
			dp_recommend.setRightStr(after_arr[0] + "-" + after_arr[1]);
			dp_recommend.setProgressCond(after_arr[1], 20f);
			dp_recommend.invalidate();

			TextView tv_practical = (TextView) child_view_after.findViewById(R.id.tv_practical);
			tv_practical.setText("实际值: ");
			final DiseaseProgress dp_practical = (DiseaseProgress) child_view_after.findViewById(R.id.dp_practical);
			dp_practical.setStandard(after_arr[0], after_arr[1]);
			dp_practical.setRightStr(current_after_val + "");
			dp_practical.setProgressCond(current_after_val, 20f);
			dp_practical.invalidate();

			ll_child.addView(child_view_after, 1);

			// 糖化血红蛋白
			View child_view_xuehong = View.inflate(this, R.layout.dis_bottom_child, null);
			TextView tv_xuehong_title = (TextView) child_view_xuehong.findViewById(R.id.tv_child_title);
			tv_xuehong_title.setText("糖化");
			TextView tv_xuehong_recommend = (TextView) child_view_xuehong.findViewById(R.id.tv_recommend);
			tv_xuehong_recommend.setText("标准值：");
			final DiseaseProgress dp_xuehong_recommend = (DiseaseProgress) child_view_xuehong.findViewById(R.id.dp_recommend);
			dp_xuehong_recommend.setRightStr(xuehong_arr[0] + "-" + xuehong_arr[1]);
			dp_xuehong_recommend.setProgressCond(xuehong_arr[1], 12f);
			dp_xuehong_recommend.invalidate();

			TextView tv_xuehong_practical = (TextView) child_view_xuehong.findViewById(R.id.tv_practical);
			tv_xuehong_practical.setText("实际值：");
			final DiseaseProgress dp_xuehong_practical = (DiseaseProgress) child_view_xuehong.findViewById(R.id.dp_practical);
			dp_xuehong_practical.setStandard(xuehong_arr[0], xuehong_arr[1]);
			dp_xuehong_practical.setRightStr(current_xuehong_val + "");
			dp_xuehong_practical.setProgressCond(current_xuehong_val, 12f);
			dp_xuehong_practical.invalidate();

			// The 餐前, 餐后 and 糖化 rows land at fixed indexes 0, 1 and 2. The trend rows after them
			// are appended in the order 全月, 后半月, 最后1周.
			ll_child.addView(child_view_xuehong, 2);

			if (is_all_month) {
				// Trend rows hide both quantity blocks, so only their title text is visible.
				View child_view_all_month = View.inflate(this, R.layout.dis_bottom_child, null);
				TextView tv_all_month = (TextView) child_view_all_month.findViewById(R.id.tv_child_title);
				View ll_recommend_qty = child_view_all_month.findViewById(R.id.ll_recommend_qty);
				ll_recommend_qty.setVisibility(View.GONE);
				View ll_practical_qty = child_view_all_month.findViewById(R.id.ll_practical_qty);
				ll_practical_qty.setVisibility(View.GONE);
				tv_all_month.setText("全月血糖持续高");
				ll_child.addView(child_view_all_month);
			}

			if (is_half_month) {
				View child_view_half_month = View.inflate(this, R.layout.dis_bottom_child, null);
				TextView tv_all_month = (TextView) child_view_half_month.findViewById(R.id.tv_child_title);
				View ll_recommend_qty = child_view_half_month.findViewById(R.id.ll_recommend_qty);
				ll_recommend_qty.setVisibility(View.GONE);
				View ll_practical_qty = child_view_half_month.findViewById(R.id.ll_practical_qty);
				ll_practical_qty.setVisibility(View.GONE);
				tv_all_month.setText("后半月血糖持续高");
				ll_child.addView(child_view_half_month);
			}

			if (is_week_month) {
				View child_view_week_month = View.inflate(this, R.layout.dis_bottom_child, null);
				TextView tv_all_month = (TextView) child_view_week_month.findViewById(R.id.tv_child_title);
				View ll_recommend_qty = child_view_week_month.findViewById(R.id.ll_recommend_qty);
				ll_recommend_qty.setVisibility(View.GONE);
				View ll_practical_qty = child_view_week_month.findViewById(R.id.ll_practical_qty);
				ll_practical_qty.setVisibility(View.GONE);
				tv_all_month.setText("最后1周血糖持续高");
				ll_child.addView(child_view_week_month);
			}

		}

		return sugar_view;
	}

	/**
	 * 从近30天的记录中筛选出指定编码的记录，无记录时返回 null
	 */
	private List<CustArchiveValueOld> filterByCodeList(String[] s_code_arr) {

		// Linear scan of before_30_oldList, matching each record's getArchiveItem().getCode()
		// against the requested codes and keeping list order. It returns null, not an empty list,
		// when before_30_oldList is null or empty, and an empty list when nothing matches, which
		// is why callers test both. Each record needs a non-null archive item.
		List<CustArchiveValueOld> oldList = null;

		if (null != before_30_oldList && before_30_oldList.size() != 0) {
			oldList = new ArrayList<CustArchiveValueOld>();
			for (int i = 0; i < before_30_oldList.size(); i++) {
				CustArchiveValueOld old = before_30_oldList.get(i);
				// A record is added once per matching entry in s_code_arr. Listing the same code
				// twice would therefore duplicate its records and change every average and share
				// computed from the result.
				for (int k = 0; k < s_code_arr.length; k++) {
					if (s_code_arr[k].equals(old.getArchiveItem().getCode())) {
						oldList.add(old);
					}
				}

			}

		}

		return oldList;
	}

	/**
	 * 筛选测量日期在指定区间内的记录
	 */
	private List<CustArchiveValueOld> filterByDateList(List<CustArchiveValueOld> beforeOldList, Date st_14_date, Date now_date) {

		// Both ends of the range are inclusive, compared by millisecond time. The method accepts
		// the null list that filterByCodeList may return and then yields an empty list, never
		// null. Each record needs a non-null measure date.
		List<CustArchiveValueOld> oldList = new ArrayList<CustArchiveValueOld>();

		if (null != beforeOldList && beforeOldList.size() != 0) {

			for (int i = 0; i < beforeOldList.size(); i++) {
				CustArchiveValueOld old = beforeOldList.get(i);
				if ((old.getMeasureDate().getTime() >= st_14_date.getTime()) && (old.getMeasureDate().getTime() <= now_date.getTime())) {
					oldList.add(old);
				}
			}
		}

		return oldList;
	}

	private void initViews() {
		// Looks up the four views that initData writes to. It must run after setContentView, or
		// findViewById finds none of them.
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		tv_start_end_date = (TextView) findViewById(R.id.tv_start_end_date);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
	}
}
