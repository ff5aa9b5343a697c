package com.pellator.tygj.db.entity;
public class TreeTaskDetail implements IEntity {}
