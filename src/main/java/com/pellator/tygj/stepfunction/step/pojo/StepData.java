package com.pellator.tygj.stepfunction.step.pojo;
public class StepData implements com.pellator.tygj.db.entity.IEntity {}
