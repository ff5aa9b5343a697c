/*
 * Shows two cards, a standard fragment and a summary fragment, in a vertical FlippableStackView
 * and moves the user on once both cards are dismissed. Tapping a card restores its scale through
 * loadAnimator and, the first time only, shows a guide overlay whose shown flag is kept in
 * SharedPreferences. Closing a card runs three chained animations in loadCloseAnimator, drops the
 * matching fragment from the list shared with PageAdapter and rebuilds the stack. When that list
 * is empty, a message to the handler starts the next activity.
 */
package com.pellator.tygj.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.fragment.BasisFileStandardFragment;
import com.pellator.tygj.fragment.BasisFileSummaryFragment;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.CardStackViewPager.FlippableStackView;
import com.pellator.tygj.view.CardStackViewPager.StackPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class BasisFileSummaryActivity extends AutoLayoutActivity {
    /**
     * Compared in loadCloseAnimator with each fragment's root view tag to decide which card to
     * remove; TAG1 goes with the standard card and TAG2 with the summary card.
     */
    public static final String TAG1 = "standard";
    public static final String TAG2 = "summary";

    /**
     * Scale factors read once, when the class loads; HEIGHT_VAR converts the fixed 86 offset used
     * for the guide overlay into pixels.
     */
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
    private FlippableStackView flippableStackView;
    private PageAdapter pageAdapter;
    /**
     * The same list object is handed to PageAdapter, so removing a fragment here also changes what
     * the adapter reports.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BasisFileStandardFragment standardFragment;
    private BasisFileSummaryFragment summaryFragment;

    private LinearLayout llBfSummaryActvty, llBfSummaryQuestions;
    private LinearLayout llKeyGroupBf;
    private RelativeLayout rlKeyMineBf, rlBfSummaryFrgmt, rlBfStandardFrgmt;
    private BlurringView bvBfSummaryFrgmt, bvBfStandardFrgmt;

    private int type = 0;//0:完成后进入TodayTaskAnimActivity   其他:完成后进入NewTaskTreeActivity
    /**
     * Screen position reported by the summary fragment's onFragmentShow, read as x at index 0 and
     * y at index 1; it stays null until that callback runs, and the layout listener skips it until
     * then.
     */
    private int[] location = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basis_file_summary);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);

        //初始化cache
        CustArchiveValueOldDao mCustArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        // getDao may return null, so the cache is filled only when a DAO exists; this happens
        // before any view or fragment is created.
        if (mCustArchiveValueOldDao != null)
            mCustArchiveValueOldDao.initCache();


        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        llBfSummaryActvty = findViewById(R.id.ll_bf_summary_actvty);
        flippableStackView = findViewById(R.id.flippable_stack_view);
        llKeyGroupBf = findViewById(R.id.ll_keyGroup_bf);
        rlKeyMineBf = findViewById(R.id.rl_key_mine_bf);
        rlBfSummaryFrgmt = findViewById(R.id.rl_bf_summary_frgmt);
        bvBfSummaryFrgmt = findViewById(R.id.bv_bf_summary_frgmt);
        llBfSummaryQuestions = findViewById(R.id.ll_bf_summary_questions);
        rlBfStandardFrgmt = findViewById(R.id.rl_bf_standard_frgmt);
        bvBfStandardFrgmt = findViewById(R.id.bv_bf_standard_frgmt);
        // Each guide overlay hides itself on its first tap; loadAnimator makes it visible only the
        // first time its card is opened.
        rlBfSummaryFrgmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBfSummaryFrgmt.setVisibility(View.GONE);
            }
        });
        rlBfStandardFrgmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBfStandardFrgmt.setVisibility(View.GONE);
            }
        });
        // The listener is never removed, so the margins are applied again on every layout pass,
        // once location has been set.
        ViewTreeObserver observer = llBfSummaryQuestions.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (location != null && location.length > 1) {
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) llBfSummaryQuestions.getLayoutParams();
                    // Places the questions block 86 scaled units above the reported y, with x as
                    // the right margin; e.g. location {40, 500} and HEIGHT_VAR 1.5 give top 500 −
                    // 129 = 371 and right 40.
                    int y=(int)(location[1]-86 * HEIGHT_VAR);
                    int x=location[0];
                    layoutParams.setMargins(0, y, x, 0);
                    llBfSummaryQuestions.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
        standardFragment = new BasisFileStandardFragment();
        summaryFragment = new BasisFileSummaryFragment();
        fragments.add(standardFragment);
        fragments.add(summaryFragment);
        pageAdapter = new BasisFileSummaryActivity.PageAdapter(getSupportFragmentManager(), fragments);

        // Builds the stack for the two cards that start in the list.
        flippableStackView.initStack(2, StackPageTransformer.Orientation.VERTICAL);
        flippableStackView.setAdapter(pageAdapter);
        flippableStackView.setNoScroll(true);

        // Position 0 in loadAnimator selects the standard card's guide overlay and position 1 the
        // summary card's, matching the order the fragments were added.
        standardFragment.setOnFragmentClickListener(new BasisFileStandardFragment.OnFragmentClickListener() {
            @Override
            public void onFragmentClick(View view) {
                loadAnimator(view, 0);
            }

            @Override
            public void onFragmentClose(View view) {
                loadCloseAnimator(view, TAG1);
            }
        });
        summaryFragment.setOnFragmentClickListener(new BasisFileSummaryFragment.OnFragmentClickListener() {
            @Override
            public void onFragmentClick(View view) {
                loadAnimator(view, 1);
            }

            @Override
            public void onFragmentClose(View view) {
                loadCloseAnimator(view, TAG2);
            }

            @Override
            public void onFragmentShow(int[] location1) {
                location=location1;
            }
        });
    }

    /**
     * Feeds the stack from the shared fragment list; setFragments calls notifyDataSetChanged so
     * the pager picks up a shortened list after a card is closed.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        /** 每张卡片用自己的 id：关掉一张后，留下的卡片仍找回它自己的 Fragment，而不是按位置找回关掉的那张 */
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }
    }


    /**
     * Brings a tapped card to full size over 500 ms, then shows that card's guide overlay if it
     * has never been shown before.
     */
    private void loadAnimator(View view, int position) {
        //view的Y坐标大于0时，先平移回顶部
        if (view.getY() > 0) {
            view.setTranslationY(-view.getY());
        }

        flippableStackView.setNoScroll(true);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // 属性动画，从当前缩放比例恢复到1,1
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", view.getScaleX(), 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", view.getScaleY(), 1f);
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        oa.setDuration(500);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On first use the preference is empty, so the overlay is shown and a non-empty
                // value is saved; on every later opening the overlay is hidden.
                SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(BasisFileSummaryActivity.this);
                if (position == 0) {
                    String str = (String) sharedPreferencesUtils.getParam("我的标准教学", "");
                    if (TextUtils.isEmpty(str)) {
                        rlBfStandardFrgmt.setVisibility(View.VISIBLE);
                        sharedPreferencesUtils.setParam("我的标准教学",
                                "我的标准教学");
                    } else {
                        rlBfStandardFrgmt.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    String str = (String) sharedPreferencesUtils.getParam("简版评估教学", "");
                    if (TextUtils.isEmpty(str)) {
                        rlBfSummaryFrgmt.setVisibility(View.VISIBLE);
                        sharedPreferencesUtils.setParam("简版评估教学",
                                "简版评估教学");
                    } else {
                        rlBfSummaryFrgmt.setVisibility(View.GONE);
                    }
                }

            }
        });

        oa.start();
    }

    /**
     * Runs three steps in sequence: a 200 ms stretch of rlKeyMineBf, then a 500 ms shrink of the
     * card to nothing, then a 200 ms bounce of rlKeyMineBf; only after the last step is the
     * fragment removed. llKeyGroupBf is visible for the whole sequence.
     */
    private void loadCloseAnimator(final View view, final String tags) {
        llKeyGroupBf.setVisibility(View.VISIBLE);
        float hVal = AutoLayoutConifg.getInstance().getHeightVar();
        // The stretch pivots 120 scaled units down rlKeyMineBf; e.g. a height factor of 2 puts the
        // pivot at 240 px.
        rlKeyMineBf.setPivotY(120 * hVal);
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f);
        final ObjectAnimator oa1 = ObjectAnimator.ofPropertyValuesHolder(rlKeyMineBf, pvh1);
        oa1.setDuration(200);

        // 属性动画，从1,1缩放到0,0
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        // Pivoting on the bottom edge makes the card shrink toward its base rather than toward its
        // centre.
        view.setPivotY(view.getHeight());
        oa2.setDuration(500);

        PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 0.9f, 1f);
        final ObjectAnimator oa3 = ObjectAnimator.ofPropertyValuesHolder(rlKeyMineBf, pvh3);
        oa3.setDuration(200);
        // Each listener starts the next animator, so the three run one after another instead of
        // together.
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa2.start();
            }
        });
        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa3.start();
            }
        });
        oa3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Fragment fragment = null;
                if (fragments != null && fragments.size() > 0) {
                    // A fragment whose root view has the given tag wins and ends the loop. A
                    // fragment with no view is kept only as a fallback, so the last viewless one
                    // is removed when no tag matches. When every fragment has a view and none
                    // matches, nothing is removed.
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i).getView() != null) {
                            if(tags.equals(fragments.get(i).getView().getTag())) {
                                System.out.println("fragmentTag---" + tags);
                                fragment = fragments.get(i);
                                break;
                            }
                        } else {
                            fragment = fragments.get(i);
                        }
                    }
                    if (fragment != null) {
                        fragments.remove(fragment);
                    }
					// The adapter gets the same, now shorter list, and the stack is rebuilt so the
					// remaining card is shown again.
					pageAdapter.setFragments(fragments);
					flippableStackView.initStack(4, StackPageTransformer.Orientation.VERTICAL);
					flippableStackView.setAdapter(pageAdapter);
                    flippableStackView.setNoScroll(true);
                }
                if (fragments != null && fragments.size() == 1) {
                    fragments.get(0).getView();
                }

                // Once both cards are gone, leaving moves to the handler instead of happening
                // inside this animation callback.
                if(fragments == null || fragments.size() == 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                llKeyGroupBf.setVisibility(View.GONE);
            }
        });

        oa1.start();
    }

    /**
     * Created on the main thread, so messages sent from the animation callbacks are handled there
     * after the current callback returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Intent intent = null;
                    // Both branches assign an intent, so the null check below always passes.
                    if (type == 0) {
                        intent=new Intent(BasisFileSummaryActivity.this,TodayTaskAnimActivity.class);
                    }else{
                        intent=new Intent(BasisFileSummaryActivity.this,NewTaskTreeActivity.class);
                    }
                    if (intent!=null) {
                        startActivity(intent);
                        if (App.arrayListActivity != null) {
                            if (App.arrayListActivity.size() != 0) {
                                // Finishes only the first BasisFileActivity it finds in the app's
                                // activity list, then this activity, so neither stays behind the
                                // new screen.
                                for (int i=0;i<App.arrayListActivity.size();i++) {
                                    if (App.arrayListActivity.get(i) instanceof BasisFileActivity) {
                                        App.arrayListActivity.get(i).finish();
                                        break;
                                    }
                                }
                            }
                        }
                        finish();
                    }
                    break;

                default:
                    break;
            }

        }

        ;

    };


}
