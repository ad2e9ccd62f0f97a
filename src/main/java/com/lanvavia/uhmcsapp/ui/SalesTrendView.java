/*
 * Draws a smoothed line chart of daily amounts with a shaded area under it and an optional
 * headline. setData and setHighlight store their input and invalidate. onDraw scales every amount
 * against the largest one and spreads the points evenly across the width. It draws grid lines, the
 * gradient area, the curve, the headline above the plot and the first and last day labels under
 * it.
 */
package com.lanvavia.uhmcsapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.dto.OverviewData;

import java.util.ArrayList;
import java.util.List;

public class SalesTrendView extends View {

    private final List<OverviewData.DailyPoint> points = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Headline drawn above the plot; empty means none, and null from setHighlight is stored as
     * empty.
     */
    private String highlight = "";

    public SalesTrendView(Context c) {
        super(c);
        init();
    }

    public SalesTrendView(Context c, AttributeSet a) {
        super(c, a);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);
        linePaint.setColor(0xFF6366F1);
        fillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(0x14000000);
        gridPaint.setStrokeWidth(1f);
        labelPaint.setColor(0xFF64748B);
        labelPaint.setTextSize(28f);
    }

    public void setData(List<OverviewData.DailyPoint> data) {
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
        invalidate();
    }

    public void setHighlight(String text) {
        highlight = text != null ? text : "";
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
        // The plot spans from 24px below the top to 48px above the bottom, leaving room under it
        // for the day labels.
        float pad = 16f;
        float top = 24f;
        float bottom = h - 48f;
        float chartH = bottom - top;
        float left = pad;
        float right = w - pad;
        float chartW = right - left;

        if (points.isEmpty()) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getContext().getString(R.string.chart_no_data), w / 2f, h / 2f, labelPaint);
            return;
        }

        // Starting at 1 keeps the divisor positive when every amount is zero, and amounts under 1
        // are then plotted against 1 instead of filling the height.
        double max = 1;
        for (OverviewData.DailyPoint p : points) {
            max = Math.max(max, p.amount);
        }

        // Four lines at 0, 1/3, 2/3 and the full plot height.
        for (int i = 0; i <= 3; i++) {
            float y = top + chartH * i / 3f;
            canvas.drawLine(left, y, right, y, gridPaint);
        }

        Path line = new Path();
        Path area = new Path();

        for (int i = 0; i < points.size(); i++) {
            // A single point is centred; otherwise points are spread evenly, e.g. 5 points over
            // 400px land 100px apart. y runs from the plot bottom for 0 up to the top for max.
            float x = left + (points.size() == 1 ? chartW / 2f : chartW * i / (points.size() - 1));
            float y = top + (float) (chartH * (1.0 - points.get(i).amount / max));
            if (i == 0) {
                line.moveTo(x, y);
                area.moveTo(x, top + chartH);
                area.lineTo(x, y);
            } else {
                // This branch only runs from i = 1, so there are at least two points and the
                // divisor is never 0.
                float px = left + chartW * (i - 1) / (points.size() - 1);
                float py = top + (float) (chartH * (1.0 - points.get(i - 1).amount / max));
                // Both control points share the midpoint x, one at the previous height and one at
                // the current, which gives each segment flat tangents at its ends and an S shape
                // between.
                float cx = (px + x) / 2f;
                line.cubicTo(cx, py, cx, y, x, y);
                area.cubicTo(cx, py, cx, y, x, y);
            }
        }
        // The area starts on the baseline under the first point and drops back to the baseline at
        // the right edge, so closing it outlines the region under the curve.
        area.lineTo(left + chartW, top + chartH);
        area.close();

        fillPaint.setShader(new LinearGradient(0, top, 0, top + chartH,
                0x406366F1, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawPath(area, fillPaint);
        // Clearing the shader after the fill keeps the gradient from lingering on fillPaint.
        fillPaint.setShader(null);
        canvas.drawPath(line, linePaint);

        if (!highlight.isEmpty()) {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            labelPaint.setTextSize(32f);
            labelPaint.setColor(0xFF0F172A);
            canvas.drawText(highlight, left, top - 4f, labelPaint);
            // Size and colour are put back so the day labels below keep their normal style.
            labelPaint.setTextSize(28f);
            labelPaint.setColor(0xFF64748B);
        }

        if (!points.isEmpty()) {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(points.get(0).day, left, h - 12f, labelPaint);
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(points.get(points.size() - 1).day, right, h - 12f, labelPaint);
        }
    }
}
