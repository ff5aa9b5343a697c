/*
 * Backs a list of Cookbook dishes where each row shows the dish name, a recommended weight in
 * grams in a bundled bold font, and an editable actual weight. Each edit is parsed to an int and
 * stored in weightEdt at the row's position, and the whole array is then handed to
 * OnAcWeightChangeListener. Tapping a row's estimate text passes that row's Cookbook to
 * OnBlurryEstimateListener. Row views are recycled, so the EditText's tag always holds the
 * position it is currently bound to.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.List;

public class ItemGtEnteringWeightFoodListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private List<Cookbook> objects = new ArrayList<Cookbook>();
	private Typeface typeface;
	// 1: report weight changes even when the input field is not focused
	private int refreshType = 0;
	/**
	 * One entry per row, indexed by the position held in the EditText tag. The constructor and
	 * setObjects size it to the list, so typed weights start at 0.
	 */
	private int[] weightEdt;

	public ItemGtEnteringWeightFoodListAdapter(Context context,
			List<Cookbook> objects) {
		this.context = context;
		this.objects = objects;
		this.layoutInflater = LayoutInflater.from(context);
		typeface = Typeface.createFromAsset(context.getAssets(),
				"msyhbd.ttf");
		weightEdt = new int[objects.size()];
	}

	public void setObjects(List<Cookbook> objects) {
		this.objects = objects;
		// Reallocating keeps the array length equal to the new list's size, so a watcher index
		// never runs past it; earlier values are reset to 0.
		weightEdt = new int[objects.size()];
		notifyDataSetChanged();
	}

	/**
	 * The redraw rebinds every visible EditText through setText; with type 1 those programmatic
	 * changes also reach the weight listener.
	 */
	public void setRefreshType(int refreshType) {
		this.refreshType = refreshType;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Cookbook getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_gt_entering_weight_food_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

			// The single watcher attached below reads this tag instead of capturing position,
			// because the view is later rebound to other rows (see the else branch).
			holder.edtItemGtRecordAcWeight.setTag(position);
			holder.edtItemGtRecordAcWeight.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Empty text records 0, so typing "150" stores 150 and clearing the field
					// stores 0.
					int weight = 0;
					if (s != null && !TextUtils.isEmpty(s.toString())) {
						weight = Integer.parseInt(s.toString());
						// Keeps the cursor at the end of the number.
						holder.edtItemGtRecordAcWeight.setSelection(s.toString().length());
					}
					int p = (Integer) holder.edtItemGtRecordAcWeight
							.getTag();
					weightEdt[p] = weight;
					// With refreshType 0, only the field the user is typing in reports; text set
					// by getView while rebinding updates the array silently.
					if (onAcWeightChangeListener != null
							&& (refreshType == 1 || holder.edtItemGtRecordAcWeight
									.isFocused()))
						onAcWeightChangeListener.onAcWeightChange(p, weightEdt);
				}
			});
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.edtItemGtRecordAcWeight.setTag(position);
		}
		AutoUtils.autoSize(convertView);

		final Cookbook object = objects.get(position);
		if (object != null) {
			holder.tvItemGtRecordName.setText(object.getName());
			holder.tvItemGtRecordReweight.setText(object.getRecommendW() + "g");
			holder.tvItemGtRecordReweight.setTypeface(typeface);

			// A stored weight of 0 shows as an empty field. This setText fires the watcher, which
			// copies actualW into weightEdt[position] because the tag is already updated.
			holder.edtItemGtRecordAcWeight.setText(object.getActualW() == 0 ? "" : String.valueOf(object.getActualW()));
			// A new listener on each bind captures the current object, so a recycled row reports
			// the dish it now shows.
			holder.tvItemGtRecordEstimate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onBlurryEstimateListener != null)
						onBlurryEstimateListener.onBlurryEstimate(object);
				}
			});
		}

		return convertView;
	}

	private OnBlurryEstimateListener onBlurryEstimateListener;

	public static interface OnBlurryEstimateListener {
		public void onBlurryEstimate(Cookbook object);
	}

	public void setOnBlurryEstimateListener(
			OnBlurryEstimateListener onBlurryEstimateListener) {
		this.onBlurryEstimateListener = onBlurryEstimateListener;
	}

	private OnAcWeightChangeListener onAcWeightChangeListener;

	public static interface OnAcWeightChangeListener {
		/**
		 * Receives the adapter's weightEdt array itself, with every row's current value, plus the
		 * position that changed.
		 */
		public void onAcWeightChange(int position, int[] weightEdt);
	}

	public void setOnAcWeightChangeListener(
			OnAcWeightChangeListener onAcWeightChangeListener) {
		this.onAcWeightChangeListener = onAcWeightChangeListener;
	}

	protected class ViewHolder {

		private TextView tvItemGtRecordName, tvItemGtRecordReweight,
				tvItemGtRecordEstimate;
		private EditText edtItemGtRecordAcWeight;

		public ViewHolder(View view) {

			tvItemGtRecordName = (TextView) view
					.findViewById(R.id.tv_item_gt_record_name);
			tvItemGtRecordReweight = (TextView) view
					.findViewById(R.id.tv_item_gt_record_reweight);
			edtItemGtRecordAcWeight = (EditText) view
					.findViewById(R.id.edt_item_gt_record_ac_weight);
			tvItemGtRecordEstimate = (TextView) view
					.findViewById(R.id.tv_item_gt_record_estimate);

		}
	}

	private void initializeViews(Cookbook object, ViewHolder holder, int position) {
	}
}
