/*
 * Binds a list of staple-food rows, each showing an image, a name and a warning label. In normal
 * mode each row has a checkbox, and a click on it or on one of three text views runs
 * checkedChanged. checkedChanged edits the caller's shared selectedFoods list, holding it at three
 * entries at most, updates the entry's selected flag and then notifies the
 * OnStapleSelectedListener. Once setTotalKcal turns test mode on, the checkbox is hidden and each
 * row shows a gram range instead. Both setters only store values, so the view changes on the next
 * notifyDataSetChanged.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemGuardToolsFoodsAdapter extends BaseAdapter {

	/**
	 * Rows to show; the constructor and setObjects assign the caller's list itself, so getCount
	 * and getItem follow that list.
	 */
	private List<Cookbook> objects = new ArrayList<Cookbook>();
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * The caller's list of chosen entries, shared by reference; checkedChanged adds to it and
	 * removes from it directly, and when it is null no list is changed but the listener still
	 * fires.
	 */
	private List<Cookbook> selectedFoods;
	/**
	 * Energy target used only in test mode for the gram range; setTotalKcal sets it together with
	 * isTest.
	 */
	private double totalKcal = 0;
	private boolean isTest = false;

	public ItemGuardToolsFoodsAdapter(Context context, List<Cookbook> objects,
			List<Cookbook> selectedFoods) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.objects = objects;
		this.selectedFoods = selectedFoods;
	}

	public void setObjects(List<Cookbook> objects, List<Cookbook> selectedFoods) {
		this.objects = objects;
		this.selectedFoods = selectedFoods;
	}

	public void setTotalKcal(double totalKcal, boolean isTest) {
		this.totalKcal = totalKcal;
		this.isTest = isTest;
	}

	@Override
	public int getCount() {
		return this.objects.size();
	}

	@Override
	public Cookbook getItem(int position) {
		return this.objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row is inflated and given a ViewHolder in its tag; a recycled row reuses
		// the holder read back from the tag below.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_guard_tools_foods, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		AutoUtils.autoSize(convertView);
		initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
		return convertView;
	}

	private void initializeViews(final Cookbook object, final ViewHolder holder, final int position) {
		// 设置图片
		String uri = CRMBaseRequest.BASE_URL_IMG + object.getImgUrl();
		final Drawable defaultImg = context.getResources().getDrawable(R.drawable.img_diet_default0);
		// The listener shows the default picture when loading starts, fails or is cancelled, so a
		// recycled row does not keep the previous row's image while the new one loads.
		ImageLoader.getInstance().displayImage(uri, holder.imgvGuardToolsSfImg, ImageLoaderUtils.getOptionsForCache(), new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				holder.imgvGuardToolsSfImg.setImageDrawable(defaultImg);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				holder.imgvGuardToolsSfImg.setImageDrawable(defaultImg);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				holder.imgvGuardToolsSfImg.setImageDrawable(new BitmapDrawable(loadedImage));
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				holder.imgvGuardToolsSfImg.setImageDrawable(defaultImg);
			}
		});
		holder.tvGuardToolsSfName.setText(object.getName());

		// 禁忌
		if ("1".equals(object.getLevel()) || "2".equals(object.getLevel())) {
			holder.tvGuardToolsUnsuitable.setText("");
		} else {
			holder.tvGuardToolsUnsuitable.setText("禁忌主食");
		}

		if (isTest) {
			holder.textView8.setVisibility(View.GONE);
			holder.cbGuardToolsFood.setVisibility(View.GONE);
			holder.tvGuardToolsTest.setVisibility(View.VISIBLE);
			String recommendRange = object.getRecommendKcal();
			int minWeight = 0, maxWeight = 0;
			// Only these two range strings set weights; any other value leaves both at zero and
			// shows "0克-0克". Example: with totalKcal 1800, allWeight 100, energyKcal 350 and
			// "25%-50%", the lower bound is 0.25*1800*100/3/350 ≈ 42.9, which is cast to 42, and
			// the upper bound is 85.
			if ("25%-50%".equals(recommendRange)) {
				minWeight = (int) (0.25 * totalKcal * object.getAllWeight() / 3 / object.getEnergyKcal());
				maxWeight = (int) (0.5 * totalKcal * object.getAllWeight() / 3 / object.getEnergyKcal());
			} else if ("50%-75%".equals(recommendRange)) {
				minWeight = (int) (0.5 * totalKcal * object.getAllWeight() / 3 / object.getEnergyKcal());
				maxWeight = (int) (0.75 * totalKcal * object.getAllWeight() / 3 / object.getEnergyKcal());
			}
			String test = minWeight + "克-" + maxWeight + "克";
			holder.tvGuardToolsTest.setText(test);
		} else {
			holder.textView8.setVisibility(View.VISIBLE);
			holder.cbGuardToolsFood.setVisibility(View.VISIBLE);
			holder.tvGuardToolsTest.setVisibility(View.GONE);
			// Clicks on the name, the warning and the third text view flip the checkbox first,
			// then run checkedChanged, which reads the new checked state.
			holder.tvGuardToolsSfName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					holder.cbGuardToolsFood.setChecked(!holder.cbGuardToolsFood.isChecked());
					checkedChanged(holder, object, position);
				}
			});
			holder.tvGuardToolsUnsuitable.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					holder.cbGuardToolsFood.setChecked(!holder.cbGuardToolsFood.isChecked());
					checkedChanged(holder, object, position);
				}
			});
			holder.textView8.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					holder.cbGuardToolsFood.setChecked(!holder.cbGuardToolsFood.isChecked());
					checkedChanged(holder, object, position);
				}
			});

			// Restored from the entry's flag on every bind, because the row may be recycled from
			// another entry.
			holder.cbGuardToolsFood.setChecked(object.isSelected());
			// A CheckBox has already toggled itself before onClick runs, so this handler only
			// calls checkedChanged and does not flip it again.
			holder.cbGuardToolsFood.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					checkedChanged(holder, object, position);
				}
			});
		}
	}

	/** 主食被选中状态改变 */
	private void checkedChanged(ViewHolder holder, Cookbook object, int position) {
		boolean isChecked = holder.cbGuardToolsFood.isChecked();// 当前选择状态
		if (selectedFoods != null) {
			if (isChecked) {
				// At three or more entries a new check is undone on both the checkbox and the flag
				// and a toast is shown, so this path never grows the list past three.
				if (selectedFoods.size() >= 3) {
					holder.cbGuardToolsFood.setChecked(false);
					object.setSelected(false);
					ToastUtil.showToastShort("最多只能选择三种主食！");
				} else {
					object.setSelected(isChecked);
					selectedFoods.add(object);
				}
			} else {
				// Unchecking removes each shared entry whose getId() matches this entry's by ==,
				// using the iterator so that removal inside the loop is allowed.
				Iterator<Cookbook> iterator = selectedFoods.iterator();
				while (iterator.hasNext()) {
					Cookbook cb = iterator.next();
					if (cb.getId() == object.getId()) {
						iterator.remove();
						object.setSelected(isChecked);
					}
				}
			}
		}
		// Fires on every toggle, a refused fourth pick included, and passes the entry read back
		// from objects at this position.
		if (onStapleSelectedListener != null) {
			onStapleSelectedListener.onSelected(objects.get(position));
		}
	}

	protected class ViewHolder {
		private XCRoundRectImageView imgvGuardToolsSfImg;
		private TextView tvGuardToolsSfName;
		private TextView tvGuardToolsUnsuitable;
		private ImageView imgvGuardToolsUnsuitable;
		private TextView textView8;
		private CheckBox cbGuardToolsFood;
		private TextView tvGuardToolsTest;

		public ViewHolder(View view) {
			imgvGuardToolsSfImg = (XCRoundRectImageView) view.findViewById(R.id.imgv_guard_tools_sf_img);
			tvGuardToolsSfName = (TextView) view.findViewById(R.id.tv_guard_tools_sf_name);
			tvGuardToolsUnsuitable = (TextView) view.findViewById(R.id.tv_guard_tools_unsuitable);
			imgvGuardToolsUnsuitable = (ImageView) view.findViewById(R.id.imgv_guard_tools_unsuitable);
			textView8 = (TextView) view.findViewById(R.id.textView8);
			cbGuardToolsFood = (CheckBox) view.findViewById(R.id.cb_guard_tools_food);
			tvGuardToolsTest = (TextView) view.findViewById(R.id.tv_guard_tools_test);
		}

	}

	/** 选择了其中一款主食 */
	public interface OnStapleSelectedListener {
		void onSelected(Cookbook cookbook);
	}

	private OnStapleSelectedListener onStapleSelectedListener;

	public void setOnStapleSelectedListener(OnStapleSelectedListener onStapleSelectedListener) {
		this.onStapleSelectedListener = onStapleSelectedListener;
	}

}
