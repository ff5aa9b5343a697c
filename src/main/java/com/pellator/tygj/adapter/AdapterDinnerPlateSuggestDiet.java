/*
 * Shows at most four recipes, each as a picture and a name. The constructor keeps the caller's
 * list and builds the inflater. getView inflates a row only when no recycled view is given, keeps
 * its views in a ViewHolder stored as the row's tag, and scales the row with AutoUtils.
 * initializeViews then fills the row from the Cookbook at that position, and the shared
 * ImageLoader loads the picture asynchronously.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterDinnerPlateSuggestDiet extends BaseAdapter {
	private List<Cookbook> objects = new ArrayList<>();
	private LayoutInflater layoutInflater;
	private Context context;

	public AdapterDinnerPlateSuggestDiet(Context context,
			List<Cookbook> objects) {
		this.context = context;
		// Keeps the caller's list itself, not a copy, so the rows read whatever that list holds
		// when they are drawn.
		this.objects = objects;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Caps the row count at four, so a list of 7 recipes gives 4 rows and a list of 3 gives 3.
		// Positions past the cap are never requested, which keeps getItem in range.
		int size = objects.size();
		if (size > 4) {
			size = 4;
		}
		return size;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_dinner_plate_suggest_diet, parent, false);
			convertView.setTag(new ViewHolder(convertView));
			// Only newly inflated rows reach this scaling; recycled rows keep the scaling they
			// already received.
			AutoUtils.auto(convertView);
		}
		initializeViews(getItem(position),
				(ViewHolder) convertView.getTag());
		return convertView;
	}

	private void initializeViews(Cookbook object, ViewHolder holder) {
		// The address is the image base URL followed by the path that ImageLoaderUtils derives
		// from the recipe's image URL, loaded with the shared cache options.
		ImageLoader.getInstance().displayImage(
				CRMBaseRequest.BASE_URL_IMG
						+ ImageLoaderUtils.getCookScreenAddress_sacle(object
								.getImgUrl()),
				holder.imgvItemSuggestDiet,
				ImageLoaderUtils.getOptionsForCache());
		holder.tvNameItemSuggestDiet.setText(object.getName());
	}

	protected class ViewHolder {
		private ImageView imgvItemSuggestDiet;
		private TextView tvNameItemSuggestDiet;

		public ViewHolder(View view) {
			imgvItemSuggestDiet = (ImageView) view
					.findViewById(R.id.imgv_item_suggest_diet);
			tvNameItemSuggestDiet = (TextView) view
					.findViewById(R.id.tv_name_item_suggest_diet);
			// Runs when the holder is built, so the name text size is adjusted once per inflated
			// row.
			AutoUtils.autoTextSize(tvNameItemSuggestDiet, 2);
		}
	}
}
