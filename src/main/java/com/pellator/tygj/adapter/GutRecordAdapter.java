package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * <功能简述> 肠道菌群 详细记录的adapter类</功能简述>
 */
public class GutRecordAdapter extends BaseAdapter {
	private Context context;
	private List<CustArchiveValueOld> valueOldList;

	public GutRecordAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * After any call the list is non-null. Null or empty input gives a new empty list; otherwise
	 * the list is sorted by measure date.
	 */
	public void setList(List<CustArchiveValueOld> valueOldList) {
		if (valueOldList != null && valueOldList.size() > 0) {
			this.valueOldList = SortUtil.sortValueOldByMeasureDate(valueOldList);
		} else {
			this.valueOldList = new ArrayList<>();
		}
		// Reverses the sorted order for display.
		Collections.reverse(this.valueOldList);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return valueOldList != null ? valueOldList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return valueOldList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file. When the View is inflated, the parent View (GridView,
	 * ListView...) will apply layout parameters defined in the cell's XML file.
	 * <p/>
	 * When you call {@link #getCount()} on your Adapter you tell the parent View
	 * how many cells it may have, and the parent View will loop on the
	 * {@link #getView(int, View, android.view.ViewGroup)} method to fill itself
	 * with cells from the Adapter. Each cell has the same size, so the first
	 * View returned by the adapter, at position 0, will be used as a guide to
	 * size all the others. For this reason you should be careful not to create
	 * layout parameters that would make your view take up all the space in the
	 * ParentView (for example, MATCH_PARENT in both directions) otherwise only
	 * one child will be visible because all the other cells will be pushed to
	 * other positions.
	 *
	 * @param position    The position of the item within the adapter's data set of the
	 *                    item whose view we want.
	 * @param convertView The old view to reuse, if possible. Note: You should check
	 *                    that this view is non-null and of an appropriate type before
	 *                    using. If it is not possible to convert this view to display
	 *                    the correct data, this method can create a new view.
	 * @param parent      The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_inspect_one_recore, parent, false);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustArchiveValueOld valueOld = valueOldList.get(position);

		if (valueOld != null) {
			Date measureDate = valueOld.getMeasureDate();
			String value = valueOld.getValue();
			if (!TextUtils.isEmpty(value)) {
				// Codes "1"–"6" become "-", "±", "+" … "++++". Any other value shows as blank
				// text.
				holder.tv_value.setText(switchValue(value));

				// The colour is picked from the raw code, not from the displayed symbol.
				int color = MyColorUtil.getColor(value);
				holder.tv_value.setTextColor(context.getResources().getColor(color));

			} else {
				holder.tv_value.setText("");
			}
			if (measureDate != null) {
				String[] splitDate = DateUtil.format(measureDate).split("-");
				// Shown as "MM.dd" taken from the formatted yyyy-MM-dd date.
				holder.tv_date.setText(splitDate[1] + "." + splitDate[2]);
			}
		}

		return convertView;
	}

	/**
	 * Maps the stored grade codes to symbols. Unknown codes return an empty string.
	 */
	private String switchValue(String value) {
		String myValue = "";
		if ("1".equals(value)) {
			myValue = "-";
		} else if ("2".equals(value)) {
			myValue = "±";
		} else if ("3".equals(value)) {
			myValue = "+";
		} else if ("4".equals(value)) {
			myValue = "++";
		} else if ("5".equals(value)) {
			myValue = "+++";
		} else if ("6".equals(value)) {
			myValue = "++++";
		}
		return myValue;
	}

	class ViewHolder {
		private TextView tv_date;
		private TextView tv_value;

		public ViewHolder(View view) {
			tv_date = (TextView) view.findViewById(R.id.tv_item_date);
			tv_value = (TextView) view.findViewById(R.id.tv_value_T);
		}


	}
}
