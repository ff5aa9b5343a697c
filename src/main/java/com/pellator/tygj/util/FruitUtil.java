/*
 * Shows the can-eat and cannot-eat fruit lists for the current user inside a shared container,
 * switched by two radio buttons. The layout is swapped in at once, while a worker thread reads the
 * forbidden-fruit table plus the user's latest and historical archive values into a
 * FruitForbidden. The result goes to the handler, which stores both lists and simulates a tap on
 * the can-eat button so onClick renders the first view.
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
import com.pellator.tygj.db.dao.ForbiddenFruitDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ForbiddenFruit;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;
import com.pellator.tygj.utilLogic.forbidden.FruitForbidden;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FruitUtil implements View.OnClickListener{
	private Activity context;
	private View parentView;

	private RadioButton rb_can_eat;
	private RadioButton rb_cannot_eat;
	private TextView tv_notice;

	private TextView tv_fruits_caneat;
	private TextView tv_fruits_cannoteat;

	private MyListView mlv_fruits;
	private FruitAdapter fruitAdapter;
	private List<ForbiddenFruit> allForbiddenFruit;
	/**
	 * Both lists stay null until the handler runs; onClick treats null the same as empty.
	 */
	private ArrayList<ForbiddenBean> forbidden;
	private ArrayList<ForbiddenBean> noforbidden;

	public FruitUtil(Activity context, View parentView) {
		this.context = context;
		this.parentView = parentView;
		initView();
	}

	private void initView() {
		RelativeLayout addProjectView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
		View projectLayout = context.getLayoutInflater().inflate(R.layout.layout_my_fruits, addProjectView, false);
		rb_can_eat = (RadioButton) projectLayout.findViewById(R.id.rb_can_eat);
		rb_cannot_eat = (RadioButton) projectLayout.findViewById(R.id.rb_cannot_eat);
		tv_notice = (TextView) projectLayout.findViewById(R.id.tv_notice);
		mlv_fruits = (MyListView) projectLayout.findViewById(R.id.mlv_fruits);
		tv_fruits_caneat = (TextView) projectLayout.findViewById(R.id.tv_fruits_caneat);
		tv_fruits_cannoteat = (TextView) projectLayout.findViewById(R.id.tv_fruits_cannoteat);

		// Results come back only through the handler, never straight from the worker thread.
		getEatFruitList();

		rb_can_eat.setOnClickListener(this);
		rb_cannot_eat.setOnClickListener(this);

		addProjectView.removeAllViews();
		addProjectView.addView(projectLayout);
		
	}

	private void getEatFruitList() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ForbiddenFruitDao dao = DaoManager.getDao(ForbiddenFruitDao.class, App.getApp());
				CustArchiveValueOldDao customValueDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
				try {
					List<ForbiddenFruit> allForbiddenFruit = dao.getAllForbiddenFruit();
					final FruitForbidden fruitForbidden = new FruitForbidden(allForbiddenFruit);
					HashMap<String, String> valueByItemCode = customValueDao.getValueByItemCode(fruitForbidden.getLastestParams());
					HashMap<String, List<CustArchiveValueOld>> historyBeanBetweenTime = customValueDao.getHistoryBeanBetweenTime(fruitForbidden.getStartDateHistory(), fruitForbidden.getEndDateHistory(), fruitForbidden.getHistoryParams());
					fruitForbidden.setItemValuesLatest(valueByItemCode);
					fruitForbidden.setItemValueHistory(historyBeanBetweenTime);
					Message message=new Message();
					message.obj=fruitForbidden;
					handler.sendMessage(message);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}).start();

		
	}

	/**
	 * Created during field initialisation, so messages are handled on the looper of the thread
	 * that constructs this object.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			final FruitForbidden fruitForbidden = (FruitForbidden) msg.obj;
			if (fruitForbidden!=null){
				// A failed cast is caught and printed, which leaves the lists unset and no tab
				// selected.
				try {
					forbidden = (ArrayList<ForbiddenBean>) fruitForbidden.getForbidden();
					noforbidden = (ArrayList<ForbiddenBean>) fruitForbidden.getNoForbidden();

					initData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	private void initData(){
		// Runs onClick for the can-eat button exactly as a user tap would.
		rb_can_eat.performClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.rb_can_eat:
			rb_can_eat.setTextColor(context.getResources().getColor(R.color.textColor_blue4));
			rb_cannot_eat.setTextColor(context.getResources().getColor(
					R.color.textColor_gray));
			tv_fruits_caneat.setVisibility(View.VISIBLE);
			tv_fruits_cannoteat.setVisibility(View.INVISIBLE);
			// A fresh adapter is built on every tap.
			fruitAdapter = new FruitAdapter(noforbidden);
			mlv_fruits.setAdapter(fruitAdapter);

			if (noforbidden!=null&&noforbidden.size()!=0){
				mlv_fruits.setVisibility(View.VISIBLE);
				tv_notice.setVisibility(View.GONE);
			}else{
				mlv_fruits.setVisibility(View.GONE);
				// An empty can-eat list advises against fruit as a snack; role 1 addresses the
				// user directly, and other roles insert the role name.
				tv_notice.setVisibility(View.VISIBLE);
				if (1==App.getUserRole()){
					tv_notice.setText("您近期血糖及疾病情况控制不太好，不建议您选择水果做为加餐");

				}else {
					tv_notice.setText("您" + App.getRoleName() + "近期血糖及疾病情况控制不太好，不建议您选择水果做为加餐");
				}
			}
			break;
		case R.id.rb_cannot_eat:
			rb_cannot_eat.setTextColor(context.getResources().getColor(R.color.textColor_blue4));
			rb_can_eat.setTextColor(context.getResources().getColor(R.color.textColor_gray));
			tv_fruits_caneat.setVisibility(View.INVISIBLE);
			tv_fruits_cannoteat.setVisibility(View.VISIBLE);
			fruitAdapter = new FruitAdapter(forbidden);
			mlv_fruits.setAdapter(fruitAdapter);

			if (forbidden!=null&&forbidden.size()!=0){
				mlv_fruits.setVisibility(View.VISIBLE);
				tv_notice.setVisibility(View.GONE);
			}else{
				mlv_fruits.setVisibility(View.GONE);
				// An empty cannot-eat list instead reports good control and allows the recommended
				// fruit.
				tv_notice.setVisibility(View.VISIBLE);
				if (1==App.getUserRole()){
					tv_notice.setText("您近期血糖及疾病控制良好，可以选择管家推荐的水果及用量作为加餐");

				}else {
					tv_notice.setText("您" + App.getRoleName() + "近期血糖及疾病控制良好，可以选择管家推荐的水果及用量作为加餐");
				}
			}

			break;
		}
		
	}
	
}
