package com.pellator.tygj.activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.util.BasisFileAnimationUtil;
import com.pellator.tygj.util.MyNumberKeyboardUtil;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.view.CustomDialogNewCenter;
import com.pellator.tygj.view.ObservableScrollView;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 基础档案
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener {
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();

    private List<Cookbook> commonFoods = new ArrayList<Cookbook>();

    private HashMap<String, String> allCache;// 基础档案缓存信息
    private Map<String, String> allDataMap = new HashMap<String, String>();
    private List<String> bfInfoList = new ArrayList<String>();// 存储所有选择性基础档案信息


    /**
     * 整合基础档案有关信息
     */
    private void getBfInfo() {
        // The list is rebuilt from scratch each call. Entries appear in the order of the checks
        // below, which is the order they are shown.
        if (bfInfoList != null && bfInfoList.size() != 0) {
            bfInfoList.clear();
        }
        Map<String, String> infoMap = new HashMap<String, String>();
        if (allCache != null && allCache.size() != 0) {
            // Starts from a shallow copy so the puts below never change allCache. Entries from
            // allDataMap go in afterwards and win over cached values with the same key.
            infoMap = (Map<String, String>) allCache.clone();
        }
        if (allDataMap != null && allDataMap.size() != 0) {
            Set<String> keySet = allDataMap.keySet();
            for (String key : keySet) {
                String value = allDataMap.get(key);
                infoMap.put(key, value);
            }
        }
        // 1、年龄≥50岁
        if (!TextUtils.isEmpty(infoMap.get("AI-00000388"))) {
            int age = AgeUtil.getAge(infoMap.get("AI-00000388"));
            // The bound is inclusive: age 50 is listed as "50岁", age 49 is not listed.
            if (age >= 50) {
                bfInfoList.add(age + "岁");
            }
        }
        // 2、腰围≥90
        if (!TextUtils.isEmpty(infoMap.get("AI-00000268"))) {
            // The value must parse as a number, or NumberFormatException leaves the method with
            // the list only partly built. The bound is inclusive: "90" or "90.0" adds the entry,
            // "89.9" does not.
            if (Double.parseDouble(infoMap.get("AI-00000268")) >= 90) {
                bfInfoList.add("腰围");
            }
        }
        // 3、糖尿病
        if ("1".equals(infoMap.get("AI-00000072"))) {// 糖尿病类型
            int age = AgeUtil.getAge(infoMap.get("AI-00000073"));
            if (age > 0) {// 诊断年限自己计算
                bfInfoList.add("1型糖尿病（" + age + "年）");
            } else {
                bfInfoList.add("1型糖尿病");
            }
        } else if ("2".equals(infoMap.get("AI-00000072"))) {
            int age = AgeUtil.getAge(infoMap.get("AI-00000073"));
            if (age > 0) {// 诊断年限自己计算
                bfInfoList.add("2型糖尿病（" + age + "年）");
            } else {
                bfInfoList.add("2型糖尿病");
            }
        } else if ("3".equals(infoMap.get("AI-00000072"))) {
            int age = AgeUtil.getAge(infoMap.get("AI-00001381"));
            if (age > 0) {// 前期糖尿病填报年限
                bfInfoList.add("糖尿病前期（" + age + "年）");
            } else {
                bfInfoList.add("糖尿病前期");
            }
        }
        // Flags must match "Y" or "1" exactly and with the same case. A null or absent key counts
        // as no.
        if ("Y".equals(infoMap.get("AI-00000236"))) {
            bfInfoList.add("心脑血管家族史");
        }
        if ("Y".equals(infoMap.get("AI-00000146"))) {// 有无肾病家族史
            bfInfoList.add("肾病家族史");
        }
        if ("Y".equals(infoMap.get("AI-00000135"))) {
            bfInfoList.add("骨质疏松家族史");
        }
        if ("Y".equals(infoMap.get("AI-00000280"))) {
            bfInfoList.add("糖尿病肾病");
        }
        if ("Y".equals(infoMap.get("AI-00000284"))) {
            bfInfoList.add("视网膜病变");
        }
        if ("Y".equals(infoMap.get("AI-00000300"))) {
            bfInfoList.add("末梢神经炎");
        }
        // 4、并发症
        if ("Y".equals(infoMap.get("AI-00000009"))) {// 是否为高血压
            int age = AgeUtil.getAge(infoMap.get("AI-00000149"));
            if (age > 0) {// 高血压确诊年龄
                bfInfoList.add("高血压（" + age + "年）");
            } else {
                bfInfoList.add("高血压");
            }
        }
        if ("Y".equals(infoMap.get("AI-00000173"))) {
            int age = AgeUtil.getAge(infoMap.get("AI-00000240"));
            if (age > 0) {// 确诊年龄
                bfInfoList.add("血脂异常（" + age + "年）");
            } else {
                bfInfoList.add("血脂异常");
            }
        }
        if ("Y".equals(infoMap.get("AI-00000318"))) {
            bfInfoList.add("高尿酸");
        }
        if ("Y".equals(infoMap.get("AI-00000002"))) {// 有无冠心病
            bfInfoList.add("冠心病");
        }
        if ("Y".equals(infoMap.get("AI-00000013"))) {// 有无脑血管
            bfInfoList.add("脑血管病");
        }
        // 5、症状
        if ("1".equals(infoMap.get("AI-00001491"))) {// 是否经常抽筋
            bfInfoList.add("小腿经常抽筋");
        }
        if ("Y".equals(infoMap.get("AI-00000784"))) {// 肢体有无麻木
            bfInfoList.add("手足麻木");
        }
        if ("1".equals(infoMap.get("AI-00001516"))) {// 皮肤有无痒
            bfInfoList.add("皮肤瘙痒");
        }
        if ("1".equals(infoMap.get("AI-00001521"))) {// 出汗有无异常
            bfInfoList.add("出汗异常");
        }
        if ("Y".equals(infoMap.get("AI-00001230"))) {// 晨起有无眼睑浮肿
            bfInfoList.add("晨起眼脸肿胀");
        }
        if ("Y".equals(infoMap.get("AI-00001581"))) {// 小便中有无泡沫增多
            bfInfoList.add("尿中泡沫多");
        }
        if ("Y".equals(infoMap.get("AI-00000814"))) {// 小便有无混浊
            bfInfoList.add("尿液混浊");
        }
        if ("1".equals(infoMap.get("AI-00001476"))) {// 是否视物模糊
            bfInfoList.add("视物模糊");
        }
        if ("1".equals(infoMap.get("AI-00001477"))) {// 视力明显下降
            bfInfoList.add("视力明显下降");
        }
        if ("1".equals(infoMap.get("AI-00001486"))) {// 眼疼
            bfInfoList.add("眼睛胀痛");
        }
        if ("1".equals(infoMap.get("AI-00001475"))) {// 眼球干燥有无
            bfInfoList.add("眼睛干涩");
        }
        if ("1".equals(infoMap.get("AI-00001495"))) {// 有无头晕
            bfInfoList.add("头晕头昏");
        }
        if ("Y".equals(infoMap.get("AI-00000332"))) {// 心脏有无疼痛
            bfInfoList.add("胸痛");
        }
        if ("1".equals(infoMap.get("AI-00001492"))) {// 有无憋气
            bfInfoList.add("胸闷气短");
        }
        // 6、个人生活习惯
        if ("1".equals(infoMap.get("AI-00000958"))) {// 是否吸烟
            bfInfoList.add("吸烟");
        }
        if ("1".equals(infoMap.get("AI-00000891"))) {// 是否饮酒
            bfInfoList.add("饮酒");
        }
        if ("1".equals(infoMap.get("AI-00000875"))) {// 是否吃肉多
            bfInfoList.add("吃肉多");
        }
        if ("1".equals(infoMap.get("AI-00000870"))) {// 是否爱吃油炸食品
            bfInfoList.add("爱吃油炸食品");
        }
        if ("1".equals(infoMap.get("AI-00000876"))) {// 是否爱吃肥肉
            bfInfoList.add("爱吃肥肉");
        }
        if ("1".equals(infoMap.get("AI-00000878"))) {// 是否爱吃动物油
            bfInfoList.add("爱吃动物油");
        }
        if ("1".equals(infoMap.get("AI-00000877"))) {// 是否爱吃动物内脏
            bfInfoList.add("爱吃动物内脏");
        }
        if ("1".equals(infoMap.get("AI-00000880"))) {// 是否爱吃油大的菜
            bfInfoList.add("吃油大的菜");
        }
        if ("1".equals(infoMap.get("AI-00000998"))) {// 口味偏咸
            bfInfoList.add("口味偏咸");
        }
        if ("3".equals(infoMap.get("AI-00000093"))) {
            bfInfoList.add("缺乏运动");
        }
    }

    private PopupWindow popupWindow;
    /**
     * 显示提示对话框
     */
    private void showDialogNew(String messageStr, final CheckBox cb, final boolean isFromCreateGene) {
        if (dialogNewCenter == null) {
            dialogNewCenter = new CustomDialogNewCenter(this);
        }
        dialogNewCenter.setLogoImg(R.drawable.img_logo_dialog0).setTitleText("").setContentText(messageStr)
                .setPositive(true, "关闭")
                .setNegative(false, "").show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1823 carries a selected food. Any other result leaves commonFoods
        // unchanged.
        if (resultCode == 1823) {
            Cookbook selectedFood = (Cookbook) data
                    .getSerializableExtra("selectedFood");
            boolean ischongfu = false;
            if (commonFoods != null && commonFoods.size() != 0) {
                for (int i = 0; i < commonFoods.size(); i++) {
                    // Foods are matched by name. A repeat only updates the weight of the first
                    // entry with that name and keeps its position, so the list never holds two
                    // entries with one name.
                    if (selectedFood.getName().equals(commonFoods.get(i).getName())) {
                        commonFoods.get(i).setActualW(
                                selectedFood.getActualW());
                        ischongfu = true;
                        break;
                    }
                }
            }
            // A new name is appended at the end.
            if (!ischongfu) {
                commonFoods.add(selectedFood);
            }
        }
    }

    private ObservableScrollView svBfBase;// 基础档案滚动条
    private MyNumberKeyboardUtil myNumberKeyboardUtil = null;// 自定义数字键盘Util

    /**
     * 加载自定义数字键盘
     *
     * @param buttonType        输入类型
     * @param maxValue          最大值
     * @param minValue          最小值
     * @param locationParameter 键盘所依附的布局
     */
    private void loadNumberKeyboard(int buttonType, double minValue,
                                    double maxValue, EditText v, int locationParameter) {
        // One keyboard instance is reused. Later calls rebind it to the new field and range
        // through setDatas instead of building another popup.
        if (myNumberKeyboardUtil == null) {
            myNumberKeyboardUtil = new MyNumberKeyboardUtil(this, buttonType, minValue, maxValue,
                    v, svBfBase);
        } else {
            myNumberKeyboardUtil.setDatas(buttonType, minValue, maxValue, v, svBfBase);
        }
        if (myNumberKeyboardUtil != null) {
            myNumberKeyboardUtil.showPopupWindowAtLocation(locationParameter, Gravity.BOTTOM, 0, 0);
        }
    }

    private MediaPlayer mediaPlayer = null;

    private void startMedia() {
        // A new player is built only when none exists or the last one is not playing. This keeps a
        // tap during playback from restarting the prompt.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            mediaPlayer = MediaPlayer.create(this, R.raw.voice_bf_required);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 监听音频是否加载完毕,加载完毕后开始播放.
            mediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();// 开始播放
                        }
                    });
            // 音频播放完毕
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Stops the player after one pass. The next startMedia call sees it is
                            // not playing and creates a fresh player.
                            mp.stop();// 播放完毕后停止
                        }
                    });

        }
    }

    private PowerManager.WakeLock wklk;
    private BasisFileAnimationUtil animationUtil;

    @Override
    protected void onResume() {
        super.onResume();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on and bright while the activity is in front. ON_AFTER_RELEASE lets the
        // screen stay on a little longer after release instead of turning off at once.
        wklk = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), "cn");
        // Not reference counted, so one release() frees the lock however many times acquire() ran.
        // onPause and onDestroy can both release without getting out of step.
        wklk.setReferenceCounted(false);
        wklk.acquire();
        if (animationUtil != null) {
            animationUtil.resumeAnim();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the acquire in onResume, so the screen can turn off while the activity is in
        // the background.
        if (wklk != null) {
            wklk.release();
        }
        if (animationUtil != null) {
            animationUtil.pauseAnim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (animationUtil != null) {
            animationUtil.stopMedia();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Releasing again here is harmless, because the lock is not reference counted.
        if (wklk != null) {
            wklk.release();
        }
        if (scorePopupWindow != null && scorePopupWindow.isShowing()) {
            scorePopupWindow.dismiss();
        }
        // stop() comes before release(). After release the player cannot be used again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Cleared so that no later code touches the released player, and startMedia would
            // create a new one.
            mediaPlayer = null;
        }
    }

    private CustomDialogNewCenter dialogNewCenter;

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldx, int oldy) {

        if (scrollView.getId() == R.id.sv_bf_base) {
            float mostUp = 66 * HEIGHT_VAR;
            float mostDown = 386 * HEIGHT_VAR;
        }
    }

    private PopupWindow scorePopupWindow;
}
