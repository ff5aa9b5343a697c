package com.pellator.tygj.db.entity;

/**
 * 可选的蔬菜
 */
public class VegetablesEntity {
}
