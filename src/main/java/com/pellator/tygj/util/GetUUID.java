/*
 * Builds string identifiers from a user ID, either random by way of UUID or fixed by a date and a
 * measure item ID.
 */
package com.pellator.tygj.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class GetUUID {


    /**
     * 生成UUID
     */
    public static synchronized String getUUID(long uid) {
        // Puts the uid digits in front of a random UUID and strips every hyphen, giving the uid
        // followed by 32 hex digits. A negative uid loses its minus sign as well.
        UUID uui = UUID.randomUUID();
        String s = uid + uui.toString();
        return s.replaceAll("-", "");
    }


    public static synchronized String getUUID(long uid, Date date, long measureItemId) {
        // The fixed form is the uid, then 12 date digits with the time fixed at 0000 except for
        // the two listed item ids, then the item id zero-padded to at least 6 digits. For example,
        // 42 becomes 000042, and longer ids are kept whole.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd0000");
        if (measureItemId == 100848L
                || measureItemId == 100849L) {
            // For these two item ids the actual hour and minute are used.
            dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        }
        String result = String.valueOf(uid) + dateFormat.format(date)
                + String.format("%06d", measureItemId);
        return result;
    }

    /**
     * test
     */
    public static void main(String[] args) {
        System.out.print(getUUID(1, new Date(), 1));
    }
}
