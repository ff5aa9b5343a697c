/*
 * Shows the user's current and historical habit mistakes in two tabs, each with its own ListView.
 * Tapping a tab header swaps which list container is visible and swaps the header colors between
 * the tabs. It then rebuilds that tab's list on a new thread by joining diet mistakes from
 * MistakesUtils, sport mistakes and other-habit mistakes, in that order. The adapter is created on
 * the first load and updated through setData afterwards, always on the UI thread. onCreateView
 * wires the views and then clicks the current tab, so that list loads at start.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.CurrentMistakesAdapter;
import com.pellator.tygj.adapter.HistoryMistakesAdapter;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.MistakesEntity;
import com.pellator.tygj.util.MistakesUtils;
import com.pellator.tygj.util.OtherHistoryMistakesUtil;
import com.pellator.tygj.util.OtherMistakesUtil;
import com.pellator.tygj.util.SportHistoryMistakesUtil;
import com.pellator.tygj.util.SportMistakesUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyMistakesFragment extends Fragment {
    private Context context;
    private TextView tv_current_mistakes, tv_history_mistakes;
    private View v_current_mistakes, v_history_mistakes;
    private LinearLayout ll_current_mistakes, ll_history_mistakes, ll_title_current, ll_title_history;
    private ListView lv_current_mistakes, lv_mistakes_history;
    /**
     * Both adapters are created lazily inside UI-thread Runnables and reused on later tab taps.
     */
    private CurrentMistakesAdapter currentAdapter;
    private HistoryMistakesAdapter historyAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_mistakes, null);
        context = getActivity();
        initViews(view);
        initListener();
        return view;
    }

    /**
     * Runs on a worker thread: gathers the three history sources, skips any that are null or
     * empty, and posts the joined list to the history adapter.
     */
    private void setHistoryMistakes() {
        MistakesUtils utils = new MistakesUtils(context);
        List<MistakesEntity> entityList = utils.getHistoryMistakes();
        // 处理历史记录饮食失误
        List<MistakeBean> hList_diet = utils.changeData(entityList);
        // 处理历史记录运动失误
        List<MistakeBean> hList_sport = new SportHistoryMistakesUtil(context).getAllHistorySportMistakes();
        // 处理历史记录其他习惯失误
        List<MistakeBean> hList_other = new OtherHistoryMistakesUtil(context).getAllOtherHistoryMistakes();
        final List<MistakeBean> allHistoryMistakesList = new ArrayList<>();
        if (hList_diet != null && hList_diet.size() > 0) {
            allHistoryMistakesList.addAll(hList_diet);
        }
        if (hList_sport != null && hList_sport.size() > 0) {
            allHistoryMistakesList.addAll(hList_sport);
        }
        if (hList_other != null && hList_other.size() > 0) {
            allHistoryMistakesList.addAll(hList_other);
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (historyAdapter == null) {
                    historyAdapter = new HistoryMistakesAdapter(allHistoryMistakesList, context);
                    lv_mistakes_history.setAdapter(historyAdapter);
                } else {
                    historyAdapter.setData(allHistoryMistakesList);
                }
            }
        });
    }

    /**
     * Same flow as setHistoryMistakes but for current mistakes, filling the list shown under the
     * current tab.
     */
    private void setCurrentMistakes() {
        MistakesUtils utils = new MistakesUtils(context);
        List<MistakesEntity> entityList = utils.getCurrentMistakes();
        // 处理当前问题饮食失误
        List<MistakeBean> dietMistakesList = utils.changeData(entityList);

        List<MistakeBean> sportMistakesList = new SportMistakesUtil(context).getAllSportMistakes();
        List<MistakeBean> otherHabitMistakesList = new OtherMistakesUtil(context).getAllOtherMistakes();
        // A fresh list is built on each load, so repeated taps replace the adapter's data rather
        // than add to it.
        final List<MistakeBean> allCurrentMistakesList = new ArrayList<>();
        if (dietMistakesList != null && dietMistakesList.size() > 0) {
            allCurrentMistakesList.addAll(dietMistakesList);
        }
        if (sportMistakesList != null && sportMistakesList.size() > 0) {
            allCurrentMistakesList.addAll(sportMistakesList);
        }
        if (otherHabitMistakesList != null && otherHabitMistakesList.size() > 0) {
            allCurrentMistakesList.addAll(otherHabitMistakesList);
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentAdapter == null) {
                    currentAdapter = new CurrentMistakesAdapter(allCurrentMistakesList, context);
                    lv_current_mistakes.setAdapter(currentAdapter);
                } else {
                    currentAdapter.setData(allCurrentMistakesList);
                }
            }
        });
    }

    /**
     * 把档案项的值按当天日期保存到旧档案表
     *
     * @param code  档案项编码
     * @param value 要保存的值
     */
    private void addCav(String code, String value) {
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, context);
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);

        // An empty code or value, and the values "-1" and "0", are not saved.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value) &&
                !"-1".equals(value) && !"0".equals(value)) {
            CustArchiveValueOld cav = null;
            try {
                // Midnight today is built by formatting the current date and parsing it with "
                // 00:00:00.000" appended, so every save on one day shares one measure date.
                Date date = DateUtil.parse5(DateUtil.format(new Date()) + " 00:00:00.000");
                cav = new CustArchiveValueOld();
                // The archive item is looked up by its code, and the modify date is the moment of
                // saving.
                cav.setArchiveItem(archiveItemDao.queryByCode(code));
                cav.setMeasureDate(date);
                cav.setModiDate(new Date());
                cav.setValue(value);
                valueOldDao.saveORUpdate(cav);
            } catch (SQLException e) {
                e.printStackTrace();
                System.out.println(code + "保存失败");
            }
        }
    }

    /**
     * Wires both tab headers, then selects the current tab.
     */
    private void initListener() {
        ll_title_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_history_mistakes.setVisibility(View.GONE);
                ll_current_mistakes.setVisibility(View.VISIBLE);
                tv_history_mistakes.setTextColor(getResources().getColor(R.color.textColor_gray3));
                v_history_mistakes.setBackgroundColor(Color.parseColor("#d0e4e3"));
                tv_current_mistakes.setTextColor(getResources().getColor(R.color.textColor_gray));
                v_current_mistakes.setBackgroundColor(Color.parseColor("#d2ae24"));

                // The current list is rebuilt on every tap of its header, after the visibility and
                // colors switch.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("TAG", "Thread：initListener==");
                        setCurrentMistakes();
                    }
                }).start();
            }
        });

        ll_title_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history load starts before the tab switches; the list fills in once its
                // Runnable is posted back.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setHistoryMistakes();
                    }
                }).start();
                ll_history_mistakes.setVisibility(View.VISIBLE);
                ll_current_mistakes.setVisibility(View.GONE);
                tv_history_mistakes.setTextColor(getResources().getColor(R.color.textColor_gray));
                v_history_mistakes.setBackgroundColor(Color.parseColor("#d2ae24"));
                tv_current_mistakes.setTextColor(getResources().getColor(R.color.textColor_gray3));
                v_current_mistakes.setBackgroundColor(Color.parseColor("#d0e4e3"));
            }
        });
        // Clicking the current header here shows that tab and loads its list as soon as the view
        // is created.
        ll_title_current.performClick();
    }

    private void initViews(View view) {
        tv_current_mistakes = (TextView) view.findViewById(R.id.tv_current_mistakes);
        tv_history_mistakes = (TextView) view.findViewById(R.id.tv_history_mistakes);

        v_current_mistakes = view.findViewById(R.id.v_current_mistakes);
        v_history_mistakes = view.findViewById(R.id.v_history_mistakes);

        ll_current_mistakes = (LinearLayout) view.findViewById(R.id.ll_current_mistakes);
        ll_history_mistakes = (LinearLayout) view.findViewById(R.id.ll_history_mistakes);

        ll_title_current = (LinearLayout) view.findViewById(R.id.ll_title_current);
        ll_title_history = (LinearLayout) view.findViewById(R.id.ll_title_history);

        // The current-mistakes list uses the view id lv_mistakes, while history has its own id.
        lv_current_mistakes = (ListView) view.findViewById(R.id.lv_mistakes);
        lv_mistakes_history = (ListView) view.findViewById(R.id.lv_mistakes_history);
    }
}
