/*
 * Entities that expose a modification date and an audit status; AUDIT_STATUS names that column.
 */
package com.pellator.tygj.db.entity;

import java.util.Date;

public interface IBaseDataEntity extends IEntity {
    String AUDIT_STATUS = "auditStatus";

    Date getModiDate();

    String getAuditStatus();
}
