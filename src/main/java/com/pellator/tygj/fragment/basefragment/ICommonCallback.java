/*
 * Implementations receive a typed result on success or a message string on failure.
 */
package com.pellator.tygj.fragment.basefragment;

/**
 * Model 层结果回调：成功返回结果，失败返回提示信息
 */
public interface ICommonCallback<T> {
    void onResultSuccess(T result);

    void onFail(String message);
}
