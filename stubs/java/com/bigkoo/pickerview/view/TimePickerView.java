/*
 * The library builds one wheel per type flag; here the full date picker shows whatever the date
 * flags say.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Stand-in for the picker library's time picker: a panel at the bottom of the activity with a
 * date picker (and a time picker when hours or minutes are chosen) under a cancel/confirm
 * bar; confirm hands the chosen date to the listener.
 */
public class TimePickerView {

    private final TimePickerBuilder mBuilder;
    private final LinearLayout mContent;
    private final FrameLayout mOverlay;
    private final DatePicker mDatePicker;
    private TimePicker mTimePicker;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(0xFFFFFFFF);
        mContent.setClickable(true);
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
        mDatePicker = new DatePicker(context);
        mContent.addView(mDatePicker);
        boolean[] type = builder.type;
        // Hour or minute adds a 24-hour time picker; the seconds flag at index 5 is never read.
        if (type != null && type.length > 4 && (type[3] || type[4])) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setIs24HourView(true);
            mContent.addView(mTimePicker);
        }
        mOverlay = new FrameLayout(context);
        mOverlay.setBackgroundColor(0x60000000);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        if (mOverlay.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) mBuilder.context).findViewById(android.R.id.content);
        mOverlay.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decor.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
            mOverlay.removeView(mContent);
        }
    }

    /** Hands the chosen date (and time, when shown) to the listener. */
    private void returnData() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field not set below, so without a time picker the date is that
        // day's midnight and seconds are always 0.
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        if (mTimePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getHour());
            calendar.set(Calendar.MINUTE, mTimePicker.getMinute());
        }
        if (mBuilder.timeSelectListener != null) {
            mBuilder.timeSelectListener.onTimeSelect(calendar.getTime(), mContent);
        }
    }
}
