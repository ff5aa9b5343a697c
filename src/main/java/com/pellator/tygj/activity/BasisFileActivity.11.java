package com.pellator.tygj.activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen that opens popup check-box dialogs and, on each dialog's commit button, turns the checked
 * boxes into answer maps keyed by "AI-..." codes.
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener {

    /**
     * Passed to every dialog and also gates the second_echo call at the end of each dialog method.
     */
    private boolean is_show = true;

    /**
     * Each array length must equal the number of boxes bound in its dialog method, because the
     * listener loops dereference every slot.
     */
    private CheckBox[] cbBfSwmbb = new CheckBox[7];
    private Map<String, String> swmbbMap = new HashMap<String, String>();
    private CheckBox[] cbBfYjbs = new CheckBox[11];
    private Map<String, String> yjbsMap = new HashMap<String, String>();

    private CheckBox[] cbBfYousb = new CheckBox[5];
    private Map<String, String> yousbMap = new HashMap<String, String>();
    private CheckBox[] cbBfWusb = new CheckBox[5];
    private Map<String, String> wusbMap = new HashMap<String, String>();
    private CheckBox[] cbBfYoutnbz = new CheckBox[6];
    private Map<String, String> youtnbzMap = new HashMap<String, String>();

    private MyPopWindowDialog dialog;
    private TextView tvBfSwmbbCommit;
    private TextView tvBfYjbsCommit;
    private TextView tvBfYousbCommit;
    private TextView tvBfWusbCommit;
    private TextView tvBfYoutnbzCommit;

    private void secondSwmbb() {
        // A new dialog is built on every call and replaces the previous one in the field. The
        // check-box array is rebound to the new dialog's views.
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_swmbb, is_show);
        View v = dialog.getView();

        cbBfSwmbb[0] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb0);
        cbBfSwmbb[1] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb1);
        cbBfSwmbb[2] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb2);
        cbBfSwmbb[3] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb3);
        cbBfSwmbb[4] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb4);
        cbBfSwmbb[5] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb5);
        cbBfSwmbb[6] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb6);
        for (int i = 0; i < cbBfSwmbb.length; i++) {
            // Box clicks go to this activity's own onClick. The commit button gets a separate
            // listener below.
            cbBfSwmbb[i].setOnClickListener(this);
        }
        tvBfSwmbbCommit = (TextView) v.findViewById(R.id.tv_bf_swmbb_commit);
        tvBfSwmbbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on every commit so answers from an earlier submit never carry into this
                // one.
                swmbbMap.clear();
                boolean flag = false;
                // There is no break, so every checked box is visited and the highest checked index
                // decides the value. For example, indices 0 and 3 checked give "4".
                for (int i = 0; i < cbBfSwmbb.length; i++) {
                    if (cbBfSwmbb[i].isChecked()) {
                        swmbbMap.put("AI-00001227", String.valueOf(i + 1));
                        flag = true;
                        // The seventh box (index 6) writes "0" instead of "7". Since it is visited
                        // last, it replaces any earlier choice.
                        if (i == 6) {
                            swmbbMap.put("AI-00001227", "0");
                        }
                    }
                }
                if (!flag) {
                    // checkMap is reached only when no box is checked. A checked box is always put
                    // directly.
                    checkMap(swmbbMap, "AI-00001227", "0/");
                }
                // The field is read at click time, so this closes whichever dialog was assigned to
                // it most recently, not necessarily the one holding this button.
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        // Runs only when is_show is true, after all listeners are attached. Each dialog method
        // passes its own number: 8 here, 9 to 12 in the others.
        if (is_show) second_echo(8);
    }

    private void secondWyb() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_wyb, is_show);
        View v = dialog.getView();

        cbBfYjbs[0] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs0);
        cbBfYjbs[1] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs1);
        cbBfYjbs[2] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs2);
        cbBfYjbs[3] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs3);
        cbBfYjbs[4] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs4);
        cbBfYjbs[5] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs5);
        cbBfYjbs[6] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs6);
        cbBfYjbs[7] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs7);
        cbBfYjbs[8] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs8);
        cbBfYjbs[9] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs9);
        cbBfYjbs[10] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs10);
        for (int i = 0; i < cbBfYjbs.length; i++) {
            cbBfYjbs[i].setOnClickListener(this);
        }
        tvBfYjbsCommit = (TextView) v.findViewById(R.id.tv_bf_yjbs_commit);
        tvBfYjbsCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key is decided once, box by box in order. The block for the last box runs
                // after all of them, so its values win and it must stay last.
                yjbsMap.clear();
                if (cbBfYjbs[0].isChecked()) {
                    // This first key takes "Y"/"N/", while the other keys in this dialog take
                    // "1"/"0/".
                    yjbsMap.put("AI-00000294", "Y");
                } else {
                    checkMap(yjbsMap, "AI-00000294", "N/");
                }
                if (cbBfYjbs[1].isChecked()) {
                    yjbsMap.put("AI-00001480", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001480", "0/");
                }
                if (cbBfYjbs[2].isChecked()) {
                    yjbsMap.put("AI-00001476", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001476", "0/");
                }
                if (cbBfYjbs[3].isChecked()) {
                    yjbsMap.put("AI-00001477", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001477", "0/");
                }
                if (cbBfYjbs[4].isChecked()) {
                    yjbsMap.put("AI-00001486", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001486", "0/");
                }
                if (cbBfYjbs[5].isChecked()) {
                    yjbsMap.put("AI-00001481", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001481", "0/");
                }
                if (cbBfYjbs[6].isChecked()) {
                    yjbsMap.put("AI-00001475", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001475", "0/");
                }
                if (cbBfYjbs[7].isChecked()) {
                    yjbsMap.put("AI-00001478", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001478", "0/");
                }
                if (cbBfYjbs[8].isChecked()) {
                    yjbsMap.put("AI-00001479", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001479", "0/");
                }
                if (cbBfYjbs[9].isChecked()) {
                    yjbsMap.put("AI-00001488", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001488", "0/");
                }
                // the last option overrides all the others with their "not selected" values
                if (cbBfYjbs[10].isChecked()) {
                    yjbsMap.put("AI-00000294", "N/");
                    yjbsMap.put("AI-00001480", "0/");
                    yjbsMap.put("AI-00001476", "0/");
                    yjbsMap.put("AI-00001477", "0/");
                    yjbsMap.put("AI-00001486", "0/");
                    yjbsMap.put("AI-00001481", "0/");
                    yjbsMap.put("AI-00001475", "0/");
                    yjbsMap.put("AI-00001478", "0/");
                    yjbsMap.put("AI-00001479", "0/");
                    yjbsMap.put("AI-00001488", "0/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) second_echo(9);
    }

    private void secondYousb() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_yousb, is_show);
        View v = dialog.getView();

        cbBfYousb[0] = (CheckBox) v.findViewById(R.id.cb_bf_yousb0);
        cbBfYousb[1] = (CheckBox) v.findViewById(R.id.cb_bf_yousb1);
        cbBfYousb[2] = (CheckBox) v.findViewById(R.id.cb_bf_yousb2);
        cbBfYousb[3] = (CheckBox) v.findViewById(R.id.cb_bf_yousb3);
        cbBfYousb[4] = (CheckBox) v.findViewById(R.id.cb_bf_yousb4);

        for (int i = 0; i < cbBfYousb.length; i++) {
            cbBfYousb[i].setOnClickListener(this);
        }
        tvBfYousbCommit = (TextView) v.findViewById(R.id.tv_bf_yousb_commit);
        tvBfYousbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yousbMap.clear();
                boolean flag = false;
                for (int i = 0; i < cbBfYousb.length; i++) {
                    if (cbBfYousb[i].isChecked()) {
                        yousbMap.put("AI-00000281", String.valueOf(i + 1));
                        flag = true;
                        // The fifth box (index 4) writes "0" instead of "5". Being visited last,
                        // it overrides any other checked box.
                        if (i == 4) {
                            yousbMap.put("AI-00000281", "0");
                        }
                    }
                }
                if (!flag) {
                    checkMap(yousbMap, "AI-00000281", "0/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) second_echo(10);
    }

    private void secondWusb() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_wusb, is_show);
        View v = dialog.getView();

        cbBfWusb[0] = (CheckBox) v.findViewById(R.id.cb_bf_wusb0);
        cbBfWusb[1] = (CheckBox) v.findViewById(R.id.cb_bf_wusb1);
        // From slot 2 on, array slots and view ids differ by one: slot 2 is cb_bf_wusb3 and slot 4
        // is cb_bf_wusb5.
        cbBfWusb[2] = (CheckBox) v.findViewById(R.id.cb_bf_wusb3);
        cbBfWusb[3] = (CheckBox) v.findViewById(R.id.cb_bf_wusb4);
        cbBfWusb[4] = (CheckBox) v.findViewById(R.id.cb_bf_wusb5);

        for (int i = 0; i < cbBfWusb.length; i++) {
            cbBfWusb[i].setOnClickListener(this);
        }
        tvBfWusbCommit = (TextView) v.findViewById(R.id.tv_bf_wusb_commit);
        tvBfWusbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wusbMap.clear();
                // Each box sets its own key independently, so any number of them can be "Y" at
                // once.
                if (cbBfWusb[0].isChecked()) {
                    wusbMap.put("AI-00000166", "Y");
                } else {
                    checkMap(wusbMap, "AI-00000166", "N/");
                }
                if (cbBfWusb[1].isChecked()) {
                    wusbMap.put("AI-00001230", "Y");
                } else {
                    checkMap(wusbMap, "AI-00001230", "N/");
                }
                if (cbBfWusb[2].isChecked()) {
                    wusbMap.put("AI-00001581", "Y");
                } else {
                    checkMap(wusbMap, "AI-00001581", "N/");
                }
                if (cbBfWusb[3].isChecked()) {
                    wusbMap.put("AI-00000814", "Y");
                } else {
                    checkMap(wusbMap, "AI-00000814", "N/");
                }
                // the last option overrides all the others with their "not selected" values
                if (cbBfWusb[4].isChecked()) {
                    wusbMap.put("AI-00000166", "N/");
                    wusbMap.put("AI-00001230", "N/");
                    wusbMap.put("AI-00001581", "N/");
                    wusbMap.put("AI-00000814", "N/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) second_echo(11);
    }

    private void secondYoutnbz() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_youtnbz, is_show);
        View v = dialog.getView();

        cbBfYoutnbz[0] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz0);
        cbBfYoutnbz[1] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz1);
        cbBfYoutnbz[2] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz2);
        cbBfYoutnbz[3] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz3);
        cbBfYoutnbz[4] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz4);
        cbBfYoutnbz[5] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz5);

        for (int i = 0; i < cbBfYoutnbz.length; i++) {
            cbBfYoutnbz[i].setOnClickListener(this);
        }
        tvBfYoutnbzCommit = (TextView) v.findViewById(R.id.tv_bf_youtnbz_commit);
        tvBfYoutnbzCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youtnbzMap.clear();
                boolean flag = false;
                // Unlike the other single-value dialogs, this loop stops at the first checked box,
                // so the lowest index wins. For example, indices 2 and 5 checked give "3".
                for (int i = 0; i < cbBfYoutnbz.length; i++) {
                    if (cbBfYoutnbz[i].isChecked()) {
                        youtnbzMap.put("AI-00001150", String.valueOf(i + 1));
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    // When nothing is checked this dialog passes "-1/", not the "0/" used by the
                    // other single-value dialogs.
                    checkMap(youtnbzMap, "AI-00001150", "-1/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) second_echo(12);
    }

}
