/*
 * Supplies the data for the steward-service screen: the consultation count, the consultation list,
 * the remaining manual-management days and the return-visit list. Network methods queue a Volley
 * request carrying the stored logon token and route the reply through Reply, which turns response
 * codes into callback results. The FromDB methods read the local tables and convert rows into the
 * same response beans, so callers handle both sources alike. The save methods write fetched lists
 * back, and the two unread counters compare server sequence numbers with locally stored detail
 * rows.
 */
package com.pellator.tygj.fragment.humanservice;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.GetConsultListResponseBean;
import com.pellator.tygj.bean.responseBean.GetConsultRemainResponseBean;
import com.pellator.tygj.bean.responseBean.GetReturnVisitListResponseBean;
import com.pellator.tygj.bean.responseBean.GetVisitRemainResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ConsultDetailsDao;
import com.pellator.tygj.db.dao.ConsultInfosDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.ReturnVisitDetailsDao;
import com.pellator.tygj.db.dao.ReturnVisitInfosDao;
import com.pellator.tygj.db.entity.ConsultDetails;
import com.pellator.tygj.db.entity.ConsultInfosNew;
import com.pellator.tygj.db.entity.ReturnVisitDetails;
import com.pellator.tygj.db.entity.ReturnVisitInfos;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.request.GetConsultListRequest;
import com.pellator.tygj.request.GetConsultRemainRequest;
import com.pellator.tygj.request.GetReturnVisitListRequest;
import com.pellator.tygj.request.GetVisitRemainRequest;
import com.pellator.tygj.request.IResponse;
import com.pellator.tygj.util.SyncBaseDataUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 管家咨询 Model：咨询次数、咨询列表、人工管理剩余天数、回访列表，先读本地数据库，再请求网络
 */
public class HumanServiceModel implements IHumanServiceContract.Model {

    /**
     * The shared application queue; requests added here run asynchronously, and their listeners
     * fire after the calling method has returned.
     */
    private RequestQueue mRequestQueue;

    public HumanServiceModel() {
        mRequestQueue = App.getRequestQueue();
    }

    private TokenRequestBean getTokenBean() {
        // Built anew for each request, so the token is read from the stored customer archive at
        // the time of each call.
        TokenRequestBean requestBean = new TokenRequestBean();
        requestBean.setToken(DaoManager.getDao(CustArchiveDao.class, App.getApp()).getCustArchive().getLogonToken());
        return requestBean;
    }

    /**
     * 回复 code 1 时把 value(回复) 交给 callback，2 时重新登录，其它回复和网络错误时报失败
     */
    private abstract static class Reply<T extends IResponse> implements Response.Listener<T>, Response.ErrorListener {
        /**
         * Held raw, so value may return any type and the receiver must know what to cast the
         * result to.
         */
        private final ICommonCallback callback;

        Reply(ICommonCallback callback) {
            this.callback = callback;
        }

        /**
         * Picks the part of a successful response that the callback receives.
         */
        abstract Object value(T response);

        @Override
        public void onResponse(T response) {
            // Example: a response with code 1 passes value(response) to onResultSuccess.
            if (response != null && response.getCode() == 1) {
                callback.onResultSuccess(value(response));
            } else if (response != null && response.getCode() == 2) {
                // Code 2 starts a new login and calls neither callback method, so the caller gets
                // no result for this request.
                SyncBaseDataUtil.reLogin();
            } else {
                // Any other code reports the server's message, and a null response reports the
                // fixed network-error text.
                callback.onFail(response != null ? response.getMsg() : "网络异常");
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Volley transport errors, such as timeouts or a failed connection, all map to the
            // same network-error text.
            callback.onFail("网络异常");
        }
    }

    /*剩余咨询次数*/
    @Override
    public void getConsultRemain(final ICommonCallback callback) {
        // One object serves as both the success and the error listener, so every outcome goes
        // through Reply.
        Reply<GetConsultRemainResponseBean> reply = new Reply<GetConsultRemainResponseBean>(callback) {
            @Override
            Object value(GetConsultRemainResponseBean response) {
                return response.getConsultCount();
            }
        };
        // Returns at once; the callback runs when the request finishes.
        mRequestQueue.add(new GetConsultRemainRequest(getTokenBean(), reply, reply));
    }

    /*本地咨询列表*/
    @Override
    public void getConsultListDataFromDB(ICommonCallback callback) {
        // Converts each stored row into the response bean used by the network path, field by
        // field, so the screen needs only one code path for both sources.
        try {
            List<ConsultInfosNew> infos = DaoManager.getDao(ConsultInfosDao.class, App.getApp()).queryAll();
            List<GetConsultListResponseBean.ConsultInfosBean> beans = new ArrayList<>();
            for (ConsultInfosNew info : infos) {
                GetConsultListResponseBean.ConsultInfosBean bean = new GetConsultListResponseBean.ConsultInfosBean();
                bean.setId(info.getId());
                bean.setCustArchiveId(info.getCustArchiveId());
                bean.setUserId(info.getUserId());
                bean.setSelfNumber(info.getSelfNumber());
                bean.setOtherNumber(info.getOtherNumber());
                bean.setReadNumber(info.getReadNumber());
                bean.setFirstMsg(info.getFirstMsg());
                bean.setLastMsg(info.getLastMsg());
                bean.setFirstSendDate(info.getFirstSendDate());
                bean.setLastSendDate(info.getLastSendDate());
                bean.setDeadline(info.getDeadline());
                beans.add(bean);
            }
            // An empty table yields an empty list rather than a failure.
            callback.onResultSuccess(beans);
        } catch (SQLException e) {
            e.printStackTrace();
            // The exception message is passed on as the failure text.
            callback.onFail(e.getMessage());
        }
    }

    /*网络咨询列表*/
    @Override
    public void getConsultListDataFromNet(final ICommonCallback callback) {
        Reply<GetConsultListResponseBean> reply = new Reply<GetConsultListResponseBean>(callback) {
            @Override
            Object value(GetConsultListResponseBean response) {
                // The consultation list, which callers may then hand to saveConsultInfos and
                // getUnReadConsult.
                return response.getConsultInfos();
            }
        };
        mRequestQueue.add(new GetConsultListRequest(getTokenBean(), reply, reply));
    }

    /**
     * Rows with an id already stored are updated, new ones added.
     */
    @Override
    public void saveConsultInfos(List<GetConsultListResponseBean.ConsultInfosBean> consultInfosBeans) {
        ConsultInfosDao dao = DaoManager.getDao(ConsultInfosDao.class, App.getApp());
        for (GetConsultListResponseBean.ConsultInfosBean bean : consultInfosBeans) {
            // Copies every field of the bean, including the server id, into a new row.
            ConsultInfosNew info = new ConsultInfosNew();
            info.setId(bean.getId());
            info.setCustArchiveId(bean.getCustArchiveId());
            info.setUserId(bean.getUserId());
            info.setSelfNumber(bean.getSelfNumber());
            info.setOtherNumber(bean.getOtherNumber());
            info.setReadNumber(bean.getReadNumber());
            info.setFirstMsg(bean.getFirstMsg());
            info.setLastMsg(bean.getLastMsg());
            info.setFirstSendDate(bean.getFirstSendDate());
            info.setLastSendDate(bean.getLastSendDate());
            info.setDeadline(bean.getDeadline());
            // Each insert has its own try, so a failing row is logged and skipped while the
            // remaining rows are still written.
            try {
                dao.insert(info);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /*人工管理剩余天数*/
    @Override
    public void getVisitRemain(final ICommonCallback callback) {
        Reply<GetVisitRemainResponseBean> reply = new Reply<GetVisitRemainResponseBean>(callback) {
            @Override
            Object value(GetVisitRemainResponseBean response) {
                // The remaining day count is what the callback receives.
                return response.getRemainDays();
            }
        };
        mRequestQueue.add(new GetVisitRemainRequest(getTokenBean(), reply, reply));
    }

    /*本地回访列表*/
    @Override
    public void getManualmangementDataFromDB(ICommonCallback callback) {
        try {
            // The locally generated id is not copied into the beans.
            List<ReturnVisitInfos> infos = DaoManager.getDao(ReturnVisitInfosDao.class, App.getApp()).queryAll();
            List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> beans = new ArrayList<>();
            for (ReturnVisitInfos info : infos) {
                GetReturnVisitListResponseBean.ReturnVisitInfosBean bean = new GetReturnVisitListResponseBean.ReturnVisitInfosBean();
                bean.setCustArchiveId(info.getCustArchiveId());
                bean.setUserId(info.getUserId());
                bean.setNumber(info.getNumber());
                bean.setVisitDate(info.getVisitDate());
                bean.setType(info.getType());
                bean.setMsg(info.getMsg());
                bean.setModiDate(info.getModiDate());
                beans.add(bean);
            }
            callback.onResultSuccess(beans);
        } catch (SQLException e) {
            e.printStackTrace();
            callback.onFail(e.getMessage());
        }
    }

    /*网络回访列表*/
    @Override
    public void getManualmangementDataFromNet(final ICommonCallback callback) {
        Reply<GetReturnVisitListResponseBean> reply = new Reply<GetReturnVisitListResponseBean>(callback) {
            @Override
            Object value(GetReturnVisitListResponseBean response) {
                // The visit list, which callers may then pass to saveReturnVisitInfos and
                // getUnReadManualMangement.
                return response.getReturnVisitInfos();
            }
        };
        mRequestQueue.add(new GetReturnVisitListRequest(getTokenBean(), reply, reply));
    }

    /**
     * Like the sync of the visit list: the stored list is replaced by the new one.
     */
    @Override
    public void saveReturnVisitInfos(List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> returnVisitInfosBeans) {
        ReturnVisitInfosDao dao = DaoManager.getDao(ReturnVisitInfosDao.class, App.getApp());
        try {
            // The delete and every insert share one try, so a failure midway leaves the table
            // holding only the rows written before it.
            dao.deleateAll();
            for (GetReturnVisitListResponseBean.ReturnVisitInfosBean bean : returnVisitInfosBeans) {
                ReturnVisitInfos info = new ReturnVisitInfos();
                info.setCustArchiveId(bean.getCustArchiveId());
                info.setUserId(bean.getUserId());
                info.setNumber(bean.getNumber());
                info.setVisitDate(bean.getVisitDate());
                info.setType(bean.getType());
                info.setMsg(bean.getMsg());
                info.setModiDate(bean.getModiDate());
                // The database gives each new row its own id.
                dao.insert(info);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 未读咨询数：本地最新一条对方消息的序号小于 otherNumber 的咨询
     */
    public int getUnReadConsult(List<GetConsultListResponseBean.ConsultInfosBean> consultInfosBeans) {
        // Example: a consultation with otherNumber 5 whose last stored detail has number 3 counts
        // as unread. With no stored details the number stays 0, so any otherNumber above 0 counts.
        int count = 0;
        ConsultDetailsDao dao = DaoManager.getDao(ConsultDetailsDao.class, App.getApp());
        for (GetConsultListResponseBean.ConsultInfosBean bean : consultInfosBeans) {
            int number = 0;
            try {
                // The last element of this list is taken as the newest received message.
                List<ConsultDetails> details = dao.queryAllWithSendType(bean.getId());
                if (details != null && details.size() > 0) {
                    number = details.get(details.size() - 1).getNumber();
                }
            } catch (SQLException e) {
                // A failed query leaves number at 0, so the consultation counts as unread whenever
                // otherNumber is positive.
                e.printStackTrace();
            }
            if (number < bean.getOtherNumber()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 未读回访数：回访序号大于本地该回访日期最新一条详情序号的回访
     */
    public int getUnReadManualMangement(List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> returnVisitInfosBeans) {
        // Example: a visit with number 2 whose last stored detail for that visitDate has number 2
        // is read, while one with number 3 counts as unread. With no stored details, any number
        // above 0 counts.
        int count = 0;
        ReturnVisitDetailsDao dao = DaoManager.getDao(ReturnVisitDetailsDao.class, App.getApp());
        for (GetReturnVisitListResponseBean.ReturnVisitInfosBean bean : returnVisitInfosBeans) {
            int number = 0;
            try {
                // Details are matched by visit date alone, and the last row returned is taken as
                // the newest.
                List<ReturnVisitDetails> details = dao.queryAll(bean.getVisitDate());
                if (details != null && details.size() > 0) {
                    number = details.get(details.size() - 1).getNumber();
                }
            } catch (SQLException e) {
                // A failed query leaves number at 0, so the visit counts as unread whenever its
                // number is positive.
                e.printStackTrace();
            }
            if (bean.getNumber() > number) {
                count++;
            }
        }
        return count;
    }
}
