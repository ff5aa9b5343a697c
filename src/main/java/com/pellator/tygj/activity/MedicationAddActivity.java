/*
 * Turns the chosen medicines into saved medication plans. onCreate reads the list from the
 * starting Intent and gives the same list to MedicationAddedAdapter, whose per-position maps hold
 * the user's choices. save walks the list by position and writes one comma-joined value per
 * medicine. It then schedules a daily alarm for each period that is both taken and has its alarm
 * switched on. The list and the adapter's maps must therefore share positions.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MedicationAddedAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.clock.AlarmManagerUtil;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 添加用药：AddMedicationActivity 选中的药品（Bundle "medicationChoosed"）逐个设置服药时间、剂量、
 * 早中晚是否服用及闹钟，保存为当前用药。保存的值与 ChangeMedicationActivity 读写的格式相同，
 * 闹钟编号也相同（药品 id 乘 3 再加 1、2、3 对应早、中、晚，相邻 id 的闹钟不相重）。
 */
public class MedicationAddActivity extends AutoLayoutActivity {

    private ArrayList<ProductProperty> medicationChoosed;
    private MedicationAddedAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_add);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitText("添加用药");
        // getExtras() must not be null and must hold an ArrayList of ProductProperty under this
        // key. The cast is unchecked, which is why onCreate suppresses the warning.
        medicationChoosed = (ArrayList<ProductProperty>) getIntent().getExtras().getSerializable("medicationChoosed");
        adapter = new MedicationAddedAdapter(this, medicationChoosed);
        ((ListView) findViewById(R.id.lv_medication_added)).setAdapter(adapter);
        findViewById(R.id.tv_medication_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, this);
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        try {
            for (int i = 0; i < medicationChoosed.size(); i++) {
                ProductProperty pp = medicationChoosed.get(i);
                // Eleven fields in a fixed order: time and dosage, then check, time and alarm for
                // morning, noon and night. Booleans print as true or false, giving for example
                // 餐中,1.0,true,08:00,true,false,12:00,false,false,18:00,false. The Boolean maps are
                // unboxed below, so a missing entry for position i fails there with
                // NullPointerException.
                String value = adapter.getMapTime().get(i) + "," + adapter.getMapDosage().get(i)
                        + "," + adapter.getMapMorningCheck().get(i) + "," + adapter.getMapMorningTime().get(i) + "," + adapter.getMapMorningAlarm().get(i)
                        + "," + adapter.getMapNoonCheck().get(i) + "," + adapter.getMapNoonTime().get(i) + "," + adapter.getMapNoonAlarm().get(i)
                        + "," + adapter.getMapNightCheck().get(i) + "," + adapter.getMapNightTime().get(i) + "," + adapter.getMapNightAlarm().get(i);
                CustArchiveValueOld cav = new CustArchiveValueOld();
                // The value is bound to the archive item found by the medicine's archiveItemCode,
                // which ties the saved plan to this medicine.
                cav.setArchiveItem(archiveItemDao.queryByCode(pp.getArchiveItemCode()));
                cav.setMeasureDate(new Date());
                cav.setModiDate(new Date());
                cav.setValue(value);
                valueOldDao.saveORUpdate(cav);

                // 服用且开了闹钟的时段设每日闹钟
                setAlarm(adapter.getMapMorningCheck().get(i) && adapter.getMapMorningAlarm().get(i), adapter.getMapMorningTime().get(i), (int) pp.getId() * 3 + 1);
                setAlarm(adapter.getMapNoonCheck().get(i) && adapter.getMapNoonAlarm().get(i), adapter.getMapNoonTime().get(i), (int) pp.getId() * 3 + 2);
                setAlarm(adapter.getMapNightCheck().get(i) && adapter.getMapNightAlarm().get(i), adapter.getMapNightTime().get(i), (int) pp.getId() * 3 + 3);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            ToastUtil.showToastShort("保存失败");
            return;
        }
        // Sent once, after every medicine has been written.
        SyncBaseDataUtil.sendSynMsg(7);
        finish();
    }

    private void setAlarm(boolean on, String time, int id) {
        // A period that is off calls nothing here, so no alarm is set or cancelled for its id.
        if (on) {
            // Only the hour and minute of the parsed time are used, so "08:00" sets an alarm at
            // 8:00.
            Date date = DateUtil.parse4(time);
            AlarmManagerUtil.setAlarm(App.getApp(), 1, date.getHours(), date.getMinutes(), id, 0, "吃药闹钟响了", 1);
        }
    }
}
