/*
 * Declares the MVP contract for the medication screen, made up of a view, a presenter and a model.
 * The view receives three outputs: the disease list with its nested medication map, a product list
 * for one category tagged with a change type, and an upload message. The presenter is a
 * BasePresenter bound to this View and Model. The model reports each result through an
 * ICommonCallback rather than returning it.
 */
package com.pellator.tygj.fragment.medication;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.bean.TreeMedicationDiseaseBean;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.basefragment.BasePresenter;
import com.pellator.tygj.fragment.basefragment.IBaseModel;
import com.pellator.tygj.fragment.basefragment.IBaseView;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;

import java.util.List;
import java.util.Map;

public interface IMedicationContract {

    interface View extends IBaseView {
        /**
         * type carries the CHANGE or CHANGE_CONFIRM code that was passed to clickRequestData, so
         * the view knows whether to show the editable list or the confirmed one.
         */
        void editCommonSuccess(List<ProductProperty> productPropertylist, int type, String sdisease);

        /**
         * mapList nests two levels, and its inner keys are medication category names that map to
         * their products.
         */
        void resultSuccess(List<TreeMedicationDiseaseBean> datas, Map<String, Map<String, List<ProductProperty>>> mapList);

        void upLoadImg(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void requestData();

        public abstract void clickRequestData(String sdisease, int type);

        public abstract String getMedicationHint(String sdisease, List<String> datas);

        public abstract void uploadImages(List<LocalMedia> selectList, String sdisease);
    }

    interface Model extends IBaseModel {
        void getDisease(ICommonCallback callback);

        void getMedicationByType(String type, ICommonCallback callback);

        void getMedicationData(List<TreeMedicationDiseaseBean> diseases, ICommonCallback callback);

        void uploadImg(List<LocalMedia> selectList, String sdisease, ICommonCallback callback);
    }
}
