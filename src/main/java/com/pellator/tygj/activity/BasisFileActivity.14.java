package com.pellator.tygj.activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that opens one pop-up dialog per section (xy, yj, bybs, zwjc, cts, cxlsw, hnckf, ay,
 * bn, ylpb). Each section's commit button refills that section's map, keyed by fixed "AI-…" codes,
 * from the dialog's current widgets.
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener {

    /**
     * Every second* method overwrites this one field. Commit listeners read it when clicked, so
     * they close whichever dialog was created last, not necessarily their own.
     */
    private MyPopWindowDialog dialog;
    /**
     * Sections set up the keyboard and call second_echo only while this is true. It is also passed
     * to every MyPopWindowDialog.
     */
    private boolean is_show = true;

    //xy
    private EditText etBfXy;
    private TextView tvBfXyCommit;
    private Map<String, String> xyMap = new HashMap<>();

    //yj
    private ScrollView svSecondYj;
    /**
     * Index 0 is stored as "1" and index 1 as "2".
     */
    private CheckBox[] cbBfSecondYjInfo = new CheckBox[2];//1-2
    private CheckBox[] cbBfYjTimes = new CheckBox[3];//Y-Y-Y
    private LinearLayout llBfYjBad0, llBfYjBad1, llBfYjBad2;
    private EditText etBfYjBad0,etBfYjBad1,etBfYjBad2;
    private TextView tvBfYjCommit;
    private Map<String, String> yjMap = new HashMap<>();

    //bybs
    private CheckBox[] cbBfBybsTimes = new CheckBox[2];//4-2
    private TextView tvBfBybsCommit;
    private Map<String, String> bybsMap = new HashMap<>();

    //zwjc
    private CheckBox[] cbBfZwjcTimes = new CheckBox[2];//4-2
    private TextView tvBfZwjcCommit;
    private Map<String, String> zwjcMap = new HashMap<>();

    //cts
    private CheckBox[] cbBfCtsTimes = new CheckBox[2];//4-2
    private TextView tvBfCtsCommit;
    private Map<String, String> ctsMap = new HashMap<>();

    //cxlsw
    private CheckBox[] cbBfCxlswTimes = new CheckBox[2];//4-2
    private TextView tvBfCxlswCommit;
    private Map<String, String> cxlswMap = new HashMap<>();

    //hnckf
    private CheckBox[] cbBfHnckfTimes = new CheckBox[2];//4-2
    private TextView tvBfHnckfCommit;
    private Map<String, String> hnckfMap = new HashMap<>();

    //ay
    private CheckBox[] cbBfAyTimes = new CheckBox[2];//4-2
    private TextView tvBfAyCommit;
    private Map<String, String> ayMap = new HashMap<>();

    //bn
    private CheckBox[] cbBfBnTimes = new CheckBox[2];//4-2
    private TextView tvBfBnCommit;
    private Map<String, String> bnMap = new HashMap<>();

    //ylpb
    private CheckBox[] cbBfYlpbTimes = new CheckBox[2];//4-2
    private TextView tvBfYlpbCommit;
    private Map<String, String> ylpbMap = new HashMap<>();

    /**
     * 弹出 xy 界面
     */
    private void secondXy() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_xy, is_show);
        View view = dialog.getView();
        etBfXy = (EditText) view.findViewById(R.id.edt_bf_xy);
        tvBfXyCommit = (TextView) view.findViewById(R.id.tv_bf_xy_commit);

        // TYPE_NULL stops the system soft keyboard from opening for this field. Taps go to this
        // activity's onClick instead.
        etBfXy.setInputType(InputType.TYPE_NULL);
        etBfXy.setOnClickListener(this);

        tvBfXyCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means a commit never keeps values from an earlier commit of this
                // dialog.
                xyMap.clear();
                // The map is filled only while a dialog exists. If the field is null, xyMap stays
                // empty after the clear.
                if (dialog != null) {
                    if (!TextUtils.isEmpty(etBfXy.getText().toString())) {
                        xyMap.put("AI-00001457", etBfXy.getText().toString());
                    } else {
                        // An empty field is not stored as "". checkMap handles the key with
                        // default "0/".
                        checkMap(xyMap,"AI-00001457","0/");
                    }
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            // This runs only when is_show is true. The field is handed to the dialog's own
            // keyboard helper together with these fixed arguments.
            dialog.loadKeyboardThen(1, 0.0, 99.0, etBfXy, null);
            // Each section passes its own number to second_echo, from 22 (xy) through 31 (ylpb).
            // Keep the numbers distinct when adding a section.
            second_echo(22);
        }

    }

    /**
     * 弹出 yj 界面
     */
    private void secondYj() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_yj,is_show);
        View view = dialog.getView();
        svSecondYj = (ScrollView) view.findViewById(R.id.sv_second_yj);
        cbBfSecondYjInfo[0] = (CheckBox) view.findViewById( R.id.cb_bf_second_yj_info0 );
        cbBfSecondYjInfo[1] = (CheckBox) view.findViewById( R.id.cb_bf_second_yj_info1 );
        // Item clicks are routed to this activity's onClick. The commit button below has its own
        // listener.
        for (int i = 0; i < cbBfSecondYjInfo.length; i++) {
            cbBfSecondYjInfo[i].setOnClickListener( this );
        }

        cbBfYjTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_yj_times0 );
        cbBfYjTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_yj_times1 );
        cbBfYjTimes[2] = (CheckBox) view.findViewById( R.id.cb_bf_yj_times2 );

        for (int i = 0; i < cbBfYjTimes.length; i++) {
            cbBfYjTimes[i].setOnClickListener( this );
        }

        // Each bad row, with its text field, pairs with the cbBfYjTimes box of the same index.
        llBfYjBad0 = (LinearLayout) view.findViewById( R.id.ll_bf_yj_bad0 );
        etBfYjBad0 = (EditText) view.findViewById( R.id.edt_bf_yj_bad0 );
        llBfYjBad1 = (LinearLayout) view.findViewById( R.id.ll_bf_yj_bad1 );
        etBfYjBad1 = (EditText) view.findViewById(R.id.edt_bf_yj_bad1);
        llBfYjBad2 = (LinearLayout) view.findViewById( R.id.ll_bf_yj_bad2 );
        etBfYjBad2 = (EditText) view.findViewById(R.id.edt_bf_yj_bad2);

        tvBfYjCommit = (TextView) view.findViewById( R.id.tv_bf_yj_commit );

        // Input type is cleared on all three fields so the system keyboard never opens. Values
        // come through the click handling in this activity.
        etBfYjBad0.setInputType( InputType.TYPE_NULL );
        etBfYjBad1.setInputType( InputType.TYPE_NULL );
        etBfYjBad2.setInputType( InputType.TYPE_NULL );

        etBfYjBad0.setOnClickListener( this );
        etBfYjBad1.setOnClickListener( this );
        etBfYjBad2.setOnClickListener( this );

        tvBfYjCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is rebuilt from scratch. Every key is either put directly or passed
                // through checkMap, so the map always ends with a decision for all seven codes.
                yjMap.clear();

                //取第一个选中项，序号从 1 开始
                boolean flag0 = false;
                // If both boxes are checked, the lower index wins. For example, checking both
                // records "1".
                for (int i = 0; i < cbBfSecondYjInfo.length; i++) {
                    if (cbBfSecondYjInfo[i].isChecked()) {
                        yjMap.put("AI-00001458", String.valueOf(i + 1));
                        flag0 = true;
                        break;
                    }
                }
                if (!flag0) {
                    // When nothing is checked, checkMap decides the value with default "-1/".
                    checkMap(yjMap,"AI-00001458","-1/");
                }

                // The three count boxes are independent. Each writes its own flag key plus a
                // paired text key.
                if (cbBfYjTimes[0].isChecked()) {
                    yjMap.put("AI-00001459","Y");
                    if (!TextUtils.isEmpty(etBfYjBad0.getText().toString())) {
                        yjMap.put("AI-00001462", etBfYjBad0.getText().toString());
                    }else {
                        checkMap(yjMap,"AI-00001462","0/");
                    }
                }else {
                    checkMap(yjMap,"AI-00001459","N/");
                    checkMap(yjMap,"AI-00001462","0/");
                }

                if (cbBfYjTimes[1].isChecked()) {
                    yjMap.put("AI-00001460","Y");
                    if (!TextUtils.isEmpty(etBfYjBad1.getText().toString())) {
                        yjMap.put("AI-00001463",etBfYjBad1.getText().toString());
                    }else {
                        checkMap(yjMap,"AI-00001463","0/");
                    }
                }else {
                    checkMap(yjMap,"AI-00001460","N/");
                    checkMap(yjMap,"AI-00001463","0/");
                }

                if (cbBfYjTimes[2].isChecked()) {
                    yjMap.put("AI-00001461","Y");
                    if (!TextUtils.isEmpty(etBfYjBad2.getText().toString())) {
                        yjMap.put("AI-00001464",etBfYjBad2.getText().toString());
                    }else {
                        checkMap(yjMap,"AI-00001464","0/");
                    }
                }else {
                    checkMap(yjMap,"AI-00001461","N/");
                    checkMap(yjMap,"AI-00001464","0/");
                }

                // Unlike xy, the yj map is filled even when dialog is null. Only the close call is
                // guarded.
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        // This row's visibility follows the first count box. Its input row appears only while the
        // box is checked.
        cbBfYjTimes[0].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llBfYjBad0.setVisibility(View.VISIBLE);
                }else {
                    llBfYjBad0.setVisibility(View.GONE);
                }
            }
        });

        cbBfYjTimes[1].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llBfYjBad1.setVisibility(View.VISIBLE);
                }else {
                    llBfYjBad1.setVisibility(View.GONE);
                }
            }
        });

        cbBfYjTimes[2].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llBfYjBad2.setVisibility(View.VISIBLE);
                }else {
                    llBfYjBad2.setVisibility(View.GONE);
                }
            }
        });

        // All listeners are attached before second_echo runs. Any checked-state change from this
        // point on also updates the row visibility.
        if (is_show) {
            second_echo(23);
        }
    }

    /**
     * 弹出 bybs 界面
     */
    private void secondBybs() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_bybs,is_show);
        View view = dialog.getView();

        cbBfBybsTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_bybs_times0 );
        cbBfBybsTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_bybs_times1 );

        // Both boxes report clicks to this activity. The stored value is read only when commit is
        // pressed.
        for (int i = 0; i < cbBfBybsTimes.length; i++) {
            cbBfBybsTimes[i].setOnClickListener( this );
        }

        tvBfBybsCommit = (TextView) view.findViewById( R.id.tv_bf_bybs_commit );

        tvBfBybsCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bybsMap.clear();
                for (int i = 0; i < cbBfBybsTimes.length; i++) {
                    if (cbBfBybsTimes[i].isChecked()) {
                        // Only the first checked box counts: index 0 gives "4" and index 1 gives
                        // "2" (4 - 1*2). If neither is checked the cleared map stays empty and no
                        // key is written.
                        bybsMap.put("AI-00000913", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(24);
        }
    }

    /**
     * 弹出 zwjc 界面
     */
    private void secondZwjc() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_zwjc,is_show);
        View view = dialog.getView();

        cbBfZwjcTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_zwjc_times0 );
        cbBfZwjcTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_zwjc_times1 );

        for (int i = 0; i < cbBfZwjcTimes.length; i++) {
            cbBfZwjcTimes[i].setOnClickListener( this );
        }

        tvBfZwjcCommit = (TextView) view.findViewById( R.id.tv_bf_zwjc_commit );

        tvBfZwjcCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zwjcMap.clear();
                for (int i = 0; i < cbBfZwjcTimes.length; i++) {
                    if (cbBfZwjcTimes[i].isChecked()) {
                        // Same mapping as bybs: index 0 gives "4", index 1 gives "2", and nothing
                        // is written when both are unchecked.
                        zwjcMap.put("AI-00000912", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(25);
        }
    }

    /**
     * 弹出 cts 界面
     */
    private void secondCts() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_cts,is_show);
        View view = dialog.getView();

        cbBfCtsTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_cts_times0 );
        cbBfCtsTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_cts_times1 );

        for (int i = 0; i < cbBfCtsTimes.length; i++) {
            cbBfCtsTimes[i].setOnClickListener( this );
        }

        tvBfCtsCommit = (TextView) view.findViewById( R.id.tv_bf_cts_commit );

        tvBfCtsCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctsMap.clear();
                for (int i = 0; i < cbBfCtsTimes.length; i++) {
                    if (cbBfCtsTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, ctsMap is
                        // left empty.
                        ctsMap.put("AI-00000874", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(26);
        }
    }

    /**
     * 弹出 cxlsw 界面
     */
    private void secondCxlsw() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_cxlsw,is_show);
        View view = dialog.getView();

        cbBfCxlswTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_cxlsw_times0 );
        cbBfCxlswTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_cxlsw_times1 );

        for (int i = 0; i < cbBfCxlswTimes.length; i++) {
            cbBfCxlswTimes[i].setOnClickListener( this );
        }

        tvBfCxlswCommit = (TextView) view.findViewById( R.id.tv_bf_cxlsw_commit );

        tvBfCxlswCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cxlswMap.clear();
                for (int i = 0; i < cbBfCxlswTimes.length; i++) {
                    if (cbBfCxlswTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, cxlswMap
                        // is left empty.
                        cxlswMap.put("AI-00001001", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(27);
        }
    }

    /**
     * 弹出 hnckf 界面
     */
    private void secondHnckf() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_hnckf,is_show);
        View view = dialog.getView();

        cbBfHnckfTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_hnckf_times0 );
        cbBfHnckfTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_hnckf_times1 );

        for (int i = 0; i < cbBfHnckfTimes.length; i++) {
            cbBfHnckfTimes[i].setOnClickListener( this );
        }

        tvBfHnckfCommit = (TextView) view.findViewById( R.id.tv_bf_hnckf_commit );

        tvBfHnckfCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hnckfMap.clear();
                for (int i = 0; i < cbBfHnckfTimes.length; i++) {
                    if (cbBfHnckfTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, hnckfMap
                        // is left empty.
                        hnckfMap.put("AI-00000999", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(28);
        }
    }

    /**
     * 弹出 ay 界面
     */
    private void secondAy() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_ay,is_show);
        View view = dialog.getView();

        cbBfAyTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_ay_times0 );
        cbBfAyTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_ay_times1 );

        for (int i = 0; i < cbBfAyTimes.length; i++) {
            cbBfAyTimes[i].setOnClickListener( this );
        }

        tvBfAyCommit = (TextView) view.findViewById( R.id.tv_bf_ay_commit );

        tvBfAyCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ayMap.clear();
                for (int i = 0; i < cbBfAyTimes.length; i++) {
                    if (cbBfAyTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, ayMap is
                        // left empty.
                        ayMap.put("AI-00000940", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(29);
        }
    }

    /**
     * 弹出 bn 界面
     */
    private void secondBn() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_bn,is_show);
        View view = dialog.getView();

        cbBfBnTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_bn_times0 );
        cbBfBnTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_bn_times1 );

        for (int i = 0; i < cbBfBnTimes.length; i++) {
            cbBfBnTimes[i].setOnClickListener( this );
        }

        tvBfBnCommit = (TextView) view.findViewById( R.id.tv_bf_bn_commit );

        tvBfBnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bnMap.clear();
                for (int i = 0; i < cbBfBnTimes.length; i++) {
                    if (cbBfBnTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, bnMap is
                        // left empty.
                        bnMap.put("AI-00001473", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(30);
        }
    }

    /**
     * 弹出 ylpb 界面
     */
    private void secondYlpb() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_ylpb,is_show);
        View view = dialog.getView();

        cbBfYlpbTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_ylpb_times0 );
        cbBfYlpbTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_ylpb_times1 );

        for (int i = 0; i < cbBfYlpbTimes.length; i++) {
            cbBfYlpbTimes[i].setOnClickListener( this );
        }

        tvBfYlpbCommit = (TextView) view.findViewById( R.id.tv_bf_ylpb_commit );

        tvBfYlpbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ylpbMap.clear();
                for (int i = 0; i < cbBfYlpbTimes.length; i++) {
                    if (cbBfYlpbTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, ylpbMap is
                        // left empty.
                        ylpbMap.put("AI-00001465", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(31);
        }
    }
}
