/*
 * Builds one list row per disease key, showing that key's recommended products with star ratings,
 * plus a full-screen dialog that lists products against their JL names for the same key. getView
 * takes the key at a row's position in hashMap's key order and fills the row through
 * addNewSomeProductView. It also wires iv_pop_jili to showjiliDialog, which reads showJili for
 * that key and fills the dialog through addSomeProductView. Every product image goes through
 * setProductImg, which looks the name up in productBeans to load a picture and attach a tap
 * handler routed through commonSkip to an article page or the mall. Row and dialog children are
 * inflated fresh on each pass, so the helpers configure newly inflated views rather than reused
 * ones.
 */
package com.pellator.tygj.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.activity.HealthMallActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.ProductStarBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.MallProductDao;
import com.pellator.tygj.db.entity.MallProduct;
import com.pellator.tygj.db.entity.Nutrients;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.DiseaseImgUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;
import com.pellator.tygj.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTestProductAdapter extends BaseAdapter {


    /**
     * Per disease key, a map from a product-name string (one name, or several joined by commas) to
     * the JL names listed beside it; only the dialog reads it.
     */
    private Map<String,Map<String,List<String>>> showJili;
    /**
     * Used for Activity-only calls such as getLayoutInflater, and as the owner of the dialog and
     * of the activities started on a tap.
     */
    private Activity context;
    /**
     * Disease key to the products shown in its row, in display order: the first element fills the
     * row's top line and the rest go below it. Row order follows this map's key iteration order.
     */
    private Map<String,List<ProductStarBean>> hashMap;
    /**
     * Product name to its Nutrients record, which supplies the image address and the tap target; a
     * name missing here gets no image and no tap handler.
     */
    private HashMap<String, Nutrients> productBeans;

    /**
     * Keeps references to the caller's maps without copying them; any of them may be null, which
     * the methods below treat as empty.
     */
    public MyTestProductAdapter(Activity context,Map<String, List<ProductStarBean>> hashMap, Map<String, Map<String, List<String>>> showJili, HashMap<String, Nutrients> productBeans) {
        this.hashMap = hashMap;
        this.showJili = showJili;
        this.productBeans = productBeans;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null hashMap gives zero rows, so getView never runs against it.
        return hashMap != null ? hashMap.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return hashMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row is inflated once and its two views are cached in a ViewHolder tag;
        // AutoUtils.autoSize runs only on first inflation, because a recycled view was already
        // scaled.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_product_one_one_new, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.ll_addSomeProductView = (LinearLayout) convertView.findViewById(R.id.ll_addSomeProductView);
            viewHolder.iv_pop_jili = (ImageView) convertView.findViewById(R.id.iv_pop_jili);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each row shows the key at its position in the map's iteration order. The container is
        // cleared first so a recycled row does not keep another key's views.
        viewHolder.ll_addSomeProductView.removeAllViews();
        final String illName = new ArrayList<>(hashMap.keySet()).get(position);
            // An empty key leaves the row blank and sets no tap listener.
            if(!TextUtils.isEmpty(illName)){
                // A click opens the dialog for this row's key.
                viewHolder.iv_pop_jili.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens only when showJili has entries. A key that has no entry
                        // there still opens it, but addSomeProductView then adds nothing.
                        if (showJili != null && showJili.size() > 0){
                            showjiliDialog(showJili,illName);
                       }

                    }
                });
                List<ProductStarBean> list = hashMap.get(illName);
                // list is null when the key maps to nothing; addNewSomeProductView then adds no
                // views, and the row stays as cleared above.
                addNewSomeProductView(illName,list, viewHolder.ll_addSomeProductView);
            }

        return convertView;
    }

    /**
     * Shows the dialog for one key. The parameter shadows the hashMap field and is the showJili
     * map passed in by the tap handler.
     */
    private   void showjiliDialog(  Map<String, Map<String, List<String>>> hashMap,String illName) {
        final Dialog dialog = new Dialog(context, R.style.dialogStyle);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_layout_product_jilitip, null);
        RelativeLayout rl_closeDialog = viewDialog.findViewById(R.id.rl_closeDialog);
        LinearLayout ll_addSomeProductView = viewDialog.findViewById(R.id.ll_addSomeProductView);
        Button btn_IKnow = viewDialog.findViewById(R.id.btn_IKnow);
        // Null when the key is absent, which addSomeProductView treats as nothing to show.
        Map<String, List<String>> productValueMap = hashMap.get(illName);

        addSomeProductView(productValueMap,ll_addSomeProductView);

        dialog.setContentView(viewDialog);
        // Both the button and the close area only dismiss; the dialog keeps no other state.
        btn_IKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        rl_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // Window attributes are set to the display's full pixel width and height before show, so
        // the dialog window is sized to the whole screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        params.width = width;
        params.height = height;
        dialog.getWindow().setAttributes(params);
        dialog.show();

    }

    /**
     * Fills the dialog container with one child per product-name key, choosing a layout from how
     * many product names and how many JL names that key holds. Keys with no text, and keys with a
     * null or empty JL list, are skipped. A null or empty map leaves the container untouched,
     * without even clearing it.
     */
    private void addSomeProductView(Map<String, List<String>> productValueMap, ViewGroup ll_addSomeProductView) {
        if (productValueMap == null || productValueMap.size() == 0) {

        } else {
            ll_addSomeProductView.removeAllViews();
            for (String productNames : productValueMap.keySet()) {
                if(!TextUtils.isEmpty(productNames)){
                    List<String> list_JLName = productValueMap.get(productNames);
                    if (list_JLName != null && list_JLName.size() != 0) {
                        productNames = productNames.replace("，", ",");
                        // Full-width commas become ASCII ones before splitting, so "A，B," turns
                        // into "A,B," and splits to ["A","B"], because split drops trailing empty
                        // strings.
                        String[] productNameArray = productNames.split(",");
                        View childView = null;
                        // One product with one JL name: a single-line layout shows both side by
                        // side.
                        if (productNameArray.length == 1 && list_JLName.size() == 1) {
                            //最简单的商品和急利的显示
                            childView = context.getLayoutInflater().inflate(R.layout.item_my_product_single_all, ll_addSomeProductView, false);
                            TextView tv_ProductJLName = (TextView) childView.findViewById(R.id.tv_ProductJLName);
                            TextView tv_ProductName = (TextView) childView.findViewById(R.id.tv_ProductName);
                            ImageView iv_ProductImg = (ImageView) childView.findViewById(R.id.iv_ProductImg);

                            tv_ProductJLName.setText(list_JLName.get(0));
                            tv_ProductName.setText(productNameArray[0]);
                            setProductImg(iv_ProductImg,productNameArray[0]);
                        } else if (productNameArray.length == 1) {

                           // One product with several JL names: the product and the first JL name
                           // fill the top line, and addProductJLView lists the remaining names
                           // below.
                           childView = context.getLayoutInflater().inflate(R.layout.item_my_product_single_right, ll_addSomeProductView, false);
                            LinearLayout ll_addChildProductJL = (LinearLayout) childView.findViewById(R.id.ll_addChildProductJL);
                            RelativeLayout rl_firstLine = (RelativeLayout) childView.findViewById(R.id.rl_firstLine);
                            View view_firstMiddleLine = childView.findViewById(R.id.view_firstMiddleLine);


                            TextView tv_firstProductJL = (TextView) childView.findViewById(R.id.tv_firstProductJL);
                            TextView tv_firstProductName = (TextView) childView.findViewById(R.id.tv_firstProductName);
                            ImageView iv_firstProductImg = (ImageView) childView.findViewById(R.id.iv_firstProductImg);
                            tv_firstProductJL.setText(list_JLName.get(0));
                            tv_firstProductName.setText(productNameArray[0]);
                            setProductImg(iv_firstProductImg,productNameArray[0]);
                            // measure(0,0) passes an UNSPECIFIED spec of size 0, so the top line
                            // reports its natural height before it is attached to any parent.
                            rl_firstLine.measure(0,0);
                            int myHeight = rl_firstLine.getMeasuredHeight();
                            // The connector line's width, top margin and left margin come from
                            // design sizes 6, 90 and 635, scaled by FitScreenUtil, formatted by
                            // NumberFormatUtil and cast to int. Its height is the measured
                            // top-line height less that top margin, so it runs from margTop down
                            // to the measured height.
                            int width = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(6f, "height"),0,4);
                            int margTop = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(90f, "height"),0,4);
                            int margLeft = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(635f, "height"),0,4);
                            //这里写死了
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,myHeight -margTop);
                            params.setMargins(margLeft,margTop,0,0);
                            view_firstMiddleLine.setLayoutParams(params);
                            addProductJLView(ll_addChildProductJL,list_JLName);
                        } else if (list_JLName.size()==1){
                           // Several products with one JL name: the first product and the JL name
                           // fill the top line, and addMyProductView adds the remaining products
                           // below. The connector line is sized as in the branch above.
                           childView = context.getLayoutInflater().inflate(R.layout.item_my_product_single_left, ll_addSomeProductView, false);
                            LinearLayout ll_addChildProduct = (LinearLayout) childView.findViewById(R.id.ll_addChildProduct);
                            RelativeLayout rl_firstLine = (RelativeLayout) childView.findViewById(R.id.rl_firstLine);
                            View view_firstMiddleLine = childView.findViewById(R.id.view_firstMiddleLine);


                            TextView tv_firstProductJL = (TextView) childView.findViewById(R.id.tv_firstProductJL);
                            TextView tv_firstProductName = (TextView) childView.findViewById(R.id.tv_firstProductName);
                            ImageView iv_firstProductImg = (ImageView) childView.findViewById(R.id.iv_firstProductImg);
                            tv_firstProductJL.setText(list_JLName.get(0));
                            tv_firstProductName.setText(productNameArray[0]);
                            setProductImg(iv_firstProductImg,productNameArray[0]);
                            rl_firstLine.measure(0,0);
                            int myHeight = rl_firstLine.getMeasuredHeight();
                            int width = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(6f, "height"),0,4);
                            int margTop = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(90f, "height"),0,4);
                            int margLeft = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(635f, "height"),0,4);
                            //这里写死了
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,myHeight -margTop);
                            params.setMargins(margLeft,margTop,0,0);
                            view_firstMiddleLine.setLayoutParams(params);
                            addMyProductView(ll_addChildProduct,productNameArray);
                        }
                        // 多个商品对应多个急利时没有布局，跳过
                        if (childView != null) {
                            ll_addSomeProductView.addView(childView);
                        }
                    }
                }

            }


        }

    }

    // 设置商品图片及点击跳转
    private void setProductImg(ImageView imgView, String productName) {
        // Without a matching Nutrients record the image view keeps its layout default and gets no
        // tap handler.
        if(productBeans == null || productBeans.size() ==0 ){

        }else {
            final Nutrients bean = productBeans.get(productName);
            if(bean!=null){
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       commonSkip(bean);
                    }
                });
                String imageAddress = bean.getImageAddress();
                if(!TextUtils.isEmpty(imageAddress)){
                    //给图片设置默认
                    RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.shape_product_blue_ring)
                                    .error(R.drawable.shape_product_blue_ring)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存
                            .centerCrop()
                                    .transform(new GlideRoundTransform());
                    // The URL is CRMBaseRequest.BASE_URL_IMG with the record's address appended.
                    // The blue ring drawable shows while loading and on error, and an empty
                    // address skips loading but still keeps the tap handler.
                    Glide.with(context)
                            .load(CRMBaseRequest.BASE_URL_IMG+imageAddress)
                            .apply(options)
                            .into(imgView);
                }
            }

        }
    }

    /**
     * Routes a product tap. A record with an articles name opens the article screen with the extra
     * "articlesName;products", for example "X;" when products is empty. Otherwise a non-empty
     * products string is checked against the local mall table. Nothing happens when both fields
     * are empty.
     */
    private void commonSkip(Nutrients nutrients) {
        String articlesName = nutrients.getArticlesName();
        String products = nutrients.getProducts();
        if(TextUtils.isEmpty(products)){
            products = "";
        }
        //虚拟营养素商品
        if(!TextUtils.isEmpty(articlesName)){
            Intent intentCommon = new Intent(context,DiabetesWikiDetailsActivity.class);
            intentCommon.putExtra("fromMyProductUtil",articlesName+";"+products);
            context.startActivity(intentCommon);//直接跳转过去
        }else if(!TextUtils.isEmpty(products)){
            //直接跳转到商城
            //检测数据库中是否存在，有的话，可以跳转，没有的话，不跳转，弹出提示
            MallProductDao mallProductDao = DaoManager.getDao(MallProductDao.class, App.getApp().getApplicationContext());//获取商城商品数据库的操作类
            // The lookup uses the comma-separated parts of products, so "a,b" looks up a and b. A
            // match for any part is enough to open the mall, which receives the whole unsplit
            // string.
            List<MallProduct> mallProducts = mallProductDao.getProductIds(products.split(","));
            if(mallProducts == null || mallProducts.size() == 0){
                //数据库中没有这条数据
                ToastUtil.showToastShort(products+"商城不存在此产品");
            }else {
                Intent intent = new Intent(context,HealthMallActivity.class);
                intent.putExtra("fromMyProductUtil_direct",products);
                context.startActivity(intent);
            }
        }

    }

    /**
     * Adds one row per JL name after the first, since the first already sits in the top line; with
     * one name or none the container is hidden instead. The last row's view_last_line is made
     * INVISIBLE, which keeps its space but does not draw it.
     */
    private void addProductJLView(LinearLayout ll_addJL,List<String> list_jlName) {
        if(list_jlName==null || list_jlName.size() <= 1){
            ll_addJL.setVisibility(View.GONE);
        }else {
            ll_addJL.removeAllViews();
            View viewChild= null;//增加急利view
            for (int i = 1; i < list_jlName.size(); i++) {
                String jlName = list_jlName.get(i);
                viewChild = context.getLayoutInflater().inflate(R.layout.layout_child_myproduct_jl,
                        ll_addJL,false);
                TextView tv_childProductJL= (TextView) viewChild.findViewById(R.id.tv_childProductJL);
                tv_childProductJL.setText(jlName);
                if(i == list_jlName.size()-1){
                    View view_last_line = viewChild.findViewById(R.id.view_last_line);
                    view_last_line.setVisibility(View.INVISIBLE);
                }
                ll_addJL.addView(viewChild);
            }

        }
    }

    /**
     * Adds one row per product name from index 1 on, each with its own image and tap handler
     * through setProductImg. A null array, or one with a single name, leaves the container as
     * inflated. For ["A","B","C"] the rows are B and C, and C's two line views become INVISIBLE.
     */
    private void addMyProductView(LinearLayout ll_addMyProduct,String[] productNameArray) {
        if(productNameArray == null || productNameArray.length<=1){
        }else{
            ll_addMyProduct.removeAllViews();
            View viewChild= null;//增加商品view
            for (int i = 1; i < productNameArray.length; i++) {
                viewChild = context.getLayoutInflater().inflate(R.layout.layout_child_myproduct,
                        ll_addMyProduct,false);
                TextView tv_productName= (TextView) viewChild.findViewById(R.id.tv_productName);
                ImageView iv_childProductImg = (ImageView) viewChild.findViewById(R.id.iv_childProductImg);
                tv_productName.setText(productNameArray[i]);
                if(i == productNameArray.length-1){
                    View view_lastLine1 = viewChild.findViewById(R.id.view_lastLine1);
                    View view_lastLine2 = viewChild.findViewById(R.id.view_lastLine2);
                    view_lastLine2.setVisibility(View.INVISIBLE);
                    view_lastLine1.setVisibility(View.INVISIBLE);
                }
                setProductImg(iv_childProductImg,productNameArray[i]);
                ll_addMyProduct.addView(viewChild);
            }
        }

    }

    /**
     * Fills one list row for a disease key. A single product uses the compact layout; more than
     * one uses the layout whose top line holds the first product and whose lower part lists the
     * rest through addNewMyProductView. Both layouts show the icon and alias looked up from the
     * key, and star counts from each ProductStarBean. An empty key or empty list adds nothing.
     */
    private void addNewSomeProductView(String illName, List<ProductStarBean> list, LinearLayout ll_addSomeProductView) {
        if(TextUtils.isEmpty(illName) || list == null || list.size() == 0){
            //先这样处理   主要意外处理
        }else{
            ll_addSomeProductView.removeAllViews();
            View childView = null;
                        if(list.size() == 1){
                            childView = context.getLayoutInflater().inflate(R.layout.item_my_product_single_all_new_new, ll_addSomeProductView, false);
                            ImageView iv_diseaseIcon = (ImageView) childView.findViewById(R.id.iv_diseaseIcon);
                            TextView tv_diseaseIcon_name = (TextView) childView.findViewById(R.id.tv_diseaseIcon_name);
                            TextView tv_ProductName = (TextView) childView.findViewById(R.id.tv_ProductName);
                            ImageView iv_ProductImg = (ImageView) childView.findViewById(R.id.iv_ProductImg);
                            ImageView iv_star1 = (ImageView) childView.findViewById(R.id.iv_star1);
                            ImageView iv_star2 = (ImageView) childView.findViewById(R.id.iv_star2);
                            ImageView iv_star3 = (ImageView) childView.findViewById(R.id.iv_star3);
                            String diseaseAlias = MyDiseaseUtil.getDiseaseAlias(illName);
                            int diseaseImg = new DiseaseImgUtil().getDiseaseImg(illName);
                            iv_diseaseIcon.setBackgroundResource(diseaseImg);
                            tv_diseaseIcon_name.setText(diseaseAlias);
                            String star = list.get(0).getStar();
                            setStarIsVisible(iv_star1, iv_star2, iv_star3, star);
                            tv_ProductName.setText(list.get(0).getProductName());
                            setProductImg(iv_ProductImg,list.get(0).getProductName());
                        } else {
                            childView = context.getLayoutInflater().inflate(R.layout.item_my_product_single_left_new, ll_addSomeProductView, false);
                            LinearLayout ll_addChildProduct = (LinearLayout) childView.findViewById(R.id.ll_addChildProduct);
                            RelativeLayout rl_firstLine = (RelativeLayout) childView.findViewById(R.id.rl_firstLine);
                            View view_firstMiddleLine = childView.findViewById(R.id.view_firstMiddleLine);

                            ImageView iv_diseaseIcon = (ImageView) childView.findViewById(R.id.iv_diseaseIcon);
                            TextView tv_diseaseIcon_name = (TextView) childView.findViewById(R.id.tv_diseaseIcon_name);
                            TextView tv_firstProductName = (TextView) childView.findViewById(R.id.tv_firstProductName);
                            ImageView iv_firstProductImg = (ImageView) childView.findViewById(R.id.iv_firstProductImg);
                            ImageView iv_firstImage1 = (ImageView) childView.findViewById(R.id.iv_firstImage1);
                            ImageView iv_firstImage2 = (ImageView) childView.findViewById(R.id.iv_firstImage2);
                            ImageView iv_firstImage3 = (ImageView) childView.findViewById(R.id.iv_firstImage3);
                            String diseaseAlias = MyDiseaseUtil.getDiseaseAlias(illName);
                            int diseaseImg = new DiseaseImgUtil().getDiseaseImg(illName);
                            iv_diseaseIcon.setBackgroundResource(diseaseImg);
                            tv_diseaseIcon_name.setText(diseaseAlias);


                            tv_firstProductName.setText(list.get(0).getProductName());
                            setProductImg(iv_firstProductImg,list.get(0).getProductName());


                            String star = list.get(0).getStar();
                            setStarIsVisible(iv_firstImage1, iv_firstImage2, iv_firstImage3, star);
                            rl_firstLine.measure(0,0);
                            int myHeight = rl_firstLine.getMeasuredHeight();
                            // Same connector sizing as the dialog layouts, but with a left design
                            // size of 485 instead of 635 for this row layout.
                            int width = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(6f, "height"),0,4);
                            int margTop = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(90f, "height"),0,4);
                            int margLeft = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(485f, "height"),0,4);
                            //这里写死了
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,myHeight -margTop);
                            params.setMargins(margLeft,margTop,0,0);
                            view_firstMiddleLine.setLayoutParams(params);
                            addNewMyProductView(ll_addChildProduct,list);
                        }
                        ll_addSomeProductView.addView(childView);
        }

    }

    // 按星级显示星星
    private void setStarIsVisible(ImageView iv_firstImage1, ImageView iv_firstImage2, ImageView iv_firstImage3, String star) {
        // Only "1", "2" and "3" change anything: each shows that many stars from the left and
        // makes the rest INVISIBLE. Null or any other value leaves the three views as the layout
        // inflated them.
        if("1".equals(star)){
            iv_firstImage1.setVisibility(View.VISIBLE);
            iv_firstImage2.setVisibility(View.INVISIBLE);
            iv_firstImage3.setVisibility(View.INVISIBLE);
        }else if("2".equals(star)) {
            iv_firstImage1.setVisibility(View.VISIBLE);
            iv_firstImage2.setVisibility(View.VISIBLE);
            iv_firstImage3.setVisibility(View.INVISIBLE);
        }else if("3".equals(star))  {
            iv_firstImage1.setVisibility(View.VISIBLE);
            iv_firstImage2.setVisibility(View.VISIBLE);
            iv_firstImage3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a star-rated row for each product after the first, since the first is in the top line;
     * a list of one or none adds nothing. The last row hides both of its line views.
     */
    private void addNewMyProductView(LinearLayout ll_addMyProduct, List<ProductStarBean> list) {
        if(list == null || list.size()<=1){
        }else{
            ll_addMyProduct.removeAllViews();
            View viewChild= null;//增加商品view
            for (int i = 1; i < list.size(); i++) {
                viewChild = context.getLayoutInflater().inflate(R.layout.layout_child_myproduct_new,
                        ll_addMyProduct,false);
                TextView tv_productName= (TextView) viewChild.findViewById(R.id.tv_productName);
                ImageView iv_childProductImg = (ImageView) viewChild.findViewById(R.id.iv_childProductImg);

                ImageView iv_addStar1 = (ImageView) viewChild.findViewById(R.id.iv_addStar1);
                ImageView iv_addStar2 = (ImageView) viewChild.findViewById(R.id.iv_addStar2);
                ImageView iv_addStar3 = (ImageView) viewChild.findViewById(R.id.iv_addStar3);
                String star = list.get(i).getStar();
                setStarIsVisible(iv_addStar1, iv_addStar2, iv_addStar3, star);
                tv_productName.setText(list.get(i).getProductName());
                if(i == list.size()-1){
                    View view_lastLine1 = viewChild.findViewById(R.id.view_lastLine1);
                    View view_lastLine2 = viewChild.findViewById(R.id.view_lastLine2);
                    view_lastLine2.setVisibility(View.INVISIBLE);
                    view_lastLine1.setVisibility(View.INVISIBLE);
                }
                setProductImg(iv_childProductImg,list.get(i).getProductName());
                ll_addMyProduct.addView(viewChild);
            }
        }
    }

    /**
     * Caches the row's product container and the icon that opens the dialog, so recycled rows skip
     * findViewById.
     */
    public static class ViewHolder {
        public LinearLayout ll_addSomeProductView;
        public ImageView iv_pop_jili;

    }
}
