/*
 * Saves and looks up TreeTask rows by type and day, every query and insert scoped to the user id
 * from App.getUserId_2. saveTask turns an optional date string into a whole-day window and calls
 * getTaskBetweenDate to find a row in it. It then creates a new row or overwrites the one found,
 * so repeated saves for the same type and day update that row instead of adding another.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.entity.TreeTask;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

public class TreeTaskDao extends BaseDao<TreeTask> {

    public TreeTaskDao(Context context) {
        super(context, TreeTask.class);
    }

    /**
     * Searches from the value built from today (per the existing comment) to one calendar day
     * after it. queryForFirst returns one matching row, or null when none exists.
     */
    public TreeTask getTaskByName(int type) throws SQLException {
        long userID = App.getUserId_2();

        Date today = DateUtil.parse(DateUtil.format(new Date()));//今天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date endDate = calendar.getTime();
        TreeTask bean = dao.queryBuilder().where()
                .eq("custArchiveId", userID).and()
                .eq("type", type).and()
                .between("createDate", today, endDate)
                .queryForFirst();
        return bean;

    }

    public TreeTask getTaskBetweenDate(int type,Date startDate,Date endDate) throws SQLException {
        long userID = App.getUserId_2();

        TreeTask bean = dao.queryBuilder().where()
                .eq("custArchiveId", userID).and()
                .eq("type", type).and()
                .between("createDate", startDate, endDate)
                .queryForFirst();
        return bean;

    }
    public void saveTask(int type, String content, String notice,String myCreateDate) throws SQLException {
        long userID = App.getUserId_2();
        // myCreateDate 为空时按当前时间写入
        Date create = null;
        // A 10-character value is parsed as a date only; any other non-empty value goes to parse14
        // as a date with a time.
        if(!TextUtils.isEmpty(myCreateDate)){
            if (myCreateDate.length() == 10) {
                // 仅日期，写入点击哪天
                create = DateUtil.parse(myCreateDate);
            } else {
                // 带时间
                create = DateUtil.parse14(myCreateDate);
            }
           }
        // Covers both an empty input and a parse that yields null, so the row is always stamped
        // with some date.
        if(create ==null){
            create = new Date();
        }
        String format = DateUtil.format(create);//写入点击哪天
        Date startDate = DateUtil.parse5(format+" 00:00:00.000");
        Date endDate = DateUtil.parse5(format+" 23:59:59.999");
        TreeTask bean = getTaskBetweenDate(type,startDate,endDate);
        if (bean == null) {//该日不存在该项目
            bean = new TreeTask();
            bean.setType(type);
            bean.setCustArchiveId(userID);
            bean.setContent(content);
            bean.setCreateDate(create);//写入点击哪天
            bean.setModiDate(new Date());
            bean.setNotice(notice);
            dao.create(bean);
        } else {//存在该项目
            bean.setContent(content);
            bean.setCreateDate(create);//写入点击哪天
            bean.setModiDate(new Date());
            // On update an empty notice leaves the stored notice untouched, while the create
            // branch stores the notice as given. The one literal checked here is stored twice,
            // joined by an @.
            if (!TextUtils.isEmpty(notice)) {
                if("加测".equals(notice)){
                    bean.setNotice(notice+"@"+notice);
                }
                else{
                    bean.setNotice(notice);
                }
            }
            dao.update(bean);
        }

    }
}
