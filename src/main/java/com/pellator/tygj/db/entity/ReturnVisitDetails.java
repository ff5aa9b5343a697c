package com.pellator.tygj.db.entity;
public class ReturnVisitDetails implements IEntity {}
