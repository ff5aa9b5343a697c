/*
 * Renders each MistakeBean as a card of nested rows and lets the user change a correction state
 * for each behavior through a spinner. getView walks the bean's two-level map (group name to
 * explanation to behavior list). It inflates one sub-row per explanation and one behavior row per
 * behavior, and initSpinner sets up each behavior's spinner. A spinner change calls saveValue,
 * which writes a new archive value for that behavior's code on a background thread. A bean that is
 * null or has no groups renders as a bare TextView instead of the card.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HistoryMistakesAdapter extends BaseAdapter {
	
	private List<MistakeBean> mistakeBeanList;
	
	private Context context ; 
	
	/**
	 * The list is kept as passed; setData replaces it and refreshes the list.
	 */
	public HistoryMistakesAdapter(List<MistakeBean> mistakeBeanList , Context context ) {
		this.mistakeBeanList = mistakeBeanList;
		this.context = context; 
	}

	@Override
	public int getCount() {
		return mistakeBeanList != null ? mistakeBeanList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mistakeBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view may be the bare TextView placeholder returned below for empty beans. It
		// has no ViewHolder tag, so a full row is inflated instead.
		if ((convertView == null) || (convertView instanceof TextView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_current_mistakes, parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			AutoUtils.auto(convertView);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MistakeBean mistakeBean = mistakeBeanList.get(position);
		
		if (mistakeBean == null) {
			// A null bean yields an empty TextView placeholder, and the row and holder prepared
			// above go unused.
			convertView = new TextView(context); 
		}else {
			HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = mistakeBean.getSecondMistakesMap();
			if (secondMistakesMap != null && secondMistakesMap.size() > 0) {
				String firstMistakeName = mistakeBean.getFirstMistakeName();
				if (!TextUtils.isEmpty(firstMistakeName)) {
					holder.tv_mistakes_name.setText(firstMistakeName);
				}else {
					holder.tv_mistakes_name.setText("");
				}
				// Sub-rows are rebuilt from scratch on every bind, so rows left from a recycled
				// card must be removed first.
				holder.layout_add_mistakes.removeAllViews();
				
				View secondView;
				SecondViewHolder secondHolder;
				for (String secondName : secondMistakesMap.keySet()) {
					HashMap<String, List<MistakeBean.BehaveBean>> explainMap = secondMistakesMap.get(secondName);
					if (explainMap != null && explainMap.size() > 0) {
						// Only the first explanation row of a group shows the group name
						boolean hadSetSecondName = false ;
						for (String explain : explainMap.keySet()) {
							// Sub-rows are inflated with no parent and are never reused; every
							// bind creates them anew.
							secondView = View.inflate(context, R.layout.item_second_mistakes, null);
							secondHolder = new SecondViewHolder(secondView);
							if(TextUtils.isEmpty(secondName)){
								secondHolder.tv_secondName.setText(""); 
								secondHolder.tv_secondName.setVisibility(View.GONE); 
							}else {
								if (!hadSetSecondName) {
									secondHolder.tv_secondName.setText(secondName); 
									secondHolder.tv_secondName.setVisibility(View.VISIBLE); 
									hadSetSecondName = true;
								}else {
									secondHolder.tv_secondName.setText(""); 
									secondHolder.tv_secondName.setVisibility(View.GONE); 
								}
							}
							
							if (!TextUtils.isEmpty(explain)) {
								// With an empty explanation, the freshly inflated text keeps
								// whatever the layout defines.
								secondHolder.jtv_explain.setText("说明："+explain); 
							}
							List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
							if (behaveBeanList != null && behaveBeanList.size() > 0) {
								secondHolder.layout_add_behave.removeAllViews();
								
								for (int i = 0; i < behaveBeanList.size(); i++) {
									MistakeBean.BehaveBean behaveBean = behaveBeanList.get(i);
									if (behaveBean != null) {
										
										View behaveView = View.inflate(context, R.layout.item_mistakes_behave_history, null);
										
										BehaveViewHolder behaveHolder = new BehaveViewHolder (behaveView);
										
										String behaveName = behaveBean.getBehaveName();
										String value = behaveBean.getValue();
										String code = behaveBean.getCode();
										if (!TextUtils.isEmpty(behaveName)) {
											behaveHolder.tv_behave.setText(behaveName);
											// tv_manifest becomes visible as soon as one behavior
											// has a name.
											secondHolder.tv_manifest.setVisibility(View.VISIBLE);
										}
										if (!TextUtils.isEmpty(value)) {
											// A behavior with no value gets no spinner adapter or
											// selection.
											initSpinner(behaveHolder.spinner,code,value);
										}
										
										secondHolder.layout_add_behave.addView(behaveView);
									}
								}
								
							}else {
								secondHolder.layout_add_behave.removeAllViews(); 
								secondHolder.tv_manifest.setVisibility(View.GONE);
							}
							
							holder.layout_add_mistakes.addView(secondView);
						}
					}
				}
			}else {
				convertView = new TextView(context); 
			}
		}
		
		return convertView;
	} 
	
	/**
	 * This field is rewritten on each initSpinner call. The listener therefore reads its own copy
	 * through spinnerArray, since a later row would replace this field.
	 */
	private String[] correctArray;
	private void initSpinner(Spinner spinner, final String code, String value) {
		// Yes/no items ("Y"/"N") offer two states, graded items three
		if (value.equals("N") || value.equals("Y")) {
			correctArray = new String[] { "待改正", "已改正" };
		} else {
			correctArray = new String[] { "待改正", "有改进", "已改正" };
		}
		final String[] spinnerArray = correctArray;
		
		BehaveSpinnerAdapter spinnerAdapter = new BehaveSpinnerAdapter(
				context, correctArray);
		
		spinner.setAdapter(spinnerAdapter);

		// "3" (three states) and "N" (two states) both select the last entry, 已改正. "2" selects
		// 有改进. Every other value selects the first entry, 待改正.
		if (value.equals("3")) {
			spinner.setSelection(correctArray.length - 1);
		} else if (value.equals("2") && correctArray.length == 3) {
			spinner.setSelection(1);
		} else if (value.equals("N")) {
			spinner.setSelection(correctArray.length - 1);
		} else {
			spinner.setSelection(0);
		}

		// Remembers the position shown at setup. Spinner reports its initial selection through
		// onItemSelected, and this check keeps that callback from writing a value back.
		final int[] shownPosition = { spinner.getSelectedItemPosition() };
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == shownPosition[0]) {
					return;
				}
				shownPosition[0] = position;
				if (spinnerArray != null) {
					String correct = spinnerArray[position];
					// Two-state spinners write Y for 待改正 and N for 已改正. Three-state spinners write
					// 1, 2 or 3, the same codes the selection logic above reads back.
					if (spinnerArray.length == 2) {
						if (correct.equals("待改正")) {
							saveValue(code, "Y");
						} else if (correct.equals("已改正")) {
							saveValue(code, "N");
						}
					} else {
						if (correct.equals("待改正")) {
							saveValue(code, "1");
						} else if (correct.equals("有改进")) {
							saveValue(code, "2");
						} else if (correct.equals("已改正")) {
							saveValue(code, "3");
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}
	
	/**
	 * An empty code or value saves nothing.
	 */
	public void saveValue(final String code,final String value) {
		if(TextUtils.isEmpty(code) || TextUtils.isEmpty(value)){
			return;
		}
		
		// Database work runs on a new thread for each change and reports nothing back to the UI; a
		// SQLException is only printed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				CustArchiveValueOldDao valueOldDao;
				try {
					valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,context);
				ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
				long itemID = itemDao.selectItemIdByCode(code);
				
				// The item is referenced by id alone, looked up from the code. The value is
				// stamped with the current time as both measure and modification date, and with
				// status "1", before being handed to saveORUpdate.
				ArchiveItem archiveItem = new ArchiveItem();
				archiveItem.setId(itemID);
				
				CustArchiveValueOld valueOld = new CustArchiveValueOld();
				valueOld.setModiDate(new Date());
				valueOld.setMeasureDate(new Date());
				valueOld.setValue(value);
				valueOld.setArchiveItem(archiveItem);
				valueOld.setStatus("1");
				valueOldDao.saveORUpdate(valueOld);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}).start(); 
	}
	
	public void setData (List<MistakeBean> mistakeBeanList) {
		this.mistakeBeanList = mistakeBeanList; 
		notifyDataSetChanged(); 
	}
	
	/**
	 * Top-level views of one card, kept as the card's tag.
	 */
	class ViewHolder {
		
		private TextView tv_mistakes_name;
		private LinearLayout layout_add_mistakes;
		
		public ViewHolder(View doView) {
			tv_mistakes_name = (TextView) doView.findViewById(R.id.tv_mistakes_name);
			layout_add_mistakes = (LinearLayout) doView.findViewById(R.id.layout_add_mistakes);
		}
	}
	
	/**
	 * Views of one explanation sub-row, built fresh for each sub-row and not stored as a tag.
	 */
	private class SecondViewHolder {
		
		private TextView tv_secondName;
		private TextView tv_manifest;
		
		private JustifyTextView jtv_explain;
		private LinearLayout layout_add_behave; 

		SecondViewHolder(View view) { 
			tv_secondName = (TextView) view.findViewById(R.id.tv_secondMistakeName);
			tv_manifest = (TextView) view.findViewById(R.id.tv_manifest);
			
			jtv_explain = (JustifyTextView) view.findViewById(R.id.jtv_explain);
			layout_add_behave = (LinearLayout) view.findViewById(R.id.layout_add_behave);
		}
	}
	
	/**
	 * Views of one behavior row: its name and its correction spinner.
	 */
	private class BehaveViewHolder {
		
		private TextView tv_behave;
		private Spinner spinner; 
		
		BehaveViewHolder(View view) {
			tv_behave = (TextView) view.findViewById(R.id.tv_behave);
			spinner = (Spinner) view.findViewById(R.id.spinner_correct);
		}
	}
}
