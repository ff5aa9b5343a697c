package com.pellator.tygj.db.entity;
public class ReturnVisitInfos implements IEntity {}
