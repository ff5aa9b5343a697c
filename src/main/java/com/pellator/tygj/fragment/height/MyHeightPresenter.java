/*
 * Forwards height requests from the fragment to HeightModel and turns callback results into view
 * calls. A null echo result or any failure shows the input form, and a saved value is echoed back
 * at once together with the model's message.
 */
package com.pellator.tygj.fragment.height;

import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;

public class MyHeightPresenter extends IHeightContract.HeightPresenter {

	@Override
	public void requestEchoData() {
		getmMvpModel().getEchoData(new ICommonCallback() {
			@Override
			public void onResultSuccess(Object result) {
				// Null means there is no record for today; any other result is cast to
				// MyValueOldBean.
				if (result != null) {
					MyValueOldBean myValueOldBean = (MyValueOldBean) result;
					String value = myValueOldBean.getValue();
					String measureDate = myValueOldBean.getMeasureDate();

					getmMvpView().echoView(value, measureDate);
				} else {
					getmMvpView().CommonechoViewGone();
				}

			}


			@Override
			public void onFail(String message) {
				getmMvpView().showError(message);
				getmMvpView().CommonechoViewGone();
			}
		});
	}




	@Override
	public void saveData(final String weightValue, final String measureDate) {
		getmMvpModel().saveData(weightValue, measureDate, new ICommonCallback() {
			@Override
			public void onResultSuccess(Object result) {
				// Echoes the values just saved, then shows the model's success text as a toast
				// through showError.
				getmMvpView().echoView(weightValue, measureDate);
				getmMvpView().showError((String) result);
			}

			@Override
			public void onFail(String message) {
				getmMvpView().showError(message);
				getmMvpView().CommonechoViewGone();
			}
		});
	}





	@Override
	public IHeightContract.Model createModel() {
		return new HeightModel();
	}
}
