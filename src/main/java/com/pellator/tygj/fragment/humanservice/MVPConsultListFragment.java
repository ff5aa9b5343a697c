/*
 * Shows the user's expert consultations as a list. A title line gives the remaining consultation
 * count, and a badge owned by the hosting activity gives the unread count. The fragment creates
 * its presenter and finds its views in initView. On each onResume it asks the presenter for the
 * remaining count and for the list, and the presenter answers through showRemainTimes,
 * showConsultList, showEmpty and the loading and error callbacks. The stored remaining count
 * decides whether the new-consult button opens the consultation screen or the payment screen.
 */
package com.pellator.tygj.fragment.humanservice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.ChartActivity;
import com.pellator.tygj.activity.NewConsultActivity;
import com.pellator.tygj.activity.PayActivity;
import com.pellator.tygj.adapter.ConsultListAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.bean.responseBean.GetConsultListResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.fragment.basefragment.BaseMvpFragment;
import com.pellator.tygj.util.ToastUtil;

import java.sql.SQLException;
import java.util.List;

/**
 * 专家咨询
 **/

public class MVPConsultListFragment extends BaseMvpFragment<MyConsultListPresenter> implements IHumanServiceContract.ConsultListView, View.OnClickListener {


    private EasyRecyclerView erv_consult_expert;
    private TextView tv_expert_consult_title;
    private MyConsultListPresenter myConsultListPresenter;
    private ConsultListAdapter consultListAdapter;
    private TextView tv_advisory_unread;
    private AutoRelativeLayout arl_empty_text;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the last count given to showRemainTimes and is never negative; until the first answer
     * arrives it is 0, so a click on the new-consult button takes the payment path.
     */
    private int times = 0;

    @Override
    public void showError(String msg) {
        // Dismisses any loading dialog before the toast, so a failed request does not leave the
        // dialog on screen.
        hideLoadingDialog();
        ToastUtil.showToastShort(msg);
    }

    @Override
    protected MyConsultListPresenter createPresenter() {
        // Kept in a field as well as returned so onResume can call the concrete presenter's
        // request methods directly.
        myConsultListPresenter = new MyConsultListPresenter();
        return myConsultListPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_consult_list;
    }

    @Override
    protected void initView(View view) {
        // The unread badge lives in the hosting activity's layout, not in this fragment's view, so
        // the activity must have ll_vip_rootView as a LinearLayout containing tv_advisory_unread.
        LinearLayout rootView = (LinearLayout) getActivity().findViewById(R.id.ll_vip_rootView);
        tv_advisory_unread = (TextView) rootView.findViewById(R.id.tv_advisory_unread);
        Button btn_new_consult = (Button) view.findViewById(R.id.btn_new_consult);
        arl_empty_text = (AutoRelativeLayout) view.findViewById(R.id.arl_empty_text);
        tv_expert_consult_title = (TextView) view.findViewById(R.id.tv_expert_consult_title);
        erv_consult_expert = (EasyRecyclerView) view.findViewById(R.id.erv_consult_expert);

        // Only a user role of 1 sees the new-consult button; for any other role it is removed from
        // layout with GONE.
        if (1 != App.getUserRole()) {
            btn_new_consult.setVisibility(View.GONE);
        } else {
            btn_new_consult.setVisibility(View.VISIBLE);
        }

        btn_new_consult.setOnClickListener(this);
        // Runs after all lookups so that erv_consult_expert is already found when the adapter and
        // layout manager are attached.
        setConsultListAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the count and the list refresh whenever this
        // fragment comes back to the foreground.
        myConsultListPresenter.requestRemainConsultTimes();
        myConsultListPresenter.getConsultListData();
    }

    /**
     * 设置适配器
     */
    private void setConsultListAdapter() {

        consultListAdapter = new ConsultListAdapter(getActivity());

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        erv_consult_expert.setLayoutManager(layoutManager);
        erv_consult_expert.setAdapter(consultListAdapter);

        consultListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the clicked bean from the adapter's current data, which showConsultList
                // replaces on each load; the bean's id goes to ChartActivity under the key
                // parentId.
                GetConsultListResponseBean.ConsultInfosBean consultInfosBean = consultListAdapter.getAllData().get(position);
                int id = consultInfosBean.getId();
                Intent intent = new Intent(getActivity(), ChartActivity.class);
                intent.putExtra("parentId", id);
                startActivity(intent);
            }
        });

        consultListAdapter.addItemClickListener(new ConsultListAdapter.onItemClickListener() {
            @Override
            public void onReadClick(int position) {

            }

            @Override
            public void onUnReadClick(View v, int position) {

            }

            @Override
            public void onDoctorClick() {

            }
        });
    }

    @Override
    public void showRemainTimes(int times) {
        // Negative counts are treated as none: for -2 the field becomes 0 and the title is hidden,
        // and for 5 the title reads 剩余咨询次数5次. The parameter shadows the field, hence this.times.
        if (times < 0) {
            times = 0;
        }
        this.times = times;
        if (times == 0) {
            tv_expert_consult_title.setVisibility(View.GONE);
        } else {
            tv_expert_consult_title.setVisibility(View.VISIBLE);
            tv_expert_consult_title.setText("剩余咨询次数" + times + "次");
        }
    }

    @Override
    public void showConsultList(List<GetConsultListResponseBean.ConsultInfosBean> consultInfosBeans) {
        // The badge shows the unread total that HumanServiceModel computes for this list: 0 hides
        // it, and 3 shows "3".
        int unReadConsult = new HumanServiceModel().getUnReadConsult(consultInfosBeans);
        if (unReadConsult == 0) {
            tv_advisory_unread.setVisibility(View.GONE);
        } else {
            tv_advisory_unread.setVisibility(View.VISIBLE);
            tv_advisory_unread.setText(unReadConsult + "");
        }
        arl_empty_text.setVisibility(View.GONE);
        erv_consult_expert.setVisibility(View.VISIBLE);
        // Clearing before addAll makes each call replace the list, so the cached list shown first
        // is swapped for the network list rather than added to it.
        consultListAdapter.clear();
        consultListAdapter.addAll(consultInfosBeans);
    }

    @Override
    public void showEmpty() {
        // Only swaps the list for the empty-state layout; the adapter data and the unread badge
        // are left as they were.
        arl_empty_text.setVisibility(View.VISIBLE);
         erv_consult_expert.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("正在加载中,请稍后...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new_consult:
                // Any positive count from the latest showRemainTimes lets the user start a new
                // consultation.
                if (times > 0) {
                    //跳转到发起咨询
                    Intent intent = new Intent(getActivity(), NewConsultActivity.class);
                    startActivity(intent);
                } else {
                    //试用用户不能发起咨询，其他用户跳转到购买
                    CustArchive loginData = null;
                    try {
                        // On SQLException the trace is printed, loginData stays null and the flow
                        // falls through to the payment screen.
                        loginData = DaoManager.getDao(CustArchiveDao.class, App.getApp().getApplicationContext()).getLoginData();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (loginData != null) {
                        String loginType = loginData.getLoginType();
                        if ("4".equals(loginType)) {
                            //试用客户
                            ToastUtil.showToastShort("试用用户不支持发起询问！");
                            return;
                        }
                    }
                    // Reached when no consultations remain and the login type is not 4, including
                    // when the record could not be read; this screen sends pay_param 2, while the
                    // manual-management screen sends 1.
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("pay_param", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that may still be up if the fragment is destroyed before the
        // network answer arrives.
        hideLoading();
    }
}
