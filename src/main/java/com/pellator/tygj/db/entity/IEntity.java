/*
 * The root entity interface, whose only member is the ID column name.
 */
package com.pellator.tygj.db.entity;

public interface IEntity {
    String ID = "id";
}
