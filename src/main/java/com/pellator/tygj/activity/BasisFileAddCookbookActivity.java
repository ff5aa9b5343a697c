/*
 * This Activity lets the user find a food from the locally stored cookbook list, either by typing
 * or by voice dictation, and then estimate how much of it they ate. It returns the food and the
 * estimated weight to the caller. Typing posts a message to the handler, which runs showSearchFood
 * and shows matches as tappable tags. Tapping a tag sets selectedFood and calls loadAcWeightView,
 * which sizes the bowl image and wires the size and weight sliders. The slider listeners and
 * showBowlCount share weight, volume, density, maxValue and bowlCount, and showBowlCount writes
 * the weight into the actual-weight field that commit reads. Voice input goes through initIFlyTek
 * and the recognizer callbacks, and printResult writes the recognized text into the search box,
 * which re-enters the typed-search path.
 */
package com.pellator.tygj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.IFlyTek.IFlyTekUtil;
import com.pellator.tygj.util.IFlyTek.JsonParser;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.util.PermissionUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.FlowLayout2;
import com.pellator.tygj.view.GTBlurryEstimateView.HorizontalMoveView;
import com.pellator.tygj.view.GTBlurryEstimateView.VerticalMoveView;
import com.pellator.tygj.view.GTBlurryEstimateView.WaveView;
import com.pellator.tygj.view.WavePointView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加食谱界面
 */
public class BasisFileAddCookbookActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**
     * Message codes for mHandler: one carries the query string in obj, the other carries the wave
     * height in arg1.
     */
    private static final int SHOW_SEARCH_RESULTS = 0;//搜索结果
    private static final int SHOW_VOICE_WAVE = 2;//声音波形

    private EditText edtAddCookbookSearch;
    private TextView tvAddCookbookCancel;
    private FlowLayout2 flvBfAddCookbook;
    private WavePointView myWpvAddCookbook;
    private ImageButton ibtnIflytekAddCookbook;

    //食谱全部数据
    private List<Cookbook> allCookbooks = new ArrayList<>();
    private List<Cookbook> commonFoods = new ArrayList<>();
    //搜索数据
    private List<Cookbook> searchedFoods = new ArrayList<>();

    private CookBookDao cbDao;
    /**
     * The text watcher and the recognizer's volume callback both post here. Search and wave-view
     * updates therefore run in handleMessage and not inside those callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Every text change posts one message, so a search always runs after the edit that caused it.
                case SHOW_SEARCH_RESULTS:
                    showSearchFood((String) msg.obj);
                    break;
                case SHOW_VOICE_WAVE:
                    // The wave view is a layout field and is null until initView has run, so the
                    // message is dropped rather than dereferencing it.
                    if (myWpvAddCookbook != null) {
                        myWpvAddCookbook.setHeight(msg.arg1);
                    }
                    break;
            }
        }
    };

    private RelativeLayout rlAddCookbookAc;
    private TextView tvAddCookbookName;
    private EditText edtAddCookbookAc;
    private ImageView imgvAddCookbookDelete;
    private TextView tvAddCookbookCommit;
    //尺寸
    private HorizontalMoveView hmv;
    //量杯
    private ImageView imgvBowl;
    //底部波
    private WaveView viewWan;
    //重量
    private VerticalMoveView vmv;
    //添加碗
    private LinearLayout llBlurryEstimateBowls;
    /**
     * There are only three bowl icons. The weight listener caps bowlCount at 3, which keeps
     * showBowlCount's index loop inside this array.
     */
    private ImageView[] imgvBlurryEstimatesBowl = new ImageView[3];
    private ImageView imgvBlurryEstimatesBowl4;
    private TextView tvBlurryEstimatesNum;

    //当前选择的食物
    private Cookbook selectedFood;

    //屏幕适配
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();

    private static String TAG = IFlyTekUtil.class.getSimpleName();
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Only ever read in showTip. Tips are shown only when this toast is non-null, and the toast is
     * reused, not recreated.
     */
    private Toast mToast;
    // 用来记录语音配置
    private SharedPreferences mSharedPreferences;

    /**
     * Holds the return code of startListening; zero is treated as success.
     */
    private int ret = 0; // 函数调用返回值
    private boolean mTranslateEnable = false;
    // 引擎类型
    private String mEngineType = "cloud";

    //扫描到得重量
    private int weight = 0;
    //控件上能显示的最大值
    private int maxValue = 0;
    //评估方式
    private int assessType;
    //控件上每碗占的重量
    private int volume = (int) (Math.PI * Math.pow(5, 3) * 2 / 3);
    //密度
    private double density = 0.0;
    //碗个数
    private int bowlCount;


    /**
     * initView must run before initData. The text watcher needs the views in place, and searching
     * needs allCookbooks, which initData loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basis_file_add_cookbook);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
    }

    /**
     * Looks up the search, voice and weight-estimate views and attaches every listener except the
     * two slider listeners, which loadAcWeightView sets once a food is chosen.
     */
    private void initView() {
        edtAddCookbookSearch = findViewById(R.id.edt_add_cookbook_search);
        tvAddCookbookCancel = findViewById(R.id.tv_add_cookbook_cancel);
        flvBfAddCookbook = findViewById(R.id.flv_bf_add_cookbook);
        myWpvAddCookbook = findViewById(R.id.my_wpv_add_cookbook);
        ibtnIflytekAddCookbook = findViewById(R.id.ibtn_iflytek_add_cookbook);

        edtAddCookbookSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is sent, not just the changed span, so each search starts
                // from scratch with the full query.
                Message msg = mHandler.obtainMessage();
                msg.what = SHOW_SEARCH_RESULTS;
                msg.obj = s.toString();
                mHandler.sendMessage(msg);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvAddCookbookCancel.setOnClickListener(this);

        // The voice button works as push-to-talk: pressing it starts recognition and lifting the
        // finger stops it.
        ibtnIflytekAddCookbook.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The microphone permission is checked on every press, and a new recognizer is
                // created each time it is granted.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String[] strings = {Manifest.permission.RECORD_AUDIO};
                    PermissionUtil permissionUtil = new PermissionUtil(BasisFileAddCookbookActivity.this, strings);
                    if (permissionUtil.checkPermissions()) {
                        initIFlyTek();
                    } else {
                        ToastUtil.showToastShort("请检查麦克风权限是否开启");
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mIat != null && mIat.isListening()) {
                        mIat.stopListening();
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs after this listener.
                return false;
            }
        });

        rlAddCookbookAc = findViewById(R.id.rl_add_cookbook_ac);
        tvAddCookbookName = findViewById(R.id.tv_add_cookbook_name);
        edtAddCookbookAc = findViewById(R.id.edt_add_cookbook_ac);
        imgvAddCookbookDelete = findViewById(R.id.imgv_add_cookbook_delete);
        hmv = findViewById(R.id.hmv);
        imgvBowl = findViewById(R.id.imgv_bowl);
        viewWan = findViewById(R.id.view_wan);
        vmv = findViewById(R.id.vmv);
        llBlurryEstimateBowls = findViewById(R.id.ll_blurry_estimate_bowls);
        imgvBlurryEstimatesBowl[0] = findViewById(R.id.imgv_blurry_estimates_bowl1);
        imgvBlurryEstimatesBowl[1] = findViewById(R.id.imgv_blurry_estimates_bowl2);
        imgvBlurryEstimatesBowl[2] = findViewById(R.id.imgv_blurry_estimates_bowl3);
        imgvBlurryEstimatesBowl4 = findViewById(R.id.imgv_blurry_estimates_bowl4);
        tvBlurryEstimatesNum = findViewById(R.id.tv_blurry_estimates_num);
        tvAddCookbookCommit = findViewById(R.id.tv_add_cookbook_commit);
        imgvAddCookbookDelete.setOnClickListener(this);
        tvAddCookbookCommit.setOnClickListener(this);

    }

    /**
     * If the query throws, allCookbooks keeps its initial empty list and every search then finds
     * nothing.
     */
    private void initData() {
        cbDao = DaoManager.getDao(CookBookDao.class, this);
        try {
            allCookbooks = cbDao.getAllCookBooks();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel closes without setting a result. The delete icon only hides the estimate panel and
     * keeps the current search. Commit returns the selected food.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_cookbook_cancel:
                this.finish();
                break;
            case R.id.imgv_add_cookbook_delete:
                rlAddCookbookAc.setVisibility(View.GONE);
                break;
            case R.id.tv_add_cookbook_commit:
                // An empty actual-weight field is sent as weight 0. Otherwise the field text is
                // parsed as an integer and stored on the selected food.
                if (!TextUtils.isEmpty(edtAddCookbookAc.getText().toString())) {
                    int acW = Integer.parseInt(edtAddCookbookAc.getText().toString());
                    selectedFood.setActualW(acW);
                } else {
                    selectedFood.setActualW(0);
                }
                //返回值
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectedFood", selectedFood);
                intent.putExtras(bundle);
                // The caller gets the chosen Cookbook, with its actual weight, under the key
                // "selectedFood" with result code 1823.
                setResult(1823, intent);
                this.finish();
                break;
        }
    }

    /**
     * 搜索食物
     */
    private void showSearchFood(String foodName) {
        // Results are rebuilt from scratch on each call. Previous matches are cleared before
        // scanning all cookbooks.
        if (searchedFoods != null) {
            searchedFoods.clear();
        }
        if (!TextUtils.isEmpty(foodName)) {
            if (allCookbooks != null && allCookbooks.size() != 0) {
                for (int i = 0; i < allCookbooks.size(); i++) {
                    Cookbook cb = (Cookbook) allCookbooks.get(i).clone();/*克隆原对象供修改数据使用，防止出现视图显示错乱*/
                    // A cookbook matches when the query is a substring of its name or of its
                    // other-names field. For example, the query "rice" matches a name such as
                    // "fried rice".
                    if ((!TextUtils.isEmpty(cb.getName()) && cb.getName().contains(foodName))
                            || (!TextUtils.isEmpty(cb.getOtherNames()) && cb.getOtherNames().contains(foodName))) {
                        searchedFoods.add(cb);
                    }
                }
            }
            System.out.println("searchedFoods.size()---" + searchedFoods.size());
            // When there are matches, the voice wave view is hidden and the tag layout is reset to
            // its top-left start before new tags are added.
            if (searchedFoods != null && searchedFoods.size() != 0) {
                /*显示最终查询的结果对象*/
                myWpvAddCookbook.setVisibility(View.GONE);
                flvBfAddCookbook.setVisibility(View.VISIBLE);
                flvBfAddCookbook.setStartTop(0);
                flvBfAddCookbook.setStartLeft(0);
                if (flvBfAddCookbook != null) {
                    flvBfAddCookbook.removeAllViews();
                }
                for (int i = 0; i < searchedFoods.size(); i++) {
                    final Cookbook cb = searchedFoods.get(i);
                    View v = LayoutInflater.from(this).inflate(R.layout.item_add_cookbook, null);
                    TextView tvName = v.findViewById(R.id.tv_item_add_cookbook_name);
                    FlowLayout2.LayoutParams lp = new FlowLayout2.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    v.setLayoutParams(lp);
                    flvBfAddCookbook.addView(v);
                    tvName.setText(cb.getName());
                    // Only the name text is clickable. The clicked clone becomes selectedFood, so
                    // later setActualW calls change the clone and not the object in allCookbooks.
                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rlAddCookbookAc.setVisibility(View.VISIBLE);
                            selectedFood = cb;
                            loadAcWeightView();
                        }
                    });
                }
            } else if (flvBfAddCookbook != null) {
                flvBfAddCookbook.removeAllViews();
                flvBfAddCookbook.setVisibility(View.GONE);
            }
        } else if (flvBfAddCookbook != null) {
            flvBfAddCookbook.removeAllViews();
            flvBfAddCookbook.setVisibility(View.GONE);
        }
    }

    /**
     * 控件处理
     */
    private void loadAcWeightView() {
        // Builds the estimate panel for selectedFood. Assess type 1 treats the food as a
        // hemisphere filling a bowl. Assess type 2 scales a reference image and weight by the
        // square of the size ratio.
        tvAddCookbookName.setText(selectedFood.getName());
        if (selectedFood != null) {
            // Both lengths are divided by 10 before use. The slider bounds, the image width and
            // the volume formulas all work in these reduced units.
            float minLength = selectedFood.getLengthMin() / 10;
            float maxLength = selectedFood.getLengthMax() / 10;
            float maxWeight = selectedFood.getWeightMax();
            assessType = selectedFood.getAssessType();
            if (assessType == 1) {
                // For type 1, density is the maximum weight divided by the volume of a hemisphere
                // with diameter maxLength, that is 2/3·π·r³. Example: maxLength 10 gives r = 5 and
                // a volume of about 261.8, so maxWeight 500 gives a density of about 1.91.
                density = maxWeight / (Math.PI * Math.pow(maxLength / 2.0f, 3) * 2 / 3);
                maxValue = 500;
                // A bowl holds a hemisphere of radius 5. The initial field value (int)(π·125·2/3)
                // is 261, and multiplying by density turns it into the weight per bowl. With the
                // example above this is about 500.
                volume = (int) (density * Math.PI * Math.pow(5, 3) * 2 / 3);
                imgvBowl.setImageDrawable(getResources().getDrawable(R.drawable.img_bowl));
                imgvBowl.setBackground(null);
                imgvBowl.setScaleType(ImageView.ScaleType.FIT_START);
                viewWan.setVisibility(View.VISIBLE);
                System.out.println("volume0---" + volume);
            } else if (assessType == 2) {
                // For type 2, the weight scales with area. Example: maxWeight 400, minLength 5,
                // maxLength 10 gives 400·(0.5)² = 100. The maximum is also one bowl's weight here,
                // so volume equals maxValue.
                maxValue = (int) (maxWeight * Math.pow(minLength / maxLength, 2));
                volume = maxValue;
                ImageLoader.getInstance().displayImage(CRMBaseRequest.BASE_URL_IMG + selectedFood.getAssessImgAddress(),
                        imgvBowl, ImageLoaderUtils.getOptionsForCache(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                imgvBowl.setBackground(new BitmapDrawable(bitmap));
                                imgvBowl.setImageDrawable(null);//清除图片资源，防止重影
                                imgvBowl.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                // Type 2 shows the count text and a single bowl icon instead of the row of bowl
                // icons, and it bounds the size slider by the min and max lengths.
                imgvBowl.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewWan.setVisibility(View.GONE);
                hmv.setBowlMin((int) minLength);
                hmv.setBowlMax((int) maxLength);
                imgvBlurryEstimatesBowl4.setVisibility(View.VISIBLE);
                tvBlurryEstimatesNum.setVisibility(View.VISIBLE);
                tvBlurryEstimatesNum.setText(String.valueOf(bowlCount));
            }
            // Resets the bowl display to zero. Because showBowlCount also writes weight into the
            // actual-weight field, that field shows the current weight here.
            showBowlCount(0);
            vmv.setMaxValue(maxValue);
            // The current width/height ratio is kept while resizing. Example: 200×100 gives ratio
            // 2. With minLength 5 and WIDTH_VAR 1 the new size is 190×95.
            ViewGroup.LayoutParams params = imgvBowl.getLayoutParams();
            double ratio = Double.valueOf(params.width) / Double.valueOf(params.height);
            params.width = (int) (38 * minLength * WIDTH_VAR);
            params.height = (int) (params.width / ratio);
            imgvBowl.setLayoutParams(params);

            viewWan.setMarginTop(params.height / (490f * HEIGHT_VAR));
            viewWan.setWidth((int) minLength, 38f * WIDTH_VAR);
            // Height is set last, after the width and top margin, so the wave starts from zero at
            // its new size.
            viewWan.setHeight(0);//放在设置好宽和MarginTop后面，会有高度跳动效果
        }

        // Setting the listener again on every food selection replaces the previous one, so only
        // the latest food's values drive the slider.
        hmv.setOnStateChangeListener(new HorizontalMoveView.OnStateChangeListener() {
            @Override
            public void onStateChange(int state, float space) {
                // Stops the parent from intercepting the drag while the size slider moves.
                hmv.getParent().requestDisallowInterceptTouchEvent(true);
                if (assessType == 1) {
                    // For type 1, each size step recomputes one bowl's weight as density times the
                    // hemisphere volume at diameter state.
                    volume = (int) (density * Math.PI * Math.pow(state / 2.0f, 3) * 2 / 3);
                    System.out.println("volume---" + state + "cm---" + volume);
                } else {
                    // For type 2, state·10 undoes the divide-by-10 before comparing with
                    // getLengthMax. Example: state 5, lengthMax 100, weightMax 400 gives
                    // (50/100)²·400 = 100, which becomes both the slider maximum and the per-bowl
                    // weight.
                    maxValue = (int) (Math.pow(state * 10f / selectedFood.getLengthMax(), 2) * selectedFood.getWeightMax());
                    vmv.setMaxValue(maxValue);
                    volume = maxValue;
                }
                // Any size change resets the weight estimate: the weight slider is unlocked, its
                // fill ratio is cleared and weight goes back to 0.
                vmv.setCanIncrease(true);
                vmv.sethState(state);
                vmv.setRatio(0);
                weight = 0;
                ViewGroup.LayoutParams params = imgvBowl.getLayoutParams();
                double ratio = Double.valueOf(params.width) / Double.valueOf(params.height);
                params.width = (int) (state * space);
                params.height = (int) (params.width / ratio);
                imgvBowl.setLayoutParams(params);
                viewWan.setWidth(state, space);
                viewWan.setHeight(0);
                viewWan.setMarginTop(params.height / (490f * HEIGHT_VAR));
                // Clearing the field comes after showBowlCount, which writes "0". The
                // actual-weight field therefore ends up empty after a size change.
                bowlCount = 0;
                showBowlCount(bowlCount);
                edtAddCookbookAc.setText(null);
            }

            @Override
            public void onSlidingChage(int type) {

            }
        });

        // Reports weight-slider moves. The listener splits the weight into whole bowls and a
        // partial-bowl fill ratio.
        vmv.setOnStateChangeListener(new VerticalMoveView.OnStateChangeListener() {
            @Override
            public void onStateChange(double state, int weight, int maxValue) {
                vmv.getParent().requestDisallowInterceptTouchEvent(true);

                // weight and maxValue come from the slider. Both are shared with showBowlCount and
                // the size listener.
                BasisFileAddCookbookActivity.this.weight = weight;
                BasisFileAddCookbookActivity.this.maxValue = maxValue;
                // Example: volume 261 and weight 600 give bowlCount 2 and ratio 78/261 ≈ 0.30. A
                // non-positive volume gives 0 for both, which avoids dividing by zero.
                double ratio = volume > 0 ? (float) (weight % volume) / volume : 0;
                bowlCount = volume > 0 ? weight / volume : 0;
                // Above three bowls, the count is capped and the slider is told it can't increase
                // any more. The wave and fill ratio keep their last values in that case.
                if (bowlCount > 3) {
                    bowlCount = 3;
                    vmv.setCanIncrease(false);
                } else {
                    viewWan.setHeight(ratio);
                    vmv.setRatio(ratio);
                    vmv.setCanIncrease(true);
                }
                showBowlCount(bowlCount);
            }

            @Override
            public void onCountChange(int type) {

            }
        });
    }

    /**
     * 碗个数加载
     */
    private void showBowlCount(int bowlCount) {
        // All three bowl icons are hidden first, so lowering the count leaves no icons from a
        // higher count visible.
        for (int i = 0; i < imgvBlurryEstimatesBowl.length; i++) {
            imgvBlurryEstimatesBowl[i].setVisibility(View.GONE);
        }
        // Type 1 shows one icon per bowl. With zero bowls the row is INVISIBLE rather than GONE,
        // so it still takes up its layout space.
        if (assessType == 1) {
            if (bowlCount > 0) {
                llBlurryEstimateBowls.setVisibility(View.VISIBLE);
                imgvBlurryEstimatesBowl4.setVisibility(View.GONE);
                tvBlurryEstimatesNum.setVisibility(View.GONE);
                for (int i = 0; i < bowlCount; i++) {
                    imgvBlurryEstimatesBowl[i].setVisibility(View.VISIBLE);
                }
            } else {
                llBlurryEstimateBowls.setVisibility(View.INVISIBLE);
            }
        } else if (assessType == 2) {
            llBlurryEstimateBowls.setVisibility(View.VISIBLE);
            imgvBlurryEstimatesBowl4.setVisibility(View.VISIBLE);
            tvBlurryEstimatesNum.setVisibility(View.VISIBLE);
            tvBlurryEstimatesNum.setText(String.valueOf(bowlCount));
        }
        // Every bowl update also writes the current weight into the actual-weight field, and
        // commit reads that field.
        edtAddCookbookAc.setText(String.valueOf(weight));
    }


    /**
     * 讯飞语音听写
     */
    private void initIFlyTek() {

        //创建语音识别对象
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

        // The recognizer settings are read from this preferences file by setParam.
        mSharedPreferences = this.getSharedPreferences("com.pellator.tygj.util.IFlyTek", Activity.MODE_PRIVATE);

        // createRecognizer can return null. In that case only a tip is shown and no listening
        // starts.
        if (null == mIat) {
            showTip("创建对象失败，请确认libmsc.so放置正确，且有调用createUtility进行初始化");
        } else {
            FlowerCollector.onEvent(BasisFileAddCookbookActivity.this, "iat_recognize");
            // Earlier partial results are cleared so that a new session's text doesn't get
            // appended to the last one.
            mIatResults.clear();
            //设置参数
            setParam();

            mSharedPreferences.getBoolean("iat_show", false);
            // 不显示听写对话框
            ret = mIat.startListening(mRecognizerListener);
            // A non-zero return from startListening is shown as a failure tip together with the
            // code.
            if (ret != 0) {
                showTip("听写失败,错误码：" + ret);
            } else {
                showTip("请开始说话……");
            }
        }
    }

    /**
     * 初始化监听器
     */
    private InitListener mInitListener = new InitListener() {
        // Reports the recognizer's asynchronous init result; a non-zero code is only logged and
        // shown as a tip.
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 听写监听器
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        // The wave view is shown once the recorder is ready. It is hidden again when a result
        // arrives or a new search finds matches.
        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            showTip("开始说话");

            myWpvAddCookbook.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(SpeechError error) {
            // When translation is enabled and this particular error code comes back, the tip adds
            // a hint to check the translation feature.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                showTip(error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点（静音时间达到了设定的值），已经进入识别过程，不再接受语音输入
            showTip("结束说话");
        }

        // The same callback handles both translated and plain results, depending on the flag
        // setParam read from preferences.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
            Message msg = mHandler.obtainMessage();
            msg.what = SHOW_VOICE_WAVE;
            // Volumes below 5 are raised to 5, so the wave view always has a visible height. For
            // example, a volume of 2 is drawn as 5.
            if (volume < 5) {
                msg.arg1 = 5;
            } else {
                msg.arg1 = volume;
            }

            mHandler.sendMessage(msg);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Clears earlier parameters and then applies engine, result format, optional translation,
     * language, endpoint timeouts, punctuation and audio-save settings, mostly read from
     * mSharedPreferences with defaults.
     */
    private void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // The translation flag is stored in a field so that the result and error callbacks can
        // branch on it later.
        mTranslateEnable = mSharedPreferences.getBoolean("translate", false);
        if (mTranslateEnable) {
            Log.i(TAG, "translate enable");
            mIat.setParameter("asr_sch", "1");
            mIat.setParameter("addcap", "translate");
            mIat.setParameter("trssrc", "its");
        }

        String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
        // Only "en_us" selects English with no accent. Any other stored value is used as the
        // accent for Chinese, with "mandarin" as the default.
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
            // 设置语言区域
            mIat.setParameter("accent", null);

            if (mTranslateEnable) {
                mIat.setParameter("orilang", "en");
                mIat.setParameter("translang", "cn");
            }
        } else {

            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);

            if (mTranslateEnable) {
                mIat.setParameter("orilang", "cn");
                mIat.setParameter("translang", "en");
            }
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "10000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "0"));

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        // The recorded audio is written as a wav file under external storage.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * A tip is shown only when both the source and translated text parse as non-empty.
     */
    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            showTip("解析结果失败，请确认是否已开通翻译功能。");
        } else {
            showTip("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * Partial results arrive in pieces, each tagged with an "sn" field in its JSON.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON can't be parsed, sn stays null. The LinkedHashMap accepts a null key, so
            // the text is still stored.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Keying by sn means a repeated sn replaces its earlier text instead of adding it again.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // The LinkedHashMap keeps insertion order, so the joined text follows the order in which
        // the pieces arrived. Writing it into the search box starts a search through the text
        // watcher.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        //搜索内容
        edtAddCookbookSearch.setText(resultBuffer.toString());

        //防止波形动画残留
        myWpvAddCookbook.setVisibility(View.GONE);
    }

    private void showTip(final String str) {
        if (mToast != null) {
            mToast.setText(str);
            mToast.show();
        }
    }

}
