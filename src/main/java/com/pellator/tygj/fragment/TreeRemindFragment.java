/*
 * Builds a reminder card that shows one randomly chosen notice and up to six disease
 * icon-and-label cells tied to it. onCreateView inflates the layout and initViews binds every
 * widget into fields. initData then reads the user's age from the archive cache and picks a
 * notice. It collects the disease names from every education record that shares that notice text.
 * It then dispatches on how many names there are and whether any record depends on age. The layout
 * helpers write into the shared slot fields and toggle row and slot visibility, so initViews must
 * run first.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.TreeRemindResonAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.DiseaseEducationDao;
import com.pellator.tygj.db.entity.DiseaseEducation;
import com.pellator.tygj.util.DiseaseImgUtil;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;
import com.pellator.tygj.utilLogic.managerNotice.ManagerNotice;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * All state lives in view references bound once per onCreateView. Each helper sets only the
 * visibilities it cares about and leaves the rest at the inflated defaults.
 */
public class TreeRemindFragment extends Fragment implements View.OnClickListener{
    /**
     * tv_remind_title receives the chosen notice text, and tv_remind_notice is the only view given
     * a click listener here.
     */
    private TextView tv_remind_notice;
    private TextView tv_remind_title;
    private TextView tv_remind_reson;

    /**
     * Containers for the six cells. Only the first three have their visibility toggled in this
     * class; the others are reached through all_disease_drawable2.
     */
    private AutoRelativeLayout arl_disease_1;
    private AutoRelativeLayout arl_disease_2;
    private AutoRelativeLayout arl_disease_3;
    private AutoRelativeLayout arl_disease_4;
    private AutoRelativeLayout arl_disease_5;
    private AutoRelativeLayout arl_disease_6;

    /**
     * Cell n's label, paired with iv_disease_n below. A helper filling k cells writes slots 1..k,
     * except the one- and two-cell layouts, which skip slot 2.
     */
    private TextView tv_disease_1;
    private TextView tv_disease_2;
    private TextView tv_disease_3;
    private TextView tv_disease_4;
    private TextView tv_disease_5;
    private TextView tv_disease_6;
    /**
     * Cell icons. They are set through setBackgroundResource with ids that DiseaseImgUtil looks up
     * from a disease name or the age key.
     */
    private ImageView iv_disease_1;
    private ImageView iv_disease_2;
    private ImageView iv_disease_3;
    private ImageView iv_disease_4;
    private ImageView iv_disease_5;
    private ImageView iv_disease_6;
    /**
     * all_disease_drawable2 is made VISIBLE whenever a helper fills a fourth cell, and most
     * helpers that fill three or fewer cells set it GONE.
     */
    private AutoLinearLayout all_disease_drawable1;
    private AutoLinearLayout all_disease_drawable2;
    /**
     * The left and right images are shown for the two- and three-name layouts without age and
     * hidden for the single-name layout; the middle one is bound but never changed here.
     */
    private ImageView iv_notice_left;
    private ImageView iv_notice_middle;
    private ImageView iv_notice_right;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root skips resolving the layout's root params against the
        // container. The fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_tree_remind, null);
        // initViews must come before initData, because every helper that initData reaches
        // dereferences the bound fields.
        initViews(view);
        initData();
        return  view;
    }

    private void initData() {
        String strValue = "";
        // Uses the cached map of archived string values. Whatever is stored under this key is
        // handed to AgeUtil.getAge.
        HashMap<String, String> result = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext()).getStrValuesAllCache();
        strValue = result.get("AI-00000388");
        int age = AgeUtil.getAge(strValue);
        // The three branches below cover every int, so x always ends as 1, 2 or 3. For example, 59
        // gives 1, both 60 and 80 give 2, and 81 gives 3.
        int x = 0 ;
        if (age <60) {
            x = 1;
        }else if (age >=60 && age<=80) {
            x =2;
        }else if (age>80) {
            x = 3;
        }
        DiseaseEducationDao dao = DaoManager.getDao(DiseaseEducationDao.class, App.mApp.getApplicationContext());
        List<DiseaseEducation> diseaseEducations = dao.queryDiseaseEducationList();
        ManagerNotice managerNotice=new ManagerNotice();
        // ManagerNotice narrows the full record list. When it returns null or an empty list,
        // notice stays null and no slot below gets filled.
        List<DiseaseEducation> notices = managerNotice.getNotices(diseaseEducations);
        String notice =null;
        if (notices!=null&& notices.size()>0){
            Random random = new Random();
            // nextInt(size) yields 0..size-1, so with four notices the index is 0 to 3, each
            // equally likely on every creation of the view.
            int index = random.nextInt(notices.size());
            DiseaseEducation diseaseEducation = notices.get(index);
            notice = diseaseEducation.getNotice();
        }
        ArrayList<DiseaseEducation> objects = new ArrayList<DiseaseEducation>();
        // isEmpty is true for both null and "", so a picked record whose notice is blank leaves
        // the title and all cells at their layout defaults.
        if (!TextUtils.isEmpty(notice)){
            tv_remind_title.setText(notice);
            // Gathers every record whose notice text equals the chosen one, the chosen record
            // included. Several records that share one text then contribute their diseases
            // together.
            for(int i=0;i<notices.size();i++){
                //循环获取值班经理提示
                String notice1 = notices.get(i).getNotice();
                if (notice.equals(notice1)){
                    objects.add(notices.get(i));
                }
            }
        }
        //拿到对应糖尿病类型的集合
        ArrayList<String> diseases = new ArrayList<>();
        ArrayList<String> educations = new ArrayList<>();
        int diseaseage = 0;
        // Names are appended in record order and duplicates across records are kept.
        // getContiationList must be non-null here, because contains is called on it directly.
        if (objects.size()>0){
            for(int i=0;i<objects.size();i++){
                DiseaseEducation diseaseEducation = objects.get(i);
                String contiation = diseaseEducation.getContiationList();
                int ageType = diseaseEducation.getAgeType();
                String education1 = diseaseEducation.getEducation1();
                String education2 = diseaseEducation.getEducation2();
                // String concatenation turns a null education field into the text "null", so the
                // joined entry always has exactly one separator between the two parts.
                educations.add(education1+";"+education2);


                // For example, "A;B" yields A and B. A value without ";" is added whole.
                // String.split drops trailing empty pieces, so "A;B;" also gives two names, while
                // "A;;B" yields an empty middle name.
                if (contiation.contains(";")){
                    String[] split = contiation.split(";");
                    for (int j = 0; j < split.length; j++) {
                        String s1 = split[j];
                        diseases.add(s1);
                    }
                }else {
                    diseases.add(contiation);
                }
                // A single record with a non-zero ageType is enough to switch the whole display to
                // the age-aware layouts, which add an age cell after the disease cells.
                if (ageType!=0){
                    diseaseage =1;
                }
            }
        }
        // Six or more names always use the plain six-cell layout, whatever the age flag. Names
        // past the sixth are dropped, so eight names show the first six and no age cell.
        if (diseases.size()>=6){
            diseasesMorethan6(diseases);
        }else{
            // With zero names neither size branch matches, so the cells keep whatever the layout
            // inflated.
            if (diseaseage==0){
                if (diseases.size()==1){
                    oneDiseaseWithoutege(diseases);
                }else if (diseases.size()==2){
                    twoDiseaseWithoutege(diseases);
                }else if (diseases.size()==3){
                    threeDiseaseWithoutege(diseases);
                }else if (diseases.size()==4){
                    fourDiseaseWithoutege(diseases);
                }else if (diseases.size()==5){
                    fiveDiseaseWithoutege(diseases);
                }
            }else if (diseaseage==1){
                if (diseases.size()==1){
                    oneDiseaseWithege(x,diseases);
                }else if (diseases.size()==2){
                    twoDiseaseWithege(x,diseases);
                }else if (diseases.size()==3){
                    threeDiseaseWithege(x,diseases);
                }else if (diseases.size()==4){
                    fourDiseaseWithege(x,diseases);
                }else if (diseases.size()==5){
                    fiveDiseaseWithege(x,diseases);
                }
            }
        }

        if (educations.size()>0){
            TreeRemindResonAdapter treeRemindResonAdapter = new TreeRemindResonAdapter(educations);
        }
    }

    /**
     * Three names go in slots 1 to 3 and the age cell goes in slot 4, which needs the second row,
     * so it is made visible. The age icon is looked up with the fixed key "年龄" and its label comes
     * from getX.
     */
    private void threeDiseaseWithege(int x, ArrayList<String> diseases) {
        all_disease_drawable2.setVisibility(View.VISIBLE);
        iv_disease_1.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_1.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
        iv_disease_2.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(1)));
        tv_disease_2.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(1)));
        //显示图标
        iv_disease_3.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(2)));
        tv_disease_3.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(2)));
        iv_disease_4.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg("年龄"));
        tv_disease_4.setText(getX(x));
    }

    /**
     * Two names go in slots 1 and 2 and the age cell goes in slot 3. All three fit in the first
     * row, so the second row is removed with GONE.
     */
    private void twoDiseaseWithege(int x, ArrayList<String> diseases) {
        all_disease_drawable2.setVisibility(View.GONE);
        iv_disease_1.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_1.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
        //显示图标
        iv_disease_2.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(1)));
        tv_disease_2.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(1)));
        iv_disease_3.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg("年龄"));
        tv_disease_3.setText(getX(x));
    }

    /**
     * Four names go in slots 1 to 4 and the age cell goes in slot 5; slot 6 keeps its inflated
     * content.
     */
    private void fourDiseaseWithege(int x, ArrayList<String> diseases) {
        all_disease_drawable2.setVisibility(View.VISIBLE);
        iv_disease_1.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_1.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
        iv_disease_2.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(1)));
        tv_disease_2.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(1)));
        iv_disease_3.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(2)));
        tv_disease_3.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(2)));
        //显示图标
        iv_disease_4.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(3)));
        tv_disease_4.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(3)));
        iv_disease_5.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg("年龄"));
        tv_disease_5.setText(getX(x));
    }

    /**
     * Five names go in slots 1 to 5 and the age cell goes in slot 6, so every cell is used.
     */
    private void fiveDiseaseWithege(int x, ArrayList<String> diseases) {
        all_disease_drawable2.setVisibility(View.VISIBLE);
        iv_disease_1.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_1.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
        iv_disease_2.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(1)));
        tv_disease_2.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(1)));
        iv_disease_3.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(2)));
        tv_disease_3.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(2)));
        //显示图标
        iv_disease_4.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(3)));
        tv_disease_4.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(3)));
        iv_disease_5.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(4)));
        tv_disease_5.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(4)));
        iv_disease_6.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg("年龄"));
        tv_disease_6.setText(getX(x));
    }

    /**
     * One name goes in slot 1 and age in slot 3. Slot 2 is INVISIBLE rather than GONE, so its
     * width is kept and the two cells stay apart. The second row and the side images are left as
     * inflated.
     */
    private void oneDiseaseWithege(int x, ArrayList<String> diseases) {
        arl_disease_2.setVisibility(View.INVISIBLE);
        arl_disease_1.setVisibility(View.VISIBLE);
        arl_disease_3.setVisibility(View.VISIBLE);
        iv_disease_1.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_1.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
        //显示图标
        iv_disease_3.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg("年龄"));
        tv_disease_3.setText(getX(x));
    }

    /**
     * Maps the bucket from initData to a label, for example 2 to "60-80岁". Any other value falls
     * through to the generic "年龄". The == compares s with the same "" literal it started as, which
     * holds only while no branch matched.
     */
    private String getX(int x) {
        String s ="";
        s=x==1?"小于60岁":s;
        s=x==2?"60-80岁":s;
        s=x==3?"大于80岁":s;
        return s == ""?"年龄":s;
    }


    /**
     * Five names fill slots 1 to 5 with no age cell; slot 6 is not written and keeps its inflated
     * content.
     */
    private void fiveDiseaseWithoutege(ArrayList<String> diseases) {
        all_disease_drawable2.setVisibility(View.VISIBLE);
        iv_disease_1.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_1.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
        iv_disease_2.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(1)));
        tv_disease_2.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(1)));
        iv_disease_3.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(2)));
        tv_disease_3.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(2)));
        iv_disease_4.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(3)));
        tv_disease_4.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(3)));
        iv_disease_5.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(4)));
        tv_disease_5.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(4)));
    }

    /**
     * Four names fill slots 1 to 4, and slots 5 and 6 keep their inflated content.
     */
    private void fourDiseaseWithoutege(ArrayList<String> diseases) {
        all_disease_drawable2.setVisibility(View.VISIBLE);
        iv_disease_1.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_1.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
        iv_disease_2.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(1)));
        tv_disease_2.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(1)));
        iv_disease_3.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(2)));
        tv_disease_3.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(2)));
        iv_disease_4.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(3)));
        tv_disease_4.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(3)));
    }

    /**
     * Sets slots 1 to 3 and both side images back to VISIBLE explicitly, then removes the second
     * row because three cells fit in the first.
     */
    private void threeDiseaseWithoutege(ArrayList<String> diseases) {
        iv_notice_left.setVisibility(View.VISIBLE);
        iv_notice_right.setVisibility(View.VISIBLE);
        arl_disease_1.setVisibility(View.VISIBLE);
        arl_disease_2.setVisibility(View.VISIBLE);
        arl_disease_3.setVisibility(View.VISIBLE);

        all_disease_drawable2.setVisibility(View.GONE);
        iv_disease_1.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_1.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
        iv_disease_2.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(1)));
        tv_disease_2.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(1)));
        iv_disease_3.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(2)));
        tv_disease_3.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(2)));
    }

    /**
     * Two names use the outer slots 1 and 3, with slot 2 INVISIBLE so that its space still
     * separates them.
     */
    private void twoDiseaseWithoutege(ArrayList<String> diseases) {
        iv_notice_left.setVisibility(View.VISIBLE);
        iv_notice_right.setVisibility(View.VISIBLE);
        all_disease_drawable2.setVisibility(View.GONE);
        arl_disease_1.setVisibility(View.VISIBLE);
        arl_disease_2.setVisibility(View.INVISIBLE);
        arl_disease_3.setVisibility(View.VISIBLE);
        iv_disease_1.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_1.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
        iv_disease_3.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(1)));
        tv_disease_3.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(1)));
    }

    /**
     * Reads only indices 0 to 5 and resolves all six icon ids and aliases before touching any
     * view, then writes them slot by slot in the same order.
     */
    private void diseasesMorethan6(ArrayList<String> diseases) {
        all_disease_drawable2.setVisibility(View.VISIBLE);
        //6 type
        int i1 = new DiseaseImgUtil().getDiseaseImg(diseases.get(0));
        int i2 = new DiseaseImgUtil().getDiseaseImg(diseases.get(1));
        int i3 = new DiseaseImgUtil().getDiseaseImg(diseases.get(2));
        int i4 = new DiseaseImgUtil().getDiseaseImg(diseases.get(3));
        int i5 = new DiseaseImgUtil().getDiseaseImg(diseases.get(4));
        int i6 = new DiseaseImgUtil().getDiseaseImg(diseases.get(5));
        String s1 = MyDiseaseUtil.getDiseaseAlias(diseases.get(0));
        String s2 = MyDiseaseUtil.getDiseaseAlias(diseases.get(1));
        String s3 = MyDiseaseUtil.getDiseaseAlias(diseases.get(2));
        String s4 = MyDiseaseUtil.getDiseaseAlias(diseases.get(3));
        String s5 = MyDiseaseUtil.getDiseaseAlias(diseases.get(4));
        String s6 = MyDiseaseUtil.getDiseaseAlias(diseases.get(5));
        iv_disease_1.setBackgroundResource(i1);
        iv_disease_2.setBackgroundResource(i2);
        iv_disease_3.setBackgroundResource(i3);
        iv_disease_4.setBackgroundResource(i4);
        iv_disease_5.setBackgroundResource(i5);
        iv_disease_6.setBackgroundResource(i6);
        tv_disease_1.setText(s1);
        tv_disease_2.setText(s2);
        tv_disease_3.setText(s3);
        tv_disease_4.setText(s4);
        tv_disease_5.setText(s5);
        tv_disease_6.setText(s6);
    }

    /**
     * The single name goes in the middle slot 2. Slots 1 and 3 are INVISIBLE, so they keep their
     * width around it, and the side images and second row are hidden with GONE.
     */
    private void oneDiseaseWithoutege(ArrayList<String> diseases) {
        iv_notice_left.setVisibility(View.GONE);
        iv_notice_right.setVisibility(View.GONE);
        all_disease_drawable2.setVisibility(View.GONE);
        arl_disease_1.setVisibility(View.INVISIBLE);
        arl_disease_3.setVisibility(View.INVISIBLE);
        iv_disease_2.setBackgroundResource(new DiseaseImgUtil().getDiseaseImg(diseases.get(0)));
        tv_disease_2.setText(MyDiseaseUtil.getDiseaseAlias(diseases.get(0)));
    }

    /**
     * Each cast must match the widget type declared in fragment_tree_remind, or it throws at
     * runtime. An id missing from that layout leaves its field null.
     */
    private void initViews(View view) {
        tv_remind_notice = (TextView) view.findViewById(R.id.tv_remind_notice);
        tv_remind_title = (TextView) view.findViewById(R.id.tv_remind_title);
        tv_remind_reson =  (TextView) view.findViewById(R.id.tv_remind_reson);
        arl_disease_1 = (AutoRelativeLayout) view.findViewById(R.id.arl_disease_1);
        arl_disease_2 = (AutoRelativeLayout) view.findViewById(R.id.arl_disease_2);
        arl_disease_3 = (AutoRelativeLayout) view.findViewById(R.id.arl_disease_3);
        arl_disease_4 = (AutoRelativeLayout) view.findViewById(R.id.arl_disease_4);
        arl_disease_5 = (AutoRelativeLayout) view.findViewById(R.id.arl_disease_5);
        arl_disease_6 = (AutoRelativeLayout) view.findViewById(R.id.arl_disease_6);

        tv_disease_1 = (TextView) view.findViewById(R.id.tv_disease_1);
        tv_disease_2 = (TextView) view.findViewById(R.id.tv_disease_2);
        tv_disease_3 = (TextView) view.findViewById(R.id.tv_disease_3);
        tv_disease_4 = (TextView) view.findViewById(R.id.tv_disease_4);
        tv_disease_5 = (TextView) view.findViewById(R.id.tv_disease_5);
        tv_disease_6 = (TextView) view.findViewById(R.id.tv_disease_6);
         iv_disease_1 = (ImageView) view.findViewById(R.id.iv_disease_1);
         iv_disease_2 = (ImageView) view.findViewById(R.id.iv_disease_2);
         iv_disease_3 = (ImageView) view.findViewById(R.id.iv_disease_3);
         iv_disease_4 = (ImageView) view.findViewById(R.id.iv_disease_4);
         iv_disease_5 = (ImageView) view.findViewById(R.id.iv_disease_5);
         iv_disease_6 = (ImageView) view.findViewById(R.id.iv_disease_6);
        all_disease_drawable1 = (AutoLinearLayout) view.findViewById(R.id.all_disease_drawable1);
        all_disease_drawable2 = (AutoLinearLayout) view.findViewById(R.id.all_disease_drawable2);
        iv_notice_left = (ImageView) view.findViewById(R.id.iv_notice_left);
        iv_notice_middle = (ImageView) view.findViewById(R.id.iv_notice_middle);
        iv_notice_right = (ImageView) view.findViewById(R.id.iv_notice_right);
        // Routes taps on the notice text to this fragment's onClick; no other view is given a
        // listener.
        tv_remind_notice.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

    }
}
