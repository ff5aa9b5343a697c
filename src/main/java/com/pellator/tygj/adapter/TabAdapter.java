/*
 * Titles the knowledge-base pages while reusing the fragment-list paging of
 * WeekReportViewPagerFragmentAdapter.
 */
package com.pellator.tygj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pellator.tygj.activity.ProblemActivity;

import java.util.List;

/**
 * 知识库的分类页：每页一个碎片，标题取自 ProblemActivity.tabTitle
 */
public class TabAdapter extends WeekReportViewPagerFragmentAdapter {

    public TabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitle needs an entry for every fragment position, otherwise this index throws.
        return ProblemActivity.tabTitle[position];
    }
}
