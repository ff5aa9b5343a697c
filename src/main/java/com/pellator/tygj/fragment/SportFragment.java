/*
 * Switches between a run page and an other-sports page inside afl_content of the fragment_sport
 * layout, driven by two radio buttons. onCreateView binds the buttons, recovers or creates both
 * children and shows the run page. onClick then routes each button to setMyFragment. lastFragment1
 * is the only shared state: it names the child currently shown, so the next switch hides it.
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

public class SportFragment extends Fragment implements View.OnClickListener {

	private RadioButton rb_run;

	private RadioButton rb_other_sports;

	private RadioButton rb_bodybuilding_exercise;

	private AutoFrameLayout afl_content;

	/**
	 * Children are tagged with their class name in setMyFragment, which is how onCreateView finds
	 * them again after recreation.
	 */
	private RunFragment runFragment;

	private OtherSportsFragment otherSportsFragment;

	private BodyBuildingExerciseFragment bodyBuildingExerciseFragment;

	/**
	 * Names the child shown last; null until the first switch, unless a visible restored child is
	 * detected in onCreateView.
	 */
	private Fragment lastFragment1 = null;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super
				.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sport, container, false);
		initView(view);
		// Children already held by the child fragment manager are reused, otherwise new instances
		// are created. The click handlers rely on these fields, so they must be set before any click.
		FragmentManager fragmentManager = getChildFragmentManager();
		runFragment = (RunFragment) fragmentManager.findFragmentByTag(RunFragment.class.getName());
		if (runFragment == null) {
			runFragment = new RunFragment();
		}
		otherSportsFragment = (OtherSportsFragment) fragmentManager.findFragmentByTag(OtherSportsFragment.class.getName());
		if (otherSportsFragment == null) {
			otherSportsFragment = new OtherSportsFragment();
		}
		// If a restored other-sports page is still visible, recording it here lets the
		// setMyFragment call below hide it while showing the run page.
		if (lastFragment1 == null && otherSportsFragment.isAdded() && !otherSportsFragment.isHidden()) {
			lastFragment1 = otherSportsFragment;
		}
		setMyFragment(runFragment);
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
			case R.id.rb_run:
				setMyFragment(runFragment);
				break;
			case R.id.rb_other_sports:
				setMyFragment(otherSportsFragment);
				break;
		}
	}

	/**
	 * Hides the previous child, then adds the new one under its class name as tag, or shows it if
	 * it is already added. Choosing the shown child again hides and shows it in one transaction,
	 * so it stays visible. commit schedules the transaction instead of running it at once.
	 */
	private void setMyFragment(Fragment fragment) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (lastFragment1 != null) {
			ft.hide(lastFragment1);
		}
		if (!fragment.isAdded()) {
			ft.add(R.id.afl_content, fragment, fragment.getClass().getName());
		} else {
			ft.show(fragment);
		}
		lastFragment1 = fragment;
		ft.commit();
	}
}
