/*
 * Reads the current account's role once, when constructed, and hides views reserved for role 0 or
 * 1 when the role is anything else. getRoleState loads the CustArchive record through DaoManager
 * and returns its role, or 0 when the DAO, the record or the role is missing. The debuge flag
 * makes getRoleState return 2, and setRoleViewState then hides every view passed in.
 */
package com.pellator.tygj.util;

import android.view.View;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;

/**
 * 显示/隐藏  角色权限相关的控件(如  家庭模块标题bar中的    [+]    [减号]     [编辑]   或者    我的 页面的  [定制套餐]按钮等)
 */

public class RoleStateChangViewUtil {

    /**
     * This value is captured once, so a role change saved later does not affect an existing
     * instance.
     */
    private  final int roleState;
    private boolean debuge=false;
    public RoleStateChangViewUtil() {
        roleState=getRoleState();
    }

    /**
     * 设置view显示  隐藏  状态
     * @param views
     */
    public void setRoleViewState(View... views){
        if (debuge){
            for (View v : views) {
                v.setVisibility(View.GONE);
            }
        }else if (roleState != 0 && roleState != 1){//非本人
            for (View v : views) {
                v.setVisibility(View.GONE);
            }
        }else{
            for (View v : views) {
            }
        }
    }

    /**
     * 得到角色的类型
     * @return 角色的int值
     */
    public int getRoleState() {
        int role = 0;//角色, 0：未定义 1：本人 2：配偶 3：子女
        if (debuge){
            role=2;
        }else{
            CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
            CustArchive custArchive = null;
            if (custArchiveDao != null) {
                custArchive = custArchiveDao.getCustArchive();
            }
            if (custArchive != null) {
                Integer myRole = custArchive.getRole();//当前账户的角色
                // A record with no role counts as 0, so its views stay visible.
                if (myRole == null) {
                    myRole = 0;
                }
                role=myRole;
            }
        }
        return role;

    }

}
