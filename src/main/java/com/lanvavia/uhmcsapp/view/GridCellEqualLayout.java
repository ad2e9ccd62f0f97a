/*
 * Makes a RelativeLayout square, with its height always equal to the width its parent offers, and
 * measures its children within that square.
 */
package com.lanvavia.uhmcsapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GridCellEqualLayout extends RelativeLayout {

    public GridCellEqualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridCellEqualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridCellEqualLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得它的父容器为它设置的测量模式和大小
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        // getDefaultSize gives the spec size under AT_MOST or EXACTLY but 0 under UNSPECIFIED, so
        // an unconstrained width yields a 0×0 cell.
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度设置为一样

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // Reusing the width spec as the height spec forces a square, so a 300 px width gives
        // children an exact 300×300 area.
        heightMeasureSpec = widthMeasureSpec;

        // 在GridCellEqualLayout中有子控件的情况下,父控件需要通知子控件我的大小是多少
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
