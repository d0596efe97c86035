/*
 * Binds a caller-supplied list of entries to recycled rows showing an avatar image, a nickname and
 * a mobile number. A holder kept in each row's tag avoids looking up child views again. addAll
 * appends to the supplied list in place, clearAll empties it, and each then refreshes the view. A
 * row tap goes to an optional ItemMultClickListener with the row position.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemMultClickListener;
import com.jalvevex.kanbaijia.bean.IntegralBean;

import java.util.List;

public class IntegralBillLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Held by reference, so addAll and clearAll change the caller's own list.
     */
    private List<IntegralBean.DataEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public IntegralBillLvAdapter(Context context, List<IntegralBean.DataEntity> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * Appends after the existing rows and redraws. The backing list must be non-null.
     */
    public void addAll(List<IntegralBean.DataEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return listData != null ? listData.size() : 0;
    }


    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0, so callers work with positions instead.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A row is inflated only when nothing is recycled. A recycled row brings its holder back
        // through getTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_i_integral_bill, null);
            viewHolder.item_bill_img = (ImageView) convertView.findViewById(R.id.item_bill_img);
            viewHolder.item_bill_type = (TextView) convertView.findViewById(R.id.item_bill_type);
            viewHolder.item_bill_time = (TextView) convertView.findViewById(R.id.item_bill_create_time);
            viewHolder.item_bill_reduce = (TextView) convertView.findViewById(R.id.item_bill_reduce);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Null or empty avatars become "", which makes the loader show the empty-URI placeholder.
        String iconUrl = listData.get(i).getAvatar();
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = "";
        }
        // The view is reset before loading, so a recycled row does not flash the previous avatar.
        // Radius 0 leaves the corners square.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();

        ImageLoader.getInstance().displayImage(iconUrl, viewHolder.item_bill_img, options);
        String title = listData.get(i).getNickname();
        // The bill type view shows the entry's nickname.
        viewHolder.item_bill_type.setText(title);
        // The view found by item_bill_create_time shows the mobile number.
        viewHolder.item_bill_time.setText(listData.get(i).getMobile());


        // The click listener is bound again each time, so the captured position matches the entry
        // now shown, not the one the row first held. The nickname view is passed as the clicked
        // view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(viewHolder.item_bill_type, i);
                }
            }
        });


        return convertView;
    }

    /**
     * Holds the child views found once per inflated row.
     */
    public class ViewHolder {
        public ImageView item_bill_img;
        public TextView item_bill_type;//账单类型
        public TextView item_bill_time;//时间
        public TextView item_bill_reduce;//开支
        public TextView item_bill_balance;//余额
    }
}
