/*
 * Shows one row per date in dateList, each with up to three meal panels. bsList, cookBookMap,
 * stepList and exceedList are read as parallel data: bsList entry i goes with cookBookMap key i,
 * stepList entry i and exceedList entry i. For each row, initializeViews keeps the glucose records
 * measured on that date, together with their matching entries. Each record's archive item code
 * picks a panel, which shows up to three dishes with actual weights, a step count, the glucose
 * value and a success mark. Panels without a record that day are hidden.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemGtHistoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;

	/**
	 * 日期列表
	 */
	private List<Date> dateList = new ArrayList<Date>();
	/**
	 * 餐次、菜肴列表
	 */
	private Map<Integer, List<Cookbook>> cookBookMap = new HashMap<Integer, List<Cookbook>>();
	/**
	 * 血糖列表
	 */
	private List<CustArchiveValueOld> bsList = new ArrayList<CustArchiveValueOld>();
	/**
	 * Step count for each glucose record, matched to bsList by index.
	 */
	private List<Integer> stepList = new ArrayList<Integer>();
	/**
	 * Matched to bsList by index; any nonzero value marks that meal as failed whatever the glucose
	 * result.
	 */
	private List<Integer> exceedList = new ArrayList<Integer>();

	/**
	 * A record's archive item code is compared with these to pick its panel: index 0, 1 and 2 get
	 * the breakfast, lunch and dinner labels.
	 */
	private String[] bsCodes = { "AI-00000080", "AI-00000081", "AI-00000082" };
	private CustArchiveValueOldDao oldDao;

	public ItemGtHistoryAdapter(Context context, List<Date> dateList,
			Map<Integer, List<Cookbook>> cookBookMap,
			List<CustArchiveValueOld> bsList, List<Integer> stepList,
			List<Integer> exceedList) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.dateList = dateList;
		this.cookBookMap = cookBookMap;
		this.bsList = bsList;
		this.stepList = stepList;
		this.exceedList = exceedList;
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
	}

	@Override
	public int getCount() {
		return dateList.size();
	}

	@Override
	public Date getItem(int position) {
		return dateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater
					.inflate(R.layout.item_gt_history, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AutoUtils.autoSize(convertView);

		Date object = getItem(position);

		initializeViews(object, holder);

		return convertView;
	}

	private void initializeViews(Date date, ViewHolder holder) {

		String dateStr = DateUtil.format13(date);
		holder.mTvItemGtHistoryDate.setText(dateStr);

		// The filtered data is renumbered from 0 so the four temp collections share indices. For
		// example, if bsList entries 1 and 4 fall on this date, tempBsList holds them at 0 and 1,
		// and cpMap maps 0 to cookBookMap key 1 and 1 to key 4.
		Map<Integer, List<Cookbook>> cpMap = new HashMap<Integer, List<Cookbook>>();
		List<CustArchiveValueOld> tempBsList = new ArrayList<CustArchiveValueOld>();
		List<Integer> tempStepList = new ArrayList<Integer>();
		List<Integer> tempExceedList = new ArrayList<Integer>();

		int index = 0;
		if (bsList != null && bsList.size() != 0) {
			for (int i = 0; i < bsList.size(); i++) {
				CustArchiveValueOld bsValue = bsList.get(i);
				Date time = bsValue.getMeasureDate();
				// Only the calendar day is compared, so several records on the same day each fill
				// their own meal panel.
				if (DateUtil.isSameDate(time, date)) {
					tempBsList.add(bsList.get(i));
					cpMap.put(index, cookBookMap.get(i));
					tempStepList.add(stepList.get(i));
					tempExceedList.add(exceedList.get(i));
					index++;
				}
			}
		}
		// When no record falls on this date, only the date text is set for the row.
		if (cpMap == null || cpMap.size() == 0 || tempBsList == null
				|| tempBsList.size() == 0)
			return;

		// Marks which meal slots received a record; the loop at the end shows or hides each panel
		// from it.
		boolean[] shows = new boolean[3];

		for (int i = 0; i < cpMap.size(); i++) {
			CustArchiveValueOld bs = tempBsList.get(i);
			int step = tempStepList.get(i);
			String bsCode = bs.getArchiveItem().getCode();

			// A code that matches none of bsCodes keeps location 0 and leaves that panel's label
			// unchanged.
			int location = 0;
			if (bsCode.equals(bsCodes[0])) {
				location = 0;
				holder.mTvGtHistoryIndex[location].setText("早餐");
			} else if (bsCode.equals(bsCodes[1])) {
				location = 1;
				holder.mTvGtHistoryIndex[location].setText("午餐");
			} else if (bsCode.equals(bsCodes[2])) {
				location = 2;
				holder.mTvGtHistoryIndex[location].setText("晚餐");
			}
			shows[location] = true;

			List<Cookbook> foodList = cpMap.get(i);
			// Hides dish slots past the end of the list or holding null; with two dishes, slots 0
			// and 1 show and slot 2 is gone.
			for (int k = 0; k < 3; k++) {
				if (foodList.size() > k && foodList.get(k) != null)
					holder.mLlGtHistory0[location][k].setVisibility(View.VISIBLE);
				else
					holder.mLlGtHistory0[location][k].setVisibility(View.GONE);
			}
			// Only the first three dishes are drawn, since each panel has three slots.
			for (int j = 0; j < foodList.size() && j < 3; j++) {
				Cookbook cookbook = foodList.get(j);
				holder.mTvGtHistoryName0[location][j]
						.setText(cookbook.getName());
				holder.mTvGtHistoryAc0[location][j].setText(cookbook
						.getActualW() + "g");
			}
			// The stored value text is parsed as a double and classified by the post-meal glucose
			// standard.
			String bsResult = getBSResult(Double.parseDouble(bs.getValue()));
			int exceed = tempExceedList.get(i);
			// Failure if the exceed flag is set or the result is anything but the text for meeting
			// the standard. This includes the empty string getBSResult returns when no standard is
			// available.
			if (exceed != 0 || !bsResult.equals("达标")) {
				holder.mImgvGtHistorySuccess[location]
						.setImageResource(R.drawable.img_gt_history_faild);
				holder.mTvGtHistorySuccess[location].setText("未成功");
				holder.mTvGtHistorySuccess[location].setTextColor(Color
						.parseColor("#891AE0"));
			} else {
				holder.mImgvGtHistorySuccess[location]
						.setImageResource(R.drawable.img_gt_history_success);
				holder.mTvGtHistorySuccess[location].setText("成功");
				holder.mTvGtHistorySuccess[location].setTextColor(Color
						.parseColor("#72B92A"));
			}
			holder.mTvGtHistoryStep[location].setText(step + "步");
			// The value is drawn red when the result text contains the elevated or low marker, and
			// grey otherwise.
			if (bsResult.contains("升高") || bsResult.contains("低"))
				holder.mTvGtHistoryBs[location].setTextColor(Color
						.parseColor("#DE0200"));
			else
				holder.mTvGtHistoryBs[location].setTextColor(Color
						.parseColor("#666666"));
			holder.mTvGtHistoryBs[location].setText(bs.getValue());
		}

		// Runs after all records so a panel is shown only when some record on this date landed in
		// it.
		for (int i = 0; i < shows.length; i++) {
			if (shows[i])
				holder.mLlGtHistory[i].setVisibility(View.VISIBLE);
			else
				holder.mLlGtHistory[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up the registered PBGIndicatorStandard and returns its verdict text for the value, or
	 * "" when no standard is registered.
	 */
	private String getBSResult(double bsAfter) {
		String result = "";
		PBGIndicatorStandard standard = StandardManagerUtil
				.getStandard(PBGIndicatorStandard.class);
		if (standard != null) {
			result = standard.getRelust(String.valueOf(bsAfter));
		}
		return result;
	}

	/**
	 * Arrays are indexed by meal slot, and the two-dimensional ones by meal slot and then dish
	 * slot, matching the three panels of item_gt_history.
	 */
	protected class ViewHolder {
		private TextView mTvItemGtHistoryDate;
		private LinearLayout[] mLlGtHistory = new LinearLayout[3];
		private TextView[] mTvGtHistoryIndex = new TextView[3];
		private ImageView[] mImgvGtHistorySuccess = new ImageView[3];
		private TextView[] mTvGtHistorySuccess = new TextView[3];
		private TextView[] mTvGtHistoryStep = new TextView[3];
		private LinearLayout[][] mLlGtHistory0 = new LinearLayout[3][3];
		private TextView[][] mTvGtHistoryName0 = new TextView[3][3];
		private TextView[][] mTvGtHistoryAc0 = new TextView[3][3];
		private TextView[] mTvGtHistoryBs = new TextView[3];

		/**
		 * The digits in each view id give the array index: ll_gt_history1_2 fills
		 * mLlGtHistory0[1][2], the third dish slot of the second meal panel.
		 */
		public ViewHolder(View view) {
			mTvItemGtHistoryDate = (TextView) view
					.findViewById(R.id.tv_item_gt_history_date);
			mLlGtHistory[0] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history0);
			mLlGtHistory[1] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history1);
			mLlGtHistory[2] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history2);
			mTvGtHistoryIndex[0] = (TextView) view
					.findViewById(R.id.tv_gt_history_index0);
			mTvGtHistoryIndex[1] = (TextView) view
					.findViewById(R.id.tv_gt_history_index1);
			mTvGtHistoryIndex[2] = (TextView) view
					.findViewById(R.id.tv_gt_history_index2);
			mImgvGtHistorySuccess[0] = (ImageView) view
					.findViewById(R.id.imgv_gt_history_success0);
			mImgvGtHistorySuccess[1] = (ImageView) view
					.findViewById(R.id.imgv_gt_history_success1);
			mImgvGtHistorySuccess[2] = (ImageView) view
					.findViewById(R.id.imgv_gt_history_success2);
			mTvGtHistorySuccess[0] = (TextView) view
					.findViewById(R.id.tv_gt_history_success0);
			mTvGtHistorySuccess[1] = (TextView) view
					.findViewById(R.id.tv_gt_history_success1);
			mTvGtHistorySuccess[2] = (TextView) view
					.findViewById(R.id.tv_gt_history_success2);
			mTvGtHistoryStep[0] = (TextView) view
					.findViewById(R.id.tv_gt_history_step0);
			mTvGtHistoryStep[1] = (TextView) view
					.findViewById(R.id.tv_gt_history_step1);
			mTvGtHistoryStep[2] = (TextView) view
					.findViewById(R.id.tv_gt_history_step2);
			mLlGtHistory0[0][0] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history0_0);
			mLlGtHistory0[0][1] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history0_1);
			mLlGtHistory0[0][2] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history0_2);
			mLlGtHistory0[1][0] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history1_0);
			mLlGtHistory0[1][1] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history1_1);
			mLlGtHistory0[1][2] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history1_2);
			mLlGtHistory0[2][0] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history2_0);
			mLlGtHistory0[2][1] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history2_1);
			mLlGtHistory0[2][2] = (LinearLayout) view
					.findViewById(R.id.ll_gt_history2_2);
			mTvGtHistoryName0[0][0] = (TextView) view
					.findViewById(R.id.tv_gt_history_name0_0);
			mTvGtHistoryName0[0][1] = (TextView) view
					.findViewById(R.id.tv_gt_history_name0_1);
			mTvGtHistoryName0[0][2] = (TextView) view
					.findViewById(R.id.tv_gt_history_name0_2);
			mTvGtHistoryName0[1][0] = (TextView) view
					.findViewById(R.id.tv_gt_history_name1_0);
			mTvGtHistoryName0[1][1] = (TextView) view
					.findViewById(R.id.tv_gt_history_name1_1);
			mTvGtHistoryName0[1][2] = (TextView) view
					.findViewById(R.id.tv_gt_history_name1_2);
			mTvGtHistoryName0[2][0] = (TextView) view
					.findViewById(R.id.tv_gt_history_name2_0);
			mTvGtHistoryName0[2][1] = (TextView) view
					.findViewById(R.id.tv_gt_history_name2_1);
			mTvGtHistoryName0[2][2] = (TextView) view
					.findViewById(R.id.tv_gt_history_name2_2);
			mTvGtHistoryAc0[0][0] = (TextView) view
					.findViewById(R.id.tv_gt_history_ac0_0);
			mTvGtHistoryAc0[0][1] = (TextView) view
					.findViewById(R.id.tv_gt_history_ac0_1);
			mTvGtHistoryAc0[0][2] = (TextView) view
					.findViewById(R.id.tv_gt_history_ac0_2);
			mTvGtHistoryAc0[1][0] = (TextView) view
					.findViewById(R.id.tv_gt_history_ac1_0);
			mTvGtHistoryAc0[1][1] = (TextView) view
					.findViewById(R.id.tv_gt_history_ac1_1);
			mTvGtHistoryAc0[1][2] = (TextView) view
					.findViewById(R.id.tv_gt_history_ac1_2);
			mTvGtHistoryAc0[2][0] = (TextView) view
					.findViewById(R.id.tv_gt_history_ac2_0);
			mTvGtHistoryAc0[2][1] = (TextView) view
					.findViewById(R.id.tv_gt_history_ac2_1);
			mTvGtHistoryAc0[2][2] = (TextView) view
					.findViewById(R.id.tv_gt_history_ac2_2);
			mTvGtHistoryBs[0] = (TextView) view
					.findViewById(R.id.tv_gt_history_bs0);
			mTvGtHistoryBs[1] = (TextView) view
					.findViewById(R.id.tv_gt_history_bs1);
			mTvGtHistoryBs[2] = (TextView) view
					.findViewById(R.id.tv_gt_history_bs2);
		}
	}

}
