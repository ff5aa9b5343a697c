/*
 * Shows a list of direct tasks. onCreateView inflates the layout, binds the list view, then loads
 * the tasks returned by DirectlyTaskUtils.getTaskAll and hands them to a DirectlyTaskAdapter. A
 * private helper can also write one archive value, dated today, through the archive item and
 * old-value DAOs.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.DirectlyTaskAdapter;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.DirectlyTaskUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectlyTaskFragment extends Fragment {
    private List<DirectlyTaskAdapter.DirectlyTaskEntity> entityList;
    private DirectlyTaskAdapter directlyTaskAdapter;
    private ListView lv_directly_task;
    private Map<String, CustArchiveValueOld> keyValue = new HashMap<String, CustArchiveValueOld>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout attributes are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.fragment_directly_task, null);
        // initViews must run before initData, because initData sets the adapter on
        // lv_directly_task and would hit a null field otherwise.
        initViews(view);
        initData();
        return view;
    }

    private void initData() {
        // The adapter keeps this same list instance, so later changes to entityList are what the
        // adapter shows.
        entityList = new DirectlyTaskUtils(getActivity()).getTaskAll();
        directlyTaskAdapter = new DirectlyTaskAdapter(getActivity(), entityList);
        lv_directly_task.setAdapter(directlyTaskAdapter);
    }

    private void initViews(View view) {
        lv_directly_task = (ListView) view.findViewById(R.id.lv_directly_task);
    }


    private void addCav(String archiveItemCode, String optionCode) {
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, getActivity());
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity());
        // Nothing is saved when either code is empty or when the option code is "-1" or "0"; any
        // other option code is stored as the value.
        if (!(TextUtils.isEmpty(archiveItemCode) || TextUtils.isEmpty(optionCode) || "-1".equals(optionCode) || "0".equals(optionCode))) {
            try {
                // Builds today's date string, appends a zero time and parses it back, so every
                // value saved on one day gets the same midnight measure date.
                Date s = DateUtil.parse5(DateUtil.format(new Date()) + " 00:00:00.000");
                CustArchiveValueOld cav = new CustArchiveValueOld();
                cav.setArchiveItem(archiveItemDao.queryByCode(archiveItemCode));
                cav.setMeasureDate(s);
                cav.setModiDate(new Date());
                cav.setValue(optionCode);
                valueOldDao.saveORUpdate(cav);
            } catch (SQLException e) {
                // A database failure is only logged: no value is written and the caller is not
                // told.
                e.printStackTrace();
                System.out.println(archiveItemCode + "保存失败");
            }
        }
    }

    private class TaskBean {
        String task_name;
        String task_desc;

        public TaskBean(String task_name, String task_desc) {
            this.task_name = task_name;
            this.task_desc = task_desc;
        }
    }
}
