/*
 * Shows the manual management service: a purchase page when no service days remain, otherwise the
 * remaining days and a list of return-visit reminders. onResume asks the presenter only for the
 * remaining days. A positive answer in showRemainDays makes the presenter load the reminder list,
 * which arrives through showReturnVisitInfosBeans or showEmpty. From getLayout until onDestroy the
 * fragment also observes the shared SyncBaseDataUtil instance, and a command with id 1000 pushes a
 * fresh reminder list through the same display method.
 */
package com.pellator.tygj.fragment.humanservice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.ExpertRemindsActivity;
import com.pellator.tygj.activity.PayActivity;
import com.pellator.tygj.adapter.MyExpertRemindNewAdapter;
import com.pellator.tygj.bean.responseBean.GetReturnVisitListResponseBean;
import com.pellator.tygj.fragment.basefragment.BaseMvpFragment;
import com.pellator.tygj.util.CmdCenter;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 人工管理
 **/

public class MVPManualMangementFragment extends BaseMvpFragment<MyManualMangementPresenter> implements View.OnClickListener, IHumanServiceContract.ManualMangementView, Observer {

    private Button btn_buy_manual_mangement;
    private RelativeLayout layout_mannul_firstpage;
    private TextView tv_remainDays;
    private EasyRecyclerView lv_expert_reminds;
    /**
     * rl_manual_mangement_showview holds the day count and the list and is visible only when days
     * are positive; rl_on_trial is a second tap target that leads to the same payment screen as
     * the buy button.
     */
    private RelativeLayout rl_manual_mangement_showview, rl_on_trial;

    private MyExpertRemindNewAdapter myExpertRemindNewAdapter;

    private MyManualMangementPresenter myManualMangementPresenter;
    private LinearLayoutManager layoutManager;
    private TextView tv_empty_reminds;
    /**
     * The badge is found in the hosting activity's layout rather than in this fragment's view.
     */
    private TextView tv_manual_unread;

    @Override
    public void showError(String msg) {
        hideLoadingDialog();
        ToastUtil.showToastShort(msg);
    }

    @Override
    protected MyManualMangementPresenter createPresenter() {
        myManualMangementPresenter = new MyManualMangementPresenter();
        return myManualMangementPresenter;
    }

    @Override
    protected int getLayout() {
        // The fragment registers whenever the base class asks for the layout and unregisters in
        // onDestroy; java.util.Observable adds an observer only if it is not already present, so
        // repeated calls register it once.
        SyncBaseDataUtil.getSyncBaseDataUtil().addObserver(this);
        return R.layout.fragment_manual_mangement;
    }

    @Override
    protected void initView(View view) {
        // Needs a hosting activity whose layout has ll_vip_rootView as a LinearLayout containing
        // tv_manual_unread, or this cast and lookup fail.
        LinearLayout rootView = (LinearLayout) getActivity().findViewById(R.id.ll_vip_rootView);
        tv_manual_unread = (TextView) rootView.findViewById(R.id.tv_manual_unread);
        layout_mannul_firstpage = (RelativeLayout) view.findViewById(R.id.layout_mannul_firstpage);
        rl_manual_mangement_showview = (RelativeLayout) view.findViewById(R.id.rl_manual_mangement_showview);
        lv_expert_reminds = (EasyRecyclerView) view.findViewById(R.id.lv_expert_reminds);
        tv_remainDays = (TextView) view.findViewById(R.id.tv_remainDays);
        rl_on_trial = (RelativeLayout) view.findViewById(R.id.rl_on_trial);
        rl_on_trial.setOnClickListener(this);
        btn_buy_manual_mangement = (Button) view.findViewById(R.id.btn_buy_manual_mangement);
        tv_empty_reminds = (TextView) view.findViewById(R.id.tv_empty_reminds);
        btn_buy_manual_mangement.setOnClickListener(this);
        // Runs after the lookups so that lv_expert_reminds is already set when the adapter is
        // attached.
        setManualmangementAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the day count is requested here; showRemainDays asks for the reminder list once a
        // positive count comes back.
        myManualMangementPresenter.requestRemainDay();
    }

    /**
     * 设置手动管理适配器
     */
    private void setManualmangementAdapter() {
        myExpertRemindNewAdapter = new MyExpertRemindNewAdapter(getActivity());

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_expert_reminds.setLayoutManager(layoutManager);
        lv_expert_reminds.setAdapter(myExpertRemindNewAdapter);

        myExpertRemindNewAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked reminder comes from the adapter's current data, which each load
                // replaces, and its visitDate string goes to ExpertRemindsActivity under the key
                // visitDate.
                GetReturnVisitListResponseBean.ReturnVisitInfosBean returnVisitInfosBean = myExpertRemindNewAdapter.getAllData().get(position);
                String visitDate = returnVisitInfosBean.getVisitDate();
                Intent intent = new Intent(getActivity(), ExpertRemindsActivity.class);
                intent.putExtra("visitDate", visitDate);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Stays null for ids not handled below, so the final check starts nothing for them.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_buy_manual_mangement:
                intent = new Intent(getActivity(), PayActivity.class);
                intent.putExtra("pay_param", 1);
                break;
            // The trial banner and the buy button both open PayActivity with pay_param 1.
            case R.id.rl_on_trial:
                intent = new Intent(getActivity(), PayActivity.class);
                intent.putExtra("pay_param", 1);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showRemainDays(int days) {
        // Zero or negative days show the purchase page and hide the list area without requesting
        // reminders. For example, 0 gives the purchase page, while 30 shows "30" and loads the
        // reminder list.
        if (days <= 0) {
            layout_mannul_firstpage.setVisibility(View.VISIBLE);
            rl_manual_mangement_showview.setVisibility(View.GONE);
        } else {
            tv_remainDays.setText(days + "");
            layout_mannul_firstpage.setVisibility(View.GONE);
            rl_manual_mangement_showview.setVisibility(View.VISIBLE);
            // Each positive answer reloads the list, so every resume with days left triggers a
            // cache read and a network request.
            myManualMangementPresenter.getManualmangementData();
        }
    }

    @Override
    public void showReturnVisitInfosBeans(List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> returnVisitInfosBeans) {
        // An unread count of 0 hides the badge; any other count is shown as its decimal text.
        int unReadManualMangement = new HumanServiceModel().getUnReadManualMangement(returnVisitInfosBeans);
        if (unReadManualMangement == 0) {
            tv_manual_unread.setVisibility(View.GONE);
        } else {
            tv_manual_unread.setVisibility(View.VISIBLE);
            tv_manual_unread.setText(unReadManualMangement + "");
        }

        lv_expert_reminds.setVisibility(View.VISIBLE);
        tv_empty_reminds.setVisibility(View.GONE);
        // Clearing before addAll replaces the data rather than adding to it, so the cached list,
        // the network list and any pushed list each overwrite the one before.
        myExpertRemindNewAdapter.clear();
        myExpertRemindNewAdapter.addAll(returnVisitInfosBeans);
    }

    @Override
    public void showEmpty(String s) {
        // The message comes from the presenter; the adapter data and the unread badge are left
        // unchanged.
        lv_expert_reminds.setVisibility(View.GONE);
        tv_empty_reminds.setVisibility(View.VISIBLE);
        tv_empty_reminds.setText(s);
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
    public void update(Observable o, Object arg) {
        // Only CmdCenter arguments with command id 1000 are handled; every other notification is
        // ignored.
        if (arg != null && arg instanceof CmdCenter) {
            try {
                if (((CmdCenter) arg).getCmdId() == 1000) {
                    final List<GetReturnVisitListResponseBean.ReturnVisitInfosBean> returnVisitInfos = (List<GetReturnVisitListResponseBean.ReturnVisitInfosBean>) ((CmdCenter) arg)
                            .getCmdDetail();
                    // Observable calls update on the thread that notified, so the list change is
                    // posted to the UI thread before any view is touched.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showReturnVisitInfosBeans(returnVisitInfos);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception, such as the command detail failing the cast to List, is only
                // printed, so the push leaves the screen unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared instance so that it no longer holds or notifies this
        // destroyed fragment.
        SyncBaseDataUtil.getSyncBaseDataUtil().deleteObserver(this);
        hideLoading();
    }
}
