/*
 * Shared parent of most entities here; the constant names their auditStatus column.
 */
package com.pellator.tygj.db.entity;

public class BaseEntity implements IEntity
{
	private static final long serialVersionUID = 1L;
	public static final String AUDITSTATUSCOLUMN ="auditStatus";
}
