/*
 * Lists every SportsMusic row with no filter or ordering; SQL errors go to the caller.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.SportsMusic;

import java.sql.SQLException;
import java.util.List;

public class SportsMusicDao extends BaseDataDao<SportsMusic> {

	public SportsMusicDao(Context context) {
		super(context, SportsMusic.class);
	}

	public List<SportsMusic> getAllMusic()throws SQLException{
		return dao.queryBuilder().query();
	}

}
