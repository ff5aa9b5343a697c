/*
 * Backs a list of notice rows, where each entry in strings is semicolon-separated text: the first
 * segment is the row title and the second, when present, is a note. For each row, getView picks
 * the DiseaseEducation records whose first stage equals that title. It gathers managed disease
 * aliases through getDisease and education pairs through getEdu, then binds a tap on the tip icon
 * to showTipDialog. That dialog lists diseases with DiseaseAdapter and education pairs with
 * OtherAdapter, which splits each pair back on the semicolon. The fields notice and x are shared
 * across rows: notice holds the last note read, and x is raised to 1 by getDisease and cleared
 * after a tip dialog opens. showDialog lays out up to six disease badges and adds an age badge
 * when its own x argument is 1.
 */
package com.pellator.tygj.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.DiseaseEducation;
import com.pellator.tygj.util.CommonalityDialogUtil;
import com.pellator.tygj.util.DiseaseImgUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MyNoticesAdapter extends BaseAdapter {
	/**
	 * Row source, with one row per entry parsed as title;note. getCount and getItem read this
	 * list, not the record list.
	 */
	private List<String> strings;
	/**
	 * Records searched by title for every row. getView also indexes this list by row position, so
	 * it must hold at least as many entries as strings.
	 */
	private List<DiseaseEducation> list;
	/**
	 * Last note read by getView. It is only overwritten when a row has a second segment; otherwise
	 * it keeps whatever value an earlier binding left.
	 */
	private String notice = "";

	/**
	 * Age flag shared across calls. getDisease sets it to 1 when a matching record has a non-zero
	 * age type and never lowers it; the tip click sets it back to 0.
	 */
	int x = 0;
	private Context context;
	/**
	 * Disease codes under management. getDisease keeps only continuation codes found in this set.
	 */
	private HashSet<String> managerDiseaseSet;

	/**
	 * Keeps the passed collections by reference, so later changes to them appear on the next bind.
	 * list must be non-null because its size is read here.
	 */
	public MyNoticesAdapter(ArrayList<String> strings,
							List<DiseaseEducation> list, Context context,
							HashSet<String> managerDiseaseSet) {
		this.strings = strings;
		this.list = list;
		List<String> notes = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			String notic = list.get(i).getContiationList();
			notes.add(notic);
		}

		this.context = context;
		this.managerDiseaseSet = managerDiseaseSet;
	}

	/**
	 * Replaces only the record list and asks the list view to rebind. The row count still comes
	 * from strings, so the new list must cover every row position.
	 */
	public void setData(ArrayList<DiseaseEducation> arrayList) {
		this.list = arrayList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null strings list yields an empty list view rather than an exception.
		return strings != null ? strings.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw title;note text, unparsed.
		return strings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Holder pattern: a new row is inflated once, its two views are cached in a ViewHolder tag
		// and it is auto-sized. A recycled row reuses those views with no further lookup or
		// resizing.
		if (convertView == null) {
			convertView = LayoutInflater.from(App.getApp()).inflate(
					R.layout.item_my_notices, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_notice_name = (TextView) convertView
					.findViewById(R.id.tv_notice_name);
			viewHolder.iv_notice_tip = (ImageView) convertView
					.findViewById(R.id.iv_notice_tip);
			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Example: " A B;Take care" splits into [" A B", "Take care"]; removing spaces gives the
		// title "AB", and "Take care" becomes the note. An empty entry splits to [""], so split[0]
		// always exists.
		final String[] split = strings.get(position).split(";");
		final String first = split[0];
		String replaceAll = first.replaceAll(" ", "");
		// After spaces are removed, trim still strips other leading or trailing control whitespace
		// such as tabs or newlines.
		final String trim = replaceAll.trim();
		viewHolder.tv_notice_name.setText(trim);
		if (split.length > 1) {
			notice = split[1];
		}
		// Throws IndexOutOfBoundsException if list has fewer entries than this row position.
		int ageType = list.get(position).getAgeType();
		// 疾病
		final ArrayList<String> diseases = getDisease(first, list);
		// 当前教育
		final ArrayList<String> edus = getEdu(first, list);

		// Copied into a final local so the listener keeps this row's note; reading the shared
		// notice field at click time would give the value from the last bound row. The lookups
		// above match on the untrimmed first segment, so a stored first stage must keep any spaces
		// the title had.
		final String getnotice = notice;
		// The listener is rebound on every bind, so a recycled row's icon opens the dialog for its
		// current position.
		viewHolder.iv_notice_tip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 弹出框
				showTipDialog(diseases, edus, getnotice, trim);

				// Clears the age flag that getDisease may have raised while rows were bound.
				x = 0;
			}

		});
		return convertView;
	}

	/**
	 * 获取疾病(去重)
	 *
	 * @param list
	 * @return
	 */
	private ArrayList<String> getDisease(String note, List<DiseaseEducation> list) {
		// Collects aliases in first-seen order and skips repeats. Example: matching continuation
		// lists "A;B" and "B" with managed set {B} give just [alias of B]. Each matching record's
		// continuation list must be non-null, because contains is called on it.
		ArrayList<String> strings3 = new ArrayList<String>();
		ArrayList<DiseaseEducation> list_new = new ArrayList<DiseaseEducation>();

		for (int i = 0; i < list.size(); i++) {
			String noteName = list.get(i).getFirstStage();
			if (note.equals(noteName)) {
				list_new.add(list.get(i));
			}
		}
		// When no record matches, the result is empty and x is left unchanged.
		if (list_new.size() > 0) {
			for (int i = 0; i < list_new.size(); i++) {
				int age = list_new.get(i).getAgeType();
				// Any matching record with a non-zero age type raises the shared flag.
				if (age != 0) {
					x = 1;
				}
				String list2 = list_new.get(i).getContiationList();
				// A continuation list with no semicolon is treated as a single code.
				if (list2.contains(";")) {
					String[] split = list2.split(";");
					for (int j = 0; j < split.length; j++) {

						String disease_3 = split[j];
						// 当患者转入管理时，才需要显示该疾病信息
						if (managerDiseaseSet.contains(disease_3)) {
							// 根据code获取疾病alias
							String disease_4 = MyDiseaseUtil
									.getDiseaseAlias(disease_3);
							// Deduplication compares aliases, so two codes that share an alias
							// appear only once.
							if (!strings3.contains(disease_4)) {
								strings3.add(disease_4);
							}

						}
					}
				} else {
					// 当患者转入管理时，才需要显示该疾病信息
					if (managerDiseaseSet.contains(list2)) {
						String disease_42 = MyDiseaseUtil
								.getDiseaseAlias(list2);
						if (!strings3.contains(disease_42)) {
							strings3.add(disease_42);
						}

					}
				}
			}
		}
		return strings3;
	}

	/**
	 * 获取教育 用分号分隔的教育中间用;隔开，结果去重
	 *
	 * @param list
	 * @return
	 */
	private ArrayList<String> getEdu(String string, List<DiseaseEducation> list) {
		// Example: educations "Rest" and "Drink water" give "Rest;Drink water", which OtherAdapter
		// later splits back into reason and result. When both parts are empty strings the pair is
		// just ";" and is dropped. Exact repeats are dropped too, and record order is kept.
		ArrayList<String> strings = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			String noteName = list.get(i).getFirstStage();
			if (string.equals(noteName)) {
				// 用分号分隔的教育中间用;隔开
				String edt1 = list.get(i).getEducation1();
				String edt2 = list.get(i).getEducation2();
				// String concatenation turns a null part into the text null, so such a pair is not
				// equal to ";" and is kept.
				String edt = edt1 + ";" + edt2;
				if (!";".equals(edt) && !strings.contains(edt)) {
					strings.add(edt);
				}
			}
		}

		return strings;
	}

	/**
	 * 结果弹框
	 *
	 * @param disease
	 * @param history
	 * @param x
	 * @param notice
	 */
	private void showDialog(final ArrayList<String> disease,
							final ArrayList<String> history, int position, int x, String notice) {
		// Builds a badge dialog in which each disease fills a slot with an icon from
		// DiseaseImgUtil and its alias as the label. The x parameter, which shadows the field,
		// selects the layout. With 0, one or two diseases are centred by hiding slots; with 1, an
		// age badge labelled by getX goes in the slot after the last disease.
		ImageView iv_disease_1;
		ImageView iv_disease_2;
		ImageView iv_disease_3;
		ImageView iv_disease_4;
		ImageView iv_disease_5;
		ImageView iv_disease_6;

		AutoRelativeLayout arl_disease_1;
		AutoRelativeLayout arl_disease_2;
		AutoRelativeLayout arl_disease_3;
		AutoRelativeLayout arl_disease_4;
		AutoRelativeLayout arl_disease_5;
		AutoRelativeLayout arl_disease_6;
		ListView lv_my_notices;

		TextView tv_disease_1;
		TextView tv_disease_2;
		TextView tv_disease_3;
		TextView tv_disease_4;
		TextView tv_disease_5;
		TextView tv_disease_6;

		AutoLinearLayout all_disease_drawable1;
		AutoLinearLayout all_disease_drawable2;

		final Dialog diseaseDialog = new Dialog(context,
				R.style.dialogStyle);
		View diseaseView = LayoutInflater.from(context).inflate(
				R.layout.include_my_notice, null);

		RelativeLayout rl_konw = (RelativeLayout) diseaseView
				.findViewById(R.id.rl_konw);

		AutoLinearLayout layout_dialog_parent = (AutoLinearLayout) diseaseView
				.findViewById(R.id.layout_dialog_parent);
		TextView tv_remind_reson=(TextView)diseaseView.findViewById(R.id.tv_remind_reson);

		// The note goes straight into the reason text, even when it is empty.
		tv_remind_reson.setText(notice);
		// disease
		arl_disease_1 = (AutoRelativeLayout) diseaseView
				.findViewById(R.id.arl_disease_1);
		lv_my_notices = (ListView) diseaseView.findViewById(R.id.lv_my_notices);
		arl_disease_2 = (AutoRelativeLayout) diseaseView
				.findViewById(R.id.arl_disease_2);
		arl_disease_3 = (AutoRelativeLayout) diseaseView
				.findViewById(R.id.arl_disease_3);
		arl_disease_4 = (AutoRelativeLayout) diseaseView
				.findViewById(R.id.arl_disease_4);
		arl_disease_5 = (AutoRelativeLayout) diseaseView
				.findViewById(R.id.arl_disease_5);
		arl_disease_6 = (AutoRelativeLayout) diseaseView
				.findViewById(R.id.arl_disease_6);

		tv_disease_1 = (TextView) diseaseView.findViewById(R.id.tv_disease_1);
		tv_disease_2 = (TextView) diseaseView.findViewById(R.id.tv_disease_2);
		tv_disease_3 = (TextView) diseaseView.findViewById(R.id.tv_disease_3);
		tv_disease_4 = (TextView) diseaseView.findViewById(R.id.tv_disease_4);
		tv_disease_5 = (TextView) diseaseView.findViewById(R.id.tv_disease_5);
		tv_disease_6 = (TextView) diseaseView.findViewById(R.id.tv_disease_6);

		iv_disease_1 = (ImageView) diseaseView.findViewById(R.id.iv_disease_1);
		iv_disease_2 = (ImageView) diseaseView.findViewById(R.id.iv_disease_2);
		iv_disease_3 = (ImageView) diseaseView.findViewById(R.id.iv_disease_3);
		iv_disease_4 = (ImageView) diseaseView.findViewById(R.id.iv_disease_4);
		iv_disease_5 = (ImageView) diseaseView.findViewById(R.id.iv_disease_5);
		iv_disease_6 = (ImageView) diseaseView.findViewById(R.id.iv_disease_6);

		all_disease_drawable1 = (AutoLinearLayout) diseaseView
				.findViewById(R.id.all_disease_drawable1);
		all_disease_drawable2 = (AutoLinearLayout) diseaseView
				.findViewById(R.id.all_disease_drawable2);

		// Six or more diseases fill all six slots whatever x is, and entries past the sixth are
		// not shown. An empty list, or x other than 0 or 1, matches no branch, so the layout keeps
		// its inflated slots.
		if (disease.size() >= 6) {
			all_disease_drawable2.setVisibility(View.VISIBLE);
			int drawable_disease_name1 = new DiseaseImgUtil()
					.getDiseaseImg(disease.get(0));
			int drawable_disease_name2 = new DiseaseImgUtil()
					.getDiseaseImg(disease.get(1));
			int drawable_disease_name3 = new DiseaseImgUtil()
					.getDiseaseImg(disease.get(2));
			int drawable_disease_name4 = new DiseaseImgUtil()
					.getDiseaseImg(disease.get(3));
			int drawable_disease_name5 = new DiseaseImgUtil()
					.getDiseaseImg(disease.get(4));
			int drawable_disease_name6 = new DiseaseImgUtil()
					.getDiseaseImg(disease.get(5));

			// 疾病中文名称
			String disease1 = MyDiseaseUtil.getDiseaseAlias(disease.get(0));
			String disease2 = MyDiseaseUtil.getDiseaseAlias(disease.get(1));
			String disease3 = MyDiseaseUtil.getDiseaseAlias(disease.get(2));
			String disease4 = MyDiseaseUtil.getDiseaseAlias(disease.get(3));
			String disease5 = MyDiseaseUtil.getDiseaseAlias(disease.get(4));
			String disease6 = MyDiseaseUtil.getDiseaseAlias(disease.get(5));

			iv_disease_1.setBackgroundResource(drawable_disease_name1);
			iv_disease_2.setBackgroundResource(drawable_disease_name2);
			iv_disease_3.setBackgroundResource(drawable_disease_name3);
			iv_disease_4.setBackgroundResource(drawable_disease_name4);
			iv_disease_5.setBackgroundResource(drawable_disease_name5);
			iv_disease_6.setBackgroundResource(drawable_disease_name6);
			tv_disease_1.setText(disease1);
			tv_disease_2.setText(disease2);
			tv_disease_3.setText(disease3);
			tv_disease_4.setText(disease4);
			tv_disease_5.setText(disease5);
			tv_disease_6.setText(disease6);
		} else if (x == 0) {
			// A single disease sits in the middle slot. Slots 1 and 3 are INVISIBLE rather than
			// GONE, so they keep their space and the badge stays centred.
			if (disease.size() == 1) {
				all_disease_drawable2.setVisibility(View.GONE);
				arl_disease_1.setVisibility(View.INVISIBLE);
				arl_disease_3.setVisibility(View.INVISIBLE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_2.setBackgroundResource(drawable_disease_name1);
				tv_disease_2.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
			} else if (disease.size() == 2) {
				// Two diseases take slots 1 and 3 around an invisible middle slot.
				all_disease_drawable2.setVisibility(View.GONE);
				arl_disease_1.setVisibility(View.VISIBLE);
				arl_disease_2.setVisibility(View.INVISIBLE);
				arl_disease_3.setVisibility(View.VISIBLE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_1.setBackgroundResource(drawable_disease_name1);
				tv_disease_1.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
				int drawable_disease_name2 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(1));
				iv_disease_3.setBackgroundResource(drawable_disease_name2);
				tv_disease_3.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(1)));
			} else if (disease.size() == 3) {
				arl_disease_1.setVisibility(View.VISIBLE);
				arl_disease_2.setVisibility(View.VISIBLE);
				arl_disease_3.setVisibility(View.VISIBLE);
				all_disease_drawable2.setVisibility(View.GONE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_1.setBackgroundResource(drawable_disease_name1);
				tv_disease_1.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
				int drawable_disease_name2 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(1));
				iv_disease_2.setBackgroundResource(drawable_disease_name2);
				tv_disease_2.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(1)));
				int drawable_disease_name3 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(2));
				iv_disease_3.setBackgroundResource(drawable_disease_name3);
				tv_disease_3.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(2)));

			} else if (disease.size() == 4) {
				// Four badges: three on the first row and one on the second, whose two remaining
				// slots are hidden.
				all_disease_drawable2.setVisibility(View.VISIBLE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_1.setBackgroundResource(drawable_disease_name1);
				tv_disease_1.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
				int drawable_disease_name2 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(1));
				iv_disease_2.setBackgroundResource(drawable_disease_name2);
				tv_disease_2.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(1)));
				int drawable_disease_name3 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(2));
				iv_disease_3.setBackgroundResource(drawable_disease_name3);
				tv_disease_3.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(2)));
				int drawable_disease_name4 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(3));
				iv_disease_4.setBackgroundResource(drawable_disease_name4);
				tv_disease_4.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(3)));
				arl_disease_5.setVisibility(View.INVISIBLE);
				arl_disease_6.setVisibility(View.INVISIBLE);
			} else if (disease.size() == 5) {
				all_disease_drawable2.setVisibility(View.VISIBLE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_1.setBackgroundResource(drawable_disease_name1);
				tv_disease_1.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
				int drawable_disease_name2 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(1));
				iv_disease_2.setBackgroundResource(drawable_disease_name2);
				tv_disease_2.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(1)));
				int drawable_disease_name3 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(2));
				iv_disease_3.setBackgroundResource(drawable_disease_name3);
				tv_disease_3.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(2)));
				int drawable_disease_name4 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(3));
				iv_disease_4.setBackgroundResource(drawable_disease_name4);
				tv_disease_4.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(3)));
				int drawable_disease_name5 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(4));
				iv_disease_5.setBackgroundResource(drawable_disease_name5);
				tv_disease_5.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(4)));
				arl_disease_6.setVisibility(View.INVISIBLE);
			}
		} else if (x == 1) {
			// One disease plus the age badge fill slots 1 and 3 around a hidden middle, mirroring
			// the two-disease layout for x equal to 0.
			if (disease.size() == 1) {
				all_disease_drawable2.setVisibility(View.GONE);
				arl_disease_2.setVisibility(View.INVISIBLE);
				arl_disease_1.setVisibility(View.VISIBLE);
				arl_disease_3.setVisibility(View.VISIBLE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_1.setBackgroundResource(drawable_disease_name1);
				tv_disease_1.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
				int drawable_disease_name2 = new DiseaseImgUtil()
						.getDiseaseImg("年龄");
				iv_disease_3.setBackgroundResource(drawable_disease_name2);

				// Inside this branch x is 1, so getX returns its first age-range label here.
				tv_disease_3.setText(getX(x));
			} else if (disease.size() == 2) {
				all_disease_drawable2.setVisibility(View.GONE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_1.setBackgroundResource(drawable_disease_name1);
				tv_disease_1.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
				int drawable_disease_name2 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(1));
				iv_disease_2.setBackgroundResource(drawable_disease_name2);
				tv_disease_2.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(1)));

				int drawable_disease_name3 = new DiseaseImgUtil()
						.getDiseaseImg("年龄");
				iv_disease_3.setBackgroundResource(drawable_disease_name3);
				tv_disease_3.setText(getX(x));

			} else if (disease.size() == 3) {
				// Three diseases fill the first row, and the age badge opens the second row.
				all_disease_drawable2.setVisibility(View.VISIBLE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_1.setBackgroundResource(drawable_disease_name1);
				tv_disease_1.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
				int drawable_disease_name2 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(1));
				iv_disease_2.setBackgroundResource(drawable_disease_name2);
				tv_disease_2.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(1)));
				int drawable_disease_name3 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(2));
				iv_disease_3.setBackgroundResource(drawable_disease_name3);
				tv_disease_3.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(2)));
				int drawable_disease_name4 = new DiseaseImgUtil()
						.getDiseaseImg("年龄");
				iv_disease_4.setBackgroundResource(drawable_disease_name4);
				tv_disease_4.setText(getX(x));
				arl_disease_5.setVisibility(View.INVISIBLE);
				arl_disease_6.setVisibility(View.INVISIBLE);
			} else if (disease.size() == 4) {
				all_disease_drawable2.setVisibility(View.VISIBLE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_1.setBackgroundResource(drawable_disease_name1);
				tv_disease_1.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
				int drawable_disease_name2 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(1));
				iv_disease_2.setBackgroundResource(drawable_disease_name2);
				tv_disease_2.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(1)));
				int drawable_disease_name3 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(2));
				iv_disease_3.setBackgroundResource(drawable_disease_name3);
				tv_disease_3.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(2)));
				int drawable_disease_name4 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(3));
				iv_disease_4.setBackgroundResource(drawable_disease_name4);
				tv_disease_4.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(3)));
				int drawable_disease_name5 = new DiseaseImgUtil()
						.getDiseaseImg("年龄");
				iv_disease_5.setBackgroundResource(drawable_disease_name5);
				tv_disease_5.setText(getX(x));
				arl_disease_6.setVisibility(View.INVISIBLE);
			} else if (disease.size() == 5) {
				all_disease_drawable2.setVisibility(View.VISIBLE);
				int drawable_disease_name1 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(0));
				iv_disease_1.setBackgroundResource(drawable_disease_name1);
				tv_disease_1.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(0)));
				int drawable_disease_name2 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(1));
				iv_disease_2.setBackgroundResource(drawable_disease_name2);
				tv_disease_2.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(1)));
				int drawable_disease_name3 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(2));
				iv_disease_3.setBackgroundResource(drawable_disease_name3);
				tv_disease_3.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(2)));
				int drawable_disease_name4 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(3));
				iv_disease_4.setBackgroundResource(drawable_disease_name4);
				tv_disease_4.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(3)));
				int drawable_disease_name5 = new DiseaseImgUtil()
						.getDiseaseImg(disease.get(4));
				iv_disease_5.setBackgroundResource(drawable_disease_name5);
				tv_disease_5.setText(MyDiseaseUtil
						.getDiseaseAlias(disease.get(4)));
				int drawable_disease_name6 = new DiseaseImgUtil()
						.getDiseaseImg("年龄");
				iv_disease_6.setBackgroundResource(drawable_disease_name6);
				tv_disease_6.setText(getX(x));
			}
		}

		// With no history entries the list gets no adapter and shows nothing.
		if (history.size() > 0) {
			lv_my_notices
					.setAdapter(new TreeRemindResonAdapter(history));
		}

		/**
		 * 确定
		 */
		rl_konw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The confirm area closes the dialog.
				diseaseDialog.dismiss();
			}
		});

		// 分别计算圆角的程度
		GradientDrawable drawable = (GradientDrawable) layout_dialog_parent
				.getBackground();
		// The cast above requires the layout background to be a GradientDrawable, or it throws.
		// The corner radius is 40 scaled by FitScreenUtil against the height.
		drawable.setCornerRadius(FitScreenUtil.getAutoSize(40.0F, "height"));

		// The content is set before show, so the dialog opens with the badges already bound.
		diseaseDialog.setContentView(diseaseView);
		diseaseDialog.show();
	}

	/**
	 * Maps 1, 2 and 3 to three age-range labels. Any other value, 0 included, returns the default
	 * age label, the same text used as the key for the age icon.
	 */
	private String getX(int x) {
		String s = "年龄";
		if (x == 1) {
			s = "小于60岁";
		} else if (x == 2) {
			s = "60-80岁";
		} else if (x == 3) {
			s = "大于80岁";
		}
		return s;
	}

	/**
	 * Single-row adapter that stacks one child view per education pair inside ll_content.
	 */
	class OtherAdapter extends BaseAdapter {

		private List<String> eatEducationList;

		public OtherAdapter(ArrayList<String> educationList) {
			this.eatEducationList = educationList;
		}

		@Override
		public int getCount() {
			// Always one row: the pairs become children of that row, not separate list items.
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call and ignores convertView, so children are never
			// appended to a reused row.
			View view = View.inflate(context, R.layout.item_mistakes, null);
			AutoUtils.autoSize(view);

			LinearLayout ll_content = (LinearLayout) view
					.findViewById(R.id.ll_content);
			TextView tv_reason;
			TextView tv_result;
			if (eatEducationList != null && eatEducationList.size() > 0) {
				for (int i = 0; i < eatEducationList.size(); i++) {
					View view_child = View.inflate(context,
							R.layout.item_item_mistakes_1_new, null);
					AutoUtils.autoSize(view_child);

					tv_reason = (TextView) view_child
							.findViewById(R.id.tv_reason);
					tv_result = (TextView) view_child
							.findViewById(R.id.tv_result);
					String content = eatEducationList.get(i);
					if (!TextUtils.isEmpty(content)) {
						// Example: "Rest;Drink water" sets the reason to Rest and the result to
						// Drink water. "Rest;" splits to just ["Rest"] because split drops
						// trailing empty strings, so the result keeps its inflated text. ";Water"
						// gives an empty reason. An empty entry leaves both texts untouched but
						// still adds its child.
						String[] split = content.split(";");
						if (split.length >= 1) {
							tv_reason
									.setText(TextUtils.isEmpty(split[0]) ? ""
											: split[0]);
							if (split.length <= 1) {

							} else {
								tv_result
										.setText(TextUtils.isEmpty(split[1]) ? ""
												: split[1]);
							}
						}
					}

					ll_content.addView(view_child);
				}
			}

			return view;
		}
	}

	/**
	 * One row per entry, showing the string as given. The list must be non-null because getCount
	 * reads its size.
	 */
	class DiseaseAdapter extends BaseAdapter {

		private List<String> diseaseList;

		public DiseaseAdapter(List<String> disease) {
			this.diseaseList = disease;
		}

		@Override
		public int getCount() {

			return diseaseList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new view on each call without recycling convertView.
			View view = View.inflate(context,
					R.layout.item_mistakes_disease_1, null);
			AutoUtils.autoSize(view);
			TextView tv_disease = (TextView) view.findViewById(R.id.tv_disease);

			String disease_name = diseaseList.get(position);
			tv_disease.setText(disease_name);
			return view;
		}
	}

	/**
	 * Row views cached as the row's tag. The fields are private, but the enclosing adapter can
	 * still reach them because the class is nested.
	 */
	public static class ViewHolder {
		private TextView tv_notice_name;
		private ImageView iv_notice_tip;
	}

	/**
	 * 显示提示的对话框
	 *
	 * @param disease   疾病
	 * @param edus      教育
	 * @param trim
	 */
	private void showTipDialog(final ArrayList<String> disease,
							   final ArrayList<String> edus, final String getnote, String trim) {

		// Opens the tip dialog, configured as not cancelable and not closed by an outside touch.
		// The warning line shows the row title, and the header wording depends on the user's role.
		// The disease list is filled only when there are diseases.
		CommonalityDialogUtil dialogUtil = new CommonalityDialogUtil();
		dialogUtil.setTouchOutside(false);
		dialogUtil.setCancelable(false);
		View dialogLayout = dialogUtil.show(context,
				R.layout.dialog_layout_my_notice);
		final RelativeLayout rl_closeDialog = (RelativeLayout) dialogLayout
				.findViewById(R.id.rl_closeDialog);

		MyListView mlv_status = (MyListView) dialogLayout
				.findViewById(R.id.mlv_status);
		MyListView mlv_education = (MyListView) dialogLayout
				.findViewById(R.id.mlv_education);
		TextView tv_daozhi = (TextView) dialogLayout
				.findViewById(R.id.tv_daozhi);
		TextView tv_warning = (TextView) dialogLayout
				.findViewById(R.id.tv_warning);
		View v_warning_line = dialogLayout.findViewById(R.id.v_warning_line);
		View v_first_line = dialogLayout.findViewById(R.id.v_first_line);

		TextView tv_dialog_notice_name = (TextView) dialogLayout
				.findViewById(R.id.tv_dialog_notice_name);

		tv_warning.setText(trim);
		// Role 1 gets the plain header; any other role has the role name from App inserted.
		if (1 != App.getUserRole()) {
			tv_dialog_notice_name.setText("由于您"+ App.getRoleName()+"有以下状况：");
		} else {
			tv_dialog_notice_name.setText("由于您有以下状况：");
		}

		if (disease != null && disease.size() > 0) {
			mlv_status.setAdapter(new DiseaseAdapter(disease));
		}
		if (disease != null && disease.size() > 0) {
			mlv_status.setAdapter(new DiseaseAdapter(disease));
		}
		// All four education views are set explicitly in both branches, so the block shows or
		// hides as a whole.
		if (edus != null && edus.size() != 0) {
			tv_daozhi.setVisibility(View.VISIBLE);
			mlv_education.setVisibility(View.VISIBLE);
			v_warning_line.setVisibility(View.VISIBLE);
			v_first_line.setVisibility(View.VISIBLE);
			mlv_education.setAdapter(new OtherAdapter(edus));
			// The lead-in is the row's note followed by a fixed suffix; an empty note leaves only
			// the suffix.
			tv_daozhi.setText(getnote + "以下情况:");
		} else {
			tv_daozhi.setVisibility(View.GONE);
			mlv_education.setVisibility(View.GONE);
			v_warning_line.setVisibility(View.GONE);
			v_first_line.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置提示框dismiss的动画，当动画结束，dialog才dismiss
	 *
	 * @param dialog
	 */
	private void setDialogDismissAnim(View layout, final Dialog dialog) {
		// 上下缩放坐标
		ObjectAnimator animator_gone = ObjectAnimator.ofFloat(layout,
				"translationY", new float[]{0.0F, layout.getHeight()});
		// 缩放基点对准底部中间
		layout.setPivotY(layout.getHeight());
		// The dialog is dismissed only when the slide ends, so it stays open while the layout
		// moves down by its own height. That height is read when this method runs, so a layout
		// that has not been measured yet moves 0 pixels before closing.
		animator_gone.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				dialog.dismiss();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		// Runs for 300 ms and starts at once.
		animator_gone.setDuration(300).start();
	}
}
