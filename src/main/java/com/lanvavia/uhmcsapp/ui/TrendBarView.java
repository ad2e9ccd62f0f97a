/*
 * Draws one rounded bar per day with the day, amount and order count under each bar. setData and
 * setCurrency store their input and invalidate. onDraw divides the width into equal slots and
 * scales each bar against the largest amount, using shortDay and formatAmt to build the labels.
 */
package com.lanvavia.uhmcsapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.dto.OverviewData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrendBarView extends View {

    private final List<OverviewData.DailyPoint> points = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Prefix for amount labels; null is stored as empty.
     */
    private String currency = "";

    public TrendBarView(Context c) {
        super(c);
        init();
    }

    public TrendBarView(Context c, AttributeSet a) {
        super(c, a);
        init();
    }

    private void init() {
        barPaint.setColor(0xFF4F46E5);
        barPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(0xFF0F172A);
        labelPaint.setTextSize(22f);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        subPaint.setColor(0xFF64748B);
        subPaint.setTextSize(18f);
        subPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrency(String symbol) {
        currency = symbol != null ? symbol : "";
        invalidate();
    }

    public void setData(List<OverviewData.DailyPoint> data) {
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float pad = 8f;
        // Baseline of the bars; the labels below take the remaining 72px
        float baseline = h - 72f - pad;

        if (points.isEmpty()) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getContext().getString(R.string.chart_no_data), w / 2f, h / 2f, labelPaint);
            return;
        }

        // Starting at 1 keeps the division below safe when all amounts are zero.
        double max = 1;
        for (OverviewData.DailyPoint p : points) {
            max = Math.max(max, p.amount);
        }

        int n = points.size();
        float slotW = (w - pad * 2) / n;
        float barWidth = slotW * 0.55f;

        for (int i = 0; i < n; i++) {
            OverviewData.DailyPoint p = points.get(i);
            // Centre of slot i; the 8px padding is kept on both ends of the row.
            float cx = i * slotW + pad + slotW / 2f;
            // Height is relative to the baseline's distance from the top, with a floor of 8% so a
            // zero day still shows a stub. Baseline 200 and max 500 give 100 for an amount of 250
            // and 16 for 0.
            float barH = Math.max(baseline * 0.08f, (float) (p.amount / max) * baseline);
            float left = cx - barWidth / 2f;
            // The rect is shifted 4px down, so each bar's bottom sits just below the baseline.
            canvas.drawRoundRect(new RectF(left, baseline - barH + 4f, left + barWidth, baseline + 4f), 8f, 8f, barPaint);
            canvas.drawText(shortDay(p.day), cx, baseline + 22f, labelPaint);
            canvas.drawText(formatAmt(p.amount), cx, baseline + 42f, subPaint);
            canvas.drawText(getContext().getString(R.string.trend_orders_suffix, p.orders), cx, baseline + 60f, subPaint);
        }
    }

    /**
     * Drops the first five characters, so a YYYY-MM-DD value shows as MM-DD. Shorter input comes
     * back unchanged and null comes back empty.
     */
    private String shortDay(String day) {
        if (day == null || day.length() < 5) {
            return day != null ? day : "";
        }
        return day.substring(5);
    }

    /**
     * Rounds to whole units in the default locale, e.g. symbol $ and 1234.6 give $1235.
     */
    private String formatAmt(double amount) {
        return currency + String.format(Locale.getDefault(), "%.0f", amount);
    }
}
