/*
 * Reads medical archive items (ArchiveItem rows) by id or code, using the inherited dao's ORMLite
 * query builder and raw SQL. The single-item lookups queryById and queryByCode accept only rows
 * whose auditStatus is "2", while the list, unit and id lookups do not filter on it.
 * selectItemAndEnumByCodes joins each item with its ArchiveItemEnum rows in one raw query. It then
 * folds the flat rows into one MyItemAndEnumBean per item code.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.bean.MyItemAndEnumBean;
import com.pellator.tygj.db.entity.ArchiveItem;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 操作医学档案条目表的Dao层，查询医学条目，给出条目所包含的枚举和条目的code【ID】返回枚举的结果
 */
public class ArchiveItemDao extends BaseDataDao<ArchiveItem> {

    public ArchiveItemDao(Context context) {
        super(context, ArchiveItem.class);
    }

    /**
     * 查询数据库中archiveitem全部信息
     *
     * @return List<ArchiveItem>
     */
    public List<ArchiveItem> getData() throws SQLException {
        return dao.queryForAll();
    }

    /**
     * 查询数据库中符合ArchiveItem.id的信息
     *
     * @param id
     * @return
     * @throws SQLException
     */
    public ArchiveItem queryById(long id) throws SQLException {
        ArchiveItem aie = dao.queryBuilder().where().idEq(id).and().eq("auditStatus", "2")
                .queryForFirst();
        return aie;
    }

    /**
     * 查询数据库中符合ArchiveItem.id的ArchiveItem.code的信息
     * @param id
     * @return
     * @throws SQLException
     */
    public String queryCodeById(long id) throws SQLException {
        String sql = "select code from ArchiveItem where id=" + id + " limit 1";
        // getFirstResult gives the first raw row as an array of the selected columns, so index 0
        // is the code column; no row yields null.
        String[] codes = dao.queryRaw(sql).getFirstResult();
        if (codes!=null&&codes.length>0) {
            return codes[0];
        }else{
            return null;
        }
    }

    /**
     * 根据code查询ArchiveItem
     * @param code
     * @return
     * @throws SQLException
     */
    public ArchiveItem queryByCode(String code) throws SQLException {
        ArchiveItem aie = dao.queryBuilder().where().eq("code", code).and().eq("auditStatus", "2")
                .queryForFirst();
        return aie;
    }

    public List<ArchiveItem> queryByCode(String[] codes) throws SQLException {
        // Chains one eq per code joined with or, so {"a","b","c"} builds code=a OR code=b OR
        // code=c; no auditStatus filter is added.
        Where<ArchiveItem, Long> where = dao.queryBuilder().where();
        for (int i = 0; i < codes.length; i++) {
            String code = codes[i];
            where.eq("code", code);
            if (i != codes.length - 1) {
                where.or();
            }
        }

        return where.query();
    }

    public boolean isNull() throws SQLException {
        boolean empty = true;
        // Loads every row just to count them; the result is true only when the table has no rows.
        int size = dao.queryForAll().size();
        if (size != 0) {
            empty = false;
        }
        return empty;
    }

    /**
     * 根据code查询单位
     *
     * @param code
     * @return
     * @throws SQLException
     */
    public String queryUnitBycon(String code) throws SQLException {
        String sql1 = "SELECT unitName FROM ArchiveItem WHERE code=?";
        // The code is bound as a parameter; when several rows share it, only the first row's
        // unitName is returned, and no row gives "".
        GenericRawResults<String[]> query = dao.queryRaw(sql1, code);

        List<String[]> results = query.getResults();
        if (results == null || results.size() == 0) {
            return "";
        }
        return results.get(0)[0];
    }

    /**
     * 根据指标检验项code得到指标检验项id
     *
     * @param code
     * @return
     * @throws SQLException
     */
    public long selectItemIdByCode(String code) throws SQLException {
        ArchiveItem ai = dao.queryBuilder().where().eq("code", code).queryForFirst();
        // A missing code is reported as 0 rather than null.
        return ai == null ? 0 : ai.getId();
    }

    public List<ArchiveItem> selectItemIdByCode(String... codes) throws SQLException {
        List<ArchiveItem> ai = dao.queryBuilder().where().in("code", codes).query();
        // An empty match is returned as null rather than as an empty list, so callers must check
        // for null.
        return ai == null || ai.size() <= 0 ? null : ai;
    }

    /**
     * 根据指标项code返回指标项及其枚举的map
     *
     * @param codes
     * @return
     */
    public Map<String, MyItemAndEnumBean> selectItemAndEnumByCodes(Set<String> codes) {
        // Adds one "?" placeholder per code, so three codes give "?,?,?,"; the trailing comma is
        // cut off below, leaving "?,?,?".
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            sb.append("?,");
        }
        String mCode = sb.substring(0, sb.length() - 1);
        // All placeholders are alike, so the set's iteration order does not matter; only their
        // count must match the args array.
        String[] args = codes.toArray(new String[0]);
        // The left join yields one row per enum of an item, or a single row with null enum columns
        // when the item has no enums.
        String sql = "select ArchiveItem.code, ArchiveItem.dataTypeId," +
                "ArchiveItem.name,ArchiveItem.unitName,  ArchiveItemEnum.code,ArchiveItemEnum.nameZH  " +
                "from ArchiveItem " +
                "left join ArchiveItemEnum on ArchiveItemEnum.parentCode=ArchiveItem.code  " +
                "where ArchiveItem.code in(" + mCode + ")";
        List<String[]> results = null;
        try {
            results = getDao().queryRaw(sql, args).getResults();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (results == null || results.size() == 0) {
            // No rows, or a caught SQLException, gives null instead of an empty map.
            return null;
        }
        Map<String, MyItemAndEnumBean> map = new HashMap<>();
        for (String[] result : results) {
            if (result == null || result.length == 0) {
                continue;
            }
            // Rows of the same item share result[0], so they update one bean; the item fields are
            // written again with the same values for each enum row.
            MyItemAndEnumBean mMyItemAndEnumBean = map.get(result[0]);
            if (mMyItemAndEnumBean == null) {
                mMyItemAndEnumBean = new MyItemAndEnumBean();
                map.put(result[0], mMyItemAndEnumBean);
            }
            mMyItemAndEnumBean.setItemCode(result[0]);
            mMyItemAndEnumBean.setDataType(result[1]);
            mMyItemAndEnumBean.setName(result[2]);
            mMyItemAndEnumBean.setUnit(result[3]);
            // Items without enums keep a null enum map, because the join leaves the enum code
            // empty and the row is skipped here.
            if (TextUtils.isEmpty(result[4])) {
                continue;
            }
            // The map is created on the first enum and stored back, so two enum rows for one item
            // end as a map with two code-to-nameZH entries.
            Map<String, String> enumName = mMyItemAndEnumBean.getEnumNameMap();
            if (enumName == null) {
                enumName = new HashMap<>();
            }
            enumName.put(result[4], result[5]);
            mMyItemAndEnumBean.setEnumNameMap(enumName);
        }
        return map;
    }
}
