/*
 * Reads audited cookbook entries by name, id and second-level class, groups staple foods by class,
 * and counts how often the user picks each staple. Pick counts live in cbSelectCountMap and are
 * stored as JSON in shared preferences under one key. getCookBookByClass loads the counts onto the
 * entities, and update increments them and writes them back. Calling getCookBookByClass before
 * update keeps counts from earlier sessions in the map.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.entity.CBSelectCount;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookBookDao extends BaseDataDao<Cookbook> {
	
	/**保存选中次数的map（<id,selectCount>）*/
	private Map<Long, CBSelectCount> cbSelectCountMap;
	/**保存选中次数到本地*/
	private SharedPreferencesUtils sharedPreferencesUtils ;
	
	public CookBookDao(Context context) {
		super(context, Cookbook.class);
	}
	
	public Cookbook getCookBookByName(String name) throws SQLException {
		
		Cookbook cookbook = null;
		
		// A null or empty name returns null without querying. Otherwise only rows with auditStatus
		// "2" count, and the first match is kept.
		if(name != null && !name.equals("")) {
			List<Cookbook> temps =dao.queryBuilder().where().eq("name",name).and().eq("auditStatus", "2").query();
			
			if(temps != null && temps.size() != 0) {
				cookbook = temps.get(0) ;
			}
		}
		return cookbook;
	}
	
	public List<Cookbook> getCookBookById(Object... ids ) throws SQLException {
		
		// A null id array returns null instead of a list.
		List<Cookbook> cookbooks = ids != null ? dao.queryBuilder().where().in("id", ids).and().eq("auditStatus", "2").query() : null ;
		
		return cookbooks ;
	}
	
	public Cookbook getCookBookById(long id) throws SQLException {
		
		Cookbook cookbook = null;
		
		// Id 0 is treated as absent and returns null without a query.
		if(id != 0)
		{
			List<Cookbook> temps = dao.queryBuilder().where().eq("id", id).and().eq("auditStatus", "2").query();
			
			if(temps != null && temps.size() != 0) {
				cookbook = temps.get(0) ;
			}
		}
		
		return cookbook;
	}
	
	public List<Cookbook> getCookBooksByClassTwoId(String classtwoId) throws SQLException {
		
		List<Cookbook> cookbooks = null ;
		
		// A null or empty classtwoId returns null, not an empty list.
		if(classtwoId!= null  && !classtwoId.equals("")) {
			cookbooks = dao.queryBuilder().where().eq("classtwoId", classtwoId).and().eq("auditStatus", "2").query();
		}
		
		return cookbooks;
	}
	
	public List<Cookbook> getCookBooksByClassTwoIdAndDistrict(String classtwoId , String applicableRange) throws SQLException {
		
		List<Cookbook> cookbooks = null ;
		
		if(classtwoId!= null  && !classtwoId.equals("")) {
			// Adds an exact match on applicableRange to the classtwoId filter.
			cookbooks = dao.queryBuilder().where().eq("classtwoId", classtwoId).and().eq("auditStatus", "2").and().eq("applicableRange", applicableRange)
					.query();
		}
		
		return cookbooks;
	}

	public Map<String, List<Cookbook>> getCookBookByClass() throws SQLException {
		
		// Index i of this array is the stapleFoodClass value stored as text: rows with
		// stapleFoodClass "1" go under classes[1], and rows with "5" go under classes[5].
		String[] classes = {"其他" , "面类" , "面条类" , "薯类" , "米类" , "馅类"}; 
		
		Map<String, List<Cookbook>> stapleFoods = new HashMap<String, List<Cookbook>>();
		
		for (int i = 0; i < classes.length; i++) {
			
			// Unlike the other lookups, this query does not filter on auditStatus.
			List<Cookbook> cookbooks = dao.queryBuilder().where().eq("isStapleManager","Y").and().eq("stapleFoodClass", String.valueOf(i)).query();
			
			if(cookbooks != null && cookbooks.size() != 0) {
				//做缓存选中次数处理
				sharedPreferencesUtils = new SharedPreferencesUtils(App.getContext());
				// The stored JSON is reread for each class that has rows, and cbSelectCountMap is
				// replaced each time.
				String cbSelectCountStr = (String) sharedPreferencesUtils.getParam("主食选中次数", "");
				if(!TextUtils.isEmpty(cbSelectCountStr)){//不为空，强转为map
					Gson gson = new Gson();
					// Gson turns the JSON object's string keys back into Long ids, so lookups by
					// getId() match.
					cbSelectCountMap = gson.fromJson(cbSelectCountStr, new TypeToken<Map<Long, CBSelectCount>>(){}.getType());
					
					if(cbSelectCountMap != null && cbSelectCountMap.size() != 0) {
						for (int j = 0; j < cookbooks.size(); j++) {
							long id = cookbooks.get(j).getId();
							CBSelectCount cbSelectCount = cbSelectCountMap.get(id);
							if(cbSelectCount != null) {
								cookbooks.get(j).setSelectCount(cbSelectCount.getSelectCount());
							}
						}
					}
				}
				StapleFoodBean.handleBySelectCountOrSerialNumber(cookbooks);
				// Classes with no rows get no key, so the map can hold fewer than six entries.
				stapleFoods.put(classes[i], cookbooks);
			}
		}
		return stapleFoods;
	}

	public List<Cookbook> getAllCookBooks() throws SQLException {
		List<Cookbook> cookbooks = dao.queryBuilder().where().eq("isStapleManager","Y").query();
		
		if(cookbooks!=null && cookbooks.size()!=0){
			cookbooks = StapleFoodBean.handleStapleList(cookbooks);
		}
		return cookbooks;
	}

	public void update(Cookbook cookbook) throws SQLException {
		// Only the pick count changes; the database row is not written.
		long id = cookbook.getId();
		
		if(cbSelectCountMap != null) {
			
			CBSelectCount cbSelectCount = cbSelectCountMap.get(id);
			
			if(cbSelectCount != null) {
				cbSelectCount.setSelectCount(cbSelectCount.getSelectCount() + 1);
			}
			else {
				CBSelectCount cbSelectCount1 = new CBSelectCount() ;
				cbSelectCount1.setId(id);
				cbSelectCount1.setName(cookbook.getName());
				// A first pick starts from the entity's current count, so a count of 4 becomes 5.
				cbSelectCount1.setSelectCount(cookbook.getSelectCount() + 1);
				cbSelectCountMap.put(id, cbSelectCount1) ;
			}
		}
		else{
			// If no map was loaded, a new map holding only this entry is created, and saving it
			// below replaces whatever counts were stored under the key.
			cbSelectCountMap = new HashMap<Long, CBSelectCount>();
			CBSelectCount cbSelectCount = new CBSelectCount() ;
			cbSelectCount.setId(id);
			cbSelectCount.setName(cookbook.getName());
			cbSelectCount.setSelectCount(cookbook.getSelectCount() + 1);
			cbSelectCountMap.put(id, cbSelectCount);
		}
		GsonBuilder gb=new GsonBuilder();
		Gson gson =gb.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();
		String str=gson.toJson(cbSelectCountMap);
		
		if(sharedPreferencesUtils == null) {
			sharedPreferencesUtils = new SharedPreferencesUtils(App.getContext());
		}
		
		// The whole map is serialized and stored, overwriting the previous value.
		sharedPreferencesUtils.setParam("主食选中次数", str);
	}
}
