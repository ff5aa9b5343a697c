/*
 * Keeps the local CustArchive table and an in-memory copy of the logged-in user's row in step.
 * Login and registration set auditStatus to "3" on every stored row, then save the current user
 * with "2" and cache it. When the cache is empty, getLoginData reads the first row marked "2".
 * Logout marks every row "3", clears the cache and the user id, and unregisters push.
 */
package com.pellator.tygj.db.dao;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.responseBean.RegisterResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.request.LoginResponse;
import com.pellator.tygj.util.ToastUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class CustArchiveDao extends SyncDataDao<CustArchive> {
	/**
	 * Cached row of the logged-in user: null until the first read or login, and set back to null
	 * on logout through the instance DaoManager returns.
	 */
	private CustArchive custArchive = null;
	private Context context;

	public void init(Context context) {

	}
	public CustArchiveDao(Context context) {
		super(context, CustArchive.class);
		this.context = context;
		init(context);
	}

	/**
	 * Passes dateString as the argument of SQLite's strftime into syncDate of the row with the
	 * given id, with the id bound as a string.
	 */
	public void updateDateSynById(String dateString, long id) throws Exception {
		String uddateString1 = "update  CustArchive  set  syncDate=strftime(?) where id=?";
		dao.updateRaw(uddateString1, dateString, String.valueOf(id));
	}

	public CustArchive queryByCustArchiveId(long id) throws SQLException {
		return dao.queryBuilder().where().eq("id", id).queryForFirst();

	}

	/**
	 * 提供一个custarchive对象几率  缓存
	 */

	public CustArchive getCustArchive(){
		// A SQLException is printed and null returned, but the cache stays empty, so the next call
		// queries again.
		try {
			if(custArchive==null){
				Log.d("缓存测试","生效");
				custArchive =  getLoginData();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return custArchive;
	}

	public void setCustArchive(CustArchive custArchive) {
		this.custArchive = custArchive;
	}

	/**
	 * 获取登录用户的个人信息
	 */
	public CustArchive getLoginData() throws SQLException {
		// 发生登录是是第一次查询数据库
		if (custArchive == null) {
			// Returns null when no row is marked "2". The login methods set every other row to "3"
			// before marking one.
			custArchive = dao.queryBuilder().where().eq("auditStatus", "2").queryForFirst();

		}
		return custArchive;
	}

	public void updata(List<CustArchive> oldCustArchive, List<CustArchive> newCustArchive) throws SQLException {

		if (newCustArchive != null) {
			for (int i = 0; i < newCustArchive.size(); i++) {
				CustArchive custArchive = newCustArchive.get(i);
				long id = custArchive.getId();
				// The stored row's localId is copied onto the incoming object before
				// createOrUpdate. An id not yet stored keeps the incoming object's own localId.
				List<CustArchive> updadtas = dao.queryForEq("id", id);
				if (updadtas != null && updadtas.size() > 0) {
					CustArchive updata = updadtas.get(0);
					custArchive.setLocalId(updata.getLocalId());
				}
				dao.createOrUpdate(custArchive);
			}
		}
	}

	//注销时调用
	public void unLoginInfo() throws SQLException {
		// The outcome of push unregistration, reported only by a toast on failure, does not stop
		// the database reset below.
		unregisterXG();
		List<CustArchive> custArchives = dao.queryForAll();
		if (custArchives != null && custArchives.size() > 0) {

			for (int i = 0; i < custArchives.size(); i++) {
				CustArchive custArchive = custArchives.get(i);
				custArchive.setAuditStatus("3");
				dao.createOrUpdate(custArchive);
			}
		}
		// Once the base URL is cleared, the cached user and App's user id are reset, so
		// getCustArchive reloads from a table with no "2" row.
		CRMBaseRequest.setBaseUrl("");
		//重置内存中user对象
		DaoManager.getDao(CustArchiveDao.class, App.getContext()).setCustArchive(null);
		App.setUserId(0);
	}

	private void unregisterXG(){
		XGPushManager.unregisterPush(App.mApp.getApplicationContext(), new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				ToastUtil.showToastShort("解除信鸽绑定失败");
			}
		});
		// Clears every notification this app has posted, whatever the unregistration result.
		NotificationManager mange = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
		mange.cancelAll();
	}

	//app登录后插入本地登录信息
	public void saveLoginInfo(LoginResponse loginData) throws SQLException {
		// Demoting every row first leaves the row written below as the only one marked "2", which
		// getLoginData relies on.
		List<CustArchive> custArchives = dao.queryForAll();
		if (custArchives != null && custArchives.size() > 0) {
			for (int i = 0; i < custArchives.size(); i++) {
				CustArchive custArchive = custArchives.get(i);
				custArchive.setAuditStatus("3");
				dao.createOrUpdate(custArchive);
			}
		}
		// Reuses the stored row for this id when there is one, so fields not set here keep their
		// values.
		CustArchive custArchive1 = dao.queryBuilder().where().eq("id",""+loginData.getId()).queryForFirst();
		CustArchive custArchive = custArchive1 == null ? new CustArchive() : custArchive1;
		custArchive.setUrl(loginData.getDomain());
		custArchive.setCreateItemDate(loginData.getCreatedDate());
		custArchive.setId(loginData.getId());
		custArchive.setLogonToken(loginData.getToken());
		App.setUserId(loginData.getId());
		custArchive.setAuditStatus("2");
		custArchive.setBindPhone(loginData.getBindPhone());
		custArchive.setBindBloodSugar(loginData.getBindBloodSugar());
		custArchive.setBindBloodPressure(loginData.getBindBloodPressure());
		custArchive.setLoginType(loginData.getLoginType());
		custArchive.setPhone1(loginData.getPhone1());
		custArchive.setModiDate(new Date());
		// The cache is set before the write, so a failing createOrUpdate still leaves this object
		// cached.
		DaoManager.getDao(CustArchiveDao.class, App.getContext()).setCustArchive(custArchive);
		dao.createOrUpdate(custArchive);
	}

	public CustArchive saveLoginInfo(LoginDirectResponse loginData) throws SQLException {
		List<CustArchive> custArchives = dao.queryForAll();
		if (custArchives != null && custArchives.size() > 0) {
			for (int i = 0; i < custArchives.size(); i++) {
				CustArchive custArchive = custArchives.get(i);
				custArchive.setAuditStatus("3");
				dao.createOrUpdate(custArchive);
			}
		}
		CustArchive custArchive1 = dao.queryBuilder().where().eq("id",""+loginData.getId()).queryForFirst();
		CustArchive custArchive = custArchive1 == null ? new CustArchive() : custArchive1;
		custArchive.setUrl(loginData.getDomain());
		custArchive.setCreateItemDate(loginData.getCreatedDate());
		custArchive.setId(loginData.getId());
		custArchive.setLogonToken(loginData.getToken());
		App.setUserId(loginData.getId());
		custArchive.setAuditStatus("2");
		custArchive.setBindPhone(loginData.getBindPhone());
		custArchive.setBindBloodSugar(loginData.getBindBloodSugar());
		custArchive.setBindBloodPressure(loginData.getBindBloodPressure());
		custArchive.setLoginType(loginData.getLoginType());
		custArchive.setPhone1(loginData.getPhone1());
		custArchive.setRole(loginData.getRole());
		custArchive.setModiDate(new Date());
		custArchive.setKinsfolkToken(loginData.getKinsfolk_token());
		// A blank serverId leaves the stored value in place.
		if (!TextUtils.isEmpty(loginData.getServerId())) {
			custArchive.setServerId(loginData.getServerId());
		}

		DaoManager.getDao(CustArchiveDao.class, App.getContext()).setCustArchive(custArchive);
		dao.createOrUpdate(custArchive);
		return custArchive;
	}

	public void saveResginInfo(RegisterResponseBean registerResponseBean) throws SQLException {
		List<CustArchive> custArchives = dao.queryForAll();
		if (custArchives != null && custArchives.size() > 0) {

			for (int i = 0; i < custArchives.size(); i++) {
				CustArchive custArchive = custArchives.get(i);
				custArchive.setAuditStatus("3");
				dao.createOrUpdate(custArchive);
			}
		}
		// Unlike the login methods, this always starts from a new object that holds only the id
		// and token. For an existing id, createOrUpdate writes this object's unset fields over the
		// stored ones.
		CustArchive custArchive = new CustArchive();
		custArchive.setId(registerResponseBean.getId());
		custArchive.setLogonToken(registerResponseBean.getToken());
		App.setUserId(registerResponseBean.getId());

		custArchive.setAuditStatus("2");
		dao.createOrUpdate(custArchive);
		DaoManager.getDao(CustArchiveDao.class, App.getContext()).setCustArchive(custArchive);
	}

	/**
	 * 修改顾客档案
	 */
	public int upDateCustArchive(CustArchive custArchive) throws SQLException {
		// Returns the row count from dao.update, or 0 when custArchive is null.
		int i = 0;
		if (custArchive != null) {
			i = dao.update(custArchive);
		}
		return i;

	}
}
