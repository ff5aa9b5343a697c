/*
 * Shows a bottom dialog listing SelectBean items, each with a check image and a name. In single
 * mode, tapping an unselected row clears every row and selects that one; in multiple mode a tap
 * toggles the row. Confirm hands each selected bean (single) or the whole list (multiple) to
 * OnConfirm and closes the dialog. Selection state lives in the beans themselves, so the caller's
 * list is changed in place.
 */
package com.pellator.tygj.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

import java.util.List;

public class BSIFDialogUtil {
    Dialog dialog;
    MyListView mlv_select;
    View inflate;
    /**
     * Copied into the adapter inside show, so setMultiple must be called before show to take
     * effect.
     */
    boolean multiple = false;
    TextView tv_confirm;
    private OnConfirm onConfirm;

    public void show(final List<SelectBean> list, Context context) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(context).inflate(R.layout.dialog_baseinfo_bottom, null);
        tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        mlv_select = (MyListView) inflate.findViewById(R.id.mlv_select);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no OnConfirm set, confirm does nothing and the dialog stays open.
                if (onConfirm != null) {
                    if (!multiple) {
                        // Reports each selected bean; after any tap on an unselected row at most
                        // one is selected, but beans preselected by the caller are each reported
                        // until then, and with none selected nothing is reported though the dialog
                        // closes.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).is_select) {
                                onConfirm.onConfirm(list.get(i));
                            }
                        }
                    } else {
                        // The whole list goes out, unselected beans included, so the receiver must
                        // filter on is_select.
                        onConfirm.onMultiple(list);
                    }
                    dialog.dismiss();
                }
            }
        });
        BAIFDialogAdapter adapter = new BAIFDialogAdapter(list, context, mlv_select, multiple);
        mlv_select.setAdapter(adapter);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Pinned to the bottom edge and stretched to full width below.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public void setOnConfirm(OnConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }

    public interface OnConfirm {
        void onConfirm(SelectBean selectBean);

        void onMultiple(List<SelectBean> selectBeans);
    }

    /**
     * is_select is public and mutable; both the adapter's taps and the confirm handler read and
     * write it directly.
     */
    public static class SelectBean {
        public String name;
        public boolean is_select;

        public SelectBean(String name, boolean isselect) {
            this.name = name;
            this.is_select = isselect;
        }
    }

    /**
     * Holds the dialog's own list, so changes made by taps are what confirm later reads;
     * notifyChange on the list view is called after each change.
     */
    public static class BAIFDialogAdapter extends BaseAdapter {
        private List<SelectBean> list;
        private Context context;
        private MyListView mlv_select;
        private boolean multiple;

        public BAIFDialogAdapter(List<SelectBean> list, Context context, MyListView mlv_select, boolean multiple) {
            this.list = list;
            this.context = context;
            this.mlv_select = mlv_select;
            this.multiple = multiple;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than the bean; callers needing the bean must index the
            // list.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, ignoring the recycled view, so each row's
            // listeners are bound to its current bean.
            view = View.inflate(context, R.layout.item_bsif, null);
            AutoUtils.autoSize(view);
            final ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
            final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            final SelectBean bean = list.get(position);
            if (bean.is_select) {
                iv_select.setBackgroundResource(R.drawable.cb_selected);
            } else {
                iv_select.setBackgroundResource(R.drawable.cb_normal);
            }
            tv_name.setText(bean.name);
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (multiple) {
                        bean.is_select = !bean.is_select;
                        mlv_select.notifyChange();
                    } else if (!bean.is_select) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).is_select = false;
                        }
                        bean.is_select = true;
                        mlv_select.notifyChange();
                    }

                }
            });
            // The check image reacts exactly like the name, so either one can be tapped.
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (multiple) {
                        bean.is_select = !bean.is_select;
                        mlv_select.notifyChange();
                    } else if (!bean.is_select) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).is_select = false;
                        }
                        bean.is_select = true;
                        mlv_select.notifyChange();
                    }
                }
            });
            return view;
        }
    }
}
