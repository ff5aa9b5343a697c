/*
 * Shows a list of ProductProperty items as editable rows and keeps every row's input in maps keyed
 * by row position. Each row has name, model and unit labels, a spinner of options, a dosage field,
 * and morning, noon and night check boxes, each with an alarm box and a time. The constructor
 * fills the maps with defaults. getView first installs listeners that write user changes back into
 * the maps for the bound position, then restores the row's widgets from those maps, and the public
 * getters hand the same maps to callers. Because row views are recycled, the maps, not the
 * widgets, hold each row's state.
 */
package com.pellator.tygj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MedicationAddedAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ProductProperty> list;
    /**
     * Spinner choice per position. It is seeded from getCorrectOption and overwritten by the
     * spinner listener with the picked option's text.
     */
    private Map<Integer, String> selectTime = new HashMap<Integer, String>();// 时间集
    /**
     * Dosage text per position, exactly as typed. It is seeded with the default dosage turned into
     * a string, so a default of 2 is stored as "2".
     */
    private Map<Integer, String> selectMostDosage = new HashMap<Integer, String>();// 剂量集合
    /**
     * Morning, noon and night each use three maps keyed by row position: whether the slot is
     * checked, its time text, and whether its alarm is on.
     */
    private Map<Integer, Boolean> morningCheck = new HashMap<Integer, Boolean>();//早上集合
    private Map<Integer, String> morningTime = new HashMap<Integer, String>();//早上时间集合
    private Map<Integer, Boolean> morningAlarm = new HashMap<Integer, Boolean>();//早上闹钟集合
    private Map<Integer, Boolean> noonCheck = new HashMap<Integer, Boolean>();//中午集合
    private Map<Integer, String> noonTime = new HashMap<Integer, String>();//中午时间集合
    private Map<Integer, Boolean> noonAlarm = new HashMap<>();//中午闹钟集合
    private Map<Integer, Boolean> nightCheck = new HashMap<Integer, Boolean>();//晚上集合
    private Map<Integer, String> nightTime = new HashMap<Integer, String>();//晚上时间集合
    private Map<Integer, Boolean> nightAlarm = new HashMap<Integer, Boolean>();//晚上闹钟集合
    /**
     * Most recently built picker. The finish button inside its layout reads this field, so it must
     * refer to the picker that is showing.
     */
    private TimePickerView pvTime;
    /**
     * Row whose dosage field was last touched, or -1 before any touch. The shared watcher writes
     * under this key, and getView uses it to give focus back to that row.
     */
    private int index = -1;
    /**
     * One watcher shared by every dosage field. It is created on the first focus change and is
     * attached only to the field that has focus.
     */
    private myWatcher mWatcher;


    /**
     * list must not be null here, because every init loop calls list.size(). Each map gets one
     * entry per position from 0 to size-1. The maps are built only once, so positions added to the
     * list later are covered only by the null fallbacks in getView.
     */
    public MedicationAddedAdapter(Context context, ArrayList<ProductProperty> list) {
        this.mContext = context;
        this.list = list;
        initCheckMedicationTime();// 载入用药时间
        initMostDosage();// 载入最大剂量
        initMorning();// 早上
        initNoon();//中午
        initNight();//晚上
    }

    /*
     * 初始化早上按钮
	 */
    private void initMorning() {
        // Every slot starts unchecked with its alarm off. Default times are "08:00" for morning,
        // "12:00" for noon and "18:00" for night.
        for (int i = 0; i < list.size(); i++) {
            morningCheck.put(i, false);
            morningTime.put(i, "08:00");
            morningAlarm.put(i, false);
        }

    }

    /**
     * 初始化晚上按钮
     */
    private void initNight() {
        for (int i = 0; i < list.size(); i++) {
            nightCheck.put(i, false);
            nightTime.put(i, "18:00");
            nightAlarm.put(i, false);
        }
    }

    /**
     * 初始化中午按钮
     */
    private void initNoon() {
        for (int i = 0; i < list.size(); i++) {
            noonCheck.put(i, false);
            noonTime.put(i, "12:00");
            noonAlarm.put(i, false);
        }
    }

    /**
     * 用药时间
     */
    private void initCheckMedicationTime() {
        // Stores whatever getCorrectOption returns. getView later looks up this text among the
        // row's comma-separated options to choose the spinner position.
        for (int i = 0; i < list.size(); i++) {
            String correctOption = list.get(i).getCorrectOption();
            selectTime.put(i, correctOption);
        }
    }

    /**
     * 初始化最大剂量
     */
    private void initMostDosage() {
        for (int i = 0; i < list.size(); i++) {
            // Concatenating with an empty string turns the default dosage into the text the dosage
            // field shows.
            selectMostDosage.put(i, list.get(i).getDefaultDosage() + "");
        }

    }

    @Override
    public int getCount() {
        // A null list yields an empty list view instead of an exception.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the position rather than the item.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Inflation, view lookups and AutoUtils sizing run only for a newly inflated row. A
        // recycled view brings its holder back through its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_medication_added, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.title = view.findViewById(R.id.tv_item_medication_name1);//药品名称
            viewHolder.dosage = view.findViewById(R.id.tv_item_medication_dosage);//剂量
            viewHolder.s_medication_time = view.findViewById(R.id.s_medication_time);//用药时间
            viewHolder.et_medication_mostdosage = view.findViewById(R.id.et_medication_mostdosage);//剂量
            viewHolder.tv_medication_unit = view.findViewById(R.id.tv_medication_unit);//单位剂量
            viewHolder.cb_ifchecked_morning = view.findViewById(R.id.cb_ifchecked_morning);//是否选中用药-早上
            viewHolder.tv_morning_time = view.findViewById(R.id.tv_morning_time);//用药时间-早上
            viewHolder.cb_alarm_morning = view.findViewById(R.id.cb_alarm_morning);//是否设置闹钟-早上
            viewHolder.cb_ifchecked_noon = view.findViewById(R.id.cb_ifchecked_noon);//是否选中吃药-中午
            viewHolder.tv_noon_time = view.findViewById(R.id.tv_noon_time);//吃药时间-中午
            viewHolder.cb_alarm_noon = view.findViewById(R.id.cb_alarm_noon);//是否设置闹钟-中午
            viewHolder.cb_ifchecked_night = view.findViewById(R.id.cb_ifchecked_night);//是否选中吃药-晚上
            viewHolder.tv_night_time = view.findViewById(R.id.tv_night_time);//吃药时间-晚上
            viewHolder.cb_alarm_night = view.findViewById(R.id.cb_alarm_night);//是否设置闹钟-晚上
            view.setTag(viewHolder);
            AutoUtils.autoSize(view);//适配
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ProductProperty bean = list.get(i);
        viewHolder.title.setText(bean.getName().toString());
        viewHolder.dosage.setText(bean.getModel().toString());//药品型号
        // The options come from splitting getMedicationOptions on commas, so "A,B" gives two
        // entries. The array is captured by the spinner listener to turn a selected position back
        // into text, and a new SpinnerAdapter is set on every bind.
        final String[] split = bean.getMedicationOptions().split(",");
        viewHolder.s_medication_time.setAdapter(new SpinnerAdapter(mContext, split));
        viewHolder.tv_medication_unit.setText(bean.getUnitCapacity());//单位剂量

        // Every listener is installed before the setChecked, setText and setSelection calls
        // further down. As a result, callbacks caused by restoring a recycled view write to row i,
        // not to the row the view showed before. Checking the slot enables and checks its alarm
        // box; unchecking disables and clears it. Both branches pass the same b, so the alarm map
        // follows the slot box. Changing the alarm box also fires its own listener, which stores
        // the same value again.
        viewHolder.cb_ifchecked_morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                morningCheck.put(i, b);
                if (b) {
                    morningAlarm.put(i, b);
                    viewHolder.cb_alarm_morning.setEnabled(b);
                    viewHolder.cb_alarm_morning.setChecked(b);
                } else {
                    morningAlarm.put(i, b);
                    viewHolder.cb_alarm_morning.setEnabled(b);
                    viewHolder.cb_alarm_morning.setChecked(b);
                }

            }
        });
        // Records a direct toggle of the morning alarm box under this row.
        viewHolder.cb_alarm_morning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                morningAlarm.put(i, b);

            }
        });

        viewHolder.s_medication_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // split is this row's own option array, so the selected position maps straight to
                // the option text.
                selectTime.put(i, split[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        viewHolder.et_medication_mostdosage.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP records the row. Returning false leaves the touch to the
                // EditText, so it still takes focus and places the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = i;
                }
                return false;
            }
        });
        viewHolder.et_medication_mostdosage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is attached on focus gain and detached on focus loss, so only the
                // focused field feeds it. Typing therefore reaches selectMostDosage only through
                // the field that has focus.
                EditText et = (EditText) v;
                if (mWatcher == null) {
                    mWatcher = new myWatcher();
                }
                if (hasFocus) {
                    et.addTextChangedListener(mWatcher);
                } else {
                    et.removeTextChangedListener(mWatcher);
                }
            }
        });
        // Clearing focus first fires the focus listener set just above, which detaches the watcher
        // from a recycled field that still had focus. Without that, the setText below would be
        // recorded under the last touched row. Focus is then given back only to the row last
        // touched, so that row keeps its cursor when the list rebinds rows.
        viewHolder.et_medication_mostdosage.clearFocus();
        if (index != -1) {
            if (index == i) {
                viewHolder.et_medication_mostdosage.requestFocus();
            }
        }
        // Fallback for a position that had no entry when the maps were built.
        if (selectMostDosage.get(i) == null) {
            selectMostDosage.put(i, bean.getDefaultDosage() + "");
        }
        // If this row kept focus, the watcher is attached, and setText writes the same text back
        // under index, which equals i here. The cursor is then moved to the end of the text.
        viewHolder.et_medication_mostdosage.setText(selectMostDosage.get(i));
        viewHolder.et_medication_mostdosage.setSelection(viewHolder.et_medication_mostdosage.getText().length());

       final ViewHolder finalViewHolder = viewHolder;
        viewHolder.tv_morning_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on each click and stored in pvTime. onTimeSelect writes
                // the formatted date into both the label and morningTime, so the screen and the
                // map show the same text. The type array turns on only the fourth and fifth of its
                // six flags.
                pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        finalViewHolder.tv_morning_time.setText(DateUtil.format4(date));
                        morningTime.put(i, DateUtil.format4(date));
                    }
                })
                        .setLayoutRes(R.layout.pickerview_custom_mytime, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData makes the picker hand its current value to
                                        // onTimeSelect, and dismiss then closes the picker.
                                        pvTime.returnData();
                                        pvTime.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(48)
                        .setBackgroundId(0x55333333) //设置外部遮罩颜色
                        .setDecorView(null)
                        .setBgColor(0xffeeeeee)
                        .build();
                pvTime.show();
            }
        });
        // Same coupling as morning: the noon alarm box and noonAlarm follow the noon slot box.
        viewHolder.cb_ifchecked_noon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                noonCheck.put(i, b);
                if (b) {
                    noonAlarm.put(i, b);
                    viewHolder.cb_alarm_noon.setEnabled(b);
                    viewHolder.cb_alarm_noon.setChecked(b);
                } else {
                    noonAlarm.put(i, b);
                    viewHolder.cb_alarm_noon.setEnabled(b);
                    viewHolder.cb_alarm_noon.setChecked(b);
                }

            }
        });
        viewHolder.cb_alarm_noon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Records a direct toggle of the noon alarm box under this row.
                noonAlarm.put(i, b);
            }
        });

       final ViewHolder finalViewHolder1 = viewHolder;
        viewHolder.tv_noon_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker setup as morning, except the chosen time goes to tv_noon_time and
                // noonTime.
                pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        finalViewHolder1.tv_noon_time.setText(DateUtil.format4(date));
                        noonTime.put(i, DateUtil.format4(date));
                    }
                })
                        .setLayoutRes(R.layout.pickerview_custom_mytime, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvTime.returnData();
                                        pvTime.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(48)
                        .setBackgroundId(0x55333333) //设置外部遮罩颜色
                        .setDecorView(null)
                        .setBgColor(0xffeeeeee)
                        .build();
                pvTime.show();
            }
        });
        // Fallback for a position added after construction. setChecked on the next line needs a
        // non-null Boolean to unbox.
        if (noonCheck.get(i) == null) {
            noonCheck.put(i, false);
        }
        // This runs after the listeners above, so a change of state here also sets noonAlarm for
        // this row; the stored alarm is kept and put back before the next lines read it.
        Boolean storedNoonAlarm = noonAlarm.get(i);
        viewHolder.cb_ifchecked_noon.setChecked(noonCheck.get(i));
        if (storedNoonAlarm != null) {
            noonAlarm.put(i, storedNoonAlarm);
        }
        if (noonAlarm.get(i) == null) {
            noonAlarm.put(i, false);
        }
        viewHolder.cb_alarm_noon.setChecked(noonAlarm.get(i));
        // A missing noon time gets a fallback before it is shown, so the label never receives
        // null.
        if (noonTime.get(i) == null) {
            noonTime.put(i, "08:00");
        }
        viewHolder.tv_noon_time.setText(noonTime.get(i));

        // Same coupling as morning: the night alarm box and nightAlarm follow the night slot box.
        viewHolder.cb_ifchecked_night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                nightCheck.put(i, b);
                if (b) {
                    nightAlarm.put(i, b);
                    viewHolder.cb_alarm_night.setEnabled(b);
                    viewHolder.cb_alarm_night.setChecked(b);
                } else {
                    nightAlarm.put(i, b);
                    viewHolder.cb_alarm_night.setEnabled(b);
                    viewHolder.cb_alarm_night.setChecked(b);
                }
            }
        });
        viewHolder.cb_alarm_night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                nightAlarm.put(i, b);
            }
        });
        final ViewHolder finalViewHolder2 = viewHolder;
        viewHolder.tv_night_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker setup as morning, except the chosen time goes to tv_night_time and
                // nightTime.
                pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        finalViewHolder2.tv_night_time.setText(DateUtil.format4(date));
                        nightTime.put(i, DateUtil.format4(date));
                    }
                })
                        .setLayoutRes(R.layout.pickerview_custom_mytime, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvTime.returnData();
                                        pvTime.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(48)
                        .setBackgroundId(0x55333333) //设置外部遮罩颜色
                        .setDecorView(null)
                        .setBgColor(0xffeeeeee)
                        .build();

                pvTime.show();
            }
        });
        // Fallback for a position added after construction, since setChecked unboxes the value.
        if (nightCheck.get(i) == null) {
            nightCheck.put(i, false);
        }
        // Same order as for noon: a change of state here rewrites nightAlarm for this row, so the
        // stored alarm is put back before it is read below.
        Boolean storedNightAlarm = nightAlarm.get(i);
        viewHolder.cb_ifchecked_night.setChecked(nightCheck.get(i));
        if (storedNightAlarm != null) {
            nightAlarm.put(i, storedNightAlarm);
        }
        if (nightAlarm.get(i) == null) {
            nightAlarm.put(i, false);
        }
        viewHolder.cb_alarm_night.setChecked(nightAlarm.get(i));
        if (nightTime.get(i) == null) {
            nightTime.put(i, "18:00");
        }
        viewHolder.tv_night_time.setText(nightTime.get(i));

        // Morning state is restored last, after noon and night, using the same save and restore of
        // the alarm value.
        if (morningCheck.get(i) == null) {
            morningCheck.put(i, false);
        }
        // Same order as for noon: a change of state here rewrites morningAlarm for this row, so the
        // stored alarm is put back before it is read below.
        Boolean storedMorningAlarm = morningAlarm.get(i);
        viewHolder.cb_ifchecked_morning.setChecked(morningCheck.get(i));
        if (storedMorningAlarm != null) {
            morningAlarm.put(i, storedMorningAlarm);
        }
        if (morningAlarm.get(i) == null) {
            morningAlarm.put(i, false);
        }
        viewHolder.cb_alarm_morning.setChecked(morningAlarm.get(i));

        // Positions without a stored choice fall back to getCorrectOption, as the constructor
        // does.
        if (selectTime.get(i) == null) {
            selectTime.put(i, list.get(i).getCorrectOption());
        }

        // chs ends at the last option equal to the stored text, or stays 0 if no option matches.
        // For example, options "X,Y" with stored "Y" give 1. sp must not be null, because equals
        // is called on it.
        Integer chs = 0;
        String sp = selectTime.get(i);
        for (int s = 0; s < split.length; s++) {
            String s2 = split[s];
            if (sp.equals(s2)) {
                chs = s;
            }
        }
        // The spinner listener is already set, so a reported selection writes back to row i. With
        // a match, that is the same text; when nothing matched, the first option is shown and
        // split[0] can replace the stored text.
        viewHolder.s_medication_time.setSelection(chs, true);
        // A missing morning time falls back to "08:00", the same as initMorning.
        if (morningTime.get(i) == null) {
            morningTime.put(i, "08:00");
        }
        viewHolder.tv_morning_time.setText(morningTime.get(i));

        return view;
    }

    /**
     * The getters return the adapter's own maps, not copies. A caller sees the latest edits, and
     * any change it makes alters what getView restores. Keys are row positions in the list.
     */
    public Map<Integer, String> getMapTime() {
        return selectTime;
    }

    public Map<Integer, String> getMapDosage() {
        return selectMostDosage;
    }

    public Map<Integer, Boolean> getMapMorningCheck() {
        return morningCheck;
    }

    public Map<Integer, String> getMapMorningTime() {
        return morningTime;
    }

    public Map<Integer, Boolean> getMapMorningAlarm() {
        return morningAlarm;
    }

    public Map<Integer, Boolean> getMapNoonCheck() {
        return noonCheck;
    }

    public Map<Integer, String> getMapNoonTime() {
        return noonTime;
    }

    public Map<Integer, Boolean> getMapNoonAlarm() {
        return noonAlarm;
    }

    public Map<Integer, Boolean> getMapNightCheck() {
        return nightCheck;
    }

    public Map<Integer, String> getMapNightTime() {
        return nightTime;
    }

    public Map<Integer, Boolean> getMapNightAlarm() {
        return nightAlarm;
    }

    /**
     * afterTextChanged stores the whole current text under index, the last touched row, not under
     * the position of the field that changed. The entry stays correct as long as the focused field
     * belongs to the row last touched.
     */
    class myWatcher implements TextWatcher {

        /**
         * Only afterTextChanged acts; this callback and onTextChanged do nothing.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectMostDosage.put(index, s.toString());
        }

    }

    /**
     * Caches a row's widgets so a recycled view skips findViewById. The fields are set once, when
     * the row is inflated.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView dosage;
        public Spinner s_medication_time;
        public EditText et_medication_mostdosage;
        public TextView tv_medication_unit;
        public CheckBox cb_ifchecked_morning;
        public TextView tv_morning_time;
        public CheckBox cb_alarm_morning;
        public CheckBox cb_ifchecked_noon;
        public TextView tv_noon_time;
        public CheckBox cb_alarm_noon;
        public CheckBox cb_ifchecked_night;
        public TextView tv_night_time;
        public CheckBox cb_alarm_night;

    }
}
