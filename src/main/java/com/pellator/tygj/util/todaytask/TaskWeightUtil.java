/*
 * Orders the task views in a LinearLayout. getTaskWeight ranks a task name by its position in a
 * fixed list. changeTaskPositionByWeight moves one view before the first sibling with a larger
 * weight tag. changeTaskPositionByTime moves one view after the last sibling whose shown start
 * time is earlier, and falls back to the weight ordering when the view has no start time. Both
 * movers skip child 0 and locate the view by the text of tv_taskShortName.
 */
package com.pellator.tygj.util.todaytask;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;

public class TaskWeightUtil {
    /**
     * 根据名字来定权值 并且返回权值
     */
    public int getTaskWeight(String taskShortName) {
        // Weight is (list index + 1) * 10. For example, 体重 is 20 and 夜间 is 260. A name not in the
        // list gets 0. 血压 appears twice, and the first match wins, so it is always 30.
        int resultWeight = 0;
        String[] taskWeights = {"管家提醒", "体重", "血压", "饮水", "空腹", "早餐把关",
                "运动1", "早餐后", "加餐1",
                "午餐前", "午餐把关", "运动2", "午餐后", "血压", "加餐2",
                "晚餐前", "晚餐把关", "运动3", "晚餐后", "加餐3",
                "副食指导", "用药", "教育", "待办事项", "睡前", "夜间"
        };
        // 运动 and 加餐 have three list entries each, one per meal period, so the bare name is first
        // given a numeric suffix.
        if ("运动".equals(taskShortName) || "加餐".equals(taskShortName)) {
            taskShortName = switchTaskName(taskShortName);
        }
        for (int i = 0; i < taskWeights.length; i++) {
            String weight = taskWeights[i];
            if (weight.equals(taskShortName)) {
                resultWeight = (i + 1) * 10;
                return resultWeight;
            }
        }
        return resultWeight;
    }

    /**
     * 切换，得到如早餐后合适的名字
     * 如以前是运动，现在就会变成运动1，运动2
     */
    private String switchTaskName(String taskShortName) {
        //得到当天时间
        TaskTimePointUtil taskTimePointUtil = new TaskTimePointUtil();
        String[] todayDietTimes = taskTimePointUtil.getTodayDietTimes();
        if (todayDietTimes != null && todayDietTimes.length != 0) {
            Date currentDate = DateUtil.parse4(DateUtil.format4(new Date()));
            Date lDate = null;
            String l = todayDietTimes[1];
            if (!TextUtils.isEmpty(l)) {
                lDate = DateUtil.parse4(l);
            }
            Date dDate = null;
            String d = todayDietTimes[2];
            if (!TextUtils.isEmpty(d)) {
                dDate = DateUtil.parse4(d);
            }
            if (lDate != null && currentDate.before(lDate)) {
                return taskShortName + "1";
            } else if (dDate != null && currentDate.before(dDate)) {
                return taskShortName + "2";
            } else {
                return taskShortName + "3";
            }
        } else {
            return taskShortName + "1";
        }
    }


    /**
     * 根据权重值重新调整列表中的顺序
     *
     * @param mLL_addChildView
     */
    void changeTaskPositionByWeight(String shortNameParam, LinearLayout mLL_addChildView) {
        int count = mLL_addChildView.getChildCount();
        if (count > 1) {
            //执行位置调整
            TaskWeightUtil taskWeightUtil = new TaskWeightUtil();
            int sportTaskWeight = taskWeightUtil.getTaskWeight(shortNameParam);
            View sportView = null;
            // Only meaningful once sportView is found; otherwise nothing is moved.
            int sportViewPosition = 1;
            for (int i = 1; i < count; i++) {
                View myChildView = mLL_addChildView.getChildAt(i);
                TextView tv_taskShortName = (TextView) myChildView.findViewById(R.id.tv_taskShortName);
                String myShortName = tv_taskShortName.getText().toString().trim();
                if (shortNameParam.equals(myShortName)) {
                    Integer weightInteger = (Integer) myChildView.getTag(R.id.taskWeight);
                    if (weightInteger != null) {
                        sportViewPosition = i;
                        sportView = myChildView;
                        break;
                    }
                }
            }
            if (sportView != null) {
                // Removing first shifts the later children down by one, so the insertion scan
                // below works on the list without the moved view.
                mLL_addChildView.removeViewAt(sportViewPosition);
                int position = -1;
                for (int i = 1; i < mLL_addChildView.getChildCount(); i++) {
                    View myChildView = mLL_addChildView.getChildAt(i);
                    Integer weightInteger = (Integer) myChildView.getTag(R.id.taskWeight);
                    // Strictly greater: the view goes after siblings with an equal weight, before
                    // the first heavier one.
                    if (weightInteger != null && sportTaskWeight < weightInteger) {
                        position = i;
                        break;
                    }
                }
                if (position == -1) {
                    // If no heavier sibling exists, the view goes back where it was, not to the
                    // end.
                    mLL_addChildView.addView(sportView, sportViewPosition);
                    return;
                }
                mLL_addChildView.addView(sportView, position);

            }

        }
    }

    /**
     * 根据时间位置调整位置,不参考权值
     *
     * @param shortNameParam
     * @param mLL_addChildView
     */
    void changeTaskPositionByTime(String shortNameParam, LinearLayout mLL_addChildView) {
        int count = mLL_addChildView.getChildCount();
        if (count > 1) {
            View drinkView = null;
            int drinkViewPosition = 1;
            String drinkStartTime = null;
            for (int i = 1; i < count; i++) {
                View myChildView = mLL_addChildView.getChildAt(i);
                TextView tv_taskShortName = (TextView) myChildView.findViewById(R.id.tv_taskShortName);
                String myShortName = tv_taskShortName.getText().toString().trim();
                if (shortNameParam.equals(myShortName)) {
                    TextView tv_taskTime = (TextView) myChildView.findViewById(R.id.tv_taskTime);
                    String myTimes = tv_taskTime.getText().toString().trim();
                    if (!TextUtils.isEmpty(myTimes)) {
                        drinkStartTime = myTimes.split("~")[0];
                    }
                    drinkView = myChildView;
                    drinkViewPosition = i;
                    break;
                }
            }
            if (drinkView != null) {
                // With no start time there is nothing to compare, so ordering falls back to the
                // weight-based move.
                if (TextUtils.isEmpty(drinkStartTime)) {
                    changeTaskPositionByWeight(shortNameParam, mLL_addChildView);
                    return;
                }
                mLL_addChildView.removeViewAt(drinkViewPosition);
                int position = -1;
                // Scans every remaining child without breaking, so position ends up one past the
                // last earlier-starting child, even if later-starting ones sit between.
                for (int i = 1; i < mLL_addChildView.getChildCount(); i++) {
                    View myChildView = mLL_addChildView.getChildAt(i);

                    TextView tv_taskTime = (TextView) myChildView.findViewById(R.id.tv_taskTime);
                    TextView tv_taskShortName = (TextView) myChildView.findViewById(R.id.tv_taskShortName);
                    String myTimes = tv_taskTime.getText().toString().trim();
                    String shortName = tv_taskShortName.getText().toString().trim();
                    String myStartTime = null;

                    if (!TextUtils.isEmpty(myTimes)) {
                        myStartTime = myTimes.split("~")[0];
                    }
                    //如果不是夜间 切当前的开始时间在饮水前面的时候
                    if (!TextUtils.isEmpty(myStartTime) && !"夜间".equals(shortName) && DateUtil.parse4(myStartTime).before(DateUtil.parse4(drinkStartTime))) {
                        position = i + 1;
                    }
                }
                // If no sibling starts earlier, the view returns to its old index.
                if (position == -1) {
                    mLL_addChildView.addView(drinkView, drinkViewPosition);
                    return;
                }
                // Inserting after the last child equals appending, so addView without an index is
                // used.
                if (position >= mLL_addChildView.getChildCount()) {
                    mLL_addChildView.addView(drinkView);
                    return;
                }
                mLL_addChildView.addView(drinkView, position);
            }
        }
    }
}
