/*
 * Declares the three roles of the blood sugar screen. The screen calls the Presenter for user
 * actions such as saving a reading, loading today's values or choosing options. The Presenter
 * feeds results to the View and reads stored data through the Model, and BasePresenter's type
 * parameters bind it to this View and Model.
 */
package com.pellator.tygj.fragment.bloodsuger;

import android.app.Activity;
import android.widget.CheckBox;

import com.pellator.tygj.adapter.BloodSugerChooseAdapter;
import com.pellator.tygj.bean.BloodSugerOptionsBean;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.basefragment.BasePresenter;
import com.pellator.tygj.fragment.basefragment.IBaseModel;
import com.pellator.tygj.fragment.basefragment.IBaseView;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public interface IBloodSugerContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Every Presenter method returns void, so its results are handed to the screen through
         * View methods rather than returned.
         */
        public abstract void ifShowFoodButton(final  Date echoDate, final String taskSelectedName, final Activity activity);
        public abstract void requestTodayEchoData(final String taskSelectedName, final Activity activity);
        public abstract void save(final CustArchiveValueOld value, final String taskSelectedName, final Activity activity);
        public abstract void requestSugerCircleStand(String taskSelectedName);
        /**
         * Receives the adapter and the CheckBox themselves along with a flag, so it works on the
         * view objects directly.
         */
        public abstract void saveOption(BloodSugerChooseAdapter bloodSugerChooseAdapter, boolean b, CheckBox checkBox);
    }

    interface View extends IBaseView {
        void isShowFoodButton(boolean bool);//是否显示饮食按钮
        void setTaskQuesionView(HashSet<BloodSugerTipBean> bloodSugerTipSet, String msg);//填充任务提示内容
        void setSugarCircleStandard(float[] standard);//外部转盘的值和内部百分比以及框绘制背景颜色
        void echoView(CustArchiveValueOld beforeSuger, String stand, String sugarGuideDetail);//回显
        void showOption(ArrayList<BloodSugerOptionsBean> beans, boolean isChose);//显示选项
        void ifshowMask();//是否显示遮罩
        void CommonechoViewGone();//不异常的情况下让标签的view消失
        void unUsualViewGone();
    }

    /**
     * save and getTodayVauleByName report through ICommonCallback, while the other methods return
     * their result directly, so the caller waits until it is computed.
     */
    interface Model extends IBaseModel {
        void save(CustArchiveValueOld value, ICommonCallback callBack);//保存
        void getTodayVauleByName(String name, ICommonCallback callBack);//获取今日值
        int getAllStepData(Date startTime, Date endTime);//获取总步数
        HashMap<String, String> getAllCustArchiveValueOldData(Date startTime);
        List<Cookbook> getAllEatData(Long[] ids);//获取ids对应的所有食物
        HashMap<String, String> getThreeMealChecks(Date date);
        HashMap<String, String> getThreeMealChecksDate(Date date);
        HashMap<String, String> getValueByDate(Date date, String code);
        float getAverageValue(String name);
        float[] getSugerCircleStand(String taskName);
        String getValueResult(CustArchiveValueOld custArchiveValueOld, String code);
        String getDamage(String targetNo, CustArchiveValueOld value, String taskName);
    }
}
