/*
 * Binds one history row per meal, pairing the cookBookMap entry at each position with the
 * blood-glucose reading at the same index in bsList. Each row sums the staples' names, eaten
 * weight and energy, and builds a recommended energy window from each staple's gram range. A meal
 * is a success only when the eaten energy falls inside that window widened by five percent and
 * getBSResult rates the reading as meeting the standard. The reading's item code picks the
 * breakfast, lunch or dinner labels.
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
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.List;
import java.util.Map;

public class ItemGuardToolsHistoryAdapter extends BaseAdapter {

	/**
	 * Keyed by row position: getItem looks up the key equal to position, so rows expect keys 0 to
	 * size-1, and bsList needs a reading at each of those indices.
	 */
	private Map<Integer, List<Cookbook>> cookBookMap;
	private Context context;
	private LayoutInflater layoutInflater;
	private CookBookDao cookBookDao;
	private CustArchiveValueOldDao oldDao;
	private List<CustArchiveValueOld> bsList;
	/**
	 * Item codes for readings after breakfast, lunch and dinner, in that order; initializeViews
	 * matches the reading's code against them to choose the titles.
	 */
	private String[] bsCodes = new String[] { "AI-00000080", // 早餐后血糖
			"AI-00000081", // 午餐后血糖
			"AI-00000082" // 晚餐后血糖
	};
	private String[] gtCodes = new String[] { "AI-00001236",
			"AI-00001237",
			"AI-00001238"
	};

	public ItemGuardToolsHistoryAdapter(Context context, Map<Integer, List<Cookbook>> cookBookMap, List<CustArchiveValueOld> bsList) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.cookBookMap = cookBookMap;
		this.bsList = bsList;
		this.oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
	}

	@Override
	public int getCount() {
		return this.cookBookMap.size();
	}

	@Override
	public List<Cookbook> getItem(int position) {
		return this.cookBookMap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_guard_tools_history, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		AutoUtils.autoSize(convertView);
		initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
		return convertView;
	}

	private void initializeViews(List<Cookbook> object, ViewHolder holder, int position) {
		CustArchiveValueOld bsValue = bsList.get(position);
		String date = DateUtil.format15(bsValue.getMeasureDate());
		int allActualW = 0;
		String names = "";
		double allAcKcal = 0, minKcal = 0, maxKcal = 0;
		// With a null or empty staple list nothing is set, so the row keeps whatever content it
		// was inflated or recycled with.
		if (object != null && object.size() != 0) {
			for (int i = 0; i < object.size(); i++) {
				Cookbook cb = object.get(i);
				// Each name gets a trailing newline, and the last one is cut off after the loop,
				// which relies on this branch having at least one entry.
				names += cb.getName() + "\n";
				allActualW += cb.getActualW();
				allAcKcal += (cb.getActualW() / cb.getAllWeight() * cb.getEnergyKcal());
				// Read as "min-max" grams, so "100-150" splits into "100" and "150"; each bound is
				// scaled by energy per weight just like the eaten amount.
				String[] recommendRanges = cb.getRecommendRange().split("-");
				minKcal += (Integer.parseInt(recommendRanges[0]) / cb.getAllWeight() * cb.getEnergyKcal());
				maxKcal += (Integer.parseInt(recommendRanges[1]) / cb.getAllWeight() * cb.getEnergyKcal());
			}
			names = names.substring(0, names.length() - 1);
			// parseDouble throws NumberFormatException if the stored value is not numeric.
			String bsResult = getBSResult(Double.parseDouble(bsValue.getValue()));// 血糖是否达标

			holder.tvGthDate.setText(date);
			// 设置早中晚
			if (bsValue.getArchiveItem().getCode().equals(bsCodes[0])) {
				holder.tvGthTitle.setText("早餐把关");
				holder.tvGthBsPoint.setText("早餐后血糖");
			} else if (bsValue.getArchiveItem().getCode().equals(bsCodes[1])) {
				holder.tvGthTitle.setText("午餐把关");
				holder.tvGthBsPoint.setText("午餐后血糖");
			} else if (bsValue.getArchiveItem().getCode().equals(bsCodes[2])) {
				holder.tvGthTitle.setText("晚餐把关");
				holder.tvGthBsPoint.setText("晚餐后血糖");
			}
			// The window is widened by 5% on each side: with minKcal 350 and maxKcal 525, eaten
			// energy from 332.5 to 551.25 passes, and the reading must also be rated as meeting
			// the standard.
			if (allAcKcal >= 0.95 * minKcal && allAcKcal <= 1.05 * maxKcal && bsResult.equals("达标")) {// 把关成功
				holder.tvGthIsSuccess.setText("把关成功！");
				holder.tvGthIsSuccess.setTextColor(Color.parseColor("#2FBE55"));
				holder.imgvGthIsSuccess.setImageDrawable(context.getResources().getDrawable(R.drawable.guard_tools_success_line));
				holder.tvGthBsValue.setTextColor(context.getResources().getColor(R.color.textColor_gray));
			} else {
				holder.tvGthIsSuccess.setText("未成功");
				holder.tvGthIsSuccess.setTextColor(Color.parseColor("#6b9292"));
				holder.imgvGthIsSuccess.setImageDrawable(context.getResources().getDrawable(R.drawable.guard_tools_failed_line));
				holder.tvGthBsValue.setTextColor(context.getResources().getColor(R.color.textColor_red));
			}
			holder.tvGthSfName.setText(names);
			holder.tvGthWeight.setText(allActualW + "克");
			holder.tvGthBsValue.setText(bsValue.getValue());
		}
	}

	protected class ViewHolder {
		private TextView tvGthDate;
		private TextView tvGthTitle;
		private LinearLayout llGthUsed;
		private TextView tvGthIsSuccess;
		private TextView tvGthWeight;
		private ImageView imgvGthIsSuccess;
		private TextView tvGthBsValue;
		private TextView tvGthNotUsed;
		/** 主食名 */
		private TextView tvGthSfName;
		private TextView tvGthBsPoint;

		public ViewHolder(View view) {
			tvGthDate = (TextView) view.findViewById(R.id.tv_gth_date);
			tvGthTitle = (TextView) view.findViewById(R.id.tv_gth_title);
			llGthUsed = (LinearLayout) view.findViewById(R.id.ll_gth_used);
			tvGthIsSuccess = (TextView) view.findViewById(R.id.tv_gth_is_success);
			tvGthWeight = (TextView) view.findViewById(R.id.tv_gth_weight);
			imgvGthIsSuccess = (ImageView) view.findViewById(R.id.imgv_gth_is_success);
			tvGthBsValue = (TextView) view.findViewById(R.id.tv_gth_bs_value);
			tvGthSfName = (TextView) view.findViewById(R.id.tv_gth_sf_name);
			tvGthBsPoint = (TextView) view.findViewById(R.id.tv_gth_bs_point);
			tvGthNotUsed = (TextView) view.findViewById(R.id.tv_gth_not_used);
		}

	}

	/**
	 * Returns the standard's rating text for the reading, or an empty string when getStandard
	 * returns null, which makes the row show as failed.
	 */
	private String getBSResult(double bsAfter) {
		PBGIndicatorStandard pd = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);// 达标情况
		String result = "";
		if (pd != null) {
			result = pd.getRelust(String.valueOf(bsAfter));
		}
		return result;
	}
}
