/*
 * Reads and writes the measurement history on top of the ORMLite dao from SyncDataDao. Every read
 * goes through queryValues, which filters by user, status and time and then swaps in the full
 * ArchiveItem rows; latest, byCode and toValues then reduce that ascending list to one row per
 * item and reshape the keys. Writes fill the owner and status first, then refreshCache re-queries
 * the newest row of the touched item so cacheMap stays in step with the table. Item lookups go to
 * ArchiveItemDao through DaoManager, using the stored context.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.IEntity;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.util.GetUUID;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 档案值历史表(CustArchiveValueOld)操作类：当前用户(App.getUserId_2())的每一次测量或回答都是一行。
 * <p>
 * 查询只看当前用户、status 为 "1" 的行(status "2" 表示该记录已作废)，时间一律按 measureDate。
 * 时间段参数可以是 yyyy-MM-dd(结束日包含整天)或 yyyy-MM-dd HH:mm:ss.SSS，为 null 时不限。
 * 列表按测量时间升序；交给调用者的记录都带着完整的 ArchiveItem(含 code)。
 * 每个指标最新的一行缓存在 BaseDao.cacheMap 中(键为指标 code)，写入后随之更新。
 */
public class CustArchiveValueOldDao extends SyncDataDao<CustArchiveValueOld> {

	/**
	 * No query in this class returns rows with any other status; rows saved without a status get
	 * this one.
	 */
	private static final String STATUS_VALID = "1";

	/**
	 * Used for DaoManager lookups of other DAOs; when this DAO is built by DaoManager it is the
	 * application context.
	 */
	private Context context;

	public CustArchiveValueOldDao(Context context) {
		super(context, CustArchiveValueOld.class);
		this.context = context;
	}

	// ---------------------------------------------------------------- 写入

	/**
	 * 添加一条历史记录。未设置的用户、uuCode、状态按当前用户补齐，没有测量时间的以修改时间为测量时间。
	 * @return 添加的行数
	 */
	public int create(CustArchiveValueOld valueOld) throws SQLException {
		// Measure time falls back to modiDate, then to now; unlike saveORUpdate and saveOnly,
		// create leaves modiDate as given.
		if (valueOld.getMeasureDate() == null) {
			valueOld.setMeasureDate(valueOld.getModiDate() != null ? valueOld.getModiDate() : new Date());
		}
		fillOwner(valueOld);
		if (valueOld.getUuCode() == null) {
			// Built from the user id only, not from measure time or item, so this uuCode does not
			// tie the row to a day and item the way the one in saveORUpdate does.
			valueOld.setUuCode(GetUUID.getUUID(App.getUserId_2()));
		}
		int n = dao.create(valueOld);
		// Runs after the insert so the cache query sees the new row.
		refreshCache(valueOld);
		return n;
	}

	/**
	 * 保存一条记录：同一指标同一天(血压 100848/100849 为同一分钟)只保留一行，uuCode 由用户、测量时间和指标得出，
	 * 已有该 uuCode 的行则更新它，否则添加。已从表中读出的记录(localId 不为0)直接更新。
	 * @return 影响的行数
	 */
	public int saveORUpdate(final CustArchiveValueOld valueOld) throws SQLException {
		// 在事务中执行：数据库开启了 WAL，事务外 update 返回的行数总是0
		return TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				return saveORUpdateInTransaction(valueOld);
			}
		});
	}

	private int saveORUpdateInTransaction(CustArchiveValueOld valueOld) throws SQLException {
		if (valueOld.getMeasureDate() == null) {
			valueOld.setMeasureDate(new Date());
		}
		// modiDate 是本地修改时间，同步按它挑出要上传的行
		valueOld.setModiDate(new Date());
		fillOwner(valueOld);
		// Requires archiveItem to be set, since its id is dereferenced here; the lookup below
		// finds an earlier row only if it was given the same uuCode.
		if (valueOld.getUuCode() == null) {
			valueOld.setUuCode(GetUUID.getUUID(valueOld.getCustArchiveId(), valueOld.getMeasureDate(),
					valueOld.getArchiveItem().getId()));
		}
		// Only rows not yet read from the table need the lookup; copying the matching row's
		// localId and id turns the insert below into an update of that row.
		if (valueOld.getLocalId() == 0) {
			CustArchiveValueOld old = dao.queryBuilder().where()
					.eq(CustArchiveValueOld.UUCODE, valueOld.getUuCode()).queryForFirst();
			if (old != null) {
				valueOld.setLocalId(old.getLocalId());
				valueOld.setId(old.getId());
			}
		}
		int n = valueOld.getLocalId() == 0 ? dao.create(valueOld) : dao.update(valueOld);
		refreshCache(valueOld);
		return n;
	}

	/**
	 * 总是添加新行(uuCode 随机)，不与已有记录合并
	 * @return 添加的行数
	 */
	public int saveOnly(CustArchiveValueOld valueOld) throws SQLException {
		if (valueOld.getMeasureDate() == null) {
			valueOld.setMeasureDate(new Date());
		}
		valueOld.setModiDate(new Date());
		fillOwner(valueOld);
		// No lookup here: two calls for the same item and time give two rows, and latest then
		// prefers the one with the higher localId.
		valueOld.setUuCode(GetUUID.getUUID(valueOld.getCustArchiveId()));
		int n = dao.create(valueOld);
		refreshCache(valueOld);
		return n;
	}

	/**
	 * 删除该记录(按 localId)
	 * @return 删除的行数
	 */
	public int delete(CustArchiveValueOld valueOld) throws SQLException {
		// valueOld needs its localId; the refresh after it makes the cache fall back to the item's
		// next newest row, or drop the code when none is left. Without an archiveItem on valueOld
		// the cache is left untouched.
		int n = dao.delete(valueOld);
		refreshCache(valueOld);
		return n;
	}

	/**
	 * 保存服务器同步回来的记录：按 uuCode 找到本地的行则沿用其 localId 更新，找不到则添加；之后重建缓存。
	 * @param oldList 不使用
	 * @param valueOlds 服务器返回的记录
	 * 调用者都已在 callBatchTasks 中；这里再套一层批处理会留下一个不结束的事务(别的线程从此看不到这些写入)
	 */
	public void updata(List<CustArchiveValueOld> oldList, final List<CustArchiveValueOld> valueOlds) throws Exception {
		// A null list changes nothing, cache included.
		if (valueOlds == null) {
			return;
		}
		for (CustArchiveValueOld valueOld : valueOlds) {
			// Server rows without a uuCode skip the lookup and always get localId 0, so they are
			// inserted as new rows.
			CustArchiveValueOld old = valueOld.getUuCode() == null ? null : dao.queryBuilder().where()
					.eq(CustArchiveValueOld.UUCODE, valueOld.getUuCode()).queryForFirst();
			// Resetting to 0 when no match exists makes createOrUpdate insert instead of reusing
			// whatever localId the object carried.
			valueOld.setLocalId(old == null ? 0 : old.getLocalId());
			if (valueOld.getStatus() == null) {
				valueOld.setStatus(STATUS_VALID);
			}
			dao.createOrUpdate(valueOld);
		}
		// One full rebuild after the loop instead of a refresh per row.
		initCache();
	}

	private void fillOwner(CustArchiveValueOld valueOld) {
		// Only fills gaps: a row already tied to another user keeps that user, and refreshCache
		// then ignores it.
		if (valueOld.getCustArchiveId() == null) {
			valueOld.setCustArchiveId(App.getUserId_2());
		}
		if (valueOld.getStatus() == null) {
			valueOld.setStatus(STATUS_VALID);
		}
	}

	// ---------------------------------------------------------------- 缓存(每个指标最新的一行)

	/**
	 * 重新读取当前用户每个指标最新的一行
	 */
	public synchronized void initCache() {
		// Starts empty, so a failed query leaves an empty cache rather than stale entries, and
		// getStrValuesAll queries again on its next call.
		HashMap<String, CustArchiveValueOld> map = new HashMap<String, CustArchiveValueOld>();
		try {
			// No item filter covers every item the user has, and latest keeps each item's last row
			// of the ascending list.
			map = byCode(latest(queryValues(null, null, null, true)));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		cacheMap = map;
	}

	/**
	 * 缓存中每个指标最新的记录(指标 code -> 记录)；缓存为空时先读取
	 */
	public synchronized HashMap<String, CustArchiveValueOld> getStrValuesAll() {
		// An empty cache also results for a user with no rows, so for such a user every call
		// queries again.
		if (cacheMap.isEmpty()) {
			initCache();
		}
		return cacheMap;
	}

	/**
	 * 缓存中每个指标最新的值(指标 code -> 值)
	 */
	public synchronized HashMap<String, String> getStrValuesAllCache() {
		return toValues(getStrValuesAll());
	}

	/**
	 * 缓存中该指标今天的值，最新记录不是今天测的或没有记录时为 ""
	 */
	public synchronized String getNowValueFromLastCache(String code) {
		CustArchiveValueOld valueOld = getStrValuesAll().get(code);
		// Compares the measure day with today as yyyy-MM-dd text in the device's time zone, e.g. a
		// row measured yesterday at 23:59 gives "" a minute later.
		if (valueOld == null || valueOld.getMeasureDate() == null || valueOld.getValue() == null
				|| !dayFormat().format(valueOld.getMeasureDate()).equals(dayFormat().format(new Date()))) {
			return "";
		}
		return valueOld.getValue();
	}

	/**
	 * 写入后更新该指标在缓存中的最新记录(只管当前用户)
	 */
	private synchronized void refreshCache(CustArchiveValueOld valueOld) throws SQLException {
		// Rows of other users or without an item are skipped, since cacheMap holds only the
		// current user's rows keyed by code.
		if (valueOld.getArchiveItem() == null || valueOld.getCustArchiveId() == null
				|| valueOld.getCustArchiveId().longValue() != App.getUserId_2()) {
			return;
		}
		long itemId = valueOld.getArchiveItem().getId();
		Map<Long, ArchiveItem> items = itemsByIds(Arrays.asList(itemId));
		// An item id missing from the item table leaves the cache as it is, because there is no
		// code to key it by.
		if (items.isEmpty()) {
			return;
		}
		String code = items.get(itemId).getCode();
		// Re-queries instead of storing valueOld directly, because the written row may be older
		// than the item's current newest one, or may have just been deleted.
		CustArchiveValueOld latest = latest(queryValues(items, null, null, true)).get(itemId);
		if (latest == null) {
			cacheMap.remove(code);
		} else {
			cacheMap.put(code, latest);
		}
	}

	// ---------------------------------------------------------------- 按指标取最新

	/**
	 * 当前用户截至 endDate 每个指标最新的值；endDate 为空时不限
	 */
	public HashMap<String, String> getStrValuesAll(String endDate) {
		HashMap<String, String> values = new HashMap<String, String>();
		try {
			// Null and empty endDate both mean no upper bound, and a date-only endDate covers that
			// whole day; the cache is not used because it ignores dates. SQL errors give an empty
			// map.
			values = toValues(byCode(latest(queryValues(null, null, TextUtils.isEmpty(endDate) ? null : endDate, true))));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return values;
	}

	/**
	 * 该指标最新的一条记录，没有时为 null
	 */
	public CustArchiveValueOld queryLatestByCode(String code) throws SQLException {
		// Null bounds mean no time limit; a code missing from the item table also gives null.
		return getLastBeanBetweenDate(null, null, code).get(code);
	}

	/**
	 * 该指标今天最新的一条记录，没有时为 null
	 */
	public CustArchiveValueOld queryToadyByCode(String code) throws SQLException {
		String today = dayFormat().format(new Date());
		// Same day as start and end; queryValues extends the date-only end to 23:59:59.999, so the
		// whole day is covered.
		return getLastBeanBetweenDate(today, today, code).get(code);
	}

	/**
	 * 判断是否已建档(有建档日期 AI-00001337 的记录)；出错时为 false
	 */
	public boolean isCreatedItem() {
		try {
			return queryLatestByCode("AI-00001337") != null;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 每个指标最新的记录(code -> 记录)，没有记录的指标不在结果中
	 */
	public HashMap<String, CustArchiveValueOld> getMeasureDateByItemCode(String... codes) throws SQLException {
		return getLastBeanBetweenDate(null, null, codes);
	}

	/**
	 * 每个指标最新的记录(code -> 记录)，没有记录的指标为一条空值记录
	 */
	public HashMap<String, CustArchiveValueOld> queryByCodes(String... codes) {
		HashMap<String, CustArchiveValueOld> map = new HashMap<String, CustArchiveValueOld>();
		try {
			map = getLastBeanBetweenDate(null, null, codes);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// 每个编码都有一项: 没有记录的编码给一个空值的记录，调用方直接 get(code).getValue()
		for (String code : codes) {
			if (!map.containsKey(code)) {
				map.put(code, new CustArchiveValueOld());
			}
		}
		return map;
	}

	/**
	 * 时间段内每个指标最新的记录(code -> 记录)
	 */
	public HashMap<String, CustArchiveValueOld> getLastBeanBetweenDate(String startDate, String endDate, String... codes)
			throws SQLException {
		// Codes not found in the item table drop out here; if none are found, or no codes are
		// given, queryValues returns an empty list without querying.
		Map<Long, ArchiveItem> items = itemsByCodes(Arrays.asList(codes));
		return byCode(latest(queryValues(items, startDate, endDate, true)));
	}

	/**
	 * 时间段内每个指标最新的值(code -> 值)
	 */
	public HashMap<String, String> getNewestValueBetweenDate(String startDate, String endDate, String... codes)
			throws SQLException {
		return toValues(getLastBeanBetweenDate(startDate, endDate, codes));
	}

	/**
	 * 每个指标最新的值(code -> 值)
	 */
	public HashMap<String, String> getValueByItemCode(String... codes) throws SQLException {
		return getNewestValueBetweenDate(null, null, codes);
	}

	/**
	 * 每个指标最新的值(code -> 值)；codes 为 null 时取所有指标
	 */
	public HashMap<String, String> getValueByItemCode(Collection<String> codes) throws SQLException {
		// null selects every item, but an empty collection selects none: itemsByCodes returns an
		// empty map and queryValues stops early.
		Map<Long, ArchiveItem> items = codes == null ? null : itemsByCodes(codes);
		return toValues(byCode(latest(queryValues(items, null, null, true))));
	}

	/**
	 * 每个指标最新的值，键为指标 id
	 * @param itemIds 逗号分隔的指标 id
	 */
	public HashMap<String, String> getValueByItemIds(String itemIds) throws SQLException {
		List<Long> ids = new ArrayList<Long>();
		// E.g. "12, 15,,7" gives ids 12, 15 and 7; blank pieces are skipped, while a non-numeric
		// piece throws NumberFormatException.
		for (String id : itemIds.split(",")) {
			if (!TextUtils.isEmpty(id.trim())) {
				ids.add(Long.valueOf(id.trim()));
			}
		}
		HashMap<String, String> values = new HashMap<String, String>();
		for (Map.Entry<Long, CustArchiveValueOld> entry : latest(queryValues(itemsByIds(ids), null, null, true)).entrySet()) {
			// Keys are the ids as decimal text, not item codes, unlike the other value maps here.
			values.put(String.valueOf(entry.getKey()), entry.getValue().getValue());
		}
		return values;
	}

	/**
	 * 该日每个指标最新的值(code -> 值)；出错时为空
	 */
	public Map<String, String> queryByDateAndCode(Date date, List<String> codes) {
		// Both bounds are the same day, so only rows from that calendar day count; SQL errors give
		// an empty map.
		String day = dayFormat().format(date);
		Map<String, String> values = new HashMap<String, String>();
		try {
			values = getNewestValueBetweenDate(day, day, codes.toArray(new String[codes.size()]));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return values;
	}

	/**
	 * 这些指标当前的记录(每个指标最新的一条)
	 */
	public List<CustArchiveValueOld> queryCurrentMedication(List<String> codes) throws SQLException {
		// The values of a HashMap, so the list order is not tied to the order of codes.
		return new ArrayList<CustArchiveValueOld>(
				getLastBeanBetweenDate(null, null, codes.toArray(new String[codes.size()])).values());
	}

	/**
	 * 该类药品(ProductProperty.type)当前的用药记录，每种药最新的一条
	 */
	public List<CustArchiveValueOld> queryCurrentMedicationByType(int type) throws SQLException {
		List<Long> ids = new ArrayList<Long>();
		// Each product adds its archive item id; duplicate ids are harmless because they only feed
		// an IN list and a map.
		for (ProductProperty property : DaoManager.getDao(ProductPropertyDao.class, context).queryMedicationListByType(type)) {
			ids.add(property.getArchiveItemId());
		}
		// latest keeps the order in which each item first appears in the ascending list, so the
		// list follows when each medicine was first recorded, while each element is that item's
		// newest row.
		return new ArrayList<CustArchiveValueOld>(latest(queryValues(itemsByIds(ids), null, null, true)).values());
	}

	/**
	 * 这些药品指标的全部用药记录
	 */
	public List<CustArchiveValueOld> queryAllMedication(List<String> codes) throws SQLException {
		// All rows of all these items, oldest first, mixed together in time order.
		return queryValues(itemsByCodes(codes), null, null, true);
	}

	// ---------------------------------------------------------------- 时间段内的记录

	/**
	 * 时间段内的记录，按指标分组(code -> 按测量时间升序的记录)；没有记录的指标不在结果中
	 */
	public HashMap<String, List<CustArchiveValueOld>> getHistoryBeanBetweenTime(String startDate, String endDate,
			Set<String> codes) throws SQLException {
		// null selects all items, while an empty set selects none.
		Map<Long, ArchiveItem> items = codes == null ? null : itemsByCodes(codes);
		HashMap<String, List<CustArchiveValueOld>> history = new HashMap<String, List<CustArchiveValueOld>>();
		for (CustArchiveValueOld valueOld : queryValues(items, startDate, endDate, true)) {
			// getArchiveItem is never null here, because withItems drops rows whose item was not
			// found.
			String code = valueOld.getArchiveItem().getCode();
			if (!history.containsKey(code)) {
				history.put(code, new ArrayList<CustArchiveValueOld>());
			}
			history.get(code).add(valueOld);
		}
		return history;
	}

	/**
	 * 这些指标的全部记录
	 */
	public List<CustArchiveValueOld> getHistoriesByCodes(String... codes) throws SQLException {
		return queryValues(itemsByCodes(Arrays.asList(codes)), null, null, true);
	}

	/**
	 * 该指标时间段内的值
	 */
	public List<String> getValueBetweenDate(String code, String startDate, String endDate) throws SQLException {
		List<String> values = new ArrayList<String>();
		// Oldest first; two date-only bounds cover both whole days.
		for (CustArchiveValueOld valueOld : queryValues(itemsByCodes(Arrays.asList(code)), startDate, endDate, true)) {
			values.add(valueOld.getValue());
		}
		return values;
	}

	/**
	 * 时间段内的记录，按指标分组(code -> 按测量时间升序的记录)
	 */
	public HashMap<String, List<MyValueOldBean>> getValueBetweenTime(String startDate, String endDate, String... codes)
			throws SQLException {
		HashMap<String, List<MyValueOldBean>> map = new HashMap<String, List<MyValueOldBean>>();
		for (MyValueOldBean bean : queryBeans(startDate, endDate, codes)) {
			putBean(map, bean.getItemCode(), bean);
		}
		return map;
	}

	/**
	 * 时间段内的记录，按测量日期(yyyy-MM-dd)分组
	 */
	public HashMap<String, List<MyValueOldBean>> getValueBetweenTime_KeyDate(String startDate, String endDate,
			String... codes) throws SQLException {
		HashMap<String, List<MyValueOldBean>> map = new HashMap<String, List<MyValueOldBean>>();
		for (MyValueOldBean bean : queryBeans(startDate, endDate, codes)) {
			// The first ten characters of "yyyy-MM-dd HH:mm:ss.SSS" are the day, so all rows of
			// one day share a list.
			putBean(map, bean.getMeasureDate().substring(0, 10), bean);
		}
		return map;
	}

	/**
	 * 时间段内的血压记录，按完整的测量时间分组(一天可测多次)
	 */
	public HashMap<String, List<MyValueOldBean>> getValueBetweenTime_KeyDateBP(String startDate, String endDate,
			String... codes) throws SQLException {
		HashMap<String, List<MyValueOldBean>> map = new HashMap<String, List<MyValueOldBean>>();
		for (MyValueOldBean bean : queryBeans(startDate, endDate, codes)) {
			// Rows share a list only if their measure times match to the millisecond.
			putBean(map, bean.getMeasureDate(), bean);
		}
		return map;
	}

	/**
	 * 该指标(按 id)在两个时间之间的记录
	 */
	public List<CustArchiveValueOld> getValueBetweenTime(Date start, Date end, long itemId) throws SQLException {
		// Dates become full timestamps, so end is exact rather than extended to the end of its
		// day, and a null bound leaves that side open.
		return queryValues(itemsByIds(Arrays.asList(itemId)), format(start), format(end), true);
	}

	/**
	 * 这些指标在两个时间之间的记录；出错时为 null
	 */
	public List<CustArchiveValueOld> queryBloodByDate(String[] codes, Date start, Date end) {
		try {
			// SQL errors return null, not an empty list, so callers have to tell the two apart.
			return queryValues(itemsByCodes(Arrays.asList(codes)), format(start), format(end), true);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 该指标从 start 当天到 end 当天的记录
	 */
	public List<CustArchiveValueOld> queryBloodSugarByStartDateAndEndDate(Date start, Date end, String code)
			throws SQLException {
		// start and end are reduced to their days, so both whole days are included, unlike the
		// Date overload of getValueBetweenTime, which compares exact times.
		return queryByMeasureDateAndCode(start, end, code);
	}

	/**
	 * 这些指标在该日的记录
	 */
	public List<CustArchiveValueOld> queryByMeasureDateAndCode(Date date, String... codes) throws SQLException {
		return queryByMeasureDateAndCode(date, date, codes);
	}

	/**
	 * 这些指标从 start 当天到 end 当天的记录
	 */
	public List<CustArchiveValueOld> queryByMeasureDateAndCode(Date start, Date end, String... codes)
			throws SQLException {
		// Neither date may be null here, because formatting a null Date throws, unlike the
		// null-tolerant format helper.
		return queryValues(itemsByCodes(Arrays.asList(codes)), dayFormat().format(start), dayFormat().format(end), true);
	}

	/**
	 * 这些指标今天的记录
	 */
	public List<CustArchiveValueOld> queryAllToadyByCode(List<String> codes) throws SQLException {
		String today = dayFormat().format(new Date());
		return queryValues(itemsByCodes(codes), today, today, true);
	}

	/**
	 * 该用户该指标(按 id)的全部记录
	 */
	public List<CustArchiveValueOld> queryByArchiveLocalIdAndAIid(long custArchiveId, long itemId) throws SQLException {
		// Unlike queryValues, the user comes from the parameter rather than the current user, and
		// rows are sorted by measure time only.
		List<CustArchiveValueOld> list = dao.queryBuilder().orderBy(CustArchiveValueOld.MEASURE_DATE, true).where()
				.eq(CustArchiveValueOld.CUST_ARCHIVE_ID, custArchiveId).and()
				.eq(CustArchiveValueOld.ARCHIVE_ITEM_ID, itemId).and()
				.eq(CustArchiveValueOld.STATUS, STATUS_VALID).query();
		return withItems(list, itemsByIds(Arrays.asList(itemId)));
	}

	/**
	 * 该指标两个时间之间的平均值，没有记录或出错时为 null
	 */
	public Float queryByCodeAndDate(String code, Date start, Date end) {
		// Uses exact times through queryBloodByDate, so a null list from an SQL error and an empty
		// list both give null.
		List<CustArchiveValueOld> list = queryBloodByDate(new String[]{code}, start, end);
		if (list == null || list.isEmpty()) {
			return null;
		}
		float sum = 0;
		for (CustArchiveValueOld valueOld : list) {
			// Every value must parse as a float, or the exception propagates; e.g. values "5.0"
			// and "6.2" give 5.6.
			sum += Float.parseFloat(valueOld.getValue());
		}
		return sum / list.size();
	}

	/**
	 * 该指标的全部记录，最新的在前
	 */
	public List<CustArchiveValueOld> queryLatestByCode_2(String code) throws SQLException {
		// Same filters as the other queries but descending, so index 0 is the newest row and ties
		// on measure time put the higher localId first.
		return queryValues(itemsByCodes(Arrays.asList(code)), null, null, false);
	}

	/**
	 * 该指标最新的两条记录，最新的在前(运动计划：当前的和上一期的)
	 */
	public List<CustArchiveValueOld> getMotionPlanLimit2(String code) throws SQLException {
		List<CustArchiveValueOld> list = queryLatestByCode_2(code);
		// Copies the sublist so the result is not a view of the full list; with two or fewer rows
		// the list itself is returned.
		return list.size() > 2 ? new ArrayList<CustArchiveValueOld>(list.subList(0, 2)) : list;
	}

	/**
	 * 当前用户该血压指标(按 id)测得的最大值，原样返回所存的值；没有记录时为 null
	 */
	public String getBPMaxValue(String itemId) throws SQLException {
		// Raw SQL skips withItems, so no item lookup happens; CAST sorts numerically, e.g. "120"
		// above "98", which text order would reverse.
		String[] result = dao.queryRaw("SELECT value FROM CustArchiveValueOld WHERE archiveItemId = ? AND custArchiveId = ?"
						+ " AND status = ? ORDER BY CAST(value AS REAL) DESC LIMIT 1",
				itemId, String.valueOf(App.getUserId_2()), STATUS_VALID).getFirstResult();
		return result == null ? null : result[0];
	}

	// ---------------------------------------------------------------- 公共查询

	/**
	 * 当前用户有效的记录，按测量时间排序
	 * @param items 要查的指标(id -> 指标)，为 null 时不限指标
	 * @param startDate 起始时间，为 null 时不限
	 * @param endDate 结束时间(只有日期时包含整天)，为 null 时不限
	 */
	private List<CustArchiveValueOld> queryValues(Map<Long, ArchiveItem> items, String startDate, String endDate,
			boolean ascending) throws SQLException {
		// A non-null but empty map means no requested item exists, so the result is empty without
		// a query, whereas null means no item filter.
		if (items != null && items.isEmpty()) {
			return new ArrayList<CustArchiveValueOld>();
		}
		// 起止时间可能传反了，取小者为起
		if (startDate != null && endDate != null && startDate.compareTo(endDate) > 0) {
			// Text comparison works because both strings share the fixed-width pattern; a bare day
			// and a timestamp on that day compare by prefix, so the bare day counts as earlier.
			String date = startDate;
			startDate = endDate;
			endDate = date;
		}
		QueryBuilder<CustArchiveValueOld, Long> queryBuilder = dao.queryBuilder();
		// localId as second key breaks ties between equal measure times, so latest picks the row
		// inserted last.
		queryBuilder.orderBy(CustArchiveValueOld.MEASURE_DATE, ascending).orderBy(CustArchiveValueOld.LOCAL_ID, ascending);
		Where<CustArchiveValueOld, Long> where = queryBuilder.where();
		where.eq(CustArchiveValueOld.CUST_ARCHIVE_ID, App.getUserId_2()).and().eq(CustArchiveValueOld.STATUS, STATUS_VALID);
		if (items != null) {
			where.and().in(CustArchiveValueOld.ARCHIVE_ITEM_ID, items.keySet());
		}
		// measureDate 以 yyyy-MM-dd HH:mm:ss.SSS 文本保存，按文本比较即按时间比较
		if (startDate != null) {
			where.and().raw(CustArchiveValueOld.MEASURE_DATE + " >= ?", new SelectArg(SqlType.STRING, startDate));
		}
		if (endDate != null) {
			// A 10-character day becomes its last millisecond, e.g. end "yyyy-MM-dd" covers up to
			// "yyyy-MM-dd 23:59:59.999"; a start needs no change, since the bare day sorts before
			// every time on that day.
			String end = endDate.length() == 10 ? endDate + " 23:59:59.999" : endDate;
			where.and().raw(CustArchiveValueOld.MEASURE_DATE + " <= ?", new SelectArg(SqlType.STRING, end));
		}
		List<CustArchiveValueOld> list = queryBuilder.query();
		// With no item filter the items are loaded afterwards from the ids in the result, so
		// withItems still has full rows to attach.
		if (items == null) {
			Set<Long> ids = new HashSet<Long>();
			for (CustArchiveValueOld valueOld : list) {
				if (valueOld.getArchiveItem() != null) {
					ids.add(valueOld.getArchiveItem().getId());
				}
			}
			items = itemsByIds(ids);
		}
		return withItems(list, items);
	}

	/**
	 * 换上完整的指标；指标表中没有的记录去掉
	 */
	private List<CustArchiveValueOld> withItems(List<CustArchiveValueOld> list, Map<Long, ArchiveItem> items) {
		List<CustArchiveValueOld> result = new ArrayList<CustArchiveValueOld>();
		for (CustArchiveValueOld valueOld : list) {
			// Later steps dereference getArchiveItem().getId() and getCode(), and dropping
			// unmatched rows here is what keeps those calls from failing.
			ArchiveItem item = valueOld.getArchiveItem() == null ? null : items.get(valueOld.getArchiveItem().getId());
			if (item != null) {
				valueOld.setArchiveItem(item);
				result.add(valueOld);
			}
		}
		return result;
	}

	/**
	 * 升序列表中每个指标的最后一条，即最新的一条(指标 id -> 记录)
	 */
	private Map<Long, CustArchiveValueOld> latest(List<CustArchiveValueOld> ascending) {
		// A LinkedHashMap keeps each key where it first appeared while put replaces the value, so
		// each item ends with its last row; e.g. rows A1, B1, A2 give {A: A2, B: B1}.
		Map<Long, CustArchiveValueOld> map = new LinkedHashMap<Long, CustArchiveValueOld>();
		for (CustArchiveValueOld valueOld : ascending) {
			map.put(valueOld.getArchiveItem().getId(), valueOld);
		}
		return map;
	}

	/**
	 * Two item ids sharing one code would collide here, and the one later in map order wins.
	 */
	private HashMap<String, CustArchiveValueOld> byCode(Map<Long, CustArchiveValueOld> byId) {
		HashMap<String, CustArchiveValueOld> map = new HashMap<String, CustArchiveValueOld>();
		for (CustArchiveValueOld valueOld : byId.values()) {
			map.put(valueOld.getArchiveItem().getCode(), valueOld);
		}
		return map;
	}

	/**
	 * Keeps the keys and maps each row to its value text, null included.
	 */
	private HashMap<String, String> toValues(Map<String, CustArchiveValueOld> map) {
		HashMap<String, String> values = new HashMap<String, String>();
		for (Map.Entry<String, CustArchiveValueOld> entry : map.entrySet()) {
			values.put(entry.getKey(), entry.getValue().getValue());
		}
		return values;
	}

	private List<MyValueOldBean> queryBeans(String startDate, String endDate, String... codes) throws SQLException {
		// Flattens rows into MyValueOldBean with the measure time as formatted text, which the
		// grouping methods then use as keys.
		List<MyValueOldBean> beans = new ArrayList<MyValueOldBean>();
		for (CustArchiveValueOld valueOld : queryValues(itemsByCodes(Arrays.asList(codes)), startDate, endDate, true)) {
			MyValueOldBean bean = new MyValueOldBean();
			bean.setItemCode(valueOld.getArchiveItem().getCode());
			bean.setName(valueOld.getArchiveItem().getName());
			bean.setValue(valueOld.getValue());
			bean.setMeasureDate(format(valueOld.getMeasureDate()));
			beans.add(bean);
		}
		return beans;
	}

	private void putBean(HashMap<String, List<MyValueOldBean>> map, String key, MyValueOldBean bean) {
		if (!map.containsKey(key)) {
			map.put(key, new ArrayList<MyValueOldBean>());
		}
		map.get(key).add(bean);
	}

	private Map<Long, ArchiveItem> itemsByCodes(Collection<String> codes) throws SQLException {
		// 没有编码的项(如“无”选项)不查询
		List<String> present = new ArrayList<String>(codes);
		// removeAll with a singleton null removes every null, not only the first.
		present.removeAll(Collections.singleton(null));
		// The empty map makes queryValues return an empty list without querying.
		if (present.isEmpty()) {
			return new HashMap<Long, ArchiveItem>();
		}
		// Codes not in the item table are simply absent from the map, so callers see no entry for
		// them.
		return toItemMap(DaoManager.getDao(ArchiveItemDao.class, context).getDao().queryBuilder().where()
				.in(ArchiveItem.CODE, present).query());
	}

	private Map<Long, ArchiveItem> itemsByIds(Collection<Long> ids) throws SQLException {
		// Callers read the empty map as no matching items, not as all items.
		if (ids.isEmpty()) {
			return new HashMap<Long, ArchiveItem>();
		}
		return toItemMap(DaoManager.getDao(ArchiveItemDao.class, context).getDao().queryBuilder().where()
				.in(IEntity.ID, ids).query());
	}

	/**
	 * Keyed by item id, the same key the history rows reference through getArchiveItem().getId().
	 */
	private Map<Long, ArchiveItem> toItemMap(List<ArchiveItem> list) {
		Map<Long, ArchiveItem> map = new HashMap<Long, ArchiveItem>();
		for (ArchiveItem item : list) {
			map.put(item.getId(), item);
		}
		return map;
	}

	/**
	 * A new formatter per call because SimpleDateFormat is not thread-safe; the default time zone
	 * decides which day a time falls on.
	 */
	private static SimpleDateFormat dayFormat() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	}

	/**
	 * 与 measureDate 列相同的格式
	 */
	private static String format(Date date) {
		// The output must match the stored text exactly for the string comparisons in queryValues
		// to order correctly; null passes through as no bound.
		return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(date);
	}
}
