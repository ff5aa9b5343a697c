/*
 * Writes indicator readings into the CustArchiveValueOld table. Each overload resolves an item
 * code to an ArchiveItem id through ArchiveItemDao, then builds a CustArchiveValueOld carrying
 * that id and code, the value, the measure date, a status and the current time as modification
 * date. It passes that object to saveORUpdate and returns the counts that calls report. The two
 * single-reading overloads differ only in whether status is fixed at "1" or passed in. The map
 * overload saves one row per entry with status "1".
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * 保存指标的最新值到 CustArchiveValueOld表中
 */

public class SaveValueOldUtil {
    /**
     * 保存一条数据到 CustArchiveValueOld表中
     * @param itemCode
     * @param value
     * @param measureDate 测量时间
     * @return 返回影响行数
     */
    public int saveToValueOldTable(String itemCode, String value,Date measureDate) {
        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        int n=0;
        try {
            // An id of 0 means the code has no item, and the method returns 0 without touching the
            // value table. A SQLException is printed and also gives 0.
            long itemId=itemDao.selectItemIdByCode(itemCode);
            if (itemId==0){
                return n;
            }
            CustArchiveValueOld valueOld=new CustArchiveValueOld();
            // This ArchiveItem is not loaded from the database. It only carries the id and code
            // needed to link the new row to its item.
            ArchiveItem archiveItem = new ArchiveItem();
            archiveItem.setId(itemId);
            archiveItem.setCode(itemCode);
            valueOld.setArchiveItem(archiveItem);
            valueOld.setMeasureDate(measureDate);
            valueOld.setValue(value);
            valueOld.setStatus("1");
            valueOld.setModiDate(new Date());
            // The count that saveORUpdate reports is passed back unchanged as this method's
            // result.
            n=valueOldDao.saveORUpdate(valueOld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return n;
    }
    /**
     * 保存一条数据到 CustArchiveValueOld表中
     * @param itemCode
     * @param value
     * @param measureDate 测量时间
     * @return 返回影响行数
     */
    public int saveToValueOldTable(String itemCode, String value,Date measureDate,String status) {
        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        int n=0;
        try {
            long itemId=itemDao.selectItemIdByCode(itemCode);
            if (itemId==0){
                return n;
            }
            CustArchiveValueOld valueOld=new CustArchiveValueOld();
            ArchiveItem archiveItem = new ArchiveItem();
            archiveItem.setId(itemId);
            archiveItem.setCode(itemCode);
            valueOld.setArchiveItem(archiveItem);
            valueOld.setMeasureDate(measureDate);
            valueOld.setValue(value);
            // The only difference from the overload above: the caller chooses the status, not the
            // fixed "1".
            valueOld.setStatus(status);
            valueOld.setModiDate(new Date());
            n=valueOldDao.saveORUpdate(valueOld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return n;
    }
    /**
     * 保存多条数据到 CustArchiveValueOld表中
     * @param map
     * @return 返回影响行数
     */
    public int saveToValueOldTable(Map<String,String> map,Date measureDate) {
        int n = 0;
        // A null map returns 0, and an empty map also returns 0 because the loop body never runs.
        if (map==null||map.size()<0){
            return n;
        }
        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        try {
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String itemCode = (String) iterator.next();
                String value = map.get(itemCode);
                long itemId=itemDao.selectItemIdByCode(itemCode);
                if (itemId==0){
                    // An unknown code skips only that entry, unlike the single-reading overloads,
                    // which return at once.
                    continue;
                }
                CustArchiveValueOld valueOld=new CustArchiveValueOld();
                ArchiveItem archiveItem = new ArchiveItem();
                archiveItem.setId(itemId);
                archiveItem.setCode(itemCode);
                valueOld.setArchiveItem(archiveItem);
                valueOld.setMeasureDate(measureDate);
                valueOld.setValue(value);
                valueOld.setStatus("1");
                valueOld.setModiDate(new Date());
                // Counts add up across entries. With three codes, one of them unknown, and each
                // save reporting 1, the result is 2.
                n+=valueOldDao.saveORUpdate(valueOld);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return n;
    }
}
