/*
 * Draws a ring chart of category shares. setData copies the caller's slices and triggers a redraw.
 * onDraw lays the slices clockwise from the top as arcs of one thick stroked oval, then paints a
 * white disc with two centred captions over the middle. colorAt gives callers the colour onDraw
 * uses for a slice index, for any index from 0 up. With no slices the view draws a grey full ring
 * and a caption instead.
 */
package com.lanvavia.uhmcsapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.dto.OverviewData;

import java.util.ArrayList;
import java.util.List;

public class CategoryDonutView extends View {

    /**
     * Slice colours; slice i uses entry i modulo 8, so a ninth slice reuses the first colour.
     */
    private static final int[] PALETTE = new int[]{
            0xFF6366F1, 0xFF22C55E, 0xFFF59E0B, 0xFFEC4899,
            0xFF06B6D4, 0xFF8B5CF6, 0xFFEF4444, 0xFF14B8A6
    };

    private final List<OverviewData.CategorySlice> slices = new ArrayList<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CategoryDonutView(Context c) {
        super(c);
        init();
    }

    public CategoryDonutView(Context c, AttributeSet a) {
        super(c, a);
        init();
    }

    private void init() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setColor(Color.WHITE);
        textPaint.setColor(0xFF64748B);
        textPaint.setTextSize(26f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Negative indices clamp to the first colour instead of failing the array lookup.
     */
    public static int colorAt(int index) {
        return PALETTE[Math.max(0, index) % PALETTE.length];
    }

    public void setData(List<OverviewData.CategorySlice> data) {
        slices.clear();
        if (data != null) {
            slices.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = w / 2f;
        // The centre sits 8px below the middle of the square fitted to the shorter side, while x
        // stays centred on the full width.
        float cy = size / 2f + 8f;
        float radius = size * 0.38f;
        // Example: a 400px square gives radius 152 and a stroke of about 63.8. The stroke
        // straddles the oval, so the ring spans roughly radius 120 to 184.
        float stroke = radius * 0.42f;
        arcPaint.setStrokeWidth(stroke);

        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        if (slices.isEmpty()) {
            arcPaint.setColor(0xFFE2E8F0);
            canvas.drawArc(oval, 0, 360, false, arcPaint);
            canvas.drawText(getContext().getString(R.string.chart_no_category), cx, cy, textPaint);
            return;
        }

        float start = -90f;
        for (int i = 0; i < slices.size(); i++) {
            OverviewData.CategorySlice slice = slices.get(i);
            // percent is on a 0 to 100 scale, so 25 becomes a 90° sweep. A non-zero amount whose
            // percent is 0 still gets a 1° sliver so it stays visible.
            float sweep = (float) (slice.percent * 3.6);
            if (sweep <= 0 && slice.amount > 0) {
                sweep = 1f;
            }
            arcPaint.setColor(PALETTE[i % PALETTE.length]);
            canvas.drawArc(oval, start, sweep, false, arcPaint);
            start += sweep;
        }

        // The white disc is 4px smaller than the ring's inner edge and gives the captions a solid
        // backdrop.
        float innerR = radius - stroke / 2f - 4f;
        canvas.drawCircle(cx, cy, innerR, holePaint);

        textPaint.setColor(0xFF0F172A);
        textPaint.setTextSize(30f);
        canvas.drawText(getContext().getString(R.string.chart_category_center), cx, cy - 6f, textPaint);
        textPaint.setTextSize(24f);
        textPaint.setColor(0xFF64748B);
        canvas.drawText(getContext().getString(R.string.chart_category_sub), cx, cy + 22f, textPaint);
    }
}
