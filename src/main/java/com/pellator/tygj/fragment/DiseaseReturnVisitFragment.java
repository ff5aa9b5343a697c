/*
 * Builds a questionnaire screen on a background thread and saves its answers. onCreateView
 * inflates the layout and starts a thread that looks up a task detail of type 6. Only when that
 * task was created on the current day, compared as formatted date strings, does it set
 * questionnaireId, fill subMap and load the questions. Question and option data go into qMap and
 * rejectMap, which the option handlers, the back-show step and the save path then share, while
 * each question view is posted to the UI thread. Saving needs subMap from that load step, so it
 * reports failure when no task from today was found.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveQuestionDao;
import com.pellator.tygj.db.dao.ArchiveQuestionnaireDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.ArchiveQuestionnaire;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.util.BackShowUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.QuestionnaireSaveUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.TTFillBlankEvent;
import com.pellator.tygj.util.TTMultipleSelectEvent;
import com.pellator.tygj.util.TTSelectEvent;
import com.pellator.tygj.util.TTYesNoSelectEvent;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyProcessDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*疾病回访*/
public class DiseaseReturnVisitFragment extends Fragment implements View.OnClickListener {
	/**
	 * Questions with their options, filled by queryQuestionAndOptions off the UI thread. The
	 * single- and multiple-choice handlers, the back-show step and QuestionnaireSaveUtil all read
	 * this same map, so it stays null until the load thread has run.
	 */
	private Map<String, RiskAssessQuestionBean> qMap;
	/**
	 * Option reject data for the questionnaire, passed only to the multiple-choice handler.
	 */
	private Map<String, Map<String, List<String>>> rejectMap;
	/*上下文*/
	private Activity context;
		/**
		 * Container that receives each question view and the separators between them.
		 */
		private LinearLayout layout_addView;
	private Button btnSave;
	private TextView tv_description;
	/**
	 * Maps a questionnaire id, as a string, to an archive item sub-code. It stays null unless a
	 * task created today was found, and saveValueToTable checks that first.
	 */
	private HashMap<String, String> subMap;
	/**
	 * Stays 0 until a task created today supplies the id.
	 */
	private int questionnaireId;
	private RelativeLayout layout_tip;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_disease_confirmed, container,false);
		context=getActivity();
		initView(view);
		// Database reads run on a separate thread, and every view change they need is posted back
		// with runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getQuestionnaireId();
			}
		}).start();
		return view;
	}

	private void getQuestionnaireId() {
		//查询疾病回访的问卷
		try {
			TreeTaskDetailDao treeTaskDetailDao = DaoManager.getDao(
					TreeTaskDetailDao.class, App.mApp.getApplicationContext());
			if (treeTaskDetailDao != null) {
				TreeTaskDetail tt=treeTaskDetailDao.queryByType(6);
				if(tt!=null){
					Date createdDate = tt.getCreatedDate();
					if(createdDate!=null){
						String dayStr1 = DateUtil.format(createdDate); 
						String dayStr2 = DateUtil.format(new Date());
						// Only a task created on the same calendar day, as formatted by DateUtil,
						// loads the questionnaire. Otherwise no questions are shown and subMap
						// stays null.
						if(dayStr1.equals(dayStr2)){
							questionnaireId=tt.getArchiveQuestionnaireId();
					//问卷id与档案项子编码的对应关系
					subMap = new HashMap<String, String>();
					String valueStr="9,AI-00001346,10,AI-00001347,11,AI-00001348," +
							"12,AI-00001349,13,AI-00001350,14,AI-00001351,15,AI-00001352," +
							"16,AI-00001353,17,AI-00001354,18,AI-00001355,19,AI-00001356," +
							"20,AI-00001357";
					// The string holds id/code pairs: each even index is a key and the next odd
					// index is its value, so "9" maps to the code right after it. The list must
					// have an even count, or splitStr[i+1] would run past the end.
					String[] splitStr = valueStr.split(",");
					for(int i=0;i<splitStr.length;i+=2){
						subMap.put(splitStr[i], splitStr[i+1]);
					}
					getQuesOptionData(questionnaireId);
						
						}
					}
										
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void initView(View view) {
		layout_addView = (LinearLayout) view.findViewById(R.id.layout_addQuesView);
		layout_tip = (RelativeLayout) view.findViewById(R.id.layout_tip);
		tv_description = (TextView) view.findViewById(R.id.tv_description);
		// The tip layout's background must be a GradientDrawable for this cast to succeed; its
		// corner radius is scaled to screen height.
		GradientDrawable grad= (GradientDrawable)layout_tip.getBackground();
		grad.setCornerRadius(FitScreenUtil.getAutoSize(70f, "height"));
		btnSave = (Button) view.findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
	}
	
	/*查询问卷-选项数据、返回数据*/
	private void getQuesOptionData(long questionnaireId) {
		ArchiveQuestionnaireDao aQuestionnaireDao = DaoManager.getDao(ArchiveQuestionnaireDao.class, App.mApp.getApplicationContext());
		ArchiveQuestionDao aQuestionDao = DaoManager.getDao(ArchiveQuestionDao.class, App.mApp.getApplicationContext());

		if(aQuestionnaireDao!=null&&aQuestionDao!=null){

			ArchiveQuestionnaire aQuestionnaire = null;
			try {
				aQuestionnaire = aQuestionnaireDao.queryById(questionnaireId);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if(aQuestionnaire!=null){
				final String description = aQuestionnaire.getDescription();
				// This runs on the load thread, so the description is set on the UI thread; an
				// empty description clears any earlier text.
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(!TextUtils.isEmpty(description)){
							tv_description.setText(description);
						}else{
							tv_description.setText("");
						}
					}
				});
			}
			
			qMap = aQuestionDao.queryQuestionAndOptions(questionnaireId);
			rejectMap = aQuestionDao.queryOptionReject(questionnaireId);
			if(qMap!=null){
				List<RiskAssessQuestionBean> questionBeanList = new ArrayList<>(qMap.values());
				// Sorting before the loop fixes each index i, which becomes the number shown in
				// that question's title.
				questionBeanList = SortUtil.sortRiskAssessQuestionByType(questionBeanList);
				String optionItemIds = "";
				for(int i=0;i<questionBeanList.size();i++){  // 循环添加问题
					final RiskAssessQuestionBean questionBean = questionBeanList.get(i);
					if(questionBean!=null){
						final int finalPosition = i;
						// addLayout is posted rather than run here, so views are added later in
						// post order while this loop goes on gathering ids.
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addLayout(questionBean,finalPosition);
							}
						});
						Map<String, RiskAssessQuestionOptionBean> map = questionBean.getMap();
						if(map!=null&&map.size()>0){
							for(String optionIds : map.keySet()){
								RiskAssessQuestionOptionBean bean = map.get(optionIds);
								String archiveItemId = bean.getArchiveItemId();
								if(!TextUtils.isEmpty(archiveItemId)){
									// Each non-empty archive item id is followed by a comma, so
									// two options give "A1,A2,".
									optionItemIds += archiveItemId+",";
								}

							}
						}

					}

				}
				// Back-show runs on another thread after every question has been posted, with the
				// full id list and qMap.
				final String finalOptionItemIds = optionItemIds;
				new Thread(new Runnable() {
					@Override
					public void run() {
						//回显选中问题
						new BackShowUtil().setBackShow(finalOptionItemIds,qMap, context);

					}

				}).start();
			}

		}
	}

	private void addLayout(RiskAssessQuestionBean questionBean, int position) {
		int type = questionBean.getType();
		LayoutInflater LayoutInflater = android.view.LayoutInflater.from(context);
		View questionItemView = null;
		Map<String, RiskAssessQuestionOptionBean> optionBeanMap = questionBean.getMap();
		String questionId = questionBean.getQuestionId();
		// A question without options or an id gets no view and no separator.
		if(optionBeanMap!=null&&!TextUtils.isEmpty(questionId)){

			// Types 1 and 2 share the single-select layout but get different handlers, and only
			// the multiple-choice handler also receives rejectMap. Any other type leaves
			// questionItemView null and adds nothing.
			switch (type) {
				case 1:
					questionItemView = LayoutInflater.inflate(R.layout.layout_tt_question_single_select, layout_addView, false);
					TTSelectEvent singleOptions = new TTSelectEvent(context, qMap);
					singleOptions.addOptions(questionItemView, optionBeanMap, questionId);
					break;
				case 2:
					questionItemView = LayoutInflater.inflate(R.layout.layout_tt_question_single_select, layout_addView, false);
					TTMultipleSelectEvent multipleOptions = new TTMultipleSelectEvent(context, qMap, rejectMap);
					multipleOptions.addOptions(questionItemView, optionBeanMap, questionId);
					break;
				case 3:
					questionItemView = LayoutInflater.inflate(R.layout.layout_tt_question_true_false, layout_addView, false);
					TTYesNoSelectEvent yesNoUtil = new TTYesNoSelectEvent();
					yesNoUtil.setYesNoSelectEvent(questionItemView, optionBeanMap, questionId);
					break;
				case 4:
					questionItemView = LayoutInflater.inflate(R.layout.layout_tt_question_fill_blank, layout_addView, false);
					TTFillBlankEvent fillBlank = new TTFillBlankEvent(context);
					fillBlank.setOptionEvent(questionItemView, optionBeanMap, questionId);
					break;
			}
			if(questionItemView!=null){
				TextView tv_QTitle = (TextView) questionItemView.findViewById(R.id.questionTitle);
				if(type==1||type==2){
					setTitleTxt(tv_QTitle, questionBean.getQuestionName(), type,position);
				}else if(type==4){
					String optionName="";
					String optionUnit="";
					for(RiskAssessQuestionOptionBean optionBean:optionBeanMap.values()){
						if(optionBean.getOptionName()!=null){
							if(optionBean.getUnitName()!=null){
								optionUnit = optionBean.getUnitName();
								if(!TextUtils.isEmpty(optionUnit)){
									optionUnit = " ("+optionUnit+")";
								}
							}
							optionName = optionBean.getOptionName();
							if(optionName.contains(":")){
								optionName = optionName.replace(":", "");
							}else if(optionName.contains("：")){
								optionName = optionName.replace("：", "");
							}
						}
						tv_QTitle.setText((position+1)+"."+optionName+optionUnit);
					}

				}else{
					// Type 3 uses the question name with no type marker.
					tv_QTitle.setText((position+1)+"."+questionBean.getQuestionName());
				}
				// A grey separator goes before every question except the first, so lines fall only
				// between items.
				if(position!=0){
					addLineView();
				}
				layout_addView.addView(questionItemView);
			}
		}
	}
	
	private void addLineView() {
		TextView tv_line_small = new TextView(context);
		tv_line_small.setBackgroundResource(R.color.line_grey);
		// The scaled height can round down to 0 on small screens, so it is clamped to at least 1
		// pixel.
		int height = (int) FitScreenUtil.getAutoSize(1f, "height");
		if(height<=0){
			height=1;
		}
		RelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		tv_line_small.setLayoutParams(params);
		layout_addView.addView(tv_line_small);
	}

	private void setTitleTxt(TextView tv_QTitle, String titleTxt, int type,int position) {

		int littleTextSize = (int) FitScreenUtil.getAutoSize(38f, "height");
		TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, 0, littleTextSize, null,
				null);
		
		// Called only for types 1 and 2. The appended marker is two spaces plus four characters,
		// and the span covers the last four, so only the parenthesised marker is drawn at the
		// smaller size. For example, a 5-character title grows to 11 characters with the span at 7
		// to 11. Inserting "1." at the start then shifts the span to 9 to 13.
		if(type==1){
			titleTxt = titleTxt+"  (单选)";
		}else if(type==2){
			titleTxt = titleTxt+"  (多选)";
		}
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(titleTxt);
		spanBuilder.setSpan(textAppearanceSpan, titleTxt.length()-4, titleTxt.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spanBuilder.insert(0, (position+1)+".");
		tv_QTitle.setText(spanBuilder);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			QuestionnaireSaveUtil qSaveUtil = new QuestionnaireSaveUtil(qMap);
			// The save path runs only when QuestionnaireSaveUtil reports every question answered;
			// otherwise a toast asks the user to finish.
			if(qSaveUtil.judgeFinishedQues()){
				saveValueToTable(qSaveUtil);
			}else{
				ToastUtil.showToastShort("请做完题目在提交");
			}
			break;
		default:
			break;
		}
	}
	
	/*保存数据*/
	private void saveValueToTable(QuestionnaireSaveUtil qSaveUtil) {
		if(subMap==null){
			ToastUtil.showToastShort("保存失败,数据异常");
			return ;
		}
		// The sub-code is looked up by the questionnaire id as a string, and an id not among the
		// pairs fails the save.
		String subCode = subMap.get(""+questionnaireId);
		if(!TextUtils.isEmpty(subCode)){
			//显示数据保存进度条
			MyProcessDialog progressDialog = new MyProcessDialog(context);
			progressDialog.show("正在保存数据...");
			
			HashMap<String, String> valueMapForSave = qSaveUtil.getArchiveValue();		
			if(valueMapForSave!=null){
				// The sub-code is marked "Y" before saving, so it is counted in the size that the
				// save result is checked against.
				valueMapForSave.put(subCode, "Y");
				int n = new SaveValueOldUtil().saveToValueOldTable(valueMapForSave,new Date());
				// A saved count lower than the number of values is treated as failure, and no sync
				// message is sent.
				if(n<valueMapForSave.size()){
					ToastUtil.showToastShort("保存失败，数据异常");
				}else{
					//同步数据
					SyncBaseDataUtil.sendSynMsg(7);
					ToastUtil.showToastShort("保存成功");
				}
			}else{
				ToastUtil.showToastShort("保存失败，数据异常");
			}
			
			//隐藏数据保存进度条
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}else{
			ToastUtil.showToastShort("保存失败：查不到档案项");
		}
		
	}
	
}
