/*
 * Lets the user type a step value and push it to the circular step view on the task outline
 * screen. The fragment listens for the button click and passes the trimmed text to
 * StepCircleView.setStepValue.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pellator.tygj.R;
import com.pellator.tygj.view.StepCircleView;

/**
 * 任务概要
 */
public class TaskOutlineFragment extends Fragment implements View.OnClickListener {

    private StepCircleView stepCircleView;
    private EditText edit_step;
    private Button btn_step;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_outline, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        stepCircleView = (StepCircleView) view.findViewById(R.id.myCircleView);
        edit_step = (EditText)view.findViewById(R.id.edit_step);
        btn_step = (Button)view.findViewById(R.id.btn_step);

        btn_step.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the step button is handled; clicks from other views are ignored.
        switch (v.getId()){
            case R.id.btn_step:
                String step = edit_step.getText().toString().trim();
                // Text that is blank after trimming is ignored, so the view keeps its previous
                // step value.
                if (!TextUtils.isEmpty(step)) {
                    stepCircleView.setStepValue(step);
                }
                break;
        }
    }

}
