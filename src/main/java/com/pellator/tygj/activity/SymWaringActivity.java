/*
 * Shows a list of symptom warnings built from a map passed in the starting Intent under
 * "mistakesValueMap". onCreate reads that map and starts a worker thread, which turns it into
 * SymBean items with SymWaringUtil. The thread then posts back to the UI thread, where
 * addMySymItem inflates one card per symptom and fills each card's knowledge and article
 * sub-lists. When the window first gains focus, a score popup is created through CustomScoreUtil
 * and kept so onDestroy can dismiss it. Tapping an article opens DiabetesWikiDetailsActivity with
 * the article title as its id.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.SerializableMap;
import com.pellator.tygj.bean.SymBean;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SymWaringUtil;
import com.pellator.tygj.view.JustifyTextView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 症状管理
 */
public class SymWaringActivity extends AutoLayoutActivity implements CustomScoreUtil.MyEndListener {

    /**
     * Symptom answers taken from the Intent extra; only initData reads them, on the worker thread.
     */
    private Map<String, String> valueMap;
    private LinearLayout ll_addSymItem;
    /**
     * Written on the worker thread in initData, and read only after runOnUiThread hands control to
     * addMySymItem.
     */
    private List<SymBean> symWaringData;
    /**
     * Kept so onDestroy can dismiss the popup; stays null until the window first gains focus.
     */
    private PopupWindow popupWindow;
    /**
     * Set on the first focus gain so that later focus changes do not create a second popup.
     */
    private boolean scoreHandled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sym_waring);
        // The extra must be present and must hold a SerializableMap. The map is taken before the
        // worker thread below starts, because that thread reads it.
        SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().getSerializable("mistakesValueMap");
        valueMap = serializableMap.getMap();
        initView();
        // The data is built off the main thread. initView has already looked up ll_addSymItem,
        // which addMySymItem needs when the result comes back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }).start();
    }

    /**
     * 添加积分进度view
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus change, both gain and loss. The score popup is created only
        // once, on the first gain of focus, and kept in popupWindow.
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus || scoreHandled) {
            return;
        }
        scoreHandled = true;
        CustomScoreUtil customScoreUtil = new CustomScoreUtil();
        customScoreUtil.setListener(this);
        // The returned popup is stored only so it can be dismissed in onDestroy; this activity is
        // the end listener, and its callback does nothing.
        popupWindow = customScoreUtil.handlerScore(this, "AI-00002019", 1, "" + "完成回访问卷");
    }

    /**
     * Required by CustomScoreUtil.MyEndListener; no action is taken when the score display ends.
     */
    @Override
    public void onEndListener() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when focus was never gained, in which case no popup exists to dismiss.
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, 0xffffffff, 0);
    }

    private void initView() {
        ll_addSymItem = (LinearLayout) findViewById(R.id.ll_addSymItem);
    }

    /**
     * 得到症状数据
     */
    private void initData() {
        symWaringData = new SymWaringUtil(valueMap).getSymWaringData();
        // View changes must happen on the UI thread, so building the cards is posted there once
        // the data is ready.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addMySymItem();
            }
        });
    }

    /**
     * 加载症状数据
     */
    private void addMySymItem() {
        TextView tv_none = (TextView) findViewById(R.id.tv_none);
        ScrollView myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        // With no symptoms, the empty-state text is switched on, but finish() then closes the
        // activity right away.
        if (symWaringData == null || symWaringData.size() == 0) {
            tv_none.setVisibility(View.VISIBLE);
            myScrollView.setVisibility(View.GONE);
            finish();
        } else {
            tv_none.setVisibility(View.GONE);
            myScrollView.setVisibility(View.VISIBLE);
            for (int i = 0; i < symWaringData.size(); i++) {
                //添加症状一级标题
                SymBean sym = symWaringData.get(i);
                // Null entries are skipped and get no card.
                if (sym != null) {
                    View symItemView = getLayoutInflater().inflate(R.layout.sym_waring_item, ll_addSymItem, false);
                    String symNames = sym.getSymNames();
                    String assess = sym.getAssess();
                    String because = sym.getBecause();
                    List<String> knowledge = sym.getKnowledge();
                    Set<String> articleSet = sym.getArticleSet();
                    View view_line = symItemView.findViewById(R.id.view_line);
                    JustifyTextView jtv_symNames = (JustifyTextView) symItemView.findViewById(R.id.jtv_symNames);
                    JustifyTextView jtv_because = (JustifyTextView) symItemView.findViewById(R.id.jtv_because);
                    TextView tv_assess = (TextView) symItemView.findViewById(R.id.tv_assess);
                    LinearLayout ll_addKnowledgeItem = (LinearLayout) symItemView.findViewById(R.id.ll_addKnowledgeItem);
                    LinearLayout ll_addArticleItem = (LinearLayout) symItemView.findViewById(R.id.ll_addArticleItem);
                    RelativeLayout rl_symBecause = (RelativeLayout)symItemView.findViewById(R.id.rl_symBecause);
                    // Hides the divider on the first card so the list does not start with a line.
                    if (i == 0) {
                        view_line.setVisibility(View.GONE);
                    }
                    jtv_symNames.setText(symNames);
                    tv_assess.setText(assess);
                    // A null or empty cause hides the whole cause row instead of showing blank
                    // text.
                    if(TextUtils.isEmpty(because)){
                        //如果病因为空
                        rl_symBecause.setVisibility(View.GONE);
                    }else{
                        jtv_because.setText(because);
                    }
                    if (knowledge == null || knowledge.size() == 0) {
                        //如果知识卡片为空
                        ll_addKnowledgeItem.setVisibility(View.GONE);
                    } else {
                        addMyKnowledgeItem(ll_addKnowledgeItem, knowledge);
                    }
                    if (articleSet == null || articleSet.size() == 0) {
                        //如果科普文章为空
                        ll_addArticleItem.setVisibility(View.GONE);
                    } else {
                        addMyArticleItem(ll_addArticleItem, articleSet);
                    }
                    // Cards are appended in list order, so the screen follows the order
                    // SymWaringUtil returns.
                    ll_addSymItem.addView(symItemView);
                }
            }
        }
    }

    /**
     * 加载糖尿病科普
     */
    private void addMyArticleItem(LinearLayout ll_addArticleItem, Set<String> articleSet) {
        // Article rows follow the Set's iteration order, which depends on the Set implementation
        // that SymBean returns.
        Iterator<String> iterator = articleSet.iterator();
        while (iterator.hasNext()) {
            final String article = iterator.next();
            View view = getLayoutInflater().inflate(R.layout.sym_article_item, ll_addArticleItem, false);
            LinearLayout ll_article = (LinearLayout) view.findViewById(R.id.ll_article);
            JustifyTextView jtv_articleName = (JustifyTextView) view.findViewById(R.id.jtv_articleName);
                ll_article.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is read back from the clicked view rather than from article. The
                    // lookup searches only under the clicked ll_article, so jtv_articleName must
                    // sit inside it.
                    JustifyTextView myTv = (JustifyTextView) v.findViewById(R.id.jtv_articleName);
                    String articleName = myTv.getText().toString().trim();
                    Intent intent = new Intent(SymWaringActivity.this, DiabetesWikiDetailsActivity.class);
                    // The trimmed article title is what the details screen receives as WIKI_ID.
                    intent.putExtra("WIKI_ID", articleName);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });
            jtv_articleName.setText(article);
            ll_addArticleItem.addView(view);
        }
    }

    /**
     * 加载知识卡片
     */
    private void addMyKnowledgeItem(LinearLayout ll_addKnowledgeItem, List<String> knowledgeList) {
        // Adds one row per string in list order; the caller passes only non-empty lists.
        for (String knowledge : knowledgeList) {
            View view = getLayoutInflater().inflate(R.layout.sym_knowledge_item, ll_addKnowledgeItem, false);
            JustifyTextView jtv_knowledge = (JustifyTextView) view.findViewById(R.id.jtv_knowledge);
            jtv_knowledge.setText(knowledge);
            ll_addKnowledgeItem.addView(view);
        }
    }
}
