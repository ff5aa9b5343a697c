/*
 * Connects the manual management view to HumanServiceModel and loads the cache before the network,
 * as the consultation presenter does. requestRemainDay hands the model's day count to
 * showRemainDays, which calls getManualmangementData only for a positive count. That method shows
 * the loading dialog and then shows the cached reminder list. It then replaces that list with the
 * network list, or shows an empty message when the network list is empty.
 */
package com.pellator.tygj.fragment.humanservice;

import com.pellator.tygj.bean.responseBean.GetReturnVisitListResponseBean;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;

import java.util.List;

public class MyManualMangementPresenter extends IHumanServiceContract.ManualMangementPresenter {
    @Override
    public IHumanServiceContract.Model createModel() {
        return new HumanServiceModel();
    }

    @Override
    public void requestRemainDay() {
        getmMvpModel().getVisitRemain(new ICommonCallback() {
            @Override
            public void onResultSuccess(Object o) {
                if (getmMvpView() != null) {
                    // Unboxing happens inside the view check, so with no view attached the result
                    // is never cast.
                    int o1 = (Integer) o;
                    getmMvpView().showRemainDays(o1);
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
    public void getManualmangementData() {
        //显示加载中
        if (getmMvpView() != null) {
            getmMvpView().showLoading();
        }

        //首先从数据库找数据
        getmMvpModel().getManualmangementDataFromDB(new ICommonCallback() {
            @Override
            public void onResultSuccess(Object o) {
                List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> returnVisitInfosBeans = (List<GetReturnVisitListResponseBean.ReturnVisitInfosBean>) o;
                if (getmMvpView()!=null){
                    // Shows the cached list at once; the loading dialog stays up until the network
                    // callback answers.
                    getmMvpView().showReturnVisitInfosBeans(returnVisitInfosBeans);
                }
            }

            @Override
            public void onFail(String message) {
                if (getmMvpView() != null) {
                    getmMvpView().showError(message);
                }
            }
        });

        //去网络重新请求数据
        getmMvpModel().getManualmangementDataFromNet(new ICommonCallback() {
            @Override
            public void onResultSuccess(Object o) {
                List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> returnVisitInfos = (List<GetReturnVisitListResponseBean.ReturnVisitInfosBean>) o;
                // A null or empty network list shows the fixed message 尚无人工消息 and skips
                // saveReturnVisitInfos, so only non-empty results reach the cache.
                if (returnVisitInfos != null && returnVisitInfos.size() > 0) {
                    if (getmMvpView() != null) {
                        // The dialog is hidden before the list is shown, the reverse of the
                        // consultation presenter's order, and the screen ends in the same state.
                        getmMvpView().hideLoading();
                        getmMvpView().showReturnVisitInfosBeans(returnVisitInfos);
                    }
                    // Saved even when the view has gone, since the call sits outside the view
                    // check.
                    getmMvpModel().saveReturnVisitInfos(returnVisitInfos);
                } else {
                    if (getmMvpView() != null) {
                        getmMvpView().hideLoading();
                        getmMvpView().showEmpty("尚无人工消息");
                    }
                }
            }

            @Override
            public void onFail(String message) {
                if (getmMvpView() != null) {
                    getmMvpView().hideLoading();
                    // A network failure hides the dialog and shows the message as a toast, and any
                    // cached list shown earlier stays on screen.
                    getmMvpView().showError(message);
                }
            }
        });
    }
}
