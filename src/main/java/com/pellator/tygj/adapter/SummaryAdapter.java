/*
 * Supplies the three summary pages to a ViewPager by position, creating each page's fragment on
 * demand.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellator.tygj.fragment.EverydaySummaryFragment;
import com.pellator.tygj.fragment.ManageHabitFragment;
import com.pellator.tygj.fragment.ZHWJFragment;

/**
 * 每日小结的三页：日小结、互动问答、我的习惯
 */
public class SummaryAdapter extends FragmentPagerAdapter {

    public SummaryAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment per call; FragmentPagerAdapter only calls getItem when it has no
        // fragment for that position yet. Any position other than 0 or 1 yields
        // ManageHabitFragment.
        switch (position) {
            case 0:
                return new EverydaySummaryFragment();
            case 1:
                return new ZHWJFragment();
            default:
                return new ManageHabitFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases above, since the pager only asks for positions 0 to 2.
        return 3;
    }
}
