/*
 * Builds the product-recommendation panel of a health screen. On construction it inflates a layout
 * into the parent view's rL_myOtherAddView container. A worker thread then loads recommendation
 * rows, nutrient details and sorted nutrients from local DAOs and posts GET_PRODUCT_ROOTDATA to a
 * handler. On the handler's thread the rows become per-condition product cards with star ratings,
 * a star-sorted default product grid, and composite grids of conditions, type 2 nutrients and
 * three-star type 1 products. Shared fields carry data between these steps, and threeStarsLifeUse
 * must be filled by the card and default steps before the composite grids are set. Two radio
 * buttons switch sections, and tapping a product opens an article or the mall.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.activity.HealthMallActivity;
import com.pellator.tygj.adapter.ComposeProductAdapter;
import com.pellator.tygj.adapter.ComposeProductDiseaseAdapter;
import com.pellator.tygj.adapter.SingleDefaultProductAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.bean.ProductDiseaseBean;
import com.pellator.tygj.bean.ProductStarBean;
import com.pellator.tygj.bean.SingleProductBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MallProductDao;
import com.pellator.tygj.db.dao.NutrientsDao;
import com.pellator.tygj.db.dao.ProductRecommendDao;
import com.pellator.tygj.db.entity.MallProduct;
import com.pellator.tygj.db.entity.Nutrients;
import com.pellator.tygj.db.entity.ProductRecommend;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;
import com.pellator.tygj.utilLogic.nutrientsSort.NutrientsSort;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.ProductRecommendImp;
import com.pellator.tygj.view.GlideRoundTransform;
import com.pellator.tygj.view.MostHeightGridView;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also serves as the click listener for the two view-switch radio buttons. Construct it on the UI
 * thread: its handler binds to the constructing thread's looper and writes into views.
 */
public class MyProductUtil implements OnClickListener {
	private Activity context;
	private View parentView;
	private RadioButton rb_single_view;
	private RadioButton rb_system_view;
	private AutoLinearLayout all_single_view;
	private AutoLinearLayout all_single_view_withTitle;
	private AutoLinearLayout all_composite_view;
	private AutoLinearLayout all_single_default;/*默认单品*/
	private AutoLinearLayout composite_disease;
	private AutoLinearLayout composite_daily_use;
	private AutoLinearLayout composite_nutrition;
	private MostHeightGridView mgv_sicks;
	private MostHeightGridView mgv_nutritional_supplement;
	private MostHeightGridView mgv_daily_use;
	private MostHeightGridView mgv_default_product;/*默认单品*/
	/**
	 * Condition label → raw product-name string → list of productFunction texts. Built by
	 * getHashMaps and shown in the dialog behind each card's pop icon.
	 */
	private Map<String, Map<String, List<String>>> showJili;
	/**
	 * Recommendation rows kept after ProductRecommendImp filters the full table against the user's
	 * archive values; each row carries a condition label, product names and star levels.
	 */
	private List<ProductRecommend> productRecommends;
	/**
	 * Nutrients chosen by NutrientsSort; only its type 2 entries reach the nutrition grid.
	 */
	private List<Nutrients> specialNutrients;
	/**
	 * Type 1 products rated three stars in a disease row or a default row, each added once. It is
	 * only appended to, first in getDiseaseProducts and then in setDefaultProduct, and read by the
	 * daily-use grid.
	 */
	private List<Nutrients> threeStarsLifeUse=new ArrayList<>();
	/**
	 * Product name → Nutrients record for every name found in the loaded rows. Filled on the
	 * worker thread by getAllProductBeans and read on the handler's thread for images, taps, stars
	 * and product types.
	 */
	private HashMap<String, Nutrients> productBeans;
	private HashMap<String, Nutrients> stringNutrientsHashMap;
	/**
	 * Archive-value DAO that supplies the latest cached values and history windows used by
	 * ProductRecommendImp and NutrientsSort.
	 */
	private CustArchiveValueOldDao oldDao;
	/*默认单品*/
	private List<ProductRecommend> showDefaultList;
	/**
	 * Rows from queryProductRecommendWithoutDiseaseListTrue; the only source of the default
	 * product grid.
	 */
	private List<ProductRecommend> showDefaultListTrue;
	/**
	 * Condition label → product/star beans, produced by getDiseaseProducts for the per-condition
	 * cards.
	 */
	private Map<String, List<ProductStarBean>> diseaseProducts;
	private ArrayList<SingleProductBean> defaultList;
	/**
	 * Rebuilt by getDiseaseProducts; setDefaultProduct drops these names from the default grid so
	 * a product on a condition card is not listed again there.
	 */
	private ArrayList<String> singleDiseaseProducts;/*患病单品的集合*/
	/**
	 * Message code the worker thread sends once every list and map is loaded.
	 */
	private static final int GET_PRODUCT_ROOTDATA = 66;
	private static final int GET_PRODUCT = 67;
	private TextView tv_single_view;
	private TextView tv_system_view;
	/**
	 * Handler bound to the looper of the thread that constructs this object, so all view building
	 * happens there and not on the worker thread that prepares the data.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_PRODUCT_ROOTDATA:
				// Draws only when at least one of the two row lists is non-empty. Order matters.
				// getDiseaseProducts fills singleDiseaseProducts and part of threeStarsLifeUse.
				// setDefaultProduct then reads the first and extends the second.
				// setDiseaseProductDataAndView runs last, so the daily-use grid sees both
				// contributions.
				if((productRecommends!=null&&productRecommends.size()>0)||(showDefaultList!=null&&showDefaultList.size()>0)){
					showJili = getHashMaps();
					diseaseProducts = getDiseaseProducts(productRecommends);
					addSingleProduct(diseaseProducts,showJili);
					/*产品默认推荐*/
					setDefaultProduct(showDefaultListTrue);

					setDiseaseProductDataAndView();
				}

				break;

			default:
				break;
			}
		};
	};

	/**
	 * Stores the host activity and the view holding rL_myOtherAddView, opens the archive DAO, then
	 * builds the layout and starts the background load; sections are populated later, when the
	 * handler gets its message.
	 */
	public MyProductUtil(Activity context, View parentView) {
		this.context = context;
		this.parentView = parentView;
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
		initView();
	}

	/**
	 * Turns the default rows into one list of Nutrients with stars, each product added once. It
	 * drops products already shown on condition cards, sorts by stars descending and binds the
	 * list to the default grid. setStars writes onto the shared Nutrients objects from
	 * productBeans, so a product listed in several rows carries the star from the last row
	 * processed.
	 */
	private void setDefaultProduct(List<ProductRecommend> showDefaultList) {
		// Null or empty input leaves the default grid with whatever adapter it already had.
		if(showDefaultList==null||showDefaultList.size()==0) return;
		final ArrayList<Nutrients> nutrientList=new ArrayList<>();
		for (int i = 0; i < showDefaultList.size(); i++) {

			String productLevelRecommend = showDefaultList.get(i).getProductLevelRecommend();
			String productNames = showDefaultList.get(i).getProductNames();
			// Full-width commas become ASCII ones so either separator splits the list; e.g.
			// "A，B,C" gives A, B and C.
			productNames = productNames.replace("，", ",");
			String[] productArr = productNames.split(",");
			if(TextUtils.isEmpty(productLevelRecommend)){
				// A row without levels counts every product as three stars. Because of this, each
				// of its type 1 products also joins the daily-use grid.
				productLevelRecommend="3,3,3,3,3,3";
			}
			// The level string gets the same separator normalization as the names, so "3，2" and
			// "3,2" parse alike.
			productLevelRecommend = productLevelRecommend.replace("，", ",");
			String[] productLevelArr = productLevelRecommend.split(",");
			for (int j = 0; j < productArr.length; j++) {
				String productName = productArr[j];
				// Stars are matched to products by position. A product past the end of the level
				// string gets three stars, as in a row without levels. For example, names "A,B"
				// with levels "3,2" give A three stars and B two.
				String star=j<productLevelArr.length?productLevelArr[j]:"3";
				// A product without a Nutrients record cannot be shown or opened, so it is skipped
				// here.
				Nutrients nutrients = productBeans.get(productName);
				if(nutrients==null) continue;
				// Three-star type 1 products also feed the daily-use grid built later by
				// setDiseaseProductDataAndView.
				if("3".equals(star)&&nutrients.getType()==1){
					if (!threeStarsLifeUse.contains(nutrients)){
						threeStarsLifeUse.add(nutrients);
					}
				}
				nutrients.setStars(star);
				// A product named in several rows is listed once, at its first position.
				if(!nutrientList.contains(nutrients)){
					nutrientList.add(nutrients);
				}
			}
		}
		// Removes products whose names already appear on a condition card, so the default grid
		// only adds products not covered there.
		if (singleDiseaseProducts!=null&&singleDiseaseProducts.size()>0){
			for (int i = 0; i <singleDiseaseProducts.size() ; i++) {
				String singleName = singleDiseaseProducts.get(i);
				for (int j = 0; j < nutrientList.size(); j++) {
					Nutrients nutrients=nutrientList.get(j);
					String name=nutrients.getName();
					if (singleName.equals(name)){
						nutrientList.remove(nutrients);
					}
				}
			}
		}




		//按星级从高到低排序
		Collections.sort(nutrientList, new Comparator<Nutrients>() {
			@Override
			public int compare(Nutrients nutrients1, Nutrients nutrients2) {
				// Stars are compared as integers, so every star string must be numeric.
				// Collections.sort is stable, so equal stars keep their row order; stars 2,3,3
				// become 3,3,2.
				int star1 = Integer.parseInt(nutrients1.getStars());
				int star2 = Integer.parseInt(nutrients2.getStars());
				if (star1<star2){
					return 1;
				}else if(star1>star2){
					return -1;
				}
				return 0;
			}
		});

		//显示默认的单品集合
		mgv_default_product.setAdapter(new SingleDefaultProductAdapter(context, nutrientList));
		//每条产品添加点击效果
		mgv_default_product.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes nutrientList, the same list handed to the adapter, so a tap
				// resolves to the product shown.
				Nutrients nutrients = nutrientList.get(position);
				commonSkip(nutrients);
			}
		});



	}

	/**
	 * Groups disease rows by condition label into lists of product/star beans. Along the way it
	 * rebuilds singleDiseaseProducts and adds three-star type 1 products to threeStarsLifeUse. It
	 * returns null for null or empty input. It also returns null as soon as it meets a row with an
	 * empty condition, even if earlier rows were grouped.
	 */
	private Map<String, List<ProductStarBean>> getDiseaseProducts(List<ProductRecommend> productRecommends) {
		// The field is reset before any check, so an earlier grouping is never extended by a new
		// call.
		diseaseProducts = new HashMap<>();

		if(productRecommends==null||productRecommends.size()==0) return null;
		singleDiseaseProducts=new ArrayList<>();
		for (int i = 0; i < productRecommends.size(); i++) {
			ProductRecommend productRecommend = productRecommends.get(i);
			String productNames = productRecommend.getProductNames();
			String contiationList = productRecommend.getContiationList();
			String productLevelRecommend = productRecommend.getProductLevelRecommend();

			// A row without a condition ends the whole grouping with null; the handler then passes
			// null to addSingleProduct, which draws no cards.
			if(TextUtils.isEmpty(contiationList)){
				return null;
			}

			// Here ASCII commas become full-width ones before splitting, the reverse of the other
			// parsers; either way both separators split.
			productNames = productNames.replace(",", "，");
			String[] productArr = productNames.split("，");
			if(TextUtils.isEmpty(productLevelRecommend)){
				productLevelRecommend="3,3,3,3,3,3";
			}
			productLevelRecommend = productLevelRecommend.replace(",", "，");
			String[] productLevelArr = productLevelRecommend.split("，");

			ArrayList<ProductStarBean> productStarBeens = new ArrayList<>();
			for (int j = 0; j < productArr.length; j++) {
				ProductStarBean productBean = new ProductStarBean();
				productBean.setProductName(productArr[j]);
				// Same positional star rule as setDefaultProduct: a product past the end of the
				// level string counts as three stars.
				String star=j<productLevelArr.length?productLevelArr[j]:"3";
				productBean.setStar(star);
				Nutrients nutrients = productBeans.get(productArr[j]);
				// Unlike the default rows, a product without a Nutrients record is still listed on
				// the card; the record is only needed for the daily-use check.
				if ("3".equals(star)&& nutrients!=null && nutrients.getType()==1){
					if (!threeStarsLifeUse.contains(nutrients)){
						threeStarsLifeUse.add(nutrients);
					}
				}

				productStarBeens.add(productBean);

				// Each name is collected once across all conditions, for setDefaultProduct to
				// exclude.
				if (!singleDiseaseProducts.contains(productArr[j])){
					singleDiseaseProducts.add(productArr[j]);
				}

			}

			// Rows sharing a condition merge into the first row's list. Later rows append each
			// bean the list does not already contain. E.g. rows (c, "A") and (c, "C") give c → A,
			// C.
			List<ProductStarBean> productStarBeen = diseaseProducts.get(contiationList);
			if(productStarBeen==null||productStarBeen.size()==0){
				diseaseProducts.put(contiationList, productStarBeens);
			}else{
				for (int j = 0; j < productStarBeens.size(); j++) {
					ProductStarBean productBean = productStarBeens.get(j);
					if(!productStarBeen.contains(productBean)){
						productStarBeen.add(productBean);
					}
				}
				diseaseProducts.put(contiationList, productStarBeen);
			}
		}
		return diseaseProducts;
	}

	/**
	 * Rebuilds all_single_view with one card per non-empty condition key. Card order follows
	 * HashMap iteration, not row order. Each card's pop icon opens the function dialog for its
	 * condition, but only while showJili holds entries; when getHashMaps returned null the icon
	 * does nothing.
	 */
	private void addSingleProduct(Map<String, List<ProductStarBean>> diseaseProducts,
								  final Map<String, Map<String, List<String>>> showJili) {
		if(diseaseProducts==null||diseaseProducts.size()==0) return;
		// Cleared first so a repeated call replaces the cards instead of stacking them.
		all_single_view.removeAllViews();
		for (String illName : diseaseProducts.keySet()) {
			if(TextUtils.isEmpty(illName)) continue;
			View productView = context.getLayoutInflater().inflate(R.layout.item_product_one_one_new, all_single_view, false);
			LinearLayout ll_addSomeProductView = (LinearLayout) productView.findViewById(R.id.ll_addSomeProductView);
			ImageView iv_pop_jili = (ImageView) productView.findViewById(R.id.iv_pop_jili);
			iv_pop_jili.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (showJili!=null&&showJili.size()>0) {
						showjiliDialog(showJili,illName);
					}
				}
			});


			// Each card's body comes from addNewSomeProductView, which handles the one-product and
			// many-product shapes.
			List<ProductStarBean> list_productBean = diseaseProducts.get(illName);
			addNewSomeProductView(illName,list_productBean,ll_addSomeProductView);
			all_single_view.addView(productView);
		}
	}

	/**
	 * Fills one card's body. A single product gets a compact layout with its name, image and
	 * stars. Two or more get a layout with the first product in a header row, a vertical connector
	 * line, and the rest below via addNewMyProductView. Both show the condition's alias from
	 * MyDiseaseUtil and its icon from DiseaseImgUtil.
	 */
	private void addNewSomeProductView(String illName,List<ProductStarBean> list_productBean,
									   LinearLayout parentView) {
		// An empty label or an empty list leaves the body as it is.
		if(TextUtils.isEmpty(illName)||list_productBean==null||list_productBean.size()==0) return;
		parentView.removeAllViews();
		View view;
		if (list_productBean.size()==1) {
			view =context.getLayoutInflater().inflate(R.layout.item_my_product_single_all_new_new, parentView, false);
			ImageView iv_diseaseIcon = (ImageView) view.findViewById(R.id.iv_diseaseIcon);
			TextView tv_diseaseIcon_name = (TextView) view.findViewById(R.id.tv_diseaseIcon_name);
			TextView tv_ProductName = (TextView) view.findViewById(R.id.tv_ProductName);
			ImageView iv_ProductImg = (ImageView) view.findViewById(R.id.iv_ProductImg);
			ImageView iv_star1 = (ImageView) view.findViewById(R.id.iv_star1);
			ImageView iv_star2 = (ImageView) view.findViewById(R.id.iv_star2);
			ImageView iv_star3 = (ImageView) view.findViewById(R.id.iv_star3);


			String diseaseAlias = MyDiseaseUtil.getDiseaseAlias(illName);
			DiseaseImgUtil myDiseaseUtil = new DiseaseImgUtil();
			int diseaseImg = myDiseaseUtil.getDiseaseImg(illName);
			iv_diseaseIcon.setBackgroundResource(diseaseImg);
			tv_diseaseIcon_name.setText(diseaseAlias);

			String star = list_productBean.get(0).getStar();
			setStarIsVisible(iv_star1, iv_star2, iv_star3, star);
			tv_ProductName.setText(list_productBean.get(0).getProductName());
			setProductImg(iv_ProductImg, list_productBean.get(0).getProductName());
		}else {
			view =context.getLayoutInflater().inflate(R.layout.item_my_product_single_left_new, parentView, false);
			LinearLayout ll_addChildProduct = (LinearLayout) view.findViewById(R.id.ll_addChildProduct);
			RelativeLayout rl_firstLine = (RelativeLayout) view.findViewById(R.id.rl_firstLine);
			View view_firstMiddleLine = view.findViewById(R.id.view_firstMiddleLine);


			ImageView iv_diseaseIcon = (ImageView) view.findViewById(R.id.iv_diseaseIcon);
			TextView tv_diseaseIcon_name = (TextView) view.findViewById(R.id.tv_diseaseIcon_name);
			TextView tv_firstProductName = (TextView) view.findViewById(R.id.tv_firstProductName);
			ImageView iv_firstProductImg = (ImageView) view.findViewById(R.id.iv_firstProductImg);
			ImageView iv_firstImage1 = (ImageView) view.findViewById(R.id.iv_firstImage1);
			ImageView iv_firstImage2 = (ImageView) view.findViewById(R.id.iv_firstImage2);
			ImageView iv_firstImage3 = (ImageView) view.findViewById(R.id.iv_firstImage3);

			String diseaseAlias = MyDiseaseUtil.getDiseaseAlias(illName);
			DiseaseImgUtil myDiseaseUtil = new DiseaseImgUtil();
			int diseaseImg = myDiseaseUtil.getDiseaseImg(illName);
			iv_diseaseIcon.setBackgroundResource(diseaseImg);
			tv_diseaseIcon_name.setText(diseaseAlias);

			tv_firstProductName.setText(list_productBean.get(0).getProductName());
			setProductImg(iv_firstProductImg, list_productBean.get(0).getProductName());
			String star = list_productBean.get(0).getStar();
			setStarIsVisible(iv_firstImage1,iv_firstImage2,iv_firstImage3,star);
			// The header row is measured with spec 0, which is UNSPECIFIED, to learn its natural
			// height before layout so the connector can be sized now.
			rl_firstLine.measure(0, 0);
			int measuredHeight = rl_firstLine.getMeasuredHeight();
			// Width, top margin and left offset are design sizes scaled by FitScreenUtil on the
			// "height" basis. Each is formatted to zero decimals with ROUND_HALF_UP and cast to
			// int.
			int width = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(6f,"height"),0,BigDecimal.ROUND_HALF_UP);
			int margTop = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(90f,"height"),0,BigDecimal.ROUND_HALF_UP);
			int margLeft = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(485f,"height"),0,BigDecimal.ROUND_HALF_UP);
			// The connector starts margTop below the row's top and ends at its bottom, so its
			// height is the measured height minus margTop; e.g. a 200-pixel row with a 46-pixel
			// margTop gives a 154-pixel line.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,measuredHeight-margTop);
			params.setMargins(margLeft, margTop, 0, 0);// RelativeLayout
			view_firstMiddleLine.setLayoutParams(params);
			addNewMyProductView(ll_addChildProduct, list_productBean);
		}
		parentView.addView(view);
	}

	/**
	 * Shows as many star images as the star string says and hides the rest with INVISIBLE, so the
	 * row keeps its width. Only "1", "2" and "3" are handled; any other value, null included,
	 * leaves the three images as the layout set them.
	 */
	private void setStarIsVisible(ImageView iv_star1, ImageView iv_star2, ImageView iv_star3,String star) {
		if ("1".equals(star)){
			iv_star1.setVisibility(View.VISIBLE);
			iv_star2.setVisibility(View.INVISIBLE);
			iv_star3.setVisibility(View.INVISIBLE);
		}else if ("2".equals(star)){
			iv_star1.setVisibility(View.VISIBLE);
			iv_star2.setVisibility(View.VISIBLE);
			iv_star3.setVisibility(View.INVISIBLE);
		}else if ("3".equals(star)){
			iv_star1.setVisibility(View.VISIBLE);
			iv_star2.setVisibility(View.VISIBLE);
			iv_star3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds a child row for each product after the first, which already sits in the header; a list
	 * of one or none leaves the container untouched. Each row gets stars, name and image. The last
	 * row hides its two connector lines so the tree ends there.
	 */
	private void addNewMyProductView(LinearLayout ll_addMyProduct, List<ProductStarBean> list_productBean) {
		if(list_productBean==null||list_productBean.size()<=1) return;
		ll_addMyProduct.removeAllViews();
		for (int i = 1; i < list_productBean.size(); i++) {
			View view = context.getLayoutInflater().inflate(R.layout.layout_child_myproduct_new, ll_addMyProduct,false);
			TextView tv_productName = (TextView) view.findViewById(R.id.tv_productName);
			ImageView iv_childProductImg = (ImageView) view.findViewById(R.id.iv_childProductImg);
			ImageView iv_addStar1 = (ImageView) view.findViewById(R.id.iv_addStar1);
			ImageView iv_addStar2 = (ImageView) view.findViewById(R.id.iv_addStar2);
			ImageView iv_addStar3 = (ImageView) view.findViewById(R.id.iv_addStar3);

			String star = list_productBean.get(i).getStar();
			setStarIsVisible(iv_addStar1, iv_addStar2, iv_addStar3, star) ;

			tv_productName.setText(list_productBean.get(i).getProductName());

			if (i==list_productBean.size()-1){
				View view_lastLine1 = view.findViewById(R.id.view_lastLine1);
				View view_lastLine2 = view.findViewById(R.id.view_lastLine2);
				view_lastLine2.setVisibility(View.INVISIBLE);
				view_lastLine1.setVisibility(View.INVISIBLE);
			}
			setProductImg(iv_childProductImg, list_productBean.get(i).getProductName());
			ll_addMyProduct.addView(view);
		}
	}

	/**
	 * Collects the distinct product names from the given rows and loads their Nutrients records in
	 * one DAO query, keyed by name. The map is replaced before the empty check, so productBeans is
	 * never null afterwards. With no rows, no DAO or a SQLException it stays empty, and images and
	 * taps then stay inactive.
	 */
	private void getAllProductBeans(ArrayList<ProductRecommend> requestProducts) {
		productBeans= new HashMap<>();
		Set<String> set_productName = new HashSet<>();/*去重*/
		if( requestProducts==null||requestProducts.size()==0) return;
		for (int i = 0; i < requestProducts.size(); i++) {
			ProductRecommend productRecommend = requestProducts.get(i);
			String productNames = productRecommend.getProductNames();
			productNames = productNames.replace(",", "，");
			String[] productArr = productNames.split("，");
			for (int j = 0; j < productArr.length; j++) {
				String productName = productArr[j];
				set_productName.add(productName);
			}
		}

		// The set is copied into an array because queryNutrientsDetail takes the names as a String
		// array.
		String[] productNames = new String[set_productName.size()];
		productNames = set_productName.toArray(productNames);
		try {
			List<Nutrients> nutrients=null;
			NutrientsDao dao = DaoManager.getDao(NutrientsDao.class, App.mApp.getApplicationContext());
			if(dao!=null){
				nutrients=dao.queryNutrientsDetail(productNames);
			}
			if(nutrients!=null&&nutrients.size()>0){
				for (int i = 0; i < nutrients.size(); i++) {
					// If two records share a name, the later one replaces the earlier.
					productBeans.put(nutrients.get(i).getName(), nutrients.get(i));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflates layout_my_products and sets the two headings. For user role 1 the wording omits the
	 * role name; for any other role it inserts App.getRoleName(). It binds every section view,
	 * starts the background load and swaps the layout into rL_myOtherAddView. Binding must finish
	 * before initAllData, because the handler it triggers writes into these views.
	 */
	private void initView() {
		RelativeLayout addProjectView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
		View projectLayout = context.getLayoutInflater().inflate(R.layout.layout_my_products, addProjectView,false);
		TextView tv_zdxcp_title = (TextView) projectLayout.findViewById(R.id.tv_zdxcp_title);
		TextView tv_gjyouxuan_title = (TextView) projectLayout.findViewById(R.id.tv_gjyouxuan_title);
		if (1!=App.getUserRole()) {
			tv_zdxcp_title.setText("管家根据您"+App.getRoleName()+"的身体情况,为您"+App.getRoleName()+"推荐以下产品:");
			tv_gjyouxuan_title.setText("您"+App.getRoleName()+"目前的身体情况");
		}else {
			tv_zdxcp_title.setText("管家根据您的身体情况,为您推荐以下产品:");
			tv_gjyouxuan_title.setText("您目前的身体情况");
		}
		rb_single_view = (RadioButton) projectLayout.findViewById(R.id.rb_single_view);
		rb_system_view = (RadioButton) projectLayout.findViewById(R.id.rb_system_view);
		all_single_view = (AutoLinearLayout) projectLayout.findViewById(R.id.all_single_view);
		all_single_view_withTitle = (AutoLinearLayout) projectLayout.findViewById(R.id.all_single_view_withTitle);
		all_single_default = (AutoLinearLayout) projectLayout.findViewById(R.id.all_single_default);
		all_composite_view = (AutoLinearLayout) projectLayout.findViewById(R.id.all_composite_view);
		composite_disease = (AutoLinearLayout) projectLayout.findViewById(R.id.composite_disease);
		composite_daily_use = (AutoLinearLayout) projectLayout.findViewById(R.id.composite_daily_use);
		composite_nutrition = (AutoLinearLayout) projectLayout.findViewById(R.id.composite_nutrition);
		mgv_sicks = (MostHeightGridView) projectLayout.findViewById(R.id.mgv_sicks);
		mgv_nutritional_supplement = (MostHeightGridView) projectLayout.findViewById(R.id.mgv_nutritional_supplement);
		mgv_daily_use = (MostHeightGridView) projectLayout.findViewById(R.id.mgv_daily_use);
		mgv_default_product = (MostHeightGridView) projectLayout.findViewById(R.id.mgv_default_product);/*默认部分*/
		tv_single_view = (TextView) projectLayout.findViewById(R.id.tv_single_view);
		tv_system_view = (TextView) projectLayout.findViewById(R.id.tv_system_view);


		initAllData();

		rb_single_view.setOnClickListener(this);
		rb_system_view.setOnClickListener(this);

		// Replacing rather than adding means the container only ever holds this one panel.
		addProjectView.removeAllViews();
		addProjectView.addView(projectLayout);
		
	}

	/**
	 * Loads everything on a new thread, then posts GET_PRODUCT_ROOTDATA. The handler reads the
	 * fields written here only after that message arrives. If any DAO call throws SQLException,
	 * the stack trace is printed and no message is sent, so the panel sections stay unfilled.
	 */
	private void initAllData() {
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						try {
							// ProductRecommendImp picks rows from the full recommendation table
							// using the latest cached archive values and the history it asks for
							// over its own date window.
							ProductRecommendImp productRecommendImp=new ProductRecommendImp();
							productRecommendImp.setItemValuesLatest(oldDao.getStrValuesAllCache());
							productRecommendImp.setItemValueHistory( oldDao.getHistoryBeanBetweenTime(productRecommendImp.getStartDateHistory(),productRecommendImp.getEndDateHistory(),productRecommendImp.getHistoryParams()));

							ProductRecommendDao dao = DaoManager.getDao(ProductRecommendDao.class, App.mApp.getApplicationContext());
							List<ProductRecommend> productRecommends = dao.queryProductRecommendList();
							MyProductUtil.this.productRecommends=productRecommendImp.getProductRecommend(productRecommends);
							// The default lists load on this thread too, since getAllProductBeans
							// needs their product names.
							MyProductUtil.this.showDefaultList = getShowDefaultList();
							MyProductUtil.this.showDefaultListTrue = getShowTrueDefaultList();
							// Product details are fetched for names from both the filtered rows
							// and showDefaultList.
							ArrayList<ProductRecommend> requestProducts=new ArrayList<>();
							requestProducts.addAll(MyProductUtil.this.productRecommends);
							requestProducts.addAll(MyProductUtil.this.showDefaultList);
							getAllProductBeans(requestProducts);

							// NutrientsSort gets the same archive inputs, then ranks from a fresh
							// copy of the recommendation table and a map of all nutrient details.
							NutrientsSort nutrientsSort = new NutrientsSort();
							nutrientsSort.setItemValuesLatest(oldDao.getStrValuesAllCache());
							nutrientsSort.setItemValueHistory( oldDao.getHistoryBeanBetweenTime(nutrientsSort.getStartDateHistory(),nutrientsSort.getEndDateHistory(),nutrientsSort.getHistoryParams()));

							HashMap<String, Nutrients> stringNutrientsMap = DaoManager.getDao(NutrientsDao.class, App.getApp().getApplicationContext()).queryAllNutrientsDetailMap();
							List<ProductRecommend> productRecommends1 = DaoManager.getDao(ProductRecommendDao.class, App.getApp().getApplicationContext()).queryProductRecommendList();
							MyProductUtil.this.specialNutrients = nutrientsSort.getNutrients(productRecommends1,stringNutrientsMap);
							
							// Message.obtain takes a pooled message; sendMessage queues it for the
							// handler's thread.
							Message msg = Message.obtain();
							msg.what = GET_PRODUCT_ROOTDATA;
							handler.sendMessage(msg);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
				).start();
	}

	/**
	 * Switches between the composite view and the single-product view. Each branch recolors both
	 * radio labels and swaps which marker text view is visible. The single view shows the titled
	 * card list and the default grid. The composite view hides both and shows all_composite_view.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_system_view:
			rb_system_view.setTextColor(context.getResources().getColor(R.color.textColor_blue4));
			rb_single_view.setTextColor(context.getResources().getColor(R.color.textColor_gray));
			tv_single_view.setVisibility(View.INVISIBLE);
			tv_system_view.setVisibility(View.VISIBLE);
			all_single_default.setVisibility(View.GONE);
			all_single_view_withTitle.setVisibility(View.GONE);
			all_composite_view.setVisibility(View.VISIBLE);

			break;
		case R.id.rb_single_view:
			all_composite_view.setVisibility(View.GONE);
			all_single_view_withTitle.setVisibility(View.VISIBLE);
			all_single_default.setVisibility(View.VISIBLE);
			rb_single_view.setTextColor(context.getResources().getColor(R.color.textColor_blue4));
			rb_system_view.setTextColor(context.getResources().getColor(R.color.textColor_gray));
			tv_single_view.setVisibility(View.VISIBLE);
			tv_system_view.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 对复合产品 的患病，常用，营养功能进行赋值
	 */
	private void setDiseaseProductDataAndView() {
		// Builds the composite section. Every row with a condition adds a ProductDiseaseBean named
		// by it with its DiseaseImgUtil icon. Every product with a record is sorted into a type 1
		// or type 2 list. Each of the three grids is hidden with GONE when it has nothing to show.
		ArrayList<ProductDiseaseBean> diseaseBeans=new ArrayList<>();
		ArrayList<Nutrients> supplyNutrients=new ArrayList<>();
		ArrayList<Nutrients> lifeNutrients=new ArrayList<>();
		
		diseaseBeans.clear();
		supplyNutrients.clear();
		lifeNutrients.clear();

		// Combines the filtered rows and showDefaultList, so conditions and product types are read
		// from both.
		ArrayList<ProductRecommend> requestProducts = new ArrayList<>();
		requestProducts.addAll(productRecommends);
		requestProducts.addAll(showDefaultList);

		if(requestProducts!=null&&requestProducts.size()>0){

			for (int i = 0; i < requestProducts.size(); i++) {
				ProductRecommend productRecommend = requestProducts.get(i);
				String contiationList = productRecommend.getContiationList();
				if(!TextUtils.isEmpty(contiationList)){
					ProductDiseaseBean productDiseaseBean = new ProductDiseaseBean();
					productDiseaseBean.setName(contiationList);

					DiseaseImgUtil myDiseaseUtil = new DiseaseImgUtil();
					int diseaseImg = myDiseaseUtil.getDiseaseImg(contiationList);
					productDiseaseBean.setResourceId(diseaseImg);

					// A repeated condition label is added once, by the contains check.
					if(!diseaseBeans.contains(productDiseaseBean)){
						diseaseBeans.add(productDiseaseBean);
					}
				}
				/*营养品 与生活用品的名称图片集合获取*/
				String productNames = productRecommend.getProductNames();
				productNames = productNames.replace("，", ",");
				String[] productArr = productNames.split(",");
				// A row naming one product is classified directly and the loop moves on; rows with
				// several names go through the loop below with the same type 1 / type 2 rule.
				if(productArr.length==1){
					Nutrients nutrients = productBeans.get(productArr[0]);
					if(nutrients==null) continue;
					if(1==nutrients.getType()){
						if(!lifeNutrients.contains(nutrients)){
							lifeNutrients.add(nutrients);
						}
					}else if (2==nutrients.getType()) {
						if(!supplyNutrients.contains(nutrients)){
							supplyNutrients.add(nutrients);
						}
					}
					continue;
				}
				for (int j = 0; j < productArr.length; j++) {
					String productName = productArr[j];
					Nutrients nutrients = productBeans.get(productName);
					if(nutrients==null) continue;
					if(1==nutrients.getType()){
						if(!lifeNutrients.contains(nutrients)){
							lifeNutrients.add(nutrients);
						}
					}else if (2==nutrients.getType()) {
						if(!supplyNutrients.contains(nutrients)){
							supplyNutrients.add(nutrients);
						}
					}
				}
			}
		}
		/*管家推荐产品 只有患病时才有展示*/
		if(diseaseBeans.size()>0){
			composite_disease.setVisibility(View.VISIBLE);
			// The grid gets the alias-merged list, so labels that share an alias show as one tile.
			mgv_sicks.setAdapter(new ComposeProductDiseaseAdapter(context, removeDiseaseBeansRepeat(diseaseBeans)));
		}else{
			composite_disease.setVisibility(View.GONE);
		}

		// Only type 2 entries of specialNutrients are listed, in NutrientsSort's order; the
		// section is made visible once specialNutrients is non-empty, even if none of them is type
		// 2.
		if (specialNutrients.size()>0){
			final List<Nutrients> myNutrients=new ArrayList<>();
			for (int i = 0; i < specialNutrients.size(); i++) {
				Nutrients nutrients=specialNutrients.get(i);
				if (2==nutrients.getType()){
					myNutrients.add(nutrients);
				}

			}
			composite_nutrition.setVisibility(View.VISIBLE);
			mgv_nutritional_supplement.setAdapter(new ComposeProductAdapter(context, myNutrients));
			mgv_nutritional_supplement.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Taps index myNutrients, the same filtered list the adapter shows.
					Nutrients nutrients = myNutrients.get(position);
					commonSkip(nutrients);
				}
			});
		}else {
			composite_nutrition.setVisibility(View.GONE);
		}


		// threeStarsLifeUse already holds three-star type 1 products from both disease rows and
		// default rows, gathered earlier in the same handler pass.
		if(threeStarsLifeUse!=null&&threeStarsLifeUse.size()>0){
			composite_daily_use.setVisibility(View.VISIBLE);
			mgv_daily_use.setAdapter(new ComposeProductAdapter(context, threeStarsLifeUse));
			mgv_daily_use.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Nutrients nutrients = threeStarsLifeUse.get(position);
					commonSkip(nutrients);
				}
			});
		}else{
			composite_daily_use.setVisibility(View.GONE);
		}

	}
	/**
	 * 按疾病别名去除重复的疾病
	 * @param diseaseBeans
	 * @return not_repeat_diseaseBeans
	 */
	private ArrayList<ProductDiseaseBean> removeDiseaseBeansRepeat(
			ArrayList<ProductDiseaseBean> diseaseBeans) {
		// Each bean is rebuilt with its alias as the name and its icon kept. It is added only if
		// the result list does not already contain it, so the first icon seen for an alias is the
		// one shown.
		ArrayList<ProductDiseaseBean> productDiseaseBeans=new ArrayList<>();
		for (int i = 0; i < diseaseBeans.size(); i++) {
			String name = diseaseBeans.get(i).getName();
			String diseaseAlias = MyDiseaseUtil.getDiseaseAlias(name);
			ProductDiseaseBean productDiseaseBean = new ProductDiseaseBean();
			productDiseaseBean.setName(diseaseAlias);
			productDiseaseBean.setResourceId(diseaseBeans.get(i).getResourceId());
			if (!productDiseaseBeans.contains(productDiseaseBean)){
				productDiseaseBeans.add(productDiseaseBean);
			}
		}
		return productDiseaseBeans;
		
	}
	/**
	 * Folds a detailed condition label into a broader group name. Variants ending in "！" or "？",
	 * stages and risk levels map to one group: "痛风？" and "痛风发作期" both give "痛风". Blood pressure,
	 * lipid and similar labels return themselves. Empty input and any label not listed give null.
	 * Branches are tested in order, so the first match decides.
	 */
	private String getProductDisease(String name) {
		String productDisease=null;
		if (TextUtils.isEmpty(name)) {
			productDisease=null;
		}else if("高尿酸".equals(name)){
			productDisease = "高尿酸";
		}else if("尿酸轻度升高！".equals(name)){
			productDisease = "高尿酸";
		}else if("尿酸中度升高！".equals(name)){
			productDisease = "高尿酸";
		}else if("尿酸重度升高！".equals(name)){
			productDisease = "高尿酸";
		}else if("尿酸轻度升高".equals(name)){
			productDisease = "高尿酸";
		}else if("尿酸中度升高".equals(name)){
			productDisease = "高尿酸";
		}else if("尿酸重度升高".equals(name)){
			productDisease = "高尿酸";
		}else if("痛风？".equals(name)){
			productDisease = "痛风";
		}else if("痛风".equals(name)){
			productDisease = "痛风";
		}else if("痛风缓解期".equals(name)){
			productDisease = "痛风";
		}else if("痛风发作期".equals(name)){
			productDisease = "痛风";
		}else if("收缩压低！".equals(name)){
			productDisease = name;
		}else if("高血压".equals(name)){
			productDisease = name;
		}else if("收缩压轻度升高！".equals(name)){
			productDisease = name;
		}else if("收缩压中度升高！".equals(name)){
			productDisease = name;
		}else if("收缩压重度升高！".equals(name)){
			productDisease = name;
		}else if("舒张压轻度升高！".equals(name)){
			productDisease = name;
		}else if("舒张压中度升高！".equals(name)){
			productDisease = name;
		}else if("舒张压重度升高！".equals(name)){
			productDisease = name;
		}else if("收缩压低".equals(name)){
			productDisease = name;
		}else if("收缩压轻度升高".equals(name)){
			productDisease = name;
		}else if("收缩压中度升高".equals(name)){
			productDisease = name;
		}else if("收缩压重度升高".equals(name)){
			productDisease = name;
		}else if("舒张压轻度升高".equals(name)){
			productDisease = name;
		}else if("舒张压中度升高".equals(name)){
			productDisease = name;
		}else if("舒张压重度升高".equals(name)){
			productDisease = name;
		}else if("冠心病高危".equals(name)){
			productDisease = "冠心病";
		}else if("冠心病？".equals(name)){
			productDisease = "冠心病";
		}else if("冠心病".equals(name)){
			productDisease = "冠心病";
		}else if("心肌缺血！".equals(name)){
			productDisease = "心肌缺血";
		}else if("心肌缺血".equals(name)){
			productDisease = "心肌缺血";
		}else if("心绞痛！".equals(name)){
			productDisease = "心绞痛";
		}else if("心绞痛".equals(name)){
			productDisease = "心绞痛";
		}else if("心肌梗死！".equals(name)){
			productDisease = "心肌梗死";
		}else if("心肌梗死".equals(name)){
			productDisease = "心肌梗死";
		}else if("冠心病术后".equals(name)){
			productDisease = "冠心病术后";
		}else if("心功能1级".equals(name)){
			productDisease = name;
		}else if("心功能2级".equals(name)){
			productDisease = name;
		}else if("心功能3级".equals(name)){
			productDisease = name;
		}else if("心功能4级".equals(name)){
			productDisease = name;
		}else if("便秘".equals(name)){
			productDisease = "便秘";
		}else if("慢性传输型便秘".equals(name)){
			productDisease = "便秘";
		}else if("直肠性便秘".equals(name)){
			productDisease = "便秘";
		}else if("混合性便秘".equals(name)){
			productDisease = "便秘";
		}else if("器质性便秘".equals(name)){
			productDisease = "便秘";
		}else if("高血脂高危".equals(name)){
			productDisease = name;
		}else if("高血脂极高危".equals(name)){
			productDisease = name;
		}else if("高血脂".equals(name)){
			productDisease = name;
		}else if("高血脂(血脂异常)".equals(name)){
			productDisease = name;
		}else if("胆固醇轻度升高！".equals(name)){
			productDisease = name;
		}else if("胆固醇中重度升高！".equals(name)){
			productDisease = name;
		}else if("胆固醇高".equals(name)){
			productDisease = name;
		}else if("甘油三酯轻度升高！".equals(name)){
			productDisease = name;
		}else if("甘油三酯中度升高！".equals(name)){
			productDisease = name;
		}else if("甘油三酯高".equals(name)){
			productDisease = name;
		}else if("甘油三酯重度升高！".equals(name)){
			productDisease = name;
		}else if("低密度脂蛋白正常偏高！".equals(name)){
			productDisease = name;
		}else if("低密度脂蛋白高".equals(name)){
			productDisease = name;
		}else if("低密度脂蛋白轻度升高！".equals(name)){
			productDisease = name;
		}else if("低密度脂蛋白中重度升高！".equals(name)){
			productDisease = name;
		}else if("高密度脂蛋白低！".equals(name)){
			productDisease = name;
		}else if("高密度脂蛋白低".equals(name)){
			productDisease = name;
		}else if("末梢神经炎".equals(name)){
			productDisease = "末梢神经炎";
		}else if("末梢神经炎？".equals(name)){
			productDisease = "末梢神经炎";
		}else if("末梢神经炎！".equals(name)){
			productDisease = "末梢神经炎";
		}else if("糖尿病肾病高危".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("糖尿病肾病？".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("糖尿病肾病".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("糖尿病肾病3期！".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("糖尿病肾病3期".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("糖尿病肾病4期！".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("糖尿病肾病4期".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("糖尿病肾病5期！".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("糖尿病肾病5期".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("尿毒症！".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("尿毒症".equals(name)){
			productDisease = "糖尿病肾病";
		}else if("消化性溃疡".equals(name)){
			productDisease = "消化性溃疡";
		}else if("消化性溃疡有幽门螺旋杆菌！".equals(name)){
			productDisease = "消化性溃疡";
		}else if("消化性溃疡无幽门螺旋杆菌！".equals(name)){
			productDisease = "消化性溃疡";
		}else if("同型半胱氨酸高".equals(name)){
			productDisease = name;
		}else if("同型半胱氨酸轻度升高！".equals(name)){
			productDisease = name;
		}else if("同型半胱氨酸中度升高！".equals(name)){
			productDisease = name;
		}else if("同型半胱氨酸重度升高！".equals(name)){
			productDisease = name;
		}else if("失眠".equals(name)){
			productDisease = "失眠";
		}else if("短暂性失眠".equals(name)){
			productDisease = "失眠";
		}else if("短期性失眠".equals(name)){
			productDisease = "失眠";
		}else if("长期性失眠".equals(name)){
			productDisease = "失眠";
		}else if("脑血管病高危".equals(name)){
			productDisease = "脑血管病";
		}else if("脑血管病？".equals(name)){
			productDisease = "脑血管病";
		}else if("脑血管病".equals(name)){
			productDisease = "脑血管病";
		}else if("脑动脉硬化".equals(name)){
			productDisease = "脑血管病";
		}else if("脑供血不足！".equals(name)){
			productDisease = name;
		}else if("脑供血不足".equals(name)){
			productDisease = name;
		}else if("短暂性脑缺血发作！".equals(name)){
			productDisease = name;
		}else if("短暂性脑缺血发作".equals(name)){
			productDisease = name;
		}else if("脑梗塞！".equals(name)){
			productDisease = name;
		}else if("脑梗塞".equals(name)){
			productDisease = name;
		}else if("脑出血！".equals(name)){
			productDisease = name;
		}else if("脑出血".equals(name)){
			productDisease = name;
		}else if("脑中风后遗症！".equals(name)){
			productDisease = name;
		}else if("脑中风后遗症".equals(name)){
			productDisease = name;
		}else if("视网膜病变高危".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变？".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变1期！".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变1期".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变2期！".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变2期".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变3期！".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变3期".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变4期！".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变4期".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变5期！".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变5期".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变6期！".equals(name)){
			productDisease = "视网膜病变";
		}else if("视网膜病变6期".equals(name)){
			productDisease = "视网膜病变";
		}else if("白内障？".equals(name)){
			productDisease = "视网膜病变";
		}else if("白内障".equals(name)){
			productDisease = "视网膜病变";
		}else if("青光眼？".equals(name)){
			productDisease = "视网膜病变";
		}else if("青光眼".equals(name)){
			productDisease = "视网膜病变";
		}else if("黄斑变性？".equals(name)){
			productDisease = "视网膜病变";
		}else if("黄斑变性".equals(name)){
			productDisease = "视网膜病变";
		}else if("腹泻".equals(name)){
			productDisease = name;
		}else if("骨质疏松高危".equals(name)){
			productDisease = "骨质疏松";
		}else if("骨量减少！".equals(name)){
			productDisease = "骨质疏松";
		}else if("骨量减少".equals(name)){
			productDisease = "骨质疏松";
		}else if("骨质疏松？".equals(name)){
			productDisease = "骨质疏松";
		}else if("骨质疏松！".equals(name)){
			productDisease = "骨质疏松";
		}else if("骨质疏松".equals(name)){
			productDisease = "骨质疏松";
		}else if("严重骨质疏松！".equals(name)){
			productDisease = "骨质疏松";
		}else if("严重骨质疏松".equals(name)){
			productDisease = "骨质疏松";
		}else if(name.contains("糖尿病足")){ 
			productDisease = "糖尿病足";
		}else if("便秘腹泻交替！".equals(name)){
			productDisease = "便秘腹泻交替";
		}else if("便秘腹泻交替".equals(name)){
			productDisease = "便秘腹泻交替";
		}else if("免疫力低下".equals(name)){
			productDisease = name;
		}else if("免疫失调".equals(name)){
			productDisease = name;
		}else if("超重！".equals(name)){
			productDisease = "肥胖";
		}else if("轻中度肥胖！".equals(name)){
			productDisease = "肥胖";
		}else if("重度肥胖！".equals(name)){
			productDisease = "肥胖";
		}else if("极重度肥胖！".equals(name)){
			productDisease = "肥胖";
		}else if("超重".equals(name)){
			productDisease = "肥胖";
		}else if("轻中度肥胖".equals(name)){
			productDisease = "肥胖";
		}else if("重度肥胖".equals(name)){
			productDisease = "肥胖";
		}else if("极重度肥胖".equals(name)){
			productDisease = "肥胖";
		}else if("糖尿病高危".equals(name)){
			productDisease = "糖尿病";
		}else if("糖尿病极高危".equals(name)){
			productDisease = "糖尿病";
		}else if("糖尿病前期！".equals(name)){
			productDisease = "糖尿病";
		}else if("糖尿病前期".equals(name)){
			productDisease = "糖尿病";
		}else if("糖尿病！".equals(name)){
			productDisease = "糖尿病";
		}else if("糖尿病".equals(name)){
			productDisease = "糖尿病";
		}else if("1型糖尿病".equals(name)){
			productDisease = "糖尿病";
		}else if("2型糖尿病".equals(name)){
			productDisease = "糖尿病";
		}else if("体重正常".equals(name)){
			productDisease = "肥胖";
		}else if("超重".equals(name)){
			productDisease = "肥胖";
		}else if("轻中度肥胖".equals(name)){
			productDisease = "肥胖";
		}else if("重度肥胖".equals(name)){
			productDisease = "肥胖";
		}else if("极重度肥胖".equals(name)){
			productDisease = "肥胖";
		}else if("超重！".equals(name)){
			productDisease = "肥胖";
		}else if("轻中度肥胖！".equals(name)){
			productDisease = "肥胖";
		}else if("重度肥胖！".equals(name)){
			productDisease = "肥胖";
		}else if("极重度肥胖！".equals(name)){
			productDisease = "肥胖";
		}else if("腹型肥胖1级".equals(name)){
			productDisease = "腹型肥胖";
		}else if("腹型肥胖2级".equals(name)){
			productDisease = "腹型肥胖";
		}else if("腹型肥胖3级".equals(name)){
			productDisease = "腹型肥胖";
		}else if(name.contains("腹型肥胖")){
			productDisease = "腹型肥胖";
		}
		return productDisease;
	}

	/**
	 * Opens the target for a tapped product. With an article name it starts
	 * DiabetesWikiDetailsActivity with "article;products". Otherwise, with product ids, it checks
	 * the local mall table first. It then either toasts that the mall lacks the product or opens
	 * HealthMallActivity with the raw products string. With neither, the tap does nothing.
	 */
	private void commonSkip(Nutrients nutrients){

		final String articlesName = nutrients.getArticlesName();
		String products = nutrients.getProducts();
		// Null products become an empty string so the joined extra reads "X;" rather than
		// "X;null".
		if(TextUtils.isEmpty(products)){
			products="";
		}
		if(!TextUtils.isEmpty(articlesName)){
			Intent intent = new Intent(context, DiabetesWikiDetailsActivity.class);
			intent.putExtra("fromMyProductUtil",articlesName+";"+products);
			context.startActivity(intent);
		}else {
			if(!TextUtils.isEmpty(products)){
				MallProductDao mallProductDao = DaoManager.getDao(MallProductDao.class,App.getApp().getApplicationContext());
				// The ids are split on ASCII commas only, and only this existence check uses the
				// split; the mall screen receives the original string.
				List<MallProduct> productIds = mallProductDao.getProductIds(products.split(","));/*从本地数据库中查出的数据*/
				if(productIds==null||productIds.size()==0){
					ToastUtil.showToastShort(products+"商城不存在此产品");
					return;
				}else {
					Intent intent = new Intent(context, HealthMallActivity.class);
					intent.putExtra("fromMyProductUtil_direct",products);
					context.startActivity(intent);
				}

			}
		}

	}



	/**
	 * Appends one untitled card to all_single_view with one row per default recommendation,
	 * without clearing the container first. A one-name row shows that name with its
	 * productFunction. A row with several names uses the left layout: the first name goes in the
	 * header and the rest become children from addMyProductView. Its connector uses a left offset
	 * of 635 design units, where the starred cards use 485.
	 */
	private void addProductView(List<ProductRecommend> showDefaultList) {
		if(showDefaultList==null||showDefaultList.size()==0) return;
		View productView = context.getLayoutInflater().inflate(R.layout.item_product_one_one, all_single_view,false);
		AutoRelativeLayout arl_withDisease_title = (AutoRelativeLayout) productView.findViewById(R.id.arl_withDisease_title);
		// The disease title is hidden with INVISIBLE, so it still takes its space.
		arl_withDisease_title.setVisibility(View.INVISIBLE);
		LinearLayout ll_addSomeProductView = (LinearLayout) productView.findViewById(R.id.ll_addSomeProductView);
		for (int i = 0; i < showDefaultList.size(); i++) {
			ProductRecommend productRecommend = showDefaultList.get(i);
			String productNames = productRecommend.getProductNames();
			productNames = productNames.replace("，", ",");
			String[] productNameArray = productNames.split(",");
			String productFunction = productRecommend.getProductFunction();

			View view = null;
			if(productNameArray.length==1){
				view = context.getLayoutInflater().inflate(R.layout.item_my_product_single_all, ll_addSomeProductView,false);
				TextView tv_ProductJLName = (TextView) view.findViewById(R.id.tv_ProductJLName);
				TextView tv_ProductName = (TextView) view.findViewById(R.id.tv_ProductName);
				ImageView iv_ProductImg = (ImageView) view.findViewById(R.id.iv_ProductImg);

				tv_ProductJLName.setText(productFunction);
				tv_ProductName.setText(productNames);
				setProductImg(iv_ProductImg, productNames);

			}else{
				view = context.getLayoutInflater().inflate(R.layout.item_my_product_single_left, ll_addSomeProductView,false);
				LinearLayout ll_addChildProduct = (LinearLayout) view.findViewById(R.id.ll_addChildProduct);
				RelativeLayout rl_firstLine = (RelativeLayout) view.findViewById(R.id.rl_firstLine);
				View view_firstMiddleLine = view.findViewById(R.id.view_firstMiddleLine);

				TextView tv_firstProductJL = (TextView) view.findViewById(R.id.tv_firstProductJL);
				TextView tv_firstProductName = (TextView) view.findViewById(R.id.tv_firstProductName);
				ImageView iv_firstProductImg = (ImageView) view.findViewById(R.id.iv_firstProductImg);

				tv_firstProductJL.setText(productFunction);
				tv_firstProductName.setText(productNameArray[0]);
				setProductImg(iv_firstProductImg, productNameArray[0]);
				rl_firstLine.measure(0, 0);
				int measuredHeight = rl_firstLine.getMeasuredHeight();
				int width = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(6f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margTop = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(90f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margLeft = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(635f,"height"),0,BigDecimal.ROUND_HALF_UP);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,measuredHeight-margTop);
				params.setMargins(margLeft, margTop, 0, 0);// RelativeLayout
				view_firstMiddleLine.setLayoutParams(params);
				addMyProductView(ll_addChildProduct, productNameArray);
			}

			ll_addSomeProductView.addView(view);
		}
		all_single_view.addView(productView);
	}
	/**
	 * Rebuilds all_single_view with one card per condition key of a condition → products →
	 * functions map, titled by the condition's alias. Tapping the title opens the same map's
	 * function dialog for that condition. Each card body comes from addSomeProductView.
	 */
	private void addDiseaseProductView( final Map<String, Map<String, List<String>>> diseaseValueMap) {
		if(diseaseValueMap==null||diseaseValueMap.size()==0) return;
		all_single_view.removeAllViews();
		for (String illName : diseaseValueMap.keySet()) {
			if(TextUtils.isEmpty(illName)) continue;
			View productView = context.getLayoutInflater().inflate(R.layout.item_product_one_one, all_single_view, false);
			TextView tv_myDiseaseName = (TextView) productView.findViewById(R.id.tv_myDiseaseName);
			LinearLayout ll_addSomeProductView = (LinearLayout) productView.findViewById(R.id.ll_addSomeProductView);
			String diseaseAlias = MyDiseaseUtil.getDiseaseAlias(illName);
			tv_myDiseaseName.setText(diseaseAlias);
			tv_myDiseaseName.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showjiliDialog(diseaseValueMap, illName);
				}
			});
			Map<String, List<String>> productValueMap = diseaseValueMap.get(illName);
			addSomeProductView(productValueMap, ll_addSomeProductView);
			all_single_view.addView(productView);
		}
		
	}
	
	/**
	 * Shows a dialog of products and their functions for one condition. Touching outside and the
	 * back key do not dismiss it, so the close area and the confirm button both click the dialog's
	 * own close view. A condition with no entry leaves the list empty, since addSomeProductView
	 * returns on null.
	 */
	private void showjiliDialog(Map<String, Map<String, List<String>>> jiliValueMap, String illName) {
		final CommonalityDialogUtil commonalityDialogUtil = new CommonalityDialogUtil();
		commonalityDialogUtil.setTouchOutside(false);
		commonalityDialogUtil.setCancelable(false);
		View dialogView = commonalityDialogUtil.show(context, R.layout.dialog_layout_product_jilitip);
		RelativeLayout layout = (RelativeLayout) dialogView.findViewById(R.id.rl_closeDialog);
		LinearLayout ll_addSomeProductView = (LinearLayout) dialogView.findViewById(R.id.ll_addSomeProductView);
		Button button = (Button) dialogView.findViewById(R.id.btn_IKnow);
		OnClickListener close = new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonalityDialogUtil.rl_iv_close_dialog.performClick();
			}
		};
		layout.setOnClickListener(close);
		button.setOnClickListener(close);

		Map<String, List<String>> productValueMap = jiliValueMap.get(illName);
		addSomeProductView(productValueMap, ll_addSomeProductView);
	}

	/**
	 * Fills a container with one block per entry, where the key is a product-name string and the
	 * value lists functions; empty keys and empty lists are skipped. One name with one function
	 * uses the simple layout. One name with several functions uses the right layout, stacking
	 * extra functions via addProductJLView. Several names with one function use the left layout,
	 * stacking extra names via addMyProductView.
	 */
	private void addSomeProductView(Map<String, List<String>> productValueMap,  ViewGroup parentView) {
		if(productValueMap==null||productValueMap.size()==0) return;
		parentView.removeAllViews();
		for (String productNames : productValueMap.keySet()) {
			if(TextUtils.isEmpty(productNames)) continue;
			List<String> list_JLName = productValueMap.get(productNames);
			if(list_JLName==null||list_JLName.size()==0) continue;
			productNames = productNames.replace("，", ",");
			String[] productNameArray = productNames.split(",");

			View view =null;
			if (productNameArray.length==1&&list_JLName.size()==1) {
				view = context.getLayoutInflater().inflate(R.layout.item_my_product_single_all, parentView,false);
				TextView tv_ProductJLName = (TextView) view.findViewById(R.id.tv_ProductJLName);
				TextView tv_ProductName = (TextView) view.findViewById(R.id.tv_ProductName);
				ImageView iv_ProductImg = (ImageView) view.findViewById(R.id.iv_ProductImg);

				tv_ProductJLName.setText(list_JLName.get(0));
				tv_ProductName.setText(productNameArray[0]);
				setProductImg(iv_ProductImg, productNameArray[0]);
			}else if (productNameArray.length==1){
				view = context.getLayoutInflater().inflate(R.layout.item_my_product_single_right, parentView,false);
				LinearLayout ll_addChildProductJL = (LinearLayout) view.findViewById(R.id.ll_addChildProductJL);
				RelativeLayout rl_firstLine = (RelativeLayout) view.findViewById(R.id.rl_firstLine);
				View view_firstMiddleLine = view.findViewById(R.id.view_firstMiddleLine);

				TextView tv_firstProductJL = (TextView) view.findViewById(R.id.tv_firstProductJL);
				TextView tv_firstProductName = (TextView) view.findViewById(R.id.tv_firstProductName);
				ImageView iv_firstProductImg = (ImageView) view.findViewById(R.id.iv_firstProductImg);

				tv_firstProductJL.setText(list_JLName.get(0));
				tv_firstProductName.setText(productNameArray[0]);
				setProductImg(iv_firstProductImg, productNameArray[0]);
				// Connector sizing matches the other tree layouts: scaled width 6, top margin 90
				// and left offset 635, with height equal to the measured row height minus the top
				// margin.
				rl_firstLine.measure(0, 0);
				int measuredHeight = rl_firstLine.getMeasuredHeight();
				int width = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(6f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margTop = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(90f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margLeft = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(635f,"height"),0,BigDecimal.ROUND_HALF_UP);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,measuredHeight-margTop);
				params.setMargins(margLeft, margTop, 0, 0);// RelativeLayout
				view_firstMiddleLine.setLayoutParams(params);
				addProductJLView(ll_addChildProductJL, list_JLName);
			}else if (list_JLName.size()==1) {
				view = context.getLayoutInflater().inflate(R.layout.item_my_product_single_left, parentView,false);
				LinearLayout ll_addChildProduct = (LinearLayout) view.findViewById(R.id.ll_addChildProduct);
				RelativeLayout rl_firstLine = (RelativeLayout) view.findViewById(R.id.rl_firstLine);
				View view_firstMiddleLine = view.findViewById(R.id.view_firstMiddleLine);

				TextView tv_firstProductJL = (TextView) view.findViewById(R.id.tv_firstProductJL);
				TextView tv_firstProductName = (TextView) view.findViewById(R.id.tv_firstProductName);
				ImageView iv_firstProductImg = (ImageView) view.findViewById(R.id.iv_firstProductImg);

				tv_firstProductJL.setText(list_JLName.get(0));
				tv_firstProductName.setText(productNameArray[0]);
				setProductImg(iv_firstProductImg, productNameArray[0]);
				rl_firstLine.measure(0, 0);
				int measuredHeight = rl_firstLine.getMeasuredHeight();
				int width = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(6f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margTop = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(90f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margLeft = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(635f,"height"),0,BigDecimal.ROUND_HALF_UP);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,measuredHeight-margTop);
				params.setMargins(margLeft, margTop, 0, 0);// RelativeLayout
				view_firstMiddleLine.setLayoutParams(params);
				addMyProductView(ll_addChildProduct, productNameArray);
			}

			parentView.addView(view);
		}

	}

	/**
	 * Same block rules as addSomeProductView, built from the _new layouts, with extra names added
	 * by addMyProductViewNew.
	 */
	private void addSomeProductViewNew(Map<String, List<String>> productValueMap,  ViewGroup parentView) {
		if(productValueMap==null||productValueMap.size()==0) return;
		parentView.removeAllViews();
		for (String productNames : productValueMap.keySet()) {
			if(TextUtils.isEmpty(productNames)) continue;
			List<String> list_JLName = productValueMap.get(productNames);
			if(list_JLName==null||list_JLName.size()==0) continue;
			productNames = productNames.replace("，", ",");
			String[] productNameArray = productNames.split(",");

			View view =null;
			if (productNameArray.length==1&&list_JLName.size()==1) {
				view = context.getLayoutInflater().inflate(R.layout.item_my_product_single_all_new, parentView,false);
				TextView tv_ProductJLName = (TextView) view.findViewById(R.id.tv_ProductJLName);
				TextView tv_ProductName = (TextView) view.findViewById(R.id.tv_ProductName);
				ImageView iv_ProductImg = (ImageView) view.findViewById(R.id.iv_ProductImg);

				tv_ProductJLName.setText(list_JLName.get(0));
				tv_ProductName.setText(productNameArray[0]);
				setProductImg(iv_ProductImg, productNameArray[0]);
			}else if (productNameArray.length==1){
				view = context.getLayoutInflater().inflate(R.layout.item_my_product_single_right_new, parentView,false);
				LinearLayout ll_addChildProductJL = (LinearLayout) view.findViewById(R.id.ll_addChildProductJL);
				RelativeLayout rl_firstLine = (RelativeLayout) view.findViewById(R.id.rl_firstLine);
				View view_firstMiddleLine = view.findViewById(R.id.view_firstMiddleLine);

				TextView tv_firstProductJL = (TextView) view.findViewById(R.id.tv_firstProductJL);
				TextView tv_firstProductName = (TextView) view.findViewById(R.id.tv_firstProductName);
				ImageView iv_firstProductImg = (ImageView) view.findViewById(R.id.iv_firstProductImg);

				tv_firstProductJL.setText(list_JLName.get(0));
				tv_firstProductName.setText(productNameArray[0]);
				setProductImg(iv_firstProductImg, productNameArray[0]);
				rl_firstLine.measure(0, 0);
				int measuredHeight = rl_firstLine.getMeasuredHeight();
				int width = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(6f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margTop = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(90f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margLeft = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(635f,"height"),0,BigDecimal.ROUND_HALF_UP);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,measuredHeight-margTop);
				params.setMargins(margLeft, margTop, 0, 0);// RelativeLayout
				view_firstMiddleLine.setLayoutParams(params);
				addProductJLView(ll_addChildProductJL, list_JLName);
			}else if (list_JLName.size()==1) {
				view = context.getLayoutInflater().inflate(R.layout.item_my_product_single_left_new, parentView,false);
				LinearLayout ll_addChildProduct = (LinearLayout) view.findViewById(R.id.ll_addChildProduct);
				RelativeLayout rl_firstLine = (RelativeLayout) view.findViewById(R.id.rl_firstLine);
				View view_firstMiddleLine = view.findViewById(R.id.view_firstMiddleLine);

				TextView tv_firstProductJL = (TextView) view.findViewById(R.id.tv_firstProductJL);
				TextView tv_firstProductName = (TextView) view.findViewById(R.id.tv_firstProductName);
				ImageView iv_firstProductImg = (ImageView) view.findViewById(R.id.iv_firstProductImg);

				tv_firstProductJL.setText(list_JLName.get(0));
				tv_firstProductName.setText(productNameArray[0]);
				setProductImg(iv_firstProductImg, productNameArray[0]);
				rl_firstLine.measure(0, 0);
				int measuredHeight = rl_firstLine.getMeasuredHeight();
				int width = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(6f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margTop = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(90f,"height"),0,BigDecimal.ROUND_HALF_UP);
				int margLeft = (int) NumberFormatUtil.formatDecimal(FitScreenUtil.getAutoSize(635f,"height"),0,BigDecimal.ROUND_HALF_UP);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,measuredHeight-margTop);
				params.setMargins(margLeft, margTop, 0, 0);// RelativeLayout
				view_firstMiddleLine.setLayoutParams(params);
				addMyProductViewNew(ll_addChildProduct, productNameArray);
			}

			parentView.addView(view);
		}

	}
	
	/**
	 * Adds a row with name and image for each name after the first, which sits in the header;
	 * arrays of one or none leave the container as it is. The last row hides both connector lines
	 * to close the tree.
	 */
	private void addMyProductView(LinearLayout ll_addMyProduct, String[] productNameArray) {
		if(productNameArray==null||productNameArray.length<=1) return;
		ll_addMyProduct.removeAllViews();
		for (int i = 1; i < productNameArray.length; i++) {
			View view = context.getLayoutInflater().inflate(R.layout.layout_child_myproduct, ll_addMyProduct,false);
			TextView tv_productName = (TextView) view.findViewById(R.id.tv_productName);
			ImageView iv_childProductImg = (ImageView) view.findViewById(R.id.iv_childProductImg);
			tv_productName.setText(productNameArray[i]);
			if (i==productNameArray.length-1) {
				View view_lastLine1 = view.findViewById(R.id.view_lastLine1);
				View view_lastLine2 = view.findViewById(R.id.view_lastLine2);
				view_lastLine2.setVisibility(View.INVISIBLE);
				view_lastLine1.setVisibility(View.INVISIBLE);
			}
			setProductImg(iv_childProductImg, productNameArray[i]);
			ll_addMyProduct.addView(view);
		}
		
	}
	/**
	 * Same as addMyProductView but inflates layout_child_myproduct_new.
	 */
	private void addMyProductViewNew(LinearLayout ll_addMyProduct, String[] productNameArray) {
		if(productNameArray==null||productNameArray.length<=1) return;
		ll_addMyProduct.removeAllViews();
		for (int i = 1; i < productNameArray.length; i++) {
			View view = context.getLayoutInflater().inflate(R.layout.layout_child_myproduct_new, ll_addMyProduct,false);
			TextView tv_productName = (TextView) view.findViewById(R.id.tv_productName);
			ImageView iv_childProductImg = (ImageView) view.findViewById(R.id.iv_childProductImg);
			tv_productName.setText(productNameArray[i]);
			if (i==productNameArray.length-1) {
				View view_lastLine1 = view.findViewById(R.id.view_lastLine1);
				View view_lastLine2 = view.findViewById(R.id.view_lastLine2);
				view_lastLine2.setVisibility(View.INVISIBLE);
				view_lastLine1.setVisibility(View.INVISIBLE);
			}
			setProductImg(iv_childProductImg, productNameArray[i]);
			ll_addMyProduct.addView(view);
		}
		
	}
	
	/**
	 * Lists every function after the first, which the header already shows. With one function or
	 * none the container is hidden with GONE, so no empty gap remains. The last row hides its
	 * separator line.
	 */
	private void addProductJLView( LinearLayout ll_addJL,List<String> list_jlName) {
		if(list_jlName==null||list_jlName.size()<=1) {
			ll_addJL.setVisibility(View.GONE);
			return;
		}
		ll_addJL.removeAllViews();
		for (int i = 1; i < list_jlName.size(); i++) {
			String jlName = list_jlName.get(i);
			View view = context.getLayoutInflater().inflate(R.layout.layout_child_myproduct_jl, ll_addJL,false);
			TextView tv_childProductJL = (TextView) view.findViewById(R.id.tv_childProductJL);
			tv_childProductJL.setText(jlName);
			if (i==list_jlName.size()-1) {
				View view_last_line = view.findViewById(R.id.view_last_line);
				view_last_line.setVisibility(View.INVISIBLE);
			}
			ll_addJL.addView(view);
		}
		
	}
	/**
	 * Binds a product image by name through productBeans. A known product gets a tap handler that
	 * runs commonSkip. If it has an image address, Glide loads CRMBaseRequest.BASE_URL_IMG plus
	 * that address with automatic disk caching, center crop and GlideRoundTransform. Unknown
	 * names, or an empty map, leave the image as the layout set it, with no tap handler from here.
	 */
	private void setProductImg(ImageView imgView, final String productName) {
		if(productBeans==null||productBeans.size()==0) return;
		final Nutrients bean = productBeans.get(productName);
		if(bean!=null){
			imgView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					commonSkip(bean);
				}
			});

			String imageAddress = bean.getImageAddress();
			if(!TextUtils.isEmpty(imageAddress)){
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
						.centerCrop()
						.transform(new GlideRoundTransform());
				Glide
						.with(context)
						.load(CRMBaseRequest.BASE_URL_IMG+imageAddress)
						.apply(options)
						.into(imgView);
			}
		}
	}
	
	/**
	 * Called on the worker thread inside initAllData; returns the DAO's rows directly.
	 */
	private List<ProductRecommend> getShowDefaultList() {
		ProductRecommendDao dao = DaoManager.getDao(ProductRecommendDao.class, App.mApp.getApplicationContext());
		return dao.queryProductRecommendWithoutDiseaseList();
	}

	/**
	 * Also called on the worker thread; this list alone feeds the default product grid.
	 */
	private List<ProductRecommend> getShowTrueDefaultList(){
		ProductRecommendDao dao = DaoManager.getDao(ProductRecommendDao.class, App.mApp.getApplicationContext());
		return dao.queryProductRecommendWithoutDiseaseListTrue();
	}

	/**
	 * Builds showJili from productRecommends as condition label → raw productNames string (not
	 * split) → productFunction of each row with that pair, in row order. E.g. rows (c1,"A,B",f1),
	 * (c1,"A,B",f2), (c2,"C",f3) give c1 → {"A,B": [f1,f2]} and c2 → {"C": [f3]}. It returns null
	 * at the first row with an empty condition.
	 */
	@NonNull
	private Map<String, Map<String, List<String>>> getHashMaps() {
		showJili = new HashMap<>();

		// With no filtered rows it stops early with an empty map, not null.
		if(productRecommends==null||productRecommends.size()<=0) return showJili;
		for (int i = 0; i < productRecommends.size(); i++) {
			ProductRecommend productRecommend = productRecommends.get(i);
			String productNames = productRecommend.getProductNames();
			String productFunction = productRecommend.getProductFunction();
			String contiationList = productRecommend.getContiationList();
			if (TextUtils.isEmpty(contiationList)) {
				return null;
			}

			Map<String, List<String>> stringListHashMap = showJili.get(contiationList);
			if(stringListHashMap!=null){
				List<String> list = stringListHashMap.get(productNames);
				if(list!=null){
					list.add(productFunction);
				}else {
					ArrayList<String> strings = new ArrayList<>();
					strings.add(productFunction);
					stringListHashMap.put(productNames, strings);
				}
			}else {
				HashMap<String, List<String>> newStringListMap = new HashMap<>();
				ArrayList<String> strings = new ArrayList<>();
				strings.add(productFunction);
				newStringListMap.put(productNames,strings);
				showJili.put(contiationList, newStringListMap);
			}
		}
		return showJili;
	}



}
