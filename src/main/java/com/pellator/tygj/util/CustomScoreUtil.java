/*
 * Records a custom score item as done for the day in the archive value table, optionally showing a
 * score animation popup first. Callers register a MyEndListener. It fires through
 * onIntegralAnimEnd when the animation ends, or at once when no animation is shown. The
 * once-per-day overloads check isSaveScore before writing, then post sync message 7. The isChecked
 * overload writes on every checked call. Each write stores value "Y" dated today through
 * saveToTable.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

public class CustomScoreUtil implements AnimIntegral.MyAnimationEnd{
	private PopupWindow popupWindow;
	private MyEndListener listener;

	public void setListener(MyEndListener listener) {
		this.listener = listener;
	}

	/**
	 * 自定义得分项，如果未保存过则保存
	 * @param showView 根据这个view显示指定的位置
	 * @param itemCode 自定义得分项code
	 * @param scoreCij 得分
	 * @param scoreMsg 得分项小结
	 * @return 得分PopupWindow
	 */
	public PopupWindow handlerScore(Activity showView, String itemCode, int scoreCij,String scoreMsg){
		// An empty or null code returns before any listener call, so a caller waiting on
		// onEndListener gets no callback.
		if (TextUtils.isEmpty(itemCode)) {
			return null;
		}
		boolean  isSave= isSaveScore(itemCode);
		if (!isSave) {
			AnimIntegral animIntegral=new AnimIntegral();
			animIntegral.setEndListener(this);
			popupWindow =	animIntegral.showPopupWindow(showView, scoreCij+"", scoreMsg);
			saveToTable("Y", DateUtil.format(new Date()), itemCode);
			SyncBaseDataUtil.sendSynMsg(7);
		} else {
			if (listener != null) {
				listener.onEndListener();
			}

		}

		// When nothing was shown, this returns the popup from an earlier show on this instance, or
		// null if there was none.
		return popupWindow;
	}
	public void handlerScore(String itemCode, int scoreCij){
		
		// Same once-per-day save and sync as above, but with no popup and no listener callback.
		boolean  isSave= isSaveScore(itemCode);
		if (!isSave) {
			saveToTable("Y", DateUtil.format(new Date()), itemCode);
			
			SyncBaseDataUtil.sendSynMsg(7);
		}
	}

	/**
	 * 再次确认一下 当前得分项当天是否已经保存过
	 * @param itemCode
	 * @return
	 */
	private boolean isSaveScore(String itemCode) {
		boolean  isSave=false;
		CustArchiveValueOldDao valueOldDao=DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		String today= DateUtil.format(new Date());
		// The window covers today from its first to its last millisecond, built by appending times
		// to the formatted date.
		String todayStart=today+" 00:00:00.000";
		String todayEnd=today+" 23:59:59.999";
		HashMap<String, CustArchiveValueOld> beforeComplete=null;
		// If the DAO is missing or the query throws, the item counts as unsaved, so the caller
		// writes a new record.
		if(valueOldDao!=null){
			try {
				beforeComplete=valueOldDao.getLastBeanBetweenDate(todayStart,todayEnd,itemCode);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (beforeComplete!=null) {
			CustArchiveValueOld valueOld=beforeComplete.get(itemCode);
			if (valueOld!=null) {
				Date measureDate=valueOld.getMeasureDate();
				// The returned record counts only when its own measure date formats to today's
				// string.
				if (measureDate!=null&&DateUtil.format(measureDate).equals(today)) {
					isSave=true;
				}
			}
		}
		return isSave;
	}

	/**
	 * 自定义得分项，isChecked为true时显示得分动画并保存
	 * @param showView 根据这个view显示指定的位置
	 * @param itemCode 自定义得分项code
	 * @param scoreCij 得分
	 * @param scoreMsg 得分项小结
	 * @param isChecked 是否显示得分动画并保存
	 * @return null
	 */
	public PopupWindow handlerScore(Activity showView, String itemCode, int scoreCij,String scoreMsg,boolean isChecked){
		// There is no once-per-day check, so every checked call writes a new record. The listener
		// fires from onIntegralAnimEnd when checked, or at once here when not checked.
		if (isChecked) {
			AnimIntegral animIntegral=new AnimIntegral();
			animIntegral.setEndListener(this);
			popupWindow =	animIntegral.showPopupWindow(showView, scoreCij+"", scoreMsg);
			saveToTable("Y", DateUtil.format(new Date()), itemCode);
		} 
		if(!isChecked&&listener!=null){
			listener.onEndListener();
		}
		
		return null;
	}
	private void saveToTable(String value,String measureDate,String itmeCode){
		CustArchiveValueOldDao valueOldDao=	DaoManager
				.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		ArchiveItemDao archiveItemDao=	DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
		try {
			// The item is looked up by code, and only its id is set on the linked ArchiveItem.
			long itemId=archiveItemDao.selectItemIdByCode(itmeCode);
			CustArchiveValueOld valueOld=new CustArchiveValueOld();
			ArchiveItem item1=new ArchiveItem();
			item1.setId(itemId);
			valueOld.setArchiveItem(item1);
			// The date is formatted and then parsed back, so the stored measure date keeps only
			// what that format holds, which isSaveScore later compares with today.
			valueOld.setMeasureDate(DateUtil.parse(measureDate));
			valueOld.setValue(value);
			valueOld.setStatus("1");
			valueOld.setModiDate(new Date());
			// A positive count shows the success toast and any other count shows the failure
			// toast; an SQLException shows neither.
			int n=valueOldDao.saveORUpdate(valueOld);
			if (n>0) {
				ToastUtil.showToastShort("保存成功");
			}else {
				ToastUtil.showToastShort("保存失败");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIntegralAnimEnd() {
		if (listener != null) {
			listener.onEndListener();
		}
	}

	public interface MyEndListener {
		void onEndListener();
	}
}
