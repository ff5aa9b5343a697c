/*
 * A view that a presenter can drive must at least be able to show an error message.
 */
package com.pellator.tygj.fragment.basefragment;

/**
 * MVP 碎片的 View 基接口
 */
public interface IBaseView {
    void showError(String msg);
}
