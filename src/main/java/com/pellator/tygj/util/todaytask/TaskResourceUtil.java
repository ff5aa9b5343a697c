/*
 * Maps a task's display text to a drawable resource id. Two parallel methods return the normal and
 * the selected image, and both test the labels in the same order. The nine fixed time labels share
 * one image, three keywords match anywhere in the text, and the remaining labels need an exact
 * match. Text that matches nothing falls back to the launcher icon.
 */
package com.pellator.tygj.util.todaytask;

import com.pellator.tygj.R;

public class TaskResourceUtil {
    //获取任务普通图片
    public int getTaskNormalImgId(String taskText){
        // Returned unchanged when no branch matches.
        int taskImgId=R.mipmap.ic_launcher;// 默认资源
        // The equals calls are made on the literal, so a null taskText gets past this branch. It
        // then reaches contains below and throws, so the text must not be null.
        if("空腹".equals(taskText)
                ||"早餐后".equals(taskText)
                ||"午餐前".equals(taskText)
                ||"午餐后".equals(taskText)
                ||"晚餐前".equals(taskText)
                ||"晚餐后".equals(taskText)
                ||"睡前".equals(taskText)
                ||"夜间".equals(taskText)
                ||"随机".equals(taskText)){
            taskImgId=R.drawable.task_img0_xt;

        }else if (taskText.contains("把关")){
            taskImgId=R.drawable.task_img0_zsbg;
        }else if(taskText.contains("血压")){
            taskImgId=R.drawable.task_img0_xy;
        }else if(taskText.contains("运动")){
            taskImgId=R.drawable.task_img0_sport;
        }else if("待办事项".equals(taskText)){// 待办事项
            taskImgId=R.drawable.task_img0_dbsx;
        }else if("副食指导".equals(taskText)){// 副食指导
            taskImgId=R.drawable.task_img0_zncp;
        }else if("教育".equals(taskText)){// 教育
            taskImgId=R.drawable.task_img0_jy;
        }else if("管家提醒".equals(taskText)){// 管家提醒
            taskImgId=R.drawable.task_img0_gjti;
        }else if("综合问卷".equals(taskText)){// 综合问卷
            taskImgId=R.drawable.task_img0_wj;
        }else if("体重".equals(taskText)){// 体重
            taskImgId=R.drawable.task_img0_weight;
        }else if("检测".equals(taskText)){// 检测
            taskImgId=R.drawable.task_img0_inspect;
        }else if("饮水".equals(taskText)){// 饮水
            taskImgId=R.drawable.task_img0_drink;
        }else if("加餐".equals(taskText)){// 加餐
            taskImgId=R.drawable.task_img0_jc;
        }else if("用药".equals(taskText)){// 用药
            taskImgId=R.drawable.task_img0_yy;
        }
        return taskImgId;
    }
    //获取任务选中图片
    public int getTaskSelectedImgId(String taskText){
        // Mirrors getTaskNormalImgId branch for branch, returning the selected variant of each
        // image.
        int taskImgId=R.mipmap.ic_launcher;// 默认资源
        if("空腹".equals(taskText)
                ||"早餐后".equals(taskText)
                ||"午餐前".equals(taskText)
                ||"午餐后".equals(taskText)
                ||"晚餐前".equals(taskText)
                ||"晚餐后".equals(taskText)
                ||"睡前".equals(taskText)
                ||"夜间".equals(taskText)
                ||"随机".equals(taskText)){
            taskImgId=R.drawable.task_img1_xt;

        }else if(taskText.contains("把关")){
            taskImgId=R.drawable.task_img1_zsbg;

        }else if(taskText.contains("血压")){
            taskImgId=R.drawable.task_img1_xy;
        }else if(taskText.contains("运动")){
            taskImgId=R.drawable.task_img1_sport;
        }else if("待办事项".equals(taskText)){// 待办事项
            taskImgId=R.drawable.task_img1_dbsx;
        }else if("副食指导".equals(taskText)){// 副食指导
            taskImgId=R.drawable.task_img1_zncp;
        }else if("教育".equals(taskText)){// 教育
            taskImgId=R.drawable.task_img1_jy;
        }else if("管家提醒".equals(taskText)){// 管家提醒
            taskImgId=R.drawable.task_img1_gjtx;
        }else if("综合问卷".equals(taskText)){// 综合问卷
            taskImgId=R.drawable.task_img1_wj;
        }else if("体重".equals(taskText)){// 体重
            taskImgId=R.drawable.task_img1_weight;
        }else if("检测".equals(taskText)){// 检测
            taskImgId=R.drawable.task_img1_inspect;
        }else if("饮水".equals(taskText)){// 饮水
            taskImgId=R.drawable.task_img1_drink;
        }else if("加餐".equals(taskText)){// 加餐
            taskImgId=R.drawable.task_img1_jc;
        }else if("用药".equals(taskText)){// 用药
            taskImgId=R.drawable.task_img1_yy;
        }
        return taskImgId;
    }

}
