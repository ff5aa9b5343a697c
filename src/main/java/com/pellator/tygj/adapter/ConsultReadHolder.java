/*
 * Binds one consultation row from a ConsultListItemBean. The constructor inflates the layout and
 * finds the date, content, doctor-name and deadline views, and setData writes the item's text into
 * them. Tapping the doctor area calls onDoctorClick on the listener passed in at construction.
 */
package com.pellator.tygj.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.bean.ConsultListItemBean;
import com.pellator.tygj.view.JustifyTextView;

/**
 * 会诊已读
 */

public class ConsultReadHolder extends BaseViewHolder<ConsultListItemBean> {

    private TextView tv_chart_time;
    private JustifyTextView jtv_ellipsis;
    private TextView tv_consult_doctor_name;
    private TextView tv_deadline;
    /**
     * Supplied by the adapter when the holder is created and kept for all later binds.
     */
    private ConsultListAdapter.onItemClickListener onItemClickListener;
    private AutoRelativeLayout rl_doctor1;

    public ConsultReadHolder(ViewGroup parent, ConsultListAdapter.onItemClickListener onItemClickListener) {
        super(parent, R.layout.item_consult_read);
        tv_chart_time = $(R.id.tv_chart_time);
        jtv_ellipsis = $(R.id.jtv_ellipsis);
        tv_consult_doctor_name = $(R.id.tv_consult_doctor_name);
        tv_deadline = $(R.id.tv_deadline);
        rl_doctor1 = $(R.id.rl_doctor1);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setData(ConsultListItemBean data) {
        tv_chart_time.setText(data.getData());
        jtv_ellipsis.setText(data.getContent());
        tv_consult_doctor_name.setText(data.getDoctorName());
        tv_deadline.setText(data.getDeadLine());
        // The doctor-area click listener is replaced on every bind, so a reused holder never keeps
        // more than one.
        rl_doctor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onDoctorClick();
            }
        });
    }
}
