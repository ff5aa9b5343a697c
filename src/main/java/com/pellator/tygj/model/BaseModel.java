/*
 * Contract letting each model release its resources when its owner is destroyed.
 */
package com.pellator.tygj.model;

//定义基Model用于统一的资源释放
public interface BaseModel {
    void onDestroy();
}
