/*
 * Binds one ProductProperty to a history row showing its drug category, name and dose. Type 0 and
 * type 1 map to the two category labels, and any other type leaves the label as it was. The dose
 * is the second comma-separated field of the medication situation followed by the unit capacity.
 */
package com.pellator.tygj.adapter;

import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.entity.ProductProperty;

public class MedicationHistoryHolder extends BaseHolder<ProductProperty> {

	private TextView medicationType;
	private TextView medicationName;
	private TextView medicationDosage;

	@Override
	public void refreshView() {
		ProductProperty data = getData();
		Integer type = data.getType();
		
		if (type == 0) {
			medicationType.setText("降糖药");
		}else if (type == 1) {
			medicationType.setText("降脂药");
		}
		medicationName.setText(data.getName());
		String medicationSituation = data.getMedicationSituation();
		String[] split = medicationSituation.split(",");
		// With fewer than two fields the dose text is left as previously set.
		if (split.length >= 2) {
			String number = split[1];
			medicationDosage.setText(number + data.getUnitCapacity());
		}
	}

	@Override
	public View initView() {
		View view = View.inflate(App.getApp(),
				R.layout.item_medication_history, null);
		medicationType = (TextView) view.findViewById(R.id.tv_medication_type);
		medicationName = (TextView) view.findViewById(R.id.tv_medication_name);
		medicationDosage = (TextView) view.findViewById(R.id.tv_medication_dosage);
		return view;
	}

}
