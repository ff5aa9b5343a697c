/*
 * Lists HealthDisease items under location titles, with a selection icon that is visible only
 * while edit mode is on. setEditStute flips edit mode. A tap toggles the icon and the item's check
 * flag. A confirmed long press sets the check flag and hands the item to the Long_click callback.
 * getDelList, removeSelect and cancelAllCheck all work from the check flags. Those flags are
 * therefore the state shared between taps, long presses and bulk removal.
 */
package com.pellator.tygj.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.view.HealthWarningDialog;

import java.util.ArrayList;
import java.util.List;

public class HealthDiseaseAdpater extends BaseAdapter {
	private Context context;
	private List<HealthDisease> diseaseList;
	private boolean isEditStute;
	private Long_click long_click;

	public HealthDiseaseAdpater(Context context, List<HealthDisease> diseaseList) {
		this.diseaseList = diseaseList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return diseaseList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on each call. Rows whose location matches the previous row are
		// left with the layout's default title and divider visibility.
		View view = View.inflate(context, R.layout.item_health_myissue_copy,
				null);
		TextView tv_className = (TextView) view
				.findViewById(R.id.tv_className);
		final View v_division = view.findViewById(R.id.v_division);
		final TextView tv_issueName = (TextView) view.findViewById(R.id.tv_issueName);
		ImageView iv_health_plaint_desc = (ImageView) view.findViewById(R.id.iv_health_plaint_desc);
		ImageView iv_health_plaint = (ImageView) view.findViewById(R.id.iv_health_plaint);
		final ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
		RelativeLayout rl_issue_content = (RelativeLayout) view.findViewById(R.id.rl_issue_content);

		HealthDisease pre_issue = null;
		if(position>0){
			 pre_issue = diseaseList.get(position-1);
		}
		final HealthDisease issue = diseaseList.get(position);


		if (position == 0) {
			tv_className.setVisibility(View.VISIBLE);
			tv_className.setText(issue.getLocation());
			v_division.setVisibility(View.VISIBLE);
		}else{
			// pre_issue is non-null here, because it is assigned whenever position > 0.
			if(!pre_issue.getLocation().equals(issue.getLocation())){
				tv_className.setVisibility(View.VISIBLE);
				tv_className.setText(issue.getLocation());
				v_division.setVisibility(View.VISIBLE);
			}
		}

		tv_issueName.setText(issue.getName());

		// Only these four codes are coloured by enumValue ("1", "2", "3" or anything else). Every
		// other code uses the plain gray.
		if("AI-00001132".equals(issue.getCode()) || "AI-00001133".equals(issue.getCode())
				|| "AI-00001134".equals(issue.getCode()) || "AI-00001131".equals(issue.getCode())){
			if ("1".equals(issue.getEnumValue())) {
				tv_issueName.setTextColor(context.getResources().getColor(R.color.lineBroken_red));
			} else if ("2".equals(issue.getEnumValue())) {
				tv_issueName.setTextColor(context.getResources().getColor(R.color.textColor_blue3));
			} else if ("3".equals(issue.getEnumValue())) {
				tv_issueName.setTextColor(Color.parseColor("#72b82c"));
			} else {
				tv_issueName.setTextColor(context.getResources().getColor(R.color.textColor_gray3));
			}
		}else{
			tv_issueName.setTextColor(context.getResources().getColor(R.color.textColor_gray3));
		}

		rl_issue_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected state is read from the drawable currently shown in iv_select,
				// compared by constant state, rather than from issue.isCheck(). The check flag is
				// then set to match the new icon.
				if (iv_select.getDrawable().getCurrent().getConstantState().equals(context.getResources().getDrawable(R.drawable.health_select).getConstantState())) {
					iv_select.setImageResource(R.drawable.health_un_select);
					issue.setCheck(false);
				} else {
					iv_select.setImageResource(R.drawable.health_select);
					issue.setCheck(true);
				}
			}
		});

		rl_issue_content.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("您是否确认删除该项误区，您的改动将会影响后续的健康管理");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The item is marked checked before the callback runs, so a later
						// getDelList or removeSelect will include it.
						issue.setCheck(true);
						dialog.dismiss();
						if (long_click != null) {
							long_click.remove(issue);
						}
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();

				// Returning true consumes the long press, so the tap listener does not also fire.
				return true;
			}
		});

		// 判断是否有提示，没有就不显示点击提示的按钮
		if (TextUtils.isEmpty(issue.getSmallPrin())) {
			// With no prompt text, the hint button is hidden and gets no click listener.
			iv_health_plaint_desc.setVisibility(View.GONE);

		} else {
			iv_health_plaint_desc.setVisibility(View.VISIBLE);
			iv_health_plaint_desc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HealthWarningDialog dialog = new HealthWarningDialog(
							context, issue.getName(), issue.getSmallPrin());
					dialog.show();
				}
			});
		}

		// Edit mode only controls whether the selection icon is shown. Taps toggle the check flag
		// whether or not the icon is visible.
		if (isEditStute) {
			iv_select.setVisibility(View.VISIBLE);
		} else {
			iv_select.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Scans from the end, so the result is in reverse list order. For example, if indexes 1 and 3
	 * are checked, the result is [item3, item1].
	 */
	public List<HealthDisease> getDelList() {
		List<HealthDisease> list = new ArrayList<>();
		for (int i = diseaseList.size() - 1; i >= 0; i--) {
			if (diseaseList.get(i).isCheck()) {
				list.add(diseaseList.get(i));
			}
		}
		return list;
	}

	public void removeSelect() {
		// Removing from the end keeps the indexes still to be visited valid. For example, removing
		// index 3 before index 1 does not shift index 1. This method does not notify the list.
		for (int i = diseaseList.size() - 1; i >= 0; i--) {
			if (diseaseList.get(i).isCheck()) {
				diseaseList.remove(i);
			}
		}
	}

	public void cancelAllCheck() {
		// A null or empty list returns early.
		if (diseaseList == null || diseaseList.size() == 0) {
			return;
		}
		for (int i = 0; i < diseaseList.size(); i++) {
			diseaseList.get(i).setCheck(false);
		}
	}


	public void setLong_click(Long_click long_click) {
		this.long_click = long_click;
	}

	public interface Long_click {
		public void remove(HealthDisease issue);
	}

	/**
	 * Each call inverts the mode, and the method does not redraw. The caller must call
	 * notifyDataSetChanged to show or hide the icons.
	 */
	public void setEditStute() {
		this.isEditStute = !isEditStute;
	}

	public boolean getEditStute() {
		return isEditStute;
	}

	/**
	 * Replaces the list without notifying. Check flags on the new items are used as they are.
	 */
	public void setData(List<HealthDisease> diseaseList) {
		this.diseaseList = diseaseList;
	}



}
