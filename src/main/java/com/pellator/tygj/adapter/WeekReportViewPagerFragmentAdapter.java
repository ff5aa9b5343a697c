/*
 * Thin subclass of CommonFragmentPagerAdapter that passes the manager and fragment list through;
 * TabAdapter extends it to add page titles.
 */
package com.pellator.tygj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pellator.tygj.view.chartview.CommonFragmentPagerAdapter;

import java.util.List;

/**
 * 周报告的碎片适配器：每页一个碎片
 */
public class WeekReportViewPagerFragmentAdapter extends CommonFragmentPagerAdapter {

    public WeekReportViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
