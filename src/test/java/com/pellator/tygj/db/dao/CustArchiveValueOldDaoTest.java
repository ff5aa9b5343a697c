/*
 * Exercises CustArchiveValueOldDao against a fresh database for user 7, with one ArchiveItem whose
 * code is WEIGHT stored under id 101. The save helper attaches a new ArchiveItem carrying only
 * that id, so every result that reports the code shows the DAO links back to the stored item. The
 * tests check that saveORUpdate keeps one row per item and day, how today's lookups and the value
 * cache follow saves, and how the date-range queries treat end days, status, other users and
 * reversed bounds.
 */
package com.pellator.tygj.db.dao;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CustArchiveValueOldDaoTest {

    private static final String WEIGHT = "AI-00000037";
    private CustArchiveValueOldDao dao;
    /**
     * Full timestamps with milliseconds, the same form the range query returns as the measure
     * date.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    @Before
    public void setUp() throws Exception {
        // Runs first so the DAOs fetched below belong to this test's database.
        DbTestSupport.reset();
        // Rows are saved under the current user id, which comes back as getCustArchiveId.
        App.setUserId(7);
        ArchiveItem item = new ArchiveItem();
        item.setId(101);
        item.setCode(WEIGHT);
        DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication()).getDao().create(item);
        dao = DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication());
    }

    private int save(String value, Date measureDate) throws Exception {
        CustArchiveValueOld valueOld = new CustArchiveValueOld();
        ArchiveItem item = new ArchiveItem();
        item.setId(101);
        valueOld.setArchiveItem(item);
        valueOld.setValue(value);
        valueOld.setMeasureDate(measureDate);
        // Passes on what saveORUpdate returns; the first test expects 1 both for a new row and for
        // an update of that day's row.
        return dao.saveORUpdate(valueOld);
    }

    @Test
    public void saveORUpdateKeepsOneRowPerItemAndDay() throws Exception {
        assertEquals(1, save("60", format.parse("2024-05-01 08:00:00.000")));
        // A second reading the same day also returns 1 and, as the two rows below show, replaces
        // the morning value instead of adding a row.
        assertEquals(1, save("61", format.parse("2024-05-01 20:00:00.000")));
        save("62", format.parse("2024-05-03 08:00:00.000"));

        List<CustArchiveValueOld> rows = dao.getHistoriesByCodes(WEIGHT);
        assertEquals(2, rows.size());
        // The first row is the 05-01 one holding the later value 61, so results come oldest first.
        assertEquals("61", rows.get(0).getValue());
        assertEquals(WEIGHT, rows.get(0).getArchiveItem().getCode());
        assertEquals(Long.valueOf(7), rows.get(0).getCustArchiveId());
        assertEquals("62", dao.queryLatestByCode(WEIGHT).getValue());
        // The cache holds the newest value per code, 62 from 05-03, not the last update made on
        // 05-01.
        assertEquals("62", dao.getStrValuesAllCache().get(WEIGHT));
    }

    @Test
    public void todayOnlyFindsTodaysRecord() throws Exception {
        // A reading 24 hours old falls on yesterday's date, so the today query finds nothing and
        // the cache lookup gives an empty string, not null.
        save("60", new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        assertNull(dao.queryToadyByCode(WEIGHT));
        assertEquals("", dao.getNowValueFromLastCache(WEIGHT));

        // A reading taken now shows up in both lookups.
        save("59", new Date());
        assertEquals("59", dao.queryToadyByCode(WEIGHT).getValue());
        assertEquals("59", dao.getNowValueFromLastCache(WEIGHT));
    }

    @Test
    public void betweenDatesIncludesWholeEndDayAndSkipsInvalidAndOtherUsers() throws Exception {
        save("60", format.parse("2024-04-30 23:00:00.000"));
        save("61", format.parse("2024-05-01 08:00:00.000"));
        save("62", format.parse("2024-05-02 23:30:00.000"));
        save("63", format.parse("2024-05-03 08:00:00.000"));
        // the reading of 05-02 is edited away (status "2")
        CustArchiveValueOld edited = dao.getLastBeanBetweenDate("2024-05-02", "2024-05-02", WEIGHT).get(WEIGHT);
        edited.setStatus("2");
        // The status change goes through the same per-day update, so the 05-02 row is changed
        // rather than duplicated.
        dao.saveORUpdate(edited);
        // This user 8 reading at 05-01 09:00 would be the newest in range if other users were not
        // filtered out.
        App.setUserId(8);
        save("70", format.parse("2024-05-01 09:00:00.000"));
        App.setUserId(7);

        Map<String, List<MyValueOldBean>> map = dao.getValueBetweenTime("2024-05-01", "2024-05-02", WEIGHT);
        // Only 61 remains from 05-01 to 05-02: 60 is before the range, 62 has status 2, 63 is
        // after it, and 70 belongs to user 8.
        assertEquals(1, map.get(WEIGHT).size());
        assertEquals("61", map.get(WEIGHT).get(0).getValue());
        assertEquals("2024-05-01 08:00:00.000", map.get(WEIGHT).get(0).getMeasureDate());
        // With an explicit end time the newest valid value is still 61. The last check passes the
        // bounds reversed with no item filter and still gets 3 rows, user 7's 60, 61 and 63
        // without the status 2 one.
        assertEquals("61", dao.getNewestValueBetweenDate("2024-05-01", "2024-05-02 23:59:59.999", WEIGHT).get(WEIGHT));
        // bounds given the wrong way round, no item filter
        assertEquals(3, dao.getHistoryBeanBetweenTime("2024-05-03", "2024-04-30", null).get(WEIGHT).size());
    }
}
