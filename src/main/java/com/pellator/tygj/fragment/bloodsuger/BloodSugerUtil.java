/*
 * Static helpers turn a measurement label (fasting, after a meal, before sleep, night, random)
 * into a record code, and turn a standard text into the three bounds used to draw the sugar ring.
 * Instance methods do three jobs: they pick the indicator standard that grades a reading for a
 * label, play one sound resource at a time through a single MediaPlayer field, and build today's
 * medication reminder from a string kept in shared preferences. The media methods share that
 * field: startMedia releases any earlier player before creating a new one, and stopMedia, also run
 * when playback completes, releases it and clears the field.
 */
package com.pellator.tygj.fragment.bloodsuger;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.RBGIndicatorStandard;

import java.util.Date;

public class BloodSugerUtil {

    /**
     * Labels outside the nine cases return the empty string, and a null label throws
     * NullPointerException, as a switch on a String does.
     */
    public static String getCode(String suijiStr){
        String code="";
        switch (suijiStr) {
            case "空腹"://空腹
                code = "AI-00000079";
                break;
            case "早餐后"://早餐后
                code = "AI-00000080";
                break;
            case "午餐前"://午餐前
                code = "AI-00000083";
                break;
            case "午餐后"://午餐后
                code = "AI-00000081";
                break;
            case "晚餐前"://晚餐前
                code = "AI-00000084";
                break;
            case "晚餐后"://晚餐后
                code = "AI-00000082";
                break;
            case "睡前"://睡前
                code = "AI-00000085";
                break;
            case "夜间"://夜间
                code = "AI-00000359";
                break;
            case "随机"://随机
                code = "AI-00000402";
                break;
        }
        return code;
    }

    /**
     * Returns {lower target, upper target, third bound}. All three stay 0 for an empty standard,
     * the out-of-range marker, or an illness type other than 1 to 4. The standard is read as
     * ';'-separated "name:values" entries, and an entry without ':' makes myLevel[1] throw.
     */
    public static float[] getSugarStandardColor(String standard, int sugarIllType){
        float[] sugarLevel = new float[3];
        if (TextUtils.isEmpty(standard)){
            sugarLevel[0] = 0;
            sugarLevel[1] = 0;
            sugarLevel[2] = 0;
        } else if (standard.equals("不在指标标准范围内")) {
            sugarLevel[0] = 0;
            sugarLevel[1] = 0;
            sugarLevel[2] = 0;
        } else if (sugarIllType == 1 || sugarIllType == 2) {
            String[] split = standard.split(";");
            for (String s : split){
                String[] myLevel = s.split(":");
                String levelName = myLevel[0];
                String values = myLevel[1];
                if ("达标".equals(levelName)){
                    // Each bound sits one character away from X. For values "4.4<X<7.0", X is at
                    // index 4, so s1 = substring(0, 3) = "4.4" and s2 starts at index 6 = "7.0". A
                    // target entry without X gives index -1, and substring throws.
                    int indexOfX = values.indexOf("X");
                    String s1 = values.substring(0, indexOfX-1);
                    String s2 = values.substring(indexOfX+2, values.length());
                    sugarLevel[0] = Float.parseFloat(s1);
                    sugarLevel[1] = Float.parseFloat(s2);
                } else if ("轻中度升高".equals(levelName) || "偏高".equals(levelName)){
                    int indexOfX = values.indexOf("X");
                    sugarLevel[2] = Float.parseFloat(values.substring(indexOfX + 2, values.length()));
                }
            }
        } else if (sugarIllType == 3 || sugarIllType == 4) {
            String[] split = standard.split(";");
            for (String s : split){
                String[] myLevel = s.split(":");
                String levelName = myLevel[0];
                String values = myLevel[1];
                if (levelName.equals("达标")){
                    int indexOfX = values.indexOf("X");
                    String s1 = values.substring(0, indexOfX-1);
                    String s2 = values.substring(indexOfX+2, values.length());
                    sugarLevel[0] = Float.parseFloat(s1);
                    sugarLevel[1] = Float.parseFloat(s2);
                    // Types 3 and 4 have no separate elevated bound, so the third slot repeats the
                    // upper target.
                    sugarLevel[2] = sugarLevel[1];
                }
            }
        } else {
            sugarLevel[0] = 0;
            sugarLevel[1] = 0;
            sugarLevel[2] = 0;
        }
        return sugarLevel;
    }

    /**
     * Labels are checked in this order: exact "睡前", then "空腹", "夜间" or any label containing "餐前",
     * then any containing "餐后", then "随机". An empty value, an unmatched label or a null standard
     * gives the empty string. taskSelectedName must be non-null whenever mValue is non-empty.
     */
    public String getStand(String mValue,String taskSelectedName){
        String stand = "";
        if(!TextUtils.isEmpty(mValue)) {
            if (taskSelectedName.equals("睡前")) {
                BBGIndicatorStandard standard_BS = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);
                if (standard_BS != null)
                    stand = standard_BS.getRelust(mValue);
            } else if (taskSelectedName.equals("空腹") || taskSelectedName.equals("夜间") || taskSelectedName.contains("餐前")) {
                FBGIndicatorStandard standard_BD = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
                if (standard_BD != null)
                    stand = standard_BD.getRelust(mValue);
            } else if (taskSelectedName.contains("餐后")) {
                PBGIndicatorStandard standard_AD = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
                if (standard_AD != null)
                    stand = standard_AD.getRelust(mValue);
            } else if (taskSelectedName.contains("随机")){
                RBGIndicatorStandard standard_rbg = StandardManagerUtil.getStandard(RBGIndicatorStandard.class);
                if (standard_rbg != null)
                    stand = standard_rbg.getRelust(mValue);
            }
        }
        return stand;
    }

    private boolean loadMedia = true;
    private MediaPlayer mediaPlayer;
    /**
     * Acts only while loadMedia is true, and creates the player from the resource id with the
     * application context.
     */
    public void startMedia(int id){
        if (loadMedia){
            // Releasing the previous player first means repeated calls replace the sound instead
            // of overlapping it.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayer.create(App.getApp(), id);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the field on completion makes pauseMedia and stopMedia do nothing
                    // until the next startMedia.
                    stopMedia();
                }
            });
        }
    }
    public void pauseMedia(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
    public void stopMedia(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * A non-static inner holder for the reminder tip and its reason, so each instance needs an
     * enclosing BloodSugerUtil.
     */
    public class MedicationLantern {

        String tip;
        String reason;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    /**
     * The preference under userId + " yy_lantern" is read as "date;tip;reason", and its tip and
     * reason are used only when the date part equals today formatted by DateUtil.format. An empty
     * value, fewer than three parts, or another date all fall back to the default text, and any
     * parts after the third are ignored.
     */
    public MedicationLantern getTodayMeicationLantern(){
        String format = DateUtil.format(new Date());

        SharedPreferencesUtils prefsUtil = new SharedPreferencesUtils(App.getContext());
        String param = (String) prefsUtil.getParam(App.getUserId_2()+" yy_lantern", "");
        MedicationLantern medicationLantern = new MedicationLantern();
        if(TextUtils.isEmpty(param)){
            medicationLantern.setTip("记录并按时服用药物");
            medicationLantern.setReason("及时提醒您按时服药！");
        }else {
            String[] arr = param.split(";");
            if(arr!=null && arr.length>=3){
                if(format.equals(arr[0])){
                    medicationLantern.setTip(arr[1]);
                    medicationLantern.setReason(arr[2]);
                } else {
                    medicationLantern.setTip("记录并按时服用药物");
                    medicationLantern.setReason("及时提醒您按时服药！");
                }
            } else {
                medicationLantern.setTip("记录并按时服用药物");
                medicationLantern.setReason("及时提醒您按时服药！");
            }
        }

        return medicationLantern;
    }
}
