/*
 * Shows articles as rows, each with an image, a title and a strip of label views naming the
 * classes linked to that article. getView reuses rows through a ViewHodler tag. When the article
 * has an image address, it loads the image from the server with Universal Image Loader. On every
 * bind it queries ArticlesDao for the article's class names. setData only swaps the list reference
 * and doesn't call notifyDataSetChanged, so the caller has to refresh the list.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ImageLoaderUtils;

import java.util.List;

public class OtherProblemAdapter extends BaseAdapter {
    private Context context;
    private List<Articles> articlesList;
 public  OtherProblemAdapter(Context context, List<Articles> problems) {
     this.context=context;
     articlesList=problems;
    }
    @Override
    public int getCount() {
        return articlesList.size();
    }

    /**
     * Returns a new placeholder object on each call, not the article at that position.
     */
    @Override
    public Object getItem(int position) {

        return new Object();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = View.inflate(context, R.layout.item_other_problem, null);

            hodler.iv_problem_img = (ImageView) convertView.findViewById(R.id.iv_problem_img);
            hodler.tv_problem_desc = (TextView) convertView.findViewById(R.id.tv_problem_desc);
            hodler.ll_headline= (LinearLayout) convertView.findViewById(R.id.ll_headline);
            convertView.setTag(hodler);
            AutoUtils.autoSize(convertView);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
       Articles articles=articlesList.get(position);
        String img_address=articles.getImageAddress();
      hodler.tv_problem_desc.setText(articles.getTitle());
        // The placeholder is set before any load, so a recycled row doesn't keep the previous
        // article's image while the new one arrives.
        hodler.iv_problem_img.setImageResource(R.drawable.other_problem);
        if(!TextUtils.isEmpty(img_address)){
            // The stored address goes through ImageLoaderUtils.getScreenAddress_sacle and is then
            // prefixed with CRMBaseRequest.BASE_URL_IMG to form the full URL.
            img_address=CRMBaseRequest.BASE_URL_IMG+ImageLoaderUtils.getScreenAddress_sacle(img_address);
            ImageLoader.getInstance().displayImage(img_address,hodler.iv_problem_img,ImageLoaderUtils.getNoRadius());
        }else {
            hodler.iv_problem_img.setImageResource(R.drawable.other_problem);
        }
        // The article id is passed as a string, and this database query runs on the calling thread
        // for every bind.
        List<String> result=DaoManager.getDao(ArticlesDao.class,context).queryClassNameByArticles(""+articles.getId());
        // Recycled rows keep their old label children, so the strip is cleared before the new
        // labels are added.
        hodler.ll_headline.removeAllViews();

        if (result!=null&&result.size()>0){
            for (String n:result) {
                View v_label=View.inflate(context, R.layout.item_item_label, null);
                TextView tv_label_name=(TextView) v_label.findViewById(R.id.tv_label_name) ;
                tv_label_name.setText(n);
                hodler.ll_headline.addView(v_label);
            }
        }
        return convertView;
    }
public void setData(List<Articles> problems){
articlesList=problems;
}
    //试图持有者
    class ViewHodler {
        ImageView iv_problem_img;
        TextView tv_problem_desc;
        LinearLayout ll_headline;

    }
}
