/*
 * Defines the MVP contract for the drink-water screen. The View shows one of three layouts, the
 * Model supplies reason maps, reminder schedules and stored readings, and the Presenter binds them
 * through BasePresenter<View, Model>.
 */
package com.pellator.tygj.fragment.drink;

import android.app.Activity;

import com.pellator.tygj.bean.WaterTimeBean;
import com.pellator.tygj.fragment.basefragment.BasePresenter;
import com.pellator.tygj.fragment.basefragment.IBaseModel;
import com.pellator.tygj.fragment.basefragment.IBaseView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface IDrinkWaterContract {

    /**
     * Three display modes: control intake, a default view, and more/common intake with a bottle
     * list.
     */
    interface View extends IBaseView {
        /**
         * 显示需控制饮水时的界面
         */
        void showUnderLesswater(int season,int seasonId);
        /**
         * 显示默认界面
         * */
        void showdefaultView(String title,String contentOne,int season,int seasonId);

        /**
         * 显示多饮水及常规饮水时的界面
         */
        void showUnderMoreandcommonwater(int type,List<BottleBean> list,int where);

        }

    interface Model extends IBaseModel {
        /**
         * DrinkUtil treats a null or empty map as the tier not applying and checks less, then
         * more, then common; it uses the largest more value as the total passed to getListData.
         */
        HashMap<String, Integer> getlessReasonAndwaterDrinking();
        HashMap<String,Integer> getmoreReasonAndwaterDrinking();
        HashMap<String,Integer> getcommonReasonAndwaterDrinking();
        List<WaterTimeBean> getListData(int waternumb);
        String getTodayData(String code);
        int getTodayTotalWater();
        int saveData(String hunmeicode,String waternumb,Date time);
        String getYseterdayValue(String code);
        String getEvaluate();

    }

    /**
     * Concrete presenters implement loading, saving of urine and intake readings, and showing the
     * plan and evaluation.
     */
    abstract class DrinkPresenter extends BasePresenter<View, Model> {
        public abstract  void  requestAndEchoData();
        public abstract  void  saveyesterdayNiaoliang(String yiaoliangstr);
        public abstract  void  saveTodayDrinkWater(int drinkwaternumb);
        public abstract  void  addDrinkPlan(android.view.View tip, android.view.View detial, Activity activity);
         public abstract  void   showEvaluate(android.view.View tip,android.view.View detial,Activity activity) ;

    }
 }
