/*
 * Drives a RecyclerView list with two item levels through a multi-type quick adapter, where
 * level-0 rows use item_problem_expandable_lv0 and level-1 rows use item_problem_expandable_lv1.
 * Level-0 rows show a title, a subtitle and an arrow that follows the expanded state. Clicking one
 * notifies the optional listener and then opens the company news detail screen with the subtitle
 * as its extra.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Intent;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.kanbaijia.bean.Level0Item;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = ExpandableItemAdapter.class.getSimpleName();

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private ItemMultClickListener mItemClickListener;

    /**
     * Each item's type must equal one of these constants, since the base class picks the layout by
     * that type.
     */
    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_problem_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_problem_expandable_lv1);
    }

    @Override
    public void add(@IntRange(from = 0) int position, @NonNull MultiItemEntity item) {
        super.add(position, item);
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // Only type 0 is bound here; level-1 rows keep their layout as inflated.
        switch (holder.getItemViewType()) {
            case 0:
                final int pos = holder.getLayoutPosition() % 3;
                final Level0Item lv0 = (Level0Item) item;
                // The arrow follows isExpanded at bind time, so it changes only when the row is
                // bound again.
                holder.setText(R.id.title, lv0.title)
                        .setText(R.id.sub_title, lv0.subTitle)
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.drawable.arrow_b : R.drawable.arrow_r);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time, not at bind time, so the listener gets
                        // the row's current place even after rows above it were added or removed.
                        int pos = holder.getAdapterPosition();
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, pos);
                        }
                        // 跳转到详情页
                        Intent intent = new Intent(mContext, CompanyInfoDetailActivity.class);
                        // The subtitle is passed to the detail screen under the shared key from
                        // Constant.
                        intent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL, lv0.getSubTitle());
                        mContext.startActivity(intent);

                        Log.d(TAG, "Level 0 item pos: " + pos);

                        lv0.isExpanded();
                    }
                });
                break;
        }
    }
}
