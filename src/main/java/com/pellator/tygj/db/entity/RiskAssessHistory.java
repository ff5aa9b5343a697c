package com.pellator.tygj.db.entity;
public class RiskAssessHistory implements IEntity {}
