/*
 * Draws its own frame in place of the EditText text: onDraw paints one rounded border split into
 * six equal cells, plus one dot per entered character. The input type and a length filter keep
 * entry to at most six digits.
 */
package com.jalvevex.kanbaijia.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input for the 6-digit pay password: a row of six boxes with a dot in each box that holds a
 * digit. The digits themselves are never drawn; getText() returns them.
 */
public class PasswordInputView extends EditText {
    private static final int PASSWORD_LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is inset by half the stroke width so the outer border line is not clipped
        // at the view edges.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float corner = 4 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(rect, corner, corner, borderPaint);
        // super.onDraw is never called, which is what keeps the typed digits off the screen.
        float cell = rect.width() / PASSWORD_LENGTH;
        // Five dividers split the frame into six cells.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = rect.left + cell * i;
            canvas.drawLine(x, rect.top, x, rect.bottom, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // Dot size follows the smaller of cell width and height: a cell 100 wide with a height of
        // 80 gives radius 10.
        float radius = Math.min(cell, rect.height()) / 8;
        for (int i = 0; i < length; i++) {
            // Dot i sits at the centre of cell i; with cells 100 wide, dot 2 sits 250 past the
            // left edge.
            canvas.drawCircle(rect.left + cell * i + cell / 2, rect.centerY(), radius, dotPaint);
        }
    }
}
