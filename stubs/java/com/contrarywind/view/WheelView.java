// Stand-in for Android-PickerView's wheelview module (com.contrarywind.view.WheelView), which no
// registry here serves: a vertical wheel of rows. The user drags or flings it, or taps a row, and it
// settles on one row, which it highlights and reports. Each row shows the item's picker text.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private List<?> items = Collections.emptyList();
    private int selectedIndex;
    /** Scroll position in rows: 0 puts item 0 on the centre line, 1.5 sits between items 1 and 2. */
    private float position;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSizePx;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 2.0f;
    private boolean alphaGradient;

    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSizePx);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The rows to show; the first one is selected. */
    public void setItems(List<?> items) {
        this.items = items != null ? items : Collections.<Object>emptyList();
        selectedIndex = 0;
        position = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setTextSize(float sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSizePx);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** Rows shown at once; kept odd so one row sits on the centre line. */
    public void setItemsVisibleCount(int count) {
        if (count < 1) {
            return;
        }
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    /** Row height as a multiple of the text size (used when the layout leaves the height open). */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    /** Rows further from the centre are drawn fainter. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    /** The text a row shows: the picker text of an IPickerViewData, else the item's string. */
    private String getItemText(int index) {
        Object item = items.get(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    private int clamp(int index) {
        if (items.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private float itemHeight() {
        float h = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) itemsVisibleCount;
        return h > 0 ? h : textSizePx * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (textSizePx * lineSpacingMultiplier * itemsVisibleCount)
                + getPaddingTop() + getPaddingBottom();
        float widest = 0;
        for (int i = 0; i < items.size(); i++) {
            widest = Math.max(widest, textPaint.measureText(getItemText(i)));
        }
        int desiredWidth = (int) widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        if (items.isEmpty()) {
            return;
        }
        int nearest = clamp(Math.round(position));
        int half = itemsVisibleCount / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = Math.max(0, nearest - half); i <= Math.min(items.size() - 1, nearest + half); i++) {
            float rowCenter = centerY + (i - position) * h;
            textPaint.setColor(i == nearest ? textColorCenter : textColorOut);
            if (alphaGradient) {
                float distance = Math.abs(i - position) / (itemsVisibleCount / 2f + 0.5f);
                textPaint.setAlpha((int) (255 * Math.max(0.15f, 1f - distance)));
            }
            canvas.drawText(getItemText(i), centerX, rowCenter - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = y;
                lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position -= (y - lastY) / itemHeight();
                    position = Math.max(-0.5f, Math.min(items.size() - 0.5f, position));
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // A fling carries on for a quarter of a second's worth of its speed.
                    float target = position - velocityTracker.getYVelocity() * 0.25f / itemHeight();
                    settle(Math.round(target));
                } else {
                    // A tap settles on the row under the finger.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    settle(Math.round(position + (y - centerY) / itemHeight()));
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(Math.round(position));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Puts the given row on the centre line and reports it when the choice changed. */
    private void settle(int index) {
        int chosen = clamp(index);
        position = chosen;
        invalidate();
        if (chosen != selectedIndex) {
            selectedIndex = chosen;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(chosen);
            }
        }
    }
}
