/*
 * Feeds a ListView with principle entries, one row per entry showing its name and description, and
 * hides either text when it is null or empty. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.util.PrincipleUtils;
import com.pellator.tygj.view.JustifyTextView;

import java.util.List;

public class CurePrincipleAdapter extends BaseAdapter {

	private Context context;
	private List<PrincipleUtils.PrincipleEntity> principlesList;

	public CurePrincipleAdapter(Context context, List<PrincipleUtils.PrincipleEntity> principlesList) {
		this.principlesList = principlesList;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must not be null, because its size is read on every
		// call.
		return principlesList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as a boxed Integer, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		PrincipleUtils.PrincipleEntity  principleEntity=	principlesList.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {

			viewHolder = new ViewHolder();
			 // Inflated without a parent, so the layout params of the XML root are not applied.
			 convertView = View.inflate(context, R.layout.item_principle, null);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.jtv_desc = (JustifyTextView) convertView.findViewById(R.id.jtv_desc);
			//缓存viewHolder
			convertView.setTag(viewHolder);
		} else {
			//将缓存的viewHolder取出来
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String name = principleEntity.name;
		String desc = principleEntity.desc;

		// Visibility is set in both branches because a recycled row may still have a view that an
		// earlier entry hid.
		if(name == null){
			name = "";
		}
		if(desc == null){
			desc = "";
		}
		if (TextUtils.isEmpty(name)) {
			viewHolder.tv_name.setVisibility(View.GONE);
		} else {
			viewHolder.tv_name.setVisibility(View.VISIBLE);
			viewHolder.tv_name.setText(name);
		}

		if (TextUtils.isEmpty(desc)) {
			viewHolder.jtv_desc.setVisibility(View.GONE);
		} else {
			viewHolder.jtv_desc.setVisibility(View.VISIBLE);
			viewHolder.jtv_desc.setText(desc);
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		JustifyTextView jtv_desc;
	}
}
