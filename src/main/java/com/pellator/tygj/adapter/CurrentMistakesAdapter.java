/*
 * Renders a list of first-level mistakes, and each row rebuilds its nested content on every
 * getView. The nested data maps second-level names to maps of explanations to behavior lists. One
 * sub-view is added per explanation, and inside it one line per behavior with a spinner. Picking a
 * new spinner entry turns the chosen label back into a stored code and writes it on a background
 * thread through the archive DAOs. correctArray is shared by all spinners and overwritten on each
 * initSpinner call, so each listener keeps its own reference to the labels it was built with.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CurrentMistakesAdapter extends BaseAdapter {

    private Context context;
    private List<MistakeBean> mistakeBeanList;
    /**
     * Holds the last label set built by initSpinner. It is read only during that call, because the
     * listeners use their captured copy.
     */
    private String[] correctArray;

    public CurrentMistakesAdapter(List<MistakeBean> mistakeBeanList, Context context) {
        this.mistakeBeanList = mistakeBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no row is ever requested.
        return mistakeBeanList != null ? mistakeBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mistakeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //convertView为空或为TextView时重新创建
        if (convertView == null || convertView instanceof TextView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_current_mistakes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Scaling runs only on a freshly inflated row, because a recycled row has already been
            // scaled.
            AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置显示数据
        MistakeBean mistakeBean = mistakeBeanList.get(position);
        // With a null bean or an empty map nothing is reset, so a recycled row keeps the name and
        // nested views it showed before.
        if (mistakeBean != null) {
            HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = mistakeBean.getSecondMistakesMap();
            if (secondMistakesMap != null && secondMistakesMap.size() > 0) {
                //设置一级错误
                String firstMistakeName = mistakeBean.getFirstMistakeName();
                if (!TextUtils.isEmpty(firstMistakeName)) {
                    holder.tv_mistakes_name.setText(firstMistakeName);
                } else {
                    holder.tv_mistakes_name.setText("");
                }
                //设置二级错误
                holder.layout_add_mistakes.removeAllViews();
                Set<String> secondNames = secondMistakesMap.keySet();

                // HashMap iteration order is unspecified, so groups and explanations may appear in
                // any order, not the order in which they were added.
                for (String secondName : secondNames ) {
                    HashMap<String, List<MistakeBean.BehaveBean>> explainMap = secondMistakesMap.get(secondName);
                    if (explainMap != null && explainMap.size() > 0) {
                        // Reset for each second-level name. Example: name A holding explanations
                        // e1 and e2 adds two sub-views, and only the first one shows A.
                        boolean hadSetSecondName = false;
                        Set<String> keys = explainMap.keySet();
                        Iterator<String> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            String explain = iterator.next();

                            //1.每条说明添加一个二级错误布局
                            View secondView = View.inflate(context, R.layout.item_second_mistakes, null);
                            SecondViewHolder secondHolder = new SecondViewHolder(secondView);
                            //只显示二级错误名称一次
                            if (TextUtils.isEmpty(secondName)) {//无二级错误
                                secondHolder.tv_secondName.setText("");
                                secondHolder.tv_secondName.setVisibility(View.GONE);
                            } else if (!hadSetSecondName) {//有二级错误，且未显示
                                secondHolder.tv_secondName.setText(secondName);
                                secondHolder.tv_secondName.setVisibility(View.VISIBLE);
                                hadSetSecondName = true;
                            } else {//有二级错误，但已经显示
                                secondHolder.tv_secondName.setText("");
                                secondHolder.tv_secondName.setVisibility(View.GONE);
                            }

                            //2.添加说明
                            if (!TextUtils.isEmpty(explain)) {
                                secondHolder.jtv_explain.setText("说明：" + explain);
                            }

                            //3.添加该说明对应的表现
                            List<MistakeBean.BehaveBean> behaveBeanList = explainMap.get(explain);
                            if (behaveBeanList != null && behaveBeanList.size() > 0) {
                                // Clears any children the freshly inflated layout brings with it
                                // before the behaviors are added.
                                secondHolder.layout_add_behave.removeAllViews();
                                for (int j = 0; j < behaveBeanList.size(); j++) {
                                    MistakeBean.BehaveBean behaveBean = behaveBeanList.get(j);
                                    if (behaveBean != null) {
                                        View behaveView = View.inflate(context, R.layout.item_mistakes_behave, null);
                                        BehaveViewHolder behaveHolder = new BehaveViewHolder(behaveView);

                                        String behaveName = behaveBean.getBehaveName();
                                        String value = behaveBean.getValue();
                                        String code = behaveBean.getCode();
                                        //获取修改日期，判断是否显示new
                                        Date modiDate = behaveBean.getModiDate();
                                        if (!TextUtils.isEmpty(behaveName)) {
                                            behaveHolder.tv_behave.setText(behaveName);
                                            // The manifest label is shown once any behavior has a
                                            // name. If every name is empty, the label keeps its
                                            // layout default.
                                            secondHolder.tv_manifest.setVisibility(View.VISIBLE);
                                        }
                                        // Both dates go through the same DateUtil.format, so the
                                        // marker shows when their formatted strings match.
                                        // INVISIBLE rather than GONE keeps the marker's space, so
                                        // the lines stay aligned.
                                        if (modiDate != null && DateUtil.format(modiDate).equals(DateUtil.format(new Date()))) {//修改日期==当天
                                            behaveHolder.tv_new.setVisibility(View.VISIBLE);
                                        } else {
                                            behaveHolder.tv_new.setVisibility(View.INVISIBLE);
                                        }
                                        // With an empty value the spinner gets no adapter and no
                                        // listener, so nothing can be saved from it.
                                        if (!TextUtils.isEmpty(value)) {
                                            //给spinner设置下拉条目：待改正/有改进/已改正
                                            initSpinner(behaveHolder.spinner, code, value);
                                        }
                                        secondHolder.layout_add_behave.addView(behaveView);
                                    }
                                }
                            }else{//无表现时
                                secondHolder.layout_add_behave.removeAllViews();
                                // Without behaviors the manifest label is hidden.
                                secondHolder.tv_manifest.setVisibility(View.GONE);
                            }
                            //添加一条二级错误
                            holder.layout_add_mistakes.addView(secondView);
                        }
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * Holder for the outer row: the first-level name and the container that receives the nested
     * sub-views.
     */
    class ViewHolder {
        private TextView tv_mistakes_name;
        private LinearLayout layout_add_mistakes;

        public ViewHolder(View view) {
            tv_mistakes_name = (TextView) view.findViewById(R.id.tv_mistakes_name);
            layout_add_mistakes = (LinearLayout) view.findViewById(R.id.layout_add_mistakes);
        }
    }

    //二级错误ViewHolder
    private class SecondViewHolder {
        private TextView tv_secondName;//二级错误名
        private TextView tv_manifest;//表现
        private JustifyTextView jtv_explain;//表现的说明
        private LinearLayout layout_add_behave;//二级错误底下的表现布局

        SecondViewHolder(View view) {
            tv_secondName = (TextView) view.findViewById(R.id.tv_secondMistakeName);
            tv_manifest = (TextView) view.findViewById(R.id.tv_manifest);
            jtv_explain = (JustifyTextView) view.findViewById(R.id.jtv_explain);
            layout_add_behave = (LinearLayout) view.findViewById(R.id.layout_add_behave);
        }
    }

    //表现ViewHolder
    private class BehaveViewHolder {
        /**
         * A fresh instance is made for each inflated behavior line and is never stored in a tag.
         */
        private TextView tv_new;
        private TextView tv_behave;
        private Spinner spinner;

        BehaveViewHolder(View view) {
            tv_new = (TextView) view.findViewById(R.id.tv_new);
            tv_behave = (TextView) view.findViewById(R.id.tv_behave);
            spinner = (Spinner) view.findViewById(R.id.spinner_correct);
        }
    }

    /**
     * A value of "Y" or "N" gets two options and any other value gets three. "1" and "Y" select 待改正, "2"
     * selects 有改进, "3" and "N" select 已改正, and other values set no explicit selection.
     */
    private void initSpinner(Spinner spinner, final String code, String value) {
        //根据value设置下拉数据
        if (value.equals("Y") || value.equals("N")) {
            correctArray = new String[]{"待改正", "已改正"};
        } else {
            correctArray = new String[]{"待改正", "有改进", "已改正"};
        }
        //每个spinner使用自己的下拉数据
        final String[] spinnerItems = correctArray;
        BehaveSpinnerAdapter spinnerAdapter = new BehaveSpinnerAdapter(context, correctArray);
        spinner.setAdapter(spinnerAdapter);
        // value is non-empty here because getView checks it. Example: value 2 builds three labels
        // and selects index 1, while value N builds two labels and selects index 1, which is the
        // last one.
        switch (value) {
            case "1":
                spinner.setSelection(0);
                break;
            case "2":
                spinner.setSelection(1);
                break;
            case "3":
                spinner.setSelection(2);
                break;
            case "Y":
                spinner.setSelection(0);
                break;
            case "N":
                spinner.setSelection(1);
                break;
        }
        // Spinner also reports its selection once laid out; only a change from the shown
        // position is saved.
        final int[] shownPosition = {spinner.getSelectedItemPosition()};
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: value 2 shows index 1, so the first layout callback reports 1 and
                // returns early. If the user then picks index 0, the listener stores 0 and saves
                // 1.
                if (position == shownPosition[0]) {
                    return;
                }
                // Stored before saving, so picking the same entry again saves nothing.
                shownPosition[0] = position;
                if (spinnerItems != null) {
                    String correct = spinnerItems[position];
                    // The array length tells which set was built: two labels map back to Y and N,
                    // and three map back to 1, 2 and 3.
                    if (spinnerItems.length == 2) {
                        if (correct.equals("待改正")) {
                            saveValue(code, "Y");
                        } else if (correct.equals("已改正")) {
                            saveValue(code, "N");
                        }
                    } else {
                        if (correct.equals("待改正")) {
                            saveValue(code, "1");
                        } else if (correct.equals("有改进")) {
                            saveValue(code, "2");
                        } else if (correct.equals("已改正")) {
                            saveValue(code, "3");
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    //修改表现值
    private void saveValue(final String code, final String value) {
        // An empty code or value saves nothing. Each save starts its own thread, so two quick
        // changes may be written in either order.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
                        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
                        // The item id is looked up by code, and an ArchiveItem carrying only that
                        // id links the new value to its item.
                        long itemID = itemDao.selectItemIdByCode(code);
                        ArchiveItem archiveItem = new ArchiveItem();
                        archiveItem.setId(itemID);
                        CustArchiveValueOld valueOld = new CustArchiveValueOld();
                        // The modification and measure dates both take the current time, and the
                        // status is fixed at 1.
                        valueOld.setModiDate(new Date());
                        valueOld.setMeasureDate(new Date());
                        valueOld.setValue(value);
                        valueOld.setArchiveItem(archiveItem);
                        valueOld.setStatus("1");
                        // Errors are only printed. The bean list and the shown marker stay as they
                        // are until setData brings new data.
                        valueOldDao.saveORUpdate(valueOld);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Replaces the list and redraws, and a null list shows no rows.
     */
    public void setData(List<MistakeBean> mistakeBeanList) {
        this.mistakeBeanList = mistakeBeanList;
        notifyDataSetChanged();
    }
}
