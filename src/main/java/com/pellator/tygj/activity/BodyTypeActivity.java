/*
 * Hosts three body-measurement fragments under a row of tabs, and switches between them by hiding
 * and showing them rather than replacing them. onCreate finds the views, builds the fragment list
 * (reusing any fragments the FragmentManager restored by tag), builds one tab label and one
 * underline per title, then selects tab 0. A tab click passes its index to setNowposition, which
 * recolors the tabs and has setMyFragment show the matching fragment. titles, FragmentTag and
 * fragmentsList share the same index order. The title bar's right action opens the chart screen.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.fragment.WaistlineFragment;
import com.pellator.tygj.fragment.WeightFragment;
import com.pellator.tygj.fragment.height.MvpHeightFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BodyTypeActivity extends AutoLayoutActivity {

    private TitleBar titleBar;
    private LinearLayout ll_bodytype_title;
    private LinearLayout ll_bodytype_line;
    private FrameLayout fl_bodytype_container;
    private LayoutInflater inflater = null;

    private String[] titles = {"体重","身高","腰围"};
    /**
     * These tags are used both to add fragments and to find them again after recreation, so index
     * i matches titles[i] and fragmentsList.get(i).
     */
    private String[] FragmentTag = {"WeightFragment","HeightFragment","WaistlineFragment"};

    /**
     * Holds one label and one underline per title, filled in title order so that a tab's tag
     * indexes both lists.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    /**
     * Filled in initDate in the same order as fragmentsList.
     */
    private List<Class> fragmentsclassList = new ArrayList<>();
    private List<Fragment> fragmentsList = new ArrayList<>();

    /**
     * Holds the fragment most recently shown by setMyFragment; lastFragment tracks setFragment on
     * its own.
     */
    private Fragment lastFragment1 = null;
    private Fragment lastFragment = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_type);
        inflater = LayoutInflater.from(this);
        initView();
        // Must run before setNowposition(0), which indexes fragmentsList.
        initDate();
        // Needs initView to run first, because it adds the tabs into the two LinearLayouts found
        // there.
        setMenuAndContent();
        setNowposition(0);

    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // The color -1 is opaque white as an ARGB int.
        StatusBarUtil.setColor(this,-1,0);
    }



    private void initDate() {
        fragmentsclassList.add(WeightFragment.class);
        fragmentsclassList.add(MvpHeightFragment.class);
        fragmentsclassList.add(WaistlineFragment.class);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores added fragments under their tags, and
        // reusing them keeps a second copy of each from being stacked in the container.
        Fragment weight = fm.findFragmentByTag(FragmentTag[0]);
        Fragment height = fm.findFragmentByTag(FragmentTag[1]);
        Fragment waist = fm.findFragmentByTag(FragmentTag[2]);
        fragmentsList.add(weight != null ? weight : new WeightFragment());
        fragmentsList.add(height != null ? height : new MvpHeightFragment());
        fragmentsList.add(waist != null ? waist : new WaistlineFragment());
    }

    private void setMenuAndContent() {
        for (int i = 0; i < titles.length; i++) {
            final TextView itemTextView = new TextView(this);
            final View itemLine = new View(this);
            // The click listener reads this index back; autoboxing stores it as an Integer, so the
            // cast in onClick holds.
            itemTextView.setTag(i);
            itemLine.setTag(i);
            itemTextView.setText(titles[i]);
            // The text size is in pixels: 48 times the config's height factor, so it scales with
            // screen height.
            itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutConifg.getInstance().getHeightVar() * 48);
            itemTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // Width 0 with weight 1 splits each row equally among the three entries, so each
            // underline sits under its label.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            itemTextView.setLayoutParams(lp);
            itemLine.setLayoutParams(lp);
            itemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNowposition((Integer) v.getTag());
                }
            });

            textViews.add(itemTextView);
            views.add(itemLine);
            ll_bodytype_title.addView(itemTextView);
            ll_bodytype_line.addView(itemLine);
        }
    }

    /**
     * 标记当前选中的位置
     * @param tag
     */
    private void setNowposition(Integer tag) {
        // Every tab is reset to gray and every underline cleared before the chosen one is
        // highlighted; tag must be 0 to 2 or get() throws.
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(getResources().getColor(R.color.textColor_gray1));
            views.get(i).setBackgroundDrawable(null);
        }
        textViews.get(tag).setTextColor(getResources().getColor(R.color.title_bar_background));
        views.get(tag).setBackgroundResource(R.color.title_bar_background);
        setMyFragment(fragmentsList.get(tag));
    }

    private void setMyFragment(Fragment currentfragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if(lastFragment1 != null){
            ft.hide(lastFragment1);
        }
        // Hides every other fragment that is already added, including ones a restored
        // FragmentManager still holds.
        for (Fragment f : fragmentsList) {
            if (f != currentfragment && f.isAdded()) {
                ft.hide(f);
            }
        }
        // On the first show the fragment is added under the tag from its list position, e.g. index
        // 1 gets "HeightFragment"; later shows only unhide it.
        if(!currentfragment.isAdded()){
            ft.add(R.id.fl_bodytype_container,currentfragment,FragmentTag[fragmentsList.indexOf(currentfragment)]);
        }else{
            ft.show(currentfragment);
        }
        lastFragment1 = currentfragment;
        // commit() queues the transaction, which then runs asynchronously on the main thread.
        ft.commit();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        titleBar = (TitleBar)findViewById(R.id.titleBar);
        ll_bodytype_title = (LinearLayout) findViewById(R.id.ll_bodytype_title);
        ll_bodytype_line = (LinearLayout) findViewById(R.id.ll_bodytype_line);
        fl_bodytype_container = (FrameLayout) findViewById(R.id.fl_bodytype_container);

        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(BodyTypeActivity.this, BodyTypeChartActivityNew.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows or creates a fragment by tag in the same container. An existing added fragment is
     * shown; otherwise a new instance of clasz receives serializable under the "activity" argument
     * key. Only the fragment from this method's previous call is hidden, not one shown through
     * setMyFragment.
     */
    public Fragment setFragment(String tag, Class<? extends Fragment> clasz, Serializable serializable) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (lastFragment != null) {
            ft.hide(lastFragment);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded()) {
            ft.show(fragment);
        } else {
            try {
                fragment = clasz.newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("activity", serializable);
                fragment.setArguments(bundle);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            ft.add(R.id.fl_bodytype_container, fragment, tag);
        }
        lastFragment = fragment;
        ft.commit();
        return fragment;
    }

}
