/*
 * Shows an amount as a series of meat pictures, one per PEACE_WEIGHT (50) units, with the last
 * picture clipped to show a partial portion. The picture count and the remainder are computed from
 * meatRatio in the constructor or in setMeatRatio. getView then sets each row's clip level from
 * them.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

public class ItemFrNewMeatAdapter extends BaseAdapter{

	public static final int PEACE_WEIGHT = 50;
	private Context context;
	private LayoutInflater layoutInflater;
	private int size = 0;
	private int meatRatio = 0;
	private int remainder = 0;
	
	public ItemFrNewMeatAdapter(Context context, int meatRatio){
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.meatRatio = meatRatio;
		// The count rounds up: 120 gives remainder 20 and size 3, 100 gives size 2, and 0 gives no
		// rows at all.
		remainder = meatRatio % PEACE_WEIGHT;
		if(remainder > 0){
			size = meatRatio / PEACE_WEIGHT + 1;
		} else {
			size = meatRatio / PEACE_WEIGHT;
		}
	}

	/**
	 * Recomputes remainder and size the same way as the constructor, then redraws the list.
	 */
	public void setMeatRatio(int meatRatio) {
		this.meatRatio = meatRatio;
		remainder = meatRatio % PEACE_WEIGHT;
		if(remainder > 0){
			size = meatRatio / PEACE_WEIGHT + 1;
		} else {
			size = meatRatio / PEACE_WEIGHT;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no data object; only the position decides what a row shows.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = layoutInflater.inflate(R.layout.item_fr_new_meat, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		AutoUtils.autoSize(convertView);
		initializeViews((ViewHolder)convertView.getTag(), position);
		return convertView;
	}

	private void initializeViews(ViewHolder holder, int position){
		holder.imgvItemFrNewMeat.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_new_item_meat));
		ClipDrawable cd = (ClipDrawable) holder.imgvItemFrNewMeat.getBackground();
		// Every picture except the last is shown whole at the ClipDrawable's top level of 10000.
		// The last is scaled by the remainder: 20 of 50 gives level 4000, which is 40 percent.
		if(position != size - 1){
			cd.setLevel(10000);
		} else {
			if(remainder > 0){
				cd.setLevel(remainder * 10000 / PEACE_WEIGHT );
			} else {
				cd.setLevel(10000);
			}
		}
	}
	
	protected class ViewHolder{
		private ImageView imgvItemFrNewMeat;
		public ViewHolder(View view){
			imgvItemFrNewMeat = (ImageView)view.findViewById(R.id.imgv_item_fr_new_meat);
		}
	} 
}
