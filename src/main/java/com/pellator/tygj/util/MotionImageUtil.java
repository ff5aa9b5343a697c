/*
 * Maps an exercise name to a drawable resource id by testing the name against a fixed sequence of
 * keywords and returning the image of the first branch that matches, with a default image when
 * nothing matches.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.R;

public class MotionImageUtil {
    /**
     * Branch order decides ties: a name containing both "跑步" and "足球" gets motion_pb, because the
     * running test comes first and the first match wins.
     */
    public int getImage(String motion_name){
        int img;
        if (!TextUtils.isEmpty(motion_name)) {
            if (motion_name.contains("高尔夫")){
                img=R.drawable.motion_gef;

            }else if (motion_name.contains("广场舞")){
                img=R.drawable.motion_gcw;

            } else if (motion_name.contains("划船")){
                img=R.drawable.motion_hc;
            }else if (motion_name.contains("健身操")){
                img=R.drawable.motion_jsc;
            }else if (motion_name.contains("举重")){
                img=R.drawable.motion_jz;
            } else if (motion_name.contains("篮球")){
                img=R.drawable.motion_lq;
            } else if (motion_name.contains("跑步")||"原地小跑".equals(motion_name)||"慢跑".equals(motion_name)||"快跑".equals(motion_name)){
                img=R.drawable.motion_pb;
            }else if (motion_name.contains("乒乓球")){
                img=R.drawable.motion_ppq;
            }else if (motion_name.contains("气功")){
                img=R.drawable.motion_qg;
            }else if (motion_name.contains("手摇车")){
                img=R.drawable.motion_syc;
            }else if (motion_name.contains("太极")){
                img=R.drawable.motion_tj;
            }else if (motion_name.contains("跳绳")){
                img=R.drawable.motion_ts;
            }else if (motion_name.contains("游泳")){
                img=R.drawable.motion_yy;
            }else if (motion_name.contains("瑜伽")){
                img=R.drawable.motion_yj;
            }else if (motion_name.contains("羽毛球")){
                img=R.drawable.motion_ymq;
            }else if (motion_name.contains("自行车")){
                img=R.drawable.motion_zxc;
            }else if (motion_name.contains("走步")||"一般步行".equals(motion_name)||"间歇走".equals(motion_name)||"快步走".equals(motion_name)){
                img=R.drawable.motion_zb;
            }else if (motion_name.contains("足球")){
                img=R.drawable.motion_zq;
            }else{
                img=R.drawable.motion_zq;
            }
        }else{
            // Null or empty names also get motion_zq, so the method never returns an unset id.
            img=R.drawable.motion_zq;
        }
        return img;
    }

}
