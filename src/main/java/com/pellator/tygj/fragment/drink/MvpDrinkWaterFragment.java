/*
 * Shows the daily drinking-water reminder screen and passes user actions to MyDrinkPresenter,
 * which it creates in createPresenter and keeps in a field. initView looks up the views, then asks
 * the presenter for the evaluation overlay and for today's data. The presenter answers through
 * showdefaultView plus either showUnderLesswater (typed totals) or showUnderMoreandcommonwater (a
 * grid of tappable bottles). Bottle taps and the two number popups update the on-screen totals
 * directly and hand each new value to the presenter to save. Only user role 1 gets the bottle,
 * urine and intake click handlers.
 */
package com.pellator.tygj.fragment.drink;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.fragment.basefragment.BaseMvpFragment;
import com.pellator.tygj.fragment.basefragment.BasePresenter;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.ToastUtil;

import java.util.List;

/**
 * 饮水提醒页
 */
public class MvpDrinkWaterFragment extends BaseMvpFragment
        implements IDrinkWaterContract.View, View.OnClickListener {

    /**
     * Root view of the layout; the presenter casts it to RelativeLayout when it adds the
     * evaluation and plan overlays on top of it.
     */
    private View rootView;

    private TextView tv_drink_title_disease;
    private TextView tv_drink_advise;
    private TextView tv_drinking_measures;
    /** 生成计划 */
    private TextView tv_drink_plan;

    private TextView tv_bottle_number;

    /**
     * Two alternative panels: all_less_view holds typed totals for the reduced-intake case and
     * all_morecommon_view holds the bottle grid; each show-under method makes one visible and
     * hides the other.
     */
    private AutoRelativeLayout all_morecommon_view, all_less_view;
    //用于弹出influce页的父控件
    private RelativeLayout al_drink_parent_view;
    private EasyRecyclerView erv_bottole;
    private DrinkAdapter drinkAdapter;
    /**
     * Index of the last bottle marked drunk, or -1 when none; seeded by
     * showUnderMoreandcommonwater and moved by the tap handler, so only the next bottle or the
     * last drunk one can be toggled.
     */
    private int lastPosition = -1;
    private TextView tv_drinked_number;
    private TextView tv_niaoliang, tv_today_drink;
    private TextView tv_drink_title_tip;
    private MyDrinkPresenter myDrinkPresenter;
    /**
     * Running total in ml shown in tv_drinked_number and saved after every accepted bottle tap.
     */
    private int thisdrinkWater;

    @Override
    public void showError(String msg) {
        ToastUtil.showToastShort(msg);
    }

    /**
     * Keeps the presenter in myDrinkPresenter as well as returning it, because initView and the
     * click handlers call its drink-specific methods directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        myDrinkPresenter = new MyDrinkPresenter();
        return myDrinkPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_drinkwater_new;
    }

    @Override
    protected void initView(View view) {
        rootView = view;
        tv_drink_title_disease = (TextView) view.findViewById(R.id.tv_drink_title_disease);
        tv_drink_title_tip = (TextView) view.findViewById(R.id.tv_drink_title_tip);
        // Role 1 gets the plain prefix; any other role has the role name inserted into the title
        // tip.
        if (1 != App.getUserRole()) {
            tv_drink_title_tip.setText("您" + App.getRoleName() + "有");
        } else {
            tv_drink_title_tip.setText("您有");
        }
        tv_drink_advise = (TextView) view.findViewById(R.id.tv_drink_advise);
        tv_drinking_measures = (TextView) view.findViewById(R.id.tv_drinking_measures);
        tv_drink_plan = (TextView) view.findViewById(R.id.tv_drink_plan);
        tv_drink_plan.setOnClickListener(this);

        tv_bottle_number = (TextView) view.findViewById(R.id.tv_bottle_number);
        all_morecommon_view = (AutoRelativeLayout) view.findViewById(R.id.all_morecommon_view);
        al_drink_parent_view = (RelativeLayout) view.findViewById(R.id.al_drink_parent_view);
        all_less_view = (AutoRelativeLayout) view.findViewById(R.id.all_less_view);
        tv_drinked_number = (TextView) view.findViewById(R.id.tv_drinked_number);
        tv_niaoliang = (TextView) view.findViewById(R.id.tv_yesterday_niaoliang);
        tv_today_drink = (TextView) view.findViewById(R.id.tv_today_drink);

        // Only role 1 can edit the typed urine and intake values; for other roles these fields
        // stay display-only.
        if (App.getUserRole() == 1) {
            tv_niaoliang.setOnClickListener(this);
            tv_today_drink.setOnClickListener(this);
        }
        tv_drinked_number = (TextView) view.findViewById(R.id.tv_drinked_number);
        erv_bottole = (EasyRecyclerView) view.findViewById(R.id.erv_bottole);
        // Runs after all lookups because requestAndEchoData reports back through showdefaultView
        // and a show-under method, which write to these fields; showEvaluate may stack an overlay
        // on rootView first.
        myDrinkPresenter.showEvaluate(rootView,al_drink_parent_view,getActivity());
        myDrinkPresenter.requestAndEchoData();
    }

    @Override
    public void showdefaultView(String disease, String advise, int totalWater, int bottleNumber) {
        // This exact string is the advice the presenter sends for the reduced-intake case, so the
        // plan button is hidden only there.
        if ("需控制饮水量".equals(advise)) {
            tv_drink_plan.setVisibility(View.GONE);
        } else {
            tv_drink_plan.setVisibility(View.VISIBLE);
        }
        tv_drink_title_disease.setText(disease);
        tv_drink_advise.setText(advise);
        // For example, totalWater 2000 is shown as "2000ml"; bottleNumber is the presenter's total
        // divided by 500.
        tv_drinking_measures.setText(totalWater + "ml");
        tv_bottle_number.setText("" + bottleNumber);
    }


    @Override
    public void showUnderLesswater(int drinkedWater, int niaoliang) {
        all_morecommon_view.setVisibility(View.GONE);
        all_less_view.setVisibility(View.VISIBLE);
        // Zero is shown as an empty field rather than "0", so the user sees a blank value to tap
        // and fill in.
        if (drinkedWater == 0) {
            tv_today_drink.setText("");
        } else {
            tv_today_drink.setText(drinkedWater + "");
        }
        if (niaoliang == 0) {
            tv_niaoliang.setText("");
        } else {
            tv_niaoliang.setText(niaoliang + "");
        }
    }

    @Override
    public void showUnderMoreandcommonwater(int drinkedWater, List<BottleBean> bottleBeans, int echoLastposition) {
        all_less_view.setVisibility(View.GONE);
        all_morecommon_view.setVisibility(View.VISIBLE);
        tv_drinked_number.setText(drinkedWater + "ml");
        // A fresh adapter is built on each call and filled with the presenter's ten bottles; five
        // columns lay them out as two rows.
        drinkAdapter = new DrinkAdapter(getActivity());
        drinkAdapter.addAll(bottleBeans);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        erv_bottole.setLayoutManager(layoutManager);
        erv_bottole.addItemDecoration(new SpaceItemDecoration(0, 70));
        erv_bottole.setAdapter(drinkAdapter);
        // These two seed the tap handler's state, so toggling continues from what was already
        // recorded today.
        lastPosition = echoLastposition;
        thisdrinkWater = drinkedWater;
        //判断用户角色，非本人则不能进行水杯的选择
        if (1 == App.getUserRole()) {
            drinkAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position != -1) {
                        BottleBean item = drinkAdapter.getItem(position);
                        int everyBottleNumner = item.getEveryBottleNumner();
                        // Taps are accepted only on the last drunk bottle (to undo it) or the one
                        // after it (to drink it). Example: with bottles 0 to 2 drunk, lastPosition
                        // is 2; tapping 3 drinks it and moves lastPosition to 3, tapping 2 undoes
                        // it and moves lastPosition to 1, and tapping 5 shows the order toast.
                        if (position == lastPosition || position == lastPosition + 1) {
                            if (item.isDrink()) {
                                lastPosition--;
                                item.setDrink(false);
                                // When the total is already 0 it stays at 0 instead of having the
                                // bottle size subtracted.
                                if (thisdrinkWater == 0) {
                                    tv_drinked_number.setText(thisdrinkWater + "ml");
                                } else {
                                    thisdrinkWater = thisdrinkWater - everyBottleNumner;
                                    tv_drinked_number.setText(thisdrinkWater + "ml");
                                }
                                drinkAdapter.notifyDataSetChanged();
                            } else {
                                lastPosition = position;
                                thisdrinkWater = thisdrinkWater + everyBottleNumner;
                                tv_drinked_number.setText(thisdrinkWater + "ml");
                                item.setDrink(true);
                                drinkAdapter.notifyDataSetChanged();
                            }

                            // The full running total is saved, not the change, so the stored value
                            // replaces the earlier one.
                            myDrinkPresenter.saveTodayDrinkWater(thisdrinkWater);

                        } else {
                            ToastUtil.showToastShort("请按照顺序进行选择");
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 点击生成计划 */
            case R.id.tv_drink_plan:
                myDrinkPresenter.addDrinkPlan(rootView,al_drink_parent_view,getActivity());
                break;
            case R.id.tv_yesterday_niaoliang:
                // Popup for yesterday's urine volume; the listener returns false after a toast for
                // empty input or a lone ".", and true once the value is taken.
                final PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(getActivity(),1);
                popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
                    @Override
                    public boolean getNumber(String number) {
                        if (TextUtils.isEmpty(number) || ".".equals(number)) {
                            ToastUtil.showToastShort("请输入一个数值");
                            return false;
                        }
                        // Decimals are truncated, e.g. "850.7" becomes 850, while the field itself
                        // shows the raw text.
                        int niaoliang = (int) Double.parseDouble(number);
                        myDrinkPresenter.saveyesterdayNiaoliang(niaoliang + "");
                        int water = niaoliang + 500;
                        //按尿量加500ml更新建议饮水量
                        tv_drinking_measures.setText(water + "ml");
                        // Bottle count uses 500 ml bottles: urine 1200 gives 1700ml, and 1700 /
                        // 500 = 3 bottles.
                        tv_bottle_number.setText((water / 500) + "");

                        tv_niaoliang.setText(number);
                        return true;
                    }
                });
                popupWindowUtil.showPopupWindowAtLocation(R.layout.fragment_drinkwater_new,Gravity.BOTTOM,0,0);
                break;
            case R.id.tv_today_drink:
                final PopupWindowNumberInputUtil popupWindowUtil2 = new PopupWindowNumberInputUtil(getActivity(),1);
                popupWindowUtil2.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
                    @Override
                    public boolean getNumber(String number) {
                        if (TextUtils.isEmpty(number) || ".".equals(number)) {
                            ToastUtil.showToastShort("请输入一个数值");
                            return false;
                        }
                        // The typed value replaces today's total rather than adding to it;
                        // decimals are truncated the same way.
                        int waterDrink = (int) Double.parseDouble(number);
                        myDrinkPresenter.saveTodayDrinkWater(waterDrink);
                        tv_today_drink.setText(number);
                        return true;
                    }
                });
                popupWindowUtil2.showPopupWindowAtLocation(R.layout.fragment_drinkwater_new,Gravity.BOTTOM,0,0);
                break;
            default:
                break;
        }
    }
}
