/*
 * Declares the MVP pieces for the two pages under the third main page: a view interface for each
 * page, one Model shared by both, and an abstract presenter for each page bound through
 * BasePresenter to its view and that Model. Model methods return nothing and hand results back
 * through ICommonCallback. Each list has a database read, a network read and a save method for the
 * beans taken from GetConsultListResponseBean and GetReturnVisitListResponseBean.
 */
package com.pellator.tygj.fragment.humanservice;

import com.pellator.tygj.bean.responseBean.GetConsultListResponseBean;
import com.pellator.tygj.bean.responseBean.GetReturnVisitListResponseBean;
import com.pellator.tygj.fragment.basefragment.BasePresenter;
import com.pellator.tygj.fragment.basefragment.IBaseModel;
import com.pellator.tygj.fragment.basefragment.IBaseView;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;

import java.util.List;

/**
 * 管家咨询（专家咨询、人工管理）的 MVP 约定
 */
public interface IHumanServiceContract {

    /**
     * 专家咨询列表
     */
    interface ConsultListView extends IBaseView {
        void showRemainTimes(int times);

        void showConsultList(List<GetConsultListResponseBean.ConsultInfosBean> consultInfosBeans);

        void showEmpty();

        void showLoading();

        void hideLoading();
    }

    /**
     * 人工管理
     */
    interface ManualMangementView extends IBaseView {
        void showRemainDays(int days);

        void showReturnVisitInfosBeans(List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> returnVisitInfosBeans);

        /**
         * Unlike the consult list's showEmpty, this one receives the text to show.
         */
        void showEmpty(String s);

        void showLoading();

        void hideLoading();
    }

    interface Model extends IBaseModel {
        /**
         * Success gets the remaining consult count (Integer).
         */
        void getConsultRemain(ICommonCallback callback);

        void getConsultListDataFromDB(ICommonCallback callback);

        void getConsultListDataFromNet(ICommonCallback callback);

        /**
         * Takes the same ConsultInfosBean list type that showConsultList receives.
         */
        void saveConsultInfos(List<GetConsultListResponseBean.ConsultInfosBean> consultInfosBeans);

        /**
         * Success gets the remaining days of the manual management service (Integer).
         */
        void getVisitRemain(ICommonCallback callback);

        void getManualmangementDataFromDB(ICommonCallback callback);

        void getManualmangementDataFromNet(ICommonCallback callback);

        void saveReturnVisitInfos(List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> returnVisitInfosBeans);
    }

    /**
     * Each presenter pairs a remaining-count request with a list request; concrete subclasses
     * supply both and report results to the bound view.
     */
    abstract class ConsultListPresenter extends BasePresenter<ConsultListView, Model> {
        public abstract void requestRemainConsultTimes();

        public abstract void getConsultListData();
    }

    abstract class ManualMangementPresenter extends BasePresenter<ManualMangementView, Model> {
        public abstract void requestRemainDay();

        public abstract void getManualmangementData();
    }
}
