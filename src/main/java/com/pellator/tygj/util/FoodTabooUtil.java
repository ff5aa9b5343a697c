/*
 * Fills a shared container with a diet-taboo card. The card is inflated and swapped in at once,
 * then a worker thread gathers taboo foods per disease from stored archive values and, if any are
 * found, builds one item per disease on the UI thread, with one row per food. After layout, a
 * connector line in each item is sized to span from the first food row's centre to the last one's.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.DiseaseTabooFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class FoodTabooUtil {
    private Activity activity;//上下文对象
    private View parentView;//插入子view的视图

    private View rootView;//展示的视图
    private LinearLayout addItemView;//item布局
    private TextView tv_noTabooFood;
    /**
     * Written by the worker thread and read only after runOnUiThread hands control back.
     */
    private List<DiseaseTabooFoodBean> tabooFoodList;//要展示数据

	public FoodTabooUtil(Activity activity,View parentView) {
		this.activity=activity;
		this.parentView=parentView;

		initView();

		new Thread(new Runnable() {
			@Override
			public void run() {
				tabooFoodList = getTabooFoodData();
                // With a null or empty result nothing is posted, so the card keeps whatever the
                // inflated layout shows by default.
                if (tabooFoodList!=null&&tabooFoodList.size()!=0){
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							addTabooView();
						}
					});
                }
			}
		}).start();

	}

	private void initView() {
		RelativeLayout addProjectView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
		rootView = activity.getLayoutInflater().inflate(R.layout.layout_myother_food_taboo, addProjectView, false);
		addItemView = (LinearLayout) rootView.findViewById(R.id.ll_myOther_foodTaboo_addFoodItem);
		tv_noTabooFood = (TextView) rootView.findViewById(R.id.tv_noTabooFood);
		// Earlier content of the container is removed first, so only this card is shown there.
		addProjectView.removeAllViews();
		addProjectView.addView(rootView);
	}
	
	/**
	 * 添加禁忌的全部View
	 */
	private void addTabooView(){
        addItemView.removeAllViews();
        for (int i = 0; i < tabooFoodList.size(); i++) {
            DiseaseTabooFoodBean diseaseTabooFoodBean = tabooFoodList.get(i);
            String tabooFood = diseaseTabooFoodBean.getTabooFood();
            String diseaseName= diseaseTabooFoodBean.getDiseaseName();
            // Foods arrive as one comma-separated string, so "a,b,c" yields three rows; the string
            // must not be null, and an empty one still yields a single empty row.
            String[] split = tabooFood.split(",");
            setAddView(addItemView, split, diseaseName);
        }
        // Shows either the item list or the no-taboo text, depending on how many items were added.
        if (addItemView.getChildCount()<=0){
            addItemView.setVisibility(View.GONE);
            tv_noTabooFood.setVisibility(View.VISIBLE);
        }else{
            addItemView.setVisibility(View.VISIBLE);
            tv_noTabooFood.setVisibility(View.GONE);

        }
	}

	/**
	 * 获取禁忌数据
	 * @return：条目全部数据
	 */
	private List<DiseaseTabooFoodBean> getTabooFoodData(){
		GetDiseaseTabooFood getDiseaseTabooFood = new GetDiseaseTabooFood();
		CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		String startDateHistory = getDiseaseTabooFood.getStartDateHistory();
		String endDateHistory = getDiseaseTabooFood.getEndDateHistory();
		HashMap<String, List<CustArchiveValueOld>> historyBeanBetweenTime = null;
		try {
			historyBeanBetweenTime = custArchiveValueOldDao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory, getDiseaseTabooFood.getHistoryParams());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		getDiseaseTabooFood.setItemValueHistory(historyBeanBetweenTime);
		HashMap<String, String> cache = custArchiveValueOldDao.getStrValuesAllCache();
		getDiseaseTabooFood.setItemValuesLatest(cache);
		return getDiseaseTabooFood.getAllDiseaseTabooFood();
	}

	private void setAddView(ViewGroup addItemView, String[] split, String diseaseName) {
		View itemView = activity.getLayoutInflater().inflate(R.layout.layout_myother_food_taboo_item, addItemView, false);
		final LinearLayout ll_addFood = (LinearLayout) itemView.findViewById(R.id.ll_tabooFood_addFood);
		TextView tv_diseaseName = (TextView) itemView.findViewById(R.id.tv_foodTaboo_IllName);
        TextView tv_diseaseImg= (TextView) itemView.findViewById(R.id.tv_foodTaboo_IllImg);
        final TextView tv_foodLine2= (TextView) itemView.findViewById(R.id.tv_foodLine2);

        tv_diseaseName.setText(diseaseName);
        tv_diseaseImg.setBackgroundResource(getDiseaseImg(diseaseName));
		//单个疾病的食物列表
		ll_addFood.removeAllViews();
		for (int i = 0; i < split.length; i++) {
			View foodView = activity.getLayoutInflater().inflate(R.layout.layout_myother_food_taboo_item_food, addItemView, false);
			TextView tv_foodName = (TextView) foodView.findViewById(R.id.tv_foodView_foodName);
			tv_foodName.setText(split[i]);
			ll_addFood.addView(foodView);
        }

        // Row positions exist only after measurement, so the line is sized in a layout callback.
        ll_addFood.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_addFood.getChildCount()>1){
                    View viewFirst = ll_addFood.getChildAt(0);
                    View viewLast = ll_addFood.getChildAt(ll_addFood.getChildCount()-1);
                    float y01 = viewFirst.getY();
                    float y02 = viewLast.getY();
                    int height1 = viewFirst.getHeight();
                    int height2 = viewLast.getHeight();
                    int i = (int) FitScreenUtil.getAutoSize(8, "height");
                    int line_width= (int) FitScreenUtil.getAutoSize(4, "height");
                    // The line spans the first row's centre to the last row's: first row at y 0
                    // and last at y 120, both 40 tall, give height 120 and top margin 20, ending
                    // at 140, the last row's centre.
                    int line_height= (int) (y02-y01+(height2-height1)/2);
                    // RelativeLayout params require tv_foodLine2 to sit in a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(line_width,line_height);
                    layoutParams2.setMargins(i, (int) (height1/2+y01), 0, 0);
                    tv_foodLine2.setLayoutParams(layoutParams2);

                    // Removed only after a successful sizing; with a single food row the listener
                    // stays registered and does nothing on later layouts.
                    ll_addFood.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

		addItemView.addView(itemView);
	}
	/**
	 * Substring checks run in a fixed order, so the first matching phrase picks the icon; an empty
	 * or unmatched name falls back to the launcher icon.
	 */
	private int getDiseaseImg(String diseaseName) {
		int img = R.mipmap.ic_launcher;
		if (TextUtils.isEmpty(diseaseName)){
			return img;
		}
		if (diseaseName.contains("尿酸")){
			img=R.drawable.indicator_gaoniaosuan;
		}else if (diseaseName.contains("血压")){
			img=R.drawable.indicator_gaoxueya;
		}else if (diseaseName.contains("冠心病")){
			img=R.drawable.health_disease_guanxinbing;
		}else if (diseaseName.contains("便秘")){
			img=R.drawable.mistakes_bianmi;
		}else if (diseaseName.contains("血脂")){
			img=R.drawable.indicator_gaoxuezhi;
		}else if (diseaseName.contains("末梢神经炎")){
			img=R.drawable.health_moshaoshenjingyan;
		}else if (diseaseName.contains("糖尿病肾病")){
			img=R.drawable.health_disease_shenbing;
		}else if (diseaseName.contains("消化性溃疡")){
			img=R.drawable.health_disease_xiaohuaxingkuiyang;
		}else if (diseaseName.contains("同型半胱氨酸")){
			img=R.drawable.health_disease_hcy;
		}else if (diseaseName.contains("失眠")){
			img=R.drawable.health_disease_shimian;
		}else if (diseaseName.contains("脑血管病")){
			img=R.drawable.health_disease_naoxueguanbing;
		}else if (diseaseName.contains("骨质疏松")){
			img=R.drawable.health_disease_guguanjie;
		}else if (diseaseName.contains("糖尿病眼病")){
			img=R.drawable.health_disease_yanbing;
		}
		return img;
	}
}
