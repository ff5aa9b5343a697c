/*
 * Base data access for shared reference tables whose rows carry an audit status. updateData syncs
 * a list of entities inside one ORMLite batch task and calls the audit or scrap hook on each
 * entity before saving it, so subclasses can adjust rows before they are written. The other
 * methods read rows by id, build the start time for an incremental data request, and map the
 * current user's age into a level.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.GetComplicationBaseDataRequest;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.IBaseDataEntity;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * 非用户相关表操作
 *
 */
public abstract class BaseDataDao<T extends IBaseDataEntity> extends BaseDao<T> {
    
	public BaseDataDao(Context context, Class<T> type) {
        super(context, type);
    }

    /**
     * A null list does nothing. Status "2" runs audit and status "1" or "3" runs scrap, and each
     * of these rows is then created or updated by id. Rows with any other status are skipped and
     * not saved. An exception from a hook or a save ends the batch and propagates to the caller.
     */
    public void updateData(final List<T> list) throws SQLException,
            Exception {
	    if (list != null) {
	        dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (T t : list) {
                        if ("2".equals(t.getAuditStatus())) {
                            audit(t);
                            dao.createOrUpdate(t);
                        } else if("3".equals(t.getAuditStatus()) || "1".equals(t.getAuditStatus())){
                            scrap(t);
                            dao.createOrUpdate(t);
                        }
                    }
                    return null;
                }
            });
	    }
    }
	
	//查询本地最后修改时间，请求时使用固定的起始时间
	public GetComplicationBaseDataRequest.ModiDateRequest getLastModiDateRequest() throws Exception {
	    // The table name comes from the entity's simple class name, so each entity class must map
	    // to a table of that name.
	    GenericRawResults<String[]> grr = dao.queryRaw("select max(modiDate) from " + entityClass.getSimpleName());
	    GetComplicationBaseDataRequest.ModiDateRequest mr =null;
	    String s=grr.getFirstResult()[0];
	    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.US);
		Date date=sdf.parse("2012-01-01 00:00:00.0000");
		mr=new GetComplicationBaseDataRequest.ModiDateRequest(date);
	    return mr;
	}
	
	/**
	 * Empty hooks for subclasses to override. They run before createOrUpdate, so any changes they
	 * make to t are saved.
	 */
	protected void audit(T t) throws Exception {};
	
	protected void scrap(T t) throws Exception {};
	
	/**
	 * 通过id获取实体对象
	 * @param id
	 * @return
	 */
	public T query(long id){
		T t = null;
		try {
			// Returns null when no row matches or the query throws.
			t = dao.queryBuilder().where().eq("id", id).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return t;
	}
	
	/**
	 * 获取所有实体对象，按id升序
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<T> queryAll(long id){
		List<T> t = null;
		try {
			t = dao.queryBuilder().orderBy("id", true).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return t;
	}
	
	/**
	 * 通过年龄,相互对应
	 * @return 1代表 0--60岁,2代表60--80岁，3 表示80岁以上
	 */
	public int getAgeType(){
		HashMap<String, String> sv = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext()).getStrValuesAllCache();
		int age = AgeUtil.getAge(sv.get("AI-00000388"));
	      int ageLevel = 0;
	  
	      // Boundaries: age 59 gives 1, 60 and 80 give 2, and 81 gives 3.
	      if(age < 60) {
             ageLevel = 1;
         } else if(age >= 60 && age <= 80) {
             ageLevel = 2;
         } else if(age > 80) {
             ageLevel = 3;
         }
	      return ageLevel ;
	}
	
}
