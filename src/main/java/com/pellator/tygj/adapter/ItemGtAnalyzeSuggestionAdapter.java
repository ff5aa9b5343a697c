/*
 * Lists analysis suggestions as numbered title and content pairs in item_gt_analyze_suggestion
 * rows. getView reuses rows through a tagged ViewHolder. initializeViews then fills the two
 * justified text views from the entry at that position.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.GTASuggestionEntry;
import com.pellator.tygj.view.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

public class ItemGtAnalyzeSuggestionAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater layoutInflater;
	private List<GTASuggestionEntry> objects = new ArrayList<GTASuggestionEntry>();
	
	public ItemGtAnalyzeSuggestionAdapter(Context context, List<GTASuggestionEntry> objects) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.objects = objects;
	}
	
	/**
	 * Only swaps the list reference and does not call notifyDataSetChanged, so the shown rows
	 * change only when the list view next asks for them.
	 */
	public void setObjects(List<GTASuggestionEntry> objects) {
		this.objects = objects;
	}
	
	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public GTASuggestionEntry getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A holder is created only for a newly inflated row; recycled rows reuse the tagged one.
		if (null == convertView) {
			convertView = layoutInflater.inflate(R.layout.item_gt_analyze_suggestion, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		AutoUtils.autoSize(convertView);
		initializeViews(this.getItem(position), (ViewHolder)convertView.getTag(), position);
		return convertView;
	}

	private void initializeViews(GTASuggestionEntry object, final ViewHolder holder, int position){
		// position + 1 is added as numbers before the string is joined, so position 0 shows "1. "
		// before the title.
		holder.tvSfSuggestTitle.setText(position + 1 + ". " +object.getTitle());
		holder.tvSfSuggestContent.setText(object.getContent());
	}
	
	protected class ViewHolder{
		private JustifyTextView tvSfSuggestTitle;
		private JustifyTextView tvSfSuggestContent;

		public ViewHolder(View view){
			tvSfSuggestTitle = (JustifyTextView)view.findViewById(R.id.tv_sf_suggest_title);
			tvSfSuggestContent = (JustifyTextView)view.findViewById(R.id.tv_sf_suggest_content);
		}
	}
}
