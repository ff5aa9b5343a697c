/*
 * Binds a list of meat records to rows of the item_fr_meat layout. Each row has a picture
 * checkbox, eaten-weight text, a seek bar for the amount and a radio group for the cut. The
 * adapter-wide type sets the mode: when it is 1 the seek bar and radio buttons are hidden or
 * disabled and the cut shows as a text suffix, otherwise they are live. getView reuses rows
 * through a tagged ViewHolder and calls initializeViews, which rebinds every widget and installs
 * fresh listeners. Seek bar events go out through OnProgressChangedListener, while radio changes
 * write the cut type and a code string straight into the list entries.
 */
package com.pellator.tygj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.view.MySeekBar;

import java.util.ArrayList;
import java.util.List;

public class ItemFrMeatAdapter extends BaseAdapter{

	/**
	 * Screen height scale from the auto-layout config, read once when the class loads;
	 * onStartChanged uses it to scale its fixed offset.
	 */
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();

	private Context context;
	private LayoutInflater layoutInflater;
	private List<MeatClassEntity> objects = new ArrayList<MeatClassEntity>();
	/**
	 * Callbacks for a row's seek bar: onChanged gets the new progress and the row position while
	 * dragging, onStartChanged gets whether the row sits at or below the scaled offset, and
	 * onEndChanged fires when dragging stops.
	 */
	public interface OnProgressChangedListener{
		public void onChanged(int num, int position);
		public void onEndChanged();
		public void onStartChanged(boolean top);
	}
	private OnProgressChangedListener onProgressChangedListener;
	
	/**
	 * Display mode for all rows; 1 means read-only, and any other value makes the seek bars and
	 * radio buttons editable.
	 */
	private int type = 0;
	public ItemFrMeatAdapter(Context context, List<MeatClassEntity> mObjects, int type){
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		// The list is kept by reference, not copied, so radio changes made later through
		// objects.get(position) land in the caller's entities.
		this.objects = mObjects;
		this.type = type;
	}
	
	/**
	 * Replaces the list and the mode together and asks the list view to redraw, since every row's
	 * layout depends on both.
	 */
	public void setObjects(List<MeatClassEntity> mObjects, int type){
		this.objects = mObjects;
		this.type = type;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public MeatClassEntity getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated row gets a ViewHolder; recycled rows keep the one tagged here,
		// which initializeViews reads back with getTag.
		if (null == convertView) {
			convertView = layoutInflater.inflate(R.layout.item_fr_meat, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Scaling runs on every bind, recycled rows included.
		AutoUtils.autoSize(convertView);
		initializeViews(this.getItem(position), convertView, position);
		return convertView;
	}

	@SuppressLint("ResourceType")
	private void initializeViews(final MeatClassEntity object, final View convertView, final int position){
		// A null entry leaves the recycled row showing whatever it held before.
		if(object != null){
			final ViewHolder holder = (ViewHolder)convertView.getTag();
			//初始化图片
			holder.cbImgItemFrMeat.setBackground(context.getResources().getDrawable(object.getSmallImgId()));

			//初始化单位、禁忌等其他信息
			holder.tvNameItemFrMeat.setText(object.getName() + "已吃：");
			holder.tvAcwItemFrMeat.setText(object.getWeight() + "克");
			// The picture checkbox marks whether anything has been eaten: any weight above zero
			// checks it.
			if(object.getWeight() > 0){
				holder.cbImgItemFrMeat.setChecked(true);	
			} else {
				holder.cbImgItemFrMeat.setChecked(false);	
			}
			// The three red-meat names get three cut choices, "禽类" gets two, and any other name
			// hides the radio group; the type block further down sets the seek bar's visibility
			// again for every row.
			if(object.getName().equals("猪肉") || object.getName().equals("牛肉") || object.getName().equals("羊肉")){
				
				// In read-only mode the chosen cut shows only as a suffix on the weight text,
				// picked by entity type 0, 1 or 2; any other type value keeps the plain weight
				// text set above.
				if(type == 1){
					holder.vsbRatioItemFrMeat.setVisibility(View.GONE);
					holder.rlItemFrMeatRg.setVisibility(View.GONE);
					if(object.getType() == 0){
						holder.tvAcwItemFrMeat.setText(object.getWeight() + "克（瘦肉）");
					} else if(object.getType() == 1){
						holder.tvAcwItemFrMeat.setText(object.getWeight() + "克（肥瘦）");
					} else if(object.getType() == 2){
						holder.tvAcwItemFrMeat.setText(object.getWeight() + "克（肥肉）");
					}
				} else {
					//显示控件
					holder.vsbRatioItemFrMeat.setVisibility(View.VISIBLE);
					holder.rlItemFrMeatRg.setVisibility(View.VISIBLE);

					//设置RadioButton
					holder.rbItemFrMeat[0].setText("瘦肉");
					// Button texts are set on every bind because the same recycled views also
					// serve "禽类" rows, which relabel the first two buttons and hide the third.
					holder.rbItemFrMeat[1].setText("肥瘦");
					holder.rbItemFrMeat[2].setVisibility(View.VISIBLE);
					holder.rbItemFrMeat[2].setText("肥肉");
					holder.tvAcwItemFrMeat.setText(object.getWeight() + "克");
				}
			} else if(object.getName().equals("禽类")){
				if(type == 1){
					holder.vsbRatioItemFrMeat.setVisibility(View.GONE);
					holder.rlItemFrMeatRg.setVisibility(View.GONE);
					if(object.getType() == 0){
						holder.tvAcwItemFrMeat.setText(object.getWeight() + "克（不带皮）");
					} else if(object.getType() == 1){
						holder.tvAcwItemFrMeat.setText(object.getWeight() + "克（带皮）");
					}
				} else {
					holder.vsbRatioItemFrMeat.setVisibility(View.VISIBLE);
					holder.rlItemFrMeatRg.setVisibility(View.VISIBLE);
					holder.rbItemFrMeat[0].setText("不带皮");
					holder.rbItemFrMeat[1].setText("带皮");
					holder.rbItemFrMeat[2].setVisibility(View.GONE);
					holder.tvAcwItemFrMeat.setText(object.getWeight() + "克");				
				}
			} else {
				holder.rlItemFrMeatRg.setVisibility(View.GONE);
			}
			// The forbidden flags pick one of two markers: exactly one true flag shows
			// imgvFbdItemFrMeat1, all flags true shows imgvFbd0ItemFrMeat, and no flags or a
			// partial set hides both. With a one-element array holding true, the count == 1 case
			// is checked first and wins, so imgvFbdItemFrMeat1 shows.
			boolean[] forbiddens = object.getForbiddenGroup();
			if(forbiddens != null && forbiddens.length != 0){
				int count = 0;
				for(int i=0; i<forbiddens.length; i++){
					if(forbiddens[i]){
						count++;
					}
				} 
				if(count == 1){
					holder.imgvFbd0ItemFrMeat.setVisibility(View.GONE);
					holder.imgvFbdItemFrMeat1.setVisibility(View.VISIBLE);
				} else if(count == forbiddens.length){
					holder.imgvFbd0ItemFrMeat.setVisibility(View.VISIBLE);
					holder.imgvFbdItemFrMeat1.setVisibility(View.GONE);
				} else {
					holder.imgvFbd0ItemFrMeat.setVisibility(View.GONE);
					holder.imgvFbdItemFrMeat1.setVisibility(View.GONE);
				}
			} else {
				// Without a flag array, the single isForbidden value drives the all-forbidden
				// marker and the one-flag marker stays hidden.
				holder.imgvFbdItemFrMeat1.setVisibility(View.GONE);
				if(object.isForbidden()){
					holder.imgvFbd0ItemFrMeat.setVisibility(View.VISIBLE);
				} else {
					holder.imgvFbd0ItemFrMeat.setVisibility(View.GONE);
				}
			}
			
			//type为1时不显示seekbar、radiobutton
			if(type == 1){
				// Read-only: the seek bar is hidden and disabled and gets the flat thumb with no
				// margin, and every radio button is disabled with grey styling.
				holder.vsbRatioItemFrMeat.setVisibility(View.GONE);
				holder.vsbRatioItemFrMeat.setEnabled(false);
				holder.vsbRatioItemFrMeat.setThumb(context.getResources().getDrawable(R.drawable.img_fr_thumb_enable_other));
				holder.vsbRatioItemFrMeat.setThumbMargin(0);
				for(int i=0; i<holder.rbItemFrMeat.length; i++){
					holder.rbItemFrMeat[i].setBackground(context.getResources().getDrawable(R.drawable.selector_cb_fr_bean_item_enabled));
					holder.rbItemFrMeat[i].setTextColor(context.getResources().getColorStateList(R.drawable.selector_text_color_grey_white));
					holder.rbItemFrMeat[i].setEnabled(false);
					// A button is checked only when it matches the entity type and some weight was
					// eaten, so a zero-weight entry shows no cut selected.
					if(object.getType() == i){
						if(object.getWeight() > 0){
							holder.rbItemFrMeat[i].setChecked(true);
						} else {
							holder.rbItemFrMeat[i].setChecked(false);
						}
					} else {
						holder.rbItemFrMeat[i].setChecked(false);
					}
					
				}
			} else {
				holder.vsbRatioItemFrMeat.setVisibility(View.VISIBLE);
				holder.vsbRatioItemFrMeat.setEnabled(true);
				Drawable thumb = context.getResources().getDrawable(R.drawable.img_my_seekbar_thumb);
				holder.vsbRatioItemFrMeat.setThumb(thumb);
				holder.vsbRatioItemFrMeat.setThumbMargin(10);
				// The old listener is removed first, so the setChecked calls below do not fire it.
				// That listener captured the entry this recycled row showed before and would write
				// the new checked state into that entry.
				holder.rgItemFrMeat.setOnCheckedChangeListener(null);
				for(int i=0; i<holder.rbItemFrMeat.length; i++){
					holder.rbItemFrMeat[i].setBackground(context.getResources().getDrawable(R.drawable.selector_cb_fr_bean_item));
					holder.rbItemFrMeat[i].setTextColor(context.getResources().getColorStateList(R.drawable.selector_text_color_green_white));
					holder.rbItemFrMeat[i].setEnabled(true);
					holder.rbItemFrMeat[i].setChecked(object.getType() == i);
				}
			}
			//初始化seekbar
			if(object.getRatio() == 0){
				// A zero ratio is seeded from the weight in steps of ten grams and written back to
				// the entity. For example, weight 150 gives ratio 15, progress 15, and
				// onProgressChanged shows it back as 150克; integer division drops the remainder,
				// so 155 also gives 15.
				object.setRatio(object.getWeight()/10);
			}
			holder.vsbRatioItemFrMeat.setProgress(object.getRatio());
			// Listeners are replaced on every bind, so the position, object and holder they
			// capture belong to the row's current entry.
			holder.vsbRatioItemFrMeat.setOnMySeekBarChangedListener(new MySeekBar.OnMySeekBarChangedListener(){
				@Override
				public void onStartChanged(MySeekBar seekBar, int progress) {
					if(onProgressChangedListener != null){
						int[] location = new int[2];
						convertView.getLocationOnScreen(location);
						boolean top;
						// The row's on-screen y position is compared with 806 scaled by
						// HEIGHT_VAR: a row above that point gives top false, and a row at or
						// below it gives true.
						if(location[1] - 806 * HEIGHT_VAR < 0){
							top = false;
						} else {
							top = true;
						}
						onProgressChangedListener.onStartChanged(top);
					}
					// Touching the bar checks the picture at once; onStopChanged may uncheck it
					// again.
					holder.cbImgItemFrMeat.setChecked(true);
				}
				@Override
				public void onProgressChanged(MySeekBar seekBar, int progress, boolean fromUser) {
					// Only changes flagged fromUser are reported and shown; the text is progress
					// times ten grams, so progress 12 shows 120克.
					if(fromUser){
						if(onProgressChangedListener != null){
							onProgressChangedListener.onChanged(progress, position);
						}
						holder.tvAcwItemFrMeat.setText(progress * 10 + "克");
					}
				}
				@Override
				public void onStopChanged(MySeekBar seekBar, int progress) {
					if(onProgressChangedListener != null){
						onProgressChangedListener.onEndChanged();
					}
					// The checkbox follows the entity's weight as it stands when dragging ends,
					// not the last progress value; notifyDataSetChanged then rebinds every row
					// from the entities.
					if(object.getWeight() == 0){
						holder.cbImgItemFrMeat.setChecked(false);	
					} else {
						holder.cbImgItemFrMeat.setChecked(true);	
					}
					notifyDataSetChanged();
				}});
			holder.rgItemFrMeat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// The mode is read from the adapter field when the event fires. In read-only
					// mode this listener is not cleared before setChecked, so this check makes
					// those changes do nothing.
					if(type != 1){
						// Each case acts only on the button that became checked: it sets the
						// entry's type to the button index and a code string chosen by name, and
						// names outside the cases leave the entry unchanged.
						switch (checkedId) {
						case R.id.rb_item_fr_meat0:
							if(holder.rbItemFrMeat[0].isChecked()){
								switch (object.getName()) {
								case "猪肉":
									objects.get(position).setType(0);
									objects.get(position).setCode("AI-00001403");
									break;
								case "牛肉":
									objects.get(position).setType(0);
									objects.get(position).setCode("AI-00001918");
									break;
								case "羊肉":
									objects.get(position).setType(0);
									objects.get(position).setCode("AI-00001920");
									break;
								case "禽类":
									objects.get(position).setType(0);
									objects.get(position).setCode("AI-00001408");
									break;
								}
							}
							break;
						case R.id.rb_item_fr_meat1:
							if(holder.rbItemFrMeat[1].isChecked()){
								switch (object.getName()) {
								case "猪肉":
									objects.get(position).setType(1);
									objects.get(position).setCode("AI-00001404");
									break;
								case "牛肉":
									objects.get(position).setType(1);
									objects.get(position).setCode("AI-00001406");
									break;
								case "羊肉":
									objects.get(position).setType(1);
									objects.get(position).setCode("AI-00001407");
									break;
								case "禽类":
									objects.get(position).setType(1);
									objects.get(position).setCode("AI-00001409");
									break;
								}
								
							}
							break;
						case R.id.rb_item_fr_meat2:
							// The third button has cases only for the three red-meat names.
							if(holder.rbItemFrMeat[2].isChecked()){
								switch (object.getName()) {
								case "猪肉":
									objects.get(position).setType(2);
									objects.get(position).setCode("AI-00001405");
									break;
								case "牛肉":
									objects.get(position).setType(2);
									objects.get(position).setCode("AI-00001919");
									break;
								case "羊肉":
									objects.get(position).setType(2);
									objects.get(position).setCode("AI-00001921");
									break;
								}
							}
							break;
						}
					}
				}});
		}
	}

	/**
	 * Holds the row's views, looked up once per inflated row; rbItemFrMeat keeps the three radio
	 * buttons in index order, matching the entity type values 0 to 2.
	 */
	protected class ViewHolder{
		private CheckBox cbImgItemFrMeat;
		private ImageView imgvFbd0ItemFrMeat;
		private LinearLayout llAcwItemFrMeat;
		private TextView tvNameItemFrMeat;
		private TextView tvAcwItemFrMeat;
		private MySeekBar vsbRatioItemFrMeat;
		private RelativeLayout rlItemFrMeatRg;
		private RadioGroup rgItemFrMeat;
		private RadioButton[] rbItemFrMeat = new RadioButton[3];
		private ImageView imgvFbdItemFrMeat1;

		public ViewHolder(View view){
			cbImgItemFrMeat = (CheckBox)view.findViewById(R.id.cb_img_item_fr_meat);
			imgvFbd0ItemFrMeat = (ImageView)view.findViewById(R.id.imgv_fbd0_item_fr_meat);
			llAcwItemFrMeat = (LinearLayout)view.findViewById(R.id.ll_acw_item_fr_meat);
			tvNameItemFrMeat = (TextView)view.findViewById(R.id.tv_name_item_fr_meat);
			tvAcwItemFrMeat = (TextView)view.findViewById(R.id.tv_acw_item_fr_meat);
			vsbRatioItemFrMeat = (MySeekBar)view.findViewById(R.id.vsb_ratio_item_fr_meat);
			rlItemFrMeatRg = (RelativeLayout)view.findViewById(R.id.rl_item_fr_meat_rg);
			rgItemFrMeat  = (RadioGroup)view.findViewById(R.id.rg_item_fr_meat);
			rbItemFrMeat[0] = (RadioButton)view.findViewById(R.id.rb_item_fr_meat0);
			rbItemFrMeat[1] = (RadioButton)view.findViewById(R.id.rb_item_fr_meat1);
			rbItemFrMeat[2] = (RadioButton)view.findViewById(R.id.rb_item_fr_meat2);
			imgvFbdItemFrMeat1 = (ImageView)view.findViewById(R.id.imgv_fbd_item_fr_meat1);
		}
	}

	/**
	 * One listener is shared by all rows; while it is null, seek bar events only update the row's
	 * own widgets.
	 */
	public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
		this.onProgressChangedListener = onProgressChangedListener;
	}
}
