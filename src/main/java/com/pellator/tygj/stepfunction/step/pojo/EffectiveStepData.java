package com.pellator.tygj.stepfunction.step.pojo;
public class EffectiveStepData implements com.pellator.tygj.db.entity.IEntity {}
