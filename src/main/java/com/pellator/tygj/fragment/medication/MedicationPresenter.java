/*
 * Connects the medication view to a MedicationModel and relays each model callback to a matching
 * view method. requestData chains two model calls: the disease list is loaded first and then
 * passed into getMedicationData, so the view gets both results together. clickRequestData and
 * uploadImages each make a single model call. getMedicationHint makes no model call and builds a
 * hint string from the medication type and the user's disease names.
 */
package com.pellator.tygj.fragment.medication;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.bean.TreeMedicationDiseaseBean;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;

import java.util.List;
import java.util.Map;

public class MedicationPresenter extends IMedicationContract.Presenter {

    @Override
    public IMedicationContract.Model createModel() {
        return new MedicationModel();
    }

    @Override
    public void requestData() {
        getmMvpModel().getDisease(new ICommonCallback() {
            @Override
            public void onResultSuccess(Object T) {
                // This is an unchecked cast. The list is final so the nested callback can hand it
                // to the view along with the map.
                final List<TreeMedicationDiseaseBean> list = (List<TreeMedicationDiseaseBean>)T;
                // The second request starts only after the disease list arrives. A failure at
                // either stage goes to showError, so resultSuccess runs only when both calls
                // succeed.
                getmMvpModel().getMedicationData( list,new ICommonCallback() {
                    @Override
                    public void onResultSuccess(Object T) {
                        // The cast fails at once only if the result is not a Map at all. Wrong
                        // inner types would surface later, when the entries are read.
                        getmMvpView().resultSuccess(list,(Map<String, Map<String, List<ProductProperty>>>)T);
                    }

                    @Override
                    public void onFail(String message) {
                        getmMvpView().showError(message);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                getmMvpView().showError(message);
            }
        });
    }


    @Override
    public void clickRequestData(final String medicationtype, final int type) {
        getmMvpModel().getMedicationByType(medicationtype, new ICommonCallback() {
            @Override
            public void onResultSuccess(Object T) {
                getmMvpView().editCommonSuccess((List) T, type,medicationtype);

            }

            @Override
            public void onFail(String message) {
                getmMvpView().showError(message);
            }
        });
    }

    @Override
    public void uploadImages(List<LocalMedia> localSelectList, String backDiseaseName) {
        getmMvpModel().uploadImg(localSelectList, backDiseaseName, new ICommonCallback() {
            @Override
            public void onResultSuccess(Object T) {
                getmMvpView().upLoadImg((String)T);
            }

            @Override
            public void onFail(String message) {
                // Success and failure both reach upLoadImg. On failure it receives the error
                // message in place of the success string.
                getmMvpView().upLoadImg(message);
            }
        });
    }

    @Override
    public String getMedicationHint(String medicationType, List<String> disease) {
        // Any medication type not matched below leaves the result as an empty string, not null.
        String hint = "";
        // The constant is on the left of equals, so a null medicationType falls through to the
        // empty hint without an exception.
        if ("降糖或胰岛素".equals(medicationType)) {
            hint = "由于您有【糖尿病】，请遵医嘱使用降糖或胰岛素类药物，以降低血糖，防止并发症！";
        } else if ("抗骨质疏松".equals(medicationType)) {
            hint = "由于您有【骨质疏松】，请遵医嘱使用补钙类药物，以抑制骨吸收，促进骨形成！";
        } else if ("降尿酸".equals(medicationType)) {
            hint = "由于您有【高尿酸】，请遵医嘱使用降尿酸类药物，以降低尿酸，防止或减少痛风发作！";
        } else if ("降脂".equals(medicationType)){
            hint = "由于您有【高血脂】，请遵医嘱使用他汀或贝特类药物，以降低血脂，防止动脉硬化及斑块形成，降低心脑血管风险！";
        }else if ("降压".equals(medicationType)){
            hint = "由于您有【高血压】，请遵医嘱使用降压药物，以降低血压，保护血管，降低心脑血管意外风险！";
        }else if ("改善微循环".equals(medicationType)){
            hint = "请遵医嘱使用改善微循环类药物，改善症状，阻止或延缓病情进展！";
            // The seven branches cover every non-empty combination of the three disease names, and
            // the prefix lists the ones present. For example, a list with only the nephropathy and
            // foot entries reaches the branch that prefixes both. If none are present, the else
            // branch clears the hint. disease is read only in this branch and the nerve branch, so
            // a null list throws only for these two types.
            if (disease.contains("糖尿病眼病") && disease.contains("糖尿病肾病") && disease.contains("糖尿病足")) {
                hint = "由于您有【糖尿病眼病、糖尿病肾病、糖尿病足】，" + hint;
            } else if (disease.contains("糖尿病眼病") && (!disease.contains("糖尿病肾病") && !disease.contains("糖尿病足"))) {
                hint = "由于您有【糖尿病眼病】，" + hint;
            } else if ((!disease.contains("糖尿病眼病") && disease.contains("糖尿病肾病")) && !disease.contains("糖尿病足")) {
                hint = "由于您有【糖尿病肾病】，" + hint;
            } else if ((!disease.contains("糖尿病眼病") && !disease.contains("糖尿病肾病")) && disease.contains("糖尿病足")) {
                hint = "由于您有【糖尿病足】，" + hint;
            } else if ((disease.contains("糖尿病眼病") && disease.contains("糖尿病肾病")) && !disease.contains("糖尿病足")) {
                hint = "由于您有【糖尿病眼病、糖尿病肾病】，" + hint;
            } else if ((disease.contains("糖尿病眼病") && !disease.contains("糖尿病肾病")) && disease.contains("糖尿病足")) {
                hint = "由于您有【糖尿病眼病、糖尿病足】，" + hint;
            }else if (!disease.contains("糖尿病眼病") && disease.contains("糖尿病肾病") && disease.contains("糖尿病足")) {
                hint = "由于您有【糖尿病肾病、糖尿病足】，" + hint;
            } else {
                // 没有相关疾病时不提示
                hint = "";
            }
        }else if ("营养神经".equals(medicationType)){
            hint = "请遵医嘱使用营养神经类药物，改善症状，阻止病情进展！";
            // This is the two-name version of the same scheme: four cases, three of which prefix
            // the hint and one of which clears it.
            if (disease.contains("糖尿病足") && disease.contains("末梢神经炎")) {
                hint = "由于您有【糖尿病足、末梢神经炎】，" + hint;
            } else if (disease.contains("糖尿病足") && !disease.contains("末梢神经炎")) {
                hint = "由于您有【糖尿病足】，" + hint;
            } else if (!disease.contains("糖尿病足") && disease.contains("末梢神经炎")) {
                hint = "由于您有【末梢神经炎】，" + hint;
            } else {
                // 没有相关疾病时不提示
                hint = "";
            }
        }
        return hint;
    }

}
