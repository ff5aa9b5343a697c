/*
 * Builds a health-education screen that groups articles under disease names, marks each one read
 * or unread per user, and offers a live text search over the same articles. On creation, initDatas
 * runs the recommendation query on a worker thread, then on the UI thread turns the nested result
 * map into Education rows stored in both data_map (grouped) and list (flat). Read state lives in
 * SharedPreferences under the article name plus the user id, with "Y" meaning read. The grouped
 * list and the search panel share the same Education objects, so a tap in either view changes the
 * read flag both views show.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArticlesContiationsDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArticlesContiations;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.DiseaseImgUtil;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.ArticlesRecommend;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class EducationFragment extends Fragment {

    private EditText et_education_name;
    private ListView lv_education;

    /**
     * Disease name to an inner map of group key to article names, as returned by
     * getDiseaseEducation. It is assigned on the worker thread and read afterwards inside the
     * runOnUiThread block.
     */
    private HashMap<String, HashMap<String, ArrayList<String>>> educationHashMap;
    public List<HashMap<String, ArrayList<String>>> value;

    private RelativeLayout rl_search_education;
    private ListView lv_search_education;
    private SearchEduAdapter searchEduAdapter;
    /**
     * One list instance reused for every query; SearchEduAdapter keeps this reference, so clearing
     * and refilling it and then calling notifyDataSetChanged is enough to refresh the search
     * results.
     */
    private List<Education> search_list = new ArrayList<>();

    /**
     * Kept so the click listeners can build SharedPreferencesUtils after onCreateView has
     * returned.
     */
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_education, null);
        context = getActivity();

        // Views must be bound first, because the UI-thread part of initDatas writes to
        // lv_education.
        initViews(view);
        initDatas(view);

        return view;
    }

    /**
     * Loads recommendation inputs and article conditions off the main thread, then builds the
     * grouped adapter on the UI thread. Each call replaces list and data_map with fresh
     * collections.
     */
    private void initDatas(View view) {
        final Activity activity = getActivity();

        new Thread(new Runnable() {
            @Override
            public void run() {

                ArticlesRecommend articlesRecommend = new ArticlesRecommend();

                // Latest item values and the history within the recommender's own date window are
                // read here and handed back to it before it ranks articles.
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, activity);
                try {
                    HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(articlesRecommend.getLastestParams());
                    HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(articlesRecommend.getStartDateHistory(),articlesRecommend.getEndDateHistory(), articlesRecommend.getHistoryParams());
                    articlesRecommend.setItemValuesLatest(valueByItemCode);
                    articlesRecommend.setItemValueHistory(historyValueBetweenTime);
                } catch (SQLException e) {
                    e.printStackTrace();
                }


                ArticlesContiationsDao articlesContiationsDao = DaoManager.getDao(ArticlesContiationsDao.class, activity);
                List<ArticlesContiations> articlesContiations = articlesContiationsDao.queryArticlesContiationsList();
                educationHashMap = articlesRecommend.getDiseaseEducation(articlesContiations);

                // All view and adapter work happens here, because ListView may only be touched on
                // the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // With no recommended diseases, no adapter is set and list keeps its
                        // previous contents, so search works on the old data.
                        if (educationHashMap == null || educationHashMap.size() == 0) {
                            return;
                        }

                        List<String> disease_name_list;

                        // Both collections are new per load, so rows from an earlier load never
                        // mix with this one; the search watcher reads list through the field and
                        // sees the new data right away.
                        list = new ArrayList<>();
                        disease_name_list = new ArrayList<>();
                        data_map = new HashMap<>();

                        DiseaseImgUtil img_util = new DiseaseImgUtil();
                        // Reads the per-user read flags and the stored current article group.
                        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context);

                        for (Map.Entry<String, HashMap<String, ArrayList<String>>> map: educationHashMap.entrySet()) {

                            String disease_name = map.getKey();
                            // The data_map entry is created before the empty-map check below, so a
                            // disease with no articles still gets an empty list; such keys are
                            // removed later at the empty_key step.
                            List<Education> educationList = data_map.get(disease_name);
                            if (educationList == null) {
                                educationList = new ArrayList<>();
                                data_map.put(disease_name, educationList);
                            }

                            // Every article under one disease gets that disease's image resource
                            // id, whichever inner group it came from.
                            int img_id = img_util.getDiseaseImg(disease_name);

                            HashMap<String, ArrayList<String>> twoHashMap = map.getValue();
                            if (twoHashMap == null || twoHashMap.size() <= 0) {
                                continue;
                            }

                            for (Map.Entry<String, ArrayList<String>> entry: twoHashMap.entrySet()) {
                                ArrayList<String> arrayList = entry.getValue();

                                if (arrayList == null || arrayList.size() <= 0) {
                                    continue;
                                }

                                for (int i = 0;i < arrayList.size();i++) {

                                    Education education = new Education();
                                    education.img_id = img_id;
                                    String article_name = arrayList.get(i);
                                    education.education_name = article_name;

                                    // The key is the article name followed by the user id. For
                                    // example, article "A" for user 7 is stored under "A7", and
                                    // only the value "Y" counts as read.
                                    String article_read = (String) sharedPreferencesUtils.getParam(article_name + App.getUserId_2(), "");
                                    if ("Y".equals(article_read)) {
                                        education.is_read = true;
                                    } else {
                                        // disease_name_list collects each disease that has at
                                        // least one unread article, with no duplicates. It is the
                                        // pool the current group is drawn from.
                                        if (!disease_name_list.contains(disease_name)) {
                                            disease_name_list.add(disease_name);
                                        }
                                        education.is_read = false;
                                    }

                                    educationList.add(education);
                                    list.add(education);
                                }
                            }
                        }

                        /**
                         * 判断是否是第一次打开健康教育
                         */
                        String current_article_group = (String) sharedPreferencesUtils.getParam("current_article_group" + App.getUserId_2(), "");
                        // Picks which disease is shown first. A stored group is kept while it
                        // still has unread articles; otherwise one disease is drawn at random from
                        // the unread pool and saved. For example, if the pool is [X, Y] and the
                        // stored group is Z, nextInt(2) returns 0 or 1 and X or Y is saved. When
                        // every article is read, the pool is empty and the stored value stays as
                        // it was.
                        if (disease_name_list != null && disease_name_list.size() > 0) {

                            if (!TextUtils.isEmpty(current_article_group)) {

                                if (!disease_name_list.contains(current_article_group)) {
                                    Random random = new Random();
                                    int index = random.nextInt(disease_name_list.size());
                                    current_article_group = disease_name_list.get(index);
                                    sharedPreferencesUtils.setParam("current_article_group" + App.getUserId_2(), current_article_group);
                                }

                            } else {
                                // No group stored yet for this user, so one is drawn at random
                                // from the unread pool and saved.
                                Random random = new Random();
                                int index = random.nextInt(disease_name_list.size());
                                current_article_group = disease_name_list.get(index);
                                sharedPreferencesUtils.setParam("current_article_group" + App.getUserId_2(), current_article_group);
                            }

                        }

                        // disease_names gives the row order for EduAdapter: the current group
                        // first, then the other non-empty diseases in HashMap iteration order,
                        // which is not sorted.
                        List<String> disease_names = new ArrayList<>();
                        List<String> empty_key = new ArrayList<>();
                        String dis_name;
                        List<Education> educationList;

                        if (data_map != null && data_map.size() > 0) {
                            for (Map.Entry<String, List<Education>> data: data_map.entrySet()) {
                                dis_name = data.getKey();
                                educationList = data.getValue();

                                if (educationList == null || educationList.size() == 0) {
                                    empty_key.add(dis_name);
                                } else {
                                    // Inserting at index 0 moves the current group to the top,
                                    // wherever it appears in the iteration.
                                    if (dis_name.equals(current_article_group)) {
                                        disease_names.add(0, dis_name);
                                    } else {
                                        disease_names.add(dis_name);
                                    }

                                }

                            }
                        }

                        // Keys are collected first and removed after the loop, because removing
                        // entries from data_map while iterating its entrySet would throw
                        // ConcurrentModificationException.
                        if (empty_key != null && empty_key.size() > 0) {
                            for (int i = 0;i < empty_key.size();i++) {
                                data_map.remove(empty_key.get(i));
                            }
                        }

                        // After the removal, data_map and disease_names hold exactly the same
                        // keys, so EduAdapter's count from data_map.size() matches the length of
                        // disease_names.
                        lv_education.setAdapter(new EduAdapter(data_map, disease_names));

                    }
                });

            }
        }).start();

    }

    /**
     * 用来过滤特定的系统文章
     */
    private void SystemArticlesFiltration() {
        ArrayList<String> dongmaiyinghua = new ArrayList<>();//动脉硬化
        ArrayList<String> daixiewenluan = new ArrayList<>();//代谢紊乱
        ArrayList<String> shenjingbingbian = new ArrayList<>();//神经病变
        ArrayList<String> weixueguanbingbian = new ArrayList<>();//微血管病变

        //对系统的条目进行筛选过滤
        HashMap<String, HashMap<String, ArrayList<String>>> hashMap = educationHashMap;
        for (Map.Entry<String, HashMap<String, ArrayList<String>>> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            HashMap<String, ArrayList<String>> twoMap = entry.getValue();
            if (twoMap != null && twoMap.size() > 0) {
                for (Map.Entry<String, ArrayList<String>> two_entry : twoMap.entrySet()) {
                    List<String> value = two_entry.getValue();
                    if (value != null && value.size() > 0) {
                        for (int i = value.size() - 1; i >= 0; i--) {
                            String articlesName = value.get(i);
                            if ("一图了解动脉硬化".equals(articlesName) || "大血管病管理核心".equals(articlesName) || "动脉硬化管理核心".equals(articlesName) || "大血管病治疗重点".equals(articlesName) || "动脉硬化治疗重点".equals(articlesName)) {
                                value.remove(articlesName);
                                if (!dongmaiyinghua.contains(articlesName)) {
                                    dongmaiyinghua.add(articlesName);
                                }
                            } else if ("带您认识代谢紊乱".equals(articlesName) || "代谢紊乱管理核心".equals(articlesName) || "代谢紊乱治疗重点".equals(articlesName)) {
                                value.remove(articlesName);
                                if (!daixiewenluan.contains(articlesName)) {
                                    daixiewenluan.add(articlesName);
                                }
                            } else if ("一图了解糖尿病神经病变".equals(articlesName) || "神经病变管理核心".equals(articlesName) || "神经病变治疗重点".equals(articlesName)) {
                                value.remove(articlesName);
                                if (!shenjingbingbian.contains(articlesName)) {
                                    shenjingbingbian.add(articlesName);
                                }
                            } else if ("带您认识微血管病".equals(articlesName) || "微血管病管理核心".equals(articlesName) || "微血管病治疗重点".equals(articlesName)) {
                                value.remove(articlesName);
                                if (!weixueguanbingbian.contains(articlesName)) {
                                    weixueguanbingbian.add(articlesName);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (dongmaiyinghua != null && dongmaiyinghua.size() > 0) {
            HashMap<String, ArrayList<String>> hashMap2 = new HashMap<>();
            hashMap2.put("系统原则", dongmaiyinghua);
            educationHashMap.put("动脉硬化", hashMap2);
        }
        if (daixiewenluan != null && daixiewenluan.size() > 0) {
            HashMap<String, ArrayList<String>> hashMap2 = new HashMap<>();
            hashMap2.put("系统原则", daixiewenluan);
            educationHashMap.put("代谢紊乱", hashMap2);
        }
        if (shenjingbingbian != null && shenjingbingbian.size() > 0) {
            HashMap<String, ArrayList<String>> hashMap2 = new HashMap<>();
            hashMap2.put("系统原则", shenjingbingbian);
            educationHashMap.put("神经病变", hashMap2);
        }
        if (weixueguanbingbian != null && weixueguanbingbian.size() > 0) {
            HashMap<String, ArrayList<String>> hashMap2 = new HashMap<>();
            hashMap2.put("系统原则", weixueguanbingbian);
            educationHashMap.put("微血管病变", hashMap2);
        }
    }

    /**
     * Disease name -> its Education rows. The map is replaced at the start of each load.
     */
    private Map<String, List<Education>> data_map = new HashMap<>();

    /**
     * Binds the grouped list, the search panel and the search box, and wires the search box to
     * filter the flat article list on each edit.
     */
    private void initViews(View view) {

        et_education_name = (EditText) view.findViewById(R.id.et_education_name);
        lv_education = (ListView) view.findViewById(R.id.lv_education);

        //搜索成功之后的界面
        rl_search_education = (RelativeLayout) view.findViewById(R.id.rl_search_education);
        lv_search_education = (ListView) view.findViewById(R.id.lv_search_education);


        et_education_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the text switches back to the grouped list; the previous search_list
                // contents stay but are hidden.
                if (TextUtils.isEmpty(s.toString())) {
                    setViewVisible(0);
                } else {
                    setViewVisible(1);
                    // Cleared before the early return, so an empty data load leaves the search
                    // panel visible with no stale matches in search_list.
                    search_list.clear();

                    if (list == null || list.size() == 0) {
                        return;
                    }

                    // his holds every name seen so far, whether it matched or not, so only the
                    // first occurrence of a name can be added. For example, if "Diet" appears
                    // under two diseases and the query is "Di", one row is shown, with the first
                    // occurrence's image and read flag.
                    Set<String> his = new HashSet<>();

                    for (int i = 0;i < list.size();i++) {

                        Education education = list.get(i);

                        // Matching is a case-sensitive substring test with String.contains against
                        // the raw query text.
                        if (!TextUtils.isEmpty(education.education_name) && education.education_name.contains(s.toString()) && !his.contains(education.education_name)) {
                            search_list.add(education);
                        }

                        if (!TextUtils.isEmpty(education.education_name)) {
                            his.add(education.education_name);
                        }

                    }

                    // The adapter is created lazily on the first non-empty query and bound once;
                    // after that, only notifyDataSetChanged is needed because it wraps search_list
                    // itself.
                    if (searchEduAdapter == null) {
                        searchEduAdapter = new SearchEduAdapter(search_list);
                        lv_search_education.setAdapter(searchEduAdapter);
                    } else {
                        searchEduAdapter.notifyDataSetChanged();
                    }


                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 0 shows the grouped list and hides search results, 1 does the reverse; any other value
     * changes nothing.
     */
    private void setViewVisible(int type) {
        if (type == 0) {
            rl_search_education.setVisibility(View.GONE);
            lv_education.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            rl_search_education.setVisibility(View.VISIBLE);
            lv_education.setVisibility(View.GONE);
        }
    }

    /**
     * Flat list of every Education row from the last load, in build order, used as the search
     * source.
     */
    private List<Education> list = new ArrayList<>();

    /**
     * Flat search-result list: one row per matched article, with the same read toggle and detail
     * navigation as the grouped view.
     */
    class SearchEduAdapter extends BaseAdapter {
        private List<Education> educationBeanList;

        public SearchEduAdapter(List<Education> educationBeanList) {
            this.educationBeanList = educationBeanList;
        }

        @Override
        public int getCount() {
            return educationBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not used, so no old row
            // state can carry over.
            View view = View.inflate(getActivity(), R.layout.item_search_education_v2, null);

            AutoUtils.autoSize(view);

            final Education education = educationBeanList.get(position);
            final String name = education.education_name;
            final JustifyTextView jtv_detail = (JustifyTextView) view.findViewById(R.id.jtv_detail);
            ImageView iv_education = (ImageView) view.findViewById(R.id.iv_education);
            final TextView tv_read = (TextView) view.findViewById(R.id.tv_read);

            jtv_detail.setText(name);
            iv_education.setBackgroundResource(education.img_id);

            // Read rows use the label and text color #999999; unread rows use #333333 for both.
            if (education.is_read) {
                tv_read.setText("已读");
                tv_read.setTextColor(Color.parseColor("#999999"));
                jtv_detail.setTextColor(Color.parseColor("#999999"));
            } else {
                tv_read.setText("未读");
                tv_read.setTextColor(Color.parseColor("#333333"));
                jtv_detail.setTextColor(Color.parseColor("#333333"));
            }

            // Tapping saves "Y" under name plus user id, updates the row in place and opens the
            // detail screen with the article name as WIKI_ID.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context);
                    sharedPreferencesUtils.setParam(name + App.getUserId_2(), "Y");

                    tv_read.setText("已读");
                    tv_read.setTextColor(Color.parseColor("#999999"));
                    jtv_detail.setTextColor(Color.parseColor("#999999"));
                    // The Education instance is shared with data_map and list, so the grouped view
                    // also shows the article as read the next time it builds its rows.
                    education.is_read = true;

                    Intent intent = new Intent(getActivity(), DiabetesWikiDetailsActivity.class);
                    intent.putExtra("WIKI_ID", name);
                    getActivity().startActivity(intent);
                }
            });

            return view;
        }
    }

    /**
     * One row per disease: a header with the disease name and one child view per article, added
     * into ll_add_content.
     */
    class EduAdapter extends BaseAdapter {

        private Map<String, List<Education>> data_map;
        private List<String> disease_names;

        public EduAdapter(Map<String, List<Education>> data_map, List<String> disease_names) {
            this.data_map = data_map;
            this.disease_names = disease_names;

        }

        @Override
        public int getCount() {
            // Relies on data_map and disease_names having the same keys, as set up in initDatas;
            // position indexes disease_names.
            return data_map.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated each time, so children are never added twice into a reused
            // ll_add_content.
            View view = View.inflate(getActivity(), R.layout.item_search_education, null);

            AutoUtils.autoSize(view);

            String disease_name = disease_names.get(position);
            // Never null here, because only non-empty diseases remain in data_map and are listed
            // in disease_names.
            List<Education> educationList = data_map.get(disease_name);

            TextView tv_disease_name = (TextView) view.findViewById(R.id.tv_disease_name);
            LinearLayout ll_add_content = (LinearLayout) view.findViewById(R.id.ll_add_content);

            tv_disease_name.setText(disease_name);

            for (int i = 0;i < educationList.size();i++) {
                final Education education = educationList.get(i);
                final View e_child_view = View.inflate(getActivity(), R.layout.item_search_education_child, null);

                AutoUtils.autoSize(e_child_view);

                ImageView iv_education = (ImageView) e_child_view.findViewById(R.id.iv_education);
                final TextView tv_read = (TextView) e_child_view.findViewById(R.id.tv_read);
                final JustifyTextView jtv_detail = (JustifyTextView) e_child_view.findViewById(R.id.jtv_detail);
                final String name = education.education_name;

                jtv_detail.setText(name);
                iv_education.setBackgroundResource(education.img_id);

                if (education.is_read) {
                    tv_read.setText("已读");
                    tv_read.setTextColor(Color.parseColor("#999999"));
                    jtv_detail.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv_read.setText("未读");
                    tv_read.setTextColor(Color.parseColor("#333333"));
                    jtv_detail.setTextColor(Color.parseColor("#333333"));
                }

                // Same behaviour as the search row: persist "Y", restyle the child in place, flip
                // is_read, then open DiabetesWikiDetailsActivity with the article name.
                e_child_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context);
                        sharedPreferencesUtils.setParam(name + App.getUserId_2(), "Y");

                        tv_read.setText("已读");
                        tv_read.setTextColor(Color.parseColor("#999999"));
                        jtv_detail.setTextColor(Color.parseColor("#999999"));
                        education.is_read = true;

                        Intent intent = new Intent(getActivity(), DiabetesWikiDetailsActivity.class);
                        intent.putExtra("WIKI_ID", name);
                        getActivity().startActivity(intent);
                    }
                });

                ll_add_content.addView(e_child_view);
            }


            return view;
        }
    }

    /**
     * One article row: the disease image resource id, the article name (also used as the read-flag
     * key and as WIKI_ID), and the read flag, which is loaded from preferences and set to true on
     * tap.
     */
    class Education {
        public int img_id;
        public String education_name;
        public boolean is_read;
    }
}
