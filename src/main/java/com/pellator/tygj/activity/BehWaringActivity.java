/*
 * Shows the follow-up advice derived from a questionnaire's answers, which arrive as a map in the
 * launching intent. A worker thread turns that map into mistaken behaviours, builds a keyed
 * assessment map with merged disease and article sets, and builds product entries for a fixed list
 * of mistakes. The UI thread then either inflates rows for that data into the scroll view or
 * closes the screen when both results are empty. Separately, the first window focus gain requests
 * a score popup, which onDestroy dismisses.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.BehMistakeBean;
import com.pellator.tygj.bean.BehWaringBean;
import com.pellator.tygj.bean.SerializableMap;
import com.pellator.tygj.bean.SuppleProductBean;
import com.pellator.tygj.util.BehWaringUtil;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.GetMistakeBeh;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SuppleProductUtil;
import com.pellator.tygj.view.JustifyTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BehWaringActivity extends AutoLayoutActivity implements CustomScoreUtil.MyEndListener {

	/**
	 * Written on the worker thread in initData and read nowhere else in this class.
	 */
	private List<BehMistakeBean> behMistakeBeanList;
	private List<SuppleProductBean> suppleProductBeanList;
	
	private ScrollView myBehScrollView;
	private TextView tv_noBehWaring;
	/**
	 * Filled from the intent in onCreate before the worker starts, so initData can rely on it
	 * being set.
	 */
	private Map<String, String> valueMap;  //问题Map
	/**
	 * Union of every assessment bean's article set; stays null unless assMap has at least one
	 * entry.
	 */
	private Set<String> articleSet;  //相关文献
	/**
	 * Union of every assessment bean's disease set; built under the same condition as articleSet.
	 */
	private Set<String> diseaseSet;  //含有疾病
	
	/**
	 * Keys begin with an integer before "@"; each value's assess text also carries display text
	 * after its "@".
	 */
	private Map<String, BehWaringBean> assMap;  //评估map
	
	/**
	 * Orders keys numerically by the part before "@", so "2@x" comes before "10@y", unlike plain
	 * string order, which would put "10" first.
	 */
	private Comparator<String> itemComparator = new Comparator<String>() {
		@Override
		public int compare(String info1, String info2) {
			int va1 = Integer.parseInt(info1.split("@")[0]);
			int va2 = Integer.parseInt(info2.split("@")[0]);
			return va1 - va2;
		}
	};
	private PopupWindow popupWindow;
	private boolean scoreHandled;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beh_waring);
		
		// The launching intent must carry a SerializableMap under "mistakesValueMap"; this line
		// reads it with no null check.
		SerializableMap serializableMap = (SerializableMap) getIntent().getExtras()
				.getSerializable("mistakesValueMap");
		valueMap = serializableMap.getMap();
		
		// Views are looked up before the worker starts, so the UI runnable posted from initData
		// finds them set.
		initView();
		// Data building runs off the UI thread; initData posts its view changes back through
		// runOnUiThread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				initData();
				
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The popup is created from this activity in onWindowFocusChanged, so it is dismissed when
		// the activity goes away.
		if (popupWindow != null) popupWindow.dismiss();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs on every focus change, both gain and loss. The score popup is requested only
		// once, on the first gain of focus, and kept in popupWindow for onDestroy to dismiss.
		if (!hasFocus || scoreHandled) {
			return;
		}
		scoreHandled = true;
		CustomScoreUtil customScoreUtil = new CustomScoreUtil();
		customScoreUtil.setListener(this);
		try{
			popupWindow = customScoreUtil.handlerScore(this, "AI-00001924", 1, "完成行为回访问卷");
		}catch (Exception ex){}	
	}

	@Override
	public void onEndListener() {

	}
	
	@Override
	protected void setStatusBarColor() {
		//状态栏使用浅色模式，背景设为白色
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, 0xffffffff, 0);
	}
	
	
	/**
	 * 初始化组件
	 */
	private void initView(){
		myBehScrollView = (ScrollView) findViewById(R.id.myBehScrollView);
		tv_noBehWaring = (TextView) findViewById(R.id.tv_noBehWaring);
	}
	
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		
		// 取出有问题的行为
		GetMistakeBeh getMistakeBeh = new GetMistakeBeh(valueMap);
		behMistakeBeanList = getMistakeBeh.getBehMistakeBeanList();
		
		// Both lookups must finish before the runnable below reads assMap and
		// suppleProductBeanList.
		getBehWaringData(behMistakeBeanList);
		getMedicineData(behMistakeBeanList);
		
		// The fields were written on the worker thread; inflating and changing views must happen
		// on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 有评估或产品数据时显示，否则关闭页面
				if (suppleProductBeanList != null && suppleProductBeanList.size() != 0
						|| (assMap != null && assMap.size() != 0)) {
					myBehScrollView.setVisibility(View.VISIBLE);
					tv_noBehWaring.setVisibility(View.GONE);
					addBehWaringItem();
					addSuppleProductItem();
				} else {
					myBehScrollView.setVisibility(View.GONE);
					tv_noBehWaring.setVisibility(View.VISIBLE);
					// With no assessments and no products there is nothing to show, so the screen
					// closes right after showing the empty message.
					finish();
				}
			}
		});
	}

	
	/**
	 * 动态添加疫症组件（组件中包含相关产品组件）
	 */
	private void addSuppleProductItem() {
		if (suppleProductBeanList == null || suppleProductBeanList.size() == 0)
			return;
		LinearLayout ll_addSuppleProductItem = (LinearLayout) findViewById(R.id.ll_addSuppleProductItem);
		for (SuppleProductBean suppleProductBean : suppleProductBeanList) {
			View view = getLayoutInflater().inflate(
					R.layout.beh_supple_product_item, ll_addSuppleProductItem,
					false);
			TextView tv_suppleTitle = (TextView) view
					.findViewById(R.id.tv_suppleTitle);
			JustifyTextView jtv_productExplain = (JustifyTextView) view
					.findViewById(R.id.jtv_productExplain);
			LinearLayout ll_add_cause = (LinearLayout) view
					.findViewById(R.id.ll_add_cause);
			LinearLayout ll_addProductArticle = (LinearLayout) view.findViewById(R.id.ll_addProductArticle);
			//疫症名称
			String titleName = suppleProductBean.getTitleName();
			//产品说明
			String productExplain = suppleProductBean.getProductExplain();
			//疾病对应产品原因map
			Map<String, String> causeMap = suppleProductBean.getCauseMap();  
			// Each product card gets its own cause rows and article rows, added to that card's own
			// containers.
			addSuppleProductCauseItem(ll_add_cause, causeMap);
			tv_suppleTitle.setText(titleName);
			jtv_productExplain.setText(productExplain);
			addProductArticleItem(ll_addProductArticle, suppleProductBean.getArticleSet());
			
			ll_addSuppleProductItem.addView(view);
		}
	}

	
	/**
	 * 动态添加相关产品组件中相关文献组件
	 * @param ll_addProductArticle
	 * @param articleSet
	 */
	private void addProductArticleItem(
			LinearLayout ll_addProductArticle, Set<String> articleSet) {
		// An empty or missing set hides this card's article area instead of leaving a blank block.
		if (articleSet == null || articleSet.size() == 0) {
			ll_addProductArticle.setVisibility(View.GONE);
			return;
		}
		
		for (String article : articleSet) {
			View view = getLayoutInflater().inflate(R.layout.beh_article_item,
					ll_addProductArticle, false);
			JustifyTextView jtv_articleName = (JustifyTextView) view
					.findViewById(R.id.jtv_articleName);
			jtv_articleName.setText(article);
			
			LinearLayout ll_article = (LinearLayout) view
					.findViewById(R.id.ll_article);
			ll_article.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					JustifyTextView myTv = (JustifyTextView) v
							.findViewById(R.id.jtv_articleName);
					// The clicked row's article name is read back from its text view and sent as
					// WIKI_ID to the detail screen.
					String articleName = myTv.getText().toString().trim();
					Intent intent = new Intent(BehWaringActivity.this,
							DiabetesWikiDetailsActivity.class);
					intent.putExtra("WIKI_ID", articleName);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_left_out);
				}
			});
			
			ll_addProductArticle.addView(view);
		}
	}
	
	
	/**
	 * 动态添加疫症原因组件
	 * @param ll_add_cause
	 * @param causeMap
	 */
	private void addSuppleProductCauseItem(LinearLayout ll_add_cause,
			Map<String, String> causeMap) {
		// causeMap must be non-null; each key is shown as a result line and its value as the cause
		// list.
		for (String result : causeMap.keySet()) {
			View view = getLayoutInflater().inflate(
					R.layout.supple_product_cause_item, ll_add_cause, false);
			TextView tv_suppleCause = (TextView) view
					.findViewById(R.id.tv_suppleCause);
			JustifyTextView jtv_result = (JustifyTextView) view
					.findViewById(R.id.jtv_result);
			String cause = causeMap.get(result);
			jtv_result.setText(result);
			// For example "A、B、" loses its trailing mark, then becomes "A\nB", one cause per line.
			if (cause.endsWith("、")) {
				cause = cause.substring(0, cause.length() - 1);
			}
			cause = cause.replace("、", "\n");
			tv_suppleCause.setText(cause);
			ll_add_cause.addView(view);
		}
	}
	
	
	/**
	 * 动态添加行为组件
	 */
	private void addBehWaringItem() {
		JustifyTextView jtv_diseaseName = (JustifyTextView) findViewById(R.id.jtv_diseaseName);
		LinearLayout ll_addBehWaring = (LinearLayout) findViewById(R.id.ll_addBehWaring);
		if (diseaseSet != null && diseaseSet.size() != 0
				) {
			// Names are joined with "、", and each name adds one trailing separator that is trimmed
			// below.
			String allName = "";
			
			for (String diseaseName : diseaseSet) {
				// Both disease names are shown as "骨密度下降", and the contains check keeps it from
				// appearing twice when both occur.
				if (diseaseName.equals("骨质疏松")) {
					diseaseName = "骨密度下降";
				}
				if (diseaseName.equals("骨密度下降")
						&& (allName.contains("骨密度下降"))) {
					continue;
				}
				allName = allName + diseaseName + "、";
			}
			// Drops the last appended "、": for example "X、Y、" becomes "X、Y". The next checks
			// remove separators that a name itself carried at either end.
			allName = allName.substring(0, allName.length() - 1);
			if (allName.endsWith("、")) {
				allName = allName.substring(0, allName.length() - 1);
			}
			if (allName.startsWith("、")) {
				allName = allName.substring(1, allName.length());
			}
			// Collapses doubled separators, for example those left by an empty name in the set.
			allName = allName.replaceAll("、、", "、");
			jtv_diseaseName.setText("您有【" + allName + "】，且存在以下行为：");
		} else {
			jtv_diseaseName.setVisibility(View.GONE);
		}
		
		if (assMap != null && assMap.size() > 0) {
			List<String> list = new ArrayList<String>(assMap.keySet());
			// Rows are added in numeric key order, not in HashMap iteration order.
			Collections.sort(list, itemComparator);
			
			for (String key : list) {
				BehWaringBean behWaringBean = assMap.get(key);
				if (behWaringBean != null) {
					View view = getLayoutInflater().inflate(
							R.layout.beh_waring_item, ll_addBehWaring, false);
					TextView tv_behTip = (TextView) view
							.findViewById(R.id.tv_behTip);
					TextView tv_behAssess = (TextView) view
							.findViewById(R.id.tv_behAssess);
					LinearLayout ll_behTip = (LinearLayout) view.findViewById(R.id.ll_behTip);
					LinearLayout ll_addBadBeh = (LinearLayout) view
							.findViewById(R.id.ll_addBadBeh);
					String tip = behWaringBean.getTip();
					String assess = behWaringBean.getAssess();
					String badBeh = behWaringBean.getBadBeh();
					// Only the text after "@" in assess is shown, so assess must contain "@"
					// followed by text.
					tv_behAssess.setText(assess.split("@")[1]);
					if (TextUtils.isEmpty(badBeh)) {
						ll_addBadBeh.setVisibility(View.GONE);
					} else {
						addBadBehItemView(badBeh, ll_addBadBeh);
					}
					
					if (TextUtils.isEmpty(tip)) {
						ll_behTip.setVisibility(View.GONE);
					} else {
						tv_behTip.setText(tip);
					}
					ll_addBehWaring.addView(view);
				}
			}
		}else{
			ll_addBehWaring.setVisibility(View.GONE);
		}
		
		// Runs whether or not any assessment rows were added; that method hides its own section
		// when articleSet is empty.
		addBehArticleItem();
	}

	
	/**
	 * 动态添加相关文献组件
	 */
	private void addBehArticleItem() {
		LinearLayout ll_addBehArticle = (LinearLayout) findViewById(R.id.ll_addBehArticle);
		// articleSet stays null when getBehWaringData found no assessments, and that case hides
		// the whole section.
		if (articleSet != null && articleSet.size() != 0
				) {
			for (String article : articleSet) {
				View view = getLayoutInflater().inflate(
						R.layout.beh_article_item, ll_addBehArticle, false);
				JustifyTextView jtv_articleName = (JustifyTextView) view
						.findViewById(R.id.jtv_articleName);
				jtv_articleName.setText(article);
				LinearLayout ll_article = (LinearLayout) view
						.findViewById(R.id.ll_article);
				ll_article.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						JustifyTextView myTv = (JustifyTextView) v
								.findViewById(R.id.jtv_articleName);
						String articleName = myTv.getText().toString().trim();
						Intent intent = new Intent(BehWaringActivity.this,
								DiabetesWikiDetailsActivity.class);
						intent.putExtra("WIKI_ID", articleName);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_right_in,
								R.anim.slide_left_out);
					}
				});
				ll_addBehArticle.addView(view);
			}
		} else {
			ll_addBehArticle.setVisibility(View.GONE);
		}
	}

	
	/**
	 * 动态添加不良行为子组件
	 * @param badBeh 
	 * @param ll_addBadBeh
	 */
	private void addBadBehItemView(String badBeh,
			LinearLayout ll_addBadBeh) {
		// For example "a,,b" gives pieces "a", "" and "b", and only the two non-empty pieces
		// become rows.
		String [] badBehArray = badBeh.split(",");
		for (String myBeh : badBehArray) {
			if (!TextUtils.isEmpty(myBeh)) {
				View view = getLayoutInflater().inflate(R.layout.beh_bad_item,
						ll_addBadBeh, false);
				TextView tv_badBeh = (TextView) view
						.findViewById(R.id.tv_badBeh);
				tv_badBeh.setText(myBeh);
				ll_addBadBeh.addView(view);
			}
		}
	}
	
	
	/**
	 * 获取行为评估数据
	 * @param behaviorList
	 */
	private void getBehWaringData(List<BehMistakeBean> behaviorList) {
		if (behaviorList == null || behaviorList.size() ==0) {
			// With no behaviours, diseaseSet and articleSet are left untouched, so they stay null
			// on this path.
			assMap = null;
		}else{
			BehWaringUtil myBehWaringUtil = new BehWaringUtil();
			assMap = myBehWaringUtil.getBehWaringMap(behaviorList);
			if (assMap != null && assMap.size() > 0) {
				// The sets are created only here, and HashSet drops diseases and articles shared
				// by several beans.
				diseaseSet = new HashSet<String>();
				articleSet = new HashSet<String>();
				
				for (String key : assMap.keySet()){
					BehWaringBean behWaringBean = assMap.get(key);
					if (behWaringBean != null){
						Set<String> set = behWaringBean.getDiseaseSet();
						if (set != null && set.size() > 0) {
							diseaseSet.addAll(set);
						}
						
						Set<String> myArticleSet = behWaringBean.getArticleSet();
						if (myArticleSet != null && myArticleSet.size() > 0){
							articleSet.addAll(myArticleSet);
						}
					}
				}
				
			}
		}
	}

	// 获取疫症数据
	private void getMedicineData(List<BehMistakeBean> behaviorList) {

		if (behaviorList == null || behaviorList.size() == 0) {
			suppleProductBeanList = null;
		}else{
			// 要查询的疫症
			String[] myNames = { "不吃降脂药或含红曲的产品", "未吃B族维生素", "未吃辅酶Q10","未吃叶酸", "未吃益生菌", "未服用钙",
					"未服用维生素D", "未改善微循环", "未营养神经", "足部干裂未处理" };
			suppleProductBeanList = new ArrayList<SuppleProductBean>();
			for (BehMistakeBean behMistakeBean : behaviorList) {
				if (behMistakeBean != null) {
					String mistake = behMistakeBean.getMistake();
					if (isHave(myNames, mistake)) {
						
						//通过疫症取出疾病，再根据疾病对照表匹配出产品
						SuppleProductUtil suppleProductUtil = new SuppleProductUtil(
								behaviorList);
						SuppleProductBean productBean = suppleProductUtil.getKnowledge(mistake);
						if (productBean != null) {
							suppleProductBeanList.add(productBean);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Linear exact-match search; a null name returns false because String.equals(null) is false.
	 */
	private boolean isHave(String[] myNames, String name) {
		boolean isHave = false;
		for (String string : myNames) {
			if (string.equals(name)) {
				isHave = true;
				break;
			}
		}
		return isHave;
	}
}
