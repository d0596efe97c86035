/*
 * Builds a horizontal, clickable row entirely in code: a single-line text sized to 14sp, then a
 * fixed arrow image, with 12dp padding on both sides. The constructor reads the text and hint from
 * the layout attributes once. After that, setText and getText are the only way in and out.
 */
package com.jalvevex.kanbaijia.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;

/**
 * A selector row: a text (the chosen value, or the hint while empty) followed by a right arrow.
 * android:text and android:hint in the layout give its starting text and hint.
 */
public class TextImgItem extends LinearLayout {
    /**
     * The order of this array sets the indexes used below: 0 reads the text and 1 reads the hint.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};
    private final TextView mTextView;

    public TextImgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // Converts 12dp to pixels; for example, density 3.0 gives 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(getResources().getColor(R.color.text_font_black));
        mTextView.setHintTextColor(getResources().getColor(R.color.text_font_gray));
        mTextView.setSingleLine(true);
        // Width 0 with weight 1 makes the text take only the space the arrow leaves, so long text
        // stops at the arrow instead of pushing it off the row.
        addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.arrow_r);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mTextView.setText(a.getText(0));
        mTextView.setHint(a.getText(1));
        a.recycle();
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public String getText() {
        // Gives an empty string while only the hint shows, never the hint itself.
        return mTextView.getText().toString();
    }
}
