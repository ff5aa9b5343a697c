/*
 * Shows the foods currently selected, each with a name, a delete button and an optional warning
 * tip. The delete button removes matching entries from the shared list through its iterator,
 * clears the clicked item's selected flag and reports the new size to the
 * OnObjectsChangedListener. Tips are shown only for levels above 2. For those levels a
 * CookBookUtil is built once per adapter from stored history, covering 27 days before now up to
 * now, and is asked whether this food often came with high glucose after meals. If not, a fixed
 * tip chosen by the level 3 to 7 is shown instead, with the meal type from setType passed into
 * that check.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ItemGtSelectedResultsAdapter extends BaseAdapter {
    private List<Cookbook> objects = new ArrayList<Cookbook>();
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Fetched from DaoManager on first need and reused after that.
     */
    private CustArchiveValueOldDao oldDao;
    /**
     * Null until the first row with a level above 2 is bound, then it is kept, so history stored
     * later is not seen by this adapter.
     */
    private CookBookUtil cookBookUtil;
    //餐次
    private int type = 0;

    public ItemGtSelectedResultsAdapter(Context context, List<Cookbook> list) {
        this.context = context;
        this.objects = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setObjects(List<Cookbook> list) {
        this.objects = list;
        notifyDataSetChanged();
    }

    /**
     * This does not rebind rows; the new value only affects tips computed on later binds.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Cookbook getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_gt_selected_results, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);
        // The position is passed on so the delete listener can find this row's item when it is
        // clicked.
        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(Cookbook object, ViewHolder holder, int position) {
        if (object != null) {
            holder.mTvNameItemSelected.setText(object.getName());
        }

        // Each bind sets a new listener on the view, so a recycled row always deletes the item at
        // its current position.
        holder.mImgvDeleteItemSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at click time, and each entry whose id equals its id is
                // removed, with the listener called once per removal.
                Cookbook cb = objects.get(position);
                Iterator<Cookbook> it = objects.iterator();
                while (it.hasNext()) {
                    Cookbook item = it.next();
                    if (item.getId() == cb.getId()) {
                        // The selected flag is cleared on the clicked item, cb, and not on the
                        // iterated entry.
                        cb.setSelected(false);
                        it.remove();
                        if (onObjectsChangedListener != null) {
                            onObjectsChangedListener.onObjectsChanged(objects.size());
                        }
                    }
                }
            }
        });
        //等级大于2时根据餐后血糖和等级给出提示
        String level = object.getLevel();
        // An empty level, or one of 1 or 2, hides the tip and returns before any history work. A
        // non-numeric level makes parseInt throw.
        if (TextUtils.isEmpty(level) || Integer.parseInt(level) <= 2) {
            holder.mLlTipsItemGtSelected.setVisibility(View.GONE);
            holder.mTvTipsItemGtSelected.setText("");
            return;
        }
        // The DAO and the util are created when the first row needs a tip, and the history query
        // runs only at that point.
        if (cookBookUtil == null) {
            //避免每次都从数据库查询
            if (oldDao == null) {
                oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
            }
            cookBookUtil = new CookBookUtil();
            // The window starts 27 days before now and ends now, and both ends are formatted by
            // DateUtil.format.
            String startTime = DateUtil.format(DateUtil.getDateByDay(new Date(), -27));
            String endTime = DateUtil.format(new Date());
            try {
                //设置历史数据
                cookBookUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(startTime, endTime, cookBookUtil.getHistoryParams()));
            } catch (SQLException e) {
                // The util is cached even when the query fails, so the query is not retried and
                // checks run without that history.
                e.printStackTrace();
            }
        }
        // The 12.0 matches the 12mmol/L named in the tip text, and type is the meal type from
        // setType. A hit here takes priority over the level tips.
        if (cookBookUtil.timesAndBSHigh(object.getId(), 3, 12.0, type)) {
            holder.mLlTipsItemGtSelected.setVisibility(View.VISIBLE);
            holder.mTvTipsItemGtSelected.setText(
                    "不要选择【" + object.getName() + "】！\n您吃这种主食，餐后血糖经常高于12mmol/L。"
            );
        } else {
            //3-7升糖，只要选择一个就给提示
            if ("3".equals(level)) {
                // Levels are matched as exact strings, so a value such as "03" passes the numeric
                // check above but falls to the final else.
                holder.mLlTipsItemGtSelected.setVisibility(View.VISIBLE);
                holder.mTvTipsItemGtSelected.setText(
                        "吸收快、不抗饿，不建议吃！如果想吃，搭配【瘦肉】等抗饿食物。"
                );
            } else if ("4".equals(level)) {
                holder.mLlTipsItemGtSelected.setVisibility(View.VISIBLE);
                holder.mTvTipsItemGtSelected.setText(
                        "升糖快，不可常吃。如按推荐吃，请搭配【蛋类】、【瘦肉】等抗饿食物。"
                );
            } else if ("5".equals(level)) {
                holder.mLlTipsItemGtSelected.setVisibility(View.VISIBLE);
                holder.mTvTipsItemGtSelected.setText(
                        "吸收快，升糖快，不建议吃。如果想吃，请按推荐量，搭配【瘦肉】等抗饿食物。"
                );
            } else if ("6".equals(level)) {
                holder.mLlTipsItemGtSelected.setVisibility(View.VISIBLE);
                holder.mTvTipsItemGtSelected.setText(
                        "含油大，热量高，不建议吃！如果想吃，请按推荐量搭配【蛋类】等抗饿食物。"
                );
            } else if ("7".equals(level)) {
                holder.mLlTipsItemGtSelected.setVisibility(View.VISIBLE);
                holder.mTvTipsItemGtSelected.setText(
                        "吸收快、升糖快，不建议常吃！可选择粗粮面条，或少量食用，搭配【蛋类】等抗饿食物。"
                );
            } else {
                // Levels above 7 hide the tip but keep any text left in it from the row's earlier
                // binding.
                holder.mLlTipsItemGtSelected.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Told about each removal made with a row's delete button.
     */
    private OnObjectsChangedListener onObjectsChangedListener;

    public void setOnObjectsChangedListener(OnObjectsChangedListener onObjectsChangedListener) {
        this.onObjectsChangedListener = onObjectsChangedListener;
    }

    public interface OnObjectsChangedListener {
        /**
         * size is the list size after an entry has been removed.
         */
        void onObjectsChanged(int size);
    }

    /**
     * Caches the name, delete button and tip views of one selected-food row.
     */
    protected class ViewHolder {
        private TextView mTvNameItemSelected;
        private ImageView mImgvDeleteItemSelected;
        private TextView mTvTipsItemGtSelected;
        private AutoLinearLayout mLlTipsItemGtSelected;

        public ViewHolder(View view) {
            mTvNameItemSelected = (TextView) view.findViewById(R.id.tv_name_item_selected);
            mImgvDeleteItemSelected = (ImageView) view.findViewById(R.id.imgv_delete_item_selected);
            mLlTipsItemGtSelected = (AutoLinearLayout) view.findViewById(R.id.ll_tips_item_gt_selected);
            mTvTipsItemGtSelected = (TextView) view.findViewById(R.id.tv_tips_item_gt_selected);

        }
    }

}
