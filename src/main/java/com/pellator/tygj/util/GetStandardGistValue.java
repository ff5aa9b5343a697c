/*
 * Looks up stored values for a list of item codes through CustArchiveValueOldDao and returns them
 * in the same order as the codes.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * 根据ItemCode取value
 */

public class GetStandardGistValue {

    private final CustArchiveValueOldDao valueOldDao;

    public GetStandardGistValue() {
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
    }

    /**
     * Returns null when the DAO gives no values or throws SQLException. Otherwise it returns an
     * array as long as itemCodes; for codes {"A","B"} and stored values {A=5}, the result is
     * {"5",""}.
     */
    public String[] getGistItemValue(String[] itemCodes) {
        String[] ss = null;
        try {
            HashMap<String, String> itemValueMap = valueOldDao.getValueByItemCode(itemCodes);
            if (itemValueMap != null && itemValueMap.size() > 0) {
                ss = getGistItemValue(itemValueMap, itemCodes);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * 取itemCode对应的value　没有的即为""
     *
     * @param valueMap  从数据库中取出来的itemCode和对应value
     * @param itemCodes 要取值的itemCode
     * @return 返回与itemcode顺序对应的values 无则为空值
     */
    private String[] getGistItemValue(HashMap<String, String> valueMap,
                                      String[] itemCodes) {
        // A code missing from the map becomes "" rather than null, so every slot holds a string.
        String[] itemValue = new String[itemCodes.length];
        if (valueMap != null) {
            for (int i = 0; i < itemCodes.length; i++) {
                String value = valueMap.get(itemCodes[i]);
                if (value != null) {
                    itemValue[i] = value;
                } else {
                    itemValue[i] = "";
                }
            }
        }

        return itemValue;
    }

}
