package com.pellator.tygj.db.entity;
public class ConsultDetails implements IEntity {}
