/*
 * Loads the sports list on a background thread, keeps the sports marked as recommended, and hands
 * them back through a Handler. Registering a listener with setRecommendInterface starts the load.
 * The worker fills a SportsImpl with the latest and historical archive values, asks it for sport
 * details against all sports and the current plan step, keeps the sports whose isRecommended
 * equals "Y", and posts message 1 with the list in a Bundle. The Handler then passes the list to
 * the registered listener. It is created without a Looper argument, so it binds to the looper of
 * the thread that builds this object.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.SportsDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.utilLogic.sports.SportsImpl;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 获得推荐运动
 *
 */
public class RecommendMotionUtil {
	private Context context;// 上下文变量
	/*
	 * 从其他页面获得数据的时候，需要调用此接口
	 */
	private ReturnRecommendInterface recommendInterface;// 获得推荐运动的接口

	/**
	 * 创建消息处理者
	 */
	private Handler handler = new Handler() {
		// Only message 1 is handled, and it carries the list under "recommendMotion". If no
		// listener is set when the message arrives, the result is dropped.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case 1://--获得推荐运动成功了
				List<Sports> recommendSportsList = (List<Sports>) msg.getData()
						.getSerializable("recommendMotion");// 获得推荐运动
				if (recommendInterface != null) {// 接口不为空的时候才返回数据
					recommendInterface.getRecommendMotion(recommendSportsList);
				}
				break;
			default:
				break;
			}
		}
	};

	public RecommendMotionUtil(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 获得推荐运动的方法
	 */
	private void getRecommendMotion() {
		// Each call starts a new thread. A second registration therefore starts a second load, and
		// each result goes to whichever listener is set when it arrives.
		new Thread(new Runnable() {

			@Override
			public void run() {
				SportsImpl sportsImpl = new SportsImpl();
				CustArchiveValueOldDao oldDao = DaoManager.getDao(
						CustArchiveValueOldDao.class, context);
				// If the archive read fails, the error is printed and the sports query still runs,
				// with the SportsImpl values left unset.
				try {
					HashMap<String, String> valueByItemCode = oldDao
							.getValueByItemCode(sportsImpl.getLastestParams());
					HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao
							.getHistoryBeanBetweenTime(
									sportsImpl.getStartDateHistory(),
									sportsImpl.getEndDateHistory(),
									sportsImpl.getHistoryParams());
					sportsImpl.setItemValuesLatest(valueByItemCode);
					sportsImpl
							.setItemValueHistory(historyValueBetweenTime);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				SportsDao sportsDao;
				List<Sports> allSportsList = null;
				// If this query fails, allSportsList stays null and an empty list is posted.
				try {
					sportsDao = DaoManager.getDao(SportsDao.class,
							context);
					allSportsList = sportsImpl.getSportsDetail(
							sportsDao.getAllSports(),
							PlanStep.getPlanStep(context, true));
				} catch (SQLException e) {
					e.printStackTrace();
				}// 获得所有的运动

				/*
				 * 在此处过滤掉不是推荐运动的运动
				 */
				List<Sports> recommendSportsList = new ArrayList<Sports>();
				if (allSportsList != null && allSportsList.size() > 0) {
					for (int i = 0; i < allSportsList.size(); i++) {
						Sports sports_c = allSportsList.get(i);
						if ("Y".equals(sports_c.getIsRecommended())) {
							recommendSportsList.add(sports_c);
						}
					}
				}
				// The message is posted even when the list is empty, so a set listener is always
				// called back.
				Message msg = new Message();
				msg.what = 1;
				Bundle bundle = new Bundle();
				// The cast holds because ArrayList implements Serializable.
				bundle.putSerializable("recommendMotion",
						(Serializable) recommendSportsList);
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}).start();

	}

	public interface ReturnRecommendInterface {
		/**
		 * 此方法用于向调用者返回数据
		 * 
		 * @param recommendSportsList
		 *            推荐运动
		 */
		public void getRecommendMotion(List<Sports> recommendSportsList);

	}

	/**
	 * 其他页面注册此接口，接收推荐运动
	 * 
	 * @param recommendInterface
	 */
	public void setRecommendInterface(
			ReturnRecommendInterface recommendInterface) {
		this.recommendInterface = recommendInterface;
		// The listener is stored before the load starts, so the later result reaches this
		// listener.
		getRecommendMotion();
	}
}
