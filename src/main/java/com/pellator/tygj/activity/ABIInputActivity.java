/*
 * Lets the user enter an ankle-brachial index reading and its measurement date, then save it
 * locally. onCreate wires the views and fills the advice panel from InspectManager. Tapping the
 * date row opens a time wheel; tapping the value row opens a number pad whose listener checks the
 * input and writes it into tv_Value_ABI. Saving reads both text views back, skips a repeat of the
 * last saved pair, writes through saveToTable and SaveValueOldUtil, then requests a sync and
 * refreshes the advice. The title bar's right button opens InspectOneRecordActivity for this item.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Date;
import java.util.Map;

/**
 * 踝肱指数(ABI)手动录入界面
 */

public class ABIInputActivity extends AutoLayoutActivity implements View.OnClickListener,
        TitleBar.RightClickListener {

    private TextView tv_advise1,tv_cycle1;
    private LinearLayout layout_advise1;
    private TextView tv_Value_ABI;
    private TextView tv_date_ABI;
    /**
     * Item code used for the item-id lookup in saveToTable, for the SaveValueOldUtil save and as
     * an extra for the record screen.
     */
    private String itemCode="AI-00001451";
    /**
     * Value and date of the last successful save. Both are null until the first save, so the first
     * save always goes ahead.
     */
    private String oldValue;
    private String oldMeasureDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abiinput);
        initView();
        setAdvise();
    }
    private void setAdvise()
    {
        // Advice is shown only when the map has an entry for this item with both a cycle and a
        // condition. Every other case hides the panel.
        Map<String, InspectInfoBean> inspectMap = InspectManager.getInspectUtil().getOneInspectMap("踝肱指数");
        if (null == inspectMap || inspectMap.size() == 0) {
            layout_advise1.setVisibility(View.GONE);
        }else {
            InspectInfoBean bean1 = inspectMap.get("踝肱指数");
            if (bean1 == null) {
                layout_advise1.setVisibility(View.GONE);
            }else {
                String cycle = bean1.getCycle();
                String condition = bean1.getCondition();
                if(TextUtils.isEmpty(cycle)||TextUtils.isEmpty(condition))
                {
                    layout_advise1.setVisibility(View.GONE);
                }else {
                    tv_cycle1.setText(cycle);
                    // The cycle must contain '/'. The part after it is the period and the part
                    // before it is the count, so a cycle of "2次/年" yields "建议您每年检测2次踝肱指数".
                    String[] split = cycle.split("/");
                    // Conditions that mention the pre-diabetes stage use "处于" (being in) instead
                    // of "患有" (suffering from).
                    if(condition.contains("糖尿病前期"))
                    {
                        tv_advise1.setText("由于您处于"+condition+"，建议您每"+split[1]+"检测"+split[0]+"踝肱指数");
                    }else {
                        tv_advise1.setText("由于您患有"+condition+"，建议您每"+split[1]+"检测"+split[0]+"踝肱指数");
                    }
                }
            }
        }
    }
    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);

        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
        tv_date_ABI = (TextView) findViewById(R.id.tv_date_ABI);
        RelativeLayout layout_inspectDate_ABI = (RelativeLayout) findViewById(R.id.layout_inspectDate_ABI);
        // Defaults the measurement date to today, so saving works without opening the date picker.
        tv_date_ABI.setText(DateUtil.format(new Date()));

        tv_Value_ABI = (TextView) findViewById(R.id.tv_Value_ABI);
        RelativeLayout layout_Value_ABI = (RelativeLayout) findViewById(R.id.layout_Value_ABI);

        Button btn_save = (Button) findViewById(R.id.btn_save);

        //响应点击事件
        btn_save.setOnClickListener(this);
        layout_inspectDate_ABI.setOnClickListener(this);
        layout_Value_ABI.setOnClickListener(this);

        titleBar.setRightClickListener(this);
    }


    @Override
    public void onClick(View v) {
        final String trim ;
        switch (v.getId()) {

            case R.id.layout_inspectDate_ABI://测量日期
                new ShowInspectDateUtil().showTimeWheel(ABIInputActivity.this, tv_date_ABI);
                break;
            case R.id.layout_Value_ABI://测量值修改
                PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this,2);
                popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
                    @Override
                    public boolean getNumber(String number) {
                        if (TextUtils.isEmpty(number)) {
                            Toast.makeText(ABIInputActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            // The parsed number passes through formatDecimal before the range
                            // check, so the bounds apply to the formatted value. 0.1 and 1.5
                            // themselves are accepted, since only values below or above them are
                            // rejected.
                            double doubleNumber = NumberFormatUtil.formatDecimal(Double.parseDouble(number), 1, 4);
                            if (doubleNumber < 0.1) {
                                ToastUtil.showToastShort("请输入一个大于0.1的数值");
                                return false;
                            } else if (doubleNumber > 1.5) {
                                ToastUtil.showToastShort("请输入一个小于1.5的数值");
                                return false;
                            }else {
                                // Only an accepted value reaches the text view, and that text is
                                // what the save branch reads later.
                                tv_Value_ABI.setText(String.valueOf(doubleNumber));
                                return true;
                            }
                        }
                    }
                });
                popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_abiinput, Gravity.BOTTOM, 0,0);
                break;
            case R.id.btn_save://保存
                trim = tv_Value_ABI.getText().toString().trim();
                String measureDate = tv_date_ABI.getText().toString().trim();
                // The literal "0" counts as no entry. Any other non-empty text passes on to the
                // date check.
                if (TextUtils.isEmpty(trim)||trim.equals("0")) {
                    ToastUtil.showToastShort("请输入一个数值");
                } else if(TextUtils.isEmpty(measureDate)){
                    ToastUtil.showToastShort("请选择测量日期");
                }else {
                    // Skips saving when the value and the date both equal the last successful
                    // save. Changing either one allows a new save.
                    if(!TextUtils.isEmpty(oldValue)&&trim.equals(oldValue)
                            &&!TextUtils.isEmpty(oldMeasureDate)&&measureDate.equals(oldMeasureDate))
                    {
                        ToastUtil.showToastShort("已经保存");
                    }else {
                        // saveToTable reports its own result by toast. The success check below
                        // uses only the count returned by SaveValueOldUtil.
                        saveToTable(trim,measureDate);
                        int n = new SaveValueOldUtil().saveToValueOldTable(itemCode, trim,DateUtil.parse(measureDate));
                        if (n > 0) {
                            ToastUtil.showToastShort("保存成功");
                            // The last saved pair is recorded only after success, so a failed save
                            // can be retried with the same input.
                            oldValue=trim;
                            oldMeasureDate=measureDate;

                            // Requests a sync and then recomputes the advice text from
                            // InspectManager.
                            SyncBaseDataUtil.sendSynMsg(7);
                            setAdvise();
                        } else {
                            ToastUtil.showToastShort("保存失败");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Resolves the item id from itemCode and builds an entity with status "1" stamped with the
     * current modification time. It then saves or updates that entity. An SQLException is only
     * printed, so no toast appears in that case.
     */
    private void saveToTable(String trim,String measureDate) {
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        ArchiveItemDao dao = DaoManager.getDao(ArchiveItemDao.class,
                App.mApp.getApplicationContext());
        try {
            long itemId = dao.selectItemIdByCode(itemCode);
            CustArchiveValueOld entity = new CustArchiveValueOld();
            ArchiveItem item = new ArchiveItem();
            item.setId(itemId);
            entity.setArchiveItem(item);
            entity.setMeasureDate(DateUtil.parse(measureDate));
            entity.setValue(trim);
            entity.setStatus("1");
            entity.setModiDate(new Date());

            int n = valueOldDao.saveORUpdate(entity);
            if (n > 0) {
                ToastUtil.showToastShort("保存成功");
            } else {
                ToastUtil.showToastShort("保存失败");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickRight() {
        // Opens InspectOneRecordActivity with this item's code and name, sliding the new screen in
        // from the right.
        Intent intent = new Intent(ABIInputActivity.this, InspectOneRecordActivity.class);
        intent.putExtra("itemCode", itemCode);
        intent.putExtra("itemName", "踝肱指数");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

    }
}
