/*
 * Shows one sport passed in through the launching intent, lets the user pick an intensity, an
 * after-meal time slot and a duration, and saves that choice into today's archive record for a
 * fixed item code. onCreate reads the Sports object, fills the recommendation line, loads the
 * image, limits the intensity choices by sport name and hides saving for logins whose role is not
 * "1". onClick keeps the chosen intensity and meal indexes in two fields, and the save branch
 * reads them. It merges the new entry into today's stored string, writes it, requests a sync,
 * broadcasts the value and closes the screen. initViews must run before the Sports object is used,
 * because specialCond and the title both need the looked-up views.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MotionTime;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 *
 * 其它運動
 */

public class OtherSuggestDetailActivity extends AutoLayoutActivity implements View.OnClickListener {
    //选择运动强度,选择吃饭时间的变量 
    private int select_degree = -1, select_meal = -1;
    /**
     * Three meal-slot buttons; onClick maps them to select_meal indexes 0, 1 and 2.
     */
    private TextView tv_meal_morning, tv_meal_noon, tv_meal_night;
    private TextView tv_degree_left, tv_degree_center, tv_degree_right, tv_save;
    private ImageView iv_pedometer_icon;
    private ScrollView sv_pedomter;
    private MotionTime mt_pedometer_time;
    private TitleBar titleBar;
    private TextView tv_qiangdu_shijian, tv_record;
    /**
     * Deserialized from the intent bundle in onCreate, then read by specialCond and by the save
     * branch of onClick.
     */
    private Sports sports;
    private RelativeLayout rl_recommend_type;
    private TextView tv_motion_intensity;
    private RelativeLayout rl_motion_intensity;

    /**
     * Paints the status bar white with alpha 0; onCreate then switches to light mode so the status
     * bar text stays readable on white.
     */
    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_suggest_detail);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initViews();
        // The launching intent must carry a Bundle under "bundle" holding a Sports under "sports";
        // otherwise the calls below throw a NullPointerException.
        Bundle b = getIntent().getBundleExtra("bundle");
        sports = (Sports) b.getSerializable("sports");
        titleBar.setTitText(sports.getName());
        //根据推荐的不同类型到时显示对应的运动
        String recommendType = sports.getRecommendType();
        // Index into durationPerType: 0 by default, including null or empty recommendType. If the
        // text contains both labels, 中度 is tested first and wins.
        int position = 0;
        if (!TextUtils.isEmpty(recommendType) && recommendType.contains("中度")) {
            position = 1;
        } else if (!TextUtils.isEmpty(recommendType) && recommendType.contains("重度")) {
            position = 2;
        }
        if ("Y".equals(sports.getIsRecommended())) {
            String duration_str = "";
            // durationPerType is comma-separated, one duration per intensity. With fewer entries,
            // an earlier one is used. For example, "20,30,40" with 重度 gives "40", "20,30" gives
            // "30", and "20" gives "20". For 重度, only an array of length exactly 3 picks the third
            // entry.
            String[] duration_arr = sports.getDurationPerType().split(",");
            if (position == 0) {
                duration_str = duration_arr[0];
            } else if (position == 1) {
                if (duration_arr.length >= 2) {
                    duration_str = duration_arr[1];
                } else {
                    duration_str = duration_arr[0];
                }
            } else if (position == 2) {
                if (duration_arr.length == 3) {
                    duration_str = duration_arr[2];
                } else if (duration_arr.length == 2) {
                    duration_str = duration_arr[1];
                } else {
                    duration_str = duration_arr[0];
                }
            }
            // For example, 重度 with "40" shows 推荐重度强度，运动40分钟.
            tv_qiangdu_shijian.setText("推荐" + recommendType + "强度，运动" + duration_str + "分钟");
        } else {
            // Sports not flagged "Y" get no recommendation row.
            rl_recommend_type.setVisibility(View.GONE);
        }
        // The placeholder and the error image are the same drawable. No disk cache is kept, so
        // each open fetches the image again.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_company_products)
                .error(R.drawable.bg_company_products)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(CRMBaseRequest.BASE_URL_IMG + sports.getImgDetail())
                .apply(options).into(iv_pedometer_icon);
        // Runs after initViews because it changes visibility and calls performClick. That click
        // goes through onClick and presets select_degree.
        specialCond();
        try {
            CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, this).getLoginData();
            // Only a present login with a non-null role other than "1" hides the save row. The
            // role is joined with "" so the test works on its string form. A SQLException is only
            // logged, and the save row then stays visible.
            if (null != custArchive && null != custArchive.getRole()) {
                if (!"1".equals(custArchive.getRole() + "")) {
                    RelativeLayout rl_save = (RelativeLayout) findViewById(R.id.rl_save);
                    rl_save.setVisibility(View.GONE);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits the intensity buttons by exact sport name. INVISIBLE keeps the hidden buttons' space,
     * so the remaining ones stay in place. Light-only sports are preselected to light, so saving
     * needs no intensity tap. Ordinary walking hides the recommendation and intensity sections
     * entirely, which is why save forces light for it.
     */
    private void specialCond() {
        String sports_name = sports.getName();
        if ("快步走".equals(sports_name) || "原地小跑".equals(sports_name)
                || "慢跑".equals(sports_name) || "快跑".equals(sports_name)
                || "乒乓球".equals(sports_name) || "高尔夫球".equals(sports_name)
                || "举重".equals(sports_name) || "手摇车".equals(sports_name)) {// 只有轻度
            tv_degree_left.performClick();
            tv_degree_center.setVisibility(View.INVISIBLE);
            tv_degree_right.setVisibility(View.INVISIBLE);
        }
        if ("气功".equals(sports_name) || "太极拳".equals(sports_name)) {// 没有重度
            tv_degree_right.setVisibility(View.INVISIBLE);
        }
        if ("羽毛球".equals(sports_name) || "篮球".equals(sports_name) || "足球".equals(sports_name)) {// 没有中度
            tv_degree_center.setVisibility(View.INVISIBLE);
        }
        if ("一般步行".equals(sports_name)) {
            tv_record.setVisibility(View.GONE);
            rl_recommend_type.setVisibility(View.GONE);
            tv_motion_intensity.setVisibility(View.GONE);
            rl_motion_intensity.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        tv_motion_intensity = findViewById(R.id.tv_motion_intensity);
        rl_motion_intensity = findViewById(R.id.rl_motion_intensity);
        rl_recommend_type = findViewById(R.id.rl_recommend_type);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_qiangdu_shijian = (TextView) findViewById(R.id.tv_qiangdu_shijian);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_meal_morning = (TextView) findViewById(R.id.tv_meal_morning);
        tv_meal_noon = (TextView) findViewById(R.id.tv_meal_noon);
        tv_meal_night = (TextView) findViewById(R.id.tv_meal_night);
        tv_degree_left = (TextView) findViewById(R.id.tv_degree_left);
        tv_degree_center = (TextView) findViewById(R.id.tv_degree_center);
        tv_degree_right = (TextView) findViewById(R.id.tv_degree_right);
        iv_pedometer_icon = (ImageView) findViewById(R.id.iv_pedometer_icon);
        sv_pedomter = (ScrollView) findViewById(R.id.sv_pedomter);
        mt_pedometer_time = (MotionTime) findViewById(R.id.mt_pedometer_time);
        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_meal_morning.setOnClickListener(this);
        tv_meal_noon.setOnClickListener(this);
        tv_meal_night.setOnClickListener(this);
        tv_degree_left.setOnClickListener(this);
        tv_degree_center.setOnClickListener(this);
        tv_degree_right.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        iv_pedometer_icon.setOnClickListener(this);
        //拖动运动时间时不让外层ScrollView拦截触摸事件
        mt_pedometer_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sv_pedomter.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_pedomter.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * Each intensity or meal button stores its index, 0 to 2, and gets the gray shape while the
     * other two in its group are reset. A value of -1 means no choice yet.
     */
    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.tv_degree_left:
                select_degree = 0;
                tv_degree_left.setBackgroundResource(R.drawable.shape_health_edit_gray);
                tv_degree_center.setBackgroundResource(R.drawable.shape_health_edit);
                tv_degree_right.setBackgroundResource(R.drawable.shape_health_edit);
                break;
            case R.id.tv_degree_center:
                select_degree = 1;
                tv_degree_left.setBackgroundResource(R.drawable.shape_health_edit);
                tv_degree_center.setBackgroundResource(R.drawable.shape_health_edit_gray);
                tv_degree_right.setBackgroundResource(R.drawable.shape_health_edit);
                break;
            case R.id.tv_degree_right:
                select_degree = 2;
                tv_degree_left.setBackgroundResource(R.drawable.shape_health_edit);
                tv_degree_center.setBackgroundResource(R.drawable.shape_health_edit);
                tv_degree_right.setBackgroundResource(R.drawable.shape_health_edit_gray);
                break;
            case R.id.tv_meal_morning:
                select_meal = 0;
                tv_meal_morning.setBackgroundResource(R.drawable.shape_health_edit_gray);
                tv_meal_noon.setBackgroundResource(R.drawable.shape_health_edit);
                tv_meal_night.setBackgroundResource(R.drawable.shape_health_edit);
                break;
            case R.id.tv_meal_noon:
                select_meal = 1;
                tv_meal_morning.setBackgroundResource(R.drawable.shape_health_edit);
                tv_meal_noon.setBackgroundResource(R.drawable.shape_health_edit_gray);
                tv_meal_night.setBackgroundResource(R.drawable.shape_health_edit);
                break;
            case R.id.tv_meal_night:
                select_meal = 2;
                tv_meal_morning.setBackgroundResource(R.drawable.shape_health_edit);
                tv_meal_noon.setBackgroundResource(R.drawable.shape_health_edit);
                tv_meal_night.setBackgroundResource(R.drawable.shape_health_edit_gray);
                break;
            case R.id.tv_save:
                //如果是一般步行就将轻度封装到value里面
                if ("一般步行".equals(sports.getName())) {
                    select_degree = 0;
                }
                //判断是否选择强度和时间段
                if (select_degree == -1) {
                    ToastUtil.showToastShort("请选择运动强度");
                    break;
                }
                if (select_meal == -1) {
                    ToastUtil.showToastShort("请选择运动时间段");
                    break;
                }
                //此处是对强度的字段的处理为了和之前的兼容，写死
                String degree_str = "";
                String meal_str = "";
                if (select_degree == 0) {
                    degree_str = "轻度";
                } else if (select_degree == 1) {
                    degree_str = "中度";
                } else if (select_degree == 2) {
                    degree_str = "重度";
                }
                //此处是对运动时间段做处理，也是为了和之前兼容
                if (select_meal == 0) {
                    meal_str = "早餐后";
                } else if (select_meal == 1) {
                    meal_str = "午餐后";
                } else if (select_meal == 2) {
                    meal_str = "晚餐后";
                }
                //每次运动的具体时间
                int time = mt_pedometer_time.getProgressTime();
                // Disabled before the database work, so a second tap cannot run another save
                // before finish.
                tv_save.setClickable(false);
                tv_save.setFocusable(false);
                Log.i("tag", "保存---------------");
                //将新添加的数据存入数据库
                String code = "AI-00001446";
                String pre_extra = null;
                Date date_before = DateUtil.parse7(DateUtil.format(new Date()) + " 00:00:00");
                Date date_after = DateUtil.parse7(DateUtil.format(new Date()) + " 23:59:59");
                List<CustArchiveValueOld> otherList = DaoManager.getDao(
                        CustArchiveValueOldDao.class, this)
                        .queryBloodByDate(new String[]{code}, date_before, date_after);
                if (otherList != null && otherList.size() > 0) {
                    pre_extra = otherList.get(0).getValue();
                }
                CustArchiveValueOld value = new CustArchiveValueOld();
                try {
                    // If the item lookup throws, the error is only logged and the value is still
                    // saved without its archive item.
                    value.setArchiveItem(DaoManager.getDao(ArchiveItemDao.class, OtherSuggestDetailActivity.this).queryByCode(code));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                value.setStatus("1");

                // The stored value is a list of "name,degree,time,meal" entries joined by ";". An
                // old entry with the same sport name and meal slot is dropped, the others keep
                // their order, and the new entry goes last. For example,
                // "慢跑,轻度,30,早餐后;乒乓球,轻度,20,晚餐后" plus 慢跑 at 中度 for 40 after 早餐后 gives
                // "乒乓球,轻度,20,晚餐后;慢跑,中度,40,早餐后". Each old entry must have at least four comma
                // fields, or indexing throws.
                if (!TextUtils.isEmpty(pre_extra)) {
                    String v_his = "";
                    if (pre_extra.contains(";")) {
                        String[] pre_extra_arr = pre_extra.split(";");
                        for (int i = 0; i < pre_extra_arr.length; i++) {
                            String[] current_extra_arr = pre_extra_arr[i].split(",");
                            String current_extra_name = current_extra_arr[0];
                            String current_extra_degree = current_extra_arr[1];
                            String current_extra_time = current_extra_arr[2];
                            String current_extra_meal = current_extra_arr[3];
                            if (!sports.getName().equals(current_extra_name) ||
                                    !meal_str.equals(current_extra_meal)) {
                                v_his += ";" + current_extra_name + "," + current_extra_degree +
                                        "," + current_extra_time + "," + current_extra_meal;
                            }
                        }
                        // The loop adds a ";" before every kept entry, so the first one is removed
                        // here.
                        if (!TextUtils.isEmpty(v_his)) {
                            v_his = v_his.substring(1);
                        }
                        v_his += ";" + sports.getName() + "," + degree_str + "," + time + "," + meal_str;
                        value.setValue(v_his);
                    } else {
                        // A single stored entry is either replaced, when name and meal both match,
                        // or extended with ";" and the new entry.
                        String[] extra_arr = pre_extra.split(",");
                        if (sports.getName().equals(extra_arr[0]) && meal_str.equals(extra_arr[3])) {
                            pre_extra = sports.getName() + "," + degree_str + "," + time + "," + meal_str;
                        } else {
                            pre_extra += ";" + sports.getName() + "," + degree_str + "," + time + "," + meal_str;
                        }
                        value.setValue(pre_extra);
                    }

                } else {
                    // No record today, so the value holds just the new entry.
                    value.setValue(sports.getName() + "," + degree_str + "," + time + "," + meal_str);
                }

                try {
                    // A failed write is only logged; the sync request, broadcast and finish below
                    // still happen.
                    DaoManager.getDao(CustArchiveValueOldDao.class, OtherSuggestDetailActivity.this).saveORUpdate(value);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Asks the sync helper to push data after the local write.
                SyncBaseDataUtil.sendSynMsg(7);
                // Sends the saved value under this action string so a listener for it can refresh,
                // then closes the screen.
                Intent intent = new Intent();
                intent.putExtra("CustArchiveValueOld", value);
                intent.setAction("com.pellator.tygj.fragment.PedometerFragmentNew");
                sendBroadcast(intent);
                finish();

                break;
            default:
                break;
        }
    }

}
