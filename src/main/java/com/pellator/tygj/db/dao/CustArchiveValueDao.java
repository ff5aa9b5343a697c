/*
 * Reads and writes the per-user form values (CustArchiveValue rows), each tied to one archive item
 * and one custArchiveId, using the inherited ORMLite dao. Most lookups turn an item code into an
 * ArchiveItem through ArchiveItemDao, then filter on that item's id and App.getUserId_2(). Write
 * paths update or create the current row for an item and usually append a CustArchiveValueOld
 * history row tagged with a fresh UUID, often grouped in dao.callBatchTasks. Sync helpers rewrite
 * custArchiveId or custArchiveLocalId with raw SQL once the matching CustArchive has its server
 * and local ids.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DBHelper;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValue;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.CustValueDay;
import com.pellator.tygj.util.GetUUID;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 患者表单指标操作类
 */
public class CustArchiveValueDao extends SyncDataDao<CustArchiveValue> {

	/**
	 * Used to reach the sibling DAOs through DaoManager and to open the database through DBHelper.
	 */
	private Context context;

	public CustArchiveValueDao(Context context) {
		super(context, CustArchiveValue.class);
		this.context = context;
	}
	
	/**
	 * True only when more than ten rows carry this custArchiveId: 10 rows gives false, 11 gives
	 * true. A SQLException is printed and the list stays null, so the result is false.
	 */
	public boolean isHasData (long id) {
		
		List<CustArchiveValue> custArchiveValue = null;
		try {
			custArchiveValue = dao.queryBuilder().where()
					.eq("custArchiveId", id).query();
		} catch (SQLException e) {
			
			e.printStackTrace();
			
		}
		return (custArchiveValue != null && custArchiveValue.size() > 10);
		
	}
	
	/**
	 * A CustArchiveValue whose localId is zero or negative is skipped without error.
	 */
	public void update (CustArchiveValue cav) throws SQLException{
		
		if (cav.getLocalId() > 0) {
			
			dao.update(cav);
			
		};
		
	}
	
	public void createOrUpdate (CustArchiveValue cav) throws SQLException {
		
		// The match uses the current user's id, not any custArchiveId set on cav. When a row
		// exists, its localId is copied onto cav so dao.update rewrites that row instead of adding
		// a second one for the same item.
		CustArchiveValue r = dao.queryBuilder().selectColumns("custArchiveId").where().eq("archiveItemId", cav.getArchiveItem().getId()).and().eq("custArchiveId", App.getUserId_2()).queryForFirst();
		
		if (r != null) {
			cav.setLocalId(r.getLocalId());
			dao.update(cav);
		} else {
			dao.create(cav);
		}
		
	}
	
	/**
	 * 取得该项表单内容
	 * 
	 * @param archiveItemId
	 * @return
	 * @throws SQLException
	 */
	public CustArchiveValue queryByArchiveItemIdAndCustId(long archiveItemId) throws SQLException {
		// No user filter here, so the first row for this item id is returned whichever
		// custArchiveId it belongs to.
		return dao.queryBuilder()
				.where()
				.eq("archiveItemId", archiveItemId)
				.queryForFirst();
	}

	/**
	 * 取得该项表单内容
	 * 
	 * @param archiveItemId
	 * @return
	 * @throws SQLException
	 */
	public CustArchiveValue queryByArchiveItemIdAndCustId(long archiveItemId, long custArchiveId) throws SQLException {
		return dao.queryBuilder()
				.where()
				.eq("archiveItemId", archiveItemId)
				.and()
				.eq("custArchiveId", custArchiveId)
				.queryForFirst();
	}

	/**
	 * Null when the code matches no ArchiveItem. Otherwise the row is selected by item id and
	 * App.getUserId_2().
	 */
	public CustArchiveValue queryByArchiveItemCodeAndCustId(String archiveItemCode, long custLocalId) throws SQLException {
		ArchiveItem ai = DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(archiveItemCode);
		return (ai == null) ? null : dao.queryBuilder()
				.where()
				.eq("archiveItemId", ai.getId())
				.and()
				.eq("custArchiveId", App.getUserId_2())
				.queryForFirst();
	}
	
	/**
	 * 取得该项表单内容，通过表单项中的code
	 * @param archiveItemCode
	 * @return
	 * @throws SQLException
	 */
	public CustArchiveValue queryByArchiveItemCode(String archiveItemCode) throws SQLException {
		// Same lookup as queryByArchiveItemCodeAndCustId: an unknown code gives null, and
		// otherwise the first row for this item and the current user.
		ArchiveItem ai = DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(archiveItemCode);
		return (ai == null) ? null : dao.queryBuilder()
				.where()
				.eq("archiveItemId", ai.getId())
				.and()
				.eq("custArchiveId", App.getUserId_2())
				.queryForFirst();
	}

	
	/**
	 * 保存多个内容
	 * 
	 * @param cavs
	 * @throws Exception
	 */
	public void saveValue(final ArrayList<CustArchiveValue> cavs)throws Exception {
		// Every item in the list is merged and logged inside one ORMLite batch.
		dao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws SQLException {
				CustArchiveValue cav, custArchiveValue;
				// The logged-in CustArchive is loaded once and linked to every row written in this
				// batch.
				CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, context).getLoginData();
				
				for (int i = 0; i < cavs.size(); i++) {
					
					custArchiveValue = cavs.get(i);
					// The stored row is found by the incoming item's code for the current user, so
					// the incoming item must carry a code.
					cav = queryByArchiveItemCode(custArchiveValue.getArchiveItem().getCode());
					
					if (cav == null) {
						cav = new CustArchiveValue();
						cav.setCustArchiveLocal(custArchive);
						cav.setArchiveItem(custArchiveValue.getArchiveItem());
						cav.setValue(custArchiveValue.getValue());
						cav.setMeasureDate(custArchiveValue.getMeasureDate());
						cav.setModiDate(new Date());
						cav.setCustArchiveId(App.getUserId_2());
					} else {
					    //只保留测量时间较新的数据
					    Date measureDate = cav.getMeasureDate();
					    // Ties go to the incoming value: an equal measure date still overwrites.
					    // A stored row without a measure date is always overwritten.
					    if (measureDate == null || measureDate.getTime() <= custArchiveValue.getMeasureDate().getTime()) {
					        cav.setCustArchiveLocal(custArchive);
	                        cav.setArchiveItem(custArchiveValue.getArchiveItem());
	                        cav.setValue(custArchiveValue.getValue());
	                        cav.setMeasureDate(custArchiveValue.getMeasureDate());
	                        cav.setModiDate(new Date());
	                        cav.setCustArchiveId(App.getUserId_2());
					    }
					}
					
					// Saved even when the date check left the stored row unchanged.
					dao.createOrUpdate(cav);
					
					// The history row always takes the incoming value but takes its dates from
					// cav. Example: stored measure 10:00 and incoming 09:00 leaves the current row
					// as it was, and the history row gets the incoming value with measureDate
					// 10:00.
					CustArchiveValueOld cavo = new CustArchiveValueOld();
					cavo.setArchiveItem(custArchiveValue.getArchiveItem());
					cavo.setCustArchiveId(App.getUserId_2());
					cavo.setUuCode(GetUUID.getUUID(App.getUserId_2().longValue()));
					cavo.setCustArchiveLocal(custArchive);
					cavo.setValue(custArchiveValue.getValue());
					cavo.setMeasureDate(cav.getMeasureDate());
					cavo.setModiDate(cav.getModiDate());
					
					DaoManager.getDao(CustArchiveValueOldDao.class, context)
							.create(cavo);
					
				}
				return null;
			}
		});
	}

	/**
	 * An empty map returns before the login CustArchive is loaded or a batch is started.
	 */
	public void saveValue(final Map<String, String> codeValueMap) throws Exception {

		if (codeValueMap.isEmpty()) {
			return;
		}

		final CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, context)
				.getLoginData();

		dao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				
				// One timestamp for the whole call, so every code in the map gets the same
				// measureDate.
				Date now = new Date();

				for (String key : codeValueMap.keySet()) {

					// A code with no stored row for the current user starts a new, unsaved value.
					CustArchiveValue custArchiveValue = queryByItemCode(key);
					if (custArchiveValue == null) {
						custArchiveValue = new CustArchiveValue();
					}

					// A SQLException for one code is printed and the loop goes on, so the
					// remaining codes are still saved and logged.
					try {
						// The item is looked up again by code and overwrites any item already on
						// the row; an unknown code leaves it null.
						custArchiveValue.setArchiveItem(DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(key));
						custArchiveValue.setCustArchiveLocal(custArchive);
						custArchiveValue.setDataSource(null);
						custArchiveValue.setModiDate(new Date());
						custArchiveValue.setCustArchiveId(App.getUserId_2());
						custArchiveValue.setValue(codeValueMap.get(key));
						custArchiveValue.setMeasureDate(now);
						
						dao.createOrUpdate(custArchiveValue);

						CustArchiveValueOld oldVal = new CustArchiveValueOld();
						oldVal.setArchiveItem(custArchiveValue.getArchiveItem());
						oldVal.setCustArchiveLocal(custArchive);
						oldVal.setCustArchiveId(App.getUserId_2());
						oldVal.setUuCode(GetUUID.getUUID(App.getUserId_2().longValue()));
						oldVal.setValue(codeValueMap.get(key));
						oldVal.setModiDate(custArchiveValue
								.getModiDate());
						oldVal.setMeasureDate(now);
						DaoManager.getDao(CustArchiveValueOldDao.class, context).create(oldVal);
					} catch (SQLException e) {
						e.printStackTrace();
					}

				}
				return null;
			}
		});
	}

	/**
	 * For each code, the stored row for the current user is updated, or the caller's own
	 * CustArchiveValue is saved in its place.
	 */
	public void saveHealthyRecordValue(final Map<String, CustArchiveValue> codeValueMap) throws Exception {

		if (codeValueMap.isEmpty()) {
			return;
		}

		dao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {

				for (Map.Entry<String, CustArchiveValue> entry : codeValueMap.entrySet()) {

					String code = entry.getKey();
					CustArchiveValue value = entry.getValue();

					CustArchiveValue custArchiveValue = queryByItemCode(code);
					ArchiveItem queryByCode = DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(code);
					if (custArchiveValue == null) {
						// The map's object itself is changed and persisted, so the caller sees the
						// item and user id set on it afterwards.
						custArchiveValue = value;
						custArchiveValue.setArchiveItem(queryByCode);
						custArchiveValue.setCustArchiveId(App.getUserId_2());
					} else {
						// Only value, user id and modiDate are copied; the stored row's
						// measureDate stays as it was.
						custArchiveValue.setValue(value.getValue());
						custArchiveValue.setCustArchiveId(App.getUserId_2());
						custArchiveValue.setModiDate(value.getModiDate());
					}

					dao.createOrUpdate(custArchiveValue);

					// This history row gets no measureDate and no CustArchiveLocal link.
					CustArchiveValueOld oldVal = new CustArchiveValueOld();
					oldVal.setArchiveItem(custArchiveValue.getArchiveItem());
					oldVal.setCustArchiveId(App.getUserId_2());
					oldVal.setUuCode(GetUUID.getUUID(App.getUserId_2().longValue()));
					oldVal.setValue(custArchiveValue.getValue());
					oldVal.setModiDate(custArchiveValue.getModiDate());
					DaoManager.getDao(CustArchiveValueOldDao.class, context).create(oldVal);
				}
				return null;
			}
		});
	}



	/**
	 * 更新自增加的ID
	 * @param id 服务器返回的
	 * @param localId 本地（安卓本地）的id
	 * @throws Exception
	 */
	public void updataCustArchiveId (long id, long localId) throws Exception {

		// The table name is the entity's simple class name. Every row linked to the local archive
		// localId gets the server id as its custArchiveId.
		String updateSql =  "UPDATE "+CustArchiveValue.class.getSimpleName()+" SET custArchiveId=? WHERE custArchiveLocalId=?";
		String[] updateArgs = { "null", "0" };
		updateArgs[0] = String.valueOf(id);
		updateArgs[1] = String.valueOf(localId);
		dao.updateRaw(updateSql, updateArgs);
		
	}
	
	/**
	 * Rows are selected by App.getUserId_2(); the custLocalId argument plays no part in the query.
	 */
	public List<CustArchiveValue> queryByCustId (long custLocalId) throws SQLException {
		return dao.queryBuilder().where().eq("custArchiveId",App.getUserId_2()).query();
	}
	
	/**
	 * 更新自增ID
	 * @param custArchiveValue
	 * @throws SQLException 
	 */
	public void updataId(List<Long> custArchiveValue) throws SQLException {

		// Rows are gathered in queryForAll order and matched to ids by position: the i-th row with
		// a null id gets the list's i-th value. Example: three such rows and [7, 8, 9] give 7, 8,
		// 9. A shorter list throws IndexOutOfBoundsException partway through, after the earlier
		// rows are already updated.
		ArrayList<CustArchiveValue> idNullArchives = new ArrayList<CustArchiveValue>();

		List<CustArchiveValue> queryForAll = dao.queryForAll();
		
		for (CustArchiveValue cust : queryForAll) {
			Long id = cust.getId();
			if (id == null) {
				idNullArchives.add(cust);
			}
		}
		for (int i = 0; i < idNullArchives.size(); i++) {
			CustArchiveValue custArchiveValue2 = idNullArchives.get(i);
			custArchiveValue2.setId(custArchiveValue.get(i));
			dao.update(custArchiveValue2);
		}

	}
	/**
	 * 根据表单项id和custArchiveId查询本地已有的内容
	 *   若本地已有，沿用本地的localId和CustArchive后更新
	 *   若本地没有，按custArchiveId查询CustArchive后添加
	 * @param oldList 
	 * @param custArchiveValues
	 */
	public void updata(List<CustArchiveValue> oldList, List<CustArchiveValue> custArchiveValues) throws SQLException {
		
		// A null list is ignored; an empty list makes no queries.
		if (custArchiveValues==null) {
			return;
		}
		
		
		for (int i = 0; i < custArchiveValues.size(); i++) {
			
			CustArchiveValue custArchiveValue = custArchiveValues.get(i);
			long custArchiveId = custArchiveValue.getCustArchiveId();
			ArchiveItem archiveItem1 = custArchiveValue.getArchiveItem();
			
			//跳过没有表单项的内容
			if (archiveItem1==null) {
				// Values without an ArchiveItem are not saved.
				continue;
			}
			
			long archiveValueid = archiveItem1.getId();
			
			// Matches on the server custArchiveId carried by the incoming value together with the
			// item id.
			List<CustArchiveValue> query = dao.queryBuilder().where()
			.eq("custArchiveId", custArchiveId).and()
			.eq("archiveItemId", archiveValueid)
			.query();
			
			//若本地已有，更新
			if (query != null && query.size() > 0) {
				// Only the first match is reused. When the stored match has no ArchiveItem, the
				// incoming value is skipped and not saved.
				CustArchiveValue old = query.get(0);
				ArchiveItem archiveItem = old.getArchiveItem();

				if (archiveItem ==null ) {
					continue;
				}
				
				// Taking the stored localId and archive link makes createOrUpdate overwrite the
				// existing row instead of inserting a duplicate.
				custArchiveValue.setLocalId(old.getLocalId());
				custArchiveValue.setCustArchiveLocal(old.getCustArchiveLocal());
				
			}else {
				//若本地没有，添加
				CustArchive mCustArchive = DaoManager.getDao(CustArchiveDao.class, context).queryByCustArchiveId(custArchiveValue.getCustArchiveId());
				custArchiveValue.setCustArchiveLocal(mCustArchive);
			}
			
			dao.createOrUpdate(custArchiveValue);
			
			
			
		}
		
	}

	/**
	 * 更新表单内容中的本地归档id
	 * @param custArchive
	 * @throws SQLException
	 */
	public void updataCustArchiveLocalId (final CustArchive custArchive) throws SQLException {
		// The raw update runs inside an explicit SQLite transaction. setTransactionSuccessful is
		// reached only if updateRaw returns, and endTransaction in finally commits or rolls back.
		// A null server id becomes the argument text "null".
		SQLiteDatabase db = DBHelper.getHelper(context).getReadableDatabase();
		
		db.beginTransaction();
		
		try {
			
			long localId = custArchive.getLocalId();
			Long id = custArchive.getId();
			String updateSql =  "UPDATE "+CustArchiveValue.class.getSimpleName()+" SET custArchiveLocalId=? WHERE custArchiveId=?";
			String[] updateArgs = { "null", "0" };
			updateArgs[0] = String.valueOf(localId);
			updateArgs[1] = String.valueOf(id);
			dao.updateRaw(updateSql, updateArgs);
			
			db.setTransactionSuccessful();
		} catch (SQLException e) {

			throw e;
		} finally {
			db.endTransaction();

		}
		
	}
	
	/**
	 *  按表单项、归档和测量时间查询值不为N的内容.
	 * 
	 * @return
	 * @throws SQLException
	 */
	public List<CustArchiveValue> queryCustArchiveValue(long archiveItemId,
			long custLocalId, Date date) throws SQLException {

		// Only a value that is exactly "N" is excluded. measureDate must equal the given Date
		// exactly, and custLocalId is compared against the custArchiveId column.
		return dao.queryBuilder().where().eq("archiveItemId", archiveItemId)
				.and().eq("custArchiveId", custLocalId).and().notIn("value", "N").and()
				.eq("measureDate", date).query();

	}
	
	/**
	 * 删除该内容
	 * @param cav 要删除的内容
	 * @return 删除的行数
	 * @throws SQLException
	 */
	
	public int isDelete(CustArchiveValue cav) throws SQLException {
		// Returns the number of rows deleted, as reported by ORMLite.
		return dao.delete(cav);
	}

	public void createOrUpdate(CustArchive custArchiveLocal, String code, String value) throws SQLException {
		CustArchiveValue custArchiveValue = queryByArchiveItemCodeAndCustId(code, custArchiveLocal.getLocalId());
		DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(code);
		if (custArchiveValue == null) {
			custArchiveValue = new CustArchiveValue();
			custArchiveValue.setValue(value);
			custArchiveValue.setModiDate(new Date());
		}
	}
	
	/**
	 * Only the CustValueDay at index day is used, and in it only a non-empty value whose key
	 * equals code. Example: five days and day 2 read only index 2. When day is out of range,
	 * nothing is collected and the batch writes nothing.
	 */
	public void addCustValueBydaycode(List<CustValueDay> custValueDays, int day, final String code, final Date date) throws Exception {
		if (custValueDays ==null || custValueDays.size() ==0 ) {
			return;
		}
		final List<CustArchiveValue> custArchiveValues=new ArrayList<CustArchiveValue>();
		for (int i=0; i<custValueDays.size(); i++){
			
			if (i!=day) {
				continue;
			}
			
			for (Map.Entry<String, String> me : custValueDays.get(i).getArchiveItemValue().entrySet()) {
				if (!TextUtils.isEmpty(me.getValue()) && code.compareTo(me.getKey()) == 0) {
					// measureDate comes from that day's date and modiDate from the caller's date.
					// No CustArchiveLocal is set here.
					CustArchiveValue c = new CustArchiveValue();
					c.setArchiveItem(DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(me.getKey()));
					c.setCustArchiveId(App.getUserId_2());
					c.setMeasureDate(custValueDays.get(i).getDate());
					c.setValue(me.getValue());
					c.setModiDate(date);
					custArchiveValues.add(c);
				}
			}
		}
		
		dao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (int i = 0; i < custArchiveValues.size(); i++) {
					if (custArchiveValues.get(i) == null)
						continue;
					// Merges with the current user's row for this item through
					// createOrUpdate(CustArchiveValue), then logs the history row built by genOld.
					createOrUpdate(custArchiveValues.get(i));
					DaoManager.getDao(CustArchiveValueOldDao.class, context).create(custArchiveValues.get(i).genOld());
				}
				return null;
			}
		});
	}
	
	/**
	 * Every non-empty value on every day becomes a row, carrying that day's date as measureDate
	 * and the current time as modiDate.
	 */
	public void addCustValue(List<CustValueDay> custValueDays) throws Exception {
		
		if (custValueDays ==null || custValueDays.size() ==0 ) {
			return;
		}
		final List<CustArchiveValue> custArchiveValues=new ArrayList<CustArchiveValue>();
		for (int i=0; i<custValueDays.size(); i++){
			for (Map.Entry<String, String> me : custValueDays.get(i).getArchiveItemValue().entrySet()) {
				if (!TextUtils.isEmpty(me.getValue())) {
					CustArchiveValue c = new CustArchiveValue();
					c.setArchiveItem(DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(me.getKey()));
					// The login CustArchive is looked up again for each value. No custArchiveId is
					// set on these rows before createOrUpdate searches by the current user's id.
					CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, context).getLoginData();
					c.setCustArchiveLocal(custArchive);
					c.setMeasureDate(custValueDays.get(i).getDate());
					c.setValue(me.getValue());
					c.setModiDate(new Date());
					custArchiveValues.add(c);
				}
			}
		}
		
		dao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (int i = 0; i < custArchiveValues.size(); i++) {
					createOrUpdate(custArchiveValues.get(i));
					DaoManager.getDao(CustArchiveValueOldDao.class	, context).create(custArchiveValues.get(i).genOld());
				}
				return null;
			}
		});
		
		
	}
	
	/**
	 * Null when the code is unknown or the user has no row for it. A found row gets the
	 * just-loaded ArchiveItem attached, so callers can read item fields such as the code from it.
	 */
	public CustArchiveValue queryByItemCode(String archiveItemCode) throws SQLException {
		ArchiveItem ai = DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(archiveItemCode);
		CustArchiveValue queryForFirst = (ai == null) ? null : dao.queryBuilder()
				.where()
				.eq("archiveItemId", ai.getId())
				.and()
				.eq("custArchiveId", App.getUserId_2())
				.queryForFirst();
		if (ai!=null && queryForFirst!=null) {
			queryForFirst.setArchiveItem(ai);
		}
		
		return queryForFirst;
	}
	
	/**
	 * Keys keep argument order. Any unknown code turns the whole result into null. A known code
	 * with no stored row maps to a null value, and a repeated code keeps its first position with
	 * the later lookup's value.
	 */
	public LinkedHashMap<String, CustArchiveValue> queryCustArchiveValueWithCodeList(String... archiveItemCode) throws SQLException {
		LinkedHashMap<String, CustArchiveValue> hm = new LinkedHashMap<String, CustArchiveValue>();
		for (int i = 0; i < archiveItemCode.length; i++) {
			ArchiveItem ai =  DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(archiveItemCode[i]);
			if (ai == null) {
				hm = null;
				break;
			}
			CustArchiveValue queryForFirst = dao.queryBuilder()
					.where()
					.eq("archiveItemId", ai.getId())
					.and()
					.eq("custArchiveId", App.getUserId_2())
					.queryForFirst();
			
			if (ai!=null && queryForFirst!=null) {
				queryForFirst.setArchiveItem(ai);
			}
			
			hm.put(archiveItemCode[i], queryForFirst);
		}
		return hm;

		
	}
	
	/**
	 * Like queryByItemCode but by item id, and without attaching a loaded ArchiveItem.
	 */
	public CustArchiveValue queryByItemId(long id) throws SQLException {
		CustArchiveValue queryForFirst = dao.queryBuilder().where().eq("archiveItemId", id)
				.and().eq("custArchiveId", App.getUserId_2()).queryForFirst();
		return queryForFirst;
	}
	
	/**
	 * Always overwrites value and modiDate and leaves measureDate untouched. An unknown code saves
	 * the row with a null item.
	 */
	public void createOrUpdate(String code, String value) throws SQLException {
		CustArchiveValue custArchiveValue = queryByItemCode(code);
		ArchiveItem queryByCode = DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(code);
		
		if (custArchiveValue == null) {
			custArchiveValue = new CustArchiveValue();
			custArchiveValue.setValue(value);
			custArchiveValue.setModiDate(new Date());
			custArchiveValue.setCustArchiveId(App.getUserId_2());
			custArchiveValue.setArchiveItem(queryByCode);
		} else {
			custArchiveValue.setValue(value);
			custArchiveValue.setCustArchiveId(App.getUserId_2());
			custArchiveValue.setModiDate(new Date());
			custArchiveValue.setArchiveItem(queryByCode);
		}
		dao.createOrUpdate(custArchiveValue);
		// The history row gets the current time and no measureDate.
		CustArchiveValueOld cavo = new CustArchiveValueOld();
		cavo.setArchiveItem(queryByCode);
		cavo.setValue(value);
		cavo.setCustArchiveId(App.getUserId_2());
		cavo.setUuCode(GetUUID.getUUID(App.getUserId_2().longValue()));
		cavo.setModiDate(new Date());
		DaoManager.getDao(CustArchiveValueOldDao.class, context).create(cavo);
		
	}
	
	/**
	 * 此方法会传入测量时间
	 * @param code
	 * @param value
	 */
	public void createOrUpdate(String code, String value, Date measureDate) throws SQLException {
		CustArchiveValue custArchiveValue = queryByItemCode(code);
		ArchiveItem queryByCode = DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(code);
		
		if (custArchiveValue == null) {
			custArchiveValue = new CustArchiveValue();
			custArchiveValue.setValue(value);
			custArchiveValue.setModiDate(new Date());
			custArchiveValue.setCustArchiveId(App.getUserId_2());
			custArchiveValue.setMeasureDate(measureDate);
			custArchiveValue.setArchiveItem(queryByCode);
		} else {
            // When the stored date is later, the row is saved again unchanged, but the history row
            // below still records the incoming value and measureDate.
            Date measureDate2 = custArchiveValue.getMeasureDate();
            //只保留测量时间较新的数据
			if (measureDate2 == null || measureDate2.getTime() <= measureDate.getTime()) {
				custArchiveValue.setValue(value);
				custArchiveValue.setMeasureDate(measureDate);
				custArchiveValue.setCustArchiveId(App.getUserId_2());
				custArchiveValue.setModiDate(new Date());
			}
		}
		dao.createOrUpdate(custArchiveValue);
		CustArchiveValueOld cavo = new CustArchiveValueOld();
		cavo.setArchiveItem(queryByCode);
		cavo.setCustArchiveId(App.getUserId_2());
		cavo.setUuCode(GetUUID.getUUID(App.getUserId_2().longValue()));
		cavo.setValue(value);
		cavo.setModiDate(new Date());
		cavo.setMeasureDate(measureDate);
		DaoManager.getDao(CustArchiveValueOldDao.class, context).create(cavo);

	}
	
	/**
	 * Writes only a history row; the current-value table is not touched, and date becomes modiDate
	 * with no measureDate.
	 */
	public void createOrUpdateBloodSugerSituation(String code, String value,
			Date date) throws SQLException {

		ArchiveItem queryByCode = DaoManager.getDao(ArchiveItemDao.class,
				context).queryByCode(code);

		CustArchiveValueOld cavo = new CustArchiveValueOld();
		cavo.setArchiveItem(queryByCode);
		cavo.setCustArchiveId(App.getUserId_2());
		cavo.setUuCode(GetUUID.getUUID(App.getUserId_2().longValue()));
		cavo.setValue(value);
		cavo.setModiDate(date);
		DaoManager.getDao(CustArchiveValueOldDao.class, context).create(cavo);

	}
	
	/**
	 * 保存健康日志的值.
	 * 
	 * @param code 指标项code
	 * @param value 指标项值
	 * @param date 归档值日期
	 * @throws SQLException
	 */
	public void saveBloodSugerSituationFromTodayHealthySum(String code, String value
			, Date date) throws SQLException {
		
		// Unlike the dated createOrUpdate, this overwrites whatever measure date is stored: date
		// becomes both measureDate and modiDate.
		CustArchiveValue custArchiveValue = queryByItemCode(code);
		ArchiveItem queryByCode = DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(code);
		
		if (custArchiveValue == null) {
			
			custArchiveValue = new CustArchiveValue();
			custArchiveValue.setValue(value);
			custArchiveValue.setModiDate(date);
			custArchiveValue.setMeasureDate(date);
			custArchiveValue.setCustArchiveId(App.getUserId_2());
			custArchiveValue.setArchiveItem(queryByCode);
			
		} else {
			
			custArchiveValue.setValue(value);
			custArchiveValue.setCustArchiveId(App.getUserId_2());
			custArchiveValue.setMeasureDate(date);
			custArchiveValue.setModiDate(date);
			
		}
		
		dao.createOrUpdate(custArchiveValue);
		
		// The history row carries date only as modiDate.
		CustArchiveValueOld cavo = new CustArchiveValueOld();
		cavo.setArchiveItem(queryByCode);
		cavo.setCustArchiveId(App.getUserId_2());
		cavo.setUuCode(GetUUID.getUUID(App.getUserId_2().longValue()));
		cavo.setValue(value);
		cavo.setModiDate(date);
		DaoManager.getDao(CustArchiveValueOldDao.class, context).create(cavo);
	}
	
	/**
	 * 判断内容表中是否为空
	 * 
	 * @return
	 * @throws SQLException
	 */
	public boolean isNull () throws SQLException {
		
		// Counts every row in the table, across all users, by loading them all.
		int size = dao.queryForAll().size();
		return (size == 0) ? true : false;
		
	}
	
	/**
	 * 查询该表单项今天最新修改的值
	 * @return
	 * @throws SQLException
	 */
	public CustArchiveValue queryByCodeAndDate(String archiveItemCode) throws SQLException {
		
		// Start of today in the default time zone, 00:00:00.000.
		Calendar c1 = new GregorianCalendar();
		c1.setTime(new Date());
		c1.set(Calendar.HOUR_OF_DAY, 0);
		c1.set(Calendar.MINUTE, 0);
		c1.set(Calendar.SECOND, 0);
		c1.set(Calendar.MILLISECOND, 0);
		
		// End of today, 23:59:59.999, so the between filter covers the whole local day.
		Calendar c2 = new GregorianCalendar();
		c2.setTime(new Date());
		c2.set(Calendar.HOUR_OF_DAY, 23);
		c2.set(Calendar.MINUTE, 59);
		c2.set(Calendar.SECOND, 59);
		c2.set(Calendar.MILLISECOND, 999);

		
		ArchiveItem ai = DaoManager.getDao(ArchiveItemDao.class, context).queryByCode(archiveItemCode);
		QueryBuilder<CustArchiveValue, Long> querybuilder = dao.queryBuilder();
		// Sorting by modiDate descending makes queryForFirst return the value modified last today.
		// The filter is on modiDate, not measureDate.
		querybuilder.orderBy("modiDate", false);
		
		Where<CustArchiveValue, Long> where = querybuilder.where();
		CustArchiveValue result = (ai == null) ? null : where
				.eq("archiveItemId", ai.getId()).and()
				.eq("custArchiveId", App.getUserId_2())
				.and().between("modiDate", c1.getTime(), c2.getTime())
				.queryForFirst();
		
		if (ai!=null && result!=null) {
			result.setArchiveItem(ai);
		}
		return result;
	}

}
