/*
 * Shows one list row per behavior passed in through the launching intent, each with its related
 * diseases, target-versus-actual progress bars and matching education tips. onCreate binds the
 * list view, then initDatas reads an age value, cleans the behavior list, runs one EatEducation
 * query for all behavior and disease names, and groups the matches into behavior_map by behavior
 * name. BehaviorAdapter renders each behavior and nests a DiseaseAdapter grid (age cell plus
 * diseases) and an OtherAdapter for the tips. Both nested adapters read the activity's age and
 * behavior_map fields, so those must be filled before the list adapter is set.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.EatEducationDao;
import com.pellator.tygj.db.entity.EatEducation;
import com.pellator.tygj.util.DiseaseImgUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.view.DiseaseProgress;
import com.pellator.tygj.view.MostHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BehaviorListActivity extends AutoLayoutActivity {

    /**
     * Shown in the first cell of each disease grid; stays 0 when the archive has no value under
     * the looked-up key.
     */
    private int age = 0;
    /**
     * Read from the intent extra "behaviorList"; initDatas edits it in place by removing entries
     * and rewriting disease names, and BehaviorAdapter indexes it directly, so its order after
     * cleaning is the display order.
     */
    private List<HealthStatusBean.Behavior> behaviorList;
    private ListView lv_behavior;
    private HealthDiseaseUtil healthDiseaseUtil;
    /**
     * Maps a behavior name to the EatEducation records whose stage equals that name and whose
     * condition text occurs in the behavior's disease names; built once in initDatas, then read by
     * BehaviorAdapter and OtherAdapter.
     */
    private Map<String, List<EatEducation>> behavior_map;

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_behavior_list);

        SetStatusBarTextDarkUtil.statusBarLightMode(this);

        // initViews must run first, because initDatas ends by setting the adapter on lv_behavior,
        // which would otherwise still be null.
        initViews();
        initDatas();
    }

    /**
     * Runs once from onCreate and fills every field the adapters read; it sets no adapter at all
     * when the intent brings no behaviors.
     */
    private void initDatas() {
        CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        // The archive's cached string under this key is converted by AgeUtil.getAge; an empty or
        // missing value leaves age at 0.
        String age_str = oldDao.getStrValuesAllCache().get("AI-00000388");
        if(!TextUtils.isEmpty(age_str)){
            this.age = AgeUtil.getAge(age_str);
        }

        behaviorList = (List<HealthStatusBean.Behavior>) getIntent()
                .getSerializableExtra("behaviorList");

        // With no input the activity shows a toast and returns before any adapter is set, so the
        // list stays empty and behavior_map stays null.
        if(behaviorList == null || behaviorList.size() == 0){
            ToastUtil.showToastShort("传入参数为空");
            return;
        }

        // 去重
        Set<String> mis_name_set = new HashSet<>();
        // Walking backwards lets remove(i) run without skipping the next element. For names [A, B,
        // A], index 2 registers A, index 1 registers B and index 0 is dropped, giving [B, A], so
        // the last occurrence of a name is the one kept. Entries with empty names are removed as
        // well.
        for (int i = behaviorList.size()-1; i>=0; i--) {
            HealthStatusBean.Behavior behavior = behaviorList.get(i);
            String name = behavior.getName();

            if (TextUtils.isEmpty(name)) {
                behaviorList.remove(i);
                continue;
            }

            if (mis_name_set.contains(name)) {
                behaviorList.remove(i);
                continue;
            }

            mis_name_set.add(behavior.getName());

            String diseaseNames = behavior.getDiseaseNames();
            if(!TextUtils.isEmpty(diseaseNames)){

                String result;
                // Duplicate disease names inside one behavior are collapsed. For example, "X,Y,X"
                // becomes a set of X and Y, which is joined back as ",X,Y" and then trimmed of its
                // leading comma. The resulting order comes from the ArraySet, not from the
                // original string.
                String[] disease_name_arr = diseaseNames.split(",");
                if(disease_name_arr != null && disease_name_arr.length > 0){
                    Set<String> set = new ArraySet<>();
                    for (int k = 0; k < disease_name_arr.length; k++) {
                        String disease_name = disease_name_arr[k];
                        set.add(disease_name);
                    }
                    result = "";
                    for (String s : set) {
                        result = result + "," + s;
                    }
                    if(!TextUtils.isEmpty(result)){
                        result = result.substring(1);
                        behavior.setDiseaseNames(result);
                    }
                }
            }
        }

        // 收集行为名称和疾病名称
        String[] mis_name_arr = new String[behaviorList.size()];
        // Collects the disease names of all behaviors so the query gets each name once;
        // mis_name_arr holds the cleaned behavior names in list order.
        Set<String> disease_set = new ArraySet<>();
        for (int i = 0; i < behaviorList.size(); i++) {
            HealthStatusBean.Behavior behavior = behaviorList.get(i);
            String name = behavior.getName();

            String diseaseNames = behavior.getDiseaseNames();
            if(!TextUtils.isEmpty(diseaseNames)){
                String[] disease_name_arr = diseaseNames.split(",");
                if(disease_name_arr != null && disease_name_arr.length > 0){
                    for (int k = 0; k < disease_name_arr.length; k++) {
                        String disease_name = disease_name_arr[k];
                        disease_set.add(disease_name);
                    }
                }
            }

            mis_name_arr[i] = name;
        }

        EatEducationDao eatEducationDao = DaoManager.getDao(EatEducationDao.class, this);
        String[] disease_array = disease_set.toArray(new String[disease_set.size()]);
        // One query covers all names and diseases together; the loop below splits that combined
        // result per behavior in memory.
        List<EatEducation> eatEducationList =
                eatEducationDao.queryEatEducation(mis_name_arr, disease_array);

        behavior_map = new HashMap<>();

        // With no query results behavior_map stays an empty map rather than null, so the adapters'
        // lookups return null and the tip lists are hidden.
        if(eatEducationList != null && eatEducationList.size() > 0){
            for (int k = 0; k < behaviorList.size(); k++) {
                HealthStatusBean.Behavior behavior = behaviorList.get(k);
                String mis_name = behavior.getName();
                // A behavior for which convertString yields nothing gets no tips, even if the
                // query returned records with its name.
                String[] arr = eatEducationDao.convertString(new String[]{mis_name});
                if(arr == null || arr.length == 0){
                    continue;
                }

                String diseaseNames = behavior.getDiseaseNames();

                for (int i = 0; i < eatEducationList.size(); i++) {
                    EatEducation eatEducation = eatEducationList.get(i);

                    String one_stage = eatEducation.getOneStage();
                    String two_stage = eatEducation.getTwoStage();
                    String contiationList = eatEducation.getContiationList();

                    // contains is a substring test. Disease names "A,B" match a record whose
                    // condition list is "B", and also one whose list is "A,B". A null diseaseNames
                    // never matches. A record that fits several behaviors is added under each of
                    // their names.
                    if((mis_name.equals(one_stage) || mis_name.equals(two_stage))
                            && diseaseNames != null
                            && diseaseNames.contains(contiationList)){
                        List<EatEducation> edu_list = behavior_map.get(mis_name);
                        if(edu_list == null){
                            edu_list = new ArrayList<>();
                            edu_list.add(eatEducation);
                            behavior_map.put(mis_name, edu_list);
                        }else{
                            edu_list.add(eatEducation);
                        }
                    }
                }
            }
        }

        BehaviorAdapter apdater = new BehaviorAdapter();
        lv_behavior.setAdapter(apdater);
    }

    private void initViews() {
        lv_behavior = (ListView) findViewById(R.id.lv_behavior);
    }

    /**
     * Renders one row per cleaned behavior. Rows are recycled, so each view that an earlier
     * behavior may have changed is reset below before it is filled.
     */
    class BehaviorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return behaviorList.size();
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
            ViewHolder viewHolder;
            // First use inflates the row and stores its child views in a ViewHolder tag; recycled
            // rows fetch them back instead of repeating findViewById.
            if(convertView == null){
                convertView = View.inflate(BehaviorListActivity.this, R.layout.item_behavior_list, null);
                viewHolder = new ViewHolder();

                viewHolder.mlv_notice = (MyListView) convertView.findViewById(R.id.mlv_notice);
                viewHolder.tv_mistakes_name = (TextView) convertView.findViewById(R.id.tv_mistakes_name);
                viewHolder.dp_recommend = (DiseaseProgress) convertView.findViewById(R.id.dp_recommend);
                viewHolder.dp_shiji = (DiseaseProgress) convertView.findViewById(R.id.dp_shiji);

                viewHolder.rl_standard = (RelativeLayout) convertView.findViewById(R.id.rl_standard);
                viewHolder.rl_standard_1 = (RelativeLayout) convertView.findViewById(R.id.rl_standard_1);
                viewHolder.rl_standard_2 = (RelativeLayout) convertView.findViewById(R.id.rl_standard_2);

                viewHolder.gv_disease_list = (MostHeightGridView) convertView.findViewById(R.id.gv_disease_list);
                viewHolder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);

                convertView.setTag(viewHolder);
                AutoUtils.autoSize(convertView);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Disease names here were already de-duplicated in initDatas; an empty value gives an
            // empty array, so the grid shows only the age cell.
            HealthStatusBean.Behavior behavior = behaviorList.get(position);

            String diseaseNames = behavior.getDiseaseNames();
            String[] disease_arr = new String[0];
            if(!TextUtils.isEmpty(diseaseNames)){
                disease_arr = diseaseNames.split(",");
            }

            viewHolder.tv_mistakes_name.setText(behavior.getName());
            viewHolder.tv_reason.setText(behavior.getObjective());

            // All three standard rows are hidden first so a recycled row keeps none shown for a
            // previous behavior; each row is shown again only when both its standard and reality
            // strings are present.
            viewHolder.rl_standard.setVisibility(View.GONE);
            viewHolder.rl_standard_1.setVisibility(View.GONE);
            viewHolder.rl_standard_2.setVisibility(View.GONE);
            String standard0 = behavior.getStandard0();
            String reality0 = behavior.getReality0();
            if(!TextUtils.isEmpty(standard0) && !TextUtils.isEmpty(reality0)){
                viewHolder.rl_standard.setVisibility(View.VISIBLE);
                // The bar scale is three times the standard. For example, standard "5" and reality
                // "7" draw the recommended bar at 5 of 15 and the actual bar at 7 of 15. Both
                // strings must parse as floats, or Float.parseFloat throws.
                float max_val = Float.parseFloat(standard0) * 3;
                viewHolder.dp_recommend.setProgressCond(Float.parseFloat(standard0), max_val);
                viewHolder.dp_recommend.setRightStr(standard0);
                viewHolder.dp_recommend.invalidate();

                viewHolder.dp_shiji.setStandard(Float.parseFloat(standard0), Float.parseFloat(standard0));
                viewHolder.dp_shiji.setProgressCond(Float.parseFloat(behavior.getReality0()), max_val);
                viewHolder.dp_shiji.setRightStr(behavior.getReality0());
                viewHolder.dp_shiji.invalidate();
            }

            String standard1 = behavior.getStandard1();
            String reality1 = behavior.getReality1();
            if(!TextUtils.isEmpty(standard1) && !TextUtils.isEmpty(reality1)){
                viewHolder.rl_standard_1.setVisibility(View.VISIBLE);
                float max_val = Float.parseFloat(standard1) * 3;
                viewHolder.dp_recommend.setProgressCond(Float.parseFloat(standard1), max_val);
                viewHolder.dp_recommend.setRightStr(standard1);
                viewHolder.dp_recommend.invalidate();

                viewHolder.dp_shiji.setStandard(Float.parseFloat(standard1), Float.parseFloat(standard1));
                viewHolder.dp_shiji.setProgressCond(Float.parseFloat(reality1), max_val);
                viewHolder.dp_shiji.setRightStr(reality1);
                viewHolder.dp_shiji.invalidate();
            }

            String standard2 = behavior.getStandard2();
            String reality2 = behavior.getReality2();
            if(!TextUtils.isEmpty(standard2) && !TextUtils.isEmpty(reality2)){
                viewHolder.rl_standard_2.setVisibility(View.VISIBLE);
                float max_val = Float.parseFloat(standard2) * 3;
                viewHolder.dp_recommend.setProgressCond(Float.parseFloat(standard2), max_val);
                viewHolder.dp_recommend.setRightStr(standard2);
                viewHolder.dp_recommend.invalidate();

                viewHolder.dp_shiji.setStandard(Float.parseFloat(standard2),Float.parseFloat(standard2));
                viewHolder.dp_shiji.setProgressCond(Float.parseFloat(reality2), max_val);
                viewHolder.dp_shiji.setRightStr(reality2);
                viewHolder.dp_shiji.invalidate();
            }

            // New nested adapters are created on each bind because each one depends on this
            // behavior's diseases and name.
            DiseaseAdapter diseaseAdapter = new DiseaseAdapter(disease_arr);
            viewHolder.gv_disease_list.setAdapter(diseaseAdapter);

            OtherAdapter adapter = new OtherAdapter(behavior.getName());
            List<EatEducation> eatEducationList = behavior_map.get(behavior.getName());
            // Made visible again before the checks because a recycled row may have been hidden. It
            // stays hidden when there are no tips, or when any tip lacks either education text.
            viewHolder.mlv_notice.setVisibility(View.VISIBLE);
            viewHolder.mlv_notice.setAdapter(adapter);
            if(eatEducationList == null || eatEducationList.size() == 0){
                viewHolder.mlv_notice.setVisibility(View.GONE);
            }else{
                boolean is_show = true;
                for (int i = 0; i < eatEducationList.size(); i++) {
                    EatEducation eatEducation = eatEducationList.get(i);
                    if(TextUtils.isEmpty(eatEducation.getEducation1())
                            || TextUtils.isEmpty(eatEducation.getEducation2())){
                        is_show = false;
                    }
                }
                if(!is_show){
                    viewHolder.mlv_notice.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }
    /**
     * Holds the child views of one behavior row, cached on the row through setTag.
     */
    class ViewHolder{
        public MyListView mlv_notice;
        public TextView tv_mistakes_name;
        public DiseaseProgress dp_recommend;
        public DiseaseProgress dp_shiji;

        public RelativeLayout rl_standard;
        public RelativeLayout rl_standard_1;
        public RelativeLayout rl_standard_2;

        public MostHeightGridView gv_disease_list;
        public TextView tv_reason;
    }

    /**
     * Grid with one age cell followed by one cell per disease name of a behavior; cells are
     * inflated fresh for every position instead of being recycled.
     */
    class DiseaseAdapter extends BaseAdapter{

        public String[] disease_arr;

        public DiseaseAdapter(String[] disease_arr){
            this.disease_arr = disease_arr;
        }

        @Override
        public int getCount() {
            // The extra slot is the age cell at position 0, so position p shows disease_arr[p -
            // 1]; an empty array still yields the age cell.
            return disease_arr.length+1;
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
            View view = View.inflate(BehaviorListActivity.this, R.layout.item_mistakes_disease, null);
            TextView tv_grade = (TextView) view.findViewById(R.id.tv_grade);
            TextView tv_disease_name = (TextView) view.findViewById(R.id.tv_disease_name);
            ImageView iv_remind_ring_0 = (ImageView) view.findViewById(R.id.iv_remind_ring_0);

            if(position == 0){
                tv_grade.setText(age+"");
                tv_disease_name.setText("年龄");
            }else{
                String disease_name = disease_arr[position-1];

                // These four names show a fixed grade text; any other name instead gets a
                // background image from DiseaseImgUtil, and its grade text is hidden.
                if ("视网膜病变".equals(disease_name)) {
                    tv_grade.setText("1级");
                } else if ("糖尿病肾病".equals(disease_name)) {
                    tv_grade.setText("1级");
                } else if ("糖尿病足".equals(disease_name)) {
                    tv_grade.setText("1级");
                } else if ("心功能".equals(disease_name)) {
                    tv_grade.setText("1级");
                } else {
                    int drawable_id = new DiseaseImgUtil().getDiseaseImg(disease_name);
                    iv_remind_ring_0.setBackgroundResource(drawable_id);
                    tv_grade.setVisibility(View.GONE);
                }

                tv_disease_name.setText(disease_name);
            }

            return view;
        }
    }

    /**
     * Always a single row holding one child view per tip stored for the behavior name, each
     * showing education1 and education2.
     */
    class OtherAdapter extends BaseAdapter{

        private String mis_name;
        public OtherAdapter(String mis_name){
            this.mis_name = mis_name;
        }

        @Override
        public int getCount() {
            return 1;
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
            View view = View.inflate(BehaviorListActivity.this, R.layout.item_mistakes, null);
            AutoUtils.autoSize(view);
            LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);

            // When no tips exist the row is returned with an empty container; BehaviorAdapter
            // hides the list in that case anyway.
            List<EatEducation> eatEducationList = behavior_map.get(mis_name);
            if(eatEducationList != null && eatEducationList.size() > 0){
                for (int i = 0; i < eatEducationList.size(); i++) {
                    View view_child = View.inflate(BehaviorListActivity.this, R.layout.item_item_mistakes, null);
                    AutoUtils.autoSize(view_child);

                    TextView tv_reason = (TextView) view_child.findViewById(R.id.tv_reason);
                    TextView tv_result = (TextView) view_child.findViewById(R.id.tv_result);
                    EatEducation eatEducation = eatEducationList.get(i);

                    tv_reason.setText(eatEducation.getEducation1());
                    tv_result.setText(eatEducation.getEducation2());

                    ll_content.addView(view_child);
                }
            }

            return view;
        }
    }
}
