/*
 * Connects the consultation list view to HumanServiceModel. requestRemainConsultTimes passes the
 * model's remaining count to showRemainTimes. getConsultListData shows the loading dialog, then
 * asks the model for the cached list and then for the network list, and each result goes to
 * showConsultList. Every callback checks for an attached view first, so an answer that arrives
 * with no view does nothing on screen.
 */
package com.pellator.tygj.fragment.humanservice;

import com.pellator.tygj.bean.responseBean.GetConsultListResponseBean;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;

import java.util.List;

public class MyConsultListPresenter extends IHumanServiceContract.ConsultListPresenter {
    @Override
    public IHumanServiceContract.Model createModel() {
        return new HumanServiceModel();
    }

    @Override
    public void requestRemainConsultTimes() {
        getmMvpModel().getConsultRemain(new ICommonCallback() {
            @Override
            public void onResultSuccess(Object o) {
                // The model must deliver an Integer here: another type throws ClassCastException,
                // and null throws NullPointerException on unboxing.
                int consultCount = (int) o;
                if (getmMvpView() != null) {
                    getmMvpView().showRemainTimes(consultCount);
                }
            }

            @Override
            public void onFail(String message) {
                if (getmMvpView() != null) {
                    getmMvpView().showError(message);
                }
            }
        });
    }

    @Override
    public void getConsultListData() {
        if (getmMvpView() != null) {
            getmMvpView().showLoading();
        }
        //数据库
        getmMvpModel().getConsultListDataFromDB(new ICommonCallback() {
            @Override
            public void onResultSuccess(Object o) {
                // The cached list is shown without hiding the loading dialog, which stays up until
                // the network callback or an error answers.
                List<GetConsultListResponseBean.ConsultInfosBean> consultInfosBeans = (List<GetConsultListResponseBean.ConsultInfosBean>) o;
                if (getmMvpView() != null) {
                    getmMvpView().showConsultList(consultInfosBeans);
                }
            }

            @Override
            public void onFail(String message) {
                if (getmMvpView() != null) {
                    getmMvpView().showError(message);
                }
            }
        });

        //网络
        getmMvpModel().getConsultListDataFromNet(new ICommonCallback() {
            @Override
            public void onResultSuccess(Object o) {
                List<GetConsultListResponseBean.ConsultInfosBean> consultInfosBeans = (List<GetConsultListResponseBean.ConsultInfosBean>) o;
                // Only a non-empty network list is shown and cached; null or an empty list ends
                // the load in the empty state, and saveConsultInfos is not called.
                if (consultInfosBeans != null && consultInfosBeans.size() > 0) {
                    if (getmMvpView() != null) {
                        getmMvpView().showConsultList(consultInfosBeans);
                        getmMvpView().hideLoading();
                    }
                    // Sits outside the view check, so the list is saved even when no view is
                    // attached anymore.
                    getmMvpModel().saveConsultInfos(consultInfosBeans);
                } else {
                    if (getmMvpView() != null) {
                        getmMvpView().hideLoading();
                        getmMvpView().showEmpty();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                if (getmMvpView() != null) {
                    getmMvpView().hideLoading();
                    getmMvpView().showError(message);
                }
            }
        });
    }
}
