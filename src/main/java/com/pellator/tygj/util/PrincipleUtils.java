package com.pellator.tygj.util;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import java.util.List;
import java.util.Map;

public class PrincipleUtils {

    public static class PrincipleEntity {
        public String name;
        public String desc;

        public PrincipleEntity(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }
    }

    private static final String have = "Y";

    public Map<String, CustArchiveValueOld> codeValue;

    public PrincipleUtils(Map<String, CustArchiveValueOld> codeValue) {
        this.codeValue = codeValue;
    }

    /**
     * Counts how many of the five checks hold and hands the flags to the helper for that count;
     * for example, two true flags go to principle_two.
     */
    public List<PrincipleEntity> getPrinciple() {
        int num_count = 0;
        boolean daxueguan = daxueguan();
        if (daxueguan) {
            num_count += 1;
        }
        boolean weixueguan = weixueguan();
        if (weixueguan) {
            num_count += 1;
        }
        boolean shenjing = shenjing();
        if (shenjing) {
            num_count += 1;
        }
        boolean qita = qitajibing();
        if (qita) {
            num_count += 1;
        }
        boolean mianyi = mianyijibing();
        if (mianyi) {
            num_count += 1;
        }
        // Stays null when none of the five checks holds, so callers receive null rather than an
        // empty list.
        List<PrincipleEntity> list = null;
        if (num_count != 0) {
            if (num_count == 1) {
                list = principle_one(daxueguan, weixueguan, shenjing, qita, mianyi);
            } else if (num_count == 2) {
                list = principle_two(daxueguan, weixueguan, shenjing, qita, mianyi);
            } else if (num_count == 3) {
                list = principle_thress(daxueguan, weixueguan, shenjing, qita, mianyi);
            } else if (num_count == 4) {
                list = principle_four(daxueguan, weixueguan, shenjing, qita, mianyi);
            } else if (num_count == 5) {
                // A count of five means every flag is true, so no flags are passed.
                list = principle_five();
            }
        }
        return list;
    }

}
