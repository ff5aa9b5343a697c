/*
 * Shows the user's diseases and, for each medication category, the products marked as in use, and
 * lets a role-1 user edit a category and attach gallery images to it. initView binds the views and
 * asks the presenter for data, and resultSuccess then builds one collapsible disease header plus
 * one card per category inside ll_tree_medication. Editing a card calls clickRequestData with
 * CHANGE or CHANGE_CONFIRM, and editCommonSuccess fills whichever list lv_medication_list last
 * pointed to. Picked images are kept per category in adapters and lists, keyed by backDiseaseName
 * across the gallery round trip to onActivityResult.
 */
package com.pellator.tygj.fragment.medication;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.MyAlarmActivity;
import com.pellator.tygj.adapter.FullyGridLayoutManager;
import com.pellator.tygj.adapter.GridImageAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.TreeJTYMedicationAdapter;
import com.pellator.tygj.adapter.TreeMedicationAdapter;
import com.pellator.tygj.adapter.TreeMedicationAdapterNew;
import com.pellator.tygj.adapter.TreeRelativeMedicationAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.bean.TreeMedicationDiseaseBean;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.basefragment.BaseMvpFragment;
import com.pellator.tygj.fragment.basefragment.BasePresenter;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.CommonUtils;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.CustomDialogNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MVPTreeMedicationFragment<P extends BasePresenter> extends BaseMvpFragment implements IMedicationContract.View, View.OnClickListener {


    private AutoLinearLayout ll_tree_medication;
    private AutoLinearLayout ll_medication_alarm;

    private ScrollView scrollView_tree_medication;

    /**
     * Kept as a concrete field because the view calls presenter methods outside the contract's
     * base type, such as requestData and getMedicationHint.
     */
    private MedicationPresenter medicationPresenter;

    /**
     * Shared across all cards and reassigned whenever a card is built, enters edit mode or
     * confirms, so editCommonSuccess always writes into the most recently inflated list.
     */
    private MyListView lv_medication_list;

    /**
     * Change-type codes that go out through clickRequestData and come back as editCommonSuccess's
     * type argument; any other value makes editCommonSuccess do nothing.
     */
    public static final int CHANGE = 0;
    public static final int CHANGE_CONFIRM = 1;
    /**
     * The status icon, divider and label of the card whose edit was last confirmed; the
     * CHANGE_CONFIRM branch of editCommonSuccess redraws these.
     */
    private ImageView copyImageView;
    private View copyLineView;
    private TextView copyTextView;

    @Override
    protected BasePresenter createPresenter() {
        medicationPresenter = new MedicationPresenter();
        return medicationPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tree_medication;
    }

    @Override
    public void editCommonSuccess(List<ProductProperty> productPropertylist, int type, String sdisease) {
        // In edit mode the adapter depends on the category name: one adapter for 降糖或胰岛素, one for
        // 降脂, and a general adapter for every other category.
        if (type == CHANGE) { //切换至可选产品
            if ("降糖或胰岛素".equals(sdisease)) { //降糖或胰岛素
                TreeJTYMedicationAdapter farAdapter = new TreeJTYMedicationAdapter(getActivity(), productPropertylist);
                lv_medication_list.setAdapter(farAdapter);
            } else if ("降脂".equals(sdisease)) { //降脂
                TreeMedicationAdapter farAdapter = new TreeMedicationAdapter(getActivity(), productPropertylist);
                lv_medication_list.setAdapter(farAdapter);
            } else {
                TreeMedicationAdapterNew farAdapter = new TreeMedicationAdapterNew(getActivity(), productPropertylist);
                lv_medication_list.setAdapter(farAdapter);
            }
        } else if (CHANGE_CONFIRM == type) {//完成切换
            // Shows only the products whose getUsed() is true; an empty result marks the card as
            // 未录入 and hides its divider, and leaves the list contents unchanged.
            ArrayList<ProductProperty> productPropertiesUsed = getUsedProductProperties(productPropertylist);
            if (productPropertiesUsed.size() == 0) { //没有正在服用的药物
                copyLineView.setVisibility(View.GONE);
                copyImageView.setBackground(getResources().getDrawable(R.drawable.ic_medication_notake_true));
                copyTextView.setText("未录入");
            } else {  //正在服用的药物
                copyLineView.setVisibility(View.VISIBLE);
                copyImageView.setBackground(getResources().getDrawable(R.drawable.ic_medication_take_true));
                copyTextView.setText("正在服用");
                MedicationUtil medicationUtil = new MedicationUtil();
                if ("降糖或胰岛素".equals(sdisease)) {
                    // For the 降糖或胰岛素 category, every used product whose name appears in the
                    // returned list is flagged with setWuqu(true) before display. For example,
                    // used products [A, B] and returned names [B] flag only B; a null or empty
                    // result flags nothing.
                    List<String> mNames = medicationUtil.showMistakeDialog(productPropertiesUsed, getActivity());
                    if (mNames != null && mNames.size() > 0) {
                        for (int k = 0; k < mNames.size(); k++) {
                            for (int j = 0; j < productPropertiesUsed.size(); j++) {
                                if (mNames.get(k).equals(productPropertiesUsed.get(j).getName())) {
                                    productPropertiesUsed.get(j).setWuqu(true);
                                }
                            }
                        }
                    }
                }
                TreeRelativeMedicationAdapter farAdapter = new TreeRelativeMedicationAdapter(getActivity(), productPropertiesUsed);
                lv_medication_list.setAdapter(farAdapter);
            }
        }
    }
    

    @Override
    public void upLoadImg(String msg) {
        ToastUtil.showToastShort(msg);
    }

    @Override
    protected void initView(View inflate) {
        ll_tree_medication = (AutoLinearLayout) inflate.findViewById(R.id.ll_tree_medication);
        ll_medication_alarm = (AutoLinearLayout) inflate.findViewById(R.id.ll_medication_alarm);
        scrollView_tree_medication = (ScrollView) inflate.findViewById(R.id.scrollView_tree_medication);
        iv_medication_allalarm = (ImageView) inflate.findViewById(R.id.iv_medication_allalarm);
        // The all-alarm icon is shown only for user role 1 and hidden for every other role.
        if (1 != App.getUserRole()) {
            iv_medication_allalarm.setVisibility(View.GONE);
        } else {
            iv_medication_allalarm.setVisibility(View.VISIBLE);
        }
        ll_medication_alarm.setOnClickListener(this);
        // Requested last so the containers above already exist when resultSuccess adds views to
        // ll_tree_medication.
        medicationPresenter.requestData();
    }

    @Override
    public void resultSuccess(List<TreeMedicationDiseaseBean> data, Map<String, Map<String, List<ProductProperty>>> dataList) {
        // Captured by the toggle listener and the hint listener, so both use the disease names
        // from this call.
        ArrayList<String> mNames = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
            TreeMedicationDiseaseBean treeMedicationDiseaseBean = data.get(i);
            String sdisease = treeMedicationDiseaseBean.getDiseaseName();
            mNames.add(sdisease);
        }
        View diseaseView = getActivity().getLayoutInflater().inflate(R.layout.layout_medication_disease, ll_tree_medication, false);
        TextView tv_disease_number = (TextView) diseaseView.findViewById(R.id.tv_disease_number);
        RelativeLayout rL_mydiseaseView = (RelativeLayout) diseaseView.findViewById(R.id.rL_mydiseaseView);
        EasyRecyclerView erv_medication_disease = (EasyRecyclerView) diseaseView.findViewById(R.id.erv_medication_disease);
        TextView tv_disease_show = (TextView) diseaseView.findViewById(R.id.tv_disease_show);
        // The tag names the effect of the next tap: "visible" expands the grid and "gone"
        // collapses it. It starts at "visible", so the first tap expands.
        rL_mydiseaseView.setTag("visible");
        // For example, three diseases render as "3种疾病"; this count is hidden while the grid is
        // expanded.
        tv_disease_number.setText("" + data.size() + "种疾病");
        tv_disease_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("gone".equals(rL_mydiseaseView.getTag())) { //隐藏
                    rL_mydiseaseView.setTag("visible");
                    tv_disease_number.setVisibility(View.VISIBLE);
                    rL_mydiseaseView.setVisibility(View.GONE);
                    tv_disease_show.setBackground(getResources().getDrawable(R.drawable.my_other_arrow_show));
                } else if ("visible".equals(rL_mydiseaseView.getTag())) {//显示
                    rL_mydiseaseView.setTag("gone");
                    tv_disease_number.setVisibility(View.GONE);
                    rL_mydiseaseView.setVisibility(View.VISIBLE);
                    //设置数据
                    MedicationDiseAdapter fruitAdapter = new MedicationDiseAdapter(getActivity());
                    // Each expand builds a fresh two-column grid adapter and fills it with mNames,
                    // so the grid always reflects this call's disease list.
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    erv_medication_disease.setLayoutManager(layoutManager);
                    DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_grey), CommonUtils.dip2px(getActivity(), 0.5f), CommonUtils.dip2px(getActivity(), 5), CommonUtils.dip2px(getActivity(), 5));
                    itemDecoration.setDrawLastItem(false);
                    erv_medication_disease.addItemDecoration(itemDecoration);
                    erv_medication_disease.setAdapter(fruitAdapter);
                    fruitAdapter.addAll(mNames);
                    tv_disease_show.setBackground(getResources().getDrawable(R.drawable.my_other_arrow_retrieve));
                }
            }
        });
        SharedPreferencesUtils utils = new SharedPreferencesUtils(getActivity());
        // On the first visit the firstMedication preference is empty, so the header is expanded
        // automatically and the flag is stored as "Y". Later visits start collapsed.
        if (TextUtils.isEmpty((String) utils.getParam("firstMedication", ""))) {
            tv_disease_show.performClick();
            utils.setParam("firstMedication", "Y");
        }
        ll_tree_medication.addView(diseaseView);
        View showtv = getActivity().getLayoutInflater().inflate(R.layout.item_tv, ll_tree_medication, false);
        ll_tree_medication.addView(showtv);
        // Flattens the two-level map into category to products. If two outer entries share a
        // category key, the later one in iteration order overwrites the earlier. Cards follow
        // HashMap iteration order, not input order.
        Map<String, List<ProductProperty>> mMaps = new HashMap<>();
        for (Map.Entry<String, Map<String, List<ProductProperty>>> entry : dataList.entrySet()) {
            Map<String, List<ProductProperty>> str = entry.getValue();
            for (Map.Entry<String, List<ProductProperty>> entry1 : str.entrySet()) {
                mMaps.put(entry1.getKey(), entry1.getValue());
            }
        }
        for (Map.Entry<String, List<ProductProperty>> entry : mMaps.entrySet()) {
            final String medicationtype = entry.getKey();
            final List<ProductProperty> productProperties = entry.getValue();
            View medicationView = getActivity().getLayoutInflater().inflate(R.layout.layout_tree_medication_mvp, ll_tree_medication, false);
            TextView tv_medication_explain = (TextView) medicationView.findViewById(R.id.tv_medication_explain);
            tv_medication_explain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hint is built from this card's category together with the full list of
                    // disease names.
                    String sMessage = medicationPresenter.getMedicationHint(medicationtype, mNames);
                    new CustomDialogNew(getActivity()).setLogoImg(R.drawable.img_logo_dialog1).setTitleText("用药说明").setContentText(sMessage)
                            .setPositive(true, "关闭").setNegative(false, "").show();
                }
            });//用药说明
            final TextView tv_medication_type = (TextView) medicationView.findViewById(R.id.tv_medication_type);
            final ImageView iv_medication_take = (ImageView) medicationView.findViewById(R.id.iv_medication_take);
            final TextView tv_medication_take = (TextView) medicationView.findViewById(R.id.tv_medication_take);

            final AutoRelativeLayout rL_medication_list = (AutoRelativeLayout) medicationView.findViewById(R.id.rL_medication_list);
            final AutoRelativeLayout rl_medication_edit = (AutoRelativeLayout) medicationView.findViewById(R.id.rl_medication_edit);
            /**
             * 修改药物逻辑
             * 用户角色为1时设置为可见
             * 其他角色设置为不可见
             */
            if (1 != App.getUserRole()) {
                rl_medication_edit.setVisibility(View.GONE);
            } else {
                rl_medication_edit.setVisibility(View.VISIBLE);
            }
            final View v_below_changeline = medicationView.findViewById(R.id.v_below_changeline);
            // The read-only list layout is inflated here but attached only when the category has
            // used products; otherwise rL_medication_list keeps the contents from its own layout.
            View projectLayout = getActivity().getLayoutInflater().inflate(R.layout.layout_medications_defaultshow, rL_medication_list, false);
            lv_medication_list = (MyListView) projectLayout.findViewById(R.id.lv_medication_list);
            tv_medication_type.setText("【" + medicationtype + "】类药物");
            // Edit mode hides the edit button, swaps in the editable layout with its image grid,
            // and requests the category's products with CHANGE so editCommonSuccess fills the new
            // list.
            rl_medication_edit.setOnClickListener(new View.OnClickListener() { //修改药物
                @Override
                public void onClick(View v) {
                    rl_medication_edit.setVisibility(View.GONE);
                    rL_medication_list.removeAllViews();
                    View editLayout = getActivity().getLayoutInflater().inflate(R.layout.layout_my_medications, rL_medication_list, false);
                    lv_medication_list = (MyListView) editLayout.findViewById(R.id.lv_medication_list);
                    TextView tv_medication_change_confirm = (TextView) editLayout.findViewById(R.id.tv_medication_change_confirm);
                    setPhotoModel(editLayout, medicationtype);
                    medicationPresenter.clickRequestData(medicationtype, CHANGE);

                    rL_medication_list.addView(editLayout);
                    // Confirm restores the read-only layout, points lv_medication_list and the
                    // copy fields at this card, and requests the products again with
                    // CHANGE_CONFIRM.
                    tv_medication_change_confirm.setOnClickListener(new View.OnClickListener() { //完成
                        @Override
                        public void onClick(View v) {
                            rl_medication_edit.setVisibility(View.VISIBLE);
                            rL_medication_list.removeAllViews();
                            View projectLayout = getActivity().getLayoutInflater().inflate(R.layout.layout_medications_defaultshow, rL_medication_list, false);
                            lv_medication_list = (MyListView) projectLayout.findViewById(R.id.lv_medication_list);
                            medicationPresenter.clickRequestData(medicationtype, CHANGE_CONFIRM);
                            copyTextView = tv_medication_take;
                            copyLineView = v_below_changeline;
                            copyImageView = iv_medication_take;
                            rL_medication_list.addView(projectLayout);
                        }
                    });
                }
            });

            // Builds the initial card state from the same used-product filter that the
            // CHANGE_CONFIRM branch applies.
            ArrayList<ProductProperty> productPropertiesUsed = getUsedProductProperties(productProperties);
            if (productPropertiesUsed.size() == 0) { //没有正在服用的药物
                v_below_changeline.setVisibility(View.GONE);
                iv_medication_take.setBackground(getResources().getDrawable(R.drawable.ic_medication_notake_true));
                tv_medication_take.setText("未录入");
            } else {  //正在服用的药物
                // Clears the default contents before inserting the read-only list of used
                // products.
                rL_medication_list.removeAllViews();
                v_below_changeline.setVisibility(View.VISIBLE);
                iv_medication_take.setBackground(getResources().getDrawable(R.drawable.ic_medication_take_true));
                tv_medication_take.setText("正在服用");
                //额外显示误区的药物
                if ("降糖或胰岛素".equals(medicationtype)) {
                    MedicationUtil medicationUtil = new MedicationUtil();
                    // Uses getmNames rather than showMistakeDialog, but flags matching names with
                    // setWuqu in the same way as the confirm path.
                    List<String> wuquNames = medicationUtil.getmNames(productPropertiesUsed);
                    if (wuquNames != null && wuquNames.size() > 0) {
                        for (int k = 0; k < wuquNames.size(); k++) {
                            for (int j = 0; j < productPropertiesUsed.size(); j++) {
                                if (wuquNames.get(k).equals(productPropertiesUsed.get(j).getName())) {
                                    productPropertiesUsed.get(j).setWuqu(true);
                                }
                            }
                        }
                    }
                }
                TreeRelativeMedicationAdapter farAdapter = new TreeRelativeMedicationAdapter(getActivity(), productPropertiesUsed);
                lv_medication_list.setAdapter(farAdapter);
                rL_medication_list.addView(projectLayout);
            }

            ll_tree_medication.addView(medicationView);
        }

    }

    @NonNull
    private ArrayList<ProductProperty> getUsedProductProperties(List<ProductProperty> productProperties) {
        ArrayList<ProductProperty> productPropertiesUsed = new ArrayList<ProductProperty>();
        for (ProductProperty productProperty : productProperties) {
            if (productProperty.getUsed()) {
                productPropertiesUsed.add(productProperty);
            }
        }
        return productPropertiesUsed;
    }

    /**
     * The gallery picker allows up to 9 images per pick, and the grid adapter gets the same cap.
     */
    private int maxSelectNum = 9;
    private int themeId = R.style.picture_default_style;
    /**
     * Holds the most recent gallery result; it is overwritten on every pick, unlike the
     * per-category lists.
     */
    private List<LocalMedia> localSelectList = new ArrayList<>();

    /**
     * Sets up the four-column image grid for a category. The adapter and selection list are
     * created once per category name and then reused, so re-entering edit mode shows the images
     * already picked.
     */
    private void setPhotoModel(View editLayout, final String mydiseasename) {
        RecyclerView recyclerView = (RecyclerView) editLayout.findViewById(R.id.recycler);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // On a cache miss a new adapter is created whose add button opens the gallery, and it is
        // stored under the category name.
        GridImageAdapter mAdapter = adapters.get(mydiseasename);
        if (mAdapter == null) {
            mAdapter = new GridImageAdapter(getActivity(), new GridImageAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick(String disease) {
                    // Records which category opened the picker, because onActivityResult only
                    // receives the request code.
                    backDiseaseName = disease;
                    // The request code must match the case in onActivityResult.
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .theme(themeId)
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(1)// 最小选择数
                            .compress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }, mydiseasename);
            adapters.put(mydiseasename, mAdapter);
        }
        // The same list object is handed to the adapter and kept in lists, so later additions in
        // onActivityResult are visible through both.
        ArrayList<LocalMedia> selectList = lists.get(mydiseasename);
        if (selectList == null) {
            selectList = new ArrayList<>();
            lists.put(mydiseasename, selectList);
        }
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        final List<LocalMedia> finalSelectList = selectList;
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Taps on an empty grid are ignored, so get(position) is never called on an empty
                // list.
                if (finalSelectList == null || finalSelectList.size() <= 0) {
                    return;
                }
                LocalMedia media = finalSelectList.get(position);
                String pictureType = media.getPictureType();
                // Preview follows the media kind: 1 previews an image, 2 plays a video, 3 plays
                // audio, and any other value does nothing.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(getActivity()).externalPicturePreview(position, finalSelectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_medication_alarm://设置闹钟
                Intent intent = new Intent(getActivity(), MyAlarmActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Per-category image adapters and selection lists, keyed by category name and filled by
     * setPhotoModel.
     */
    private HashMap<String, GridImageAdapter> adapters = new HashMap<>();
    private HashMap<String, ArrayList<LocalMedia>> lists = new HashMap<>();
    private ImageView iv_medication_allalarm;

    /**
     * Null until the first add-image tap; after that it holds the category whose picker was opened
     * last.
     */
    private String backDiseaseName = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        localSelectList = PictureSelector.obtainMultipleResult(data);
                        // Assumes setPhotoModel has already created entries for backDiseaseName in
                        // both lists and adapters.
                        ArrayList<LocalMedia> everyList = lists.get(backDiseaseName);
                        if (localSelectList != null && localSelectList.size() > 0) {
                            everyList.addAll(localSelectList);
                        }
                        //上传图片
                        medicationPresenter.uploadImages(localSelectList, backDiseaseName);
                        GridImageAdapter mAdapter = adapters.get(backDiseaseName);
                        mAdapter.setList(everyList);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToastShort(msg);
    }
}
