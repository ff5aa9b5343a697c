/*
 * Fills a screen from one task-detail record: its name becomes the tip title, its description is
 * rendered as HTML, and an optional linked product supplies a photo and a detail button.
 * onCreateView fetches the DAOs and binds the views, then initData reads the record and replaces
 * the '#' and '&' markers using indicator codes whose latest customer value is "Y". initData also
 * stores the product's address and name for onClick, which passes them to ProductInfoActivity.
 */
package com.pellator.tygj.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.ProductInfoActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.ProductMallDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductMall;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NutritionalSupplementFragment extends Fragment implements View.OnClickListener {

	private JustifyTextView jtv_nutritionalsupplement_tip;
	private JustifyTextView jtv_product_info;
	private TreeTaskDetailDao treeTaskDetailDao;
	private ImageView iv_product_photo;
	private Button btn_product_detail;
	private String productAddress;
	private String name;
	private ProductMallDao productMallDao;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nutritional_supplement, null);
		treeTaskDetailDao = DaoManager.getDao(TreeTaskDetailDao.class,
				App.mApp.getApplicationContext());
		productMallDao = DaoManager.getDao(ProductMallDao.class,
				App.mApp.getApplicationContext());
		
		// Order matters: initData writes straight into the views that initViews looks up, so
		// swapping these calls would hit null fields.
		initViews(view);
		initData();
		return view;
	}

	private void initData() {
		try {
			// Only this single record is shown; when it is null, every view keeps its layout
			// default and no product fields are set.
			TreeTaskDetail treeTaskDetail = treeTaskDetailDao.queryByType3();
			if (treeTaskDetail != null) {
				long productid=treeTaskDetail.getProductId();
				String description = treeTaskDetail.getDescription();/* 知识内容 */
				String mname = treeTaskDetail.getName();/* 名称 */
				
				String description_rel = treeTaskDetail.getDescription_rel();
				HashMap<String, String> map = new HashMap<>();
				// description_rel holds entries shaped CODE(text) separated by ';'. For
				// "A1(high);B2" the loop maps A1 to "high" and B2 to "": splitting on '(' gives
				// the code, and dropping the last character of the rest removes the ')'. A
				// repeated code keeps its last text.
				if(!TextUtils.isEmpty(description_rel)&&description_rel.length()>0){
					String[] split = description_rel.split(";");
					for (int i = 0; i < split.length; i++) {
						String s=split[i];
						String[] split1 = s.split("\\(");
						String s1=split1[0];
						String s2="";
						if(split1.length>1){
							s2=split1[1].substring(0,split1[1].length()-1);
						}
						map.put(s1, s2);
					}
					
					/** 描述里面要修改的：#替换为值为 Y 的指标名称 */
					String thisName="";
					String desc="";
					// HashMap iteration order is unspecified, so the joined names and texts do not
					// follow their order in description_rel; codes absent from archive_item are
					// skipped entirely.
					for ( Map.Entry<String, String> entry : map.entrySet()) {
						ArchiveItem queryByCode = DaoManager.getDao(ArchiveItemDao.class,App.mApp.getApplicationContext()).queryByCode(entry.getKey());
						if(queryByCode!=null){/** 判断archive_item表公共数据是否存在 */
							String temp="";
							if(eqYbyCode(entry.getKey())){/** code==Y 处理 名字前面 #*/
								String name = queryByCode.getName();
								thisName+=(name+"、");
								temp=entry.getValue();
							}
							// Every known code adds a segment, but only codes whose latest value
							// is Y contribute text: with A1 Y ("high") and B2 not Y, desc becomes
							// "high、、" and thisName "NameOfA1、".
							desc+=(temp+"、");/*  描述处理 &*/
						}
					}
					
					// Drop the trailing separator; a string of length 1 is left as is. The example
					// above ends as "NameOfA1" and "high、".
					if(!TextUtils.isEmpty(thisName)&&thisName.length()>1){
						thisName=thisName.substring(0, thisName.length()-1);
					}
					if(!TextUtils.isEmpty(desc)&&desc.length()>1){
						desc=desc.substring(0, desc.length()-1);
					}
					// Every '#' takes the joined indicator names and every '&' the joined texts.
					description= description.replaceAll("#", thisName).replaceAll("&", desc);
					
					jtv_product_info.setText(Html.fromHtml(description));
				}else{
					jtv_product_info.setText(Html.fromHtml(description));
				}
				
				jtv_nutritionalsupplement_tip.setText(mname);
				
				// An id of 0 or less hides the photo and button; a positive id with no matching
				// product leaves their visibility unchanged.
				if(productid>0){
					ProductMall productMall = productMallDao.queryById(productid);
					if(productMall!=null){
						
						iv_product_photo.setVisibility(View.VISIBLE);
						btn_product_detail.setVisibility(View.VISIBLE);
						
						String imageAddress = productMall.getImageAddress();
						String myimg_address = CRMBaseRequest.BASE_URL_IMG+"product/"+imageAddress;
						// The stub shows while loading and on failure; RGB_565 stores 2 bytes per
						// pixel instead of 4 for ARGB_8888.
						DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.bg_company_products)
						.showImageOnFail(R.drawable.bg_company_products)
						.cacheInMemory(true)
						.cacheOnDisc(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.build();
				
				ImageLoader.getInstance().displayImage(ImageLoaderUtils.getScreenAddress_product(myimg_address), iv_product_photo,options);
						
						productAddress = productMall.getProductAddress();
						name = productMall.getName();
					}
					
				}else{
					iv_product_photo.setVisibility(View.GONE);
					btn_product_detail.setVisibility(View.GONE);
				}
				
				
 
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/** 当指标最新值为"Y"时 返回true  */
	private boolean eqYbyCode(String code) {
		boolean flag=false;
		try {
			CustArchiveValueOld queryLatestByCode = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext()).queryLatestByCode(code);
			flag=eqY(queryLatestByCode);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	private boolean eqY(CustArchiveValueOld queryByCode) {
		boolean flag=false;
		String value="";
		if(queryByCode!=null){
			value = queryByCode.getValue();
		}
		if(value!=null&&!TextUtils.isEmpty(value)){
			// The match is exact and case-sensitive; a missing record or a database error also
			// yields false.
			if("Y".equals(value)){
				flag=true;
			}
		}
		return flag;
	}

	private void initViews(View view) {
		jtv_nutritionalsupplement_tip = (JustifyTextView) view
				.findViewById(R.id.jtv_nutritionalsupplement_tip);
		jtv_product_info = (JustifyTextView) view.findViewById(R.id.jtv_product_info);
		
		iv_product_photo = (ImageView) view.findViewById(R.id.iv_product_photo);
		btn_product_detail = (Button) view.findViewById(R.id.btn_product_detail);
		btn_product_detail.setOnClickListener(this);
		
		
		
		LinearLayout ll_top_tips = (LinearLayout) view.findViewById(R.id.ll_bottom_tips);
		// The background must be a GradientDrawable, otherwise this cast throws; its corner radius
		// is 70 scaled by the auto-layout height factor.
		GradientDrawable gd = (GradientDrawable) ll_top_tips.getBackground();
		gd.setCornerRadius(70*AutoLayoutConifg.getInstance().getHeightVar());
		ll_top_tips.setBackground(gd);
		
	}

	/**
	 * Collects the text between each '(' and the next ')', without the parentheses: "a(1),b(23)"
	 * gives ["1", "23"].
	 */
	public List<String> getTeacherList(String managers) {
		List<String> ls = new ArrayList<String>();
		Pattern pattern = Pattern.compile("(?<=\\()(.+?)(?=\\))");
		Matcher matcher = pattern.matcher(managers);

		while (matcher.find()) {
			ls.add(matcher.group());
		}
		return ls;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_product_detail:
				// Both values come from initData; if no product was loaded, a short toast appears
				// instead.
				if(!TextUtils.isEmpty(productAddress)&&!TextUtils.isEmpty(name)){
					Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
					intent.putExtra("product", productAddress);
					intent.putExtra("productName", name);
					startActivity(intent);
				}else{
					ToastUtil.showToastShort("没有获取到产品详情");
				}
			break;
		}

	}

}
