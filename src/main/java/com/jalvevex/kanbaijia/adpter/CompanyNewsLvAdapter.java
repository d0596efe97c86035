/*
 * Shows company news entries as rows of item_baike_lv with an image and a title, and passes row
 * clicks on to an ItemMultClickListener. Rows are recycled through convertView, with a ViewHolder
 * stored in each row's tag. The list given to the constructor is the backing store, so addAll and
 * clearAll change it in place and then refresh the view.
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
import com.jalvevex.kanbaijia.bean.CompanyNewsBean;

import java.util.List;

public class CompanyNewsLvAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<CompanyNewsBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public CompanyNewsLvAdapter(Context context, List<CompanyNewsBean.DataEntity.DatasEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }


    public void addAll(List<CompanyNewsBean.DataEntity.DatasEntity> list) {
        this.listData.addAll(list);
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside the list.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressWarnings("unused")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View viewMain;
        // A new row is inflated only when no recycled view is offered; otherwise the child views
        // come from the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            viewMain = layoutInflater.inflate(R.layout.item_baike_lv, null);
            holder.news_img = (ImageView) viewMain.findViewById(R.id.news_img);
            holder.news_title = (TextView) viewMain.findViewById(R.id.news_title);
            holder.content = (TextView) viewMain.findViewById(R.id.content);


            viewMain.setTag(holder);
        } else {
            viewMain = convertView;
            holder = (ViewHolder) viewMain.getTag();
        }
        //新闻图片
        String url = listData.get(position).getImg();
        // A null or empty image URL becomes "", which the options map to the placeholder drawable.
        String imgUrl = "";
        if (!TextUtils.isEmpty(url)) {
            imgUrl = url;
        }
        // Built on every bind; one placeholder covers loading, an empty URI and failure, and a
        // radius of 0 keeps the corners square.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(imgUrl, holder.news_img, options);
        //标题
        holder.news_title.setText(listData.get(position).getTitle());
        //item的点击事件
        final ViewHolder viewHolder = holder;
        // Replaced on every bind, so a recycled row reports its current position; the title view
        // is passed as the clicked view.
        viewMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(viewHolder.news_title, position);
                }
            }
        });
        return viewMain;
    }

    /**
     * The content view is looked up, but only the image and title are filled in getView.
     */
    public class ViewHolder {
        public ImageView news_img;
        public TextView news_title;
        public TextView content;
    }
}
