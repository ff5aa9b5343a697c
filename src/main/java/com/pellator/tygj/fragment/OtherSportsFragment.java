/*
 * Hosts a sport screen whose content area, afl_content, shows one child fragment at a time through
 * setMyFragment; the run and other-sports radio buttons are wired to this fragment's onClick.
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

public class OtherSportsFragment extends Fragment implements View.OnClickListener {

	private RadioButton rb_bodybuilding_exercise;
	
	private RadioButton rb_other_sports;

	private RadioButton rb_run;

	/**
	 * Remembers the child currently shown so the next switch can hide it.
	 */
	private Fragment lastFragment1 = null;

	private AutoFrameLayout afl_content;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_sport, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		rb_run = (RadioButton) view.findViewById(R.id.rb_run);
		rb_run.setOnClickListener(this);
		
		rb_other_sports = (RadioButton) view.findViewById(R.id.rb_other_sports);
		rb_other_sports.setOnClickListener(this);
		
		afl_content  = (AutoFrameLayout) view.findViewById(R.id.afl_content);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		}
		

	}
	
	/**
	 * A child is added only on first use and shown afterwards, so hidden children keep their state
	 * instead of being recreated; commit runs asynchronously on the child fragment manager.
	 */
	private void setMyFragment(Fragment fragment1) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (lastFragment1 != null) {
			ft.hide(lastFragment1);
		}
		if (!fragment1.isAdded()) {
			ft.add(R.id.afl_content, fragment1);
		} else {
			ft.show(fragment1);
		}
		lastFragment1 = fragment1;
		ft.commit();
	}

}
