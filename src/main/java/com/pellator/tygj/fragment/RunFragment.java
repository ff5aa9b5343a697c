/*
 * Inflates the fragment_sport layout, registers itself as click listener for its run and
 * other-sports buttons, and keeps a reference to the afl_content container. setMyFragment holds
 * the show-one-child logic, and lastFragment1 remembers the child shown last so it can be hidden
 * when another is shown.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoFrameLayout;

public class RunFragment extends Fragment implements View.OnClickListener {
    private RadioButton rb_run;
    private RadioButton rb_other_sports;
    private RadioButton rb_bodybuilding_exercise;
    private AutoFrameLayout afl_content;
    private Fragment lastFragment1 = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport, container, false);
        initView(view);


        return view;
    }

    private void initView(View view) {
        rb_run = (RadioButton) view.findViewById(R.id.rb_run);
        rb_run.setOnClickListener(this);
        rb_other_sports = (RadioButton) view.findViewById(R.id.rb_other_sports);
        rb_other_sports.setOnClickListener(this);
        afl_content = (AutoFrameLayout) view.findViewById(R.id.afl_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    /**
     * Hides the previously shown child, then adds the new one to afl_content on first use or shows
     * it again if it is already added, and records it as the last one. The child is added without
     * a tag, so it cannot be found by tag after the fragment is recreated.
     */
    private void setMyFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (lastFragment1 != null) {
            ft.hide(lastFragment1);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.afl_content, fragment);
        } else {
            ft.show(fragment);
        }
        lastFragment1 = fragment;
        ft.commit();
    }
}
