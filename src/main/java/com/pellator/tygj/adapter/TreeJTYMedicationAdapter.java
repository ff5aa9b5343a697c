/*
 * A list adapter shows one row per ProductProperty: its name, its model and, when present, a
 * misunderstanding text. Each row has a checkbox whose state is kept in isCheck, keyed by row
 * position. Checking a row runs MedicationUtil's limit check over that map. When the check returns
 * false, the edit icon appears and a "choose" dialog opens, unless the row is the one last
 * recorded as used. Unchecking deletes the latest CustArchiveValueOld stored for the row's code.
 * The edit icon opens the same dialog in "huixian" mode, preselected from the stored value. Saving
 * writes "time;number;flag" through saveMedicationOption, and each change to the store sends sync
 * message 7.
 */
package com.pellator.tygj.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.MedicationInformationActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.medication.MedicationUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeJTYMedicationAdapter extends BaseAdapter {
	private Context mContext;
	private List<ProductProperty> list;
	/**
	 * Maps row position to checked state; getView, the checkbox listener and addData write it, and
	 * getMap hands out this live map rather than a copy.
	 */
	private Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();
	private ProductProperty productProperty;
	private final CustArchiveValueOldDao dao;
	/**
	 * Position of the most recently bound row whose bean reports used; checking that row skips the
	 * choose dialog, and unchecking any row resets it to -1.
	 */
	private int  x=-1;
	/**
	 * Index picked in the time grid of the open dialog, or -1 for no pick; the save handler reads
	 * it.
	 */
	private int  OptionPosition=-1;
	/**
	 * Same as OptionPosition, for the dosage grid.
	 */
	private int  OptionPosition1=-1;
	public TreeJTYMedicationAdapter(Context mContext,
									List<ProductProperty> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		// This DAO serves deletion and saving; showDialog looks up its own DAO through
		// App.getApp() for reads.
		dao = DaoManager.getDao(CustArchiveValueOldDao.class,
				mContext);
		// Seeds false only for rows in the starting list; positions added later get their entry
		// lazily in getView.
		initCheck(false);
	}

	/**
	 * Sets keys 0 to size-1 to the given value without notifying the view; keys at or past the
	 * list size keep whatever they held.
	 */
	public void initCheck(boolean ischeck) {
		for (int i = 0; i < list.size(); i++) {
			isCheck.put(i, ischeck);
		}
	}

	public void setData(List<ProductProperty> newList) {
		// isCheck is left as is, so stored states stay keyed by the old positions.
		this.list = newList;
		notifyDataSetChanged();
	}

	/**
	 * Does not notify the view; isCheck keys and x shift with the rows.
	 */
	public void addData(ProductProperty data) {
		this.list.add(0, data);
		// A fresh map is filled rather than rewriting keys in place, so moving key k to k+1 cannot
		// overwrite an entry not yet moved; for example, a check at 2 becomes 3.
		Map<Integer, Boolean> shifted = new HashMap<Integer, Boolean>();
		for (Map.Entry<Integer, Boolean> entry : isCheck.entrySet()) {
			shifted.put(entry.getKey() + 1, entry.getValue());
		}
		isCheck.clear();
		isCheck.putAll(shifted);
		if (x != -1) {
			x++;
		}
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// View lookups run only when a row is inflated; recycled rows reuse the holder stored in
		// the tag, and autoSize scales each inflated row once.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_tree_medication, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_item_medication_name);
			viewHolder.jtv_huixian_wuqu=(JustifyTextView) convertView.findViewById(R.id.jtv_huixian_wuqu);
			viewHolder.dosage = (TextView) convertView
					.findViewById(R.id.tv_item_medication_dosage);
			viewHolder.dosage = (TextView) convertView
					.findViewById(R.id.tv_item_medication_dosage);
			viewHolder.arl_item_medication = (AutoRelativeLayout) convertView.findViewById(R.id.arl_item_medication);
			viewHolder.arl_misunderstanding = (AutoRelativeLayout) convertView.findViewById(R.id.arl_misunderstanding);
			viewHolder.cb_treemedication_ifchecked = (CheckBox) convertView
					.findViewById(R.id.cb_treemedication_ifchecked);
			viewHolder.iv_treemedication_ifedit = (ImageView) convertView
					.findViewById(R.id.iv_treemedication_ifedit);
			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        final ProductProperty bean = list.get(position);
       // getUsed returns a Boolean that is unboxed below, so it must not be null; getName and
       // getModel must be non-null as well, since toString is called on them.
       final Boolean isCheckedMedication = bean.getUsed();
		final String code = bean.getArchiveItemCode();
		viewHolder.title.setText(bean.getName().toString());
		viewHolder.dosage.setText(bean.getModel().toString());

		String  jtyMisunderstanding=bean.getJtyMisunderstanding();
		// The else branch matters because a recycled row keeps the visibility left by the row it
		// last showed.
		if(!TextUtils.isEmpty(jtyMisunderstanding)){
			viewHolder.arl_misunderstanding.setVisibility(View.VISIBLE);
			viewHolder.jtv_huixian_wuqu.setText(jtyMisunderstanding);
		}else{
			viewHolder.arl_misunderstanding.setVisibility(View.GONE);
		}
		final ViewHolder finalViewHolder = viewHolder;
		// getView runs once for each bound row, so x ends at whichever used row was bound last.
		if(isCheckedMedication){
			x=position;
		}
		// The listener is attached before setChecked below. A recycled checkbox whose state
		// differs from this row's value therefore fires it during binding, with this row's
		// position.
		viewHolder.cb_treemedication_ifchecked.setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				isCheck.put(position, isChecked);
		        if(isChecked){
					MedicationUtil mu = new MedicationUtil();
					// The whole map is passed in, and the dialog path runs only when the method
					// returns false.
					boolean b = mu.setMedicationNumberLimit(isCheck);
					if (!b) {
							finalViewHolder.iv_treemedication_ifedit.setVisibility(View.VISIBLE);
						if(position!=x){
							// The checkbox is passed along so the dialog's close button can
							// uncheck it in choose mode.
							showDialog(bean,"choose",finalViewHolder.cb_treemedication_ifchecked);
						}
						}
				}else{
					// Unchecking any row clears x, even when x pointed at another row.
					x=-1;
					finalViewHolder.iv_treemedication_ifedit.setVisibility(View.GONE);
					finalViewHolder.arl_misunderstanding.setVisibility(View.GONE);
					// Runs on every uncheck, including one triggered by the dialog's close button.
					deleateMedication(code);

				}

			}
		}));




		//弹窗回显
		viewHolder.iv_treemedication_ifedit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(bean,"huixian",finalViewHolder.cb_treemedication_ifchecked);
			}
		});
		viewHolder.title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is read at click time, so it reflects any list replaced by setData since
				// binding.
				productProperty = list.get(position);
				Intent intent = new Intent(mContext,
						MedicationInformationActivity.class);
				Bundle bundle = new Bundle();
				// putSerializable requires ProductProperty to be Serializable; the activity
				// receives the whole bean under "medicationDetails".
				bundle.putSerializable("medicationDetails", productProperty);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		// Fills in positions that initCheck never covered, such as rows added after construction.
		if (isCheck.get(position) == null) {
			isCheck.put(position, false);
		}
		// A used bean forces true on every bind, so such a row shows checked even after the map
		// was set to false.
		if(isCheckedMedication){
			isCheck.put(position, true);
		}
		viewHolder.cb_treemedication_ifchecked.setChecked(isCheck.get(position));
		// The edit icon follows the same state as the checkbox.
		viewHolder.iv_treemedication_ifedit.setVisibility(isCheck.get(position)?View.VISIBLE:View.GONE);
		return convertView;
	}

	/**
	 * Deletes the most recent stored value for the code and sends sync message 7. Any exception is
	 * printed and swallowed, so the checkbox stays unchecked with no message shown.
	 */
	private void deleateMedication(String Code) {
		try {
			CustArchiveValueOld custArchiveValueOld = dao.queryLatestByCode(Code);
			dao.delete(custArchiveValueOld);
			SyncBaseDataUtil.sendSynMsg(7);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callers get the live map, so changes they make affect what getView shows.
	 */
	public  Map<Integer, Boolean> getMap(){
		return isCheck;
	}

	public static class ViewHolder {
		public TextView title, dosage;
		public CheckBox cb_treemedication_ifchecked;
		public ImageView iv_treemedication_ifedit;
		public AutoRelativeLayout arl_item_medication;
		private JustifyTextView jtv_huixian_wuqu;
		private AutoRelativeLayout arl_misunderstanding;
	}


	/**
	 * Builds a modal dialog with two grids, one for times (medicationOptions) and one for dosages
	 * (measureOptions), each checked against a list of correct indices. In "huixian" mode it first
	 * preselects the stored value, and it returns without showing anything when nothing is stored.
	 * Picks go into the shared OptionPosition fields, and the save button writes them.
	 */
	private void showDialog(final ProductProperty bean, final String state, final CheckBox cb_treemedication_ifchecked) {
		final Dialog dialog = new Dialog(mContext, R.style.dialogStyle);
		View dialog_view = LayoutInflater.from(mContext).inflate(
				R.layout.include_medication_options_tip, null);
		View btn = (RelativeLayout) dialog_view
				.findViewById(R.id.rl_konw);
		AutoRelativeLayout
				rl_water_tip = (AutoRelativeLayout) dialog_view.findViewById(R.id.rl_water_tip);
		TextView
				tv_item_medication_name = (TextView) dialog_view
				.findViewById(R.id.tv_item_medication_name);
		TextView
				tv_item_medication_dosage = (TextView) dialog_view
				.findViewById(R.id.tv_item_medication_dosage);

		AutoRelativeLayout
				arl_dosages_title = (AutoRelativeLayout) dialog_view
				.findViewById(R.id.arl_dosages_title);
		TextView tv_save_medication_options=(TextView) dialog_view
				.findViewById(R.id.tv_save_medication_options);


		String medicationOptions = bean.getMedicationOptions();
		String measureOptions = bean.getMeasureOptions();
		// Both option strings must be non-null. An empty string splits to one empty element, so
		// the dosage grid still has one entry; that is why it is hidden below rather than left
		// empty.
		String[] split = medicationOptions.split(",");
		String[] split1 = measureOptions.split(",");
		String currentTime=bean.getCorrectOption();
		String currentDosage=bean.getMeasureCorrectOptions();
		String currentTimes=bean.getJudgeOptions();
		getIndex(split, currentTime);
		// Correct indices, for example options "A,B,C" with judge options "B,C" give times [1,2];
		// an empty or null correct string gives an empty list.
		List<Integer> indexDosage = getIndexDosage(split1, currentDosage);
		List<Integer> times   = getIndexDosage(split, currentTimes);

		GridView gv_medication_timeoptions = (GridView) dialog_view
				.findViewById(R.id.gv_medication_timeoptions);
		GridView gv_medication_dosages = (GridView) dialog_view
				.findViewById(R.id.gv_medication_dosages);


		// INVISIBLE keeps the grid's layout space, so the dialog's height does not change.
		if(TextUtils.isEmpty(bean.getMeasureOptions())){
			gv_medication_dosages.setVisibility(View.INVISIBLE);
			arl_dosages_title.setVisibility(View.INVISIBLE);
		}else{
			gv_medication_dosages.setVisibility(View.VISIBLE);
			arl_dosages_title.setVisibility(View.VISIBLE);
		}

		final TextView
				tv_medication_time_misunderstanding1 = (TextView) dialog_view
				.findViewById(R.id.tv_medication_time_misunderstanding1);
		final TextView
				tv_medication_time_misunderstanding = (TextView) dialog_view
				.findViewById(R.id.tv_medication_time_misunderstanding);
		final TextView
				tv_medication_dosage_misunderstanding = (TextView) dialog_view
				.findViewById(R.id.tv_medication_dosage_misunderstanding);
		final TextView
				tv_medication_dosage_misunderstanding1 = (TextView) dialog_view
				.findViewById(R.id.tv_medication_dosage_misunderstanding1);

		List<String> asList = Arrays.asList(split);
		List<String> asList1= Arrays.asList(split1);

		final TreeDialogMedicationOptionAdapter treeDialogMedicationOptionAdapter = new TreeDialogMedicationOptionAdapter(mContext, asList);
		final TreeDialogMedicationOptionAdapter treeDialogMedicationOptionAdapter1 = new TreeDialogMedicationOptionAdapter(mContext, asList1);

		gv_medication_timeoptions.setAdapter(treeDialogMedicationOptionAdapter);
		gv_medication_dosages.setAdapter(treeDialogMedicationOptionAdapter1);


		if("huixian".equals(state)){
			String archiveItemCode = bean.getArchiveItemCode();
			try {
				CustArchiveValueOldDao dao1 = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
				CustArchiveValueOld custArchiveValueOld = dao1.queryLatestByCode(archiveItemCode);
				// Nothing saved yet: the dialog is not shown
				if(custArchiveValueOld==null || TextUtils.isEmpty(custArchiveValueOld.getValue())){
					return;
				}
				String value = custArchiveValueOld.getValue();
				// The value has the form "time;number;flag" written by saveMedicationOption; only
				// the first two parts are read. For example "B;X;true" gives time B and number X.
				String[] split2 = value.split(";");
				String huixianTime = split2[0];
				String huixianNumber="";
				if(split2.length>1){
					huixianNumber = split2[1];
				}
				int u=-1;
				int y=-1;
				// When options repeat, the last matching index wins; -1 means the stored time is
				// not among the current options.
				for (int i=0;i<split.length;i++){
					String  targetStr=split[i];
					if(huixianTime.equals(targetStr)){
						u=i;
					}
				}
				// With no stored number, "" can still match: empty measure options split to [""],
				// so y becomes 0.
				for (int i=0;i<split1.length;i++){
					String  targetStr=split1[i];
					if(huixianNumber.equals(targetStr)){
						y=i;
					}
				}
				if(u!=-1){
					treeDialogMedicationOptionAdapter.setData(asList,u);
					// An empty list of correct times counts every stored time as right here and in
					// the time click handler below.
					if (times.contains(u)||times.size()==0){
						//隐藏提示信息
						tv_medication_time_misunderstanding.setVisibility(View.GONE);
						tv_medication_dosage_misunderstanding.setVisibility(View.GONE);
					}else{
						tv_medication_time_misunderstanding.setVisibility(View.VISIBLE);
						tv_medication_dosage_misunderstanding.setVisibility(View.VISIBLE);
						tv_medication_time_misunderstanding.setText("降糖药用药时间不正确");
						tv_medication_dosage_misunderstanding.setText("建议用药时间:"+currentTime);
					}
				}
				//设置剂量
				if(y!=-1){

					treeDialogMedicationOptionAdapter1.setData(asList1,y);
					// An empty correct-dosage list counts as right here, but the dosage click
					// handler below has no such exception.
					if (indexDosage.contains(y)||indexDosage.size()==0){
						//隐藏提示信息
						tv_medication_time_misunderstanding1.setVisibility(View.GONE);
						tv_medication_dosage_misunderstanding1.setVisibility(View.GONE);
					}else{
						tv_medication_time_misunderstanding1.setVisibility(View.VISIBLE);
						tv_medication_dosage_misunderstanding1.setVisibility(View.VISIBLE);
						tv_medication_time_misunderstanding1.setText("降糖药用量不正确");
						tv_medication_dosage_misunderstanding1.setText("推荐剂量:"+currentDosage);
					}
				}


			} catch (SQLException e) {
				e.printStackTrace();
			}
		}


		gv_medication_timeoptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				treeDialogMedicationOptionAdapter.setSeclection(position);
				// Stored in the adapter field that the save handler reads.
				OptionPosition=position;
				// Same rule as the huixian preselection.
				if (times.contains(position)||times.size()==0){
					//隐藏提示信息
					tv_medication_time_misunderstanding.setVisibility(View.GONE);
					tv_medication_dosage_misunderstanding.setVisibility(View.GONE);
				}else{
					tv_medication_time_misunderstanding.setVisibility(View.VISIBLE);
					tv_medication_dosage_misunderstanding.setVisibility(View.VISIBLE);
					tv_medication_time_misunderstanding.setText("降糖药用药时间不正确");
					tv_medication_dosage_misunderstanding.setText("建议用药时间:"+currentTime);
				}
				}
		});
		gv_medication_dosages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				treeDialogMedicationOptionAdapter1.setSeclection(position);
				OptionPosition1=position;

				// Every index outside indexDosage shows the warning, so when indexDosage is empty
				// every click warns.
				if (indexDosage.contains(position)){
					//隐藏提示信息
					tv_medication_time_misunderstanding1.setVisibility(View.GONE);
					tv_medication_dosage_misunderstanding1.setVisibility(View.GONE);
				}else{
					tv_medication_time_misunderstanding1.setVisibility(View.VISIBLE);
					tv_medication_dosage_misunderstanding1.setVisibility(View.VISIBLE);
					tv_medication_time_misunderstanding1.setText("降糖药用量不正确");
					tv_medication_dosage_misunderstanding1.setText("推荐剂量:"+currentDosage);
				}
			}
		});
		tv_item_medication_name.setText(bean.getName());
		tv_item_medication_dosage.setText(bean.getModel());
		tv_save_medication_options.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A grid left unpicked saves an empty part. For example, picking time index 1 with
				// times [0] and no dosage saves "B;;true" for options "A,B".
				if("choose".equals(state)){
					String  time="";
					String number="";
					boolean isTimeFalse=false;
					if(OptionPosition!=-1){
						time = asList.get(OptionPosition);
						if (!times.contains(OptionPosition)&&times.size()!=0){
							isTimeFalse=true;
						}else{
							isTimeFalse=false;
						}
					}
					if(OptionPosition1!=-1){
						number = asList1.get(OptionPosition1);
					}
					saveMedicationOption(bean, time+";"+number+";"+isTimeFalse);
					dialog.dismiss();

				}else if("huixian".equals(state)){
					// Starts from the stored time and number, then lets any pick made in this
					// dialog override each one; if no record is found, save does nothing and the
					// dialog stays open.
					CustArchiveValueOld custArchiveValueOld=null;
					try {
						CustArchiveValueOldDao dao1 = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
						custArchiveValueOld = dao1.queryLatestByCode(bean.getArchiveItemCode());
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if(custArchiveValueOld!=null){
						String value = custArchiveValueOld.getValue();
						String[] split2 = value.split(";");
						String huixianTime = split2[0];
						String huixianNumber="";
						if(split2.length>1){
							huixianNumber = split2[1];
						}
						int u=-1;
						int y=-1;
						for (int i=0;i<split.length;i++){
							String  targetStr=split[i];
							if(huixianTime.equals(targetStr)){
								u=i;
							}
						}
						for (int i=0;i<split1.length;i++){
							String  targetStr1=split1[i];
							if(huixianNumber.equals(targetStr1)){
								y=i;
							}
						}
						String time="";
						String number="";
						boolean huixinaFalse=false;
						if(u!=-1){
							time = asList.get(u);
							if (!times.contains(u)&&times.size()!=0){
								huixinaFalse=true;
							}else{
								huixinaFalse=false;
							}
						}
						// A fresh time pick replaces the stored time, and the flag is recomputed
						// from it.
						if(OptionPosition!=-1){
							time = asList.get(OptionPosition);
							if (!times.contains(OptionPosition)&&times.size()!=0){

								huixinaFalse=true;
							}else{
								huixinaFalse=false;

							}
						}
						if(y!=-1){
							number = asList1.get(y);
						}
						if(OptionPosition1!=-1){
							number = asList1.get(OptionPosition1);
						}
						saveMedicationOption(bean, time+";"+number+";"+huixinaFalse);
						dialog.dismiss();
					}

				}

			}
		});



		final AutoLinearLayout layout = (AutoLinearLayout) dialog_view
				.findViewById(R.id.layout_dialog_parent);

		// Closes without saving and clears the picks. In choose mode it unchecks the row, whose
		// listener then clears x, deletes the latest stored value and sends the sync message.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				OptionPosition=-1;
				OptionPosition1=-1;
				if("choose".equals(state)){
					cb_treemedication_ifchecked.setChecked(false);
				}
			}
		});
		// The dialog layout's background must be a GradientDrawable, or this cast throws.
		GradientDrawable background = (GradientDrawable) layout.getBackground();
		background.setCornerRadius(FitScreenUtil.getAutoSize(
				40,"height"));
		AutoUtils.autoSize(dialog_view);
		dialog.setContentView(dialog_view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Both sizes scale by the height factor; for example, a factor of 0.5 gives 480 by 860
		// pixels.
		lp.width = (int) (960 * (AutoLayoutConifg.getInstance().getHeightVar()));
		dialog_view.measure(0, 0);
		lp.height = (int) (1720 * (AutoLayoutConifg.getInstance().getHeightVar()));

		dialogWindow.setAttributes(lp);
		dialog.show();
		// Once not cancelable, back and outside touches do not close the dialog; only save or the
		// close button do.
		dialog.setCancelable(false);
	}

	//剂量
	private List<Integer>  getIndexDosage(String[] split, String currentDosage) {
		// Returns the indices in split of entries equal to any comma-separated value of
		// currentDosage, in split's order. For example [A,B,C] with "C,A" gives [0,2]. A repeated
		// option contributes each of its indices.
		ArrayList<Integer> indexList = new ArrayList<>();
		if(!TextUtils.isEmpty(currentDosage)){
			if(currentDosage.contains(",")){
				String[] split2 = currentDosage.split(",");
				for (int i=0;i<split.length;i++){
					String  targetStr=split[i];
					for (int j = 0; j <split2.length ; j++) {
						String CorrectTarget=split2[j];
						if(CorrectTarget.equals(targetStr)){
							indexList.add(i);
						}
					}
				}
			}else{
				for (int i=0;i<split.length;i++){
					String  targetStr=split[i];
					if(currentDosage.equals(targetStr)){
						indexList.add(i);
					}
				}
			}



		}
		return  indexList;
	}

	//用药时间
	private int getIndex(String[] split, String currentTime) {
		// Returns the last index equal to currentTime, or -1; currentTime must be non-null because
		// equals is called on it.
		int x=-1;
		for (int i=0;i<split.length;i++){
			String  targetStr=split[i];
			if(currentTime.equals(targetStr)){
				x=i;
			}
		}
		return  x;
	}


	private void saveMedicationOption(ProductProperty bean,String index){//保存方法
		// The bean is marked used before the write and stays marked even if the save fails, so the
		// row shows checked on its next bind.
		bean.setUsed(true);
		// A new record holding only the archive item and the value is passed to saveORUpdate on
		// each save.
		CustArchiveValueOld oldValue = new CustArchiveValueOld();
		            bean.getArchiveItemCode();
		            ArchiveItem archiveItem=null;
		try {
			// The ArchiveItem carries only the id and serves as a reference for the new record.
			archiveItem = new ArchiveItem();
					archiveItem.setId(bean.getArchiveItemId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		oldValue.setArchiveItem(archiveItem);
		oldValue.setValue(index);
		try {
			int i = dao.saveORUpdate(oldValue);
			// A positive count means the write succeeded; on failure only a toast is shown and the
			// picks stay set.
			if(i>0){
				ToastUtil.showToastShort("保存成功");
				// The option picks are shared by every dialog this adapter opens and are cleared
				// here and when a dialog is closed with the other button.
				OptionPosition=-1;
				OptionPosition1=-1;
				SyncBaseDataUtil.sendSynMsg(7);
			}else{
				ToastUtil.showToastShort("保存失败");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
