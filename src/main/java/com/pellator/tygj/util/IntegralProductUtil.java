/*
 * Builds nutrient product recommendations grouped into five system categories. initAllData runs on
 * a background thread. It loads the customer's latest and historical archive values into a
 * ProductRecommendImp and lets it pick from the disease-linked recommendations. It then fetches
 * the recommendations without a disease link and resolves every product name from both lists into
 * Nutrients rows with getAllProductBeans. getDiseaseSystemMap sorts the disease-linked selection
 * into buckets via getSystemtype, and getNutritions turns each bucket's product names into
 * Nutrients by looking them up in that earlier map, so the map must cover every name the buckets
 * mention.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MallProductDao;
import com.pellator.tygj.db.dao.NutrientsDao;
import com.pellator.tygj.db.dao.ProductRecommendDao;
import com.pellator.tygj.db.entity.Nutrients;
import com.pellator.tygj.db.entity.ProductRecommend;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.ProductRecommendImp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Instances hold only the DAO handles fetched at construction, so one instance can serve repeated
 * calls without carrying results between them.
 */
public class IntegralProductUtil {
    /**
     * Archive-value DAO; initAllData reads both the cached latest values and a history window from
     * it.
     */
    private CustArchiveValueOldDao oldDao;
    private MallProductDao mallProductDao;

    /**
     * Both DAOs come from DaoManager using the application context from App.getApp(), so the
     * application object must exist before this constructor runs.
     */
    public IntegralProductUtil() {
        oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext());
        mallProductDao = DaoManager.getDao(MallProductDao.class, App.getApp().getApplicationContext());
    }

    public void initAllData() {
        // Each call starts a new thread that is not joined or tracked, and the method returns at
        // once with no result, so callers cannot observe when the work finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ProductRecommendImp productRecommendImp;
                try {
                    productRecommendImp = new ProductRecommendImp();
                    // Both value sets go into the same ProductRecommendImp before any
                    // recommendation call. The history query takes its start date, end date and
                    // parameter list from that object, so the time window is decided there rather
                    // than here.
                    productRecommendImp.setItemValuesLatest(oldDao.getStrValuesAllCache());
                    productRecommendImp.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(productRecommendImp.getStartDateHistory(), productRecommendImp.getEndDateHistory(), productRecommendImp.getHistoryParams()));
                    // The disease-linked recommendations are passed through getProductRecommend,
                    // and the list it returns is the one later grouped by system.
                    List<ProductRecommend> productRecommendsDisease = DaoManager.getDao(ProductRecommendDao.class, App.mApp.getApplicationContext()).queryProductRecommendList();
                    List<ProductRecommend> productRecommendsDefault = productRecommendImp.getProductRecommend(productRecommendsDisease);

                    // The recommendations without a disease link go through getProductDefault but
                    // take part only in the name lookup below, not in the system grouping.
                    List<ProductRecommend> productRecommendsCustorm = DaoManager.getDao(ProductRecommendDao.class, App.mApp.getApplicationContext()).queryProductRecommendWithoutDiseaseList();
                    productRecommendImp.getProductDefault(productRecommendsCustorm);
                    // The merged list puts the disease-linked selection first and the other list
                    // after it; getAllProductBeans deduplicates names, so this order does not
                    // affect the lookup.
                    ArrayList<ProductRecommend> recommends = new ArrayList<>();
                    recommends.addAll(productRecommendsDefault);
                    recommends.addAll(productRecommendsCustorm);
                    // One name-to-Nutrients map is built over the union of both lists, so a
                    // product named in both is queried once.
                    HashMap allProductBeans = getAllProductBeans(recommends);
                    // Only the disease-linked selection is bucketed; names that come only from the
                    // other list are present in the map but belong to no bucket.
                    getDiseaseSystemMap(productRecommendsDefault, allProductBeans);
                } catch (SQLException e) {
                    // A SQLException from any step is printed and the thread ends without
                    // retrying.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns a map that may be empty: a key
     * appears only when its bucket holds at least one recommendation, and its value is that
     * bucket's Nutrients list.
     */
    public HashMap<String, List> getDiseaseSystemMap(List<ProductRecommend> productRecommendsDefault, HashMap allProductBeans) {
        // Stays null only on the empty-input path; every other path assigns a fresh map before
        // returning.
        HashMap<String, List> map = null;
        if (productRecommendsDefault == null || productRecommendsDefault.size() == 0) {
            return null;
        } else {
            // One bucket per system key that getSystemtype can return, tested in the same order as
            // the map insertions below.
            ArrayList<ProductRecommend> productRecommends1 = new ArrayList<ProductRecommend>();
            ArrayList<ProductRecommend> productRecommends2 = new ArrayList<ProductRecommend>();
            ArrayList<ProductRecommend> productRecommends3 = new ArrayList<ProductRecommend>();
            ArrayList<ProductRecommend> productRecommends4 = new ArrayList<ProductRecommend>();
            ArrayList<ProductRecommend> productRecommends5 = new ArrayList<ProductRecommend>();
            // Each recommendation lands in at most one bucket. One whose condition string is empty
            // or matches no group gets null from getSystemtype and is skipped without notice.
            for (int i = 0; i < productRecommendsDefault.size(); i++) {
                ProductRecommend productRecommend = productRecommendsDefault.get(i);
                // The whole contiation list string is classified as one value and is not split
                // first. A string holding several conditions is therefore caught only by the
                // substring tests in getSystemtype.
                String contiationList = productRecommend.getContiationList();
                String systemtype = getSystemtype(contiationList);
                // These literals must stay identical to the values getSystemtype returns and to
                // the map keys below, or recommendations would fall through every branch.
                if ("\u5927\u8840\u7ba1\u75c5\u53d8".equals(systemtype)) {
                    productRecommends1.add(productRecommend);
                } else if ("\u5fae\u8840\u7ba1\u75c5\u53d8".equals(systemtype)) {
                    productRecommends2.add(productRecommend);
                } else if ("\u795e\u7ecf\u75c5\u53d8".equals(systemtype)) {
                    productRecommends3.add(productRecommend);
                } else if ("\u4ee3\u8c22\u6027\u75be\u75c5".equals(systemtype)) {
                    productRecommends4.add(productRecommend);
                } else if ("\u514d\u75ab\u529b\u4e0b\u964d".equals(systemtype)) {
                    productRecommends5.add(productRecommend);
                }
            }
            // Keys reuse the same literals, so callers reading the map must look up with exactly
            // these strings.
            map = new HashMap<String, List>();
            if (productRecommends1.size() > 0) {
                map.put("\u5927\u8840\u7ba1\u75c5\u53d8", getNutritions(productRecommends1, allProductBeans));
            }
            if (productRecommends2.size() > 0) {
                map.put("\u5fae\u8840\u7ba1\u75c5\u53d8", getNutritions(productRecommends2, allProductBeans));
            }
            if (productRecommends3.size() > 0) {
                map.put("\u795e\u7ecf\u75c5\u53d8", getNutritions(productRecommends3, allProductBeans));
            }
            if (productRecommends4.size() > 0) {
                map.put("\u4ee3\u8c22\u6027\u75be\u75c5", getNutritions(productRecommends4, allProductBeans));
            }
            if (productRecommends5.size() > 0) {
                map.put("\u514d\u75ab\u529b\u4e0b\u964d", getNutritions(productRecommends5, allProductBeans));
            }
        }
        return map;
    }

    /**
     * Returns null for a null or empty bucket, although getDiseaseSystemMap passes only non-empty
     * ones. Names are collected in a HashSet, so the output does not follow input order. A name
     * missing from allProductBeans adds a null element rather than being skipped.
     */
    private List<Nutrients> getNutritions(ArrayList<ProductRecommend> productRecommends, HashMap allProductBeans) {
        List<Nutrients> nutrientsList = new ArrayList<>();
        // Deduplicates names across all recommendations in the bucket, so a product listed by
        // several recommendations appears once.
        Set<String> set_productName = new HashSet<>();
        if (productRecommends == null || productRecommends.size() == 0) {
            return null;
        } else {
            for (int i = 0; i < productRecommends.size(); i++) {
                ProductRecommend nutritionMallMap = productRecommends.get(i);
                String productNames = nutritionMallMap.getProductNames();
                // ASCII commas are converted to full-width commas first so one split handles
                // either separator; for example "A,B，C" becomes "A，B，C" and splits into A, B and
                // C.
                productNames = productNames.replace(",", "，");
                // String.split drops trailing empty strings, so "A," yields just A. Spaces next to
                // a separator are kept, so "A, B" gives a name with a leading space that must
                // match the map key exactly.
                String[] names = productNames.split("，");
                for (int c = 0; c < names.length; c++) {
                    String productName = names[c];
                    set_productName.add(productName);
                }
            }
            String[] productNames = new String[set_productName.size()];
            // toArray stores into the exactly sized array passed in and returns it, so strings and
            // productNames refer to the same array.
            String[] strings = set_productName.toArray(productNames);
            for (int i = 0; i < strings.length; i++) {
                // The map is raw, so each value is cast to Nutrients here; a value of another type
                // would throw ClassCastException.
                Nutrients nutrients = (Nutrients) allProductBeans.get(strings[i]);
                nutrientsList.add(nutrients);
            }
        }
        return nutrientsList;
    }

    /**
     * Maps a disease name to the disease system it belongs to; the first matching group wins.
     */
    private String getSystemtype(String lastCode) {
        // TextUtils.isEmpty treats null and "" alike, so both return null. Null is also returned
        // when no branch matches, and the only non-null results are the five keys tested in
        // getDiseaseSystemMap.
        String systemtype = null;
        if (TextUtils.isEmpty(lastCode)) {
            systemtype = null;
        } else if ("\u9ad8\u5c3f\u9178".equals(lastCode)
                || "\u5c3f\u9178\u8f7b\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u5c3f\u9178\u4e2d\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u5c3f\u9178\u91cd\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u5c3f\u9178\u8f7b\u5ea6\u5347\u9ad8".equals(lastCode)
                || "\u5c3f\u9178\u4e2d\u5ea6\u5347\u9ad8".equals(lastCode)
                || "\u5c3f\u9178\u91cd\u5ea6\u5347\u9ad8".equals(lastCode)) {
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        } else if ("\u75db\u98ce\uff1f".equals(lastCode) || "\u75db\u98ce".equals(lastCode)
                || "\u75db\u98ce\u7f13\u89e3\u671f".equals(lastCode)
                || "\u75db\u98ce\u53d1\u4f5c\u671f".equals(lastCode)) {
            // Several groups return the same key. Branch order matters only for a value listed in
            // more than one group or for a value caught by a substring test.
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        } else if ("\u6536\u7f29\u538b\u4f4e\uff01".equals(lastCode) || "\u9ad8\u8840\u538b".equals(lastCode)
                || "\u6536\u7f29\u538b\u8f7b\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u6536\u7f29\u538b\u4e2d\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u6536\u7f29\u538b\u91cd\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u8212\u5f20\u538b\u8f7b\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u8212\u5f20\u538b\u4e2d\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u8212\u5f20\u538b\u91cd\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u6536\u7f29\u538b\u4f4e".equals(lastCode)
                || "\u6536\u7f29\u538b\u8f7b\u5ea6\u5347\u9ad8".equals(lastCode)
                || "\u6536\u7f29\u538b\u4e2d\u5ea6\u5347\u9ad8".equals(lastCode)
                || "\u6536\u7f29\u538b\u91cd\u5ea6\u5347\u9ad8".equals(lastCode)
                || "\u8212\u5f20\u538b\u8f7b\u5ea6\u5347\u9ad8".equals(lastCode)
                || "\u8212\u5f20\u538b\u4e2d\u5ea6\u5347\u9ad8".equals(lastCode)
                || "\u8212\u5f20\u538b\u91cd\u5ea6\u5347\u9ad8".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u51a0\u5fc3\u75c5\u9ad8\u5371".equals(lastCode)
                || "\u51a0\u5fc3\u75c5\uff1f".equals(lastCode)
                || "\u51a0\u5fc3\u75c5".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u5fc3\u808c\u7f3a\u8840\uff01".equals(lastCode)
                || "\u5fc3\u808c\u7f3a\u8840".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u5fc3\u7ede\u75db\uff01".equals(lastCode)
                || "\u5fc3\u7ede\u75db".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u5fc3\u808c\u6897\u6b7b\uff01".equals(lastCode)
                || "\u5fc3\u808c\u6897\u6b7b".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u51a0\u5fc3\u75c5\u672f\u540e".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u5fc3\u529f\u80fd1\u7ea7".equals(lastCode)
                || "\u5fc3\u529f\u80fd2\u7ea7".equals(lastCode)
                || "\u5fc3\u529f\u80fd3\u7ea7".equals(lastCode)
                || "\u5fc3\u529f\u80fd4\u7ea7".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u4fbf\u79d8".equals(lastCode)
                || "\u6162\u6027\u4f20\u8f93\u578b\u4fbf\u79d8".equals(lastCode)
                || "\u76f4\u80a0\u6027\u4fbf\u79d8".equals(lastCode)
                || "\u6df7\u5408\u6027\u4fbf\u79d8".equals(lastCode)
                || "\u5668\u8d28\u6027\u4fbf\u79d8".equals(lastCode)) {
            systemtype = "\u795e\u7ecf\u75c5\u53d8";
        } else if ("\u9ad8\u8840\u8102\u9ad8\u5371".equals(lastCode)
                || "\u9ad8\u8840\u8102\u6781\u9ad8\u5371".equals(lastCode)
                || "\u9ad8\u8840\u8102".equals(lastCode)
                || "\u9ad8\u8840\u8102(\u8840\u8102\u5f02\u5e38)".equals(lastCode)
                || "\u80c6\u56fa\u9187\u8f7b\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u80c6\u56fa\u9187\u4e2d\u91cd\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u80c6\u56fa\u9187\u9ad8".equals(lastCode)
                || "\u7518\u6cb9\u4e09\u916f\u8f7b\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u7518\u6cb9\u4e09\u916f\u4e2d\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u7518\u6cb9\u4e09\u916f\u9ad8".equals(lastCode)
                || "\u7518\u6cb9\u4e09\u916f\u91cd\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u4f4e\u5bc6\u5ea6\u8102\u86cb\u767d\u6b63\u5e38\u504f\u9ad8\uff01".equals(lastCode)
                || "\u4f4e\u5bc6\u5ea6\u8102\u86cb\u767d\u9ad8".equals(lastCode)
                || "\u4f4e\u5bc6\u5ea6\u8102\u86cb\u767d\u8f7b\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u4f4e\u5bc6\u5ea6\u8102\u86cb\u767d\u4e2d\u91cd\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u9ad8\u5bc6\u5ea6\u8102\u86cb\u767d\u4f4e\uff01".equals(lastCode)
                || "\u9ad8\u5bc6\u5ea6\u8102\u86cb\u767d\u4f4e".equals(lastCode)) {
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        } else if ("\u672b\u68a2\u795e\u7ecf\u708e".equals(lastCode)
                || "\u672b\u68a2\u795e\u7ecf\u708e\uff1f".equals(lastCode)
                || "\u672b\u68a2\u795e\u7ecf\u708e\uff01".equals(lastCode)) {
            systemtype = "\u795e\u7ecf\u75c5\u53d8";
        } else if ("\u7cd6\u5c3f\u75c5\u80be\u75c5\u9ad8\u5371".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u80be\u75c5\uff1f".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u80be\u75c5".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u80be\u75c53\u671f\uff01".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u80be\u75c53\u671f".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u80be\u75c54\u671f\uff01".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u80be\u75c54\u671f".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u80be\u75c55\u671f\uff01".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u80be\u75c55\u671f".equals(lastCode)
                || "\u5c3f\u6bd2\u75c7\uff01".equals(lastCode)
                || "\u5c3f\u6bd2\u75c7".equals(lastCode)) {
            systemtype = "\u5fae\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u6d88\u5316\u6027\u6e83\u75a1".equals(lastCode)
                || "\u6d88\u5316\u6027\u6e83\u75a1\u6709\u5e7d\u95e8\u87ba\u65cb\u6746\u83cc\uff01".equals(lastCode)
                || "\u6d88\u5316\u6027\u6e83\u75a1\u65e0\u5e7d\u95e8\u87ba\u65cb\u6746\u83cc\uff01".equals(lastCode)) {
            systemtype = "\u514d\u75ab\u529b\u4e0b\u964d";
        } else if ("\u540c\u578b\u534a\u80f1\u6c28\u9178\u9ad8".equals(lastCode)
                || "\u540c\u578b\u534a\u80f1\u6c28\u9178\u8f7b\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u540c\u578b\u534a\u80f1\u6c28\u9178\u4e2d\u5ea6\u5347\u9ad8\uff01".equals(lastCode)
                || "\u540c\u578b\u534a\u80f1\u6c28\u9178\u91cd\u5ea6\u5347\u9ad8\uff01".equals(lastCode)) {
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        } else if ("\u5931\u7720".equals(lastCode)
                || "\u77ed\u6682\u6027\u5931\u7720".equals(lastCode)
                || "\u77ed\u671f\u6027\u5931\u7720".equals(lastCode)
                || "\u957f\u671f\u6027\u5931\u7720".equals(lastCode)) {
            systemtype = "\u795e\u7ecf\u75c5\u53d8";
        } else if ("\u8111\u8840\u7ba1\u75c5\u9ad8\u5371".equals(lastCode)
                || "\u8111\u8840\u7ba1\u75c5\uff1f".equals(lastCode)
                || "\u8111\u8840\u7ba1\u75c5".equals(lastCode)
                || "\u8111\u52a8\u8109\u786c\u5316".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u8111\u4f9b\u8840\u4e0d\u8db3\uff01".equals(lastCode)
                || "\u8111\u4f9b\u8840\u4e0d\u8db3".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u77ed\u6682\u6027\u8111\u7f3a\u8840\u53d1\u4f5c\uff01".equals(lastCode)
                || "\u77ed\u6682\u6027\u8111\u7f3a\u8840\u53d1\u4f5c".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u8111\u6897\u585e\uff01".equals(lastCode)
                || "\u8111\u6897\u585e".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u8111\u51fa\u8840\uff01".equals(lastCode)
                || "\u8111\u51fa\u8840".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u8111\u4e2d\u98ce\u540e\u9057\u75c7\uff01".equals(lastCode)
                || "\u8111\u4e2d\u98ce\u540e\u9057\u75c7".equals(lastCode)) {
            systemtype = "\u5927\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u89c6\u7f51\u819c\u75c5\u53d8\u9ad8\u5371".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d8\uff1f".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d8".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d81\u671f\uff01".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d81\u671f".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d82\u671f\uff01".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d82\u671f".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d83\u671f\uff01".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d83\u671f".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d84\u671f\uff01".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d84\u671f".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d85\u671f\uff01".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d85\u671f".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d86\u671f\uff01".equals(lastCode)
                || "\u89c6\u7f51\u819c\u75c5\u53d86\u671f".equals(lastCode)
                || "\u767d\u5185\u969c\uff1f".equals(lastCode)
                || "\u767d\u5185\u969c".equals(lastCode)
                || "\u9752\u5149\u773c\uff1f".equals(lastCode)
                || "\u9752\u5149\u773c".equals(lastCode)
                || "\u9ec4\u6591\u53d8\u6027\uff1f".equals(lastCode)
                || "\u9ec4\u6591\u53d8\u6027".equals(lastCode)) {
            systemtype = "\u5fae\u8840\u7ba1\u75c5\u53d8";
        } else if ("\u8179\u6cfb".equals(lastCode)) {
            systemtype = "\u795e\u7ecf\u75c5\u53d8";
        } else if ("\u9aa8\u8d28\u758f\u677e\u9ad8\u5371".equals(lastCode)
                || "\u9aa8\u91cf\u51cf\u5c11\uff01".equals(lastCode)
                || "\u9aa8\u91cf\u51cf\u5c11".equals(lastCode)
                || "\u9aa8\u8d28\u758f\u677e\uff1f".equals(lastCode)
                || "\u9aa8\u8d28\u758f\u677e\uff01".equals(lastCode)
                || "\u9aa8\u8d28\u758f\u677e".equals(lastCode)
                || "\u4e25\u91cd\u9aa8\u8d28\u758f\u677e\uff01".equals(lastCode)
                || "\u4e25\u91cd\u9aa8\u8d28\u758f\u677e".equals(lastCode)) {
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        } else if (lastCode.contains("\u7cd6\u5c3f\u75c5\u8db3")) {
            systemtype = "\u795e\u7ecf\u75c5\u53d8";
        } else if ("\u4fbf\u79d8\u8179\u6cfb\u4ea4\u66ff\uff01".equals(lastCode)
                || "\u4fbf\u79d8\u8179\u6cfb\u4ea4\u66ff".equals(lastCode)) {
            systemtype = "\u795e\u7ecf\u75c5\u53d8";
        } else if ("\u514d\u75ab\u529b\u4f4e\u4e0b".equals(lastCode)
                || "\u514d\u75ab\u5931\u8c03".equals(lastCode)) {
            systemtype = "\u514d\u75ab\u529b\u4e0b\u964d";
        } else if ("\u8d85\u91cd\uff01".equals(lastCode)
                || "\u8f7b\u4e2d\u5ea6\u80a5\u80d6\uff01".equals(lastCode)
                || "\u91cd\u5ea6\u80a5\u80d6\uff01".equals(lastCode)
                || "\u6781\u91cd\u5ea6\u80a5\u80d6\uff01".equals(lastCode)
                || "\u8d85\u91cd".equals(lastCode)
                || "\u8f7b\u4e2d\u5ea6\u80a5\u80d6".equals(lastCode)
                || "\u91cd\u5ea6\u80a5\u80d6".equals(lastCode)
                || "\u6781\u91cd\u5ea6\u80a5\u80d6".equals(lastCode)) {
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        } else if ("\u7cd6\u5c3f\u75c5\u9ad8\u5371".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u6781\u9ad8\u5371".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u524d\u671f\uff01".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\u524d\u671f".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5\uff01".equals(lastCode)
                || "\u7cd6\u5c3f\u75c5".equals(lastCode)
                || "1\u578b\u7cd6\u5c3f\u75c5".equals(lastCode)
                || "2\u578b\u7cd6\u5c3f\u75c5".equals(lastCode)) {
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        } else if ("\u4f53\u91cd\u6b63\u5e38".equals(lastCode)
                || "\u8d85\u91cd".equals(lastCode)
                || "\u8f7b\u4e2d\u5ea6\u80a5\u80d6".equals(lastCode)
                || "\u91cd\u5ea6\u80a5\u80d6".equals(lastCode)
                || "\u6781\u91cd\u5ea6\u80a5\u80d6".equals(lastCode)
                || "\u8d85\u91cd\uff01".equals(lastCode)
                || "\u8f7b\u4e2d\u5ea6\u80a5\u80d6\uff01".equals(lastCode)
                || "\u91cd\u5ea6\u80a5\u80d6\uff01".equals(lastCode)
                || "\u6781\u91cd\u5ea6\u80a5\u80d6\uff01".equals(lastCode)) {
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        } else if ("\u8179\u578b\u80a5\u80d61\u7ea7".equals(lastCode)
                || "\u8179\u578b\u80a5\u80d62\u7ea7".equals(lastCode)
                || "\u8179\u578b\u80a5\u80d63\u7ea7".equals(lastCode)) {
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        } else if (lastCode.contains("\u8179\u578b\u80a5\u80d6")) {
            systemtype = "\u4ee3\u8c22\u6027\u75be\u75c5";
        }
        return systemtype;
    }

    /**
     * Resolves the distinct product names across the given recommendations with a single query and
     * keys each Nutrients row by its getName() value. Returns null for null or empty input.
     * Otherwise the map is empty when the DAO is missing, the query finds nothing, or a
     * SQLException occurs. Lookups by the split names work only when getName() returns exactly the
     * same string.
     */
    public HashMap getAllProductBeans(ArrayList<ProductRecommend> productRecommendAll) {
        HashMap allProductMap = new HashMap<>();
        // Collects every distinct product name so the database is queried once regardless of how
        // many recommendations share a product.
        Set<String> set_productName = new HashSet<>();
        if (productRecommendAll == null || productRecommendAll.size() == 0) {
            return null;
        } else {
            for (int i = 0; i < productRecommendAll.size(); i++) {
                ProductRecommend nutritionMallMap = productRecommendAll.get(i);
                String productNames = nutritionMallMap.getProductNames();
                // Same separator handling as in getNutritions, so both methods derive identical
                // name strings and the later lookups line up with this map's keys.
                productNames = productNames.replace(",", "，");
                String[] names = productNames.split("，");
                for (int c = 0; c < names.length; c++) {
                    String productName = names[c];
                    set_productName.add(productName);
                }
            }
            // The set is copied into an exactly sized array because queryNutrientsDetail takes a
            // String array.
            String[] productNames = new String[set_productName.size()];
            String[] strings = set_productName.toArray(productNames);
            List<Nutrients> nutrientses = null;

            try {
                NutrientsDao nutrientsDao = DaoManager.getDao(NutrientsDao.class, App.mApp.getApplicationContext());
                if (null != nutrientsDao) {
                    nutrientses = nutrientsDao.queryNutrientsDetail(strings);
                }
                // A null or empty query result leaves the map empty rather than null, so
                // getNutritions gets a map to look up in and adds null entries for the missing
                // names.
                if (nutrientses != null && nutrientses.size() > 0) {
                    for (int j = 0; j < nutrientses.size(); j++) {
                        // If two rows share a name, the later one replaces the earlier in the map.
                        allProductMap.put(nutrientses.get(j).getName(), nutrientses.get(j));
                    }
                }
            } catch (SQLException e) {
                // The exception is printed and swallowed. Since entries are added only after the
                // query returns, the caller then receives an empty map.
                e.printStackTrace();
            }
        }
        return allProductMap;
    }
}
