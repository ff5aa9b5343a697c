/*
 * Builds a four-tab list of forbidden-food items and puts it into a container of the parent view,
 * replacing whatever was there. Construction inflates the views. A background thread then loads
 * the forbidden rules, with the latest and historical archive values, into an OtherForbidden and
 * posts it to the handler. The handler splits it into four per-tab lists and clicks the first tab.
 * Each tab click recolours the tabs, shows that tab's marker text, and rebuilds the list adapter
 * or shows the no-data text.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.FruitAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.ForbiddenOtherDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ForbiddenOther;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;
import com.pellator.tygj.utilLogic.forbidden.OtherForbidden;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 功能：忌口工具类
 */
public class ExtramealUtil implements View.OnClickListener {

	private Activity context;
	private RadioButton rb_mast_extrameal, rb_drink_extrameal,
			rb_bean_extrameal, rb_other_extrameal;
	private TextView tv_mast_extrameal, tv_drink_extrameal, tv_bean_extrameal,
			tv_other_extrameal;
	private MyListView mlv_extrameal;
	private FruitAdapter fruitAdapter;
	private View parent;
	private TextView tv_MDA_addDiet,tv_noViewText;
	private ArrayList<ForbiddenBean> otherforbiddens;
	private ArrayList<ForbiddenBean> nutforbidden;
	private ArrayList<ForbiddenBean> drinkforbidden;
	private ArrayList<ForbiddenBean> beanforbidden;

	public ExtramealUtil(Activity context,View parent) {
		this.context = context;
		this.parent=parent;
		initView();
	}

	/**
	 * 初始化控件，设置监听
	 */
	private void initView() {
		RelativeLayout addProjectView = (RelativeLayout) parent
				.findViewById(R.id.rL_myOtherAddView);// 影藏视图
		View view = context.getLayoutInflater().inflate(
				R.layout.layout_my_extrameal, addProjectView, false);
		rb_mast_extrameal = (RadioButton) view
				.findViewById(R.id.rb_mast_extrameal);
		rb_drink_extrameal = (RadioButton) view
				.findViewById(R.id.rb_drink_extrameal);
		rb_bean_extrameal = (RadioButton) view
				.findViewById(R.id.rb_bean_extrameal);
		rb_other_extrameal = (RadioButton) view
				.findViewById(R.id.rb_other_extrameal);
		mlv_extrameal = (MyListView) view
				.findViewById(R.id.mlv_extrameal);
		// 控制影藏视图
		tv_mast_extrameal = (TextView) view
				.findViewById(R.id.tv_mast_extrameal);
		tv_drink_extrameal = (TextView) view
				.findViewById(R.id.tv_drink_extrameal);
		tv_bean_extrameal = (TextView) view
				.findViewById(R.id.tv_bean_extrameal);
		tv_other_extrameal = (TextView) view
				.findViewById(R.id.tv_other_extrameal);
		tv_noViewText=(TextView) view.findViewById(R.id.tv_noViewText);
		// The load starts before the listeners are set, but its result is handled on this thread's
		// looper only after the current task finishes. The listeners are therefore in place when
		// initData clicks the first tab.
		getExtramealList();
		//设置点击监听
		rb_mast_extrameal.setOnClickListener(this);
		rb_drink_extrameal.setOnClickListener(this);
		rb_bean_extrameal.setOnClickListener(this);
		rb_other_extrameal.setOnClickListener(this);

		// Earlier content of the container is removed, so repeated construction shows a single
		// list.
		addProjectView.removeAllViews();
		addProjectView.addView(view);
	}

	/**
	 * Field initialisers run before the constructor body, so this handler exists, bound to the
	 * constructing thread's looper, before the loading thread can post to it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			OtherForbidden otherForbidden = (OtherForbidden) msg.obj;

			if (otherForbidden != null) {
				// Category indexes 0 to 3 feed the four tabs in order; the casts require each
				// returned list to be an ArrayList at runtime.
				nutforbidden = (ArrayList<ForbiddenBean>) otherForbidden.getNoForbidden(0);
				drinkforbidden = (ArrayList<ForbiddenBean>) otherForbidden.getNoForbidden(1);
				beanforbidden = (ArrayList<ForbiddenBean>) otherForbidden.getNoForbidden(2);
				otherforbiddens = (ArrayList<ForbiddenBean>) otherForbidden.getNoForbidden(3);
				initData();
			}
		}
	};

	private void getExtramealList() {

		// The database reads run off the calling thread; only the handler touches views.
		new Thread(new Runnable() {

			@Override
			public void run() {

				ForbiddenOtherDao forbiddenOtherDao = DaoManager.getDao(
						ForbiddenOtherDao.class, App.getApp());
				CustArchiveValueOldDao oldDao = DaoManager.getDao(
						CustArchiveValueOldDao.class, App.getApp());
				try {
					List<ForbiddenOther> allForbiddenOther = forbiddenOtherDao
							.getAllForbiddenOther();
					OtherForbidden otherForbidden = new OtherForbidden(
							allForbiddenOther);
					Set<String> lastestParams = otherForbidden
							.getLastestParams();
					HashMap<String, String> valueByItemCode = oldDao
							.getValueByItemCode(lastestParams);

					HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao
							.getHistoryBeanBetweenTime(
									otherForbidden.getStartDateHistory(),
									otherForbidden.getEndDateHistory(),
									otherForbidden.getHistoryParams());
					// Null query results become empty maps, so OtherForbidden always receives
					// maps.
					if (historyValueBetweenTime == null) {
						historyValueBetweenTime = new HashMap<String, List<CustArchiveValueOld>>();
					}
					if (valueByItemCode == null) {
						valueByItemCode = new HashMap<String, String>();
					}

					otherForbidden.setItemValuesLatest(valueByItemCode);

					otherForbidden
							.setItemValueHistory(historyValueBetweenTime);

					Message msg = new Message();
					msg.obj = otherForbidden;

					// Any exception skips this post, so the lists stay null and no tab is clicked
					// automatically.
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 提供数据
	 */
	private void initData() {
		// performClick runs onClick for the first tab, so the arrival of data selects it.
		rb_mast_extrameal.performClick();
	}

	@Override
	public void onClick(View v) {
		// Each case follows the same steps for its own tab. A tab tapped before loading finishes
		// passes a null list, which setEmptyView treats as empty.
		switch (v.getId()) {
		case R.id.rb_mast_extrameal:
			rb_mast_extrameal.setTextColor(context.getResources().getColor(
					R.color.textColor_blue4));
			tv_mast_extrameal.setVisibility(View.VISIBLE);
			RadioButton[] anr = new RadioButton[] { rb_drink_extrameal,
					rb_bean_extrameal, rb_other_extrameal };
			setOthersColor(anr);
			setOthersVisible(new TextView[] { tv_drink_extrameal,
					tv_bean_extrameal, tv_other_extrameal });
			// A new adapter is built on every click instead of swapping data in the old one.
			fruitAdapter = new FruitAdapter(nutforbidden);
			mlv_extrameal.setAdapter(fruitAdapter);
			setEmptyView(nutforbidden);
			break;
		case R.id.rb_drink_extrameal:
			rb_drink_extrameal.setTextColor(context.getResources().getColor(
					R.color.textColor_blue4));
			tv_drink_extrameal.setVisibility(View.VISIBLE);
			RadioButton[] anr1 = new RadioButton[] { rb_mast_extrameal,
					rb_bean_extrameal, rb_other_extrameal };
			setOthersColor(anr1);
			setOthersVisible(new TextView[] { tv_mast_extrameal,
					tv_bean_extrameal, tv_other_extrameal });
			fruitAdapter = new FruitAdapter(drinkforbidden);
			mlv_extrameal.setAdapter(fruitAdapter);
			setEmptyView(drinkforbidden);
			break;
		case R.id.rb_bean_extrameal:
			rb_bean_extrameal.setTextColor(context.getResources().getColor(
					R.color.textColor_blue4));
			tv_bean_extrameal.setVisibility(View.VISIBLE);
			RadioButton[] anr2 = new RadioButton[] { rb_mast_extrameal,
					rb_drink_extrameal, rb_other_extrameal };
			setOthersColor(anr2);
			setOthersVisible(new TextView[] { tv_mast_extrameal,
					tv_drink_extrameal, tv_other_extrameal });
			fruitAdapter = new FruitAdapter(beanforbidden);
			mlv_extrameal.setAdapter(fruitAdapter);
			setEmptyView(beanforbidden);
			break;
		case R.id.rb_other_extrameal:
			rb_other_extrameal.setTextColor(context.getResources().getColor(
					R.color.textColor_blue4));
			tv_other_extrameal.setVisibility(View.VISIBLE);
			RadioButton[] anr3 = new RadioButton[] { rb_mast_extrameal,
					rb_bean_extrameal, rb_drink_extrameal };
			setOthersColor(anr3);
			setOthersVisible(new TextView[] { tv_mast_extrameal,
					tv_bean_extrameal, tv_drink_extrameal });
			fruitAdapter = new FruitAdapter(otherforbiddens);
			mlv_extrameal.setAdapter(fruitAdapter);
			setEmptyView(otherforbiddens);
			
			
			break;
		default:
			break;
		}

	}

	/**
	 * A null or empty list shows the no-data text and hides the list view; otherwise the reverse.
	 */
	private void setEmptyView(ArrayList<ForbiddenBean> nutforbidden2) {
		if (nutforbidden2 != null && nutforbidden2.size() > 0) {
			tv_noViewText.setVisibility(View.GONE);
			mlv_extrameal.setVisibility(View.VISIBLE);
		}else{
			tv_noViewText.setVisibility(View.VISIBLE);
			mlv_extrameal.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置没有点击的颜色
	 * 
	 * @param rb
	 */
	private void setOthersColor(RadioButton[] rb) {

		if (rb.length > 0) {
			for (int i = 0; i < rb.length; i++) {
				rb[i].setTextColor(context.getResources().getColor(
						R.color.textColor_gray));
			}
		}
	}

	/**
	 * 设置没有点击的显示隐藏
	 * 
	 * @param rb
	 */
	private void setOthersVisible(TextView[] rb) {

		// INVISIBLE keeps each hidden marker's layout space, unlike GONE.
		if (rb.length > 0) {
			for (int i = 0; i < rb.length; i++) {
				rb[i].setVisibility(View.INVISIBLE);
			}
		}
	}

}
