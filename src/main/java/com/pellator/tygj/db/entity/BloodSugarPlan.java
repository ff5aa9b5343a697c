package com.pellator.tygj.db.entity;
public class BloodSugarPlan implements IEntity {}
