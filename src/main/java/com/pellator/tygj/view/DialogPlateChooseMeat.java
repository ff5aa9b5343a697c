/*
 * Full-screen dialog that shows one meat entry passed in at construction: its name, a forbidden
 * marker, one or two illustration pages in a ViewPager, and a tip text chosen by the entry's
 * principle value. onCreate sets the layout, then initView looks up the views and registers click
 * handlers, then initData fills them from the entry. Principle 8 gets two pages and visible
 * left/right arrows whose tags hold the target page index; every other principle gets one page and
 * hidden arrows. Swipes and arrow clicks both keep the arrows' clickable and selected states in
 * step with the current page.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;

import java.util.ArrayList;
import java.util.List;

public class DialogPlateChooseMeat extends Dialog implements View.OnClickListener {
    /**
     * Entry being shown; only the two-argument constructor sets it, and both initData and the page
     * adapter read it.
     */
    private MeatClassEntity object;
    /**
     * Used by the page adapter to load background drawables; like object, it is set only by the
     * two-argument constructor.
     */
    private Context context;

    public DialogPlateChooseMeat(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public DialogPlateChooseMeat(@NonNull Context context, MeatClassEntity object) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.object = object;
    }

    protected DialogPlateChooseMeat(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls depend on it. initView
        // must also run before initData, because initData writes into the views it finds and
        // disables the left arrow after setOnClickListener has made it clickable.
        setContentView(R.layout.dialog_plate_choose_meat);
        initView();
        initData();
    }

    private ImageView imgvDialogForbd;
    private TextView tvDialogChooseMeatName;
    private ImageView imgvDialogChooseMeatClose;
    private ViewPager vpDialogChooseMeat;
    private ImageView imgvDialogChooseMeatLeft;
    private ImageView imgvDialogChooseMeatRight;
    private TextView tvDialogChooseMeatTips;

    /**
     * Backgrounds for single-page entries, indexed directly by principle, so principle values 0 to
     * 7 map to positions 0 to 7; principle 8 uses IMG_IDS_LAST instead.
     */
    private static final int[] IMG_IDS = {
            R.drawable.img_dialog_choose_meat_bg0,
            R.drawable.img_dialog_choose_meat_bg1,
            R.drawable.img_dialog_choose_meat_bg2,
            R.drawable.img_dialog_choose_meat_bg3,
            R.drawable.img_dialog_choose_meat_bg4,
            R.drawable.img_dialog_choose_meat_bg5,
            R.drawable.img_dialog_choose_meat_bg6,
            R.drawable.img_dialog_choose_meat_bg7,
    };
    /**
     * The two page backgrounds for principle 8, indexed by ViewPager position 0 and 1.
     */
    private static final int[] IMG_IDS_LAST = {
            R.drawable.img_dialog_choose_meat_bg8_0,
            R.drawable.img_dialog_choose_meat_bg8_1,
    };

    /**
     * Default tip text, shown for every principle except 6 and 7, including 8.
     */
    private static final String NORMAL_TIPS = "女士掌心的1/2，一食指厚的肉为50克";
    private static final String TIPS6 = "宽约3指，中指尖到指跟的长度，一食指的厚度为80克";
    private static final String TIPS7 = "食指尖平虾头，虎口贴虾背，拇指尖平虾尾为10克";

    private void initView() {
        imgvDialogForbd = (ImageView) findViewById(R.id.imgv_dialog_forbd);
        tvDialogChooseMeatName = (TextView) findViewById(R.id.tv_dialog_choose_meat_name);
        imgvDialogChooseMeatClose = (ImageView) findViewById(R.id.imgv_dialog_choose_meat_close);
        vpDialogChooseMeat = (ViewPager) findViewById(R.id.vp_dialog_choose_meat);
        imgvDialogChooseMeatLeft = (ImageView) findViewById(R.id.imgv_dialog_choose_meat_left);
        imgvDialogChooseMeatRight = (ImageView) findViewById(R.id.imgv_dialog_choose_meat_right);
        tvDialogChooseMeatTips = (TextView) findViewById(R.id.tv_dialog_choose_meat_tips);

        // Registering a click listener also makes each view clickable; initData later turns that
        // off again for the left arrow.
        imgvDialogChooseMeatClose.setOnClickListener(this);
        imgvDialogChooseMeatLeft.setOnClickListener(this);
        imgvDialogChooseMeatRight.setOnClickListener(this);
    }

    /**
     * Pages are inflated once in initData and reused, so the adapter returns the same View
     * instance each time a position is instantiated.
     */
    private List<View> vpViewList = new ArrayList<>();
    private PagerAdapter pagerAdapter;

    private void initData() {
        // 是否禁用
        if (object.isForbidden()) {
            imgvDialogForbd.setVisibility(View.VISIBLE);
        } else {
            imgvDialogForbd.setVisibility(View.GONE);
        }
        tvDialogChooseMeatName.setText(object.getName());
        // 填充view pager
        LayoutInflater inflater = getLayoutInflater();
        // Example: principle 8 yields two pages; the left arrow carries tag 0 and the right one
        // tag 1, and onClick passes the tag to setCurrentItem. The left arrow starts unclickable
        // and selected because page 0 is shown first.
        if (object.getPrinciple() == 8) {
            View view1 = inflater.inflate(R.layout.item_vp_dialog_choose_meat, null);
            View view2 = inflater.inflate(R.layout.item_vp_dialog_choose_meat, null);
            vpViewList.add(view1);
            vpViewList.add(view2);
            imgvDialogChooseMeatLeft.setVisibility(View.VISIBLE);
            imgvDialogChooseMeatRight.setVisibility(View.VISIBLE);
            imgvDialogChooseMeatLeft.setTag(0);
            imgvDialogChooseMeatRight.setTag(1);
            imgvDialogChooseMeatLeft.setClickable(false);
            imgvDialogChooseMeatLeft.setSelected(true);
        } else {
            View view1 = inflater.inflate(R.layout.item_vp_dialog_choose_meat, null);
            vpViewList.add(view1);
            imgvDialogChooseMeatLeft.setVisibility(View.GONE);
            imgvDialogChooseMeatRight.setVisibility(View.GONE);
        }
        // Adapter over the prebuilt vpViewList, so its page count is 1 or 2 depending on the
        // branch above.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return vpViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The identity check works because instantiateItem returns the page View itself as
                // its key; the parameter named object here hides the dialog's field.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object obj) {
                // Only detaches the view from the pager; it stays in vpViewList so it can be added
                // again when the page comes back.
                container.removeView(vpViewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = vpViewList.get(position);
                // 分类
                ImageView img0 = (ImageView) view.findViewById(R.id.imgv_item_vp_dialog_choose_meat0);
                ImageView img1 = (ImageView) view.findViewById(R.id.imgv_item_vp_dialog_choose_meat1);
                // Here object refers to the dialog's MeatClassEntity field, since this method has
                // no parameter of that name.
                int principle = object.getPrinciple();
                if (principle == 8) {
                    img0.setVisibility(View.VISIBLE);
                    img1.setBackground(context.getResources().getDrawable(IMG_IDS_LAST[position]));
                } else {
                    img0.setVisibility(View.GONE);
                    // For non-8 entries the position is always 0 and the background comes from
                    // IMG_IDS[principle], so principle must lie in 0 to 7 on this path.
                    img1.setBackground(context.getResources().getDrawable(IMG_IDS[principle]));
                }
                container.addView(vpViewList.get(position));
                // Returns the page View as its own key, which is what isViewFromObject compares
                // against.
                return vpViewList.get(position);
            }
        };
        vpDialogChooseMeat.setAdapter(pagerAdapter);
        vpDialogChooseMeat.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only principle 8 shows arrows; for one-page entries they stay hidden and nothing
                // changes here.
                if (object.getPrinciple() == 8) {
                    // On page 0 the left arrow is disabled and marked selected while the right one
                    // is enabled; page 1 flips this, so an arrow is clickable only when it leads
                    // to the other page.
                    if (position == 0) {
                        imgvDialogChooseMeatLeft.setClickable(false);
                        imgvDialogChooseMeatLeft.setSelected(true);

                        imgvDialogChooseMeatRight.setClickable(true);
                        imgvDialogChooseMeatRight.setSelected(false);
                    } else {
                        imgvDialogChooseMeatLeft.setClickable(true);
                        imgvDialogChooseMeatLeft.setSelected(false);

                        imgvDialogChooseMeatRight.setClickable(false);
                        imgvDialogChooseMeatRight.setSelected(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tip chosen by principle: 6 and 7 have their own texts, and all other values share
        // NORMAL_TIPS.
        if (object.getPrinciple() == 6) {
            tvDialogChooseMeatTips.setText(TIPS6);
        } else if (object.getPrinciple() == 7) {
            tvDialogChooseMeatTips.setText(TIPS7);
        } else {
            tvDialogChooseMeatTips.setText(NORMAL_TIPS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_dialog_choose_meat_close:
                dismiss();
                break;
            case R.id.imgv_dialog_choose_meat_left:
                // The tag set in initData holds the target page (left 0, right 1), and the cast
                // unboxes it. Arrows are visible, and so clickable, only for principle 8, where
                // the tags are set. The smooth scroll then reaches onPageSelected, which updates
                // the arrow states.
                vpDialogChooseMeat.setCurrentItem((int) v.getTag(), true);
                break;
            case R.id.imgv_dialog_choose_meat_right:
                vpDialogChooseMeat.setCurrentItem((int) v.getTag(), true);
                break;
            default:
                break;
        }
    }
}
