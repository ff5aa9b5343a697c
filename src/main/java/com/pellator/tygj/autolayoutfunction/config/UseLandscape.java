package com.pellator.tygj.autolayoutfunction.config;

/**
 * 横屏需要修改dimen
 */
public interface UseLandscape {
}
