/*
 * Keeps the view and model for one presenter. attachView and detachView are package-private, so
 * only classes in this package, such as BaseMvpFragment, call them.
 */
package com.pellator.tygj.fragment.basefragment;

/**
 * MVP Presenter 基类：持有 View 和 Model
 * The view is attached by BaseMvpFragment before initView and detached in its onDestroy, so
 * callbacks that finish later find getmMvpView() null.
 */
public abstract class BasePresenter<V extends IBaseView, M extends IBaseModel> {

    private V mMvpView;
    private M mMvpModel;

    public abstract M createModel();

    void attachView(V view) {
        this.mMvpView = view;
        // The model is made on the first attach and kept across later attaches and detaches.
        if (mMvpModel == null) {
            mMvpModel = createModel();
        }
    }

    void detachView() {
        this.mMvpView = null;
    }

    public V getmMvpView() {
        return mMvpView;
    }

    public M getmMvpModel() {
        return mMvpModel;
    }
}
