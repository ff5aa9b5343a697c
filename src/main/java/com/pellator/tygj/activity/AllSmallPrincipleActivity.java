/*
 * Lists preventive-care advice for risk items whose names and levels are passed in by the caller.
 * onCreate loads every stored value, plus the latest values and 28 days of history, from the local
 * database into a HealthClick. It then asks HealthClick for advice matching the intent's name_arr
 * and level_arr arrays. The resulting SmallBean list feeds PrincipleAdapter, which shows each
 * bean's name with one child row per SmallTwoBean. All of this database work runs on the main
 * thread before the adapter is set.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.healthStatus.A;
import com.pellator.tygj.utilLogic.healthStatus.HealthClick;
import com.pellator.tygj.utilLogic.healthStatus.SmallBean;
import com.pellator.tygj.utilLogic.healthStatus.SmallTwoBean;
import com.pellator.tygj.view.TitleBar;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AllSmallPrincipleActivity extends AutoLayoutActivity {

    private ListView lv_small_principle;
    private TitleBar titleBar;
    private List<SmallBean> smallBeanList;

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_small_principle);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initViews();

        Date now_date = new Date();
        // The history window starts 28 days before now; both bounds are formatted with format5 for
        // the query.
        Date start_date = DateUtil.getSomeDate(now_date, -28);//获取一个月内的日期

        CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
        // HealthClick starts with every stored value. Its getLastestParams and getHistoryParams
        // then name the item codes to query.
        HealthClick healthClick = new HealthClick(oldDao.getStrValuesAll());
        //查询最近相关数据
        try {
            // If either query throws, the rest of this block is skipped and HealthClick lacks the
            // latest or history values, but getSmall below still runs.
            HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(healthClick.getLastestParams());//获取最近的所有数据
            HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date), DateUtil.format5(now_date), healthClick.getHistoryParams());//获取一定时间内的数据
            healthClick.setItemValuesLatest(valueByItemCode);
            healthClick.setItemValueHistory(historyValueBetweenTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] ss = {"糖尿病肾病", "糖尿病眼病风险", "糖尿病足风险", "骨质疏松", "末梢神经炎", "血糖"};
        String[] ss1 = {null, "高", "极高", "骨质疏松", "中度", null};
        // Both arrays come from the launching intent; getStringArrayExtra returns null for a
        // missing key.
        String[] name_arr = getIntent().getStringArrayExtra("name_arr");
        String[] level_arr = getIntent().getStringArrayExtra("level_arr");
        A smallBeanHolder = healthClick.getSmall(name_arr, level_arr);//获取小项预防结果
        // The adapter reads this field, and getCount treats null as zero rows.
        smallBeanList = smallBeanHolder.list;

        lv_small_principle.setAdapter(new PrincipleAdapter());
    }

    private void initViews() {
        lv_small_principle = findViewById(R.id.lv_small_principle);
        titleBar = findViewById(R.id.titleBar);
    }

    private class PrincipleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return smallBeanList == null ? 0 : smallBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean; rows are built straight from smallBeanList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not reused, so child rows
            // never build up on a recycled view. AutoUtils.autoSize scales the row to match the
            // auto layout.
            View view = View.inflate(AllSmallPrincipleActivity.this, R.layout.item_small_principle, null);
            AutoUtils.autoSize(view);

            SmallBean smallBean = smallBeanList.get(position);

            TextView tv_small_name = view.findViewById(R.id.tv_small_name);
            LinearLayout ll_child = view.findViewById(R.id.ll_child);


            tv_small_name.setText(smallBean.name);

            if (smallBean.twoBeanList != null && smallBean.twoBeanList.size() > 0) {
                for (int i = 0; i < smallBean.twoBeanList.size(); i++) {
                    View child_view = View.inflate(AllSmallPrincipleActivity.this, R.layout.item_small_principle_child, null);
                    AutoUtils.autoSize(child_view);
                    TextView tv_small_principle = child_view.findViewById(R.id.tv_small_principle);
                    TextView tv_standard = child_view.findViewById(R.id.tv_standard);
                    View v_bottom = child_view.findViewById(R.id.v_bottom);
                    // The divider is hidden only on the last child; with three children, only the
                    // third one's is hidden.
                    if (i == smallBean.twoBeanList.size() - 1) {
                        v_bottom.setVisibility(View.GONE);
                    }
                    SmallTwoBean twoBean = smallBean.twoBeanList.get(i);
                    // The standard text keeps its layout-default visibility unless two_right has
                    // content.
                    if (!TextUtils.isEmpty(twoBean.two_right)) {
                        tv_standard.setText(twoBean.two_right);
                        tv_standard.setVisibility(View.VISIBLE);
                    }
                    tv_small_principle.setText(twoBean.two_left);
                    ll_child.addView(child_view);
                }
            }
            return view;
        }

    }
}
