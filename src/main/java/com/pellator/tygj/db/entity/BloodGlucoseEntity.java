package com.pellator.tygj.db.entity;

/**
 * 血糖历史中的一项
 */
public class BloodGlucoseEntity {
}
