/*
 * Builds a 7-day or 28-day diet assessment screen from a date range passed in the launching
 * Intent. Each onResume calls initData, which reads the extras on a worker thread, lets
 * PlateAssessUtil compute recommended and actual amounts for that range, and stores them in
 * fields. It then posts SET_DATA to the main-thread handler, whose setData writes those fields
 * into labels and resizes bars. Actual-intake bars are scaled against the width of the matching
 * recommended bar. The title bar opens the history screen, and the comparison link forwards the
 * recommended entity and per-day list to the daily comparison screen.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.entity.FoodRecordComparisonEntity;
import com.pellator.tygj.util.PlateAssessUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.MostHeightGridView;
import com.pellator.tygj.view.TitleBar;

import java.io.Serializable;
import java.util.List;

public class WeekAssessNewActivity extends AutoLayoutActivity {

    private TitleBar tbWeekAssessNew;
    private TextView tvWaNewComparison, tvWaNewTitle;
    //主食摄入
    private TextView tvWaNewStapleRe, tvWaNewStapleRew, tvWaNewStapleAc, tvWaNewStapleAcw;
    //粗细比例
    private TextView tvWaNewRatio0, tvWaNewRatio1;
    private TextView tvWaNewCtAc0;
    private ProgressBar pbWaNewRe;
    //肉摄入
    private TextView tvWaNewMeatRe, tvTvWaNewMeatRew, tvWaNewMeatAc, tvWaNewMeatAcw, tvWaNewMeatFbdInfo;
    private MostHeightGridView mgvWaNewMeatFbd;
    //蔬菜
    private TextView tvWaNewVegRe, tvTvWaNewVegRew, tvWaNewVegAc, tvWaNewVegAcw;
    //蛋
    private TextView tvWaNewEgg0, tvWaNewEgg1;
    //豆
    private TextView tvWaNewBean0, tvWaNewBean1;
    //坚果
    private TextView tvWaNewNut0, tvWaNewNut1;
    //乳
    private TextView tvWaNewMilk0, tvWaNewMilk1;
    private TextView tvWaNewOtherNotice;
    //油盐
    private TextView tvWaNewOil0, tvWaNewOil1, tvWaNewSalt0, tvWaNewSalt1;

    /**
     * Read from the "type" extra on every load; it picks the title suffix and is passed on to
     * AssessHistoryActivity.
     */
    private int type = 0;//0:7天评估 1:28天评估
    //评估区间
    private String dateRange;
    /**
     * Bounds built from dateRange as "yyyy-MM-dd HH:mm:ss.SSS" strings covering whole days; if the
     * range cannot be split they keep their earlier values, which are null on the first load.
     */
    private String startDate;
    private String endDate;
    //餐盘评估计算
    private PlateAssessUtil paUtil;

    /**
     * staples[0] is the recommended and staples[1] the actual staple energy, shown in kcal; the
     * bar code needs at least two entries.
     */
    private int[] staples;
    /**
     * Day counts for coarse grain: index 0 below target, 1 on target, 2 above target.
     */
    private int[] acCoarseRatio;
    /**
     * Number of recorded days; totals for meat and vegetables are per-day amounts multiplied by
     * it, and the "other" and oil/salt rows show it minus the counted days.
     */
    private int count = 0;
    private int reCoarseRatio = 0;
    private int reMeat = 0;
    private int acMeat = 0;
    private int reVeg = 0;
    private int acVeg = 0;
    /**
     * Per-food day counts in the order egg, bean, nut, milk, matching the four label pairs in
     * setData.
     */
    private int[] others;
    /**
     * Index 0 is oil and index 1 salt; setData clamps both to count in place.
     */
    private int[] oilSalt;
    /**
     * Per-day recommended amounts: index 0 vegetables, index 1 meat.
     */
    private double[] noStaples;
    private List<FoodRecordComparisonEntity> entityList;
    /**
     * Created once and then refilled on every load, so the comparison screen gets the latest
     * recommended values; egg, bean, nut and milk are always set to 0.
     */
    private FoodRecordComparisonEntity reEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_assess_new);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initView() {
        tbWeekAssessNew = (TitleBar) findViewById(R.id.tb_week_assess_new);
        tvWaNewComparison = (TextView) findViewById(R.id.tv_wa_new_comparison);
        tvWaNewTitle = (TextView) findViewById(R.id.tv_wa_new_title);
        //主食摄入
        tvWaNewStapleRe = (TextView) findViewById(R.id.tv_wa_new_staple_re);
        tvWaNewStapleRew = (TextView) findViewById(R.id.tv_wa_new_staple_rew);
        tvWaNewStapleAc = (TextView) findViewById(R.id.tv_wa_new_staple_ac);
        tvWaNewStapleAcw = (TextView) findViewById(R.id.tv_wa_new_staple_acw);
        //粗细比例
        tvWaNewRatio0 = (TextView) findViewById(R.id.tv_wa_new_ratio0);
        pbWaNewRe = (ProgressBar) findViewById(R.id.pb_wa_new_re);
        tvWaNewRatio1 = (TextView) findViewById(R.id.tv_wa_new_ratio1);
        tvWaNewCtAc0 = (TextView) findViewById(R.id.tv_wa_new_ct_ac0);
        //肉摄入
        tvWaNewMeatRe = (TextView) findViewById(R.id.tv_wa_new_meat_re);
        tvTvWaNewMeatRew = (TextView) findViewById(R.id.tv_tv_wa_new_meat_rew);
        tvWaNewMeatAc = (TextView) findViewById(R.id.tv_wa_new_meat_ac);
        tvWaNewMeatAcw = (TextView) findViewById(R.id.tv_wa_new_meat_acw);
        tvWaNewMeatFbdInfo = (TextView) findViewById(R.id.tv_wa_new_meat_fbd_info);
        mgvWaNewMeatFbd = (MostHeightGridView) findViewById(R.id.mgv_wa_new_meat_fbd);
        //蔬菜
        tvWaNewVegRe = (TextView) findViewById(R.id.tv_wa_new_veg_re);
        tvTvWaNewVegRew = (TextView) findViewById(R.id.tv_tv_wa_new_veg_rew);
        tvWaNewVegAc = (TextView) findViewById(R.id.tv_wa_new_veg_ac);
        tvWaNewVegAcw = (TextView) findViewById(R.id.tv_wa_new_veg_acw);
        //蛋
        tvWaNewEgg0 = (TextView) findViewById(R.id.tv_wa_new_egg0);
        tvWaNewEgg1 = (TextView) findViewById(R.id.tv_wa_new_egg1);
        //豆
        tvWaNewBean0 = (TextView) findViewById(R.id.tv_wa_new_bean0);
        tvWaNewBean1 = (TextView) findViewById(R.id.tv_wa_new_bean1);
        //坚果
        tvWaNewNut0 = (TextView) findViewById(R.id.tv_wa_new_nut0);
        tvWaNewNut1 = (TextView) findViewById(R.id.tv_wa_new_nut1);
        //乳
        tvWaNewMilk0 = (TextView) findViewById(R.id.tv_wa_new_milk0);
        tvWaNewMilk1 = (TextView) findViewById(R.id.tv_wa_new_milk1);
        tvWaNewOtherNotice = (TextView) findViewById(R.id.tv_wa_new_other_notice);
        //油盐
        tvWaNewOil0 = (TextView) findViewById(R.id.tv_wa_new_oil0);
        tvWaNewOil1 = (TextView) findViewById(R.id.tv_wa_new_oil1);
        tvWaNewSalt0 = (TextView) findViewById(R.id.tv_wa_new_salt0);
        tvWaNewSalt1 = (TextView) findViewById(R.id.tv_wa_new_salt1);
        //历史评估
        tbWeekAssessNew.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(WeekAssessNewActivity.this, AssessHistoryActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        //盘盒对比详情
        tvWaNewComparison.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeekAssessNewActivity.this, DailyPlateComparisonActivity.class);
                // Both objects travel as Serializable extras; before the first background load has
                // finished they may still be null.
                Bundle b = new Bundle();
                b.putSerializable("reEntity", reEntity);
                b.putSerializable("entityList", (Serializable) entityList);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs off the main thread because PlateAssessUtil computes over the whole date range; only
     * plain fields are written here and the views are touched later in setData.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                if (intent != null) {
                    type = intent.getIntExtra("type", 0);
                    dateRange = intent.getStringExtra("dateRange");
                    // Expects dots inside each date and a single hyphen between them, e.g.
                    // "a.b.c-d.e.f" becomes start "a-b-c 00:00:00.000" and end "d-e-f
                    // 23:59:59.999".
                    String[] dates = dateRange.split("-");
                    if (dates != null && dates.length > 1) {
                        startDate = dates[0].replace(".", "-");
                        endDate = dates[1].replace(".", "-");
                        startDate += " 00:00:00.000";
                        endDate += " 23:59:59.999";
                    }
                }
                //根据时间区间计算评估数据
                paUtil = new PlateAssessUtil(WeekAssessNewActivity.this, startDate, endDate);
                //主食摄入、粗细比例
                staples = paUtil.getStaples();
                reCoarseRatio = paUtil.getReCoarse();
                acCoarseRatio = paUtil.getAcCoarse();
                //次数
                count = paUtil.getCount();
                //肉、蔬菜摄入
                noStaples = paUtil.getNoStaples();
                if (noStaples != null && noStaples.length != 0) {
                    // Turns the per-day recommendation into a total for the recorded days,
                    // truncated to int, e.g. 150.5 g × 7 days = 1053.5 → 1053 g.
                    reMeat = (int) (noStaples[1] * count);
                }
                acMeat = paUtil.getAcMeat();
                if (noStaples != null && noStaples.length != 0) {
                    reVeg = (int) (noStaples[0] * count);
                }
                acVeg = paUtil.getAcVegetables();
                //其它
                others = paUtil.getOthers();
                //油盐
                oilSalt = paUtil.getOilSalt();
                //推荐值对象
                if (reEntity == null) {
                    reEntity = new FoodRecordComparisonEntity();
                }
                reEntity.setCoarseRatio(reCoarseRatio);
                reEntity.setVegetablesRatio(reVeg);
                reEntity.setMeatWeight(reMeat);
                reEntity.setEgg(0);
                reEntity.setBean(0);
                reEntity.setNut(0);
                reEntity.setMilk(0);
                //盘盒对比详情
                entityList = paUtil.getEntityList();

                // Hands off to the main thread; setData reads the fields filled above, so this
                // message must be sent last.
                Message msg = handler.obtainMessage();
                msg.what = SET_DATA;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private static final int SET_DATA = 0;
    /**
     * Created during construction on the main thread, so handleMessage runs on the main looper
     * where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_DATA:
                    setData();
                    break;
            }
        }
    };

    /**
     * Only reached through SET_DATA after initData has filled every field.
     */
    private void setData() {
        if (type == 0) {
            tbWeekAssessNew.setTitText(dateRange + "（7天评估）");
            // Both assessment types hide the comparison link once the data is shown.
            tvWaNewComparison.setVisibility(View.GONE);
        } else if (type == 1) {
            tbWeekAssessNew.setTitText(dateRange + "（28天评估）");
            tvWaNewComparison.setVisibility(View.GONE);
        }
        // Displays "recorded N days" using count.
        tvWaNewTitle.setText("实际记录" + count + "天");
        //主食摄入
        if (staples != null && staples.length > 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvWaNewStapleAc.getLayoutParams();
            if (staples[0] != 0) {
                tvWaNewStapleRew.setText(staples[0] + "千卡");
                tvWaNewStapleAcw.setText(staples[1] + "千卡");
                int width0 = tvWaNewStapleRe.getWidth();
                // Scales the actual bar to the recommended bar's width, e.g. recommended 1000
                // kcal, actual 1500 kcal, width0 200 px → 300 px; values above 3× are held at 3×
                // width0.
                int width1 = staples[1] * width0 / staples[0];
                if (width1 > width0 * 3) {
                    width1 = width0 * 3;
                }
                params.width = width1;
            } else {
                params.width = 0;
                tvWaNewStapleRew.setText("0千卡");
                tvWaNewStapleAcw.setText("0千卡");
            }
            tvWaNewStapleAc.setLayoutParams(params);
        } else {
            tvWaNewStapleRew.setText("0千卡");
            tvWaNewStapleAcw.setText("0千卡");
        }
        //粗细比例
        tvWaNewRatio0.setText(reCoarseRatio + "%粗");
        tvWaNewRatio1.setText((100 - reCoarseRatio) + "%细");
        pbWaNewRe.setProgress(reCoarseRatio);
        if (acCoarseRatio != null && acCoarseRatio.length != 0) {
            //不足acCoarseRatio[0]天
            String s0 = String.format("<font color=\"#e63310\">%s", "不足x" + acCoarseRatio[0] + "天");
            //达标acCoarseRatio[1]天
            String s1 = String.format("<font color=\"#72B92A\">%s", "达标x" + acCoarseRatio[1] + "天");
            //过量acCoarseRatio[2]天
            String s2 = String.format("<font color=\"#e63310\">%s", "过量x" + acCoarseRatio[2] + "天");
            //各项换行
            String newLine = String.format("<font color=\"#333333\">%s", "<br/>粗粮");
            String rice = String.format("<font color=\"#333333\">%s", "粗粮");
            String content = rice + s0 + newLine + s1 + newLine + s2;

            // Html.fromHtml is needed so the font colors and <br/> breaks render instead of
            // showing as text.
            tvWaNewCtAc0.setText(Html.fromHtml(content));
        }
        //肉摄入
        tvTvWaNewMeatRew.setText(reMeat + "克");
        tvWaNewMeatAcw.setText(acMeat + "克");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvWaNewMeatAc.getLayoutParams();
        if (reMeat != 0) {
            // Integer scaling against the recommended bar; the cap below tests the integer
            // quotient, so it applies only once actual is at least 3× recommended, e.g. 250 g vs
            // 100 g gives 2.5× width and no cap, while 300 g vs 100 g is capped to 2×.
            params.width = acMeat * tvWaNewMeatRe.getWidth() / reMeat;
            if (acMeat / reMeat > 2) {
                params.width = 2 * tvWaNewMeatRe.getWidth();
            }
        } else {
            // A zero recommendation would divide by zero, so the bar is collapsed instead.
            params.width = 0;
        }
        tvWaNewMeatAc.setLayoutParams(params);
        //蔬菜
        tvTvWaNewVegRew.setText(reVeg + "克");
        tvWaNewVegAcw.setText(acVeg + "克");
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvWaNewVegAc.getLayoutParams();
        if (reVeg != 0) {
            params1.width = acVeg * tvWaNewVegRe.getWidth() / reVeg;
            // acVeg / reVeg is integer division, so the 1.5× cap applies only when actual is at
            // least twice the recommendation; e.g. 180 g vs 100 g keeps 1.8× width.
            if (acVeg / reVeg > 1.5) {
                params1.width = (int) (1.5 * tvWaNewVegRe.getWidth());
            }
        } else {
            params1.width = 0;
        }
        tvWaNewVegAc.setLayoutParams(params1);
        //其它
        if (others != null && others.length != 0) {
            tvWaNewEgg1.setText("x" + others[0] + "天");
            // The "1" labels show days the food was recorded and the "0" labels the remaining days
            // out of count.
            tvWaNewEgg0.setText("x" + (count - others[0]) + "天");
            tvWaNewBean1.setText("x" + others[1] + "天");
            tvWaNewBean0.setText("x" + (count - others[1]) + "天");
            tvWaNewNut1.setText("x" + others[2] + "天");
            tvWaNewNut0.setText("x" + (count - others[2]) + "天");
            tvWaNewMilk1.setText("x" + others[3] + "天");
            tvWaNewMilk0.setText("x" + (count - others[3]) + "天");
        }
        if (oilSalt !=  null && oilSalt.length != 0) {
            // Clamping keeps count - oilSalt[i] from going negative; it changes the array held in
            // the field.
            if (oilSalt[0] > count) {
                oilSalt[0] = count;
            }
            if (oilSalt[1] > count) {
                oilSalt[1] = count;
            }
            tvWaNewOil0.setText("x" + oilSalt[0] + "天");
            tvWaNewOil1.setText("x" + (count - oilSalt[0]) + "天");
            tvWaNewSalt0.setText("x" + oilSalt[1] + "天");
            tvWaNewSalt1.setText("x" + (count - oilSalt[1]) + "天");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so the values are rebuilt after
        // coming back from the history or comparison screens.
        initData();
        System.out.println("WeekAssessNewActivity.onResume");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent makes the next onResume's initData read the new type and
        // dateRange.
        setIntent(intent);
        System.out.println("WeekAssessNewActivity.onNewIntent");
    }
}
