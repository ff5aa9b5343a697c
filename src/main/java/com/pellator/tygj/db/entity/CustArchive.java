package com.pellator.tygj.db.entity;
public class CustArchive implements ISyncDataEntity { public Long getId(){return null;} public long getLocalId(){return 0;} }
