package com.pellator.tygj.fragment.basefragment;

/**
 * MVP 碎片的 Model 基接口
 */
public interface IBaseModel {
}
