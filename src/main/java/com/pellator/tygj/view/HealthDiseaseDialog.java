/*
 * Shows a disease detail popup with the title and involvement text from an AuxiliaryEntity, plus
 * icon images chosen from that entity's data. The entity constructor copies the title and
 * involvement text into fields. onCreate then inflates the layout, widens the window, binds views
 * through initView, and branches on the exact title string. Each branch reads different inputs:
 * substrings of the involvement text, the severity string, or values looked up by code in
 * codeValue. Icons that the chosen branch does not touch keep the visibility and background that
 * the layout gives them.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.Map;

public class HealthDiseaseDialog extends Dialog {

    /**
     * Used to read display metrics in onCreate; only the entity constructor assigns it.
     */
    private Context context;
    private String issueTitle;
    private String issueDesc;

    /**
     * Held so onCreate can still read the severity text and coded values after construction.
     */
    private AuxiliaryEntity entity;

    private ImageView iv_icon_five;
    private ImageView iv_icon_four;
    private ImageView iv_icon_thress;
    private ImageView iv_icon_two;
    private ImageView iv_icon_one;
    private RelativeLayout rl_close;
    private TextView tv_involve;
    private TextView tv_disease_name;


    /**
     * Title and involvement text are copied here, so reassigning those entity fields later does
     * not change the text views. The severity string and the map are read through the entity when
     * onCreate runs.
     */
    public HealthDiseaseDialog( Context context, AuxiliaryEntity entity) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.entity = entity;
        this.issueTitle = entity.title_name;
        this.issueDesc = entity.involve_str;
    }

    public HealthDiseaseDialog(Context context) {
        super(context);
    }

    public HealthDiseaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HealthDiseaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_health_disease);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int screen_width = outMetrics.widthPixels;
        int screen_height = outMetrics.heightPixels;

        // Scales a 1080 design width by screen width over 1080, which works out to the full screen
        // width, e.g. 720 px gives 720.
        params.width = (int) (1080 * screen_width / (float) 1080);

        getWindow().setAttributes(params);


        // Views must be bound before the text and icon calls below use the fields.
        initView();

        tv_disease_name.setText(issueTitle);
        tv_involve.setText(issueDesc);
        // The branches are exclusive and matched on exact title text; a title matching none leaves
        // every icon as the layout defines it.
        if("其它病变".equals(issueTitle)) {
            // This branch hides the first icon and shows the others only when their data matches.
            iv_icon_one.setVisibility(View.GONE);
            if (entity.involve_str.contains("骨")){
                iv_icon_two.setVisibility(View.VISIBLE);
                iv_icon_two.setBackgroundResource(R.drawable.health_system_gu);
            }
        // Despite the indentation, these coded checks sit inside the first title branch. Each puts
        // the literal first, so a null value simply counts as no match.
        String  yes="Y";
        if (yes.equals(entity.codeValue.get("AI-00000173").getValue())) {
            iv_icon_four.setVisibility(View.VISIBLE);
            iv_icon_four.setBackgroundResource(R.drawable.health_system_gaoxuezhi);
        }

        // Icon five shows when any one of these ten codes holds "Y"; the || chain stops at the
        // first match.
        if (yes.equals(entity.codeValue.get("AI-00000318").getValue())
                ||yes.equals(entity.codeValue.get("AI-00000425").getValue())
                ||yes.equals(entity.codeValue.get("AI-00000430").getValue())
                ||yes.equals(entity.codeValue.get("AI-00000431").getValue())
                ||yes.equals(entity.codeValue.get("AI-00000432").getValue())
                ||yes.equals(entity.codeValue.get("AI-00000426").getValue())
                ||yes.equals(entity.codeValue.get("AI-00000433").getValue())
                ||yes.equals(entity.codeValue.get("AI-00000472").getValue())
                ||yes.equals(entity.codeValue.get("AI-00000428").getValue())
                ||yes.equals(entity.codeValue.get("AI-00000434").getValue())) {
            iv_icon_five.setVisibility(View.VISIBLE);
            iv_icon_five.setBackgroundResource(R.drawable.health_system_gaoniaosuan);
        }
        }
        else if ("免疫病变".equals(issueTitle)) {
            if (entity.involve_str.contains("免疫")){
                iv_icon_one.setVisibility(View.VISIBLE);
                iv_icon_one.setBackgroundResource(R.drawable.health_mianyi_xiajiang);
            }
        }
        else if ("神经病变".equals(issueTitle)){
            // Only swaps the image; visibility stays as the layout sets it.
            iv_icon_one.setBackgroundResource(R.drawable.health_nerve_lesion);

            if (entity.involve_str.contains("消化道")){
                iv_icon_thress.setVisibility(View.VISIBLE);
                iv_icon_thress.setBackgroundResource(R.drawable.health_system_xiaohua);
            }
        }
        else if ("大血管病变".equals(issueTitle)){
            // Picks one of four images by exact severity text; any other text leaves the layout's
            // image on icon one.
            if ("大血管堵塞90%".equals(entity.chengdu_str)) {
                iv_icon_one.setBackgroundResource(R.drawable.health_da_90);
            } else if("大血管堵塞76%-90%".equals(entity.chengdu_str)){
                iv_icon_one.setBackgroundResource(R.drawable.health_da_70_90);
            }else if("大血管堵塞50%-75%".equals(entity.chengdu_str)){
                iv_icon_one.setBackgroundResource(R.drawable.health_da_50_75);
            }else if("大血管堵塞50%".equals(entity.chengdu_str)){
                iv_icon_one.setBackgroundResource(R.drawable.health_da_50);
            }
        }
        else if ("微血管病变".equals(issueTitle)){
            // Both icons are hidden first, so each reappears only when its code matches below.
            iv_icon_one.setVisibility(View.GONE);
            iv_icon_two.setVisibility(View.GONE);
            // Code values "1", "2", "3" and "6" each select their own image, while "4" and "5"
            // share one; any other value keeps icon one hidden.
            if ("1".equals(entity.codeValue.get("AI-00001227").getValue())){
                iv_icon_one.setVisibility(View.VISIBLE);
                iv_icon_one.setBackgroundResource(R.drawable.health_wei_yan1);
            }else if ("2".equals(entity.codeValue.get("AI-00001227").getValue())){
                iv_icon_one.setVisibility(View.VISIBLE);
                iv_icon_one.setBackgroundResource(R.drawable.health_wei_zao);
            }else if ("3".equals(entity.codeValue.get("AI-00001227").getValue())){
                iv_icon_one.setVisibility(View.VISIBLE);
                iv_icon_one.setBackgroundResource(R.drawable.health_wei_yan3);
            }else if ("4".equals(entity.codeValue.get("AI-00001227").getValue())
                    || "5".equals(entity.codeValue.get("AI-00001227").getValue())){
                iv_icon_one.setVisibility(View.VISIBLE);
                iv_icon_one.setBackgroundResource(R.drawable.health_wei_zhong);
            }else if ("6".equals(entity.codeValue.get("AI-00001227").getValue())){
                iv_icon_one.setVisibility(View.VISIBLE);
                iv_icon_one.setBackgroundResource(R.drawable.health_wei_wan);
            }

            // Icon two appears for code values "1" to "3" inclusive.
            if ("1".equals(entity.codeValue.get("AI-00000281").getValue())
                    || "2".equals(entity.codeValue.get("AI-00000281").getValue())
                    || "3".equals(entity.codeValue.get("AI-00000281").getValue())){
                iv_icon_two.setVisibility(View.VISIBLE);
                iv_icon_two.setBackgroundResource(R.drawable.health_shen_xiaoqiu);
            }
        }
    }

    /**
     * Looks up views in the inflated layout, so it only works after setContentView; tapping the
     * close area dismisses the dialog.
     */
    private void initView() {
        iv_icon_five = (ImageView) findViewById(R.id.iv_icon_five);
        iv_icon_four = (ImageView) findViewById(R.id.iv_icon_four);
        iv_icon_thress = (ImageView) findViewById(R.id.iv_icon_thress);
        iv_icon_two = (ImageView) findViewById(R.id.iv_icon_two);
        iv_icon_one = (ImageView) findViewById(R.id.iv_icon_one);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        tv_involve = (TextView) findViewById(R.id.tv_involve);
        tv_disease_name = (TextView) findViewById(R.id.tv_disease_name);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Input bundle for the dialog: involvement text, severity text, title, and a map from code
     * strings to stored values.
     */
    public static class AuxiliaryEntity {

        public String involve_str;
        public String chengdu_str;
        public String title_name;
        /**
         * Read by fixed code keys in two of the title branches.
         */
        public Map<String, CustArchiveValueOld> codeValue;

        public AuxiliaryEntity(String involve_str, String chengdu_str, String title_name, Map<String, CustArchiveValueOld> codeValue) {
            this.involve_str = involve_str;
            this.chengdu_str = chengdu_str;
            this.title_name = title_name;
            this.codeValue = codeValue;
        }
    }


}
