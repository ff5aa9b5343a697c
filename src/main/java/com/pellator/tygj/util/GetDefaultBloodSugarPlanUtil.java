/*
 * Builds a fallback blood sugar testing plan locally, saves it through BloodSugarPlanDao and
 * returns it. Both defaultPlan overloads fill the same fixed check content, the stored customer
 * archive's id and a notice string that getDefaultNotice assembles from randomly chosen prompts.
 * They differ only in whether the creation date is the current time or a date the caller supplies.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.BloodSugarPlanDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.db.entity.CustArchive;

import java.sql.SQLException;
import java.util.Date;
import java.util.Random;

/**
 * 获取本地默认的血糖检测方案
 */

public class GetDefaultBloodSugarPlanUtil {

    /**
     * 生成并保存默认的血糖检测方案，创建日期为当前时间
     *
     * @return 默认血糖检测
     */
    public BloodSugarPlan defaultPlan() {
        // A stored customer archive is expected, since its id is read without a null check. If
        // savePlan throws SQLException, the plan object has already been built, so the caller
        // still gets it back unsaved. The count savePlan returns is not checked.
        BloodSugarPlanDao sugarPlanDao = DaoManager.getDao(BloodSugarPlanDao.class, App.mApp.getApplicationContext());
        BloodSugarPlan sugarPlanBean = null;
        try {
            sugarPlanBean = new BloodSugarPlan();
            CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
            // These are table cell IDs as read by GetSugarPlanByTable.getSugarPlanMap. 1 and 2
            // give day 0 空腹 and 早餐后, 19 and 20 give day 2 晚餐前 and 晚餐后, and 45 and 46 give day 6
            // 午餐前 and 午餐后.
            sugarPlanBean.setCheckContent("1,2,19,20,45,46");
            sugarPlanBean.setCustArchiveId(custArchive.getId());
            sugarPlanBean.setCreateDate(new Date());
            sugarPlanBean.setModiDate(new Date());
            sugarPlanBean.setNotice(getDefaultNotice());
            sugarPlanDao.savePlan(sugarPlanBean);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return sugarPlanBean;
    }

    /**
     * 生成并保存默认的血糖检测方案
     *
     * @param date 方案的创建日期
     * @return 默认血糖检测
     */
    public BloodSugarPlan defaultPlan(Date date) {
        BloodSugarPlanDao sugarPlanDao = DaoManager.getDao(BloodSugarPlanDao.class, App.mApp.getApplicationContext());
        BloodSugarPlan sugarPlanBean = null;
        try {
            sugarPlanBean = new BloodSugarPlan();
            CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getCustArchive();
            sugarPlanBean.setCheckContent("1,2,19,20,45,46");
            sugarPlanBean.setCustArchiveId(custArchive.getId());
            // Same as the no-argument overload, except that the caller's date is stored as the
            // creation date. The modification date is still the current time.
            sugarPlanBean.setCreateDate(date);
            sugarPlanBean.setModiDate(new Date());
            sugarPlanBean.setNotice(getDefaultNotice());
            sugarPlanDao.savePlan(sugarPlanBean);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return sugarPlanBean;
    }

    /**
     * 取随机方案
     *
     * @return 血糖检测提示语，以@分隔
     */
    private String getDefaultNotice() {
        String breakfast1 = "请测1组配对血糖：空腹、早餐后，通过血糖波动大小，判断早餐主食、运动、降糖药之间是否平衡。";
        String breakfast2 = "请测1组配对血糖：空腹、早餐后，（早餐后 - 空腹）=1.1 ~3.3，才安全。如果＜1.1，午餐前易低血糖。";
        String breakfast3 = "请测1组配对血糖：空腹、早餐后，（早餐后 - 空腹）=1.1 ~3.3，才安全。如果＞3.3，对血管伤害大。";
        // The finished notice holds six prompts joined by "@", two per meal in breakfast, lunch,
        // dinner order. Each prompt is drawn independently, so both prompts for one meal can be
        // the same text.
        String[] breakfastArray = {breakfast1, breakfast2, breakfast3};
        String notice = getRandomNotice(breakfastArray);
        notice += "@" + getRandomNotice(breakfastArray);

        String lunch1 = "请测1组配对血糖：午餐前+午餐后，通过血糖波动大小，判断午餐主食、运动、降糖药之间是否平衡。";
        String lunch2 = "请测1组配对血糖：午餐前+午餐后，（午餐后-午餐前）=1.1~3.3，才安全。如果＜1.1，晚餐前易低血糖。";
        String lunch3 = "请测1组配对血糖：午餐前+午餐后，（午餐后-午餐前）=1.1~3.3，才安全。如果＞3.3，对血管伤害大。";
        String[] lunchArray = {lunch1, lunch2, lunch3};
        notice += "@" + getRandomNotice(lunchArray);
        notice += "@" + getRandomNotice(lunchArray);

        String dinner1 = "请测1组配对血糖：晚餐前、晚餐后，这两点的血糖波动，能判断晚餐主食、运动、胰岛素之间是否平衡。";
        String dinner2 = "请测1组配对血糖：晚餐前、晚餐后，（晚餐后-晚餐前）=1.1~3.3，才安全。如果＜1.1，夜间易低血糖。";
        String dinner3 = "请测1组配对血糖：晚餐前、晚餐后，（晚餐后-晚餐前）=1.1~3.3，才安全。如果＞3.3，对血管伤害大。";
        String dinner4 = "请测1组配对血糖：晚餐前、晚餐后，晚餐前容易低血糖，晚餐后血糖对于夜间、空腹的血糖控制很关键。";
        String[] dinnerArray = {dinner1, dinner2, dinner3, dinner4};
        notice += "@" + getRandomNotice(dinnerArray);
        notice += "@" + getRandomNotice(dinnerArray);
        return notice;
    }

    /**
     * 获取随机的提示语
     *
     * @param array 提示语数组
     * @return 随机提示语
     */
    private String getRandomNotice(String[] array) {
        // nextInt(length) yields 0 to length - 1, so every entry can be picked. An empty array
        // would make nextInt throw IllegalArgumentException; the arrays passed here have 3 or 4
        // elements.
        Random random = new Random();
        int i = random.nextInt(array.length);
        return array[i];
    }
}
