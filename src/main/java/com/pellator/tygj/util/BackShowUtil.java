/*
 * Restores previously saved answers into the views of a risk assessment questionnaire. setBackShow
 * looks up stored values for the given archive item ids through CustArchiveValueOldDao, walks
 * every option of every question, and for each option whose item has a stored value posts setView
 * through runOnUiThread. setView then uses the question type to decide whether to highlight, check
 * or fill the option's view.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class BackShowUtil {
	
	public void setBackShow(String optionItemIds, Map<String, RiskAssessQuestionBean> qMap, final Context context){
		try {
			if(!TextUtils.isEmpty(optionItemIds)){
				// The id string must end with one separator character, which is cut off before the
				// query; the context must be an Activity, since it is cast to call runOnUiThread.
				optionItemIds = optionItemIds.substring(0, optionItemIds.length()-1);// 去掉末尾的分隔符，得到需要回显的条目ID
				CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
				final HashMap<String, String> itemValueMap = valueOldDao.getValueByItemIds(optionItemIds);	
				if(qMap != null && qMap.size() > 0){
					for(String key : qMap.keySet()){	
						final RiskAssessQuestionBean questionBean = qMap.get(key);
						if(questionBean == null) continue;
						Map<String,RiskAssessQuestionOptionBean> optionBeanMap = questionBean.getMap();
						if(optionBeanMap == null || optionBeanMap.size() <= 0) continue;
						for(String optionKey : optionBeanMap.keySet()){
							final RiskAssessQuestionOptionBean optionBean = optionBeanMap.get(optionKey);
							if(optionBean == null) continue;
							String itemId = optionBean.getArchiveItemId();
							// Options without an item id or without a stored value keep their
							// views unchanged.
							if(TextUtils.isEmpty(itemId)) continue;
							final String value = itemValueMap.get(itemId);
							if(TextUtils.isEmpty(value)) continue;
							// 数据回显
							((Activity)context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									int type = questionBean.getType();
									setView(type, optionBean, value, context);
								}
							});
						}
					}
				}
			}
		} catch (SQLException e) {
			// A failed query is only printed, and no view is changed.
			e.printStackTrace();
		}
	}
	
	private void setView(int type, RiskAssessQuestionOptionBean optionBean, String value, Context context){
		View view = optionBean.getView();
		String contentY = optionBean.getContent();
		// Types 1 and 2 mark a matching option by highlighting its parent and tagging it yes; type
		// 3 sets a CheckBox from the yes or no content; type 4 writes the value into a TextView;
		// other types change nothing.
		if(type == 1 || type == 2){
			if(!TextUtils.isEmpty(contentY) && value.equals(contentY)){
				View parent = ((View) view.getParent());
				if(parent != null){
					parent.setBackgroundColor(context.getResources().getColor(R.color.bg_yellow1));
				}
				view.setTag(R.id.optionChecked, "yes");
			}
		}else if(type == 3){
			if(view instanceof CheckBox){
				if(!TextUtils.isEmpty(contentY) && value.equals(contentY)){
					((CheckBox) view).setChecked(true);
					view.setTag(R.id.optionChecked, "yes");
				}else if(!TextUtils.isEmpty(optionBean.getContentN()) && value.equals(optionBean.getContentN())){
					((CheckBox) view).setChecked(false);
					view.setTag(R.id.optionChecked, "no");
				}
			}
		}else if(type == 4){
			if(view instanceof TextView){
				((TextView) view).setText(value);
			}
		}
	}

}
