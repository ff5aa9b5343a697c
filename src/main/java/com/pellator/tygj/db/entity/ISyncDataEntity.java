/*
 * Entities that expose both a nullable Long id and a primitive long localId.
 */
package com.pellator.tygj.db.entity;

public interface ISyncDataEntity extends IEntity {
    Long getId();

    long getLocalId();
}
