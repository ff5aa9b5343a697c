package com.pellator.tygj.db.entity;
import java.util.Date;
public class ArchiveItemEnum implements IBaseDataEntity, com.pellator.tygj.gson.ICustomTypeAdapterGetable {
 public long getId(){return 0;} public void setId(long id){}
 public Date getModiDate(){return null;} public String getAuditStatus(){return null;}
}
