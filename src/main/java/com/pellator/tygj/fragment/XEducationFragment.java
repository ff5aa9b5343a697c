/*
 * Displays one disease topic as a list of second-level headings, each followed by its detail
 * lines, and opens a wiki detail screen when a detail line is tapped. newInstance packs the topic
 * name and a heading-to-lines map into the arguments. onCreate reads them back, and onCreateView
 * turns each map entry into an EducationBean for EduAdapter. The adapter builds each row from
 * scratch, inflating one child view per detail line into the row's container.
 */
package com.pellator.tygj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.view.JustifyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 疾病一级标题的Fragment
 */
public class XEducationFragment extends Fragment {

    private ListView lv_context;
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    private String disease_name;

    /**
     * Heading mapped to its detail lines; HashMap iteration order, not insertion order, decides
     * the order of rows in the list.
     */
    private HashMap<String,ArrayList<String>> content;
    private List<EducationBean> educationBeanList;

    public static XEducationFragment newInstance(String param1,HashMap<String,ArrayList<String>> content) {
        XEducationFragment fragment = new XEducationFragment();
        Bundle args = new Bundle();
        args.putString(TABLAYOUT_FRAGMENT, param1);
        // HashMap and ArrayList are Serializable, so the whole map travels in the argument Bundle
        // and comes back when the fragment is re-created from its arguments.
        args.putSerializable("content", content);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            disease_name = getArguments().getString(TABLAYOUT_FRAGMENT);
            content = (HashMap<String,ArrayList<String>>) getArguments().getSerializable("content");

        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issue_other, container, false);
        initView(view);


        // Rebuilt on every onCreateView so a re-created view does not repeat rows; with a null or
        // empty map the list simply shows nothing.
        educationBeanList = new ArrayList<>();
        if(content!=null&&content.size()>0){
            for (Map.Entry<String, ArrayList<String>> map : content.entrySet()) {
                String two_name = map.getKey();    //二级标题
                ArrayList<String> value = map.getValue();   //拿到二级内容
                EducationBean bean = new EducationBean();
                bean.educationTitle = two_name;
                bean.educationDetailList = value;
                educationBeanList.add(bean);
            }
        }
        EduAdapter eduAdapter = new EduAdapter();

        lv_context.setAdapter(eduAdapter);


        return view;
    }



    private void initView(View view) {
        lv_context=(ListView)view.findViewById(R.id.lv_context);

    }


    /**
     * One list row: a heading plus the detail lines shown beneath it.
     */
    class EducationBean{
        String educationTitle;
        List<String> educationDetailList;
    }

    /**
     * 疾病课堂数据适配器
     */
    class EduAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return educationBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the bean; code that needs the data must index
            // educationBeanList.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored, so detail
            // children are never appended twice to a reused container.
            View inflate = View.inflate(getActivity(), R.layout.item_education, null);
            AutoUtils.autoSize(inflate);

            EducationBean educationBean =
                    educationBeanList.get(i);

            TextView tv_edu_title = (TextView) inflate.findViewById(R.id.tv_edu_title);
            tv_edu_title.setText(educationBean.educationTitle);
            //二级内容
            List<String> detailList = educationBean.educationDetailList;
            // A heading with a null or empty detail list is shown as a title only.
            if(detailList!=null&&detailList.size()>0){
                LinearLayout ll_content = (LinearLayout) inflate.findViewById(R.id.ll_content);
                for (int j = 0; j < detailList.size(); j++) {
                    View item_item_education = View.inflate(getActivity(), R.layout.item_item_education, null);
                    AutoUtils.autoSize(item_item_education);
                    JustifyTextView jtv_detail = (JustifyTextView) item_item_education.findViewById(R.id.jtv_detail);
                    String name=detailList.get(j);
                    jtv_detail.setText(name);

                    jtv_detail.setOnClickListener( new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), DiabetesWikiDetailsActivity.class);
                            // The displayed detail text itself is sent as the WIKI_ID extra, so
                            // the detail screen receives that string as its key.
                            intent.putExtra("WIKI_ID",name);
                            getActivity().startActivity(intent);
                        }
                    });

                    // Children are appended in list order, so detail lines appear top to bottom as
                    // stored.
                    ll_content.addView(item_item_education);
                }
            }
            return inflate;

        }
    }



}
