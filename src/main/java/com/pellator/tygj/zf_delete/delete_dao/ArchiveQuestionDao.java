/*
 * Data access for ArchiveQuestion records, reusing the inherited BaseDataDao code with the entity
 * class fixed when the object is built.
 */
package com.pellator.tygj.zf_delete.delete_dao;

import android.content.Context;

import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.db.dao.BaseDataDao;
import com.pellator.tygj.db.entity.ArchiveQuestion;

import java.util.Map;

public class ArchiveQuestionDao extends BaseDataDao<ArchiveQuestion> {

	private Context context;
	private Map<String, RiskAssessQuestionOptionBean> optionId_archiveMap;
	
	public ArchiveQuestionDao(Context context) {
		// Passing ArchiveQuestion.class binds the inherited code to this entity type.
		super(context, ArchiveQuestion.class);
		this.context = context;
	}

}
