/*
 * Base for MVP fragments: it wires a presenter to the fragment for the lifetime of its view and
 * detaches it in onDestroy. It also keeps one reusable loading dialog and can make an overlay view
 * take touches.
 */
package com.pellator.tygj.fragment.basefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.view.LoadingDialog;

/**
 * MVP 碎片基类：创建 Presenter，加载布局，初始化控件
 * The presenter is created and attached before getLayout and initView run, so initView may
 * already call it.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    /**
     * Replaced on every onCreateView call; null when the subclass returns no presenter.
     */
    private P mPresenter;
    private LoadingDialog loadingDialog;

    protected abstract P createPresenter();

    protected abstract int getLayout();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast requires every subclass to implement IBaseView, otherwise it throws a
            // ClassCastException.
            mPresenter.attachView((IBaseView) this);
        }
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Clears the presenter's view so replies that arrive later see null instead of a
            // destroyed fragment.
            mPresenter.detachView();
        }
    }

    /**
     * 显示加载对话框
     */
    protected void showLoadingDialog(String msg) {
        // Without an activity there is no context for the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        // Created once and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // If the dialog is already showing, the new msg is not displayed.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(msg);
        }
    }

    /**
     * 隐藏加载对话框
     */
    protected void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * view has just had a time-tip mask added as its last child. The mask takes the touches, so
     * the task controls under it cannot be used until it is closed.
     */
    protected void setMaskView(View view) {
        // view must be a ViewGroup with at least one child, or the cast or the lookup of the last
        // child fails.
        ViewGroup parent = (ViewGroup) view;
        View mask = parent.getChildAt(parent.getChildCount() - 1);
        // Being clickable makes the mask consume touches instead of passing them to the views
        // below.
        mask.setClickable(true);
    }
}
