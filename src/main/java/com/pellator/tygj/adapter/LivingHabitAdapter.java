/*
 * Shows living habit entries in a grid, padding the list with null entries so the last row lays
 * out differently. getCount inserts the padding into the list it was given, and getView inflates a
 * transparent placeholder for each null and a normal icon-and-text item otherwise. The padding
 * depends on numCount, the columns per row: with 4, a remainder of 1 or 2 adds one null at the
 * start of the last row; with 3, only a remainder of 1 does. Because the list is changed in place,
 * the caller's list and getList both see the inserted nulls.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.util.MistakesEntity;

import java.util.List;

/**
 * 生活习惯
 */
public class LivingHabitAdapter extends BaseAdapter {
	private Context context;
	private List<MistakesEntity> habitList;
	/**
	 * Columns per grid row; values other than 3 or 4 turn padding off.
	 */
	private int numCount;

	public LivingHabitAdapter(Context context,
			List<MistakesEntity> habitList2, int numCount) {
		this.context = context;
		this.numCount = numCount;
		this.habitList = habitList2;
	}

	@Override
	public int getCount() {
		int size = 0;
		if (habitList.size() != 0) {// 集合不为空
			// A null first entry makes the list count as already padded, so its size is returned
			// as is.
			if (habitList.get(0) == null) {// 若第一个就为空则返回集合的原始大小,
				size = habitList.size();
			} else {// 第一个不为空的情况
				if (numCount == 4) {// 父控件一行显示4个
					int yu = habitList.size() % numCount; // 获取集合的大小对numCount的余数
					if (yu == 1 || yu == 2) {// 若集合的大小对numCount的余数为1或2则加入一个空对象
						int bei = habitList.size() / numCount; // 获取集合的大小对numCount的倍数
						// Example: 5 habits in 4 columns give remainder 1, leisure 4, a null at
						// index 4 and size 6, so the last row is a placeholder then the fifth
						// habit.
						leisure = bei * numCount;// 在迭代倍数个循环中，最后一次循环下标
						// On later calls the entry at leisure is already null, so the padding is
						// not inserted twice; for 6 it is 6 % 4 = 2, leisure 4 again, already
						// null.
						if (habitList.size() > leisure
								&& habitList.get(leisure) != null) {
							habitList.add(leisure, null);
						}
						size = habitList.size(); // 返回插入空对象后的大小
					} else { // 若非1并非2则返回原大小
						size = habitList.size();
					}
				} else if (numCount == 3) {// 父控件一行显示3个
					int yu = habitList.size() % numCount; // 获取集合的大小对numCount的余数
					if (yu == 1) {// 若集合的大小对numCount的余数为1则加入一个空对象
						int bei = habitList.size() / numCount; // 获取集合的大小对numCount的倍数
						// Example: 4 habits in 3 columns give leisure 3 and size 5; the next call
						// sees remainder 2 and leaves the list alone.
						leisure = bei * numCount;// 在迭代倍数个循环中，最后一次循环下标
						if (habitList.size() > leisure
								&& habitList.get(leisure) != null) {
							habitList.add(leisure, null);
						}
						size = habitList.size(); // 返回插入空对象后的大小
					} else { // 若非1则返回原大小
						size = habitList.size();
					}
				} else { // 默认 如果不传numColumns时 则返回原大小
					size = habitList.size();
				}
			}
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the entry; callers needing the entity use getList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Index of the last inserted placeholder, -1 until getCount first pads the list.
	 */
	private int leisure = -1;// 记录空白Item出现index

	@Override	
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are not recycled; every call inflates a new layout.
		MistakesEntity info = habitList.get(position);

		View view;
		if (info == null) {
			view = View.inflate(context,
					R.layout.item_living_habit_transparency, null);
		} else {
			view = View.inflate(context, R.layout.item_living_habit, null);

			TextView tv_habit_desc = (TextView) view
					.findViewById(R.id.tv_habit_desc);
			ImageView iv_habit_icon = (ImageView) view.findViewById(R.id.iv_habit_icon);

			// A resource id of 0 leaves the icon the layout declares.
			if (info.draw_res_id != 0) {
				iv_habit_icon.setImageResource(info.draw_res_id);
			}

			// This one habit name is shown with different wording; all others show their name
			// unchanged.
			if("很少用主食把关工具".equals(info.name)){
				tv_habit_desc.setText("不用主食把关工具");	
			}else{
				tv_habit_desc.setText(info.name);

			}

		}
		return view;
	}

	/**
	 * 设置数据
	 * 
	 * @param indicatorList
	 */
	public void setData(List<MistakesEntity> indicatorList) {
		// Replaces the list without calling notifyDataSetChanged, so the caller must notify for
		// the grid to refresh.
		this.habitList = indicatorList;
	}

	/**
	 * 返回集合
	 */
	public List<MistakesEntity> getList() {
		// Returns the list being displayed, including any null placeholders that getCount has
		// inserted.
		return habitList;
	}

}
