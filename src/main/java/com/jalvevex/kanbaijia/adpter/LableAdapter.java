/*
 * Shows label names in rows and highlights at most one position, set through setSelection, in red
 * text with the other rows in black text. Unlike an append, addAll replaces the whole contents and
 * then redraws. setSelection only stores the position, so the highlight appears on the next
 * getView pass, for example after notifyDataSetChanged. A row tap goes to an optional
 * ItemClickListener with the label view and the position.
 */
package com.jalvevex.kanbaijia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.ItemClickListener;
import com.jalvevex.kanbaijia.bean.LableBean;

import java.util.List;

public class LableAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * -1 matches no position because positions start at 0, so no row is highlighted until
     * setSelection is called.
     */
    public int clickTemp = -1;
    private Context context;
    private List<LableBean.DataEntity> listData;
    private ItemClickListener mItemClickListener;

    public LableAdapter(Context context, List<LableBean.DataEntity> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.listData = listData;
    }

    /**
     * Clear comes before add, so the result holds only the new list's items. If the argument is
     * the same object as listData, the clear empties it first and the list ends up empty.
     */
    public void addAll(List<LableBean.DataEntity> list) {
        listData.clear();
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return listData != null ? listData.size() : 0;
    }


    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_lable_center, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.lable_nameTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(listData.get(i).getName());

        // Both branches set the background and the text colour, so a recycled row that was
        // highlighted goes back to black. For example, with clickTemp 2, only row 2 is red.
        if (clickTemp == i) {
            viewHolder.title.setBackgroundColor(context.getResources().getColor(R.color.login_button_no_click));
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.category_select_red));
        } else {
            viewHolder.title.setBackgroundColor(context.getResources().getColor(R.color.login_button_no_click));
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.text_font_black));
        }
        // Bound again on every bind, so the captured position i stays correct after a row is
        // recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(viewHolder.title, i);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView title;//标签名称

    }

    /**
     * Does not call notifyDataSetChanged. Visible rows keep their old colours until the adapter
     * redraws.
     */
    public void setSelection(int position) {
        clickTemp = position;
    }
}
