/*
 * Binds the height screen's view, presenter and model: the presenter calls the model with
 * callbacks and turns their results into view calls.
 */
package com.pellator.tygj.fragment.height;

import com.pellator.tygj.fragment.basefragment.BasePresenter;
import com.pellator.tygj.fragment.basefragment.IBaseModel;
import com.pellator.tygj.fragment.basefragment.IBaseView;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;

public interface IHeightContract {
	interface  View extends IBaseView{
		//回显的数据展示
		void echoView(String value, String getMeasureDate);
		
		/**
		 * Hides the echo panel and shows the input form; called when there is no record or a
		 * request has failed.
		 */
		void CommonechoViewGone();
	}
	
	abstract class HeightPresenter extends BasePresenter<View, Model>{
		public abstract void requestEchoData();
		public abstract void saveData(String weightValue, String measureDate);
	}

	interface Model  extends IBaseModel{
		public void getEchoData(ICommonCallback commonCallback);
		
		public void getBmiResult(ICommonCallback commonCallback);
		
		/**
		 * weightValue carries the height text taken from the input field.
		 */
		public void saveData(String weightValue,String measureDate,ICommonCallback commonCallback);
	}
}
