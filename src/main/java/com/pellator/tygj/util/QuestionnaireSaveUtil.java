/*
 * Reads the answers a user has given in a questionnaire back out of the option views, and checks
 * whether the required questions have a chosen option. Both methods walk the same question map
 * given to the constructor. Each question holds a map of options, and each option carries an
 * archive item code, a "yes" text, a "no" text and the view it is shown in. Choice answers come
 * from the String tag stored under R.id.optionChecked on an option's view, and text answers come
 * from a TextView's text. The views must already be bound and tagged before either method is
 * called, because neither method sets them.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 存储问卷
 *
 */
public class QuestionnaireSaveUtil {
	/**
	 * The constructor stores this map as given. When it is null, getArchiveValue returns null and
	 * judgeFinishedQues returns false.
	 */
	private Map<String, RiskAssessQuestionBean> qMap;

	public QuestionnaireSaveUtil(Map<String, RiskAssessQuestionBean> qMap) {
		this.qMap = qMap;
	}

	/**
	 * 获得问卷里需要存储 的数据
	 * 
	 * @return
	 */
	public HashMap<String, String> getArchiveValue() {
		// Maps each archive item code to its value. The order follows the maps' iteration order,
		// so a later option with the same item code overwrites an earlier one.
		HashMap<String, String> archiveValueMap = new HashMap<String, String>();// 获得问卷需要保存到数据库的值
		String archiveItemCode;// 档案指标code
		View view = null;
		String value = "";
		String checked = "";
		RiskAssessQuestionOptionBean myOptionBean;// 选项实体类
		RiskAssessQuestionBean qBean;// 问题实体类
		Map<String, RiskAssessQuestionOptionBean> mOpMap;
		// 遍历问卷
		if (qMap == null) {
			archiveValueMap = null;
			return archiveValueMap;
		}
		for (Iterator<RiskAssessQuestionBean> iterator = qMap.values().iterator(); iterator
				.hasNext();) {
			qBean = iterator.next();
			if (qBean == null) {
				continue;
			}
			mOpMap = qBean.getMap();
			String questionId = qBean.getQuestionId();
			// A question with no options or no id adds nothing to the result.
			if (mOpMap == null || mOpMap.size() <= 0
					|| TextUtils.isEmpty(questionId)) {
				continue;
			}
			int type = qBean.getType();
			// For type 4, each option's view is cast to TextView. A view of any other class would
			// throw here.
			if (type == 4) {// 文本编辑框
				for (Iterator<RiskAssessQuestionOptionBean> it = mOpMap
						.values().iterator(); it.hasNext();) {
					myOptionBean = it.next();
					if (myOptionBean == null) {
						continue;
					}
					archiveItemCode = myOptionBean.getItemCode();
					if (TextUtils.isEmpty(archiveItemCode)) {
						continue;
					}
					TextView tv = (TextView) myOptionBean.getView();
					if (tv == null) {
						continue;
					}
					// The text is trimmed, and blank text is left out, so a cleared field stores
					// nothing rather than "".
					value = tv.getText().toString().trim();
					if (!TextUtils.isEmpty(value)) {
						archiveValueMap.put(archiveItemCode, value);
					}
				}
			} else if (type == 2) {// 一个问题下面有多个选项，并且可多选
				checked = "";
				for (Iterator<RiskAssessQuestionOptionBean> it = mOpMap
						.values().iterator(); it.hasNext();) {
					myOptionBean = it.next();
					if (myOptionBean == null) {
						continue;
					}
					archiveItemCode = myOptionBean.getItemCode();
					if (TextUtils.isEmpty(archiveItemCode)) {
						continue;
					}
					view = myOptionBean.getView();
					if (view == null) {
						continue;
					}
					// An option whose view has no tag has never been marked either way, so it is
					// skipped.
					Object tag = view.getTag(R.id.optionChecked);
					if (tag == null) {
						continue;
					}
					// The tag is cast to String, so a tag of another type would throw.
					checked = (String) tag;
					value = "";
					if (!TextUtils.isEmpty(archiveItemCode)) {
						if (checked.equals("yes")) {
							value = myOptionBean.getContent();
						} else if (checked.equals("no")) {
							value = myOptionBean.getContentN();
						}
						if (!TextUtils.isEmpty(value)) {
							archiveValueMap.put(archiveItemCode, value);
						}
					}
				}
			} else if (type == 1) {// 一个问题下面有多个选项，只能选一个
				// Type 1 uses the same yes/no rule as type 2, one option at a time.
				checked = "";
				for (Iterator<RiskAssessQuestionOptionBean> it = mOpMap
						.values().iterator(); it.hasNext();) {
					myOptionBean = it.next();
					if (myOptionBean == null) {
						continue;
					}
					archiveItemCode = myOptionBean.getItemCode();
					if (TextUtils.isEmpty(archiveItemCode)) {
						continue;
					}
					view = myOptionBean.getView();
					if (view == null) {
						continue;
					}
					Object tag = view.getTag(R.id.optionChecked);
					if (tag == null) {
						continue;
					}
					checked = (String) tag;
					value = "";
					if (checked.equals("yes")) {
						value = myOptionBean.getContent();
					} else if (checked.equals("no")) {
						value = myOptionBean.getContentN();
					}
					if (!TextUtils.isEmpty(value)) {
						archiveValueMap.put(archiveItemCode, value);
					}
				}

			} else {// 一个问题下面有多个选项，只有选中的选项才取值
				checked = "";
				for (Iterator<RiskAssessQuestionOptionBean> it = mOpMap
						.values().iterator(); it.hasNext();) {
					myOptionBean = it.next();
					if (myOptionBean == null) {
						continue;
					}
					archiveItemCode = myOptionBean.getItemCode();
					if (TextUtils.isEmpty(archiveItemCode)) {
						continue;
					}
					view = myOptionBean.getView();
					if (view == null) {
						continue;
					}
					Object tag = view.getTag(R.id.optionChecked);
					if (tag == null) {
						continue;
					}
					checked = (String) tag;
					value = "";
					if (checked.equals("yes")) {
						value = myOptionBean.getContent();
					}
					if (!TextUtils.isEmpty(value)) {
						archiveValueMap.put(archiveItemCode, value);
					}

				}
			}
		}
		return archiveValueMap;
	}

	/**
	 * 判断问卷是否填写完(必填)
	 * 
	 * @return
	 */
	public boolean judgeFinishedQues() {
		// Starts as true and turns false at the first required question with no "yes" option. The
		// check at the top of the loop then stops the walk.
		boolean finished = true;
		if (qMap == null) {
			finished = false;
			return finished;
		}
		RiskAssessQuestionBean queBean;
		for (Iterator<RiskAssessQuestionBean> iterator = qMap.values()
				.iterator(); iterator.hasNext();) {
			if (!finished) {
				break;
			}
			queBean = iterator.next();// 每一个问题
			if (queBean == null) {
				continue;
			}
			String questionId = queBean.getQuestionId();
			// 先去除不需要任务填写的
			if ("118".equals(questionId)
					|| "119".equals(questionId)
					|| "120".equals(questionId)
					|| "130".equals(questionId)
					|| "150".equals(questionId)
			) {
				continue;
			}
			int type = queBean.getType();
			// Text questions never count toward completion.
			if (type == 4) {// 文本编辑框
				continue;
			}
			Map<String, RiskAssessQuestionOptionBean> opMap = queBean.getMap();
			// A question with a null option map passes.
			if (opMap == null) {
				continue;
			}
			View oView;
			boolean checked = false;
			if (type != 4) {// 问题下面的多个选项
				for (Iterator<RiskAssessQuestionOptionBean> it = opMap.values()
						.iterator(); it.hasNext();) {
					RiskAssessQuestionOptionBean opBean = it.next();
					if (opBean.getView() == null) {
						continue;
					}
					oView = opBean.getView();// 选择项对应的视图
					// A question counts as answered once any option's tag equals "yes". If all its
					// options lack views or tags, or are tagged "no", the question fails. For
					// example, two options tagged "no" and "no" leave checked false, and the
					// method returns false.
					if (oView.getTag(R.id.optionChecked) != null) {
						if (oView.getTag(R.id.optionChecked).equals("yes")) {
							checked = true;
							break;
						}
					}
				}
				if (checked == false) {
					finished = false;
				}
			}

		}
		return finished;
	}

}
