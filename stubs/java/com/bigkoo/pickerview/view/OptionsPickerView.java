package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picker library's option picker: a panel at the bottom of the screen with
 * the options in a single-choice list (each shown by its toString()) under the custom layout,
 * or under a cancel/confirm bar when there is none. returnData hands the chosen position to
 * the select listener.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final LinearLayout mContent;
    private final ListView mListView;
    private final FrameLayout mOverlay;
    private final List<T> mItems = new ArrayList<T>();
    private Dialog mDialog;
    private int mSelected;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(0xFFFFFFFF);
        mContent.setClickable(true);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, mContent, false);
            mContent.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mContent.addView(bar);
        }
        mListView = new ListView(context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap changes the choice, so an untouched list reports position 0 from
                // setPicker.
                mSelected = position;
            }
        });
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        mContent.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mOverlay = new FrameLayout(context);
        mOverlay.setBackgroundColor(0x60000000);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The options of the first (only) level. */
    public void setPicker(List<T> options) {
        mItems.clear();
        if (options != null) {
            mItems.addAll(options);
        }
        mListView.setAdapter(new ArrayAdapter<T>(mBuilder.context,
                android.R.layout.simple_list_item_single_choice, mItems));
        mSelected = 0;
        if (!mItems.isEmpty()) {
            mListView.setItemChecked(0, true);
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (mBuilder.isDialog) {
            mDialog = new Dialog(mBuilder.context);
            mDialog.setContentView(mContent);
            mDialog.show();
            return;
        }
        ViewGroup decor = mBuilder.decorView;
        if (decor == null) {
            decor = (ViewGroup) ((Activity) mBuilder.context).findViewById(android.R.id.content);
        }
        mOverlay.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decor.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private boolean isShowing() {
        return mOverlay.getParent() != null || (mDialog != null && mDialog.isShowing());
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
            mOverlay.removeView(mContent);
        }
    }

    /** Hands the chosen position to the select listener. */
    public void returnData() {
        if (mBuilder.optionsSelectListener != null && !mItems.isEmpty()) {
            mBuilder.optionsSelectListener.onOptionsSelect(mSelected, 0, 0, mContent);
        }
    }
}
